/*
 * Shows the goods a coupon applies to, in a paged pull-to-refresh grid with three sort tabs:
 * default, sales and price. When initView runs, it binds the views, builds the tabs and reads the
 * launching Intent. That Intent supplies the optional category list, type, terminal flag,
 * secondary title and record id. If a category list is present, it is turned into a JSON string
 * and goods are searched by category; otherwise they are fetched by coupon record id. Selecting a
 * tab sets orderType and orderTypeIndex, resets the page to 1 and requests data again.
 */
package app.zalletix.client.view.product.productList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.client.model.javabean.coupon.CouponDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

import java.util.List;

/**
 * 描    述：优惠券直接跳转的商品列表
 */

public class TicketToGoodsListActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> {

    /**
     * Created once in LoadGoodsData and reused if it already exists.
     */
    private GoodsAdapter mAdapter;
    /**
     * Price direction, true meaning ascending (orderTypeIndex 1). It starts false, so the first
     * selection of the price tab requests orderTypeIndex 0.
     */
    private boolean isPriceSort;
    /**
     * Tabs 0 and 1 take titles 0 and 1, while the price tab at position 2 shows tabTitles[3].
     */
    private String[] tabTitles = {"默认", "销量", "收藏", "价格", "品牌"};
    /**
     * Reassigned on every setTabView call to the icon inside whichever tab view was styled last.
     */
    private ImageView priceSortIv;

