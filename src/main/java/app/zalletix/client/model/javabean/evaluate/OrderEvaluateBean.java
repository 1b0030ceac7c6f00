/*
 * Serializable record of a bought item waiting for a review: picture url, title, local item id,
 * order item id, score and its tip text, review text, store id and sku. All values are stored as
 * strings, and only the store id is parsed, into an int on each read. toString prints most fields
 * for logging but leaves out storeId and sku.
 */
package app.zalletix.client.model.javabean.evaluate;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * 已买到的商品（待评价）
 */
public class OrderEvaluateBean implements Serializable {

    private String picPath; // 图片url
    private String title;
    private String localItemId;
    private String itemOrderId;
    /**
     * Score kept as text; nothing here checks its range or format.
     */
    private String pointNum;
    private String pointNumTips; // 评分分数说明
    private String evaluationContent; // 普通评价内容
    private String storeId;
    private String sku;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }


    /**
     * The setter takes a String but this getter returns an int, parsed with NumberUtils.toInt on
     * every call.
     */
    public int getStoreId() {
        return NumberUtils.toInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    @Override
    public String toString() {
        // storeId and sku are not included, so logged output will not show them.
        return "OrderEvaluateBean{" +
                "picPath='" + picPath + '\'' +
                ", title='" + title + '\'' +
                ", localItemId='" + localItemId + '\'' +
                ", itemOrderId='" + itemOrderId + '\'' +
                ", pointNum='" + pointNum + '\'' +
                ", pointNumTips='" + pointNumTips + '\'' +
                ", evaluationContent='" + evaluationContent + '\'' +
                '}';
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public void setItemOrderId(String itemOrderId) {
        this.itemOrderId = itemOrderId;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getPointNumTips() {
        return pointNumTips;
    }

    public void setPointNumTips(String pointNumTips) {
        this.pointNumTips = pointNumTips;
    }

}
