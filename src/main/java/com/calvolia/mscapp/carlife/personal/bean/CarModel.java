package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

/**
 * A car model picked for a car.
 */
public class CarModel implements Serializable {
    private String carName;
    private String key;
    private String imgUrl;

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
