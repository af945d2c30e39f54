package com.calvolia.mscapp.carlife.basebean;

/**
 * Reply of a bank-card update.
 */
public class UpdateUserBankBean {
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
        private String body;

        public String getBody() {
            return body;
        }
    }
}
