/*
 * Shows discount packages as ViewPager pages with one bottom bar, shared by all pages, for
 * choosing how many sets to buy. initData either builds a single-entry title list from a package
 * id in the intent or asks the presenter for an item's packages, and showTitleData then creates
 * one fragment per package. Each fragment reports its bottom state through setDiscountBottomBean,
 * keyed by page position. refreshBottom draws the current page's state, and onClick edits or
 * submits that state. A successful submit in goOrderCheck opens an H5 page built from the current
 * package.
 */
package app.zalletix.a15860.view.discountpackage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.client.model.javabean.discountpackage.DiscountPackageTitleBean;
import app.zalletix.a15860.presenter.discountpackage.DiscountPackageContract;
import app.zalletix.a15860.presenter.discountpackage.DiscountPackagePresenter;
import app.zalletix.client.view.RealBaseActivity;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠套餐：按商品（itemId）列出它的各个套餐，或只显示一个套餐（packageId），每个套餐一页
 * （DiscountPackageFragment）；底部选购买套数后提交购买，成功后去确认订单。
 */
public class DiscountPackageActivity extends RealBaseActivity implements DiscountPackageContract.ActivityView, View.OnClickListener {

    private DiscountPackageContract.Presenter mPresenter;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private TextView emptyTv;
    private View bottomLl;
    private TextView numTv;
    private ImageView reduceIv;
    private ImageView increaseIv;
    private Button buyBtn;

    /**
     * Runs in parallel with fragments: index i in both lists is the same package, and that index
     * is also the page position.
     */
    private List<DiscountPackageTitleBean.DiscountPackageTitle> packageList = new ArrayList<>();
    /**
     * Handed to the pager adapter and rebuilt whenever showTitleData receives a new list.
     */
    private List<DiscountPackageFragment> fragments = new ArrayList<>();
    /**
     * 每页套餐的底部状态（数量、上下限、所选 sku），由各页的 DiscountPackageFragment 报上来
     */
    private SparseArray<DiscountBottomBean> bottomBeans = new SparseArray<>();

