/*
 * Shows one home-page goods module as a header with an icon, a title and an optional more button,
 * above a swiped pager of product cards with a line indicator. The constructor binds the views,
 * forces the pager to 130dp and installs the inner adapter once. bindData must run before
 * onViewClicked, since it stores the module both use. Each bind resets the adapter's page cache,
 * so cards are inflated lazily per position and reused until the next module arrives. The buy
 * button opens the SKU dialog, shows a toast or opens product detail, depending on the cart flag
 * and the item's state.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;
import app.zalletix.client.utils.PriceFormatter;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.client.view.product.productList.NationalPavilionActivity;
import app.zalletix.a15860.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15860.view.productDetail.widget.SkuDialogController;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

/**
 * 商品轮播
 */

public class SingleGoodCarouseHolder {

    /**
     * Formats prices with exactly two decimals: 79.5 becomes 79.50 and 99 becomes 99.00.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    @Bind(R.id.modular_icon)
    ImageView modularIcon;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.more_btn)
    TextView moreBtn;
    @Bind(R.id.goods_more)
    RelativeLayout goodsMore;
    @Bind(R.id.view_pager)
    ViewPager  viewPager;
    @Bind(R.id.indicator)
    LinePageIndicator  indicator;

    //模块分类
    private int modularType;
    /**
     * Taken from the bound view; the adapter and the click handlers cast it to Activity, so the
     * view must belong to an Activity.
     */
    private Context context;

    private int currentPage;
    private SingleGoodsCarouselPagerAdapter pagerAdapter;
    private HomeGoodsModulesBean goodsModule;

    /**
     * Supplies the trade-type icon URLs and sizes applied on each card.
     */
    private GoodsTagHelper tradeTypeHelper;
    /**
     * Kept so the next bindData can remove it before adding its own.
     */
    private View.OnLayoutChangeListener iconLayoutListener;

    public SingleGoodCarouseHolder(View view, int modularType) {
        this.modularType = modularType;
        // Binding must come first, since every line below uses the fields it fills.
        ButterKnife.bind(this, view);
        this.context = view.getContext();
        tradeTypeHelper = new GoodsTagHelper(context);
        // The inflated height is read before the pager is forced to 130dp, so heightUnchanged can
        // tell whether the resize changed anything.
        int layoutParamsHeight = viewPager.getLayoutParams().height;
        viewPager.getLayoutParams().height = DensityUtils.dip2px(context,130.0F);
        heightUnchanged = layoutParamsHeight == viewPager.getLayoutParams().height;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the page the user is currently on.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is created once per holder; bindData only swaps its data.
        pagerAdapter = new SingleGoodsCarouselPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
    }

