/*
 * Shows one home-page goods module: an ad image or a title row above a horizontal list of goods
 * cards, with an optional trailing more tile. bindData reads the module bean, picks the ad or
 * title layout from its style and type, sizes and loads the ad image, and hands the bean to the
 * inner HorizontalAdapter, which fills one card per item. Card and tile clicks come back through
 * the HorizontalViewHolderClick methods this class implements: onGoodClick opens the SKU dialog or
 * the product page, and onMoreClick opens NationalPavilionActivity. Cards read the outer
 * isAdStyle, set in bindData, for their background.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;
import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.client.view.customizedView.SpaceItemDecoration;
import app.zalletix.client.view.customizedView.BannerAdHelper;
import app.zalletix.a15860.view.homepage.customadapter.adapter.listener.HorizontalViewHolderClick;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.client.view.product.productList.NationalPavilionActivity;
import app.zalletix.a15860.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15860.view.productDetail.widget.SkuDialogController;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;
import app.zalletix.client.utils.PriceFormatter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * Not a RecyclerView.ViewHolder itself: it binds to the item view handed to its constructor and
 * keeps its module, ad and listener state across bindData calls.
 */
public class HorizontalViewHolder implements HorizontalViewHolderClick {
    private Context context;
    private HorizontalAdapter adapter;
    @Bind(R.id.recy)
    RecyclerView recyclerView;

    @Bind(R.id.modular_title_ll)
    LinearLayout titleLl;
    @Bind(R.id.modular_title)
    TextView modularTitle;//模块标题

    //广告部分
    @Bind(R.id.ad_image_view)
    ImageView adIv;//图广告
    @Bind(R.id.ad_image_rl)
    RelativeLayout adRl;//图广告

    /**
     * Created on the first bindData and refilled with the module's link, title and ad fields on
     * every later one. The ad image's click handler reads it.
     */
    private BannerAdBean bannerAd;
    private BaseDataBean<HomeGoodsModulesBean> modularBean;
    private SkuDialogController addCartHelper;
    /**
     * Fixed two-decimal pattern for member prices, so 79.9 is shown as 79.90.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private GoodsTagHelper tradeIconHelper;
    private boolean isAdStyle = false;//区分广告加商品模块（true）和横向滑动商品模块（false），决定商品背景色
    /**
     * Set once by the constructor and sent to NationalPavilionActivity as the "modularType" extra;
     * bindData does not change it.
     */
    private int modularType;
    /**
     * The layout listener added by the most recent bindData, or null before the first one.
     */
    private View.OnLayoutChangeListener adLayoutListener;

