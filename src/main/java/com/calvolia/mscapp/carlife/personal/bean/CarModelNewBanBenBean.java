/*
 * Selectable entry carrying a display name, a vehicle code and a price. Its idSelect flag starts
 * false until setIdSelect marks it chosen. It is not Serializable.
 */
package com.calvolia.mscapp.carlife.personal.bean;

public class CarModelNewBanBenBean {

    private String banBenName;
    private String vehicleCode;
    /**
     * The price is kept as text, so sorting or arithmetic on it needs parsing first.
     */
    private String purchasePrice;
    private boolean idSelect = false;

    public String getBanBenName() {
        return banBenName;
    }

    public void setBanBenName(String banBenName) {
        this.banBenName = banBenName;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }


    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public boolean isIdSelect() {
        return idSelect;
    }

    public void setIdSelect(boolean idSelect) {
        this.idSelect = idSelect;
    }
}
