/*
 * Holds one module whose entries are InfoItemBean objects, with the module's identity, layout,
 * title and show-more settings kept as raw strings. Only itemTotal is converted: its getter parses
 * it to int on each read, and every other getter returns the stored text unchanged. The entry list
 * is a public field and also has a getter and setter, so it can be replaced by either path.
 */
package app.zalletix.client.model.javabean.customizedView;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class InfoBean implements Serializable {

    private String modularId;//主键
    private String modularType;//模块类型
    private String modularStyle;//样式类型
    private String modularHeight;//模块高度
    private String modularScale;// 高/宽 比例
    private String recordId;
    private String modularWidth;//模块宽度
    /**
     * isShowMore stays a String here, while PromotionpBean exposes the same flag as an int.
     */
    private String isShowMore;//是否显示更多
    private String itemTotal;//显示条目
    private String modularTitle;//标题
    private String modularIcon;//标题图标

    /**
     * Because the field is public, code can assign it directly and bypass setModularDataList; both
     * paths store the same reference.
     */
    public List<InfoItemBean> modularDataList;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs.
     */
    public InfoBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<InfoItemBean> getModularDataList() {
        return modularDataList;
    }

    /**
     * Parses the text on every call, while the setter stores the raw text, so the getter and
     * setter have different types.
     */
    public int getItemTotal() {
        return NumberUtils.toInt( itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    public void setModularDataList(List<InfoItemBean> modularDataList) {
        this.modularDataList = modularDataList;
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

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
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

    /**
     * Prints every field except itemTotal. The list is appended through List.toString, which calls
     * toString on each InfoItemBean.
     */
    @Override
    public String toString() {
        return "InfoBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", recordId='" + recordId + '\'' +
                ", modularWidth='" + modularWidth + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                ", modularDataList=" + modularDataList +
                '}';
    }
}
