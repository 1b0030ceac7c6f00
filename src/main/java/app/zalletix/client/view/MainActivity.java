/*
 * Hosts five bottom tabs in one container. Each tab's fragment is kept once created, and later
 * switches only hide or show it. Every route to a tab change ends in switchTab, which also updates
 * currentTab and the selected state of the tab views: a tab click, a launch or new-intent extra, a
 * broadcast or a sticky CartEvent. The cart badge is refreshed through MessageCountUpdater on data
 * load and on ACTION_REFRESH_SHOP_CAR_NUM. The app-start flag and the EventBus registration are
 * set in onCreate and undone in onDestroy.
 */
package app.zalletix.client.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.AppConstants;
import app.zalletix.a15860.model.modelWork.ConstantsInfoModelWork;
import app.zalletix.a15860.model.modelWork.MessageCountUpdater;
import app.zalletix.a15860.view.found.FoundFragment;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.customer.MeFragment;
import app.zalletix.client.view.homepage.custompage.CustomPageFragment;
import app.zalletix.client.view.homepage.custompage.FoundCustomPageFragment;
import app.zalletix.client.view.product.productMenu.GoodsClassFragment;
import app.zalletix.client.view.product.productMenu.GoodsFragment;
import app.zalletix.client.view.product.productMenu.takeAwayProduce.TakeAwayGoodsFragment;
import app.zalletix.client.view.shoppingcart.CartEvent;
import app.zalletix.client.view.shoppingcart.ShoppingCartFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部五个标签（首页、商品、发现、购物车、我的），只显示当前标签的碎片，碎片在第一次切到时才建。
 * 首页是模板页（CustomPageFragment，每个模板标签一个 MainFragment）；发现页类型为 1 时发现标签也是模板页
 * （FoundCustomPageFragment），否则是门店发现页（FoundFragment）。
 * 其他页面用广播切换标签：ACTION_TO_HOME_FRAGMENT、ACTION_TO_GOODS_FRAGMENT，或 ACTION_SWITCH_MAIN_TAB
 * 带 EXTRA_MAIN_TAB；带 EXTRA_MAIN_TAB 启动（回到）主页也切到该标签。购物车标签上显示购物车件数。
 */
