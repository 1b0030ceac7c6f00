/*
 * Carries display settings for two product icons, a direct-mail icon and a bonded icon: whether
 * each one shows, its image URL, and its width and height. Flags become booleans by parsing the
 * string and comparing the result with 1. Sizes are parsed from strings and passed to
 * DensityUtils.dip2px with a Context the caller supplies. Each size getter halves the value. The
 * direct-mail width is halved after conversion; the other three sizes are halved before it.
 */
package app.zalletix.a15860.model.javabean.productList;

import android.content.Context;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;

public class GoodsTagBean {
    /**
     * isShowDirectMailIcon : 0
     * isShowBondedIcon : 0
     * directMailIconUrl :
     * bondedIconUrl :
     * directMailIconWidth : 60
     * directMailIconHeight : 18
     * bondedIconWidth : 60
     * bondedIconHeight : 18
     */


    private String isShowDirectMailIcon;
    private String isShowBondedIcon;
    private String directMailIconUrl;
    private String bondedIconUrl;
    private String directMailIconWidth;
    private String directMailIconHeight;
    private String bondedIconWidth;
    private String bondedIconHeight;

    public GoodsTagBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * True only when the parsed value is exactly 1, so "2" or "0" both read as false.
     */
    public boolean isShowDirectMailIcon() {
        return NumberUtils.toInt(isShowDirectMailIcon) == 1;
    }

    public void setIsShowDirectMailIcon(String isShowDirectMailIcon) {
        this.isShowDirectMailIcon = isShowDirectMailIcon;
    }

    /**
     * Same parse-and-compare rule as the direct-mail flag.
     */
    public boolean isShowBondedIcon() {
        return NumberUtils.toInt(isShowBondedIcon) == 1;
    }

    public void setIsShowBondedIcon(String isShowBondedIcon) {
        this.isShowBondedIcon = isShowBondedIcon;
    }

    public String getDirectMailIconUrl() {
        return directMailIconUrl;
    }

    public void setDirectMailIconUrl(String directMailIconUrl) {
        this.directMailIconUrl = directMailIconUrl;
    }

    public String getBondedIconUrl() {
        return bondedIconUrl;
    }

    public void setBondedIconUrl(String bondedIconUrl) {
        this.bondedIconUrl = bondedIconUrl;
    }

    public int getDirectMailIconWidth(Context context) {
        // Converts the full stored value first, then halves the pixel result with integer
        // division. For "60", the dip2px result for 60 is divided by 2, and any odd pixel is
        // dropped.
        return DensityUtils.dip2px(context, NumberUtils.toInt(directMailIconWidth)) / 2;
    }

    public void setDirectMailIconWidth(String directMailIconWidth) {
        this.directMailIconWidth = directMailIconWidth;
    }

    public int getDirectMailIconHeight(Context context) {
        // Halves before converting, using integer division, so "18" becomes 9 and "19" also
        // becomes 9 before dip2px sees it.
        return DensityUtils.dip2px(context, NumberUtils.toInt(directMailIconHeight) / 2);
    }

    public void setDirectMailIconHeight(String directMailIconHeight) {
        this.directMailIconHeight = directMailIconHeight;
    }

    public int getBondedIconWidth(Context context) {
        // Same halve-then-convert order as the heights: "60" passes 30 to dip2px.
        return DensityUtils.dip2px(context, NumberUtils.toInt(bondedIconWidth) / 2);
    }

    public void setBondedIconWidth(String bondedIconWidth) {
        this.bondedIconWidth = bondedIconWidth;
    }

    public int getBondedIconHeight(Context context) {
        // Halve-then-convert again: "18" passes 9 to dip2px, and a missing half unit from an odd
        // value is lost before scaling.
        return DensityUtils.dip2px(context, NumberUtils.toInt(bondedIconHeight) / 2);
    }

    public void setBondedIconHeight(String bondedIconHeight) {
        this.bondedIconHeight = bondedIconHeight;
    }
}
