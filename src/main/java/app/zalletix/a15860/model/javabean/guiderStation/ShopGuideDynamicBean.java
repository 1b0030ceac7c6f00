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

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String[] getDynamicPicUrl() {
        return dynamicPicUrl;
    }

    public void setDynamicPicUrl(String[] dynamicPicUrl) {
        this.dynamicPicUrl = dynamicPicUrl;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }
}
