/*
 * Holds one image's address, a halfUrl address and the image's size. Height and width are stored
 * as text and parsed to double on each read, so a caller can divide them; for example, width "300"
 * and height "150" give 2.0.
 */
package app.zalletix.a15860.model.javabean.guiderStation;

import com.sylarix.androidframe.common.number.NumberUtils;

public class ShopGuideImageBean {

    private String url; // 图片地址
    private String height; // 图片高度
    private String width; // 图片宽度
    private String halfUrl;

    public String getHalfUrl() {
        return halfUrl;
    }

    public void setHalfUrl(String halfUrl) {
        this.halfUrl = halfUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getHeight() {
        return NumberUtils.toDouble(height);
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public double getWidth() {
        return NumberUtils.toDouble(width);
    }

    public void setWidth(String width) {
        this.width = width;
    }

}
