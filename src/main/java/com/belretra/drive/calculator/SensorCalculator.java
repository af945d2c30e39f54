package com.belretra.drive.calculator;

public class SensorCalculator {
    static {
        // Runs once at class initialisation; if either library is missing, loading throws and no
        // native method here can be used. sensor is loaded before sensorjni.
        System.loadLibrary("sensor");
        System.loadLibrary("sensorjni");
    }

    /**
     * @param timestamps  时间戳
     * @param linear_acc_x xyz线性加速度
     * @param linear_acc_y xyz线性加速度
     * @param linear_acc_z xyz线性加速度
     * @param leng
     */
    public native long[] countStepsV2(long[] timestamps, double[] linear_acc_x, double[] linear_acc_y, double[] linear_acc_z, int leng);

    public native int countWalk(long[] timestamps, double[] linear_acc_x, double[] linear_acc_y, double[] linear_acc_z, int leng);

    public native int calWalkDirection(double[] mag_x, double[] mag_y, double[] mag_z, int leng);

    public native double calMinSD(double[] accx, double[] accy, int leng);

       public native double[] decision(double[] acc_z, double[] gyro_x,double[] linear_acc_z, double[] linear_acc_x, double[] linear_acc_y,
                                    double[] lin_norm, int mode);

    public native double[] simpleDecision(double[] linAcc_x, double [] gyro_z,double[] lat, int mode);


    public native double[] driveStatus4Android(double[] rawLinearAcc_x,double[] rawLinearAcc_y , double [] lat, double[] lon,double[] spd, double[] angleRate,double [] gyro_z_row, double[] mag_x, double[] mag_y,double[] rotationV_w, double[] rotationV_z, double[] lin_norm, int lens);

}
