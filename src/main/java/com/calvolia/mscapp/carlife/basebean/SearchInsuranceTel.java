package com.calvolia.mscapp.carlife.basebean;

/**
 * Reply of the insurance-manager query.
 */
public class SearchInsuranceTel {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String salesmanName;
        private String salesmanTel;

        public String getSalesmanName() {
            return salesmanName;
        }

        public String getSalesmanTel() {
            return salesmanTel;
        }
    }
}
