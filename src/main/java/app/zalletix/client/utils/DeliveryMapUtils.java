/*
 * Decides whether a LatLng lies inside delivery areas taken from DeliveryTypeBean or
 * SpeedinessBean, and adds those areas to an AMap. Each city entry of a bean becomes one polygon,
 * built from vertices converted with Double.valueOf. isInAnyPolygon tests points in pure math with
 * ray casting. The methods taking a MapView instead add a polygon through addPolygonToMap and ask
 * the returned Polygon whether it contains the point. addPolygonToMap creates every polygon
 * hidden, including those returned by the drawing methods.
 */
package app.zalletix.client.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;

import app.zalletix.a15860.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.dodola.rocoo.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送区域地图相关工具
 */
public class DeliveryMapUtils {

    public DeliveryMapUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 是否在配送范围内
     */
    public static boolean isInDeliveryArea(LatLng location, DeliveryTypeBean deliveryType) {
        // Builds one vertex ring per city entry; a null city list leaves area empty, and the
        // method then returns false without testing.
        List<List<LatLng>> area = new ArrayList<>();
        if (deliveryType.getCityDeliveryList() != null) {
            for (DeliveryTypeBean.CityDeliveryBean cityDeliveryBean : deliveryType.getCityDeliveryList()) {
                List<LatLng> latLngList = new ArrayList<>();
                for (DeliveryTypeBean.CityDeliveryBean.DeliveryAreaLocation deliveryAreaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
                    // LatLng takes latitude first, which is the order isInPolygon relies on when
                    // reading p.latitude and p.longitude.
                    LatLng latLng = new LatLng(Double.valueOf(deliveryAreaLocation.getLatitude()), Double.valueOf(deliveryAreaLocation.getLongitude()));
                    latLngList.add(latLng);
                }
                area.add(latLngList);
            }
        }
        if (area.size() > 0) {
            return isInAnyPolygon(location, area);
        } else {
            return false;
        }
    }

    /**
     * 是否在配送范围内
     */
    public static boolean isInDeliveryAreaOnMap(@NonNull MapView mapView, LatLng location, DeliveryTypeBean deliveryType) {

        List<List<LatLng>> area = new ArrayList<>();
        if (deliveryType.getCityDeliveryList() != null) {
            for (DeliveryTypeBean.CityDeliveryBean cityDeliveryBean : deliveryType.getCityDeliveryList()) {
                List<LatLng> latLngList = new ArrayList<>();
                for (DeliveryTypeBean.CityDeliveryBean.DeliveryAreaLocation deliveryAreaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(deliveryAreaLocation.getLatitude()), Double.valueOf(deliveryAreaLocation.getLongitude()));
                    latLngList.add(latLng);
                }
                area.add(latLngList);
            }
        }

