/*
 * Entry shown by AddressSelector; getCityName supplies both its list text and its tab label.
 */
package com.sylarix.androidframe.customView.addressselector;

/**
 * 地址选择器里的一项（省、市或区）
 */
public interface CityInterface {
    String getCityName();
}
