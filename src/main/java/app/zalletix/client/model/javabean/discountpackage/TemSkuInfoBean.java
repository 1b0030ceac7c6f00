/*
 * Immutable pair of a picture URL and a price string, set once by the constructor and only read
 * afterwards.
 */
package app.zalletix.client.model.javabean.discountpackage;

import java.io.Serializable;

/**
 * 套餐商品选中的 SKU 的图片和价格
 */
public class TemSkuInfoBean implements Serializable {
    private String pic;
    private String price;

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public TemSkuInfoBean(String pic, String price) {
        this.pic = pic;
        this.price = price;
    }
}
