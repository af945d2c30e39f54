package com.belretra.drive.calculator;

/**
 * Sensor classifiers for walk and drive detection (steps, walking direction, phone handling and
 * the feature vectors BehaviorClassifier judges). Every array is read up to the given length.
 */
public class SensorCalculator {
    /**
     * A step is a peak of the smoothed acceleration magnitude this far (m/s²) above its mean, at
     * least STEP_MIN_MS after the previous step; steps closer than STEP_MAX_MS form a walk.
     */
    private static final double STEP_PEAK = 1.0;
    private static final long STEP_MIN_MS = 300;
    private static final long STEP_MAX_MS = 2000;
    /** Steps in a row that make a walk. */
    private static final int WALK_STEPS = 4;
    private static final int SD_WINDOW = 50;

    /**
     * @param timestamps  时间戳
     * @param linear_acc_x xyz线性加速度
     * @param linear_acc_y xyz线性加速度
     * @param linear_acc_z xyz线性加速度
     * @param leng
     * @return {steps walked, time of the first step of the first walk}, or {0, 0} without a walk
     */
    public long[] countStepsV2(long[] timestamps, double[] linear_acc_x, double[] linear_acc_y, double[] linear_acc_z, int leng) {
        int[] steps = findSteps(timestamps, linear_acc_x, linear_acc_y, linear_acc_z, leng);
        int runStart = 0;
        for (int i = 1; i <= steps.length; i++) {
            boolean runEnds = i == steps.length || timestamps[steps[i]] - timestamps[steps[i - 1]] > STEP_MAX_MS;
            if (runEnds) {
                if (i - runStart >= WALK_STEPS) {
                    return new long[]{steps.length - runStart, timestamps[steps[runStart]]};
                }
                runStart = i;
            }
        }
        return new long[]{0, 0};
    }

    /**
     * @return the number of steps in the data
     */
    public int countWalk(long[] timestamps, double[] linear_acc_x, double[] linear_acc_y, double[] linear_acc_z, int leng) {
        return findSteps(timestamps, linear_acc_x, linear_acc_y, linear_acc_z, leng).length;
    }

    /**
     * Direction (0..180 degrees from the x axis) of the axis the phone swings along while walking,
     * from the principal axis of the x/y acceleration; 1000 when there is no clear swing.
     */
    public int calWalkDirection(double[] mag_x, double[] mag_y, double[] mag_z, int leng) {
        double mx = mean(mag_x, leng);
        double my = mean(mag_y, leng);
        double cxx = 0, cyy = 0, cxy = 0;
        for (int i = 0; i < leng; i++) {
            double dx = mag_x[i] - mx;
            double dy = mag_y[i] - my;
            cxx += dx * dx;
            cyy += dy * dy;
            cxy += dx * dy;
        }
        if (leng == 0 || (cxx + cyy) / leng < 0.05) {
            return 1000;
        }
        double angle = Math.toDegrees(0.5 * Math.atan2(2 * cxy, cxx - cyy));
        if (angle < 0) {
            angle += 180;
        }
        return (int) Math.round(angle) % 180;
    }

    /**
     * Phone-handling coefficient: the smallest spread (root of the summed x and y variances) over
     * windows of the data. A phone lying still gives almost 0, one in the hand stays high.
     */
    public double calMinSD(double[] accx, double[] accy, int leng) {
        if (leng <= SD_WINDOW) {
            return Math.sqrt(variance(accx, 0, leng) + variance(accy, 0, leng));
        }
        double min = Double.MAX_VALUE;
        for (int start = 0; start + SD_WINDOW <= leng; start += SD_WINDOW / 2) {
            min = Math.min(min, Math.sqrt(variance(accx, start, start + SD_WINDOW) + variance(accy, start, start + SD_WINDOW)));
        }
        return min;
    }

    /**
     * Nine features: the standard deviations of the first three arrays, then the ranges of the
     * other three, then the ranges of the first three.
     */
    public double[] decision(double[] acc_z, double[] gyro_x, double[] linear_acc_z, double[] linear_acc_x, double[] linear_acc_y,
                             double[] lin_norm, int mode) {
        return new double[]{
                sd(acc_z, mode), sd(gyro_x, mode), sd(linear_acc_z, mode),
                range(linear_acc_x, mode), range(linear_acc_y, mode), range(lin_norm, mode),
                range(acc_z, mode), range(gyro_x, mode), range(linear_acc_z, mode)};
    }

    /**
     * The standard deviations of the three arrays: their sum is small for a still phone and large
     * for a walking one.
     */
    public double[] simpleDecision(double[] linAcc_x, double[] gyro_z, double[] lat, int mode) {
        return new double[]{sd(linAcc_x, mode), sd(gyro_z, mode), sd(lat, mode)};
    }

    /**
     * The standard deviation of each of the twelve arrays, in order.
     */
    public double[] driveStatus4Android(double[] rawLinearAcc_x, double[] rawLinearAcc_y, double[] lat, double[] lon, double[] spd, double[] angleRate, double[] gyro_z_row, double[] mag_x, double[] mag_y, double[] rotationV_w, double[] rotationV_z, double[] lin_norm, int lens) {
        double[][] all = {rawLinearAcc_x, rawLinearAcc_y, lat, lon, spd, angleRate, gyro_z_row, mag_x, mag_y, rotationV_w, rotationV_z, lin_norm};
        double[] values = new double[all.length];
        for (int i = 0; i < all.length; i++) {
            values[i] = sd(all[i], lens);
        }
        return values;
    }

    /**
     * Indices of the steps: peaks of the magnitude (smoothed over 5 samples) more than STEP_PEAK
     * above its mean, at least STEP_MIN_MS apart.
     */
    private static int[] findSteps(long[] time, double[] x, double[] y, double[] z, int n) {
        double[] mag = new double[n];
        for (int i = 0; i < n; i++) {
            mag[i] = Math.sqrt(x[i] * x[i] + y[i] * y[i] + z[i] * z[i]);
        }
        double[] smooth = new double[n];
        for (int i = 0; i < n; i++) {
            int from = Math.max(0, i - 2);
            int to = Math.min(n, i + 3);
            smooth[i] = mean(mag, from, to);
        }
        double level = mean(smooth, n) + STEP_PEAK;
        int[] steps = new int[n];
        int count = 0;
        for (int i = 1; i < n - 1; i++) {
            if (smooth[i] > level && smooth[i] >= smooth[i - 1] && smooth[i] > smooth[i + 1]
                    && (count == 0 || time[i] - time[steps[count - 1]] >= STEP_MIN_MS)) {
                steps[count++] = i;
            }
        }
        int[] result = new int[count];
        System.arraycopy(steps, 0, result, 0, count);
        return result;
    }

    private static double mean(double[] v, int n) {
        return mean(v, 0, n);
    }

    private static double mean(double[] v, int from, int to) {
        if (to <= from) {
            return 0;
        }
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += v[i];
        }
        return sum / (to - from);
    }

    private static double variance(double[] v, int from, int to) {
        if (to <= from) {
            return 0;
        }
        double m = mean(v, from, to);
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += (v[i] - m) * (v[i] - m);
        }
        return sum / (to - from);
    }

    private static double sd(double[] v, int n) {
        return Math.sqrt(variance(v, 0, n));
    }

    private static double range(double[] v, int n) {
        if (n == 0) {
            return 0;
        }
        double min = v[0], max = v[0];
        for (int i = 1; i < n; i++) {
            min = Math.min(min, v[i]);
            max = Math.max(max, v[i]);
        }
        return max - min;
    }
}
