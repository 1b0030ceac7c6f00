/*
 * Holds the profile shown for editing: avatar, names, sex, birthday, phone, address and a bonus
 * point count.
 */
package app.zalletix.a15860.model.javabean.customer;

import java.io.Serializable;

/**
 * 个人资料；integralNum 是完善资料可得的积分
 */
public class MyInfoBean implements Serializable {
    private String logo;
    private String nickName;
    private String fullName;
    private String sex;
    private String birthDay;
    private String phone;
    private String address;
    /**
     * A primitive int, so a missing value reads as 0 points.
     */
    private int integralNum;

    public String getLogo() {
        return logo;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Only nickname, full name, sex and birthday have setters, so these four are the values client
     * code can change on an instance; logo, phone and address are read-only here.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getIntegralNum() {
        return integralNum;
    }
}
