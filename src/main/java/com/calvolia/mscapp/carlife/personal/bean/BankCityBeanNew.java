package com.calvolia.mscapp.carlife.personal.bean;

/**
 * A bank of the bank list. The old bank-account form reads it as a BankCityBean: its name is the
 * bank's name and its id the bank's short code.
 */
public class BankCityBeanNew extends BankCityBean {
    private String bankCName;
    private String bankShortName;
    private String bankLogo;
    private String bankBackGround;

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

    @Override
    public String getName() {
        return bankCName;
    }

    @Override
    public String getId() {
        return bankShortName;
    }
}
