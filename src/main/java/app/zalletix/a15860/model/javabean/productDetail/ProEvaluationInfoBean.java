/*
 * Bundles a product's evaluations for the detail page: a list of evaluation beans, a total count
 * and a tip string. All accessors are plain get/set, and Serializable lets the whole bundle be
 * passed on.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import app.zalletix.client.model.javabean.evaluate.ProEvaluationBean;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 评价信息bean
 */
public class ProEvaluationInfoBean implements Serializable {
    private List<ProEvaluationBean> evaluationList;
    /**
     * Stored on its own; the code never derives it from evaluationList, so it need not equal the
     * list's size.
     */
    private int evaluationTotal;
    private String evaluationTips;

    public ProEvaluationInfoBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<ProEvaluationBean> getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(List<ProEvaluationBean> evaluationList) {
        this.evaluationList = evaluationList;
    }

    public int getEvaluationTotal() {
        return evaluationTotal;
    }

    public void setEvaluationTotal(int evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    public String getEvaluationTips() {
        return evaluationTips;
    }

    public void setEvaluationTips(String evaluationTips) {
        this.evaluationTips = evaluationTips;
    }
}
