/*
 * Holds one entry in an appointment's track record: the appointment it belongs to, who acted on it
 * and their telephone, who revised it, its state, and its create and update times. Each value has
 * a plain getter and setter with no checks. RecordDetailBean keeps a list of these entries.
 */
package com.calvolia.mscapp.carlife.newpackage.bean.supplement;

/**
 * 描述 服务详情 点评跟踪 履历的实体bean
 */
public class AppointmentTrack {
    private String appointmentid;

    private String createtime;

    /**
     * This is the only numeric field, so an unset id reads as 0 rather than null, and 0 cannot be
     * told apart from a missing value.
     */
    private int id;

    private String operator;

    private String operatortelephone;

    private String revisedbyname;

    /**
     * The state is free text, and no allowed values are checked here.
     */
    private String state;

    private String updatetime;

    public void setAppointmentid(String appointmentid) {
        this.appointmentid = appointmentid;
    }

    public String getAppointmentid() {
        return this.appointmentid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return this.operator;
    }

    public void setOperatortelephone(String operatortelephone) {
        this.operatortelephone = operatortelephone;
    }

    public String getOperatortelephone() {
        return this.operatortelephone;
    }

    public void setRevisedbyname(String revisedbyname) {
        this.revisedbyname = revisedbyname;
    }

    public String getRevisedbyname() {
        return this.revisedbyname;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return this.state;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }



}
