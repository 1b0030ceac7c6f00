/*
 * Holds one page of custom-page data as a serializable bean: the module list with a total count, a
 * delivery type id and a cart-visibility flag. It also holds a title, a share subtitle and a
 * distance. Only the first four fields have getters. The last three can be set but not read back
 * through this class.
 */
package app.zalletix.client.view.homepage.customadapter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页（自定义页）一页的数据：模块列表、总数和页面设置
 */
public class PageDataBean implements Serializable {
    /**
     * A raw list of modules; each BaseDataBean carries its own type, style and payload.
     */
    private List<BaseDataBean> data;
    /**
     * Total count reported with the page, kept apart from the size of data.
     */
    private int total;
    private String deliveryTypeId;
    /**
     * Stored as an int flag; its values are not checked here.
     */
    private int isShowShoppingCart;
    private String title;
    private String shareSubTitle;
    private String distance;

    public List<BaseDataBean> getData() {
        return data;
    }

    public void setData(List<BaseDataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public void setDeliveryTypeId(String deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(int isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
