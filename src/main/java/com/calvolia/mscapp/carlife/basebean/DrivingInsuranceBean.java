package com.calvolia.mscapp.carlife.basebean;

import java.util.List;

/**
 * Reply of the driving-accident insurance offer for the safe-driving screen.
 */
public class DrivingInsuranceBean {
    private int ret;
    private String message;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String gradescore;
        private String drivergradename;
        private String insureurl;
        private String paySuccessUrl;
        private String payErrorUrl;
        private String proposalno;
        private String singlestatus;
        private String systemDate;
        private List<GradeAmountListBean> gradeAmountList;

        public String getGradescore() {
            return gradescore;
        }

        public String getDrivergradename() {
            return drivergradename;
        }

        public String getInsureurl() {
            return insureurl;
        }

        public String getPaySuccessUrl() {
            return paySuccessUrl;
        }

        public String getPayErrorUrl() {
            return payErrorUrl;
        }

        public String getProposalno() {
            return proposalno;
        }

        public String getSinglestatus() {
            return singlestatus;
        }

        public String getSystemDate() {
            return systemDate;
        }

        public List<GradeAmountListBean> getGradeAmountList() {
            return gradeAmountList;
        }

        public static class GradeAmountListBean {
            private String drivergradename;
            private String sumamount;
            private String flag;

            public String getDrivergradename() {
                return drivergradename;
            }

            public String getSumamount() {
                return sumamount;
            }

            public String getFlag() {
                return flag;
            }
        }
    }
}
