/*
 * Node of a menu tree holding its level, payload, parent link, children and index among its
 * siblings; the nested flag decides whether ExpandableAdapter shows it under its parent.
 */
package com.sylarix.androidframe.customView;

import java.util.List;

/**
 * 多级菜单的一项：所在级别（0为一级）、数据、父项、子项及在父项中的位置。
 * nested的子项在列表里直接显示在父项下面。
 */
public class MenuItem {
    private int level;
    private Object data;
    private MenuItem parent;
    private List<MenuItem> children;
    private boolean nested;
    private int position;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public MenuItem getParent() {
        return parent;
    }

    public void setParent(MenuItem parent) {
        this.parent = parent;
    }

    public List<MenuItem> getChildren() {
        return children;
    }

    /** 同时记下每个子项在其中的位置 */
    public void setChildren(List<MenuItem> children) {
        // Positions are rewritten on each call, e.g. [X, Y, Z] gives X 0, Y 1, Z 2; an item placed
        // in two lists keeps the position from the latest call.
        this.children = children;
        for (int i = 0; i < children.size(); i++) {
            children.get(i).position = i;
        }
    }

    public boolean hasChildren() {
        // Null and empty lists both count as no children.
        return children != null && !children.isEmpty();
    }

    public boolean isNested() {
        return nested;
    }

    public void setNested(boolean nested) {
        this.nested = nested;
    }

    /** 在父项子列表中的位置 */
    public int getPosition() {
        return position;
    }
}
