/*
 * Carries a return's courier name and tracking number together with the receiver's name, phone,
 * address and remark; expressInfo and expressTime let the same type also stand for one tracking
 * step. All fields are text with getters only, and any field left unset reads as null.
 */
package app.zalletix.client.model.javabean.order;

import java.io.Serializable;

/**
 * 退货的快递和收货信息，也是一条物流轨迹
 */
public class ExpressInfoBean implements Serializable {
    private String expressName;
    private String expressNo;
    private String expressInfo;
    private String expressTime;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;
    private String receiverRemark;

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressInfo() {
        return expressInfo;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverRemark() {
        return receiverRemark;
    }
}
