package com.calvolia.mscapp.carlife.basebean;

import java.util.List;

/**
 * Reply of the claim list of one car.
 */
public class MyClaimBean {
    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String caseNo;
        private String caseTime;
        private String casePlace;
        private String caseStatus;

        public String getCaseNo() {
            return caseNo;
        }

        public String getCaseTime() {
            return caseTime;
        }

        public String getCasePlace() {
            return casePlace;
        }

        public String getCaseStatus() {
            return caseStatus;
        }
    }
}
