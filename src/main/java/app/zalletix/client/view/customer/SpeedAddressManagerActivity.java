/*
 * Shows the customer's saved delivery addresses for one delivery region, marks each as inside or
 * outside that region, and lets the user pick or search a location that is submitted as the
 * delivery address. The "fromCar" extra decides whether the "region" extra is read as a
 * DeliveryTypeBean (delivery) or a SpeedinessBean (speedinessBean); later code branches on
 * whichever of the two is non-null. The list load fills the list and also fetches a current
 * location: either from the server's location list or from a device fix followed by a nearby POI
 * lookup. That location is kept in mTempAddress, and every selection path writes into it. saveData
 * then submits it, returns it as result code 1, posts a sticky CartEvent and closes the screen.
 * The map view hosts the region polygons and is passed to the area checks, so its lifecycle calls
 * are forwarded from this activity.
 */
package app.zalletix.client.view.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.customer.AddressBean;
import app.zalletix.a15860.model.javabean.found.MapInfoBean;
import app.zalletix.a15860.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15860.model.javabean.productList.TempAddress;
import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.utils.DeliveryMapUtils;
import app.zalletix.client.utils.Kv;
import app.zalletix.a15860.view.found.GetMapAddressesActivity;
import app.zalletix.a15860.view.found.MapAdapter;
import app.zalletix.a15860.view.found.PoiSearchTextWatcher;
import app.zalletix.client.view.shoppingcart.CartEvent;

