/*
 * A paged list fragment for the scroll-tab pager. A blank header view as tall as the shared top
 * header is added, so the first row starts below it. Scrolls are reported with the fragment id to
 * scrollTabHolder, and adjustScroll realigns the list when the host asks. onDataPrepare requests
 * the page for getListType(); the history subclass overrides it, which also changes the row tips
 * and the isHistoryCoupon extra. setPage must run before initView, because couponType picks the
 * header height and is sent with every request.
 */
package app.zalletix.a15860.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import java.util.List;

/**
 * 当前可用的券（一页一页取，Type 1）；列表顶上留出页面共用头部的高度，滚动报给 ScrollTabHolder。
 * 点券进券详情。setPage 给出券类型（0 全部、1 代金券、3 优惠券、4 礼品券、5 福利券）。
 */
public class VouchersListFragment extends ScrollTabHolderFragment {

    /**
     * Sent with each list request; 5 selects the taller header.
     */
    protected int couponType;
    private View placeHolder;

    /**
     * 1 当前券，2 历史券
     */
    protected int getListType() {
        // Sent as the list type in the request, and compared with 2 for row text and detail
        // extras.
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_vouchers_list, false, false);
    }

    public void setPage(int couponType, int type) {
        this.couponType = couponType;
    }

    @Override
    public void initView() {
        super.initView();
        ListView listView = pullToRefreshAdapterViewBase.getRefreshableView();
        placeHolder = new View(getActivity());
        // Type 5 uses max_header_height and every other type uses common_max_header_height. The
        // spacer must match the host's header or the rows will sit under it.
        int headerHeight = getResources().getDimensionPixelSize(couponType == 5 ? R.dimen.max_header_height : R.dimen.common_max_header_height);
        placeHolder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight));
        // The spacer takes list position 0, so every item's list position is one more than its
        // model index.
        listView.addHeaderView(placeHolder);
        initAdapter();
        pullToRefreshAdapterViewBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: the first coupon arrives as position 1 and becomes index 0; a tap on
                // the spacer gives -1 and is ignored.
                int index = position - 1;
                if (index >= 0 && index < getModels().size()) {
                    openDetail((CashCouponBean) getModels().get(index));
                }
            }
        });
        pullToRefreshAdapterViewBase.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Null until the pager adapter hands over a listener, and scrolls before that are
                // dropped.
                if (scrollTabHolder != null) {
                    scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, getFragmentId());
                }
            }
        });
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        ListView listView = pullToRefreshAdapterViewBase.getRefreshableView();
        // When the requested height is 0 and the list is already past the spacer, the user's
        // position is kept. Otherwise item 1 is placed scrollHeight pixels from the top.
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }
        listView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onDataPrepare(final boolean isDrawDown) {
        // Uses the session's customer id with the list type, couponType, and the base class's page
        // index and size.
        EasySupportApi.getInstance().getUpdateCouponList(AppSession.session.getCustomerId() + "", getListType(), couponType,
                getIndexPage(), getPageSize(), new ResponseHandler(this) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        List<CashCouponBean> list = new JsonHelper<CashCouponBean>().parseList(response.getString("couponList"), CashCouponBean.class);
                        // The "couponList" page, the server total and the pull-direction flag all
                        // go to the base class.
                        executeOnLoadDataSuccess(list, response.getTotal(), isDrawDown);
                    }

                    @Override
                    public void onFailure(int code) {
                        // A failure only ends the refresh indicator, and the rows already loaded
                        // stay.
                        pullToRefreshAdapterViewBase.onRefreshComplete();
                    }
                });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_new_coupon, parent, false);
        }
        // Here position is already a model index, because the ListView's header wrapper removes
        // the spacer before calling the adapter.
        CashCouponBean coupon = (CashCouponBean) getModels().get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_coupon_value)).setText("¥" + coupon.getCouponValueStr());
        ((TextView) convertView.findViewById(R.id.tv_item_coupon_title)).setText(coupon.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_item_coupon_time)).setText(coupon.getStartTime() + " - " + coupon.getEndTime());
        ((TextView) convertView.findViewById(R.id.tv_item_coupon_tips)).setText(getListType() == 2
                ? (coupon.getStatus() == 1 ? "已使用" : "已过期") : coupon.getUseRangeTips());
        // The share button is hidden on every row of this list.
        convertView.findViewById(R.id.tv_item_coupon_share).setVisibility(View.GONE);
        return convertView;
    }

    private void openDetail(CashCouponBean coupon) {
        Intent intent = new Intent(getActivity(), VoucherDetailNewActivity.class);
        intent.putExtra("recordId", coupon.getRecordId());
        intent.putExtra("CouponType", coupon.getCouponType());
        intent.putExtra("couponCode", coupon.getCouponCode());
        intent.putExtra("useCouponTerminal", coupon.getUseCouponTerminal());
        intent.putExtra("isHistoryCoupon", getListType() == 2);
        // Started from the host activity, so the result goes to the activity and not to this
        // fragment.
        getActivity().startActivityForResult(intent, 1);
    }
}
