package com.calvolia.mscapp.carlife.newpackage.bean.rescue;

import java.io.Serializable;

/** One rescue grade line. */
public class RescueGradeBean implements Serializable {
    private String des;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
