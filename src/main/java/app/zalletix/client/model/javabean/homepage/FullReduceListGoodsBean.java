/*
 * Holds one full-reduction activity page as received: its name, a status code with display text,
 * tip lines, pictures, end and server times, share text and the goods taking part. Every field has
 * only a getter, so no code here changes a value once the object exists.
 */
package app.zalletix.client.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * 满减活动页：活动信息和参加活动的商品
 */
public class FullReduceListGoodsBean implements Serializable {
    private String fullReduceName;
    private int fullReduceStatus;
    private String fullReduceStatusInfo;
    private String[] fullReduceTipsList;
    private String businessLogo;
    private String picUrl;
    private String picUrlHeight;
    private String endTime;
    private String serverTime;
    private String shareSummary;
    private List<PromotionGoodsBean> itemList;

    public String getFullReduceName() {
        return fullReduceName;
    }

    public int getFullReduceStatus() {
        return fullReduceStatus;
    }

    public String getFullReduceStatusInfo() {
        return fullReduceStatusInfo;
    }

    /**
     * The tip array, and the goods list below, are returned as the very objects the bean holds, so
     * a caller that edits them edits the bean.
     */
    public String[] getFullReduceTipsList() {
        return fullReduceTipsList;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicUrlHeight() {
        return picUrlHeight;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public List<PromotionGoodsBean> getItemList() {
        return itemList;
    }
}
