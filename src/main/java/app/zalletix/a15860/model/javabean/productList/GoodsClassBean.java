/*
 * Models a three-level category tree: GoodsClassBean holds first-level entries, each
 * FirstLevelList holds SecondLevelList entries, and each of those holds ThirdLevelList entries.
 * Ids, names, totals and type codes are stored as strings. Type codes and the third-level marker
 * are parsed to int only inside their getters. First-level entries also carry a banner URL, link
 * id, link value, advertisement type and position. Every class in the tree implements Serializable
 * and the nested ones are static, so the whole tree can be serialized as long as the list
 * instances are serializable too.
 */
package app.zalletix.a15860.model.javabean.productList;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class GoodsClassBean implements Serializable {

    /**
     * Root list of the tree; it stays null until setLeftBeen is called.
     */
    private List<FirstLevelList> firstLevelList;

    public GoodsClassBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<FirstLevelList> getFirstLevelList() {
        return firstLevelList;
    }

    /**
     * The only setter for firstLevelList; it keeps the given list reference itself rather than a
     * copy.
     */
    public void setLeftBeen(List<FirstLevelList> firstLevelList) {
        this.firstLevelList = firstLevelList;
    }

    @Override
    public String toString() {
        // Prints each first-level entry through its own toString, which prints its second-level
        // entries, which print their third-level entries, so the output walks the whole tree.
        return "GoodsClassBean{" +
                "firstLevelList=" + firstLevelList +
                '}';
    }

    /**
     * Static nested class, so it can be created without a GoodsClassBean instance.
     */
    public static class FirstLevelList implements Serializable {
        private String total;
        private String firstLevelName;
        /**
         * Raw marker string; getIsThirdLevel parses it, and isShowThree reads that parsed result.
         */
        private String isThirdLevel;
        private String firstLevelId;
        private int position;
        /**
         * Display flag that isShowThree can set to true as a side effect of being read.
         */
        private boolean isShowThree;
        private String advertisementType;
        /**
         * linkId : 00000000-0000-0000-0000-000000000000
         */
        private String linkId;

        private String bannerUrl;

        private String linkValue;
        private List<SecondLevelList> secondLevelList;
        private String categoryType;

        public FirstLevelList() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getLinkValue() {
            return linkValue;
        }

        public void setLinkValue(String linkValue) {
            this.linkValue = linkValue;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        /**
         * Parsed on each call via NumberUtils.toInt; the int is not cached.
         */
        public int getAdvertisementType() {
            return NumberUtils.toInt(advertisementType);
        }

        public void setAdvertisementType(String advertisementType) {
            this.advertisementType = advertisementType;
        }

        public String getLinkId() {
            return linkId;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        /**
         * Parsed on every read in the same way as the second- and third-level getCategoryType.
         */
        public int getCategoryType()
        {
            return NumberUtils.toInt(categoryType);
        }

        public void setCategoryType(String categoryType)
        {
            this.categoryType = categoryType;
        }

        /**
         * Reading has a side effect: when getIsThirdLevel() is 1, the field is set to true and
         * stays true. For example, after setIsThirdLevel("1") and setShowThree(false), this still
         * returns true. toString shows isShowThree=false only until this method has been called
         * once.
         */
        public boolean isShowThree() {
            if (getIsThirdLevel() == 1)
                isShowThree = true;
            return isShowThree;
        }

        /**
         * A false set here is overwritten on the next isShowThree() call whenever the third-level
         * marker parses to 1.
         */
        public void setShowThree(boolean showThree) {
            isShowThree = showThree;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }

        public void setFirstLevelName(String firstLevelName) {
            this.firstLevelName = firstLevelName;
        }

        public int getIsThirdLevel() {
            return NumberUtils.toInt(isThirdLevel);
        }

        public void setIsThirdLevel(String isThirdLevel) {
            this.isThirdLevel = isThirdLevel;
        }

        public List<SecondLevelList> getSecondLevelList() {
            return secondLevelList;
        }

        public void setSecondLevelList(List<SecondLevelList> secondLevelList) {
            this.secondLevelList = secondLevelList;
        }

        /**
         * Null-safe: returns 0 when no second-level list has been set.
         */
        public int getChildrenCount() {
            return secondLevelList != null ? secondLevelList.size() : 0;
        }

        @Override
        public String toString() {
            // Leaves out advertisementType, linkId, bannerUrl and linkValue, and prints the
            // isShowThree field as stored, without calling isShowThree().
            return "GoodsClassBean.FirstLevelList{" +
                    "total='" + total + '\'' +
                    ", firstLevelName='" + firstLevelName + '\'' +
                    ", isThirdLevel='" + isThirdLevel + '\'' +
                    ", firstLevelId='" + firstLevelId + '\'' +
                    ", position=" + position +
                    ", isShowThree=" + isShowThree +
                    ", secondLevelList=" + secondLevelList +
                    ", categoryType='" + categoryType + '\'' +
                    '}';
        }
    }

    /**
     * Static nested second-level node; its thirdLevelList holds the leaves of the tree.
     */
    public static class SecondLevelList implements Serializable {
        /**
         * 二级分类总数
         */
        private String total;
        private String categoryType;
        private String picUrl;
        private String secondLevelName;
        private String secondLevelId;
        private List<ThirdLevelList> thirdLevelList;

        public SecondLevelList() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Parsed from the stored string on every read, the same way as at the first and third
         * levels.
         */
        public int getCategoryType() {
            return NumberUtils.toInt(categoryType);
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public void setSecondLevelName(String secondLevelName) {
            this.secondLevelName = secondLevelName;
        }

        public List<ThirdLevelList> getThirdLevelList() {
            return thirdLevelList;
        }

        public void setThirdLevelList(List<ThirdLevelList> thirdLevelList) {
            this.thirdLevelList = thirdLevelList;
        }

        @Override
        public String toString() {
            // Includes the third-level list, so one call covers this node and all of its children.
            return "GoodsClassBean.SecondLevelList{" +
                    "total='" + total + '\'' +
                    ", picUrl='" + picUrl + '\'' +
                    ", secondLevelName='" + secondLevelName + '\'' +
                    ", secondLevelId='" + secondLevelId + '\'' +
                    ", thirdLevelList=" + thirdLevelList +
                    ", categoryType='" + categoryType + '\'' +
                    '}';
        }
    }

    /**
     * Leaf of the tree: it has no child list and points upward only through the secondLevelIds and
     * FirstLevelIds strings.
     */
    public static class ThirdLevelList implements Serializable {

        private String thirdLevelId;
        private String picUrl;
        private String thirdLevelName;
        /**
         * 三级级分类总数
         */
        private String total;
        private String secondLevelIds;
        private String FirstLevelIds;
        private String categoryType;

        public ThirdLevelList() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public int getCategoryType() {
            return NumberUtils.toInt(categoryType);
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getFirstLevelIds() {
            return FirstLevelIds;
        }

        public void setFirstLevelIds(String firstLevelIds) {
            // No this. prefix is needed because the field name starts with a capital letter and so
            // differs from the parameter name.
            FirstLevelIds = firstLevelIds;
        }

        public String getSecondLevelIds() {
            return secondLevelIds;
        }

        public void setSecondLevelIds(String secondLevelIds) {
            this.secondLevelIds = secondLevelIds;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getThirdLevelId() {
            return thirdLevelId;
        }

        public void setThirdLevelId(String thirdLevelId) {
            this.thirdLevelId = thirdLevelId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getThirdLevelName() {
            return thirdLevelName;
        }

        public void setThirdLevelName(String thirdLevelName) {
            this.thirdLevelName = thirdLevelName;
        }

        @Override
        public String toString() {
            return "GoodsClassBean.ThirdLevelList{" +
                    "thirdLevelId='" + thirdLevelId + '\'' +
                    ", picUrl='" + picUrl + '\'' +
                    ", thirdLevelName='" + thirdLevelName + '\'' +
                    ", total='" + total + '\'' +
                    ", secondLevelIds='" + secondLevelIds + '\'' +
                    ", FirstLevelIds='" + FirstLevelIds + '\'' +
                    ", categoryType='" + categoryType + '\'' +
                    '}';
        }

    }
}
