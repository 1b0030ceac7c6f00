/*
 * Serializable page of product reviews: an array of ProEvaluationBean entries plus the total
 * review count and the count of reviews with pictures. Both totals are stored as strings and
 * parsed into ints on each read.
 */
package app.zalletix.client.model.javabean.evaluate;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * Function: 商品评价列表buiness实体
 */
public class ProEvalutionListBean implements Serializable {

    /**
     * Returned as the same array the bean holds; it stays null until set.
     */
    private ProEvaluationBean[] evaluationList;
    private String evaluationTotal;
    private String picEvaluationTotal;

    public ProEvaluationBean[] getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(ProEvaluationBean[] evaluationList) {
        this.evaluationList = evaluationList;
    }

    public int getEvaluationTotal() {
        // The default of 0 is passed first, so a missing total reads as 0, while text such as "12"
        // gives 12.
        return NumberUtils.toIntOrDefault(0, evaluationTotal);
    }

    public void setEvaluationTotal(String evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    public int getPicEvaluationTotal() {
        // Uses the same default of 0 as the total count.
        return NumberUtils.toIntOrDefault(0, picEvaluationTotal);
    }

    public void setPicEvaluationTotal(String picEvaluationTotal) {
        this.picEvaluationTotal = picEvaluationTotal;
    }

}
