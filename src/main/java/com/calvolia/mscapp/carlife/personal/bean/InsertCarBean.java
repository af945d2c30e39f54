/*
 * Serializable pair of strings, an inInsurance marker and a vehicleId. Both are null until set and
 * are stored exactly as given.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

public class InsertCarBean implements Serializable {

    private String inInsurance;
    private String vehicleId;

    public String getInInsurance() {
        return inInsurance;
    }

    public void setInInsurance(String inInsurance) {
        this.inInsurance = inInsurance;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
