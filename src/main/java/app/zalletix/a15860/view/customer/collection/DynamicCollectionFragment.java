/*
 * Lists the signed-in customer's favourited dynamic posts, one page at a time, in a
 * pull-to-refresh list. initView installs the adapter and empty view and registers with EventBus,
 * and onDestroy unregisters. onDataPrepare requests a page for the session's customer id and
 * passes the parsed ShopGuideDynamicBean list to executeOnLoadDataSuccess. onGetView binds each
 * row: tapping the like count sends a praise and then reloads as a refresh, and tapping the row
 * opens the detail page. An EventRefreshBean with the dynamic-collection flag set also reloads the
 * list through getData(true).
 */
package app.zalletix.a15860.view.customer.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15860.model.javabean.guiderStation.ShopGuideDynamicBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的喜欢-动态
 */

public class DynamicCollectionFragment extends BaseAbsFragment<PullToRefreshListView> {

    public DynamicCollectionFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_dynamic, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // EventBus throws if the same subscriber registers twice, so this must run only once per
        // instance; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initAdapter();
        TextView tv = (TextView) findViewById(R.id.empty_view_tv);
        ImageView iv = (ImageView) findViewById(R.id.empty_view_iv);
        // The base layout supplies the empty view, which is only restyled here: white background,
        // a collection-specific message and an article image.
        View emptyView = findViewById(R.id.custom_empty_view);
        emptyView.setBackgroundResource(R.color.white);
        tv.setText("暂无收藏的动态哦");
        iv.setImageResource(R.drawable.empty_image_article);
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // The handler is tied to this fragment, and isRefresh is captured so the response is
        // applied the way the request was made.
        ResponseHandler responseHandler = new ResponseHandler(this) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                LogUtil.debug(TAG, "GetDynamicFavorList =" + response);
                // The favourites arrive as a JSON string under "dynamicFavorList" and are parsed
                // into ShopGuideDynamicBean objects.
                List<ShopGuideDynamicBean> list = new JsonHelper<ShopGuideDynamicBean>().parseList(response.getString("dynamicFavorList"), ShopGuideDynamicBean.class);
                // The server's total is passed along with the page, so the base class receives the
                // full count as well as the rows.
                executeOnLoadDataSuccess(list, response.getTotal(), isRefresh);
            }

            @Override
            public void onFailure(int rcd) {

            }
        };

        // The paging position and size come from the base class, so the same call serves both the
        // first page and later pages.
        EasySupportApi.getInstance().getDynamicFavorList(AppSession.session.getCustomerId(), getIndexPage(), getPageSize(), responseHandler);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Runs on the main thread because a reload touches the list UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean model) {
        LogUtil.debug("EventRefreshBean:" + model.isRefreshDynamicCollection());
        // Refresh events meant for other tabs, such as goods, arrive here too and are ignored
        // unless the dynamic flag is set.
        if (model.isRefreshDynamicCollection()) {
            getData(true);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from holding this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused as they are; inflating with a null parent means the item
        // layout's root layout parameters are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dynamic, null);
        }

        // The item is read from the adapter by position, so it matches whatever list
        // executeOnLoadDataSuccess last installed.
        ShopGuideDynamicBean model = (ShopGuideDynamicBean) getAdapter().getItem(position);

        LogUtil.debug(TAG, "GetDynamicFavorList model=" + model);

        View rl = ViewHelper.findView(convertView, R.id.dynamic_rl);
        ImageView logo = ViewHelper.findView(convertView, R.id.dynamic_logo_iv);
        TextView title = ViewHelper.findView(convertView, R.id.dynamic_title_tv);
        TextView like = ViewHelper.findView(convertView, R.id.dynamic_like_tv);
        TextView collect = ViewHelper.findView(convertView, R.id.dynamic_collect_tv);

        // The loading drawable is shown until the picture URL has loaded.
        ImageLoader.getInstance().displayImage(model.getPicUrl(), R.drawable.list_loading_goods2, logo);
        StringUtils2.setText(title, model.getDynamicTitle());
        // The count is turned into a String first; TextView.setText(int) would treat a bare number
        // such as 12 as a resource id.
        StringUtils2.setText(like, "" + model.getLikeNum());

// 点赞
        like.setTag(model);
        like.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                setSubmitDynamicFavor(v);
            }
        });

// 详情
        rl.setTag(model);
        // The same tag technique supplies the detail page with the dynamic id of the tapped row.
        rl.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                ShopGuideDynamicBean model = (ShopGuideDynamicBean) v.getTag();
                // The cast requires the hosting activity to be a BaseActivity; -1 is passed as the
                // third argument unchanged.
                PageNavigator.openShopGuideDynamicDetail((BaseActivity) getActivity(), model.getDynamicId(), -1);
            }
        });
        return convertView;
    }

    /**
     * Reads the item from the clicked view's tag and submits a praise for it under the customer
     * id. On success it reloads the list as a refresh so the new like count appears; a failure
     * changes nothing.
     */
    private void setSubmitDynamicFavor(final View v) {

        final ShopGuideDynamicBean model = (ShopGuideDynamicBean) v.getTag();

        ResponseHandler responseHandler = new ResponseHandler(getActivity()) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {

                onDataPrepare(true);

            }

            @Override
            public void onFailure(int rcd) {

            }
        };

        // The customer id is turned into a String by concatenation; the dynamic id and the literal
        // 0 are passed as they are.
        EasySupportApi.getInstance().submitDynamicPraiseWithCallback(AppSession.session.getCustomerId() + "", model.getDynamicId(), 0, responseHandler);
    }

}
