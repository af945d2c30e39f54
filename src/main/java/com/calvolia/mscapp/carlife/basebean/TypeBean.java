package com.calvolia.mscapp.carlife.basebean;

/**
 * One option of a bottom wheel picker: its position, the text shown and an optional code.
 */
public class TypeBean {
    private int id;
    private String name;
    private String code;

    public TypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public TypeBean(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /** The wheel picker shows an item by its text. */
    @Override
    public String toString() {
        return name;
    }
}
