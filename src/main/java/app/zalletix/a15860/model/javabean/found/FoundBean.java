/*
 * Holds one result of a store lookup: three store lists held as arrays, and two counts kept as the
 * strings they were set with and turned into ints only when read. Setters store the array
 * references as given, so an array passed in stays shared with the caller.
 */
package app.zalletix.a15860.model.javabean.found;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

public class FoundBean {
    private SubbranchInfoBean[] storeList;
    private String storeTotal;
    private CollectStoreBean[] myAddStoreList;
    private String myStoreTotal;
    private RecommendStoreBean[] myFavorStoreList;

    public FoundBean() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only names the Hack
        // class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SubbranchInfoBean[] getStoreList() {
        return storeList;
    }

    public void setStoreList(SubbranchInfoBean[] storeList) {
        this.storeList = storeList;
    }

    /**
     * Converts the stored text through NumberUtils.toInt on each call, and so does
     * getMyStoreTotal; nothing is parsed or cached when the value is set.
     */
    public int getStoreTotal() {
        return NumberUtils.toInt(storeTotal);
    }

    public void setStoreTotal(String storeTotal) {
        this.storeTotal = storeTotal;
    }

    public CollectStoreBean[] getMyAddStoreList() {
        return myAddStoreList;
    }

    public void setMyAddStoreList(CollectStoreBean[] myAddStoreList) {
        this.myAddStoreList = myAddStoreList;
    }

    public int getMyStoreTotal() {
        return NumberUtils.toInt(myStoreTotal);
    }

    public void setMyStoreTotal(String myStoreTotal) {
        this.myStoreTotal = myStoreTotal;
    }

    public RecommendStoreBean[] getMyFavorStoreList() {
        return myFavorStoreList;
    }

    public void setMyFavorStoreList(RecommendStoreBean[] myFavorStoreList) {
        this.myFavorStoreList = myFavorStoreList;
    }

}
