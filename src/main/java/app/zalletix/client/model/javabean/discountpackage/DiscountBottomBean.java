/*
 * Keeps the state of a discount package purchase bar: the package, the sku picked for each item
 * (held in a SparseArray keyed by int), the min, max and current quantities, and the enabled flags
 * of the reduce and increase buttons. hasNoSelectedSku compares how many skus are picked with how
 * many items the package has. getLackItemId checks each item's stock against the quantity needed
 * for one more package and, as a side effect, lowers maxNum to the current quantity when it finds
 * a shortfall. getSkuJson wraps the picked skus in PackageItemInfoBean and serializes them with
 * fastjson.
 */
package app.zalletix.client.model.javabean.discountpackage;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscountBottomBean{

    //套餐实体
    private DiscountPackageBean discountPackageBean;

    public DiscountPackageBean getDiscountPackageBean() {
        return discountPackageBean;
    }

    public void setDiscountPackageBean(DiscountPackageBean discountPackageBean) {
        this.discountPackageBean = discountPackageBean;
    }

    //sku 实体
    private SparseArray<PackageItemSkuBean> skuBeen = new SparseArray<>();

    /**
     * Copies the SparseArray values into a new list in ascending key order, since a SparseArray
     * keeps its keys sorted; the list is a snapshot, so adding to it does not change the
     * selection.
     */
    public List<PackageItemSkuBean> getSkuBeen() {
        List<PackageItemSkuBean> skuBeans = new ArrayList<>();
        for (int i = 0; i < skuBeen.size(); i++) {
            int key = skuBeen.keyAt(i);
            skuBeans.add(skuBeen.get(key));
        }
        return skuBeans;
    }

    public void setSkuBeen(SparseArray<PackageItemSkuBean> skuBeen) {
        this.skuBeen = skuBeen;
    }

    /**
     * Upper limit for currentNum; starts at 0 until set, and getLackItemId lowers it to currentNum
     * when stock runs short.
     */
    private int maxNum;
    /**
     * Lower limit for the quantity, starting at 1 to match the initial currentNum.
     */
    private int minNum = 1;

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        LogUtil.debug("setMaxNum disbottom:" + maxNum);
        this.maxNum = maxNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    //当前购买数量
    private int currentNum = 1;

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    //减少按钮是否可用
    private boolean isDisReduce = true;

    public boolean isDisReduce() {
        return isDisReduce;
    }

    public void setDisReduce(boolean disReduce) {
        isDisReduce = disReduce;
    }

    //增加按钮是否可用
    private boolean isDisIncrease;

    public boolean isDisIncrease() {
        return isDisIncrease;
    }

    public void setDisIncrease(boolean disIncrease) {
        isDisIncrease = disIncrease;
    }

    /**
     * 检查套餐是否有选择的sku没有选择
     * 有则true
     */
    public boolean hasNoSelectedSku() {
        // Returns false rather than true when data is missing, so an unloaded package never
        // reports unpicked skus. Example: a package of 3 items with 2 picked skus gives 2 < 3, so
        // the result is true.
        if (skuBeen == null || discountPackageBean == null || discountPackageBean.getPackageItemList() == null)
            return false;
        return skuBeen.size() < discountPackageBean.getPackageItemList().size();
    }

    /**
     * 是否有缺货sku
     */
    public boolean hasItemLack(){
        // Goes through getLackItemId, so calling this check can also lower maxNum.
        return !StringUtils2.isEmpty(getLackItemId());
    }

    /**
     * 获取缺货商品的id
     */
    public String getLackItemId(){
        if (discountPackageBean==null||discountPackageBean.getPackageItemList()==null)
            return "";

        hasNoSelectedSku();

        for (int i = 0; i < discountPackageBean.getPackageItemList().size(); i++) {
            DiscountPackageBean.PackageItem item=discountPackageBean.getPackageItemList().get(i);
            // Estimates the amount of this item needed for one more package as itemNum divided by
            // currentNum times currentNum + 1. For example, itemNum 4 at currentNum 2 gives 4 / 2
            // * 3 = 6, and a store count of 5 makes this item short.
            if (item.getItemNum()/currentNum*(currentNum+1)>NumberUtils.toInt(item.getStoreCount())){
                //缺货商品
                String itemId=item.getLocalItemId();
                LogUtil.debug("setMaxNum getLackItemId:"+currentNum);
                // Caps maxNum at the current quantity so the amount cannot be raised past what
                // stock allows; only the first short item is reported and the loop stops there.
                setMaxNum(currentNum);
                return itemId;
            }
        }

        return "";
    }

    /**
     * 获取套餐sku数组json字符串
     */
    public String getSkuJson(){
        // An empty string, not null, is returned when no sku is picked or no package is set.
        String skuJson="";
        if (!CollectionUtils.isEmpty(getSkuBeen())&&discountPackageBean!=null) {
            PackageItemInfoBean infoBean=new PackageItemInfoBean();
            infoBean.setItemInfo(getSkuBeen());
            // The list goes under the ItemInfo key through PackageItemInfoBean; the true argument
            // asks fastjson for pretty-formatted output.
            skuJson= JSON.toJSONString(infoBean,true);
        }
        return skuJson;
    }
}
