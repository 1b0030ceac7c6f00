/*
 * Renders promotion goods as list cells and runs the buy button from tap to cart or order. Each
 * cell shows a picture, prices, a discount badge, a trade-type tag and a status. A button tap
 * passes a rate limiter, then pre-sale items load the full product detail and others go straight
 * to SKU info. The detail callback also reads a cached region code from the local database before
 * it requests SKU info. The SKU callback fills the shared spec dialog, which later calls buyNow or
 * addCart. The tapped item's id and type, the button view and the loaded beans live in fields, so
 * only one purchase flow is tracked at a time.
 */
package app.zalletix.client.view.homepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.AddressCenter;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import app.zalletix.client.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.client.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;
import app.zalletix.a15860.presenter.productDetail.ProSkuContract;
import app.zalletix.a15860.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.a15860.presenter.productDetail.ProductDetailContract;
import app.zalletix.a15860.presenter.productDetail.ProductPresenter;
import app.zalletix.a15860.presenter.productDetail.ProSkuPresenter;
import app.zalletix.client.utils.PriceFormatter;
import app.zalletix.a15860.view.productDetail.ProDetailSkuDialog;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 满减goodsAdapter
 */

public class FullCutGoodsAdapter extends U1CityAdapter<PromotionGoodsBean> implements View.OnClickListener,ProSkuContract,ProSkuDialogContract,ProDetailSkuDialog.SkuOperationListener{
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Supplies the bonded and direct-mail tag icons and their sizes for the trade-type tag in each
     * cell.
     */
    private GoodsTagHelper goodsTagModelWork;
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Store context passed on to the detail load, to addCart and to the order parameters.
     */
    private String storeId;

    /**
     * Loads SKU data and adds to the cart; it reports back to this adapter through the SKU and
     * dialog contracts.
     */
    private ProSkuPresenter skuDialogPresenter;
    /**
     * Loads the product detail for pre-sale items and submits direct purchases.
     */
    private ProductPresenter productPresenter;
    /**
     * Set only by the detail callback, so it exists only after a pre-sale tap; buyNow hands it to
     * submitBuy.
     */
    private ProDetailBean proInfoBean;
    /**
     * Id and type of the last tapped item; the SKU, cart and order steps read them.
     */
    private String proId;
    private String proType;
    private View view;//购买按钮view
    /**
     * Drops repeated buy-button taps that come too quickly, so one tap does not start several
     * loads.
     */
    private RateLimiter fastClickAvoider = new RateLimiter();
    /**
     * Last SKU info received; limitOneNoSku and paramMap read its group activity id.
     */
    private ProSkuInfoBean proSkuInfoBean;
    /**
     * Changed only when a pre-sale detail finds a cached SKU row, so it keeps the last value
     * found.
     */
    private String regionCode;//全局regionCode


