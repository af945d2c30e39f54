package com.calvolia.mscapp.carlife.personal.bean;

/**
 * A letter of the brand index.
 */
public class CarModelNewLetterBean {
    private String name;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

}
