/*
 * Shows a store's quick-delivery goods in a RecyclerView and lets each row open its product page,
 * add to or remove from the cart, or pick a SKU first. initView registers this object with a
 * ProSkuPresenter as both its sku view and its dialog view, and with a ProSkuDialog as its
 * operator listener, so every reply comes back through the callback methods here. A tap records
 * the row in selectedPosition and takeAwayGoods, and the tapped view's window position in
 * cartLocation. The later callbacks read these shared fields to update that row's count and, when
 * a cart icon was given, fly the item's picture to it. Rows are bound from goodsList, which
 * updateGoods fills page by page.
 */
package app.zalletix.a15860.view.product.productArea.speedinesss;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.AddressCenter;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import app.zalletix.client.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15860.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15860.presenter.productDetail.ProSkuContract;
import app.zalletix.a15860.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.a15860.presenter.productDetail.ProSkuPresenter;
import app.zalletix.a15860.presenter.productDetail.ProductDetailContract;
import app.zalletix.client.view.product.productArea.nextDayService.NextDayServiceActivity;
import app.zalletix.a15860.view.productDetail.ProSkuDialog;
import app.zalletix.a15860.view.productList.WrapAdapter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapters, listeners and callbacks all read goodsList by position, so a position stored in a view
 * tag holds only until the list changes and the rows are rebound.
 */
public class SpeedinessGoodsView implements ProSkuContract,ProSkuDialogContract,ProductDetailContract,ProSkuDialog.IProSkuOperatorListener
{
    private List<TakeAwayGoodsBean> goodsList = new ArrayList<>();
    private SpeedinessAdapter  adapter;
    private final LayoutInflater inflater;
    private Activity activity;
    private String deliveryMode;
    private WrapAdapter wrapAdapter;
    private View footerView;
    private RelativeLayout footerCommentLayout;
    private String storeId;
    private ImageView cartIcon;
    private ProDetailBean proDetail;
    /**
     * Row of the last cart tap. It stays -1 until the first tap, and addCart does nothing while it
     * is -1.
     */
    private int  selectedPosition = -1;
    /**
     * Goods bean that the last add or remove acts on. updateItemNum writes the new count into it,
     * so it must be set before any cart result arrives.
     */
    private TakeAwayGoodsBean takeAwayGoods;
    private SpeedinessBean.CityDelivery cityDelivery;
    /**
     * Passed unchanged to the presenter and to region-mode product pages. It is empty until
     * setSourceFlag is called.
     */
    private String sourceFlag ="";

    public String getSourceFlag()
    {
        return sourceFlag;
    }

    public void setSourceFlag(String sourceFlag)
    {
        this.sourceFlag = sourceFlag;
    }

    //region 新建选中规格对话框
    private ProSkuDialog skuDialog;
    private ProSkuPresenter presenter ;
    /**
     * Window position of the last tapped row button. The tap listener fills it with
     * getLocationInWindow, and takeAwayCartResult reads it again as the start point of the flight.
     */
    private int[] cartLocation = new int[2];
    /**
     * Picture to animate for the current tap. It is null when no cart icon exists or the tap was a
     * removal, and a null picture means no animation is played.
     */
    private ImageView flyImage;

