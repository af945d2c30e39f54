/*
 * Serializable record of one vehicle and its owner, with 20 String fields covering owner, region,
 * licence plate, engine and frame numbers, status flags and image references. Every member is a
 * plain getter or setter except toString, which prints all 20 fields. No setter validates, trims
 * or cross-checks its value.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

public class CarMessageBean implements Serializable{

    private String carownerName;
    private String certification;
    /**
     * Region codes and names are stored side by side and never checked against each other, so
     * setting a city code does not update cityName or the province fields.
     */
    private String cityCode;
    private String cityName;
    /**
     * Image fields hold strings only; nothing here loads or checks what they point to.
     */
    private String drivingLicenseImg;
    private String engineNo;
    /**
     * Flags such as inInsurance, isSelected, noLicenseFlag, validStatus and messageFlag are text,
     * not booleans. Compare them with equals on the exact string expected; a null means the flag
     * was never set.
     */
    private String inInsurance;
    private String isSelected;
    private String licenseNo;
    private String noLicenseFlag;
    private String provinceCode;
    private String provinceName;
    private String remark;
    private String validStatus;
    private String vehicleCode;
    private String vehicleFrameNo;
    private String vehicleType;
    private String brandImg;
    /**
     * carownerCode and carownerName are independent strings, so setting one leaves the other as it
     * was.
     */
    private String carownerCode;
    private String messageFlag;

    public String getMessageFlag() {
        return messageFlag;
    }

    public void setMessageFlag(String messageFlag) {
        this.messageFlag = messageFlag;
    }

    public String getCarownerCode() {
        return carownerCode;
    }

    public void setCarownerCode(String carownerCode) {
        this.carownerCode = carownerCode;
    }

    public String getCarownerName() {
        return carownerName;
    }

    public void setCarownerName(String carownerName) {
        this.carownerName = carownerName;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDrivingLicenseImg() {
        return drivingLicenseImg;
    }

    public void setDrivingLicenseImg(String drivingLicenseImg) {
        this.drivingLicenseImg = drivingLicenseImg;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getInInsurance() {
        return inInsurance;
    }

    public void setInInsurance(String inInsurance) {
        this.inInsurance = inInsurance;
    }

    /**
     * Despite the is-prefix this getter returns a String, so it cannot be used directly in a
     * boolean test.
     */
    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    /**
     * The plate is stored exactly as given; no formatting or normalising of it happens here.
     */
    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getNoLicenseFlag() {
        return noLicenseFlag;
    }

    public void setNoLicenseFlag(String noLicenseFlag) {
        this.noLicenseFlag = noLicenseFlag;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getVehicleFrameNo() {
        return vehicleFrameNo;
    }

    public void setVehicleFrameNo(String vehicleFrameNo) {
        this.vehicleFrameNo = vehicleFrameNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public void setBrandImg(String brandImg) {
        this.brandImg = brandImg;
    }

    /**
     * Wraps each value in single quotes, so a null field prints as 'null' and reads the same as
     * the literal text null. The output includes the owner's name, licence number, and engine and
     * frame numbers, so anything that logs this object writes those values too.
     */
    @Override
    public String toString() {
        return "CarMessageBean{" +
                "carownerName='" + carownerName + '\'' +
                ", certification='" + certification + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", drivingLicenseImg='" + drivingLicenseImg + '\'' +
                ", engineNo='" + engineNo + '\'' +
                ", inInsurance='" + inInsurance + '\'' +
                ", isSelected='" + isSelected + '\'' +
                ", licenseNo='" + licenseNo + '\'' +
                ", noLicenseFlag='" + noLicenseFlag + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", remark='" + remark + '\'' +
                ", validStatus='" + validStatus + '\'' +
                ", vehicleCode='" + vehicleCode + '\'' +
                ", vehicleFrameNo='" + vehicleFrameNo + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", brandImg='" + brandImg + '\'' +
                ", carownerCode='" + carownerCode + '\'' +
                ", messageFlag='" + messageFlag + '\'' +
                '}';
    }
}
