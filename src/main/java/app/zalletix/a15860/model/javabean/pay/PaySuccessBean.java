/*
 * Holds the data returned after a payment succeeds, including group-buy results, as a Serializable
 * bean of strings and lists. Numeric codes such as pay method, delivery type, role type, group
 * status and points are stored as strings and parsed through NumberUtils each time their getters
 * are read. Ids, texts and lists are returned exactly as stored. isCashOnDelivery and
 * isCityDelivery are built on those parsed getters, and group members are held in the inner
 * GroupCustomerList type. Nothing is computed or checked on set, so setters and getters can be
 * called in any order.
 */
package app.zalletix.a15860.model.javabean.pay;

import app.zalletix.client.model.javabean.GoodsBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 支付成功实体  包括 团购支付成功
 */
public class PaySuccessBean  implements Serializable {
    /**
     * 是否超额付款  是:(boolean 1=超额付款成功  0=没有超额付款)
     */
    private String isExcessPayment;
    /**
     * :实付金额
     */
    private String payment = "0.00";

    /**
     * Boolean.FALSE unboxes to false, so the print never runs. The statement only leaves a
     * reference to Hack inside the constructor. The GroupCustomerList constructor repeats the same
     * pattern.
     */
    public PaySuccessBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Parses the stored string on each call. A bean whose payment was never set reads the field
     * default "0.00" rather than a null string.
     */
    public double getPayment() {
        return NumberUtils.toDouble(payment);
    }

    /**
     * Accepts any string without checking it; the value is only parsed when getPayment is called.
     */
    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 领分
     */
    private String pointNum;
    /**
     * 收货人电话
     */
    private String recieverMobile;
    /**
     * 提货码
     */
    private String storePickedUpCode;

    /**
     * Kept alongside orderNo; both come back as stored strings and neither is parsed.
     */
    private String orderId;

    /**
     * Kept as the raw string. getPayMethod parses it, and isCashOnDelivery compares the result
     * with 21.
     */
    private String payMethod;
    /**
     * 抽奖id
     */
    private String moneyId;
    /**
     * 退款 方式
     */
    private String refundMethod;
    /**
     * 推荐商品列表
     */
    private List<GoodsBean> favorItemList;
    /**
     * 商品数量
     */
    private String itemNum;
    /**
     * 直播id
     */
    private String liveId;
    /**
     * 直播类型  1当面 2线上
     */
    private String liveType = "1";

    /**
     * Display text returned unparsed, unlike pointNum, which getPointNum turns into an int.
     */
    private String pointNumTips;

    /**
     * Parsed on every call rather than cached, so a later setPayMethod takes effect on the next
     * read.
     */
    public int getPayMethod() {
        return NumberUtils.toInt(payMethod);
    }

    /**
     * Example: payMethod "21" parses to 21 and returns true; "2" or any other code returns false.
     */
    public boolean isCashOnDelivery() {
        return 21 == getPayMethod();
    }

