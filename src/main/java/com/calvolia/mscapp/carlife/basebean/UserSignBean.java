/*
 * Holds a user's sign-in state (exchange limit, points per sign-in, consecutive days, status and
 * total points) as Strings, and implements Serializable.
 */
package com.calvolia.mscapp.carlife.basebean;

import java.io.Serializable;

public class UserSignBean implements Serializable{

    /**
     * limitExchange : 500
     * signIntegral : 5
     * continuousDay : 3
     * signInStatus : 0
     * totalIntegral : 100
     */

    private String limitExchange;
    private String signIntegral;
    private String continuousDay;
    /**
     * signInStatus is a String ("0" in the sample), so a test against it compares text, for
     * example "0".equals(getSignInStatus()), not an int.
     */
    private String signInStatus;
    private String totalIntegral;

    /**
     * limitExchange (500) and totalIntegral (100) are strings in the sample, so parse them before
     * comparing one against the other.
     */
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
