// Stand-in for the intsig vehicle licence scan result (vendor SDK, not rebuilt).
package com.intsig.vlcardscansdk;

import java.io.Serializable;

public class ResultData implements Serializable {
    private String plateNo;
    private String type;
    private String owner;
    private String address;
    private String useCharacter;
    private String model;
    private String vin;
    private String engineNo;
    private String registerDate;
    private String issueDate;

    public String getPlateNo() { return plateNo; }
    public void setPlateNo(String v) { plateNo = v; }
    public String getType() { return type; }
    public void setType(String v) { type = v; }
    public String getOwner() { return owner; }
    public void setOwner(String v) { owner = v; }
    public String getAddress() { return address; }
    public void setAddress(String v) { address = v; }
    public String getUseCharacter() { return useCharacter; }
    public void setUseCharacter(String v) { useCharacter = v; }
    public String getModel() { return model; }
    public void setModel(String v) { model = v; }
    public String getVin() { return vin; }
    public void setVin(String v) { vin = v; }
    public String getEngineNo() { return engineNo; }
    public void setEngineNo(String v) { engineNo = v; }
    public String getRegisterDate() { return registerDate; }
    public void setRegisterDate(String v) { registerDate = v; }
    public String getIssueDate() { return issueDate; }
    public void setIssueDate(String v) { issueDate = v; }
}
