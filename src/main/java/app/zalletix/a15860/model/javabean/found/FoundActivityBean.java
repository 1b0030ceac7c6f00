package app.zalletix.a15860.model.javabean.found;

import java.io.Serializable;

/**
 * 会员活动
 */
public class FoundActivityBean implements Serializable {
    private String itemWikipediaTitle;
    private String itemWikipediaUrl;
    private String startTime;
    private String endTime;

    public String getItemWikipediaTitle() {
        return itemWikipediaTitle;
    }

    public void setItemWikipediaTitle(String itemWikipediaTitle) {
        this.itemWikipediaTitle = itemWikipediaTitle;
    }

    public String getItemWikipediaUrl() {
        return itemWikipediaUrl;
    }

    public void setItemWikipediaUrl(String itemWikipediaUrl) {
        this.itemWikipediaUrl = itemWikipediaUrl;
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
}
