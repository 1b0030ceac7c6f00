/*
 * Builds a home-page module that shows an optional title, a "more" link and a two-column grid of
 * products, each cell with an image, discount, member price, struck-through original price, a
 * trade-type badge and status badges. createView must run before bindModule, because bindModule
 * looks up child views in the inflated itemView and installs an inner adapter that reads the
 * modulesBean field for every cell. Tapping "more" opens NationalPavilionActivity with the module
 * id and the module type converted to an int. Tapping a cell opens product detail for that entry's
 * local item id. A response handler shows a favourite toast chosen by favorState and then
 * broadcasts a refresh action.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;
import app.zalletix.client.utils.PriceFormatter;
import app.zalletix.client.view.product.productList.NationalPavilionActivity;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class MultitudeGoodsView {

    private LayoutInflater layoutInflater;

    private View itemView;

    private HomeGoodsModulesBean modulesBean;

    private Context context;

    /**
     * Always two decimals, so the member-price span in getView can treat the last two characters
     * as the fraction digits.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * Rounds the original price to whole units for the struck-through label; for example, 99.9
     * becomes "100".
     */
    private DecimalFormat wholePriceFormat = new DecimalFormat("0");

    private GoodsTagHelper productTagHelper;

    /**
     * Raw type string from bindModule, kept as text and converted with NumberUtils.toInt only when
     * "more" is tapped.
     */
    private String modularType;

    public MultitudeGoodsView(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        productTagHelper = new GoodsTagHelper(context);
    }

    /**
     * Inflated without a parent view; the result is stored in itemView, which bindModule searches
     * for its child views.
     */
    public View createView() {
        itemView = layoutInflater.inflate(R.layout.item_custom_page_multitude_goods, null);
        return itemView;
    }

    /**
     * Stores the module and its type for the click handlers and the adapter, then sets a fresh
     * adapter on the grid on each call.
     */
    public void bindModule(HomeGoodsModulesBean modules, String s) {
        this.modulesBean = modules;
        LogUtil.error(modules.toString());
        modularType = s;

        TextView more = (TextView) itemView.findViewById(R.id.goods_more);

        GridView mgGv = (GridView) itemView.findViewById(R.id.multitude_goods_grid_view);
        mgGv.setAdapter(new MultitudeGoodsGvAdapter());

        LinearLayout modularTitleLl = (LinearLayout) itemView.findViewById(R.id.modular_title_ll);
        TextView modularTitle = (TextView) itemView.findViewById(R.id.modular_title);

        // 子模块标题
        if (!StringUtils2.isEmpty(modules.getModularTitle())) {
            modularTitleLl.setVisibility(View.VISIBLE);
            modularTitle.setText(modules.getModularTitle());
        } else {
            modularTitleLl.setVisibility(View.GONE);
        }

        // 子模块More显示与否
        if (!StringUtils2.isEmpty(modules.getIsShowMore() + "")) {
            if (modules.getIsShowMore() == 1) {
                more.setVisibility(View.VISIBLE);
            } else if (modules.getIsShowMore() == 0) {
                more.setVisibility(View.GONE);
            }
        }

        more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {// 跳转更多商品列表
                MobclickAgent.onEvent(context,"CustomHomePageTwoPicForMoreClickEvent");

                // The target screen receives the module id under "ModularId" and the type parsed
                // to an int under "modularType".
                Intent i = new Intent();
                i.putExtra("ModularId", modulesBean.getModularId());
                i.putExtra("modularType", NumberUtils.toInt(modularType));
                LogUtil.error(modulesBean.getModularId() + "");

                i.setClass(context, NationalPavilionActivity.class);
                context.startActivity(i);
            }
        });

        mgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(context,"CustomHomePageTwoPicForGoodsClickEvent");

                // The grid position indexes modularDataList directly, and context is cast to
                // BaseActivity, so the view must have been created with one.
                HomeGoodsModulesBean.ModularData data = modulesBean.getModularDataList().get(position);
                PageNavigator.openProductDetail((BaseActivity) context, String.valueOf(data.getLocalItemId()));
            }
        });
    }

    /**
     * 产品大图adapter
     */
    class MultitudeGoodsGvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The cell count comes from the module's itemTotal, not from the list size, and
            // getView indexes modularDataList with every position below that count.
            return modulesBean.getItemTotal();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the data entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled, so each branch below that shows a child view has to hide it in
            // the opposite case, or an earlier item's badge stays visible.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_multitude_goods_view, null);
            }
            HomeGoodsModulesBean.ModularData data = modulesBean.getModularDataList().get(position);

            ImageView Pic = (ImageView) convertView.findViewById(R.id.goods_pic);
            TextView disCount= (TextView) convertView.findViewById(R.id.discount);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView memberPrice= (TextView) convertView.findViewById(R.id.member_price);
            TextView price = (TextView) convertView.findViewById(R.id.price_tv);
            ImageView attribute = (ImageView) convertView.findViewById(R.id.goods_attribute);
            ImageView goods_state = (ImageView) convertView.findViewById(R.id.goods_state);
            TextView  pre_sale= (TextView) convertView.findViewById(R.id.is_pre_sale);

            // 图片
            if (!StringUtils2.isEmpty(data.getPicUrl())) {
                // Each image is a square whose side is (screen width − 30dp) / 2; for example, a
                // 1080px screen at density 3 gives (1080 − 90) / 2 = 495px.
                int temp = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30)) / 2;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(temp, temp);
                Pic.setLayoutParams(lp);

                String picUrl_gallery = data.getPicUrl();
                // Requests a size-400 variant of the picture URL and loads it with a loading
                // placeholder.
                String url = ImageUrlUtils.getSizedUrl(context, picUrl_gallery, 400);
                ImageLoader.getInstance().displayImage(url, R.drawable.list_loading_goods2, Pic);
            }

            //折扣
            if (!StringUtils2.isEmpty(data.getDiscount())) {
                // The formatted discount must parse to a nonzero number before it is shown with
                // the "折" suffix; an empty or zero value hides the label.
                String discount= PriceFormatter.formatPrice(data.getDiscount());
                if(!StringUtils2.isEmpty(discount) && NumberUtils.toDouble(discount)!=0){
                    disCount.setText(discount+"折");
                    disCount.setVisibility(View.VISIBLE);
                }else{
                    disCount.setVisibility(View.GONE);
                }
            } else {
                disCount.setVisibility(View.GONE);
            }

            // 标题
            if (!StringUtils2.isEmpty(data.getTitle())) {
                if (data.getIsPreSale()==1){
                    // When pre-sale is 1, the title is indented by two full-width spaces,
                    // alongside the pre-sale label that is made visible below.
                    title.setText("　　"+data.getTitle());
                }else if (data.getIsPreSale()==0){
                    title.setText(data.getTitle());
                }
            }
          //  即将上市标签
            if (!StringUtils2.isEmpty(data.getIsPreSale()+"")) {
                if (data.getIsPreSale() == 1) {
                    pre_sale.setVisibility(View.VISIBLE);
                } else if (data.getIsPreSale() == 0) {
                    pre_sale.setVisibility(View.GONE);
                }
            }
             //会员价
            if (!StringUtils2.isEmpty(data.getMemberPrice() + "")) {
                // For example, 59.9 formats as "59.90", and the span sets the final "90" to an
                // absolute size of 20px.
                String pricea = priceFormat.format(data.getMemberPrice());
                SpannableStringBuilder ssb = new SpannableStringBuilder(pricea);
                ssb.setSpan(new AbsoluteSizeSpan(20), ssb.length() - 2, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                memberPrice.setText(ssb);
            }
            //原价
            if(data.getPrice()>data.getMemberPrice()){
                price.setText("¥"+wholePriceFormat.format(data.getPrice()));
                // setFlags replaces the paint's whole flag set with only the strike-through flag.
                price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                price.setVisibility(View.VISIBLE);
            }else{
                price.setVisibility(View.GONE);
            }

            // 保税，直邮
            if (!StringUtils2.isEmpty(data.getItemTradeType() + "")) {
                String bondedIconUrl = productTagHelper.getBondedIconUrl();
                String directMailIconimgUrl= productTagHelper.getDirectMailIconUrl();
                // Type 1 shows the bonded icon and type 2 the direct-mail icon, each sized by the
                // helper and loaded with no placeholder (-1); any other type hides the badge.
                if(data.getItemTradeType() == 1){
                    attribute.setVisibility(View.VISIBLE);
                    productTagHelper.applyBondedIconSize(attribute.getLayoutParams());
                    ImageLoader.getInstance().displayImage(bondedIconUrl, -1, attribute);
                }else if (data.getItemTradeType() == 2) {
                    attribute.setVisibility(View.VISIBLE);
                    productTagHelper.applyDirectMailIconSize(attribute.getLayoutParams());
                    ImageLoader.getInstance().displayImage(directMailIconimgUrl, -1, attribute);
                } else {
                    attribute.setVisibility(View.GONE);
                }
            }


            //图标
            if (!StringUtils2.isEmpty(data.getItemStatus() + "")) {
                // Status 1 shows the delisted icon and status 2 the sold-out icon; any other
                // status hides the badge.
                if (data.getItemStatus() == 1) {//下架
                    goods_state.setImageResource(R.drawable.ic_yixiajia);
                    goods_state.setVisibility(View.VISIBLE);
                } else if (data.getItemStatus() == 2) {//售罄
                    goods_state.setImageResource(R.drawable.ic_sale_out);
                    goods_state.setVisibility(View.VISIBLE);
                } else {
                    goods_state.setVisibility(View.GONE);
                }
            }
            if (!StringUtils2.isEmpty(data.getIsPreSale()+"")) {
                if (data.getIsPreSale() == 1) {
                    pre_sale.setVisibility(View.VISIBLE);
                } else if (data.getIsPreSale() == 0) {
                    pre_sale.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are first
     * set to the drawable's minimum size; the view must be a TextView because of the cast.
     */
    public void setLeftDrawable(View view, int resourceId) {
        Drawable drawable = context.getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView) view).setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The response handler shows the "favourited" toast when this value is 1 and the "no longer
     * favourited" toast for any other value.
     */
    private int favorState = 0;// 1：收藏状态，其他：不收藏状态

    /**
     * On success, shows the toast chosen by favorState and sends the ACTION_REFRESH_FAVOR_NUM
     * broadcast through context; a failure status does nothing.
     */
    ResponseHandler favorTask = new ResponseHandler((BaseActivity) context) {
        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            if (favorState == 1) {
                ToastUtils.show(context, "成功收藏该宝贝~");
            } else {
                ToastUtils.show(context, "不再收藏该宝贝~");
            }
            Intent intent = new Intent();
            intent.setAction("ACTION_REFRESH_FAVOR_NUM");
            context.sendBroadcast(intent);
        }

        @Override
        public void onFailure(int statusCode) {

        }
    };
}