    public DiscountPackageActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the base class's three-argument onCreate instead of being set
        // here.
        super.onCreate(savedInstanceState, R.layout.activity_discount_package, 0);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("优惠套餐");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.discount_package_vp);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.discount_package_tab_strip);
        emptyTv = (TextView) findViewById(R.id.discount_package_empty_tv);
        bottomLl = findViewById(R.id.discount_package_bottom_ll);
        numTv = (TextView) findViewById(R.id.discount_package_num_tv);
        reduceIv = (ImageView) findViewById(R.id.discount_package_reduce_iv);
        increaseIv = (ImageView) findViewById(R.id.discount_package_increase_iv);
        buyBtn = (Button) findViewById(R.id.discount_package_buy_btn);
        reduceIv.setOnClickListener(this);
        increaseIv.setOnClickListener(this);
        buyBtn.setOnClickListener(this);
        tabStrip.setCurrentTabTextColor(getResources().getColor(R.color.main_color));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.main_color));
        // Registered on the tab strip, which forwards the pager's page changes once setViewPager
        // has bound it.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The bottom bar is shared, so it is redrawn from the newly selected page's state;
                // if that page has not reported yet, refreshBottom leaves the old values showing.
                refreshBottom();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter = new DiscountPackagePresenter(this);
        // A non-empty package id in the intent wins, and the item-id request is then not made.
        String packageId = getIntent().getStringExtra(PageNavigator.PACKAGE_ID_KEY);
        if (!StringUtils2.isEmpty(packageId)) {
            // 只看一个套餐
            DiscountPackageTitleBean titleBean = new DiscountPackageTitleBean();
            // The inner class needs an outer instance, hence titleBean.new.
            DiscountPackageTitleBean.DiscountPackageTitle title = titleBean.new DiscountPackageTitle();
            title.setPackageId(packageId);
            // A fixed name is used because only an id arrives; the tab strip is hidden anyway for
            // a single page.
            title.setPackageName("优惠套餐");
            List<DiscountPackageTitleBean.DiscountPackageTitle> titles = new ArrayList<>();
            titles.add(title);
            titleBean.setPackageList(titles);
            // Takes the same path as a server result, so the pager is built the same way.
            showTitleData(titleBean);
        } else {
            // The customer id is turned into a string by concatenation, the store id comes from
            // the session's guide, and the item id comes from the intent; the presenter answers
            // through this view's contract methods.
            mPresenter.getItemPackageList(AppSession.session.getCustomerId() + "", AppSession.session.getGuideBean().getStoreId(), getIntent().getStringExtra("itemId"));
        }
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showEmptyView(String code, String msg) {
        // Pager, tabs and bottom bar are hidden together, so no stale page is left to buy from.
        stopLoading();
        viewPager.setVisibility(View.GONE);
        tabStrip.setVisibility(View.GONE);
        bottomLl.setVisibility(View.GONE);
        emptyTv.setVisibility(View.VISIBLE);
        // A null or empty message falls back to the default text.
        emptyTv.setText(StringUtils2.isEmpty(msg) ? "暂无套餐" : msg);
    }

    @Override
    public void showTitleData(DiscountPackageTitleBean discountPackageTitleBean) {
        stopLoading();
        // A null bean, a null list and an empty list all lead to the empty view.
        if (discountPackageTitleBean == null || discountPackageTitleBean.getPackageList() == null || discountPackageTitleBean.getPackageList().isEmpty()) {
            showEmptyView(null, null);
            return;
        }
        packageList = discountPackageTitleBean.getPackageList();
        // Fragments are rebuilt from scratch, each with its page index and package id.
        fragments.clear();
        for (int i = 0; i < packageList.size(); i++) {
            fragments.add(DiscountPackageFragment.newInstance(i, packageList.get(i).getPackageId()));
        }
        // A new adapter is set each time so the pager picks up the rebuilt list.
        viewPager.setAdapter(new PackagePagerAdapter(getSupportFragmentManager()));
        // Binding after the adapter is set lets the tab titles come from getPageTitle.
        tabStrip.setViewPager(viewPager);
        // 只有一个套餐时不显示标签
        tabStrip.setVisibility(packageList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 提交购买成功后去确认订单
     */
    @Override
    public void goOrderCheck(ApiResponse apiResponse) {
        // On failure the server message is toasted and the user stays on the page.
        if (apiResponse.isSuccess()) {
            // Reads the state of whichever page is current when the response arrives.
            DiscountBottomBean bottomBean = bottomBeans.get(viewPager.getCurrentItem());
            // Builds the query string, e.g. package P1, 2 sets and store S3 give
            // packageId=P1&packageNum=2&storeId=S3.
            PageNavigator.openH5Document(this, String.format("packageId=%s&packageNum=%s&storeId=%s",
                    packageList.get(viewPager.getCurrentItem()).getPackageId(), bottomBean.getCurrentNum(), AppSession.session.getGuideBean().getStoreId()));
        } else {
            toast(apiResponse.getMessage());
        }
    }

    /**
     * 第 position 页套餐的底部状态有变化
     */
    public void setDiscountBottomBean(int position, DiscountBottomBean discountBottomBean) {
        // States from pages that are off screen are kept and shown once their page is selected.
        bottomBeans.put(position, discountBottomBean);
        // Only the visible page may redraw the shared bar; otherwise an off-screen page would
        // overwrite it.
        if (position == viewPager.getCurrentItem()) {
            refreshBottom();
        }
    }

    /**
     * 当前套餐没有可买的商品时不能购买
     */
    public void setEmptyNotify(boolean isEmpty, String msg) {
        // Only the buy button is toggled; the quantity icons keep following refreshBottom.
        buyBtn.setEnabled(!isEmpty);
    }

    private void refreshBottom() {
        // Nothing is drawn until the current page has reported.
        DiscountBottomBean bottomBean = bottomBeans.get(viewPager.getCurrentItem());
        if (bottomBean == null) {
            return;
        }
        numTv.setText(String.valueOf(bottomBean.getCurrentNum()));
        // Example: current 1, min 1, max 3 greys out reduce and enables increase; if disIncrease
        // is set, increase stays greyed out whatever the max.
        boolean canReduce = bottomBean.getCurrentNum() > bottomBean.getMinNum();
        boolean canIncrease = !bottomBean.isDisIncrease() && bottomBean.getCurrentNum() < bottomBean.getMaxNum();
        // Only the icons change; the views stay clickable, and onClick checks the same limits
        // again.
        reduceIv.setImageResource(canReduce ? R.drawable.ic_jian_true : R.drawable.ic_jian_false);
        increaseIv.setImageResource(canIncrease ? R.drawable.ic_jia_true : R.drawable.ic_jia_false);
    }

    @Override
    public void onClick(View v) {
        // Back is handled before the state lookup, so it works even when no page has reported.
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
            return;
        }
        // The quantity and buy buttons do nothing until the current page has reported its state.
        DiscountBottomBean bottomBean = bottomBeans.get(viewPager.getCurrentItem());
        if (bottomBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.discount_package_reduce_iv:
                // At the minimum the click is ignored silently, matching the greyed icon.
                if (bottomBean.getCurrentNum() > bottomBean.getMinNum()) {
                    changeNum(bottomBean, bottomBean.getCurrentNum() - 1);
                }
                break;
            case R.id.discount_package_increase_iv:
                // A missing sku choice is reported before stock, so the user fixes that first.
                if (bottomBean.hasNoSelectedSku()) {
                    toast("请先选择商品规格");
                } else if (bottomBean.isDisIncrease() || bottomBean.getCurrentNum() >= bottomBean.getMaxNum()) {
                    toast("库存不足");
                } else {
                    changeNum(bottomBean, bottomBean.getCurrentNum() + 1);
                }
                break;
            case R.id.discount_package_buy_btn:
                // Buying checks only that a sku was chosen, not the stock.
                if (bottomBean.hasNoSelectedSku()) {
                    toast("请先选择商品规格");
                } else {
                    // 三个参数原样交给 EasySupportApi.submitBuyPackageItem(套餐id, 套数, 所选sku的json)
                    mPresenter.submitBuyPackageItem(packageList.get(viewPager.getCurrentItem()).getPackageId(),
                            String.valueOf(bottomBean.getCurrentNum()), bottomBean.getSkuJson());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 改套数后重取本页套餐，服务器按新套数算可买上限
     */
    private void changeNum(DiscountBottomBean bottomBean, int num) {
        // The stored bean is changed in place, so the SparseArray sees the new count without
        // another put.
        bottomBean.setCurrentNum(num);
        // The blocked-increase flag is cleared before the reload, so the server's next answer sets
        // it again.
        bottomBean.setDisIncrease(false);
        refreshBottom();
        // Reloads the current page's fragment so it can report new limits for the new count.
        fragments.get(viewPager.getCurrentItem()).loadData();
    }

    /**
     * Serves the prebuilt fragment list; FragmentPagerAdapter keeps created fragments in the
     * FragmentManager by position, so getItem is asked only for pages that do not exist yet.
     */
    private final class PackagePagerAdapter extends FragmentPagerAdapter {
        PackagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab text is the package name at the same index.
            return packageList.get(position).getPackageName();
        }
    }
}
