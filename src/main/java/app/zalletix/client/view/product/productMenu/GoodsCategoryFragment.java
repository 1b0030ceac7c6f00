/*
 * Shows a two-pane category browser: a left list of first-level categories and a right panel with
 * the selected category's second-level entries and an optional banner. initData requests the
 * category tree. The response handler stores it in goodsBean, fills the left list and selects the
 * first entry, and each left click rebuilds the right panel. Taps in the right panel arrive as
 * GoodsMessageEvent through EventBus and open GoodsCategoryLevelActivity for the category at
 * leftPosition. goodsBean must therefore be loaded before such an event is handled.
 */
package app.zalletix.client.view.product.productMenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15860.view.product.productList.goodsCategoryLevel.GoodsCategoryLevelActivity;
import app.zalletix.a15860.view.productList.GoodsClassShowView;
import app.zalletix.a15860.view.productList.GoodsLeftIndicator;
import app.zalletix.a15860.view.productList.GoodsMessageEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsCategoryFragment extends BaseFragment implements GoodsLeftIndicator.LeftItemListener {

    @Bind(R.id.fragment_goods_new_lv)
    ListView mListView;
    @Bind(R.id.fragment_goods_category_rv)
    RecyclerView mRecyclerView;

    private GoodsLeftIndicator leftIndicator;
    private GoodsClassShowView classShowView;
    private GoodsClassBean goodsBean;
    /**
     * Index of the current selection in goodsBean's first-level list. The EventBus handler reads
     * it to know which category an event belongs to.
     */
    private int leftPosition;//左边点击的选项


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, R.layout.fragment_goods_category_list, false, false);
    }


    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this, view);
        // Pairs with unregister in onDestroy. The subscriber annotation below delivers events on
        // the main thread.
        EventBus.getDefault().register(this);
        // The indicator reports left-row taps back through onLeftItemClick.
        leftIndicator = new GoodsLeftIndicator(getActivity(), mListView);
        leftIndicator.setLeftItemListener(this);
        classShowView = new GoodsClassShowView(getContext(), mRecyclerView);
    }

    @Override
    public void initData() {
        super.initData();
        // The result is delivered to callback, which fills both panes.
        EasySupportApi.getInstance().getItemCategoryList("" + AppSession.session.getCustomerId(), AppSession.session.getGuideBean().getStoreId(), "0", callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    ResponseHandler callback = new ResponseHandler((Activity) getContext()) {
        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            // A null parse result leaves goodsBean, both panes and the loading state unchanged.
            // Failures are ignored in onFailure.
            GoodsClassBean goodsBeans = new JsonHelper<GoodsClassBean>().fromJson(response.getResult(), GoodsClassBean.class);
            if (goodsBeans != null) {
                goodsBean = goodsBeans;
                leftIndicator.setData(goodsBean.getFirstLevelList());
                // Selects the first category at once when the first-level list has any entries.
                if (!goodsBean.getFirstLevelList().isEmpty()) {
                    onLeftItemClick(0);
                }
                stopLoading();
            }
        }

        @Override
        public void onFailure(int errorCode) {

        }
    };

    @Override
    public void onLeftItemClick(int position) {
        leftPosition = position;
        // position must be a valid index into the first-level list, or get throws.
        List<GoodsClassBean.SecondLevelList> secondLevelLists = goodsBean.getFirstLevelList().get(position).getSecondLevelList();
        final String bannerUrl = goodsBean.getFirstLevelList().get(leftPosition).getBannerUrl();
        // The banner model is always passed to the panel, but it is filled only when the category
        // has a non-empty banner URL.
        BaseModel entity = new BaseModel();
        if (!StringUtils2.isEmpty(bannerUrl)) {
            entity.setLinkId(goodsBean.getFirstLevelList().get(leftPosition).getLinkId());
            entity.setPicUrl(bannerUrl);
            entity.setType(goodsBean.getFirstLevelList().get(leftPosition).getAdvertisementType());
            entity.setLinkValue(goodsBean.getFirstLevelList().get(leftPosition).getLinkValue());
        }
        // An empty second-level list switches the right panel to its empty state before setData
        // runs.
        if (secondLevelLists.size() > 0) {
            classShowView.setEmpty(false);
        } else {
            classShowView.setEmpty(true);
        }
        classShowView.setData(secondLevelLists, goodsBean.getFirstLevelList().get(position).getIsThirdLevel(), entity);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(GoodsMessageEvent messageEvent) {

        LogUtil.debug(TAG, "二级分类按钮 messageEvent-->" + messageEvent.getState());
        if (messageEvent != null) {
            // In state 2, a three-level event passes the tapped third-level item. Otherwise the
            // second-level item at the event's position is looked up under the selected
            // first-level category.
            if (2 == messageEvent.getState()) {
                Intent intent = new Intent(getActivity(), GoodsCategoryLevelActivity.class);
                GoodsClassBean.FirstLevelList firstLevelList = goodsBean.getFirstLevelList().get(leftPosition);
                intent.putExtra("firstLevelId", firstLevelList.getFirstLevelId());
                intent.putExtra("firstLevelName", firstLevelList.getFirstLevelName());
                if (messageEvent.isThreeLevel()) {
                    GoodsClassBean.ThirdLevelList thirdLevelList = messageEvent.getThreeLevelList();
                    intent.putExtra("threeLevelId", thirdLevelList.getThirdLevelId());
                    // The third-level item from the event is tagged with its first-level id before
                    // it is put into the intent.
                    thirdLevelList.setFirstLevelIds(firstLevelList.getFirstLevelId());
                    intent.putExtra("ThreeLevel", thirdLevelList);
                } else {
                    GoodsClassBean.SecondLevelList secondLevelList = firstLevelList.getSecondLevelList().get(messageEvent.getPosition());
                    intent.putExtra("secondLevelId", secondLevelList.getSecondLevelId());
                    intent.putExtra("secondLevelName", secondLevelList.getSecondLevelName());
                    // The position and show-three flag are written onto the first-level entry held
                    // in goodsBean before it goes out as the SecondLevel extra, so they stay set
                    // on that entry afterwards.
                    firstLevelList.setPosition(messageEvent.getPosition());
                    firstLevelList.setShowThree(messageEvent.isShowThree());
                    intent.putExtra("SecondLevel", firstLevelList);
                }
                intent.putExtra("isShowTwoTab", messageEvent.isShowTwoTab());
                intent.putExtra("comeFrom", 13);
                startActivity(intent, false);
            } else if (4 == messageEvent.getState()) {// 查看全部分类
                GoodsClassBean.FirstLevelList firstLevelList = goodsBean.getFirstLevelList().get(leftPosition);
                if (firstLevelList != null) {
                    Intent intent = new Intent(getActivity(), GoodsCategoryLevelActivity.class);
                    intent.putExtra("firstLevelId", firstLevelList.getFirstLevelId());
                    // For this case the second- and third-level ids are sent as "0", and no
                    // SecondLevel or ThreeLevel object is attached.
                    intent.putExtra("secondLevelId", "0");
                    intent.putExtra("threeLevelId", "0");
                    intent.putExtra("firstLevelName", firstLevelList.getFirstLevelName());
                    intent.putExtra("comeFrom", 13);
                    startActivity(intent, false);
                }
            }
        }
    }

}