    /**
     * The context must be an Activity, since it is cast for the dialog and for both presenters.
     * The dialog reports its buy and add-cart choices back to this adapter through its listener.
     */
    public FullCutGoodsAdapter(Context context,String storeId){
        this.mContext = context;
        this.proSelectSkuDialog = new ProDetailSkuDialog((Activity) mContext);
        this.proSelectSkuDialog.setSkuOperationListener(this);
        this.mInflater = LayoutInflater.from(context);
        this.goodsTagModelWork = new GoodsTagHelper(mContext);
        this.storeId = storeId;
        skuDialogPresenter = new ProSkuPresenter((Activity) mContext);
        skuDialogPresenter.setSkuView(this);
        skuDialogPresenter.setSkuDialogView(this);

        productPresenter = new ProductPresenter((Activity) mContext);
        productPresenter.setSkuDialogView(this);
        productPresenter.setProductDetailView(new ProductDetailContract() {

                    @Override
                    public void getProductDetailBean(ProDetailBean proDetailBean) {
                        // Kept for buyNow, which submits the purchase with this bean.
                        proInfoBean = proDetailBean;

                        // Looks up locally stored SKU rows for the item through LitePal; only the
                        // first row's region code is used.
                        List<ProSkuInfoBean> proSkuInfoBeanList = DataSupport
                                .where("localItemId = ?", proDetailBean.getLocalItemId())//集合形式
                                .find(ProSkuInfoBean.class);
                        if (proSkuInfoBeanList != null && proSkuInfoBeanList.size() != 0){
                            //获取数据库中数据
                            ProSkuInfoBean proSkuInfoBean = proSkuInfoBeanList.get(0);
                            regionCode = proSkuInfoBean.getRegionCode();
                        }
                        // Chains on to SKU loading with the tapped item's id, an empty region when
                        // none is cached, and the button view kept by getProDetailData.
                        skuDialogPresenter.loadSkuInfo(proId,"0", StringUtils2.isEmpty(regionCode)
                                ?"":regionCode,"",view);
                    }

                    @Override
                    public void itemEvaluationInfo(ProEvaluationInfoBean proEvaluationInfoBean) {

                    }

                    @Override
                    public void itemCouponList(List<CashCouponBean> validList, List<CashCouponBean> inValidList) {

                    }

                    @Override
                    public void itemLiveInfo(List<LiveInfoBean> liveInfo) {

                    }

                    @Override
                    public void error(ApiResponse error) {

                    }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when one is given. Inflating with a null parent means the XML
        // root's own layout params are not applied.
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_fullcut_goods_view, null);
        //设置布局左右边距
        LinearLayout rlLayout = (LinearLayout) convertView.findViewById(R.id.activity_full_cut_activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get 10dp on the left and 7dp on the right, odd ones the reverse; for
        // example position 3 gets 7dp left and 10dp right.
        if (position %2 == 0) {
            lp.setMargins(DensityUtils.dip2px(mContext,10),0,DensityUtils.dip2px(mContext,7),0);
        }else{
            lp.setMargins(DensityUtils.dip2px(mContext,7),0,DensityUtils.dip2px(mContext,10),0);
        }

        rlLayout.setLayoutParams(lp);
        // Both listeners read the position from this tag, and getItem turns it back into the item.
        convertView.setOnClickListener(onClickListener);
        convertView.setTag(R.id.tag_position, position);

        PromotionGoodsBean currData = (PromotionGoodsBean) getModels().get(position);

        ImageView goods_pic = (ImageView) convertView.findViewById(R.id.goods_pic);//商品图片
        TextView discountView = (TextView) convertView.findViewById(R.id.discount);//商品折扣
        RelativeLayout discountLayoutView = (RelativeLayout) convertView.findViewById(R.id.discount_rl);//商品折扣背景布局
        TextView title = (TextView) convertView.findViewById(R.id.title);//商品名
        TextView memberPrice = (TextView) convertView.findViewById(R.id.member_price);//商品会员价
        TextView price = (TextView) convertView.findViewById(R.id.price_tv);//商品原价
        ImageView goods_attribute = (ImageView) convertView.findViewById(R.id.goods_attribute);//商品跨境类型标识
        ImageView goods_state = (ImageView) convertView.findViewById(R.id.goods_state);//商品状态
        TextView is_pre_sale = (TextView) convertView.findViewById(R.id.is_pre_sale);//商品是否是预售商品
        Button btn_bugnow = (Button) convertView.findViewById(R.id.btn_bugnow);//购买按钮


        // The button uses the adapter's own onClick and not the cell listener, so a button tap
        // starts a purchase and does not open the detail page.
        btn_bugnow.setOnClickListener(this);
        btn_bugnow.setTag(R.id.tag_position, position);

        // 设置图片
        if (!StringUtils2.isEmpty(currData.getPicUrl())) {
            // The picture is made a square from the screen width less 30dp, split in two; on a
            // 1080px-wide screen where 30dp is 90px, each side is (1080 - 90) / 2 = 495px.
            int width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext,30)) / 2;
            goods_pic.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
            // Asks for a 400-size variant of the image URL, and shows a loading drawable until it
            // arrives.
            String url = ImageUrlUtils.getSizedUrl(mContext, currData.getPicUrl(),400);
            ImageLoader.getInstance().displayImage(url, R.drawable.list_loading_goods2, goods_pic);
        }
        //促销折扣
        if(!StringUtils2.isEmpty(currData.getDiscount())){
            String discount = PriceFormatter.formatPrice(currData.getDiscount());//商品折扣
            // A formatted discount that is empty or exactly "0" hides the whole badge.
            if(!StringUtils2.isEmpty(discount) && !discount.equalsIgnoreCase("0")){
                discountView.setText(discount+"\u6298\n\u7279\u60e0");
                discountLayoutView.setVisibility(View.VISIBLE);
            }else{
                discountLayoutView.setVisibility(View.GONE);
            }
        }
        //商品名
        if (!StringUtils2.isEmpty(currData.getTitle())) {
            // Pre-sale titles get a fixed two-character prefix in front of the title text.
            if("1".equals(currData.getIsPreSale()))
                title.setText("\u3000\u3000" + currData.getTitle());
            else
                title.setText(currData.getTitle());
        }
        //商品中间按钮
        if (!StringUtils2.isEmpty(currData.getIsPreSale() + "")) {
            // The button label depends on the pre-sale flag "1"; any other value gets the
            // add-to-cart label, which matches the operation type that itemSkuInfo later picks.
            if ("1".equals(currData.getIsPreSale())) {
                btn_bugnow.setText("\u7acb\u5373\u8d2d\u4e70");
                is_pre_sale.setVisibility(View.VISIBLE);
            } else {
                btn_bugnow.setText("\u52a0\u5165\u8d2d\u7269\u8f66");
                is_pre_sale.setVisibility(View.GONE);
            }
        }

        // 设置会员价
        if (!StringUtils2.isEmpty(currData.getMemberPrice() + "")) {
            memberPrice.setText("\u00a5" + currData.getMemberPrice());
        }

        // 设置价格
        if (!StringUtils2.isEmpty(currData.getPrice() + "")) {
            price.setText("\u00a5" + currData.getPrice());//商品原价
            // Strikes through the original price, which shows next to the member price.
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        //是否显示价格优惠
        if ((currData.getMemberPrice()+"").equals(currData.getPrice()+"")) {
            price.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
        }


        // 设置跨境购商品类型和是否显示
        if (!StringUtils2.isEmpty(currData.getItemTradeType() + "")) {
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
            // Type 1 uses the helper's bonded icon and size, type 2 the direct-mail icon and size,
            // and any other type hides the tag.
            if (currData.getItemTradeType() == 1) {
                goods_attribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyBondedIconSize(goods_attribute.getLayoutParams());
                ImageLoader.getInstance().displayImage(bondedIconUrl, -1, goods_attribute);
            } else if (currData.getItemTradeType() == 2) {
                goods_attribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyDirectMailIconSize(goods_attribute.getLayoutParams());
                ImageLoader.getInstance().displayImage(directMailIconUrl, -1, goods_attribute);
            } else {
                goods_attribute.setVisibility(View.GONE);
            }
        }

        // 设置商品状态 （0 正常 1 下架 2 售罄）
        if (!StringUtils2.isEmpty(currData.getItemStatus() + "")) {//不为空显示
            // Status 1 and status 2 both grey the button border and make it unclickable; any other
            // status restores the primary border and clickability and hides the badge.
            if (currData.getItemStatus() == 1) {
                goods_state.setImageResource(R.drawable.ic_yixiajia);
                goods_state.setVisibility(View.VISIBLE);
                ViewStyler.getInstance().applyLightTextBorder(btn_bugnow);
                btn_bugnow.setClickable(false);
            } else if (currData.getItemStatus() == 2) {//商品售罄状态
                goods_state.setImageResource(R.drawable.ic_sale_out);
                goods_state.setVisibility(View.VISIBLE);
                ViewStyler.getInstance().applyLightTextBorder(btn_bugnow);
                btn_bugnow.setClickable(false);
            } else {
                ViewStyler.getInstance().applyPrimaryBorder(btn_bugnow);
                btn_bugnow.setClickable(true);
                goods_state.setVisibility(View.GONE);
            }
        }
        // 设置是否预售（0 正常 1 预售）
        if (!StringUtils2.isEmpty(currData.getIsPreSale() + "")) {//不为空显示
            // Values other than "1" and "0" leave the marker as the button-label step set it.
            if ("1".equals(currData.getIsPreSale())) {
                is_pre_sale.setVisibility(View.VISIBLE);
            } else if ("0".equals(currData.getIsPreSale())) {
                is_pre_sale.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads the position stored by getView to find which item was tapped.
            Integer index = (Integer) view.getTag(R.id.tag_position);
            PromotionGoodsBean promotionGoodsBean = (PromotionGoodsBean) getItem(index);
            // Opens the product detail page by the item's local id.
            if (promotionGoodsBean != null)
                PageNavigator.openProductDetail((BaseActivity) mContext, promotionGoodsBean.getLocalItemId());//进入商品详情页
        }
    };
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bugnow:
                // Throttled taps do nothing, so no second load starts while one is under way.
                if(!fastClickAvoider.isThrottled()) {
                    int index = (int) view.getTag(R.id.tag_position);
                    PromotionGoodsBean currData = (PromotionGoodsBean) getItem(index);
                    getProDetailData(view, currData);
                    // Stores the id and type that the detail, SKU, cart and order callbacks read
                    // later.
                    proId = currData.getLocalItemId();
                    proType = currData.getItemType()+"";
                }
                break;
        }
    }

