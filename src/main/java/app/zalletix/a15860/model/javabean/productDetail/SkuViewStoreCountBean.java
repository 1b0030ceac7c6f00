/*
 * Records, for one specification value, the index of the view that shows it, its position and the
 * stock available for it. It is a plain get/set holder whose value field is a
 * ProSkuPropsBean.Value.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import com.dodola.rocoo.Hack;

/**
 * @描述 商品的规格属性的库存信息bean
 */
public class SkuViewStoreCountBean {
    /**
     * 商品的规格属性的见View id
     */
    private int viewIndex;
    /**
     * 商品的规格值
     */
    private ProSkuPropsBean.Value value;
    /**
     * 商品的库存
     */
    private int storeCount;
    /**
     * 商品的规格属性的位置
     */
    private int postion;

    public SkuViewStoreCountBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The name is spelled postion in the field and in both accessors, so any code or mapping that
     * refers to it must use that spelling.
     */
    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public ProSkuPropsBean.Value getValue() {
        return value;
    }

    public void setValue(ProSkuPropsBean.Value value) {
        this.value = value;
    }

    /**
     * An int count that stays 0 until setStoreCount is called.
     */
    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * value is printed through its own toString, and a null value prints as null.
     */
    @Override
    public String toString() {
        return "SkuViewStoreCountBean{" +
                "viewIndex=" + viewIndex +
                ", value=" + value +
                ", storeCount=" + storeCount +
                ", postion=" + postion +
                '}';
    }
}
