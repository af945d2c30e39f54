package com.calvolia.mscapp.carlife.personalview;

/**
 * Reply of the staff check on the Mine tab: ret, message and the info text to show.
 */
public class promteQueryDeleteUserIsEmployeeBean {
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
        private String info;

        public String getInfo() {
            return info;
        }
    }
}
