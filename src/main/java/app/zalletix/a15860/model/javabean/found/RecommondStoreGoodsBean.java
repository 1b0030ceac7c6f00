/*
 * Serializable pair of a local item id and its picture URL, used as the element type of
 * RecommendStoreBean's item array; both values stay strings with no parsing.
 */
package app.zalletix.a15860.model.javabean.found;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class RecommondStoreGoodsBean implements Serializable {
    private String localItemId;
    private String picUrl;

    public RecommondStoreGoodsBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