    private void getProDetailData(View view,PromotionGoodsBean partaInfo) {
        // Keeps the button so the SKU load and the direct-buy path in itemSkuInfo can use it.
        this.view = view;
        // The pre-sale flag is parsed as a number here, while getView compares it with the text
        // "1".
        if(NumberUtils.toInt(partaInfo.getIsPreSale())==1){//获取商品详情
            // Pre-sale items need the full detail first, because buyNow submits proInfoBean and
            // only this path sets it. The request carries the customer id, location and store.
            productPresenter.loadProductDetail(AppSession.session.getCustomerId() + "", partaInfo.getLocalItemId(), App.getContext().customerLng
                    , App.getContext().customerLat, storeId, "0", "0");
        }else {//直接获取skuInfo数据
            // Other items skip the detail and ask for SKU info with an empty region code.
            skuDialogPresenter.loadSkuInfo(partaInfo.getLocalItemId(), "0", "","",view);
        }
    }

    /**
     * Builds the same kind of confirm map the dialog would give, for a quantity of 1 with SkuId
     * "0", so a single-unit item without specs can be bought without the dialog.
     */
    private Map<String,Object> limitOneNoSku(){
        Map<String,Object> map = new HashMap<>();
        map.put("ItemCount","1");
        map.put("SkuId","0");
        // Runs only from itemSkuInfo after proSkuInfoBean is set, so the bean is present here.
        map.put("GroupActivityId",proSkuInfoBean.getGroupActivityId());
        map.put("",proSkuInfoBean.getIsPromotion()+"");
        map.put("RegionCode", StringUtils2.isEmpty(regionCode) ? "" : regionCode);
        return map;
    }

