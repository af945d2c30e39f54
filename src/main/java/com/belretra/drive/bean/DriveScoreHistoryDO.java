/*
 * Serializable record of a user's score history: current and previous score, distance and time,
 * and cash and insurance money for this run and in total. It also carries an earn-money rule and a
 * list of system messages. Both are nested Serializable types, so the whole graph can be
 * serialized together.
 */
package com.belretra.drive.bean;

import java.io.Serializable;
import java.util.List;

public class DriveScoreHistoryDO implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable when compatible edits
     * are made.
     */
    private static final long serialVersionUID = 6280211957540987841L;

    /**
     * ruleType is compared against the codes OK (0), LACK_CAR (11) and LACK_PHONE (12). ruleMsg
     * carries the text that goes with the code.
     */
    public static class EarnMoneyRule implements Serializable {
        public int ruleType;
        public String ruleMsg;
        public static int OK = 0;
        public static int LACK_CAR = 11;
        public static int LACK_PHONE = 12;
    }

    /**
     * Message record with boxed Long ids and timestamps, so any of them may be null when absent
     * from the input.
     */
    public static class SystemMessage implements Serializable {
        public Long id;//消息id
        public String actionContext;
        public int action;
        public String msgTemplate;
        public String logo;
        public String logoColor; //logo黑白色值
        public String color;
        public Long effectiveTime;
        public Long uneffectiveTime;
        public Long gmtCreate;
        public Long gmtModify;

    }

    /**
     * Boxed types let missing values stay null rather than zero. Callers must null-check before
     * unboxing, or a NullPointerException follows.
     */
    private Float score;
    private Double totalDistance;

    private Long totalTime;
    /**
     * 上次分数
     */
    private Float lastScore;

    /**
     * 这次赚的钱
     */
    private Long cashMoney;

    /**
     * 上次赚的钱
     */
    private Long lastMoney;
    /**
     * 保险的钱
     */
    private Long insureMoney;

    /**
     * 现金总额
     */
    private Long totalCashMoney;

    /**
     * 保险钱总额
     */
    private Long totalInsureMoney;

    private Long userId;

    private EarnMoneyRule earnMoneyRule;

    public Long getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(Long cashMoney) {
        this.cashMoney = cashMoney;
    }

    public Long getInsureMoney() {
        return insureMoney;
    }

    public void setInsureMoney(Long insureMoney) {
        this.insureMoney = insureMoney;
    }

    /**
     * The getter returns this field itself, so a caller that edits the list changes this object's
     * contents.
     */
    private List<SystemMessage> systemMessages;

    public List<SystemMessage> getSystemMessages() {
        return systemMessages;
    }

    public void setSystemMessages(List<SystemMessage> systemMessages) {
        this.systemMessages = systemMessages;
    }

    public Long getTotalInsureMoney() {
        return totalInsureMoney;
    }

    public void setTotalInsureMoney(Long totalInsureMoney) {
        this.totalInsureMoney = totalInsureMoney;
    }

    public Long getTotalCashMoney() {
        return totalCashMoney;
    }

    public void setTotalCashMoney(Long totalCashMoney) {
        this.totalCashMoney = totalCashMoney;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public Double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public Float getLastScore() {
        return lastScore;
    }

    public void setLastScore(Float lastScore) {
        this.lastScore = lastScore;
    }

    public Long getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(Long lastMoney) {
        this.lastMoney = lastMoney;
    }

    public EarnMoneyRule getEarnMoneyRule() {
        return earnMoneyRule;
    }

    public void setEarnMoneyRule(EarnMoneyRule earnMoneyRule) {
        this.earnMoneyRule = earnMoneyRule;
    }
}
