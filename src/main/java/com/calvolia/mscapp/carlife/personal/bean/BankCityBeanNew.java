package com.calvolia.mscapp.carlife.personal.bean;

/**
 * A bank of the bank list.
 */
public class BankCityBeanNew {
    private String bankCName;
    private String bankShortName;
    private String bankLogo;
    private String bankBackGround;
    private String id;
    private String name;

    public String getBankCName() {
        return bankCName;
    }

    public void setBankCName(String bankCName) {
        this.bankCName = bankCName;
    }

    public String getBankShortName() {
        return bankShortName;
    }

    public void setBankShortName(String bankShortName) {
        this.bankShortName = bankShortName;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankBackGround() {
        return bankBackGround;
    }

    public void setBankBackGround(String bankBackGround) {
        this.bankBackGround = bankBackGround;
    }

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
