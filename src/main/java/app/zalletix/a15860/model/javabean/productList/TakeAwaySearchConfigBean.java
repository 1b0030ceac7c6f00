/*
 * Collects the parameters of a quick-delivery goods search: customer, store, keyword and paging.
 * Every field has a getter and setter, so one instance can be reused and updated between page
 * requests.
 */
package app.zalletix.a15860.model.javabean.productList;

import java.io.Serializable;

/**
 * 快送商品搜索的条件
 */
public class TakeAwaySearchConfigBean implements Serializable {
    private String customerId;
    private String storeId;
    private String keyword;
    /**
     * Paging values are ints that stay 0 until set; no check keeps them positive.
     */
    private int pageIndex;
    private int pageSize;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
