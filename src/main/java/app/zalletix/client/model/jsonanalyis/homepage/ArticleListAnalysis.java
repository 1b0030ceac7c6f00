/*
 * Parses a paged article list from the Result field of the given JSON into ArticleInfoBean items
 * plus a total, all in the constructor. A JSONException is printed and keeps the total and the
 * articles parsed so far. A missing Result or itemWikipediaModel leaves the list empty.
 */
package app.zalletix.client.model.jsonanalyis.homepage;

import app.zalletix.client.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListAnalysis extends ApiResponse {
    private ArrayList<ArticleInfoBean> articles;
    private int total;

    {
        articles = new ArrayList<ArticleInfoBean>();
        total = 0;
    }

    public ArticleListAnalysis(JSONObject resultInfo, String firstArg, String secondArg) {
        super(resultInfo);
        JSONObject json;
        try {
            // Result holds JSON as a string, so it is parsed a second time here.
            json = new JSONObject(resultInfo.getString("Result"));
            total = json.optInt("total");
            JSONArray jsonArray = null;

            jsonArray = json.getJSONArray("itemWikipediaModel");

            for (int i = 0; i < jsonArray.length(); i++) {
                ArticleInfoBean article = new ArticleInfoBean();
                JSONObject articleJson = (JSONObject) jsonArray.opt(i);
                article.setTitle(articleJson.optString("itemWikipediaTitle"));

                article.setPicUrl(articleJson.optString("itemWikipediaUrl"));
                article.setArticleId(articleJson.optString("itemWikipediaId"));
                article.setSummary(articleJson.optString("summary"));
                article.setCreated(articleJson.optString("created"));
                article.setType(articleJson.optString("type"));
                article.setCreated(articleJson.optString("created"));

                // Only guiderActivity items get the shop list, the activity dates and the status.
                if ("guiderActivity".equals(articleJson.optString("type"))) {
                    article.setStoreNameList(articleJson.optString("activityShop"));
                    String startTime = articleJson.optString("startTime");
                    String endTime = articleJson.optString("endTime");

                    if (!StringUtils2.isEmpty(startTime)) {
                        // Keeps the first ten characters, so a "yyyy-MM-dd HH:mm" value becomes
                        // "yyyy-MM-dd"; any non-empty value must be at least ten characters long.
                        article.setStartTime(startTime.substring(0, 10));
                    }
                    if (!StringUtils2.isEmpty(endTime)) {
                        article.setEndTime(articleJson.optString("endTime").substring(0, 10));
                    }
                    article.setActiveStatus(articleJson.optString("activeStatus"));
                }

                articles.add(article);
            }
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
    }

    public ArrayList<ArticleInfoBean> getArticles() {
        return articles;
    }

    public int getArticleTotal() {
        return total;
    }
}
