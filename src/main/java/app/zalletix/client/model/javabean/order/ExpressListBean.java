/*
 * One selectable courier, given as a numeric id and a display name.
 */
package app.zalletix.client.model.javabean.order;

import java.io.Serializable;

/**
 * 可选的一家快递公司
 */
public class ExpressListBean implements Serializable {
    private int expressId;
    private String expressName;

    public int getExpressId() {
        return expressId;
    }

    public String getExpressName() {
        return expressName;
    }
}
