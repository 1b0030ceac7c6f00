/*
 * Describes one item of an upgrade gift pack: a numeric type code, title, summary and picture URL.
 */
package app.zalletix.a15860.model.javabean.customer;

import java.io.Serializable;

/**
 * 升级礼包里的一项；type 0 是积分，1 是礼券
 */
public class GiftBean implements Serializable {
    /**
     * An omitted value stays at Java's default 0, which cannot be told apart from type 0.
     */
    private int type;
    private String title;
    private String summary;
    private String picUrl;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
