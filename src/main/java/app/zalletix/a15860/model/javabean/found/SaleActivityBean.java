/*
 * Serializable record of one sale activity entry: title, summary, URL, type strings, timestamps
 * and a shop id. The times and created value stay strings; the entry id, entry type and shop id
 * are kept as strings but returned as int through NumberUtils.toInt on every read, so setter and
 * getter types differ for those three.
 */
package app.zalletix.a15860.model.javabean.found;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class SaleActivityBean implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable across changes to the class as long as this
	 * value is kept; changing it makes data serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 8681448343665446819L;

    private String startTime;
    private String summary;
    private String itemWikipediaUrl;
    private String created;
    private String itemWikipediaId;
    private String endTime;
    private String itemWikipediaTitle;
    private String itemWikipediaType;
    private String type;
    private String tmallShopId;

    public SaleActivityBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getItemWikipediaUrl() {
        return itemWikipediaUrl;
    }

    public void setItemWikipediaUrl(String itemWikipediaUrl) {
        this.itemWikipediaUrl = itemWikipediaUrl;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getItemWikipediaId() {
        return NumberUtils.toInt(itemWikipediaId);
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getItemWikipediaTitle() {
        return itemWikipediaTitle;
    }

    public void setItemWikipediaTitle(String itemWikipediaTitle) {
        this.itemWikipediaTitle = itemWikipediaTitle;
    }

    /**
     * Parsed on each call; the raw string is not exposed by any getter, so the original text of
     * these three fields cannot be read back.
     */
    public int getItemWikipediaType() {
        return NumberUtils.toInt(itemWikipediaType);
    }

    public void setItemWikipediaType(String itemWikipediaType) {
        this.itemWikipediaType = itemWikipediaType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

	public int getTmallShopId() {
		return NumberUtils.toInt(tmallShopId);
	}

	public void setTmallShopId(String tmallShopId) {
		this.tmallShopId = tmallShopId;
	}

	/**
	 * Static accessor returning the constant above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
    
}
