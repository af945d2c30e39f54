package com.calvolia.mscapp.carlife.basebean;

/**
 * An insurer's claim-report phone number.
 */
public class BaoAnBean {
    private String companyName;
    private String dicvalue;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDicvalue() {
        return dicvalue;
    }

    public void setDicvalue(String dicvalue) {
        this.dicvalue = dicvalue;
    }
}
