/*
 * A bottom dialog where the shopper picks spec values, a quantity and, for next-day delivery, a
 * region before adding the product to the cart or buying it. setProDetailBean loads the product
 * bean and merges a next-day address saved locally with LitePal. setOperationType then builds one
 * spec view per property and sets the buttons from item status, stock and delivery rules. Each
 * spec click comes back through selectSkuListener, which resolves the matching combination's
 * stock, price, limits and minimum, and refreshes per-value stock on unselected specs. The
 * quantity watcher and the plus and minus icons clamp the count, validate fills selectValue for
 * SkuOperationListener, and choosing a region reloads SKU info and reruns both setup methods in
 * that order.
 */
package app.zalletix.a15860.view.productDetail;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.ProvinceBean;
import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15860.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.a15860.model.javabean.productDetail.SkuViewStoreCountBean;
import app.zalletix.shop.presenter.customer.AddressDetailContract;
import app.zalletix.shop.presenter.customer.AddressDetailModel;
import app.zalletix.shop.presenter.customer.AddressDetailPresenter;
import app.zalletix.a15860.presenter.productDetail.ProSkuContract;
import app.zalletix.a15860.presenter.productDetail.ProSkuInfoPresenter;
import app.zalletix.a15860.view.productDetail.widget.AddressDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Implements the address contract to receive the area list, the spec listener to hear selection
 * changes and the address listener to receive a chosen region; most contract view methods are left
 * empty.
 */
public class ProDetailSkuDialog extends BaseDialog implements AddressDetailContract.View, ProSkuItemNewView.ISelectSkuListener, AddressDialog.OnAddressSelectListener {
    /**
     * These constants are keys into selectValue, the map handed to SkuOperationListener; other
     * entries use the literal keys "RegionCode", "SkuId" and "ItemCount".
     */
    public static final String KET_SELECT_PRO_ID = "KEY_SELECT_PRO_ID";
    public static final String KEY_SELECT_PRICE = "KEY_SELECT_PRICE";
    public static final String KEY_SELECT_SKU = "KEY_SELECT_SKU";
    public static final String KEY_SELECT_IMG = "KEY_SELECT_IMG";
    public static final String KEY_SELECT_TOTAL_PRO = "KEY_SELECT_TOTAL_PRO";
    public static final String KEY_SELECT_PROMOTION = "IS_PROMOTION_KEY";
    /**
     * setSkuState receives STATUS_ZERO from createSkuItemList and, through selectSkuListener,
     * whatever code the spec view reports; only 1 makes it reset the limit and minimum info first.
     */
    public static final int STATUS_ZERO = 0;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;

    /**
     * Operation codes passed to setOperationType: add-to-cart shows only the cart button, buy and
     * open-group show a "确定" buy button, and any other code shows a buy button labelled by the
     * presale flag.
     */
    public static final int OPERATION_TYPE_ADD_CART = 0;
    public static final int OPERATION_TYPE_TO_BUY = 1;
    public static final int OPERATION_TYPE_DIRECT_BUY = 2;
    public static final int OPERATION_TYPE_OPEN_GROUP = 3;

    @Bind(R.id.iv_proimage)
    ImageView ivProimage;
    @Bind(R.id.tv_proname)
    TextView tvProname;
    @Bind(R.id.tv_currentprice)
    TextView tvCurrentprice;
    @Bind(R.id.tvActivityLabel)
    TextView tvActivityLabel;
    @Bind(R.id.llyt_ProPrice)
    LinearLayout llytProPrice;
    @Bind(R.id.llyt_ProSkuPronum)
    LinearLayout llytProSkuPronum;
    @Bind(R.id.tv_originalprice)
    TextView tvOriginalprice;
    @Bind(R.id.ll_proskuitemlist)
    LinearLayout llProskuitemlist;
    @Bind(R.id.tvLimitTip)
    TextView tvLimitTip;
    @Bind(R.id.iv_subtractpronum)
    ImageView ivSubtractpronum;
    @Bind(R.id.etPronum)
    EditText etPronum;
    @Bind(R.id.iv_addpronum)
    ImageView ivAddpronum;
    @Bind(R.id.tv_stock_type_name)
    TextView tvStockTypeName;
    @Bind(R.id.tv_prostocknum)
    TextView tvProstocknum;
    @Bind(R.id.tvOverLimitAccount)
    TextView tvOverLimitAccount;
    @Bind(R.id.mini_buy_item_tip_tv)
    TextView miniBuyItemTipTv;
    @Bind(R.id.tv_limit_quatity_tip)
    TextView tvLImitQuatityTip;
    @Bind(R.id.btn_addcart)
    Button btnAddcart;
    @Bind(R.id.btn_bugnow)
    Button btnBugnow;
    @Bind(R.id.pro_num_operation_ll)
    LinearLayout proNumOperationLl;
    @Bind(R.id.package_num_info_tv)
    TextView packageNumInfoTv;
    @Bind(R.id.tv_sku_address_tip)
    TextView tvSkuAddressTip;
    @Bind(R.id.tv_sku_address)
    TextView tvSkuAddress;
    @Bind(R.id.rl_sku_address)
    RelativeLayout rlSkuAddress;
    @Bind(R.id.tv_exchagePointNum)
    TextView tvExchagePointNum;
    @Bind(R.id.llyt_proExchangePoint)
    LinearLayout llytProExchangePoint;
    @Bind(R.id.iv_closeproskudialog)
    ImageView ivCloseproskudialog;
    @Bind(R.id.llytRoot)
    LinearLayout llytRoot;
    /**
     * Presenter that loads the province list once, in initView; the list is later handed to
     * AddressDialog.
     */
    private AddressDetailContract.Presenter mPresenter;
    /**
     * Current product data, replaced on each setProDetailBean call, including the reload after a
     * region is chosen.
     */
    private ProSkuInfoBean skuInfoBean;
    private ProSkuInfoPresenter proSkuPresenter;
    /**
     * One spec view per entry of skuPropsList, in the same order; SkuViewStoreCountBean view
     * indexes and setSelectSkuNameGroup rely on index i meaning property i.
     */
    private List<ProSkuItemNewView> proSkuItemViewList = new ArrayList<>();
    /**
     * Result map kept for the dialog's lifetime, so entries such as SkuId stay from an earlier
     * full selection until overwritten.
     */
    private Map<String, Object> selectValue = new HashMap<>();
    /**
     * Holds "name;name" groups of the chosen spec values; validate clears and rebuilds it before
     * storing it under KEY_SELECT_SKU.
     */
    private StringBuffer selectSkuNameGroup = new StringBuffer();
    /**
     * True once every spec property has a value, or when the product has none; the cross-border
     * amount check only runs while it is true.
     */
    private boolean isSelectedFullSkuItem = false;
    /**
     * Set when next-day delivery rules have locked the buttons; setOperationType then skips the
     * status-driven button setup so the lock stays.
     */
    private boolean isCheckNextService;
    /**
     * Checked before add-to-cart and buy callbacks so rapid taps do not fire the listener
     * repeatedly.
     */
    private RateLimiter fastClickAvoider = new RateLimiter();
    private String proId;
    private String packageId;
    private String proImageUrl;
    private ProSkuPropsBean[] skuPropsList;
    /**
     * Each entry joins a path-map entry with its item info by skuId; getProSkuIdInfo rebuilds it
     * in setProDetailBean.
     */
    private List<ProSkuIdInfoBean> proSkuIdInfoList;
    /**
     * Rows saved locally for the current product id; itemSkuInfo uses whether it is empty to
     * choose between update and insert.
     */
    private List<ProSkuInfoBean> proSkuInfoList;
    /**
     * Id groups of properties that have exactly one value; getSelectValue matches against them
     * when no SkuId was resolved by user clicks.
     */
    private List<String> tempSelectList = new ArrayList<>();
    /**
     * Stays null until getAreaListSuccess parses the area list, and is passed as is to
     * AddressDialog.
     */
    private List<ProvinceBean> provinceBeen;
    /**
     * Region code of the last SKU request; itemSkuInfo stores it with the saved bean.
     */
    private String reginCode;
    private AddressDialog addressDialog;
    /**
     * Stock type string; values parsing to 1 or 2 make setOperationType skip all next-day delivery
     * handling.
     */
    private String stockType;

    /**
     * Receives the selection map and the pressed button after validation passes; the dialog
     * dismisses itself right after calling either method.
     */
    public interface SkuOperationListener {
        void addCart(Map<String, Object> value, Button addcartbtn);

        void buyNow(Map<String, Object> value, Button buynowbtn);
    }

