/*
 * Holds four independent string values describing a home layout and a found layout, each as a page
 * type plus a template id. Every getter returns exactly what its setter stored, with no parsing or
 * defaults, so any field never set stays null.
 */
package app.zalletix.client.model.javabean.custompage;

import java.io.Serializable;

public class CustomerLayoutTypeBean implements Serializable{
    private String foundTemplateId;
    private String homePageType;
    private String foundPageType;
    private String homeTemplateId;

    public String getFoundPageType() {
        return foundPageType;
    }

    public void setFoundPageType(String foundPageType) {
        this.foundPageType = foundPageType;
    }

    public String getFoundTemplateId() {
        return foundTemplateId;
    }

    public void setFoundTemplateId(String foundTemplateId) {
        this.foundTemplateId = foundTemplateId;
    }

    public String getHomePageType() {
        return homePageType;
    }

    public void setHomePageType(String homePageType) {
        this.homePageType = homePageType;
    }

    public String getHomeTemplateId() {
        return homeTemplateId;
    }

    public void setHomeTemplateId(String homeTemplateId) {
        this.homeTemplateId = homeTemplateId;
    }

}
