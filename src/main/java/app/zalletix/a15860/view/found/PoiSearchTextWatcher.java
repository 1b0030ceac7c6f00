/*
 * Runs an AMap POI keyword search each time the address box text changes and shows the hits in a
 * list backed by MapAdapter. onTextChanged starts a fresh asynchronous search and records its
 * query. onPoiSearched accepts a response only when its query equals that latest one, so replies
 * to superseded queries are dropped. Each hit becomes a MapInfoBean carrying location,
 * administrative codes and names, plus the area coordinates copied from the bean given to the
 * constructor. When the adapter has polygons, hits inside them are moved to the front.
 */
package app.zalletix.a15860.view.found;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import app.zalletix.a15860.model.javabean.found.MapInfoBean;
import app.zalletix.a15860.presenter.found.LatLngUtil;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiSearch;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchTextWatcher implements TextWatcher,
        PoiSearch.OnPoiSearchListener {

    /**
     * The most recent query; onPoiSearched compares each response against it to discard replies to
     * earlier searches.
     */
    private PoiSearch.Query query;
    private PoiResult poiResult;
    private PoiSearch poiSearch;
    private int pageNum = 0;
    /**
     * Result code treated as success in onPoiSearched; any other code is shown in a toast.
     */
    public static final int SUCCESS_CODE = 1000;
    private MapInfoBean mapInfo;
    private Context context;
    private MapAdapter adapter;
    private View emptyView, resultContainer;
    private AutoCompleteTextView addressInput;

    public PoiSearchTextWatcher(Context context, ListView listView, AutoCompleteTextView addressInput, View resultContainer, MapInfoBean mapInfo, List<Polygon> polygons, View emptyView, MapAdapter.OnAddressClickListener mOnAddressClickListener, boolean isSupposePost) {
        this.context = context;
        this.addressInput = addressInput;
        this.resultContainer = resultContainer;
        this.mapInfo = mapInfo;
        this.emptyView = emptyView;
        // adapter is still null in a new object, so this block always runs and attaches exactly
        // one adapter to the list.
        if (adapter == null) {
            adapter = new MapAdapter(context, 0);
            adapter.setPolygons(polygons,1, isSupposePost);
            if(mOnAddressClickListener != null){
                adapter.fromAddressManager(mOnAddressClickListener);
            }
            listView.setAdapter(adapter);
        }
        // Registered only after the adapter and views are in place, so no search can start before
        // the results have somewhere to go.
        addressInput.addTextChangedListener(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Input that LatLngUtil.isEmpty rejects after trimming starts no search and leaves the
        // current list as it is.
        String key = s.toString().trim();
        if (!LatLngUtil.isEmpty(key)) {
            searchPoi(key);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 开始进行poi搜索
     */
    protected void searchPoi(String key) {

        // Every new keyword restarts from page 0 and replaces query. A reply still in flight for a
        // query that does not equal the new one then fails the equals check in onPoiSearched.
        pageNum = 0;
        query = new PoiSearch.Query(key, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查第一页
        query.setCityLimit(true);
        try {
            // The search object is rebuilt on every call with the application context. If creation
            // throws, the method returns with no search and no callback, though query has already
            // been replaced.
            poiSearch = new PoiSearch(context.getApplicationContext(), query);
        } catch (AMapException e) {
            // 搜索 SDK 在同意隐私政策前不能创建
            return;
        }
        poiSearch.setOnPoiSearchListener(PoiSearchTextWatcher.this);
        poiSearch.searchPOIAsyn();

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // The progress dialog is dismissed first, for every response, including failures and stale
        // ones.
        if(context instanceof GetMapAddressesActivity){
            ((GetMapAddressesActivity)context).dissmissProgressDialog();
        }

        if (rCode == SUCCESS_CODE) {
            if (result != null && result.getQuery() != null) {
                // A response whose query no longer matches changes nothing on screen, neither the
                // list nor the empty view.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    List<PoiItem> poiSearchItems = poiResult.getPois();
                    if (poiSearchItems != null && poiSearchItems.size() > 0) {
                        List<MapInfoBean> listMapInfo = new ArrayList<MapInfoBean>();
                        for (int i = 0; i < poiSearchItems.size(); i++) {
                            LogUtil.debug("nPoiSearched","nPoiSearched poiResult2="+poiSearchItems.get(i).getAdCode());
                            LogUtil.debug("nPoiSearched","nPoiSearched poiResult3="+poiSearchItems.get(i).getTitle());
                            LogUtil.debug("nPoiSearched","nPoiSearched poiResult4="+poiSearchItems.get(i).getAdName());
                            LogUtil.debug("nPoiSearched","nPoiSearched poiResult5="+poiSearchItems.get(i).getCityCode());
                            LogUtil.debug("nPoiSearched","nPoiSearched poiResult6="+poiSearchItems.get(i).getSnippet());

                            LatLonPoint llp = poiSearchItems.get(i).getLatLonPoint();
                            MapInfoBean mapInfoBean = new MapInfoBean();
                            PoiItem pi = poiSearchItems.get(i);
                            mapInfoBean.setLatitude(llp.getLatitude());
                            mapInfoBean.setLongitude(llp.getLongitude());
                            mapInfoBean.setLocationAddress(pi.getTitle());

                            mapInfoBean.setProvinceCode(pi.getProvinceCode());
                            mapInfoBean.setProvince(pi.getProvinceName());
                            mapInfoBean.setCityCode(pi.getCityCode());
                            mapInfoBean.setCurrentCity(pi.getCityName());
                            mapInfoBean.setRegionCode(pi.getAdCode());
                            mapInfoBean.setSelectedRegionName(pi.getAdName());
                            mapInfoBean.setLocationDetailAddress(pi.getSnippet());

                            //沿用上级页面传递过来的区域坐标
                            mapInfoBean.setaPointLatLngs(mapInfo.getaPointLatLngs());

                            listMapInfo.add(mapInfoBean);
                        }

                        resultContainer.setVisibility(View.VISIBLE);

                        //有区域范围时，把范围内的坐标排在前面
                        adapter.clear();
                        if(adapter.getPolygons() != null){
                            List<MapInfoBean> listTemp = filterByPolygons(listMapInfo);
                            adapter.addData(listTemp);
                        }else {
                            adapter.addData(listMapInfo);
                        }
                        emptyView.setVisibility(View.GONE);
                    } else {
                        adapter.clear();
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A null result or null query shows the empty view but leaves the adapter's old
                // rows in place.
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Only the numeric code is shown; concatenating with an empty string turns it into
            // text.
            ToastUtils.show(context, "" + rCode);
        }
    }

    /**
     * 按照区域范围排序，范围内的在前
     * @param poiList
     * @return
     */
    private List<MapInfoBean> filterByPolygons(List<MapInfoBean> poiList) {
        // Stable partition. The first pass collects, in original order, each item whose point lies
        // in at least one polygon; the break stops an item from being added twice when polygons
        // overlap. The second pass appends the rest. For [A, B, C] with only B inside, the result
        // is [B, A, C].
        List<MapInfoBean> listMapInfoBeen1 = new ArrayList<MapInfoBean>();
        List<MapInfoBean> listMapInfoBeen = new ArrayList<MapInfoBean>();
        for (int i = 0; i < poiList.size(); i++) {
            for (Polygon s : adapter.getPolygons()) {
                if (s.contains(new LatLng(poiList.get(i).getLatitude(),
                        poiList.get(i).getLongitude()))) {
                    listMapInfoBeen1.add(poiList.get(i));
                    break;
                }
            }
        }
        listMapInfoBeen.addAll(listMapInfoBeen1);
        for (int i = 0; i < poiList.size(); i++) {
            // Membership uses MapInfoBean.equals with a linear scan, so the work grows with the
            // square of the list size; with the page size of 20 that stays around 400 checks.
            if (!listMapInfoBeen.contains(poiList.get(i))){
                listMapInfoBeen.add(poiList.get(i));
            }
        }
        return listMapInfoBeen;
    }

}
