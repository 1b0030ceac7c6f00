/*
 * Builds a home-page module that shows its goods one per page in a ViewPager with a line
 * indicator. createView inflates the root and clears the page cache. bindData must follow it: it
 * installs a fresh adapter, sets the header icon, title, more label and indicator, and wires the
 * header to open the module's list activity. The adapter reads its count and data from the bound
 * module bean. It builds each page view once and keeps it in a cache keyed by position, so a page
 * scrolled away and back is re-attached rather than rebuilt. Buy buttons and the more header log
 * analytics events before they navigate.
 */
package app.zalletix.client.view.customizedView;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;
import app.zalletix.client.utils.PriceFormatter;
import app.zalletix.client.view.product.productList.NationalPavilionActivity;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

/**
 * 单个产品图片轮播
 */
public class SingleGoodsCarouselView {

    /**
     * Kept as text and turned into an int only when the more click builds its intent.
     */
    private String modularType;

    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private HomeGoodsModulesBean modularBean;
    private int itemWidth;
    /**
     * Formats prices with exactly two decimals, for example 59.9 becomes 59.90.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Page views by position, cleared in createView and bindData so pages built from earlier data
     * are not shown for a new module.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();
    private SingleGoodsCarouselPagerAdapter pagerAdapter;
    private GoodsTagHelper tradeHelper;

    public SingleGoodsCarouselView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        tradeHelper = new GoodsTagHelper(context);
    }

    public View createView() {
        rootView = inflater.inflate(R.layout.item_custom_page_single_goods_carousel, null);
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30)) / 2;
        viewCache.clear();
        return rootView;
    }

    public void bindData(HomeGoodsModulesBean modularBean, String modularType) {
        this.modularBean = modularBean;
        this.modularType = modularType;

        RelativeLayout goodsMoreLayout = (RelativeLayout) rootView.findViewById(R.id.goods_more);
        TextView moreButton = (TextView) rootView.findViewById(R.id.more_btn);
        ImageView modularIcon = (ImageView) rootView.findViewById(R.id.modular_icon);
        TextView modularTitle = (TextView) rootView.findViewById(R.id.modular_title);
        LinePageIndicator indicator = (LinePageIndicator) rootView.findViewById(R.id.indicator);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        viewPager.getLayoutParams().height = DensityUtils.dip2px(context,130);
        // Detaching the old adapter first lets the pager release pages built from the previous
        // bean before the cache is emptied and the new adapter builds fresh ones.
        viewPager.setAdapter(null);
        viewCache.clear();
        pagerAdapter = new SingleGoodsCarouselPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The indicator is attached after the adapter is set, since LinePageIndicator needs the
        // pager to have an adapter.
        indicator.setViewPager(viewPager);

        /**
         * 判断是否显示更多
         */

        if (modularBean.getIsShowMore() == 1) {
            // A value of 1 shows the more label and 0 hides it; any other value leaves the label
            // as it was.
            moreButton.setVisibility(View.VISIBLE);
            goodsMoreLayout.setClickable(false);
        } else if (modularBean.getIsShowMore() == 0) {
            moreButton.setVisibility(View.GONE);
            goodsMoreLayout.setClickable(true);
        }

        /**
         * 判断是否显示分页指示器
         */
        if (modularBean.getItemTotal() > 1) {
            // For one item or none the indicator is made invisible rather than gone, so it keeps
            // its space and the header height stays the same.
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }

