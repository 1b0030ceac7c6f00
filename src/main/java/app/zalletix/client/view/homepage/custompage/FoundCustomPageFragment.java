/*
 * Shows a discovery page built like the home custom page, but with its own inner PagerAdapter that
 * creates one FoundFragment per TabListBean from the bean's template id. onCreateView binds the
 * views and links the ViewPager to the TabLayout. It always requests data through
 * CustomPagePresenter.getFoundData with page type 1, then sets a fixed header title and hides both
 * header icons. The presenter answers through getDataSuccess or getDataError, and both replace the
 * adapter's list. Success also sizes the tab strip, keeps all pages created, and swaps tabs that
 * have picture URLs for image views.
 */
package app.zalletix.client.view.homepage.custompage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.custompage.TabListBean;
import app.zalletix.client.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15860.model.modelWork.page.CustomPageModel;
import app.zalletix.a15860.presenter.homepage.CustomPagePresenter;
import app.zalletix.a15860.view.found.FoundFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FoundCustomPageFragment extends BaseFragment implements CustomPageContract.View {

    public static final String PAGE = "page";
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    /**
     * This value is sent to getFoundData as the page type, and nothing in the fragment changes it.
     */
    private int pageType = 1;
    private CustomPageContract.Presenter mPresenter;

    @Bind(R.id.home_header_title_tv)
    TextView homeHeaderTitleTv;
    @Bind(R.id.home_header_left_iv)
    ImageView leftIv;
    @Bind(R.id.home_header_right_iv)
    ImageView rightIv;
    @Bind(R.id.headlayout)
    View mHeadlayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.custom_frag, container, false);
        // The bound header fields are used below, in the visibility call and in initTitle, so
        // binding must come first.
        ButterKnife.bind(this, rootView);
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), getActivity());
        mPresenter = new CustomPagePresenter(this, new CustomPageModel());

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) rootView.findViewById(R.id.sliding_tabs);
        // Links tabs to adapter pages, so each setData call rebuilds the tabs to match the list.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);




            // There is no cache check here, so each view creation sends a fresh request.
            rootView.findViewById(R.id.custom_default_title).setVisibility(View.GONE);
            mHeadlayout.setVisibility(View.VISIBLE);
            mPresenter.getFoundData(AppSession.session.getCustomerId(),pageType);
        initTitle();

        return rootView;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void getDataSuccess(TemplateTabListBean pageDataBean) {
        pagerAdapter.setData(pageDataBean.getTemplateTabList());

        // One tab hides the strip, two to four use fixed tabs, and more than four scroll. An empty
        // list shows an empty fixed strip.
        if (pageDataBean.getTemplateTabList().size() == 1){
            tabLayout.setVisibility(View.GONE);
        }else {
            tabLayout.setVisibility(View.VISIBLE);
            if (pageDataBean.getTemplateTabList().size() > 4) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }else{
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        }
        // Here the limit is set after the adapter update. For 3 tabs the limit is 2, so every page
        // stays created.
        viewPager.setOffscreenPageLimit(pageDataBean.getTemplateTabList().size()-1);
        // Tab i already exists for list entry i after setData. Only entries with a non-empty
        // picture URL get a custom image view.
        for (int i = 0; i < pagerAdapter.getList().size(); i++) {
            if (!StringUtils2.isEmpty(pagerAdapter.getList().get(i).getTabPicUrl())) {
                final TabListBean tabBean =  pagerAdapter.getList().get(i);
                final ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.dip2px(getContext(), NumberUtils.toInt(tabBean.getPicWidth())),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParams);
                // The picture is requested again on each layout change of the view.
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ImageLoader.getInstance().displayImage(tabBean.getTabPicUrl(), imageView);
                    }
                });
                tabLayout.getTabAt(i).setCustomView(imageView);
            }
        }
    }

    @Override
    public void getDataError() {
         // Falls back to one placeholder page with template id 0 and no visible tabs.
         addSingleTab(0);
    }


    @Override
    public BaseActivity getAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void setPresenter(CustomPageContract.Presenter presenter) {

    }

    /**
     * list stays null until setData runs, and getCount then reports 0, so the pager asks for no
     * items or titles before data arrives.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        private List<TabListBean> list;
        private int pageType;

        public List<TabListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list reference without copying it, then notifies the pager, which
         * also makes the linked TabLayout rebuild its tabs.
         */
        public void setData(@NonNull List<TabListBean> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }

        public PagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls this only when no fragment exists yet for the position. A
            // new template id at an already created position therefore does not produce a new
            // FoundFragment.
            return FoundFragment.newInstance(list.get(position).getTemplateId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getTabName();
        }
    }


    /**
     * Builds one placeholder tab with an empty name and template id "0", and hides the strip.
     */
    private void addSingleTab(int templateId){
        List<TabListBean> list = new ArrayList<>();
        TabListBean tabListBean = new TabListBean();
        tabListBean.setTabName("");
        tabListBean.setTemplateId(String.valueOf(templateId));
        list.add(tabListBean);
        pagerAdapter.setData(list);
        tabLayout.setVisibility(View.GONE);
    }

    private void initTitle() {
        homeHeaderTitleTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        // The title is a fixed string, not session data. Both header icons are hidden, since this
        // page's binder attaches no click handlers to them.
        homeHeaderTitleTv.setText("发现");
        leftIv.setVisibility(View.GONE);
        rightIv.setVisibility(View.GONE);
    }
}
