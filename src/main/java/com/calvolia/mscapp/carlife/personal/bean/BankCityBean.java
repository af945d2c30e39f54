package com.calvolia.mscapp.carlife.personal.bean;

/**
 * A province, city or bank of the old bank-account form.
 */
public class BankCityBean {
    private String id;
    private String name;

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

}
