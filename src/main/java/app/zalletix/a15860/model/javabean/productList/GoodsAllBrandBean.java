/*
 * Holds one brand with id, name, logo, item count and sort letters, plus a mutable selection flag;
 * most fields have setters, so client code can fill or adjust entries.
 */
package app.zalletix.a15860.model.javabean.productList;

import java.io.Serializable;

/**
 * 一个品牌；sortLetters 是按拼音排序的首字母，checked 是筛选时客户端的选中状态
 */
public class GoodsAllBrandBean implements Serializable {
    private String brandId;
    private String brandName;
    private String brandLogo;
    private String totalItemNum;
    private String sortLetters;
    /**
     * A primitive boolean, so every brand starts unchecked unless set.
     */
    private boolean checked;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getTotalItemNum() {
        return totalItemNum;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Flips checked in place: an unchecked brand becomes checked, and calling again restores
     * unchecked.
     */
    public void toggle() {
        checked = !checked;
    }
}