    /**
     * Intent key whose int value defaults to 0 and is passed only to the record-id request.
     */
    public static final String TYPE = "type";
    @Bind(R.id.ibt_back)
    ImageButton backIb;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.head_goods_secondary_title_tv)
    TextView secondTv;
    @Bind(R.id.activity_goods_three_level_tabs)
    TabLayout goodsTab;
    @Bind(R.id.custom_empty_view)
    View emptyView;
    @Bind(R.id.pull_to_refresh_adapter_view)
    PullToRefreshHeadableGridView pullToRefreshHeadableGridView;
    //二级标题
    private String secondTitle;
    private String recordId;
    /**
     * 获取数据方式
     * 1、根据编号
     * 2、根据品类
     */
    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;
    /**
     * JSON category filter built in LoadGoodsData; it stays null when no category list was passed.
     */
    private String jsonItemCategoryId;
    /**
     * Defaults to -1 when absent; only 0 selects the store-use wording in setSecondTv.
     */
    private int useCouponTerminal;//门店标记
    private int type;

    public TicketToGoodsListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_goods_list_for_ticket, R.layout.title_default);
    }

    @Override
    public void initView() {
        // initTab runs before LoadGoodsData. Because its selection listener is attached after the
        // tabs are added, building the tabs sends no request.
        super.initView();
        ButterKnife.bind(this);
        titleTv.setText("商品列表");
        initTab();
        LoadGoodsData();
    }

    private void LoadGoodsData() {
        Intent intent = getIntent();
        // Without an Intent nothing is read and no adapter is set up.
        if (intent == null) {
            return;
        }
        applicableCategoryList = (List<CouponDetailBean.ApplicableCategory>) intent.getSerializableExtra("applicableCategoryList");
        type = intent.getIntExtra(TYPE, 0);
        useCouponTerminal = intent.getIntExtra("useCouponTerminal", -1);
        secondTitle = intent.getStringExtra("secondTitle");
        recordId = intent.getStringExtra("recordId");
        // Must run after secondTitle and useCouponTerminal are read, because both decide its text.
        setSecondTv(secondTv);

        if (applicableCategoryList != null) {
            // Example: one entry with ids "1", "2" and null yields { "CategoryInfo":
            // [{"FirstCategoryId":"1","SecondCategoryId":"2","ThirdCategoryId":"" }]}, with null
            // ids written as empty strings. An empty list yields { "CategoryInfo": []}.
            StringBuilder jsonStringBuilder = new StringBuilder("{ \"CategoryInfo\": [");
            for (int m = 0; m < applicableCategoryList.size(); m++) {
                CouponDetailBean.ApplicableCategory categoryCouple = applicableCategoryList.get(m);
                jsonStringBuilder.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }",
                        StringUtils2.nullToEmpty(categoryCouple.getFirstLevelId()), StringUtils2.nullToEmpty(categoryCouple.getSecondLevelId()), StringUtils2.nullToEmpty(categoryCouple.getThirdCategoryId())));

                // The comma goes only between entries, so none follows the last one.
                if (m + 1 < applicableCategoryList.size()) {
                    jsonStringBuilder.append(",");
                }
            }
            jsonStringBuilder.append("]}");

            jsonItemCategoryId = jsonStringBuilder.toString();
        }

        //创建Adapter
        if (mAdapter == null) {
            // The store id comes from the session's guide bean and is converted with
            // NumberUtils.toInt.
            mAdapter = new GoodsAdapter(this, true, NumberUtils.toInt(AppSession.session.getGuideBean().getStoreId()));
        }
        mAdapter.setGoodsType(7);
        initAdapter(mAdapter);

    }

    /**
     * 设置使用门店和适用范围内容
     *
     * @param applicableRange 显示适用范围的文本
     */
    private void setSecondTv(TextView applicableRange) {
        // The text is hidden when secondTitle is null or empty.
        if (StringUtils2.isEmpty(secondTitle)) {
            applicableRange.setVisibility(View.GONE);
        } else {
            // A value of 0 gives the store-only wording; any other value, including the default
            // -1, gives the wording that lists applicable goods.
            if (useCouponTerminal == 0) {
                StringUtils2.setText(applicableRange, "该" + secondTitle + "可在指定门店线下消费使用");
            } else {
                StringUtils2.setText(applicableRange, "以下商品适用于" + secondTitle);
            }
            applicableRange.setVisibility(View.VISIBLE);
        }
    }

    private void initTab() {
        // Looks the tab layout up again by id, replacing the value already bound to goodsTab.
        goodsTab = (TabLayout) findViewById(R.id.activity_goods_three_level_tabs);
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[0]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[1]));
        // With a null tab, setTabView inflates a fresh view with grey text and the neutral icon,
        // and requests no data.
        goodsTab.addTab(goodsTab.newTab().setCustomView(setTabView(false, false, null, Color.parseColor("#666666"), true)));
        goodsTab.setTabMode(TabLayout.MODE_FIXED);
        goodsTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setPageOrderType(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtil.debug(BaseActivity.TAG, "onTabSelected onTabUnselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtil.debug(BaseActivity.TAG, "onTabSelected onTabReselected");
                // Only the price tab reacts to reselection. It flips the direction, and because
                // setTabView gets isSort true and a non-null tab, it reloads. Example: first
                // selection requests (1,0); reselecting flips isPriceSort to true and requests
                // (1,1) with the ascending icon.
                if (tab.getPosition() == 2) {
                    isPriceSort = !isPriceSort;
                    setTabView(true, isPriceSort, tab, Color.parseColor("#f25d56"), false);
                }
            }
        });
    }

    /**
     * 获取价格排序的tab样式
     *
     * @param isSort    是否进行排序
     * @param sort      排序方式  true:升序  false：降序
     * @param tab       价格排序的tab
     * @param textColor 文字颜色
     * @param isDefault 是否是默认排序
     * @return 价格排序的tab视图
     */
    private View setTabView(boolean isSort, boolean sort, TabLayout.Tab tab, int textColor, boolean isDefault) {
        View priceSortView = null;
        // A null tab means building a new view; otherwise the tab's existing custom view is
        // restyled in place.
        if (tab == null) {
            priceSortView = LayoutInflater.from(this).inflate(R.layout.tab_goods_second, null);
        } else {
            priceSortView = tab.getCustomView();
        }

        TextView priceSortTv = (TextView) priceSortView.findViewById(R.id.head_search_price_sort_btn);
        priceSortIv = (ImageView) priceSortView.findViewById(R.id.head_search_price_sort_drawable_iv);
        priceSortTv.setText(tabTitles[3]);
        priceSortTv.setTextColor(textColor);
        // isDefault takes priority, showing the neutral icon whatever sort is.
        if (isDefault) {
            priceSortIv.setImageResource(R.drawable.btn_same);
        } else {
            if (sort) {
                // Data is requested only when isSort is true and a tab is given, so the calls from
                // setPageOrderType and initTab only change the look.
                if (isSort && tab != null) {
                    setParameters(1, 1);
                }
                priceSortIv.setImageResource(R.drawable.btn_ascending);
            } else {
                if (isSort && tab != null) {
                    setParameters(1, 0);
                }
                priceSortIv.setImageResource(R.drawable.btn_falling);
            }
        }
        return priceSortView;
    }


    /**
     * orderType is 0 for default, 2 for sales and 1 for price. orderTypeIndex is 1 for ascending
     * and 0 otherwise.
     */
    private int orderType = 0, orderTypeIndex = 0;

    /**
     * 选中页面时初始化页面排序方式
     */
    private void setPageOrderType(TabLayout.Tab tab) {
        if (tab != null) {
            // Position 0 requests (0,0) and position 1 requests (2,0).
            switch (tab.getPosition()) {
                case 0:
                    setParameters(0, 0);
                    break;
                case 1:
                    setParameters(2, 0);
                    break;
                case 2:
                    // Selecting the price tab requests the current isPriceSort direction here. The
                    // setTabView call below only updates the look.
                    setParameters(1, isPriceSort ? 1 : 0);
                    break;
            }
            if (tab.getPosition() == 2) {
                setTabView(false, isPriceSort, tab, Color.parseColor("#f25d56"), false);
            } else {
                // Leaving the price tab resets its look to grey and neutral. isPriceSort is kept,
                // so returning to the tab requests the previous direction.
                setTabView(false, false, goodsTab.getTabAt(2), Color.parseColor("#666666"), true);
            }
        }
    }

    /**
     * Every sort change restarts from page 1 as a refresh, so the list is reloaded rather than
     * appended to.
     */
    private void setParameters(int type, int orderIndex) {
        orderType = type;
        orderTypeIndex = orderIndex;
        indexPage = 1;
        onDataPrepare(true);
    }


    /**
     * 向API发起请求
     *
     * @param refresh 是否刷新
     */
    @Override
    protected void onDataPrepare(final boolean refresh) {


        // Handler for the record-id request. It reads the "itemList" field and completes the
        // refresh on both success and failure.
        ResponseHandler itemListHandler = new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse arg0) throws Exception {
                String result = arg0.getString("itemList");

                List<GoodsBean> goodsBeans = new JsonHelper<GoodsBean>().parseList(result, GoodsBean.class);

                executeOnLoadDataSuccess(goodsBeans, arg0.getTotal(), refresh);
                // The refresh spinner is completed after a successful parse. The failure
                // callback here completes it as well.
                pullToRefreshAdapterViewBase.onRefreshComplete();

            }

            @Override
            public void onFailure(int statusCode) {
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        };

        // Handler for the category search. It reads the "localItems" field, and parse errors are
        // caught and printed.
        ResponseHandler localItemsHandler = new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse arg0) {
                //解析商品列表
                JsonHelper jsonHelper = new JsonHelper();
                try {
                    List<GoodsBean> goodsBeans = jsonHelper.parseList(arg0.getString("localItems"),
                            GoodsBean.class);
                    executeOnLoadDataSuccess(goodsBeans, arg0.getTotal(), refresh);
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode) {
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        };


        // Without a category list, goods are fetched by coupon record id together with type.
        // Otherwise the JSON category filter drives the search. Both requests use a page size of
        // 20 and the current page and order.
        if (applicableCategoryList == null) {
            EasySupportApi.getInstance().getItemListByCouponRecordId(AppSession.session.getCustomerId() + "",
                    recordId, indexPage, 20, orderType, orderTypeIndex,"",type, itemListHandler);
        } else {
            EasySupportApi.getInstance().getNewSearchProductListWithBrand(AppSession.session.getCustomerId() + "", AppSession.session
                    .getGuideBean().getGuiderId(), "", indexPage, 20, orderType, orderTypeIndex,
                    "", jsonItemCategoryId, 0, localItemsHandler);
        }


    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the view fields set by bind.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.ibt_back)
    public void back(View view) {

        // Closing is delegated to the base class's finishAnimation.
        finishAnimation();
    }
}
