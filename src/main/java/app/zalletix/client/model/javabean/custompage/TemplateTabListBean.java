/*
 * Serializable container for a whole custom page: title, business logo, share title, subtitle and
 * icon, the selected template id and the list of tabs as TabListBean entries. Only the selected
 * template id is converted on read; the other getters hand back the stored values. The tab list is
 * returned as the same object the bean holds, so changes made through it change this bean.
 */
package app.zalletix.client.model.javabean.custompage;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

/***
 * 所有tab的实体
 */
public class TemplateTabListBean implements Serializable {

    private String shareIconUrl;
    private String title;
    /**
     * Stored as the raw string but exposed as an int by its getter, so the setter and getter types
     * differ.
     */
    private String selectedTemplateId;
    private String businessLogo;
    private String shareTitle;
    private String shareSubTitle;
    /**
     * Stays null until set; the getter does not substitute an empty list.
     */
    private List<TabListBean> templateTabList;

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Parses the stored string with NumberUtils.toInt on every call rather than caching the
     * result.
     */
    public int getSelectedTemplateId() {
        return NumberUtils.toInt(selectedTemplateId);
    }

    public void setSelectedTemplateId(String selectedTemplateId) {
        this.selectedTemplateId = selectedTemplateId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public List<TabListBean> getTemplateTabList() {
        return templateTabList;
    }

    public void setTemplateTabList(List<TabListBean> templateTabList) {
        this.templateTabList = templateTabList;
    }



}
