/*
 * Shows one discount package as a list of items, lets the user pick a SKU for each item, and keeps
 * a DiscountBottomBean summary in step with the hosting DiscountPackageActivity. onCreateView
 * inflates and binds the views, then calls loadData; the presenter answers through showListData or
 * showEmptyView. Tapping an item's SKU label stores the row in position and asks
 * ProSkuInfoPresenter for SKU data; itemSkuInfo opens the dialog. The dialog's buyNow callback
 * records the choice for that row in itemInfoArray, hasSku and temSkuInfoArray, then reloads.
 * Those sparse arrays are keyed by adapter position, so they only line up with rows while row
 * order stays the same.
 */
package app.zalletix.a15860.view.discountpackage;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.client.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.client.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.client.model.javabean.discountpackage.TemSkuInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15860.presenter.discountpackage.DiscountPackageContract;
import app.zalletix.a15860.presenter.discountpackage.DiscountPackagePresenter;
import app.zalletix.a15860.presenter.productDetail.ProSkuContract;
import app.zalletix.a15860.presenter.productDetail.ProSkuInfoPresenter;
import app.zalletix.a15860.view.productDetail.ProDetailSkuDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class DiscountPackageFragment extends BaseFragment implements DiscountPackageContract.FragmentView,ProSkuContract {

    /**
     * Bundle keys written by newInstance. initView reads the package id; showListData,
     * showEmptyView and onSkuNotify read the position to tell the activity which slot this bottom
     * bean fills.
     */
    public static final String PACKAGE_ID = "package_id";
    public static final String PACKAGE_POSITION = "package_position";

    /**
     * Empty until initView reads the argument; sent as PackageId in both the list request and the
     * SKU request.
     */
    private String mPackageId = "";


    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.discount_package_empty_view)
    View emptyView;
    @Bind(R.id.empty_view_text_tv)
    TextView emptyTv;
    private DiscountPackageContract.Presenter mPresenter;
    private String regionCode;
    private PackageListAdapter adapter;
    private DiscountPackageBean.PackageItem item;
    private PackageItemSkuBean packageItemInfoBean;


    /**
     * Chosen SKU for each adapter position. convert fills it for preset-SKU and SKU-less rows,
     * buyNow fills it for picks made in the dialog, and showListData passes it to
     * discountBottomBean.setSkuBeen.
     */
    private SparseArray<PackageItemSkuBean> itemInfoArray = new SparseArray<>();
    private ProDetailSkuDialog skuDialog;

    /**
     * Adapter position of the row whose SKU dialog is in progress; set by the click listeners and
     * read by itemSkuInfo and buyNow to reach that row's data and views.
     */
    private int position;


    private ProSkuInfoPresenter proSkuPresenter;
    /**
     * Bottom-bar state for this package: current count, max count, increase lock and package bean.
     * It is changed here and handed to the activity after each change.
     */
    private DiscountBottomBean discountBottomBean=new DiscountBottomBean();
    /**
     * True for rows where the user picked a SKU in the dialog; convert checks it so a
     * server-preset SKU text no longer replaces the user's pick.
     */
    private SparseBooleanArray hasSku=new SparseBooleanArray();
    private TemSkuInfoBean temSkuInfoBean;
    /**
     * Picture and price of the picked SKU for each row, which convert shows in place of the item's
     * own.
     */
    private SparseArray<TemSkuInfoBean> temSkuInfoArray=new SparseArray<>();

    /**
     * position is this fragment's slot in the hosting activity; packageId chooses the package to
     * load.
     */
    public static DiscountPackageFragment newInstance(int position,String packageId) {
        Bundle args = new Bundle();
        args.putString(PACKAGE_ID, packageId);
        args.putInt(PACKAGE_POSITION, position);
        DiscountPackageFragment fragment = new DiscountPackageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Inflates through BaseFragment, binds views and sets up the list before the first loadData;
     * loadData does nothing while mPresenter is still null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, R.layout.fragment_discount_package,false,false);
        ButterKnife.bind(this, contentView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PackageListAdapter(R.layout.item_discount_package);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        loadData();
        return contentView;
    }

    /**
     * The SKU presenter is built before any view exists and reports back through itemSkuInfo,
     * because this fragment is its contract.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proSkuPresenter = new ProSkuInfoPresenter(getActivity());
        proSkuPresenter.setContract(this);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Reads the package id and builds the list presenter and the SKU dialog; mPresenter must exist
     * before loadData will send a request.
     */
    @Override
    public void initView() {
        mPackageId = getArguments().getString(PACKAGE_ID);
        mPresenter = new DiscountPackagePresenter(this);
        skuDialog = new ProDetailSkuDialog(getActivity());
        skuDialog.setSkuOperationListener(new ProDetailSkuDialog.SkuOperationListener() {


            @Override
            public void buyNow(Map<String, Object> skuInfo, Button buyBtn) {
                // A non-empty KEY_SELECT_SKU means a SKU was chosen. The row's views are patched
                // directly for instant feedback, then the choice is stored by position so the
                // convert pass after loadData rebuilds the same state. An empty value only shows
                // the picker label again.
                if(!StringUtils2.isEmpty(skuInfo.get("KEY_SELECT_SKU").toString())){
                    adapter.getViewByPosition(mRecyclerView,position,R.id.sku_list_tv).setVisibility(View.GONE);
                    adapter.getViewByPosition(mRecyclerView,position,R.id.has_sku_tv).setVisibility(View.VISIBLE);
                    ((TextView) adapter.getViewByPosition(mRecyclerView,position,R.id.has_sku_tv)).setText(skuInfo.get("KEY_SELECT_SKU").toString());
                    ((TextView) adapter.getViewByPosition(mRecyclerView,position,R.id.member_price_tv)).setText("¥"+skuInfo.get("KEY_SELECT_PRICE").toString());
                    ImageLoader.getInstance().displayImage(skuInfo.get("KEY_SELECT_IMG").toString(), (ImageView) adapter.getViewByPosition(mRecyclerView,position,R.id.pic_iv));
                    DiscountPackageBean.PackageItem item = adapter.getData().get(position);
                    // Pairs the picked SkuId with the item's local id; setSkuText lets convert
                    // show the choice again in has_sku_tv after a rebind.
                    packageItemInfoBean = new PackageItemSkuBean((String) skuInfo.get("SkuId"), item.getLocalItemId());
                    packageItemInfoBean.setSkuText(skuInfo.get("KEY_SELECT_SKU").toString());
                    itemInfoArray.put(position, packageItemInfoBean);
                    hasSku.put(position,true);
                    temSkuInfoBean=new TemSkuInfoBean(skuInfo.get("KEY_SELECT_IMG").toString(),skuInfo.get("KEY_SELECT_PRICE").toString());
                    temSkuInfoArray.put(position,temSkuInfoBean);
                    // onSkuNotify recomputes the bottom limits first; loadData then sends the
                    // current count and discountBottomBean's SKU JSON.
                    onSkuNotify();
                    loadData();
                }else{
                    adapter.getViewByPosition(mRecyclerView,position,R.id.sku_list_tv).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void addCart(Map<String, Object> skuInfo, Button addCartBtn) {

            }
        });
    }

    /**
     * Requests the item list using the customer id, store id, package id, current package count
     * and SKU JSON from discountBottomBean; the answer arrives in showListData or showEmptyView.
     */
    public void loadData() {
        if (mPresenter != null) {
            String skuJson = discountBottomBean.getSkuJson();
            LogUtil.debug("maxNum json:"+skuJson);
            mPresenter.getPackageItemList(AppSession.session.getCustomerId() + "", AppSession.session.getGuideBean().getStoreId(), mPackageId,discountBottomBean.getCurrentNum()+"",skuJson);
        }

    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showListData(DiscountPackageBean packageBean) {
        LogUtil.error(packageBean.toString());
        emptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        adapter.setNewData(packageBean.getPackageItemList());
        discountBottomBean.setDiscountPackageBean(packageBean);
        discountBottomBean.setSkuBeen(itemInfoArray);
        // Clamps the current count to the server's maximum. For example, current 5 with
        // maxPackageNum "3" becomes 3 and increase is locked. The max itself is stored in every
        // case on the next line.
        if(discountBottomBean.getCurrentNum()>NumberUtils.toInt(packageBean.getMaxPackageNum())){
            discountBottomBean.setCurrentNum(NumberUtils.toInt(packageBean.getMaxPackageNum()));
            discountBottomBean.setDisIncrease(true);
        }
        discountBottomBean.setMaxNum(NumberUtils.toInt(packageBean.getMaxPackageNum()));

        // Runs onSkuNotify after each layout pass, once convert has filled itemInfoArray for the
        // bound rows, so the bottom limits also count preset and SKU-less rows.
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                onSkuNotify();
            }
        });
        ((DiscountPackageActivity)getActivity()).setDiscountBottomBean(getArguments().getInt(PACKAGE_POSITION),discountBottomBean);
        ((DiscountPackageActivity)getActivity()).setEmptyNotify(false,null);
    }

    @Override
    public void showEmptyView(String errorCode,String errorMsg) {
        // Codes 001 to 005 swap the list for the empty view showing the message. Any other code
        // only shows a toast and leaves the list as it was. In both cases the package bean is
        // cleared and the activity is told this slot is empty.
        if ("001".equals(errorCode)||"002".equals(errorCode)||"003".equals(errorCode)||"004".equals(errorCode)||"005".equals(errorCode)) {
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            StringUtils2.setText(emptyTv, errorMsg);
        } else {
            ToastUtils.show(App.getContext(), errorMsg);
        }
        // With no package bean, onSkuNotify skips its branch that restores the max from the
        // package.
        discountBottomBean.setDiscountPackageBean(null);
        ((DiscountPackageActivity)getActivity()).setDiscountBottomBean(getArguments().getInt(PACKAGE_POSITION),discountBottomBean);
        ((DiscountPackageActivity)getActivity()).setEmptyNotify(true,errorMsg);
    }

    /**
     * While discountBottomBean reports an unselected SKU, count and max are forced to 1 and
     * increase is locked. Otherwise, if a package is loaded, max goes back to maxPackageNum, and
     * increase is unlocked only when max is above the current count. For example, max 3 with
     * current 1 unlocks; max 3 with current 3 keeps the earlier lock state.
     */
    public void onSkuNotify(){
        if(discountBottomBean.hasNoSelectedSku()){
            discountBottomBean.setCurrentNum(1);
            discountBottomBean.setMaxNum(1);
            discountBottomBean.setDisIncrease(true);
        }else if(discountBottomBean.getDiscountPackageBean()!=null){
            discountBottomBean.setMaxNum(NumberUtils.toInt(discountBottomBean.getDiscountPackageBean().getMaxPackageNum()));
            if(discountBottomBean.getMaxNum()>discountBottomBean.getCurrentNum()){
                discountBottomBean.setDisIncrease(false);
            }
        }
        ((DiscountPackageActivity)getActivity()).setDiscountBottomBean(getArguments().getInt(PACKAGE_POSITION),discountBottomBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the three bound view fields back to null once the view hierarchy is destroyed.
        ButterKnife.unbind(this);
    }

    public DiscountBottomBean getDiscountBottomBean() {
        return discountBottomBean;
    }

    /**
     * Opens the dialog only when the reported stock count is non-zero. It is prefilled with the
     * row's local item id, package id and item count, and the text of has_sku_tv is passed as the
     * current selection, in buy mode.
     */
    @Override
    public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
        if(proSkuInfoBean.getStoreCount()!=0){
            int itemNum = adapter.getData().get(position).getItemNum();
            skuDialog.setProDetailBean(proSkuInfoBean, adapter.getData().get(position).getLocalItemId(), mPackageId,itemNum,"");
            skuDialog.setOperationType(ProDetailSkuDialog.OPERATION_TYPE_TO_BUY);
            String sku = ((TextView) adapter.getViewByPosition(mRecyclerView, position, R.id.has_sku_tv)).getText().toString().trim();
            skuDialog.setSelectSkuNameGroup(new StringBuffer(sku),itemNum+"");
            skuDialog.show();
        }
    }

    /**
     * Takes the region code from the locally cached LitePal SKU row for this item and builds the
     * SKU request; the answer comes back through itemSkuInfo.
     */
    private void showSkuDialog(DiscountPackageBean.PackageItem packageItem){
        List<ProSkuInfoBean> proSkuInfoBean=
                DataSupport.where("localItemId = ?", packageItem.getLocalItemId()).find(ProSkuInfoBean.class);
        if(proSkuInfoBean!=null&&proSkuInfoBean.size()!=0){
            // regionCode comes from this item's cached SKU row, and is empty when no cached SKU
            // row exists.
            regionCode=proSkuInfoBean.get(0).getRegionCode();
        }else{
            regionCode="";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", AppSession.session.getCustomerId());
        map.put("ItemId", packageItem.getLocalItemId());
        map.put("StockType", 0);
        map.put("RegionCode", StringUtils2.isEmpty(regionCode)?"":regionCode);
        map.put("PackageId", mPackageId);
        // Items not flagged as having SKUs send no request, so no dialog opens for them.
        if (packageItem.getIsHasSku()== 1) {
            proSkuPresenter.loadSkuInfo(map);
        }
    }

    /**
     * Binds each PackageItem row. convert also writes selection state for each row into the
     * fragment's sparse arrays, and the bottom-bar logic depends on that.
     */
    public class PackageListAdapter extends BaseQuickAdapter<DiscountPackageBean.PackageItem, BaseViewHolder> {

        PackageListAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        PackageListAdapter(@LayoutRes int layoutResId, @Nullable List<DiscountPackageBean.PackageItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final DiscountPackageBean.PackageItem packageItem) {
            item = packageItem;
            String rmb = holder.getConvertView().getContext().getResources().getString(R.string.RMB);
            // A SKU picked in the dialog overrides the item's own picture and price for this row.
            TemSkuInfoBean temSkuInfoBean = temSkuInfoArray.get(holder.getAdapterPosition());
            ImageLoader.getInstance().displayImage(temSkuInfoBean==null?packageItem.getPicUrl():temSkuInfoBean.getPic(), (ImageView) holder.getView(R.id.pic_iv));
            if (!StringUtils2.isEmpty(packageItem.getTitle())) {
                holder.setText(R.id.title_tv, packageItem.getTitle());
            } else {
                holder.setText(R.id.title_tv, "");
            }
            if (packageItem.getItemNum() > 0) {
                holder.setText(R.id.num_tv, "X" + packageItem.getItemNum());
            } else {
                holder.setText(R.id.num_tv, "");
            }
            // The price text shows only when the item has its own price string, even if a picked
            // SKU would supply a price.
            if (!StringUtils2.isEmpty(packageItem.getPrice())) {
                holder.setText(R.id.member_price_tv, rmb + StringUtils2.formatPrice(NumberUtils.toDouble(temSkuInfoBean==null?packageItem.getPrice():temSkuInfoBean.getPrice())));
            } else {
                holder.setText(R.id.member_price_tv, "");
            }
            // The stock-left label shows only on the item that discountBottomBean names as
            // lacking. For a SKU item with no preset SKU text but a stored pick, it shows that
            // SKU's count instead of the item's.
            if(packageItem.getLocalItemId().equals(discountBottomBean.getLackItemId())){
                holder.setVisible(R.id.store_num_tv,true);
                String itemStoreCount = String.valueOf(packageItem.getStoreCount());
                if(packageItem.isHasSku()&&StringUtils2.isEmpty(packageItem.getSkuInfo())
                        &&itemInfoArray.get(holder.getAdapterPosition())!=null){
                    itemStoreCount=String.valueOf(itemInfoArray.get(holder.getAdapterPosition()).getSkuCount());
                }
                holder.setText(R.id.store_num_tv,"仅剩"+itemStoreCount+"件");
            }else{
                holder.setVisible(R.id.store_num_tv,false);
            }
            // Three SKU states: a preset SKU the user has not replaced is shown disabled and
            // recorded; a stored pick is shown in has_sku_tv; otherwise the picker label asks for
            // a choice.
            if (packageItem.getIsHasSku() == 1) {
                if(!StringUtils2.isEmpty(packageItem.getSkuInfo())&&hasSku.get(holder.getAdapterPosition())==false){
                    holder.setVisible(R.id.sku_tv, true);
                    holder.setVisible(R.id.sku_list_tv, false);
                    holder.setText(R.id.sku_tv, packageItem.getSkuInfo());
                    holder.getView(R.id.sku_tv).setEnabled(false);
                    packageItemInfoBean = new PackageItemSkuBean(packageItem.getSkuId(), packageItem.getLocalItemId());
                    itemInfoArray.put(holder.getAdapterPosition(), packageItemInfoBean);
                }else if(itemInfoArray.get(holder.getAdapterPosition())!=null&&!StringUtils2.isEmpty(itemInfoArray.get(holder.getAdapterPosition()).getSkuText())){
                    holder.setText(R.id.has_sku_tv,itemInfoArray.get(holder.getAdapterPosition()).getSkuText());
                    holder.setVisible(R.id.has_sku_tv, true);
                    holder.setVisible(R.id.sku_list_tv, false);
                    holder.setVisible(R.id.sku_tv, false);
                } else {
                    holder.setVisible(R.id.sku_tv, false);
                    holder.setVisible(R.id.has_sku_tv,false);
                    holder.setVisible(R.id.sku_list_tv, true);
                }
            } else {
                holder.setVisible(R.id.sku_tv, true);
                holder.setVisible(R.id.sku_list_tv, false);
                // SKU-less rows record SkuId "0" under their position, so they carry an entry in
                // itemInfoArray without any dialog.
                packageItemInfoBean = new PackageItemSkuBean("0", packageItem.getLocalItemId());
                itemInfoArray.put(holder.getAdapterPosition(), packageItemInfoBean);
            }
            // Saves the row position before the SKU request, because itemSkuInfo and buyNow read
            // position to find the row.
            holder.getView(R.id.sku_list_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    position=holder.getAdapterPosition();
                    showSkuDialog(packageItem);
                }
            });

            holder.getView(R.id.has_sku_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSkuDialog(packageItem);
                    position=holder.getAdapterPosition();
                }
            });
            // Tapping the picture opens the product detail page for the row's local item id.
            holder.getView(R.id.pic_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageNavigator.openProductDetail(getActivity(), packageItem.getLocalItemId());
                }
            });
        }
    }
}
