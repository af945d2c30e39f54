/*
 * Holds one vehicle's record as a plain serializable bean: identity and registration, owner,
 * location codes, prices, counters, display flags, a CheckRuleData result and a list of
 * InstanceInfoBean records. There is no logic beyond field access, so each getter returns exactly
 * what the matching setter last stored, or the Java default if it was never set. Prices, dates,
 * codes and yes/no style flags are all kept as String, and nothing here parses or checks them, so
 * format rules belong to whatever fills and reads the bean. Several fields are declared further
 * down among the accessors rather than in the top block, but they are ordinary instance fields
 * like the rest.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import com.calvolia.mscapp.carlife.checkrule.bean.CheckRuleData;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no custom hooks, so the serialized form is every non-transient instance field,
 * including those declared lower in the class and the nested CheckRuleData and list; adding,
 * renaming or retyping a field changes that form.
 */
public class InstanceDataBean implements Serializable{
    private String licenseNo;
    private String carownerName;
    private String vehicleType;
    private String regdate;
    private String brandImg;
    private String vehicleCode;
    /**
     * The four int counters default to 0 when no setter is called, so a never-filled record reads
     * the same as one whose counts are really zero.
     */
    private int wzTimes;
    private int wzMoney;
    private int wzScore;
    private int time;
    private String purchasePriceTax;
    private String purchasePrice;
    private String certification;
    private String vehicleId;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String provinceName;
    private String vehicleFrameNo;
    private String drivingLicenseImg;
    /**
     * Both booleans start false; show is exposed through isShow/setShow, and isCheck through
     * isCheck/setCheck, so bean introspection sees the property as "check" rather than "isCheck".
     */
    private boolean show;
    private boolean isCheck;
    private String ygProvinceName;
    private String ygProvinceCode;
    private String ygCityCode;
    private String ygCityName;
    private String updateDate;
    private String validStatus;
    private String remark;
    /**
     * Only a reference is held; the setter stores the CheckRuleData object it is given and the
     * getter hands back that same object.
     */
    private CheckRuleData violation;
    private String tage;
    private String inInsurance;
    /**
     * The setter stores the caller's list object itself, so later changes made through either the
     * caller's reference or getInsuranceInfo() are seen by both; it is null until set.
     */
    private List<InstanceInfoBean> insuranceInfo;
    private String usePolicyType;
    private String marketPrice;
    private String directsellingPrice;
    /**
     * Reads isRenewRemind, which is declared a few lines below; Java lets methods use fields
     * declared later in the class body.
     */
    public String getIsRenewRemind() {
        return isRenewRemind;
    }

    public void setIsRenewRemind(String isRenewRemind) {
        this.isRenewRemind = isRenewRemind;
    }

    public String getInsuranceLink() {
        return insuranceLink;
    }

    public void setInsuranceLink(String insuranceLink) {
        this.insuranceLink = insuranceLink;
    }

    /**
     * Both fields are String, not boolean, so isRenewRemind can hold any text or null; this class
     * gives no meaning to particular values.
     */
    private String isRenewRemind;
    private String insuranceLink;

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getDirectsellingPrice() {
        return directsellingPrice;
    }

    public void setDirectsellingPrice(String directsellingPrice) {
        this.directsellingPrice = directsellingPrice;
    }

    public String getUsePolicyType() {
        return usePolicyType;
    }

    public void setUsePolicyType(String usePolicyType) {
        this.usePolicyType = usePolicyType;
    }

    public String getYgProvinceName() {
        return ygProvinceName;
    }

    public void setYgProvinceName(String ygProvinceName) {
        this.ygProvinceName = ygProvinceName;
    }

    public String getYgProvinceCode() {
        return ygProvinceCode;
    }

    public void setYgProvinceCode(String ygProvinceCode) {
        this.ygProvinceCode = ygProvinceCode;
    }

    public String getYgCityCode() {
        return ygCityCode;
    }

    public void setYgCityCode(String ygCityCode) {
        this.ygCityCode = ygCityCode;
    }

    public String getYgCityName() {
        return ygCityName;
    }

    public void setYgCityName(String ygCityName) {
        this.ygCityName = ygCityName;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    /**
     * Returns the field named isCheck; renaming either the field or these accessors changes the
     * property name that bean-based mappers and serializers see.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        // No this. prefix is needed because the parameter is named check and does not shadow the
        // field isCheck.
        isCheck = check;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public CheckRuleData getViolation() {
        return violation;
    }

    public void setViolation(CheckRuleData violation) {
        this.violation = violation;
    }

    public String getTage() {
        return tage;
    }

    public void setTage(String tage) {
        this.tage = tage;
    }

    public String getInInsurance() {
        return inInsurance;
    }

    public void setInInsurance(String inInsurance) {
        this.inInsurance = inInsurance;
    }

    public String getVehicleFrameNo() {
        return vehicleFrameNo;
    }

    public void setVehicleFrameNo(String vehicleFrameNo) {
        this.vehicleFrameNo = vehicleFrameNo;
    }

    public String getDrivingLicenseImg() {
        return drivingLicenseImg;
    }

    public void setDrivingLicenseImg(String drivingLicenseImg) {
        this.drivingLicenseImg = drivingLicenseImg;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<InstanceInfoBean> getInsuranceInfo() {
        return insuranceInfo;
    }

    /**
     * No copy is made and null is accepted as is.
     */
    public void setInsuranceInfo(List<InstanceInfoBean> insuranceInfo) {
        this.insuranceInfo = insuranceInfo;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    /**
     * engineNo is declared after its own accessors above; position in the class body has no effect
     * on its behaviour.
     */
    private String engineNo;

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }


    /**
     * A String rather than a boolean, so selection state is whatever text the producer sends, with
     * null when never set.
     */
    private String isSelected;

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }


    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getCarownerName() {
        return carownerName;
    }

    public void setCarownerName(String carownerName) {
        this.carownerName = carownerName;
    }

    public String getNoLicenseFlag() {
        return noLicenseFlag;
    }

    public void setNoLicenseFlag(String noLicenseFlag) {
        this.noLicenseFlag = noLicenseFlag;
    }

    /**
     * Like isSelected, this flag is free text with no fixed set of values enforced here.
     */
    private String noLicenseFlag;

    /**
     * Plain assignment with no range check, so negative or any other int values are stored
     * unchanged.
     */
    public void setWzTimes(int wzTimes) {
        this.wzTimes = wzTimes;
    }

    public void setWzMoney(int wzMoney) {
        this.wzMoney = wzMoney;
    }

    public void setWzScore(int wzScore) {
        this.wzScore = wzScore;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getWzTimes() {
        return wzTimes;
    }

    public int getWzMoney() {
        return wzMoney;
    }

    public int getWzScore() {
        return wzScore;
    }

    public int getTime() {
        return time;
    }


    public String getBrandImg() {
        return brandImg;
    }

    public void setBrandImg(String brandImg) {
        this.brandImg = brandImg;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    /**
     * familyName and brandName are declared here between accessors but behave the same as the
     * fields at the top.
     */
    private String familyName;

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPurchasePriceTax() {
        return purchasePriceTax;
    }

    /**
     * Stored as given; no link to purchasePrice is kept or computed, so the two prices can
     * disagree.
     */
    public void setPurchasePriceTax(String purchasePriceTax) {
        this.purchasePriceTax = purchasePriceTax;
    }
}
