/*
 * Static helpers that turn a search point into a map LatLng and format route seconds and meters as
 * text.
 */
package welrevio.amapcenter.map;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 地图与搜索结果之间的转换和路线时间、距离的文字
 */
public class AMapUtil {

	/** 搜索结果的坐标转为地图坐标 */
	public static LatLng convertToLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	/** 秒数转为“X小时Y分钟” */
	public static String formatDuration(int seconds) {
		if (seconds >= 3600) {
			// 3725 s gives 1 hour and 125 / 60 = 2 minutes; leftover seconds are dropped.
			return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
		}
		if (seconds >= 60) {
			return seconds / 60 + "分钟";
		}
		return seconds + "秒";
	}

	/** 米数转为“X公里”或“X米” */
	public static String formatDistance(int meters) {
		if (meters >= 1000) {
			// 1234 m prints with one decimal as 1.2.
			return String.format("%.1f公里", meters / 1000f);
		}
		return meters + "米";
	}
}
