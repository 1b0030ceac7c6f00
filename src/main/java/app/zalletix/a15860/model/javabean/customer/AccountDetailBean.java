package app.zalletix.a15860.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

/**
 * 账户消费明细：一页消费记录和总条数
 */
public class AccountDetailBean implements Serializable {
    private String total;
    private List<AcountConsumptionBean> acountConsumptionList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<AcountConsumptionBean> getAcountConsumptionList() {
        return acountConsumptionList;
    }

    public void setAcountConsumptionList(List<AcountConsumptionBean> acountConsumptionList) {
        this.acountConsumptionList = acountConsumptionList;
    }

    /**
     * 一条消费记录；type 为 1 是收入
     */
    public static class AcountConsumptionBean implements Serializable {
        private String title;
        private String type;
        private String money;
        private String time;
        private String tradeNo;
        private String orderId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
