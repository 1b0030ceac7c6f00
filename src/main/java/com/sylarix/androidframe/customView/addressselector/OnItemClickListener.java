/*
 * Callback from AddressSelector after a list pick, once the tabs have already been updated.
 */
package com.sylarix.androidframe.customView.addressselector;

/**
 * 地址选择器的列表点击：tab为当前级别（0开始），position为该级列表中的位置
 */
public interface OnItemClickListener {
    void itemClick(AddressSelector addressSelector, CityInterface currentCity, int tab, int position);
}
