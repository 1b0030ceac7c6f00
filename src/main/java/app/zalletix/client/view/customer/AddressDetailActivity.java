/*
 * Collects and saves one delivery address through AddressDetailContract.Presenter, which reports
 * back through the Success and Error callbacks below. The area is picked in three chained dialogs
 * (province, then city, then region) from a list fetched once and cached in provinces. province
 * and city hold the in-progress picks, while areaProvince, areaCity and region hold the committed
 * area. save sends the committed area and falls back to the edited address's own values for
 * anything not re-picked. A successful save broadcasts a list refresh and, when started from the
 * cart, returns the saved address.
 */
package app.zalletix.client.view.customer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.AddressBean;
import app.zalletix.a15860.model.javabean.customer.CityBean;
import app.zalletix.a15860.model.javabean.customer.ProvinceBean;
import app.zalletix.a15860.model.javabean.customer.RegionBean;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.shop.presenter.customer.AddressDetailContract;
import app.zalletix.shop.presenter.customer.AddressDetailModel;
import app.zalletix.shop.presenter.customer.AddressDetailPresenter;

import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;

import org.json.JSONObject;

import java.util.List;

/**
 * 新增/编辑收货地址：收货人、手机、所在地区（省、市、区依次选）、详细地址、设为默认；跨境商家（extra "isCrossBorder" 为 1）
 * 还要真实姓名和身份证号。extra "address" 是要编辑的地址，"addressDefault" 为 "default" 时新地址默认设为默认地址。
 * 保存成功后通知地址列表刷新；从购物车进入（"fromCar"）时把新地址以 "address" 带回（结果码 1）。
 */
public class AddressDetailActivity extends RealBaseActivity implements AddressDetailContract.View, View.OnClickListener {

