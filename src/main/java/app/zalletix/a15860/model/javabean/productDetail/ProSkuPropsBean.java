/*
 * Describes one product spec property with its id, name and an array of selectable values, each
 * carrying a name, image, storeCount and group-buy flag.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import java.io.Serializable;

/**
 * 商品的一个规格属性（如颜色）和它的可选值
 */
public class ProSkuPropsBean implements Serializable {
    private String propId;
    private String propName;
    private Value[] values;

    public String getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }

    public Value[] getValues() {
        return values;
    }

    /**
     * 规格的一个可选值；isGroupActivity 为 1 表示可参与拼团
     */
    public static class Value implements Serializable {
        private String valueId;
        private String name;
        private String imageUrl;
        /**
         * storeCount is a primitive int, so an omitted value reads as 0.
         */
        private int storeCount;
        /**
         * The group-buy flag is text; callers compare it with the string code rather than a
         * boolean.
         */
        private String isGroupActivity;

        public String getValueId() {
            return valueId;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getStoreCount() {
            return storeCount;
        }

        public String getIsGroupActivity() {
            return isGroupActivity;
        }
    }
}
