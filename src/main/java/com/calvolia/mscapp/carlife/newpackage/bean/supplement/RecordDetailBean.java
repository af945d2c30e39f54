/*
 * Holds the full detail of one service record. It covers the owner and contact data, location
 * split into province, city and area names, vehicle licence and policy data, and service type and
 * state. It also holds three separate evaluation texts, operator details, an image URL, a remark,
 * and the list of AppointmentTrack history entries. All scalar values are Strings with plain
 * setters and getters and no checks. The eight fields of RecordListBean appear here under the same
 * names, so a list row's values line up with their detail counterparts by name.
 */
package com.calvolia.mscapp.carlife.newpackage.bean.supplement;

import java.util.List;

/**
 * 维修和投诉详情的实体bean
 */
public class RecordDetailBean {

    /**
     * This is kept apart from contactaddress; the two are set and read independently.
     */
    private String address;
    private String appointmenttime;
    private String areasname;
    private String carownercode;
    private String carownername;
    private String cityname;
    private String contactaddress;
    /**
     * The three evaluation fields are separate texts, and nothing combines or validates them.
     */
    private String contentevaluate;
    private String createtime;
    private String guaranteeinterval;
    /**
     * Unlike AppointmentTrack's int id, this id is a String, so it can be null and compares as
     * text.
     */
    private String id;
    /**
     * A single String, so only one image reference is held per record.
     */
    private String imgurl;
    private String licenseno;
    private String mannerevaluate;
    private String mobile;
    /**
     * This operator and operatortelephone belong to the record itself. Each AppointmentTrack entry
     * carries its own pair, and setting one does not change the others.
     */
    private String operator;
    private String operatortelephone;
    private String policyno;
    private String provincename;
    private String qualityevaluate;
    private String remark;
    private String riskname;
    private String servicetype;
    private String state;
    private String updatetime;
    private String username;

    /**
     * Nested history entries. The field is null until setAppointmentTrack is called, not an empty
     * list.
     */
    private List<AppointmentTrack> appointmentTrack;



    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppointmenttime(String appointmenttime) {
        this.appointmenttime = appointmenttime;
    }

    public void setAreasname(String areasname) {
        this.areasname = areasname;
    }

    public void setCarownercode(String carownercode) {
        this.carownercode = carownercode;
    }

    public void setCarownername(String carownername) {
        this.carownername = carownername;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setContactaddress(String contactaddress) {
        this.contactaddress = contactaddress;
    }

    public void setContentevaluate(String contentevaluate) {
        this.contentevaluate = contentevaluate;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setGuaranteeinterval(String guaranteeinterval) {
        this.guaranteeinterval = guaranteeinterval;
    }

    /**
     * It takes a String, so any numeric id must be converted before it is set here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setLicenseno(String licenseno) {
        this.licenseno = licenseno;
    }

    public void setMannerevaluate(String mannerevaluate) {
        this.mannerevaluate = mannerevaluate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOperatortelephone(String operatortelephone) {
        this.operatortelephone = operatortelephone;
    }

    public void setPolicyno(String policyno) {
        this.policyno = policyno;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public void setQualityevaluate(String qualityevaluate) {
        this.qualityevaluate = qualityevaluate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRiskname(String riskname) {
        this.riskname = riskname;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getAppointmentTrack.
     */
    public void setAppointmentTrack(List<AppointmentTrack> appointmentTrack) {
        this.appointmentTrack = appointmentTrack;
    }

    public String getAddress() {
        return address;
    }

    public String getAppointmenttime() {
        return appointmenttime;
    }

    public String getAreasname() {
        return areasname;
    }

    public String getCarownercode() {
        return carownercode;
    }

    public String getCarownername() {
        return carownername;
    }

    public String getCityname() {
        return cityname;
    }

    public String getContactaddress() {
        return contactaddress;
    }

    public String getContentevaluate() {
        return contentevaluate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getGuaranteeinterval() {
        return guaranteeinterval;
    }

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getLicenseno() {
        return licenseno;
    }

    public String getMannerevaluate() {
        return mannerevaluate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperatortelephone() {
        return operatortelephone;
    }

    public String getPolicyno() {
        return policyno;
    }

    public String getProvincename() {
        return provincename;
    }

    public String getQualityevaluate() {
        return qualityevaluate;
    }

    public String getRemark() {
        return remark;
    }

    public String getRiskname() {
        return riskname;
    }

    public String getServicetype() {
        return servicetype;
    }

    public String getState() {
        return state;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the same list object held in the field, or null if it was never set.
     */
    public List<AppointmentTrack> getAppointmentTrack() {
        return appointmentTrack;
    }

}
