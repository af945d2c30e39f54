/*
 * Row of the DRIVE_MAP_TABLE SQLite table for one map point: key, coordinates, speed, time and a
 * tag holding bit flags. The isX methods test those flags, and latLang formats the coordinates as
 * text.
 */
package com.belretra.drive.model;

import com.belretra.framework.annotation.sqlite.Id;
import com.belretra.framework.annotation.sqlite.Table;
import com.belretra.utils.StringFormatUtil;

@Table(name = "DRIVE_MAP_TABLE")
public class DriveMapDO {
    @Id
    private int id;

    private String key;

    private float lan;

    private float lon;

    private float speed;

    /**
     * Bit flags checked by the is methods: 1 acc, 2 brake, 4 turn, 8 super speed.
     */
    private int tag;

    private long time;

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLan(float lan) {
        this.lan = lan;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public float getLan() {
        return lan;
    }

    public float getLon() {
        return lon;
    }

    public float getSpeed() {
        return speed;
    }

    public int getTag() {
        return tag;
    }

    public long getTime() {
        return time;
    }

    public boolean isAcc(){
        return isTag(1);
    }

    public boolean isBrake(){
        return isTag(2);
    }
    /**
     * Always false, whatever the tag holds.
     */
    public boolean isHardBrake(){
        return false;
    }

    public boolean isTurn(){
        return isTag(4);
    }

    /**
     * True only when every bit of containsTag is set. For example, tag 5 gives isAcc and isTurn
     * true and isBrake false; isTag(0) is always true.
     */
    public boolean isTag(int containsTag){
        return (tag & containsTag) == containsTag;
    }
    public boolean isSuperSpeed(){
        return isTag(8);
    }

    /**
     * Latitude-style lan first, then lon, each with six decimals, joined by a comma.
     */
    public String latLang(){
        return StringFormatUtil.format("%.6f",lan)+","+StringFormatUtil.format("%.6f",lon);
    }
}
