/*
 * Describes one member activity by title, link URL and start and end times.
 */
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

    public String getItemWikipediaUrl() {
        return itemWikipediaUrl;
    }

    /**
     * Times are kept as the received strings; no parsing or ordering check between start and end
     * is done here.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
