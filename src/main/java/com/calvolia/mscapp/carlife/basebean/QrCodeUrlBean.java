package com.calvolia.mscapp.carlife.basebean;

/**
 * Reply of the QR-code address query.
 */
public class QrCodeUrlBean {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