    public HorizontalViewHolder(View itemView, int modularType) {
        this.modularType = modularType;
        // ButterKnife.bind has to run before the setup below, since it fills recyclerView, adIv
        // and the other bound fields. context comes from the item view and is cast to Activity for
        // the SKU dialog and navigation, so the view must belong to an Activity.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();

        tradeIconHelper = new GoodsTagHelper(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        addCartHelper = new SkuDialogController(context, new ProDetailSkuDialog((Activity) context));
        // Tells the RecyclerView that changes in adapter content do not change its own size.
        recyclerView.setHasFixedSize(true);
        adapter = new HorizontalAdapter();
        adapter.setClick(this);
        //item之间的间隔距离
        recyclerView.addItemDecoration(new SpaceItemDecoration(0));
        //前面和后面的间隔距离
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        recyclerView.setAdapter(adapter);

        // A pool private to this list that keeps up to 200 spare views of type 0, which is the
        // adapter's NORMALVIEW goods card.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 200);
        recyclerView.setRecycledViewPool(pool);
        recyclerView.setFocusable(false);

        //广告部分
        adIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advertisement type 0 acts like the more tile and opens NationalPavilionActivity
                // for this module; onMoreClick ignores the position, so -1 has no effect. Any
                // other type goes to BannerAdHelper with the fields copied in bindData.
                if (bannerAd.getAdvertisementType() == 0) {
                    onMoreClick(modularBean.getData(), -1);
                } else {
                    BannerAdHelper.openBannerAd(context, bannerAd);
                }
            }
        });
    }


    public boolean hasData() {
        return modularBean != null;
    }

    /**
     * Stores the bean, then sets the layout mode, the ad image, the adapter data and the ad click
     * target, in that order. data.getData() must be non-null, since every step reads it.
     */
    public void bindData(BaseDataBean<HomeGoodsModulesBean> data) {
        this.modularBean = data;
        // Style 0 with type 1 is the ad-plus-goods module (ad shown, title hidden, white cards).
        // Style 3 with type 1 is the sliding module (title shown, ad hidden, background_color
        // cards). Any other pair leaves visibility and isAdStyle as the previous bind set them.
        if (data.getData().getModularStyle() == 0 && data.getData().getModularType() == 1) {
            isAdStyle = true;
            adRl.setVisibility(View.VISIBLE); //广告栏
            titleLl.setVisibility(View.GONE);
        } else if (data.getData().getModularStyle() == 3 && data.getData().getModularType() == 1) {
            isAdStyle = false;
            adRl.setVisibility(View.GONE); //广告栏
            titleLl.setVisibility(View.VISIBLE);
        }
        // An empty title leaves the text view unchanged.
        if (!StringUtils2.isEmpty(data.getData().getModularTitle())) {
            modularTitle.setText(data.getData().getModularTitle());
        }

        if (!StringUtils2.isEmpty("" + data.getData().getAdvertisementHeight())) {
            // Example: on a 1080 px wide screen num is 1.44, so an advertisementHeight of 300
            // becomes 432 px.
            int oldHeight = adIv.getLayoutParams().height;
            // 广告高度按 750 宽的设计稿换算到屏幕宽度
            float num = DensityUtils.getScreenWidth(context) / 750f;
            int newHeight = (int) (num * data.getData().getAdvertisementHeight());
            // The new params replace the old ones entirely: full parent width, the scaled height
            // and no other RelativeLayout rules.
            adIv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight));
            // The image loads once the new height is laid out. The listener of the previous bind
            // is removed first, so a recycled view keeps one.
            adIv.removeOnLayoutChangeListener(adLayoutListener);
            adLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener reads modularBean when the layout happens, so it loads the
                    // picture of the latest bound module. An empty URL hides the whole ad
                    // container instead.
                    if (!StringUtils2.isEmpty(modularBean.getData().getAdvertisementPicUrl())) {
                        ImageLoader.getInstance().displayImage(modularBean.getData().getAdvertisementPicUrl(), adIv);
                    } else {
                        adRl.setVisibility(View.GONE);
                    }
                }
            };
            adIv.addOnLayoutChangeListener(adLayoutListener);
            if (oldHeight == newHeight) {
                ImageLoader.getInstance().displayImage(modularBean.getData().getAdvertisementPicUrl(), adIv);
            }
        } else {
            if (!StringUtils2.isEmpty(data.getData().getAdvertisementPicUrl())) {
                ImageLoader.getInstance().displayImage(data.getData().getAdvertisementPicUrl(), adIv);
            } else {
                adRl.setVisibility(View.GONE);
            }
        }
        // The cart flag is set before setData because notifyDataSetChanged in setData rebinds the
        // cards that read it.
        adapter.setIsShowShoppingCart(modularBean.getData().getIsShowShoppingCart());
        adapter.setData(modularBean);

        if (bannerAd == null) {
            bannerAd = new BannerAdBean();
        }
        bannerAd.setLinkId(data.getData().getLinkId());
        bannerAd.setTitle(data.getData().getModularTitle());
        bannerAd.setAdvertisementType(data.getData().getAdvertisementType());
        bannerAd.setBannerUrl(data.getData().getAdvertisementPicUrl());
        bannerAd.setLinkValue(data.getData().getLinkValue());
    }

    //商品点击事件
    @Override
    public void onGoodClick(View view, HomeGoodsModulesBean data, int position) {
        // The cart button and the card body both report here, and the clicked view's id chooses
        // between adding to the cart and opening the product page. position indexes
        // modularDataList.
        if (view.getId() == R.id.llyt_add_car) {
            // Only an item with isPreSale 0 and itemStatus 0 reaches the SKU dialog. Otherwise a
            // nonzero status gives the stock toast before presale is checked. For example, status
            // 2 with isPreSale 1 shows the stock message, and status 0 with isPreSale 1 shows the
            // presale one.
            if (data.getModularDataList().get(position).getIsPreSale() == 0 && data.getModularDataList().get(position).getItemStatus() == 0) {
                addCartHelper.showSkuDialog((Activity) context, view, "" + data.getModularDataList().get(position).getLocalItemId());
            } else {
                if (data.getModularDataList().get(position).getItemStatus() != 0) {
                    ToastUtils.show(context, "商品库存不足");
                } else {
                    ToastUtils.show(context, "预售商品暂无法加入购物车");
                }
            }
        } else {
            // Event names follow the same style and type pairs as bindData. Other pairs record no
            // event but still open the product page with the item's local id.
            if (data.getModularStyle() == 0 && data.getModularType() == 1) {
                MobclickAgent.onEvent(context, "CustomHomePageAdAndGoodsForGoodsClickEvent");
            } else if (data.getModularStyle() == 3 && data.getModularType() == 1) {
                MobclickAgent.onEvent(context, "CustomHomePageSlideForGoodsClickEvent");
            }
            PageNavigator.openProductDetail((Activity) context, String.valueOf(data.getModularDataList().get(position).getLocalItemId()));
        }
    }

    //点击更多事件
    @Override
    public void onMoreClick(HomeGoodsModulesBean modulesBean, int position) {
        // Records the same event name whichever module or tile triggered it, then starts
        // NationalPavilionActivity with the module id and the constructor's modularType. position
        // is not read.
        MobclickAgent.onEvent(context, "CustomHomePageAdAndGoodsForAdClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", modulesBean.getModularId());
        intent.putExtra("modularType",modularType);
        LogUtil.error("" + modulesBean.getModularId());
        intent.setClass(context, NationalPavilionActivity.class);
        context.startActivity(intent);

    }

    /**
     * Non-static inner class, so setItemDatas can use the outer isAdStyle, priceFormat and
     * tradeIconHelper.
     */
    class HorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int MOREVIEW = 1;
        private static final int NORMALVIEW = 0;
        /**
         * Null until the first setData, so getItemCount returns 0 before then.
         */
        private BaseDataBean<HomeGoodsModulesBean> list;
        /**
         * Taken from the parent in onCreateViewHolder and used for dp conversion when a more tile
         * is bound.
         */
        private Context context;//上下文环境
        private boolean showMore = false;
        private HorizontalViewHolderClick viewHolderClick;
        /**
         * A value of 1 shows the card layout with the cart button; any other value shows the
         * layout without it.
         */
        private int isShowShoppingCart;

        public void setIsShowShoppingCart(int isShowShoppingCart) {
            this.isShowShoppingCart = isShowShoppingCart;
        }

        public void setClick(HorizontalViewHolderClick click) {
            viewHolderClick = click;
        }

        /**
         * Keeps the caller's bean itself rather than a copy, and redraws every item.
         */
        public void setData(BaseDataBean<HomeGoodsModulesBean> data) {
            list = new BaseDataBean<>();
            list = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            context = parent.getContext();
            // Type 0 inflates a goods card and any other type the more tile. Both get the outer
            // holder as click callback, which the constructor passed through setClick.
            if (viewType == NORMALVIEW) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_slide_goods_view, parent, false);
                viewHolder = new ViewHolder(view, viewHolderClick);
            } else {
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                viewHolder = new MoreViewHolder(view2, viewHolderClick);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A goods card stores its module and position as tags for click handling, then is
            // filled from modularDataList entry position, so that list must hold at least
            // itemTotal entries. A more tile gets a fixed 140 by 140 dp size with 5 dp side
            // margins.
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).setPosition(list.getData(), position);
                setItemDatas((ViewHolder) holder, list.getData().getModularDataList().get(position));
            } else if (holder instanceof MoreViewHolder) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 140), DensityUtils.dip2px(context, 140));
                params.setMargins(DensityUtils.dip2px(context, 5), 0, DensityUtils.dip2px(context, 5), 0);
                ((MoreViewHolder) holder).layout_main.setLayoutParams(params);
                ((MoreViewHolder) holder).setPosition(list.getData(), position);
            }
        }

        public void isShowMore() {
            showMore = true;
        }

        @Override
        public int getItemViewType(int position) {
            // This check uses the same itemTotal >= 8 test as getItemCount, so the "more" tile is
            // only the extra last item that getItemCount adds.
            if (list.getData().getItemTotal() >= 8 && list.getData().getIsShowMore() == 1 && position == getItemCount() - 1) {
                return MOREVIEW;
            } else {
                return NORMALVIEW;
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from itemTotal, not from the list size. Example: itemTotal 10 with
            // isShowMore 1 gives 11 items, while itemTotal 7, or isShowMore 0, gives exactly
            // itemTotal.
            return list != null ? (list.getData().getItemTotal() >= 8 && list.getData().getIsShowMore() == 1) ? list.getData().getItemTotal() + 1 : list.getData().getItemTotal() : 0;
        }

        /**
         * Fills one card. Most branches set both states of their views, so a reused card does not
         * keep an earlier item's look. An empty picture URL or title, or an isPreSale other than 0
         * or 1, leaves that view as it was.
         */
        private void setItemDatas(ViewHolder holder, HomeGoodsModulesBean.ModularData data) {
            if (isAdStyle) {
                holder.leftSlideGoodsLl.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                holder.leftSlideGoodsLl.setBackgroundColor(App.getContext().getResources().getColor(R.color.background_color));
            }

            // The title is left-aligned beside the cart button and centred without it. The cart
            // icon is red only for a buyable item, by the same isPreSale 0 and itemStatus 0 test
            // that onGoodClick uses.
            if (1 == isShowShoppingCart) {
                holder.addCarStyle.setVisibility(View.VISIBLE);
                holder.notAddCarStyle.setVisibility(View.GONE);
                holder.title.setGravity(Gravity.LEFT);
                if (data.getIsPreSale() == 0 && data.getItemStatus() == 0) {
                    holder.addCarIv.setImageResource(R.drawable.ic_shopping_car_red);
                } else {
                    holder.addCarIv.setImageResource(R.drawable.ic_shopping_car_gray);
                }
            } else {
                holder.title.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.addCarStyle.setVisibility(View.GONE);
                holder.notAddCarStyle.setVisibility(View.VISIBLE);
            }

            // The struck-through original price shows only when it is above the member price, for
            // example 99 over 79; an equal or lower price hides both copies. setFlags replaces the
            // paint's flags with strike-through and anti-alias.
            if (data.getPrice() > data.getMemberPrice()) {
                holder.price.setText("¥" + data.getPrice());//原价
                holder.price1.setText("¥" + data.getPrice());//原价
                holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                holder.price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.price.setVisibility(View.VISIBLE);
                holder.price1.setVisibility(View.VISIBLE);
            } else {
                holder.price.setVisibility(View.GONE);
                holder.price1.setVisibility(View.GONE);
            }

            if (!StringUtils2.isEmpty(data.getPicUrl())) {
                // Requests a size-300 variant of the picture URL through ImageUrlUtils before
                // loading.
                String url = ImageUrlUtils.getSizedUrl(App.getContext(), data.getPicUrl(), 300);
                ImageLoader.getInstance().displayImage(url, holder.goodsPic);
            }

            if (!StringUtils2.isEmpty(data.getTitle())) {
                if (data.getIsPreSale() == 1) {
                    // The colour span covers the first four characters, which is exactly the
                    // "[预售]" prefix.
                    SpannableString span = SpanUtils.createColorSpan("[预售]" + data.getTitle(), "#FF5252", 0, 4);
                    holder.title.setText(span);
                } else if (data.getIsPreSale() == 0) {
                    holder.title.setText(data.getTitle());
                }

            }

            if (!StringUtils2.isEmpty("" + data.getMemberPrice())) {
                holder.memberPrice.setText("¥" + priceFormat.format(data.getMemberPrice()));
                holder.memberPrice1.setText("¥" + priceFormat.format(data.getMemberPrice()));
            }

            if (!StringUtils2.isEmpty(data.getDiscount())) {
                // The label shows only when PriceFormatter returns something other than empty or
                // "0", so a zero discount is hidden rather than shown as 0折.
                String discount = PriceFormatter.formatPrice(data.getDiscount());
                if (!StringUtils2.isEmpty(discount) && !discount.equalsIgnoreCase("0")) {
                    holder.discount.setText(discount + "折");
                    holder.discount.setVisibility(View.VISIBLE);
                } else {
                    holder.discount.setVisibility(View.GONE);
                }

            } else {
                holder.discount.setVisibility(View.GONE);
            }

            if (!StringUtils2.isEmpty("" + data.getItemTradeType())) {
                String bondedIconUrl = tradeIconHelper.getBondedIconUrl();
                String directMailIconUrl = tradeIconHelper.getDirectMailIconUrl();
                // Type 1 shows the bonded icon and type 2 the direct-mail icon, each resized by
                // tradeIconHelper before loading. Any other type hides the icon.
                if (data.getItemTradeType() == 1) {
                    holder.goodsAttribute.setVisibility(View.VISIBLE);
                    tradeIconHelper.applyBondedIconSize(holder.goodsAttribute.getLayoutParams());
                    ImageLoader.getInstance().displayImage(bondedIconUrl, -1, holder.goodsAttribute);
                } else if (data.getItemTradeType() == 2) {
                    holder.goodsAttribute.setVisibility(View.VISIBLE);
                    tradeIconHelper.applyDirectMailIconSize(holder.goodsAttribute.getLayoutParams());
                    ImageLoader.getInstance().displayImage(directMailIconUrl, -1, holder.goodsAttribute);
                } else {
                    holder.goodsAttribute.setVisibility(View.GONE);
                }
            }

            if (!StringUtils2.isEmpty("" + data.getItemStatus())) {
                // Status 1 shows ic_yixiajia and status 2 shows ic_sale_out; 0 or any other value
                // hides the badge.
                if (data.getItemStatus() == 1) {
                    holder.goodsState.setImageResource(R.drawable.ic_yixiajia);
                    holder.goodsState.setVisibility(View.VISIBLE);
                } else if (data.getItemStatus() == 2) {
                    holder.goodsState.setImageResource(R.drawable.ic_sale_out);
                    holder.goodsState.setVisibility(View.VISIBLE);
                } else {
                    holder.goodsState.setVisibility(View.GONE);
                }
            }
        }
    }

    //商品部分的viewholder
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_pic)
        ImageView goodsPic;
        @Bind(R.id.goods_attribute)
        ImageView goodsAttribute;
        @Bind(R.id.goods_state)
        ImageView goodsState;
        @Bind(R.id.discount)
        TextView discount;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.member_price)
        TextView memberPrice;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.member_price_1)
        TextView memberPrice1;
        @Bind(R.id.price_1)
        TextView price1;

        @Bind(R.id.iv_add_car)
        ImageView addCarIv;
        @Bind(R.id.llyt_add_car)
        LinearLayout addCarLayout;

        @Bind(R.id.llyt_not_add_car_style)
        LinearLayout notAddCarStyle;

        @Bind(R.id.rlyt_add_car_style)
        RelativeLayout addCarStyle;

        @Bind(R.id.left_slide_goods_ll)
        LinearLayout leftSlideGoodsLl;
        /**
         * The outer HorizontalViewHolder, passed in by onCreateViewHolder. When it is null, clicks
         * do nothing.
         */
        HorizontalViewHolderClick mListener;


        ViewHolder(View itemView, HorizontalViewHolderClick mListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mListener = mListener;
        }

        /**
         * Rewritten on every bind, so a recycled card reports its current position and module, not
         * those it was created with.
         */
        public void setPosition(HomeGoodsModulesBean datas, int position) {
            leftSlideGoodsLl.setTag(R.id.indexTag, position);
            leftSlideGoodsLl.setTag(R.id.senTag, datas);
        }

        /**
         * Serves both the cart button and the card body, passing on the clicked view. The module
         * and position come back from the card's tags, so setPosition must have run first; an
         * unset index tag fails the int cast.
         */
        @OnClick({R.id.llyt_add_car, R.id.left_slide_goods_ll})
        public void onViewClicked(View view) {
            if (mListener != null) {
                mListener.onGoodClick(view, (HomeGoodsModulesBean) leftSlideGoodsLl.getTag(R.id.senTag), (int) leftSlideGoodsLl.getTag(R.id.indexTag));
            }
        }
    }

    //展示更多的viewholder
    class MoreViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageView9)
        ImageView imageView9;
        @Bind(R.id.textView8)
        TextView textView8;
        @Bind(R.id.layout_main)
        LinearLayout layout_main;

        /**
         * The same outer callback as the goods card. When it is null, tile clicks do nothing.
         */
        HorizontalViewHolderClick mListener;

        MoreViewHolder(View itemView, HorizontalViewHolderClick mListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mListener = mListener;
        }

        /**
         * Stores the same tags as a goods card, on layout_main. onMoreClick receives both but
         * reads only the module.
         */
        public void setPosition(HomeGoodsModulesBean datas, int position) {
            layout_main.setTag(R.id.indexTag, position);
            layout_main.setTag(R.id.senTag, datas);
        }

        @OnClick({R.id.layout_main})
        public void onViewClicked() {
            if (mListener != null) {
                mListener.onMoreClick((HomeGoodsModulesBean) layout_main.getTag(R.id.senTag), (int) layout_main.getTag(R.id.indexTag));
            }
        }
    }
}