    public SpeedinessGoodsView(Activity activity, View headerView, RecyclerView recyclerView, String deliveryMode)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // storeId is read once here from the session's guide bean and reused for every navigation
        // and cart call.
        storeId = AppSession.session.getGuideBean().getStoreId();
        this.deliveryMode = deliveryMode;
        initView(recyclerView, headerView);
    }

    /**
     * Only this constructor sets cartIcon, so only views built with it play the fly-to-cart
     * animation.
     */
    public SpeedinessGoodsView(Activity activity, View headerView, RecyclerView recyclerView, String deliveryMode, ImageView cartIcon)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        storeId = AppSession.session.getGuideBean().getStoreId();
        this.deliveryMode = deliveryMode;
        this.cartIcon=cartIcon;
        initView(recyclerView, headerView);
    }

    /**
     * Used only when navigating in deliveryMode 1. If this is never called, null is passed on.
     */
    public void setCityDelivery(SpeedinessBean.CityDelivery cityDelivery)
    {
        this.cityDelivery = cityDelivery;
    }


    private void initView(RecyclerView recyclerView, View headerView)
    {
        // The presenter and dialog must exist before any row can be tapped, because the tap
        // listener calls straight into them.
        presenter = new ProSkuPresenter(activity);
        presenter.setSkuView(this);
        presenter.setSkuDialogView(this);
        skuDialog = new ProSkuDialog(activity);
        skuDialog.setIProSkuOperatorListener(this);

        footerView = LayoutInflater.from(activity).inflate(R.layout.footer_goods_layout, null);
        footerCommentLayout = (RelativeLayout) footerView.findViewById(R.id.goods_footer_comment);
        // The footer's fixed height of 105dp is set on its existing layout params before the
        // footer is attached.
        footerCommentLayout.getLayoutParams().height = DensityUtils.dip2px(activity, 105);
        if (adapter == null)
        {
            adapter = new SpeedinessAdapter();
        }
        if (wrapAdapter == null)
        {
            wrapAdapter = new WrapAdapter<>(adapter);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The header is added to the wrapper before setAdapter. The footer is appended afterwards,
        // so it stays after the goods rows.
        if (headerView != null)
            wrapAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(wrapAdapter);
        wrapAdapter.addFooterView(footerView);
    }

    //region 设置数据

    /**
     *  接口获取页数快入快出的商品列表
     * @param beanList
     * @param clearFlag
     * @param SIZE
     */

    public void updateGoods(List<TakeAwayGoodsBean> beanList, boolean clearFlag, int SIZE)
    {
        // The footer starts hidden and is shown only once the list holds at least SIZE items. With
        // SIZE 20, a first page of 20 shows it and a page of 12 keeps it hidden. Appended pages
        // keep adding to the total, so 12 plus 8 also shows it.
        footerCommentLayout.setVisibility(View.GONE);
        // clearFlag replaces the whole list, as for a first page or a refresh. Otherwise beanList
        // is appended as the next page.
        if (clearFlag)
        {
            goodsList.clear();
            goodsList.addAll(beanList);
        }
        else
        {
            goodsList.addAll(beanList);
        }
        if (goodsList.size() >= SIZE)
        {
            footerCommentLayout.setVisibility(View.VISIBLE);
        }
        LogUtil.debug("GetQuickDeliveryItemList", "GetQuickDeliveryItemList beanList=" + goodsList.size());
        // Both the inner adapter and the wrapper around it are notified, so the wrapped list
        // redraws together with its header and footer.
        adapter.notifyDataSetChanged();
        wrapAdapter.notifyDataSetChanged();
    }


    //region item点击事件，item进入商详
    private View.OnClickListener itemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The position comes from the tag written in onBindViewHolder, which is rewritten on
            // every rebind.
            int position = (int) v.getTag(R.id.tag_position);
            // deliveryMode is parsed on each click. A value of 1 opens the city-delivery page with
            // cityDelivery, 2 opens the region page with sourceFlag, and any other parsed value
            // opens the stock page.
            if (NumberUtils.toInt(deliveryMode) == 1)
            {
                PageNavigator.openProductDetailForCityDelivery(activity, goodsList.get(position).getLocalItemId(), storeId, "1", cityDelivery);
            }
            else if (NumberUtils.toInt(deliveryMode) == 2)
            {
                // When the host is a NextDayServiceActivity, it is told to refresh before the
                // detail page opens.
                if(activity instanceof NextDayServiceActivity) {
                    ((NextDayServiceActivity)activity).setRefresh(true);
                }

                PageNavigator.openProductDetailWithRegion(activity, goodsList.get(position).getLocalItemId(), storeId, "2", sourceFlag);
            }
            else
            {
                // This branch casts the activity to BaseActivity, so a host of any other type
                // fails here with a ClassCastException.
                PageNavigator.openProductDetailWithStock((BaseActivity) activity, goodsList.get(position).getLocalItemId(), storeId, "");
            }

        }
    };
