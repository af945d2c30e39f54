package com.zebra.location.core.model;

/**
 * The id the ZLS server gives a logged-in device.
 */
public class UserGid {
    private String gid;

    public UserGid(String gid) {
        this.gid = gid;
    }

    public String getGid() {
        return gid;
    }
}
