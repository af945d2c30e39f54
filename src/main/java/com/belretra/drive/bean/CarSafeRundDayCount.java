/*
 * Serializable holder for one day's figures: distance, daily and total money, a cash tip, a fit
 * flag and a message. It has only field accessors and no logic.
 */
package com.belretra.drive.bean;

import java.io.Serializable;

public class CarSafeRundDayCount  implements Serializable{
    /**
     * The numeric counters start at zero, so a new instance reports zero rather than unset values.
     * Money is stored in long whole units.
     */
    private float totalDistanceDaily = 0 ;
    private long ownMoneyDaily = 0l;
    private long totalMoney = 0l;
    private String cashTip;
    /**
     * fit defaults to false until set.
     */
    private boolean fit;
    private String msg;

    public String getCashTip() {
        return cashTip;
    }

    public void setCashTip(String cashTip) {
        this.cashTip = cashTip;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isFit() {
        return fit;
    }

    public void setFit(boolean fit) {
        this.fit = fit;
    }

    public float getTotalDistanceDaily() {
        return totalDistanceDaily;
    }

    public void setTotalDistanceDaily(float totalDistanceDaily) {
        this.totalDistanceDaily = totalDistanceDaily;
    }

    public long getOwnMoneyDaily() {
        return ownMoneyDaily;
    }

    public void setOwnMoneyDaily(long ownMoneyDaily) {
        this.ownMoneyDaily = ownMoneyDaily;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }


}
