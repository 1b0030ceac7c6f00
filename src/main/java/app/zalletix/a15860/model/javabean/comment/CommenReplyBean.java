/*
 * Holds one reply as plain text fields: the dynamic it belongs to, the guider who wrote it, the
 * customer it answers, and its content and time. Every field is a String with only a getter, so
 * instances are filled by deserialization or reflection rather than by code here.
 */
package app.zalletix.a15860.model.javabean.comment;

import java.io.Serializable;

/**
 * 导购对顾客评论的回复
 */
public class CommenReplyBean implements Serializable {
    private String dynamicId;
    private String dynamicTitle;
    private String picUrl;
    private String guiderName;
    private String guiderLogo;
    private String customerName;
    private String replyContent;
    private String replyTime;

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
