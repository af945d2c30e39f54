/*
 * Holds eight text fields of a record summary: owner name and code, riskname, state, licence
 * number, creation time, policy number and guaranteeinterval. Each has a plain getter and setter.
 * All eight also exist under the same names in RecordDetailBean, which adds the rest of the detail
 * and the track history.
 */
package com.calvolia.mscapp.carlife.newpackage.bean.supplement;

/**
 * 典型 维修和投诉列表页面的实体bean
 */
public class RecordListBean {

    private String carownername;
    private String riskname;
    /**
     * State is free text, and any comparison with a list filter is left to the caller.
     */
    private String state;
    private String licenseno;
    private String createtime;
    private String policyno;
    private String carownercode;
    /**
     * Stored as text exactly as set; no range or format is checked.
     */
    private String guaranteeinterval;

    public String getCarownername() {
        return carownername;
    }

    public void setCarownername(String carownername) {
        this.carownername = carownername;
    }

    public String getRiskname() {
        return riskname;
    }

    public void setRiskname(String riskname) {
        this.riskname = riskname;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLicenseno() {
        return licenseno;
    }

    public void setLicenseno(String licenseno) {
        this.licenseno = licenseno;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPolicyno() {
        return policyno;
    }

    public void setPolicyno(String policyno) {
        this.policyno = policyno;
    }

    public String getCarownercode() {
        return carownercode;
    }

    public void setCarownercode(String carownercode) {
        this.carownercode = carownercode;
    }

    public String getGuaranteeinterval() {
        return guaranteeinterval;
    }

    public void setGuaranteeinterval(String guaranteeinterval) {
        this.guaranteeinterval = guaranteeinterval;
    }
}
