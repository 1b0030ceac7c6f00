/*
 * Carries a list of OffLineActivityBean entries under customerActivityList together with an int
 * total. Both are plain fields set and read directly, and the list getter returns the stored
 * reference itself, so changes made through it alter this object.
 */
package app.zalletix.client.model.javabean.offlineActivities;

import com.dodola.rocoo.Hack;

import java.util.List;

public class MyOffineActivitiesResponse {

    private int total;
    private List<OffLineActivityBean> customerActivityList;

    public MyOffineActivitiesResponse() {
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

    public List<OffLineActivityBean> getCustomerActivityList() {
        return customerActivityList;
    }

    public void setCustomerActivityList(List<OffLineActivityBean> customerActivityList) {
        this.customerActivityList = customerActivityList;
    }

}
