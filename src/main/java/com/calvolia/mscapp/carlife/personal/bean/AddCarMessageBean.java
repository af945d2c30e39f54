/*
 * Serializable container pairing one CarMessageBean with a list of CarInsertMessageBean entries.
 * The setters store the given references as they are, without copying the list.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;
import java.util.List;

public class AddCarMessageBean implements Serializable{

    private CarMessageBean carMessageBean;
    private List<CarInsertMessageBean> carInsertMessageBeans;

    public CarMessageBean getCarMessageBean() {
        return carMessageBean;
    }

    public void setCarMessageBean(CarMessageBean carMessageBean) {
        this.carMessageBean = carMessageBean;
    }

    public List<CarInsertMessageBean> getCarInsertMessageBeans() {
        return carInsertMessageBeans;
    }

    public void setCarInsertMessageBeans(List<CarInsertMessageBean> carInsertMessageBeans) {
        this.carInsertMessageBeans = carInsertMessageBeans;
    }

    @Override
    public String toString() {
        // Builds its text from the nested objects' own toString output, so unset fields print as
        // null.
        return "AddCarMessageBean{" +
                "carMessageBean=" + carMessageBean +
                ", carInsertMessageBeans=" + carInsertMessageBeans +
                '}';
    }
}
