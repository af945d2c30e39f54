/*
 * Serializable result of one violation query: success and error fields, result type, last search
 * time, a hasData flag, the CheckRuleModel records and two payment URLs. Every status field except
 * hasData is a String, so callers compare text rather than numbers or booleans, and any unset
 * field is null.
 */
package com.calvolia.mscapp.carlife.checkrule.bean;

import java.io.Serializable;
import java.util.List;

public class CheckRuleData implements Serializable {
    /**
     * success and errorCode are strings, so checks on them must be text comparisons.
     */
    private String success;
    //1 表示有查询结果，否则为无查询结果
    private String resultType;
    private String lastSearchTime;
    private String errorCode;
    private String errMessage;
    private String other;
    //是否有数据
    private boolean hasData;
    /**
     * Nothing here ties records, hasData and resultType together. Each is set on its own, so a
     * caller can't infer one from another.
     */
    private List<CheckRuleModel> records;

    //支付点击记录url
    private String violationPayUrl;
    //支付订单信息url
    private String violationPayOrderListUrl;

    public void setViolationPayOrderListUrl(String violationPayOrderListUrl) {
        this.violationPayOrderListUrl = violationPayOrderListUrl;
    }

    public String getViolationPayOrderListUrl() {
        return violationPayOrderListUrl;
    }

    /**
     * This response-level URL is separate from the field of the same name on each CheckRuleModel,
     * and neither is derived from the other.
     */
    public void setViolationPayUrl(String violationPayUrl) {
        this.violationPayUrl = violationPayUrl;
    }

    public String getViolationPayUrl() {
        return violationPayUrl;
    }

    public List<CheckRuleModel> getRecords() {
        return records;
    }

    public void setRecords(List<CheckRuleModel> records) {
        this.records = records;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setLastSearchTime(String lastSearchTime) {
        this.lastSearchTime = lastSearchTime;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public String getOther() {
        return other;
    }

    public String getSuccess() {
        return success;
    }

    public String getLastSearchTime() {
        return lastSearchTime;
    }

    /**
     * The boolean getter is named isHasData. It returns false when hasData was never set.
     */
    public boolean isHasData() {
        return hasData;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getResultType() {
        return resultType;
    }

    public String getErrMessage() {
        return errMessage;
    }
}
