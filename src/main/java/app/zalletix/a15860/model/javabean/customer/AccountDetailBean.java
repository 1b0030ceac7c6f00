/*
 * Wraps one page of consumption records and their total count, kept as a String; the nested record
 * type adds no members and inherits every field and getter from CapitalSubsidiaryBean.
 */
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

    public List<AcountConsumptionBean> getAcountConsumptionList() {
        return acountConsumptionList;
    }

    /**
     * 一条消费记录；type 为 1 是收入
     */
    public static class AcountConsumptionBean extends CapitalSubsidiaryBean {
    }
}
