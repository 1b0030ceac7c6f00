/*
 * Converts AMap 2D map coordinates to search-service coordinates and tests search keywords for
 * emptiness.
 */
package app.zalletix.a15860.presenter.found;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 地图坐标与搜索坐标的转换
 */
public class LatLngUtil {

    /**
     * 地图上的点转成路线、POI 搜索用的点
     */
    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        // A null latLng throws a NullPointerException.
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * 搜索关键字为 null 或空串
     */
    public static boolean isEmpty(String key) {
        // Only the length is tested, so a string of spaces counts as non-empty.
        return key == null || key.length() == 0;
    }
}
