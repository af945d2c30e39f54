/*
 * Holds the result of reading a vehicle licence: the fields taken from its main page (vehicle
 * type, engine number, dates, use, VIN, plate, owner, model), a document type, an address, an
 * error code and message, and a nested TimeCostBean with two integer timings. Field and accessor
 * names keep the underscore form of the sample keys, for example getVehicle_license_main_vin, so
 * any mapping by name depends on that spelling. Neither this class nor TimeCostBean implements
 * Serializable, so neither can go through Java serialization as written.
 */
package com.calvolia.mscapp.carlife.basebean;

public class OcrScanBean {
    private String vehicle_license_main_vehicle_type;//车辆类型
    private String vehicle_license_main_engine_no;//发动机号
    /**
     * The issue date and register date are raw strings in whatever form recognition returned, and
     * no parsing happens here.
     */
    private String vehicle_license_main_issue_date;//发证日期
    private String vehicle_license_main_user_character;//使用性质
    private String vehicle_license_main_vin;//车辆识别号
    private String vehicle_license_main_plate_num;//车牌号
    private String vehicle_license_main_register_date;//注册日期
    private String vehicle_license_main_owner;//所有人
    private String vehicle_license_main_model;//品牌型号
    /**
     * error_code : 0
     * error_msg :
     */

    private String type;//是行驶证还是*

    private String address;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVehicle_license_main_model() {
        return vehicle_license_main_model;
    }

    public void setVehicle_license_main_model(String vehicle_license_main_model) {
        this.vehicle_license_main_model = vehicle_license_main_model;
    }

    public String getVehicle_license_main_user_character() {
        return vehicle_license_main_user_character;
    }

    public void setVehicle_license_main_user_character(String vehicle_license_main_user_character) {
        this.vehicle_license_main_user_character = vehicle_license_main_user_character;
    }

    public String getVehicle_license_main_issue_date() {
        return vehicle_license_main_issue_date;
    }

    public void setVehicle_license_main_issue_date(String vehicle_license_main_issue_date) {
        this.vehicle_license_main_issue_date = vehicle_license_main_issue_date;
    }


    public String getVehicle_license_main_plate_num() {
        return vehicle_license_main_plate_num;
    }

    public void setVehicle_license_main_plate_num(String vehicle_license_main_plate_num) {
        this.vehicle_license_main_plate_num = vehicle_license_main_plate_num;
    }

    public String getVehicle_license_main_vehicle_type() {
        return vehicle_license_main_vehicle_type;
    }

    public void setVehicle_license_main_vehicle_type(String vehicle_license_main_vehicle_type) {
        this.vehicle_license_main_vehicle_type = vehicle_license_main_vehicle_type;
    }

    public String getVehicle_license_main_vin() {
        return vehicle_license_main_vin;
    }

    public void setVehicle_license_main_vin(String vehicle_license_main_vin) {
        this.vehicle_license_main_vin = vehicle_license_main_vin;
    }

    public String getVehicle_license_main_engine_no() {
        return vehicle_license_main_engine_no;
    }

    public void setVehicle_license_main_engine_no(String vehicle_license_main_engine_no) {
        this.vehicle_license_main_engine_no = vehicle_license_main_engine_no;
    }

    public String getVehicle_license_main_register_date() {
        return vehicle_license_main_register_date;
    }

    public void setVehicle_license_main_register_date(String vehicle_license_main_register_date) {
        this.vehicle_license_main_register_date = vehicle_license_main_register_date;
    }

    public String getVehicle_license_main_owner() {
        return vehicle_license_main_owner;
    }

    public void setVehicle_license_main_owner(String vehicle_license_main_owner) {
        this.vehicle_license_main_owner = vehicle_license_main_owner;
    }


    /**
     * recognize : 8
     * preprocess : 0
     */

    private TimeCostBean time_cost;
    /**
     * error_code is a primitive int, so if it is never set it reads 0, the same value the sample
     * shows. Using this field alone, a caller cannot tell a missing code from a code of 0.
     */
    private int error_code;
    /**
     * error_msg is empty in the sample, alongside error_code 0.
     */
    private String error_msg;




    /**
     * Returns null when no timing object was set, so guard this before reading recognize or
     * preprocess.
     */
    public TimeCostBean getTime_cost() {
        return time_cost;
    }

    public void setTime_cost(TimeCostBean time_cost) {
        this.time_cost = time_cost;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }



    /**
     * Two integer timings (recognize 8 and preprocess 0 in the sample). Their units are not stated
     * here. The class is static nested, so it can be created on its own.
     */
    public static class TimeCostBean {
        private int recognize;
        private int preprocess;

        public int getRecognize() {
            return recognize;
        }

        public void setRecognize(int recognize) {
            this.recognize = recognize;
        }

        public int getPreprocess() {
            return preprocess;
        }

        public void setPreprocess(int preprocess) {
            this.preprocess = preprocess;
        }
    }
}
