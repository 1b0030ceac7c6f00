/*
 * Holds the data behind one product detail page on top of ProductBean: seller, group buying,
 * bundles, promotions, shipping, reviews, pre-sale, cross-border tax, full-reduction offers,
 * supplier and delivery options. Most flags, ids and counts are kept as the raw text the setters
 * receive and become ints only when read, through NumberUtils, some with an explicit default of 0
 * or -1. The other members are plain pass-through getters and setters over ints, strings, arrays
 * and lists. The inner ProDetailGroupBean carries one entry of the group list. Fields never set
 * keep null, zero or the initial values declared below.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;

import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.client.model.javabean.StoreBean;
import app.zalletix.client.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.a15860.model.javabean.guiderStation.ProductBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情信息
 */
public class ProDetailBean extends ProductBean {

    /**
     * Seller shown with the product. Its id is held as text here and handed out as an int by
     * getBusinessId.
     */
    private String businessName;
    private String businessId;
    private String businessLogo;

    private String levelName;//商品等级的显示名称
    private String groupActivityId;//活动ID
    private String groupPrice;//拼团价格
    private String saleNum;//已拼数量
    private String saleNumLabel;//已拼文字标识
    /**
     * Unlike the text-backed counts around it, this is a plain int in both setter and getter, and
     * it starts at 0.
     */
    private int preSaleStoreCount = 0;
    private String groupLabel;//团购标识
    private String groupTips;//开团价格说明
    /**
     * Read through getGroupLimitQuantity, which passes -1 rather than 0 as the default to
     * toIntOrDefault.
     */
    private String groupLimitQuantity;//限购数量
    private String groupDetailId;//团详情ID
    private String groupEndTime;//拼团结束时间
    private String groupEndHour;//拼团结束时间——小时（团详情ID存在）
    /**
     * Kept as text; getGroupStauts returns it as an int through NumberUtils.toInt with no default
     * argument.
     */
    private String groupStauts;//拼团状态——1-待开团,2-已开团,3-已成团,4-已结束,5-已停止
    private String groupStautsLabel;//拼团文字描述——已开团,已成团,已结束,已停止
    private String surplusNum;//还剩数量（人数、件数）
    private String groupLeaderLabel;//标识
    private String groupLeaderPic;//团长图片
    /**
     * Read through getGroupNum, which substitutes "2" whenever this is empty.
     */
    private String groupNum;//成团数量

    /**
     * Holds inner ProDetailGroupBean objects, each of which can only be created through an
     * enclosing ProDetailBean instance.
     */
    private List<ProDetailGroupBean> groupList;//拼团列表

    private int itemTradeType;//商品交易类型 1-普通商品；2-团购
    private List<GoodsBean> packageItemList;

    private String storeNo;
    /**
     * Read with a default of 0 by getStoreCount, while totalStoreCount below goes through toInt
     * with no default argument.
     */
    private String storeCount;//'商品关联门店总数'
    private String buyItemNum;

    private String packageName;
    /**
     * Stored and returned as an int, with no text conversion, like isShowPackageItem below.
     */
    private int packageNum;
    private String saveAmount;
    private String saveAmountTips;
    private int isShowPackageItem;
    private String expectDeliverGoodsTime;//预计送达时间
    /**
     * Kept and returned as text. No getter here compares it with promotionEndTime or any other
     * time field.
     */
    private String serverTime;
    private String totalStoreCount;//商品关联有货数量
    private String proStatus;
    private String isPromotion;
    private String isPromotionPage;//是否跳转到活动页1:跳准；即时抢购此字段当作是否跳转限时抢购页1-跳；
    private String promotionDiscountTips;
    private String promotionLimitQuantityTips;
    private String limitQuantity;
    /**
     * Returned exactly as stored; nothing in this bean parses it as a time.
     */
    private String promotionEndTime;
    private String promotionId;
    private String brandName;
    private String brandId;
    private String brandLogo;
    private String isFreeShipping;
    private String freeShippingTips;
    private String freeShippingMemo;//免邮规则说明
    /**
     * The getter returns this array itself, so any change a caller makes to an element also shows
     * in the bean.
     */
    private String[] freeShippingRegionList;//免邮地区
    private String isFreeShippingByItem;//是否单品满X元包邮true包邮
    //商品评价——
    private String evaluationTotal;
    /**
     * Set separately from evaluationTotal; nothing here checks that the count matches the number
     * of entries.
     */
    private ProEvaluationBean[] evaluationList;
    private String evaluationTips;
    private String brandItemNum;//品牌商品数
    private String country;//商品所属国家
    private String flagIconUrl;//国家旗子标识
    private String sellPointTips;//卖点说明
    /**
     * Returned as the same array reference the setter received.
     */
    private String[] picsPathList;

