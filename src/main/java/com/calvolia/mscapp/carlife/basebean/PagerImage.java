/*
 * Describes one advertising slide: an image address, a page address to open and a display name,
 * all stored as plain strings with getters and setters and no validation.
 */
package com.calvolia.mscapp.carlife.basebean;

public class PagerImage {
    private String advetiseImageUrl; // 图片地址
    private String advertiseUrl; // 跳转网页地址
    private String advertName; // 名字

    public String getAdvetiseImageUrl() {
        return advetiseImageUrl;
    }

    public void setAdvetiseImageUrl(String advetiseImageUrl) {
        this.advetiseImageUrl = advetiseImageUrl;
    }

    public String getAdvertiseUrl() {
        return advertiseUrl;
    }

    public void setAdvertiseUrl(String advertiseUrl) {
        this.advertiseUrl = advertiseUrl;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }
}
