/*
 * Serializable base entry holding an id, title, picture URL, text and a price kept as the raw
 * string. price is protected so subclasses can reach the raw value, while getPrice converts it to
 * a number on each call.
 */
package app.zalletix.client.model.javabean;

import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;

/**
 * 条目的公共部分：编号、标题、图片、文字和价格（搜索历史只用编号和文字，商品 GoodsBean 在此之上）
 */
public class BaseBean implements Serializable {
    private String id;
    private String title;
    private String picUrl;
    private String content;
    protected String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getPrice() {
        return NumberUtils.toDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
