/*
 * Shows one branch store: a header with a banner pager, name, address, phone chips, an optional
 * quick-delivery entry and a store note, above a paged list of sale events. The branch arrives as
 * a serialized intent extra read during initView. onDataPrepare asks SubbranchInfoPresenter for
 * one page, using that branch, the session customer id and the customer's coordinates.
 * showSubbranchInfoData fills the header and passes the events and total to the base list through
 * executeOnLoadDataSuccess. Header taps open the map page, the quick-delivery page or a call
 * dialog, and the share button builds a store link from AppSession.
 */
package app.zalletix.a15860.view.found;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.found.NewSubbranchInfoBean;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;
import app.zalletix.a15860.presenter.found.SubbranchInfoContract;
import app.zalletix.a15860.presenter.found.SubbranchInfoPresenter;
import app.zalletix.a15860.view.customView.CallConfirmDialog;
import app.zalletix.a15860.view.product.productArea.speedinesss.SpeedinessActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.tmall.ultraviewpager.UltraViewPager;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.view.ShareListener;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The list base class supplies the paging state (getIndexPage, getPageSize, getModels,
 * getTotalCount); this class adds the header, the request and the row views.
 */
public class SubbranchInfoActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener, SubbranchInfoContract.View {

    @Bind(R.id.iv_share)
    ImageView mRightBtn;

    /**
     * Branch passed in the intent; its store id and city go into each request, its store id into
     * the share link, and its banner URL into the pager.
     */
    private SubbranchInfoBean subbranchInfoBean;

    private PagerAdapter mPagerAdapter;

    /**
     * Banner URLs for the pager, filled once in initView with at most one entry.
     */
    private List<String> mPicList = new ArrayList<String>();

    private SubbranchInfoContract.Presenter mPresenter;

    private TextView mSubbranchNameTv,mSubbranchAddressTv,mFastSendTv,mStoreExplainTv;

    private LinearLayout mAddressLl,mCallLl,mStoreExplainLl;

    private RecyclerView mSubbranchPhoneRv;

    private MyAdapter adapter;

    /**
     * Last response given to showSubbranchInfoData; the address click reads its store model.
     */
    private NewSubbranchInfoBean mNewSubbranchInfoBean;

    private UltraViewPager mUltraViewPager;

    private CallConfirmDialog confirmDialog;

    /**
     * Date-only pattern: parse reads the leading date and ignores any trailing time text, so an
     * end time with a time part resolves to midnight of that day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * When true, the quick-delivery entry stays hidden whatever the response says.
     */
    private boolean mIsFromFastSendPage = false;

    /**
     * Click subscription on mFastSendTv, replaced on every data load.
     */
    private Subscription mFastSendSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity inflates the list layout together with the default title bar layout.
        super.onCreate(savedInstanceState, R.layout.activity_simple_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Must come before initTitle, which uses the bound mRightBtn.
        ButterKnife.bind(this);
        mPresenter = new SubbranchInfoPresenter(this);
        initTitle();
        // Fills subbranchInfoBean, which the banner check below reads.
        initExtra();
        View mHead = LayoutInflater.from(this).inflate(R.layout.head_subbranch_info, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(mHead);
        setShowHeadViewOrFootView(true);
        initAdapter();
        // The pager therefore has zero pages or one page.
        if(!StringUtils2.isEmpty(subbranchInfoBean.getBannerUrl())){
            mPicList.add(subbranchInfoBean.getBannerUrl());
        }
        mUltraViewPager = ButterKnife.findById(mHead, R.id.ultra_view_pager);
        mUltraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // getCount reads mPicList each time it is called, so the adapter sees the URL added above.
        mPagerAdapter = new UltraPagerAdapter();
        mUltraViewPager.setAdapter(mPagerAdapter);
        mAddressLl = ButterKnife.findById(mHead,R.id.address_ll);
        mCallLl = ButterKnife.findById(mHead,R.id.call_ll);
        mSubbranchPhoneRv = ButterKnife.findById(mHead,R.id.subbranch_phone_rv);
        mSubbranchNameTv = ButterKnife.findById(mHead,R.id.subbranch_name_tv);
        mSubbranchAddressTv = ButterKnife.findById(mHead,R.id.subbranch_address_tv);
        mFastSendTv = ButterKnife.findById(mHead,R.id.fast_send_tv);
        mStoreExplainLl = ButterKnife.findById(mHead,R.id.store_explain_ll);
        mStoreExplainTv = ButterKnife.findById(mHead,R.id.store_explain_tv);
        pullToRefreshAdapterViewBase.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: a tap at position 5 opens model 3; positions 0 and 1, or any past the
                // last model, do nothing.
                int itemPositon = position - 2;//多了个HeadView
                if (itemPositon >= 0 && itemPositon <= getModels().size() - 1){
                    NewSubbranchInfoBean.ItemWikipediaModel itemWikipediaModel = (NewSubbranchInfoBean.ItemWikipediaModel) getModels().get(itemPositon);
                    if (itemWikipediaModel != null){
                        PageNavigator.openWebUrl(SubbranchInfoActivity.this,itemWikipediaModel.getItemWikipediaId()+"");
                    }
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSubbranchPhoneRv.setLayoutManager(layoutManager);
        adapter = new MyAdapter(R.layout.item_subbranch_phone);
        mSubbranchPhoneRv.setAdapter(adapter);
        mSubbranchPhoneRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 10 dp gap to the right of every phone chip.
                outRect.right = DensityUtils.dip2px(view.getContext(),10);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The adapter data is the phone list set in showSubbranchInfoData, so index i is
                // the tapped number.
                String phone = (String) baseQuickAdapter.getData().get(i);
                if (!StringUtils2.isEmpty(phone)){
                    callSubbranch(phone);
                }
            }
        });

