/*
 * Same shape as the other selectable beans: one name string plus an idSelect flag, false on
 * construction and changed only through setIdSelect.
 */
package com.calvolia.mscapp.carlife.personal.bean;

public class CarModelNewPaiLiangBean {

    private String paiLiangName;
    private boolean idSelect = false;

    public String getPaiLiangName() {
        return paiLiangName;
    }

    public void setPaiLiangName(String paiLiangName) {
        this.paiLiangName = paiLiangName;
    }

    public boolean isIdSelect() {
        return idSelect;
    }

    public void setIdSelect(boolean idSelect) {
        this.idSelect = idSelect;
    }
}
