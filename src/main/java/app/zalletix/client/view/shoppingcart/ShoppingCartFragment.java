/*
 * Drives the shopping-cart screen: the user picks a delivery type, sees the delivery or pickup
 * address for it, and selects, edits, deletes and settles cart items. initView sets up views, the
 * event bus, the presenter, intent extras, the toolbar, the list and its header, and initData then
 * asks the presenter for delivery types. showDeliveryBusinessList stores those types, chooses
 * mDeliveryTypePosition and calls getCartListData, and showShoppingCartList renders the cart that
 * comes back. Several user actions post a CartEvent whose integer eventType is handled back in
 * onEvent, which calls the presenter. mDeliveryTypeBean, mDeliveryTypePosition and the address
 * flags are shared state read by most methods, and mTempBean hands a snapshot of them to the cart
 * adapter.
 */
package app.zalletix.client.view.shoppingcart;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.AddressCenter;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.AddressBean;
import app.zalletix.a15860.model.javabean.found.MapInfoBean;
import app.zalletix.a15860.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15860.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15860.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.a15860.presenter.shoppingCart.ShoppingCartContract;
import app.zalletix.a15860.presenter.shoppingCart.ShoppingCartPresenter;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.utils.DeliveryMapUtils;
import app.zalletix.client.utils.Kv;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.customer.AddressDetailActivity;
import app.zalletix.client.view.customer.SpeedAddressManagerActivity;
import app.zalletix.a15860.view.found.GetMapAddressesActivity;
import app.zalletix.client.view.homepage.ProFullCutActivity;
import app.zalletix.client.view.logistics.SelfPickupActivity;
import app.zalletix.client.view.product.productArea.nextDayService.NextDayServiceAddressActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description: 购物车
 */
