/*
 * A screen of tabbed template pages: it reads a templateId and an optional linkValues from the
 * starting Intent and asks the presenter for the tab list of that template. On success,
 * getDataSuccess fills the pager adapter, sets the title and tab visibility, jumps to the tab
 * whose templateId equals linkValues, and swaps in image tabs where a picture URL is given. The
 * selected page index is tracked so the share button can build a link for the visible tab.
 * initView must run before initData, because initData uses the presenter and templateId that
 * initView sets.
 */
package app.zalletix.client.view.homepage.custompage;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.client.model.javabean.custompage.TabListBean;
import app.zalletix.client.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15860.model.modelWork.page.CustomPageModel;
import app.zalletix.a15860.presenter.homepage.CustomPagePresenter;
import app.zalletix.client.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;

public class CustomPageActivity extends RealBaseActivity implements CustomPageContract.View {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private CustomPageContract.Presenter mPresenter;
    public static final String PAGE = "page";
    private String mTemplateId;
    /**
     * Passed to both the pager adapter and the presenter; being non-zero, it makes the adapter
     * build PageFragment pages.
     */
    private int mPageType = 2;
    @Bind(R.id.headlayout)
    View mHead;
    private CustomFragmentPagerAdapter pagerAdapter;
    /**
     * The templateId of the tab to open first, or empty to stay on the first tab.
     */
    String linkValues;
    TemplateTabListBean bean;
    /**
     * Updated by the page-change listener and read when sharing to pick the visible tab's
     * templateId.
     */
    private int mPageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class receives the layout resource directly, so there is no setContentView call
        // here.
        super.onCreate(savedInstanceState, R.layout.custom_frag, 0);
    }

    @Override
    public void initData() {
        super.initData();
        // Depends on mPresenter and mTemplateId, which are both set in initView.
        mPresenter.getTemplateTabData(AppSession.session.getCustomerId(), mTemplateId, mPageType);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding has to happen before any @Bind field, starting with mHead on the next line, is
        // touched.
        ButterKnife.bind(this);
        mHead.setVisibility(View.GONE);
        Intent intent = getIntent();
        mTemplateId = intent.getStringExtra("templateId");
        linkValues = intent.getStringExtra("linkValues");
        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setPageType(mPageType);
        // The presenter is created here, but setPresenter can replace it later.
        mPresenter = new CustomPagePresenter(this, new CustomPageModel());
        viewpager.setAdapter(pagerAdapter);
        // Tabs are built from the adapter's page titles and follow later notifyDataSetChanged
        // calls, so each tab index matches a list index.
        slidingTabs.setupWithViewPager(viewpager);
        slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setCurrentItem in getDataSuccess also reaches here when it changes the page,
                // keeping the share link in step with a linked tab.
                mPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataSuccess(TemplateTabListBean bean) {
        this.bean = bean;
        stopLoading();
        tvTitle.setText(bean.getTitle());
        // Keeps every page alive; for example, 5 tabs give a limit of 4. With one tab or none, the
        // value falls below 1 and ViewPager applies its default of 1.
        viewpager.setOffscreenPageLimit(bean.getTemplateTabList().size() - 1);
        pagerAdapter.setData(bean.getTemplateTabList());
        // Tabs are shown only with two or more pages; for example, 3 tabs are fixed-width and 4
        // tabs scroll.
        if (pagerAdapter.getCount() > 1) {
            slidingTabs.setVisibility(View.VISIBLE);
            if (bean.getTemplateTabList().size() > 3) {
                slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                slidingTabs.setTabMode(TabLayout.MODE_FIXED);
            }
        } else {
            slidingTabs.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(linkValues)) {
            // The loop does not stop at the first match, so if several tabs share the linked
            // templateId the last one is selected.
            for (int i = 0; i < this.bean.getTemplateTabList().size(); i++) {
                if (this.bean.getTemplateTabList().get(i).getTemplateId().equals(linkValues)) {
                    viewpager.setCurrentItem(i);
                }
            }
        }
        // Tabs with a picture show it as a custom view instead of the title
        for (int i = 0; i < pagerAdapter.getList().size(); i++) {
            if (!StringUtils2.isEmpty(pagerAdapter.getList().get(i).getTabPicUrl())) {
                final TabListBean tabListBean = pagerAdapter.getList().get(i);
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The width is the tab's picWidth converted from dp to pixels; the height fills
                // the tab.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dip2px(this, NumberUtils.toInt(tabListBean.getPicWidth())), ViewGroup.LayoutParams.MATCH_PARENT));
                // The image is loaded again after every layout change of the view, not just once.
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ImageLoader.getInstance().displayImage(tabListBean.getTabPicUrl(), imageView);
                    }
                });
                slidingTabs.getTabAt(i).setCustomView(imageView);
            }
        }
    }

    @Override
    public void getDataError() {
        // The share button stays visible if data from an earlier success is still held.
        if (bean == null) {
            ivShare.setVisibility(View.GONE);
        }
        stopLoading();
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    public void setPresenter(CustomPageContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @OnClick({R.id.iv_share, R.id.ibt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Without loaded data there is nothing to share, so the click does nothing.
                if (bean == null) {
                    break;
                }
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(bean.getShareTitle());
                shareContent.setContent(bean.getShareSubTitle());
                shareContent.setImageUrl(bean.getShareIconUrl());
                // Example: with mPageIndex 1, templateId is the second tab's id and
                // parentTemplateId is the id this screen was opened with; store ids and customer
                // id come from the current session.
                String str = AppSession.getH5Url() + "/home?tmallShopId=" + AppSession.session.getGuideBean().getBusinessId()
                        + "&storeId=" + AppSession.session.getGuideBean().getStoreId() + "&shareAgentId="
                        + AppSession.session.getCustomerId() + "&templateId=" + bean.getTemplateTabList().get(mPageIndex).getTemplateId() + "&parentTemplateId=" + mTemplateId;
                shareContent.setUrl(str);
                Log.e(TAG, "onViewClicked: " + str);
                // ShareHelper chooses the target platforms for this content, and ShareManager then
                // shows them for the share.
                Platform[] list = ShareHelper.getPlatforms(shareContent);
                ShareManager.getInstance().share(this, shareContent, list, null, null);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }
}
