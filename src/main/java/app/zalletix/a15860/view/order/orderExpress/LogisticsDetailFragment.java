/*
 * Shows one parcel's logistics: tracking number, carrier, goods thumbnails with a total count, and
 * the trace entries. initData reads the order id from the host activity's intent and asks a
 * LogisticInfoPresenter for this fragment's logistic id. The presenter answers through the
 * MultiLogisticView methods, and showContent then fills the views. The goods area toggles between
 * an overview row of at most four thumbnails and a detail list built on the first expand.
 * setLogisticId must be called before initData runs.
 */
package app.zalletix.a15860.view.order.orderExpress;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.LogisticInfoBean;
import app.zalletix.a15860.presenter.order.MultiLogisticPresenter;
import app.zalletix.a15860.presenter.order.LogisticInfoPresenter;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseFragment;

import java.util.List;

public class LogisticsDetailFragment extends BaseFragment implements MultiLogisticView<LogisticInfoBean> {

    /**
     * Set by the host activity before the fragment is attached, and used as the request key for
     * the presenter.
     */
    private String mLogisticId;
    private LinearLayout mLlGoodsDetailContainer;
    private LinearLayout mLlGoodsOverviewContainer;
    private MultiLogisticPresenter mPresenter;
    /**
     * Keeps the detail rows from being built more than once; onCreateView resets it so a recreated
     * view builds them again.
     */
    private boolean mIsFirstShowGoodsDetail = true;
    /**
     * Kept so showGoodsDetail can build the detail rows later.
     */
    private List<LogisticInfoBean.GoodsList> mGoodsList;

