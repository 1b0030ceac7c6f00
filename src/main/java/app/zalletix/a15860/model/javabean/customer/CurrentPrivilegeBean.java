/*
 * Describes one privilege of the current membership level by title, summary, discount text and an
 * array of detail lines.
 */
package app.zalletix.a15860.model.javabean.customer;

import java.io.Serializable;

/**
 * 当前会员等级的一项特权
 */
public class CurrentPrivilegeBean implements Serializable {
    private String title;
    private String summary;
    private String discount;
    private String[] privilegeDetailList;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Returns the stored array itself, not a copy, so edits by the caller change this bean.
     */
    public String[] getPrivilegeDetailList() {
        return privilegeDetailList;
    }
}
