/*
 * Shows one home page goods module as a titled two-column product grid inside an outer
 * RecyclerView row. The constructor binds the views, builds the inner MutAdapter and the
 * add-to-cart SKU dialog controller. setData then stores the module bean, gives its item list to
 * the adapter, sets the title and "more" visibility, and installs click handlers that open the
 * module list, a product detail page or the SKU dialog. MutAdapter.convert fills each grid cell
 * from one item. The handlers read mHomeGoodsModulesBean when they run, so they always act on the
 * bean from the latest setData call.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * 首页模块的商品网格显示
 */
public class GridViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsGv;

    private Context mContext;
    private HomeGoodsModulesBean mHomeGoodsModulesBean;
    private String mPageType;
    private LayoutInflater mInflater;
    MutAdapter mutAdapter;
    private GoodsTagHelper goodsTagModelWork;
    private SkuDialogController productListAddCarView;  //加入购物车View
    /**
     * Formats member prices with exactly two decimals, so 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Formats the original price with no decimals, so 99.0 becomes "99".
     */
    private DecimalFormat dfTo = new DecimalFormat("0");
    private int likeFlag = 0;

    /**
     * True once setData has supplied a non-empty item list; it relies on mutAdapter, which the
     * constructor creates.
     */
    public boolean hasData() {
        return mutAdapter.getData().size() > 0;
    }

    public GridViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        goodsTagModelWork = new GoodsTagHelper(mContext);
        mInflater = LayoutInflater.from(mContext);
        mutAdapter = new MutAdapter(R.layout.item_multitude_goods_view);
        // The casts to Activity here and in the click handlers require the item view's context to
        // be an Activity; any other context throws ClassCastException.
        productListAddCarView = new SkuDialogController(mContext, new ProDetailSkuDialog((Activity) mContext));
        multitudeGoodsGv.setAdapter(mutAdapter);
        // Two spans per row, which is why convert sizes each picture to half the usable screen
        // width.
        multitudeGoodsGv.setLayoutManager(new GridLayoutManager(mContext, 2));
        multitudeGoodsGv.setFocusable(false);
    }


    public void setData(BaseDataBean<HomeGoodsModulesBean> bean, String pageType) {
        // Keeps the bean in a field, so the listeners installed below look up items by position in
        // this same list that the adapter displays.
        mHomeGoodsModulesBean = bean.getData();
        mutAdapter.setNewData(mHomeGoodsModulesBean.getModularDataList());
        LogUtil.error(mHomeGoodsModulesBean.toString());
        this.mPageType = pageType;
        // An empty or missing title hides the whole title bar rather than showing a blank one.
        if (!StringUtils2.isEmpty(mHomeGoodsModulesBean.getModularTitle())) {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(mHomeGoodsModulesBean.getModularTitle());
        } else {
            modularTitleLL.setVisibility(View.GONE);
        }
        // Only 1 and 0 change the "more" button; any other value leaves the visibility set by an
        // earlier bind of this recycled holder.
        if (!StringUtils2.isEmpty(mHomeGoodsModulesBean.getIsShowMore() + "")) {
            if (mHomeGoodsModulesBean.getIsShowMore() == 1) {
                goodsMoreTv.setVisibility(View.VISIBLE);
            } else if (mHomeGoodsModulesBean.getIsShowMore() == 0) {
                goodsMoreTv.setVisibility(View.GONE);
            }
        }
        //查看更多
        goodsMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForMoreClickEvent");//模糊思路——查看更多
                Intent intent = new Intent();
                // The list screen receives the module id and the page type converted to an int
                // under the key "modularType".
                intent.putExtra("ModularId", mHomeGoodsModulesBean.getModularId());
                intent.putExtra("modularType", NumberUtils.toInt(mPageType));
                LogUtil.error(mHomeGoodsModulesBean.getModularId() + "");
                intent.setClass(mContext, NationalPavilionActivity.class);
                mContext.startActivity(intent);

            }
        });

        // The position from the adapter indexes getModularDataList directly, because that list was
        // handed to setNewData above.
        mutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForGoodsClickEvent");//自定义首页模糊思路——商品选项
                HomeGoodsModulesBean.ModularData modularData = mHomeGoodsModulesBean.getModularDataList().get(position);
                PageNavigator.openProductDetail((Activity) mContext,String.valueOf(modularData.getLocalItemId()));
            }
        });


        mutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cart area registered through addOnClickListener in convert reaches this
                // handler. Stock status is checked before pre-sale, so an item with pre-sale 1 and
                // status 2 shows the out-of-stock toast. Status 0 with pre-sale not 0 shows the
                // pre-sale toast.
                switch (view.getId()) {
                    case R.id.llyt_add_car:
                        //商品
                        if (mHomeGoodsModulesBean.getModularDataList().get(position).getIsPreSale() == 0 && mHomeGoodsModulesBean.getModularDataList().get(position).getItemStatus() == 0) {
                            productListAddCarView.showSkuDialog((Activity) mContext, view, mHomeGoodsModulesBean.getModularDataList().get(position).getLocalItemId() + "");
                        } else if (mHomeGoodsModulesBean.getModularDataList().get(position).getItemStatus() != 0){
                            ToastUtils.show(mContext, "商品库存不足");
                        }else {
                            ToastUtils.show(mContext, "预售商品暂无法加入购物车");
                        }
                        break;
                }
            }
        });

        // convert reads this flag for every cell to decide whether the cart button or the plain
        // price block is shown.
        mutAdapter.setIsShowShoppingCart(mHomeGoodsModulesBean.getIsShowShoppingCart());
    }


    /**
     * Binds one ModularData item to one grid cell: cart button, sized picture, discount badge,
     * title, prices, trade-type icon, status badge and divider lines.
     */
    class MutAdapter extends BaseQuickAdapter<HomeGoodsModulesBean.ModularData, BaseViewHolder> {
        /**
         * 1 shows the cart layout in each cell; any other value shows the layout without a cart.
         */
        private int isShowShoppingCart;

        public void setIsShowShoppingCart(int isShowShoppingCart) {
            this.isShowShoppingCart = isShowShoppingCart;
        }

        public MutAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HomeGoodsModulesBean.ModularData item) {
            if (1 == isShowShoppingCart) {
                helper.getView(R.id.rlyt_add_car).setVisibility(View.VISIBLE);
                helper.getView(R.id.rlyt_not_add_car).setVisibility(View.GONE);
                // The red icon uses the same rule as the click handler (not pre-sale and status
                // 0), so a red icon means tapping opens the SKU dialog.
                if (item.getIsPreSale() == 0 && item.getItemStatus() == 0) {
                    ((ImageView) helper.getView(R.id.iv_add_car)).setImageResource(R.drawable.ic_shopping_car_red);
                } else {
                    ((ImageView) helper.getView(R.id.iv_add_car)).setImageResource(R.drawable.ic_shopping_car_gray);
                }

            } else {
                helper.getView(R.id.rlyt_not_add_car).setVisibility(View.VISIBLE);
                helper.getView(R.id.rlyt_add_car).setVisibility(View.GONE);
            }
            // Registers the cart area for child clicks, which setData's OnItemChildClickListener
            // handles.
            helper.addOnClickListener(R.id.llyt_add_car);
            // The width is read before it is replaced, so the check further down can tell whether
            // resizing changed it.
            int viewWidth = helper.getView(R.id.goods_pic).getLayoutParams().width;
            // Square side for each picture: if the screen width is 1080 and dip2px returns 90, the
            // side is (1080 - 10 - 90) / 2 = 490.
            int size = (DensityUtils.getScreenWidth(mContext) - 10 - DensityUtils.dip2px(mContext, 30.0F)) / 2;
            helper.getView(R.id.goods_pic).setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            // Recycled cells keep their earlier listener in the view tag keyed by goods_pic;
            // removing it stops old listeners from piling up and loading a previous item's image.
            Object oldListener = helper.getView(R.id.goods_pic).getTag(R.id.goods_pic);
            if (oldListener instanceof View.OnLayoutChangeListener) {
                helper.getView(R.id.goods_pic).removeOnLayoutChangeListener((View.OnLayoutChangeListener) oldListener);
            }
            // Reloads this item's image whenever the picture view is laid out again, so the image
            // request uses the view at its new size.
            View.OnLayoutChangeListener picListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(mContext, item.getPicUrl(), 400), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.goods_pic));
                }
            };
            helper.getView(R.id.goods_pic).setTag(R.id.goods_pic, picListener);
            helper.getView(R.id.goods_pic).addOnLayoutChangeListener(picListener);
            // When the width was already the target size, the image is loaded right away as well,
            // without waiting for the listener.
            if (viewWidth == helper.getView(R.id.goods_pic).getLayoutParams().width) {
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(mContext, item.getPicUrl(), 400), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.goods_pic));
            }
            String discount = PriceFormatter.formatPrice(item.getDiscount());
            // The badge is hidden when the formatted discount is empty or parses to zero;
            // otherwise it shows the value followed by "折".
            if (StringUtils2.isEmpty(discount) || NumberUtils.toDouble(discount) == 0) {
                helper.setVisible(R.id.discount, false);
            } else {
                helper.setText(R.id.discount, discount + "折");
                helper.setVisible(R.id.discount, true);
            }

            // "[预售]" is four characters, so coloring range 0 to 4 covers just the prefix. Values
            // other than 1 and 0 leave the title from the recycled cell.
            if (item.getIsPreSale() == 1) {
                helper.setText(R.id.title, SpanUtils.color("[预售]" + item.getTitle(), "#FF5252", 0, 4));
            } else if (item.getIsPreSale() == 0) {
                helper.setText(R.id.title, item.getTitle());
            }

            // The same "¥" text, for example "¥12.50", goes to both price views, since only one of
            // the two layouts chosen above is visible.
            if (!StringUtils2.isEmpty(item.getMemberPrice() + "")) {
                String info = "¥" + df.format(item.getMemberPrice());
                SpannableStringBuilder ss = new SpannableStringBuilder(info);
                ss.setSpan(new AbsoluteSizeSpan(20), ss.length() - 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.member_price, info);
                helper.setText(R.id.member_price_1, info);
            } else {
                helper.setText(R.id.member_price, "");
                helper.setText(R.id.member_price_1, "");
            }

            // The original price is shown struck through only when it exceeds the member price;
            // otherwise both price views are cleared.
            if (item.getPrice() > item.getMemberPrice()) {
                helper.setText(R.id.price_tv, "¥" + dfTo.format(item.getPrice()));
                helper.setText(R.id.price_tv_1, "¥" + dfTo.format(item.getPrice()));
                ((TextView) helper.getView(R.id.price_tv)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //添加中划线
                ((TextView) helper.getView(R.id.price_tv_1)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                helper.setText(R.id.price_tv, "");
                helper.setText(R.id.price_tv_1, "");
            }

            // Trade type 1 shows the bonded icon and 2 the direct-mail icon, each sized by
            // GoodsTagHelper; any other value hides the icon.
            if (!StringUtils2.isEmpty(item.getItemTradeType() + "")) {
                String bondedIcon = goodsTagModelWork.getBondedIconUrl();
                String directMailIcon = goodsTagModelWork.getDirectMailIconUrl();
                if (item.getItemTradeType() == 1) {
                    helper.setVisible(R.id.goods_attribute, true);
                    goodsTagModelWork.applyBondedIconSize(helper.getView(R.id.goods_attribute).getLayoutParams());
                    ImageLoader.getInstance().displayImage(bondedIcon, -1, (ImageView) helper.getView(R.id.goods_attribute));
                } else if (item.getItemTradeType() == 2) {
                    helper.setVisible(R.id.goods_attribute, true);
                    goodsTagModelWork.applyDirectMailIconSize(helper.getView(R.id.goods_attribute).getLayoutParams());
                    ImageLoader.getInstance().displayImage(directMailIcon, -1, (ImageView) helper.getView(R.id.goods_attribute));
                } else {
                    helper.setVisible(R.id.goods_attribute, false);
                }
            }
            // Status 1 and 2 each show their own badge drawable; every other status hides the
            // badge.
            if (!StringUtils2.isEmpty(item.getItemStatus() + "")) {
                if (item.getItemStatus() == 1) {
                    helper.setImageResource(R.id.goods_state, R.drawable.ic_yixiajia);
                    helper.setVisible(R.id.goods_state, true);
                } else if (item.getItemStatus() == 2) {
                    helper.setImageResource(R.id.goods_state, R.drawable.ic_sale_out);
                    helper.setVisible(R.id.goods_state, true);
                } else {
                    helper.setVisible(R.id.goods_state, false);
                }
            }

            // Even adapter positions (0, 2, 4, ...) get the right divider line; odd ones do not.
            if (helper.getAdapterPosition() % 2 == 0) {
                helper.setVisible(R.id.right_line, true);
            } else {
                helper.setVisible(R.id.right_line, false);
            }

            // Only positions 0 and 1, the first row of two cells, get the top divider line.
            if (helper.getAdapterPosition() < 2) {
                helper.setVisible(R.id.top_line, true);
            } else {
                helper.setVisible(R.id.top_line, false);
            }
        }


    }

}
