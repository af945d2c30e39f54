/*
 * Describes one outlet as a set of String fields plus a long createtime, and makes lists of
 * outlets sortable. Implementing Serializable lets an instance be written with Java serialization,
 * and every field is a String or a long, which that mechanism handles directly. Comparable orders
 * outlets by the number parsed from coordinate alone, so Collections.sort puts smaller coordinate
 * values first. Setters store values as given, with no checks or copies.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * In a TreeSet or a TreeMap keyed on outlets, two outlets with equal coordinate values count as
 * the same key, so only the first one added is kept.
 */
public class OutletsBean implements Serializable, Comparable<OutletsBean> {
    /**
     * amtime and pmtime are stored separately from businesstime. Nothing here links them or checks
     * one against the other.
     */
    private String amtime;
    private String pmtime;
    public void setAmtime(String amtime) {
        this.amtime = amtime;
    }
    public void setPmtime(String pmtime) {
        this.pmtime = pmtime;
    }
    public String getAmtime() {
        return amtime;
    }

    public String getPmtime() {
        return pmtime;
    }

    private String id;
    private String level;
    private String latticepointname;
    private String organization;
    private String tlevelorg;
    private String detailaddress;
    /**
     * coordinate is the only field compareTo reads. It must hold text that Float.valueOf can parse
     * before a list of outlets is sorted.
     */
    private String coordinate;
    private String scopebusiness;
    private String businesstime;
    private String latticepointphone;
    private String photopath;
    private String auditingstate;
    private String latticepointstate;
    private String updateuser;
    private String updatetime;
    private String effectivestate;
    private String remark;
    /**
     * latitude and longitude are separate Strings that compareTo ignores, so changing them does
     * not change the sort order.
     */
    private String latitude;
    private String longitude;
    /**
     * The only numeric field. It reads 0 until setCreatetime is called, while updatetime is a
     * String, so the two times cannot be compared without converting one of them.
     */
    private long createtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLatticepointname() {
        return latticepointname;
    }

    public void setLatticepointname(String latticepointname) {
        this.latticepointname = latticepointname;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getTlevelorg() {
        return tlevelorg;
    }

    public void setTlevelorg(String tlevelorg) {
        this.tlevelorg = tlevelorg;
    }

    public String getDetailaddress() {
        return detailaddress;
    }

    public void setDetailaddress(String detailaddress) {
        this.detailaddress = detailaddress;
    }

    /**
     * compareTo calls this getter on both outlets, so a subclass that overrides it changes how
     * outlets sort.
     */
    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getScopebusiness() {
        return scopebusiness;
    }

    public void setScopebusiness(String scopebusiness) {
        this.scopebusiness = scopebusiness;
    }

    public String getBusinesstime() {
        return businesstime;
    }

    public void setBusinesstime(String businesstime) {
        this.businesstime = businesstime;
    }

    public String getLatticepointphone() {
        return latticepointphone;
    }

    public void setLatticepointphone(String latticepointphone) {
        this.latticepointphone = latticepointphone;
    }

    public String getPhotopath() {
        return photopath;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    public String getAuditingstate() {
        return auditingstate;
    }

    public void setAuditingstate(String auditingstate) {
        this.auditingstate = auditingstate;
    }

    public String getLatticepointstate() {
        return latticepointstate;
    }

    public void setLatticepointstate(String latticepointstate) {
        this.latticepointstate = latticepointstate;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
    public long getCreatetime() {
        return createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getEffectivestate() {
        return effectivestate;
    }

    public void setEffectivestate(String effectivestate) {
        this.effectivestate = effectivestate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    // Orders outlets by the numeric value of their coordinate field
    @Override
    public int compareTo(@NonNull OutletsBean another) {
        // Parsing as float orders "3.5" before "12", where String order would put "12" first. A
        // null coordinate throws NullPointerException, and non-numeric text throws
        // NumberFormatException, which aborts a sort. Float.valueOf trims surrounding whitespace.
        // Equal values give 0, so two coordinates of "5" compare as equal whichever side is asked.
        return Float.compare(Float.valueOf(getCoordinate()), Float.valueOf(another.getCoordinate()));
    }
}
