/*
 * Holds a SUCCESS flag and a list of activity records, with plain getters and setters and no
 * logic. The outer object carries SUCCESS as a String next to the Activities list. Each
 * ActivitiesBean keeps every entry as a String, so any number, time or link in it stays as text
 * until a caller parses it. Nothing is validated, copied or defaulted, and every field reads null
 * until its setter is called.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import java.util.List;

public class NewFeiCheBean {

    /**
     * SUCCESS is a String, not a boolean, so any check on it is a string comparison made by the
     * caller.
     */
    private String SUCCESS;
    /**
     * Stays null until setActivities is called, so a caller that loops over it without a null
     * check fails on an object whose list was never set. An empty list and a missing one are
     * different cases here.
     */
    private List<ActivitiesBean> Activities;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object.
     */
    public List<ActivitiesBean> getActivities() {
        return Activities;
    }

    /**
     * Keeps the caller's list reference as given and accepts null. Later changes the caller makes
     * to that list show up through getActivities.
     */
    public void setActivities(List<ActivitiesBean> Activities) {
        this.Activities = Activities;
    }

    /**
     * Static nested class, so instances can be built without an outer NewFeiCheBean. Every one of
     * its fields is a String with a matching getter and setter.
     */
    public static class ActivitiesBean {

        private String PIC_URL;
        private String ACTIVITY_NAME;
        /**
         * ACTIVITY_SORT is text, so sorting on it directly uses String order, which puts "10"
         * before "9". Parse it to a number first when numeric order is wanted.
         */
        private String ACTIVITY_SORT;
        private String LOCATION;
        /**
         * BEGIN_TIME, END_TIME and CREATE_TIME are kept exactly as supplied, with no parsing or
         * range check, so an END_TIME earlier than BEGIN_TIME is stored without complaint.
         */
        private String BEGIN_TIME;
        private String CONTENT;
        private String LINK;
        private String END_TIME;
        private String ENCRYPTING;
        private String ISNEEDSHARE;
        private String SHAREURL;
        private String STATE;
        private String CREATE_TIME;
        private String SHARETITLE;
        private String SHAREDES;
        private String SHAREMSGDES;
        private String BURYINGCNNAME;
        private String BURYINGEENNAME;
        private String POPSHOULDBURYING;
        private String SHARESHOULDBURYING;
        private String SHAREPICURL;
        private String INSTITUTION;
        private String TYEP_NAME;
        /**
         * PRICE is a String, so arithmetic on it needs a parse by the caller, and that parse
         * throws NumberFormatException on non-numeric text.
         */
        private String PRICE;

        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }

        public String getSTATE() {
            return STATE;
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        /**
         * The accessor names match the field name TYEP_NAME letter for letter. Renaming the field
         * without these methods, or the reverse, leaves callers of getTYEP_NAME and setTYEP_NAME
         * out of step with what they read.
         */
        public String getTYEP_NAME() {
            return TYEP_NAME;
        }

        public void setTYEP_NAME(String TYEP_NAME) {
            this.TYEP_NAME = TYEP_NAME;
        }

        public String getINSTITUTION() {
            return INSTITUTION;
        }

        public void setINSTITUTION(String INSTITUTION) {
            this.INSTITUTION = INSTITUTION;
        }

        public String getPIC_URL() {
            return PIC_URL;
        }

        public void setPIC_URL(String PIC_URL) {
            this.PIC_URL = PIC_URL;
        }

        public String getACTIVITY_NAME() {
            return ACTIVITY_NAME;
        }

        public void setACTIVITY_NAME(String ACTIVITY_NAME) {
            this.ACTIVITY_NAME = ACTIVITY_NAME;
        }

        public String getACTIVITY_SORT() {
            return ACTIVITY_SORT;
        }

        public void setACTIVITY_SORT(String ACTIVITY_SORT) {
            this.ACTIVITY_SORT = ACTIVITY_SORT;
        }

        public String getLOCATION() {
            return LOCATION;
        }

        public void setLOCATION(String LOCATION) {
            this.LOCATION = LOCATION;
        }

        public String getBEGIN_TIME() {
            return BEGIN_TIME;
        }

        public void setBEGIN_TIME(String BEGIN_TIME) {
            this.BEGIN_TIME = BEGIN_TIME;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getLINK() {
            return LINK;
        }

        public void setLINK(String LINK) {
            this.LINK = LINK;
        }

        public String getEND_TIME() {
            return END_TIME;
        }

        public void setEND_TIME(String END_TIME) {
            this.END_TIME = END_TIME;
        }

        public String getENCRYPTING() {
            return ENCRYPTING;
        }

        public void setENCRYPTING(String ENCRYPTING) {
            this.ENCRYPTING = ENCRYPTING;
        }

        public String getISNEEDSHARE() {
            return ISNEEDSHARE;
        }

        public void setISNEEDSHARE(String ISNEEDSHARE) {
            this.ISNEEDSHARE = ISNEEDSHARE;
        }

        public String getSHAREURL() {
            return SHAREURL;
        }

        public void setSHAREURL(String SHAREURL) {
            this.SHAREURL = SHAREURL;
        }

        public String getSHARETITLE() {
            return SHARETITLE;
        }

        public void setSHARETITLE(String SHARETITLE) {
            this.SHARETITLE = SHARETITLE;
        }

        public String getSHAREDES() {
            return SHAREDES;
        }

        public void setSHAREDES(String SHAREDES) {
            this.SHAREDES = SHAREDES;
        }

        public String getSHAREMSGDES() {
            return SHAREMSGDES;
        }

        public void setSHAREMSGDES(String SHAREMSGDES) {
            this.SHAREMSGDES = SHAREMSGDES;
        }

        public String getBURYINGCNNAME() {
            return BURYINGCNNAME;
        }

        public void setBURYINGCNNAME(String BURYINGCNNAME) {
            this.BURYINGCNNAME = BURYINGCNNAME;
        }

        public String getBURYINGEENNAME() {
            return BURYINGEENNAME;
        }

        public void setBURYINGEENNAME(String BURYINGEENNAME) {
            this.BURYINGEENNAME = BURYINGEENNAME;
        }

        public String getPOPSHOULDBURYING() {
            return POPSHOULDBURYING;
        }

        public void setPOPSHOULDBURYING(String POPSHOULDBURYING) {
            this.POPSHOULDBURYING = POPSHOULDBURYING;
        }

        public String getSHARESHOULDBURYING() {
            return SHARESHOULDBURYING;
        }

        public void setSHARESHOULDBURYING(String SHARESHOULDBURYING) {
            this.SHARESHOULDBURYING = SHARESHOULDBURYING;
        }

        public String getSHAREPICURL() {
            return SHAREPICURL;
        }

        public void setSHAREPICURL(String SHAREPICURL) {
            this.SHAREPICURL = SHAREPICURL;
        }
    }
}
