/*
 * Carries one comment with its author, content, time, type, VIP level and nested replies. Two
 * values are kept as the received text and turned into int only when read, so their setters take
 * String while the matching getters return int.
 */
package app.zalletix.a15860.model.javabean.comment;

import app.zalletix.client.model.javabean.ReplyBean;
import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;
import java.util.List;

/**
 * 动态下的一条评论；commentType 0 是顾客，1 是导购
 */
public class CommentBean implements Serializable {
    private long commentId;
    private String commenterId;
    private String commentName;
    private String commentLogo;
    private String commentContent;
    private String commentTimeInfo;
    private String commentType;
    private String vipLevel;
    private List<ReplyBean> replyList;

    public long getCommentId() {
        return commentId;
    }

    /**
     * Parses the stored text through NumberUtils.toInt on each call; the int is not cached, so a
     * later setCommenterId changes what this returns.
     */
    public int getCommenterId() {
        return NumberUtils.toInt(commenterId);
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentLogo() {
        return commentLogo;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTimeInfo() {
        return commentTimeInfo;
    }

    /**
     * Works like getCommenterId: setCommentType stores the text, and each call hands it to
     * NumberUtils.toInt.
     */
    public int getCommentType() {
        return NumberUtils.toInt(commentType);
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public List<ReplyBean> getReplyList() {
        return replyList;
    }
}
