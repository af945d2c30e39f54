/*
 * Carries an aggregated driving summary: identifiers, daily averages, totals for trips, days, time
 * and several manoeuvre counts, workday totals, a score, an index value and two URL strings. Field
 * types are mixed: dailyAverageCarSpace and totalCarSpace are doubles and most counters are ints,
 * while score and zebraIndex are Strings even though the sample shows numbers (78.0 and 7). It
 * does not implement Serializable, and nothing here computes one field from another.
 */
package com.calvolia.mscapp.carlife.basebean;

public class UbiSumScoreBean {

    /**
     * appId :
     * dailyAverageCarSpace : 26.88
     * dailyAverageOverTime : 20
     * dailyAverageStartTime : 8
     * driveHistoryURL :
     * id : 1
     * innerTotalCount : 1932
     * score : 78.0
     * totalCarSpace : 432
     * totalNightCarSpace : 30
     * totalRunCount : 54
     * totalRunDay : 16
     * totalSlowDown : 1233
     * totalSpeedUp : 527
     * totalTime : 18
     * totalTurnCorner : 93
     * uid :
     * workDayTotalRunCount : 48
     * workDayTotalRunDay : 15
     * zebraIndex : 7
     * zebraIndexURL :
     */

    private String appId;
    /**
     * This value is stored as given and not derived here. The sample's 26.88 differs from
     * totalCarSpace / totalRunDay = 432 / 16 = 27, so recomputing it would change the shown value.
     */
    private double dailyAverageCarSpace;
    private int dailyAverageOverTime;
    private int dailyAverageStartTime;
    private String driveHistoryURL;
    /**
     * id is a primitive int, so an unset id reads as 0.
     */
    private int id;
    private int innerTotalCount;
    /**
     * score is a String (78.0 in the sample). Double.parseDouble accepts that form, but
     * Integer.parseInt throws on the decimal point.
     */
    private String score;
    private double totalCarSpace;
    /**
     * totalNightCarSpace is an int while totalCarSpace is a double, so a fractional night value
     * cannot be held as is.
     */
    private int totalNightCarSpace;
    private int totalRunCount;
    private int totalRunDay;
    private int totalSlowDown;
    private int totalSpeedUp;
    private int totalTime;
    private int totalTurnCorner;
    private String uid;
    /**
     * Workday totals sit beside the overall ones (48 of 54 runs and 15 of 16 days in the sample).
     * Nothing here checks that they stay at or below totalRunCount and totalRunDay.
     */
    private int workDayTotalRunCount;
    private int workDayTotalRunDay;
    private String zebraIndex;
    private String zebraIndexURL;

    public String getZebraIndex() {
        return zebraIndex;
    }

    public void setZebraIndex(String zebraIndex) {
        this.zebraIndex = zebraIndex;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public double getDailyAverageCarSpace() {
        return dailyAverageCarSpace;
    }

    public void setDailyAverageCarSpace(double dailyAverageCarSpace) {
        this.dailyAverageCarSpace = dailyAverageCarSpace;
    }

    public int getDailyAverageOverTime() {
        return dailyAverageOverTime;
    }

    public void setDailyAverageOverTime(int dailyAverageOverTime) {
        this.dailyAverageOverTime = dailyAverageOverTime;
    }

    public int getDailyAverageStartTime() {
        return dailyAverageStartTime;
    }

    public void setDailyAverageStartTime(int dailyAverageStartTime) {
        this.dailyAverageStartTime = dailyAverageStartTime;
    }

    public String getDriveHistoryURL() {
        return driveHistoryURL;
    }

    public void setDriveHistoryURL(String driveHistoryURL) {
        this.driveHistoryURL = driveHistoryURL;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInnerTotalCount() {
        return innerTotalCount;
    }

    public void setInnerTotalCount(int innerTotalCount) {
        this.innerTotalCount = innerTotalCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public double getTotalCarSpace() {
        return totalCarSpace;
    }

    public void setTotalCarSpace(double totalCarSpace) {
        this.totalCarSpace = totalCarSpace;
    }

    public int getTotalNightCarSpace() {
        return totalNightCarSpace;
    }

    public void setTotalNightCarSpace(int totalNightCarSpace) {
        this.totalNightCarSpace = totalNightCarSpace;
    }

    public int getTotalRunCount() {
        return totalRunCount;
    }

    public void setTotalRunCount(int totalRunCount) {
        this.totalRunCount = totalRunCount;
    }

    public int getTotalRunDay() {
        return totalRunDay;
    }

    public void setTotalRunDay(int totalRunDay) {
        this.totalRunDay = totalRunDay;
    }

    public int getTotalSlowDown() {
        return totalSlowDown;
    }

    public void setTotalSlowDown(int totalSlowDown) {
        this.totalSlowDown = totalSlowDown;
    }

    public int getTotalSpeedUp() {
        return totalSpeedUp;
    }

    public void setTotalSpeedUp(int totalSpeedUp) {
        this.totalSpeedUp = totalSpeedUp;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalTurnCorner() {
        return totalTurnCorner;
    }

    public void setTotalTurnCorner(int totalTurnCorner) {
        this.totalTurnCorner = totalTurnCorner;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getWorkDayTotalRunCount() {
        return workDayTotalRunCount;
    }

    public void setWorkDayTotalRunCount(int workDayTotalRunCount) {
        this.workDayTotalRunCount = workDayTotalRunCount;
    }

    public int getWorkDayTotalRunDay() {
        return workDayTotalRunDay;
    }

    public void setWorkDayTotalRunDay(int workDayTotalRunDay) {
        this.workDayTotalRunDay = workDayTotalRunDay;
    }

    public String getZebraIndexURL() {
        return zebraIndexURL;
    }

    public void setZebraIndexURL(String zebraIndexURL) {
        this.zebraIndexURL = zebraIndexURL;
    }
}
