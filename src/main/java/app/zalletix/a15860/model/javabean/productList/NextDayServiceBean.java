/*
 * Holds the next-day delivery area page: a total count, a list of goods, a service alias and two
 * sets of province, city and district names. The alias and both name sets have setters, so client
 * code can overwrite them on an existing instance, while the count and goods list are read-only.
 */
package app.zalletix.a15860.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

/**
 * 次日达专区：商品和配送区域
 */
public class NextDayServiceBean implements Serializable {
    /**
     * The total is an int, unlike the String totals in AccountDetailBean and NewSubbranchInfoBean,
     * so it needs no conversion.
     */
    private int total;
    private List<TakeAwayGoodsBean> itemList;
    private String nextDayServiceAlias;
    private String nextDayProvinceName;
    private String nextDayCityName;
    private String nextDayRegionName;
    /**
     * The nextDayCustomer names form a second triple kept apart from the nextDay names above;
     * setting one triple leaves the other unchanged.
     */
    private String nextDayCustomerProvinceName;
    private String nextDayCustomerCityName;
    private String nextDayCustomerRegionName;

    public int getTotal() {
        return total;
    }

    public List<TakeAwayGoodsBean> getItemList() {
        return itemList;
    }

    public String getNextDayServiceAlias() {
        return nextDayServiceAlias;
    }

    public void setNextDayServiceAlias(String nextDayServiceAlias) {
        this.nextDayServiceAlias = nextDayServiceAlias;
    }

    public String getNextDayProvinceName() {
        return nextDayProvinceName;
    }

    public void setNextDayProvinceName(String nextDayProvinceName) {
        this.nextDayProvinceName = nextDayProvinceName;
    }

    public String getNextDayCityName() {
        return nextDayCityName;
    }

    public void setNextDayCityName(String nextDayCityName) {
        this.nextDayCityName = nextDayCityName;
    }

    public String getNextDayRegionName() {
        return nextDayRegionName;
    }

    public void setNextDayRegionName(String nextDayRegionName) {
        this.nextDayRegionName = nextDayRegionName;
    }

    public String getNextDayCustomerProvinceName() {
        return nextDayCustomerProvinceName;
    }

    public void setNextDayCustomerProvinceName(String nextDayCustomerProvinceName) {
        this.nextDayCustomerProvinceName = nextDayCustomerProvinceName;
    }

    public String getNextDayCustomerCityName() {
        return nextDayCustomerCityName;
    }

    public void setNextDayCustomerCityName(String nextDayCustomerCityName) {
        this.nextDayCustomerCityName = nextDayCustomerCityName;
    }

    public String getNextDayCustomerRegionName() {
        return nextDayCustomerRegionName;
    }

    public void setNextDayCustomerRegionName(String nextDayCustomerRegionName) {
        this.nextDayCustomerRegionName = nextDayCustomerRegionName;
    }
}
