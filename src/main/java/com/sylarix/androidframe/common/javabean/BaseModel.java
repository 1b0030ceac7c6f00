/*
 * Serializable bean for one clickable item; apart from getLinkId, which parses linkId through
 * NumberUtils, it has only plain getters and setters. Because it is Serializable, adding, removing
 * or retyping fields changes its serialized form. type decides how the link fields are read, and
 * content doubles as the search keyword for keyword-search items.
 */
package com.sylarix.androidframe.common.javabean;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * 首页横幅、快捷入口、广告等可点击的一项：图片、标题和跳转（类型 type、链接 linkId / linkValue / url）。
 * content 为附带的文字，关键词搜索类型时即搜索的关键词。
 */
public class BaseModel implements Serializable {
    private int id;
    private int type;
    private String title;
    private String picUrl;
    private String url;
    /**
     * Kept as text so that non-numeric ids survive; getLinkId and getLinkIdString give the parsed
     * and the raw value.
     */
    private String linkId;
    private String linkValue;
    private String content;
    private double price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 数字形式的链接id，不是数字时为0
     */
    public int getLinkId() {
        return NumberUtils.toInt(linkId);
    }

    /**
     * Raw value, which may be null or non-numeric, for callers that need the exact text.
     */
    public String getLinkIdString() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
