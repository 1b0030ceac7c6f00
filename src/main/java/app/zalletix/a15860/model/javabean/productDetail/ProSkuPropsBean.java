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

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public Value[] getValues() {
        return values;
    }

    public void setValues(Value[] values) {
        this.values = values;
    }

    /**
     * 规格的一个可选值；isGroupActivity 为 1 表示可参与拼团
     */
    public static class Value implements Serializable {
        private String valueId;
        private String name;
        private String imageUrl;
        private int storeCount;
        private String isGroupActivity;

        public String getValueId() {
            return valueId;
        }

        public void setValueId(String valueId) {
            this.valueId = valueId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(int storeCount) {
            this.storeCount = storeCount;
        }

        public String getIsGroupActivity() {
            return isGroupActivity;
        }

        public void setIsGroupActivity(String isGroupActivity) {
            this.isGroupActivity = isGroupActivity;
        }
    }
}
