package com.calvolia.mscapp.carlife.scoreshopforyipin.beans;

import java.io.Serializable;

/**
 * A goods item of the second shop.
 */
public class ScoreShopYiPinGoods implements Serializable {
    private String id;
    private String name;
    private String price;
    private String number;
    private String thumb;
    private String upid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUpid() {
        return upid;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

}
