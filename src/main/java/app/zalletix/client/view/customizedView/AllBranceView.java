/*
 * Builds a page module that shows a brand's branch stores. createView inflates the layout and
 * binds its views. It must run before setData or bindData, which use those views. bindData sets
 * the header title and icon and shows either one large picture or a horizontal row of store cards.
 * It adds one card per store, and tapping a card opens that store's detail page. Clicking the
 * header opens the full store list. destoryView releases the bound views.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15860.view.found.MoreSubbranchActivity;
import app.zalletix.a15860.view.found.SubbranchInfoActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.DistanceFormatter;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.LogUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 分店组件
 */
public class AllBranceView implements ICustomPageView {
    private Context context;
    private LayoutInflater inflater;
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.container_ll)
    LinearLayout mContainerLl;
    @Bind(R.id.multitude_pic_hsv)
    HorizontalScrollView mMultitudePicHsv;
    @Bind(R.id.pic_iv)
    ImageView mPicIv;
    /**
     * The last bean passed to bindData.
     */
    private BrandStoreBean brandStore;

    private View rootView;

    public AllBranceView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The root view is inflated once and reused on later calls, but it is bound again on every
     * call.
     */
    @Override
    public View createView() {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_custom_page_all_branch, null);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setData(Object data) {
        // Any object that is not a BrandStoreBean throws ClassCastException here.
        bindData((BrandStoreBean) data);
    }

    public void bindData(BrandStoreBean brandStore) {
        LogUtil.error("---BrandStoreBean---"+brandStore.toString());
        this.brandStore = brandStore;
        // Clears the cards from an earlier call, so binding again does not append duplicates.
        mContainerLl.removeAllViews();
        // An empty title or icon leaves the header as it was, which may show values from an
        // earlier bind.
        if (!StringUtils2.isEmpty(brandStore.getModularTitle())) {
            mModuleTitleTv.setText(brandStore.getModularTitle());
        }
        if (!StringUtils2.isEmpty(brandStore.getModularIcon())) {
            ImageLoader.getInstance().displayImage(brandStore.getModularIcon(), mModuleIconIv);
        }

        // Two or more stores show the scrolling row. One store or none shows the single picture,
        // which loads only if the first entry has a banner URL, requested through getSizedUrl at
        // size 500.
        if (!CollectionUtils.isEmpty(brandStore.getModularDataList()) && brandStore.getModularDataList().size() > 1) {
            mMultitudePicHsv.setVisibility(View.VISIBLE);
            mPicIv.setVisibility(View.GONE);
        } else {
            mPicIv.setVisibility(View.VISIBLE);
            mMultitudePicHsv.setVisibility(View.GONE);
            if (!CollectionUtils.isEmpty(brandStore.getModularDataList())
                    && !StringUtils2.isEmpty(brandStore.getModularDataList().get(0).getBannerUrl())) {
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(this.context, brandStore.getModularDataList().get(0).getBannerUrl(), 500), mPicIv);
            }
        }


        // This loop calls getModularDataList().size() only when the list is not null.
        for (int i = 0; brandStore.getModularDataList() != null && i < brandStore.getModularDataList().size(); i++) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.item_found_all_store, null);
            BrandStoreBean.BrandStoreModular model = brandStore.getModularDataList().get(i);
            TextView storeNameTv = (TextView) ButterKnife.findById(layout, R.id.store_name_tv);
            TextView storeDistanceTv = (TextView) ButterKnife.findById(layout, R.id.store_distance_tv);
            ImageView storeImageTv = (ImageView) ButterKnife.findById(layout, R.id.store_image_tv);


            // Copies the store's fields into a new SubbranchInfoBean for the detail screen.
            // Latitude and longitude become strings through string concatenation.
            final SubbranchInfoBean subbranchInfo = new SubbranchInfoBean();
            subbranchInfo.setStoreId(model.getStoreId());
            subbranchInfo.setCity(model.getCity());
            subbranchInfo.setAddress(model.getAddress());
            subbranchInfo.setTmallShopId(model.getTmallShopId());
            subbranchInfo.setBannerUrl(model.getBannerUrl());
            subbranchInfo.setDistance(model.getDistance());
            subbranchInfo.setMobilePhone(model.getTelephone());
            subbranchInfo.setLat(model.getLat() + "");
            subbranchInfo.setLng(model.getLng() + "");
            subbranchInfo.setStoreName(model.getStoreName());
            storeImageTv.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, SubbranchInfoActivity.class);
                    // The detail activity reads the bean under the key "subbranchInfo".
                    intent.putExtra("subbranchInfo", subbranchInfo);
                    context.startActivity(intent);

                }
            });
            if (!StringUtils2.isEmpty(model.getStoreName())) {
                storeNameTv.setText(model.getStoreName());
            }

            if (!StringUtils2.isEmpty(model.getDistance() + "")) {

                storeDistanceTv.setText(DistanceFormatter.format(NumberUtils.toDouble(model.getDistance())));
            }

            if (!StringUtils2.isEmpty(model.getBannerUrl())) {

                ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(this.context, model.getBannerUrl(), 500),storeImageTv);

            }


            // Each card is 250 by 150 dp. The margins are raw pixels: 10 left and right, 20 top
            // and bottom.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 250.0F), DensityUtils.dip2px(context, 150.0F));
            params.setMargins(10, 20, 10, 20);
            layout.setLayoutParams(params);
            mContainerLl.addView(layout);


        }

        bindHeadClick();
    }

    /**
     * Parameters are ignored by this module.
     */
    @Override
    public void setParams(Map params) {

    }
    private void bindHeadClick() {
        // throttleFirst passes the first click and drops any further clicks within the next
        // second, so a double tap opens the list only once.
        rx.Observable<Void> subscribe = RxView.clicks(mModuleHeadRl).throttleFirst(1, TimeUnit.SECONDS);
        // Delivered on the main thread, because the handler starts an activity.
        subscribe.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Void aVoid) {
                        startMoreSubbranch(aVoid);
                    }
                });

    }
    private void startMoreSubbranch(Void aVoid) {
        Intent intent = new Intent(context, MoreSubbranchActivity.class);
        ((BaseActivity)context).startActivity(intent,false);
    }

    /**
     * Clears the bound view fields through the generated ViewBinder. bindData must not run again
     * until createView has bound the views anew.
     */
    @Override
    public void destoryView() {
        ButterKnife.unbind(this);
    }


}
