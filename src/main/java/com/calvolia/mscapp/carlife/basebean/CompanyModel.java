package com.calvolia.mscapp.carlife.basebean;

/**
 * An insurance company of the company picker.
 */
public class CompanyModel {
    private String companyName;
    private String companyId;
    private String companyValue;

    public CompanyModel() {
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyValue() {
        return companyValue;
    }

    public void setCompanyValue(String companyValue) {
        this.companyValue = companyValue;
    }
}
