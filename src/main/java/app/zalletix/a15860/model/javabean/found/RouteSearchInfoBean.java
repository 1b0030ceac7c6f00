/*
 * Bundles the start point, the store position and a travel mode for a route query; it is set once
 * through the constructor and has no setters.
 */
package app.zalletix.a15860.model.javabean.found;

import java.io.Serializable;

/**
 * 到门店的路线查询：起点、门店位置和出行方式（1 公交，2 驾车，其它步行）
 */
public class RouteSearchInfoBean implements Serializable {
    private double currentLatitude;
    private double currentLongitude;
    private double shopLatitude;
    private double shopLongitude;
    private int routeType;

    /**
     * All four coordinates are doubles, so swapping latitude and longitude or start and store
     * still compiles; keep the argument order current latitude, current longitude, shop latitude,
     * shop longitude, route type.
     */
    public RouteSearchInfoBean(double currentLatitude, double currentLongitude, double shopLatitude, double shopLongitude, int routeType) {
        this.currentLatitude = currentLatitude;
        this.currentLongitude = currentLongitude;
        this.shopLatitude = shopLatitude;
        this.shopLongitude = shopLongitude;
        this.routeType = routeType;
    }

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    public double getCurrentLongitude() {
        return currentLongitude;
    }

    public double getShopLatitude() {
        return shopLatitude;
    }

    public double getShopLongitude() {
        return shopLongitude;
    }

    public int getRouteType() {
        return routeType;
    }
}
