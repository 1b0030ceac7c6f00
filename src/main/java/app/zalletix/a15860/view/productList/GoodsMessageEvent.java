/*
 * A plain event object posted on EventBus for goods-menu clicks. The poster fills only the fields
 * its state needs, and the rest keep their defaults of 0, false or null.
 */
package app.zalletix.a15860.view.productList;

import app.zalletix.a15860.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15860.model.javabean.productList.GoodsClassBrandBean;

/**
 * 商品菜单里的点击事件（EventBus）：state 0 全部品牌、1 某个品牌、2 某个二级或三级分类、4 一级分类的全部商品
 */
public class GoodsMessageEvent {
    private int state;
    private int position;//二级分类的位置
    private boolean threeLevel;//点的是三级分类
    private boolean showThree;
    private boolean showTwoTab;
    private GoodsClassBean.ThirdLevelList threeLevelList;
    private GoodsClassBrandBean.GoodsBrandBean.BrandList brandList;

    public int getState() {
        return state;
    }

    /**
     * GoodsClassShowView posts 2 for a category cell and 4 for its view-all text.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getPosition() {
        return position;
    }

    /**
     * GoodsClassShowView stores a List.indexOf result here, so -1 can arrive when the row is not
     * found.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isThreeLevel() {
        return threeLevel;
    }

    public void setThreeLevel(boolean threeLevel) {
        // GoodsClassShowView sets this with threeLevelList for third-level clicks, leaving
        // position at 0.
        this.threeLevel = threeLevel;
    }

    public boolean isShowThree() {
        return showThree;
    }

    public void setShowThree(boolean showThree) {
        this.showThree = showThree;
    }

    public boolean isShowTwoTab() {
        return showTwoTab;
    }

    public void setShowTwoTab(boolean showTwoTab) {
        this.showTwoTab = showTwoTab;
    }

    public GoodsClassBean.ThirdLevelList getThreeLevelList() {
        return threeLevelList;
    }

    public void setThreeLevelList(GoodsClassBean.ThirdLevelList threeLevelList) {
        this.threeLevelList = threeLevelList;
    }

    public void setBrandList(GoodsClassBrandBean.GoodsBrandBean.BrandList brandList) {
        this.brandList = brandList;
    }
}
