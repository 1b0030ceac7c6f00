/*
 * Turns order, return, refund and logistics codes into Chinese display text and derives which
 * actions an order allows. Several checks are built on getOrderStatusText: an empty result marks
 * the shipped-awaiting-receipt state, and also any unmapped code, so canConfirmReceipt,
 * isStorePickedUp and isCityDelivering call it and compare with "". Quantity helpers compare each
 * item's num with its returnNum, and parseIntOrZero turns blank id strings into 0.
 */
package app.zalletix.a15860.presenter.order;

import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.model.javabean.order.OrderGoodsBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class OrderStatusUtil {
    private static final String LOG_TAG = OrderStatusUtil.class.getName();

    public OrderStatusUtil() {
        // all methods should be static
    }

    /**
     * Status 0 and any code outside 1–3 give an empty string.
     */
    public static String getReturnStatusText(int status) {
        String statusText = "";
        if (status == 0) {
            statusText = "";
        } else if (status == 1) {
            statusText = "退货申请中";
        } else if (status == 2) {
            statusText = "退货已寄回";
        } else if (status == 3) {
            statusText = "退货完成";
        }
        return statusText;
    }

    /**
     * Only 1, 3, 4 and 5 have text; 2 and every other value return "".
     */
    public static String getAfterSaleStatusText(int status) {
        String statusText = "";
        if (status == 1) {
            statusText = "退款申请中";
        } else if (status == 3) {
            statusText = "退款成功";
        } else if (status == 4) {
            statusText = "退款已撤销";
        } else if (status == 5) {
            statusText = "退款被拒绝";
        }
        return statusText;
    }

    /**
     * Codes 0 and 4 through 10 all read as refund closed, and 1–3 map one to one. Negatives and
     * values above 10 return "".
     */
    public static String getLogisticsStatusText(int logisticsStatus) {
        String statusText = "";
        if (logisticsStatus == 0 || logisticsStatus == 4 || logisticsStatus == 5 || logisticsStatus == 6 || logisticsStatus == 7 || logisticsStatus == 8 || logisticsStatus == 9 || logisticsStatus == 10) {
            statusText = "退款关闭";
        } else if (logisticsStatus == 1) {
            statusText = "退款申请中";
        } else if (logisticsStatus == 2) {
            statusText = "退款中";
        } else if (logisticsStatus == 3) {
            statusText = "退款成功";
        }
        return statusText;
    }

    /**
     * Needs both a group detail id above 0 and group status 3; a positive id with any other status
     * gives false.
     */
    public static boolean isGroupBuySuccess(OrderBean bean) {
        return bean.getGroupDetailId() > 0 && bean.getGroupStatus() == 3;
    }

    public static String getOrderStatusText(OrderBean bean) {
        String statusText = "";
        // goodsId arrives as text and is parsed with parseIntOrZero, so a blank id counts as 0,
        // and status 4 then falls to the empty text.
        int orderStatus = bean.getOrderStatus();
        int goodsId = parseIntOrZero(bean.getGoodsId());
        int refundStatus = bean.getRefundStatus();

        if (orderStatus == 10) {
            statusText = "清关中";
        } else if (orderStatus == 1) {
            statusText = "待付款";
        } else if (orderStatus == 3) {
            statusText = "待发货";
        } else if (orderStatus == 5) {
            statusText = "已完成";
        } else if (orderStatus == 2) {
            statusText = "已取消";
        } else if (orderStatus == 6) {
            statusText = "交易关闭";
        } else if (orderStatus == 4) {
            if (goodsId > 0) {
                statusText = "退货中";
            } else {
                // 已发货待收货：留空，canConfirmReceipt、isStorePickedUp、isCityDelivering 以空文字认出这一状态
                statusText = "";
            }
        } else if (orderStatus == 11) {
            statusText = "待成团";
        } else if (orderStatus == 12) {
            statusText = "部分发货";
        }
        // 本地配送处理中
        boolean onDelivering = bean.isCityOnDelivery() && !StringUtils2.isEmpty(bean.getCityDeliveryStatusTip()) && "".equals(statusText);
        if (onDelivering) {
            // The two empty strings add nothing, so the result equals the tip.
            statusText = statusText + "" + bean.getCityDeliveryStatusTip() + "";
        }
        return statusText;

    }

    /**
     * @param orderBean
     * @return 订单状态文字为空、可确认收货、非同城配送且商品未全部退货时返回 true
     */

    public static boolean canConfirmReceipt(OrderBean orderBean) {
        // A null or empty item list makes isAllItemsReturned false, so it does not block
        // confirmation.
        boolean isTextStatusNull = "".equals(getOrderStatusText(orderBean));
        boolean isDeliveryConfirmed = orderBean.isConfirmGoodsReceipt();
        boolean isOnDelivering = orderBean.isCityOnDelivery();
        boolean isAllReturned = isAllItemsReturned(orderBean);
        return isTextStatusNull && isDeliveryConfirmed && !isOnDelivering && !isAllReturned;
    }

    public static boolean isAllItemsReturned(OrderBean orderBean) {
        // A null order, null list or empty list gives false. Otherwise the result is true only if
        // no item has num above returnNum: (num 2, returned 2) and (1, 1) give true, while any
        // item like (3, 2) makes it false.
        boolean returned = false;
        if (orderBean != null && orderBean.getItemList() != null && orderBean.getItemList().length > 0) {
            returned = true;
            OrderGoodsBean[] itemList = orderBean.getItemList();
            for (int i = 0; i < itemList.length; i++) {
                OrderGoodsBean item = itemList[i];
                if (item.getNum() - item.getReturnNum() > 0) {
                    returned = false;
                }
            }
        }
        return returned;
    }

    public static boolean isStorePickedUp(OrderBean orderBean) {
        // Empty status text, the store-picked flag and a non-empty pickup time are all required.
        boolean isTextStatusNull = "".equals(getOrderStatusText(orderBean));
        boolean isStorePicked = orderBean.isStorePicked();
        boolean hasPickedTime = !StringUtils2.isEmpty(orderBean.getPickedUpTime());
        return isTextStatusNull && isStorePicked && hasPickedTime;
    }

    public static boolean isCityDelivering(OrderBean orderBean) {
        return orderBean.isCityOnDelivery() && !StringUtils2.isEmpty(orderBean.getCityDeliveryStatusTip())
                && "".equals(getOrderStatusText(orderBean));
    }

    public static boolean hasUnreturnedItems(OrderGoodsBean[] itemList) {
        boolean hasUnreturnedItem = false;
        if (itemList != null) {
            for (int i = 0; i < itemList.length; i++) {
                OrderGoodsBean item = itemList[i];
                // Returns at the first item with more ordered than returned. A null array, or one
                // where every num is at most returnNum, gives false.
                if (item.getNum() > item.getReturnNum()) {
                    return true;
                }
            }
        }
        return hasUnreturnedItem;
    }

    /**
     * 对商品数组的数量统计
     *
     * @param itemList
     * @param type     是要统计商品数量的总和，还是要统计商品可退货数量的总和，0为商品数量总和，1为可退货数量总和
     * @return
     */
    public static int sumGoodsCount(OrderGoodsBean[] itemList, int type) {
        int count = 0;
        if (itemList != null) {
            for (int i = 0; i < itemList.length; i++) {
                OrderGoodsBean item = itemList[i];
                // Type 0 sums num; any other value, not only 1, sums returnNum. Null arrays give
                // 0.
                if (type == 0) {
                    count += item.getNum();
                } else {
                    count += item.getReturnNum();
                }
            }
        }

        return count;
    }

    public static boolean hasSendTime(OrderBean orderBean) {
        boolean hasTime = true;
        int orderStatus = orderBean.getOrderStatus();
        String sendTime = orderBean.getSendTime();
        // Status 6 hides the send time even when one is present; otherwise any non-empty sendTime
        // counts.
        if (orderStatus == 6 || StringUtils2.isEmpty(sendTime)) {
            hasTime = false;
        }

        return hasTime;
    }

    /**
     * 传入的值可能为空/空字符串,则返回0,否则,返回正常的值
     *
     * @param value
     * @return
     */
    public static int parseIntOrZero(String value) {
        int intValue = 0;
        // Null and "" short-circuit to 0; other text goes to NumberUtils.toInt.
        if (value != null && !"".equals(value)) {
            intValue = NumberUtils.toInt(value);
        }
        return intValue;
    }

    public static boolean isAwaitingReceipt(OrderBean bean) {
        int orderStatus = bean.getOrderStatus();
        String sendTime = bean.getSendTime();
        // Status 3 always qualifies. Status 4 qualifies only when goodsId parses to 0, mirroring
        // the goodsId test that getOrderStatusText uses to choose between return-in-progress and
        // empty text.
        return (orderStatus == 4 && NumberUtils.toInt(bean.getGoodsId()) == 0) || orderStatus == 3;
    }

    public static boolean hasRefundAction(OrderBean orderBean) {
        // moneyId is parsed as the refund type; a blank value gives 0, which turns off every
        // branch except status 4.
        int refundType = parseIntOrZero(orderBean.getMoneyId());
        int orderStatus = orderBean.getOrderStatus();
        boolean confirmedReturnedGoods = orderStatus == 5 && refundType > 0;
        boolean confirmedOnlyRefund = orderStatus == 6 && refundType > 0;
        boolean canRetryRefundOnly = orderStatus == 2 && refundType > 0;
        boolean refundComplaintOnly = orderBean.isExcessPayment() && refundType > 0;

        // Status 4 qualifies on its own. Statuses 2, 3, 5 and 6, or an excess payment, need a
        // positive refund type, so status 6 with moneyId "0" gives false.
        return confirmedOnlyRefund || canRetryRefundOnly || refundComplaintOnly
                || orderStatus == 4 || confirmedReturnedGoods
                || (orderStatus == 3 && refundType > 0);
    }

    /**
     * 已收货订单是否可申请退货退款
     *
     * @param orderBean
     * @return
     */
    public static boolean isRefundableWithGoods(OrderBean orderBean) {
        // Reads goodsId, not moneyId: status 5 with goodsId "12" gives true, and status 5 with a
        // blank goodsId gives false.
        int refundType = parseIntOrZero(orderBean.getGoodsId());
        int orderStatus = orderBean.getOrderStatus();

        return orderStatus == 5 && refundType > 0;
    }

    /**
     * 优惠券类型文字：与本类其他状态文字一样，文字不在客户端
     */
    public static String getCouponTypeText(String couponType) {
        // Ignores its argument and returns "" for every input, null included.
        return "";
    }

}
