/*
 * Shows one custom home-page template as a pull-to-refresh list, loading its data in pages through
 * a presenter and showing a shopping-cart count badge. newInstance stores the template id in the
 * arguments, and every request parses it to an int. initView binds the views and registers for
 * EventBus. initData then builds the presenter, starts a first load and wires load-more and
 * pull-to-refresh to the same getData call. The presenter answers through getDataSuccess or
 * getDataError, which replace or append the adapter data and set the load-more and empty states.
 * onDestroyView unbinds, stops the adapter timer and unregisters.
 */
package app.zalletix.client.view.homepage.custompage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.modelWork.page.PageDataModel;
import app.zalletix.a15860.presenter.homepage.PagePresenter;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.client.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.client.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;
import app.zalletix.client.view.shoppingcart.CartEvent;
import app.zalletix.client.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义fragment
 */

public class PageFragment extends BaseFragment implements PageContract.View{
    /**
     * The argument key under which newInstance stores the template id; onCreate reads it back.
     */
    public static final String TEMPLATEID = "TEMPLATEID";
    @Bind(R.id.main_ex)
    PullToRefreshRecycleViewEx mRecy;
    @Bind(R.id.main_layout)
    WelreVioSwipeRefreshLayout mainLayout;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView iv_shopping_rl;
    /**
     * Kept as a string and parsed with Integer.parseInt on every request, so a non-numeric id
     * throws NumberFormatException at the first load.
     */
    private String mTemplateid;
    private BaseRecyclerAdapter mAdapter;
    private List<? extends BaseDataBean> baseBeans = new ArrayList<>();
    /**
     * Longitude and latitude are copied once in initData, and the load-more and refresh listeners
     * reuse those copies.
     */
    private double longitude;//经
    private double latitude;
    private PageContract.Presenter mPresenter;

    public static PageFragment newInstance(String id){
        Bundle bundle = new Bundle();
        bundle.putString(TEMPLATEID, id);
        PageFragment pageFragment = new PageFragment();
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be built through newInstance, because without arguments
        // getArguments() returns null here.
        mTemplateid = getArguments().getString(TEMPLATEID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.custom_fragment_page, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Fills mRecy, mainLayout and iv_shopping_rl, which initData dereferences, so it relies on
        // this having run first.
        ButterKnife.bind(this, view);

        // EventBus throws when the same subscriber registers twice, hence the check. The sticky
        // subscriptions receive the last posted cart events as soon as registration succeeds.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        // Any presenter passed earlier through setPresenter is replaced here.
        mPresenter = new PagePresenter(this, new PageDataModel());
        mRecy.setHasFixedSize(true);
        mAdapter = mRecy.getAdapter();
        mAdapter.setPageType(2);

        longitude = App.getContext().customerLng;
        latitude = App.getContext().customerLat;
        // The first load passes true as the refresh flag, the same value pull-to-refresh passes.
        mPresenter.getData(AppSession.session.getCustomerId(), longitude, latitude, Integer.parseInt(mTemplateid), true);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes false, so getDataSuccess takes the branch that appends through
                // setData instead of replacing the list.
                mPresenter.getData(AppSession.session.getCustomerId(), longitude, latitude, Integer.parseInt(mTemplateid), false);
            }
        }, mRecy);
        mainLayout.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(AppSession.session.getCustomerId(), longitude, latitude, Integer.parseInt(mTemplateid), true);
            }
        });
    }

    /**
     * Left empty, because pull-to-refresh reloads through the listener set on mainLayout in
     * initData.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * 购物车相关EventBus处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent.SelectedFlag selectedFlag) {
        // Only a selected flag triggers a badge refresh; an unselected one is ignored.
        if (selectedFlag.selected) {
            setShopCarNum();
        }
    }

    /**
     * 购物车相关EventBus处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent event) {
        if (event.getData() == null) return;
        // Expects an Integer under "eventType"; only type 23 refreshes the badge and every other
        // type is ignored.
        int eventType = (Integer) event.getData().get("eventType");
        switch (eventType){
            case 23:
                setShopCarNum();
                break;
        }
    }

    /**
     * 设置购物车数量
     */
    private void setShopCarNum() {
        // The customer id is turned into a string by concatenation; the store id comes from the
        // session's guide bean and the last three arguments are empty strings.
        EasySupportApi.getInstance().getShopCartCount("" + AppSession.session.getCustomerId(),
                AppSession.session.getGuideBean().getStoreId(), "", "", "", new ResponseHandler(this, true, false) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // Writes the server's "num" value as the badge text. onFailure is empty,
                        // so a failed request leaves the old badge in place.
                        int count = response.getInt("num");
                        PageNavigator.setBadgeText(iv_shopping_rl.getCarNumText(), "" + count);
                    }

                    @Override
                    public void onFailure(int statusCode) {

                    }
                });
    }

    @Override
    public void getDataSuccess(PageDataBean pageDataBean) {
        // After onDestroyView the bound views are null, so a reply arriving then returns here
        // without touching the adapter.
        if (iv_shopping_rl == null) return;
        iv_shopping_rl.setData(pageDataBean.getDeliveryTypeId());
        // A refresh ends the spinner and replaces the list; a load-more result is appended
        // instead.
        if (mPresenter.isRefresh()){
            if (mainLayout != null)
                mainLayout.finishRefresh(true);
            mAdapter.setNewData(pageDataBean.getData());
        }else {
            mAdapter.setData(pageDataBean.getData());
        }

        // For example, with a total of 25 and 10 items shown, 10 < 25 allows another page. Once 25
        // are shown, loadMoreEnd stops further paging.
        if (mAdapter.getItemCount() < pageDataBean.getTotal()){
            mAdapter.loadMoreComplete();
        }else {
            mAdapter.loadMoreEnd();
        }
        // A flag of 1 shows the cart and fetches its count; any other value hides it.
        if (pageDataBean.getIsShowShoppingCart()  == 1){
            iv_shopping_rl.setVisibility(View.VISIBLE);
            setShopCarNum();
        }else {
            iv_shopping_rl.setVisibility(View.GONE);
        }
        // An empty result shows the empty layout and ends the refresh with false.
        if (mAdapter.getItemCount() == 0){
            mAdapter.setEmptyView(R.layout.custom_page_empty);
            if (mainLayout != null)
                mainLayout.finishRefresh(false);
        }
    }

    @Override
    public void getDataError() {
        // On error it shows the empty layout and ends any running refresh with false.
        mAdapter.setEmptyView(R.layout.custom_page_empty);
        if (mainLayout != null)
            mainLayout.finishRefresh(false);
    }

    @Override
    public BaseActivity getAct() {
        // Casts the host activity, so hosting this fragment in anything but a BaseActivity throws
        // ClassCastException.
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated binder; getDataSuccess relies on this for
        // its null check.
        ButterKnife.unbind(this);
        if (mAdapter != null)
            mAdapter.clearTimer();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setPresenter(PageContract.Presenter presenter) {
        // If called before initData, this presenter is overwritten there by a new PagePresenter.
        this.mPresenter = presenter;
    }
}
