package com.calvolia.mscapp.carlife.basebean;

/**
 * An ID card read by the album OCR.
 */
public class OcrIdCard {
    private String type;
    private String name;
    private String sex;
    private String people;
    private String birthday;
    private String address;
    private String id_number;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPeople() {
        return people;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getId_number() {
        return id_number;
    }
}
