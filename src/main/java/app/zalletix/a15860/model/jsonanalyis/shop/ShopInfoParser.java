/*
 * Reads a shop page response into counts, shop header fields and lists of goods, articles and
 * sub-branch stores, all during construction. Callers read the results only through the getters.
 * Any field not reached because of an exception keeps its initial value: strings stay empty,
 * counts stay 0 and lists stay empty.
 */
package app.zalletix.a15860.model.jsonanalyis.shop;

import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.client.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShopInfoParser {
    /**
     * These defaults are the values callers see when the response lacks a key or parsing stops
     * early.
     */
    private int localItemCount = 0;
    private int itemWikipediaCount = 0;
    private int storeTotal = 0;
    private int defaultCount = 0;
    private String tmallShopName = "";
    private String tmallShopSignature = "";
    private String tmallShopLogo = "";
    private String tmallShopBgImage = "";
    private String tmallShopLogoLink = "";
    private List<GoodsBean> goodsList = new ArrayList<GoodsBean>();
    private List<ArticleInfoBean> articleList = new ArrayList<>();
    private List<SubbranchInfoBean> subbranchList = new ArrayList<>();

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public List<ArticleInfoBean> getArticleList() {
        return articleList;
    }

    public List<SubbranchInfoBean> getSubbranchList() {
        return subbranchList;
    }

    public int getLocalItemCount() {
        return localItemCount;
    }

    public int getItemWikipediaCount() {
        return itemWikipediaCount;
    }

    public int getStoreTotal() {
        return storeTotal;
    }

    public int getDefaultCount() {
        return defaultCount;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public String getTmallShopSignature() {
        return tmallShopSignature;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public String getTmallShopBgImage() {
        return tmallShopBgImage;
    }

    public String getTmallShopLogoLink() {
        return tmallShopLogoLink;
    }

    public ShopInfoParser(ApiResponse response) {
        // Assignments run in order. A failure at one key keeps every value read before it and
        // leaves the later ones at their defaults.
        try {
            this.tmallShopName = response.getString("tmallShopName");
            this.tmallShopSignature = response.getString("tmallShopSignature");
            this.tmallShopLogo = response.getString("tmallShopLogo");
            // The response key is spelled "tmallShopBgimage", with a lower-case i, unlike the
            // field name.
            this.tmallShopBgImage = response.getString("tmallShopBgimage");
            this.localItemCount = response.getInt("localItemCount");
            this.itemWikipediaCount = response.getInt("itemWikipediaCount");
            this.storeTotal = response.getInt("storeTotal");
            // Never taken from the response; it is always 0.
            this.defaultCount = 0;
            this.tmallShopLogoLink = response.getString("tmallShopLogoLink");
            this.goodsList = new JsonHelper<GoodsBean>().parseList(response.getString("localItemList"), GoodsBean.class);
            this.articleList = new JsonHelper<ArticleInfoBean>().parseList(response.getString("localItemList"), ArticleInfoBean.class);
            // The store list is replaced only when "store" is non-empty text holding a non-empty
            // JSON array. Otherwise the field's initial empty list stays.
            if (!StringUtils2.isEmpty(response.getString("store"))) {
                JSONArray jsonArray = new JSONArray(response.getString("store"));
                if (jsonArray != null && jsonArray.length() > 0) {
                    this.subbranchList = new JsonHelper<SubbranchInfoBean>().parseList(jsonArray.toString(), SubbranchInfoBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
