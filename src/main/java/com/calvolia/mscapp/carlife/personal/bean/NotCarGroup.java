/*
 * Wraps a list of NotCarBean; the setter stores the caller's list object itself, not a copy.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;
import java.util.List;

public class NotCarGroup implements Serializable {
    private List<NotCarBean> notCar;

    public List<NotCarBean> getNotCar() {
        return notCar;
    }

    public void setNotCar(List<NotCarBean> notCar) {
        this.notCar = notCar;
    }
}
