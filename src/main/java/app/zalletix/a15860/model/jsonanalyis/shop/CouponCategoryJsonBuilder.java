/*
 * Builds a CategoryInfo JSON string from a coupon's applicable categories by concatenating one
 * object per category that has both a first-level and a second-level id.
 */
package app.zalletix.a15860.model.jsonanalyis.shop;

import app.zalletix.client.model.javabean.coupon.CouponDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * 优惠券全部商品分类处理类
 */
public class CouponCategoryJsonBuilder {
    public CouponCategoryJsonBuilder() {
    }

    public String buildCategoryInfoJson(List<CouponDetailBean.ApplicableCategory> list) {
        StringBuffer stringBuffer = new StringBuffer();
        if (list != null) {
            for (CouponDetailBean.ApplicableCategory applicableCategory : list) {
                // Entries missing either of the first two ids are skipped. The third id is written
                // without any check.
                if (!StringUtils2.isEmpty(applicableCategory.getFirstLevelId()) && !StringUtils2.isEmpty(applicableCategory.getSecondLevelId())) {
                    stringBuffer.append("{\"FirstCategoryId\":\"" + applicableCategory.getFirstLevelId() + "\",");
                    stringBuffer.append("\"SecondCategoryId\":\"" + applicableCategory.getSecondLevelId() + "\",");
                    stringBuffer.append("\"ThirdCategoryId\":\"" + applicableCategory.getThirdCategoryId() + "\"},");
                }
            }
        }
        // Each object ends with a comma, and the last comma becomes the closing "]}". For one
        // entry with ids 1, 2 and 3 the result is
        // {"CategoryInfo":[{"FirstCategoryId":"1","SecondCategoryId":"2","ThirdCategoryId":"3"}]}.
        // With a null list or no kept entries there is no comma, and the empty string is returned.
        int commaIndex = stringBuffer.lastIndexOf(",");
        String jsonStr = "";
        if (commaIndex != -1) {
            stringBuffer.replace(commaIndex, commaIndex + 1, "]}");
            jsonStr = "{\"CategoryInfo\":[" + stringBuffer.toString();
        }
        return jsonStr;
    }
}
