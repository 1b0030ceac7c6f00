/*
 * Groups the data for choosing goods to return: tip text, package flags, two item-info strings and
 * a list of MultiPackageBean packages. Every field is plain storage with no conversion on either
 * side. isMultiPackage and multiPackage therefore come back as the exact strings set, unlike the
 * numeric getters elsewhere in this package.
 */
package app.zalletix.client.model.javabean.order;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

public class RefundGoodsSelectionBean implements Serializable {

    private String multiPackageTips;
    private String isMultiPackage;
    private String multiPackage;
    /**
     * infoJsonItemInfo and submitJsonItemInfo are separate strings with separate accessors, and
     * setting one never changes the other.
     */
    private String infoJsonItemInfo;
    private String submitJsonItemInfo;
    private List<MultiPackageBean> returnGoodsPackageList;

    public RefundGoodsSelectionBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getMultiPackageTips() {
        return multiPackageTips;
    }

    public String getInfoJsonItemInfo() {
        return infoJsonItemInfo;
    }

    public void setInfoJsonItemInfo(String infoJsonItemInfo) {
        this.infoJsonItemInfo = infoJsonItemInfo;
    }

    public String getSubmitJsonItemInfo() {
        return submitJsonItemInfo;
    }

    public void setSubmitJsonItemInfo(String submitJsonItemInfo) {
        this.submitJsonItemInfo = submitJsonItemInfo;
    }

    public void setMultiPackageTips(String multiPackageTips) {
        this.multiPackageTips = multiPackageTips;
    }

    public String getMultiPackage() {
        return multiPackage;
    }

    public void setMultiPackage(String multiPackage) {
        this.multiPackage = multiPackage;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<MultiPackageBean> getReturnGoodsPackageList() {
        return returnGoodsPackageList;
    }

    public void setReturnGoodsPackageList(List<MultiPackageBean> returnGoodsPackageList) {
        this.returnGoodsPackageList = returnGoodsPackageList;
    }

    public String getIsMultiPackage() {
        return isMultiPackage;
    }

    public void setIsMultiPackage(String isMultiPackage) {
        this.isMultiPackage = isMultiPackage;
    }
}