    private AddressDetailContract.Presenter mPresenter;
    private AddressBean address;
    private EditText nameEt, mobileEt, detailEt, realNameEt, cardNoEt;
    private TextView areaTv, saveBtn;
    private CheckBox defaultCb;
    /**
     * Null until the first successful area load; later taps on the area reuse it without another
     * request.
     */
    private List<ProvinceBean> provinces;
    /**
     * Set while picking and copied to areaProvince and areaCity only once a region is chosen, so
     * dismissing a city or region dialog leaves the previous area in force.
     */
    private ProvinceBean province;
    private CityBean city;
    private RegionBean region;
    private ProvinceBean areaProvince;
    private CityBean areaCity;
    private boolean fromCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_address_detail, 0);
    }

    @Override
    public void initView() {
        // The presenter is created first, as the area and save clicks both go through mPresenter.
        setPresenter(new AddressDetailPresenter(this, new AddressDetailModel()));
        address = (AddressBean) getIntent().getSerializableExtra("address");
        // fromCar only changes what happens after a successful save.
        fromCar = getIntent().getBooleanExtra("fromCar", false);
        ((TextView) findViewById(R.id.tv_address_detail_title)).setText(address == null ? "新增收货地址" : "编辑收货地址");
        findViewById(R.id.iv_address_detail_back).setOnClickListener(this);
        nameEt = (EditText) findViewById(R.id.et_address_name);
        mobileEt = (EditText) findViewById(R.id.et_address_mobile);
        detailEt = (EditText) findViewById(R.id.et_address_detail);
        realNameEt = (EditText) findViewById(R.id.et_address_real_name);
        cardNoEt = (EditText) findViewById(R.id.et_address_card_no);
        areaTv = (TextView) findViewById(R.id.tv_address_area);
        defaultCb = (CheckBox) findViewById(R.id.cb_address_default);
        saveBtn = (TextView) findViewById(R.id.tv_address_save);
        areaTv.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        // Cross-border fields show only when the extra is exactly 1; the default 0 hides them.
        findViewById(R.id.ll_address_cross_border).setVisibility(getIntent().getIntExtra("isCrossBorder", 0) == 1 ? View.VISIBLE : View.GONE);
        // For new addresses this is checked only when "addressDefault" is "default"; editing
        // overrides it with the address's own isDefault below.
        defaultCb.setChecked("default".equals(getIntent().getStringExtra("addressDefault")));
        if (address != null) {
            nameEt.setText(address.getReceiverName());
            mobileEt.setText(address.getReceiverMobile());
            detailEt.setText(address.getDetailAdress());
            realNameEt.setText(address.getRealName());
            cardNoEt.setText(address.getCardNo());
            // The existing area is shown joined without separators; its codes stay on address
            // until a new region is picked.
            areaTv.setText(address.getProvinceName() + address.getCityName() + address.getRegionName());
            defaultCb.setChecked("1".equals(address.getIsDefault()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_address_detail_back:
                finishAnimation();
                break;
            case R.id.tv_address_area:
                // The first tap fetches the area list; getAreaListSuccess then opens the province
                // dialog itself.
                if (provinces == null) {
                    mPresenter.getAreaList(AppSession.session.getCustomerId());
                } else {
                    chooseProvince();
                }
                break;
            case R.id.tv_address_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        String name = nameEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        String detail = detailEt.getText().toString().trim();
        // Checks stop at the first failure, in this order: name, mobile, area, detail; real name
        // and ID number are not checked here.
        if (StringUtils2.isEmpty(name)) {
            showToast("请填写收货人姓名");
            return;
        }
        if (!PhoneValidator.isMobile(mobile)) {
            showToast("请填写正确的手机号码");
            return;
        }
        // An edited address already has an area, so only a new one must pick a region.
        if (region == null && address == null) {
            showToast("请选择所在地区");
            return;
        }
        if (StringUtils2.isEmpty(detail)) {
            showToast("请填写详细地址");
            return;
        }
        // areaProvince is set only together with region, and past the check above region or
        // address is non-null, so each fallback to address happens only when editing.
        String provinceName = areaProvince != null ? areaProvince.getProvinceName() : address.getProvinceName();
        String provinceCode = areaProvince != null ? areaProvince.getProvinceCode() : address.getProvinceCode();
        String cityName = areaCity != null ? areaCity.getCityName() : address.getCityName();
        String cityCode = areaCity != null ? areaCity.getCityCode() : address.getCityCode();
        String regionName = region != null ? region.getRegionName() : address.getRegionName();
        String regionCode = region != null ? region.getRegionCode() : address.getRegionCode();
        // 参数顺序即 EasySupportApi.submitDeliveryDetail 的顺序（presenter 与 model 原样传下）
        mPresenter.submitDeliveryDetail(AppSession.session.getCustomerId() + "", provinceName, cityName, regionName,
                provinceCode, cityCode, regionCode, detail, defaultCb.isChecked() ? "1" : "0",
                address != null ? address.getDeliveryId() : "", name, mobile,
                realNameEt.getText().toString().trim(), cardNoEt.getText().toString().trim(),
                address != null ? address.getCardPositivePic() : "", address != null ? address.getCardNativePic() : "",
                address != null ? address.getLocationAdress() : "", address != null ? address.getLongitude() : 0,
                address != null ? address.getLatitude() : 0, address != null ? address.getAddressType() : "0");
    }

    private void chooseProvince() {
        // Indexes in names match provinces, so which maps straight back to the picked
        // ProvinceBean.
        final String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getProvinceName();
        }
        choose(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                province = provinces.get(which);
                // Each pick opens the next dialog; the area text changes only after the region
                // pick.
                chooseCity();
            }
        });
    }

    private void chooseCity() {
        // Reads province from the previous pick; the list is captured final so which maps into it.
        final List<CityBean> cities = province.getCityList();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getCityName();
        }
        choose(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                city = cities.get(which);
                chooseRegion();
            }
        });
    }

    private void chooseRegion() {
        final List<RegionBean> regions = city.getRegionList();
        String[] names = new String[regions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = regions.get(i).getRegionName();
        }
        choose(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                region = regions.get(which);
                areaProvince = province;
                areaCity = city;
                // Example: picking a province, a city and a region shows their three names joined
                // with no separator, the same form used when editing.
                areaTv.setText(province.getProvinceName() + city.getCityName() + region.getRegionName());
            }
        });
    }

    private void choose(String[] names, DialogInterface.OnClickListener listener) {
        // Plain item list: tapping an item closes the dialog and passes its index to the listener.
        new AlertDialog.Builder(this).setItems(names, listener).show();
    }

    @Override
    public void getAreaListSuccess(ApiResponse response) {
        try {
            // The result is a JSON object whose "areaList" string is parsed into ProvinceBean
            // items; any parse error falls through to getAreaListError.
            provinces = new JsonHelper<ProvinceBean>().parseList(new JSONObject(response.getResult()).optString("areaList"), ProvinceBean.class);
            chooseProvince();
        } catch (Exception e) {
            getAreaListError();
        }
    }

    @Override
    public void getAreaListError() {
        showToast("地区加载失败");
    }

    @Override
    public void submitDeliveryDetailSuccess(ApiResponse response) {
        showToast("保存成功");
        // Same action AddressAdapter sends after setting a default.
        sendBroadcast(new Intent("ACTION_REFRESH_DELIVERYLIST"));
        if (fromCar) {
            // Only from the cart: the response result is parsed as the saved AddressBean and
            // returned with result code 1 before finishing.
            AddressBean saved = new JsonHelper<AddressBean>().fromJson(response.getResult(), AddressBean.class);
            setResult(1, new Intent().putExtra("address", saved));
        }
        finishAnimation();
    }

    @Override
    public void submitDeliveryDetailError(String message) {
        // The presenter's message is shown as is, and the form stays open for another try.
        showToast(message);
    }

    @Override
    public void postImageSuccess(JSONObject response, Bitmap originalBitmap) {
        // Image upload results only end the loading state here.
        stopLoading();
    }

    @Override
    public void postImageError() {
        stopLoading();
    }

    @Override
    public View getSaveBtn() {
        return saveBtn;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(AddressDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.showLong(this, msg);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.show(this, getString(resId));
    }

    @Override
    public void showToast(int code, String msg) {
        // The code is ignored; only the message is shown.
        ToastUtils.show(this, msg);
    }
}
