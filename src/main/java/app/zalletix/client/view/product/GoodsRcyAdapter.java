/*
 * Shows a list of `GoodsBean` items as rows in a RecyclerView, one layout and one holder type for
 * every row. `addData` appends items and `clearData` empties the list, and both redraw the whole
 * list. The setters for cart mode, brand or supplier zone, store id and page type only store flags
 * that `onBindViewHolder` and `click` read later, and they do not trigger a redraw.
 * `onBindViewHolder` fills the price, status, discount and trade-type icons. It also stores the
 * row position as a tag on the two clickable views. `GoodsViewHolder.click` reads that tag back to
 * find the bean and then opens the sku dialog or the product detail page.
 */
package app.zalletix.client.view.product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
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
import app.zalletix.a15860.view.productList.WrapAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsRcyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "GoodsRcyAdapter";
    private Context context;
    /**
     * Used only when the brand or supplier zone flag is set, as the store passed to the detail
     * page.
     */
    private int storeId;//门店id
    //传入数据
    private List<GoodsBean> goodsBeanList = new ArrayList<>();
    /**
     * Supplies the icon URLs and sizes for the bonded and direct-mail tags.
     */
    private GoodsTagHelper goodsTagModelWork;

    /**
     * Value 5 or 7 gives rows a white background, and 5 also formats the title.
     */
    private int goodsType = 0;

    private WrapAdapter wrapAdapter;
    private boolean isBrandPrefecture = false;
    private boolean isFavorList = false;

    private boolean isSupplierZone = false;

    private SkuDialogController productListAddCarView;

    private boolean isShowShoppingCart = false;

    /**
     * Always produces two fraction digits, for example 12.5 becomes "12.50", and `setMemberPrice`
     * relies on that.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag(R.id.tag_position);
            GoodsBean bean = goodsBeanList.get(position);
        }
    };

    public GoodsRcyAdapter(Context context, int storeId) {
        this.context = context;
        this.storeId = storeId;
        goodsTagModelWork = new GoodsTagHelper(context);
        // The context must be an Activity, or this cast throws a ClassCastException.
        productListAddCarView = new SkuDialogController(context, new ProDetailSkuDialog((Activity) context));
    }

    /**
     * Replaces the store id instead of adding to it.
     */
    public void addStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setSupplierZone(boolean supplierZone) {
        isSupplierZone = supplierZone;
    }

    public void setShowShoppingCart(boolean showShoppingCart) {
        isShowShoppingCart = showShoppingCart;
    }

    public void addData(List<GoodsBean> goodsBeanList) {
        // A null list adds nothing but still redraws.
        if (goodsBeanList != null) this.goodsBeanList.addAll(goodsBeanList);
        notifyDataSetChanged();
    }

    public void setIsBrandPrefecture(boolean isBrandPrefecture) {
        this.isBrandPrefecture = isBrandPrefecture;
    }

    public void clearData() {
        if (goodsBeanList != null) {
            this.goodsBeanList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置页面的布局
     */
    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void addWrapAdapter(WrapAdapter wrapAdapter) {
        this.wrapAdapter = wrapAdapter;
    }

    //数据源的数量
    @Override
    public int getItemCount() {
        return goodsBeanList.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `viewType` is ignored because every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_rcy, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsBean bean = goodsBeanList.get(position);
        GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
        String imgUrl = bean.getPicUrl();
        // Asks for a 400-pixel sized variant of the picture URL.
        imgUrl = ImageUrlUtils.getSizedUrl(App.getContext(), imgUrl, 400);
        ImageLoader.getInstance().displayImage(imgUrl, R.drawable.ic_goods_default, goodsHolder.goodsIv);
        double vipPrice = bean.getMemberPrice();
        double localItemPrice = bean.getPrice();

        // Cart mode shows the layout with `priceTv1`, `oldPriceTv1` and a cart icon. Otherwise the
        // plain price layout with `priceTv` and `oldPriceTv` is shown.
        if (isShowShoppingCart) {
            goodsHolder.addCarStyleLayout.setVisibility(View.VISIBLE);
            // `setFlags` replaces all paint flags with strike-through plus anti-alias, so the old
            // price appears crossed out.
            goodsHolder.oldPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            setMemberPrice(goodsHolder.priceTv1, goodsHolder.oldPriceTv1, vipPrice, localItemPrice);
            //展示加入购物车的图标
            if (bean.getItemStatus() == 0 && bean.getIsPreSale() == 0) {
                goodsHolder.addCarIv.setImageResource(R.drawable.ic_shopping_car_red);
            } else {
                goodsHolder.addCarIv.setImageResource(R.drawable.ic_shopping_car_gray);
            }
        } else {
            goodsHolder.notAddCarStyleLayout.setVisibility(View.VISIBLE);
            goodsHolder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            setMemberPrice(goodsHolder.priceTv, goodsHolder.oldPriceTv, vipPrice, localItemPrice);
        }

        // The title gets a red "[预售]" prefix for presale items in brand zone, supplier zone or
        // page type 5.
        if (isBrandPrefecture || isSupplierZone || goodsType == 5) {
            setShowSide(bean, goodsHolder);
            if (1 == bean.getIsPreSale()) {
                setTextFrame(goodsHolder.titleTv, "[预售]" + bean.getTitle(), 0, 4);
            } else {
                StringUtils2.setText(goodsHolder.titleTv, bean.getTitle());
            }
        }

        // Both handled page types set a white background, and case 5 applies the same title rule
        // as above.
        switch (goodsType) {
            case 5:
                setItemBackGroundColor(goodsHolder.itemBackgroundRl, R.color.white);
                if (1 == bean.getIsPreSale()) {
                    setTextFrame(goodsHolder.titleTv, "[预售]" + bean.getTitle(), 0, 4);
                } else {
                    StringUtils2.setText(goodsHolder.titleTv, bean.getTitle());
                }
                break;
            case 7:
                setItemBackGroundColor(goodsHolder.itemBackgroundRl, R.color.white);
                break;
        }

        // Status 1 shows the off-shelf icon and 2 the sold-out icon. Any other status hides the
        // view, which also clears an icon left on a recycled holder.
        if (bean.getItemStatus() == 1) {
            goodsHolder.goodsStateIv.setVisibility(View.VISIBLE);
            goodsHolder.goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
        } else if (bean.getItemStatus() == 2) {
            goodsHolder.goodsStateIv.setVisibility(View.VISIBLE);
            goodsHolder.goodsStateIv.setImageResource(R.drawable.ic_sale_out);
        } else {
            goodsHolder.goodsStateIv.setVisibility(View.GONE);
        }

        // An empty discount skips setDiscount entirely and hides the discount view.
        if (!StringUtils2.isEmpty(bean.getDiscount())) {
            setDiscount(goodsHolder.discountTv, bean, vipPrice, bean.getDiscount());
        } else {
            goodsHolder.discountTv.setVisibility(View.GONE);
        }

        // Trade type 1 uses the bonded icon and 2 the direct-mail icon. The tag is shown only when
        // the helper returns a non-empty URL for that type.
        String bondedTagUrl = goodsTagModelWork.getBondedIconUrl();
        String globalTagUrl = goodsTagModelWork.getDirectMailIconUrl();
        if (1 == bean.getItemTradeType() && !StringUtils2.isEmpty(bondedTagUrl)) {
            goodsHolder.tagIv.setVisibility(View.VISIBLE);
            goodsTagModelWork.applyBondedIconSize(goodsHolder.tagIv.getLayoutParams());
            ImageLoader.getInstance().displayImage(bondedTagUrl, -1, goodsHolder.tagIv);

        } else if (2 == bean.getItemTradeType() && !StringUtils2.isEmpty(globalTagUrl)) {
            goodsHolder.tagIv.setVisibility(View.VISIBLE);
            goodsTagModelWork.applyDirectMailIconSize(goodsHolder.tagIv.getLayoutParams());
            ImageLoader.getInstance().displayImage(globalTagUrl, -1, goodsHolder.tagIv);
        } else {
            goodsHolder.tagIv.setVisibility(View.GONE);
        }

        // `click` reads these tags to find the bean, so they hold the position at bind time.
        goodsHolder.goodsRl.setTag(R.id.tag_position, position);
        goodsHolder.addCarLayout.setTag(R.id.tag_position, position);

    }

    private void setShowSide(GoodsBean bean, GoodsViewHolder goodsHolder) {
        goodsHolder.goodsIv.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void setItemBackGroundColor(LinearLayout itemBackgroundRl, int color) {
        itemBackgroundRl.setBackgroundColor(context.getResources().getColor(color));
    }

    /**
     * 设置会员价 原价 优惠
     */
    private void setMemberPrice(TextView priceTv, TextView oldPriceTv, double vipPrice, double localItemPrice) {
        // With a member price, the price ends in two decimals sized at 12dp. For example, 59.9
        // gives "¥59.90" with characters 4 to 6 ("90") resized.
        if (vipPrice > 0) {
            String money = "¥" + df.format(vipPrice);
            SpannableStringBuilder builder = new SpannableStringBuilder(money);//更改某一个文字大小
            int size = DensityUtils.dip2px(context, 12F);
            int startSpan = money.length() - 2;
            int endSpan = money.length();
            SpannableStringBuilder goodsItemYuanSSB = SpanUtils.size(builder, size, startSpan, endSpan);
            priceTv.setText(goodsItemYuanSSB);

            // The old-price text is written only when the prices differ. It is visible only when
            // the member price is lower, for example 59.9 against 79 shows "¥79.00".
            if (vipPrice != localItemPrice) {
                oldPriceTv.setText("¥" + df.format(localItemPrice));
            }
            if (vipPrice < localItemPrice) {
                oldPriceTv.setVisibility(View.VISIBLE);
            } else {
                oldPriceTv.setVisibility(View.GONE);
            }

        } else {
            // Without a member price, the item price is shown and the old price text is emptied;
            // visibility is not changed here.
            priceTv.setText("¥" + df.format(localItemPrice));
            oldPriceTv.setText("");
        }
    }


    /**
     * Colors characters from `start` up to but not including `end` red. With "[预售]", 0 to 4 covers
     * exactly the four-character prefix.
     */
    private void setTextFrame(TextView textView, String text, int start, int end) {
        SpannableString msp = new SpannableString(text);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5252")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(msp);
        // Passing null removes any movement method set on the view.
        textView.setMovementMethod(null);
    }


    /**
     * The tag appears only when the item price differs from the member price and the discount
     * parses to a value strictly between 0 and 10. For example, "8.5" shows "8.5折".
     */
    private void setDiscount(TextView tv, GoodsBean bean, double vipPrice, String discount) {
        //显示标签的条件
        if (bean.getPrice() != vipPrice
                && !StringUtils2.isEmpty(discount)
                && NumberUtils.toDouble(discount) > 0
                && NumberUtils.toDouble(discount) < 10) {
            tv.setText(formatDiscount(discount) + "折");
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    //格式化折扣的字符串
    private String formatDiscount(String discount) {
        // If the first digit after the dot is '0', everything from the dot onward is dropped, so
        // "8.0" becomes "8". Values of zero or below return an empty string.
        if (NumberUtils.toDouble(discount) > 0) {
            int begin = discount.indexOf(".");
            String str = String.valueOf(discount.charAt(begin + 1));
            if (str.equals("0")) {
                discount = discount.substring(0, begin);
            }
        } else {
            discount = "";
        }
        return discount;
    }

    //view 包含item中的所有布局控件
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_goods_iv)
        ImageView goodsIv;//商品图标
        @Bind(R.id.item_goods_title_tv)
        TextView titleTv;//商品标题
        @Bind(R.id.goods_state)
        ImageView goodsStateIv;//商品的状态(售罄和已下架)
        @Bind(R.id.item_goods_discount_tv)
        TextView discountTv;//折扣显示
        @Bind(R.id.item_national_tag)
        ImageView tagIv;//跨境商品+保税商品
        @Bind(R.id.item_goods_rl)
        RelativeLayout goodsRl;//商品的item 的布局
        @Bind(R.id.item_goods_background_rl)
        LinearLayout itemBackgroundRl;//商品的修改背景色
        @Bind(R.id.item_goods_sale_num_tv)
        TextView hotSaleTv;
        @Bind(R.id.llyt_not_add_car_style)
        LinearLayout notAddCarStyleLayout; //非购物车的价格布局
        @Bind(R.id.item_goods_price_tv)
        TextView priceTv; //会员价
        @Bind(R.id.item_goods_old_price_tv)
        TextView oldPriceTv; //原价 商品优惠价格
        @Bind(R.id.rlyt_style_has_add_car)
        RelativeLayout addCarStyleLayout;//  购物车的价格布局
        @Bind(R.id.item_goods_price_tv_1)
        TextView priceTv1; //会员价Cart
        @Bind(R.id.item_goods_old_price_tv_1)
        TextView oldPriceTv1;//原价 商品优惠价格
        @Bind(R.id.llyt_add_car)
        LinearLayout addCarLayout;//添加购物车按钮事件
        @Bind(R.id.iv_add_car)
        ImageView addCarIv;//添加购物车图


        public GoodsViewHolder(View view) {
            super(view);
            // ButterKnife fills the fields through the generated `ViewBinder` for this class.
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.item_goods_rl, R.id.llyt_add_car})
        public void click(View view) {
            // The tag is set in `onBindViewHolder`; until then it is null, and the cast to int
            // would fail.
            int position = (int) view.getTag(R.id.tag_position);
            GoodsBean bean = goodsBeanList.get(position);
            switch (view.getId()) {
                case R.id.llyt_add_car: //加入购物车
                    // The sku dialog opens only for items with status 0 that are not presale, the
                    // same rule as the red icon.
                    if (bean.getIsPreSale() == 0 && bean.getItemStatus() == 0) {
                        // The local item id is turned into a string for the dialog.
                        productListAddCarView.showSkuDialog((Activity) context, view, bean.getLocalItemId() + "");
                    } else {
                        // A non-zero status gets the stock message; otherwise the item is presale
                        // and gets the presale message.
                        if (bean.getItemStatus() != 0) {
                            ToastUtils.show(context, "商品库存不足");
                        } else {
                            ToastUtils.show(context, "预售商品暂无法加入购物车");
                        }
                    }
                    break;
                default:
                    if (bean != null && !StringUtils2.isEmpty(bean.getLocalItemId())) {
                        // Zone pages use the adapter's store id. Elsewhere a bean store id of 0
                        // opens the plain detail page, which needs the context to be a
                        // `BaseActivity`, and any other store id opens that store's detail page.
                        if (isBrandPrefecture || isSupplierZone) {
                            PageNavigator.openProductDetailWithStore(context, bean.getLocalItemId(), String.valueOf(storeId));
                        } else {
                            if (bean.getStoreId() == 0) {
                                PageNavigator.openProductDetail((BaseActivity) context, bean.getLocalItemId());
                            } else {
                                PageNavigator.openProductDetailWithStore(context, bean.getLocalItemId(), String.valueOf(bean.getStoreId()));
                            }
                        }
                    }
                    break;
            }
        }
    }

}
