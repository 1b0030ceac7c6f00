/*
 * Models one display module of a live-show page: its ID, type, style, height, scale, title and
 * icon, plus a list of live entries held as LiveShowModularData. Both levels are serializable
 * get/set beans whose toString prints every field, and the outer toString prints the list through
 * each element's own toString. Height and scale are kept as text and never parsed in this class.
 */
package app.zalletix.client.model.javabean.liveShow;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

public class LiveShowBean implements Serializable {
    private String modularId;

    private String modularType;

    private String modularStyle;

    /**
     * Height and scale arrive as strings; a caller that needs numbers must parse them itself.
     */
    private String modularHeight;

    private String modularScale;

    private String modularTitle;

    private String modularIcon;

    /**
     * Null until setModularDataList runs; the getter returns the stored list itself, so changes
     * made through it show in this bean.
     */
    private List<LiveShowModularData> modularDataList;

    public LiveShowBean() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public List<LiveShowModularData> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<LiveShowModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * String concatenation turns null fields into the text null instead of throwing, so a module
     * with ID "7" and nothing else set prints modularId='7' and modularDataList=null among the
     * other fields.
     */
    @Override
    public String toString() {
        return "LiveShowBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", modularDataList=" + modularDataList +
                '}';
    }

    /**
     * A non-static inner class: each instance keeps a hidden reference to an enclosing
     * LiveShowBean, so it has to be created as outer.new LiveShowModularData(), and Java
     * serialization of one entry also writes that enclosing bean.
     */
    public class LiveShowModularData implements Serializable {
        private String livePicUrl;

        private String liveId;

        private String liveTitle;

        /**
         * Status is text here, matching LiveBean but not the int in LiveInfoBean.
         */
        private String liveStatus;

        private String liveUrl;

        private String liveHour;

        private String anchorLogoUrl;

        private String anchorNick;

        /**
         * Viewer count kept as text, unlike LiveBean's int num.
         */
        private String audienceNum;

        private String startTime; //开始时间

        /**
         * As an inner-class constructor it also takes the enclosing LiveShowBean implicitly, even
         * though it lists no parameters.
         */
        public LiveShowModularData() {
            // 永不执行，仅引用 Hack 类
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getAudienceNum() {
            return audienceNum;
        }

        public void setAudienceNum(String audienceNum) {
            this.audienceNum = audienceNum;
        }

        public String getLivePicUrl() {
            return livePicUrl;
        }

        public void setLivePicUrl(String livePicUrl) {
            this.livePicUrl = livePicUrl;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getLiveHour() {
            return liveHour;
        }

        public void setLiveHour(String liveHour) {
            this.liveHour = liveHour;
        }

        public String getAnchorLogoUrl() {
            return anchorLogoUrl;
        }

        public void setAnchorLogoUrl(String anchorLogoUrl) {
            this.anchorLogoUrl = anchorLogoUrl;
        }

        public String getAnchorNick() {
            return anchorNick;
        }

        public void setAnchorNick(String anchorNick) {
            this.anchorNick = anchorNick;
        }

        /**
         * Prints all ten fields in their declaration order, each wrapped in single quotes, so a
         * missing value shows as 'null'.
         */
        @Override
        public String toString() {
            return "LiveShowModularData{" +
                    "livePicUrl='" + livePicUrl + '\'' +
                    ", liveId='" + liveId + '\'' +
                    ", liveTitle='" + liveTitle + '\'' +
                    ", liveStatus='" + liveStatus + '\'' +
                    ", liveUrl='" + liveUrl + '\'' +
                    ", liveHour='" + liveHour + '\'' +
                    ", anchorLogoUrl='" + anchorLogoUrl + '\'' +
                    ", anchorNick='" + anchorNick + '\'' +
                    ", audienceNum='" + audienceNum + '\'' +
                    ", startTime='" + startTime + '\'' +
                    '}';
        }
    }
}