public class MainActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Tab indexes match positions in TAB_IDS and fragments; reordering one without the others
     * would switch to the wrong tab.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_GOODS = 1;
    public static final int TAB_FOUND = 2;
    public static final int TAB_CART = 3;
    public static final int TAB_ME = 4;

    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_goods, R.id.main_tab_found,
            R.id.main_tab_cart, R.id.main_tab_me};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab shown yet; switchTab uses it to recover fragments on its first call.
     */
    private int currentTab = -1;
    private TextView cartBadgeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_main, 0);
        // 主页在时应用算已启动：“启动页”推送不再打开欢迎页
        App.getContext().setIsAppStart(true);
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.ACTION_TO_HOME_FRAGMENT);
        filter.addAction(AppConstants.ACTION_TO_GOODS_FRAGMENT);
        filter.addAction(AppConstants.ACTION_SWITCH_MAIN_TAB);
        filter.addAction(AppConstants.ACTION_REFRESH_SHOP_CAR_NUM);
        setIntentFilter(filter);
        // Registering here, paired with unregister in onDestroy, also delivers a sticky CartEvent
        // posted before this page existed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        cartBadgeTv = (TextView) findViewById(R.id.main_tab_cart_badge_tv);
        // Falls back to TAB_HOME when the launch intent has no EXTRA_MAIN_TAB.
        switchTab(getIntent().getIntExtra(AppConstants.EXTRA_MAIN_TAB, TAB_HOME));
    }

    @Override
    public void initData() {
        super.initData();
        MessageCountUpdater.updateCount(this, cartBadgeTv);
        // 每次进主页取一次商家的配置（扫码支付开关、会员码、发现页、分享等），登录时取过的也刷新
        if (AppSession.hasGuide()) {
            new ConstantsInfoModelWork().loadConstantsInfo(this, null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);
        // A relaunch without the extra keeps the current tab.
        if (intent.hasExtra(AppConstants.EXTRA_MAIN_TAB)) {
            switchTab(intent.getIntExtra(AppConstants.EXTRA_MAIN_TAB, TAB_HOME));
        }
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        if (AppConstants.ACTION_TO_HOME_FRAGMENT.equals(action)) {
            switchTab(TAB_HOME);
        } else if (AppConstants.ACTION_TO_GOODS_FRAGMENT.equals(action)) {
            switchTab(TAB_GOODS);
        } else if (AppConstants.ACTION_SWITCH_MAIN_TAB.equals(action)) {
            // Without the extra this defaults to currentTab, which switchTab ignores.
            switchTab(intent.getIntExtra(AppConstants.EXTRA_MAIN_TAB, currentTab));
        } else if (AppConstants.ACTION_REFRESH_SHOP_CAR_NUM.equals(action)) {
            MessageCountUpdater.updateCount(this, cartBadgeTv);
        }
    }

    /** 购物车为空时“去首页逛逛”（eventType 22）：切到首页 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CartEvent event) {
        // Integer.valueOf(22).equals is false for a null value or a non-Integer value, so only an
        // Integer 22 matches; other sticky CartEvents are left in place.
        if (event.getData() != null && Integer.valueOf(22).equals(event.getData().get("eventType"))) {
            // Removing the sticky copy stops it from switching tabs again on a later registration.
            EventBus.getDefault().removeStickyEvent(event);
            switchTab(TAB_HOME);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching a destroyed page.
        EventBus.getDefault().unregister(this);
        App.getContext().setIsAppStart(false);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                switchTab(i);
            }
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 切到第 tab 个标签：隐藏当前碎片，显示（第一次时新建）目标碎片
     */
    public void switchTab(int tab) {
        // A repeated tab or an index outside 0..4 returns without any transaction, so no tab state
        // changes.
        if (tab == currentTab || tab < 0 || tab >= TAB_IDS.length) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            fragments[currentTab].setUserVisibleHint(false);
        } else {
            // On the first switch the array is empty, but the FragmentManager may already hold
            // restored fragments under tags main_tab_0..4. Picking them up here and hiding all but
            // the target avoids adding a second copy or leaving two visible.
            for (int i = 0; i < TAB_IDS.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
                if (fragments[i] != null && i != tab) {
                    transaction.hide(fragments[i]);
                    fragments[i].setUserVisibleHint(false);
                }
            }
        }
        // A tab's fragment is created and added with its tag only on its first visit; later visits
        // just show it, so its state is kept.
        if (fragments[tab] == null) {
            fragments[tab] = newTabFragment(tab);
            transaction.add(R.id.main_content_fl, fragments[tab], "main_tab_" + tab);
        } else {
            transaction.show(fragments[tab]);
        }
        // The shown fragment gets a true visibility hint and hidden ones get false.
        fragments[tab].setUserVisibleHint(true);
        transaction.commit();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        // Updated last, after the old currentTab was used to hide the previous fragment.
        currentTab = tab;
    }

    private Fragment newTabFragment(int tab) {
        switch (tab) {
            case TAB_GOODS:
                // 商品标签按商品列表样式（itemListShowType）：4 外卖商品，2、3、5、6 分类菜单（分类、品牌、商家），其余商品列表
                int showType = AppCache.getItemListShowType();
                if (showType == 4) {
                    return new TakeAwayGoodsFragment();
                }
                return showType == 2 || showType == 3 || showType >= 5 ? new GoodsClassFragment() : new GoodsFragment();
            case TAB_FOUND:
                // The found page type is read only when the tab is first built, so a later change
                // does not replace an existing fragment.
                return AppCache.getFoundPageType() == 1 ? new FoundCustomPageFragment() : new FoundFragment();
            case TAB_CART:
                return new ShoppingCartFragment();
            case TAB_ME:
                return new MeFragment();
            default:
                // TAB_HOME and any other index fall here; switchTab only passes 0..4.
                return new CustomPageFragment();
        }
    }
}
