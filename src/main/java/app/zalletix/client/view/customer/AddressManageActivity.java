/*
 * Shows the signed-in customer's delivery addresses in a swipe list loaded from the server.
 * Addresses can be deleted one at a time through a swipe menu, or in bulk in a manage mode, and
 * the detail screen can be opened to add one. When started from the cart with a delivery region,
 * the activity draws the region on an AMap map view, marks each address as in or out of range,
 * sorts in-range addresses first, and hands the chosen address back through EventBus. A broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, reloads the list, and the
 * MapView lifecycle is forwarded from onCreate, onResume, onPause and onDestroy. The title's right
 * button switches between normal and manage modes through setViewToNormal and setViewToManage.
 */
package app.zalletix.client.view.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.AddressBean;
import app.zalletix.a15860.model.javabean.found.MapInfoBean;
import app.zalletix.a15860.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.client.utils.DeliveryMapUtils;
import app.zalletix.a15860.view.customView.DeleteTipDialog;
import app.zalletix.a15860.view.found.PoiSearchTextWatcher;

import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;
import com.sylarix.module.swipemenulistview.SwipeMenu;
import com.sylarix.module.swipemenulistview.SwipeMenuCreator;
import com.sylarix.module.swipemenulistview.SwipeMenuItem;
import com.sylarix.module.swipemenulistview.SwipeMenuListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理收货地址页面
 */

public class AddressManageActivity extends BaseAbsActivity<PullToRefreshSwipeListView> implements View.OnClickListener {
    private static final String CANCLE = "";
    private static final String MANAGER = "";

    private DeleteTipDialog deleteTipDialog;  // 删除确认dialog
    /**
     * Id string that deleteItem receives when the dialog's right button is pressed; the swipe menu
     * stores a single row's id, the bulk delete button stores the adapter's getDeleteIds result,
     * and whichever was stored last is what gets deleted.
     */
    private String deliveryIds;
    private Button btnDelete;
    private Button btnNewAddress;
    private TextView tvSelectAll;

    private RelativeLayout emptyView;

    private boolean fromCar=false;
    /**
     * Set to true only in fromShopCarInit, when the region extra cannot be cast to
     * DeliveryTypeBean; while it is true, tapping a row neither posts an address nor closes the
     * page.
     */
    private boolean fromQuick=false;
    private TextView rightBtn;
    private SpeedinessBean speedinessBean;    // 极速送区域
    /**
     * Taken from the response's isCrossBorderBusiness field on each load and passed to the detail
     * screen; a value of 1 also tags every loaded address.
     */
    private int isCrossBorder;
    /**
     * Replaced on each successful load; onItemClick indexes it by list position, so it has to stay
     * in the same order as the rows the adapter shows.
     */
    private List<AddressBean> addressBeen;
    /**
     * Region passed in from the cart; wherever both region fields are consulted, this one is
     * checked before speedinessBean.
     */
    private DeliveryTypeBean delivery;
    /**
     * Request code used when the detail screen is opened from cart mode; onActivityResult matches
     * on it.
     */
    private static final int TODETAIL = 100;
    private double latitude;//    纬度
    private double longitude;//    经度
    private List<Polygon> mPolygons; // 区域
    private AMap mAmap;
    private PoiSearchTextWatcher searchView;

