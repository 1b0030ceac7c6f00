/*
 * Lets the user choose a next-day delivery region, either by confirming an address handed in by
 * the caller, by confirming the region found from the device location, or by picking a city and
 * region from a server list shown in an expandable list. initView reads the address type and bean
 * from the intent and then does one of two things: it shows the given address, or it starts a
 * one-shot location fix that feeds an AMap POI search and then a server support check. initData
 * loads the area list into cityList and addressMap, which the inner adapter reads directly. Each
 * confirm path ends with result code 100, and any path that submits a region also returns its
 * region code and notifies the cart over EventBus.
 */
package app.zalletix.client.view.product.productArea.nextDayService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.productList.NextDayServiceAddressBean;
import app.zalletix.a15860.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15860.model.javabean.productList.TempAddress;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.utils.Kv;
import app.zalletix.client.view.shoppingcart.CartEvent;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationRequestManager;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;

/**
 * 次日达选择配送区域页面
 */
public class NextDayServiceAddressActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {

    /**
     * ADDRESS_TYPE chooses the mode: -1 locates the device, 0 shows the next-day fields of
     * ADDRESS_DATA, and 1 shows its customer fields. REGION_CODE is the result extra holding the
     * chosen region code.
     */
    public static final String ADDRESS_TYPE = "addreessType";
    public static final String ADDRESS_DATA = "addressData";
    public static final String REGION_CODE = "regionCode";

    private ImageButton backIb;
    private TextView addressTv;
    private RelativeLayout addressLayout;
    private TextView addressEnableTv;

    /**
     * Bean from the caller. Cases 0 and 1 read its address fields, and the unsupported notice
     * reads its service alias.
     */
    private NextDayServiceBean addressData;

    /**
     * Region lists keyed by city name, filled only for cities with at least one region. Group
     * position i is resolved as addressMap.get(cityList.get(i).getCityName()), so this map and
     * cityList must be filled together.
     */
    private Map<String, List<NextDayServiceAddressBean.CityAddress.RegionDate>> addressMap = new HashMap<>();

    /**
     * Gives the group order for the list; each entry supplies the province and city names and
     * codes used when submitting.
     */
    private List<TempAddress> cityList = new ArrayList<>();
    ExpandableListView mList;
    NextDayServiceAdapter mAdapter;
    /**
     * Stays -1 when the intent lacks the extra, which selects the location path.
     */
    int addreessType = -1;
    /**
     * The last POI query issued; onPoiSearched ignores results whose query is not equal to this
     * one.
     */
    PoiSearch.Query query;
    /**
     * Set only when the support check succeeds, which is also the only place the location path
     * attaches the address layout's click listener, so onClick's submit branch reads it after it
     * is set.
     */
    private TempAddress mTempAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_next_day_address, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent=getIntent();
        if(intent!=null) {
            addreessType = intent.getIntExtra(ADDRESS_TYPE, -1);

            Bundle extras=intent.getExtras();
            if(extras!=null){
                addressData= (NextDayServiceBean) extras.get(ADDRESS_DATA);
            }
        }
        initTitle();

