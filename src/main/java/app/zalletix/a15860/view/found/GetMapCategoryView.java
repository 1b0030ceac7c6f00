/*
 * Builds a four-page category switcher over a ViewPager. Each page is a MapsFragment given the
 * same polygons, edit flag and address-click listener, and four radio buttons plus a sliding
 * indicator image mirror the selected page. A tab click only moves the pager; the page-change
 * listener then animates the indicator, recolors and checks the buttons, and asks the presenter to
 * search around the stored coordinates for that page's category. Search results come back through
 * showAddresses, which hands them to the current page's fragment. updateLocation stores new
 * coordinates and reruns the search with the last category, and release undoes the view binding.
 */
package app.zalletix.a15860.view.found;

import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.MapInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.Polygon;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GetMapCategoryView {


    private GetMapAddressesActivity activity;
    /**
     * Index i here must match page i and the tag set on the same button, because onPageSelected
     * walks this array by page position.
     */
    private final int[] tabIds = { R.id.tab_all_rb, R.id.tab_office_rb, R.id.tab_plot_rb, R.id.tab_school_rb };
    private ViewPager viewPager;// 页卡内容
    private MyPagerAdapter pagerAdapter;
    /**
     * Its length sets the page count; entries 1 to 3 become the search category, while page 0
     * always searches with an empty category.
     */
    private final String[] pageTitles = { "", "", "", "" };
    protected ImageView tabIndicator;
    private int tabWidth;// 直接定死好了，其实这个可以在布局中找到动态设置的
    private int indicatorOffset;// 偏移

    private static final String TAG = "GetMapCategoryView";
    /**
     * 当前页卡编号
     *
     */
    private int currentPage = 0;


    private List<Polygon> polygons;
    @Bind(R.id.tab_all_rb)
    RadioButton tabAllRb;
    @Bind(R.id.tab_office_rb)
    RadioButton tabOfficeRb;
    @Bind(R.id.tab_plot_rb)
    RadioButton tabPlotRb;
    @Bind(R.id.tab_school_rb)
    RadioButton tabSchoolRb;

    public GetMapCategoryView(GetMapAddressesActivity activity, MapInfoBean mapInfo, List<Polygon> polygons,
                              TextView addressTv, boolean clickEnable, MapAdapter.OnAddressClickListener onAddressClickListener) {
        // Binding must come before setupViews, which sets tags on the bound buttons, and the
        // fields below must be set before setupViews passes them to the fragments.
        ButterKnife.bind(this, activity);
        this.activity = activity;
        this.editable = clickEnable;
        this.mapInfo = mapInfo;
        this.polygons = polygons;
        addressClickListener = onAddressClickListener;
        setupViews();

        if (presenter == null) {
            // Built after the pager is in place; every searchAround call in this class goes
            // through this object.
            presenter = new AddressListPresenter(activity, this, mapInfo, polygons, addressTv);
        }
    }

    private void  setupViews(){
        allFragment = new MapsFragment();
        officeFragment = new MapsFragment();
        plotFragment = new MapsFragment();
        schoolFragment = new MapsFragment();
        allFragment.setData(polygons, editable, addressClickListener);
        officeFragment.setData(polygons, editable, addressClickListener);
        plotFragment.setData(polygons, editable, addressClickListener);
        schoolFragment.setData(polygons, editable, addressClickListener);
        // Insertion order defines page order, which must match tabIds and the button tags.
        fragments.add(allFragment);
        fragments.add(officeFragment);
        fragments.add(plotFragment);
        fragments.add(schoolFragment);

        viewPager = (ViewPager) activity.findViewById(R.id.my_income_pager);
        pagerAdapter = new MyPagerAdapter(activity.getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        // These tags are the page indices that onTabClick reads back with an int cast.
        tabAllRb.setTag(0);
        tabOfficeRb.setTag(1);
        tabPlotRb.setTag(2);
        tabSchoolRb.setTag(3);

        tabIndicator = (ImageView) activity.findViewById(R.id.tab_select);

        // Fixed indicator width in pixels; it feeds both the initial offset and the per-page step.
        tabWidth = 160;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer arithmetic, e.g. on a 1080 px wide screen: 1080 / 4 = 270, minus 160 is 110,
        // divided by 4 gives an offset of 27 px.
        indicatorOffset = ((dm.widthPixels / 4) - tabWidth) / 4;
        Matrix matrix = new Matrix();
        matrix.postTranslate(indicatorOffset, 0);
        tabIndicator.setImageMatrix(matrix);// 设置初始偏移量

        // Selected before the listener is attached, so no onPageSelected and no search run for the
        // initial page.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With four pages, a limit of 4 keeps every fragment alive when the user switches away.
        viewPager.setOffscreenPageLimit(4);
    }

    private List<MapsFragment> fragments = new ArrayList<MapsFragment>();
    private String category = "";
    private AddressListPresenter presenter;
    private boolean editable;
    private MapAdapter.OnAddressClickListener addressClickListener;
    private MapsFragment allFragment;
    private MapsFragment officeFragment;
    private MapsFragment plotFragment;
    private MapsFragment schoolFragment;
    private MapInfoBean mapInfo;
    private double latitude;
    private double longitude;


    /**
     * Maps a page index to a category and keeps it in the field so later updateLocation calls
     * reuse the same category.
     */
    private void loadCategory(int category){//0 1 2 3
        if (category==0){
            this.category = "";
        }else{
            this.category = pageTitles[category];
        }

        // Uses the coordinates last stored by updateLocation; before that call both are 0.0.
        presenter.searchAround(latitude,longitude, this.category);// 更新加载地址
    }

    public void showAddresses(List<MapInfoBean> list) {
        if(list!=null){
            // Results go to whichever page is current when they arrive.
            fragments.get(currentPage).onRefresh(list);
            LogUtil.debug(TAG,"listString size1="+list.size()+";--->"+list.get(0).toString());
        }
    }


    @OnClick({ R.id.tab_all_rb, R.id.tab_office_rb, R.id.tab_plot_rb, R.id.tab_school_rb })
    void onTabClick(View v) {
        // The tag is an Integer set in setupViews, unboxed here.
        int index = (int) v.getTag();
        // Only moves the pager; recoloring and searching follow from the page-change callback.
        viewPager.setCurrentItem(index);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 得到每个选项碎片
         *
         */
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment, so the adapter never creates new instances.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        /**
         * 每个选项的标题
         *
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];

        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Pixel distance between adjacent tab positions, computed once when setupViews creates the
         * listener after indicatorOffset is set; with the 1080 px example: 27 * 4 + 160 = 268.
         */
        private int one = indicatorOffset * 4 + tabWidth;// 页卡1 -> 页卡2 偏移量

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The start uses currentPage before it is overwritten, e.g. moving from page 0 to page
            // 2 slides from 0 to 536 px.
            Animation animation = new TranslateAnimation(one * currentPage, one * position, 0, 0);

            currentPage = position;

            // Keeps the indicator at its end position after the animation finishes.
            animation.setFillAfter(true);
            animation.setDuration(200);
            tabIndicator.startAnimation(animation);

            // when select page choose radio button

            for (int i = 0; i < tabIds.length; i++) {
                if (i == position) {
                    ((RadioButton) activity.findViewById(tabIds[i])).setTextColor(activity.getResources().getColor(R.color.main_color));
                    ((RadioButton) activity.findViewById(tabIds[i])).setChecked(true);
                } else {
                    ((RadioButton) activity.findViewById(tabIds[i])).setTextColor(Color.parseColor(""));
                    ((RadioButton) activity.findViewById(tabIds[i])).setChecked(false);
                }
            }

            // Every page change starts a new search for that page's category.
            loadCategory(position);
        }
    }

    public void updateLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // Reuses the category of the last selected page, or the empty category before any page
        // change.
        presenter.searchAround(latitude,longitude, category);// 更新加载地址
    }

    public void release() {
        // Clears the four radio-button fields through the generated binder.
        ButterKnife.unbind(this);
    }
}
