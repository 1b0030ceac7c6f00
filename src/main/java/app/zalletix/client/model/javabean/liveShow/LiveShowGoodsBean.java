/*
 * Holds one product shown in a live room, storing price, member price, range and the recommend
 * flag as received text and turning them into numbers, or into ¥-prefixed two-decimal strings,
 * only when read.
 */
package app.zalletix.client.model.javabean.liveShow;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.text.DecimalFormat;

public class LiveShowGoodsBean {
    private String storeId;

    private String localItemId;

    private String picUrl;

    private String title;

    private String price;

    private String memberPrice;

    private String range;

    private String isFirstRecommItem;

    /**
     * The "0.00" pattern always gives two decimals, so a parsed price of 12.5 reads as ¥12.50 and
     * 3 as ¥3.00; transient keeps this formatter out of field-based serializers that skip
     * transient fields.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    public LiveShowGoodsBean() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Formats whatever getPrice returns, so the text and the number always come from the same
     * parse of the stored string.
     */
    public String getPriceText() {
        return "¥" + df.format(getPrice());
    }

    public double getPrice() {
        return NumberUtils.toDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPriceText() {
        return "¥"+df.format(getMemberPrice());
    }

    public double getMemberPrice() {
        return NumberUtils.toDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Parsed to an int on each call; the stored text is never changed.
     */
    public int getRange() {
        return NumberUtils.toInt(range);
    }

    public void setRange(String range) {
        this.range = range;
    }

    /**
     * True only when the parsed value is exactly 1; "0", "2" or anything else that does not parse
     * to 1 gives false.
     */
    public boolean isFirstRecommItem() {
        return NumberUtils.toInt(isFirstRecommItem) == 1;
    }

    public void setIsFirstRecommItem(String isFirstRecommItem) {
        this.isFirstRecommItem = isFirstRecommItem;
    }
}
