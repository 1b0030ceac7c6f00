/*
 * Describes one product shown with a post: title, sale and member price, picture, item id, type,
 * pre-sale flag and like data. It extends LitePal's DataSupport, so instances can be saved through
 * that library, and it is Serializable, as is the detail bean that holds an array of it. Numeric
 * fields are kept as strings and parsed on read with per-field defaults; only the sale price is
 * reformatted.
 */
package app.zalletix.a15860.model.javabean.guiderStation;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.litepal.crud.DataSupport;

public class ProductBean extends DataSupport implements Serializable{
    private String title;// 标题

    /**
     * Starts as "0.00", so getPrice returns "0.00" until setPrice is called.
     */
    private String price = "0.00";// 销售价

    private String memberPrice = "0.00";// 会员价

    private String picUrl;// 图片

    private String localItemId;// 商品ID

    private String itemType;//商品类型
    private String hasLike;//是否已赞
    private String isPreSale;//是否为预售商品
    private String likeNum;//点赞总数

    /**
     * transient keeps the formatter out of Java serialization. After deserialization this field is
     * null, because field initializers do not run then, so getPrice recreates it when needed.
     */
    public transient DecimalFormat df = new DecimalFormat("0.00");

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        if (df == null) {
            df = new DecimalFormat("0.00");
        }
        // A non-empty price containing a tilde counts as a range and is returned unchanged, as in
        // "10~20". Any other value is parsed to double and printed with exactly two decimals, so
        // "12.5" becomes "12.50" and "7" becomes "7.00".
        return !StringUtils2.isEmpty(price) && price.contains("~") ? price : df.format(NumberUtils.toDouble(price));
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * 商品类型
     */
    public int getItemType() {
        return NumberUtils.toInt(itemType);
    }

    /**
     * Takes an int but stores its decimal text, so 3 becomes "3"; getItemType then parses it back.
     */
    public void setItemType(int itemType) {
        this.itemType = String.valueOf(itemType);
    }

    /**
     * Reads hasLike with a default of 0, the same rule getLikeNum uses.
     */
    public int getHasLike() {
        return NumberUtils.toIntOrDefault(0, hasLike);
    }

    public void setHasLike(String hasLike) {
        this.hasLike = hasLike;
    }

    /**
     * 是否预售
     *
     * @return 缺省为 -1
     */
    public int getIsPreSale() {
        return NumberUtils.toIntOrDefault(-1, isPreSale);
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    /**
     * 商品赞数量
     */
    public int getLikeNum() {
        return NumberUtils.toIntOrDefault(0, likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }
}
