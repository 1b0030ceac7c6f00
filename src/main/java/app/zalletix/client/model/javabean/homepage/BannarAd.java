/*
 * Holds one home-page banner module: a list of BannerAdBean entries plus a header title, a
 * subtitle and a spacing flag. The class and its BannerAdBean entries are Serializable.
 */
package app.zalletix.client.model.javabean.homepage;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * 首页商品和活动banner数据实体
 */
public class BannarAd implements Serializable {

    /**
     * The guarded print never runs because Boolean.FALSE is false. It only gives the class a
     * reference to Hack.
     */
    public BannarAd() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 首页商品和活动banner数据集合
     */
    private List<BannerAdBean> modularDateList;

    /**
     * 头部标题
     */
    private String modularTitle;

    /**
     * 头部副标题
     */
    private String modularSubTitle;
    /**
     * 是否显示底部空白
     */
    private int isShowSpace = 0;


    /**
     * The list is stored and returned as the same reference, so changes made through the returned
     * list are seen by this bean.
     */
    public List<BannerAdBean> getModularDateList() {
        return modularDateList;
    }

    public void setModularDateList(List<BannerAdBean> modularDateList) {
        this.modularDateList = modularDateList;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularSubTitle() {
        return modularSubTitle;
    }

    public void setModularSubTitle(String modularSubTitle) {
        this.modularSubTitle = modularSubTitle;
    }

    /**
     * Unlike most flags in this package, isShowSpace is a real int with an initial value of 0. A
     * new instance therefore reports 0 until setIsShowSpace is called.
     */
    public int getIsShowSpace() {
        return isShowSpace;
    }

    public void setIsShowSpace(int isShowSpace) {
        this.isShowSpace = isShowSpace;
    }
}
