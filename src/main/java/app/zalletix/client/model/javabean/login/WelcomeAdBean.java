/*
 * Holds one launch-screen advertisement as raw strings and converts it into a BaseModel for link
 * handling. advertisementType is parsed with -1 passed as the default to
 * NumberUtils.toIntOrDefault, and seconds is parsed through NumberUtils.toInt.
 */
package app.zalletix.client.model.javabean.login;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 启动页广告 Bean
 */
public class WelcomeAdBean {

    private String linkValue;
    private String advertisementPicUrl;
    private String advertisementType;
    private String linkId;
    private String seconds;//广告展示秒数

    public WelcomeAdBean() {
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

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public int getAdvertisementType() {
        return NumberUtils.toIntOrDefault(-1, advertisementType);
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

    public int getSeconds() {
        return NumberUtils.toInt(seconds);
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    /**
     * Builds a BaseModel whose type is always set. A linkId that StringUtils2 reports as non-empty
     * and that contains "http" anywhere becomes the URL, while linkValue is dropped. Otherwise
     * linkId and linkValue are copied as given; for example, linkId "305" takes the else branch.
     * The isEmpty check runs first, so contains is only called on text it reports as non-empty.
     */
    public BaseModel transfer2BaseModel(){
        BaseModel baseModel = new BaseModel();
        if(!StringUtils2.isEmpty(linkId) && linkId.contains("http")){//linkId 也可能直接是链接地址
            baseModel.setUrl(linkId);
        }else {
            baseModel.setLinkId(linkId);
            baseModel.setLinkValue(linkValue);
        }
        baseModel.setType(getAdvertisementType());
        return baseModel;
    }
}
