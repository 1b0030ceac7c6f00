package app.zalletix.a15860.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

/**
 * 次日达可配送的城市和区县
 */
public class NextDayServiceAddressBean implements Serializable {
    private List<CityAddress> cityList;

    public List<CityAddress> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityAddress> cityList) {
        this.cityList = cityList;
    }

    public static class CityAddress implements Serializable {
        private String provinceCode;
        private String provinceName;
        private String cityCode;
        private String cityName;
        private List<RegionDate> regionList;

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public List<RegionDate> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<RegionDate> regionList) {
            this.regionList = regionList;
        }

        /**
         * 一个可配送的区县
         */
        public static class RegionDate implements Serializable {
            private String regionCode;
            private String regionName;

            public String getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }
        }
    }
}
