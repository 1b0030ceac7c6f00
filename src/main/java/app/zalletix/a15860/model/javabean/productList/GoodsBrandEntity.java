/*
 * Represents one row of a brand list that mixes class header rows and brand rows in a single
 * adapter. Header fields and the row type have setters, while brand id, name and logo are
 * read-only.
 */
package app.zalletix.a15860.model.javabean.productList;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 品牌分类列表的一行：分类标题（带“更多”）或一个品牌
 */
public class GoodsBrandEntity implements Serializable, MultiItemEntity {
    private int itemType;
    private boolean more;
    private String brandClassId;
    private String brandClassName;
    private String brandId;
    private String brandName;
    private String brandLogo;

    /**
     * Required by MultiItemEntity; a multi-type adapter uses this value to pick the row layout,
     * and it stays 0 until setItemType is called.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public String getBrandClassId() {
        return brandClassId;
    }

    public void setBrandClassId(String brandClassId) {
        this.brandClassId = brandClassId;
    }

    public String getBrandClassName() {
        return brandClassName;
    }

    public void setBrandClassName(String brandClassName) {
        this.brandClassName = brandClassName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }
}