public class ShoppingCartFragment extends BaseFragment implements ShoppingCartContract.View {
    /**
     * Views bound by ButterKnife in initView from the fragment layout; they are valid only between
     * that bind and the unbind in onDestroyView.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitleTv;
    @Bind(R.id.right_text_ctv)
    AppCompatCheckedTextView mRightTextCtv;
    @Bind(R.id.footer_settle_cl)
    ConstraintLayout mFooterSettleCl;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.full_check_cb)
    CustomCheckBoxView mFullCheckCb;
    @Bind(R.id.settle_btn)
    CheckedTextView mSettleBtn;
    @Bind(R.id.cart_list_rv)
    RecyclerView mCartListRv;
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.free_delivery_fee_tips_tv)
    TextView mFreeDeliveryFeeTipsTv;

    /**
     * Created in initView; every server request made in this class goes through it.
     */
    private ShoppingCartContract.Presenter mPresenter;
    /**
     * True while the toolbar's right text is checked. It switches the settle button to delete mode
     * and is copied into mTempBean for the adapter.
     */
    private boolean mEditStatus;
    /**
     * Last cart received in showShoppingCartList. It is null until then, so getCartListData sends
     * an empty selection on the first load.
     */
    private NewShoppingCartBean mNewShoppingCartBean;
    /**
     * Delivery-type data from showDeliveryBusinessList; it holds the type list and the address,
     * store and region fields that the header and settlement logic read.
     */
    private DeliveryTypeBean mDeliveryTypeBean;
    private CartListAdapter mCartListAdapter;
    /**
     * Header views found in initHeadView from the header layout rather than bound by ButterKnife,
     * so the unbind in onDestroyView does not clear them.
     */
    RecyclerView mDeliveryTypeRv;
    LinearLayout mDeliveryTypeContainerLl;
    TextView mSingleDeliveryTypeNameTv;
    TextView mDeliveryTypeTipsTv;
    TextView mDeliveryAddressTv;
    ImageView mXuLine;
    ImageView mColorLine;
    LinearLayout mCartNoGoodsLl;
    TextView mCartNoGoodsTipsTv;
    LinearLayout mNextDayNoGoodsLl;
    TextView mChooseDeliveryAddressTv;
    View mEmptyView;
    /**
     * Items chosen for settlement; event 4 in onEvent fills it and generateOrderCheckH5Params
     * reads it to build the order-check parameters.
     */
    private List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> mSelectCartItemList = new ArrayList<>();
    private String mBusinessId;
    private String mSortType;
    private String mLongitude;
    private String mLatitude;
    private String mStoreId = "";
    /**
     * Free-delivery threshold for the current render; it is reset to 0 at the start of
     * showShoppingCartList and refilled per delivery type.
     */
    private double mMaxFreeDeliveryAmount;
    /**
     * Threshold cached on the first express-delivery render and reused after an address change, so
     * the value computed for the original address stays in use.
     */
    private double mDeliveryMaxFreeAmount;
    /**
     * Id of the delivery type at mDeliveryTypePosition; getCartListData refreshes it, and the
     * cart, count and settlement requests send it.
     */
    private String mDeliveryTypeId;
    private DeliveryTypeAdapter mDeliveryTypeAdapter;
    /**
     * Whether the chosen express address lies inside the delivery area. setDeliveryAddress or
     * event 9 sets it, and toSettle checks it before settling.
     */
    private boolean mHasAddressContains = false;
    /**
     * Set to true when express delivery has neither a default nor a location address, and nothing
     * shown sets it back to false. While true, the address pages open in add-default mode and the
     * next-day page gets address type -1.
     */
    private boolean mIsAddAddress = false;
    /**
     * Index into the delivery-type list, used by nearly every method; it must be a valid index
     * whenever that list is non-empty. It keeps its value across reloads unless one of the
     * source-page flags picks a new one.
     */
    private int mDeliveryTypePosition = 0;
    private boolean mIsDefaultAddress = false;
    private String mAddressId;
    private String mSelfPickStoreId;
    private boolean mIsFromFastSendPage = false;
    private boolean mIsFromNextDayPage = false;
    private boolean mIsFromArriveShopPage = false;
    private String mSelfPickStoreName;
    private String mRegionCode = "";
    private int mStockType = 0;//选择配送方式（0门店自提，1专送）
    /**
     * Set by events 9 and 10. From then on showShoppingCartList reuses mDeliveryMaxFreeAmount
     * instead of recomputing the threshold.
     */
    private boolean mHasChangeAddress = false;
    /**
     * Set once the user picks a store in event 6. From then on getCartListData and
     * setDeliveryAddress keep that store instead of the server's, and getCartListData stops
     * adopting the server's default-address flag.
     */
    private boolean mHasChangePickStore = false;
    private boolean mIsCrossBorderBusiness = false;
    private double mMinDeliveryAmount = 0;
    /**
     * True when the next-day type has an in-range address; when false, the next-day list is
     * replaced by the add-address prompt.
     */
    private boolean mHasNextDayDeliveryAddress = false;
    private int mNexDayAddressType = 2;
    /**
     * Snapshot of delivery state handed to the cart adapter; it is refilled at the end of
     * showShoppingCartList and on each edit toggle.
     */
    private TempBean mTempBean = new TempBean();
    /**
     * Intent extra keys read by getIntentData; the page that opened the cart decides which
     * delivery type is preselected.
     */
    public static final String IsFromFastSendPage = "isFromFastSendPage";
    public static final String IsFromNextDayPage = "isFromNextDayPage";
    public static final String IsFromArriveShopPage = "isFromArriveShopPage";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_new_shopping_cart, false, false);
    }

    @Override
    public void initView() {
        // Binding comes first because every later step touches bound views; the event-bus
        // registration made next is undone in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mPresenter = new ShoppingCartPresenter(this);
        // Fills mLongitude, mLatitude and mSortType, which the delivery-type request in initData
        // sends.
        getIntentData();
        initToolbar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mCartListRv.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; showShoppingCartList supplies the list.
        mCartListAdapter = new CartListAdapter(null);
        mCartListAdapter.openLoadAnimation(1);
        mCartListRv.setAdapter(mCartListAdapter);
        mCartListRv.setHasFixedSize(true);
        // Adds a 10dp gap above every row except adapter position 0, so the first row sits flush
        // at the top.
        mCartListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int appVerticalDivider = DensityUtils.dip2px(view.getContext(), 10);
                if (parent.getChildAdapterPosition(view) != 0) outRect.top = appVerticalDivider;
            }
        });

        // The empty view is attached now but switched off with isUseEmpty(false), so it stays
        // hidden until showShoppingCartList turns it on.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shopping_cart_empty_view, null);
        mCartListAdapter.setEmptyView(mEmptyView);
        mCartListAdapter.isUseEmpty(false);
        // The header has to exist before any data arrives, because showDeliveryBusinessList and
        // setDeliveryAddress write to the header views it finds.
        initHeadView();
        bindEvent();
    }

    private void bindEvent() {
        // The right toolbar text toggles edit mode; clicks within 500 ms of the last accepted one
        // are dropped.
        RxView.clicks(mRightTextCtv).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The checked state is the source of truth for edit mode: the settle handler reads
                // mRightTextCtv.isChecked() to choose between settling and deleting.
                mRightTextCtv.setChecked(!mRightTextCtv.isChecked());
                mEditStatus = mRightTextCtv.isChecked();
                mRightTextCtv.setText(mEditStatus ? "完成" : "编辑");
                mSettleBtn.setText(mEditStatus ? "删除" : "去结算");
                mTotalAmountTv.setVisibility(mEditStatus ? View.GONE : View.VISIBLE);
                mTempBean.setEditStatus(mEditStatus);
                // The adapter gets the new edit flag through mTempBean and redraws every row.
                mCartListAdapter.setTempBean(mTempBean);
                mCartListAdapter.notifyDataSetChanged();
                // A cross-border cart shows the settle footer only while editing, that is, for
                // deleting; other carts always show it.
                if (mIsCrossBorderBusiness) {
                    mFooterSettleCl.setVisibility(mEditStatus ? View.VISIBLE : View.GONE);
                } else {
                    mFooterSettleCl.setVisibility(View.VISIBLE);
                }
            }
        });

        // The empty-cart button posts sticky eventType 22, which onEvent neither handles nor
        // removes. It then opens MainActivity unless this fragment already sits inside it.
        RxView.clicks(mEmptyView.findViewById(R.id.to_go_home)).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(22))));
                if (!(getActivity() instanceof MainActivity))
                    startActivity(new Intent(getActivity(), MainActivity.class), true);
            }
        });

        // Select-all flips every item's flag locally, then event 1 reloads the cart so that the
        // new selection is sent to the server.
        mFullCheckCb.setOnCheckChangeListener(new CustomCheckBoxView.OnCheckChangeListener() {
            @Override
            public void checkChange(boolean isCheck) {
                toggleSelectAllGoods(isCheck);
                EventBus.getDefault().post(new CartEvent(Kv.create("eventType", Integer.valueOf(1))));
            }

        });

        // Settle button, throttled to one click per second. Only the first shopping-cart group is
        // settled, while in edit mode the selected ids of all groups are deleted.
        RxView.clicks(mSettleBtn).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mNewShoppingCartBean != null) {
                    List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = mNewShoppingCartBean.getShoppingCartList();
                    if (!CollectionUtils.isEmpty(shoppingCartList)) {
                        NewShoppingCartBean.ShoppingCartBean shoppingCartBean = shoppingCartList.get(0);
                        // Outside edit mode this posts event 12, handled by toSettle. In edit mode
                        // it posts event 2 with comma-joined ids, which asks for confirmation
                        // before deleting.
                        if (!mRightTextCtv.isChecked()) {
                            EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(12)).set("shoppingCartBean", shoppingCartBean)));
                        } else {
                            EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(2)).set("goodsId", generateDeleteItemCartIds(shoppingCartList))));
                        }
                    }
                }
            }
        });
    }

    //去结算
    private void toSettle(NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        // Only express delivery (business type "2") can block settlement. With no default and no
        // location address it raises dialog type 1, and with an address outside the area it raises
        // dialog type 2; both stop settlement.
        if (mDeliveryTypeBean != null) {
            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = mDeliveryTypeBean.getDeliveryTypeList();
            if (!CollectionUtils.isEmpty(deliveryTypeList)) {
                String deliveryBusinessType = deliveryTypeList.get(mDeliveryTypePosition).getDeliveryBusinessType();
                if (deliveryBusinessType.equals("2") && !StringUtils2.isEmpty(mDeliveryTypeBean.getIsSetDefaultAddress())) {
                    if (mDeliveryTypeBean.getIsSetDefaultAddress().equals("0") && mDeliveryTypeBean.getIsSetLocationAddress().equals("0")) {
                        //没有来自定位中心的地址和常用地址
                        EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(11)).set("dialogType", Integer.valueOf(1))));
                        return;
                    }
                    if (!mHasAddressContains) {
                        //有地址，但地址不在配送区域内
                        EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(11)).set("dialogType", Integer.valueOf(2))));
                        return;
                    }
                }
            }
        }
        //其他情况，直接结算
        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> selectCartItemList = generateSelectCartItemList(shoppingCartBean);
        // Every other case posts event 4 with this group's selected items; onEvent stores them and
        // requests the settlement calculation.
        EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(4)).set("selectCartItemList", selectCartItemList)));
    }

    //初始化选中的cartItem列表
    private List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> generateSelectCartItemList(NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        // Collects the selected items of one group across all its activity groups, in list order;
        // each item's selected flag alone decides whether it is included.
        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> selectCartItemList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(selectCartItemList)) {
            selectCartItemList.clear();
        }
        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList = shoppingCartBean.getCartActivityItemList();
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartActivityItemList) {
            List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                if (cartItemBean.getIsSelected()) {
                    selectCartItemList.add(cartItemBean);
                }
            }
        }
        return selectCartItemList;
    }

    /**
     * True if any item in any group is selected. The break leaves only the innermost loop, but the
     * flag stays true, so the result holds.
     */
    private boolean hasSelectItem(NewShoppingCartBean newShoppingCartBean) {
        boolean hasSelectItem = false;
        List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = newShoppingCartBean.getShoppingCartList();
        for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : shoppingCartList) {
            List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList = shoppingCartBean.getCartActivityItemList();
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartActivityItemList) {
                List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                    if (cartItemBean.getIsSelected()) {
                        hasSelectItem = true;
                        break;
                    }
                }
            }
        }
        return hasSelectItem;
    }

    /**
     * Writes "1" or "0" into every item's selected flag. Activity groups with a null or empty item
     * list are skipped, and nothing happens before a cart exists.
     */
    private void toggleSelectAllGoods(boolean isCheck) {
        if (mNewShoppingCartBean != null) {
            List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = mNewShoppingCartBean.getShoppingCartList();
            if (!CollectionUtils.isEmpty(shoppingCartList)) {
                for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : shoppingCartList) {
                    List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList = shoppingCartBean.getCartActivityItemList();
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartActivityItemList) {
                        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
                        if (!CollectionUtils.isEmpty(cartItemList)) {
                            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                                cartItemBean.setIsSelected(isCheck ? "1" : "0");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Reverses initView: unregisters from the event bus and clears the ButterKnife fields.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    private void initHeadView() {
        // Inflates the delivery-type header, adds it to the cart adapter and keeps references to
        // its views; showDeliveryBusinessList and setDeliveryAddress fill them later.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_delivery_type, null);
        mCartListAdapter.addHeaderView(headView);
        mDeliveryTypeRv = (RecyclerView) headView.findViewById(R.id.delivery_type_rv);
        mDeliveryTypeContainerLl = (LinearLayout) headView.findViewById(R.id.delivery_type_container_ll);
        mSingleDeliveryTypeNameTv = (TextView) headView.findViewById(R.id.single_delivery_type_name_tv);
        mDeliveryTypeTipsTv = (TextView) headView.findViewById(R.id.delivery_type_tips_tv);
        mDeliveryAddressTv = (TextView) headView.findViewById(R.id.delivery_address_tv);
        mXuLine = (ImageView) headView.findViewById(R.id.xu_line);
        mColorLine = (ImageView) headView.findViewById(R.id.color_line);
        mCartNoGoodsLl = (LinearLayout) headView.findViewById(R.id.cart_no_goods_ll);
        mCartNoGoodsTipsTv = (TextView) headView.findViewById(R.id.cart_no_goods_tips_tv);
        mNextDayNoGoodsLl = (LinearLayout) headView.findViewById(R.id.next_day_no_goods_ll);
        mChooseDeliveryAddressTv = (TextView) headView.findViewById(R.id.choose_delivery_address_tv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Delivery types are laid out side by side in a horizontal list.
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        mDeliveryTypeRv.setLayoutManager(linearLayoutManager);
        mDeliveryTypeAdapter = new DeliveryTypeAdapter(R.layout.item_delivery_type, null);
        mDeliveryTypeAdapter.openLoadAnimation(1);
        mDeliveryTypeRv.setAdapter(mDeliveryTypeAdapter);
        mDeliveryTypeRv.setHasFixedSize(true);
        // The first item gets 10dp on both sides and the rest only on the right, which gives a
        // 10dp margin at both ends and between items.
        mDeliveryTypeRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int appVerticalDivider = DensityUtils.dip2px(view.getContext(), 10);
                if (mDeliveryTypeRv.getChildAdapterPosition(view) == 0) {
                    outRect.left = appVerticalDivider;
                    outRect.right = appVerticalDivider;
                } else {
                    outRect.right = appVerticalDivider;
                }
            }
        });


        mDeliveryTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-selecting the current type does nothing, so no reload is made.
                if (mDeliveryTypePosition == position)
                    return; //切换到上次选中的配送方式，直接返回。
                if (mDeliveryTypeBean != null) {
                    List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = mDeliveryTypeBean.getDeliveryTypeList();
                    // Exactly one item stays checked: all are cleared, the clicked one is set, and
                    // the adapter redraws.
                    for (DeliveryTypeBean.DeliveryTypeItemBean itemBean : deliveryTypeList) {
                        itemBean.setCheck(false);
                    }
                    deliveryTypeList.get(position).setCheck(true);

                    mDeliveryTypePosition = position;
                    DeliveryTypeBean.DeliveryTypeItemBean bean = deliveryTypeList.get(position);
                    String deliveryTypeId = bean.getDeliveryTypeId();
                    String deliveryBusinessType = bean.getDeliveryBusinessType();
                    // setDeliveryAddress reads mDeliveryTypePosition, so the new position is
                    // stored before this pair of calls.
                    validateDeliveryTipsAndAddress(deliveryTypeId);
                    setDeliveryAddress(mDeliveryTypeBean);
                    adapter.notifyDataSetChanged();

                    // 0表示自提门店，1表示配送到家
                    if (deliveryBusinessType.equals("2")) {
                        mStockType = 1;
                    } else {
                        mStockType = 0;
                    }

                    Drawable rightArrow = getActivity().getResources().getDrawable(R.drawable.right_arrow);
                    Drawable locationArrow = getActivity().getResources().getDrawable(R.drawable.ic_location_empty);
                    String isCrossStorePick = mDeliveryTypeBean.getIsCrossStorePick();// 是否支持跨店自提
                    // Self-pickup (type id "3") shows no right arrow when cross-store pickup is
                    // "0". This matches toDeliveryAddress, which opens no store page in that case;
                    // all other types show the arrow.
                    if (deliveryTypeId.equals("3")) {
                        //自提
                        if (isCrossStorePick.equals("0")) {
                            mDeliveryAddressTv.setCompoundDrawablesWithIntrinsicBounds(locationArrow, null,
                                    null, null);
                        } else {
                            mDeliveryAddressTv.setCompoundDrawablesWithIntrinsicBounds(locationArrow, null,
                                    rightArrow, null);
                        }
                    } else {
                        mDeliveryAddressTv.setCompoundDrawablesWithIntrinsicBounds(locationArrow, null,
                                rightArrow, null);
                    }
                }
                // Reloads the cart for the new type. It also runs when mDeliveryTypeBean is null;
                // in that case mDeliveryTypeId keeps its previous value.
                getCartListData(mDeliveryTypeBean);

            }
        });

        // Both the address line and the choose-address prompt open the address page for the
        // current type.
        RxView.clicks(mDeliveryAddressTv).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toDeliveryAddress();
            }
        });

        RxView.clicks(mChooseDeliveryAddressTv).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toDeliveryAddress();
            }
        });
    }

    /**
     * Opens the address or store page that matches the current type's business type: "2" is
     * express, "3" is store pickup and "4" is next-day. It returns without opening anything when
     * there is no delivery data, when the list is empty, or when the type id or business type is
     * blank.
     */
    private void toDeliveryAddress() {
        Intent intent = new Intent();
        if (mDeliveryTypeBean != null) {
            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = mDeliveryTypeBean.getDeliveryTypeList();
            if (CollectionUtils.isEmpty(deliveryTypeList))
                return;

            DeliveryTypeBean.DeliveryTypeItemBean bean = deliveryTypeList.get(mDeliveryTypePosition);
            if (bean == null)
                return;
            String deliveryTypeId = bean.getDeliveryTypeId();
            String deliveryBusinessType = bean.getDeliveryBusinessType();
            String deliveryTypeName = bean.getDeliveryTypeName();
            if (StringUtils2.isBlank(deliveryTypeId) || StringUtils2.isBlank(deliveryBusinessType))
                return;

            if (deliveryBusinessType.equals("2")) {
                // 来自购物车
                intent.putExtra("fromCar", true);
                intent.putExtra("region", mDeliveryTypeBean);
                // OutSide and TempAddress are the negations of the in-area flag and the
                // default-address flag.
                intent.putExtra("OutSide", !mHasAddressContains);
                // 是否是临时地址
                intent.putExtra("TempAddress", !mIsDefaultAddress);
                // 是否是跨境商品
                intent.putExtra("isCrossBorder", mNewShoppingCartBean != null && "1".equals(mNewShoppingCartBean.getIsCrossBorderBusiness()) ? 1 : 0);
                intent.putExtra("TempAddressStr", mDeliveryTypeBean.getCustomerLocationAddress());
                intent.putExtra("TempLatitude", mDeliveryTypeBean.getCustomerLatitude());
                intent.putExtra("TempLongitude", mDeliveryTypeBean.getCustomerLongitude());
                if (mIsAddAddress) {
                    intent.putExtra("addressDefault", "default");
                }
                // The saved-address list opens when the default address applies or a location
                // address exists. Otherwise a map picker opens, seeded with the customer's city
                // and the cached location.
                if (mIsDefaultAddress || mDeliveryTypeBean.getIsSetLocationAddress().equals("1")) {
                    // 常用地址列表
                    intent.setClass(getActivity(), SpeedAddressManagerActivity.class);
                } else {
                    // 定位地址列表
                    MapInfoBean mapInfoBean = new MapInfoBean();
                    mapInfoBean.setCurrentCity(App.getContext().customerCity);
                    mapInfoBean.setSelectedCity(App.getContext().customerCity);
                    mapInfoBean.setCurrentCity(true);
                    // The cached location is split on a comma: the first part is taken as latitude
                    // and the second as longitude. For example, "30.2,120.1" gives latitude 30.2
                    // and longitude 120.1.
                    String location = AppCache.getCachedLocation();
                    if (!StringUtils2.isEmpty(location)) {
                        double lng = NumberUtils.toDouble(location.split(",")[1]);
                        double let = NumberUtils.toDouble(location.split(",")[0]);
                        mapInfoBean.setEditingLatitude(let);
                        mapInfoBean.setEditingLongitude(lng);
                    }

                    mapInfoBean.setLatLngs(mDeliveryTypeBean);
                    intent.putExtra("mapInfo", mapInfoBean);
                    intent.setClass(getActivity(), GetMapAddressesActivity.class);
                }
            } else if (deliveryBusinessType.equals("3")) {
                // 门店自提
                intent.putExtra("storeId", mSelfPickStoreId);
                intent.setClass(getActivity(), SelfPickupActivity.class);
                // Without cross-store pickup the method returns here, so the pickup page is not
                // started.
                if (mDeliveryTypeBean.getIsCrossStorePick().equals("0")) {
                    // 0 表示不支持跨店自提 1表示支持跨店自提
                    return;
                }
            } else if (deliveryBusinessType.equals("4")) {
                int addressType = 0;
                NextDayServiceBean nextDayServiceBean = new NextDayServiceBean();
                // Address type is -1 when a new address is being added or no in-range next-day
                // address exists. It is 1 when a located customer address is set, carrying its
                // province, city and region names. Otherwise it is 0, carrying the default
                // address's names if one is set.
                if (mIsAddAddress || !mHasNextDayDeliveryAddress) {
                    addressType = -1;
                } else {
                    String nextDayIsSetCustomerAddress = mDeliveryTypeBean.getNextDayIsSetCustomerAddress();
                    String nextDayIsSetDefaultAddress = mDeliveryTypeBean.getNextDayIsSetDefaultAddress();
                    if (!StringUtils2.isEmpty(nextDayIsSetCustomerAddress) && nextDayIsSetCustomerAddress.equals("1")) {
                        addressType = 1;
                        nextDayServiceBean.setNextDayCustomerProvinceName(mDeliveryTypeBean.getNextDayCustomerProvinceName());
                        nextDayServiceBean.setNextDayCustomerCityName(mDeliveryTypeBean.getNextDayCustomerCityName());
                        nextDayServiceBean.setNextDayCustomerRegionName(mDeliveryTypeBean.getNextDayCustomerRegionName());
                    } else if (!StringUtils2.isEmpty(nextDayIsSetDefaultAddress) && nextDayIsSetDefaultAddress.equals("1")) {
                        nextDayServiceBean.setNextDayProvinceName(mDeliveryTypeBean.getNextDayProvinceName());
                        nextDayServiceBean.setNextDayCityName(mDeliveryTypeBean.getNextDayCityName());
                        nextDayServiceBean.setNextDayRegionName(mDeliveryTypeBean.getNextDayRegionName());
                    }
                }
                nextDayServiceBean.setNextDayServiceAlias(deliveryTypeName);
                intent.putExtra("addreessType", addressType);
                intent.putExtra("addressData", nextDayServiceBean);
                intent.setClass(getActivity(), NextDayServiceAddressActivity.class);
            }
            getActivity().startActivity(intent);
        }
    }

    /**
     * Reads the launch extras. Store and business ids fall back to the session's guide data when
     * absent or empty, and the coordinates come from the app context, not the intent. sortType is
     * an int extra turned into text, so a missing value gives "0".
     */
    private void getIntentData() {
        Intent intent = getActivity().getIntent();
        mBusinessId = intent.getStringExtra("businessId");
        mSortType = intent.getIntExtra("sortType", 0) + "";
        mIsDefaultAddress = intent.getBooleanExtra("isDefaultAddress", false);//是否是常用地址
        mStoreId = intent.getStringExtra("storeId");
        mRegionCode = intent.getStringExtra("RegionCode");
        mIsFromFastSendPage = intent.getBooleanExtra(IsFromFastSendPage, false);
        mIsFromNextDayPage = intent.getBooleanExtra(IsFromNextDayPage, false);
        mIsFromArriveShopPage = intent.getBooleanExtra(IsFromArriveShopPage, false);
        if (StringUtils2.isEmpty(mStoreId))
            mStoreId = AppSession.session.getGuideBean().getStoreId();
        if (StringUtils2.isEmpty(mBusinessId)) {
            mBusinessId = AppSession.session.getGuideBean().getBusinessId();
        }
        mLongitude = "" + App.getContext().customerLng;
        mLatitude = "" + App.getContext().customerLat;
    }

    @Override
    public void initData() {
        super.initData();
        // Requests delivery types for the customer and position. Events 9 and 10 call this again
        // after an address change, which reloads the whole screen.
        mPresenter.getNewDeliveryBusinessList("" + AppSession.session.getCustomerId(), mLongitude, mLatitude, mSortType);
    }


    private void initToolbar() {
        // The toolbar becomes the activity's action bar. Its default title is hidden in favour of
        // mToolbarTitleTv, and the back arrow shows only outside MainActivity.
        if (mToolbar != null)
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            //去掉默认Title
            supportActionBar.setDisplayShowTitleEnabled(false);
            //显示左边的返回键
            supportActionBar.setDisplayHomeAsUpEnabled(!(getActivity() instanceof MainActivity));
        }
        // 用TextView来显示标题
        mToolbarTitleTv.setText("购物车");
        mToolbarTitleTv.setVisibility(View.VISIBLE);
        mToolbarTitleTv.setTextSize(20);
        mRightTextCtv.setVisibility(View.VISIBLE);
        mRightTextCtv.setText("编辑");
        mRightTextCtv.setTextColor(getActivity().getResources().getColor(R.color.dark_text_color));
        // The navigation click finishes the host activity, not just this fragment.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public BaseFragment getAppContext() {
        return this;
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void showShoppingCartList(NewShoppingCartBean newShoppingCartBean) {
        // The threshold starts at 0, so a delivery type with no threshold branch below leaves the
        // free-delivery tip hidden.
        mMaxFreeDeliveryAmount = 0;
        mDeliveryTypeContainerLl.setVisibility(View.VISIBLE);
        mFullCheckCb.getCbText().setVisibility(View.VISIBLE);
        if (newShoppingCartBean != null) {
            // The cart is kept for later selection and deletion. Event 21 carrying cartNum is
            // posted sticky for the badge; it lies outside 1 to 12, so onEvent neither handles nor
            // removes it.
            mNewShoppingCartBean = newShoppingCartBean;
            //刷新购物车角标
            EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(21)).set("cartNum", mNewShoppingCartBean.getCartNum())));

            // hasEffectiveGoods also shows or hides the no-goods notice in the header. The footer
            // visibility set here is overridden by the cross-border branch and the empty-list
            // check below, which decide the final state.
            boolean hasEffectiveGoods = hasEffectiveGoods(mNewShoppingCartBean);//购物车是否有有效商品
            mRightTextCtv.setVisibility(hasEffectiveGoods ? View.VISIBLE : View.GONE);
            mFooterSettleCl.setVisibility(hasEffectiveGoods ? View.VISIBLE : View.GONE);
            // An empty server list turns the empty view on.
            if (CollectionUtils.isEmpty(newShoppingCartBean.getShoppingCartList())) {
                mCartListAdapter.isUseEmpty(true);
            }
            // The cross-border flag keeps its previous value when the server sends none.
            if (!StringUtils2.isEmpty(newShoppingCartBean.getIsCrossBorderBusiness())) {
                mIsCrossBorderBusiness = newShoppingCartBean.getIsCrossBorderBusiness().equals("1");
            }

            List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = newShoppingCartBean.getShoppingCartList();
            // mDeliveryTypeBean must already be set by showDeliveryBusinessList, since it is read
            // here without a null check.
            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = mDeliveryTypeBean.getDeliveryTypeList();

            //跨境商品：结算按钮隐藏处理
            if (mIsCrossBorderBusiness) {
                // A cross-border cart hides the total and shows the footer only in edit mode with
                // effective goods. Other carts show both and take the total and free-delivery tip
                // from the first group.
                mFooterSettleCl.setVisibility((hasEffectiveGoods && mEditStatus) ? View.VISIBLE : View.GONE);
                mTotalAmountTv.setVisibility(View.GONE);
            } else {
                mFooterSettleCl.setVisibility(View.VISIBLE);
                mTotalAmountTv.setVisibility(View.VISIBLE);
                if (!CollectionUtils.isEmpty(shoppingCartList)) {
                    NewShoppingCartBean.ShoppingCartBean shoppingCartBean = shoppingCartList.get(0);
                    // The prefix "合计：¥" is four characters long, so offset 4 is where the
                    // formatted amount begins for colouring.
                    String price = "合计：¥" + StringUtils2.formatPrice(NumberUtils.toDouble(shoppingCartBean.getTotalAmount()));
                    mTotalAmountTv.setText(SpanUtils.colorFrom(price, getResources().getColor(R.color.main_color), 4));

                    if (!CollectionUtils.isEmpty(deliveryTypeList)) {
                        // For express delivery (business type "2"), the first render gets the
                        // threshold from calMinDeliveryAmount and caches it. It uses the
                        // default-address coordinates when a default address is set and the
                        // located ones otherwise; after an address change the cached value is
                        // reused.
                        String deliveryBusinessType = deliveryTypeList.get(mDeliveryTypePosition).getDeliveryBusinessType();
                        if (deliveryBusinessType.equals("2")) {
                            if (!mHasChangeAddress) {
                                //初始状态
                                if (!StringUtils2.isEmpty(mDeliveryTypeBean.getIsSetDefaultAddress()) && mDeliveryTypeBean.getIsSetDefaultAddress().equals("1")) {
                                    calMinDeliveryAmount(NumberUtils.toDouble(mDeliveryTypeBean.getLatitude()), NumberUtils.toDouble(mDeliveryTypeBean.getLongitude()));
                                } else {
                                    //使用经纬度
                                    calMinDeliveryAmount(NumberUtils.toDouble(mDeliveryTypeBean.getLat()), NumberUtils.toDouble(mDeliveryTypeBean.getLng()));
                                }
                                mDeliveryMaxFreeAmount = mMaxFreeDeliveryAmount;
                            } else {
                                mMaxFreeDeliveryAmount = mDeliveryMaxFreeAmount;
                            }

                            // Example: a total of 50 against a threshold of 88 shows the
                            // "满¥…元即免配送费" text, while a total of 88 or more shows the waived-fee
                            // text.
                            if (NumberUtils.toDouble(shoppingCartBean.getTotalAmount()) >= mMaxFreeDeliveryAmount) {
                                mFreeDeliveryFeeTipsTv.setText("已为您减免配送费");
                            } else {
                                mFreeDeliveryFeeTipsTv.setText("满¥" + StringUtils2.formatPrice(mMaxFreeDeliveryAmount) + "元即免配送费");
                            }
                        } else if (deliveryBusinessType.equals("4")) {
                            //次日达配送方式
                            mMaxFreeDeliveryAmount = NumberUtils.toDouble(mDeliveryTypeBean.getNextDayMaxFreeDeliveryAmount());
                            // Next-day delivery uses its own threshold from the delivery data and
                            // the same comparison.
                            if (NumberUtils.toDouble(shoppingCartBean.getTotalAmount()) >= mMaxFreeDeliveryAmount) {
                                mFreeDeliveryFeeTipsTv.setText("已为您减免配送费");
                            } else {
                                mFreeDeliveryFeeTipsTv.setText("满¥" + StringUtils2.formatPrice(mMaxFreeDeliveryAmount) + "元即免配送费");
                            }
                        }
                        //0的时候隐藏配送费提示，无有效商品时不显示
                        if (mMaxFreeDeliveryAmount > 0 && hasEffectiveGoods) {
                            mFreeDeliveryFeeTipsTv.setVisibility(View.VISIBLE);
                        } else {
                            mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // An empty cart always hides the footer, whatever was decided above.
            if (CollectionUtils.isEmpty(shoppingCartList)) {
                mFooterSettleCl.setVisibility(View.GONE);
            }

            //是否有选中商品结算按钮高亮
            mSettleBtn.setChecked(hasSelectItem(newShoppingCartBean));
            // Both the highlight and the enabled state follow whether any item is selected, so
            // settling and deleting are blocked while nothing is selected.
            mSettleBtn.setEnabled(hasSelectItem(newShoppingCartBean));

            //是否全选
            boolean fullCheck = hasItemFullCheck(newShoppingCartBean);
            //购物车内无有效商品时候，全选按钮不能勾选
            mFullCheckCb.setCheck(fullCheck && hasEffectiveGoods);

            // Next-day type (id "4") without an in-range address shows the add-address prompt
            // instead of items. The list is emptied, the header is kept with the empty state, and
            // the no-goods notice is hidden. Every other case shows the items and lets the empty
            // view appear.
            if (!CollectionUtils.isEmpty(deliveryTypeList)) {
                String deliveryTypeId = deliveryTypeList.get(mDeliveryTypePosition).getDeliveryTypeId();
                if (deliveryTypeId.equals("4")) {
                    //次日达配送方式
                    if (!mHasNextDayDeliveryAddress) {
                        //无地址，添加地址显示
                        mCartListAdapter.setHeaderAndEmpty(true);
                        mCartListAdapter.setNewData(null);
                        mCartListAdapter.isUseEmpty(false);
                        mCartNoGoodsLl.setVisibility(View.GONE);//无地址时隐藏无商品ll
                        mNextDayNoGoodsLl.setVisibility(View.VISIBLE);
                    } else {
                        //有地址，添加地址隐藏
                        mCartListAdapter.setNewData(shoppingCartList);
                        mCartListAdapter.setHeaderAndEmpty(false);
                        mCartListAdapter.isUseEmpty(true);
                        mNextDayNoGoodsLl.setVisibility(View.GONE);
                    }
                } else {
                    mCartListAdapter.setNewData(shoppingCartList);
                    mCartListAdapter.setHeaderAndEmpty(false);
                    mCartListAdapter.isUseEmpty(true);
                    mNextDayNoGoodsLl.setVisibility(View.GONE);
                }
            } else {
                // With no delivery types at all, the header views are removed, so only the cart
                // rows remain.
                mCartListAdapter.setNewData(shoppingCartList);
                mCartListAdapter.setHeaderAndEmpty(false);
                mCartListAdapter.isUseEmpty(true);
                mNextDayNoGoodsLl.setVisibility(View.GONE);
                if (mCartListAdapter.getHeaderLayoutCount() > 0) {
                    mCartListAdapter.removeAllHeaderView();
                }
            }
        }

        // 封装临时变量
        mTempBean.setDeliveryTypeBean(mDeliveryTypeBean);
        // The snapshot is taken even when the cart is null, so the adapter always sees the latest
        // delivery state.
        mTempBean.setDeliveryTypePosition(mDeliveryTypePosition);
        mTempBean.setHasAddressContains(mHasAddressContains);
        mTempBean.setHasChangeAddress(mHasChangeAddress);
        mTempBean.setCrossBorderBusiness(mIsCrossBorderBusiness);
        mTempBean.setMinDeliveryAmount(mMinDeliveryAmount);
        mTempBean.setMaxFreeDeliveryAmount(mMaxFreeDeliveryAmount);
        mTempBean.setRegionCode(mRegionCode);
        mCartListAdapter.setTempBean(mTempBean);
    }


    @Override
    public void showLoading() {
        startLoading();
    }

    @Override
    public void hideLoading() {
        stopLoading();
    }

    @Override
    public void refreshList() {
        // Asks for a reload by posting sticky event 1, which onEvent answers with getCartListData.
        EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(1))));
    }

    @Override
    public void toOrderCheckPage() {
        // 跳转h5
        String orderCheckH5Params = generateOrderCheckH5Params();
        // The order-check page opens as an H5 page, with a query built from the current selection.
        PageNavigator.openH5Document((BaseActivity) getActivity(), orderCheckH5Params);
    }

    /**
     * Builds the order-check query. Example: business B1 with selected items 7 and 9 gives
     * tmallShopId=B1&storeCartItems[0].cartItemId=7&storeCartItems[0].checked=true&storeCartItems[1].cartItemId=9&storeCartItems[1].checked=true.
     * Store, promotion, cart type, business type, address and pickup-store parameters follow.
     */
    private String generateOrderCheckH5Params() {
        StringBuilder orderCheckH5Params = new StringBuilder();

        orderCheckH5Params.append("tmallShopId=" + mBusinessId);
        int isPromotion = 0;
        if (!CollectionUtils.isEmpty(mSelectCartItemList)) {
            for (int i = 0, size = mSelectCartItemList.size(); i < size; i++) {
                NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean = mSelectCartItemList.get(i);
                orderCheckH5Params.append("&storeCartItems[" + i + "].cartItemId=" + cartItemBean.getItemCartId());
                orderCheckH5Params.append("&storeCartItems[" + i + "].checked=true");
                // isPromotion ends up as the value of the last selected item, and 0 when nothing
                // is selected.
                isPromotion = NumberUtils.toInt(cartItemBean.getIsPromotion());
            }
        }

        //门店ID  StoreId
        orderCheckH5Params.append(String.format("&storeId=" + StringUtils2.nullToEmpty(mStoreId)));

        //是否促销
        orderCheckH5Params.append(String.format("&isPromotion=") + StringUtils2.nullToEmpty("" + isPromotion));

        //配送方式Id  deliveryTypeId
        orderCheckH5Params.append(String.format("&shopCartType=") + StringUtils2.nullToEmpty(mDeliveryTypeId));

        //购物车商品类型  businessCartType
        if (mDeliveryTypeBean != null) {
            // businessCartType is the current type's business type, or 1 when the type list is
            // empty; it is left out when there is no delivery data.
            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = mDeliveryTypeBean.getDeliveryTypeList();
            if (!CollectionUtils.isEmpty(deliveryTypeList)) {
                String deliveryBusinessType = deliveryTypeList.get(mDeliveryTypePosition).getDeliveryBusinessType();
                orderCheckH5Params.append(String.format("&businessCartType=") + StringUtils2.nullToEmpty(deliveryBusinessType));
            } else
                orderCheckH5Params.append(String.format("&businessCartType=") + 1);
        }

        //收货地址id  addressId
        orderCheckH5Params.append(String.format("&addressId=") + StringUtils2.nullToEmpty(mAddressId));

        //自提服务店 pickUpStoreId
        orderCheckH5Params.append(String.format("&pickUpStoreId=") + StringUtils2.nullToEmpty(mSelfPickStoreId));

        return orderCheckH5Params.toString();
    }

    @Override
    public void showCheckGoodsStatusDialog(DisableGoodsBean disableGoodsBean) {
        // Lists the goods that cannot be bought, and confirming reloads the cart through sticky
        // event 1. Nothing is shown for null input.
        if (disableGoodsBean != null) {
            new MaterialDialog.Builder(getActivity())
                    .title("以下商品暂不能购买")
                    .adapter(new GoodsCannotBuyListAdapter(R.layout.dialog_shopping_cart_disable_goods_item, disableGoodsBean.getCartItemList()), new LinearLayoutManager(getActivity()))
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(1))));
                        }
                    }).show();
        }
    }

    @Override
    public void showDeliveryBusinessList(DeliveryTypeBean deliveryTypeBean) {
        // The delivery data is stored first because every helper called below reads
        // mDeliveryTypeBean.
        mDeliveryTypeBean = deliveryTypeBean;
        List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean.getDeliveryTypeList();

        // 默认选中配送方式：参照来源页
        if (mIsFromNextDayPage) {
            // The source page picks the type by type id: next-day "4", fast-send "2" or
            // arrive-shop "3". With no source flag the previous position is kept.
            mDeliveryTypePosition = customDeliverySelectedStyleWithFromPage(deliveryTypeList, "4");
        } else if (mIsFromFastSendPage) {
            mDeliveryTypePosition = customDeliverySelectedStyleWithFromPage(deliveryTypeList, "2");
        } else if (mIsFromArriveShopPage) {
            mDeliveryTypePosition = customDeliverySelectedStyleWithFromPage(deliveryTypeList, "3");
        }
        mDeliveryTypeRv.scrollToPosition(mDeliveryTypePosition);

        //判断配送方式个数，隐藏显示配送列表
        if (CollectionUtils.isEmpty(deliveryTypeList)) {
            mDeliveryTypeContainerLl.setVisibility(View.GONE);
        } else {
            mDeliveryTypeContainerLl.setVisibility(View.VISIBLE);
            //刷新配送列表框
            DeliveryTypeBean.DeliveryTypeItemBean bean;
            // A single type shows only its name, with no list and no tips. Several types show the
            // list with the current one checked.
            if (deliveryTypeList.size() == 1) {
                mSingleDeliveryTypeNameTv.setVisibility(View.VISIBLE);
                mDeliveryTypeRv.setVisibility(View.GONE);
                mDeliveryTypeTipsTv.setVisibility(View.GONE);
                bean = deliveryTypeList.get(0);
                String deliveryTypeId = bean.getDeliveryTypeId();
                String deliveryTypeName = bean.getDeliveryTypeName();
                // Type id "1" removes the header entirely, so no address or tips are shown.
                if (deliveryTypeId.equals("1")) {
                    //刷新header布局
                    if (mCartListAdapter.getHeaderLayoutCount() > 0) {
                        mCartListAdapter.removeAllHeaderView();
                    }
                } else if (deliveryTypeId.equals("4")) {
                    //次日达配送方式
                    SpannableStringBuilder nextDaySpannable = SpanUtils.colorFrom(deliveryTypeName + "（" + mDeliveryTypeBean.getNextDayServiceTips() + "）", getResources().getColor(R.color.light_text_color), deliveryTypeName.length());
                    // The next-day name is followed by its tips in full-width brackets, coloured
                    // and shrunk to 10dp starting at the end of the name. Example: a
                    // three-character name leaves its first three characters unstyled.
                    SpannableStringBuilder styledText = SpanUtils.size(new SpannableStringBuilder(nextDaySpannable), DensityUtils.dip2px(getActivity(), 10), deliveryTypeName.length(), nextDaySpannable.length());
                    mSingleDeliveryTypeNameTv.setText(styledText);
                } else {
                    mSingleDeliveryTypeNameTv.setText(deliveryTypeName);
                }
            } else {
                mSingleDeliveryTypeNameTv.setVisibility(View.GONE);
                mDeliveryTypeRv.setVisibility(View.VISIBLE);
                mDeliveryTypeTipsTv.setVisibility(View.VISIBLE);
                bean = deliveryTypeList.get(mDeliveryTypePosition);
                bean.setCheck(true);
                mDeliveryTypeAdapter.setNewData(deliveryTypeList);
            }

            // Header visibility and address text follow the chosen type before the cart is
            // requested.
            validateDeliveryTipsAndAddress(bean.getDeliveryTypeId());
            setDeliveryAddress(mDeliveryTypeBean);
        }
        // 购物车列表
        getCartListData(mDeliveryTypeBean);
    }

    /**
     * Returns the index of the first type whose type id equals the given value, or 0 when none
     * matches, so the first type is the fallback.
     */
    private int customDeliverySelectedStyleWithFromPage(List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList, String businessType) {
        for (int i = 0, size = deliveryTypeList.size(); i < size; i++) {
            if (deliveryTypeList.get(i).getDeliveryTypeId().equals(businessType)) {
                return i;
            }
        }
        return 0;
    }

    //是否有有效商品
    private boolean hasEffectiveGoods(NewShoppingCartBean newShoppingCartBean) {
        // Effective means at least one group whose trade type is neither "4" nor "5". As a side
        // effect, the no-goods notice is shown when there is none, and its text names the current
        // delivery type.
        boolean hasEffectiveGoods = false;
        if (newShoppingCartBean != null) {
            List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = newShoppingCartBean.getShoppingCartList();
            if (!CollectionUtils.isEmpty(shoppingCartList)) {
                for (NewShoppingCartBean.ShoppingCartBean cartBean : shoppingCartList) {
                    String cartItemTradeType = cartBean.getCartItemTradeType();
                    if (!cartItemTradeType.equals("4") && !cartItemTradeType.equals("5")) {
                        hasEffectiveGoods = true;
                        break;
                    }
                }
            }
            mCartNoGoodsLl.setVisibility(hasEffectiveGoods ? View.GONE : View.VISIBLE);//控制无商品ll显示
            if (mDeliveryTypeBean != null) {
                List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = mDeliveryTypeBean.getDeliveryTypeList();
                if (!CollectionUtils.isEmpty(deliveryTypeList)) {
                    String deliveryTypeName = deliveryTypeList.get(mDeliveryTypePosition).getDeliveryTypeName();
                    mCartNoGoodsTipsTv.setText("购物车内无可" + deliveryTypeName + "商品\n请选择其他配送业务");
                }
            }
        }
        return hasEffectiveGoods;
    }

    private void getCartListData(DeliveryTypeBean deliveryTypeBean) {
        // With delivery data present, this refreshes the type id, pickup store, default-address
        // flag and region code before the request is made.
        if (deliveryTypeBean != null) {
            if (!CollectionUtils.isEmpty(deliveryTypeBean.getDeliveryTypeList())) {
                DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = deliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition);
                mDeliveryTypeId = deliveryTypeItemBean.getDeliveryTypeId();
            }

            // Until the user picks a store, the server's store id is adopted. The server's
            // default-address flag is adopted as well, except when the cart was opened from the
            // fast-send page.
            if (!mHasChangePickStore) {
                if (!StringUtils2.isEmpty(deliveryTypeBean.getStoreId())) {
                    mSelfPickStoreId = deliveryTypeBean.getStoreId();
                }
                if (!mIsFromFastSendPage && !StringUtils2.isEmpty(deliveryTypeBean.getIsSetDefaultAddress())) {
                    mIsDefaultAddress = deliveryTypeBean.getIsSetDefaultAddress().equals("1");
                }
            }

            String nextDayIsSetCustomerAddress = deliveryTypeBean.getNextDayIsSetCustomerAddress();
            String nextDayIsSetDefaultAddress = deliveryTypeBean.getNextDayIsSetDefaultAddress();
            String nextDayCustomerRegionCode = deliveryTypeBean.getNextDayCustomerRegionCode();
            String nextDayRegionCode = deliveryTypeBean.getNextDayRegionCode();
            // The region code prefers the next-day located customer address, then the next-day
            // default address. It stays unchanged if neither is set or the code is empty.
            if (!StringUtils2.isEmpty(nextDayIsSetCustomerAddress) && nextDayIsSetCustomerAddress.equals("1")) {
                //默认为次日达定位中心的收货地址编码
                if (!StringUtils2.isEmpty(nextDayCustomerRegionCode)) {
                    mRegionCode = nextDayCustomerRegionCode;
                }
            } else if (!StringUtils2.isEmpty(nextDayIsSetDefaultAddress) && nextDayIsSetDefaultAddress.equals("1")) {
                //默认为次日达常规地址编码
                if (!StringUtils2.isEmpty(nextDayRegionCode))
                    mRegionCode = nextDayRegionCode;
            }

        }

        // The broadcast asks receivers to refresh the cart count. The request below sends the
        // current selection as JSON, which is empty on the first load.
        getActivity().sendBroadcast(new Intent("ACTION_REFRESH_SHOP_CAR_NUM"));

        mPresenter.getUpdateCartItemList("" + AppSession.session.getCustomerId(), mStoreId,
                generateSelectIdList(mNewShoppingCartBean), mDeliveryTypeId, mSelfPickStoreId,
                mLongitude, mLatitude, mSortType + "", StringUtils2.nullToEmpty(mRegionCode));
    }

    /**
     * Fills the header tips and address text for the current type, and updates the address flags
     * and mAddressId that settlement uses.
     */
    private void setDeliveryAddress(DeliveryTypeBean deliveryTypeBean) {
        if (deliveryTypeBean != null) {
            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean.getDeliveryTypeList();
            if (CollectionUtils.isEmpty(deliveryTypeList))
                return;

            DeliveryTypeBean.DeliveryTypeItemBean bean = deliveryTypeList.get(mDeliveryTypePosition);
            String deliveryBusinessType = bean.getDeliveryBusinessType();
            if (deliveryBusinessType.equals("2")) {
                String tips = deliveryTypeBean.getDeliveryTips();
                if (!StringUtils2.isEmpty(tips)) {
                    mDeliveryTypeTipsTv.setText(tips);
                } else {
                    mDeliveryTypeTipsTv.setText("");
                }
                // Express checks run in order: the default address, then the location address,
                // each tested against the delivery area on the map. The first in-area address sets
                // mAddressId. "送至：" is three characters long, hence the colour range 0 to 3.
                if (mIsDefaultAddress) {
                    //默认有地址
                    mHasAddressContains = DeliveryMapUtils.isInDeliveryAreaOnMap(map, new LatLng(NumberUtils.toDouble(deliveryTypeBean.getLatitude()), NumberUtils.toDouble(deliveryTypeBean.getLongitude())), deliveryTypeBean);
                    if (mHasAddressContains) {
                        //默认有地址，并且在配送区域内
                        mAddressId = deliveryTypeBean.getDeliveryId();
                        mDeliveryAddressTv.setText(SpanUtils.color("送至：" + deliveryTypeBean.getLocationAdress(), getResources().getColor(R.color.light_text_color), 0, 3));

                    } else if (!StringUtils2.isEmpty(deliveryTypeBean.getIsSetLocationAddress()) && deliveryTypeBean.getIsSetLocationAddress().equals("1")) {
                        //有定位地址
                        mHasAddressContains = DeliveryMapUtils.isInDeliveryAreaOnMap(map, new LatLng(NumberUtils.toDouble(deliveryTypeBean.getCustomerLatitude()), NumberUtils.toDouble(deliveryTypeBean.getCustomerLongitude())), deliveryTypeBean);
                        if (mHasAddressContains) {
                            //有定位地址，在配送区域内
                            mAddressId = deliveryTypeBean.getCustomerDeliveryId();
                            mDeliveryAddressTv.setText(SpanUtils.color("送至：" + deliveryTypeBean.getCustomerLocationAddress(), getResources().getColor(R.color.light_text_color), 0, 3));
                        } else {
                            //有定位地址，不在配送区域内
                            mDeliveryAddressTv.setText("您设置的地址不在配送范围，重新编辑");
                        }
                    } else {
                        //无定位地址，有默认地址，不在配送区域内
                        mDeliveryAddressTv.setText("您设置的地址不在配送范围，重新编辑");
                    }
                } else {
                    //无默认地址情况下
                    if (!StringUtils2.isEmpty(deliveryTypeBean.getIsSetLocationAddress()) && deliveryTypeBean.getIsSetLocationAddress().equals("1")) {
                        //无默认地址情况下，有定位地址
                        mHasAddressContains = DeliveryMapUtils.isInDeliveryAreaOnMap(map, new LatLng(NumberUtils.toDouble(deliveryTypeBean.getCustomerLatitude()), NumberUtils.toDouble(deliveryTypeBean.getCustomerLongitude())), deliveryTypeBean);
                        if (mHasAddressContains) {
                            //无默认地址情况下，有定位地址，在配送区域内
                            mAddressId = deliveryTypeBean.getCustomerDeliveryId();
                            mDeliveryAddressTv.setText(SpanUtils.color("送至：" + deliveryTypeBean.getCustomerLocationAddress(), getResources().getColor(R.color.light_text_color), 0, 3));
                        } else {
                            //无默认地址情况下，有定位地址，不在配送区域内
                            mDeliveryAddressTv.setText("您设置的地址不在配送范围，重新编辑");
                        }
                    } else {
                        //无默认地址情况下，无定位地址
                        mDeliveryAddressTv.setText(deliveryTypeBean.getWithoutDefaultAdressTips());
                        // With no address at all, the server's prompt is shown and the address
                        // pages later open in add-default mode.
                        mIsAddAddress = true;
                    }
                }
            } else if (deliveryBusinessType.equals("4")) {
                //次日达配送
                String tips = deliveryTypeBean.getNextDayServiceTips();
                if (!StringUtils2.isEmpty(tips)) {
                    mDeliveryTypeTipsTv.setText(tips);
                } else {
                    mDeliveryTypeTipsTv.setText("");
                }
                // Next-day checks run in order: a located customer address in range, then a
                // default address in range. Any other case asks for an area and clears
                // mHasNextDayDeliveryAddress. "配送区域：" is five characters long, matching the colour
                // range 0 to 5.
                String nextDayIsSetCustomerAddress = deliveryTypeBean.getNextDayIsSetCustomerAddress();
                String nextDayIsSetDefaultAddress = deliveryTypeBean.getNextDayIsSetDefaultAddress();
                if (!StringUtils2.isEmpty(nextDayIsSetCustomerAddress) && nextDayIsSetCustomerAddress.equals("1")) {
                    //有定位地址
                    if (!StringUtils2.isEmpty(deliveryTypeBean.getNextDayIsCustomerRange()) && deliveryTypeBean.getNextDayIsCustomerRange().equals("1")) {
                        //有定位地址，在配送区域内
                        mAddressId = deliveryTypeBean.getNextDayCustomerDeliveryId();
                        mDeliveryAddressTv.setText(SpanUtils.color("配送区域：" + deliveryTypeBean.getNextDayCustomerProvinceName() + " " + deliveryTypeBean.getNextDayCustomerCityName() + " " + deliveryTypeBean.getNextDayCustomerRegionName(), getResources().getColor(R.color.light_text_color), 0, 5));
                        mHasNextDayDeliveryAddress = true;
                    } else {
                        //定位地址不在配送区域内，判断有没有默认地址
                        if (!StringUtils2.isEmpty(nextDayIsSetDefaultAddress) && nextDayIsSetDefaultAddress.equals("1")) {
                            //default_address有地址
                            mAddressId = deliveryTypeBean.getNextDayDeliveryId();
                            // mAddressId takes the default next-day id even when that address is
                            // out of range.
                            if (!StringUtils2.isEmpty(deliveryTypeBean.getNextDayIsRange()) && deliveryTypeBean.getNextDayIsRange().equals("1")) {
                                //default_address有地址，并且在配送区域内
                                mDeliveryAddressTv.setText(SpanUtils.color("配送区域：" + deliveryTypeBean.getNextDayProvinceName() + " " + deliveryTypeBean.getNextDayCityName() + " " + deliveryTypeBean.getNextDayRegionName(), getResources().getColor(R.color.light_text_color), 0, 5));
                                mHasNextDayDeliveryAddress = true;
                            } else {
                                //default_address有地址，但不在配送区域内
                                mDeliveryAddressTv.setText("请选择配送服务区域");
                                mHasNextDayDeliveryAddress = false;
                            }
                        } else {
                            //无默认地址
                            mDeliveryAddressTv.setText("请选择配送服务区域");
                            mHasNextDayDeliveryAddress = false;
                        }
                    }
                } else {
                    //无定位地址，判断有没有默认地址
                    if (!StringUtils2.isEmpty(nextDayIsSetDefaultAddress) && nextDayIsSetDefaultAddress.equals("1")) {
                        //有默认地址
                        mAddressId = deliveryTypeBean.getNextDayDeliveryId();
                        if (!StringUtils2.isEmpty(deliveryTypeBean.getNextDayIsRange()) && deliveryTypeBean.getNextDayIsRange().equals("1")) {
                            //有默认地址，并且在配送区域内
                            mDeliveryAddressTv.setText(SpanUtils.color("配送区域：" + deliveryTypeBean.getNextDayProvinceName() + " " + deliveryTypeBean.getNextDayCityName() + " " + deliveryTypeBean.getNextDayRegionName(), getResources().getColor(R.color.light_text_color), 0, 5));
                            mHasNextDayDeliveryAddress = true;
                        } else {
                            //有地址，但不在配送区域内
                            mDeliveryAddressTv.setText("请选择配送服务区域");
                            mHasNextDayDeliveryAddress = false;
                        }
                    } else {
                        //无地址并且没有定位地址
                        mDeliveryAddressTv.setText("请选择配送服务区域");
                        mHasNextDayDeliveryAddress = false;
                    }
                }
            } else if (deliveryBusinessType.equals("3")) {
                //门店自提
                String tips = deliveryTypeBean.getStorePickTips();

                if (!StringUtils2.isEmpty(tips)) {
                    mDeliveryTypeTipsTv.setText(tips);
                } else {
                    mDeliveryTypeTipsTv.setText("");
                }
                // The server's store name is used only until the user picks a store in event 6;
                // "自提门店：" is five characters long, matching the colour range 0 to 5.
                if (!mHasChangePickStore) {
                    if (!StringUtils2.isEmpty(deliveryTypeBean.getStoreName())) {
                        mSelfPickStoreName = deliveryTypeBean.getStoreName();
                    }
                }
                mDeliveryAddressTv.setText(SpanUtils.color("自提门店：" + mSelfPickStoreName, getResources().getColor(R.color.light_text_color), 0, 5));
            }
        }
    }

    /**
     * Type id "1" hides the address line and both divider lines, and ids "1" and "4" also hide the
     * tips line. Example: id "3" shows all four views.
     */
    private void validateDeliveryTipsAndAddress(String deliveryTypeId) {
        if (deliveryTypeId.equals("1")) {
            mDeliveryAddressTv.setVisibility(View.GONE);
            mXuLine.setVisibility(View.GONE);
            mColorLine.setVisibility(View.GONE);
        } else {
            mDeliveryAddressTv.setVisibility(View.VISIBLE);
            mXuLine.setVisibility(View.VISIBLE);
            mColorLine.setVisibility(View.VISIBLE);
        }

        if (deliveryTypeId.equals("1") || deliveryTypeId.equals("4")) {
            mDeliveryTypeTipsTv.setVisibility(View.GONE);
        } else {
            mDeliveryTypeTipsTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Runs on the main thread and also receives sticky events posted before registration, which is
     * why handled types are removed.
     */
    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CartEvent event) {
        // Events without data are ignored. Types 1 to 12 are removed from the sticky store once
        // received, so they are not redelivered at the next registration; others, such as 21 and
        // 22, stay sticky.
        if (event.getData() != null) {
            int eventType = (Integer) event.getData().get("eventType");
            if (eventType >= 1 && eventType <= 12) {
                EventBus.getDefault().removeStickyEvent(event);
            }
            switch ((Integer) event.getData().get("eventType")) {
                case 1:
                    // Event 1 reloads the cart with the current type and selection.
                    getCartListData(mDeliveryTypeBean);
                    break;
                case 2:
                    // Event 2 waits for confirmation before deleting; the comma-joined ids are
                    // captured for the dialog callback.
                    final String goodsId = (String) event.getData().get("goodsId");
                    new MaterialDialog.Builder(getActivity()).content("确定删除商品？").positiveText("确定").negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    mPresenter.deleteCartItem("" + AppSession.session.getCustomerId(), goodsId);
                                }
                            }).show();
                    break;
                case 4:
                    // Event 4 replaces the previous item list with the chosen items, then requests
                    // the settlement calculation with the selected ids.
                    if (!CollectionUtils.isEmpty(mSelectCartItemList)) {
                        mSelectCartItemList.clear();
                    }
                    mSelectCartItemList.addAll((List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean>) event.getData().get("selectCartItemList"));
                    mPresenter.submitNewShoppingCartCalc("" + AppSession.session.getCustomerId(), generateSelectIdList(mNewShoppingCartBean), mBusinessId, mStoreId, mDeliveryTypeId, mSelfPickStoreId, StringUtils2.nullToEmpty(mRegionCode));
                    break;
                case 5:
                    // Event 5 deletes the given ids without asking for confirmation.
                    String clearCartItemIds = (String) event.getData().get("clearCartItemIds");
                    LogUtil.error(clearCartItemIds);
                    mPresenter.deleteCartItem("" + AppSession.session.getCustomerId(), clearCartItemIds);
                    break;
                case 6:
                    // Event 6 takes a store picked on the pickup page, replaces the address text
                    // and store id, marks the store as changed and triggers a reload.
                    StoreSelfPickUpBean pickUpData = (StoreSelfPickUpBean) event.getData().get("selfPickupData");
                    if (!StringUtils2.isEmpty(pickUpData.getStoreName())) {
                        mDeliveryAddressTv.setText(SpanUtils.color("自提门店：" + pickUpData.getStoreName(), getResources().getColor(R.color.light_text_color), 0, 5));
                    }
                    if (!StringUtils2.isEmpty(pickUpData.getStoreId())) {
                        mSelfPickStoreId = pickUpData.getStoreId();
                    }
                    mHasChangePickStore = true;
                    EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(1))));//更换自提门店后重新获取购物车数据
                    break;
                case 7:
                    // Event 7 asks for new count info for one item with its new quantity.
                    String itemCartId = (String) event.getData().get("goodsId");
                    String goodsNumber = (String) event.getData().get("goodsNum");
                    mPresenter.getCartItemCountInfo("" + AppSession.session.getCustomerId(), itemCartId, goodsNumber, mStoreId, mDeliveryTypeId, mSelfPickStoreId, StringUtils2.nullToEmpty(mRegionCode));
                    break;
                case 8:
                    String fullReduceId = (String) event.getData().get("cartActivityItemTypeId");
                    toFullReducePage(fullReduceId);
                    break;
                case 9:
                    // Event 9 takes an address chosen elsewhere and updates the id, default flag
                    // and in-range flag; empty fields keep the old values. The coordinates are
                    // always taken because their text form is never empty, and initData then
                    // reloads the delivery types.
                    AddressBean addressBean = (AddressBean) event.getData().get("deliveryAddressData");
                    if (!StringUtils2.isEmpty(addressBean.getDeliveryId())) {
                        mAddressId = addressBean.getDeliveryId();
                    }
                    if (!StringUtils2.isEmpty(addressBean.getIsDefault())) {
                        mIsDefaultAddress = addressBean.getIsDefault().equals("1");
                    }
                    if (!StringUtils2.isEmpty(addressBean.getInRange())) {
                        mHasAddressContains = addressBean.getInRange().equals("1");
                    }
                    if (!StringUtils2.isEmpty(addressBean.getLatitude() + "")) {
                        mLatitude = addressBean.getLatitude() + "";
                    }
                    if (!StringUtils2.isEmpty(addressBean.getLongitude() + "")) {
                        mLongitude = addressBean.getLongitude() + "";
                    }
                    mHasChangeAddress = true;
                    initData();
                    break;
                case 10:
                    // Event 10 records the next-day address type and reloads the same way as event
                    // 9.
                    mNexDayAddressType = (Integer) event.getData().get("nexDayAddressType");
                    mHasChangeAddress = true;
                    initData();
                    break;
                case 11:
                    // Event 11 shows the create-address dialog for type 1 and the change-address
                    // dialog for type 2; other values do nothing.
                    int type = (Integer) event.getData().get("dialogType");
                    if (type == 1) {
                        showAddDeliveryAddressDialog();
                    } else if (type == 2) {
                        showChangeDeliveryAddressDialog();
                    }
                    break;
                case 12:
                    // Event 12 settles the given group through toSettle.
                    NewShoppingCartBean.ShoppingCartBean shoppingCartBean = (NewShoppingCartBean.ShoppingCartBean) event.getData().get("shoppingCartBean");
                    toSettle(shoppingCartBean);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True when every item of the effective groups (trade type neither "4" nor "5") is selected.
     * Groups of those two types are ignored, and a cart with no effective items yields true.
     */
    private boolean hasItemFullCheck(NewShoppingCartBean newShoppingCartBean) {
        boolean isFullCheck = true;
        List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = newShoppingCartBean.getShoppingCartList();
        for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : shoppingCartList) {
            String cartItemTradeType = shoppingCartBean.getCartItemTradeType();
            if (!cartItemTradeType.equals("4") && !cartItemTradeType.equals("5")) {
                List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList = shoppingCartBean.getCartActivityItemList();
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartActivityItemList) {
                    List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                        if (!cartItemBean.getIsSelected()) {
                            isFullCheck = false;
                            break;
                        }
                    }
                }
            }
        }

        return isFullCheck;
    }

    private void toFullReducePage(String fullReduceId) {
        Intent intent = new Intent();
        intent.putExtra("fullReduceId", fullReduceId);
        intent.putExtra("storeId", mStoreId);
        intent.setClass(getActivity(), ProFullCutActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Builds the request JSON of selected item ids with fastjson and renames the key itemCartIds
     * to ItemCartIds. It returns empty text when there is no cart or nothing is selected.
     */
    private String generateSelectIdList(NewShoppingCartBean newShoppingCartBean) {
        String selectIdJson = "";
        if (newShoppingCartBean != null) {
            ItemCartIds itemCartIds = new ItemCartIds();
            List<ItemCartIds.ItemCartId> itemCartIdList = new ArrayList<>();
            List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = newShoppingCartBean.getShoppingCartList();
            for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : shoppingCartList) {
                List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList = shoppingCartBean.getCartActivityItemList();
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartActivityItemList) {
                    List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                        // Only selected items are added. The same list object is set on each pass,
                        // so after the loops it holds the selections from every group.
                        ItemCartIds.ItemCartId itemCartId = new ItemCartIds().new ItemCartId();
                        if (cartItemBean.getIsSelected()) {
                            itemCartId.setItemCartId(cartItemBean.getItemCartId());
                            itemCartIdList.add(itemCartId);
                        }
                    }
                    itemCartIds.setItemCartIds(itemCartIdList);
                }
            }

            selectIdJson = JSON.toJSONString(itemCartIds);
            LogUtil.error(selectIdJson);
            if (!CollectionUtils.isEmpty(itemCartIds.getItemCartIds())) {
                if (selectIdJson.contains("itemCartIds")) {
                    selectIdJson = selectIdJson.replace("itemCartIds", "ItemCartIds");
                }
            } else {
                selectIdJson = "";
            }
        }
        return selectIdJson;
    }

    /**
     * Joins the selected ids of all groups with commas and drops the trailing comma. Example: ids
     * 11 and 12 build "11,12,", which is returned as "11,12"; with nothing selected the result is
     * empty.
     */
    private String generateDeleteItemCartIds(List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList) {
        String deleteCartIdsJson;
        StringBuilder itemCartIdsSb = new StringBuilder();
        if (!CollectionUtils.isEmpty(shoppingCartList)) {
            for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : shoppingCartList) {
                List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList = shoppingCartBean.getCartActivityItemList();
                if (!CollectionUtils.isEmpty(shoppingCartBean.getCartActivityItemList())) {
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartActivityItemList) {
                        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
                        if (!CollectionUtils.isEmpty(cartItemList)) {
                            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                                if (cartItemBean.getIsSelected()) {
                                    itemCartIdsSb.append(cartItemBean.getItemCartId() + ",");
                                }
                            }
                        }

                    }
                }
            }
        }
        deleteCartIdsJson = !StringUtils2.isEmpty(itemCartIdsSb.toString()) ? itemCartIdsSb.toString().substring(0, itemCartIdsSb.toString().length() - 1) : "";

        return deleteCartIdsJson;
    }

    private void showAddDeliveryAddressDialog() {
        // Shown when express delivery has no address; confirming opens the address editor for a
        // new default address in this delivery region.
        new MaterialDialog.Builder(getContext()).content("您还未设置收货地址").positiveText("新建地址").negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.putExtra("fromCar", true);
                        intent.putExtra("region", mDeliveryTypeBean);
                        intent.putExtra("addressDefault", "default");
                        intent.setClass(getContext(), AddressDetailActivity.class);
                        getContext().startActivity(intent);
                    }
                }).show();

    }

    /**
     * Shown when the address is outside the area; confirming opens the saved-address list for this
     * delivery region.
     */
    private void showChangeDeliveryAddressDialog() {
        //引导用户更换地址到配送区域内
        new MaterialDialog.Builder(getContext()).content("您当前的地址不在配送范围内，建议您更换配送地址").positiveText("修改地址").negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.putExtra("fromCar", true);
                        intent.putExtra("region", mDeliveryTypeBean);
                        intent.setClass(getContext(), SpeedAddressManagerActivity.class);
                        getContext().startActivity(intent);
                    }
                }).show();
    }

    /**
     * Picks the express minimum and free-delivery amounts. The first city entry is the starting
     * point and gets no area check. A later entry replaces it only if its minimum is lower and the
     * point lies in its area. Example: entries 30/88 and 20/60 with the point inside the second
     * give 20 and 60; with no entries both stay 0.
     */
    private void calMinDeliveryAmount(double lat, double lng) {
        mMinDeliveryAmount = 0;
        mMaxFreeDeliveryAmount = 0;
        if (mDeliveryTypeBean != null) {
            List<DeliveryTypeBean.CityDeliveryBean> cityDeliveryList = mDeliveryTypeBean.getCityDeliveryList();
            if (!CollectionUtils.isEmpty(cityDeliveryList)) {
                mMinDeliveryAmount = NumberUtils.toDouble(cityDeliveryList.get(0).getMinDeliveryAmount());
                mMaxFreeDeliveryAmount = NumberUtils.toDouble(cityDeliveryList.get(0).getMaxFreeDeliveryAmount());
                if (cityDeliveryList.size() > 1) {
                    for (int i = 1, size = cityDeliveryList.size(); i < size; i++) {
                        DeliveryTypeBean.CityDeliveryBean cityDeliveryBean = cityDeliveryList.get(i);
                        if (mMinDeliveryAmount > NumberUtils.toDouble(cityDeliveryBean.getMinDeliveryAmount())
                                && DeliveryMapUtils.isInCityDeliveryArea(map, new LatLng(lat, lng), cityDeliveryBean)) {
                            mMinDeliveryAmount = NumberUtils.toDouble(cityDeliveryBean.getMinDeliveryAmount());
                            mMaxFreeDeliveryAmount = NumberUtils.toDouble(cityDeliveryBean.getMaxFreeDeliveryAmount());
                        }
                    }
                }
            }
        }
    }
}
