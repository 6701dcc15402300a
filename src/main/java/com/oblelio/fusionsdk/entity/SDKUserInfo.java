/*
 * Serializable profile of a channel SDK user: nickname, open id, gender, three avatar picture
 * sizes and location. All fields start null and are filled only through setters. toString prints
 * each field in declaration order.
 */
package com.oblelio.fusionsdk.entity;

import java.io.Serializable;

/**
 * SDK 用户信息
 *
 */
public class SDKUserInfo implements Serializable
{

    private String nickName;
    private String openId;
    /**
     * Free text; no set of allowed values is enforced.
     */
    private String gender;
    /**
     * The three picture fields are independent strings, and setting one does not fill the others.
     */
    private String pictureSmall;
    private String pictureMiddle;
    private String pictureLarge;
    private String provice;
    private String city;

    /**
     * Leaves every field null until the setters are called.
     */
    public SDKUserInfo() {
    }
    
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPictureSmall() {
        return pictureSmall;
    }

    public void setPictureSmall(String pictureSmall) {
        this.pictureSmall = pictureSmall;
    }

    public String getPictureMiddle() {
        return pictureMiddle;
    }

    public void setPictureMiddle(String pictureMiddle) {
        this.pictureMiddle = pictureMiddle;
    }

    public String getPictureLarge() {
        return pictureLarge;
    }

    public void setPictureLarge(String pictureLarge) {
        this.pictureLarge = pictureLarge;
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

    @Override
    public String toString() {
        // Produces SDKUserInfo [nickName=..., openId=..., ..., city=...]. StringBuilder.append
        // writes each null field as the text null instead of throwing.
        final StringBuilder sb = new StringBuilder("SDKUserInfo [");
        sb.append("nickName=").append(nickName);
        sb.append(", openId=").append(openId);
        sb.append(", gender=").append(gender);
        sb.append(", pictureSmall=").append(pictureSmall);
        sb.append(", pictureMiddle=").append(pictureMiddle);
        sb.append(", pictureLarge=").append(pictureLarge);
        sb.append(", provice=").append(provice);
        sb.append(", city=").append(city);
        sb.append("]");
        return sb.toString();
    }
}