        // Each ring is added to the map as a hidden polygon before it is tested. The loop returns
        // at the first polygon that contains the location, so rings after it are never added.
        AMap amap = mapView.getMap();
        boolean result = false;
        if (area.size() > 0) {
            for (int i = 0; i < area.size(); i++) {
                Polygon polygon = drawPolygon(amap, area.get(i));
                if (polygon.contains(location)) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * 是否在配送范围内
     */
    public static boolean isInCityDeliveryArea(@NonNull MapView mapView, LatLng location, DeliveryTypeBean.CityDeliveryBean cityDeliveryBean) {
        boolean result = false;
        List<LatLng> latLngList = new ArrayList<>();
        for (DeliveryTypeBean.CityDeliveryBean.DeliveryAreaLocation location1 : cityDeliveryBean.getDeliveryAreaLocationList()) {
            LatLng latLng = new LatLng(Double.valueOf(location1.getLatitude()), Double.valueOf(location1.getLongitude()));
            latLngList.add(latLng);
        }

        AMap amap = mapView.getMap();
        // An empty vertex list skips adding a polygon and returns false.
        if (latLngList.size() > 0) {
            Polygon polygon = drawPolygon(amap, latLngList);
            result = polygon.contains(location);
        }
        return result;
    }

    /**
     * 是否在配送范围内
     */
    public static boolean isInSpeedinessArea(LatLng location, SpeedinessBean speedinessBean) {
        List<List<LatLng>> area = new ArrayList<>();
        if (speedinessBean.getCityDeliveryList() != null) {
            for (SpeedinessBean.CityDelivery cityDeliveryBean : speedinessBean.getCityDeliveryList()) {
                List<LatLng> latLngList = new ArrayList<>();
                for (SpeedinessBean.Location deliveryAreaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(deliveryAreaLocation.getLatitude()), Double.valueOf(deliveryAreaLocation.getLongitude()));
                    latLngList.add(latLng);
                }
                area.add(latLngList);
            }
        }
        if (area.size() > 0) {
            return isInAnyPolygon(location, area);
        } else {
            return false;
        }
    }

    /**
     * Returns true at the first polygon that contains the location; an empty list returns false.
     */
    public static boolean isInAnyPolygon(LatLng location, List<List<LatLng>> area) {
        boolean result = false;
        for (List<LatLng> polygon : area) {
            if (isInPolygon(location, polygon)) {
                result = true;
                break;
            }
        }
        return result;
    }

    // 射线法：统计穿过多边形边界的次数，奇数次则在多边形内
    private static boolean isInPolygon(LatLng location, List<LatLng> polygonLatLng) {
        // The ray runs from the location toward increasing latitude along its own longitude. An
        // edge counts when it spans that longitude and meets the ray above the location.
        int crossNumber = 0;
        for (int i = 0; i < polygonLatLng.size(); i++) {
            LatLng p1 = polygonLatLng.get(i);
            // The modulo wraps the last vertex back to the first, closing the ring without a
            // repeated point.
            LatLng p2 = polygonLatLng.get((i + 1) % polygonLatLng.size());
            // Edges at constant longitude run parallel to the ray and are skipped, which also
            // keeps the division below from dividing by zero.
            if (p1.longitude == p2.longitude) continue;
            if (location.longitude < Math.min(p1.longitude, p2.longitude)) continue;
            // The half-open range [min, max) counts a vertex shared by two edges only once.
            if (location.longitude >= Math.max(p1.longitude, p2.longitude)) continue;
            // x is the edge's latitude at the location's longitude, found by linear interpolation.
            // E.g. for corners (lat,lng) (0,0),(0,2),(2,2),(2,0) and location (1,1), edge
            // (0,0)-(0,2) gives x=0, which is not above it. Edge (2,2)-(2,0) gives x=2 > 1, so the
            // one crossing is odd and the point is inside; at (3,1) neither edge counts.
            double x = (location.longitude - p1.longitude) * (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude) + p1.latitude;
            if (x > location.latitude) {
                crossNumber += 1;
            }
        }
        return (crossNumber % 2 == 1);
    }

    /**
     * 在区域内，否则就在区域外
     */
    public static boolean isInDeliveryZone(@NonNull MapView mapView, @NonNull SpeedinessBean.CityDelivery cityDeliveryBean, @NonNull LatLng location) {
        AMap amap = mapView.getMap();
        List<LatLng> list = new ArrayList<>();
        for (SpeedinessBean.Location deliveryAreaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
            LatLng latLng = new LatLng(Double.valueOf(deliveryAreaLocation.getLatitude()), Double.valueOf(deliveryAreaLocation.getLongitude()));
            list.add(latLng);
        }
        // Unlike isInCityDeliveryArea, this adds the polygon even when the vertex list is empty.
        Polygon polygon = drawPolygon(amap, list);
        return polygon.contains(location);
    }

    /**
     * 在区域内，否则就在区域外
     */
    public static boolean isInSpeedinessAreaOnMap(@NonNull MapView mapView, @NonNull LatLng location, @NonNull SpeedinessBean speedinessBean) {
        AMap amap = mapView.getMap();
        boolean result = false;
        // A null city list returns false before anything is added to the map.
        if (speedinessBean.getCityDeliveryList() == null) {
            return false;
        }
        for (int i = 0; i < speedinessBean.getCityDeliveryList().size(); i++) {
            SpeedinessBean.CityDelivery cityDelivery = speedinessBean.getCityDeliveryList().get(i);
            List<LatLng> list = new ArrayList<>();
            for (SpeedinessBean.Location deliveryAreaLocation : cityDelivery.getDeliveryAreaLocationList()) {
                LatLng latLng = new LatLng(Double.valueOf(deliveryAreaLocation.getLatitude()), Double.valueOf(deliveryAreaLocation.getLongitude()));
                list.add(latLng);
            }
            Polygon polygon = drawPolygon(amap, list);
            if (polygon.contains(location)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 绘制多个区域
     */
    public static List<Polygon> drawDeliveryPolygons(@NonNull AMap aMap, @NonNull DeliveryTypeBean deliveryTypeBean) {
        List<List<LatLng>> area = new ArrayList<>();
        if (deliveryTypeBean.getCityDeliveryList() != null) {
            for (DeliveryTypeBean.CityDeliveryBean cityDeliveryBean : deliveryTypeBean.getCityDeliveryList()) {
                List<LatLng> latLngList = new ArrayList<>();
                for (DeliveryTypeBean.CityDeliveryBean.DeliveryAreaLocation deliveryAreaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(deliveryAreaLocation.getLatitude()), Double.valueOf(deliveryAreaLocation.getLongitude()));
                    latLngList.add(latLng);
                }
                area.add(latLngList);
            }
        }

        // Every ring, including empty ones, is added in city-list order, so the returned list
        // lines up index by index with getCityDeliveryList().
        List<Polygon> polygons = new ArrayList<>();
        for (int i = 0; i < area.size(); i++) {
            Polygon polygon = addPolygonToMap(aMap, area.get(i));
            polygons.add(polygon);
        }
        return polygons;
    }

    public static List<Polygon> drawSpeedinessPolygons(@NonNull AMap amap, @NonNull SpeedinessBean speedinessBean) {
        List<List<LatLng>> area = new ArrayList<>();
        if (speedinessBean.getCityDeliveryList() != null) {
            for (SpeedinessBean.CityDelivery cityDeliveryBean : speedinessBean.getCityDeliveryList()) {
                List<LatLng> latLngList = new ArrayList<>();
                for (SpeedinessBean.Location deliveryAreaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(deliveryAreaLocation.getLatitude()), Double.valueOf(deliveryAreaLocation.getLongitude()));
                    latLngList.add(latLng);
                }
                area.add(latLngList);
            }
        }

        List<Polygon> polygons = new ArrayList<>();
        for (int i = 0; i < area.size(); i++) {
            Polygon polygon = addPolygonToMap(amap, area.get(i));
            polygons.add(polygon);
        }
        return polygons;
    }

    /**
     * 绘制单个区域
     */
    public static Polygon drawPolygon(AMap amap, List<LatLng> area) {
        return addPolygonToMap(amap, area);
    }

    /**
     * 添加一个区域到地图
     */
    public static Polygon addPolygonToMap(AMap amap, List<LatLng> area) {
        PolygonOptions polygonOptions = new PolygonOptions();
        // Stroke width 15, with a blue stroke at alpha 50 and a fill at alpha 25. visible(false)
        // adds the polygon to the map without showing it.
        polygonOptions.strokeWidth(15)
                .strokeColor(Color.argb(50, 56, 135, 255))
                .fillColor(Color.argb(25, 26, 135, 255))
                .visible(false);
        for (LatLng latLng : area) {
            polygonOptions.add(latLng);
        }
        // Returns the map's Polygon handle for the newly added shape; containment checks call
        // contains on this handle.
        return amap.addPolygon(polygonOptions);
    }
}
