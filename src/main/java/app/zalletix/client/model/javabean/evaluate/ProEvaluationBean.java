package app.zalletix.client.model.javabean.evaluate;

import app.zalletix.client.model.javabean.ReplyBean;
import java.io.Serializable;

/**
 * 商品的一条评价
 */
public class ProEvaluationBean implements Serializable {
    private String customerName;
    private String customerLogo;
    private String vipLevel;
    private String sku;
    private String evaluationContent;
    private String evaluationTime;
    private String[] picUrlList;
    private ReplyBean[] replyList;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public String[] getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String[] picUrlList) {
        this.picUrlList = picUrlList;
    }

    public ReplyBean[] getReplyList() {
        return replyList;
    }

    public void setReplyList(ReplyBean[] replyList) {
        this.replyList = replyList;
    }
}
