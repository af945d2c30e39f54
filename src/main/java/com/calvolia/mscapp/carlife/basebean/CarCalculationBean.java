package com.calvolia.mscapp.carlife.basebean;

/**
 * Reply of the car-damage estimate: price ranges at 4S shops and repair depots.
 */
public class CarCalculationBean {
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
        private String status;
        private String errorMessage;
        private String price4SMini;
        private String price4SMaxi;
        private String repairDepotMini;
        private String repairDepotMaxi;

        public String getStatus() {
            return status;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getPrice4SMini() {
            return price4SMini;
        }

        public String getPrice4SMaxi() {
            return price4SMaxi;
        }

        public String getRepairDepotMini() {
            return repairDepotMini;
        }

        public String getRepairDepotMaxi() {
            return repairDepotMaxi;
        }
    }
}
