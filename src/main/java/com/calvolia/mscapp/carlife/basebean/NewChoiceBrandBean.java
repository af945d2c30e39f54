/*
 * Models a vehicle lookup response: an integer ret, a message, and a list of DataBean entries,
 * each describing one model by codes, engine, displacement, market date, seats and prices. Every
 * vehicle attribute is held as a String, including numeric-looking ones such as Seat,
 * PurchasePrice and PurchasePriceTax, so callers parse before doing arithmetic. Both the outer
 * class and DataBean implement Serializable, so a chosen entry can be passed on as one object.
 */
package com.calvolia.mscapp.carlife.basebean;

import java.io.Serializable;
import java.util.List;

public class NewChoiceBrandBean implements Serializable{


    /**
     * ret : 0
     * message : 数据查询成功
     * data : [{"VehicleCode":"1098068","EngineDesc":"可比 1.4T 涡轮增压","Displacement":"1.4L","MarketDate":"2017-01","VehicleImport":"国产","FamilyName":"途观","BrandName":"大众","ConfigName":"可比","Seat":"5","GearboxType":"","VehicleFgwCode":"1098068","ConfigurationModel":"Golf-6","PurchasePriceTax":"14.25","PurchasePrice":"12.58","VehicleName":"2016款 可比 1.4T 涡轮增压"}]
     */

    private int ret;
    /**
     * The sample pairs ret 0 with a success message, but no code here links the two fields.
     */
    private String message;
    /**
     * VehicleCode : 1098068
     * EngineDesc : 可比 1.4T 涡轮增压
     * Displacement : 1.4L
     * MarketDate : 2017-01
     * VehicleImport : 国产
     * FamilyName : 途观
     * BrandName : 大众
     * ConfigName : 可比
     * Seat : 5
     * GearboxType :
     * VehicleFgwCode : 1098068
     * ConfigurationModel : Golf-6
     * PurchasePriceTax : 14.25
     * PurchasePrice : 12.58
     * VehicleName : 2016款 可比 1.4T 涡轮增压
     */

    private List<DataBean> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One vehicle model. Fields start with capitals to match the sample payload keys. The setters
     * assign without this. because their lower-case parameters do not shadow the fields.
     */
    public static class DataBean implements Serializable{
        private String VehicleCode;
        private String EngineDesc;
        private String Displacement;
        /**
         * MarketDate is kept as a year-month text in the sample form, not as a parsed date type.
         */
        private String MarketDate;
        private String VehicleImport;
        private String FamilyName;
        private String BrandName;
        private String ConfigName;
        /**
         * Seat is a string ("5" in the sample). An empty or non-numeric value makes
         * Integer.parseInt throw NumberFormatException.
         */
        private String Seat;
        /**
         * GearboxType is empty in the sample, so readers should expect an empty string as well as
         * null.
         */
        private String GearboxType;
        /**
         * VehicleFgwCode equals VehicleCode in the sample, but the two are stored separately and
         * nothing keeps them equal.
         */
        private String VehicleFgwCode;
        private String ConfigurationModel;
        /**
         * Prices are strings such as 14.25 and 12.58 in the sample. Parse them to a decimal type
         * before comparing, because string order puts "9.50" after "12.58".
         */
        private String PurchasePriceTax;
        private String PurchasePrice;
        private String VehicleName;

        public String getPurchasePrice() {
            return PurchasePrice;
        }

        public void setPurchasePrice(String purchasePrice) {
            PurchasePrice = purchasePrice;
        }

        public String getDisplacement() {
            return Displacement;
        }

        public void setDisplacement(String displacement) {
            Displacement = displacement;
        }

        public String getVehicleName() {
            return VehicleName;
        }

        public void setVehicleName(String vehicleName) {
            VehicleName = vehicleName;
        }

        public String getPurchasePriceTax() {
            return PurchasePriceTax;
        }

        public void setPurchasePriceTax(String purchasePriceTax) {
            PurchasePriceTax = purchasePriceTax;
        }

        public String getConfigName() {
            return ConfigName;
        }

        public void setConfigName(String configName) {
            ConfigName = configName;
        }

        public String getEngineDesc() {
            return EngineDesc;
        }

        public void setEngineDesc(String engineDesc) {
            EngineDesc = engineDesc;
        }

        public String getVehicleCode() {
            return VehicleCode;
        }

        public void setVehicleCode(String vehicleCode) {
            VehicleCode = vehicleCode;
        }

        public String getConfigurationModel() {
            return ConfigurationModel;
        }

        public void setConfigurationModel(String configurationModel) {
            ConfigurationModel = configurationModel;
        }

        public String getVehicleFgwCode() {
            return VehicleFgwCode;
        }

        public void setVehicleFgwCode(String vehicleFgwCode) {
            VehicleFgwCode = vehicleFgwCode;
        }

        public String getGearboxType() {
            return GearboxType;
        }

        public void setGearboxType(String gearboxType) {
            GearboxType = gearboxType;
        }

        public String getSeat() {
            return Seat;
        }

        public void setSeat(String seat) {
            Seat = seat;
        }

        public String getMarketDate() {
            return MarketDate;
        }

        public void setMarketDate(String marketDate) {
            MarketDate = marketDate;
        }

        public String getVehicleImport() {
            return VehicleImport;
        }

        public void setVehicleImport(String vehicleImport) {
            VehicleImport = vehicleImport;
        }

        public String getFamilyName() {
            return FamilyName;
        }

        public void setFamilyName(String familyName) {
            FamilyName = familyName;
        }

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String brandName) {
            BrandName = brandName;
        }
    }
}
