/*
 * Carries three independent boolean flags naming which collections to refresh: dynamic, goods and
 * brand. All three start false and change only through their setters. Unlike the other beans in
 * this package, it does not implement Serializable.
 */
package app.zalletix.a15860.model.javabean.customer;

import com.dodola.rocoo.Hack;

public class EventRefreshBean {
    /**
     * Primitive booleans, so a newly built bean asks for no refresh until a setter sets a flag to
     * true.
     */
    private boolean refreshDynamicCollection;
    private boolean refreshGoodsCollection;
    private boolean refreshBrandCollection;

    /**
     * The guarded branch never runs, so a new bean keeps all three flags false.
     */
    public EventRefreshBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isRefreshDynamicCollection() {
        return refreshDynamicCollection;
    }

    public void setRefreshDynamicCollection(boolean refreshDynamicCollection) {
        this.refreshDynamicCollection = refreshDynamicCollection;
    }

    public boolean isRefreshGoodsCollection() {
        return refreshGoodsCollection;
    }

    public void setRefreshGoodsCollection(boolean refreshGoodsCollection) {
        this.refreshGoodsCollection = refreshGoodsCollection;
    }

    public boolean isRefreshBrandCollection() {
        return refreshBrandCollection;
    }

    public void setRefreshBrandCollection(boolean refreshBrandCollection) {
        this.refreshBrandCollection = refreshBrandCollection;
    }
}