import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationRequestManager;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeedAddressManagerActivity extends BaseAbsActivity<PullToRefreshSwipeListView> implements View.OnClickListener, SpeedAddressAdapter.OnRePositionClickListener, MapAdapter.OnAddressClickListener,PoiSearch.OnPoiSearchListener {
    /**
     * Read from the "fromCar" extra in initView. When true, the region is a DeliveryTypeBean, and
     * a new address is awaited with TODETAIL so it can be passed back to the cart.
     */
    private boolean fromCar = false;
    private RelativeLayout emptyView;
    private Button btnNewAddress;
    /**
     * Set only when fromCar is false; delivery is set only when it is true, so at most one of the
     * two region beans is non-null.
     */
    private SpeedinessBean speedinessBean;
    private DeliveryTypeBean delivery;
    private View layout_location, lvRl;
    private View mSearchBarLayout;
    private PoiSearchTextWatcher searchView;
    private ListView searchTopLv;
    private AutoCompleteTextView inputTv;
    private TextView cancelTv;
    private ImageButton backIb;
    /**
     * Request code for AddressDetailActivity; its result is handled only when fromCar is true.
     */
    private static final int TODETAIL = 100;
    private List<Polygon> mPolygons;
    private TextView tvNowLocation, tvGetLocation;
    /**
     * Current location candidate shared by the list load, POI callback, map picker result, search
     * selection and list selection; saveData submits whatever it holds at call time.
     */
    private TempAddress mTempAddress;
    private SpeedAddressAdapter mAdapter;
    /**
     * Assigned in findMapView; region polygons are drawn on its map and it is passed to the area
     * checks, so its lifecycle is forwarded in onCreate, onResume, onPause and onDestroy.
     */
    private MapView gone_map;
    private AMap mAmap;
    private boolean isDefault;
    private View listEmptyView;
    /**
     * Addresses parsed from the last list response; sotrAddress marks and reorders this list in
     * place before it reaches the adapter.
     */
    private List<AddressBean> addressBeen;
    private boolean fromQuick = false;
    /**
     * Taken from the response's "isCrossBorderBusiness" field; 1 tags every address, and the value
     * is forwarded to AddressDetailActivity.
     */
    private int isCrossBorder;
    private View layoutOutside;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Both start at 0.0 and are filled from the cached location in fromShopCarInit or from the
     * device fix in doGetLocation.
     */
    private double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_speed_address_manager, R.layout.title_default);
        // The receiver is registered for the activity's lifetime and unregistered in onDestroy.
        registerBoradcastReceiver();
        // gone_map is assigned by findMapView during initView, so it must already be set when this
        // runs; the saved state is forwarded so the map view can restore itself.
        gone_map.onCreate(savedInstanceState);
    }

    /**
     * Only called when the list comes back empty. Its views are looked up here, so tvNowLocation
     * and layout_location stay null until then, and other code checks them for null.
     */
    private void noDataShow() {
        layout_location = findViewById(R.id.get_location);
        layout_location.setVisibility(View.VISIBLE);
        tvNowLocation = (TextView) findViewById(R.id.tv_location);
        tvNowLocation.setOnClickListener(this);
        tvGetLocation = (TextView) findViewById(R.id.tv_reposition);
        tvGetLocation.setOnClickListener(this);
        // On the non-cart path mTempAddress is still null on the first load, because onDataPrepare
        // calls this before it creates mTempAddress.
        if (mTempAddress != null) {
            tvNowLocation.setText(mTempAddress.getLocationAddress());
        }
    }

    /**
     * Binds the search bar, hidden map, search result panel and outside-area banner. It must run
     * before any use of gone_map or the search views.
     */
    private void findMapView() {
        mSearchBarLayout = findViewById(R.id.search_bar_layout);
        mSearchBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        gone_map = (MapView) findViewById(R.id.gone_map);
        searchTopLv = (ListView) findViewById(R.id.get_map_search_lv);
        lvRl = findViewById(R.id.activity_get_map_top_rl);
        inputTv = (AutoCompleteTextView) findViewById(R.id.input_edittext);
        cancelTv = (TextView) findViewById(R.id.title_search_cancel_tv);
        cancelTv.setOnClickListener(this);
        backIb = (ImageButton) findViewById(R.id.ibt_search_back);
        listEmptyView = findViewById(R.id.empty_view);
        layoutOutside = findViewById(R.id.layout_outside);
        layoutOutside.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        findMapView();
        // Pull-to-refresh is disabled below, so only the first page is ever requested; a page size
        // of 99 lets one request hold up to 99 addresses.
        setPageSize(99);
        // Needs gone_map from findMapView; fromShopCarInit draws the region polygons on this map.
        mAmap = gone_map.getMap();
        // Hidden during setup and made visible again at the end of fromShopCarInit.
        mSearchBarLayout.setVisibility(View.GONE);
        initTitle();
        emptyView = (RelativeLayout) findViewById(R.id.data_none_layout);
        PullToRefreshSwipeListView refreshView = (PullToRefreshSwipeListView) findViewById(R.id.pull_to_refresh_adapter_view);
        btnNewAddress = (Button) findViewById(R.id.btn_new_address);
        findViewById(R.id.empty_view_btn_add_address).setOnClickListener(this);
        btnNewAddress.setOnClickListener(this);
        mAdapter = new SpeedAddressAdapter(this, this);
        initAdapter(mAdapter);
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
        View footView = new View(this);
        setFooter(footView);
        // Must be read before fromShopCarInit, which uses it to choose how the "region" extra is
        // cast.
        fromCar = getIntent().getBooleanExtra("fromCar", false);
        fromShopCarInit();
    }

    /**
     * 购物车地址管理初始化
     */
    private void fromShopCarInit() {
        // Collects the region outline and the start coordinates that PoiSearchTextWatcher uses to
        // run and filter its searches.
        MapInfoBean mapInfoBean = new MapInfoBean();
        isDefault = getIntent().getBooleanExtra("isDefault", false);
        if (fromCar) {//购物车进入的
            delivery = (DeliveryTypeBean) getIntent().getSerializableExtra("region");
            mapInfoBean.setLatLngs(delivery);
            mTempAddress = new TempAddress();
            mPolygons = DeliveryMapUtils.drawDeliveryPolygons(mAmap, delivery);
            // On the cart path, when "isDefault" is false the flag becomes the negation of the
            // "TempAddress" extra: TempAddress=true gives isDefault=false, and a missing extra
            // gives true.
            if (!isDefault){
                isDefault = getIntent().getBooleanExtra("TempAddress", false);
                isDefault = !isDefault;
            }
        } else {
            speedinessBean = (SpeedinessBean) getIntent().getSerializableExtra("region");
            fromQuick = true;
            mapInfoBean.setLatLngs(speedinessBean);
            mPolygons = DeliveryMapUtils.drawSpeedinessPolygons(mAmap, speedinessBean);
        }
        // searchView is null only on the first call, so the watcher and its listeners are created
        // once.
        if (searchView == null) {
            // The cached location is read as "lat,lng": index 0 is latitude and index 1 is
            // longitude. An empty cache leaves both at 0.0.
            String location = AppCache.getCachedLocation();
            if (!StringUtils2.isEmpty(location)) {
                longitude = NumberUtils.toDouble(location.split(",")[1]);
                latitude = NumberUtils.toDouble(location.split(",")[0]);
            }
            mapInfoBean.setEditingLatitude(latitude);
            mapInfoBean.setEditingLongitude(longitude);
            // Passing this as the address listener routes a tapped search result to
            // onAddressclick, which saves it.
            searchView = new PoiSearchTextWatcher(this, searchTopLv, inputTv, lvRl, mapInfoBean, mPolygons, listEmptyView, this, false);
        }
        mAdapter.setDefault(isDefault);
        mSearchBarLayout.setVisibility(View.VISIBLE);
        backIb.setVisibility(View.INVISIBLE);
        // Touching the input opens the result panel and cancel button. Returning false lets the
        // field still handle the touch itself, for focus and typing.
        inputTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                lvRl.setVisibility(View.VISIBLE);
                inputTv.setVisibility(View.VISIBLE);
                cancelTv.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * Closes the search result panel and resets the input. Both the cancel button and
     * onBackPressed use it while the panel is open.
     */
    private void setCancel() {
        lvRl.setVisibility(View.GONE);
        inputTv.setText("");
        inputTv.setHint("搜索写字楼\\小区\\学校等");
        cancelTv.setVisibility(View.GONE);
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // customerId comes from the app session, and page index and size come from the base list
        // activity. The handler fills the list and then resolves the current location.
        EasySupportApi.getInstance().getDeliveryDetailList(AppSession.session.getCustomerId(), getIndexPage(), getPageSize(), new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                try {
                    String result = response.getResult();
                    // Read before the body is parsed, so the flag is set even when the address
                    // list is empty.
                    isCrossBorder = response.getInt("isCrossBorderBusiness");
                    JSONObject json = new JSONObject(result);
                    String detailstr = json.optString("deliveryDetailList");
                    String tempAddress = json.optString("locationAddressList");
                    JsonHelper<AddressBean> detailHelper = new JsonHelper<>();
                    addressBeen = detailHelper.parseList(detailstr, AddressBean.class);
                    // An empty list shows the location bar in place of the list and clears the
                    // adapter.
                    if (addressBeen.size() < 1) {
                        noDataShow();
                        // Passing the empty list still goes through the base success path, so the
                        // adapter is updated to show no rows.
                        executeOnLoadDataSuccess(addressBeen, response.getTotal(), isDrawDown());
                    } else {
                        emptyView.setVisibility(View.GONE);
                        if (layout_location != null) {
                            layout_location.setVisibility(View.GONE);
                        }
                        if (isCrossBorder == 1) {
                            for (int i = 0; i < addressBeen.size(); i++) {
                                addressBeen.get(i).setIsCrossBorderBusiness("1");
                            }
                        }
                        // sotrAddress must run before executeOnLoadDataSuccess so the adapter gets
                        // the marked, sorted list; inCar gives the adapter the region for its own
                        // display.
                        if (fromCar) {
                            sotrAddress();
                            ((SpeedAddressAdapter) adapter).inCar(delivery);
                        } else {
                            sotrAddress();
                            if (speedinessBean != null)
                                ((SpeedAddressAdapter) adapter).inCar(speedinessBean);
                        }
                        executeOnLoadDataSuccess(addressBeen, response.getTotal(), isDrawDown());
                    }
                    // Replaced on every load, so a location chosen earlier is kept only if the
                    // server returns it again.
                    mTempAddress = new TempAddress();
                    JsonHelper<TempAddress> tempHelp = new JsonHelper<>();
                    List<TempAddress> tempAddressList = tempHelp.parseList(tempAddress, TempAddress.class);
                    // With no stored location the device is located instead; the address then
                    // arrives asynchronously through onPoiSearched.
                    if (tempAddressList == null || tempAddressList.size() <= 0) {
                        //result is null or empty
                        doGetLocation();
                    } else {
                        mTempAddress = tempAddressList.get(0);
                        // A stored entry is used only if its longitude is positive; for example, a
                        // longitude of 0 skips it and leaves the location bar text unchanged.
                        if (mTempAddress.getLongitude() > 0) {
                            mAdapter.setLocation(mTempAddress.getLocationAddress());
                            if (tvNowLocation != null) {
                                tvNowLocation.setText(mTempAddress.getLocationAddress());
                            }
                            if (delivery != null) {
                                // Shows or hides the outside-area banner for the stored location
                                // against the cart region.
                                showOutSide(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), delivery);
                            } else {
                                if (speedinessBean != null) {
                                    showOutSide(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), speedinessBean);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body ends the refresh spinner through onResult instead of
                    // leaving it running.
                    onResult(response);
                    e.printStackTrace();
                }
            }

            // Result hook of the handler; it stops the pull-to-refresh indicator.
            @Override
            public void onResult(ApiResponse response) {
                ((PullToRefreshSwipeListView) pullToRefreshAdapterViewBase).onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    /**
     * 标题
     */
    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("管理收货地址");
        titleTv.setTextSize(20f);
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);
    }

    /**
     * 外面地址跳地图编辑跳地图
     */
    private void tzMap() {
        // Opens the map picker seeded with the current city, the mTempAddress coordinates and the
        // active region. mTempAddress must be non-null here. The answer arrives in
        // onActivityResult under GET_MAP_ADD_ACTIVITY.
        MapInfoBean mapInfoBean = new MapInfoBean();
        mapInfoBean.setCurrentCity(App.getContext().customerCity);
        mapInfoBean.setSelectedCity(App.getContext().customerCity);
        mapInfoBean.setCurrentCity(true);
        mapInfoBean.setSelectedAddress(mTempAddress.getLocationAddress());
        mapInfoBean.setEditingLatitude(mTempAddress.getLatitude());
        mapInfoBean.setEditingLongitude(mTempAddress.getLongitude());
        if (delivery != null) {
            mapInfoBean.setLatLngs(delivery);
        } else {
            if (speedinessBean != null)
                mapInfoBean.setLatLngs(speedinessBean);
        }
        Intent intent = new Intent(this, GetMapAddressesActivity.class);
        intent.putExtra("mapInfo", mapInfoBean);
        startActivityForResult(intent, GET_MAP_ADD_ACTIVITY, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                onBackPressed();
                break;
            // Both entry paths send fromCar and quick as true. Only the cart path waits for a
            // result (TODETAIL); the other just opens the editor.
            case R.id.btn_new_address:
                Intent intent = new Intent(this, AddressDetailActivity.class);
                intent.putExtra("isCrossBorder", isCrossBorder);
                intent.putExtra("fromCar", true);
                intent.putExtra("quick", true);
                if (delivery != null) {
                    intent.putExtra("region", delivery);
                } else {
                    if (speedinessBean != null)
                        intent.putExtra("region", speedinessBean);
                }
                intent.putExtra("fromManager", true);
                if (fromCar) {
                    startActivityForResult(intent, TODETAIL, false);
                } else {
                    startActivity(intent, false);
                }
                break;
            // The empty-state button sends no region or fromCar extras and marks the new address
            // with "addressDefault".
            case R.id.empty_view_btn_add_address:
                Intent emptyIntent = new Intent(this, AddressDetailActivity.class);
                emptyIntent.putExtra("isCrossBorder", isCrossBorder);
                emptyIntent.putExtra("quick", true);
                emptyIntent.putExtra("addressDefault", "default");
                startActivity(emptyIntent, false);
                break;
            case R.id.title_search_cancel_tv:
                setCancel();
                break;
            case R.id.layout_outside:
                tzMap();
                break;
            // The current location is saved only if it lies inside the active region on the map;
            // outside the region, the tap does nothing.
            case R.id.tv_location:
                if (speedinessBean != null) {
                    if (DeliveryMapUtils.isInSpeedinessAreaOnMap(gone_map, new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), speedinessBean)) {
                        saveData();
                    }
                } else if (delivery != null) {
                    if (DeliveryMapUtils.isInDeliveryAreaOnMap(gone_map, new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), delivery)) {
                        saveData();
                    }
                }
                break;
            case R.id.tv_reposition:
                tzMap();
                break;
        }

    }

    /**
     * Request code for GetMapAddressesActivity; a result code of 111 from it carries the picked
     * location.
     */
    private static final int GET_MAP_ADD_ACTIVITY = 101;

    //广播注册
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // Another screen can send this action to make the list reload.
        myIntentFilter.addAction("ACTION_REFRESH_DELIVERYLIST");
        //注册广播
        registerReceiver(refreshBroadcastReceiver, myIntentFilter);
    }

    private BroadcastReceiver refreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, action);
            if ("ACTION_REFRESH_DELIVERYLIST".equals(action)) {
                // getData(true) reloads the address list through onDataPrepare.
                getData(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Nulling the field after unregistering keeps a second onDestroy pass from unregistering
        // again.
        if (refreshBroadcastReceiver != null) {
            unregisterReceiver(refreshBroadcastReceiver);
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
        // While the search result panel is open, back only closes it; a second press leaves the
        // screen.
        if (lvRl.getVisibility() == View.VISIBLE) {
            setCancel();
            return;
        }
        finishAnimation();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * 判断是否在外面,从spe进入的
     *
     * @param speedinessBean
     */
    private void showOutSide(LatLng latLng, SpeedinessBean speedinessBean) {
        // Hides the banner as soon as the point falls in any city zone of the region; an empty
        // zone list leaves isIn false, so the banner shows.
        boolean isIn = false;
        for (SpeedinessBean.CityDelivery test : speedinessBean.getCityDeliveryList()) {
            if (DeliveryMapUtils.isInDeliveryZone(gone_map, test, latLng)) {
                isIn = true;
                break;
            }
        }
        if (isIn) {
            layoutOutside.setVisibility(View.GONE);
        } else {
            layoutOutside.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断是否在外面,从car进入的
     *
     * @param delivery
     */
    private void showOutSide(LatLng latLng, DeliveryTypeBean delivery) {
        // Same rule for the cart region, but each city area is tested with isInCityDeliveryArea.
        boolean isIn = false;
        for (DeliveryTypeBean.CityDeliveryBean test : delivery.getCityDeliveryList()) {
            if (DeliveryMapUtils.isInCityDeliveryArea(gone_map, latLng, test)) {
                isIn = true;
                break;
            }
        }
        if (isIn) {
            layoutOutside.setVisibility(View.GONE);
        } else {
            layoutOutside.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        // The map view is resumed before, and paused in onPause before, the activity's own super
        // call. The same page name is used in onPageStart and onPageEnd so the two calls pair up.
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

    /**
     * Marks each address "1" or "0" by whether its coordinates fall in the active region. If
     * neither region bean is set, the flags keep their parsed values.
     */
    private void sotrAddress() {
        for (int i = 0; i < addressBeen.size(); i++) {
            if (delivery != null) {
                if (DeliveryMapUtils.isInDeliveryArea(new LatLng(addressBeen.get(i).getLatitude(), addressBeen.get(i).getLongitude()), delivery)) {
                    addressBeen.get(i).setInRange("1");
                } else {
                    addressBeen.get(i).setInRange("0");
                }
            } else if (speedinessBean != null) {
                if (DeliveryMapUtils.isInSpeedinessArea(new LatLng(addressBeen.get(i).getLatitude(), addressBeen.get(i).getLongitude()), speedinessBean)) {
                    addressBeen.get(i).setInRange("1");
                } else {
                    addressBeen.get(i).setInRange("0");
                }
            }
        }
        // The sort runs once, after every address has been marked; the resulting list order
        // is what the adapter shows.
        Collections.sort(addressBeen, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // Collections.sort is stable, so addresses with the same flag keep the server's
                // order.
                return compareInRange((AddressBean) o1, (AddressBean) o2);
            }

            // For example, "1" against "0" parses to 1 > 0 and returns -1, so the in-range address
            // comes first; "0" against "1" returns 1.
            public int compareInRange(AddressBean age1, AddressBean age2) {
                // Addresses in range ("1") sort before those out of range ("0"). Equality
                // compares the parsed values.
                return NumberUtils.toInt(age1.getInRange()) > NumberUtils.toInt(age2.getInRange()) ? -1 : (NumberUtils.toInt(age1.getInRange()) == NumberUtils.toInt(age2.getInRange()) ? 0 : 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code; any other code falls through and is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TODETAIL:
                if (fromCar) {
                    // The cart path only reacts to result code 1 carrying an "address" extra. It
                    // posts the same sticky eventType 9 event that saveData posts, then closes.
                    if (resultCode == 1) {
                        AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
                        EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", 9).set("deliveryAddressData", addressBean)));
                        finish();
                    }
                }
                break;
            case GET_MAP_ADD_ACTIVITY:
                // Only result code 111 with data counts as a pick from the map screen.
                if (resultCode == 111 && data != null) {
                    MapInfoBean mapInfoBean = (MapInfoBean) data.getSerializableExtra("mapList");
                    // With a "mapList" bean, the picked place replaces mTempAddress and is
                    // submitted. Without one, the coordinates, address and delivery id are relayed
                    // unchanged as result code 1.
                    if (mapInfoBean != null) {
                        mTempAddress.setLocationAddress(mapInfoBean.getLocationAddress());
                        mTempAddress.setLongitude(String.valueOf(mapInfoBean.getLongitude()));
                        mTempAddress.setLatitude(String.valueOf(mapInfoBean.getLatitude()));
                        mTempAddress.setDetailAdress(mapInfoBean.getLocationDetailAddress());
                        saveData();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("Latitude", data.getDoubleExtra("Latitude", 0));
                        intent.putExtra("Longitude", data.getDoubleExtra("Longitude", 0));
                        intent.putExtra("LocationAdress", data.getStringExtra("LocationAdress"));
                        intent.putExtra("DeliveryId", data.getIntExtra("DeliveryId", 0));
                        AppCache.setSpeedinessAddressType(1);
                        setResult(1, intent);
                        finishAnimation();
                    }
                }
                break;
        }

    }

    /**
     * 设置地址
     */
    @Override
    public void onAddressclick(MapInfoBean mapInfoBean) {
        // Copies every field of the tapped search result into mTempAddress and submits it. This
        // method runs no area check of its own.
        mTempAddress.setLatitude(String.valueOf(mapInfoBean.getLatitude()));
        mTempAddress.setLongitude(String.valueOf(mapInfoBean.getLongitude()));
        mTempAddress.setLocationAddress(mapInfoBean.getLocationAddress());
        mTempAddress.setProvinceName(mapInfoBean.getProvince());
        mTempAddress.setProvinceCode(mapInfoBean.getProvinceCode());
        mTempAddress.setCityName(mapInfoBean.getCurrentCity());
        mTempAddress.setCityCode(mapInfoBean.getCityCode());
        mTempAddress.setRegionName(mapInfoBean.getSelectedRegionName());
        mTempAddress.setRegionCode(mapInfoBean.getRegionCode());
        mTempAddress.setDetailAdress(mapInfoBean.getLocationDetailAddress());
        saveData();
    }

    @Override
    public void onRePositionClick() {
        tzMap();
    }

    @Override
    public void onLocationSubmit(int position) {
        // A position of -1 keeps the current mTempAddress; otherwise the chosen list row's fields
        // replace it.
        if (position > -1) {
            mTempAddress.setLatitude(String.valueOf(mAdapter.getModels().get(position).getLatitude()));
            mTempAddress.setLongitude(String.valueOf(mAdapter.getModels().get(position).getLongitude()));
            mTempAddress.setLocationAddress(mAdapter.getModels().get(position).getLocationAdress());
            mTempAddress.setProvinceName(mAdapter.getModels().get(position).getProvinceName());
            mTempAddress.setProvinceCode(mAdapter.getModels().get(position).getProvinceCode());
            mTempAddress.setCityName(mAdapter.getModels().get(position).getCityName());
            mTempAddress.setCityCode(mAdapter.getModels().get(position).getCityCode());
            mTempAddress.setRegionName(mAdapter.getModels().get(position).getRegionName());
            mTempAddress.setRegionCode(mAdapter.getModels().get(position).getRegionCode());
            mTempAddress.setDetailAdress(mAdapter.getModels().get(position).getDetailAdress());
        }
        // As with the location bar tap, saving happens only when the point is inside the active
        // region.
        if (speedinessBean != null) {
            if (DeliveryMapUtils.isInSpeedinessAreaOnMap(gone_map, new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), speedinessBean)) {
                saveData();
            }
        } else if (delivery != null) {
            if (DeliveryMapUtils.isInDeliveryAreaOnMap(gone_map, new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), delivery)) {
                saveData();
            }
        }
    }

    /**
     * 定位
     */
    private void doGetLocation() {
        // The callback updates the app-wide customer location and city, stores the coordinates,
        // and then looks up the nearest place so a readable address can be shown.
        LocationRequestManager.getInstance().setLastRequestTime(null);
        LocationRequestManager.getInstance().requestLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo location) {
                // Ends the loading state before the POI lookup begins.
                stopLoading();
                App.getContext().customerLat = location.getLatitude();
                App.getContext().customerLng = location.getLongitude();
                App.getContext().customerCity = location.getCity();
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                doSearchQuery(new LatLonPoint(latitude, longitude));
                AppCache.cacheLocation(latitude, longitude);
            }
        });
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(LatLonPoint latLonPoint) {
        // Empty keyword, type and city make this a search by area only; asking for one result on
        // the first page yields a single nearby place.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        if (latLonPoint != null) {
            try {
                poiSearch = new PoiSearch(this.getApplicationContext(), query);
            } catch (com.amap.api.services.core.AMapException e) {
                // 搜索 SDK 在同意隐私政策前不能创建
                return;
            }
            poiSearch.setOnPoiSearchListener(this);
            // Radius of 50000 metres around the fix; true asks for distance order, so the first
            // result is the nearest place.
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 50000, true));// 设置搜索区域为以latLonPoint为中心
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * Builds the request bean from mTempAddress with address type "1"; bean fields not set here
     * are sent as the new bean holds them. On success the screen returns the saved location and
     * closes.
     */
    private void saveData() {
        AddressBean address = new AddressBean();
        address.setLatitude(String.valueOf(mTempAddress.getLatitude()));
        address.setLongitude(String.valueOf(mTempAddress.getLongitude()));
        address.setLocationAdress(mTempAddress.getLocationAddress());
        address.setRegionCode(mTempAddress.getRegionCode());
        address.setRegionName(mTempAddress.getRegionName());
        address.setCityName(mTempAddress.getCityName());
        address.setCityCode(mTempAddress.getCityCode());
        address.setProvinceCode(mTempAddress.getProvinceCode());
        address.setProvinceName(mTempAddress.getProvinceName());
        address.setDetailAdress(mTempAddress.getDetailAdress());
        address.setAddressType("1");
        EasySupportApi.getInstance().submitDeliveryDetail(AppSession.session.getCustomerId() + "",
                address.getProvinceName(), address.getCityName(), address.getRegionName(), address.getProvinceCode(),
                address.getCityCode(), address.getRegionCode(), address.getDetailAdress(),
                address.getIsDefault(), address.getDeliveryId(), address.getReceiverName(),
                address.getReceiverMobile(), address.getRealName(), address.getCardNo(),
                address.getCardPositivePic(), address.getCardNativePic(), address.getLocationAdress(),
                address.getLongitude(), address.getLatitude(), address.getAddressType(), new ResponseHandler(this) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        Intent intent = new Intent();
                        // The server's id for the stored address goes into the activity result and
                        // into the cart event.
                        int deliveryid = response.getInt("deliveryId");
                        intent.putExtra("DeliveryId", deliveryid);
                        intent.putExtra("Latitude", mTempAddress.getLatitude());
                        intent.putExtra("Longitude", mTempAddress.getLongitude());
                        intent.putExtra("LocationAdress", mTempAddress.getLocationAddress());
                        // Result code 1 with DeliveryId, Latitude, Longitude and LocationAdress is
                        // the same shape that the map relay path in onActivityResult returns.
                        setResult(1, intent);
                        ((BaseActivity) context).finishAnimation();
                        AddressBean addressBean = new AddressBean();
                        addressBean.setDeliveryId(String.valueOf(deliveryid));
                        addressBean.setLocationAdress(mTempAddress.getLocationAddress());
                        addressBean.setLatitude(String.valueOf(mTempAddress.getLatitude()));
                        addressBean.setLongitude(String.valueOf(mTempAddress.getLongitude()));
                        addressBean.setIsDefault("0");
                        addressBean.setInRange("1");
                        // Sticky, so a cart screen that subscribes later still receives the chosen
                        // address, flagged in range and not default.
                        EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", 9).set("deliveryAddressData", addressBean)));
                        AppCache.setSpeedinessAddressType(1);
                        finishAnimation();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // Logs the server's "Message" field for the response.
                        LogUtil.info(TAG, response.optField("Message").toString());
                    }

                    @Override
                    public void onFailure(int statusCode) {

                    }
                });
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only a successful search whose query matches the current query is used; results from an
        // older doSearchQuery call are dropped.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据
                    if (poiItems != null && poiItems.size() > 0) {
                        // Each item builds a new mTempAddress and updates the label and the
                        // banner, so with several items the last one wins.
                        for (int k = 0; k < poiItems.size(); k++) {
                            PoiItem item = poiItems.get(k);
                            mTempAddress = new TempAddress();
                            mTempAddress.setProvinceName(item.getProvinceName());
                            mTempAddress.setRegionCode(item.getAdCode());
                            mTempAddress.setRegionName(item.getAdName());
                            mTempAddress.setCityCode(item.getCityCode());
                            mTempAddress.setCityName(item.getCityName());
                            mTempAddress.setProvinceCode(item.getProvinceCode());
                            mTempAddress.setLatitude(String.valueOf(item.getLatLonPoint().getLatitude()));
                            mTempAddress.setLongitude(String.valueOf(item.getLatLonPoint().getLongitude()));
                            mTempAddress.setLocationAddress(item.getTitle());
                            mTempAddress.setDetailAdress(item.getSnippet());
                            mAdapter.setLocation(mTempAddress.getLocationAddress());
                            if (tvNowLocation != null) {
                                tvNowLocation.setText(mTempAddress.getLocationAddress());
                            }
                            if (delivery != null) {
                                showOutSide(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), delivery);
                            } else {
                                if (speedinessBean != null) {
                                    showOutSide(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), speedinessBean);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
