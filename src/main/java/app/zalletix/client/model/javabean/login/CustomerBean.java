/*
 * Holds one customer's login profile, tokens and location as plain mutable strings, with one
 * optional GuideBean attached. Callers fill it through setters and read it back through getters,
 * and nothing here validates or links one field to another. Four values are stored as the raw
 * strings the setters receive and are turned into int by NumberUtils.toInt on every read: userid,
 * customerId, isBusinessActive and isGuiderActive. For these four the getter and setter types
 * differ. Most String fields start as empty strings, but userid, customerId, customerRealName,
 * registerTime, guideBean and the two active flags start as null.
 */
package app.zalletix.client.model.javabean.login;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

public class CustomerBean {
    private String userid;
    private String shopid ="";
    private String usernick="";
    private String topuserid = "";
    private String name = "";
    private String mobile = "";
    private String gender = "";
    private String refreshtoken = "";
    private String accesstoken = "";
    /**
     * Unlike the other text fields, code starts with the fixed non-empty value "u1city", so a bean
     * whose setCode is never called still reports that value.
     */
    private String code = "u1city";
    private String session = "";
    private String logourl = "";
    private String authenticated = "";
    /**
     * 省份
     */
    private String provice ="";
    /**
     * 城市
     */
    private String city ="";
    /**
     * 地区
     */
    private String area ="";

    private String tmallShopName ="";

    private String customerId;
    private String customerName="";
    private String customerLogo="";
    private String customerRealName;
    /**
     * isShareTips defaults to the string "0" and, unlike the int-returning flags below,
     * getIsShareTips hands it back as a String without parsing.
     */
    private String isShareTips="0";
    private String password = "";
    private String appLogo = "";
    /**
     * registerTime and customerRealName stay null until set, and neither appears in the toString
     * output.
     */
    private String registerTime;
//导购员信息
    private GuideBean guideBean;

    /**
     * Both active flags keep whatever text their setters received, and are only converted to int
     * when read.
     */
    private String isBusinessActive;
    private String isGuiderActive;

    /**
     * 来源
     */
    private String shopFrom = "";

    public CustomerBean() {
        // Boolean.FALSE unboxes to false, so this block never runs; its only effect is that the
        // constructor refers to the Hack class literal.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCustomerRealName() {
        return customerRealName;
    }

    public void setCustomerRealName(String customerRealName) {
        this.customerRealName = customerRealName;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public int getIsBusinessActive() {
        // Parses on every call rather than once at set time, so setIsBusinessActive("1") makes
        // this return 1. For null or non-numeric text the result is whatever NumberUtils.toInt
        // gives.
        return NumberUtils.toInt(isBusinessActive);
    }

    public void setIsBusinessActive(String isBusinessActive) {
        this.isBusinessActive = isBusinessActive;
    }

    public int getIsGuiderActive() {
        return NumberUtils.toInt(isGuiderActive);
    }

    public void setIsGuiderActive(String isGuiderActive) {
        this.isGuiderActive = isGuiderActive;
    }

    public GuideBean getGuideBean() {
        return guideBean;
    }

    public void setGuideBean(GuideBean guideBean) {
        this.guideBean = guideBean;
    }

    public int getCustomerId() {
        // The setter stores the customer id as text, and each read converts it again; for example
        // "1024" comes back as the int 1024.
        return NumberUtils.toInt(customerId);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getUserId() {
        // Backed by the field userid; setUserId takes the String form and this getter returns it
        // parsed through NumberUtils.toInt, like getCustomerId.
        return NumberUtils.toInt(userid);
    }

    public void setUserId(String userId) {
        this.userid = userId;
    }

    public String getShopId() {
        return shopid;
    }

    public void setShopId(String shopId) {
        this.shopid = shopId;
    }

    public String getUserNick() {
        return usernick;
    }

    public void setUserNick(String userNick) {
        this.usernick = userNick;
    }

    public String getTopUserId() {
        return topuserid;
    }

    public void setTopUserId(String topUserId) {
        this.topuserid = topUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRefreshToken() {
        return refreshtoken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshtoken = refreshToken;
    }

    public String getAccessToken() {
        return accesstoken;
    }

    public void setAccessToken(String accessToken) {
        this.accesstoken = accessToken;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(String authenticated) {
        this.authenticated = authenticated;
    }

    public String getShopFrom() {
        return shopFrom;
    }

    public void setShopFrom(String shopFrom) {
        this.shopFrom = shopFrom;
    }

    public String getIsShareTips() {
        return isShareTips;
    }

    public void setIsShareTips(String isShareTips) {
        this.isShareTips = isShareTips;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "CustomerBean [userid=" + userid + ", shopid=" + shopid
                + ", usernick=" + usernick + ", topuserid=" + topuserid
                + ", name=" + name + ", mobile=" + mobile + ", gender="
                + gender + ", refreshtoken=" + refreshtoken + ", accesstoken="
                + accesstoken + ", code=" + code + ", session=" + session
                + ", logourl=" + logourl + ", authenticated=" + authenticated
                + ", shopFrom=" + shopFrom + ", provice=" + provice + ", city="
                + city + ", area=" + area + ", tmallShopName=" + tmallShopName
                + ", customerId=" + customerId + ", customerName="
                + customerName + ", customerLogo=" + customerLogo
                + ", isShareTips=" + isShareTips + ", password=" + password
                + ", appLogo=" + appLogo + ", guideBean=" + guideBean
                + ", isBusinessActive=" + isBusinessActive
                + ", isGuiderActive=" + isGuiderActive + "]";
    }

}
