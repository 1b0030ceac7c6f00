package app.zalletix.a15860.model.javabean.productDetail;

import app.zalletix.client.model.javabean.StoreBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Fields are spread through the body, some below the methods that use them, such as couponId below
 * getCouponId. Java resolves fields across the whole class, so this order has no effect.
 */
public class IntergarlExchangeProCouponDetailBean {
    /**
     * 优惠券值
     */
    private String couponValue;
    /**
     * 商品剩余库存
     */
    private String remainNum;
    /**
     * 我的信息中心，是否领取过   1：未领取；2已领取
     *
     */
    private String isRecive;

    /**
     * 兑换积分
     */
    private String exchangePointNum ;
    /**
     * 可用
     */
    private String availablePoint;
    /**
     * 1为711商家邮费代发模式
     */
    private String exchageMethod;

    private String expressTips;

     /**
     * 商品sku相关切换属性 <br/>
     * 商品文章属性 <br/>
      * 0.color  1.size
     */
    private ProSkuPropsBean[] skuProps;

    /**
     * 商品sku所要切换属性id  <br/>
     * 3854cc79c96141c981a6871f329ce4f0=83647,-3352697c48114afebec7fd896c5d5be3=84215,  <br/>
     * -768c156dc82c44ccbe36617af406334c=74215  <br/>
     */
    private ProPpathIdMapBean[] ppathIdMap;

