package com.calvolia.mscapp.carlife.basebean;

/**
 * Reply of the bound-car query when no car is bound.
 */
public class InsuranceAssistantNoBandCarBean {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String errorMessage;

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
