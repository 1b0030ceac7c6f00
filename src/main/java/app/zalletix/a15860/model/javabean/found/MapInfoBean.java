/*
 * Carries the state of a map or address selection: region and city codes, chosen and located
 * addresses, two coordinate pairs, and delivery areas. The delivery areas enter through two
 * setLatLngs overloads that turn each city's location list into an APointLatLng outline of LatLng
 * points, stored in aPointLatLngs and read through getaPointLatLngs. The overloads differ: one
 * always rebuilds the list from a SpeedinessBean, the other keeps a DeliveryTypeBean and builds
 * only when no list exists yet, so the order of calls decides which source the points come from.
 */
package app.zalletix.a15860.model.javabean.found;

import app.zalletix.a15860.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapInfoBean implements Serializable{

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<APointLatLng> getaPointLatLngs() {
        return aPointLatLngs;
    }

    public void setaPointLatLngs(List<APointLatLng> aPointLatLngs) {
        this.aPointLatLngs = aPointLatLngs;
    }

    /**
     * Returns only what the DeliveryTypeBean overload stored; the SpeedinessBean overload leaves
     * this field untouched.
     */
    public DeliveryTypeBean getLatLngs() {
        return latLngs;
    }

    /**
     * Replaces aPointLatLngs on every call, and if the argument has no city list the result is an
     * empty list. The argument must be non-null, and each city's location list must be non-null,
     * since both are dereferenced. Example: two cities with 4 and 3 locations give two points
     * holding 4 and 3 LatLng entries, in input order.
     */
    public void setLatLngs(SpeedinessBean latLngs) {
        this.aPointLatLngs = new ArrayList<>();
        if (latLngs.getCityDeliveryList() != null){
            for (SpeedinessBean.CityDelivery cityDelivery:latLngs.getCityDeliveryList()) {
                APointLatLng point = new APointLatLng();
                List<LatLng> latLngList = new ArrayList<>();
                for (SpeedinessBean.Location location:cityDelivery.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng();
                    latLng.setLat(Double.valueOf(location.getLatitude()));
                    latLng.setLng(Double.valueOf(location.getLongitude()));
                    latLngList.add(latLng);
                }
                point.setLatLngs(latLngList);
                aPointLatLngs.add(point);
            }
        }
    }

    /**
     * Stores the bean first, then derives outlines only while aPointLatLngs is still null; after
     * an earlier call of either overload the existing list is kept and this bean's areas are not
     * converted. A null argument sets latLngs to null, and either that or a null city list builds
     * no points.
     */
    public void setLatLngs(DeliveryTypeBean latLngs) {
        this.latLngs = latLngs;
        if (latLngs != null && latLngs.getCityDeliveryList() != null && aPointLatLngs == null){
            aPointLatLngs = new ArrayList<>();
            for (DeliveryTypeBean.CityDeliveryBean cityDelivery:latLngs.getCityDeliveryList()) {
                APointLatLng point = new APointLatLng();
                List<LatLng> latLngList = new ArrayList<>();
                for (DeliveryTypeBean.CityDeliveryBean.DeliveryAreaLocation location:cityDelivery.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng();
                    latLng.setLat(Double.valueOf(location.getLatitude()));
                    latLng.setLng(Double.valueOf(location.getLongitude()));
                    latLngList.add(latLng);
                }
                point.setLatLngs(latLngList);
                aPointLatLngs.add(point);
            }
        }
    }

    private DeliveryTypeBean latLngs;

    /**
     * Non-static inner class, so each instance holds a reference to the MapInfoBean that created
     * it, and serializing a point also serializes that owner. One instance is one delivery area's
     * outline as an ordered list of points.
     */
    public class APointLatLng  implements Serializable{

        public APointLatLng() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public List<LatLng> getLatLngs() {
            return latLngs;
        }

        public void setLatLngs(List<LatLng> latLngs) {
            this.latLngs = latLngs;
        }

        private List<LatLng> latLngs;
    }

    /**
     * Also an inner class tied to its owning MapInfoBean; a single latitude and longitude pair,
     * both 0.0 until set.
     */
    public class LatLng implements  Serializable{
        private double lat;
        private double lng;

        public LatLng() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    private List<APointLatLng> aPointLatLngs;
    private String regionCode;
    private String provinceCode;
    private String cityCode;
    private String province;

    public String getSelectedRegionName() {
        return selectedRegionName;
    }

    public void setSelectedRegionName(String selectedRegionName) {
        this.selectedRegionName = selectedRegionName;
    }

    private String selectedRegionName;

    /**
     * editingLatitude and editingLongitude are a second coordinate pair kept apart from latitude
     * and longitude; no method here copies one pair into the other.
     */
    public double getEditingLatitude() {
        return editingLatitude;
    }

    public void setEditingLatitude(double editingLatitude) {
        this.editingLatitude = editingLatitude;
    }

    public double getEditingLongitude() {
        return editingLongitude;
    }

    public void setEditingLongitude(double editingLongitude) {
        this.editingLongitude = editingLongitude;
    }

    private double editingLatitude;
    private double editingLongitude;

    public String getCurrentCity() {
        return currentCity;
    }

    /**
     * Overloaded with setCurrentCity(boolean) below: this one sets the city name, while the
     * boolean one sets the isCurrentCity flag.
     */
    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public String getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    private String currentCity;
    private String selectedCity;
    private String selectedAddress;
    private String locationAddress;

    public String getLocationDetailAddress() {
        return locationDetailAddress;
    }

    public void setLocationDetailAddress(String locationDetailAddress) {
        this.locationDetailAddress = locationDetailAddress;
    }

    private String locationDetailAddress;
    private double latitude;
    private double longitude;
    private boolean isCurrentCity;


    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    public void setCurrentCity(boolean currentCity) {
        isCurrentCity = currentCity;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    /**
     * Lists the address and coordinate fields only; the region, province and city codes, the
     * province name and both delivery-area fields are left out.
     */
    @Override
    public String toString() {
        return "MapInfoBean{" +
                "currentCity='" + currentCity + '\'' +
                ", selectedCity='" + selectedCity + '\'' +
                ", selectedRegionName='" + selectedRegionName + '\'' +
                ", selectedAddress='" + selectedAddress + '\'' +
                ", locationAddress='" + locationAddress + '\'' +
                ", locationDetailAddress='" + locationDetailAddress + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", editingLatitude=" + editingLatitude +
                ", editingLongitude=" + editingLongitude +
                ", isCurrentCity=" + isCurrentCity +
                '}';
    }

    public MapInfoBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
