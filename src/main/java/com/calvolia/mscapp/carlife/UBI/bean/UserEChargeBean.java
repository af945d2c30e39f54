/*
 * Serializable data holder that combines a user's account and bank details with motor-insurance
 * policy data and points figures, every value stored as a String. Each of the 29 fields has one
 * getter and one setter that store or return the value unchanged, with no validation, trimming or
 * formatting, so a field never set reads as null.
 */
package com.calvolia.mscapp.carlife.UBI.bean;

import java.io.Serializable;

/**
 * 个人信息相关内容：
 * 集成了互动部分个人信息和车险信息返回类
 */
public class UserEChargeBean implements Serializable{
	/**
	 * No serialVersionUID is declared, so Java computes one from the class's shape. Adding,
	 * removing or retyping a field changes it, and instances serialized earlier then fail to
	 * deserialize.
	 */
	private String accountName;		//账号名称
	private String email;			//邮箱
	private String address;			//地址
	/**
	 * Counts such as this one, userIntegral and continuousDay are also plain text, so callers must
	 * parse them and cope with null or non-numeric content.
	 */
	private String salesNumber;		//业务量
	private String signInStatus;	//签单状态
	private String bankName;		//开户行名称	
	private String agentCode;		//代理人代码
	/**
	 * This and updateIntegralDate hold dates as strings in whatever format the supplier used;
	 * nothing here parses or checks them.
	 */
	private String updateDate;		//更新时间
	private String bankCode;		//银行代码
	private String tmCode;			//TM码
	private String bankAccount;		//银行卡号
	private String mobile;			//手机号
	/**
	 * Identity card, bank account and mobile number are held as plain strings and are part of the
	 * default serialized form along with every other field.
	 */
	private String identityCard;	//身份证号码
	/**
	 * The three proposal numbers (syProposalno, jqProposalno, fcProposalno) are independent
	 * fields, and nothing here links them or checks one against another.
	 */
	private String syProposalno;//商业投保单号
	private String eSalePhone;//受理人员电话
	/**
	 * Province and city each have a code field and a name field, set separately, and nothing keeps
	 * a code in step with its name.
	 */
	private String provinceCode;//保单省份码
	private String cityCode;//保单城市码
	private String bankDetail;//开户行详细地址
	private String carownerName;//保单车主名称
	private String jqProposalno;//交强险保单号
	private String fcProposalno;//投保单号
	private String userChannel;//保单渠道
	private String businessMethod;//业务方法
	private String provinceName;//保单省份名称
	private String cityName;	//保单城市名称
	private String userIntegral;	//个人累计当前积分
	private String updateIntegralDate;	//个人累计积分更新日期
	private String eSalesServicearea;	//用户所在服务网点
	private String continuousDay;		//连续开车天数
	
	
	/**
	 * Accessors for fields that begin with a lowercase e keep that letter as typed right after get
	 * or set, as in geteSalesServicearea, so callers must use that exact spelling.
	 */
	public String geteSalesServicearea() {
		return eSalesServicearea;
	}
	public void seteSalesServicearea(String eSalesServicearea) {
		this.eSalesServicearea = eSalesServicearea;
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
	public String getJqProposalno() {
		return jqProposalno;
	}
	public void setJqProposalno(String jqProposalno) {
		this.jqProposalno = jqProposalno;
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
	
	public String getUserChannel() {
		return userChannel;
	}
	public void setUserChannel(String userChannel) {
		this.userChannel = userChannel;
	}
	public String getBusinessMethod() {
		return businessMethod;
	}
	public void setBusinessMethod(String businessMethod) {
		this.businessMethod = businessMethod;
	}
	public String getFcProposalno() {
		return fcProposalno;
	}
	public void setFcProposalno(String fcProposalno) {
		this.fcProposalno = fcProposalno;
	}
	
	/**
	 * Number of consecutive driving days, kept as text; the setter accepts any string, including
	 * negative or empty values.
	 */
	public String getContinuousDay() {
		return continuousDay;
	}
	public void setContinuousDay(String continuousDay) {
		this.continuousDay = continuousDay;
	}
	public String getCarownerName() {
		return carownerName;
	}
	public void setCarownerName(String carownerName) {
		this.carownerName = carownerName;
	}
	public String getUpdateIntegralDate() {
		return updateIntegralDate;
	}
	public void setUpdateIntegralDate(String updateIntegralDate) {
		this.updateIntegralDate = updateIntegralDate;
	}
	
	public String getBankDetail() {
		return bankDetail;
	}
	public void setBankDetail(String bankDetail) {
		this.bankDetail = bankDetail;
	}
	
	public String getUserIntegral() {
		return userIntegral;
	}
	public void setUserIntegral(String userIntegral) {
		this.userIntegral = userIntegral;
	}
	public String geteSalePhone() {
		return eSalePhone;
	}
	public void seteSalePhone(String eSalePhone) {
		this.eSalePhone = eSalePhone;
	}
	public String getSyProposalno() {
		return syProposalno;
	}
	public void setSyProposalno(String syProposalno) {
		this.syProposalno = syProposalno;
	}
	public String getIdentityCard() {
		return identityCard;
	}
	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getAgentCode() {
		return agentCode;
	}
	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getSalesNumber() {
		return salesNumber;
	}
	public void setSalesNumber(String salesNumber) {
		this.salesNumber = salesNumber;
	}
	public String getSignInStatus() {
		return signInStatus;
	}
	public void setSignInStatus(String signInStatus) {
		this.signInStatus = signInStatus;
	}
	
	public String getTmCode() {
		return tmCode;
	}
	public void setTmCode(String tmCode) {
		this.tmCode = tmCode;
	}
	/**
	 * The account number is returned exactly as stored, with no masking or formatting applied.
	 */
	public String getBankAccount() {
		return bankAccount;
	}
	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	/**
	 * The mobile number is stored as given; no format or length is enforced, so any string,
	 * including null, passes through.
	 */
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}	
}
