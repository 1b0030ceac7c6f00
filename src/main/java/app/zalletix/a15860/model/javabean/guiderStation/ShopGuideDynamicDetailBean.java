/*
 * Carries the full detail of one guider post: author name and logo, publish time, title text,
 * image addresses, attached products, recommended posts, the praise list and the comment list.
 * Arrays and Lists are returned as the same references the setters stored, so a caller's changes
 * reach the bean. The flags and the comment total are stored as strings and parsed to int on each
 * read, while praiseTotal is already held as an int.
 */
package app.zalletix.a15860.model.javabean.guiderStation;

import app.zalletix.a15860.model.javabean.comment.CommentBean;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class ShopGuideDynamicDetailBean implements Serializable {

    private String guiderLogo;  //导购员Logo
    private String guiderName;  //导购员名称
    private String created;  //发布时间
    private String[] picUrlList;  //主题图片集合
    private String dynamicTitle;  //主题内容
    /**
     * An array of ProductBean, each of which formats its own sale price when read.
     */
    private ProductBean[] localItemList;  //商品集合
    private ShopGuideDynamicBean[] recommDynamicList;// 推荐主题列表

    private List<PraiseBean> praiseList;   // 点赞列表
    /**
     * Stored as an int, unlike commentTotal, and separate from praiseList; nothing here checks
     * that it matches the list's size.
     */
    private int praiseTotal;             // 点赞总数

    private String isPraised;  //是否点赞
    private String isEnabledComment;  //可否评论
    private List<CommentBean> commentList;  //评论列表
    private String commentTotal; //评论数

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String[] getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String[] picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public ProductBean[] getLocalItemList() {
        return localItemList;
    }

    public void setLocalItemList(ProductBean[] localItemList) {
        this.localItemList = localItemList;
    }

    public ShopGuideDynamicBean[] getRecommDynamicList() {
        return recommDynamicList;
    }

    /**
     * Makes the same assignment as setRecommDynamicList below; the two names differ only in the
     * case of the r.
     */
    public void setrecommDynamicList(
            ShopGuideDynamicBean[] recommDynamicList) {
        this.recommDynamicList = recommDynamicList;
    }

    public void setRecommDynamicList(
            ShopGuideDynamicBean[] recommDynamicList) {
        this.recommDynamicList = recommDynamicList;
    }

    /**
     * 获取点赞列表
     *
     * @return 点赞列表集合
     */
    public List<PraiseBean> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<PraiseBean> praiseList) {
        this.praiseList = praiseList;
    }

    public int getPraiseTotal() {
        return praiseTotal;
    }

    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    /**
     * 文章是否被点赞
     */
    public int getIsPraised() {
        // Returns the parsed number, not a boolean, so callers make the comparison themselves;
        // DarenDynamicBean's isPraised, by contrast, treats only 1 as true.
        return NumberUtils.toInt(isPraised);
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    /**
     * Parsed fresh from the stored text on each call, so a later setIsEnabledComment takes effect
     * at once.
     */
    public int getIsEnabledComment() {
        return NumberUtils.toInt(isEnabledComment);
    }

    public void setIsEnabledComment(String isEnabledComment) {
        this.isEnabledComment = isEnabledComment;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Parses commentTotal on each read; the count is not taken from the size of commentList.
     */
    public int getCommentTotal() {
        return NumberUtils.toInt(commentTotal);
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }

}
