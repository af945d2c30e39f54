/*
 * Holds one sign-in result as five string fields with plain getters and setters and no logic; it
 * has no link to UserInfoBean, whose signInStatus and continuousDay fields are set separately.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

public class UserSignInfoBean implements Serializable {
    /**
     * 总积分
     */
    private String totalIntegral;
    /**
     * 是否签到
     */
    private String signInStatus;
    /**
     * 签到积分
     */
    private String signIntegral;
    /**
     * 连续签到天数
     */
    private String continuousDay;
    /**
     * 限时提示
     */
    private String limitExchange;

    public String getLimitExchange() {
        return limitExchange;
    }

    public void setLimitExchange(String limitExchange) {
        this.limitExchange = limitExchange;
    }

    public String getSignIntegral() {
        return signIntegral;
    }

    public void setSignIntegral(String signIntegral) {
        this.signIntegral = signIntegral;
    }

    public String getContinuousDay() {
        return continuousDay;
    }

    public void setContinuousDay(String continuousDay) {
        this.continuousDay = continuousDay;
    }



    /**
     * The status is kept as text, so callers compare it by string equality and must allow for null
     * when it was never set.
     */
    public String getSignInStatus() {
        return signInStatus;
    }

    public void setSignInStatus(String signInStatus) {
        this.signInStatus = signInStatus;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }
}
