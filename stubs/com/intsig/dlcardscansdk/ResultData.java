// Stand-in for the intsig driving licence scan result (vendor SDK, not rebuilt).
package com.intsig.dlcardscansdk;

import java.io.Serializable;

public class ResultData implements Serializable {
    private String id;
    private String name;
    private String sex;
    private String national;
    private String birthday;
    private String address;
    private String issuedate;
    private String drivetype;
    private String validfrom;
    private String validfor;
    private String validity;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getSex() { return sex; }
    public void setSex(String v) { sex = v; }
    public String getNational() { return national; }
    public void setNational(String v) { national = v; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String v) { birthday = v; }
    public String getAddress() { return address; }
    public void setAddress(String v) { address = v; }
    public String getIssuedate() { return issuedate; }
    public void setIssuedate(String v) { issuedate = v; }
    public String getDrivetype() { return drivetype; }
    public void setDrivetype(String v) { drivetype = v; }
    public String getValidfrom() { return validfrom; }
    public void setValidfrom(String v) { validfrom = v; }
    public String getValidfor() { return validfor; }
    public void setValidfor(String v) { validfor = v; }
    public String getValidity() { return validity; }
    public void setValidity(String v) { validity = v; }
}