    private String businessShopNotice;//营业尾部的商家公告
    private StoreBean[] storeList;
    private String promotionStatus;//是否参加活动：0参加；1未参加
    private ProDetailCouponBean[] couponList;
    private ProSkuPropsBean[] skuProps;
    private ProPpathIdMapBean[] ppathIdMap;//状态为1代表默认选中，唯一；
    private ProSkuItemInfoBean[] itemInfoList;
    private String isPreSaleEnd;//预售结束状态 1.是
    private String preSaleTips;
    /**
     * Starts as an empty string rather than null, so getPreSaleStatus parses "" until a setter
     * replaces it.
     */
    private String preSaleStatus = "";//预售状态:-1:预售已结束,0:满足门店预售数量,1:不满足门店预售数量

    private String isCrossBorderProduct;//是否为跨境商品
    private String crossBorderProductTips;//跨境商品提示
    private String itemTaxTips;//商品税费说明
    private String isCrossBorderBusiness;//是否跨境店铺
    /**
     * Starts at "0.00". getMaxCrossBorderProductAmount reparses and reformats it on every read
     * rather than returning the stored text.
     */
    private String maxCrossBorderProductAmount = "0.00";//单次限额
    private String isOpenPreSaleTips;
    private String preSaleStartTime;
    private String preSaleEndTime;
    private String exchangePoint;//'兑换的积分值'
    /**
     * Plain int, passed in and out with no parsing.
     */
    private int minItemBuyNum;//商品最小购买数
    private String taxFee;//'税费金额'
    private String marketPrice;//'原始价格,市场价，吊牌价，划线价'
    private String stockName;//'是否是现货，保税仓，直邮'
    private String stockTypeName;//'是否是现货，保税仓，直邮'
    private int isFullReduce;
    private String fullReduceId;//满减活动ID
    private String fullReduceName;//领取优惠第一张券的文案
    /**
     * Returned as the same array reference the setter received.
     */
    private String[] fullReduceTipsList;//满减活动提示
    private int isEnableReceiveCoupon;//是否可以领取优惠券1:可领取
    /**
     * Returned as the same list the setter received, so adding to or removing from it changes this
     * bean.
     */
    private List<ItemLabelBean> itemLabelList;//商品标签
    private List<ItemServiceTipsBean> itemServiceTipsList;//商品服务保障
    private String supplierId;//供应商ID
    private String supplierName;//供应商名称
    private String supplierLogo;//供应商头像
    private int isShowSupplierZone;//是否显示专柜，专卖店等供应商信息1:是
    private String quickDeliveryTitle;//快递配送文字
    private int isShowQuickDelivery;//是否显示快递配送文字
    /**
     * Shared by reference in the same way as the other lists here.
     */
    private List<DeliveryTypeBean> deliveryTypeList;//支持的配送方式
    /**
     * Starts at 1, so a bean whose input never sets it reports 1 from getIsHasSku.
     */
    private int isHasSku = 1;//是否有多个sku默认单个

    private int isShowNextDayService;//是否展示次日达服务(1:是,其他:否)
    private String nextDayAddress;//次日达地址
    private String nextDayServiceTitle;//次日达服务标题
    private String nextDayServiceTips;//次日达服务提示内容
    private int isShowPromotionTime;//是否展示活动时间
    private String promotionName;//活动名称
    private int itemStatus;

