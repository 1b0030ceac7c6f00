/*
 * Groups the content lists for the home page: banner entries, local items, new local items and
 * hot-sale items, along with their counts. The counts and the new-product flag are stored as
 * strings and parsed to int by their getters through NumberUtils.toInt. The lists are stored and
 * returned as the same references.
 */
package app.zalletix.client.model.javabean.homepage;

import app.zalletix.client.model.javabean.GoodsBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

public class HomeContentBean {

    /**
     * The banner entries are NewArrivalBean objects, not URL strings, despite the field name.
     */
    private List<NewArrivalBean> bannerUrlList;

    /**
     * localItems is the only list here typed as GoodsBean, which comes from the parent javabean
     * package. The other three lists hold NewArrivalBean.
     */
    private List<GoodsBean> localItems;

    /**
     * 爆款商品 总数量
     */
    private String totalhotSaleProduct;
    /**
     * 爆款商品
     */
    private List<NewArrivalBean> hotSaleProductList;

    private String localItemsTotal;

    private String isNewProduct;

    private List<NewArrivalBean> newLocalItems;


    /**
     * Parsed from the stored text on every call. For example, "15" gives 15. The list itself is
     * never counted, so this total can differ from hotSaleProductList.size().
     */
    public int getTotalhotSaleProduct() {
        return NumberUtils.toInt(this.totalhotSaleProduct);
    }

    public void setTotalhotSaleProduct(String totalhotSaleProduct) {
        this.totalhotSaleProduct = totalhotSaleProduct;
    }

    public List<NewArrivalBean> getHotSaleProductList() {
        return hotSaleProductList;
    }

    public void setHotSaleProductList(List<NewArrivalBean> hotSaleProductList) {
        this.hotSaleProductList = hotSaleProductList;
    }

    /**
     * A separate parsed total for local items. Like the hot-sale total, it is not derived from the
     * list length.
     */
    public int getLocalItemsTotal() {
        return NumberUtils.toInt(this.localItemsTotal);
    }

    public void setLocalItemsTotal(String localItemsTotal) {
        this.localItemsTotal = localItemsTotal;
    }

    /**
     * The flag is read as an int parsed from text, for example "1" gives 1. It is not a boolean.
     */
    public int getIsNewProduct() {
        return NumberUtils.toInt(this.isNewProduct);
    }

    public void setIsNewProduct(String isNewProduct) {
        this.isNewProduct = isNewProduct;
    }

    /**
     * The guarded print never runs because Boolean.FALSE is false. It only makes the class refer
     * to Hack.
     */
    public HomeContentBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<NewArrivalBean> getBannerUrlList() {
        return bannerUrlList;
    }

    public void setBannerUrlList(List<NewArrivalBean> bannerUrlList) {
        this.bannerUrlList = bannerUrlList;
    }

    public List<GoodsBean> getLocalItems() {
        return localItems;
    }

    public void setLocalItems(List<GoodsBean> localItems) {
        this.localItems = localItems;
    }

    public List<NewArrivalBean> getNewLocalItems() {
        return newLocalItems;
    }

    public void setNewLocalItems(List<NewArrivalBean> newLocalItems) {
        this.newLocalItems = newLocalItems;
    }
}
