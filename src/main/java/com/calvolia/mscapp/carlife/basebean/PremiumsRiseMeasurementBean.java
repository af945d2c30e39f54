package com.calvolia.mscapp.carlife.basebean;

/**
 * Reply of the premium-rise estimate: the range of next year's premium.
 */
public class PremiumsRiseMeasurementBean {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String startRangePremium;
        private String endRangePremium;

        public String getStartRangePremium() {
            return startRangePremium;
        }

        public String getEndRangePremium() {
            return endRangePremium;
        }
    }
}
