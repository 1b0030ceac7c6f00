/*
 * Holds one dynamic post as plain fields: its text, creation time, theme id, a single picture
 * address, an image list, attached goods and comments. Counters and the praised flag are stored as
 * strings and turned into numbers only when read, through NumberUtils, so the setters take text
 * while the getters return int or boolean. The list getters return the stored ArrayList itself, so
 * changes a caller makes to it show up in the bean.
 */
package app.zalletix.a15860.model.javabean.guiderStation;

import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.model.javabean.comment.CommentBean;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.ArrayList;

public class DarenDynamicBean {
    private String created;// 创建时间
    private ArrayList<ShopGuideImageBean> picUrlList;// 商品图片
    private ArrayList<GoodsBean> goodsModels;// 商品
    private ArrayList<CommentBean> commentContentList;
    private String themeId;
    private String praiseNum;
    private String dynamicContents;
    private String isPraised;
    private String commentTotal;
    private String picUrl;

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    /**
     * Parses the stored text on every call and caches nothing, so a later setPraiseNum is seen by
     * the next read.
     */
    public int getPraiseNum() {
        return NumberUtils.toInt(praiseNum);
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * True only when the text parses to exactly 1; for example "1" gives true, while "0" or "2"
     * give false.
     */
    public boolean isPraised() {
        return 1 == NumberUtils.toInt(isPraised);
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    /**
     * Read from commentTotal, not from the size of commentContentList; nothing here keeps the two
     * in step.
     */
    public int getCommentTotal() {
        return NumberUtils.toInt(commentTotal);
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDynamicContents() {
        return dynamicContents;
    }

    public void setDynamicContents(String dynamicContents) {
        this.dynamicContents = dynamicContents;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public ArrayList<ShopGuideImageBean> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(ArrayList<ShopGuideImageBean> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public ArrayList<GoodsBean> getGoodsModels() {
        return goodsModels;
    }

    public void setGoodsModels(ArrayList<GoodsBean> goodsModels) {
        this.goodsModels = goodsModels;
    }

    public ArrayList<CommentBean> getCommentContentList() {
        return commentContentList;
    }

    public void setCommentContentList(ArrayList<CommentBean> commentContentList) {
        this.commentContentList = commentContentList;
    }
}
