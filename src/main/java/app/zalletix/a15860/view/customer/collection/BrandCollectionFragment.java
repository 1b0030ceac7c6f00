/*
 * Shows the logged-in customer's favorite brands in a paged pull-to-refresh list whose rows can be
 * swiped to reveal a delete item. onDataPrepare requests one page and hands the parsed beans and
 * the total to executeOnLoadDataSuccess. A swipe delete removes the row locally first, then calls
 * submitBrandFavor to cancel the favorite on the server. A row click opens the brand area screen
 * using the bean the adapter stored as a tag. The EventBus registration in initView is paired with
 * unregistration in onDestroy, and refresh events reload the list.
 */
package app.zalletix.a15860.view.customer.collection;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15860.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15860.view.product.productArea.brand.BrandPrefectureRcyActivity;

import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;
import com.sylarix.module.swipemenulistview.SwipeMenu;
import com.sylarix.module.swipemenulistview.SwipeMenuCreator;
import com.sylarix.module.swipemenulistview.SwipeMenuItem;
import com.sylarix.module.swipemenulistview.SwipeMenuListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 收藏品牌
 */

public class BrandCollectionFragment extends BaseAbsFragment<PullToRefreshSwipeListView> {

    /**
     * Cached in initView; the swipe menu creator uses it as the Context for menu items and dp
     * conversion.
     */
    private FragmentActivity activity;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_like_brand, false, false);

        return view;
    }

    public void initView() {
        // Must be balanced by the unregister in onDestroy, or the bus keeps a reference to a
        // destroyed fragment.
        EventBus.getDefault().register(this);
        super.initView();
        activity = getActivity();
        initSwipeListViewListener();
        TextView emptyTv = (TextView) findViewById(R.id.empty_view_tv);
        ImageView emptyIv = (ImageView) findViewById(R.id.empty_view_iv);
        findViewById(R.id.custom_empty_view).setBackgroundResource(R.color.white);
        emptyTv.setText("暂无收藏的品牌哦");
        emptyIv.setImageResource(R.drawable.empty_image_brand);

        // Rows are drawn by BrandCollectionAdapter, so onGetView below is never the source of row
        // views here.
        initAdapter(new BrandCollectionAdapter(getActivity()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean eventBean){

        // Only events flagged for the brand collection trigger a reload, with the refresh flag
        // set.
        if(eventBean.isRefreshBrandCollection()){
            getData(true);
        }

    }

    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private void initSwipeListViewListener() {
        // The layout's refreshable view must be a SwipeMenuListView, or this cast fails at
        // startup.
        SwipeMenuListView swipeMenuListView = (SwipeMenuListView) getPullToRefreshAdapterViewBase().getRefreshableView();

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Adds exactly one item, so menu index 0 is always delete, matching the switch in
            // onMenuItemClick.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtils.dip2px(activity, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        swipeMenuListView.setMenuCreator(creator);


        //点击事件
        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks at positions not backed by a model are ignored, so the tag lookup below
                // only runs on data rows.
                if (position < getModels().size()) {
                    RelativeLayout parentRl = ViewHelper.findView(view, R.id.item_like_bran_rl);
                    // The bean comes from the view's tag rather than from the models list by
                    // position.
                    GoodsAllBrandBean bean = (GoodsAllBrandBean) parentRl.getTag(R.id.tag_position);

                    LogUtil.debug(TAG, "parent rl=" + parentRl + ";bean=" + bean);
                    Intent intent = new Intent(getActivity(), BrandPrefectureRcyActivity.class);
                    intent.putExtra("isBrand", "brand");
                    // Brand and store ids arrive as strings and are converted to int before being
                    // passed as extras.
                    intent.putExtra("CURRENT_BRAND_ID",NumberUtils.toInt(bean.getBrandId()));
                    intent.putExtra("CURRENT_BRAND_STOREID",NumberUtils.toInt(AppSession.session.getGuideBean().getStoreId()));
                    startActivity(intent, false);
                }
            }
        });

        // set OnMenuItemClickListener
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                switch (index) {
                    case 0:
                        // The bean is read before removal so its brand id is still available for
                        // the server call.
                        GoodsAllBrandBean bean = (GoodsAllBrandBean) getAdapter().getModels().get(position);
                        // The row disappears immediately; if the later unfavorite request fails,
                        // the row is not put back.
                        getAdapter().getModels().remove(position);
                        getAdapter().notifyDataSetChanged();//通知更新

                        submitBrandFavor(bean.getBrandId()); //删除收藏的品牌

                        break;
                }
                return false;
            }
        });

    }

    protected void onDataPrepare(final boolean isRefresh) {
        // When nobody is logged in, no request is made and the list stays as it is.
        if (AppSession.isLogin()) {
            ResponseHandler responseHandler = new ResponseHandler(BrandCollectionFragment.this) {


                public void onApiResponse(ApiResponse response) {
                    LogUtil.debug(TAG, "baseAnalysis=" + response);

                    JsonHelper<GoodsAllBrandBean> jsonHelper = new JsonHelper<GoodsAllBrandBean>();
                    try {
                        // On a JSONException the trace is printed and no page is delivered, so
                        // paging state does not advance.
                        List<GoodsAllBrandBean> bean = jsonHelper.parseList(response.getString("brandFavorList"), GoodsAllBrandBean.class);

                        // The server's total is passed along so the base class can tell whether
                        // more pages remain.
                        executeOnLoadDataSuccess(bean, response.getTotal(), isRefresh);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


                public void onFailure(int exceptionCode) {
                    // A failed load only stops the refresh indicator and leaves the current rows
                    // in place.
                    pullToRefreshAdapterViewBase.onRefreshComplete();


                }
            };

            // Customer id, page index and page size are all sent as strings.
            EasySupportApi.getInstance().getBrandFavorList(AppSession.session.getCustomerId() + "", getIndexPage() + "", getPageSize() + "", (LoadingListener) responseHandler);
        }
    }

    public void onRefresh() {

    }

    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Sends the brand id with the flag "0" to cancel the favorite; a response is only logged.
     */
    private void submitBrandFavor(String brandId) {
        ResponseHandler responseHandler = new ResponseHandler(BrandCollectionFragment.this) {


            public void onApiResponse(ApiResponse response) {
                LogUtil.debug(TAG, "baseAnalysis==" + response);
            }


            public void onFailure(int exceptionCode) {
                // A failed unfavorite only stops the refresh indicator; the locally removed row
                // stays removed.
                pullToRefreshAdapterViewBase.onRefreshComplete();


            }
        };


        //取消收藏：
        EasySupportApi.getInstance().submitBrandFavor(AppSession.session.getCustomerId() + "", brandId, "0", (LoadingListener) responseHandler);
    }

}
