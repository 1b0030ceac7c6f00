/*
 * Turns a mixed list of store items and custom-page modules into list rows, choosing each row's
 * kind from the item's class and from the module's type and style codes. getItemViewType maps
 * those codes to the type constants. getView then stores the item in mStoreData or mCustomData and
 * runs a switch that inflates or reuses a row and fills it. Helper methods fill single goods cells
 * for the slide strip and the goods grid, and SingleCarouselAdapter supplies ViewPager pages for
 * carousel modules. Helpers and listeners read the shared fields mCustomData and
 * isWithAdLeftslideView, so getView sets them before it calls those helpers. Taps log an analytics
 * event and then open a store detail screen, a module list screen keyed by ModularId, or a product
 * detail page.
 */
package app.zalletix.a15860.view.found;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.customizedView.CustomPageBean.CustomData;
import app.zalletix.a15860.model.javabean.found.NewFoundPageBean;
import app.zalletix.a15860.model.javabean.found.NewFoundPageBean.StoreData;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;
import app.zalletix.client.utils.PriceFormatter;
import app.zalletix.client.view.product.productList.NationalPavilionActivity;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.DistanceFormatter;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 自定义页面的列表适配器
 */
public class CustomPageAdapter extends U1CityAdapter{
    /**
     * Holds the most recently bound store row; the store click handler keeps a copy taken when
     * its row is bound.
     */
    private StoreData mStoreData = null;
    /**
     * Holds the most recently bound module; several listeners and setLeftSlideItemData read it at
     * call time, while SingleCarouselAdapter keeps the module it was created with.
     */
    private CustomData mCustomData = null;//自定义页面数据
    /**
     * Cleared each time a SINGLE_CAROUSEL row is bound; each SingleCarouselAdapter keeps its own
     * page cache keyed by position.
     */
    private final SparseArray<View> layouts = new SparseArray<>();
    /**
     * Replaced by a new carousel adapter each time a SINGLE_CAROUSEL row is bound, so it holds
     * only the latest one.
     */
    private SingleCarouselAdapter mSingleCarouselAdapter;
    /**
     * getView sets this before it builds the slide cells, and setLeftSlideItemData reads it to
     * choose the with-ad or plain cell look. It is true for style "0" and false for style "3".
     */
    private boolean isWithAdLeftslideView = false ;//左滑上面是否带广告

    /**
     * 所有分支
     */
    public static final int ALL_BRANCH = 0 ;

    /**
     * 左滑广告和商品
     */
    public static final int LEFT_SLIDE_WITH_AD = 1 ;

    /**
     * 单个图片
     */
    public static final int BANNER_SINGLE_PIC = 2 ;

    /**
     * 默认间距
     */
    public static final int DEFAULT_SPANCE = 3 ;

    /**
     * 自定义间距
     */
    public static final int CUSTOME_SPANCE = 4 ;

    /**
     * 单个商品轮播
     */
    public static final int SINGLE_CAROUSEL = 5 ;

    /**
     * 多个商品
     */
    public static final int MULTITUDE_GOODS = 6 ;

    /**
     * Supplies the bonded and direct-mail tag icon URLs, and sizes their views, for all three
     * goods binders.
     */
    private GoodsTagHelper goodsTagModelWork ;

    /**
     * The context serves the base adapter and GoodsTagHelper. Product taps later cast getContext()
     * to BaseActivity, so the context given here must be one for those taps to open a page.
     */
    public CustomPageAdapter(Context context) {
        super(context);
        goodsTagModelWork = new GoodsTagHelper(context);
    }

