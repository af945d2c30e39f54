package com.belretra.drive.model;

import com.belretra.framework.annotation.sqlite.Id;
import com.belretra.framework.annotation.sqlite.Table;

/**
 * One algorithm parameter pushed by the server: the DriveConstants field name and its value.
 */
@Table(name = "DRIVE_CONFIG_TABLE")
public class DriveConfig {
    @Id
    private int id;
    private String key;
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
