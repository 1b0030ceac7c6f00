/*
 * Holds a brand listing response: an overall total, a flag for showing brand names, and a list of
 * brand classes that each hold their own brands. Counts and flags are kept as strings and
 * converted only when read, so the setters accept any text and the getters return int or boolean.
 * The nested GoodsBrandTagBean groups GoodsBrandEntity items under one class id and name, and
 * exposes its own total and show-more flag in the same convert-on-read way.
 */
package app.zalletix.a15860.model.javabean.productList;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

/**
 * 品牌列表
 */
public class GoodsBrandResponse {

    /**
     * total : 44
     */

    private String total;
    /**
     * isShowBrandName : 1
     */

    private String isShowBrandName;
    /**
     * brandTotal : 6
     * brandClassId : 15c09ccf-483d-407f-997a-6c3d85d82f6b
     * brandClassName : 太阳
     * isShowMore : 0
     * brandList : [{"brandId":"594f2564-2f0d-4bd0-8623-446cd2a12f64","brandName":"","brandLogo":"","showMore":"0","position":6,"firstClassId":"00000000-0000-0000-0000-000000000000","otherTag":""}]
     */

    private List<GoodsBrandTagBean> brandClassList;

    public GoodsBrandResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Converted on every call through NumberUtils.toIntOrDefault with 0 passed as the first
     * argument; the stored string itself is never changed.
     */
    public int getTotal() {
        return NumberUtils.toIntOrDefault(0, total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<GoodsBrandTagBean> getBrandClassList()
    {
        return brandClassList;
    }

    public void setBrandClassList(List<GoodsBrandTagBean> brandClassList)
    {
        this.brandClassList = brandClassList;
    }

    /**
     * Calls equals on the constant "1", so a null field gives false rather than an exception, and
     * text such as "01" or " 1" also gives false.
     */
    public boolean getIsShowBrandName()
    {
        return "1".equals(isShowBrandName);
    }

    public void setIsShowBrandName(String isShowBrandName)
    {
        this.isShowBrandName = isShowBrandName;
    }

    /**
     * A non-static inner class, so creating one in Java code takes an enclosing GoodsBrandResponse
     * instance.
     */
    public class GoodsBrandTagBean
    {
        private String brandTotal;
        private String brandClassId;
        private String brandClassName;
        private String isShowMore;
        /**
         * brandId : 594f2564-2f0d-4bd0-8623-446cd2a12f64
         * brandName :
         * brandLogo :
         * showMore : 0
         * position : 6
         * firstClassId : 00000000-0000-0000-0000-000000000000
         * otherTag :
         */

        private List<GoodsBrandEntity> brandList;

        public GoodsBrandTagBean()
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public List<GoodsBrandEntity> getBrandList()
        {
            return brandList;
        }

        public void setBrandList(List<GoodsBrandEntity> brandList)
        {
            this.brandList = brandList;
        }

        /**
         * Parsed through NumberUtils.toInt on each read instead of being stored as an int.
         */
        public int getBrandTotal()
        {
            return NumberUtils.toInt(brandTotal);
        }

        public void setBrandTotal(String brandTotal)
        {
            this.brandTotal = brandTotal;
        }

        public String getBrandClassId()
        {
            return brandClassId;
        }

        public void setBrandClassId(String brandClassId)
        {
            this.brandClassId = brandClassId;
        }

        public String getBrandClassName()
        {
            return brandClassName;
        }

        public void setBrandClassName(String brandClassName)
        {
            this.brandClassName = brandClassName;
        }

        /**
         * Returns a boxed Boolean that is true only when the parsed value equals 1. It is never
         * null, because it wraps the result of a primitive comparison.
         */
        public Boolean getIsShowMore()
        {
            return NumberUtils.toInt(isShowMore) == 1;
        }

        public void setIsShowMore(String isShowMore)
        {
            this.isShowMore = isShowMore;
        }
    }
}
