package com.calvolia.mscapp.carlife.personal.bean;

/**
 * A hot brand.
 */
public class ReMenCarModel {
    private String name;
    private String imgurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

}
