/*
 * Serializable record of one traffic violation: where and when it happened, the rule broken,
 * points and fine, the departments involved, several ids and a payment URL. Every field is a
 * String, including counts, money amounts and true/false flags, so callers parse or compare the
 * text themselves. The setters and getters store and return values unchanged with no validation,
 * and any unset field is null.
 */
package com.calvolia.mscapp.carlife.checkrule.bean;

import java.io.Serializable;

public class CheckRuleModel implements Serializable {
        //违章支付地址
        private String violationPayUrl;

        //违法主数据ID
        private String dataSourceID;
        //记录类型
        private String recordType;
        //其他
        private String other;
        //车牌号
        private String code;
        //违法发生时间
        private String time;
        //状态
        private String status;
        //可否处理 true - 可以 false - 暂不办理
        private String canProcess;
        //不能办理的原因
        private String canprocessMsg;

        //是否存在电子档案 true - 有 false - 没有
        private String archive;
        //违章地点
        private String location;
        //违章地点区域ID
        private String locationid;
        //违章地点区域名称
        private String locationName;
        //违法详细描述
        private String reason;
        //记分
        private String degree;
        //违法计罚依据
        private String punishmentaccording;
        //罚款
        private String poundage;
        //违法管理的交警部门
        private String excutedepartment;
        //违法地点管理的交警部门
        private String excutelocation;
        //管理单位电话
        private String telephone;
        //相同违法代码违法次数
        private String count;
        //本次违法的无论唯一标示
        private String uniqueCode;
        //实时违法数据唯一标示
        private String secondaryUniqueCode;
        //违法代码
        private String category;
        //代理点所属部门
        private String department;
        //滞纳金
        private String latefine;
        //罚款是否有变化 -1-罚款取消 ,0-罚款无变化,1-罚款有变化
        private String illegalentry;
        //处理后的计分
        private String degreePoundage;

    /**
     * This is the per-record payment address, kept apart from the response-level URL in
     * CheckRuleData.
     */
    public void setViolationPayUrl(String violationPayUrl) {
        this.violationPayUrl = violationPayUrl;
    }

    public String getViolationPayUrl() {
        return violationPayUrl;
    }

    /**
     * The setters accept null or any text, even for fields whose comments list a fixed set of
     * values.
     */
    public void setReason(String reason) {
            this.reason = reason;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setPunishmentaccording(String punishmentaccording) {
            this.punishmentaccording = punishmentaccording;
        }

        /**
         * The fine is text. Turning it into a number is left to the caller, who must handle null
         * or non-numeric input.
         */
        public void setPoundage(String poundage) {
            this.poundage = poundage;
        }

        /**
         * Compare with equals, as in "-1".equals(getIllegalentry()). Integer.parseInt would throw
         * on null.
         */
        public void setIllegalentry(String illegalentry) {
            this.illegalentry = illegalentry;
        }

        public void setCanprocessMsg(String canprocessMsg) {
            this.canprocessMsg = canprocessMsg;
        }

        /**
         * latefine is stored apart from poundage, and no total of fine and late fee is computed
         * here.
         */
        public void setLatefine(String latefine) {
            this.latefine = latefine;
        }

        /**
         * uniqueCode and secondaryUniqueCode are separate ids, and setting one leaves the other as
         * it is.
         */
        public void setUniqueCode(String uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        public void setSecondaryUniqueCode(String secondaryUniqueCode) {
            this.secondaryUniqueCode = secondaryUniqueCode;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        /**
         * canProcess holds text. Boolean.parseBoolean reads null, or any value other than "true"
         * ignoring case, as false.
         */
        public void setCanProcess(String canProcess) {
            this.canProcess = canProcess;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        /**
         * count is text too, so the number of same-code violations must be parsed before any
         * arithmetic.
         */
        public void setCount(String count) {
            this.count = count;
        }

        /**
         * degree and degreePoundage are independent fields, and nothing derives one from the
         * other.
         */
        public void setDegree(String degree) {
            this.degree = degree;
        }

        /**
         * archive, like canProcess, is a "true"/"false" string rather than a boolean.
         */
        public void setArchive(String archive) {
            this.archive = archive;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setDegreePoundage(String degreePoundage) {
            this.degreePoundage = degreePoundage;
        }

        public void setExcutelocation(String excutelocation) {
            this.excutelocation = excutelocation;
        }

        public void setDataSourceID(String dataSourceID) {
            this.dataSourceID = dataSourceID;
        }

        /**
         * locationid and locationName are kept apart from the free-text location, and none is
         * derived from the others.
         */
        public void setLocationid(String locationid) {
            this.locationid = locationid;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        /**
         * time is stored as text without parsing, so sorting records by it depends on its format.
         */
        public void setTime(String time) {
            this.time = time;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setExcutedepartment(String excutedepartment) {
            this.excutedepartment = excutedepartment;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public String getOther() {
            return other;
        }

        public String getCode() {
            return code;
        }

        public String getPunishmentaccording() {
            return punishmentaccording;
        }

        public String getPoundage() {
            return poundage;
        }

        public String getIllegalentry() {
            return illegalentry;
        }

        public String getCanprocessMsg() {
            return canprocessMsg;
        }

        public String getLatefine() {
            return latefine;
        }

        public String getUniqueCode() {
            return uniqueCode;
        }

        public String getSecondaryUniqueCode() {
            return secondaryUniqueCode;
        }

        public String getDepartment() {
            return department;
        }

        public String getLocationName() {
            return locationName;
        }

        /**
         * Returns the stored text unchanged. A record built without this value yields null.
         */
        public String getCanProcess() {
            return canProcess;
        }

        public String getRecordType() {
            return recordType;
        }

        public String getCount() {
            return count;
        }

        public String getDegree() {
            return degree;
        }

        public String getArchive() {
            return archive;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getDegreePoundage() {
            return degreePoundage;
        }

        public String getExcutelocation() {
            return excutelocation;
        }

        public String getDataSourceID() {
            return dataSourceID;
        }

        public String getLocationid() {
            return locationid;
        }

        public String getLocation() {
            return location;
        }

        public String getTime() {
            return time;
        }

        public String getCategory() {
            return category;
        }

        public String getExcutedepartment() {
            return excutedepartment;
        }

        /**
         * status is returned as stored, and its possible values are not defined in this class.
         */
        public String getStatus() {
            return status;
        }

}