    /**
     * The window is pinned to the bottom and given the full screen width; its height is set later
     * by createSkuItemList according to the number of spec properties.
     */
    public ProDetailSkuDialog(Activity context) {
        super(context, R.layout.dialog_pro_sku, R.style.dialog_bottom);
        this.context = context;

        Window window = this.getWindow(); // 得到对话框
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = DensityUtils.getScreenWidth(context); // 设置宽度
            window.setAttributes(wl);
        }
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must precede every widget access below, including adding the quantity
        // TextWatcher.
        ButterKnife.bind(this, this);
        // RegionCode is seeded empty so the map always carries the key even when the shopper never
        // picks a region.
        selectValue.put("RegionCode", "");
        mPresenter = new AddressDetailPresenter(this, new AddressDetailModel());
        proSkuPresenter = new ProSkuInfoPresenter(context);
        // The business id comes from the session as a string and is converted with
        // NumberUtils.toInt before requesting the area list.
        mPresenter.getAreaList(NumberUtils.toInt(AppSession.getBusinessId()));
        // Runs when loadSkuInfo answers a region request made by getSkuInfo after an address is
        // chosen.
        proSkuPresenter.setContract(new ProSkuContract() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void itemSkuInfo(ProSkuInfoBean bean) {
                // If rows for this product already exist, only their nextDayAddress and regionCode
                // columns are updated, matched by localItemId; otherwise the new bean is saved
                // keyed by proId with the region code.
                if (proSkuInfoList.size() != 0 && proSkuInfoList != null) {
                    ContentValues values = new ContentValues();
                    values.put("nextDayAddress", bean.getNextDayAddress());
                    values.put("regionCode", reginCode);
                    DataSupport.updateAll(ProSkuInfoBean.class, values, "localItemId = ?", skuInfoBean.getLocalItemId());
                } else {
                    bean.setLocalItemId(proId);
                    bean.setRegionCode(reginCode);
                    bean.save();
                }
                // The dialog is rebuilt with the same product id, package, package count and stock
                // type, and the last operation type, so region-specific stock and buttons replace
                // the old ones.
                setProDetailBean(bean, proId, packageId, packageNum, stockType);
                setOperationType(operationType);
            }
        });
        etPronum.addTextChangedListener(new TextWatcher() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the promotion tip only when the typed count exceeds a positive promotion
                // limit: with limit "3", typing 5 shows it, typing 2 hides it, and limit "0"
                // always hides it.
                if (!StringUtils2.isEmpty(promotionLimitQuantity)) {
                    tvLImitQuatityTip.setVisibility(NumberUtils.toInt(s.toString()) > NumberUtils.toInt(promotionLimitQuantity) && NumberUtils.toInt(promotionLimitQuantity) > 0 ? View.VISIBLE : View.GONE);
                    tvLImitQuatityTip.setText("活动优惠" + promotionLimitQuantity + "件，超出将全部恢复原价");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One leading zero is removed per pass; setText re-runs this watcher, so "007"
                // becomes "07" and then "7", while this pass carries on with the old string, which
                // parseInt still reads as 7.
                String value = String.valueOf(etPronum.getText());
                if (!StringUtils2.isEmpty(value)) {
                    if (value.length() > 1 && value.startsWith("0")) {
                        etPronum.setText(value.substring(1));
                    }
                    // A count of "0" or an empty field disables both buttons; any other count is
                    // clamped by validateProNum and then checked against the cross-border amount.
                    if (!StringUtils2.isEqual(value, "0")) {
                        setBuyNowEnable();
                        validateProNum(Integer.parseInt(value));
                        validateMaxCrossBorderProductAmount();
                    } else {
                        setBuyNowUnEnable();
                    }
                } else {
                    setBuyNowUnEnable();
                }
            }
        });
    }

    /**
     * Stores the context values first, because the local lookup keys on proId and later steps read
     * packageNum and stockType.
     */
    public void setProDetailBean(ProSkuInfoBean bean, String proId, String packageId, int packageNum, String stockType) {
        this.stockType = stockType;
        this.packageNum = packageNum;
        this.proId = proId;
        this.packageId = packageId;
        this.skuInfoBean = bean;
        skuInfoBean.setLocalItemId(proId);
        // A next-day address saved earlier for this product overrides the one in the fresh bean.
        proSkuInfoList = DataSupport.where("localItemId = ?", skuInfoBean.getLocalItemId()).find(ProSkuInfoBean.class);
        if (null != proSkuInfoList && proSkuInfoList.size() != 0) {
            skuInfoBean.setNextDayAddress(proSkuInfoList.get(0).getNextDayAddress());
        }
        this.proSkuIdInfoList = getProSkuIdInfo(bean.getPpathIdMap(), bean.getItemInfoList());
        this.skuPropsList = bean.getSkuProps();
        // Products without specs take minimum, bought, cart and limit counts from the bean here;
        // products with specs get them from the chosen combination in
        // getAllSelectProSkuIdInfoList.
        if (!hasSku()) {
            this.selectSkuMiniBuyItemNum = bean.getMinItemBuyNum();
            this.selectSkuBuyNum = bean.getBuyItemNum();
            this.selectSkuCartNum = bean.getShoppingCartNum();
            this.selectSkuLimitNum = bean.getLimitQuantity();
            promotionLimitQuantity = bean.getPromotionLimitQuantity();
        }
        // The stock is kept both as a string, for setSkuState and setOperationType, and as the int
        // proStockNum that clamping uses.
        this.storeCount = String.valueOf(bean.getStoreCount());
        this.proStockNum = Integer.parseInt(storeCount);
        selectValue.put(KEY_SELECT_TOTAL_PRO, proStockNum);
        // With zero stock the quantity starts at 0, and the watcher then disables both buttons.
        if (proStockNum == 0) {//库存为0时,把默认数量设置为0
            StringUtils2.setText(etPronum, "0");
        }
        // showMiniItemNum runs before setOperationType, so its getOperationType check still sees
        // the previous operation type, or 0 (add-to-cart) on the first call.
        showMiniItemNum(bean.getMinItemBuyNum(), bean.getStoreCount());
        selectValue.put(KEY_SELECT_PROMOTION, String.valueOf(bean.getIsPromotion()));
        selectValue.put(KET_SELECT_PRO_ID, proId);

        proImageUrl = bean.getPicUrl();
        ImageLoader.getInstance().displayImage(proImageUrl, ivProimage);
        StringUtils2.setText(tvProname, bean.getTitle());

        // Falls back to the label "库存：" when the bean has no stock type name.
        StringUtils2.setText(tvStockTypeName, StringUtils2.isEmpty(bean.getStockTypeName()) ? "库存：" : bean.getStockTypeName() + "：");
        tvSkuAddressTip.setText(SpanUtils.color(context.getString(R.string.sku_address), "#999999", 4, context.getString(R.string.sku_address).length()));

        // The list price is struck through whenever the member or group price differs from it, and
        // a promotion also shows its level name.
        if (!StringUtils2.isEqual(bean.getMemberPrice(), bean.getPrice()) || !StringUtils2.isEqual(bean.getGroupPrice(), bean.getPrice())) {
            tvOriginalprice.setVisibility(View.VISIBLE);
            StringUtils2.setText(tvOriginalprice, "¥" + bean.getPrice());
            tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (bean.getIsPromotion() == 1) {
                StringUtils2.setText(tvActivityLabel, bean.getLevelName());
                tvActivityLabel.setVisibility(View.VISIBLE);
            }
        }
        (findViewById(R.id.llyt_ProPrice)).setVisibility(View.VISIBLE);
        (findViewById(R.id.llyt_ProSkuPronum)).setVisibility(View.VISIBLE);//加减商品数量

        if (bean.getIsPromotion() == 1) {
            showLevelLabel(bean.getLevelName());
        }
        // The original price view is left visible and emptied at the end; setOperationType later
        // refills or hides it through initPrice.
        tvOriginalprice.setVisibility(View.VISIBLE);
        tvOriginalprice.setText("");
    }

    /**
     * True when the product has at least one spec property; reads skuPropsList, so
     * setProDetailBean must have run.
     */
    private boolean hasSku() {
        return skuPropsList.length != 0;
    }

    /**
     * createSkuItemList runs first so the spec views exist before any branch below disables them
     * through setSkuOpration.
     */
    public void setOperationType(int operationType) {
        this.operationType = operationType;
        createSkuItemList();

        // Stock types 1 and 2 skip delivery handling, leaving isCheckNextService at its previous
        // value.
        if (NumberUtils.toInt(stockType) == 1 || NumberUtils.toInt(stockType) == 2) {

        } else {
            if (hasNextDayDelivery()) {
                rlSkuAddress.setVisibility(View.VISIBLE);
                // Here the next-day stock alone decides availability, so a missing next-day
                // address locks both buttons and asks for a region on the one button that is
                // shown.
                if (isJugeByNextDayStoreCount()) {
                    if (StringUtils2.isEmpty(skuInfoBean.getNextDayAddress())) {//次日达地址为空
                        StringUtils2.setText(tvSkuAddress, "请选择配送区域");
                        StringUtils2.setText(tvProstocknum, "请选择配送区域");
                        setBuyNowUnEnable();//锁定
                        btnAddcart.setVisibility(operationType == OPERATION_TYPE_ADD_CART ? View.VISIBLE : View.GONE);
                        if (operationType == OPERATION_TYPE_ADD_CART) {
                            btnAddcart.setClickable(false);
                            btnAddcart.setText("请选择配送区域");
                        } else {
                            btnBugnow.setClickable(false);
                            btnBugnow.setText("请选择配送区域");
                        }
                        btnBugnow.setVisibility(operationType == OPERATION_TYPE_ADD_CART ? View.GONE : View.VISIBLE);
                        isCheckNextService = true;
                    } else {
                        StringUtils2.setText(tvSkuAddress, skuInfoBean.getNextDayAddress());//有次日达地址
                        // An address is set but the region has no stock: specs and buttons are
                        // locked and the stock line shows the stock name or "0件".
                        if (NumberUtils.toInt(storeCount) == 0) {//商品库存为0
                            isCheckNextService = true;
                            setBuyNowUnEnable();//锁定
                            setSkuOpration(false);
                            btnAddcart.setVisibility(operationType == OPERATION_TYPE_ADD_CART ? View.VISIBLE : View.GONE);
                            btnBugnow.setVisibility(operationType == OPERATION_TYPE_ADD_CART ? View.GONE : View.VISIBLE);
                            if (operationType == OPERATION_TYPE_ADD_CART) {
                                btnAddcart.setClickable(false);
                                btnAddcart.setText("当前区域无法购买");
                            } else {
                                btnBugnow.setClickable(false);
                                btnBugnow.setText("当前区域无法购买");
                            }
                            StringUtils2.setText(tvProstocknum, StringUtils2.isEmpty(skuInfoBean.getStockName()) ? stockNumStr(storeCount) : skuInfoBean.getStockName());
                        } else {//继续原流程
                            isCheckNextService = false;
                        }
                    }
                } else {
                    // Other delivery types still have stock, so the address is only shown; zero
                    // total stock still locks the dialog.
                    StringUtils2.setText(tvSkuAddress, StringUtils2.isEmpty(skuInfoBean.getNextDayAddress()) ? "请选择配送区域" : skuInfoBean.getNextDayAddress());
                    if (NumberUtils.toInt(storeCount) == 0) {//商品库存为0
                        isCheckNextService = true;
                        setBuyNowUnEnable();//锁定
                        setSkuOpration(false);
                        btnAddcart.setVisibility(operationType == OPERATION_TYPE_ADD_CART ? View.VISIBLE : View.GONE);
                        btnBugnow.setVisibility(operationType == OPERATION_TYPE_ADD_CART ? View.GONE : View.VISIBLE);
                        if (operationType == OPERATION_TYPE_ADD_CART) {
                            btnAddcart.setClickable(false);
                            btnAddcart.setText("当前区域无法购买");
                        } else {
                            btnBugnow.setClickable(false);
                            btnBugnow.setText("当前区域无法购买");
                        }
                        StringUtils2.setText(tvProstocknum, StringUtils2.isEmpty(skuInfoBean.getStockName()) ? stockNumStr(storeCount) : skuInfoBean.getStockName());
                    } else {
                        isCheckNextService = false;
                    }
                }
            } else {
                // Without next-day delivery the address row is hidden and nothing is locked.
                rlSkuAddress.setVisibility(View.GONE);
                isCheckNextService = false;
            }
        }
        miniBuyItemTipTv.setText("");
        tvLimitTip.setText("");
        showLevelLabel(skuInfoBean.getLevelName());
        etPronum.clearFocus();

        // Open-group mode shows the group price and group limit, and every other mode shows the
        // member price; both compare against the list price for the strike-through.
        if (operationType == OPERATION_TYPE_OPEN_GROUP) {//拼团特惠
            StringUtils2.setText(tvCurrentprice, skuInfoBean.getGroupPrice());
            initPrice(skuInfoBean.getPrice(), skuInfoBean.getGroupPrice());
            setLimitTip(skuInfoBean.getGroupLimitQuantity());
        } else {
            StringUtils2.setText(tvCurrentprice, skuInfoBean.getMemberPrice());
            initPrice(skuInfoBean.getPrice(), skuInfoBean.getMemberPrice());
        }
        // The normal path re-enables specs and button clicks that a previous locked call may have
        // turned off, then sets the buttons from the item status.
        if (!isCheckNextService) {
            setSkuOpration(true);
            btnBugnow.setClickable(true);
            btnAddcart.setClickable(true);
            // Statuses 1, 2 and 3 show a single disabled buy button with a reason; any code
            // outside 0 to 3 leaves the buttons as set above.
            switch (skuInfoBean.getItemStatus()) {
                case 0://上架中 可零售
                    switch (operationType) {
                        case OPERATION_TYPE_ADD_CART:
                            btnAddcart.setText("确定");
                            btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                            btnBugnow.setVisibility(View.GONE);
                            btnAddcart.setVisibility(View.VISIBLE);
                            break;
                        case OPERATION_TYPE_TO_BUY:
                        case OPERATION_TYPE_OPEN_GROUP:
                            btnBugnow.setText("确定");
                            btnBugnow.setVisibility(View.VISIBLE);
                            btnAddcart.setVisibility(View.GONE);
                            btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                            break;
                        default:
                            btnBugnow.setVisibility(View.VISIBLE);
                            btnAddcart.setVisibility(View.GONE);
                            if (skuInfoBean.getIsPreSale() == 0) {
                                btnBugnow.setText("立即购买");
                                btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                            } else {
                                btnBugnow.setText("确定");
                                btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                            }
                            break;
                    }

                    break;

                case 1://下架
                    btnBugnow.setVisibility(View.VISIBLE);
                    setBuyNowUnEnable();
                    btnAddcart.setVisibility(View.GONE);
                    btnBugnow.setText("商品已下架");
                    break;
                case 2://售罄
                    btnBugnow.setVisibility(View.VISIBLE);
                    setBuyNowUnEnable();
                    btnAddcart.setVisibility(View.GONE);
                    btnBugnow.setText("商品已售罄");
                    break;
                case 3://预售结束
                    btnBugnow.setVisibility(View.VISIBLE);
                    setBuyNowUnEnable();
                    btnAddcart.setVisibility(View.GONE);
                    btnBugnow.setText("预售结束");
                    break;
            }

            // The local storeCount is the bean's int stock and shadows the string field. Minimum 5
            // with stock 3 gives the shortage tip, quantity 3 and disabled buttons. Minimum 5 with
            // 2 already in the cart gives 3, with 5 in the cart gives 1, with 7 gives 1. No
            // minimum gives 1. With zero stock this block is skipped.
            int miniBuyNum = selectSkuMiniBuyItemNum;
            int storeCount = skuInfoBean.getStoreCount();
            if (storeCount > 0) {
                if (miniBuyNum > storeCount) {
                    miniBuyItemTipTv.setVisibility(View.VISIBLE);
                    miniBuyItemTipTv.setText(String.format("商品%s件起售，当前库存不足。", "" + miniBuyNum));
                    setBuyNowUnEnable();
                    etPronum.setText(String.valueOf(skuInfoBean.getStoreCount()));
                    ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                } else if (miniBuyNum > 0) {
                    miniBuyItemTipTv.setVisibility(View.VISIBLE);
                    miniBuyItemTipTv.setText(String.format("商品%s件起售。", "" + miniBuyNum));
                    int pronum = miniBuyNum - skuInfoBean.getShoppingCartNum() == 0 ? 1 : miniBuyNum - skuInfoBean.getShoppingCartNum();
                    if (pronum <= 0) {
                        etPronum.setText(String.valueOf(1));
                    } else {
                        etPronum.setText(String.valueOf(pronum));
                    }
                    ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                } else {
                    etPronum.setText(String.valueOf(1));
                }
                // Only spec-less products show their limit here; with specs the limit comes from
                // the chosen combination.
                if (!hasSku()) {//没有规格的商品在这里显示限购数量
                    if (selectSkuLimitNum > 0) {
                        tvLimitTip.setVisibility(View.VISIBLE);
                        tvLimitTip.setText(String.format("商品限购%s件", "" + selectSkuLimitNum));
                    }
                }
            }
        }

    }

    /**
     * Returns every combination whose id group contains each selected group as a substring; an
     * empty selection matches all combinations. The names it builds are only logged.
     */
    private List<ProSkuIdInfoBean> getSelectedSkuInfoBeen(List<String> selectedIdGroupList) {
        List<ProSkuIdInfoBean> resultList = new ArrayList<>();
        StringBuilder selectSkunames = new StringBuilder();
        for (int i = 0; i < proSkuIdInfoList.size(); i++) {
            ProPpathIdMapBean propBean = proSkuIdInfoList.get(i).getProPpathIdMap();
            boolean isContain = true;
            for (int j = 0; j < selectedIdGroupList.size(); j++) {
                if (!propBean.getSkuPropsGroup().contains(selectedIdGroupList.get(j))) {
                    isContain = false;
                }
            }
            if (isContain) {
                resultList.add(proSkuIdInfoList.get(i));
                selectSkunames.append(getSkuNameBySkuProsGroup(proSkuIdInfoList.get(i), propBean.getSkuPropsGroup()));
            }
        }
        LogUtil.debug("getSelectedSkuInfoBeen:" + selectSkunames.toString());
        return resultList;
    }

    //有次日达且只有次日达一种配送方式 || 有次日达且其他配送方式库存为0
    private boolean isJugeByNextDayStoreCount() {
        // True when next-day is the only delivery type, or when other types exist but
        // otherStockCount parses to 0; for example next-day plus express with otherStockCount "0"
        // returns true.
        return (hasNextDayDelivery() && skuInfoBean.getDeliveryTypeList().size() == 1) || (hasNextDayDelivery() &&
                skuInfoBean.getDeliveryTypeList().size() != 1 && NumberUtils.toInt(skuInfoBean.getOtherStockCount()) == 0);
    }

    //是否有次日达配送类型
    private boolean hasNextDayDelivery() {
        // Stops at the first delivery type flagged next-day; list elements are cast to
        // DeliveryTypeBean.
        boolean isHasNextDay = false;
        for (int i = 0; i < skuInfoBean.getDeliveryTypeList().size(); i++) {
            if (((DeliveryTypeBean) skuInfoBean.getDeliveryTypeList().get(i)).isNextDayDelivery()) {
                isHasNextDay = true;
                break;
            }
        }
        return isHasNextDay;
    }

    /**
     * Builds a log string such as "/-Red-XL:12" from every "propId:valueId" found in the group,
     * followed by the combination's quantity.
     */
    private String getSkuNameBySkuProsGroup(ProSkuIdInfoBean itemInfoBean, String skuPropsGroup) {
        String result = "/";
        for (int i = 0; i < skuPropsList.length; i++) {
            ProSkuPropsBean propsBean = skuPropsList[i];
            String propsId = propsBean.getPropId() + "";
            for (int j = 0; j < propsBean.getValues().length; j++) {
                String itemskuId = propsId + ":" + propsBean.getValues()[j].getValueId();
                if (skuPropsGroup.contains(itemskuId)) {
                    result += "-" + propsBean.getValues()[j].getName();
                }
            }
        }
        result += ":" + itemInfoBean.getProSkuItemInfo().getQuantity();
        return result;
    }

    private List<String> skuIdGroupList = new ArrayList<>();

    //获取商品在未选中sku状态的库存信息
    private Map<String, SkuViewStoreCountBean> getSkuItemsCountInfoInUnSelectedView(List<String> selectedGroup, Map<Integer, ProSkuPropsBean> unSelectIdMap) {
        // For each value of each unselected property, sums the quantities of combinations that
        // match the current selection and also contain that value. For example, with Red selected
        // and Red/S 2, Red/M 0 and Blue/S 5, S gets 2 and M gets 0. Results are keyed by
        // "propId:valueId".
        StringBuilder skunames = new StringBuilder();
        Map<String, SkuViewStoreCountBean> countInfos = new HashMap<>();
        List<ProSkuIdInfoBean> resultList = getSelectedSkuInfoBeen(selectedGroup);
        for (Map.Entry<Integer, ProSkuPropsBean> entry : unSelectIdMap.entrySet()) {
            ProSkuPropsBean propsBean = entry.getValue();
            String propsId = propsBean.getPropId() + "";
            for (int j = 0; j < propsBean.getValues().length; j++) {
                String itemskuId = propsId + ":" + propsBean.getValues()[j].getValueId();
                skuIdGroupList.add(itemskuId);
                int itemNum = 0;
                for (int i = 0; i < resultList.size(); i++) {
                    if (resultList.get(i).getProPpathIdMap().getSkuPropsGroup().contains(itemskuId)) {
                        itemNum += resultList.get(i).getProSkuItemInfo().getQuantity();
                    }
                }
                SkuViewStoreCountBean bean = new SkuViewStoreCountBean();
                // Value position and view index let updateSkuClickable address the right checkbox
                // in the right spec view.
                bean.setPostion(j);
                bean.setStoreCount(itemNum);
                bean.setViewIndex(entry.getKey());
                bean.setValue(propsBean.getValues()[j]);
                countInfos.put(itemskuId, bean);
                skunames.append(propsBean.getValues()[j].getName() + ":" + String.valueOf(itemNum));
            }
        }
        LogUtil.debug("getSkuItemCountInfosInUnSelectedView:" + skunames.toString());
        return countInfos;
    }

    //设置Sku是否可以点击和加减和文本输入
    public void setSkuOpration(boolean isEnabled) {
        // Turns the plus and minus icons, the quantity field's focus and every spec group on or
        // off together; each checkbox gets setCbenable when disabling and setCbNormal when
        // enabling.
        ivAddpronum.setClickable(isEnabled);
        ivSubtractpronum.setClickable(isEnabled);
        etPronum.setFocusable(isEnabled);
        etPronum.setFocusableInTouchMode(isEnabled);
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            proSkuItemViewList.get(i).getSkuRadioGroup().setEnabled(isEnabled);
            for (int j = 0; j < proSkuItemViewList.get(i).getSkuRadioGroup().getViewList().size(); j++) {
                if (!isEnabled) {
                    proSkuItemViewList.get(i).getSkuRadioGroup().setCbenable((CheckBox) proSkuItemViewList.get(i).getSkuRadioGroup().getViewList().get(j));
                } else {
                    proSkuItemViewList.get(i).getSkuRadioGroup().setCbNormal((CheckBox) proSkuItemViewList.get(i).getSkuRadioGroup().getViewList().get(j));
                }
            }
        }
    }

    //生成SkuItemView以及监听器
    private void createSkuItemList() {
        // Views and list are cleared first, so calling this again, as the region reload does,
        // rebuilds the specs from scratch.
        proSkuItemViewList.clear();
        llProskuitemlist.removeAllViews();
        if (skuPropsList != null && skuPropsList.length > 0) {
            for (int i = 0; i < skuPropsList.length; i++) {
                ProSkuPropsBean skuPropsBean = skuPropsList[i];
                ProSkuItemNewView skuItemView = new ProSkuItemNewView(context);
                skuItemView.setSelectSkuListener(this);
                skuItemView.setOperatottpeType(getOperationType());
                skuItemView.setData(skuPropsBean);

            /*预先记录只有一个值、无须选择的规格*/
                if (skuPropsBean.getValues().length == 1) {
                    // The id group of a single-value property is recorded at creation so
                    // getSelectValue can resolve a SkuId that needs no click.
                    tempSelectList.add(skuItemView.getSelectSkuIdGroup());
                }

                proSkuItemViewList.add(skuItemView);
                llProskuitemlist.addView(skuItemView);
            }

            // Initial pass with code 0, which skips resetLimitInfo; per-value stock is refreshed
            // later by SkuLayoutChangeListener once layout has run.
            setSkuState(STATUS_ZERO);
            // 布局完成后更新sku可点击状态
            llProskuitemlist.addOnLayoutChangeListener(new SkuLayoutChangeListener(skuPropsList.length));
        } else {
            // Without specs the selection is complete at once, with an empty spec string and SkuId
            // "0".
            isSelectedFullSkuItem = true;
            selectValue.put(KEY_SELECT_SKU, "");
            selectValue.put("SkuId", "0");
            // The start quantity is the whole minimum whenever minimum minus cart count is
            // positive: minimum 5 with cart 2 shows 5, and minimum 5 with cart 5 shows 1.
            if (selectSkuMiniBuyItemNum - selectSkuCartNum > 0) {
                //更新对话框显示数量状态, 用设置的起购量做判断
                etPronum.setText(String.valueOf(selectSkuMiniBuyItemNum));
            } else {//1件起售
                etPronum.setText(String.valueOf(1));
            }
            setSkuState(STATUS_ZERO);
            updateSkuClickable();
        }
        //高度改动
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes();// 获取对话框当前的参数值
        // Height grows with the spec count: two-thirds of the display height plus 300dp for
        // several properties, plus 100dp for one, and half the height plus 100dp for none or a
        // null list.
        if (skuPropsList != null) {
            if (skuPropsList.length > 1) {
                p.height = display.getHeight() * 2 / 3 + DensityUtils.dip2px(context, 300);
            } else if (skuPropsList.length == 1) {
                p.height = display.getHeight() * 2 / 3 + DensityUtils.dip2px(context, 100);
            } else {
                p.height = display.getHeight() / 2 + DensityUtils.dip2px(context, 100);
            }
        } else {
            p.height = display.getHeight() / 2 + DensityUtils.dip2px(context, 100);
        }
        this.getWindow().setAttributes(p);// 设置生效
    }

    /**
     * Called when a spec selection changes. In add-to-cart mode each call subtracts the cart count
     * from the minimum again (minimum 5 with cart 2 becomes 3, then 1) until a full selection
     * reloads it in getAllSelectProSkuIdInfoList.
     */
    private void resetLimitInfo() {
        if (operationType == OPERATION_TYPE_OPEN_GROUP) {
            setLimitTip(skuInfoBean.getGroupLimitQuantity());
        } else if (operationType == OPERATION_TYPE_ADD_CART) {
            tvLimitTip.setText("");
            selectSkuMiniBuyItemNum -= selectSkuCartNum;
        } else {
            tvLimitTip.setText("");
        }
        limitNum = 0;
        miniBuyItemTipTv.setText("");
        if (selectSkuMiniBuyItemNum > 0) {
            etPronum.setText(String.valueOf(selectSkuMiniBuyItemNum));
        } else {//1件起售
            etPronum.setText(String.valueOf(1));
        }
    }

    /**
     * Splits spec views into selected id groups and unselected properties by index, then pushes
     * each unselected value's matching stock into its view.
     */
    private void updateSkuClickable() {
        List<String> selectedGroup = new ArrayList<>();
        Map<Integer, ProSkuPropsBean> unSelectMap = new HashMap<>();
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            if (!StringUtils2.isEmpty(proSkuItemViewList.get(i).getSelectSkuIdGroup())) {
                selectedGroup.add(proSkuItemViewList.get(i).getSelectSkuIdGroup());
            } else {
                unSelectMap.put(i, proSkuItemViewList.get(i).getModel());
            }
        }
        Map<String, SkuViewStoreCountBean> skuItemsCountMap = getSkuItemsCountInfoInUnSelectedView(selectedGroup, unSelectMap);
        // The view index stored in each count bean must match its position in proSkuItemViewList,
        // which holds because both come from the same loop.
        if (skuItemsCountMap.size() != 0) {
            for (Map.Entry<String, SkuViewStoreCountBean> entry : skuItemsCountMap.entrySet()) {
                proSkuItemViewList.get(entry.getValue().getViewIndex()).updateGroupItem(entry.getValue().getPostion(), entry.getValue().getStoreCount());
            }
        }
        //有次日达且未选择次日达地址时，该商品sku不可操作
        if (hasNextDayDelivery() && isJugeByNextDayStoreCount() && StringUtils2.isEmpty(skuInfoBean.getNextDayAddress())) {
            setSkuOpration(false);
        }
    }

    //selectType为1是selectSkuListener回调,为0是createSkuItemList初始化
    private void setSkuState(int selectType) {
        // Stock falls back to the product total and the stock name is cleared before
        // getAllSelectProSkuIdInfoList narrows them to a fully chosen combination.
        if (selectType == 1) {
            resetLimitInfo();
        }
        isSelectedFullSkuItem = false;
        proStockNum = NumberUtils.toInt(storeCount);
        proStockName = "";
        List<String> selectedGroup = new ArrayList<>();
        Map<Integer, ProSkuPropsBean> unSelectMap = new HashMap<>();
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            if (!StringUtils2.isEmpty(proSkuItemViewList.get(i).getSelectSkuIdGroup())) {//isSelected
                selectedGroup.add(proSkuItemViewList.get(i).getSelectSkuIdGroup());
            } else {
                //记录未选中的SkuItemView的位置index和映射值
                unSelectMap.put(i, proSkuItemViewList.get(i).getModel());
            }
        }

        getAllSelectProSkuIdInfoList(selectedGroup);

        // The stock line shows the combination's stock name if it has one, otherwise the count
        // such as "12件".
        StringUtils2.setText(tvProstocknum, StringUtils2.isEmpty(proStockName) ? stockNumStr(String.valueOf(proStockNum)) : proStockName);
        etPronum.setSelection(etPronum.getText().length());
        tvOverLimitAccount.setVisibility(View.GONE);
        setBuyNowEnable();
        // The final quantity overrides whatever resetLimitInfo or the full-selection step set: 0
        // for no stock, else the minimum, else 1.
        if (proStockNum == 0) {//库存为0 输入框显示0
            etPronum.setText("0");
        } else if (selectSkuMiniBuyItemNum > 0) {
            etPronum.setText(String.valueOf(selectSkuMiniBuyItemNum));
        } else {//1件起售
            etPronum.setText(String.valueOf(1));
        }
    }


    /**
     * Puts the dialog in read-only package mode: price and quantity controls are hidden, the
     * package count is shown, and a saved "Name:Value;Name:Value" string re-checks the matching
     * value in each spec view.
     */
    public void setSelectSkuNameGroup(StringBuffer selectSkuNameGroup, String packageNum) {
        this.selectSkuNameGroup = selectSkuNameGroup;
        llytProPrice.setVisibility(View.GONE);
        tvOriginalprice.setVisibility(View.GONE);
        llytProSkuPronum.setVisibility(View.GONE);
        proNumOperationLl.setVisibility(View.GONE);
        packageNumInfoTv.setVisibility(View.VISIBLE);
        // The package count string defaults to 0 if unparsable; "3" against stock 2 shows "数量：3
        // (仅剩2)件".
        if (NumberUtils.toIntOrDefault(0, packageNum) > skuInfoBean.getStoreCount()) {
            packageNumInfoTv.setText(String.format("数量：%s (仅剩%s)件", packageNum, skuInfoBean.getStoreCount()));
        } else {
            packageNumInfoTv.setText(String.format("数量：%s ", packageNum));
        }
        if (selectSkuNameGroup == null || selectSkuNameGroup.length() == 0) {
        } else {
            String[] selectSku;
            // Segment i is applied to spec view i and its text after the first ':' is trimmed, so
            // "Color: Red;Size: L" checks "Red" in view 0 and "L" in view 1.
            if (selectSkuNameGroup.toString().contains(";")) {
                selectSku = selectSkuNameGroup.toString().split(";");
            } else {
                selectSku = new String[]{selectSkuNameGroup.toString()};
            }
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                String sku = selectSku[i].split(":")[1].trim();
                MultiLineRadioGroup skuRadioGroup = proSkuItemViewList.get(i).getSkuRadioGroup();
                for (int j = 0; j < skuRadioGroup.getChildValues().size(); j++) {
                    if (skuRadioGroup.getChildValues().get(j).equals(sku)) {//set checked
                        skuRadioGroup.setItemChecked(j);
                        proSkuItemViewList.get(i).setSelectSkuIdGroup(j);
                    }
                }
            }
        }
    }

    private int limitNum;

    //显示起售数量提示并设置默认购买数量
    private void showMiniItemNum(int num, int storCount) {
        // The cross-border tip text is prepared whenever a nonzero maximum amount exists;
        // validateMaxCrossBorderProductAmount decides later whether it is visible.
        if (NumberUtils.toDoubleOrDefault(0.0, skuInfoBean.getMaxCrossBorderProductAmount()) != 0.0) {
            StringUtils2.setText(tvOverLimitAccount, String.format("海关规定多件的总计不能超¥%s，请分多次购买。\n", skuInfoBean.getMaxCrossBorderProductAmount()));
        } else {
            tvOverLimitAccount.setVisibility(View.GONE);
        }
        // Each setText below fires the quantity watcher, and the last one wins. In add-to-cart or
        // direct-buy mode, minimum 5 with cart 2 and stock 10 ends at 3, with stock 2 at 2, and
        // with cart 6 at 1. In other modes, minimum 5 with 1 already bought ends at 4, with no
        // stock cap.
        if (num > 0) {
            miniBuyItemTipTv.setVisibility(View.VISIBLE);
            if (storCount < num) {
                miniBuyItemTipTv.setText(String.format("商品%s件起售，当前库存不足", "" + num));
                ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                etPronum.setText(String.valueOf(storCount));
            } else {
                miniBuyItemTipTv.setText(String.format("商品%s件起售", "" + num));
                etPronum.setText(String.valueOf(num));
                ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
            }

            if (getOperationType() == OPERATION_TYPE_ADD_CART || getOperationType() == OPERATION_TYPE_DIRECT_BUY) {
                int pronum = num - selectSkuCartNum;
                if (pronum <= 0) {
                    etPronum.setText(String.valueOf(1));
                } else {
                    if (storCount < pronum) {
                        etPronum.setText(String.valueOf(storCount));
                    } else {
                        etPronum.setText(String.valueOf(num - selectSkuCartNum));
                    }
                }
            } else {//其他购买方式只判断是否达到购买量
                int pronum = num - selectSkuBuyNum;
                if (pronum <= 0) {
                    etPronum.setText(String.valueOf(1));
                } else {
                    etPronum.setText(String.valueOf(pronum));
                }
            }
        } else {
            miniBuyItemTipTv.setText("");
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        }
    }

    /**
     * One handler serves all bound clickable views and dispatches on the view id.
     */
    @Override
    @OnClick({2131757138, 2131757146, 2131757154, 2131757156, 2131756055, 2131756056, 2131757147})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_closeproskudialog:
                this.dismiss();
                break;

            case R.id.btn_addcart:
                // The typed count is stored before the checks; getSelectValue stores it again when
                // building the result.
                selectValue.put("ItemCount", etPronum.getText().toString().trim());
                // The throttle is checked first and validate last, so KEY_SELECT_SKU is only
                // rebuilt when a listener exists and the tap is not throttled.
                if (!fastClickAvoider.isThrottled() && skuOperationListener != null && validate()) {
                    skuOperationListener.addCart(getSelectValue(), btnAddcart);
                    this.dismiss();
                    // The field is reset to 1 after dismissing; reopening goes through
                    // setOperationType, which sets the quantity again.
                    etPronum.setText("1");
                }
                break;

            case R.id.btn_bugnow:
                selectValue.put("ItemCount", etPronum.getText().toString().trim());
                if (!fastClickAvoider.isThrottled() && skuOperationListener != null && validate()) {
                    skuOperationListener.buyNow(getSelectValue(), btnBugnow);
                    this.dismiss();
                    etPronum.setText("1");
                }
                break;

            case R.id.iv_proimage:
                // The preview receives the bean, the current image (the chosen combination's
                // picture if it has one) and the chosen value names from checkSelect.
                Intent intent = new Intent(context, ProSkuImagePreviewActivity.class);
                intent.putExtra("proDetailModel", skuInfoBean);
                intent.putExtra("imageUrl", proImageUrl);
                intent.putExtra("skuGroup", checkSelect());
                context.startActivity(intent);
                break;
            case R.id.rl_sku_address:
                // A new picker is created on each tap; the dismiss listener drops the reference.
                // provinceBeen is still null if the area list has not arrived.
                addressDialog = new AddressDialog(context);
                addressDialog.setOnAddressSelectListener(this);
                addressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        addressDialog = null;
                    }
                });
                addressDialog.setAddressData(provinceBeen);
                addressDialog.show();
                break;

            // With a minimum, the floor is minimum minus cart count in add-to-cart or direct-buy
            // mode, and minimum minus bought count otherwise. Minimum 5 with cart 2 gives floor 3:
            // at 3 the shopper gets the minimum toast, at 2 the shortage toast, and from 4 the
            // count drops to 3. Without a minimum the floor is 1, and an empty field becomes 1.
            case R.id.iv_subtractpronum://减少商品数量
                int buyItemNum;
                if (!StringUtils2.isEmpty(String.valueOf(etPronum.getText()))) {
                    proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                    if (selectSkuMiniBuyItemNum > 0) {//有起售数量
                        if (getOperationType() == OPERATION_TYPE_ADD_CART || getOperationType() == OPERATION_TYPE_DIRECT_BUY) {
                            buyItemNum = selectSkuMiniBuyItemNum - selectSkuCartNum;
                        } else {
                            buyItemNum = selectSkuMiniBuyItemNum - selectSkuBuyNum;
                        }
                        if (proNum < buyItemNum) {
                            ToastUtils.show(context, "该商品" + selectSkuMiniBuyItemNum + "件起售,库存不足");
                            return;
                        } else if (proNum == buyItemNum) {
                            ToastUtils.show(context, "该商品" + selectSkuMiniBuyItemNum + "件起售");
                            return;
                        }
                    }
                    if (proNum == 1 || proNum == 0) {
                        ToastUtils.show(context, "不能再减少了哦");
                    } else {
                        proNum = proNum - 1;
                        StringUtils2.setText(etPronum, String.valueOf(proNum));
                        etPronum.setSelection(etPronum.getText().length());
                    }
                } else {
                    StringUtils2.setText(etPronum, "1");
                    etPronum.setSelection(etPronum.getText().length());
                }

                break;

            // The limit check uses room = limit minus cart count. Limit 5 with cart 2 gives room
            // 3, so at 3 the toast with the cart count stops the tap. With cart 0, room equals the
            // limit and the plain limit toast stops the tap at 5. When the cart already holds the
            // limit or more, every tap is stopped.
            case R.id.iv_addpronum://增加商品数量
                if (!StringUtils2.isEmpty(String.valueOf(etPronum.getText()))) {
                    proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                    if (selectSkuLimitNum != 0) {//商品限购
                        int cartNum = selectSkuLimitNum - selectSkuCartNum;//商品限购 - 购物车已有 = 还可以加入的
                        if ((cartNum <= 0) || (cartNum < selectSkuLimitNum && cartNum == proNum)) {
                            ToastUtils.showLong(context, "亲,该商品限购" + selectSkuLimitNum + "件,当前购物车已加入" + selectSkuCartNum + " 件");
                            return;
                        } else if (cartNum == proNum) {
                            ToastUtils.showLong(context, "亲,该商品限购" + selectSkuLimitNum + "件哦");
                            return;
                        }
                    }
                    // Reaching the selected stock blocks the increment; after incrementing,
                    // validateProNum can still clamp it, and the setText re-runs the watcher.
                    if (proStockNum == proNum) {
                        ToastUtils.show(context, "库存不足");
                        return;
                    }
                    proNum = proNum + 1;
                    if (validateProNum(proNum)) {
                        StringUtils2.setText(etPronum, String.valueOf(proNum));
                        etPronum.setSelection(etPronum.getText().length());
                    }
                } else {
                    StringUtils2.setText(etPronum, "1");
                    etPronum.setSelection(etPronum.getText().length());
                }
                break;
        }
    }

    /**
     * A null map is ignored; otherwise the region is shown, SKU info is reloaded for it, and its
     * code goes into the result map.
     */
    @Override
    public void onAddress(Map<String, String> map) {
        if (map != null) {
            tvSkuAddress.setText(map.get("province") + " " + map.get("city") + " " + map.get("region"));
            getSkuInfo(map.get("regionCode"));
            selectValue.put("RegionCode", map.get("regionCode"));
        }
    }

    /**
     * operationType=0是加入购物车，operationType=1时购买，
     * operationType=2时直接购买，operationType=3时开团
     */
    private int operationType;
    /**
     * Scratch quantity shared by the plus and minus handlers and the cross-border check.
     */
    private int proNum;

    /**
     * Appends the chosen name groups and trims the final ";". If no SkuId was resolved, it matches
     * against the single-value properties, which only sets SkuId when those cover every property.
     * It then stores the current quantity.
     */
    public Map<String, Object> getSelectValue() {
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            if (!StringUtils2.isEmpty(proSkuItemViewList.get(i).getSelectSkuIdGroup())) {
                selectSkuNameGroup.append(proSkuItemViewList.get(i).getSelectSkuNameGroup() + ";");
            }
        }
        if (selectSkuNameGroup.length() > 0) {
            selectSkuNameGroup.deleteCharAt(selectSkuNameGroup.length() - 1);
        }
        if (StringUtils2.isEmpty((String) selectValue.get("SkuId"))) {
            getAllSelectProSkuIdInfoList(tempSelectList);
        }

        selectValue.put("ItemCount", etPronum.getText().toString());
        return selectValue;
    }

    /**
     * Hides the original price when the shown price equals it; otherwise strikes through the
     * bean's list price, which is p1 at both call sites.
     */
    private void initPrice(String p1, String p2) {
        if (!StringUtils2.isEqual(p2, p1)) {
            StringUtils2.setText(tvOriginalprice, "¥" + skuInfoBean.getPrice());
            tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (skuInfoBean.getIsPromotion() == 1) {
                StringUtils2.setText(tvActivityLabel, skuInfoBean.getLevelName());
                tvActivityLabel.setVisibility(View.VISIBLE);
            }
        } else {
            tvOriginalprice.setVisibility(View.GONE);
        }
    }

    private int selectSkuCartNum = 0;//购物车中已有数量
    /**
     * Quantity already bought; buy-type modes use it in place of the cart count for minimums and
     * limits.
     */
    private int selectSkuBuyNum = 0;
    private int selectSkuMiniBuyItemNum = 0;//选中的sku起售数量
    private int selectSkuLimitNum = 0;//选中的sku限购数量
    private String storeCount;//库存量
    private String proStockName;//库存名称
    private int proStockNum;//当前选中商品的库存量
    /**
     * Units a package needs; validate refuses the operation when this exceeds the selected stock.
     */
    private int packageNum = 0;

    public void setSkuOperationListener(SkuOperationListener onclickListener) {
        this.skuOperationListener = onclickListener;
    }

    /**
     * When no listener is set, add-to-cart and buy taps do nothing.
     */
    private SkuOperationListener skuOperationListener;//操作回调

    /**
     * The spec view's code is passed straight through as the select type, so 1 also resets limit
     * and minimum info before the state is rebuilt.
     */
    @Override
    public void selectSkuListener(int selectSuccess) {
        setSkuState(selectSuccess);
        updateSkuClickable();
    }

    /**
     * The subtract icon turns active above the minimum. With limit 5 and stock 3, 4 is clamped to
     * 3 with "库存不足" and 6 to 5 with the limit toast, both returning false. With no limit, 4 is
     * clamped to 3 with "数量超出范围" and still returns true. Each clamp re-enters the watcher with the
     * new value.
     */
    private boolean validateProNum(int proNum) {
        boolean isValidate = false;
        int pronum = proStockNum;
        if (proNum > selectSkuMiniBuyItemNum) {
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        } else {
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
        }
        if (selectSkuLimitNum != 0) {
            if (selectSkuLimitNum > proNum) {
                if (proNum > pronum) {
                    etPronum.setText(String.valueOf(pronum));
                    etPronum.setSelection(etPronum.getText().length());
                    ToastUtils.show(context, "库存不足");
                } else {
                    isValidate = true;
                }
            } else if (selectSkuLimitNum < proNum) {//商品限购
                etPronum.setText(String.valueOf(selectSkuLimitNum));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtils.showLong(context, "亲,该商品限购" + selectSkuLimitNum + "件哦");
            } else {
                isValidate = true;
            }
        } else {
            if (proNum > pronum) {
                etPronum.setText(String.valueOf(pronum));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtils.showLong(context, "数量超出范围");
            }
            isValidate = true;
        }
        return isValidate;
    }

    /**
     * A package needing more units than the selected stock fails first with a shortage toast.
     */
    public boolean validate() {
        boolean validateResult = false;
        if (packageNum > 0 && packageNum > proStockNum) {
            ToastUtils.show(context, String.format("该套餐所需%s件，当前库存不足", packageNum + ""));
        } else {
            // In open-group mode, a spec view reporting isHasNewSku closes the dialog and refuses
            // the operation before the selection is built.
            if (operationType == OPERATION_TYPE_OPEN_GROUP) {
                boolean isHasNewSku = false;
                if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
                    for (int i = 0; i < proSkuItemViewList.size(); i++) {
                        isHasNewSku = proSkuItemViewList.get(i).isHasNewSku();
                    }
                }
                if (isHasNewSku) {
                    dismiss();
                    return false;
                }
            }
            // Every spec view must have a chosen value; the first missing one shows "请选择" plus its
            // category name and fails. A product without specs passes.
            selectSkuNameGroup.setLength(0);
            if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
                for (int i = 0; i < proSkuItemViewList.size(); i++) {
                    if (!StringUtils2.isEmpty(proSkuItemViewList.get(i).getSelectSkuNameGroup())) {
                        selectSkuNameGroup.append(proSkuItemViewList.get(i).getSelectSkuNameGroup() + ";");
                    } else {
                        ToastUtils.showLong(context, "请选择" + proSkuItemViewList.get(i).getSkuCategoryName());
                        validateResult = false;
                        break;
                    }
                    validateResult = true;
                }
            } else {
                validateResult = true;
            }
            if (validateResult) {
                // The trailing ";" is removed and a string such as "Color:Red;Size:L" is stored
                // under KEY_SELECT_SKU.
                if (selectSkuNameGroup.length() > 0) {
                    selectSkuNameGroup.deleteCharAt(selectSkuNameGroup.length() - 1);
                    selectValue.put(KEY_SELECT_SKU, selectSkuNameGroup.toString());
                }
            }
        }
        return validateResult;
    }


    /**
     * Marks each combination selected when its id group contains every selected group, so an empty
     * selection selects none. The first combination that is selected while every property has a
     * value supplies stock, name, price, image, SkuId, limits and minimum, and the loop stops
     * there. The returned list is not used by the callers.
     */
    private List<ProSkuIdInfoBean> getAllSelectProSkuIdInfoList(List<String> selectSkuGroupList) {
        List<ProSkuIdInfoBean> selectSkuInfoList = new ArrayList<>();
        //获取选中SkuId 的Map值
        for (int i = 0; i < proSkuIdInfoList.size(); i++) {
            boolean isSelected = false;
            if (selectSkuGroupList.size() != 0) {
                for (int j = 0; j < selectSkuGroupList.size(); j++) {
                    isSelected = proSkuIdInfoList.get(i).getProPpathIdMap().getSkuPropsGroup().contains(selectSkuGroupList.get(j));
                    if (!isSelected) {
                        break;
                    }
                }
            }
            proSkuIdInfoList.get(i).setSelected(isSelected);

            ProSkuItemInfoBean skuItemInfo = proSkuIdInfoList.get(i).getProSkuItemInfo();
            if (!isSelected || selectSkuGroupList.size() != skuInfoBean.getSkuProps().length) {
                selectSkuInfoList.add(proSkuIdInfoList.get(i));
            } else {//sku全选中
                isSelectedFullSkuItem = true;
                Log.d("ProDetailSkuDialog", skuItemInfo.getQuantity() + "quatity");
                proStockNum = skuItemInfo.getQuantity();
                proStockName = skuItemInfo.getStockName();
                // A missing promotion limit becomes "0", which keeps the promotion tip hidden.
                promotionLimitQuantity = StringUtils2.isEmpty(skuItemInfo.getPromotionLimitQuantity()) ? "0" : skuItemInfo.getPromotionLimitQuantity();
                showSkuPic(proSkuIdInfoList.get(i).getProSkuItemInfo().getPicUrl());
                if (!StringUtils2.isEmpty(promotionLimitQuantity)) {
                    tvLImitQuatityTip.setVisibility(NumberUtils.toInt(etPronum.getText().toString()) > NumberUtils.toInt(promotionLimitQuantity) && NumberUtils.toInt(promotionLimitQuantity) > 0 ? View.VISIBLE : View.GONE);
                    tvLImitQuatityTip.setText("活动优惠" + promotionLimitQuantity + "件，超出将全部恢复原价");
                }
                selectValue.put(KEY_SELECT_TOTAL_PRO, proStockNum);
                selectValue.put(KEY_SELECT_PRICE, skuItemInfo.getMemberPrice());
                selectValue.put("SkuId", proSkuIdInfoList.get(i).getSkuId());
                selectValue.put(KEY_SELECT_SKU, proSkuIdInfoList.get(i).getProPpathIdMap().getSkuPropsGroup());
                selectValue.put(KEY_SELECT_PROMOTION, String.valueOf(proSkuIdInfoList.get(i).getProSkuItemInfo().getIsPromotion()));

                String levelName = skuItemInfo.getLevelName();
                int limitQuantity = skuItemInfo.getLimitQuantity();
                selectSkuLimitNum = limitQuantity;
                selectSkuCartNum = skuItemInfo.getShoppingCartNum();
                selectSkuBuyNum = skuItemInfo.getBuyItemNum();
                selectSkuMiniBuyItemNum = skuItemInfo.getMinItemBuyNum();
                // The minimum is only pre-filled when the combination's stock covers it; otherwise
                // validateMiniBuyItem below shows the shortage case.
                if (selectSkuMiniBuyItemNum > 0 && proStockNum >= selectSkuMiniBuyItemNum) {//库存大于起售量
                    etPronum.setText(String.valueOf(selectSkuMiniBuyItemNum));
                }

                // In open-group mode, a positive combination limit below the group limit wins:
                // combination 2 with group 5 shows 2, and combination 0 falls back to the group
                // limit.
                if (operationType == OPERATION_TYPE_OPEN_GROUP) {
                    if (limitQuantity > 0 && limitQuantity < skuInfoBean.getGroupLimitQuantity()) {
                        setLimitTip(limitQuantity);
                    } else {
                        setLimitTip(skuInfoBean.getGroupLimitQuantity());
                    }
                    StringUtils2.setText(tvCurrentprice, skuItemInfo.getGroupPrice());
                    if (!StringUtils2.isEqual(skuItemInfo.getGroupPrice(), skuItemInfo.getPrice())) {
                        StringUtils2.setText(tvOriginalprice, "¥" + skuItemInfo.getPrice());
                        showLevelLabel(levelName);
                    } else {
                        tvOriginalprice.setVisibility(View.GONE);
                    }
                } else {
                    if (limitQuantity > 0) {
                        setLimitTip(limitQuantity);
                    }
                    selectValue.put(KEY_SELECT_PRICE, skuItemInfo.getMemberPrice());
                    StringUtils2.setText(tvCurrentprice, skuItemInfo.getMemberPrice());
                    if (!StringUtils2.isEqual(skuItemInfo.getMemberPrice(), skuItemInfo.getPrice())) {
                        StringUtils2.setText(tvOriginalprice, "¥" + skuItemInfo.getPrice());
                        showLevelLabel(levelName);
                    } else {
                        tvOriginalprice.setVisibility(View.GONE);
                    }
                    // Package 4 with stock 3 shows "数量：4 (仅剩3件)"; a zero package count leaves the
                    // text alone.
                    if (packageNum > proStockNum) {
                        packageNumInfoTv.setText(String.format("数量：%s (仅剩%s件)", packageNum, proStockNum));
                    } else if (packageNum > 0) {
                        packageNumInfoTv.setText(String.format("数量：%s", packageNum));
                    }
                }

                // Re-runs the minimum logic with the combination's stock, reading the field with 1
                // as the fallback.
                validateMiniBuyItem(NumberUtils.toIntOrDefault(1, etPronum.getText().toString()));
                break;
            }
        }
        return selectSkuInfoList;
    }

    private String promotionLimitQuantity;

    /**
     * Falls back to the product image when the combination has none, and records the choice under
     * KEY_SELECT_IMG.
     */
    private void showSkuPic(String pic) {
        if (!StringUtils2.isEmpty(pic)) {
            proImageUrl = pic;
        } else {
            proImageUrl = skuInfoBean.getPicUrl();
        }
        selectValue.put(KEY_SELECT_IMG, proImageUrl);
        ImageLoader.getInstance().displayImage(proImageUrl, ivProimage);
    }

    //设置商品已选择SkuItem的状态
    private void setSkuItemState(List<Integer> canSelectIds, List<ProSkuIdInfoBean> selectSuccessList) {
        for (int i = 0; i < skuInfoBean.getSkuProps().length; i++) {
            if (!canSelectIds.contains(i)) {
                ProSkuPropsBean.Value[] values = skuInfoBean.getSkuProps()[i].getValues();
                for (int j = 0; j < values.length; j++) {
                    boolean isstock = true;//true表示没有可用库存
                    for (int k = 0; k < selectSuccessList.size(); k++) {
                        if (selectSuccessList.get(k).getProPpathIdMap().getSkuPropsGroup().contains(values[j].getValueId()) && selectSuccessList.get(k).getProSkuItemInfo().getQuantity() > 0) {
                            isstock = false;
                            break;
                        }
                    }

                    if (isstock) {//没有库存只设置库存为0
                        proSkuItemViewList.get(i).updateGroupItem(j, 0);
                    } else {
                        if (operationType == OPERATION_TYPE_OPEN_GROUP) {
                            if (values[j].getIsGroupActivity().equals("1"))//1允许sku参与拼团
                                proSkuItemViewList.get(i).updateGroupItem(j, values[j].getStoreCount());
                        } else {
                            proSkuItemViewList.get(i).updateGroupItem(j, values[j].getStoreCount());
                        }
                    }
                }
            }
        }
    }

    /**
     * @param proPpathIdMap sku组合的ID和价格，库存等dataList
     * @param skuItemInfos  SkuItem dataList
     */
    private List<ProSkuIdInfoBean> getProSkuIdInfo(ProPpathIdMapBean[] proPpathIdMap, ProSkuItemInfoBean[] skuItemInfos) {
        // Joins path-map entries to item infos by equal skuId, taking the first match; path
        // entries without item info are dropped, and a null or empty path map gives an empty list.
        List<ProSkuIdInfoBean> proSkuIdInfoBeans = new ArrayList<>();
        if (proPpathIdMap != null && proPpathIdMap.length > 0) {
            for (int i = 0; i < proPpathIdMap.length; i++) {
                for (int j = 0; j < skuItemInfos.length; j++) {
                    if (StringUtils2.isEqual(proPpathIdMap[i].getSkuId(), skuItemInfos[j].getSkuId())) {
                        ProSkuIdInfoBean proSkuIdInfoBean = new ProSkuIdInfoBean();
                        proSkuIdInfoBean.setSkuId(proPpathIdMap[i].getSkuId());
                        proSkuIdInfoBean.setProSkuItemInfo(skuItemInfos[j]);
                        proSkuIdInfoBean.setProPpathIdMap(proPpathIdMap[i]);
                        proSkuIdInfoBeans.add(proSkuIdInfoBean);
                        break;
                    }
                }
            }
        }
        return proSkuIdInfoBeans;
    }

    //设置限购显示提示
    private void setLimitTip(int limitNum) {
        // Also sets selectSkuLimitNum. Buy-type modes subtract the bought count and add-to-cart
        // subtracts the cart count: limit 5 with 2 bought shows "还可购买3件", while 0 bought leaves 5,
        // not below the limit, so only "商品限购5件" is shown.
        if (limitNum > 0) {
            tvLimitTip.setVisibility(View.VISIBLE);
            selectSkuLimitNum = limitNum;

            int proNum = 0;
            switch (operationType) {
                case OPERATION_TYPE_OPEN_GROUP:
                case OPERATION_TYPE_DIRECT_BUY:
                case OPERATION_TYPE_TO_BUY://购买类操作取已购买数量
                    proNum = limitNum - selectSkuBuyNum;
                    break;
                case OPERATION_TYPE_ADD_CART://加入购物车
                    proNum = limitNum - selectSkuCartNum;
                    break;
            }
            if (proNum < limitNum) {
                StringUtils2.setText(tvLimitTip, String.format("(商品限购%s件,还可购买%s件)", limitNum, proNum));
            } else {
                StringUtils2.setText(tvLimitTip, String.format("(商品限购%s件)", limitNum));
            }
        } else {
            tvLimitTip.setVisibility(View.GONE);
        }
        this.limitNum = limitNum;
    }

    /**
     * Open-group mode always shows the fixed group label; otherwise any non-empty name is shown,
     * whether or not the product is on promotion.
     */
    private void showLevelLabel(String showStr) {
        if (operationType == OPERATION_TYPE_OPEN_GROUP) {
            tvActivityLabel.setVisibility(View.VISIBLE);
            tvActivityLabel.setText("拼团特惠");
        } else if (!StringUtils2.isEmpty(showStr) && skuInfoBean.getIsPromotion() == 1) {
            StringUtils2.setText(tvActivityLabel, showStr);
            tvActivityLabel.setVisibility(View.VISIBLE);
        } else if (!StringUtils2.isEmpty(showStr)) {
            StringUtils2.setText(tvActivityLabel, showStr);
            tvActivityLabel.setVisibility(View.VISIBLE);
        } else {
            tvActivityLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Enables both buttons whichever one is visible; the cart button uses the main color only in
     * add-to-cart mode.
     */
    private void setBuyNowEnable() {
        btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        btnBugnow.setEnabled(true);
        if (operationType == OPERATION_TYPE_ADD_CART) {
            btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            btnAddcart.setBackgroundColor(Color.parseColor("#ffa72d"));
        }
        btnAddcart.setEnabled(true);
    }

    /**
     * Greys out and disables both buttons; callers such as the quantity watcher and
     * setBuyNowEnable switch them back.
     */
    private void setBuyNowUnEnable() {
        btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnBugnow.setEnabled(false);
        btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnAddcart.setEnabled(false);
    }

    public int getOperationType() {
        return operationType;
    }

    /**
     * Runs only for cross-border products with a positive maximum and a full selection. The unit
     * price is read back from the shown price text: 99.5 times 3 is 298.5, which against a maximum
     * of 200 disables the buttons and shows the tip. A single unit is always allowed.
     */
    private void validateMaxCrossBorderProductAmount() {
        double maxCrossBorderProductAmount = NumberUtils.toDouble(skuInfoBean.getMaxCrossBorderProductAmount());
        if (skuInfoBean.getIsCrossBorderProduct() == 1 && maxCrossBorderProductAmount > 0) {
            if (isSelectedFullSkuItem) {
                proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                double price = NumberUtils.toDouble(tvCurrentprice.getText().toString());
                if (proNum > 1) {
                    if ((price * proNum) > maxCrossBorderProductAmount) {
                        setBuyNowUnEnable();
                        tvOverLimitAccount.setVisibility(View.VISIBLE);
                    } else {
                        setBuyNowEnable();
                        tvOverLimitAccount.setVisibility(View.GONE);
                    }
                } else {
                    setBuyNowEnable();
                    tvOverLimitAccount.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A zero minimum clears the tip and activates the subtract icon; otherwise showMiniItemNum
     * reruns with the selected combination's stock.
     */
    private void validateMiniBuyItem(int proNum) {
        if (selectSkuMiniBuyItemNum == 0) {
            miniBuyItemTipTv.setText("");
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        } else {
            showMiniItemNum(selectSkuMiniBuyItemNum, proStockNum);
        }
    }

    /**
     * The delivery, image upload, loading and toast methods of the address contract are left
     * empty.
     */
    @Override
    public void submitDeliveryDetailSuccess(ApiResponse js) {

    }

    @Override
    public void submitDeliveryDetailError(String error) {

    }

    @Override
    public void postImageSuccess(JSONObject json, Bitmap bitmap) {

    }

    /**
     * Parses the "areaList" field of the result JSON into provinces; on a JSON error the previous
     * list, or null, is kept.
     */
    @Override
    public void getAreaListSuccess(ApiResponse apiResponse) {
        try {
            JSONObject jsonObject = new JSONObject(apiResponse.getResult());
            provinceBeen = new JsonHelper<ProvinceBean>().parseList(jsonObject.optString("areaList"), ProvinceBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The region code is remembered for itemSkuInfo to save, and a null or "0" package id is sent
     * as an empty string.
     */
    private void getSkuInfo(String regionCode) {
        reginCode = regionCode;
        Map<String, Object> valueSku = new HashMap<>();
        valueSku.put("CustomerId", AppSession.session.getCustomerId());
        valueSku.put("ItemId", proId);
        valueSku.put("StockType", stockType);
        valueSku.put("RegionCode", regionCode);
        valueSku.put("PackageId", (packageId == null || "0".equals(packageId)) ? "" : packageId);
        proSkuPresenter.loadSkuInfo(valueSku);
    }

    /**
     * Defers updateSkuClickable until the spec container has been laid out propCount times, then
     * calls it on every later layout. With three properties, passes one and two only count and
     * pass three refreshes.
     */
    private class SkuLayoutChangeListener implements View.OnLayoutChangeListener {
        private int propCount;
        private int layoutCount = 1;

        public SkuLayoutChangeListener(int propCount) {
            this.propCount = propCount;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (layoutCount >= propCount) {
                updateSkuClickable();
            } else {
                layoutCount++;
            }
        }
    }

    @Override
    public void postImageError() {

    }

    @Override
    public void getAreaListError() {

    }

    /**
     * Returns null because the dialog has no save button for the address contract.
     */
    @Override
    public View getSaveBtn() {
        return null;
    }

    /**
     * Lets the contract replace the presenter created in initView.
     */
    @Override
    public void setPresenter(AddressDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showToast(String toastMsg) {

    }

    @Override
    public void showToast(int type, String toastMsg) {

    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showLongToast(String toastMsg) {

    }

    /**
     * Takes the text after the first ':' of each chosen name group and joins them with commas, so
     * "Color:Red" and "Size:L" give "Red,L".
     */
    private String checkSelect() {
        StringBuilder selectGroup = new StringBuilder();
        if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                if (!StringUtils2.isEmpty(proSkuItemViewList.get(i).getSelectSkuNameGroup())) {
                    selectGroup.append(proSkuItemViewList.get(i).getSelectSkuNameGroup().split(":")[1] + ",");
                }
            }
            if (selectGroup.length() > 0) {
                selectGroup.deleteCharAt(selectGroup.length() - 1);
            }
        }
        return selectGroup.toString();
    }

    /**
     * Appends the unit, so "12" becomes "12件".
     */
    private String stockNumStr(String stockNum) {
        return String.format("%s件", stockNum);
    }
}
