/*
 * One points income or expense record, with a title, the point amount and its creation time, all
 * kept as the text received.
 */
package app.zalletix.client.model.javabean.integral;

import java.io.Serializable;

/**
 * 一条积分收支记录
 */
public class IntegralDetailBean implements Serializable {
    private String title;
    private String pointNum;
    private String created;

    public String getTitle() {
        return title;
    }

    public String getPointNum() {
        return pointNum;
    }

    public String getCreated() {
        return created;
    }
}
