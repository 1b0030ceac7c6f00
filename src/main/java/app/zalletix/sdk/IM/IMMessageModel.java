/*
 * Mutable holder for the fields of one custom chat message; which fields matter depends on type.
 * Every field has a getter and a setter with no checks. The string fields start as empty strings,
 * so an unset field reads as "" rather than null.
 */
package app.zalletix.sdk.IM;

/**
 * 自定义聊天消息的内容（优惠券、文章、商品、文字、图片、联系客服），
 * type 取 IMChatOperationCustomHelper.MODEL_TYPE_*，由 IMMessageConverter 与消息正文互转
 */
public class IMMessageModel {
    private int type;
    /**
     * The int fields default to 0 until set.
     */
    private int id;
    private String title = "";
    private String picUrl = "";
    private String price = "";
    private String couponValue = "";
    private String remark = "";
    private String recordId = "";
    private String url = "";
    private int itemType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * For logging; includes type, id, title, picUrl, price and url only.
     */
    @Override
    public String toString() {
        return "IMMessageModel{type=" + type + ", id=" + id + ", title=" + title + ", picUrl=" + picUrl
                + ", price=" + price + ", url=" + url + "}";
    }
}
