/*
 * Groups brand entries under a first-letter key: firstLetters holds the key and sortModels holds
 * the GoodsAllBrandBean items filed under it. Both are stored and returned as given. toString
 * prints the key and then the list through each item's own toString.
 */
package app.zalletix.a15860.model.javabean.productList;

import com.dodola.rocoo.Hack;

import java.util.List;

public class GroupBrandBean {
    /**
     * firstLetters : A
     */

    private String firstLetters;
    /**
     * firstClassId : 6fbe7ceb-9360-4c85-9361-947023304102
     * brandName : AAAA
     * otherTag : 一级分类
     * brandId : 71211cf6-e354-47b8-9ac2-4a5be3894f6b
     */

    private List<GoodsAllBrandBean> sortModels;

    public GroupBrandBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getFirstLetters() {
        return firstLetters;
    }

    public void setFirstLetters(String firstLetters) {
        this.firstLetters = firstLetters;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this group.
     */
    public List<GoodsAllBrandBean> getSortModels() {
        return sortModels;
    }

    public void setSortModels(List<GoodsAllBrandBean> sortModels) {
        this.sortModels = sortModels;
    }

    @Override
    public String toString() {
        return "GroupBrandBean{" +
                "firstLetters='" + firstLetters + '\'' +
                ", sortModels=" + sortModels +
                '}';
    }
}
