package com.calvolia.mscapp.carlife.basebean;

/**
 * Reply of an online claim report.
 */
public class ConfirmReportBean {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String RESCODE;
        private String RESDOC;
        private String INSURENO;
        private String YJPFLAG;

        public String getRESCODE() {
            return RESCODE;
        }

        public String getRESDOC() {
            return RESDOC;
        }

        public String getINSURENO() {
            return INSURENO;
        }

        public String getYJPFLAG() {
            return YJPFLAG;
        }
    }
}
