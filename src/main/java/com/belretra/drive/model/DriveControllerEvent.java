/*
 * Event message carrying a key, a what code from WAHT, two int arguments and an arbitrary payload.
 * The constructors chain from five arguments to three to two, so key and what are always set. arg1
 * and arg2 stay 0 and value stays null when a shorter constructor is used.
 */
package com.belretra.drive.model;

public class DriveControllerEvent {

    public int what;

    public String key;

    public int arg1;

    public int arg2;

    public Object value;

    /**
     * Each constant's numeric suffix repeats its value.
     */
    public interface WAHT{
        int NON_0=0;

        int START_OR_END_1=1;

        int DAO_ADD_2=2;

        int DAO_UPDATE_3=3;

        int UPLOAD_FINISH_4=4;

        int DAO_ADD_ADDRESS_5=5;

        int GPS_DISPATCH_6=6;

        int UPDATE_RUNNING_7=7;

        int HANDLE_UNFINISH_DRIVING_8=8;



    }

    public DriveControllerEvent(String key, int what, int arg1, int arg2, Object value) {
        this(key,what,value);
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public DriveControllerEvent(String key, int what, Object value) {
        this(key,what);
        this.value = value;
    }
    public DriveControllerEvent(String key, int what) {
        this.key=key;
        this.what = what;

    }
}
