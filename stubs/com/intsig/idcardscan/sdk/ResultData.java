// Stand-in for the intsig ID card scan result (vendor SDK, not rebuilt).
package com.intsig.idcardscan.sdk;

import java.io.Serializable;

public class ResultData implements Serializable {
    private boolean front;
    private String id;
    private String name;
    private String sex;
    private String national;
    private String birthday;
    private String address;
    private String issueauthority;
    private String validity;

    public boolean isFront() { return front; }
    public void setFront(boolean v) { front = v; }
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
    public String getIssueauthority() { return issueauthority; }
    public void setIssueauthority(String v) { issueauthority = v; }
    public String getValidity() { return validity; }
    public void setValidity(String v) { validity = v; }
}
