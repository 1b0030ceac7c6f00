/*
 * Shows a tabbed page: a ViewPager driven by CustomFragmentPagerAdapter, with a TabLayout whose
 * tabs come from a TemplateTabListBean. onCreateView builds the adapter and a CustomPagePresenter.
 * For page type 0 with cached homepage JSON in AppCache, it parses that cache and passes it
 * straight to getDataSuccess; otherwise it asks the presenter for data. The presenter answers
 * through getDataSuccess or getDataError, and both replace the adapter's list. Success also sizes
 * the tab strip and swaps tabs that have picture URLs for image views. The header's left and right
 * icons go through onClick to product search or a scanner screen.
 */
package app.zalletix.client.view.homepage.custompage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.custompage.TabListBean;
import app.zalletix.client.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15860.model.modelWork.page.CustomPageModel;
import app.zalletix.a15860.presenter.homepage.CustomPagePresenter;
import app.zalletix.client.utils.AppCache;
import app.zalletix.a15860.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CustomPageFragment extends BaseFragment implements CustomPageContract.View {
    public static final String PAGE = "page";
    /**
     * No code in this class assigns pageType after this initializer, so onCreateView takes the
     * branch for page type 0.
     */
    private int pageType = 0;
    private ViewPager viewPager;
    private CustomFragmentPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private CustomPageContract.Presenter mPresenter;
    @Bind(R.id.home_header_title_tv)
    TextView homeHeaderTitleTv;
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
        // Binding has to come before any use of mHeadlayout or homeHeaderTitleTv below, because
        // those fields stay null until then.
        ButterKnife.bind(this, rootView);
        pagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager(), getActivity());
        mPresenter = new CustomPagePresenter(this, new CustomPageModel());

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) rootView.findViewById(R.id.sliding_tabs);
        // setupWithViewPager builds one tab per adapter page and rebuilds the tabs when the
        // adapter is notified, so getDataSuccess can pair tab i with list entry i.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


        if (pageType==0){
            rootView.findViewById(R.id.custom_default_title).setVisibility(View.GONE);
            initTitle();
            mHeadlayout.setVisibility(View.VISIBLE);
            //门店主页请求处理

            if (StringUtils2.isEmpty(AppCache.getHomepageData(getAct()))){
                mPresenter.getHomeData(AppSession.session.getCustomerId(),pageType);
            }else {
               Gson mgson=new Gson();
                getDataSuccess(mgson.fromJson(AppCache.getHomepageData(getAct()),TemplateTabListBean.class));
            }

        }else {
            mHeadlayout.setVisibility(View.GONE);
            mPresenter.getHomeData(AppSession.session.getCustomerId(), pageType);
        }
        return rootView;
    }

    @OnClick({R.id.home_header_left_iv, R.id.home_header_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_header_left_iv:
                MobclickAgent.onEvent(getActivity(), "storeSearchEvent");
                PageNavigator.openProSearch(getActivity(), "");
                break;
            case R.id.home_header_right_iv:
                startActivity(new Intent(getActivity(), ScannerCameraActivity.class), false);
                break;
        }
    }

    @Override
    public BaseActivity getAct() {
        return (BaseActivity) getActivity();
    }


    @Override
    public void getDataSuccess(final TemplateTabListBean pageDataBean) {
        // Keeps every other page created, so 5 tabs give a limit of 4. An empty list gives -1,
        // which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(pageDataBean.getTemplateTabList().size()-1);
       pagerAdapter.setData(pageDataBean.getTemplateTabList());

        // One tab hides the strip, two to four use fixed tabs, and five or more scroll. An empty
        // list falls to the else branch and leaves a visible, empty strip.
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

        // Runs after setData, so tab i already exists for each list entry i. Entries without a
        // picture URL keep their default tab view.
        for (int i = 0; i < pagerAdapter.getList().size(); i++) {
            if (!StringUtils2.isEmpty(pagerAdapter.getList().get(i).getTabPicUrl())) {
               final TabListBean tabBean =  pagerAdapter.getList().get(i);
                final ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // picWidth is parsed to an int with NumberUtils and converted by
                // DensityUtils.dip2px to set the width, while the height fills the tab.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.dip2px(getContext(),NumberUtils.toInt(tabBean.getPicWidth())),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParams);
                // The image is requested on every layout change of this view, not just once, so
                // each re-layout calls displayImage again.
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
      // On failure the pager still gets one page: a placeholder tab with template id 0, with the
      // strip hidden.
      addSingleTab(0);
    }

    @Override
    public void setPresenter(CustomPageContract.Presenter presenter) {

    }

    /**
     * Builds a one-entry list with an empty tab name and the id as a string, so 0 becomes "0".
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
        // The business name is shown only for a logged-in session with a non-empty name. Otherwise
        // the layout's own title text stays.
        if (AppSession.isLogin() && !StringUtils2.isEmpty(AppSession.session.getGuideBean().getBusinessName())) {
            homeHeaderTitleTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            homeHeaderTitleTv.setText(AppSession.session.getGuideBean().getBusinessName());
        }
    }
}