    @OnClick(R.id.goods_more)
    public void onViewClicked() {
        MobclickAgent.onEvent(context, "CustomHomePageCarouselForMoreClickEvent");
        Intent intent = new Intent();
        // goodsModule is set by bindData. The module id and this holder's modularType are the
        // extras NationalPavilionActivity receives.
        intent.putExtra("ModularId", goodsModule.getModularId());
        intent.putExtra("modularType", modularType);
        intent.setClass(context, NationalPavilionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set once in the constructor. When true, bindData also loads the icon directly instead of
     * relying only on the icon's layout listener.
     */
    private boolean heightUnchanged;

    public void bindData(BaseDataBean<HomeGoodsModulesBean> iteamBean) {
        goodsMore.setTag(R.id.senTag, iteamBean.getData());
        goodsModule = iteamBean.getData();
        // Only 0 and 1 are handled; any other value keeps the visibility and clickability left by
        // the previous bind.
        if (goodsModule.getIsShowMore() == 1) {
            moreBtn.setVisibility(View.VISIBLE);
            goodsMore.setClickable(true);
        } else if (goodsModule.getIsShowMore() == 0) {
            moreBtn.setVisibility(View.GONE);
            goodsMore.setClickable(false);
        }
        // INVISIBLE rather than GONE keeps the indicator's space, so a single-item module keeps
        // the same layout height.
        if (goodsModule.getItemTotal() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
        // The listener of the previous bind is removed first, so the icon reloads once on each
        // layout change with the module bound last.
        modularIcon.removeOnLayoutChangeListener(iconLayoutListener);
        iconLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Reads goodsModule when the callback fires, so it always loads the icon of the
                // latest module.
                ImageLoader.getInstance().displayImage(goodsModule.getModularIcon(),modularIcon);
            }
        };
        modularIcon.addOnLayoutChangeListener(iconLayoutListener);
        if (heightUnchanged) {
            ImageLoader.getInstance().displayImage(goodsModule.getModularIcon(), modularIcon);
        }
        // An empty title keeps the text of the previous bind.
        if(!StringUtils2.isEmpty(goodsModule.getModularTitle()))
            modularTitle.setText(goodsModule.getModularTitle());
        // The cart flag is set before setData, so cards built after the refresh get the matching
        // button label.
        pagerAdapter.setIsShowShoppingCart(goodsModule.getIsShowShoppingCart());
        pagerAdapter.setData(goodsModule);
    }

    /**
     * Builds one card per item of the module and caches each inflated card by position in layouts.
     * Swiping back to a position reuses that view instead of inflating it again.
     */
    private class SingleGoodsCarouselPagerAdapter extends PagerAdapter{
        private HomeGoodsModulesBean data;
        private SparseArray<View> layouts;

        public SkuDialogController productListAddCarView;
        public ProDetailSkuDialog skuDialog;

        public SingleGoodsCarouselPagerAdapter(){
            // The dialog and its controller are built once per adapter; the cast requires the
            // context to be an Activity.
            skuDialog = new ProDetailSkuDialog((Activity) context);

            productListAddCarView = new SkuDialogController(context, skuDialog);
        }

        private int isShowShoppingCart;
        public void setIsShowShoppingCart(int isShowShoppingCart){
            this.isShowShoppingCart=isShowShoppingCart;
        }

        private void setData(HomeGoodsModulesBean data) {
            // A fresh cache drops every card of the old module, and getItemPosition then reports
            // those cards as removed.
            layouts = new SparseArray<>();
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The page count comes from getItemTotal, so getModularDataList must hold at least
            // that many entries.
            return data!=null?data.getItemTotal():0;
        }

        @Override
        public int getItemPosition(Object object) {
            // The tag set in instantiateItem holds the card's position.
            int index= (int) ((View)object).getTag();
            // Pages no longer in the cache belong to the previous module and are reported as
            // removed on notifyDataSetChanged; cached ones keep their place.
            return layouts.get(index) == object ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Only an uncached position builds a card. Once built, its content stays as it is
            // until the next setData.
            if(layouts.get(position)==null){
                final View itemView= LayoutInflater.from(container.getContext()).inflate(R.layout.item_single_goods_carousel,null);
                RelativeLayout    new_product_ll=(RelativeLayout)itemView.findViewById(R.id.new_product_ll);

                LinearLayout    llyt_style_not_add_car=(LinearLayout) itemView.findViewById(R.id.llyt_style_not_add_car);
                TextView    member_price=(TextView) itemView.findViewById(R.id.member_price);
                TextView    price=(TextView) itemView.findViewById(R.id.price);
                TextView    buy_btn=(TextView) itemView.findViewById(R.id.buy_btn);
                ImageView    goods_pic=(ImageView) itemView.findViewById(R.id.goods_pic);
                TextView    title=(TextView) itemView.findViewById(R.id.title);
                TextView discount=(TextView) itemView.findViewById(R.id.discount);
                ImageView goods_attribute=(ImageView)itemView.findViewById(R.id.goods_attribute);
                ImageView goods_state=(ImageView) itemView.findViewById(R.id.goods_state);

                // Held as final so the click listeners below use this card's item.
                final HomeGoodsModulesBean.ModularData modularData=data.getModularDataList().get(position);
                new_product_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "CustomHomePageCarouselForGoodsClickEvent");
                        PageNavigator.openProductDetail((Activity) context, String.valueOf(modularData.getLocalItemId()));
                    }
                });