    /**
     * The if block never runs, because Boolean.FALSE unboxes to false. The nested classes'
     * constructors repeat the same pattern.
     */
    public IntergarlExchangeProCouponDetailBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the stored array itself, so writes into its elements change this bean. The value is
     * null until set.
     */
    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }
    /**
     *  每种属性id可以确定商品的url属性，价格属性，name属性  <br/>
     * 3854cc79c96141c981a6871f329ce4f0 :   <br/>
     * url: 83647  <br/>
     * price: xxx  <br/>
     * name: xxxx  <br/>
     */
    private ProSkuItemInfoBean[] itemInfoList;

    /**
     * Reads couponId, which is declared further down; the getter and setter work on that same
     * field.
     */
    public String getCouponId() {
        return couponId;
    }

    /**
     * Returns the stored array directly, like getSkuProps and getPpathIdMap.
     */
    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public int getAvailablePoint() {
        return (int)NumberUtils.toDouble(availablePoint);
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    /**
     * Parses the code to an int. Per the field comment, 1 marks the merchant postage mode; other
     * values are left to callers.
     */
    public int getExchageMethod() {
        return NumberUtils.toInt(exchageMethod);
    }

    public void setExchageMethod(String exchageMethod) {
        this.exchageMethod = exchageMethod;
    }

    public String getExpressTips() {
        return expressTips;
    }

    public void setExpressTips(String expressTips) {
        this.expressTips = expressTips;
    }

    /**
     * Uses the same double-then-truncate path as getAvailablePoint, so "300.50" reads as 300. A
     * comparison between the two getters therefore compares truncated whole numbers on both sides,
     * for example 299 available against 300 needed.
     */
    public int getExchangePointNum() {
        return (int)NumberUtils.toDouble( exchangePointNum);
    }

    public void setExchangePointNum(String exchangePointNum) {
        this.exchangePointNum = exchangePointNum;
    }

    /**
     * Parsed so callers compare ints with the received and not-received codes in the field
     * comment.
     */
    public int getIsRecive() {
        return NumberUtils.toInt(isRecive);
    }

    public void setIsRecive(String isRecive) {
        this.isRecive = isRecive;
    }

    /**
     * Unlike the points getters, this goes through toInt directly rather than the double path.
     */
    public int getRemainNum() {
        return NumberUtils.toInt(remainNum)  ;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }
    /**
     * Returned as the raw string, unlike the points values, which are parsed.
     */
    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * 优惠券id
     */

    private String couponId;

    /**
     *红包id
     */
    private String recordId;
    /**
     * 优惠券code
     */
    private String couponCode;
    /**
     * 优惠券生效日期
     */

    private String startTime;
    /**
     * 优惠券失效日期
     */
    private String endTime;

    /**
     * 门店限制提示语
     */
    private String storeLimitTips;
    /**
     * 可用类型提示
     */
    private String useRangeTips;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * 未使用，已使用，已过期
     */
    private String couponType;

    /**
     * 优惠券名称
     */
    private String title;


    /**
     * 优惠券歸属
     */
    private String couponFrom;

    /**
     * 适用门店
     */
    private StoreBean[] storeList;

    /**
     * 适用商品信息
     */
    private String applicableCategory;

    /**
     * 微信分享增加优惠卷
     */
    private String shareAddValue;

    /**
     * 微信分享总共可增加优惠卷数量
     */
    private String totalIncrementCoupon;

    /**
     * 微信分享已经增加优惠卷数量
     */
    private String alreadyIncrementCoupon;

    /**
     * 微信分享增加优惠券总价
     */
    private String totalIncrementValue;


    /**
     * 优惠券背景图片
     */
    private String backPic;

    /**
     * 优惠券是否可以使用范围
     */
    private String useCouponTerminal;

    /**
     * 所属门店名
      */
    private String useCouponTerminalTips;

    /**
     * 适用门店数量
     */
    private String totalStoreNum;

    /**
     * 适用商品数量
     */
    private String totalNum;


    /**
     * 副标题
     */

    private String subTitle;


    /**
     * 优惠券描述
     */

    private String couponMemo;

    /**
     * 是否可叠加使用
     * 1:是  2：否
     */

    private String isApplicableItem;

    /**
     * 优惠券本地商品id
     */

    private String localItemId;

    /**
     * 是否可以使用余额购买
     */
    private String isCanUseDeposit;


    /**
     * 不可以使用余额购买提示语
     */
    private String canUseDepositTips;


    /**
     * 优惠券适用商品分类集合
     * 最终的三级分类
     */
    private List<ApplicableCategory> applicableCategoryList;

    /**
     * 优惠券适用商品集合
     */
    private List<ApplicableItem> applicableItemList;
    /**
     * 优惠券名称
     */
    private String couponName;

    /**
     * 优惠券能否使用促销标签时间  1:能  2:否
     */
    private String isCanUsePromotion;

    /**
     * 可用商品提示语
     */
    private String couponLimitTips;

    /**
     * 可用渠道提示语
     */
    private String couponApplyRange;


    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getIsCanUsePromotion() {
        // Returned unparsed, so callers compare the strings "1" and "2" rather than ints.
        return isCanUsePromotion;
    }

    public void setIsCanUsePromotion(String isCanUsePromotion) {
        this.isCanUsePromotion = isCanUsePromotion;
    }

    public String getCouponLimitTips() {
        return couponLimitTips;
    }

    public void setCouponLimitTips(String couponLimitTips) {
        this.couponLimitTips = couponLimitTips;
    }

    public String getCouponApplyRange() {
        return couponApplyRange;
    }

    public void setCouponApplyRange(String couponApplyRange) {
        this.couponApplyRange = couponApplyRange;
    }

    /**
     * Raw string flag; canUseDepositTips holds the text shown when the flag disallows paying with
     * the balance.
     */
    public String getIsCanUseDeposit() {
        return isCanUseDeposit;
    }

    public void setIsCanUseDeposit(String isCanUseDeposit) {
        this.isCanUseDeposit = isCanUseDeposit;
    }

    public String getCanUseDepositTips() {
        return canUseDepositTips;
    }

    public void setCanUseDepositTips(String canUseDepositTips) {
        this.canUseDepositTips = canUseDepositTips;
    }

    /**
     * Returns the stored list itself, null until set; its elements are ApplicableCategory
     * instances.
     */
    public List<ApplicableCategory> getApplicableCategoryList() {
        return applicableCategoryList;
    }

    public void setApplicableCategoryList(List<ApplicableCategory> applicableCategoryList) {
        this.applicableCategoryList = applicableCategoryList;
    }

    public List<ApplicableItem> getApplicableItemList() {
        return applicableItemList;
    }

    public void setApplicableItemList(List<ApplicableItem> applicableItemList) {
        this.applicableItemList = applicableItemList;
    }
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStoreLimitTips() {
        return storeLimitTips;
    }

    public void setStoreLimitTips(String storeLimitTips) {
        this.storeLimitTips = storeLimitTips;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }

    public void setUseRangeTips(String useRangeTips) {
        this.useRangeTips = useRangeTips;
    }

    /**
     * Parses the status code to an int; the stored string is kept unchanged.
     */
    public int getCouponType() {
        return NumberUtils.toInt(couponType);
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponFrom() {
        return couponFrom;
    }

    public void setCouponFrom(String couponFrom) {
        this.couponFrom = couponFrom;
    }

    /**
     * Returns the stored StoreBean array directly, null until set.
     */
    public StoreBean[] getStoreList() {
        return storeList;
    }

    public void setStoreList(StoreBean[] storeList) {
        this.storeList = storeList;
    }

    public String getApplicableCategory() {
        return applicableCategory;
    }

    public void setApplicableCategory(String applicableCategory) {
        this.applicableCategory = applicableCategory;
    }


    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    public String getTotalIncrementCoupon() {
        return totalIncrementCoupon;
    }

    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public String getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    public String getTotalIncrementValue() {
        return totalIncrementValue;
    }

    public void setTotalIncrementValue(String totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    /**
     * Parsed to an int, while the matching text in useCouponTerminalTips stays a string.
     */
    public int getUseCouponTerminal() {
        return NumberUtils.toInt(useCouponTerminal);
    }

    public void setUseCouponTerminal(String useCouponTerminal) {
        this.useCouponTerminal = useCouponTerminal;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public void setUseCouponTerminalTips(String useCouponTerminalTips) {
        this.useCouponTerminalTips = useCouponTerminalTips;
    }

    /**
     * Returned as a string, like totalNum, even though both hold counts.
     */
    public String getTotalStoreNum() {
        return totalStoreNum;
    }

    public void setTotalStoreNum(String totalStoreNum) {
        this.totalStoreNum = totalStoreNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCouponMemo() {
        return couponMemo;
    }

    public void setCouponMemo(String couponMemo) {
        this.couponMemo = couponMemo;
    }

    /**
     * Raw string flag, compared by callers with "1" or "2" as listed in the field comment.
     */
    public String getIsApplicableItem() {
        return isApplicableItem;
    }

    public void setIsApplicableItem(String isApplicableItem) {
        this.isApplicableItem = isApplicableItem;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    /**
     * Prints every field as its raw string, so the coded fields show the values as received rather
     * than as the int getters return them. Arrays go through Arrays.toString, and the two lists
     * print through their elements' own toString.
     */
    @Override
    public String toString() {
        return "IntergarlExchangeProCouponDetailBean{" +
                "remainNum='" + remainNum + '\'' +
                ", isRecive='" + isRecive + '\'' +
                ", exchangePointNum='" + exchangePointNum + '\'' +
                ", availablePoint='" + availablePoint + '\'' +
                ", exchageMethod='" + exchageMethod + '\'' +
                ", expressTips='" + expressTips + '\'' +
                ", skuProps=" + Arrays.toString(skuProps) +
                ", ppathIdMap=" + Arrays.toString(ppathIdMap) +
                ", itemInfoList=" + Arrays.toString(itemInfoList) +
                ", couponValue='" + couponValue + '\'' +
                ", couponId='" + couponId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", storeLimitTips='" + storeLimitTips + '\'' +
                ", useRangeTips='" + useRangeTips + '\'' +
                ", couponType='" + couponType + '\'' +
                ", title='" + title + '\'' +
                ", couponFrom='" + couponFrom + '\'' +
                ", storeList=" + Arrays.toString(storeList) +
                ", applicableCategory='" + applicableCategory + '\'' +
                ", shareAddValue='" + shareAddValue + '\'' +
                ", totalIncrementCoupon='" + totalIncrementCoupon + '\'' +
                ", alreadyIncrementCoupon='" + alreadyIncrementCoupon + '\'' +
                ", totalIncrementValue='" + totalIncrementValue + '\'' +
                ", backPic='" + backPic + '\'' +
                ", useCouponTerminal='" + useCouponTerminal + '\'' +
                ", useCouponTerminalTips='" + useCouponTerminalTips + '\'' +
                ", totalStoreNum='" + totalStoreNum + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", couponMemo='" + couponMemo + '\'' +
                ", isApplicableItem='" + isApplicableItem + '\'' +
                ", localItemId='" + localItemId + '\'' +
                ", isCanUseDeposit='" + isCanUseDeposit + '\'' +
                ", canUseDepositTips='" + canUseDepositTips + '\'' +
                ", applicableCategoryList=" + applicableCategoryList +
                ", applicableItemList=" + applicableItemList +
                ", couponName='" + couponName + '\'' +
                ", isCanUsePromotion='" + isCanUsePromotion + '\'' +
                ", couponLimitTips='" + couponLimitTips + '\'' +
                ", couponApplyRange='" + couponApplyRange + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so instances need an enclosing IntergarlExchangeProCouponDetailBean.
     * Its elements fill applicableCategoryList, and its toString is what that list prints for each
     * entry.
     */
    public class ApplicableCategory implements Serializable{
        private String firstLevelId;
        private String secondLevelId;
        private String thirdCategoryId;

        /**
         * Only the second level carries a name; the first and third levels carry only ids.
         */
        private String secondLevelName;

        /**
         * The if block never runs, because Boolean.FALSE unboxes to false.
         */
        public ApplicableCategory() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getThirdCategoryId() {
            return thirdCategoryId;
        }

        public void setThirdCategoryId(String thirdCategoryId) {
            this.thirdCategoryId = thirdCategoryId;
        }

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public void setSecondLevelName(String secondLevelName) {
            this.secondLevelName = secondLevelName;
        }

        @Override
        public String toString() {
            return "ApplicableCategory{" +
                    "firstLevelId='" + firstLevelId + '\'' +
                    ", secondLevelId='" + secondLevelId + '\'' +
                    ", thirdCategoryId='" + thirdCategoryId + '\'' +
                    ", secondLevelName='" + secondLevelName + '\'' +
                    '}';
        }
    }

    /**
     * Non-static inner class holding one applicable item's local id and title. Its elements fill
     * applicableItemList, and its toString is used when that list is printed.
     */
    public class ApplicableItem implements Serializable {
        private String localItemId;
        private String title;

        public ApplicableItem() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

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

        @Override
        public String toString() {
            return "ApplicableItem{" +
                    "localItemId='" + localItemId + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }


}
