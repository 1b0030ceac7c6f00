/*
 * Hosts a product menu: a row of top tabs above a content frame, which swaps between child
 * fragments for categories, brands and suppliers, plus a search row that opens ProSearchActivity.
 * initView binds the views and lets AppCache's list-show type decide which tabs appear. It then
 * builds a GoodsCategoryIndicator over those tab views and adds the category fragment first. The
 * indicator, registered as listener, calls typeTopListener with a title; that method hides every
 * child already created and then shows or lazily adds the one matching the title. The three child
 * fragment fields are shared state: once set, they are reused instead of recreated.
 */
package app.zalletix.client.view.product.productMenu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.product.productSearch.ProSearchActivity;
import app.zalletix.a15860.view.productList.GoodsCategoryIndicator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.module.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 商品分类
 */
public class GoodsClassFragment extends BaseFragment implements GoodsCategoryIndicator.TopIndicatorListener {
    private static final String TAG = "GoodsClassFragment";

    /**
     * Whole tab row; it is hidden entirely for list-show type 2.
     */
    @Bind(R.id.fragment_goods_operate_ll)
    View operateLl;

    //分类头部indicator
    @Bind(R.id.fragment_goods_new_type_rl)
    View categoryIndicatorRl;
    @Bind(R.id.fragment_goods_new_type_Tv)
    TextView typeTv;
    @Bind(R.id.fragment_goods_new_type_indicator_v)
    View typeIndicator;
    @Bind(R.id.fragment_goods_new_brand_rl)
    View brandIndicatorRl;
    @Bind(R.id.fragment_goods_new_brand_Tv)
    TextView brandTv;
    @Bind(R.id.fragment_goods_new_brand_indicator_v)
    View brandIndicator;
    @Bind(R.id.fragment_goods_supplier_rl)
    View supplierIndicatorRl;
    @Bind(R.id.fragment_goods_supplier_Tv)
    TextView supplierTv;
    @Bind(R.id.fragment_goods_supplier_indicator_v)
    View supplierIndicator;


    //搜索
    @Bind(R.id.title_search_btn)
    Button searchBtn;
    @Bind(R.id.title_search_rl)
    View searchRl;

    @Bind(R.id.fragment_goods_content)
    FrameLayout contentLayout;

    private BaseModel model;

    /**
     * Child fragments shown in contentLayout; each is null until first added or recovered from the
     * child FragmentManager, and hideFragment skips any that are still null.
     */
    private GoodsCategoryFragment categoryFragment;
    private GoodsBrandFragment brandFragment;
    private GoodsSupplierFragment supplierFragment;

    /**
     * Created once and kept across repeated initView calls, while the listener is registered again
     * each time.
     */
    private GoodsCategoryIndicator topIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, R.layout.fragment_goods_class, false, false);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before initTopIndicator and initTitle, because both use the bound
        // views.
        ButterKnife.bind(this, view);

        initTopIndicator();
        initTitle();

        stopLoading();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // A recreated fragment starts with null fields while the child FragmentManager may still
        // hold its old children, so those are looked up first; otherwise a second
        // GoodsCategoryFragment would be added over the kept one.
        if (categoryFragment == null) {
            restoreChildFragments(fragmentManager);
        }
        if (categoryFragment == null) {
            categoryFragment = new GoodsCategoryFragment();
            fragmentTransaction.add(R.id.fragment_goods_content, categoryFragment);
        }
        fragmentTransaction.commit();
    }

    private void restoreChildFragments(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof GoodsCategoryFragment) {
                categoryFragment = (GoodsCategoryFragment) fragment;
            } else if (fragment instanceof GoodsBrandFragment) {
                brandFragment = (GoodsBrandFragment) fragment;
            } else if (fragment instanceof GoodsSupplierFragment) {
                supplierFragment = (GoodsSupplierFragment) fragment;
            }
        }
    }

    private void initTitle() {
        searchBtn.setVisibility(View.GONE);
        searchRl.setVisibility(View.VISIBLE);
        // The search row takes the place of the hidden search button and gets a styled border in
        // #ececec from ViewStyler.
        ViewStyler.getInstance().applyStyledBorder(searchRl, Color.parseColor("#ececec"),100);
    }

    /**
     * 初始化顶部指示
     */
    private void initTopIndicator() {
        // Types 3, 5 and 6 show the category tab together with brand, supplier or both; type 2
        // hides the row; any other value leaves the visibility from the layout untouched.
        switch (AppCache.getItemListShowType()) {
            case 2:
                operateLl.setVisibility(View.GONE);
                break;
            case 3: //品牌
                operateLl.setVisibility(View.VISIBLE);
                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.VISIBLE);
                supplierIndicatorRl.setVisibility(View.GONE);

                break;
            case 5: //供应商
                operateLl.setVisibility(View.VISIBLE);
                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.GONE);
                supplierIndicatorRl.setVisibility(View.VISIBLE);

                break;
            case 6:
                operateLl.setVisibility(View.VISIBLE);
                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.VISIBLE);
                supplierIndicatorRl.setVisibility(View.VISIBLE);
                break;

        }
        // The indicator receives every tab's text and underline view, including the tabs hidden
        // above.
        if (topIndicator == null) {
            topIndicator = new GoodsCategoryIndicator(getActivity(), typeTv, typeIndicator, brandTv, brandIndicator, categoryIndicatorRl, brandIndicatorRl, supplierIndicatorRl, supplierTv, supplierIndicator);
        }
        topIndicator.setTopIndicatorListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the statistics service can
        // match the start and end of each visit.
        StatService.onPageStart(getActivity(), "商品分类");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "商品分类");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the view binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void typeTopListener(String topTitle) {
        // Example: with the category child showing and 品牌 chosen for the first time, the
        // transaction hides categoryFragment and adds a new GoodsBrandFragment; choosing 分类 later
        // hides both and shows the category child again.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Hiding everything first leaves at most one known child visible after commit; an
        // unmatched title, or 分类 while categoryFragment is null, leaves no child shown.
        hideFragment(transaction);

        if ("分类".equals(topTitle)) {
            if (categoryFragment != null) {
                transaction.show(categoryFragment);
            }
        } else if ("品牌".equals(topTitle)) {
            if (brandFragment != null) {
                transaction.show(brandFragment);
            } else {
                // Created on first selection only and kept afterwards, so later switches to this
                // tab just show it.
                brandFragment = new GoodsBrandFragment();
                transaction.add(R.id.fragment_goods_content, brandFragment);
            }
        } else if ("商家".equals(topTitle)) {
            if (supplierFragment != null) {
                transaction.show(supplierFragment);
            } else {
                supplierFragment = new GoodsSupplierFragment();
                transaction.add(R.id.fragment_goods_content, supplierFragment);
            }
        }

        transaction.commit();
    }

    /**
     * 隐藏所有fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (categoryFragment != null)
            transaction.hide(categoryFragment);
        if (brandFragment != null)
            transaction.hide(brandFragment);
        if (supplierFragment != null)
            transaction.hide(supplierFragment);
    }

    @OnClick({R.id.title_search_rl})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_search_rl:
                // Logs the search event with the analytics agent before opening ProSearchActivity.
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");
                startActivity(new Intent(getActivity(), ProSearchActivity.class), false);
                break;
        }
    }

}
