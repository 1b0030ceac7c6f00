/*
 * Requests a single position fix from the AMap location SDK and hands it to one listener as a
 * LocationInfo. The constructor builds the client and its options in initClient, start() begins
 * the request, and the SDK answers through onLocationChanged. On success that method copies the
 * fields, calls the listener, then stops and destroys the client, so start() does nothing
 * afterwards until restart() builds a new client. A failed fix is only logged and the client is
 * kept.
 */
package welrevio.amapcenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.sylarix.module.common.LogUtil;

/**
 * 单次定位业务逻辑类
 * 
 */
public class OnceLocationBusiness implements AMapLocationListener{
	/** 单次定位发起者 */
	private Context context;
	// 声明AMapLocationClient类对象
	private AMapLocationClient locationClient = null;
	// 声明AMapLocationClientOption对象
	private AMapLocationClientOption clientOption = null;
	/** 定义使用哪种定位模式 */
	private int locationMode;

	/**
	 * 声明单次定位信息提供者
	 */
	private LocationInfoListener locationListener;

	public OnceLocationBusiness(Context context, int locationMode) {
		this.context = context;
		this.locationMode = locationMode;
		// If creating the client throws, locationClient stays null, so every later start() call is
		// ignored and no fix is ever delivered.
		initClient();
	}

	public OnceLocationBusiness(Context context) {
		this(context, MODE_HIGH_ACCURACY);
	}

	/**
	 * 重新启动单次定位业务
	 */
	public void restart(){
		// Builds a fresh client and option but does not start them; call start() afterwards to get
		// a fix.
		initClient();
	}
	
	/**
	 * 停止定位并释放资源
	 */
	public void destroy() {
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;
			clientOption = null;
		}
	}
	
	/**
	 * 停止定位，但不释放资源
	 */
	public void stop() {
		// There is no null check here, so call it only while a client exists, that is after a
		// successful initClient and before destroy().
		locationClient.stopLocation();
	}

	/**
	 * 初始化AMapLocationClient及位置服务
	 */
	private void initClient() {
		try {
			// 当前定位SDK在用户同意隐私政策前不允许创建定位客户端
			AMapLocationClient.updatePrivacyShow(context, true, true);
			AMapLocationClient.updatePrivacyAgree(context, true);
			locationClient = new AMapLocationClient(context);
		} catch (Exception e) {
			LogUtil.info("定位失败", e.getMessage());
			return;
		}
		clientOption = new AMapLocationClientOption();
		// A locationMode other than the three constants falls to the default branch, and the
		// option keeps the SDK's default mode.
		switch (locationMode) {
		case MODE_HIGH_ACCURACY:
			//高精度模式，最精确的定位模式，会同时使用网络定位和GPS定位，优先返回精度高的结果。
			clientOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
			break;
		case MODE_BATTERY_SAVING:
			//仅使用网络定位，消耗的资源较小。
			clientOption.setLocationMode(AMapLocationMode.Battery_Saving);
			break;
		case MODE_DEVICE_SENSORS:
			//仅使用GPS定位。
			clientOption.setLocationMode(AMapLocationMode.Device_Sensors);
			break;
		default:
			break;
		}
		// 设置定位回调监听
		locationClient.setLocationListener(this);
		// 设置为true表示只定位一次,默认为false,即连续定位
		clientOption.setOnceLocation(true);
		locationClient.setLocationOption(clientOption);
	}
	
	/**
	 * 启动定位
	 */
	public void start(){
		if (null != locationClient) {
			locationClient.startLocation();
		}
	}

	/**
	 * 设置单次定位信息提供者
	 * 
	 * @param locationListener
	 *            单次定位信息提供者
	 */
	public void setLocationInfoListener(
			LocationInfoListener locationListener) {
		this.locationListener = locationListener;
	}

	public static final int MODE_HIGH_ACCURACY = 1;// 高精度定位
	public static final int MODE_BATTERY_SAVING = 2;// 低功耗定位
	public static final int MODE_DEVICE_SENSORS = 3;// 设备传感器定位

	/**
	 * 定位信息提供者
	 */
	public interface LocationInfoListener {
		public void getLocation(LocationInfo locationInfo);
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation != null) {
			// An error code of 0 is the SDK's success code; any other value is only logged and the
			// request gets no further handling here.
			if (aMapLocation.getErrorCode() == 0) {
				// 定位成功回调信息，设置相关消息
				LogUtil.info("定位完成", aMapLocation.toString());
				// The listener is called without a null check, so setLocationInfoListener must run
				// before start().
				LocationInfo locationInfo = new LocationInfo();
				locationInfo.setLongitude(aMapLocation.getLongitude());
				locationInfo.setLatitude(aMapLocation.getLatitude());
				locationInfo.setCountry(aMapLocation.getCountry());
				locationInfo.setPoiName(aMapLocation.getPoiName());
				locationInfo.setProvince(aMapLocation.getProvince());
				locationInfo.setCity(aMapLocation.getCity());
				locationInfo.setAddress(aMapLocation.getAddress());
				locationInfo.setCityCode(aMapLocation.getCityCode());
				// 将地址信息回复给单次地位信息提供者。
				locationListener.getLocation(locationInfo);
				// 停止并销毁定位业务
				stop();
				// Destroying right after delivery means each client gives at most one fix to the
				// listener.
				destroy();
			} else {
				// 记录定位失败的错误码
				LogUtil.info("定位失败", aMapLocation.getErrorCode() + "");
			}
		} else {
			LogUtil.info("定位失败", "aMapLocation is null");
		}
	}
}