    public LogisticsDetailFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setLogisticId(String logisticId) {
        mLogisticId = logisticId;
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Swaps the empty layout for the content layout; the interface overload also lands here.
     */
    public void showContent(LogisticInfoBean model) {
        findViewById(R.id.fragment_logistic_detail_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.fragment_logistic_detail_empty_ll).setVisibility(View.GONE);
        TextView textView = (TextView) findViewById(R.id.tv_logistic_no);
        TextView tvLogisticInfo = (TextView) findViewById(R.id.tv_logistic_info);
        // StringBuffer.append turns a null value into the text "null".
        textView.setText(new StringBuffer("快递单号：").append(model.getExpressNo()));
        tvLogisticInfo.setText(new StringBuffer("快递公司：").append(model.getExpressCompany()));
        // A null goods list leaves the overview row empty and without the expand label.
        fillGoodsInfo(model.getItemList());
        fillTrace(model.getExpressList());
    }

    private void fillGoodsInfo(List<LogisticInfoBean.GoodsList> goodsList) {
        if(goodsList != null) {
            mGoodsList = goodsList;
            mLlGoodsOverviewContainer = (LinearLayout) findViewById(R.id.ll_goods_overview_container);
            int goodsCount = goodsList.size();
            // Thumbnails are 45dp squares with a 15dp left margin.
            int imageSize = DensityUtils.dip2px(getContext(), 45f);
            int imageMargin = DensityUtils.dip2px(getContext(), 15);
            // At most four image views are added: indices 0 to 2 get product pictures, and when
            // there are four or more goods the fourth shows the "more" icon instead. E.g. 6 goods
            // give 3 photos plus "more", and 3 goods give 3 photos.
            for (int i = 0; i < goodsCount; i++) {
                if(i > 3) {
                    break;
                }
                LogisticInfoBean.GoodsList goods = goodsList.get(i);
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
                lp.leftMargin = imageMargin;
                mLlGoodsOverviewContainer.addView(image, lp);
                if(i >= 3) {
                    image.setImageResource(R.drawable.ic_more);
                    break;
                }
                ImageLoader.getInstance().displayImage(goods.getPicPath(), image);
            }
            // 添加空view把右边的控件挤开
            View view = new View(getContext());
            LinearLayout.LayoutParams paramsView = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            mLlGoodsOverviewContainer.addView(view, paramsView);
            TextView tvExpand = new TextView(getContext());
            tvExpand.setSingleLine();
            tvExpand.setGravity(Gravity.CENTER);
            tvExpand.setTextColor(Color.parseColor("#999999"));
            // The size is given in pixels converted from 12dp, so it does not follow the user's
            // font scale.
            tvExpand.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(getContext(), 12));
            // The total counts every item's quantity, not just the shown thumbnails; e.g.
            // quantities 2, 1 and 3 give 6.
            int sum = 0;
            for (LogisticInfoBean.GoodsList i : goodsList) {
                sum += NumberUtils.toInt(i.getNum());
            }
            tvExpand.setText(new StringBuffer("共").append(sum).append("件商品"));
            tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
            tvExpand.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 10));
            LinearLayout.LayoutParams paramsExpand = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsExpand.gravity = Gravity.CENTER_VERTICAL;
            paramsExpand.rightMargin = imageMargin;
            mLlGoodsOverviewContainer.addView(tvExpand, paramsExpand);
            // Tapping the count label opens the detail list.
            tvExpand.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    showGoodsDetail();
                }
            });
        }
    }

    private void fillTrace(List<LogisticInfoBean.LogisticList> traceList) {
        // A null or empty list shows the no-trace placeholder and adds no rows.
        if(traceList == null || traceList.size() == 0) {
            findViewById(R.id.rl_no_trace).setVisibility(View.VISIBLE);
            return;
        }
        LinearLayout traceContainer = (LinearLayout) findViewById(R.id.ll_logistic_trace_container);
        int index = 0;
        for (LogisticInfoBean.LogisticList trace : traceList) {
            // Rows are added in list order, and only the first one gets the red dot; the others
            // keep the layout's default icon.
            View traceView = View.inflate(getContext(), R.layout.item_logistic_trace, null);
            TextView tvInfo = (TextView) traceView.findViewById(R.id.tv_info);
            TextView tvTime = (TextView) traceView.findViewById(R.id.tv_time);
            tvInfo.setText(trace.getExpressInfo());
            tvTime.setText(trace.getExpressTime());
            if(index == 0) {
                ImageView ivSignDot = (ImageView) traceView.findViewById(R.id.iv_sign_dot);
                ivSignDot.setImageResource(R.drawable.ic_dot_red);
            }
            traceContainer.addView(traceView);
            index++;
        }
    }

    /**
     * Toggles between overview and detail. The count label in the overview and the tip row in the
     * detail both call this, so each tap flips the state.
     */
    private void showGoodsDetail() {
        // Looked up lazily; it is null until the first expand and is reset in onCreateView.
        if(mLlGoodsDetailContainer == null) {
            mLlGoodsDetailContainer = (LinearLayout) findViewById(R.id.ll_goods_detail_container);
        }
        // Relies on fillGoodsInfo having set the overview container, which holds because this is
        // reached only from listeners registered after that.
        if(mLlGoodsOverviewContainer.getVisibility() == View.VISIBLE) {
            mLlGoodsOverviewContainer.setVisibility(View.GONE);
            mLlGoodsDetailContainer.setVisibility(View.VISIBLE);
        } else {
            mLlGoodsDetailContainer.setVisibility(View.GONE);
            mLlGoodsOverviewContainer.setVisibility(View.VISIBLE);
        }
        // Detail rows and the tip listener are added once, on the first expand that has goods;
        // later toggles only flip visibility.
        if(mIsFirstShowGoodsDetail && mGoodsList != null && !mGoodsList.isEmpty()) {
            mIsFirstShowGoodsDetail = false;
            // 添加点击去掉
            mLlGoodsDetailContainer.findViewById(R.id.rl_goods_tip).setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    showGoodsDetail();
                }
            });
            for (LogisticInfoBean.GoodsList goods : mGoodsList) {
                View view = View.inflate(getContext(), R.layout.item_logistic_goods, null);
                ImageView ivPicture = (ImageView) view.findViewById(R.id.iv_picture);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView tvSku = (TextView) view.findViewById(R.id.tv_sku);
                TextView tvSum = (TextView) view.findViewById(R.id.tv_sum);
                // A loading placeholder is shown until the picture arrives.
                ImageLoader.getInstance().displayImage(goods.getPicPath(), R.drawable.list_loading_goods2, ivPicture);
                tvTitle.setText(goods.getTitle());
                tvSku.setText(goods.getProductSKU());
                tvSum.setText(new StringBuffer("x").append(goods.getNum()));
                mLlGoodsDetailContainer.addView(view);
            }
        }
    }

    @Override
    public void showLoadingView() {
        startLoading();
    }

    @Override
    public void stopLoadingView() {
        stopLoading();
    }

    @Override
    public void showContent(String url, LogisticInfoBean model) {
        showContent(model);
    }

    @Override
    public void showErrorView(String error) {
        findViewById(R.id.fragment_logistic_detail_ll).setVisibility(View.GONE);
        findViewById(R.id.fragment_logistic_detail_empty_ll).setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View-bound state is reset on each view creation because the fragment instance can
        // outlive its view inside a pager.
        mIsFirstShowGoodsDetail = true;
        mLlGoodsDetailContainer = null;
        mLlGoodsOverviewContainer = null;
        // initData uses this presenter, so it must exist before initData runs.
        mPresenter = new LogisticInfoPresenter(getActivity(), this);
        return super.onCreateView(inflater, container, R.layout.fragment_logistic_detail, true, false);
    }

    @Override
    public void initData() {
        super.initData();
        // 请求物流信息
        String orderId = getActivity().getIntent().getStringExtra(MultiLogisticsDetailActivity.KEY_ORDER_ID);
        if(!StringUtils2.isEmpty(orderId)) {
            mPresenter.setOrderId(orderId);
            mPresenter.requestLogisticInfo(mLogisticId);
        }
    }
}
