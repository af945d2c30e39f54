package com.calvolia.mscapp.carlife.basebean;

/**
 * Reply of a claim service evaluation.
 */
public class ServiceEvaluationBean {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BodyBean body;

        public BodyBean getBody() {
            return body;
        }

        public static class BodyBean {
            private String info;

            public String getInfo() {
                return info;
            }
        }
    }
}
