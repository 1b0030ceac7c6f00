/*
 * Describes one user who praised a post: type, id, name and logo. It is Serializable, as is the
 * detail bean that holds a list of it. Type and id are stored as text and converted to numbers
 * only when read.
 */
package app.zalletix.a15860.model.javabean.guiderStation;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class PraiseBean implements Serializable{

    private String praiseType; // 点赞用户类型
    private String praiseId;   // 点赞用户 Id
    private String praiseName; // 点赞用户 名称
    private String praiseLogo; // 点赞用户 Logo

    /**
     * @return 点赞用户类型，缺省为 0
     */
    public int getPraiseType() {
        return NumberUtils.toIntOrDefault(0, praiseType);
    }

    public void setPraiseType(String praiseType) {
        this.praiseType = praiseType;
    }

    /**
     * @return 用户Id
     */
    public long getPraiseId() {
        // Unlike getPraiseType, this calls NumberUtils.toLong with no explicit default, so that
        // helper decides the result for an empty or non-numeric id.
        return NumberUtils.toLong(praiseId);
    }

    public void setPraiseId(String praiseId) {
        this.praiseId = praiseId;
    }

    /**
     * 获取用户名称
     * @return 用户名称
     */
    public String getPraiseName() {
        return praiseName;
    }

    public void setPraiseName(String praiseName) {
        this.praiseName = praiseName;
    }

    /**
     * @return 用户头像
     */
    public String getPraiseLogo() {
        return praiseLogo;
    }

    public void setPraiseLogo(String praiseLogo) {
        this.praiseLogo = praiseLogo;
    }

    @Override
    public String toString() {
        // Type and id are printed as the raw stored strings, not the parsed numbers; name and logo
        // are wrapped in single quotes.
        return "PraiseBean{" +
                "praiseType=" + praiseType +
                ", praiseId=" + praiseId +
                ", praiseName='" + praiseName + '\'' +
                ", praiseLogo='" + praiseLogo + '\'' +
                '}';
    }

}