//endregion

    private class SpeedinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new SpeedinessViewHolder(inflater.inflate(R.layout.item_take_away_speediness, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            SpeedinessViewHolder viewHolder = (SpeedinessViewHolder) holder;
            TakeAwayGoodsBean bean = goodsList.get(position);

            // The picture falls back to a default drawable. The overlay after it follows
            // itemStatus: 0 hides it, 2 shows the sold-out image, and every other value shows the
            // delisted image.
            ImageLoader.getInstance().displayImage(bean.getPicUrl(), R.drawable.ic_goods_default, viewHolder.goodsIv);
            //商品下架或者已卖光状态
            if(bean.getItemStatus() == 0)
            {
                viewHolder.saleOutIv.setVisibility(View.GONE);
            }
            else if(bean.getItemStatus() == 2)
            {
                viewHolder.saleOutIv.setVisibility(View.VISIBLE);
                viewHolder.saleOutIv.setImageResource(R.drawable.ic_sale_out);

            } else
            {
                viewHolder.saleOutIv.setVisibility(View.VISIBLE);
                viewHolder.saleOutIv.setImageResource(R.drawable.ic_yixiajia);
            }
            StringUtils2.setText(viewHolder.nameTv, bean.getTitle());
            String priceText = "";
            // With a member price above 0, the main price shows the member price text without an
            // added ¥, and the raw price gets ¥ and a strike-through. Otherwise the main price is
            // ¥ plus the normal price text.
            if (bean.getMemberPrice() > 0)
            {
                priceText = bean.getMemberPriceText();
                String rawPriceString = "¥"+bean.getPriceText();
                viewHolder.rawPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                viewHolder.rawPriceTv.setText(rawPriceString);
            } else
            {
                priceText = "¥" + bean.getPriceText();
            }
            // The struck raw price is hidden when no member price is set or when the member price
            // equals the price; its text is set only in the member-price branch.
            if (bean.getMemberPrice() <= 0 || bean.getMemberPrice() == bean.getPrice())
            {
                viewHolder.rawPriceTv.setVisibility(View.GONE);
            } else
                viewHolder.rawPriceTv.setVisibility(View.VISIBLE);
            // The last two characters of the price text get a 12dp size. For a text such as
            // "¥12.50" (length 6), the span runs from index 4 to 6 and covers "50".
            SpannableStringBuilder priceBuilder = SpanUtils.size(new SpannableStringBuilder(priceText), DensityUtils.dip2px(activity, 12), priceText.length() - 2, priceText.length());
            viewHolder.priceTv.setText(priceBuilder);

            // Three buttons share addToCartClickListener and carry the row position. The listener
            // tells them apart by view id.
            viewHolder.toShopCartIv.setTag(R.id.tag_position, position);
            viewHolder.toShopCartIv.setOnClickListener(addToCartClickListener);
            viewHolder.addNumIv.setTag(R.id.tag_position,position);
            viewHolder.addNumIv.setOnClickListener(addToCartClickListener);
            viewHolder.removeNumIv.setTag(R.id.tag_position,position);
            viewHolder.removeNumIv.setOnClickListener(addToCartClickListener);
            viewHolder.numTv.setText(bean.getItemNum()+"");

            // An empty listener makes this area consume taps, so clicks on it do not reach the
            // row's itemClickListener.
            viewHolder.noClickLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
            //商品卖光、下架或预售时，商品编辑区域与加购区域均隐藏
            if(bean.getItemStatus()==2)
            {
                // Sold out (status 2), delisted (status 1) and presale each hide both the quantity
                // editor and the cart button and show a label instead. Presale uses the main
                // color; the other two use the light text color.
                viewHolder.numEditLl.setVisibility(View.GONE);
                viewHolder.toShopCartIv.setVisibility(View.GONE);
                viewHolder.descriptionTv.setVisibility(View.VISIBLE);
                viewHolder.descriptionTv.setTextColor(activity.getResources().getColor(R.color.light_text_color));
                viewHolder.descriptionTv.setText("卖光啦");
            }
            else if( bean.getItemStatus()==1)
            {
                viewHolder.numEditLl.setVisibility(View.GONE);
                viewHolder.toShopCartIv.setVisibility(View.GONE);
                viewHolder.descriptionTv.setVisibility(View.VISIBLE);
                viewHolder.descriptionTv.setTextColor(activity.getResources().getColor(R.color.light_text_color));
                viewHolder.descriptionTv.setText("已下架");
            }
            else if(bean.isPreSale()){
                viewHolder.numEditLl.setVisibility(View.GONE);
                viewHolder.toShopCartIv.setVisibility(View.GONE);
                viewHolder.descriptionTv.setVisibility(View.VISIBLE);
                viewHolder.descriptionTv.setTextColor(activity.getResources().getColor(R.color.main_color));
                viewHolder.descriptionTv.setText("预售中");
            }
            else
            {
                // An item on sale with a count of 0 shows only the cart button. Any other count
                // shows the plus and minus editor.
                viewHolder.descriptionTv.setVisibility(View.GONE);
                if(bean.getItemNum()==0)
                {
                    viewHolder.numEditLl.setVisibility(View.GONE);
                    viewHolder.toShopCartIv.setVisibility(View.VISIBLE);

                }
                else
                {
                    viewHolder.numEditLl.setVisibility(View.VISIBLE);
                    viewHolder.toShopCartIv.setVisibility(View.GONE);

                    if(bean.getItemNum()<=0)
                    {
                        viewHolder.removeNumIv.setImageResource(R.drawable.ic_num_remove_gray);
                    }
                    else
                    {
                        viewHolder.removeNumIv.setImageResource(R.drawable.ic_num_remove_red);
                    }
                    // The plus icon turns gray once the count reaches stock: a count of 5 with
                    // storeCount 5 is gray, while a count of 4 is red. The tap listener enforces
                    // the same bound for the plus button.
                    if(bean.getItemNum()>=bean.getStoreCount())
                    {
                        viewHolder.addNumIv.setImageResource(R.drawable.ic_num_add_gray);
                    }
                    else
                    {
                        viewHolder.addNumIv.setImageResource(R.drawable.ic_num_add_red);
                    }

                }
            }

            // The row tag lets itemClickListener find the item. It is rewritten on each bind
            // because holders are recycled across positions.
            viewHolder.convertView.setTag(R.id.tag_position, position);
            viewHolder.convertView.setOnClickListener(itemClickListener);
        }

        @Override
        public int getItemCount()
        {
            return goodsList.size();
        }
    }

    private class SpeedinessViewHolder extends RecyclerView.ViewHolder
    {

        private final View convertView;
        private final ImageView goodsIv;
        private final TextView nameTv;
        private final TextView rawPriceTv;
        private final TextView priceTv;
        private final ImageView toShopCartIv;
        private final LinearLayout numEditLl;
        private final ImageView addNumIv;
        private final ImageView removeNumIv;
        private final TextView numTv;
        private final ImageView saleOutIv;
        private final TextView descriptionTv;
        private final RelativeLayout noClickLayout;


        /**
         * Each child view is looked up once per holder, so binding does no view searches.
         */
        public SpeedinessViewHolder(View convertView)
        {
            super(convertView);
            this.convertView = convertView;
            goodsIv = ViewHelper.findView(convertView, R.id.item_take_away_goods_iv);
            saleOutIv = ViewHelper.findView(convertView,R.id.item_take_away_goods_sale_status_iv);
            nameTv = ViewHelper.findView(convertView, R.id.item_take_away_goods_name_tv);
            priceTv = ViewHelper.findView(convertView, R.id.item_take_away_goods_price_tv);
            rawPriceTv = ViewHelper.findView(convertView, R.id.item_take_away_goods_raw_price_tv);
            toShopCartIv = ViewHelper.findView(convertView, R.id.item_take_away_goods_to_shopcart_iv);
            numEditLl = ViewHelper.findView(convertView,R.id.item_take_away_goods_num_edit_ll);
            addNumIv =ViewHelper.findView(convertView,R.id.item_take_away_goods_num_add_iv);
            removeNumIv = ViewHelper.findView(convertView,R.id.item_take_away_goods_num_remove_iv);
            numTv = ViewHelper.findView(convertView,R.id.item_take_away_goods_num_tv);
            descriptionTv = ViewHelper.findView(convertView,R.id.item_take_away_goods_description_tv);
            noClickLayout = ViewHelper.findView(convertView, R.id.rlyt_no_click);
        }
    }
