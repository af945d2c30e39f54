package com.calvolia.mscapp.carlife.personal.bean;

/**
 * A car series of the 4-step model picker.
 */
public class CarModelNewItemBean {
    private String id;
    private String carXingHao;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarXingHao() {
        return carXingHao;
    }

    public void setCarXingHao(String carXingHao) {
        this.carXingHao = carXingHao;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

}
