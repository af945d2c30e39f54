/*
 * Serializable profile of the logged-in user, with public fields for uid, names, logo, phone, car
 * number, an extInfo map and a token, and a toString that prints them all.
 */
package com.belretra.drive.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 登录用户信息
 */
public class ZebraUser implements Serializable{

    /**
     * A fixed serialVersionUID keeps Java serialization compatible across compatible edits.
     */
    private static final long serialVersionUID = 4017188289150646130L;

    public String uid;
    public String username;
    public String nick;
    public String logo;
    public String phone;
    public String carNo;
    public HashMap<String, Object> extInfo;
    public String token;

    @Override
    public String toString() {
        // Every field is printed, phone and token included. String fields are quoted with single
        // quotes except token, and extInfo uses the map's own toString.
        return "ZebraUser{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", nick='" + nick + '\'' +
                ", logo='" + logo + '\'' +
                ", phone='" + phone + '\'' +
                ", carNo='" + carNo + '\'' +
                ", extInfo=" + extInfo +
                ", token=" + token +
                '}';
    }
}
