/*
 * Lets the user pick a delivery location on a map, either inside drawn service-area polygons or by
 * text search, and submits the chosen place as a new delivery address. initView reads a
 * MapInfoBean from the launching intent and draws each of its point lists as a translucent
 * polygon. It briefly shows a notice, then builds search, location and category helpers that share
 * mapInfo, the polygon list and the fromDetail flag. The polygons are drawn before the helpers are
 * built, because those helpers receive the polygon list when they are constructed. When a helper
 * reports a place through onAddressclick, saveData posts it to the server and on success returns
 * its id and coordinates with result code 111. The map view's lifecycle calls are forwarded from
 * the activity's own.
 */
package app.zalletix.a15860.view.found;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.cache.core.AppSession;
import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.customer.AddressBean;
import app.zalletix.a15860.model.javabean.found.MapInfoBean;
import app.zalletix.client.utils.Kv;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.client.view.shoppingcart.CartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the address-click listener handed to PoiSearchTextWatcher and GetMapCategoryView, so
 * their clicks end in saveData.
 */
public class GetMapAddressesActivity extends RealBaseActivity implements MapAdapter.OnAddressClickListener {

    @Bind(R.id.ibt_back)
    ImageButton backIb;
    @Bind(R.id.title_search_cancel_tv)
    TextView cancelTv;
    @Bind(R.id.input_edittext)
    AutoCompleteTextView inputTv;
    @Bind(R.id.activity_get_map_top_rl)
    View lvRl;
    @Bind(R.id.get_map_search_lv)
    ListView searchTopLv;
    @Bind(R.id.activity_get_map_rl)
    View mapRl;
    @Bind(R.id.get_map_top_map_mv)
    MapView map;
    @Bind(R.id.activity_get_map_location_iv)
    ImageView locationIv;
    @Bind(R.id.activity_get_map_get_tv)
    TextView mapTv;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.bottom_empty_view)
    LinearLayout bottomEmptyView;
    /**
     * Created on the first showProgressDialog call and reused afterwards.
     */
    private ProgressDialog progressDialog = null;
    @Bind(R.id.text_notif)
    TextView textNotif;
    private TextView text_notif;


    private GetMapLocationView locationView;
    private GetMapCategoryView categoryView;
    private AMap aMap;
    /**
     * Stays null when mapInfo has no point lists, and that null is what the search and category
     * helpers receive.
     */
    private List<Polygon> polygons;
    private PolygonOptions polygonOptions;
    private PoiSearchTextWatcher searchView;
    /**
     * Read from the "fromDetail" intent extra with false as default, then passed to the search and
     * category helpers.
     */
    private boolean fromDetail = false;
    /**
     * The same value is passed to the base onCreate and to GetMapLocationView.
     */
    private static final int CONTINUOUS = 0;
    /**
     * Kept so initView can hand the saved map state to GetMapLocationView.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState, R.layout.activity_get_map_addresses, CONTINUOUS);

    }


    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);

        setFirstLoading(false);
        // post queues stopLoading on the UI thread, so it runs after the current setup pass rather
        // than during it.
        backIb.post(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        });
        Intent intent = getIntent();
        // The launching intent must carry a MapInfoBean under "mapInfo", because its getters are
        // called below without a check.
        MapInfoBean mapInfo = (MapInfoBean) intent.getSerializableExtra("mapInfo");

        fromDetail = intent.getBooleanExtra("fromDetail", false);

        // Touching the search box switches to the list pane: the list shows, the map hides and
        // cancel appears. Returning false lets the text view still handle the touch itself.
        inputTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lvRl.setVisibility(View.VISIBLE);
                mapRl.setVisibility(View.GONE);
                inputTv.setVisibility(View.VISIBLE);
                cancelTv.setVisibility(View.VISIBLE);
                return false;
            }
        });

        aMap = map.getMap();
        // Ends up as the first point of the first area, or null when there are none, and is passed
        // to GetMapLocationView.
        LatLng ll = null;
        if (mapInfo.getaPointLatLngs() != null) {
            List<List<LatLng>> polygonLatLngs = new ArrayList<>();
            if (mapInfo.getaPointLatLngs() != null) {
                // Each area becomes one LatLng list, that is, one polygon; for example, areas with
                // 4 and 3 points give two lists of 4 and 3, and ll takes the first area's first
                // point.
                for (int i = 0; i < mapInfo.getaPointLatLngs().size(); i++) {
                    List<LatLng> listLatlng = new ArrayList<>();
                    for (int j = 0; j < mapInfo.getaPointLatLngs().get(i).getLatLngs().size(); j++) {
                        if (i == 0 && j == 0) {
                            ll = new LatLng(mapInfo.getaPointLatLngs().get(i).getLatLngs().get(j).getLat(),
                                    mapInfo.getaPointLatLngs().get(i).getLatLngs().get(j).getLng());
                        }
                        listLatlng.add(new LatLng(mapInfo.getaPointLatLngs().get(i).getLatLngs().get(j).getLat(),
                                mapInfo.getaPointLatLngs().get(i).getLatLngs().get(j).getLng()));
                    }
                    polygonLatLngs.add(listLatlng);
                }
            }

            // The notice shows only when at least one area exists and is hidden 4000 ms later; the
            // null check covers the field being cleared by unbind before the delay ends.
            if (polygonLatLngs.size() > 0) {
                textNotif.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (textNotif != null)
                            textNotif.setVisibility(View.GONE);
                    }
                }, 4000);
                addPolygons(polygonLatLngs);
            }
        }

        // Each helper is created only once, and the null checks keep existing ones if initView
        // runs again.
        if (searchView == null)
            searchView = new PoiSearchTextWatcher(this, searchTopLv, inputTv, lvRl, mapInfo, polygons, emptyView, this, fromDetail);
        if (locationView == null) {
            locationView = new GetMapLocationView(this, true, map, CONTINUOUS, ll, mapInfo, savedInstanceState);
        }
        if (categoryView == null) {
            categoryView = new GetMapCategoryView(this, mapInfo, polygons, mapTv, fromDetail, this);
        }
    }

    /**
     * Each call starts a fresh list, so the field holds only the polygons from the latest call, in
     * input order.
     */
    public void addPolygons(List<List<LatLng>> polygonLatLngs) {
        polygons = new ArrayList<>();

        for (List<LatLng> listLatlng : polygonLatLngs)
            polygons.add(addPolygon(listLatlng));
    }

    /**
     * Builds new options per polygon with stroke width 15 and colours whose alpha is 50 and 25 out
     * of 255, so the area stays see-through over the map. Vertices are added in list order, and
     * the Polygon handle that aMap returns is passed back.
     */
    public Polygon addPolygon(List<LatLng> listLatlng) {
        polygonOptions = new PolygonOptions();

        polygonOptions.strokeWidth(15).strokeColor(Color.argb(50, 56, 135, 255))
                .fillColor(Color.argb(25, 26, 135, 255));

        for (LatLng latLng : listLatlng) {
            polygonOptions.add(latLng);
        }

        return aMap.addPolygon(polygonOptions);
    }


    /**
     * Only the first back event of a press (repeat count 0) acts: it closes the search pane if
     * that pane is showing, otherwise it leaves the screen. Every key returns false without
     * calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (lvRl.getVisibility() != View.GONE)
                setCancel();
            else
                finishAnimation();
        }
        return false;
    }

    /**
     * Reverses the search-box touch switch: hides the list, clears the text and restores the hint,
     * shows the map again and hides cancel.
     */
    private void setCancel() {
        lvRl.setVisibility(View.GONE);
        inputTv.setText("");
        inputTv.setHint("搜索写字楼\\小区\\学校等");
        mapRl.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view and the category helper before clearing the bound fields;
        // categoryView is assumed set because initView creates it.
        map.onDestroy();
        categoryView.release();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        // The map view is resumed before the base activity, and on pause it is paused, together
        // with the location helper, before the base call.
        map.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        map.onPause();
        locationView.deactivate();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map's state goes into the same bundle that onCreate later receives and initView
        // passes on to GetMapLocationView.
        map.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    public void showProgressDialog() {
        // Style and message are reset on every call; because the dialog is not cancelable, only
        // dissmissProgressDialog closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索...");
        progressDialog.show();
    }

    /**
     * 隐藏进度条
     */
    public void dissmissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only forwards the coordinates to the category helper.
     */
    public void getMapInfo(double mlat, double mlng) {
        categoryView.updateLocation(mlat, mlng);
    }

    /**
     * Holds the activity weakly, so delayed work queued on it does not keep a finished activity
     * reachable. The switch has no cases; runnables posted with postDelayed are run directly and
     * never reach handleMessage.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<GetMapAddressesActivity> activityRef;

        public ActivityHandler(GetMapAddressesActivity activity) {
            activityRef = new WeakReference<GetMapAddressesActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GetMapAddressesActivity activity = activityRef.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Built when the activity object is constructed, so it exists before initView posts the
     * delayed hide onto it.
     */
    private final ActivityHandler mHandler = new ActivityHandler(this);

    @OnClick({R.id.ibt_back, R.id.title_search_cancel_tv, R.id.activity_get_map_location_iv, R.id.re_getlocation})
    protected void onClick(View view) {
        // The location icon and re_getlocation both recentre the camera the same way.
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.title_search_cancel_tv:
                setCancel();
                break;
            case R.id.activity_get_map_location_iv:
                locationView.moveCameraToLocation();
                break;
            case R.id.re_getlocation:
                locationView.moveCameraToLocation();
                break;
        }
    }

    private void saveData(MapInfoBean target) {
        // Copies the chosen place into an AddressBean, with latitude and longitude turned into
        // strings, address type "1" and not-default "0". The receiver, card and delivery-id fields
        // are never set here, so they are sent as AddressBean's constructor leaves them.
        final AddressBean addressBean = new AddressBean();
        addressBean.setLatitude(String.valueOf(target.getLatitude()));
        addressBean.setLongitude(String.valueOf(target.getLongitude()));
        addressBean.setLocationAdress(target.getLocationAddress());
        addressBean.setRegionCode(target.getRegionCode());
        addressBean.setCityCode(target.getCityCode());
        addressBean.setProvinceCode(target.getProvinceCode());
        addressBean.setProvinceName(target.getProvince());
        addressBean.setCityName(target.getCurrentCity());
        addressBean.setRegionName(target.getSelectedRegionName());
        addressBean.setDetailAdress(target.getLocationDetailAddress());
        addressBean.setAddressType("1");
        addressBean.setIsDefault("0");

        // The customer id is joined with an empty string to turn it into the string the call
        // expects.
        EasySupportApi.getInstance().submitDeliveryDetail("" + AppSession.session.getCustomerId(),
                addressBean.getProvinceName(), addressBean.getCityName(), addressBean.getRegionName(), addressBean.getProvinceCode(),
                addressBean.getCityCode(), addressBean.getRegionCode(),
                addressBean.getDetailAdress(), addressBean.getIsDefault(), addressBean.getDeliveryId()
                , addressBean.getReceiverName(), addressBean.getReceiverMobile()
                , addressBean.getRealName()
                , addressBean.getCardNo(), addressBean.getCardPositivePic(), addressBean.getCardNativePic(), addressBean.getLocationAdress()
                , addressBean.getLongitude(), addressBean.getLatitude(),
                addressBean.getAddressType(),
                new ResponseHandler(this) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // On success the caller receives the server's deliveryId along with the
                        // coordinates and address text, under result code 111.
                        Intent intent = new Intent();
                        intent.putExtra("DeliveryId", response.getInt("deliveryId"));
                        intent.putExtra("Latitude", addressBean.getLatitude());
                        intent.putExtra("Longitude", addressBean.getLongitude());
                        intent.putExtra("LocationAdress", addressBean.getLocationAdress());
                        setResult(111, intent);

                        finishAnimation();
                        /**传递参数添加收获地址数据*/
                        EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", 9).set("deliveryAddressData", addressBean)));
                        finishAnimation();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // Logs the response's "Message" field.
                        LogUtil.info(BaseActivity.TAG, response.optField("Message").toString());
                    }

                    // Failure codes lead to no action here.
                    @Override
                    public void onFailure(int rstCode) {
                    }
                });
    }

    /**
     * Each click submits straight away, with no confirmation step.
     */
    @Override
    public void onAddressclick(MapInfoBean target) {
        saveData(target);
    }
}
