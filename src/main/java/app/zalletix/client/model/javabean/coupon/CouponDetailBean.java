/*
 * Serializable coupon detail type whose only member here is the nested category type, a read-only
 * holder of the first, second and third level category ids as strings.
 */
package app.zalletix.client.model.javabean.coupon;

import java.io.Serializable;

/**
 * 券的详情
 */
public class CouponDetailBean implements Serializable {

    /**
     * 券可用的一个商品分类（一、二、三级）
     */
    public static class ApplicableCategory implements Serializable {
        private String firstLevelId;
        private String secondLevelId;
        private String thirdCategoryId;

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public String getThirdCategoryId() {
            return thirdCategoryId;
        }
    }
}
