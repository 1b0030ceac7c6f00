/*
 * Serializable holder for a list of package entries, each with a package id and name, plus
 * toString output for logging. DiscountPackageTitle is an inner, non-static class, so each entry
 * is tied to an enclosing DiscountPackageTitleBean and can only be created from one. Java
 * serialization of an entry also carries its enclosing bean.
 */
package app.zalletix.client.model.javabean.discountpackage;

import java.io.Serializable;
import java.util.List;

public class DiscountPackageTitleBean implements Serializable {

    private List<DiscountPackageTitle> packageList;

    public List<DiscountPackageTitle> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<DiscountPackageTitle> packageList) {
        this.packageList = packageList;
    }

    @Override
    public String toString() {
        // Delegates to the list's own toString, which calls each entry's toString below; a null
        // list prints as null.
        return "DiscountPackageTitleBean{" +
                "packageList=" + packageList +
                '}';
    }

    public class DiscountPackageTitle implements Serializable{
        private String packageId;
        private String packageName;

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public String toString() {
            return "DiscountPackageTitle{" +
                    "packageId='" + packageId + '\'' +
                    ", packageName='" + packageName + '\'' +
                    '}';
        }
    }
}
