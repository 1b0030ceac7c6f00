/*
 * Read-only holder for one product review: reviewer name, logo and level, the SKU text, the review
 * text and time, and arrays of picture URLs and replies.
 */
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

    public String getCustomerLogo() {
        return customerLogo;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getSku() {
        return sku;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public String[] getPicUrlList() {
        // Returns the array itself, not a copy, and null if it was never set.
        return picUrlList;
    }

    public ReplyBean[] getReplyList() {
        return replyList;
    }
}
