package com.calvolia.mscapp.carlife.baoxianshop.bean;

import java.io.Serializable;

/**
 * An insurance product of the insurance mall.
 */
public class BaoXianModel implements Serializable {
    private String name;
    private String imgPath;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
