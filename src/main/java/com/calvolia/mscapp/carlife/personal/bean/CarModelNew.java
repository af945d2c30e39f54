/*
 * Holder for a car name, an image URL string and a letter, with plain accessors. Unlike the
 * message beans it is not Serializable, so Java serialization of it fails.
 */
package com.calvolia.mscapp.carlife.personal.bean;

/**
 *   @desc : 选择车型字母得到车辆信息
 */

public class CarModelNew {

    private String carName;
    private String imgurl;
    private String letter;

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