    @Override
    public int getViewTypeCount() {
        // Ten view types are reserved. getItemViewType hands out the ids 0 to 6, or -1 when an
        // item matches none of them.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's class and its two string codes decide the row kind.
        Object item = getItem(position);
        // Stays -1 for items that are neither a module nor a store, for modules with a null or
        // empty code, and for code pairs not listed below.
        int type = -1;
        if (item instanceof CustomData) {
            CustomData s = (CustomData) item;
            if (StringUtils2.isEmpty(s.getModularType()) || StringUtils2.isEmpty(s.getModularStyle())){
                type = -1;
            }else {
                // Each branch needs both codes to match. For example, modularType "1" with
                // modularStyle "2" gives SINGLE_CAROUSEL (5), and "5" with "1" gives
                // CUSTOME_SPANCE (4).
                if (s.getModularType().equals("1") && s.getModularStyle().equals("0")){
                    type = LEFT_SLIDE_WITH_AD;
                }else if (s.getModularType().equals("1") && s.getModularStyle().equals("1")){
                    type = MULTITUDE_GOODS;
                }else if (s.getModularType().equals("1") && s.getModularStyle().equals("2")){
                    type = SINGLE_CAROUSEL;
                }else if (s.getModularType().equals("0") && s.getModularStyle().equals("0")){
                    type = BANNER_SINGLE_PIC;
                }else if (s.getModularType().equals("5") && s.getModularStyle().equals("0")){
                    type = DEFAULT_SPANCE;
                }else if (s.getModularType().equals("5") && s.getModularStyle().equals("1")){
                    type = CUSTOME_SPANCE;
                }
            }
        }

        // This check runs last, so a store item ends as ALL_BRANCH whatever was set above.
        if(item instanceof NewFoundPageBean.StoreData){
            type = ALL_BRANCH;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is recomputed here, and it drives both the cast below and the switch.
        int type = getItemViewType(position);
        LogUtil.error(type+"======itemViewType======");
        // Only the shared field that matches the row kind is replaced; the other keeps whatever
        // was bound last. Every type other than 0, including -1, is cast to CustomData.
        if (type == ALL_BRANCH) {
            mStoreData = (StoreData) getItem(position);
        }else {
            mCustomData = (CustomData) getItem(position);
        }

            switch (type) {
                case -1://未知类型
                    {
                        // Unknown items get an empty LinearLayout, so the list still receives a
                        // view for that position.
                        if (convertView == null) {
                            convertView = new LinearLayout(getContext());
                        }
                    }
                    break;
                case ALL_BRANCH://所有分支
                       {
                        if (convertView == null) {
                            // Inflated without a parent. A recycled row of the same type is
                            // reused, and its child views are refilled below.
                            convertView = inflater.inflate(R.layout.item_near_store, null);
                        }

                        RelativeLayout storeLogoLayout = ViewHelper.findView(convertView, R.id.item_header_store_rl);
                        ImageView storeLogo = ViewHelper.findView(convertView, R.id.store_logo_iv);
                        TextView storeName = ViewHelper.findView(convertView, R.id.store_name_tv);
                        TextView storeAddress = ViewHelper.findView(convertView, R.id.store_address_tv);
                        TextView storeDistance = ViewHelper.findView(convertView, R.id.store_distance_tv);

                        // The banner URL fills the store logo, and the loading drawable shows
                        // until the image arrives.
                        ImageLoader.getInstance().displayImage(mStoreData.getBannerUrl(), R.drawable.list_loading_goods2, storeLogo);
                        storeName.setText(mStoreData.getStoreName());
                        storeAddress.setText(mStoreData.getAddress());
                        // The distance string is parsed to a double before DistanceFormatter turns
                        // it into display text.
                        storeDistance.setText(DistanceFormatter.format(NumberUtils.toDouble(mStoreData.getDistance())));

                        // A final copy is needed because mStoreData changes as other rows bind.
                        // The click must open the store that this row showed.
                        final StoreData storeData = mStoreData;
                        // throttleFirst lets only the first tap in each one-second window through,
                        // so a quick double tap starts the detail screen once. Results are
                        // delivered on the main thread, where startActivity runs.
                        RxView.clicks(storeLogoLayout).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                onStoreClicked(aVoid);
                            }

                            public void onStoreClicked(Void v) {
                                MobclickAgent.onEvent(getContext(), "discoverBranchDetailEvent");

                                Intent intent = new Intent();
                                // The store object travels as a Serializable extra under the key
                                // subbranchInfo.
                                intent.setClass(getContext(), SubbranchInfoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("subbranchInfo", storeData);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                            }
                        });
                    }
                    break;
                case LEFT_SLIDE_WITH_AD://左滑广告和商品
                       {

                        if (convertView == null) {
                            convertView = inflater.inflate(R.layout.item_custom_page_left_slide_with_ad, null);
                        }
                        // These four views come from the slide layout; the strip container
                        // receives one cell per data item.
                        LinearLayout goodsLayout = (LinearLayout) ButterKnife.findById(convertView, R.id.left_slide_content);
                        ImageView adImageView = (ImageView) ButterKnife.findById(convertView, R.id.ad_image_view);
                        LinearLayout modularTitleLayout = (LinearLayout) ButterKnife.findById(convertView, R.id.modular_title_ll);
                        RelativeLayout adImageLayout = (RelativeLayout) ButterKnife.findById(convertView, R.id.ad_image_rl);
                        // The strip is emptied first because a recycled row still holds the cells
                        // added the last time it was bound.
                        goodsLayout.removeAllViews();

                        // The flag must be set before the loop below, since setLeftSlideItemData
                        // reads it for every cell. Style "0" shows the ad block and hides the
                        // title bar, and style "3" does the reverse.
                        if (mCustomData.getModularStyle().equals("0") && mCustomData.getModularType().equals("1")){//左滑带广告

                            isWithAdLeftslideView = true ;
                            adImageLayout.setVisibility(View.VISIBLE);
                            modularTitleLayout.setVisibility(View.GONE);

                        }else if (mCustomData.getModularStyle().equals("3") && mCustomData.getModularType().equals("1")){//单独左滑商品
                            isWithAdLeftslideView = false ;

                            adImageLayout.setVisibility(View.GONE);
                            modularTitleLayout.setVisibility(View.VISIBLE);

                        }

                        // itemTotal is parsed as an int, and each index is read from
                        // getModularDataList(), so the list must hold at least that many entries.
                        // An itemTotal of "4" builds four cells in list order.
                        for (int i = 0; i < NumberUtils.toInt(mCustomData.getItemTotal()); i++) {
                            // A fresh cell is inflated on every bind; cells are not recycled
                            // between binds.
                            LinearLayout goodsItemlayout = (LinearLayout) inflater.inflate(R.layout.item_left_slide_goods_view, null);

                            setLeftSlideItemData(goodsItemlayout, (CustomData.modularItemData) mCustomData.getModularDataList().get(i));

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // These margins are raw pixels, not dp, so the gap between cells
                            // changes with screen density.
                            layoutParams.setMargins(10, 0, 10, 20);
                            goodsItemlayout.setLayoutParams(layoutParams);

                            goodsLayout.addView(goodsItemlayout);
                        }

                        // The ad height is given on a 750-wide design scale and mapped to the
                        // screen width. On a 1080-px screen, a value of 300 gives 1080 / 750 × 300
                        // = 432 px.
                        if (!StringUtils2.isEmpty(mCustomData.getAdvertisementHeight()+"")){
                            int height = (int) ((DensityUtils.getScreenWidth(getContext())/750.0f ) * NumberUtils.toInt(mCustomData.getAdvertisementHeight()));//根据宽度设置高度
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                            adImageView.setLayoutParams(layoutParams);
                        }

                        // The ad picture loads only when a URL is present, with the loading
                        // drawable as placeholder.
                        if (!StringUtils2.isEmpty(mCustomData.getAdvertisementPicUrl()))
                            ImageLoader.getInstance().displayImage(mCustomData.getAdvertisementPicUrl(), R.drawable.list_loading_goods2, adImageView);

                        // Appending "" turns a null value into the string "null", which is not
                        // empty, so a null flag passes this check and is then compared by "1".equals.
                        if (!StringUtils2.isEmpty(mCustomData.getIsShowMore()+"")){
                            if ("1".equals(mCustomData.getIsShowMore())) {//显示更多
                                // The more tile is appended after the goods cells, so it sits at
                                // the end of the strip.
                                goodsLayout.addView(goodsMoreView());
                                // Captured so that a tap on the ad opens the module this row
                                // showed, even after mCustomData has moved on to other rows.
                                final CustomData customData = mCustomData;
                                adImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(getContext(), "CustomHomePageAdAndGoodsForAdClickEvent");
                                        Intent intent = new Intent();
                                        // The module list screen receives the module id under the
                                        // ModularId extra. Every more link and ad link in this
                                        // adapter uses the same key.
                                        intent.putExtra("ModularId", customData.getModularId());
                                        intent.setClass(getContext(), NationalPavilionActivity.class);
                                        getContext().startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                    break;
                case BANNER_SINGLE_PIC://单个图片
                    {
                        if (convertView == null) {
                            // For a single picture only the layout is inflated; no module data is
                            // bound to it here.
                            convertView = inflater.inflate(R.layout.item_custom_page_banner, null);
                        }
                    }
                    break;
                case DEFAULT_SPANCE://默认间距

                    {
                        // Spacer rows are empty LinearLayouts whose only role is their height.
                        if (convertView == null) {
                            convertView = new LinearLayout(getContext());
                        }
                        //设置高度
                        AbsListView.LayoutParams params = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DensityUtils.dip2px(getContext(),NumberUtils.toFloat(getSpaceHeight(mCustomData))));

                        // getSpaceHeight returns the first item's spacing height in dp as a
                        // string, and it is converted to pixels. AbsListView.LayoutParams are used
                        // because the row is a direct child of the list.
                        convertView.setLayoutParams(params);
                    }

                    break;
                case CUSTOME_SPANCE://自定义间距
                {
                    if (convertView == null) {
                        convertView = new LinearLayout(getContext());
                    }

                     //设置高度
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils.dip2px(getContext(), NumberUtils.toFloat(getSpaceHeight(mCustomData))));
                    // Sized the same way as the default spacer; both spacer kinds take their
                    // height from the first data item.
                    convertView.setLayoutParams(params);

                }
                    break;
                case SINGLE_CAROUSEL://单个商品轮播
                    {
                        if (convertView == null) {
                            convertView = inflater.inflate(R.layout.item_custom_page_single_goods_carousel, null);
                        }

                        // Pages are rebuilt from the module now bound, as each new
                        // SingleCarouselAdapter starts with an empty page cache.
                        layouts.clear();

                        RelativeLayout goodsMoreLayout = ButterKnife.findById(convertView, R.id.goods_more);
                        TextView moreBtn = ButterKnife.findById(convertView, R.id.more_btn);
                        ImageView modularIcon = ButterKnife.findById(convertView, R.id.modular_icon);
                        TextView modularTitle = ButterKnife.findById(convertView, R.id.modular_title);
                        LinePageIndicator indicator = ButterKnife.findById(convertView, R.id.indicator);
                        // The pager height set next is half of the screen width minus 30 dp, the
                        // same size as each page's square picture. On a 1080-px screen where 30 dp
                        // is 90 px, it is (1080 − 90) / 2 = 495 px.
                        ViewPager viewPager = ButterKnife.findById(convertView, R.id.view_pager);

                            //根据宽度设置ViewPager的高度
                            viewPager.getLayoutParams().height = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 30)) / 2 ;

                            // A new adapter is made on every bind because its field initializer
                            // copies mCustomData when it is constructed. It must therefore be
                            // created after mCustomData holds this row's module.
                            mSingleCarouselAdapter = new SingleCarouselAdapter();
                            viewPager.setAdapter(mSingleCarouselAdapter);
                            // The pager gets its adapter first, then the page is reset to the
                            // first one, and only then is the indicator attached to the pager.
                            viewPager.setCurrentItem(0);
                            indicator.setViewPager(viewPager);

                            // Only "1" and "0" change the more button and the clickable flag; any
                            // other value leaves the recycled row's previous state.
                            if ("1".equals(mCustomData.getIsShowMore())){//显示查看更多
                                moreBtn.setVisibility(View.VISIBLE);
                                goodsMoreLayout.setClickable(false);

                            }else if("0".equals(mCustomData.getIsShowMore())){//不显示查看更多
                                moreBtn.setVisibility(View.GONE);
                                goodsMoreLayout.setClickable(true);
                            }

                            // The indicator is hidden with INVISIBLE rather than GONE, so its
                            // space stays in the layout. An itemTotal of "1" hides it, and "3"
                            // shows it.
                            if (NumberUtils.toInt(mCustomData.getItemTotal()) > 1){
                                indicator.setVisibility(View.VISIBLE);
                            }else {//只有一条 不显示

                                indicator.setVisibility(View.INVISIBLE);
                            }

                            // Icon and title are written only when present, with the loading
                            // drawable as the icon placeholder.
                            if (!StringUtils2.isEmpty(mCustomData.getModularIcon())){
                                ImageLoader.getInstance().displayImage(mCustomData.getModularIcon(), R.drawable.list_loading_goods2, modularIcon);

                            }
                            if (!StringUtils2.isEmpty(mCustomData.getModularTitle())) {
                                modularTitle.setText(mCustomData.getModularTitle());
                            }

                            // Captured for the click so that the module list opened is the one
                            // this row showed.
                            final CustomData customData = mCustomData;
                            goodsMoreLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MobclickAgent.onEvent(getContext(), "CustomHomePageCarouselForMoreClickEvent");
                                    Intent intent = new Intent();
                                    intent.putExtra("ModularId", customData.getModularId());
                                    LogUtil.error(customData.getModularId()+"");
                                    intent.setClass(getContext(), NationalPavilionActivity.class);
                                    getContext().startActivity(intent);
                                }
                            });
                    }
                    break;
                case MULTITUDE_GOODS://多个商品
                {
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_custom_page_multitude_goods, null);
                    }

                    // The more link and the grid are found in the recycled or freshly inflated
                    // row.
                    TextView goodsMore = ButterKnife.findById(convertView, R.id.goods_more);
                    ExactlyGridView goodsGridView = ButterKnife.findById(convertView, R.id.multitude_goods_grid_view);

                    // A new grid adapter is built on each bind over this module's own list, and
                    // setMultitudeGoodsItemData fills each grid cell.
                    goodsGridView.setAdapter(new CommonAdapter<CustomData.modularItemData>(getContext(), R.layout.item_multitude_goods_view,mCustomData.getModularDataList()) {
                        @Override
                        protected void convert(ViewHolder holder, final CustomData.modularItemData modularItemData,final int position) {
                            setMultitudeGoodsItemData(holder.getConvertView(),modularItemData,position);
                        }
                    });

                    LinearLayout modularTitleLayout = ButterKnife.findById(convertView, R.id.modular_title_ll);
                    TextView modularTitle = ButterKnife.findById(convertView, R.id.modular_title);

                    // The title bar is shown only when a title exists; otherwise it is removed
                    // from the layout.
                    if (!StringUtils2.isEmpty(mCustomData.getModularTitle())){
                        modularTitleLayout.setVisibility(View.VISIBLE);
                        modularTitle.setText(mCustomData.getModularTitle());
                    }else{
                        modularTitleLayout.setVisibility(View.GONE);
                    }

                    if (!StringUtils2.isEmpty(mCustomData.getIsShowMore()+"")){//显示更多
                        if ("1".equals(mCustomData.getIsShowMore())){//显示更多
                            goodsMore.setVisibility(View.VISIBLE);
                        }else if ("0".equals(mCustomData.getIsShowMore())){//不显示更多
                            goodsMore.setVisibility(View.GONE);
                        }
                    }

                    final CustomData customData = mCustomData;
                    // The more link opens the module list for the captured module, not for
                    // whatever module is bound later.
                    goodsMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getContext(), "CustomHomePageTwoPicForMoreClickEvent");
                            Intent intent = new Intent();
                            intent.putExtra("ModularId", customData.getModularId());
                            LogUtil.error(customData.getModularId()+"");
                            intent.setClass(getContext(), NationalPavilionActivity.class);
                            getContext().startActivity(intent);
                        }
                    });

                    // Grid taps go to the product detail page; the context must be a BaseActivity
                    // for the cast to succeed.
                    goodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MobclickAgent.onEvent(getContext(), "CustomHomePageTwoPicForGoodsClickEvent");
                            // Looks up the tapped item from the grid's own adapter.
                            CustomData.modularItemData data = (CustomData.modularItemData) parent.getItemAtPosition(position);
                            PageNavigator.openProductDetail((BaseActivity) getContext(),String.valueOf(data.getLocalItemId()));

                        }
                    });
                }
                    break;
            }

            // Each branch, including -1, assigns a view when convertView is null, so a non-null
            // view is returned.
            return convertView;
    }

    /**
     * 设置多个商品数据
     * @param view
     */
    private void setMultitudeGoodsItemData(View view, CustomData.modularItemData data, int i){
        // Fills one grid cell from its item. Each block below runs only when its source value is
        // non-empty, so each field is handled on its own.
        ImageView  imageView = ButterKnife.findById(view, R.id.goods_pic);
        TextView  discount = ButterKnife.findById(view, R.id.discount);
        RelativeLayout discountLayout = ButterKnife.findById(view, R.id.discount_rl);
        TextView title = ButterKnife.findById(view, R.id.title);
        TextView memberPrice = ButterKnife.findById(view, R.id.member_price);
        TextView priceTv = ButterKnife.findById(view, R.id.price_tv);
        ImageView goodsAttribute = ButterKnife.findById(view, R.id.goods_attribute);
        ImageView goodsState = ButterKnife.findById(view, R.id.goods_state);
        TextView preSale = ButterKnife.findById(view, R.id.is_pre_sale);

        if (!StringUtils2.isEmpty(data.getPicUrl())){
            // The picture is made square, its side half of the screen width minus 30 dp, matching
            // the carousel picture size.
            int w = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 30)) / 2;//宽高相等

            imageView.setLayoutParams(new RelativeLayout.LayoutParams(w, w));

            // The picture URL goes through ImageUrlUtils.getSizedUrl with 400 before loading.
            String imgUrl = ImageUrlUtils.getSizedUrl(getContext(), data.getPicUrl(), 400);

            ImageLoader.getInstance().displayImage(imgUrl, R.drawable.list_loading_goods2, imageView);

        }
        if (!StringUtils2.isEmpty(data.getDiscount())) {//显示折扣
            String discounStr = PriceFormatter.formatPrice(data.getDiscount());
            // A discount that formats to "0" counts as none and hides the badge. A formatted value
            // such as "8.5" is shown as "8.5折\n特惠", split over two lines.
            if (!StringUtils2.isEmpty(discounStr) && !discounStr.equalsIgnoreCase("0")) {
                discount.setText(discounStr + "折\n特惠");
                discountLayout.setVisibility(View.VISIBLE);
            } else {
                discountLayout.setVisibility(View.GONE);
            }
        }

        if (!StringUtils2.isEmpty(data.getTitle()) && !StringUtils2.isEmpty(data.getIsPreSale())){
            if (data.getIsPreSale().equals("1")){
                // Pre-sale titles start with two full-width spaces to leave room for the pre-sale
                // label.
                title.setText("　　" + data.getTitle());
            }else if(data.getIsPreSale().equals("0")){
                title.setText(data.getTitle());
            }
        }

        // The pre-sale label shows for "1" and hides for "0"; other values leave it as it was.
        if (!StringUtils2.isEmpty(data.getIsPreSale())){
            if (data.getIsPreSale().equals("1")) {//预售
                preSale.setVisibility(View.VISIBLE);
            }else if(data.getIsPreSale().equals("0")){
                preSale.setVisibility(View.GONE);
            }
        }

        if (!StringUtils2.isEmpty(data.getMemberPrice()+"") ) {
            memberPrice.setText("¥" + data.getMemberPrice());
        }

        // The prices are compared as numbers, so the original price shows only when it is higher.
        if (!StringUtils2.isEmpty(data.getPrice()) && NumberUtils.toDouble(data.getPrice()) > NumberUtils.toDouble(data.getMemberPrice())) {//有原价显示原价
            priceTv.setText("¥" + data.getPrice());
            // setFlags replaces the paint's flags, so this text keeps only strike-through. For
            // example, price "99" against member price "79" shows a struck ¥99, while "79" against
            // "79" leaves the view untouched.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }
        // Trade type "1" and "2" each show their own tag icon; any other non-empty value hides the
        // tag.
        if (!StringUtils2.isEmpty(data.getItemTradeType())) {

            // Both tag URLs are fetched before the type is checked. The chosen icon loads with -1
            // in place of a placeholder drawable, after the helper adjusts the view's current
            // layout params.
            final String bondedUrl = goodsTagModelWork.getBondedIconUrl();//保税

            final String directUrl = goodsTagModelWork.getDirectMailIconUrl();//直邮

            if (data.getItemTradeType().equals("1")) {//保税
                goodsAttribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyBondedIconSize(goodsAttribute.getLayoutParams());
                ImageLoader.getInstance().displayImage(bondedUrl, -1, goodsAttribute);

            }else if(data.getItemTradeType().equals("2")){//直邮
                goodsAttribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyDirectMailIconSize(goodsAttribute.getLayoutParams());
                ImageLoader.getInstance().displayImage(directUrl, -1, goodsAttribute);

            }else{//无属性
                goodsAttribute.setVisibility(View.GONE);
            }

        }
        // Status "1" and "2" each swap in their own badge image; any other non-empty status hides
        // the badge.
        if (!StringUtils2.isEmpty(data.getItemStatus())) {//显示已下架 售罄
            if (data.getItemStatus().equals("1")) {//已下架
                goodsState.setImageResource(R.drawable.ic_yixiajia);
                goodsState.setVisibility(View.VISIBLE);

            } else if(data.getItemStatus().equals("2")){//售罄
                goodsState.setImageResource(R.drawable.ic_sale_out);
                goodsState.setVisibility(View.VISIBLE);

            }else{//无
                goodsState.setVisibility(View.GONE);
            }
        }

        if (!StringUtils2.isEmpty(data.getIsPreSale())){
            if (data.getIsPreSale().equals("1")) {//预售
                preSale.setVisibility(View.VISIBLE);

            }else if(data.getIsPreSale().equals("0")){
                preSale.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取自定义间距的高度
     * @param customData
     * @return
     */
    private String getSpaceHeight(CustomData customData){
        // Returns the first item's spacing height for modules of type "5". It returns null when
        // the type differs or the list is null or empty. If the first item's spacing height is
        // "12", it returns "12".
        if(customData.getModularType().equals("5") && customData.getModularDataList() != null && !customData.getModularDataList().isEmpty()) {//自定义间距
            CustomData.modularItemData modularItemData = customData.getModularDataList().get(0);
            return modularItemData.getSpacingHeight();
        }else{
            return null;
        }
    }

    /**
     * 获取自定义间距的背景颜色
     * @param customData
     * @return
     */
    private String getSpaceColor(CustomData customData){
        if(customData.getModularStyle().equals("5")) {//自定义间距
            CustomData.modularItemData modularItemData = customData.getModularDataList().get(0);
            return modularItemData.getSpacingColor();
        }else{
            return null;
        }
    }

    /**
     * 设置左滑商品数据
     */
    private void setLeftSlideItemData(LinearLayout convertView,final CustomData.modularItemData modularItemData){
        // Fills one strip cell. Its look depends on isWithAdLeftslideView, which getView sets for
        // the current row before calling here, and a tap on the cell opens this item's product
        // page.
        ImageView goodsPic = ButterKnife.findById(convertView, R.id.goods_pic);
        TextView discount = ButterKnife.findById(convertView, R.id.discount);
        TextView title = ButterKnife.findById(convertView, R.id.title);
        TextView isPreSale = ButterKnife.findById(convertView, R.id.is_pre_sale);
        RelativeLayout discountLayout = ButterKnife.findById(convertView, R.id.discount_rl);
        ImageView goodsAttribute = ButterKnife.findById(convertView, R.id.goods_attribute);
        ImageView goodsState = ButterKnife.findById(convertView, R.id.goods_state);

        LinearLayout noAdLayout = ButterKnife.findById(convertView, R.id.no_ad_ll);
        LinearLayout withAdLayout = ButterKnife.findById(convertView, R.id.with_ad_ll);

        TextView memberPrice1 = ButterKnife.findById(convertView, R.id.member_price_1);
        TextView memberPrice2 = ButterKnife.findById(convertView, R.id.member_price_2);
        TextView price = ButterKnife.findById(convertView, R.id.price);

        LinearLayout goodsLayout = ButterKnife.findById(convertView, R.id.left_slide_goods_ll);

        // With the ad, titles get two lines in a 30-dp-high box on a white background. Without it,
        // titles get one line on the app's background color.
        if (isWithAdLeftslideView){//带广告
            withAdLayout.setVisibility(View.VISIBLE);
            noAdLayout.setVisibility(View.GONE);
            title.setMaxLines(2);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 30));

            title.setLayoutParams(layoutParams);
            goodsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }else{//不带广告
            title.setMaxLines(1);
            withAdLayout.setVisibility(View.GONE);
            noAdLayout.setVisibility(View.VISIBLE);
            goodsLayout.setBackgroundColor(App.getContext().getResources().getColor(R.color.background_color));
        }

        // Prices are compared as strings here, not as numbers. "99" against "99" hides the
        // original price, while "99" against "99.00" shows a struck ¥99.
        if (!StringUtils2.isEmpty(modularItemData.getPrice()) && modularItemData.getPrice().compareTo(modularItemData.getMemberPrice()) != 0) {//有原价显示原价

            price.setText("¥" + modularItemData.getPrice());
            // setFlags replaces all paint flags, so anti-aliasing is passed along with
            // strike-through.
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            price.setVisibility(View.VISIBLE);

        } else if (StringUtils2.isEmpty(modularItemData.getPrice()) ||modularItemData.getPrice().compareTo(modularItemData.getMemberPrice()) == 0) {
            price.setVisibility(View.GONE);
        }

        // The thumbnail URL goes through ImageUrlUtils.getSizedUrl with 300, using the application
        // context.
        if (!StringUtils2.isEmpty(modularItemData.getPicUrl())){
            String imgUrl = ImageUrlUtils.getSizedUrl(App.getContext(),modularItemData.getPicUrl(), 300);//缩略图

            ImageLoader.getInstance().displayImage(imgUrl, R.drawable.list_loading_goods2, goodsPic);
        }


        // The title is first set plainly and then reset with the pre-sale prefix when the pre-sale
        // flag is "1" or "0".
        if (!StringUtils2.isEmpty(modularItemData.getTitle())){
            title.setText(modularItemData.getTitle());
        }

        if (!StringUtils2.isEmpty(modularItemData.getTitle() ) && !StringUtils2.isEmpty(modularItemData.getIsPreSale())){
            if (modularItemData.getIsPreSale().equals("1")){
                title.setText("　　" + modularItemData.getTitle());
            }else if(modularItemData.getIsPreSale().equals("0")){
                title.setText(modularItemData.getTitle());
            }
        }

        // set prize
        if (!StringUtils2.isEmpty(modularItemData.getMemberPrice())) {
            // Both member-price views receive the same text, whichever container is visible.
            memberPrice1.setText("¥" + modularItemData.getMemberPrice());
            memberPrice2.setText("¥" + modularItemData.getMemberPrice());
        }

        // Same discount rule as the grid cells: an empty or "0" formatted value hides the badge.
        if (!StringUtils2.isEmpty(modularItemData.getDiscount())) {//显示折扣
            String discounStr = PriceFormatter.formatPrice(modularItemData.getDiscount());

            if (!StringUtils2.isEmpty(discounStr) && !discounStr.equalsIgnoreCase("0")) {
                discount.setText(discounStr + "折\n特惠");
                discountLayout.setVisibility(View.VISIBLE);

            } else {
                discountLayout.setVisibility(View.GONE);
            }
        }

        if (!StringUtils2.isEmpty(modularItemData.getIsPreSale()+"")){
            if (modularItemData.getIsPreSale().equals("1")) {//预售
                isPreSale.setVisibility(View.VISIBLE);

            }else if(modularItemData.getIsPreSale().equals("0")){
                isPreSale.setVisibility(View.GONE);
            }
        }

        // Trade-type and status tags follow the same codes as the grid cells.
        if (!StringUtils2.isEmpty(modularItemData.getItemTradeType()+"")) {

            final String bondedUrl = goodsTagModelWork.getBondedIconUrl();//保税

            final String directUrl = goodsTagModelWork.getDirectMailIconUrl();//直邮

            if (modularItemData.getItemTradeType().equals("1")) {//保税
                goodsAttribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyBondedIconSize(goodsAttribute.getLayoutParams());
                ImageLoader.getInstance().displayImage(bondedUrl, -1, goodsAttribute);

            }else if(modularItemData.getItemTradeType().equals("2")){//直邮
                goodsAttribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyDirectMailIconSize(goodsAttribute.getLayoutParams());
                ImageLoader.getInstance().displayImage(directUrl, -1, goodsAttribute);

            }else{//无属性
                goodsAttribute.setVisibility(View.GONE);
            }

        }

        if (!StringUtils2.isEmpty(modularItemData.getItemStatus()+"")) {//显示已下架 售罄
            if (modularItemData.getItemStatus().equals("1")) {//已下架
                goodsState.setImageResource(R.drawable.ic_yixiajia);
                goodsState.setVisibility(View.VISIBLE);

            } else if(modularItemData.getItemStatus().equals("2")){//售罄
                goodsState.setImageResource(R.drawable.ic_sale_out);
                goodsState.setVisibility(View.VISIBLE);

            }else{//无
                goodsState.setVisibility(View.GONE);
            }

        }

        // The event name is picked from mCustomData as it stands when the cell is tapped, while
        // the product id comes from the item bound to this cell.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCustomData.getModularStyle().equals("0") && mCustomData.getModularType().equals("1")){//左滑带广告
                    MobclickAgent.onEvent(getContext(), "CustomHomePageAdAndGoodsForGoodsClickEvent");

                }else if(mCustomData.getModularStyle().equals("3") && mCustomData.getModularType().equals("1")){//单独左滑商品
                    MobclickAgent.onEvent(getContext(), "CustomHomePageSlideForGoodsClickEvent");

                }
                // The local item id is passed as a string to open the product page; getContext()
                // must be a BaseActivity.
                PageNavigator.openProductDetail((BaseActivity) getContext(),String.valueOf(modularItemData.getLocalItemId()));

            }
        });
    }

    /**
     * 左滑view更多
     * @return
     */
    private View goodsMoreView() {
        // Builds the trailing more tile for a slide strip: a 140-dp square with 5-dp side margins.
        // It opens the module list for the module captured here.
        final CustomData customData = mCustomData;
        View moreView = inflater.inflate(R.layout.item_promotion_more, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 140), DensityUtils.dip2px(getContext(), 140));
        layoutParams.setMargins(DensityUtils.dip2px(getContext(), 5), 0, DensityUtils.dip2px(getContext(), 5), 0);
        moreView.setLayoutParams(layoutParams);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is chosen from mCustomData at tap time, not from the
                // captured module.
                if (mCustomData.getModularStyle().equals("0") && mCustomData.getModularType().equals("1")){//左滑带广告
                    MobclickAgent.onEvent(getContext(), "CustomHomePageAdAndGoodsForMoreClickEvent");
                }else if (mCustomData.getModularStyle().equals("3") && mCustomData.getModularType().equals("1")){//单独左滑商品
                    MobclickAgent.onEvent(getContext(), "CustomHomePageSlideForMoreClickEvent");
                }
                Intent intent = new Intent();
                // The module id comes from the captured copy, so the screen opened matches the
                // strip this tile belongs to.
                intent.putExtra("ModularId", customData.getModularId());
                LogUtil.error(customData.getModularId()+"");

                intent.setClass(getContext(), NationalPavilionActivity.class);
                getContext().startActivity(intent);
            }
        });

        return moreView;
    }


    // 单组商品的轮播适配器
    public class SingleCarouselAdapter extends PagerAdapter {
        /**
         * Initialised when the adapter is constructed, so each adapter keeps the module that was
         * bound when getView created it.
         */
        private final CustomData customData = mCustomData;
        /**
         * Page cache by position. Pages are inflated once and reused when the pager asks again, so
         * it can hold up to getCount views.
         */
        private final SparseArray<View> layouts = new SparseArray<>();
        @Override
        public int getCount() {
            // The page count is itemTotal parsed as an int. instantiateItem reads that many
            // entries from the module's list, so the list must be at least that long.
            return NumberUtils.toInt(customData.getItemTotal());//返回数量
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached page is reused; each adapter starts with an empty page cache.
            if (layouts.get(position) == null) {
                // Built only on the first request for this position; later requests reuse the
                // cached view.
                View rl = inflater.inflate(R.layout.item_single_goods_carousel, null);
                TextView memberPrice = (TextView) rl.findViewById(R.id.member_price);
                TextView price = (TextView) rl.findViewById(R.id.price);
                ImageView pic = (ImageView) rl.findViewById(R.id.goods_pic);
                TextView title = (TextView) rl.findViewById(R.id.title);
                TextView buyBtn = (TextView) rl.findViewById(R.id.buy_btn);
                TextView discount = (TextView) rl.findViewById(R.id.discount);
                TextView isPreSale = (TextView) rl.findViewById(R.id.is_pre_sale);
                RelativeLayout discountLayout = (RelativeLayout) rl.findViewById(R.id.discount_rl);
                ImageView goodsAttribute = (ImageView) rl.findViewById(R.id.goods_attribute);
                ImageView goodsState = (ImageView) rl.findViewById(R.id.goods_state);


                // The item for this page is the list entry at the same position as the page.
                final CustomData.modularItemData modularItemData = customData.getModularDataList().get(position);

                // The buy button opens the product page of this page's item.
                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getContext(), "CustomHomePageCarouselForGoodsClickEvent");
                        PageNavigator.openProductDetail((BaseActivity) getContext(),String.valueOf(modularItemData.getLocalItemId()));

                    }
                });

                //根据宽度设置ImageView的高度
                int layoutWeight = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 30)) / 2 ;//宽高相等

                // The picture is square, its side half of the screen width minus 30 dp, matching
                // the pager height set in getView.
                pic.setLayoutParams(new RelativeLayout.LayoutParams(layoutWeight, layoutWeight));

                // The picture URL goes through ImageUrlUtils.getSizedUrl with 400.
                if (!StringUtils2.isEmpty(modularItemData.getPicUrl())){
                    String imgUrl = ImageUrlUtils.getSizedUrl(getContext(), modularItemData.getPicUrl(), 400);

                    ImageLoader.getInstance().displayImage(imgUrl, R.drawable.list_loading_goods2, pic);

                }

                if (!StringUtils2.isEmpty(modularItemData.getTitle()) && !StringUtils2.isEmpty(modularItemData.getIsPreSale())) {
                    // Three full-width spaces make room for the pre-sale label.
                    if (modularItemData.getIsPreSale().equals("1")){
                        title.setText("　　　" + modularItemData.getTitle());
                    }else if(modularItemData.getIsPreSale().equals("0")){
                        title.setText(modularItemData.getTitle());
                    }
                }

                if (!StringUtils2.isEmpty(modularItemData.getMemberPrice() + "")) {
                    // The member price is set without the ¥ sign that the other binders add.
                    memberPrice.setText(modularItemData.getMemberPrice());
                }

                // Strings are compared as in the slide cells. A differing original price is shown
                // with the 原价：¥ prefix and struck through.
                if (!StringUtils2.isEmpty(modularItemData.getPrice()) && modularItemData.getPrice().compareTo(modularItemData.getMemberPrice()) != 0) {//有原价显示原价

                    price.setText("原价：¥" + modularItemData.getPrice());
                    price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                    price.setVisibility(View.VISIBLE);

                } else if (StringUtils2.isEmpty(modularItemData.getPrice()) || modularItemData.getPrice().compareTo(modularItemData.getMemberPrice()) == 0) {
                    // INVISIBLE keeps the price line's space, so pages line up whether or not they
                    // have an original price.
                    price.setVisibility(View.INVISIBLE);
                }

                // 显示折扣
                if (!StringUtils2.isEmpty(modularItemData.getDiscount())) {
                    String discounStr = PriceFormatter.formatPrice(modularItemData.getDiscount());

                    // Only an empty formatted discount hides the badge here; a value of "0" is
                    // still shown.
                    if (!StringUtils2.isEmpty(discounStr)) {
                        discount.setText(discounStr + "折\n特惠");
                        discountLayout.setVisibility(View.VISIBLE);
                    } else {
                        discountLayout.setVisibility(View.GONE);
                    }
                }

                // The pre-sale label shows for "1" and hides for "0".
                if (!StringUtils2.isEmpty(modularItemData.getIsPreSale())){
                    if (modularItemData.getIsPreSale().equals("1")) {//预售
                        isPreSale.setVisibility(View.VISIBLE);

                    }else if(modularItemData.getIsPreSale().equals("0")){
                        isPreSale.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils2.isEmpty(modularItemData.getItemTradeType()+"")) {

                    final String bondedUrl = goodsTagModelWork.getBondedIconUrl();//保税

                    final String directUrl = goodsTagModelWork.getDirectMailIconUrl();//直邮

                    // Trade type "1" and "2" pick their tag icon and size from the helper; other
                    // values hide the tag.
                    if (modularItemData.getItemTradeType().equals("1")) {//保税
                        goodsAttribute.setVisibility(View.VISIBLE);
                        goodsTagModelWork.applyBondedIconSize(goodsAttribute.getLayoutParams());
                        ImageLoader.getInstance().displayImage(bondedUrl, -1, goodsAttribute);

                    }else if(modularItemData.getItemTradeType().equals("2")){//直邮
                        goodsAttribute.setVisibility(View.VISIBLE);
                        goodsTagModelWork.applyDirectMailIconSize(goodsAttribute.getLayoutParams());
                        ImageLoader.getInstance().displayImage(directUrl, -1, goodsAttribute);

                    }else{//无属性
                        goodsAttribute.setVisibility(View.GONE);
                    }

                }

                if (!StringUtils2.isEmpty(modularItemData.getItemStatus()+"")) {//显示已下架 售罄
                    if (modularItemData.getItemStatus().equals("1")) {//已下架
                        goodsState.setImageResource(R.drawable.ic_yixiajia);
                        goodsState.setVisibility(View.VISIBLE);

                    } else if(modularItemData.getItemStatus().equals("2")){//售罄
                        goodsState.setImageResource(R.drawable.ic_sale_out);
                        goodsState.setVisibility(View.VISIBLE);

                    }else{//无
                        goodsState.setVisibility(View.GONE);
                    }

                }

                // The page is cached only after it is fully filled, keyed by its position.
                layouts.put(position, rl);

            }

            // A cached view may still be attached, so it is added only when it is absent; adding
            // the same child twice would throw.
            if (container.indexOfChild(layouts.get(position)) == -1) {

                container.addView(layouts.get(position));
            }

            // The view doubles as the page key that isViewFromObject checks.
            return layouts.get(position);

        }

        /**
         * The pager calls this when a page leaves its range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page's own view is removed but kept in layouts for reuse.
            container.removeView((View) object);
        }
    }
}
