/*
 * Serializable holder for a store listing: a total count as a plain int plus lists of
 * SubbranchInfoBean and FoundActivityBean. Unlike FoundBean, the count needs no parsing, and the
 * lists are stored and returned by reference.
 */
package app.zalletix.a15860.model.javabean.found;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

public class FoundNewBean implements Serializable {
    private int totalStoreCount;

    public FoundNewBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTotalStoreCount() {
        return totalStoreCount;
    }

    public void setTotalStoreCount(int totalStoreCount) {
        this.totalStoreCount = totalStoreCount;
    }

    public List<SubbranchInfoBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<SubbranchInfoBean> storeList) {
        this.storeList = storeList;
    }

    public List<FoundActivityBean> getItemWikipediaList() {
        return itemWikipediaList;
    }

    public void setItemWikipediaList(List<FoundActivityBean> itemWikipediaList) {
        this.itemWikipediaList = itemWikipediaList;
    }

    /**
     * Declared after their accessors; both lists stay null until their setters run.
     */
    private List<SubbranchInfoBean> storeList;
    private List<FoundActivityBean> itemWikipediaList;
}