    /**
     * Boolean.FALSE unboxes to false, so creating the bean has no side effect and every field
     * keeps the initial value declared above.
     */
    public ProDetailBean() {
        // 引用 Hack 类，不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * First of the text-backed getters. The setter stores the text as received, and this converts
     * it on each read with NumberUtils.toInt, passing no default, so the result for missing or
     * non-numeric text is decided by that library.
     */
    public int getTotalStoreCount() {
        return NumberUtils.toInt(totalStoreCount);
    }

    /**
     * Takes the raw text. Nothing is parsed until the getter runs, so unparseable text is stored
     * without error.
     */
    public void setTotalStoreCount(String totalStoreCount) {
        this.totalStoreCount = totalStoreCount;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public StoreBean[] getStoreList() {
        return storeList;
    }

    public void setStoreList(StoreBean[] storeList) {
        this.storeList = storeList;
    }

    public ProDetailCouponBean[] getCouponList() {
        return couponList;
    }

    public void setCouponList(ProDetailCouponBean[] couponList) {
        this.couponList = couponList;
    }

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

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public int getIsPreSaleEnd() {
        return NumberUtils.toInt(isPreSaleEnd);
    }

    public void setIsPreSaleEnd(String isPreSaleEnd) {
        this.isPreSaleEnd = isPreSaleEnd;
    }

    public String getPreSaleTips() {
        return preSaleTips;
    }

    public void setPreSaleTips(String preSaleTips) {
        this.preSaleTips = preSaleTips;
    }

    public int getIsCrossBorderProduct() {
        return NumberUtils.toInt(isCrossBorderProduct);
    }

    public void setIsCrossBorderProduct(String isCrossBorderProduct) {
        this.isCrossBorderProduct = isCrossBorderProduct;
    }

    public String getCrossBorderProductTips() {
        return crossBorderProductTips;
    }

    public void setCrossBorderProductTips(String crossBorderProductTips) {
        this.crossBorderProductTips = crossBorderProductTips;
    }

    public String[] getPicsPathList() {
        return picsPathList;
    }

    public void setPicsPathList(String[] picsPathList) {
        this.picsPathList = picsPathList;
    }

    /**
     * The id leaves the bean as an int. Text with non-digits, or digits beyond int range, is left
     * to NumberUtils.toInt to handle.
     */
    public int getBusinessId() {
        return NumberUtils.toInt(businessId);
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    /**
     * Unlike getTotalStoreCount, this goes through toIntOrDefault with 0 given as the default.
     */
    public int getStoreCount() {
        return NumberUtils.toIntOrDefault(0, storeCount);
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * Same conversion as getStoreCount, with 0 as the default.
     */
    public int getBuyItemNum() {
        return NumberUtils.toIntOrDefault(0, buyItemNum);
    }

    public void setBuyItemNum(String buyItemNum) {
        this.buyItemNum = buyItemNum;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * The points value is read with 0 as the default, like the other counts that use
     * toIntOrDefault.
     */
    public int getExchangePoint() {
        return NumberUtils.toIntOrDefault(0, exchangePoint);
    }

    public void setExchangePoint(String exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public int getProStatus() {
        return getItemStatus();
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setProStatus(String proStatus) {
        this.proStatus = proStatus;
    }

    /**
     * Uses toIntOrDefault with 0, while getPromotionStatus and getIsPromotionPage below use toInt
     * with no default argument.
     */
    public int getIsPromotion() {
        return NumberUtils.toIntOrDefault(0, isPromotion);
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getPromotionDiscountTips() {
        return promotionDiscountTips;
    }

    public void setPromotionDiscountTips(String promotionDiscountTips) {
        this.promotionDiscountTips = promotionDiscountTips;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
        this.promotionLimitQuantityTips = promotionLimitQuantityTips;
    }

    /**
     * Read with 0 as the default. getGroupLimitQuantity, for the group-buy limit, uses -1 instead.
     */
    public int getLimitQuantity() {
        return NumberUtils.toIntOrDefault(0, limitQuantity);
    }

    public void setLimitQuantity(String limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Promotion id converted with toInt and no default, the same way as the brand and business
     * ids.
     */
    public int getPromotionId() {
        return NumberUtils.toInt(promotionId);
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getIsCrossBorderBusiness() {
        return NumberUtils.toInt(isCrossBorderBusiness);
    }

    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    public String getMaxCrossBorderProductAmount() {
        return df.format(NumberUtils.toDouble(maxCrossBorderProductAmount));
    }

    public void setMaxCrossBorderProductAmount(String maxCrossBorderProductAmount) {
        this.maxCrossBorderProductAmount = maxCrossBorderProductAmount;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Converted with toInt, the same way as getBusinessId.
     */
    public int getBrandId() {
        return NumberUtils.toInt(brandId);
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    /**
     * Uses a default of 0, while getIsFreeShippingByItem below uses toInt with no default
     * argument.
     */
    public int getIsFreeShipping() {
        return NumberUtils.toIntOrDefault(0, isFreeShipping);
    }

    public void setIsFreeShipping(String isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public String getFreeShippingTips() {
        return freeShippingTips;
    }

    public void setFreeShippingTips(String freeShippingTips) {
        this.freeShippingTips = freeShippingTips;
    }

    public String getFreeShippingMemo() {
        return freeShippingMemo;
    }

    public void setFreeShippingMemo(String freeShippingMemo) {
        this.freeShippingMemo = freeShippingMemo;
    }

    public String[] getFreeShippingRegionList() {
        return freeShippingRegionList;
    }

    public void setFreeShippingRegionList(String[] freeShippingRegionList) {
        this.freeShippingRegionList = freeShippingRegionList;
    }

    public int getIsFreeShippingByItem() {
        return NumberUtils.toInt(isFreeShippingByItem);
    }

    public void setIsFreeShippingByItem(String isFreeShippingByItem) {
        this.isFreeShippingByItem = isFreeShippingByItem;
    }

    /**
     * Count read with 0 as the default. It is independent of how many entries evaluationList
     * holds.
     */
    public int getEvaluationTotal() {
        return NumberUtils.toIntOrDefault(0, evaluationTotal);
    }

    public void setEvaluationTotal(String evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    public ProEvaluationBean[] getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(ProEvaluationBean[] evaluationList) {
        this.evaluationList = evaluationList;
    }

    public String getEvaluationTips() {
        return evaluationTips;
    }

    public void setEvaluationTips(String evaluationTips) {
        this.evaluationTips = evaluationTips;
    }

    public int getBrandItemNum() {
        return NumberUtils.toIntOrDefault(0, brandItemNum);
    }

    public void setBrandItemNum(String brandItemNum) {
        this.brandItemNum = brandItemNum;
    }

    public String getSellPointTips() {
        return sellPointTips;
    }

    public void setSellPointTips(String sellPointTips) {
        this.sellPointTips = sellPointTips;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFlagIconUrl() {
        return flagIconUrl;
    }

    public void setFlagIconUrl(String flagIconUrl) {
        this.flagIconUrl = flagIconUrl;
    }

    public int getPromotionStatus() {
        return NumberUtils.toInt(promotionStatus);
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public int getIsPromotionPage() {
        return NumberUtils.toInt(isPromotionPage);
    }

    public void setIsPromotionPage(String isPromotionPage) {
        this.isPromotionPage = isPromotionPage;
    }

    public String getBusinessShopNotice() {
        return businessShopNotice;
    }

    public void setBusinessShopNotice(String businessShopNotice) {
        this.businessShopNotice = businessShopNotice;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public String getItemTaxTips() {
        return itemTaxTips;
    }

    public void setItemTaxTips(String itemTaxTips) {
        this.itemTaxTips = itemTaxTips;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    /**
     * Read with 0 as the default, like getSurplusNum.
     */
    public int getSaleNum() {
        return NumberUtils.toIntOrDefault(0,saleNum);
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getSaleNumLabel() {
        return saleNumLabel;
    }

    public void setSaleNumLabel(String saleNumLabel) {
        this.saleNumLabel = saleNumLabel;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public String getGroupTips() {
        return groupTips;
    }

    public void setGroupTips(String groupTips) {
        this.groupTips = groupTips;
    }

    /**
     * The only getter here with a negative default, so a caller testing this value against 0 also
     * has to allow for -1.
     */
    public int getGroupLimitQuantity() {
        return NumberUtils.toIntOrDefault(-1,groupLimitQuantity);
    }

    public void setGroupLimitQuantity(String groupLimitQuantity) {
        this.groupLimitQuantity = groupLimitQuantity;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public String getGroupEndHour() {
        return groupEndHour;
    }

    public void setGroupEndHour(String groupEndHour) {
        this.groupEndHour = groupEndHour;
    }

    /**
     * Returns the numeric status through toInt, with no default argument, for the codes the field
     * comment lists.
     */
    public int getGroupStauts() {
        return NumberUtils.toInt(groupStauts);
    }

    public void setGroupStauts(String groupStauts) {
        this.groupStauts = groupStauts;
    }

    public String getGroupStautsLabel() {
        return groupStautsLabel;
    }

    public void setGroupStautsLabel(String groupStautsLabel) {
        this.groupStautsLabel = groupStautsLabel;
    }

    /**
     * Read with 0 as the default. ProDetailGroupBean keeps its own surplusNum as raw text with no
     * conversion.
     */
    public int getSurplusNum() {
        return NumberUtils.toIntOrDefault(0,surplusNum);
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getGroupLeaderLabel() {
        return groupLeaderLabel;
    }

    public void setGroupLeaderLabel(String groupLeaderLabel) {
        this.groupLeaderLabel = groupLeaderLabel;
    }

    public String getGroupLeaderPic() {
        return groupLeaderPic;
    }

    public void setGroupLeaderPic(String groupLeaderPic) {
        this.groupLeaderPic = groupLeaderPic;
    }

    /**
     * Falls back to "2" when StringUtils2.isEmpty reports the field empty. For example, null gives
     * "2" while "3" gives "3". Other text is returned unchanged and is not checked to be a number.
     */
    public String getGroupNum() {
        return StringUtils2.isEmpty(groupNum)?"2" : groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public List<ProDetailGroupBean>  getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ProDetailGroupBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * Plain int pass-through, starting at 0.
     */
    public int getPreSaleStoreCount() {
        return preSaleStoreCount;
    }

    public void setPreSaleStoreCount(int preSaleStoreCount) {
        this.preSaleStoreCount = preSaleStoreCount;
    }

    /**
     * Parses preSaleStatus, which starts as "". The field comment lists -1 among the codes, so the
     * result can be negative.
     */
    public int getPreSaleStatus() {
        return NumberUtils.toInt(preSaleStatus);
    }

    public void setPreSaleStatus(String preSaleStatus) {
        this.preSaleStatus = preSaleStatus;
    }

    public String getPreSaleStartTime() {
        return preSaleStartTime;
    }

    public void setPreSaleStartTime(String preSaleStartTime) {
        this.preSaleStartTime = preSaleStartTime;
    }

    public String getPreSaleEndTime() {
        return preSaleEndTime;
    }

    public void setPreSaleEndTime(String preSaleEndTime) {
        this.preSaleEndTime = preSaleEndTime;
    }

    /**
     * Converted with toInt and no default argument, like getIsPreSaleEnd.
     */
    public int getIsOpenPreSaleTips() {
        return NumberUtils.toInt(isOpenPreSaleTips);
    }

    public void setIsOpenPreSaleTips(String isOpenPreSaleTips) {
        this.isOpenPreSaleTips = isOpenPreSaleTips;
    }

    public String getExpectDeliverGoodsTime() {
        return expectDeliverGoodsTime;
    }

    public void setExpectDeliverGoodsTime(String expectDeliverGoodsTime) {
        this.expectDeliverGoodsTime = expectDeliverGoodsTime;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    /**
     * Plain int flag, returned exactly as set, with no parsing.
     */
    public int getIsFullReduce() {
        return isFullReduce;
    }

    public void setIsFullReduce(int isFullReduce) {
        this.isFullReduce = isFullReduce;
    }

    public String getFullReduceId() {
        return fullReduceId;
    }

    public void setFullReduceId(String fullReduceId) {
        this.fullReduceId = fullReduceId;
    }

    public String[] getFullReduceTipsList() {
        return fullReduceTipsList;
    }

    public void setFullReduceTipsList(String[] fullReduceTipsList) {
        this.fullReduceTipsList = fullReduceTipsList;
    }

    public String getFullReduceName() {
        return fullReduceName;
    }

    public void setFullReduceName(String fullReduceName) {
        this.fullReduceName = fullReduceName;
    }

    /**
     * Plain int, returned as set. The field comment gives 1 as the value for claimable.
     */
    public int getIsEnableReceiveCoupon() {
        return isEnableReceiveCoupon;
    }

    public void setIsEnableReceiveCoupon(int isEnableReceiveCoupon) {
        this.isEnableReceiveCoupon = isEnableReceiveCoupon;
    }

    /**
     * Returns the list the setter stored, not a copy.
     */
    public List<ItemLabelBean> getItemLabelList() {
        return itemLabelList;
    }

    public void setItemLabelList(List<ItemLabelBean> itemLabelList) {
        this.itemLabelList = itemLabelList;
    }

    public List<ItemServiceTipsBean> getItemServiceTipsList() {
        return itemServiceTipsList;
    }

    public void setItemServiceTipsList(List<ItemServiceTipsBean> itemServiceTipsList) {
        this.itemServiceTipsList = itemServiceTipsList;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierLogo() {
        return supplierLogo;
    }

    public void setSupplierLogo(String supplierLogo) {
        this.supplierLogo = supplierLogo;
    }

    public int getIsShowSupplierZone() {
        return isShowSupplierZone;
    }

    public void setIsShowSupplierZone(int isShowSupplierZone) {
        this.isShowSupplierZone = isShowSupplierZone;
    }

    /**
     * Plain int flag, set and read with no conversion.
     */
    public int getIsShowPackageItem() {
        return isShowPackageItem;
    }

    public void setIsShowPackageItem(int isShowPackageItem) {
        this.isShowPackageItem = isShowPackageItem;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getSaveAmountTips() {
        return saveAmountTips;
    }

    public void setSaveAmountTips(String saveAmountTips) {
        this.saveAmountTips = saveAmountTips;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns the same list object the setter received.
     */
    public List<GoodsBean> getPackageItemList() {
        return packageItemList;
    }

    public void setPackageItemList(List<GoodsBean> packageItemList) {
        this.packageItemList = packageItemList;
    }

    public int getIsShowQuickDelivery() {
        return isShowQuickDelivery;
    }

    public void setIsShowQuickDelivery(int isShowQuickDelivery) {
        this.isShowQuickDelivery = isShowQuickDelivery;
    }

    public String getQuickDeliveryTitle() {
        return quickDeliveryTitle;
    }

    public void setQuickDeliveryTitle(String quickDeliveryTitle) {
        this.quickDeliveryTitle = quickDeliveryTitle;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    public int getMinItemBuyNum() {
        return minItemBuyNum;
    }

    public void setMinItemBuyNum(int minItemBuyNum) {
        this.minItemBuyNum = minItemBuyNum;
    }

    /**
     * Returns 1 unless setIsHasSku has stored another value.
     */
    public int getIsHasSku() {
        return isHasSku;
    }

    public void setIsHasSku(int isHasSku) {
        this.isHasSku = isHasSku;
    }

    public String getNextDayAddress() {
        return nextDayAddress;
    }

    public void setNextDayAddress(String nextDayAddress) {
        this.nextDayAddress = nextDayAddress;
    }

    public int getIsShowNextDayService() {
        return isShowNextDayService;
    }

    public void setIsShowNextDayService(int isShowNextDayService) {
        this.isShowNextDayService = isShowNextDayService;
    }

    public String getNextDayServiceTitle() {
        return nextDayServiceTitle;
    }

    public void setNextDayServiceTitle(String nextDayServiceTitle) {
        this.nextDayServiceTitle = nextDayServiceTitle;
    }

    public String getNextDayServiceTips() {
        return nextDayServiceTips;
    }

    public void setNextDayServiceTips(String nextDayServiceTips) {
        this.nextDayServiceTips = nextDayServiceTips;
    }

    /**
     * Plain int flag, returned as set.
     */
    public int getIsShowPromotionTime() {
        return isShowPromotionTime;
    }

    public void setIsShowPromotionTime(int isShowPromotionTime) {
        this.isShowPromotionTime = isShowPromotionTime;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    /**
     * Plain int. The field comment lists 1 and 2, and nothing here checks the stored value against
     * those.
     */
    public int getItemTradeType() {
        return itemTradeType;
    }

    public void setItemTradeType(int itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    /**
     * A non-static inner class, so each instance holds an implicit reference to the ProDetailBean
     * it was created through. All four of its fields are kept as raw text and none is converted on
     * read.
     */
    public class ProDetailGroupBean implements Serializable{
        private String groupId;
        private String surplusNum;
        private String picUrl;
        private String groupEndTime;

        /**
         * Same pattern as the outer constructor. Creating an entry has no side effect and leaves
         * every field null.
         */
        public ProDetailGroupBean() {
            // 引用 Hack 类，不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        /**
         * Returned as text, while the outer getSurplusNum converts its own field to an int.
         */
        public String getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(String surplusNum) {
            this.surplusNum = surplusNum;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * Returned exactly as stored. This is separate from the outer bean's groupEndTime.
         */
        public String getGroupEndTime() {
            return groupEndTime;
        }

        public void setGroupEndTime(String groupEndTime) {
            this.groupEndTime = groupEndTime;
        }
    }

}
