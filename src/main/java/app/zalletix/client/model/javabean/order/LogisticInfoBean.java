/*
 * Groups one shipment's tracking data: courier name and number, the list of tracking steps and the
 * goods in the package. The two nested static classes describe a step and a packed item; both are
 * Serializable, so the whole bean can be serialized together with its lists.
 */
package app.zalletix.client.model.javabean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 物流详情：快递公司、单号、轨迹和包裹里的商品
 */
public class LogisticInfoBean implements Serializable {
    private String expressCompany;
    private String expressNo;
    private List<LogisticList> expressList;
    private List<GoodsList> itemList;

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    /**
     * Both list getters hand back the held lists themselves, and the steps come in whatever order
     * the list was filled.
     */
    public List<LogisticList> getExpressList() {
        return expressList;
    }

    public List<GoodsList> getItemList() {
        return itemList;
    }

    /**
     * 一条物流轨迹
     */
    public static class LogisticList implements Serializable {
        private String expressInfo;
        private String expressTime;

        public String getExpressInfo() {
            return expressInfo;
        }

        public String getExpressTime() {
            return expressTime;
        }
    }

    /**
     * 包裹里的一件商品
     */
    public static class GoodsList implements Serializable {
        private String title;
        private String picPath;
        private String productSKU;
        private String num;

        public String getTitle() {
            return title;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getProductSKU() {
            return productSKU;
        }

        public String getNum() {
            return num;
        }
    }
}