//endregion

    private View.OnClickListener addToCartClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

            // selectedPosition is stored before any request, so addCart, which runs later from the
            // SKU dialog, knows which row to use.
            selectedPosition = (int) v.getTag(R.id.tag_position);
            final TakeAwayGoodsBean bean = goodsList.get(selectedPosition);
            // The tapped button's window coordinates go into the shared cartLocation array, which
            // takeAwayCartResult later hands to flyToCart.
            v.getLocationInWindow(cartLocation);
            for(int i=0;i<cartLocation.length;i++)
            {
                LogUtil.info("ylk", "start = "  +cartLocation[i]);
            }

            // A fresh ImageView is made for each tap, because flyToCart adds it to a new container
            // that is removed after the animation.
            if(cartIcon!=null) {
                flyImage = new ImageView(activity);

                ImageLoader.getInstance().displayImage(bean.getPicUrl(), flyImage);

            }else{
                flyImage = null;
            }
            switch (v.getId())
            {



                // The plain cart button adds without checking stock, while the plus button below
                // refuses once the count reaches storeCount.
                case R.id.item_take_away_goods_to_shopcart_iv:
                    // Items with SKUs go through loadSkuInfo and the dialog. All others go
                    // straight to takeAwayCart with one unit.
                    if (bean.isHasSku())
                    {
                        addWithSku(v,bean);
                    }
                    else
                    {
                        addWithoutSku(v,bean);
                    }
                    break;
                case R.id.item_take_away_goods_num_remove_iv:
                    // Removal never animates, so the picture made above is dropped.
                    flyImage = null;
                    if(bean.getItemNum()<=0)
                    {
                        ToastUtils.show(activity,"不能再减少了哦");
                    }
                    else
                    {
                        removeItem(v,bean);
                    }

                    break;
                case R.id.item_take_away_goods_num_add_iv:
                    if(bean.getItemNum()>=bean.getStoreCount())
                    {
                        ToastUtils.show(activity,"数量超出范围");
                    }
                    else if (bean.isHasSku())
                    {
                        addWithSku(v,bean);
                    }
                    else
                    {
                        addWithoutSku(v,bean);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void buyNow(Map<String, String> params, Button v)
    {

    }

    @Override
    public void addCart(Map<String, String> params, Button v)
    {
        // Reached through the operator listener registered on skuDialog. The quantity and SKU id
        // come from the dialog's parameter map under the keys PRONNUM and SELECTSKUID, and the
        // operation type comes from the dialog itself.
        if(selectedPosition!=-1)
        {
            presenter.takeAwayCart(""+ AppSession.session.getCustomerId(), goodsList.get(selectedPosition).getLocalItemId(), params.get("PRONNUM"), params.get("SELECTSKUID"), skuDialog.getOperatottpeType(), storeId,NumberUtils.toInt(deliveryMode),sourceFlag,v);
        }
    }

    //region ProductDetailContract回调

    @Override
    public void addCartSuccess(int addNum)
    {
        // The new count is the count held before the request plus addNum. For example, a count of
        // 2 and addNum 1 stores "3".
        updateItemNum(activity,(takeAwayGoods.getItemNum() + addNum)+"");
    }

    @Override
    public void takeAwayCartResult(String message, int itemNum, int status)
    {
        // The count reported in the result is used as it stands rather than added to the local
        // count. The fly animation then plays only if a picture was prepared for this tap.
        updateItemNum(activity,itemNum+"");
        if(flyImage!=null){
            flyToCart(flyImage, cartLocation);
        }

    }

    @Override
    public void getProductDetailBean(ProDetailBean proDetailBean)
    {
        proDetail = proDetailBean;
        // A product with storeCount 0 only shows a sold-out toast. Otherwise the dialog is filled,
        // given button state 1, and shown unless it is already open.
        if(proDetailBean.getStoreCount() == 0)
        {
            ToastUtils.show(activity,"该商品已售罄");
        }else{
            skuDialog.setProData(proDetail,0);
            skuDialog.setBtnState(1);
            if(!skuDialog.isShowing()){
                skuDialog.show();

            }
        }
    }
    @Override
    public void buyResult(String message)
    {
    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean bean)
    {
        // proDetail is created once and then reused. Each call overwrites the listed fields with
        // the tapped item's SKU data before the dialog is filled and shown.
        if(proDetail==null){
            proDetail = new ProDetailBean();
        }
        proDetail.setSkuProps(bean.getSkuProps());
        proDetail.setPpathIdMap(bean.getPpathIdMap());
        proDetail.setItemInfoList(bean.getItemInfoList());
        proDetail.setTitle(bean.getTitle());
        proDetail.setStockTypeName(bean.getStockTypeName());
        // storeCount is stored as text, so the number is appended to an empty string.
        proDetail.setStoreCount(bean.getStoreCount()+"");
        proDetail.setPicUrl(bean.getPicUrl());
        proDetail.setLevelName(bean.getLevelName());
        proDetail.setPrice(bean.getPrice());
        proDetail.setMemberPrice(bean.getMemberPrice());
        skuDialog.setProData(proDetail,0);
        skuDialog.setBtnState(1);
        if(!skuDialog.isShowing()){
            skuDialog.show();

        }
    }

    @Override
    public void itemLiveInfo(List<LiveInfoBean> liveInfoList)
    {

    }

    @Override
    public void itemEvaluationInfo(ProEvaluationInfoBean proEvaluationInfoBean)
    {

    }

    @Override
    public void itemCouponList(List<CashCouponBean> itemAvailableCouponList, List<CashCouponBean> itemNotAvailableCouponList)
    {

    }

    @Override
    public void error(ApiResponse response)
    {

    }

    @Override
    public void contractError(int code, ApiResponse response, String methodName)
    {
        // Only code 0 shows the server message. Every other code is ignored, and so are failures
        // reported through error().
        switch (code)
        {
            case 0:
                ToastUtils.showError(activity,response.getMessage()+"");
                break;
            default:
                break;
        }
    }

    private void addWithSku(View v,TakeAwayGoodsBean takeAwayGoods)
    {
        this.takeAwayGoods = takeAwayGoods;
        // This only records the item and asks the presenter for SKU data. The cart request follows
        // later, through addCart.
        presenter.loadSkuInfo(takeAwayGoods.getLocalItemId(),deliveryMode, sourceFlag,"",v);
    }

    private void addWithoutSku(View v,TakeAwayGoodsBean takeAwayGoods)
    {
        this.takeAwayGoods = takeAwayGoods;

        // Adds one unit with SKU "0" and operation 1. removeItem sends the same request with
        // operation 0.
        presenter.takeAwayCart("" + AppSession.session.getCustomerId(), takeAwayGoods.getLocalItemId(), "1", "0", 1, storeId,NumberUtils.toInt(deliveryMode),sourceFlag,v);
    }

    private void removeItem(View v,TakeAwayGoodsBean takeAwayGoods)
    {
        this.takeAwayGoods = takeAwayGoods;
        presenter.takeAwayCart("" + AppSession.session.getCustomerId(), takeAwayGoods.getLocalItemId(), "1", "0", 0, storeId,NumberUtils.toInt(deliveryMode),sourceFlag,v);
    }

    private void updateItemNum(Activity activity,String itemNum)
    {
        // Refreshes the shared cart state and the cart count, then writes the new count into
        // takeAwayGoods and rebinds all rows.
        AddressCenter.getInstance().postCartRefresh();
        AddressCenter.getInstance().refreshCartCount();
        takeAwayGoods.setItemNum(itemNum);
        adapter.notifyDataSetChanged();
        wrapAdapter.notifyDataSetChanged();
    }

    public void flyToCart (View view,int[] location){
        // The whole animation is skipped when no cart icon was supplied.
        if(cartIcon!=null){
            // A new full-screen container is created and added to the decor view on every fly;
            // it is removed again when the fly ends.
            flyContainer = null;
            // The container fills the window, so the picture's margins act as window coordinates
            // and match the values from getLocationInWindow.
            flyContainer = createFlyContainer();
            flyContainer.addView(view);
            View flyView = layoutFlyView(flyContainer, view, location);
            int[] cartLocation = new int[2];
            cartIcon.getLocationInWindow(cartLocation);
            // The picture starts at a left margin of 35dp, so moving it by cartX minus 35dp puts
            // its left edge at the cart icon's x. With cartX at 900px and 35dp equal to 105px,
            // endX is 795. endY moves the picture by the vertical gap between the cart icon and
            // the tapped button.
            int endX = cartLocation[0]-DensityUtils.dip2px(activity,35);
            int endY = cartLocation[1]-location[1];

            //X轴方向的平移
            TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
            translateAnimationX.setInterpolator(new LinearInterpolator());
            translateAnimationX.setRepeatCount(0);
            translateAnimationX.setFillAfter(true);


            //Y轴方向的平移
            TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
            translateAnimationY.setInterpolator(new AccelerateInterpolator());
            translateAnimationY.setRepeatCount(0);
            translateAnimationY.setFillAfter(true);

            // AnimationSet(false) lets each child keep its own interpolator, so the linear X move
            // and the accelerating Y move combine into a curved path. The 800 ms duration set on
            // the set is applied to both moves.
            AnimationSet set = new AnimationSet(false);
            set.setFillAfter(false);
            set.addAnimation(translateAnimationY);
            set.addAnimation(translateAnimationX);
            set.setDuration(800);
            flyView.startAnimation(set);
            //动画监听事件
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    //动画开始
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                // When the flight ends, the picture is hidden and its parent, the container made
                // for this flight, is removed from the decor view.
                @Override
                public void onAnimationEnd(Animation arg0) {
                    //动画结束时的处理
                    view.setVisibility(View.GONE);
                    ((ViewGroup) activity.getWindow().getDecorView()).removeView((View) view.getParent());
                }
            });




        }
    }
    private ViewGroup flyContainer;

    // 在顶级控件DecorView上添加一个透明的全屏容器，用于承载飞入购物车的图片
    private ViewGroup createFlyContainer() {
        // The container is placed on the decor view, so it covers the whole window above the
        // activity's content.
        ViewGroup rootLayout = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout linearLayout = new LinearLayout(activity);

        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setId(Integer.MAX_VALUE - 1);
        // A transparent background keeps the rest of the screen visible, so only the flying
        // picture shows.
        linearLayout.setBackgroundResource(android.R.color.transparent);
        rootLayout.addView(linearLayout);
        return linearLayout;
    }

    private View layoutFlyView(ViewGroup container, View view, int[] location) {
        int x = DensityUtils.dip2px(activity,35);
        // y is the tapped view's window y minus 90 raw pixels, not dp. A button at y 1000 puts the
        // picture's top at 910.
        int y = location[1] -90;
        // The picture is laid out as a 30dp square. It is returned unchanged apart from these new
        // layout params.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(activity,30),
                DensityUtils.dip2px(activity,30));
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }
}
