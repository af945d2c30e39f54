package com.calvolia.mscapp.carlife.basebean;

/**
 * Reply of the promotion-centre query.
 */
public class QrCodeBean {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private BodyBean body;

        public String getStatus() {
            return status;
        }

        public BodyBean getBody() {
            return body;
        }

        public static class BodyBean {
            private String channel;
            private String tmcode;
            private String username;
            private String url;

            public String getChannel() {
                return channel;
            }

            public String getTmcode() {
                return tmcode;
            }

            public String getUsername() {
                return username;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
