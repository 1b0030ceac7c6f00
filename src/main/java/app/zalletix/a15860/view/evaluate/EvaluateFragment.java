/*
 * Shows one tab of the order review list, either items still waiting for a review or items already
 * reviewed, chosen by dataType. Pages are requested from EasySupportApi in onDataPrepare, and
 * onLineCallBack parses each response into OrderEvaluateBean rows. The callback also stores the
 * response's review settings in fields, updates the points banner and reports the total to the
 * host EvaluatsCenterActivity. onGetView fills each row and tags its clickable views with the row
 * position, so that goodsClickListener can look the bean up again. A broadcast or an EventBus
 * RefreshEvent reloads the list.
 */
package app.zalletix.a15860.view.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.evaluate.OrderEvaluateBean;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base class is typed on PullToRefreshListView, which the failure path casts back to in order
 * to stop the pull-to-refresh indicator.
 */
public class EvaluateFragment extends BaseAbsFragment<PullToRefreshListView> {
    // 0: 待评价, 1: 已评价
    private int dataType;

    /**
     * The framework re-creates fragments through this public no-argument constructor, so dataType
     * then comes only from the arguments read in onCreate.
     */
    public EvaluateFragment() {
    }

    /**
     * The value is also kept in the fragment arguments, so a fragment rebuilt through the
     * no-argument constructor reads it back in onCreate.
     */
    public EvaluateFragment(int dataType) {
        super();
        this.dataType = dataType;
        Bundle args = new Bundle();
        args.putInt("data_type", dataType);
        setArguments(args);
    }

    /**
     * Factory used by the host's pager adapter, with 0 for the pending tab and 1 for the reviewed
     * tab.
     */
    public static EvaluateFragment newInstance(int dataType) {
        return new EvaluateFragment( dataType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_evaluate_orderlist, true, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the default, so a fragment built with no arguments keeps
            // dataType 0.
            dataType = getArguments().getInt("data_type", dataType);
        }
    }

    /**
     * The value passed to the latest onDataPrepare is kept here because the response arrives
     * later, in onLineCallBack, which needs it for executeOnLoadDataSuccess.
     */
    private boolean isFirstLoading = true;
    /**
     * A single throttle is shared by both row buttons, so a quick tap on either one blocks a
     * second tap on the other as well.
     */
    private RateLimiter fastClickAvoider = new RateLimiter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Header banner with the maximum points a review can earn, filled from each response.
     */
    private TextView tvMaxPoint;

    @Override
    public void initView() {
        super.initView();
        // This registration is paired with the unregister in onDestroy, and EventBus throws if the
        // same subscriber registers twice, so initView must run only once per instance.
        EventBus.getDefault().register(this);
        tvMaxPoint = (TextView) findViewById(R.id.tv_max_point);
        initAdapter();
        initNoneDataView();
        // The banner starts visible only on the pending tab, and onLineCallBack may hide it again.
        if (dataType == 0) {
            tvMaxPoint.setVisibility(View.VISIBLE);
        } else {
            tvMaxPoint.setVisibility(View.GONE);
        }
    }

    private void initNoneDataView() {
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_order);
        TextView noneDataView = (TextView) findViewById(R.id.textNoneData);
        if (dataType == 0) {
            noneDataView.setText("您还没有待评价商品");
        } else {
            noneDataView.setText("您还没有已评价商品");
        }
        noneDataView.setTextSize(16);
        noneDataView.setTextColor((getResources().getColor(R.color.light_text_color)));
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        OrderEvaluateBean orderEvaluate = (OrderEvaluateBean) getModels().get(position);
        // Rows are recycled, so every view below must be reset for each position.
        convertView = convertView == null ? LayoutInflater.from(getActivity()).
                inflate(R.layout.item_evaluate_order_list, null) : convertView;
        RelativeLayout goods = (RelativeLayout) convertView.findViewById(R.id.rl_goods);
        RelativeLayout aleadlyEvaluate = (RelativeLayout) convertView.findViewById(R.id.rl_aleadlyEvaluate);
        // The position stored as a tag is the only link between a clicked view and its bean, and
        // goodsClickListener uses it as an index into getModels().
        goods.setTag(position);
        // The three clickable views share one listener, which tells them apart by view id.
        goods.setOnClickListener(goodsClickListener);