        // Runs last because it subscribes to mAddressLl, which is looked up above.
        bindEvent();
    }

    private void bindEvent() {
        RxView.clicks(mRightBtn)
                .throttleFirst(1, TimeUnit.SECONDS)//一秒钟之内只处理第一个事件，防止重复提交
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareToThirdpart();
                    }
                });
        RxView.clicks(mAddressLl)
                .throttleFirst(1, TimeUnit.SECONDS)//一秒钟之内只处理第一个事件，防止重复提交
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A fresh bean carries only latitude, longitude, name and address to the
                        // map page.
                        SubbranchInfoBean bean = new SubbranchInfoBean();
                        // mNewSubbranchInfoBean is set only by showSubbranchInfoData, so it is
                        // null before the first load. When there is no store model, the map page
                        // receives an empty bean.
                        if (mNewSubbranchInfoBean != null && mNewSubbranchInfoBean.getTmallShopStoreModel()!=null){
                            bean.setLat(mNewSubbranchInfoBean.getTmallShopStoreModel().getLat());
                            bean.setLng(mNewSubbranchInfoBean.getTmallShopStoreModel().getLng());
                            bean.setStoreName(mNewSubbranchInfoBean.getTmallShopStoreModel().getStoreName());
                            bean.setAddress(mNewSubbranchInfoBean.getTmallShopStoreModel().getAddress());
                        }
                        Intent mIntent = new Intent();
                        mIntent.putExtra("detail_subbranch_info", bean);
                        // 设置内容界面跳转
                        mIntent.setClass(SubbranchInfoActivity.this, SubbranchMapActivity.class);
                        startActivity(mIntent, false);
                    }
                });
    }

    /**
     * 分享到第三方
     */
    private void shareToThirdpart() {

        // The lines below dereference getGuideBean, so the session is rebuilt first when it or its
        // guide is missing.
        if(AppSession.session==null || AppSession.session.getGuideBean()==null){
            AppSession.initSession(this);
        }

        String shopIconUrl = AppSession.getShareImageUrl();

        String shopName = AppSession.session.getGuideBean().getStoreName();
        // Link shape: H5 base plus
        // "/storeDetail?storeId=<store>&guideId=<guider>&shareAgentId=<customer>", to which
        // appendShareParams adds its own parameters.
        String url = AppSession.getH5Url() + "/storeDetail?storeId=" + subbranchInfoBean.getStoreId() + "&guideId="
                + AppSession.session.getGuideBean().getGuiderId() + "&shareAgentId=" + AppSession.session.getCustomerId();
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(shopName);
        shareContent.setContent("这个门店值得一逛");
        shareContent.setImageUrl(shopIconUrl);
        shareContent.setUrl(AgentUrlHelper.appendShareParams(url));
        //设置分享渠道
        Platform[] platforms = ShareHelper.getPlatforms(shareContent);
        ShareListener shareListener = new ShareListener(this);
        ShareManager.getInstance().share(this, shareContent, platforms, shareListener, null);
    }

    private void initTitle() {
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText("分店详情");
        tv.setTextSize(20);
        ((ImageButton) findViewById(R.id.ibt_back)).setOnClickListener(this);
        mRightBtn.setImageResource(R.drawable.ic_share);
        mRightBtn.setVisibility(View.VISIBLE);
    }

    private void initExtra() {
        Intent mIntent = getIntent();
        subbranchInfoBean = (SubbranchInfoBean) mIntent.getSerializableExtra("subbranchInfo");
        mIsFromFastSendPage = mIntent.getBooleanExtra("isFromFastSendPage", false);
    }


    @Override
    protected void onDataPrepare(boolean isRefresh) {
        // Every argument is passed as a string: ids and page numbers through concatenation, and
        // the customer's longitude before latitude.
        mPresenter.getStoreSaleInfoList(AppSession.session.getCustomerId()+"",
                subbranchInfoBean.getStoreId(),
                getIndexPage() + "",
                getPageSize() + "",
                App.getContext().customerLng + "",
                App.getContext().customerLat + "",
                subbranchInfoBean.getCity());
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
        // With no results at all, the list footer is hidden.
        if (getTotalCount() <= 0){
            setFooterVisible(View.GONE);
        }
    }

    @Override
    public View onGetView(int i, View view, ViewGroup viewGroup) {
        // A recycled row keeps its inflated layout; only a null view is inflated anew.
        if (view == null){
            view = LayoutInflater.from(this).inflate(R.layout.item_subbranch_sale_info,null);
        }
        TextView mSubbranchSalesTv = ViewHelper.findView(view,R.id.subbranch_sales_title);
        TextView mSubbranchSalesTimeTv = ViewHelper.findView(view,R.id.subbranch_date);
        TextView mSubbranchSalesStatusTv = ViewHelper.findView(view,R.id.subbranch_sales_status);
        ImageView mSubbranchSaleImage = ViewHelper.findView(view,R.id.iv_sale_image);

        // Here i indexes the models directly; the header offset applies only to click positions.
        NewSubbranchInfoBean.ItemWikipediaModel itemWikipediaModel = (NewSubbranchInfoBean.ItemWikipediaModel) getModels().get(i);
        Date endDate ;
        if(!StringUtils2.isEmpty(itemWikipediaModel.getItemWikipediaTitle())){
            mSubbranchSalesTv.setText(itemWikipediaModel.getItemWikipediaTitle());
        }
        String mStartTime = itemWikipediaModel.getStartTime();
        String mEndTime = itemWikipediaModel.getEndTime();
        if(!StringUtils2.isEmpty(itemWikipediaModel.getItemWikipediaUrl())){
            ImageLoader.getInstance().displayImage(itemWikipediaModel.getItemWikipediaUrl(), mSubbranchSaleImage);
        }
        if (!StringUtils2.isEmpty(mStartTime) && !StringUtils2.isEmpty(mEndTime)){
            // Keeps the text before the first space in each value, so start and end times that
            // carry a time part show only their day part.
            mSubbranchSalesTimeTv.setText(mStartTime.split(" ")[0]+" 至 "+mEndTime.split(" ")[0]);
        }
        try {
            // An item with no end time gets a null end date; only ParseException is caught.
            endDate = mEndTime == null ? null : sdf.parse(mEndTime.trim());
        } catch (ParseException e) {
            e.printStackTrace();
            endDate = null;
        }
        Date now = new Date();
        // An end date strictly after now shows the in-progress label; an unparsable, missing or
        // past end date shows the ended label.
        if (endDate!=null && endDate.getTime() > now.getTime()){//当前时间小于结束时间即 当前未结束
            mSubbranchSalesStatusTv.setText("活动中");
        }else {
            mSubbranchSalesStatusTv.setText("已结束");
        }
        return view;
    }

    public class UltraPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // CollectionUtils.isEmpty covers a null list as well as an empty one.
            return CollectionUtils.isEmpty(mPicList) ? 0 : mPicList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new full-width ImageView that crops the image to fill the width.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(mPicList.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added.
            container.removeView((ImageView) object);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    private void callSubbranch(final String phone){
        // One dialog is created lazily and reused for every number.
        if (confirmDialog == null){
            confirmDialog = new CallConfirmDialog(this);
        }
        // The title and both listeners are set again on each call, so every button acts on the
        // number tapped last.
        confirmDialog.setCustomTitle("是否拨打"+phone);
        confirmDialog.show();
        confirmDialog.setKeepListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                // The call starts only after CALL_PHONE is granted; the dialog is dismissed
                // whether the permission is granted or denied.
                PermissionHelper.getInstance().request(SubbranchInfoActivity.this, new PermissionCallBack() {
                    @Override
                    public void onSuccess(String permissionName) {
                        startActivity(intent);
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onfail(String permissionName) {
                        confirmDialog.dismiss();
                    }
                },Manifest.permission.CALL_PHONE);
            }
        });
        // This button only closes the dialog and places no call.
        confirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page name must match the one in onPause so the start and end events pair up.
        StatService.onPageStart(this, "分店详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "分店详情");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs SubbranchInfoActivity$$ViewBinder.unbind, which clears mRightBtn.
        ButterKnife.unbind(this);
    }


    @Override
    public BaseActivity getAppContext() {
        // Gives the presenter this activity as its context.
        return this;
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(this,msg);
    }

    @Override
    public void showSubbranchInfoData(NewSubbranchInfoBean newSubbranchInfoBean) {
        // Saved first so the address click can use it even when the store model is null.
        mNewSubbranchInfoBean = newSubbranchInfoBean;
        if (newSubbranchInfoBean.getTmallShopStoreModel() != null){
            if(!StringUtils2.isEmpty(newSubbranchInfoBean.getTmallShopStoreModel().getStoreName())){
                mSubbranchNameTv.setText(newSubbranchInfoBean.getTmallShopStoreModel().getStoreName());
            }
            if(!StringUtils2.isEmpty(newSubbranchInfoBean.getTmallShopStoreModel().getAddress())){
                mSubbranchAddressTv.setText(newSubbranchInfoBean.getTmallShopStoreModel().getAddress());
            }
            // Replaces the phone chips with the store's mobile list.
            adapter.setNewData(newSubbranchInfoBean.getTmallShopStoreModel().getMobileList());
            // Hidden when opened from the quick-delivery page, or when the flag is empty or
            // anything other than "1"; for example, a flag of "1" with the page extra false shows
            // the entry.
            if (mIsFromFastSendPage || StringUtils2.isEmpty(newSubbranchInfoBean.getIsShowQuickDelivery()) || !newSubbranchInfoBean.getIsShowQuickDelivery().equals("1")){
                mFastSendTv.setVisibility(View.GONE);
            }else {
                mFastSendTv.setVisibility(View.VISIBLE);
            }
            // A non-blank alias gives "<alias>专区"; otherwise a non-empty title gives the fixed
            // label; with neither, the view keeps its current text.
            if(!StringUtils2.isBlank(newSubbranchInfoBean.getQuickDeliveryAlias())){
                mFastSendTv.setText(newSubbranchInfoBean.getQuickDeliveryAlias()+"专区");
            }else if (!StringUtils2.isEmpty(newSubbranchInfoBean.getQuickDeliveryTitle())){
                mFastSendTv.setText("快速送专区");
            }

            if (!CollectionUtils.isEmpty(newSubbranchInfoBean.getTmallShopStoreModel().getMobileList())){
            }
            // The previous click subscription is released each time data arrives, so one tap
            // opens SpeedinessActivity only once.
            if (mFastSendSubscription != null) {
                mFastSendSubscription.unsubscribe();
            }
            // Throttled to the first tap in each second and observed on the main thread before
            // opening SpeedinessActivity.
            mFastSendSubscription = RxView.clicks(mFastSendTv)
                    .throttleFirst(1, TimeUnit.SECONDS)//一秒钟之内只处理第一个事件，防止重复提交
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            SubbranchInfoActivity.this.startActivity(new Intent(SubbranchInfoActivity.this,SpeedinessActivity.class));
                        }
                    });
        }
        // The note row shows only when a store model exists and its note is non-empty; otherwise
        // it is hidden.
        if (newSubbranchInfoBean.getTmallShopStoreModel() != null && StringUtils2.isNotEmpty(newSubbranchInfoBean.getTmallShopStoreModel().getStoreExplain())){
            mStoreExplainLl.setVisibility(View.VISIBLE);
            mStoreExplainTv.setText(newSubbranchInfoBean.getTmallShopStoreModel().getStoreExplain());
        }else{
            mStoreExplainLl.setVisibility(View.GONE);
        }
        // The total arrives as a string and is converted with NumberUtils.toInt; isDrawDown is
        // passed through to the base list.
        executeOnLoadDataSuccess(newSubbranchInfoBean.getItemWikipediaModels(), NumberUtils.toInt(newSubbranchInfoBean.getTotal()), isDrawDown());
    }

    /**
     * Horizontal adapter for the phone chips; each item is a phone string.
     */
    public class MyAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

        public MyAdapter (@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Writes the number into the chip's phone_tv.
            helper.setText(R.id.phone_tv,item);
        }
    }

}
