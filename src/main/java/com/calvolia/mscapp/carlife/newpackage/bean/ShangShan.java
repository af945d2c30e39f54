/*
 * Wraps a list of ShangShanBean records, each a set of String fields with getters and setters and
 * no logic. The outer field has the same name as the class, which Java allows because fields and
 * types live in separate namespaces. Fields read null until set, and nothing is validated or
 * copied.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import java.util.List;

public class ShangShan {

    /**
     * Null until setShangShan is called. The getter hands back this same list, so edits made
     * through it change this object.
     */
    private List<ShangShanBean> ShangShan;

    public List<ShangShanBean> getShangShan() {
        return ShangShan;
    }

    public void setShangShan(List<ShangShanBean> ShangShan) {
        this.ShangShan = ShangShan;
    }

    public static class ShangShanBean {
        private String DATE_TIME;
        private String STATE;
        private String ID;
        private String UPLOAD_TIME;
        /**
         * START_NUM and REALITY_NUM are Strings, so comparing them as Strings puts "9" after "10".
         * Parse them first to compare them as numbers.
         */
        private String START_NUM;
        private String PIC_URL;
        private String REALITY_NUM;
        private String URL;
        private String TITLE;

        public String getDATE_TIME() {
            return DATE_TIME;
        }

        public void setDATE_TIME(String DATE_TIME) {
            this.DATE_TIME = DATE_TIME;
        }

        public String getSTATE() {
            return STATE;
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUPLOAD_TIME() {
            return UPLOAD_TIME;
        }

        public void setUPLOAD_TIME(String UPLOAD_TIME) {
            this.UPLOAD_TIME = UPLOAD_TIME;
        }

        public String getSTART_NUM() {
            return START_NUM;
        }

        public void setSTART_NUM(String START_NUM) {
            this.START_NUM = START_NUM;
        }

        public String getPIC_URL() {
            return PIC_URL;
        }

        public void setPIC_URL(String PIC_URL) {
            this.PIC_URL = PIC_URL;
        }

        public String getREALITY_NUM() {
            return REALITY_NUM;
        }

        public void setREALITY_NUM(String REALITY_NUM) {
            this.REALITY_NUM = REALITY_NUM;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }
    }
}
