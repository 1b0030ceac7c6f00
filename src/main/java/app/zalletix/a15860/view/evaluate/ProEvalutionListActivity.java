/*
 * Shows the reviews of one product in a pull-to-refresh list, with a header holding two filter
 * tabs: all reviews and reviews with pictures. init reads the product id from the intent, then
 * builds the adapter and wires the listeners. onDataPrepare sends the customer, product, page and
 * filter to getItemEvaluationList, and standardCallback parses the reply into
 * ProEvalutionListBean. It fills the tab counts and hands the rows and the total to
 * executeOnLoadDataSuccess. onGetView binds each row: avatar, name, level, text, time, SKU, a
 * picture grid that opens a magnifier, and the first merchant reply. Tapping a tab changes
 * evaluationType and reloads.
 */
package app.zalletix.a15860.view.evaluate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.ReplyBean;
import app.zalletix.client.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.client.model.javabean.evaluate.ProEvalutionListBean;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.util.ArrayUtils;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：商品详情中商品评价列表的页面
 */
public class ProEvalutionListActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    private TextView tvAllEvalution;//全部评价
    private TextView tvAllPicEvalution;//全部有图评价
    private int proId;//商品Id
    private int evaluationType = 0;//0表示全部评价，1表示全部有图评价,默认为0
    private MagnifyImageSaveTool imageSaveTool;//放大查看并保存图片的工具类
    /**
     * onDataPrepare overwrites this on every request, so the callback always passes on the flag of
     * the latest request.
     */
    private boolean isFirstLoading = true;//判断是否首次加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_pro_evalution_list, R.layout.title_default2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause, so the start and end events pair up as one
        // page visit.
        StatService.onPageStart(this, "评价详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "评价详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks EasySupportApi to cancel the requests tied to this activity as the page is
        // destroyed.
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    public void init() {
        Intent i = getIntent();
        if (i != null) {
            // A missing extra or a null intent leaves proId at 0, and 0 is then sent as
            // LocalItemId.
            proId = i.getIntExtra("EXTRA_PRO_ID", 0);
        }
        super.init();
        initAdapter();
        setListener();
    }

    @Override
    public void initView() {
        super.initView();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("评价详情");
        //下拉刷新
        ListView pullLv = pullToRefreshAdapterViewBase.getRefreshableView();
        // The header scrolls with the list and holds the two filter tabs; its views are found here
        // so setListener can use them later.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_proevaluationlist, null);
        pullLv.addHeaderView(headerView);
        tvAllEvalution = (TextView) headerView.findViewById(R.id.tvAllEvalution);
        tvAllPicEvalution = (TextView) headerView.findViewById(R.id.tvAllPicEvalution);
    }

    private void setListener() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        tvAllEvalution.setOnClickListener(this);
        tvAllPicEvalution.setOnClickListener(this);
    }

    /**
     * Builds a string-to-string query map; PageIndex comes from the inherited indexPage counter,
     * and EvaluationType from the tab last chosen.
     */
    @Override
    protected void onDataPrepare(boolean isFirstLoading) {
        this.isFirstLoading = isFirstLoading;
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", String.valueOf(AppSession.session.getCustomerId()));
        params.put("LocalItemId", String.valueOf(proId));
        params.put("PageIndex", String.valueOf(indexPage));
        params.put("PageSize", String.valueOf(getPageSize()));
        params.put("EvaluationType", String.valueOf(evaluationType));
        EasySupportApi.getInstance().getItemEvaluationList(params, standardCallback);
    }

    /**
     * Only onApiResponse acts; failures and raw results leave the screen as it is.
     */
    private ResponseHandler standardCallback = new ResponseHandler(ProEvalutionListActivity.this) {

        @Override
        public void onFailure(int statusCode) {
        }

        @Override
        public void onResult(ApiResponse response) {
        }

        @Override
        public void onApiResponse(ApiResponse response) {
            JsonHelper<ProEvalutionListBean> helper = new JsonHelper<ProEvalutionListBean>();
            ProEvalutionListBean proEvalutionList = helper.fromJson(response.getResult(), ProEvalutionListBean.class);
            if (proEvalutionList != null) {
                // The tabs are filled and shown only when at least one review has pictures;
                // otherwise they keep whatever visibility the header layout gives them.
                if (proEvalutionList.getPicEvaluationTotal() > 0) {//全部有图评价total；
                    tvAllEvalution.setText(String.format("全部(%s)", proEvalutionList.getEvaluationTotal()));
                    tvAllEvalution.setVisibility(View.VISIBLE);

                    tvAllPicEvalution.setText(String.format("有图(%s)", proEvalutionList.getPicEvaluationTotal()));
                    tvAllPicEvalution.setVisibility(View.VISIBLE);
                }//有图评价总数为0时不设置显示
                // A non-empty review array goes on as a list; a null or empty one sends null with
                // the total, so the base class still gets a load result for that page.
                if (!ArrayUtils.isEmpty(proEvalutionList.getEvaluationList())) {
                    List<ProEvaluationBean> proEvaluationBeanList = Arrays.asList(proEvalutionList.getEvaluationList());
                    if (!CollectionUtils.isEmpty(proEvaluationBeanList)) {
                        executeOnLoadDataSuccess(proEvaluationBeanList, proEvalutionList.getEvaluationTotal(), isFirstLoading);
                    }
                } else {
                    executeOnLoadDataSuccess(null, proEvalutionList.getEvaluationTotal(), isFirstLoading);
                }
            }

        }
    };

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_proevalution, null);
        }

        ImageView ivCustomer = ViewHelper.findView(convertView, R.id.rivEvaluateCustomer);
        TextView tvName = ViewHelper.findView(convertView, R.id.tvEvaluateCustomerName);
        TextView tvLevel = ViewHelper.findView(convertView, R.id.tvEvaluateCustomerLevel);
        TextView tvContent = ViewHelper.findView(convertView, R.id.tvEvaluationContent);
        TextView tvTime = ViewHelper.findView(convertView, R.id.tvEvaluationTime);
        TextView tvSku = ViewHelper.findView(convertView, R.id.tvEvaluationSku);
        ExactlyGridView gvPics = ViewHelper.findView(convertView, R.id.gvEvaluationPicList);
        LinearLayout llytReply = ViewHelper.findView(convertView, R.id.llytMerchantReply);
        TextView tvReply = ViewHelper.findView(convertView, R.id.tvMerchantReply);
        View viewLine = ViewHelper.findView(convertView, R.id.viewBoldSolidLine);

        // The row's data comes from the adapter at this position; a null item leaves the recycled
        // view as it was.
        ProEvaluationBean proEvaluationBean = (ProEvaluationBean) adapter.getItem(position);
        if (proEvaluationBean != null) {
            ImageLoader.getInstance().displayAvatar(proEvaluationBean.getCustomerLogo(), R.drawable.img_default_customer, ivCustomer);
            StringUtils2.setText(tvName, proEvaluationBean.getCustomerName());
            // An empty VIP level hides the badge; a value such as "3" shows as "Lv.3".
            if (!StringUtils2.isEmpty(proEvaluationBean.getVipLevel())) {
                tvLevel.setVisibility(View.VISIBLE);
                StringUtils2.setText(tvLevel, "Lv." + proEvaluationBean.getVipLevel());
            } else {
                tvLevel.setVisibility(View.GONE);
            }
            StringUtils2.setText(tvContent, proEvaluationBean.getEvaluationContent());
            StringUtils2.setText(tvTime, proEvaluationBean.getEvaluationTime());

            StringUtils2.setText(tvSku, proEvaluationBean.getSku());

            //把图片展示出来
            if (!ArrayUtils.isEmpty(proEvaluationBean.getPicUrlList())) {
                gvPics.setVisibility(View.VISIBLE);
                // Holds one BaseModel per picture URL, in the same order as the grid, so
                // picPosition indexes both lists the same way; it is final because the click
                // listeners capture it.
                final List<BaseModel> baseModelList = new ArrayList<>();
                List<String> picUrlList = Arrays.asList(proEvaluationBean.getPicUrlList());
                for (int i = 0; i < picUrlList.size(); i++) {
                    BaseModel baseModel = new BaseModel();
                    baseModel.setPicUrl(picUrlList.get(i));
                    baseModelList.add(baseModel);
                }
                // A new adapter is made on every bind, so a recycled row never shows the pictures
                // of its earlier review.
                final U1CityAdapter picAdapter = new U1CityAdapter<String>();
                picAdapter.addData(Arrays.asList(proEvaluationBean.getPicUrlList()));
                gvPics.setAdapter(picAdapter);
                picAdapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                    @Override
                    public View onGetView(final int picPosition, View v, ViewGroup parent) {
                        final ImageView picImg;
                        if (v == null) {
                            v = LayoutInflater.from(ProEvalutionListActivity.this).inflate(R.layout.item_proevaluationpic, null);
                        }
                        picImg = ViewHelper.findView(v, R.id.ivProEvaluation);
                        //保证添加刷新在展示时候图片大小的一致性
                        ViewGroup.LayoutParams layoutParams = picImg.getLayoutParams();
                        // Sets each thumbnail's height to a quarter of the screen width minus 95
                        // dp of margins. For example, on a 1080 px screen where dip2px returns 285
                        // for 95 dp, the height is (1080 - 285) / 4 = 198 px.
                        layoutParams.height = (DensityUtils.getScreenWidth(ProEvalutionListActivity.this) - DensityUtils.dip2px(ProEvalutionListActivity.this, 95)) / 4;
                        picImg.setLayoutParams(layoutParams);
                        // The URL is taken from the grid adapter at picPosition, which is the same
                        // index that baseModelList uses for the magnifier.
                        String picUrl = (String) picAdapter.getItem(picPosition);
                        ImageLoader.getInstance().displayImage(picUrl, R.drawable.ic_no_picture, picImg);
                        picImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap makes a new tool, which replaces the one in the field,
                                // and opens it at the tapped picture with all of this review's
                                // pictures.
                                imageSaveTool = new MagnifyImageSaveTool();
                                imageSaveTool.setDatas(ProEvalutionListActivity.this, baseModelList, picPosition);
                                imageSaveTool.setShowDown(picImg);

                            }
                        });
                        return v;
                    }

                });
            } else {
                gvPics.setVisibility(View.GONE);
            }

            //把商家回复的内容展示出来
            if (!ArrayUtils.isEmpty(proEvaluationBean.getReplyList())) {
                // Only the first reply is shown, and only when both its content and its sender
                // name are non-empty.
                ReplyBean replyBean = proEvaluationBean.getReplyList()[0];
                if (!StringUtils2.isEmpty(replyBean.getReplyContent()) && !StringUtils2.isEmpty(replyBean.getFromName())) {
                    String replyContent = String.format("掌柜回复：%s", replyBean.getReplyContent());
                    // indexOf finds the first full-width colon, which is the one in the label even
                    // if the reply text has its own colon. For "掌柜回复：好的", end is 4, so the range 0
                    // to 5 is passed to colour the label and its colon with main_color.
                    int end = replyContent.indexOf("：");
                    llytReply.setVisibility(View.VISIBLE);
                    tvReply.setText(SpanUtils.color(replyContent, getResources().getColor(R.color.main_color), 0, end + 1));
                } else {
                    llytReply.setVisibility(View.GONE);
                }
            } else {
                llytReply.setVisibility(View.GONE);
            }

            // The thick divider is hidden under the last row only, so the list does not end with a
            // separator.
            if (position == adapter.getCount() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Back closes the page with finishAnimation; each tab click styles the chosen tab orange
        // with white text, greys the other, and reloads.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tvAllEvalution://全部商品评价
                tvAllEvalution.setBackgroundResource(R.drawable.bg_textview_corners_orangebg);
                tvAllEvalution.setTextColor(Color.parseColor("#ffffff"));

                tvAllPicEvalution.setBackgroundResource(R.drawable.bg_textview_corners_graybg);
                tvAllPicEvalution.setTextColor(getResources().getColor(R.color.normal_text_color));

                // The next onDataPrepare sends this value as EvaluationType, so the list switches
                // to all reviews.
                evaluationType = 0;
                // Passes true for the reload after a filter change.
                getData(true);
                break;
            case R.id.tvAllPicEvalution://有图商品评价
                tvAllPicEvalution.setBackgroundResource(R.drawable.bg_textview_corners_orangebg);
                tvAllPicEvalution.setTextColor(Color.parseColor("#ffffff"));

                tvAllEvalution.setBackgroundResource(R.drawable.bg_textview_corners_graybg);
                tvAllEvalution.setTextColor(getResources().getColor(R.color.normal_text_color));

                // Switches the query to reviews with pictures before reloading.
                evaluationType = 1;
                getData(true);
                break;
        }
    }
}
