/*
 * Carries one package offer on the product detail page: its id, name, item count, saved amount
 * with its tip text, and the goods in it. Unlike the other product detail beans here, it does not
 * implement Serializable, so Java serialization cannot write it as it stands.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import app.zalletix.client.model.javabean.GoodsBean;

import com.dodola.rocoo.Hack;

import java.util.List;

public class ProDetailPackageInfoBean {
   /**
    * Kept as an int and set on its own; nothing here ties it to the size of packageItemList.
    */
   private int packageNum;

    /**
     * 节 省 多少
     */
    private String saveAmount;
    /**
     * 套装名称
     */
    private String packageName;
    /**
     * 套装Id
     */
    private String packageId;

    /**
     * This is the text that goes with saveAmount; both are plain strings, and neither is parsed or
     * formatted here.
     */
    private String saveAmountTips;
    /**
     * The getter returns this same list, so changes made through it affect the bean.
     */
    private List<GoodsBean> packageItemList;

    public ProDetailPackageInfoBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getSaveAmountTips() {
        return saveAmountTips;
    }

    public void setSaveAmountTips(String saveAmountTips) {
        this.saveAmountTips = saveAmountTips;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public List<GoodsBean> getPackageItemList() {
        return packageItemList;
    }

    public void setPackageItemList(List<GoodsBean> packageItemList) {
        this.packageItemList = packageItemList;
    }
}
