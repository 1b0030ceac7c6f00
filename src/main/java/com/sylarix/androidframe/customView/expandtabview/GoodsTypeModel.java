/*
 * Holds one goods category (id, name, a stored count and its list of subcategories) as plain
 * Serializable beans filled through setters.
 */
package com.sylarix.androidframe.customView.expandtabview;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品一级分类，带它的二级分类
 */
public class GoodsTypeModel implements Serializable {
    private String id;
    private String name;
    /** 二级分类的个数 */
    private int total;
    /**
     * The element class is Serializable too, so a category and its subcategory list can be
     * serialized together. The field stays null until set.
     */
    private ArrayList<SubGoodsTypeModel> subGoodsTypes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    /**
     * total is stored as given; nothing here keeps it equal to the size of subGoodsTypes.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<SubGoodsTypeModel> getSubGoodsTypes() {
        return subGoodsTypes;
    }

    public void setSubGoodsTypes(ArrayList<SubGoodsTypeModel> subGoodsTypes) {
        this.subGoodsTypes = subGoodsTypes;
    }

    /**
     * 二级分类
     */
    public static class SubGoodsTypeModel implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