    /**
     * Reloads the address list through getData(true) whenever a broadcast with the refresh action
     * arrives while the activity is alive.
     */
    private BroadcastReceiver refreshBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(BaseActivity.TAG, action);
            if ("ACTION_REFRESH_DELIVERYLIST".equals(action)) {
                getData(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout ids for the content and the title bar go to the base class.
        super.onCreate(savedInstanceState, R.layout.activity_address_manager, R.layout.title_default);

        registerBoradcastReceiver();
        // gone_map is only assigned in findMapView, which initView calls, so initView must already
        // have run by this line or the call would hit a null view.
        gone_map.onCreate(savedInstanceState);
    }

    MapView gone_map;
    ListView searchTopLv;
    View lvRl;
    AutoCompleteTextView inputTv;
    TextView cancelTv;
    ImageButton backIb;

    /**
     * Looks up the search bar and map views; of these, only the cancel text gets a click listener,
     * and it closes the search panel through setCancel.
     */
    private void findMapView() {
        mSearchBarLayout = findViewById(R.id.search_bar_layout);
        mSearchBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        gone_map = findViewById(R.id.gone_map);
        searchTopLv = findViewById(R.id.get_map_search_lv);
        lvRl = findViewById(R.id.activity_get_map_top_rl);
        inputTv = findViewById(R.id.input_edittext);
        cancelTv = findViewById(R.id.title_search_cancel_tv);
        cancelTv.setOnClickListener(this);
        backIb = findViewById(R.id.ibt_search_back);
    }

    View mSearchBarLayout;

    @Override
    public void initView() {
        super.initView();
        findMapView();
        // The AMap instance has to exist before fromShopCarInit, called at the end of initView,
        // draws polygons on it.
        mAmap = gone_map.getMap();
        mSearchBarLayout.setVisibility(View.GONE);
        // With pull-to-refresh and load-more disabled below, a single request fetches up to 99
        // addresses.
        setPageSize(99);
        initTitle();
        emptyView = (RelativeLayout) findViewById(R.id.data_none_layout);

        tvSelectAll = (TextView) findViewById(R.id.tv_select_all);

        ((PullToRefreshSwipeListView) findViewById(R.id.pull_to_refresh_adapter_view)).setOnItemClickListener(this);

        btnDelete = (Button) findViewById(R.id.btn_selected_delete);
        btnNewAddress = (Button) findViewById(R.id.btn_new_address);
        findViewById(R.id.empty_view_btn_add_address).setOnClickListener(this);
        btnNewAddress.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        // The adapter is created before initSwipeListView and every later cast of adapter to
        // AddressAdapter.
        initAdapter(new AddressAdapter(this));

        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);   // 禁用下拉更新和上拉加载更多

        initSwipeListView();

        setFooter(new View(this));

        // Read before fromShopCarInit, which does nothing unless this flag is true.
        fromCar = getIntent().getBooleanExtra("",false);
        fromShopCarInit();

    }
    /**
     * Selection only happens in cart mode with a regular delivery region: rows that sotrAddress
     * flagged "0" show a toast, and other rows post their AddressBean to EventBus subscribers and
     * close the page.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if(fromCar && !fromQuick){
            if(addressBeen.get(position).getInRange().equals("0")){
                showToast(addressBeen.get(position).getDetailAdress()+"不再商家配送范围 无法选择");
            }else {
                EventBus.getDefault().post(addressBeen.get(position));
                finishAnimation();
            }
        }
    }
    //根据配送方式绘制配送区域
    private void fromShopCarInit() {
        MapInfoBean mapInfo = new MapInfoBean();
        if (fromCar) {
            // The region extra holds either a DeliveryTypeBean or a SpeedinessBean under the same
            // key; when the cast fails, control goes to the catch, which reads the same extra as a
            // SpeedinessBean and switches to fast-delivery mode.
            try {
                delivery = (DeliveryTypeBean) getIntent().getSerializableExtra("region");
                mapInfo.setLatLngs(delivery);
                mPolygons = DeliveryMapUtils.drawDeliveryPolygons(mAmap, delivery);
            } catch (Exception e) {
                speedinessBean = (SpeedinessBean) getIntent().getSerializableExtra("region");
                fromQuick = true;
                mapInfo.setLatLngs(speedinessBean);
                mPolygons = DeliveryMapUtils.drawSpeedinessPolygons(mAmap, speedinessBean);

            }
        }
    }

    /**
     * 关闭地址搜索页面
     */
    private void setCancel() {
        // Hides the search result panel, clears the input, restores the hint and hides the cancel
        // text.
        lvRl.setVisibility(View.GONE);
        inputTv.setText("");
        inputTv.setHint("搜索写字楼\\小区\\学校等");
        cancelTv.setVisibility(View.GONE);

    }
    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // Requests the current page for the session's customer id, and the response handler parses
        // the deliveryDetailList array into AddressBean objects.
        EasySupportApi.getInstance().getDeliveryDetailList(AppSession.session.getCustomerId(), getIndexPage(), getPageSize(), new ResponseHandler(this) {

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                try {
                    String result = response.getResult();
                    isCrossBorder = response.getInt("isCrossBorderBusiness");
                    JSONObject jsonObject = new JSONObject(result);
                    String deliveryDetailJson = jsonObject.optString("deliveryDetailList");

                    JsonHelper<AddressBean> jsonHelper = new JsonHelper<>();
                    addressBeen = jsonHelper.parseList(deliveryDetailJson, AddressBean.class);

                    // With no addresses, the manage button is hidden and the empty view shown, and
                    // executeOnLoadDataSuccess is not called on this path.
                    if (addressBeen.size() < 1) {
                        rightBtn.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        rightBtn.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        findViewById(R.id.rl_manager).setVisibility(View.VISIBLE);
                        // Every non-empty load returns the page to normal mode, so a reload after
                        // a delete also leaves manage mode.
                        setViewToNormal();
                        if (isCrossBorder == 1) {
                            for (int i = 0; i < addressBeen.size(); i++) {
                                addressBeen.get(i).setIsCrossBorderBusiness("1");
                            }
                        }
                        // Range flags and sorting must run before executeOnLoadDataSuccess so that
                        // the adapter and onItemClick both see the sorted order; the adapter also
                        // receives the same region the list was checked against.
                        if(fromCar){
                            sotrAddress();
                            if(delivery!=null){
                                ((AddressAdapter) adapter).inCar(delivery);
                            }else if (speedinessBean!=null){
                                ((AddressAdapter) adapter).inCar(speedinessBean);
                            }
                        }
                        executeOnLoadDataSuccess(addressBeen, response.getTotal(), isDrawDown());
                    }
                } catch (JSONException e) {
                    // On malformed JSON, onResult only stops the refresh indicator, and the list
                    // is left unchanged.
                    onResult(response);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorType) {

            }

            @Override
            public void onResult(ApiResponse response) {
                ((PullToRefreshSwipeListView) pullToRefreshAdapterViewBase).onRefreshComplete();
            }

        });

    }

    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("管理收货地址");
        tvTitle.setTextSize(20);

        ImageButton ibBack = (ImageButton) findViewById(R.id.ibt_back);
        ibBack.setOnClickListener(this);

        // The right button starts out visible; onDataPrepare hides it again when the list is
        // empty.
        rightBtn = (TextView) findViewById(R.id.tv_rightBtn);
        rightBtn.setTextSize(16);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
    }

    /**
     * 初始化侧滑删除、编辑
     */
    private void initSwipeListView() {
        // The cast relies on PullToRefreshSwipeListView's refreshable view being a
        // SwipeMenuListView.
        SwipeMenuListView listView = (SwipeMenuListView) pullToRefreshAdapterViewBase.getRefreshableView();

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Builds one red delete item 90dp wide per row; because it is the only item, its index
            // is always 0 in the click listener.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(AddressManageActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtils.dip2px(AddressManageActivity.this, 90));
                // set item title
                deleteItem.setTitle("");
                // set item title fontsize
                deleteItem.setTitleSize(15);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete item: it stores that row's id and only asks for
                // confirmation, and the deletion itself happens in the dialog's right button.
                switch (index) {
                    case 0:
                        deliveryIds = ((AddressAdapter) adapter).getModels().get(position).getDeliveryId() + "";
                        showDeleteTipDialog("确定要删除此收货地址吗？");
                        break;
                }
                return false;  // false : close the menu; true : not close the menu
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_all: // 全选
                // Toggles select-all: the adapter's selection flag (1 or 0) and the text view's
                // selected state are flipped together so that they stay in step.
                if (tvSelectAll.isSelected()) {
                    ((AddressAdapter) adapter).setAllSelected(0);
                    tvSelectAll.setSelected(false);
                } else {
                    ((AddressAdapter) adapter).setAllSelected(1);
                    tvSelectAll.setSelected(true);
                }
                break;
            case R.id.btn_selected_delete:
                // Bulk delete takes the ids of the rows the adapter has marked as selected.
                deliveryIds = ((AddressAdapter) adapter).getDeleteIds();
                showDeleteTipDialog("删除后将无法恢复\n您确定要执行此操作？");
                break;
            case R.id.btn_new_address:
                // In cart mode the detail screen is started for a result, so that onActivityResult
                // can forward the saved address; the region is passed along whichever type it is.
                Intent intent = new Intent(this, AddressDetailActivity.class);
                intent.putExtra("isCrossBorder", isCrossBorder);
                intent.putExtra("", fromCar);
                if (delivery != null)
                    intent.putExtra("region", delivery);
                else if (speedinessBean!=null)
                    intent.putExtra("region", speedinessBean);
                intent.putExtra("fromManager", true);
                if (fromCar) {
                    startActivityForResult(intent, TODETAIL, false);
                } else {
                    startActivity(intent, false);
                }
                break;
            case R.id.empty_view_btn_add_address:
                // The empty-view button passes neither the cart flag nor a region, so it always
                // uses a plain startActivity.
                intent = new Intent(this, AddressDetailActivity.class);
                intent.putExtra("isCrossBorder", isCrossBorder);
                intent.putExtra("addressDefault", "default");
                startActivity(intent, false);
                break;
            case R.id.ibt_back:
                onBackPressed();
                break;
            case R.id.title_search_cancel_tv:
                setCancel();
                break;
            // The mode is read back from the button's own text, which setViewToManage and
            // setViewToNormal set.
            case R.id.tv_rightBtn:
                if (rightBtn.getText().equals(MANAGER)) {
                    setViewToManage();
                } else if (rightBtn.getText().equals(CANCLE)) {
                    setViewToNormal();
                }
                break;
        }
    }

    /**
     * 注册广播
     */
    private void registerBoradcastReceiver() {
        // The action string must match the one checked in refreshBroadcastReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_DELIVERYLIST");
        registerReceiver(refreshBroadcastReceiver, filter);
    }

    /**
     * 显示删除确认对话框
     */
    public void showDeleteTipDialog(String tip) {
        // The dialog is built once and reused, and its listeners read deliveryIds at click time,
        // so they act on the ids stored most recently, not on those present when the dialog was
        // built.
        if (deleteTipDialog == null) {
            // The dialog is five sixths of the screen width, for example 900px on a 1080px-wide
            // screen.
            deleteTipDialog = new DeleteTipDialog(this, DensityUtils.getScreenWidth(this) * 5 / 6);

            deleteTipDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTipDialog.cancel();
                }
            });

            deleteTipDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteItem(deliveryIds);
                    deleteTipDialog.dismiss();
                }
            });
        }

        deleteTipDialog.getTitleView().setText(tip);
        deleteTipDialog.show();
    }

    /**
     * 删除收货地址
     */
    public void deleteItem(String ids) {
        // Sends the ids for the session's customer; on success it reloads the list, greys out and
        // disables the delete button, and returns to normal mode.
        EasySupportApi.getInstance().deleteDeliveryDetail(AppSession.session.getCustomerId(), ids, new ResponseHandler(this) {

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                ToastUtils.show(AddressManageActivity.this, "");
                getData(true);
                btnDelete.setEnabled(false);
                btnDelete.setBackgroundResource(R.drawable.btn_round_gray);
                setViewToNormal();

            }

            @Override
            public void onFailure(int errorType) {
                ToastUtils.show(AddressManageActivity.this, "");
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (refreshBroadcastReceiver != null) {
            unregisterReceiver(refreshBroadcastReceiver);
            // Clearing the field means a repeated onDestroy cannot unregister the receiver twice.
            refreshBroadcastReceiver = null;
        }
        if (gone_map != null) {
            gone_map.onDestroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In manage mode the back key only leaves manage mode; otherwise the page closes.
        if (rightBtn.getText().toString().equals(CANCLE)) {
            setViewToNormal();
        } else
            finishAnimation();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    /**
     * Entering manage mode clears any earlier selection, so select-all always starts unselected,
     * and the new-address button is swapped for select-all and delete.
     */
    public void setViewToManage() {
        ((AddressAdapter) adapter).setIsManager(1);
        ((AddressAdapter) adapter).setAllSelected(0);
        tvSelectAll.setSelected(false);
        btnNewAddress.setVisibility(View.GONE);
        tvSelectAll.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.VISIBLE);
        rightBtn.setText(CANCLE);
    }

    /**
     * Leaving manage mode turns off the adapter's manage flag and brings back the new-address
     * button.
     */
    public void setViewToNormal() {
        rightBtn.setText(MANAGER);
        ((AddressAdapter) adapter).setIsManager(0);
        tvSelectAll.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        btnNewAddress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        // Forwards resume to the map view; the page start here and the page end in onPause use the
        // same page name so the statistics pair up.
        gone_map.onResume();
        super.onResume();
        StatService.onPageStart(this, "管理收货地址");
    }

    @Override
    protected void onPause() {
        gone_map.onPause();
        super.onPause();
        StatService.onPageEnd(this, "管理收货地址");
    }

    //是否在配送范围内，并排序
    private void sotrAddress() {
        for (int i = 0; i < addressBeen.size();i++) {
            if(delivery!=null){
                if(DeliveryMapUtils.isInDeliveryArea(new LatLng(addressBeen.get(i).getLatitude(),addressBeen.get(i).getLongitude()),delivery)){
                    addressBeen.get(i).setInRange("1");
                }else {
                    addressBeen.get(i).setInRange("0");
                }
            }else if(speedinessBean!=null){
                if(DeliveryMapUtils.isInSpeedinessArea(new LatLng(addressBeen.get(i).getLatitude(),addressBeen.get(i).getLongitude()),speedinessBean)){
                    addressBeen.get(i).setInRange("1");
                }else {
                    addressBeen.get(i).setInRange("0");
                }
            }
        }

           Collections.sort(addressBeen,new Comparator() {
               @Override
               public int compare(Object it1, Object it2) {
                   return compareByRange((AddressBean)it1,(AddressBean)it2);
               }

               public int compareByRange(AddressBean i1,AddressBean i2){
                   // Returns -1 when the first flag, parsed by NumberUtils.toInt, is larger, so an
                   // in-range address ("1") is placed ahead of an out-of-range one ("0").
                   return NumberUtils.toInt(i1.getInRange())>NumberUtils.toInt(i2.getInRange())? -1 : (i1.getInRange()==i2.getInRange()?0 : 1);
               }
           });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TODETAIL:
                // A result code of 1 from the detail screen in cart mode ends the same way as
                // picking a row: the saved address from the "address" extra is posted and the page
                // closes.
                if (fromCar && resultCode == 1) {
                    AddressBean adressBean = (AddressBean) data.getSerializableExtra("address");
                    EventBus.getDefault().post(adressBean);
                    finish();
                }
                break;
        }
    }
}
