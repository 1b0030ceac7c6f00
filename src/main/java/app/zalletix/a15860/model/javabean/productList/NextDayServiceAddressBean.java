/*
 * Models the areas served by next-day delivery as a two-level tree: a list of cities, each naming
 * its province, and under each city a list of districts. Every level has getters only.
 */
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

    /**
     * One city with its province code and name, its own code and name, and its deliverable
     * districts; static, so it needs no outer instance.
     */
    public static class CityAddress implements Serializable {
        private String provinceCode;
        private String provinceName;
        private String cityCode;
        private String cityName;
        private List<RegionDate> regionList;

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public List<RegionDate> getRegionList() {
            return regionList;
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

            public String getRegionName() {
                return regionName;
            }
        }
    }
}
