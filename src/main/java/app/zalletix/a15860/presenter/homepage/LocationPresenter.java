/*
 * Gets one location fix for the app. It asks for the location permission and, once it is granted,
 * requests one location. It stores the latitude, longitude and city on the App context, caches the
 * coordinates in AppCache and passes them to the callback. Nothing is done when permission is
 * refused, so the callback is not called in that case.
 */
package app.zalletix.a15860.presenter.homepage;

import android.app.Activity;
import android.content.Context;

import app.zalletix.cache.core.App;
import app.zalletix.client.utils.AppCache;

import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionHelper;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationRequestManager;
import welrevio.amapcenter.OnceLocationBusiness;
import welrevio.amapcenter.PermissionConstants;

/**
 * @description 获取定位的统一处理
 * */
public class LocationPresenter {
    /**
     * Must be an Activity, because the permission request casts it.
     */
    private Context context;
    private OnLocationCallBack callBack;

    /**
     * LocationPresenter主要是请求权限和定位数据
     *
     * @param context context
     */
    public LocationPresenter(Context context) {
        this.context = context;
    }

    public static LocationPresenter create(Context context) {
        return new LocationPresenter(context);
    }

    /**
     * setCallBackAndLocate  设置回调并开启定位，定位成功后存储经纬度并回调
     *
     * @param callBack OnLocationCallBack
     */
    public void setCallBackAndLocate(OnLocationCallBack callBack) {
        this.callBack = callBack;
        // The callback is stored before locating starts, because the location listener reads the
        // field when a fix arrives.
        requestPermissionAndLocate();
    }

    /**
     * requestPermissionAndLocate 请求权限和定位数据
     */
    public void requestPermissionAndLocate() {
        PermissionHelper.getInstance().requestPermission((Activity) context, new PermissionCallBack() {
            @Override
            public void onSuccess(String permissionName) {
                startLocation();
            }

            @Override
            public void onfail(String permissionName) {

            }
        }, PermissionConstants.LOCATION);
    }

    /**
     * startLocation  定位数据
     */
    private void startLocation() {
        LocationRequestManager.getInstance().requestLocation(context,
                new OnceLocationBusiness.LocationInfoListener() {
                    @Override
                    public void getLocation(LocationInfo location) {
                        // Shared state is updated before the callback, so the callback can already
                        // read the new position from App and AppCache.
                        App.getContext().customerLat = location.getLatitude();
                        App.getContext().customerLng = location.getLongitude();
                        App.getContext().customerCity = location.getCity();

                        double customerLng = location.getLongitude();
                        double customerLat = location.getLatitude();

                        AppCache.cacheLocation(customerLat, customerLng);

                        // Longitude is passed first and latitude second, matching
                        // OnLocationCallBack.locationData.
                        callBack.locationData(customerLng, customerLat);
                    }
                }
        );
    }

    public interface OnLocationCallBack {
        void locationData(double customerLng, double customerLat);
    }
}
