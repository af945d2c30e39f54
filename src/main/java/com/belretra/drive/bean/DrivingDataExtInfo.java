/*
 * Plain holder for a trip's extra fields, named with underscores such as s_g, e_g, s_n, e_n,
 * insure_money and trip_tip. Getter and setter names such as getE_g keep the underscore, so
 * bean-based JSON mapping reads and writes the same keys. DrivingDataHostoryVO carries one of
 * these as its extInfo.
 */
package com.belretra.drive.bean;

public class DrivingDataExtInfo {

    /**
     * e_g and s_g have the same text as DrivedDO.FEATURE_KEY_END_GPS and FEATURE_KEY_START_GPS.
     */
    private String e_g;
    private String e_n;
    private String s_g;
    private String s_n;
    /**
     * Money is kept as a String here, not a number, so callers must parse it themselves.
     */
    private String insure_money;
    /**
     * safe defaults to false, and slow_down and speed_up default to 0 until set.
     */
    private boolean safe;
    private int slow_down;
    private int speed_up;
    private String trip_tip;
    private String turn_corner;

    public String getE_g() {
        return e_g;
    }

    public void setE_g(String e_g) {
        this.e_g = e_g;
    }

    public String getE_n() {
        return e_n;
    }

    public void setE_n(String e_n) {
        this.e_n = e_n;
    }

    public String getInsure_money() {
        return insure_money;
    }

    public void setInsure_money(String insure_money) {
        this.insure_money = insure_money;
    }

    public String getS_g() {
        return s_g;
    }

    public void setS_g(String s_g) {
        this.s_g = s_g;
    }

    public String getS_n() {
        return s_n;
    }

    public void setS_n(String s_n) {
        this.s_n = s_n;
    }

    public boolean isSafe() {
        return safe;
    }

    public void setSafe(boolean safe) {
        this.safe = safe;
    }

    public int getSlow_down() {
        return slow_down;
    }

    public void setSlow_down(int slow_down) {
        this.slow_down = slow_down;
    }

    public int getSpeed_up() {
        return speed_up;
    }

    public void setSpeed_up(int speed_up) {
        this.speed_up = speed_up;
    }

    public String getTrip_tip() {
        return trip_tip;
    }

    public void setTrip_tip(String trip_tip) {
        this.trip_tip = trip_tip;
    }

    public String getTurn_corner() {
        return turn_corner;
    }

    public void setTurn_corner(String turn_corner) {
        this.turn_corner = turn_corner;
    }

}
