/*
 * The string fields start as "", so an unset field reads as empty rather than null unless a setter
 * is given null. loginType and expireTime start at 0.
 */
package com.eltetia.library_login_share.bean;

/**
 * The WeChat or QQ user as saved after login (loginType 1 WeChat, 2 QQ).
 */
public class UserInfoBean {
    private String nickName = "";
    private String openId = "";
    private String headImgUrl = "";
    private String gender = "";
    private String country = "";
    private String province = "";
    private String city = "";
    /**
     * Stays 0 until set, which is neither WeChat (1) nor QQ (2).
     */
    private int loginType;
    /**
     * In milliseconds as QqLoginListener stores it: expires_in times 1000.
     */
    private long expireTime;

    public String getNickName() { return nickName; }
    public String getHeadImgUrl() { return headImgUrl; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getOpenId() { return openId; }
    public void setOpenId(String openId) { this.openId = openId; }
    public void setHeadImgUrl(String headImgUrl) { this.headImgUrl = headImgUrl; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public int getLoginType() { return loginType; }
    public void setLoginType(int loginType) { this.loginType = loginType; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
}
