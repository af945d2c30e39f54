/*
 * Serializable per-city violation result holding the city id and name, a timestamp, auth info and
 * image strings, and the list of CheckRuleModel records found.
 */
package com.calvolia.mscapp.carlife.checkrule.bean;

import java.io.Serializable;
import java.util.List;

public class CheckRuleCity implements Serializable {
    /**
     * timestamp is kept as text, and nothing here parses or checks it.
     */
    private String timestamp;
    private String authinfo;
    private List<CheckRuleModel> violationdata;
    private String authimage;
    private String cityname;
    private int cityid;


    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setAuthinfo(String authinfo) {
        this.authinfo = authinfo;
    }

    /**
     * Stores the list reference as given. A null list stays null, so readers of getViolationdata
     * must handle that case.
     */
    public void setViolationdata(List<CheckRuleModel> violationdata) {
        this.violationdata = violationdata;
    }

    public void setAuthimage(String authimage) {
        this.authimage = authimage;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getAuthinfo() {
        return authinfo;
    }

    public List<CheckRuleModel> getViolationdata() {
        return violationdata;
    }

    public String getAuthimage() {
        return authimage;
    }

    public String getCityname() {
        return cityname;
    }

    public int getCityid() {
        return cityid;
    }
}