        if (!StringUtils2.isEmpty(modularBean.getModularIcon())) {
            ImageLoader.getInstance().displayImage(modularBean.getModularIcon(), R.drawable.list_loading_special_banner, modularIcon);
        }
        if (!StringUtils2.isEmpty(modularBean.getModularTitle())) {
            modularTitle.setText(modularBean.getModularTitle());
        }
        /**
         * 更多
         */
        goodsMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "CustomHomePageCarouselForMoreClickEvent");
                Intent intent = new Intent();
                intent.putExtra("ModularId", modularBean.getModularId());
                // The module id goes into the intent as given, and the type is converted to an int
                // by NumberUtils.toInt.
                intent.putExtra("modularType", NumberUtils.toInt(modularType));

                LogUtil.error(modularBean.getModularId() + "");
                intent.setClass(context, NationalPavilionActivity.class);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Page count and page data both come from the bound bean, so getItemTotal must not exceed the
     * size of getModularDataList, or get(position) fails for the extra pages.
     */
    class SingleGoodsCarouselPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return modularBean.getItemTotal();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page is matched by its own view, because instantiateItem returns the view itself
            // as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A position is inflated and bound only on its first request; later requests reuse the
            // cached view as it is.
            if (viewCache.get(position) == null) {

                View view = inflater.inflate(R.layout.item_single_goods_carousel, null);

                TextView memberPriceTextView = (TextView) view.findViewById(R.id.member_price);
                TextView priceTextView = (TextView) view.findViewById(R.id.price);
                ImageView imageView = (ImageView) view.findViewById(R.id.goods_pic);
                TextView titleTextView = (TextView) view.findViewById(R.id.title);
                TextView buyTextView = (TextView) view.findViewById(R.id.buy_btn);
                TextView discountTextView = (TextView) view.findViewById(R.id.discount);
                TextView isPreSaleTextView = (TextView) view.findViewById(R.id.is_pre_sale);
                ImageView goodsAttribute = (ImageView) view.findViewById(R.id.goods_attribute);
                ImageView goodsState = (ImageView) view.findViewById(R.id.goods_state);

                final HomeGoodsModulesBean.ModularData data = modularBean.getModularDataList().get(position);

                buyTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "CustomHomePageCarouselForGoodsClickEvent");
                        // Only the buy button opens the product detail; no other part of the page
                        // gets a click listener here.
                        PageNavigator.openProductDetail((BaseActivity) context, String.valueOf(data.getLocalItemId()));
                    }
                });

                String goodsUrl;
                if (!StringUtils2.isEmpty(data.getPicUrl())) {
                    goodsUrl = ImageUrlUtils.getSizedUrl(context, data.getPicUrl(), 400);
                    ImageLoader.getInstance().displayImage(goodsUrl, R.drawable.list_loading_special_banner, imageView);
                }
                if (!StringUtils2.isEmpty(data.getTitle())) {
                    // Presale titles get three full-width spaces in front; with an empty title
                    // neither branch runs and the title keeps its inflated text.
                    if (data.getIsPreSale() == 1) {
                        titleTextView.setText("　　　" + data.getTitle());
                    } else if (data.getIsPreSale() == 0) {
                        titleTextView.setText(data.getTitle());
                    }
                }
                // Appending an empty string turns the number into non-empty text, so the member
                // price is written in every case.
                if (!StringUtils2.isEmpty(data.getMemberPrice() + "")) {
                    memberPriceTextView.setText("¥" + priceFormat.format(data.getMemberPrice()));
                }
                // The struck-through list price shows only when it is above the member price, for
                // example 99.00 over 79.00; otherwise it is made invisible but keeps its space.
                if (data.getPrice() > data.getMemberPrice()) {
                    priceTextView.setText("¥" + priceFormat.format(data.getPrice()));
                    priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    priceTextView.setVisibility(View.VISIBLE);
                } else {
                    priceTextView.setVisibility(View.INVISIBLE);
                }

                // An empty discount leaves the label as inflated. A discount that PriceFormatter
                // turns into empty text hides the label; otherwise the formatted value gets the 折
                // suffix.
                if (!StringUtils2.isEmpty(data.getDiscount())) {
                    String format = PriceFormatter.formatPrice(data.getDiscount());
                    if (!StringUtils2.isEmpty(format)) {
                        discountTextView.setText(format + "折");
                        discountTextView.setVisibility(View.VISIBLE);
                    } else {
                        discountTextView.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils2.isEmpty(data.getIsPreSale() + "")) {
                    if (data.getIsPreSale() == 1) {
                        isPreSaleTextView.setVisibility(View.VISIBLE);
                    } else if (data.getIsPreSale() == 0) {
                        isPreSaleTextView.setVisibility(View.GONE);
                    }
                }


                if (!StringUtils2.isEmpty(data.getItemTradeType() + "")) {
                    String bondedIcon = tradeHelper.getBondedIconUrl();
                    String directSendIcon = tradeHelper.getDirectMailIconUrl();
                    // Type 1 shows the helper's bonded badge and type 2 its direct-mail badge,
                    // each sized by the helper; other types hide the badge.
                    if (data.getItemTradeType() == 1) {
                        goodsAttribute.setVisibility(View.VISIBLE);
                        tradeHelper.applyBondedIconSize(goodsAttribute.getLayoutParams());
                        ImageLoader.getInstance().displayImage(bondedIcon, -1, goodsAttribute);
                    } else if (data.getItemTradeType() == 2) {
                        goodsAttribute.setVisibility(View.VISIBLE);
                        tradeHelper.applyDirectMailIconSize(goodsAttribute.getLayoutParams());
                        ImageLoader.getInstance().displayImage(directSendIcon, -1, goodsAttribute);
                    } else {
                        goodsAttribute.setVisibility(View.GONE);
                    }

                }
                if (!StringUtils2.isEmpty(data.getItemStatus() + "")) {
                    // Status 1 shows the delisted image and status 2 the sold-out image; any other
                    // value hides the overlay.
                    if (data.getItemStatus() == 1) {
                        goodsState.setImageResource(R.drawable.ic_yixiajia);
                        goodsState.setVisibility(View.VISIBLE);
                    } else if (data.getItemStatus() == 2) {
                        goodsState.setImageResource(R.drawable.ic_sale_out);
                        goodsState.setVisibility(View.VISIBLE);
                    } else {
                        goodsState.setVisibility(View.GONE);
                    }
                }
                // Caching after binding lets destroyItem take the view out of the pager while
                // keeping it bound for its next use.
                viewCache.put(position, view);
            }
            // A cached page is added only when it is not already a child of this container,
            // because adding a view that already has this parent would throw.
            if (container.indexOfChild(viewCache.get(position)) == -1) {
                container.addView(viewCache.get(position));
            }
            return viewCache.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's own view but keeps it in the cache, so instantiateItem can
            // re-attach it without binding again.
            container.removeView((View) object);
        }
    }
}