    @Override
    public void buyNow(Map<String,Object> confirmMap,Button btnClicked) {//直接进入购买页面
        // paramMap turns the dialog's confirm map into the string parameters of the order.
        productPresenter.submitBuy(btnClicked, proInfoBean, proSelectSkuDialog.getOperationType(), paramMap(confirmMap));
    }

    @Override
    public void addCart(Map<String, Object> confirmMap, Button btnClicked) {
        // Unlike buyNow, passes the confirm map as it is, together with the item id, type and
        // store.
        skuDialogPresenter.addCart(btnClicked, AppSession.session.getCustomerId() + "", proId, proType, confirmMap, storeId, proSelectSkuDialog.getOperationType(),
                "", "", "","","0");
    }

    @Override
    public void addCartSuccess(int cartItemQty) {
        // After the toast, asks for the cart data to be reloaded so cart counts elsewhere update.
        ToastUtils.show(mContext, "\u52a0\u5165\u8d2d\u7269\u8f66\u6210\u529f");
        AddressCenter.getInstance().postCartRefresh();//重新拿购物车数据
    }

    @Override
    public void takeAwayCartResult(String res, int qty, int version) {

    }

    @Override
    public void buyResult(String productId) {
        // Opens the H5 page with the id that the purchase submission returned.
        PageNavigator.openH5Document((BaseActivity) mContext, productId);
    }

