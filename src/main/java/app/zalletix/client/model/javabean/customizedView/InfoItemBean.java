/*
 * Mutable holder for one news item in an info module: ids, title, summary, picture and its aspect
 * ratio, type, creation, start and end times and status, plus the goods it recommends. Every
 * scalar is kept as a string, so callers convert the aspect ratio, times and status themselves.
 * The nested goods type keeps only a picture URL.
 */
package app.zalletix.client.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯模块里的一条资讯
 */
public class InfoItemBean implements Serializable {
    private String itemWikipediaId;
    private String itemWikipediaType;
    private String title;
    private String summary;
    private String picUrl;
    /**
     * Aspect ratio as text; nothing here parses or checks it.
     */
    private String picAspectRatio;
    private String type;
    private String created;
    private String startTime;
    private String endTime;
    /**
     * Status stays text here, while ArticleInfoBean parses its own activeStatus to an int.
     */
    private String activeStatus;
    private List<InfoGoodsBean> itemList;

    public String getItemWikipediaId() {
        return itemWikipediaId;
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public String getItemWikipediaType() {
        return itemWikipediaType;
    }

    public void setItemWikipediaType(String itemWikipediaType) {
        this.itemWikipediaType = itemWikipediaType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicAspectRatio() {
        return picAspectRatio;
    }

    public void setPicAspectRatio(String picAspectRatio) {
        this.picAspectRatio = picAspectRatio;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public List<InfoGoodsBean> getItemList() {
        // Returns the list itself, so changes made through it alter this item; it stays null until
        // set.
        return itemList;
    }

    public void setItemList(List<InfoGoodsBean> itemList) {
        // Stores the caller's list without copying it.
        this.itemList = itemList;
    }

    /**
     * 资讯里推荐的一件商品
     */
    public static class InfoGoodsBean implements Serializable {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
