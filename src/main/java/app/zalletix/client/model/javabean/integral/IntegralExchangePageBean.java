/*
 * Carries the data for the points page: available and total points, the list of exchangeable
 * items, a banner, and the flags and point amounts for signing in, reviewing and downloading. Most
 * values arrive as Strings. The available-point getter and the four flag getters convert on each
 * read, while totalPoint, isSigned and the per-task point amounts are returned as stored.
 */
package app.zalletix.client.model.javabean.integral;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class IntegralExchangePageBean implements Serializable {
    private int total;
    private int expandPoint;
    private String availablePoint;//可用积分
    /**
     * Stays null until it is set. The getter returns this same list object, so changes a caller
     * makes to it show up in this bean.
     */
    private List<IntegralExchangeBean> availableExchageList;//可兑换的列表
    private String bannerUrl;
    private String isOpenSign;
    private String isOpenEvaluateItem;
    private String isDownLoadPointNum;
    private String isMaxDownLoad;
    private String totalPoint;//总积分

    private String signPointNum;
    private String evaluatePointNum;
    private String downLoadPointNum;
    private String isSigned;

    public IntegralExchangePageBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAvailablePoint() {
        return (int) NumberUtils.toDouble(availablePoint);
    }

    /**
     * Writes the same field as setAvailablePoint, so whichever of the two runs last decides the
     * value.
     */
    public void setAvailablePoin(String availablePoin) {
        this.availablePoint = availablePoin;
    }

    public int getExpandPoint() {
        return expandPoint;
    }

    public void setExpandPoint(int expandPoint) {
        this.expandPoint = expandPoint;
    }

    public List<IntegralExchangeBean> getAvailableExchageList() {
        return availableExchageList;
    }

    public void setAvailableExchageList(List<IntegralExchangeBean> availableExchageList) {
        this.availableExchageList = availableExchageList;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }


    /**
     * Parses the stored text on every call. The result for null or non-numeric text is decided by
     * NumberUtils.toInt, and the same holds for the other three flag getters.
     */
    public int getIsOpenSign() {
        return NumberUtils.toInt(isOpenSign);
    }

    public void setIsOpenSign(String isOpenSign) {
        this.isOpenSign = isOpenSign;
    }

    public int getIsOpenEvaluateItem() {
        return NumberUtils.toInt(isOpenEvaluateItem);
    }

    public void setIsOpenEvaluateItem(String isOpenEvaluateItem) {
        this.isOpenEvaluateItem = isOpenEvaluateItem;
    }

    public int getIsDownLoadPointNum() {
        return NumberUtils.toInt(isDownLoadPointNum);
    }

    public void setIsDownLoadPointNum(String isDownLoadPointNum) {
        this.isDownLoadPointNum = isDownLoadPointNum;
    }

    public int getIsMaxDownLoad() {
        return NumberUtils.toInt(isMaxDownLoad);
    }

    public void setIsMaxDownLoad(String isMaxDownLoad) {
        this.isMaxDownLoad = isMaxDownLoad;
    }

    /**
     * Unlike availablePoint, the total is returned as the raw String, so callers parse it
     * themselves.
     */
    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getSignPointNum() {
        return signPointNum;
    }

    public void setSignPointNum(String signPointNum) {
        this.signPointNum = signPointNum;
    }

    public String getEvaluatePointNum() {
        return evaluatePointNum;
    }

    public void setEvaluatePointNum(String evaluatePointNum) {
        this.evaluatePointNum = evaluatePointNum;
    }

    public String getDownLoadPointNum() {
        return downLoadPointNum;
    }

    public void setDownLoadPointNum(String downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    public String getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(String isSigned) {
        this.isSigned = isSigned;
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }
}
