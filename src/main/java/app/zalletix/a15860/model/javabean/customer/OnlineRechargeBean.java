/*
 * Describes the online recharge options: minimum and maximum amounts and a tips text as strings, a
 * list of preset amounts as strings, and a list of payment methods. Each payment method is an
 * inner PayMethod with a picture link, a title and a method code. Only the minimum-amount getter
 * does more than return its field: it trims ".00" and stores the trimmed text back. The lists are
 * stored and returned as the same references, so changes made through a getter's result show up in
 * the bean.
 */
package app.zalletix.a15860.model.javabean.customer;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * 在线充值
 */

public class OnlineRechargeBean implements Serializable {
    private String minRechargeAmount;
    private String maxRechargeAmount;
    private String rechargeTips;
    private List<String> onlineRechargeList;
    private List<PayMethod> supportPayMethodList;

    public OnlineRechargeBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Removes every ".00" substring, for example "10.00" becomes "10", and writes the result back
     * to the field. A read therefore changes later toString output, and a second call returns the
     * same trimmed text. A null field, or one without ".00" such as "10.5", is returned as is.
     */
    public String getMinRechargeAmount() {
        if(minRechargeAmount!=null&&minRechargeAmount.contains(".00")){
            minRechargeAmount = minRechargeAmount.replace(".00","");
            return minRechargeAmount;
        }
        return minRechargeAmount;
    }

    public void setMinRechargeAmount(String minRechargeAmount) {
        this.minRechargeAmount = minRechargeAmount;
    }

    public String getMaxRechargeAmount() {
        // Returned untouched, so unlike the minimum it keeps any ".00" suffix.
        return maxRechargeAmount;
    }

    public void setMaxRechargeAmount(String maxRechargeAmount) {
        this.maxRechargeAmount = maxRechargeAmount;
    }

    public String getRechargeTips() {
        return rechargeTips;
    }

    public void setRechargeTips(String rechargeTips) {
        this.rechargeTips = rechargeTips;
    }

    public List<String> getOnlineRechargeList() {
        return onlineRechargeList;
    }

    public void setOnlineRechargeList(List<String> onlineRechargeList) {
        this.onlineRechargeList = onlineRechargeList;
    }

    public List<PayMethod> getSupportPayMethodList() {
        return supportPayMethodList;
    }

    public void setSupportPayMethodList(List<PayMethod> supportPayMethodList) {
        this.supportPayMethodList = supportPayMethodList;
    }

    @Override
    public String toString() {
        return "OnlineRechargeBean{" +
                "minRechargeAmount='" + minRechargeAmount + '\'' +
                ", maxRechargeAmount='" + maxRechargeAmount + '\'' +
                ", rechargeTips='" + rechargeTips + '\'' +
                ", onlineRechargeList=" + onlineRechargeList +
                ", supportPayMethodList=" + supportPayMethodList +
                '}';
    }

    /**
     * PayMethod is an inner class, not a static one. Each instance holds a hidden reference to an
     * enclosing OnlineRechargeBean, and creating one requires such an instance. Serializing a
     * PayMethod also writes that outer bean.
     */
    public class PayMethod implements Serializable{
        private String picUrl;
        private String title;
        private String payMethod;

        public PayMethod() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        @Override
        public String toString() {
            return "PayMethod{" +
                    "picUrl='" + picUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", payMethod='" + payMethod + '\'' +
                    '}';
        }
    }

}
