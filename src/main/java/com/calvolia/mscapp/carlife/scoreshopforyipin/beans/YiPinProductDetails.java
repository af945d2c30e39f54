package com.calvolia.mscapp.carlife.scoreshopforyipin.beans;

import java.io.Serializable;

/**
 * A goods item's details in the second shop.
 */
public class YiPinProductDetails implements Serializable {
    private String id;
    private String name;
    private String content;
    private String tips;
    private String price;
    private String number;
    private String warningnum;
    private String thumb;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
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

    public String getWarningnum() {
        return warningnum;
    }

    public void setWarningnum(String warningnum) {
        this.warningnum = warningnum;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

}
