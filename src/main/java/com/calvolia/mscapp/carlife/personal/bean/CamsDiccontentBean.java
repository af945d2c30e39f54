/*
 * Serializable record of three strings, a name, a value and an id, with plain accessors. Nothing
 * checks or links the fields, and each stays null until its setter is called.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

/**
 *   @desc : 座位特殊数据
 */

public class CamsDiccontentBean implements Serializable{

    private String diccname;
    private String dicvalue;
    private String dicid;

    public String getDiccname() {
        return diccname;
    }

    public void setDiccname(String diccname) {
        this.diccname = diccname;
    }

    public String getDicvalue() {
        return dicvalue;
    }

    public void setDicvalue(String dicvalue) {
        this.dicvalue = dicvalue;
    }

    public String getDicid() {
        return dicid;
    }

    public void setDicid(String dicid) {
        this.dicid = dicid;
    }
}