    /**
     * Goes through getDeliveryType. deliveryType "3" returns true, while "1" (store pickup) and
     * "2" (home delivery) return false.
     */
    public boolean isCityDelivery() {
        return 3 == getDeliveryType();
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * 配送方式：  1:门店自取   2:送货上门   3:同城配送
     */
    private String deliveryType;

    public int getDeliveryType() {
        return NumberUtils.toInt(deliveryType);
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }


    /**
     * 团购发起成功，商品详情
     */
    private List<GoodsBean> groupItemList;

    /**
     * Returns the stored list itself rather than a copy, so a caller that edits it changes this
     * bean. The value is null until set.
     */
    public List<GoodsBean> getGroupItemList() {
        return groupItemList;
    }

    public void setGroupItemList(List<GoodsBean> groupItemList) {
        this.groupItemList = groupItemList;
    }
    /**
     * 团购发起成功，用户角色类型标签 可能为空（团长）<br/>
     * 1.团长<br/>
     * 2.团员<br/>
     */
    private String customerRoleTypeLabel;

    public String getCustomerRoleTypeLabel() {
        return customerRoleTypeLabel;
    }

    public void setCustomerRoleTypeLabel(String customerRoleTypeLabel) {
        this.customerRoleTypeLabel = customerRoleTypeLabel;
    }



    /**
     * 团购发起成功，用户角色类型： 1.团长  2.团员
     */
    private String customerRoleType;
    /**
     * Parses the role code so callers can compare it with the ints 1 and 2. The matching label is
     * returned as a plain string by getCustomerRoleTypeLabel.
     */
    public int getCustomerRoleType() {
        return NumberUtils.toInt(customerRoleType);
    }

    public void setCustomerRoleType(String customerRoleType) {
        this.customerRoleType = customerRoleType;
    }


    /**
     * 团购活动id
     */
    private String groupActivityId;

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    /**
     * 团购详情id
     */
    private String groupDetailId;

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    /**
     * 当前团购剩余人数
     */
    private String surplusNum;


    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    /**
     * 团购状态id
    */
    private String groupStatusId;

    public String getGroupStatusId() {
        return groupStatusId;
    }

    public void setGroupStatusId(String groupStatusId) {
        this.groupStatusId = groupStatusId;
    }

    /**
     * 团购状态   <br/>
     * 1.进行中  <br/>
     * 2.拼团成功<br/>
     * 3.拼团失败 <br/>
     */
    private String groupStatus;
    /**
     * Parsed to an int for comparison with the codes 1 to 3. groupStatusLabel and groupStatusTips
     * carry the matching display text, unparsed.
     */
    public int getGroupStatus() {
        return NumberUtils.toInt(groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    /**
     * 团购状态标签，显示
     */
    private String groupStatusLabel;

    public String getGroupStatusLabel() {
        return groupStatusLabel;
    }

    public void setGroupStatusLabel(String groupStatusLabel) {
        this.groupStatusLabel = groupStatusLabel;
    }

    /**
     * 剩余时间   天 小时  分钟
     */
    private String surplusHour;

    public String getSurplusHour() {
        return surplusHour;
    }

    public void setSurplusHour(String surplusHour) {
        this.surplusHour = surplusHour;
    }
    
    /**
     * 拼团状态提示语
     */
    private String groupStatusTips;

    public String getGroupStatusTips() {
        return groupStatusTips;
    }

    public void setGroupStatusTips(String groupStatusTips) {
        this.groupStatusTips = groupStatusTips;
    }

    /**
     * 参团用户头像
     */
    private List<GroupCustomerList> groupCustomerList;

    /**
     * Returns the stored member list itself, null until set; each element is a GroupCustomerList.
     */
    public List<GroupCustomerList> getGroupCustomerList() {
        return groupCustomerList;
    }

    public void setGroupCustomerList(List<GroupCustomerList> groupCustomerList) {
        this.groupCustomerList = groupCustomerList;
    }

    /**
     * Returns the parsed flag as an int, not a boolean, so callers compare it against 1 for an
     * excess payment.
     */
    public int getIsExcessPayment() {
        return NumberUtils.toInt(isExcessPayment);
    }

    public void setIsExcessPayment(String isExcessPayment) {
        this.isExcessPayment = isExcessPayment;
    }


    /**
     * Parsed to an int, while the other ids here (orderId, liveId, groupActivityId, groupDetailId)
     * stay strings.
     */
    public int getMoneyId() {
        return NumberUtils.toInt(moneyId);
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }


    /**
     * Parses the stored refund code on each call; setRefundMethod stores any string unchecked.
     */
    public int getRefundMethod() {
        return NumberUtils.toInt(refundMethod);
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    public List<GoodsBean> getFavorItemList() {
        return favorItemList;
    }

    public void setFavorItemList(List<GoodsBean> favorItemList) {
        this.favorItemList = favorItemList;
    }

    /**
     * Parses the stored count on each read; setItemNum below stores the raw string.
     */
    public int getItemNum() {
        return  NumberUtils.toInt(itemNum) ;
    }

    public String getRecieverMobile() {
        return recieverMobile;
    }

    public void setRecieverMobile(String recieverMobile) {
        this.recieverMobile = recieverMobile;
    }

    public String getStorePickedUpCode() {
        return storePickedUpCode;
    }

    public void setStorePickedUpCode(String storePickedUpCode) {
        this.storePickedUpCode = storePickedUpCode;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Parses the stored points string, while the matching text is returned unparsed by
     * getPointNumTips.
     */
    public int getPointNum() {
        return NumberUtils.toInt(pointNum);
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Returns "1" when never set, because of the field default. Unlike the other coded fields, it
     * stays a string, so callers compare against "1" or "2".
     */
    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getPointNumTips() {
        return pointNumTips;
    }

    public void setPointNumTips(String pointNumTips) {
        this.pointNumTips = pointNumTips;
    }
    /**
     * 参团用户头像信息
     */
    public class GroupCustomerList implements Serializable {
        /**
         * 团成员姓名
         */
        private String customerName;
        /**
         * 团成员支付时间
         */
        private String payTime;
        /**
         * 团成员角色类型  同上
         */
        private String customerRoleType;
        /**
         * 团成员角色标签，可以为空    同上
         */
        private String customerRoleTypeLabel;

        /**
         * GroupCustomerList is a non-static inner class, so an instance can only be created
         * through an enclosing PaySuccessBean. The if block never runs.
         */
        public GroupCustomerList() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        /**
         * Unlike the outer getCustomerRoleType, this returns the raw string, so callers compare
         * against "1" or "2" or parse the value themselves.
         */
        public String getCustomerRoleType() {
            return customerRoleType;
        }

        public void setCustomerRoleType(String customerRoleType) {
            this.customerRoleType = customerRoleType;
        }

        public String getCustomerRoleTypeLabel() {
            return customerRoleTypeLabel;
        }

        public void setCustomerRoleTypeLabel(String customerRoleTypeLabel) {
            this.customerRoleTypeLabel = customerRoleTypeLabel;
        }
        
    }
}
