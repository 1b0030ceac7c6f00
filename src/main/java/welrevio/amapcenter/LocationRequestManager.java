package welrevio.amapcenter;

import android.content.Context;

import java.util.Date;

public class LocationRequestManager {

	private OnceLocationBusiness locationBusiness;
	/**
	 * The fields are static but are written through the instance, so they are shared by every
	 * caller of the singleton.
	 */
	private static LocationInfo lastLocation;
	private static Date lastRequestTime;
	private OnceLocationBusiness.LocationInfoListener listener;
	private static LocationRequestManager instance = null;
	
	public final String tooFrequentMessage = "定位请求时间过于短，不执行定位请求！";
	private boolean enabled = true;

	// Singleton
	public static LocationRequestManager getInstance() {
		// This lazy creation has no locking, so it assumes every call comes from one thread.
		if (instance == null) {
			instance = new LocationRequestManager();
		}
		return instance;
	}
	/** 后台调用定位方法，根据时间来判断是否有效 */

	public void requestLocation(Context mContext,
			OnceLocationBusiness.LocationInfoListener locationListener) {
		this.listener = locationListener;
		Date currentTime = new Date();
		if (this.getLastRequestTime() == null) {
			this.startOnceLocation(mContext);// 第一次请求
		} else {
			// The value is a difference in milliseconds, so 60000 means one minute between
			// requests.
			long seconds = (currentTime.getTime() - lastRequestTime.getTime());
			if (seconds >= 60000) {
				setEnabled(true);
				this.lastLocation = null;
				this.startOnceLocation(mContext);
			} else {
				// A request within the minute is dropped, and the listener is never called;
				// callers can check isEnabled afterwards.
				setEnabled(false);
			}
		}

	}

	public void setLastRequestTime(Date date) {
		this.lastRequestTime = date;
	}

	public Date getLastRequestTime() {
		return lastRequestTime;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private void startOnceLocation(Context mContext) {
		// lastLocation is never assigned a value in this class, so this test always passes and
		// every allowed request starts a new client; the one before is destroyed first, since a
		// failed attempt keeps its client.
		if (this.locationBusiness == null || lastLocation == null) {
			if (locationBusiness != null) locationBusiness.destroy();
			locationBusiness = new OnceLocationBusiness(mContext);
			locationBusiness.setLocationInfoListener(listener);// 每次请求都重新设置监听
			locationBusiness.start();
			this.setLastRequestTime(new Date());
		}
	}
}
