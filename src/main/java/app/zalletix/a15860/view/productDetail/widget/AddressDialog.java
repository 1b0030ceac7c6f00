/*
 * Bottom dialog that walks through province, city and region on one AddressSelector with three
 * tabs. Each list is converted into Province items for the selector. onItemClick uses the tab
 * index to read the picked entry back from the bean lists by position, and remembers the province
 * and city that the next level needs. Picked names build up in addressMap; when a region is
 * picked, the map is handed to the listener and the dialog closes. Until setAddressData is called,
 * the province list is empty.
 */
package app.zalletix.a15860.view.productDetail.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.customer.CityBean;
import app.zalletix.a15860.model.javabean.customer.ProvinceBean;
import app.zalletix.a15860.model.javabean.customer.RegionBean;
import app.zalletix.a15860.model.javabean.productDetail.Province;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.customView.addressselector.AddressSelector;
import com.sylarix.androidframe.customView.addressselector.CityInterface;
import com.sylarix.androidframe.customView.addressselector.OnItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择配送区域的底部对话框：省、市、区三级逐级选择，选完区后把
 * province、city、region、regionCode 交给监听并关闭。
 */
public class AddressDialog extends Dialog {

    private AddressSelector addressSelector;
    private List<ProvinceBean> provinceList = new ArrayList<>();
    /**
     * LinkedHashMap keeps the insertion order of province, city, region and regionCode. The same
     * map is reused, so a later pick overwrites keys and the listener receives the same object
     * each time.
     */
    private Map<String, String> addressMap = new LinkedHashMap<>();
    private OnAddressSelectListener onAddressSelectListener;
    /**
     * Used by the next tab: selectProvince feeds the city list and selectCity feeds the region
     * list, and selector positions index into these beans' lists.
     */
    private ProvinceBean selectProvince;
    private CityBean selectCity;

    public interface OnAddressSelectListener {
        void onAddress(Map<String, String> map);
    }

    public AddressDialog(Context context) {
        super(context, R.style.dialog_bottom);
        addressSelector = new AddressSelector(context);
        addressSelector.setBackgroundColor(Color.WHITE);
        // Three tabs: 0 for province, 1 for city and 2 for region. onItemClick treats any tab
        // other than 0 or 1 as region.
        addressSelector.setTabAmount(3);
        setContentView(addressSelector);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The sheet has a fixed height of 400dp.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 400));
        }
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface currentCity, int tab, int position) {
                onItemClick(tab, position);
            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Returning to tab 0 relists the provinces, and tab 1 relists the cities only once
                // a province has been picked; tab 2 is not rebuilt here.
                if (tab.getIndex() == 0) {
                    showProvinces();
                } else if (tab.getIndex() == 1 && selectProvince != null) {
                    showCities();
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {
            }
        });
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setOnAddressSelectListener(OnAddressSelectListener listener) {
        this.onAddressSelectListener = listener;
    }

    /**
     * 区域列表还没取到时为空，对话框显示空列表
     */
    public void setAddressData(List<ProvinceBean> provinceBeen) {
        // The given list is kept as it is, not copied.
        provinceList = provinceBeen == null ? new ArrayList<ProvinceBean>() : provinceBeen;
        showProvinces();
    }

    private void onItemClick(int tab, int position) {
        switch (tab) {
            case 0:
                // Positions map one-to-one onto provinceList, because showProvinces converts it in
                // order without skipping any entry.
                selectProvince = provinceList.get(position);
                addressMap.put("province", selectProvince.getProvinceName());
                showCities();
                break;
            case 1:
                selectCity = selectProvince.getCityList().get(position);
                addressMap.put("city", selectCity.getCityName());
                // Regions are converted into the same Province type that the selector lists; a
                // null region list shows an empty tab.
                List<Province> regions = new ArrayList<>();
                if (selectCity.getRegionList() != null) {
                    for (RegionBean region : selectCity.getRegionList()) {
                        regions.add(new Province().setProvinceId(region.getRegionId()).setProvinceCode(region.getRegionCode()).setProvinceName(region.getRegionName()));
                    }
                }
                addressSelector.setCities(regions);
                break;
            default:
                // The position indexes the same region list that case 1 converted, so it matches
                // the row shown.
                RegionBean region = selectCity.getRegionList().get(position);
                addressMap.put("region", region.getRegionName());
                addressMap.put("regionCode", region.getRegionCode());
                if (onAddressSelectListener != null) {
                    // By this point province, city, region and regionCode have all been put into
                    // the map.
                    onAddressSelectListener.onAddress(addressMap);
                }
                dismiss();
                break;
        }
    }

    private void showProvinces() {
        List<Province> provinces = new ArrayList<>();
        for (ProvinceBean province : provinceList) {
            provinces.add(new Province().setProvinceId(province.getProvinceId()).setProvinceCode(province.getProvinceCode()).setProvinceName(province.getProvinceName()));
        }
        addressSelector.setCities(provinces);
    }

    private void showCities() {
        List<Province> cities = new ArrayList<>();
        // A province without a city list yields an empty city tab.
        if (selectProvince.getCityList() != null) {
            for (CityBean city : selectProvince.getCityList()) {
                cities.add(new Province().setProvinceId(city.getCityId()).setProvinceCode(city.getCityCode()).setProvinceName(city.getCityName()));
            }
        }
        addressSelector.setCities(cities);
    }
}
