package app.zalletix.client.model.javabean.customizedView;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * 自定义模板bean
 */

public class CustomPageBean implements Serializable {
    /**
     * The field name is spelled modularTtitle, and so are its getter and setter. Any mapping by
     * field name must use this spelling, not modularTitle.
     */
    private String modularTtitle;//标题
    private String modularIcon;//标题图标
    private String isShowMore;//是否显示更多

    private String modularId;//主键
    private String modularType;//模块类型
    private String modularStyle;//样式类型
    private String modularHeight;//模块高度
    private String modularScale;// 高/宽 比例
    private String recordId;
    private String modularWidth;//模块宽度

    /**
     * Boolean.FALSE unboxes to false, so the print never runs. The branch only references Hack.
     */
    public CustomPageBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getModularTtitle() {
        return modularTtitle;
    }

    public void setModularTtitle(String modularTtitle) {
        this.modularTtitle = modularTtitle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    /**
     * Lists every field as a quoted string. A null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "CustomPageBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", recordId='" + recordId + '\'' +
                ", modularWidth='" + modularWidth + '\'' +
                ", modularTtitle='" + modularTtitle + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                '}';
    }
}
