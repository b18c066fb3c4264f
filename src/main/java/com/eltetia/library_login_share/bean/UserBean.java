/*
 * The caller sets the user, app and device fields one by one. Brand, model, product and OS version
 * come from android.os.Build only through the init methods; each stays null until its own init
 * method is called. There are no getters, so anything that reads these fields must do so by
 * reflection.
 */
package com.eltetia.library_login_share.bean;

import android.os.Build;

/**
 * What the login request sends: the user from WeChat or QQ, the app and the device.
 */
public class UserBean {
    private String packageName;
    private String appVersion;
    private String uuid;
    private String nickName;
    private String openId;
    private String gender;
    private String country;
    private String province;
    private String city;
    private String brand;
    private String model;
    private String product;
    private String osVersion;
    private String cpuAbi;
    private String platform;

    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public void setOpenId(String openId) { this.openId = openId; }
    public void setGender(String gender) { this.gender = gender; }
    public void setCountry(String country) { this.country = country; }
    public void setProvince(String province) { this.province = province; }
    public void setCity(String city) { this.city = city; }
    public void setCpuAbi(String cpuAbi) { this.cpuAbi = cpuAbi; }
    public void setPlatform(String platform) { this.platform = platform; }
    /**
     * Build values are read when the method is called, not when the object is created.
     */
    public void initBrand() { brand = Build.BRAND; }
    public void initModel() { model = Build.MODEL; }
    public void initProduct() { product = Build.PRODUCT; }
    /**
     * VERSION.RELEASE is the version string shown to users, such as "13", not the API level.
     */
    public void initOsVersion() { osVersion = Build.VERSION.RELEASE; }
}