        addressTv= (TextView) findViewById(R.id.tv_next_day_address);
        addressEnableTv= (TextView) findViewById(R.id.tv_next_day_address_enable);
        addressLayout= (RelativeLayout) findViewById(R.id.rlyt_next_day_address);
        mList=(ExpandableListView) findViewById(R.id.activity_take_away_goods_class_elv);
            mAdapter=new NextDayServiceAdapter(this);
            mList.setAdapter(mAdapter);
            // Returning false leaves the default behaviour in place, so tapping a city header
            // expands or collapses its regions.
            mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return false;
                }
            });
        switch (addreessType){
            case -1:
                //未传入地址时按定位获取配送区域
                doGetLocation();
                break;

            case 0:
                StringBuffer address0=new StringBuffer();
                // For the four municipalities the city name is replaced by the province name, so a
                // province of 北京市 shows as "北京市 <region>".
                if("北京市".equals(addressData.getNextDayProvinceName())||"天津市".equals(addressData.getNextDayProvinceName())
                        ||"上海市".equals(addressData.getNextDayProvinceName())||"重庆市".equals(addressData.getNextDayProvinceName())){
                    addressData.setNextDayCityName(addressData.getNextDayProvinceName());
                }

                // Builds "city region" with nulls turned into empty text; for example, city A with
                // a null region gives "A ".
                address0.append(StringUtils2.nullToEmpty(addressData.getNextDayCityName())+" ").append(StringUtils2.nullToEmpty(addressData.getNextDayRegionName()));
                StringUtils2.setText(addressTv, address0.toString());
                // The address came from the caller, so the not-supported notice stays hidden.
                addressEnableTv.setVisibility(View.GONE);

                // Tapping the address returns without submitting anything, because onClick takes
                // the addreessType != -1 branch.
                addressLayout.setOnClickListener(this);
                break;
            case 1:
                // Same municipality rule as case 0, applied to the customer address fields.
                if("北京市".equals(addressData.getNextDayCustomerProvinceName())||"天津市".equals(addressData.getNextDayCustomerProvinceName())
                        ||"上海市".equals(addressData.getNextDayCustomerProvinceName())||"重庆市".equals(addressData.getNextDayCustomerProvinceName())){
                    addressData.setNextDayCustomerCityName(addressData.getNextDayCustomerProvinceName());
                }
                StringBuffer address1=new StringBuffer();
                address1.append(StringUtils2.nullToEmpty(addressData.getNextDayCustomerCityName())+" ").append(StringUtils2.nullToEmpty(addressData.getNextDayCustomerRegionName()));
                StringUtils2.setText(addressTv, address1.toString());
                addressEnableTv.setVisibility(View.GONE);

                addressLayout.setOnClickListener(this);
                break;
        }
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);

        TextView titleTV = (TextView) findViewById(R.id.tv_title);
        titleTV.setText("选择配送区域");
    }

    @Override
    public void initData() {
        super.initData();

        // Failures are ignored, which leaves the list empty while the top address row still works.
        EasySupportApi.getInstance().getNextDayServiceAreaList(new ResponseHandler(this) {

            @Override
            public void onFailure(int errorType) {

            }

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                NextDayServiceAddressBean nextDayServiceAddressBean=new JsonHelper<NextDayServiceAddressBean>().fromJson(response.getResult(), NextDayServiceAddressBean.class);
                List<NextDayServiceAddressBean.CityAddress> cityAddressList=nextDayServiceAddressBean.getCityList();
                // An empty city list leaves the adapter untouched.
                if(cityAddressList.size()>0){
                    formateDate(cityAddressList);
                }
            }
        });
    }

    /**
     * Keeps only the cities that have regions and appends each one to cityList and addressMap in
     * the same step, so group indexes and map keys stay aligned. It then refreshes the list. It
     * appends without clearing, so a second call would add the cities again.
     */
    private void formateDate(List<NextDayServiceAddressBean.CityAddress> dateList){
        for(NextDayServiceAddressBean.CityAddress address:dateList){
            if(address.getRegionList().size()>0){
                TempAddress tempAddress=new TempAddress();

                tempAddress.setProvinceName(address.getProvinceName());
                tempAddress.setCityName(address.getCityName());
                tempAddress.setProvinceCode(address.getProvinceCode());
                tempAddress.setCityCode(address.getCityCode());
                cityList.add(tempAddress);

                addressMap.put(address.getCityName(),address.getRegionList());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取定位地址
     */
    private void doGetLocation() {
        LocationRequestManager.getInstance().setLastRequestTime(null);
        LocationRequestManager.getInstance().requestLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo location) {
                // Ends the loading indicator once a fix arrives, before the POI search starts.
                stopLoading();
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // LatLonPoint takes latitude first, then longitude.
                LatLonPoint searchLatlonPoint = new LatLonPoint(latitude, longitude);
                doSearchQuery(searchLatlonPoint);
                // Caches the coordinates for use elsewhere in the app after the search is started.
                AppCache.cacheLocation(latitude,longitude);
            }
        });

    }

    private void doSearchQuery(LatLonPoint latLonPoint) {
        // Empty keyword, type and city mean the search is driven only by the bounding circle set
        // below.
        query = new PoiSearch.Query("", "", "");
        // Asks for a single result on the first page, which is the one POI used to name the
        // current region.
        query.setPageSize(1);
        query.setPageNum(1);
        if (latLonPoint != null) {
            PoiSearch poiSearch;
            try {
                poiSearch = new PoiSearch(getApplicationContext(), query);
            } catch (AMapException e) {
                // If the search cannot be created, it is abandoned; the address text and listener
                // stay unset.
                return;
            }
            poiSearch.setOnPoiSearchListener(this);
            // Searches a 50000-metre circle around the fix; true sorts the results by distance, so
            // the single result is the nearest POI.
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 50000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Accepts the callback only on AMap's success code and only for the current query object.
        if (i == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getQuery() != null && poiResult.getQuery().equals(query)) {
            ArrayList<PoiItem> poiItems = poiResult.getPois();
            if (poiItems != null && poiItems.size() > 0) {
                for (int index = 0; index < poiItems.size(); index++) {

                    final PoiItem poiItem = poiItems.get(index);
                    // Asks the server whether the POI's administrative area code supports next-day
                    // delivery; the two outcomes below update the address row.
                    EasySupportApi.getInstance().isSupportNextDayService(poiItem.getAdCode(), new ResponseHandler(this,false,false) {

                        @Override
                        public void onFailure(int errorType) {
                            // Unsupported: shows "city district" for the located POI and the
                            // notice, and attaches no click listener, so the row cannot be
                            // confirmed.
                            StringUtils2.setText(addressTv, poiItem.getCityName() + " " + poiItem.getAdName());
                            if(!StringUtils2.isEmpty(addressData.getNextDayServiceAlias())) {
                                // With alias X the notice reads "(暂不支持X)", meaning X is not yet
                                // supported; with no alias, the layout's own text is kept.
                                addressEnableTv.setText("(暂不支持" + addressData.getNextDayServiceAlias() + ")");
                            }
                            addressEnableTv.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onApiResponse(ApiResponse response) throws Exception {
                            StringUtils2.setText(addressTv, poiItem.getCityName() + " " + poiItem.getAdName());
                            addressEnableTv.setVisibility(View.GONE);
                            // Only a supported location makes the row clickable.
                            addressLayout.setOnClickListener(NextDayServiceAddressActivity.this);

                            mTempAddress=new TempAddress();
                            mTempAddress.setProvinceName(poiItem.getProvinceName());
                            mTempAddress.setRegionCode(poiItem.getAdCode());
                            mTempAddress.setRegionName(poiItem.getAdName());
                            mTempAddress.setCityCode(poiItem.getCityCode());
                            mTempAddress.setCityName(poiItem.getCityName());
                            mTempAddress.setProvinceCode(poiItem.getProvinceCode());
                            // Coordinates are stored as strings built by concatenating the double
                            // with an empty string.
                            mTempAddress.setLatitude(poiItem.getLatLonPoint().getLatitude()+"");
                            mTempAddress.setLongitude(poiItem.getLatLonPoint().getLongitude()+"");
                            mTempAddress.setLocationAddress(poiItem.getTitle());

                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibt_back:
                // Back returns result 100 with no data, so the caller receives no region code.
                setResult(100);
                finishAnimation();
                break;
            case R.id.rlyt_next_day_address:
                // A caller-supplied address is confirmed without a server call, and the cart gets
                // type 2 (not submitted).
                if(addreessType!=-1) {
                    setResult(100);
                    postToShoppingCart(2);
                    finishAnimation();
                }else {
                    // Submits the located region for the session customer, converting the customer
                    // id to a string, together with the POI's names and codes; the remaining
                    // arguments are fixed placeholders. On success it returns the region code with
                    // result 100.
                    EasySupportApi.getInstance().submitDeliveryDetail(AppSession.session.getCustomerId() + "", mTempAddress.getProvinceName(),
                           mTempAddress.getCityName(), mTempAddress.getRegionName(), mTempAddress.getProvinceCode(),mTempAddress.getCityCode(),mTempAddress.getRegionCode(), "", "0", "0", "", "",
                            "", "", "", "", "", 0, 0, "2", new ResponseHandler(this) {
                                @Override
                                public void onFailure(int errorCode) {

                                }

                                @Override
                                public void onApiResponse(ApiResponse response) throws Exception {
                                    Intent intent=new Intent();
                                    intent.putExtra(REGION_CODE, mTempAddress.getRegionCode());
                                    setResult(100, intent);
                                    finishAnimation();
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 配送地址调整后通知购物车
     *
     * @param type 1：已提交所选区域；2：未做实际提交
     */
    public void postToShoppingCart(int type) {
        // Cart event type 10 carries nexDayAddressType: 1 when a region was submitted, 2 when it
        // was only confirmed.
        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 10).set("nexDayAddressType", type)));
    }


    /**
     * Reads the enclosing activity's cityList and addressMap directly, so it shows whatever
     * formateDate last added.
     */
    class NextDayServiceAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;
        private Context mContext;
        public NextDayServiceAdapter(Context context) {
            mContext = context;
            inflater=LayoutInflater.from(context);
        }

        //返回父列表个数
        @Override
        public int getGroupCount() {
            // Uses the map size, which equals cityList's size only while city names are distinct.
            return addressMap.size();
        }

        @Override
        public int getChildrenCount(int i) {
            // Looks up the region list by group i's city name; every key here was added by
            // formateDate with a non-empty list.
            return addressMap.get(cityList.get(i).getCityName()).size();
        }

        @Override
        public Object getGroup(int i) {
            return addressMap.get(cityList.get(i).getCityName());
        }

        @Override
        public Object getChild(int i, int i1) {
            return addressMap.get(cityList.get(i).getCityName()).get(i1);
        }

        @Override
        public long getGroupId(int i) {
            // Ids are plain positions, and hasStableIds returns false, which matches them.
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int i, boolean isExpanded, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Reuses the recycled view when one is given, otherwise inflates a new header
                // without a parent.
                view = inflater.inflate(R.layout.next_day_address_parent_item, null);
            }
            TextView tvCityName = (TextView) view.findViewById(R.id.tv_next_day_city_name);
            ImageView ivSwitch = (ImageView) view.findViewById(R.id.iv_switch);
            // The arrow icon shows the group's current expanded state, pointing up when expanded
            // and down when collapsed.
            if (isExpanded) {
                ivSwitch.setImageResource(R.drawable.ic_drop_up);
            } else {
                ivSwitch.setImageResource(R.drawable.ic_drop_down);
            }
            // Municipalities show the province name as the header, matching how the top address
            // row is built.
            if("北京市".equals(cityList.get(i).getProvinceName())||"天津市".equals(cityList.get(i).getProvinceName())||
                    "上海市".equals(cityList.get(i).getProvinceName())||"重庆市".equals(cityList.get(i).getProvinceName())) {
                tvCityName.setText(cityList.get(i).getProvinceName());
            }else{
                tvCityName.setText(cityList.get(i).getCityName());
            }
            return view;
        }

        @Override
        public View getChildView(final int i, final int il, boolean b, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.next_day_address_child_item, null);
            }
            TextView tvRegionName = (TextView) view.findViewById(R.id.tv_next_day_region_name);
            // Child il of group i is the il-th region in that city's list.
            tvRegionName.setText(addressMap.get(cityList.get(i).getCityName()).get(il).getRegionName());

            // Selection is handled by a click listener on the text view, because isChildSelectable
            // returns false and so the list's own child click does not fire.
            tvRegionName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submits the tapped city's province and city names and codes together with
                    // the region's name and code; the fixed placeholders match the location path.
                    EasySupportApi.getInstance().submitDeliveryDetail(AppSession.session.getCustomerId() + "", cityList.get(i).getProvinceName(),
                            cityList.get(i).getCityName(),addressMap.get(cityList.get(i).getCityName()).get(il).getRegionName() , cityList.get(i).getProvinceCode(),
                            cityList.get(i).getCityCode(),addressMap.get(cityList.get(i).getCityName()).get(il).getRegionCode(), "", "0", "0", "", "",
                            "", "", "", "", "", 0, 0, "2", new ResponseHandler(NextDayServiceAddressActivity.this) {
                                @Override
                                public void onFailure(int errorCode) {

                                }

                                @Override
                                public void onApiResponse(ApiResponse response) throws Exception {
                                    Intent intent=new Intent();
                                    intent.putExtra(REGION_CODE, addressMap.get(cityList.get(i).getCityName()).get(il).getRegionCode());
                                    setResult(100, intent);
                                    // Type 1 tells the cart that a region was actually submitted.
                                    postToShoppingCart(1);
                                    finishAnimation();
                                }
                            });

                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return false;
        }
    }
}