                buy_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //是否显示购物车 1:显示
                        if(isShowShoppingCart == 1) {
                            // Only a non-presale item with status 0 opens the SKU dialog. Any
                            // nonzero status shows the stock toast, even for a presale item, and
                            // only a presale item with status 0 gets the presale toast.
                            if(modularData.getIsPreSale() == 0 && modularData.getItemStatus() == 0) {
                                productListAddCarView.showSkuDialog((Activity) context, v, "" + modularData.getLocalItemId());
                            }else if (modularData.getItemStatus() != 0){
                                ToastUtils.show(context,"商品库存不足");
                            }else {
                                //商品为预售时，不能加入购物车
                                ToastUtils.show(context, "预售商品暂无法加入购物车");
                            }
                        }else {
                            // Without the cart, the button behaves like a tap on the card itself.
                            MobclickAgent.onEvent(context, "CustomHomePageCarouselForGoodsClickEvent");
                            PageNavigator.openProductDetail((Activity) context, String.valueOf(modularData.getLocalItemId()));
                        }
                    }
                });

                // The label is chosen when the card is built, while the click handler reads
                // isShowShoppingCart at tap time.
                if(isShowShoppingCart == 1) {
                    buy_btn.setText("加入购物车");
                }else {
                    buy_btn.setText("立即购买");
                }

                if (!StringUtils2.isEmpty(modularData.getPicUrl())) {
                    String url=ImageUrlUtils.getSizedUrl(context, modularData.getPicUrl(), 400);
                    ImageLoader.getInstance().displayImage(url,goods_pic);
                }
                if (!StringUtils2.isEmpty(modularData.getTitle())) {
                    if (modularData.getIsPreSale() == 1) {
                        // The bracketed prefix is four characters long, matching the 0 to 4 range
                        // colored #FF5252.
                        String preSaleTitle = "[预售]" + modularData.getTitle();
                        title.setText(SpanUtils.color(preSaleTitle,"#FF5252",0,4));
                    } else if(modularData.getIsPreSale() == 0){
                        title.setText(modularData.getTitle());
                    }
                }
                if (!StringUtils2.isEmpty(modularData.getMemberPrice() + "")) {
                    member_price.setText("¥" + priceFormat.format(modularData.getMemberPrice()));
                }
                // For example, a price of 99 with a member price of 79.5 shows ¥79.50 and a
                // struck-through ¥99.00. Equal prices hide the original price but keep its space.
                if (modularData.getPrice()>modularData.getMemberPrice()) {
                    price.setText("¥" +  priceFormat.format(modularData.getPrice()));
                    // setFlags replaces all of the paint's flags with these two.
                    price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                    price.setVisibility(View.VISIBLE);
                } else {
                    price.setVisibility(View.INVISIBLE);
                }
                if (!StringUtils2.isEmpty(modularData.getDiscount())) {
                    // An empty formatted value hides the discount, while an empty raw discount
                    // leaves the badge as inflated.
                    String txt= PriceFormatter.formatPrice(modularData.getDiscount());
                    if (!StringUtils2.isEmpty(txt)) {
                        discount.setText(txt + "折");
                        discount.setVisibility(View.VISIBLE);
                    } else {
                        discount.setVisibility(View.GONE);
                    }
                }
                if (!StringUtils2.isEmpty(modularData.getItemTradeType() + "")) {
                    String bondedIconUrl = tradeTypeHelper.getBondedIconUrl();
                    String directMailIconUrl = tradeTypeHelper.getDirectMailIconUrl();
                    // Type 1 uses the bonded icon URL and size, and type 2 the direct-mail ones;
                    // any other value hides the icon.
                    if (modularData.getItemTradeType() == 1) {
                        goods_attribute.setVisibility(View.VISIBLE);
                        tradeTypeHelper.applyBondedIconSize(goods_attribute.getLayoutParams());
                        ImageLoader.getInstance().displayImage(bondedIconUrl,-1,goods_attribute);
                    } else if(modularData.getItemTradeType() == 2){
                        goods_attribute.setVisibility(View.VISIBLE);
                        tradeTypeHelper.applyDirectMailIconSize(goods_attribute.getLayoutParams());
                        ImageLoader.getInstance().displayImage(directMailIconUrl,-1,goods_attribute);
                    } else {
                        goods_attribute.setVisibility(View.GONE);
                    }
                }
                if (!StringUtils2.isEmpty(modularData.getItemStatus() + "")) {
                    // Status 1 and 2 each show their own drawable, and any other status hides the
                    // badge.
                    if (modularData.getItemStatus()==1) {
                        goods_state.setImageResource(R.drawable.ic_yixiajia);
                        goods_state.setVisibility(View.VISIBLE);
                    } else if (modularData.getItemStatus()==2) {
                        goods_state.setImageResource(R.drawable.ic_sale_out);
                        goods_state.setVisibility(View.VISIBLE);
                    } else {
                        goods_state.setVisibility(View.GONE);
                    }
                }
                // Tagging the card with its position lets getItemPosition match it against the
                // cache.
                layouts.put(position,itemView);
                layouts.get(position).setTag(position);
            }
            // A cached page may still be attached, so adding it again would throw.
            if(container.indexOfChild(layouts.get(position))==-1) {
                container.addView(layouts.get(position));
            }
            return layouts.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed card stays in layouts, so instantiateItem re-adds it without inflating
            // it again.
            container.removeView((View) object);
        }
    }
}
