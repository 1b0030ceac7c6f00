/*
 * Shows product rows in a list and handles taps on them. getView reuses or inflates the item_goods
 * row, then fills in the picture, title, prices, discount badge, status badge and trade-type icon,
 * and stores the row position as a tag on the two clickable views. One shared click listener reads
 * that tag back. From the cart area it opens the SKU dialog or shows a toast; from the rest of the
 * row it opens the product detail page. Call the setters before rows are drawn, because each row
 * reads those flags while it is being bound.
 */
package app.zalletix.client.view.product.productList;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;
import app.zalletix.a15860.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15860.view.productDetail.widget.SkuDialogController;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsAdapter extends U1CityAdapter<GoodsBean>{
    private static final String TAG = GoodsAdapter.class.getName();

    private boolean isFavorList = false;
    private boolean isBrandPrefecture = false;
    private boolean isShowShoppingCart = false;
    private GoodsTagHelper goodsTagModelWork;
    private SkuDialogController productListAddCarView;
    private Context context;
    DecimalFormat dfTo =new DecimalFormat("0") ;
    /**
     * Formats prices with exactly two decimals, so 12.5 becomes "12.50"; setMemberPrice depends on
     * the last two characters being those decimals.
     */
    DecimalFormat df =new DecimalFormat("0.00") ;

    /**
     * Used only when isBrandPrefecture is true; otherwise the store id comes from each GoodsBean.
     */
    private int storeId = 0;
    /**
     * Picks the row background in getView: 3 and 5 use background_color, 4 and 6 use the platform
     * white, and 7 uses the app's white. Any other value leaves the background as the layout or
     * the recycled row set it.
     */
    private int goodsType = 0 ;//0为默认概况

    /**
     * context stays null here, so initOption builds its helpers with a null context.
     */
    public GoodsAdapter() {
        initOption();
    }

    public GoodsAdapter(Context context) {
        super(context);
        this.context = context;
        initOption();
    }

    public GoodsAdapter(Context context, List<GoodsBean> datas) {
        super(context, datas);
        this.context = context;
        initOption();
    }

    /**
     * 品牌馆
     *
     * @param isBrandPrefecture true
     */
    public GoodsAdapter(Context context, boolean isBrandPrefecture, int storeId) {
        super(context);
        this.context = context;
        this.isBrandPrefecture = isBrandPrefecture;
        this.storeId = storeId;//传入商店id
        initOption();
    }

    /**
     * 是否显示购物车
     *
     * @param isShowShoppingCart true
     */
    public void setShowShoppingCart(boolean isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    /**
     * 设置 背景颜色 类型
     *
     * @param type
     */
    public void setGoodsType(int type){
        this.goodsType = type;
    }

    private void initOption() {
        goodsTagModelWork = new GoodsTagHelper(context);
        // A non-null context that is not an Activity throws ClassCastException at this cast.
        productListAddCarView = new SkuDialogController(context, new ProDetailSkuDialog((Activity)context));
    }

    /**
     * 是否为收藏列表
     *
     * @param isFavorList true
     */
    public void setIsFavorList(boolean isFavorList) {
        this.isFavorList = isFavorList;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The listener is attached only when a row is inflated. One listener serves every
        // position, because the position tags set at the end of getView tell it which row was
        // tapped.
        if (convertView == null) {
            // With a null parent, the root element's layout_* attributes are not applied.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods, null);
            ViewHelper.findView(convertView, R.id.item_goods_background_rl).setOnClickListener(onClickListener);
            ViewHelper.findView(convertView, R.id.llyt_add_car).setOnClickListener(onClickListener);
        }
        RelativeLayout backGroudLayout = ViewHelper.findView(convertView, R.id.item_goods_background_rl);
        ImageView goosImage = ViewHelper.findView(convertView, R.id.item_goods_iv);
        TextView goodsTitleTv = ViewHelper.findView(convertView, R.id.item_goods_title_tv);
        ImageView goodsState = ViewHelper.findView(convertView, R.id.goods_state);
        TextView itemGoodsDiscountTv = ViewHelper.findView(convertView, R.id.item_goods_discount_tv);
        ImageView itemNationalTag = ViewHelper.findView(convertView, R.id.item_national_tag);
        LinearLayout notAddCarLayout = ViewHelper.findView(convertView, R.id.llyt_not_add_car_style);
        TextView goodsPriceTv = ViewHelper.findView(convertView, R.id.item_goods_price_tv);
        TextView goodsOldPriceTv = ViewHelper.findView(convertView, R.id.item_goods_old_price_tv);
        RelativeLayout addCarLayout = ViewHelper.findView(convertView, R.id.rlyt_style_has_add_car);
        TextView goodsPriceTv1 = ViewHelper.findView(convertView, R.id.item_goods_price_tv_1);
        TextView goodsOldPriceTv1 = ViewHelper.findView(convertView, R.id.item_goods_old_price_tv_1);
        LinearLayout addCarView = ViewHelper.findView(convertView, (R.id.llyt_add_car));
        ImageView addCarImg = ViewHelper.findView(convertView, (R.id.iv_add_car));
        // If the bean is null, the recycled row keeps its old contents and old position tags.
        GoodsBean goodsBean = datas.get(position);
        if (goodsBean != null) {
            String imgUrl = goodsBean.getPicUrl();
            imgUrl = ImageUrlUtils.getSizedUrl(App.getContext(), imgUrl, 400);
            ImageLoader.getInstance().displayImage(imgUrl, R.drawable.ic_goods_default, goosImage);
            double price = goodsBean.getPrice();
            double memberPrice = goodsBean.getMemberPrice();
            // Only the chosen price layout is made visible here. The visibility of the other
            // layout is never set in this method.
            if (isShowShoppingCart) {
                addCarLayout.setVisibility(View.VISIBLE);
                // setFlags replaces the paint's flags, leaving only strike-through and
                // anti-aliasing.
                goodsOldPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                setMemberPrice(goodsPriceTv1, goodsOldPriceTv1, memberPrice, price);
                // The red icon uses the same test as the add-to-cart click, status 0 and not
                // pre-sale, so red means the SKU dialog will open.
                if (goodsBean.getItemStatus() == 0 && goodsBean.getIsPreSale() == 0) {
                    addCarImg.setImageResource(R.drawable.ic_shopping_car_red);
                } else {
                    addCarImg.setImageResource(R.drawable.ic_shopping_car_gray);
                }
            } else {
                notAddCarLayout.setVisibility(View.VISIBLE);
                goodsOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                setMemberPrice(goodsPriceTv,goodsOldPriceTv,memberPrice,price);

            }

            goosImage.setScaleType(ImageView.ScaleType.FIT_XY);

            if (1 == goodsBean.getIsPreSale()) {//是否是预售商品
                // "[预售]" is four characters long, so the span from 0 to 4 colors exactly that
                // prefix.
                setTextFrame(goodsTitleTv, "[预售]" + goodsBean.getTitle(), 0, 4);
            } else {
                StringUtils2.setText(goodsTitleTv, goodsBean.getTitle());
            }

            //设置item背景色
            switch (goodsType){
                case 3 :
                case 5 :
                    setItemBackGroundColor(backGroudLayout,R.color.background_color);
                    break;
                case 4 :
                case 6 :
                    setItemBackGroundColor(backGroudLayout,android.R.color.white);
                    break;
                case 7 :
                    setItemBackGroundColor(backGroudLayout,R.color.white);
                    break;


            }
            // Status 1 shows the off-shelf badge and 2 the sold-out badge. Any other status hides
            // the badge, which clears a badge left on a recycled row.
            if (goodsBean.getItemStatus() == 1) {
                //已下架
                goodsState.setVisibility(View.VISIBLE);
                goodsState.setImageResource(R.drawable.ic_yixiajia);
            } else if (goodsBean.getItemStatus() == 2) {
                //已售罄
                goodsState.setVisibility(View.VISIBLE);
                goodsState.setImageResource(R.drawable.ic_sale_out);
            } else {
                goodsState.setVisibility(View.GONE);
            }

            String goodsDisCount = goodsBean.getDiscount();
            goodsDisCount = !StringUtils2.isEmpty(goodsDisCount) ? goodsBean.getDiscount() : "";
            setDiscount(itemGoodsDiscountTv, goodsBean, memberPrice, goodsDisCount);

            String goodsBondedIcon = goodsTagModelWork.getBondedIconUrl();//保税图标地址
            String goodsDirectMailIcon = goodsTagModelWork.getDirectMailIconUrl();//直邮图标地址

            // Trade type 1 shows the bonded icon and type 2 the direct-mail icon, each only when
            // the helper returns a non-empty URL. In every other case the tag view is hidden.
            if (1 == goodsBean.getItemTradeType() && !StringUtils2.isEmpty(goodsBondedIcon)){
                itemNationalTag.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyBondedIconSize(itemNationalTag.getLayoutParams());
                ImageLoader.getInstance().displayImage(goodsBondedIcon,-1,itemNationalTag);
            }else if (2 == goodsBean.getItemTradeType() && !StringUtils2.isEmpty(goodsDirectMailIcon)){
                itemNationalTag.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyDirectMailIconSize(itemNationalTag.getLayoutParams());
                ImageLoader.getInstance().displayImage(goodsDirectMailIcon,-1,itemNationalTag);
            }else {
                itemNationalTag.setVisibility(View.GONE);
            }

            // The click listener looks these positions up in datas, so they must be reset on every
            // bind of a recycled row.
            backGroudLayout.setTag(R.id.tag_position, position);
            addCarView.setTag(R.id.tag_position, position);

        }
        return convertView;
    }

    /**
     * 设置item 折扣
     * @param itemGoodsDiscountTv
     * @param goodsBean
     * @param memberPrice
     * @param goodsDisCount
     */
    private void setDiscount(TextView itemGoodsDiscountTv, GoodsBean goodsBean, double memberPrice, String goodsDisCount) {
        // The badge shows only when the member price differs from the list price and the discount
        // parses strictly between 0 and 10. For example, "8.5" shows "8.5折", while "10" or "0"
        // hides the badge.
        if (goodsBean.getPrice() != memberPrice && !StringUtils2.isEmpty(goodsDisCount) && NumberUtils.toDouble(goodsDisCount) > 0 && NumberUtils.toDouble(goodsDisCount) < 10) {
            itemGoodsDiscountTv.setText(formatDiscount(goodsDisCount) + "折");
            itemGoodsDiscountTv.setVisibility(View.VISIBLE);
        }else {
            itemGoodsDiscountTv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置item 背景色
     * @param backGroudLayout
     * @param backGroudId
     */
    private void setItemBackGroundColor(RelativeLayout backGroudLayout, int backGroudId) {
        backGroudLayout.setBackgroundColor(getContext().getResources().getColor(backGroudId));
    }

    /**
     * 设置价格
     * @param goodsPriceTv
     * @param goodsOldPriceTv
     * @param memberPrice
     * @param price
     */
    private void setMemberPrice(TextView goodsPriceTv,TextView goodsOldPriceTv,double memberPrice, double price) {
            // With memberPrice 99.5 the text is "¥99.50", which is 6 characters long. The span
            // from 4 to 6 sizes the "50" to 11dp, converted to pixels.
            if (memberPrice > 0) {
                String format = "¥" + df.format(memberPrice);
                Spannable sp = SpanUtils.size(new SpannableStringBuilder(format),DensityUtils.dip2px(context, 11f), format.length() - 2, format.length());
                goodsPriceTv.setText(sp);
                // When the two prices are equal, the old-price text is not rewritten and is then
                // hidden below.
                if (memberPrice != price) {
                    goodsOldPriceTv.setText("¥" + df.format(price));
                }
                //会员价低于原价时才显示原价
                if (memberPrice < price) {
                    goodsOldPriceTv.setVisibility(View.VISIBLE);
                } else {
                    goodsOldPriceTv.setVisibility(View.GONE);
                }
            } else {
                // When there is no member price, the list price is shown without "¥" and the
                // old-price text is cleared, but the old-price view's visibility is left
                // unchanged.
                goodsPriceTv.setText(df.format(price));
                goodsOldPriceTv.setText("");
            }

    }

    /**
     * 给指定区间的文字着色
     *
     * @param goodsTitleTv
     * @param text
     * @param start
     * @param end
     */
    private void setTextFrame(TextView goodsTitleTv, String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5252"));
        // INCLUSIVE_EXCLUSIVE colors the half-open range start to end, so characters from index
        // start up to, but not including, end are colored.
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        goodsTitleTv.setText(spannableString);
        goodsTitleTv.setMovementMethod(null);
    }

    /**
     * 格式化折扣 如果小数点后第一位为0，那么只取整数位；否则原样返回；折扣不大于0时返回空串
     *
     * @param discount 8.0 返回 8
     * @return
     */
    private String formatDiscount(String discount) {
        // "8.0" gives pos 1 and the character '0', so the result is "8". "8.5" is returned
        // unchanged. "8.05" also becomes "8", because only the first digit after the point is
        // checked. Without a point, as in "8", pos is -1 and the first character is checked
        // instead; '8' is not '0', so the string is returned unchanged.
        if (NumberUtils.toDouble(discount) > 0) {
            int pos = discount.indexOf(".");
            String p = String.valueOf(discount.charAt(pos+1));
            if(p.equals("0")){
                discount = discount.substring(0, pos);
            }
        } else {
            discount = "";
        }

        return discount;
    }






    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag holds an Integer stored by getView; the cast unboxes it.
            int position = (int) view.getTag(R.id.tag_position);
            GoodsBean goodsBean = datas.get(position);
            switch (view.getId()) {
                case R.id.llyt_add_car:
                    // The status is tested before the pre-sale flag, so an unavailable item that
                    // is also on pre-sale gets the stock message.
                    if ((goodsBean.getIsPreSale() == 0) && (goodsBean.getItemStatus() == 0)) {
                        productListAddCarView.showSkuDialog((Activity) context, view, goodsBean.getLocalItemId() + "");
                    } else {
                        if (goodsBean.getItemStatus() != 0) {
                            ToastUtils.show(context, "商品库存不足");
                        } else {
                            ToastUtils.show(context, "预售商品暂无法加入购物车");
                        }
                    }
                    break;
                // Reached from the row background. A missing bean or an empty local item id does
                // nothing.
                default:
                    if (goodsBean != null) {
                        if (!StringUtils2.isEmpty(goodsBean.getLocalItemId())) {
                            // Brand-pavilion lists always open the detail page with the adapter's
                            // storeId, ignoring the bean's own store.
                            if (isBrandPrefecture) {
                                LogUtil.debug("BrandPrefectureStoreId",String.valueOf(storeId));
                                PageNavigator.openProductDetailWithStore(getContext(), goodsBean.getLocalItemId(), String.valueOf(storeId));
                            } else {
                                if (goodsBean.getStoreId() == 0) {
                                    // A store id of 0 opens the plain detail page. This needs the
                                    // adapter context to be a BaseActivity, or the cast throws.
                                    PageNavigator.openProductDetail((BaseActivity) getContext(), goodsBean.getLocalItemId());
                                } else {
                                    PageNavigator.openProductDetailWithStore(getContext(), goodsBean.getLocalItemId(), String.valueOf(goodsBean.getStoreId()));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };
}