        TextView tvMsg = ViewHelper.findView(convertView, R.id.tv_msg);
        TextView tvMark = ViewHelper.findView(convertView, R.id.tv_mark);
        TextView tvSku = ViewHelper.findView(convertView, R.id.tv_sku);
        Button btnPublishOrder = ViewHelper.findView(convertView, R.id.btn_public_order);
        Button btnToEvaluate = ViewHelper.findView(convertView, R.id.btn_to_evaluate);
        btnPublishOrder.setTag(position);
        btnPublishOrder.setOnClickListener(goodsClickListener);
        btnToEvaluate.setTag(position);
        btnToEvaluate.setOnClickListener(goodsClickListener);
        ImageView ivGoods = ViewHelper.findView(convertView, R.id.iv_goods);
        if (orderEvaluate != null) {
            ImageLoader.getInstance().displayImage(orderEvaluate.getPicPath(), R.drawable.list_loading_goods2, ivGoods);
            StringUtils2.setText(tvMsg, orderEvaluate.getTitle());
            StringUtils2.setText(tvSku, orderEvaluate.getSku());
            // On the pending tab the row shows the review button, and on the reviewed tab it shows
            // the reviewed block and the points earned.
            if (dataType == 0) {
                //待评价
                aleadlyEvaluate.setVisibility(View.GONE);
                btnToEvaluate.setVisibility(View.VISIBLE);
                tvMark.setVisibility(View.GONE);
            } else {
                aleadlyEvaluate.setVisibility(View.VISIBLE);
                btnToEvaluate.setVisibility(View.GONE);
                tvMark.setVisibility(View.VISIBLE);
                // For example, a pointNum of 30 produces "已获得30积分".
                StringUtils2.setText(tvMark, "已获得" + orderEvaluate.getPointNum() + "积分");
            }
        }
        return convertView;
    }

    /**
     * These three values come from the latest response and are read later by the click listener,
     * so they reflect the most recent page that loaded.
     */
    private int isEnabledEvaluation;
    private int isOpenPicComment;
    private int picCommentPointNum;

    @Override
    protected void onDataPrepare(final boolean isFirstLoading) {
        // The flag is stored before the request so that the asynchronous callback can hand it back
        // to the base class.
        this.isFirstLoading = isFirstLoading;
        // The customer id becomes a string by concatenation, and the page size and index come from
        // the base class's paging state.
        EasySupportApi.getInstance().getItemOrderEvaluationList(AppSession.session.getCustomerId() + "", dataType, getPageSize(), getIndexPage(), onLineCallBack);
    }

    @Override
    public void onRefresh() {

    }

    private ResponseHandler onLineCallBack = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse response) {
            try {
                JsonHelper<OrderEvaluateBean> jsonHelper = new JsonHelper<OrderEvaluateBean>();
                // An empty result returns here without parsing, without updating the list and
                // without calling onFailure.
                if (StringUtils2.isEmpty(response.getResult())) {
                    return;
                }
                List<OrderEvaluateBean> orderEvaluations = jsonHelper
                        .parseList(response.getString("itemOrderEvaluationList"),
                                OrderEvaluateBean.class);
                int total = response.getTotal();
                int maxPointNum = response.getInt("maxPointNum");
                int commentPointNum = response.getInt("commentPointNum");

                // The banner is only ever hidden here, and initView is the one place that makes it
                // visible.
                if (commentPointNum == 0 || total == 0) {
                    tvMaxPoint.setVisibility(View.GONE);
                }
                isOpenPicComment = response.getInt("isOpenPicComment");
                picCommentPointNum = response.getInt("picCommentPointNum");
                // For example, with isOpenPicComment 1, commentPointNum 20 and picCommentPointNum
                // 5, the banner reads "评价最高可赚20积分，晒图再送5积分". Any other value drops the photo part.
                if (isOpenPicComment == 1) {
                    StringUtils2.setText(tvMaxPoint, "评价最高可赚" + commentPointNum + "积分，晒图再送" + picCommentPointNum + "积分");
                } else {
                    StringUtils2.setText(tvMaxPoint, "评价最高可赚" + commentPointNum + "积分");
                }
                isEnabledEvaluation = response.getInt("isEnabledEvaluation");
                ((EvaluatsCenterActivity) getActivity()).setEvaluateTotal(dataType, total);
                // Rows on the pending tab are separated by a 1 px divider, and rows on the
                // reviewed tab by 10 dp converted to pixels.
                getPullToRefreshAdapterViewBase().getRefreshableView().setDividerHeight(dataType == 0 ? 1 : DensityUtils.dip2px(getActivity(), 10));
                // The parsed list goes to the base class together with the server total and the
                // stored first-load flag.
                executeOnLoadDataSuccess(orderEvaluations, response.getTotal(), isFirstLoading);
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or cast failure is sent to onFailure, so the refresh indicator still
                // stops.
                onFailure(1);
            }
        }

        @Override
        public void onFailure(int errorCode) {
            ((PullToRefreshListView) pullToRefreshAdapterViewBase).onRefreshComplete();
        }
    };

    private View.OnClickListener goodsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This unboxes the Integer position that onGetView set as the tag.
            int position = (int) v.getTag();
            OrderEvaluateBean orderEvaluate = (OrderEvaluateBean) getModels().get(position);

            switch (v.getId()) {
                case R.id.rl_goods:
                    // Without a local item id there is no product page to open, so the click is
                    // ignored.
                    if (orderEvaluate == null || StringUtils2.isEmpty(orderEvaluate.getLocalItemId()))
                        return;

                    // A storeId of 0 opens the plain product page. Any other storeId opens the
                    // store-specific page with the id passed as a string.
                    if (orderEvaluate.getStoreId() == 0) {
                        PageNavigator.openProductDetail((BaseActivity) getActivity(), orderEvaluate.getLocalItemId());
                    } else {
                        PageNavigator.openProductDetailWithStore(getActivity(), orderEvaluate.getLocalItemId(), String.valueOf(orderEvaluate.getStoreId()));
                    }
                    break;
                case R.id.btn_to_evaluate://去评价
                    if (!fastClickAvoider.isThrottled() ) {
                        // When the last response reported isEnabledEvaluation 0, the user sees a
                        // toast and the list reloads as a first load instead of opening the
                        // editor.
                        if(0 == isEnabledEvaluation) {
                            ToastUtils.show(getActivity(),"没有可评价商品");
                            onDataPrepare(true);
                            return;
                        }
                        // The editor receives the cached photo-review settings along with the bean
                        // itself, so the bean has to be Serializable or Parcelable to fit in the
                        // Intent.
                        Intent intent = new Intent(getActivity(), EvaluateDetailActivity.class);
                        intent.putExtra("isOpenPicComment", isOpenPicComment);
                        intent.putExtra("picCommentPointNum", picCommentPointNum);
                        intent.putExtra("orderEvaluate",orderEvaluate);
                        getActivity().startActivity(intent);
                    }
                    break;
                case R.id.btn_public_order://查看评价
                    if (!fastClickAvoider.isThrottled() ) {
                        Intent intent = new Intent(getActivity(), ProEvalutionListActivity.class);
                        // The product id is parsed from the local item id string, and a
                        // non-numeric id throws a NumberFormatException here.
                        intent.putExtra("EXTRA_PRO_ID", Integer.valueOf(orderEvaluate.getLocalItemId()));
                        getActivity().startActivity(intent);
                    }
                    break;
            }
        }

    };

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Any broadcast delivered to this fragment reloads the list.
        getData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateDetailActivity.RefreshEvent refreshEvent) {
        getData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // counted once.
        StatService.onPageStart(
                getActivity(),"商品评价");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(),"商品评价");
    }

}
