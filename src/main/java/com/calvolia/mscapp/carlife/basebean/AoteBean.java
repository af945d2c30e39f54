package com.calvolia.mscapp.carlife.basebean;

/**
 * Reply of the car-damage estimate token call (case id and token for the estimate page).
 */
public class AoteBean {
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
        private String caseid;
        private String token;
        private String provincePinyin;

        public String getCaseid() {
            return caseid;
        }

        public String getToken() {
            return token;
        }

        public String getProvincePinyin() {
            return provincePinyin;
        }
    }
}
