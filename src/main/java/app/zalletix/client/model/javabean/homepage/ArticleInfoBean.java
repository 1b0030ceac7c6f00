/*
 * Mutable holder for a store article or guide activity, with every field kept as a string. Only
 * getActiveStatus converts, parsing the stored text to an int with NumberUtils on each call, while
 * setActiveStatus takes the raw text. itemWikipediaId has a getter but no setter, so nothing here
 * sets it.
 */
package app.zalletix.client.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;

/**
 * 门店资讯/导购活动文章；导购活动（type 为 guiderActivity）才带门店、起止日期和活动状态
 */
public class ArticleInfoBean implements Serializable {
    private String articleId;
    private String itemWikipediaId;
    private String title;
    private String picUrl;
    private String summary;
    private String created;
    private String type;
    /**
     * Store names held as one string, not a list; nothing here splits it.
     */
    private String storeNameList;
    private String startTime;
    private String endTime;
    private String activeStatus;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getItemWikipediaId() {
        return itemWikipediaId;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStoreNameList() {
        return storeNameList;
    }

    public void setStoreNameList(String storeNameList) {
        this.storeNameList = storeNameList;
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

    public int getActiveStatus() {
        // Parsed on each call; the stored field stays a string, so serialization writes the text,
        // not the int.
        return NumberUtils.toInt(activeStatus);
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }
}
