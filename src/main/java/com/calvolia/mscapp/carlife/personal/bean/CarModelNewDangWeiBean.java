/*
 * Selectable entry holding one name and an idSelect flag that starts false. The bean itself does
 * not stop several entries from being marked selected at once.
 */
package com.calvolia.mscapp.carlife.personal.bean;

public class CarModelNewDangWeiBean {

    private String dangWeiName;
    private boolean idSelect = false;

    public String getDangWeiName() {
        return dangWeiName;
    }

    public void setDangWeiName(String dangWeiName) {
        this.dangWeiName = dangWeiName;
    }

    public boolean isIdSelect() {
        return idSelect;
    }

    public void setIdSelect(boolean idSelect) {
        this.idSelect = idSelect;
    }
}
