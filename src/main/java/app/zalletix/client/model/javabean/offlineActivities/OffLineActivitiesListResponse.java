/*
 * Has the same shape as MyOffineActivitiesResponse, an int total plus a list of
 * OffLineActivityBean, but keeps the list under businessActivityList. The getter returns the
 * stored list itself, and nothing here checks that total matches its size.
 */
package app.zalletix.client.model.javabean.offlineActivities;

import com.dodola.rocoo.Hack;

import java.util.List;

public class OffLineActivitiesListResponse {

    private int total;
    private List<OffLineActivityBean> businessActivityList;

    public OffLineActivitiesListResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OffLineActivityBean> getBusinessActivityList() {
        return businessActivityList;
    }

    public void setBusinessActivityList(List<OffLineActivityBean> businessActivityList) {
        this.businessActivityList = businessActivityList;
    }


}