    @Override
    public void contractError(int location, ApiResponse error, String languageKey) {

    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {//商品sku数据，预售商品必须有这个数据
        // Fills the dialog with the SKU data, and sets the operation type before the dialog is
        // shown or the direct buy runs.
        this.proSkuInfoBean = proSkuInfoBean;
        proSelectSkuDialog.setProDetailBean(proSkuInfoBean, proId, "", 0, "");
        if(1==proSkuInfoBean.getIsPreSale()){//预售商品操作类型为预约购买
            proSelectSkuDialog.setOperationType(ProDetailSkuDialog.OPERATION_TYPE_TO_BUY);
            // Example: a pre-sale item with no spec properties and a limit of 1 buys one unit at
            // once through buyNow, using the stored button, and the dialog is never shown.
            if((proSkuInfoBean.getSkuProps()==null||proSkuInfoBean.getSkuProps().length==0)&&proSkuInfoBean.getLimitQuantity()==1){//无规格限购为1的直接提交购买
                buyNow(limitOneNoSku(),(Button) view);
                return;
            }
        }else{
            proSelectSkuDialog.setOperationType(ProDetailSkuDialog.OPERATION_TYPE_ADD_CART);
        }
        // Shows the dialog; its confirm then comes back through buyNow or addCart.
        proSelectSkuDialog.show();
    }

    /**
     * The confirm map must hold String values under ItemCount and SkuId, because they are cast. It
     * must also hold a RegionCode entry, because toString is called on that entry.
     */
    private Map<String, String> paramMap(Map<String,Object> confirmMap){
        Map<String, String> map = new HashMap<>();
        map.put("ItemId", proId);
        map.put("ItemType", proType);
        map.put("ItemCount", (String) confirmMap.get("ItemCount"));
        map.put("SkuId",(String) confirmMap.get("SkuId"));
        map.put("StoreId", storeId);
        map.put("StockType", "0");
        map.put("CustomerId", AppSession.session.getCustomerId()+"");
        map.put("LiveId", "");
        map.put("LiveType", "");
        // Operation type 3 asks the server to check for an existing group order and adds the group
        // activity id; every other type sends "0".
        switch (proSelectSkuDialog.getOperationType()) {
            case 3:
                map.put("IsVerifyExistGroupOrder", "1");
                map.put("GroupActivityId", proSkuInfoBean.getGroupActivityId());
                break;
            default:
                map.put("IsVerifyExistGroupOrder", "0");
                break;
        }
        map.put("RegionCode",confirmMap.get("RegionCode").toString());

        return map;
    }

    private ProDetailSkuDialog proSelectSkuDialog;//选择商品规格弹窗
    /**
     * Lets the host screen reach the shared spec dialog.
     */
    public ProDetailSkuDialog getProSelectSkuDialog(){
        return proSelectSkuDialog;
    }
}
