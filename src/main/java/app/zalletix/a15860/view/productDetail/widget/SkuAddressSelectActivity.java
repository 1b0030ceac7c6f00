/*
 * Android screen where the user picks a province, then a city, then a region across three selector
 * tabs, and hands the choice to AddressCenter before closing. initView builds the presenter,
 * requests the area tree for the session's customer and configures the selector.
 * getAreaListSuccess turns the response into provinceList, cityList (indexed by province position)
 * and regionMap (keyed by city code). Each item click records a name in addressMap and feeds the
 * next tab from these structures, using the positions saved by earlier clicks. A region click
 * passes the filled map to AddressCenter.postStringMap and finishes the activity.
 */
package app.zalletix.a15860.view.productDetail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.AddressCenter;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.CityBean;
import app.zalletix.a15860.model.javabean.customer.ProvinceBean;
import app.zalletix.a15860.model.javabean.customer.RegionBean;
import app.zalletix.a15860.model.javabean.productDetail.Province;
import app.zalletix.shop.presenter.customer.AddressDetailContract;
import app.zalletix.shop.presenter.customer.AddressDetailModel;
import app.zalletix.shop.presenter.customer.AddressDetailPresenter;
import app.zalletix.client.view.RealBaseActivity;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.customView.addressselector.AddressSelector;
import com.sylarix.androidframe.customView.addressselector.CityInterface;
import com.sylarix.androidframe.customView.addressselector.OnItemClickListener;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuAddressSelectActivity extends RealBaseActivity implements AddressDetailContract.View {

    private AddressDetailContract.Presenter mPresenter;
    private List<ProvinceBean> provinceBeen = new ArrayList<>();
    private List<Province> provinceList = new ArrayList<>();
    /**
     * Holds one city list per province, added in the same order as provinceList, so a province's
     * position in the first tab also indexes its cities here.
     */
    private List<List<Province>> cityList = new ArrayList<>();
    /**
     * Maps each city code to that city's regions; if two cities share a code, the later one's
     * regions replace the earlier ones.
     */
    private Map<String, List<Province>> regionMap = new LinkedHashMap<>();
    /**
     * Filled under the keys province, city, region and regionCode as the user clicks through the
     * tabs, and kept for the life of the activity.
     */
    private Map<String, String> addressMap = new LinkedHashMap<>();
    /**
     * Keyed by region name across all cities, so a later region with the same name overwrites the
     * code stored for an earlier one.
     */
    private Map<String,String> regionCodeMap = new LinkedHashMap<>();

    private AddressSelector addressSelector;

    /**
     * Set by a first-tab click and read by the second-tab click, the third-tab click and the
     * city-tab reselection; cityPositon is set only by a second-tab click.
     */
    private int provincePositon;
    private int cityPositon;

    public SkuAddressSelectActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs; the branch only references the
        // Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_sku_select_address,R.layout.title_default);
    }

    @Override
    public void initView() {
        mPresenter = new AddressDetailPresenter(this, new AddressDetailModel());
        // The response arrives in getAreaListSuccess, which builds the lists and shows the
        // provinces.
        mPresenter.getAreaList(AppSession.session.getCustomerId());

        addressSelector = (AddressSelector) findViewById(R.id.address);
        addressSelector.setTextEmptyColor(getResources().getColor(R.color.dark_text_color));
        addressSelector.setTextSelectedColor(Color.parseColor("#ff5252"));
        addressSelector.setLineColor(Color.parseColor("#ff5252"));

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setTextSize(20);
        tvTitle.setText("选择配送区域");
        // Three tabs, read by the click handler as 0 province, 1 city and 2 region.
        addressSelector.setTabAmount(3);
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void itemClick(AddressSelector addressSelector, CityInterface currentCity, int tab, int position) {
                // tab 0: province, 1: city, 2: region
                switch (tab) {
                    case 0:
                        provincePositon = position;
                        addressMap.put("province", currentCity.getCityName());
                        // Works because cityList is built in provinceList order; clicking the
                        // second province (position 1) shows cityList.get(1).
                        addressSelector.setCities(cityList.get(position));
                        break;
                    case 1:
                        cityPositon = position;
                        addressMap.put("city", currentCity.getCityName());
                        // A city's code is stored through setProvinceCode, so it is read back with
                        // getProvinceCode to look up that city's regions in regionMap.
                        addressSelector.setCities(regionMap.get(cityList.get(provincePositon).get(cityPositon).getProvinceCode()));
                        break;
                    case 2:
                        addressMap.put("region", currentCity.getCityName());
                        // The code is taken from the selected city's own region list, so regions
                        // sharing a name in other cities do not affect it.
                        addressMap.put("regionCode",regionMap.get(cityList.get(provincePositon).get(cityPositon).getProvinceCode()).get(position).getProvinceCode());
                        // The map is handed over before finish, so the selection is passed on
                        // before the screen closes.
                        AddressCenter.getInstance().postStringMap(addressMap);
                        finish();
                        break;
                }
            }
        });

        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                // Only the province and city tabs reload a list; selecting the region tab keeps
                // whatever list is currently shown.
                switch (tab.getIndex()) {
                    case 0:
                        addressSelector.setCities(provinceList);
                        break;
                    case 1:
                        // Uses the last clicked province, so going back to the city tab shows that
                        // province's cities.
                        addressSelector.setCities(cityList.get(provincePositon));
                        break;

                }
            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void submitDeliveryDetailSuccess(ApiResponse response) {

    }

    @Override
    public void submitDeliveryDetailError(String result) {

    }

    @Override
    public void postImageSuccess(JSONObject response, Bitmap bitmap) {

    }

    @Override
    public void postImageError() {

    }

    @Override
    public void getAreaListSuccess(ApiResponse response) {
        try {
            JSONObject jsonObject = new JSONObject(response.getResult());
            JsonHelper<ProvinceBean> jsonHelper = new JsonHelper<ProvinceBean>();
            // Each parsed province carries its cities and each city its regions, which the loops
            // below flatten into the three structures.
            provinceBeen = jsonHelper.parseList(jsonObject.optString("areaList"), ProvinceBean.class);
            for (ProvinceBean provinceBean : provinceBeen) {

                // Provinces, cities and regions all become Province objects, reusing its id, code
                // and name setters.
                provinceList.add(new Province().setProvinceId(provinceBean.getProvinceId()).setProvinceCode(provinceBean.getProvinceCode()).setProvinceName(provinceBean.getProvinceName()));
                List<Province> cityProvinceList = new ArrayList<>();

                for (CityBean cityBean : provinceBean.getCityList()) {
                    cityProvinceList.add(new Province().setProvinceId(cityBean.getCityId()).setProvinceCode(cityBean.getCityCode()).setProvinceName(cityBean.getCityName()));

                    List<Province> regionProvinceList = new ArrayList<>();
                    for (RegionBean regionBean : cityBean.getRegionList()) {
                        regionProvinceList.add(new Province().setProvinceId(regionBean.getRegionId()).setProvinceCode(regionBean.getRegionCode()).setProvinceName(regionBean.getRegionName()));

                        regionCodeMap.put(regionBean.getRegionName(),regionBean.getRegionCode());
                    }
                    regionMap.put(cityBean.getCityCode(), regionProvinceList);
                }
                cityList.add(cityProvinceList);
            }

            // The provinces are shown only after all lists are built, so later clicks can index
            // into cityList and regionMap.
            addressSelector.setCities(provinceList);
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and the province list is never shown.
            e.printStackTrace();
        }
    }

    @Override
    public void getAreaListError() {

    }

    @Override
    public View getSaveBtn() {
        // There is no save button on this screen, so null is returned.
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(AddressDetailContract.Presenter presenter) {
        // Replaces the presenter created in initView.
        mPresenter = presenter;
    }
}
