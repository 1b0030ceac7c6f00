/*
 * Describes one guider dynamic by id, title, a single cover picture URL, an array of further
 * picture URLs and a like count.
 */
package app.zalletix.a15860.model.javabean.guiderStation;

import java.io.Serializable;

/**
 * 导购的一条动态（收藏、推荐）
 */
public class ShopGuideDynamicBean implements Serializable {
    private String dynamicId;
    private String dynamicTitle;
    private String picUrl;
    private String[] dynamicPicUrl;
    private String likeNum;

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String[] getDynamicPicUrl() {
        return dynamicPicUrl;
    }

    /**
     * The like count is a String, so numeric use needs conversion.
     */
    public String getLikeNum() {
        return likeNum;
    }
}
