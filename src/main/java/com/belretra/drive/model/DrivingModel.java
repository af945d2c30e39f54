/*
 * Process-wide holder of the current trip's display state, created by init and read through
 * getInstance. State is loaded either from TripRepository in fromDb or from intent extras in
 * setProperties. Running and ended flags are derived from the start and end times, and elapsed
 * time, distance and speeds are formatted as strings. The score survives clear and fromDb and is
 * reset only when setProperties sees a new key.
 */
package com.belretra.drive.model;

import android.content.Context;
import android.content.Intent;

import com.belretra.drive.service.TripRepository;
import com.belretra.drive.utils.ZebraStringUtil;
import com.belretra.drive.utils.ZebraTemplateUtils;
import com.belretra.utils.StringFormatUtil;

import java.util.HashMap;
import java.util.Map;

public class DrivingModel {
    private static DrivingModel drivingModel;
    private Context context;

    private long startTime;
    private long endTime;
    private boolean isValid;
    private String key;
    private float distance;
    private float maxSpeed;
    private float avgSpeed;

    private WeatherBean weatherBean;


    /**
     * Starts at 100 and returns to 100 whenever setProperties receives a different trip key.
     */
    private Integer score=100;
    private DrivingModel(){

    }

    public Long getStartTime() {
        return startTime;
    }

    /**
     * Measures from startTime to now, not to endTime, and fills the HH, mm and ss tokens of
     * pattern. Example: 3,725,000 ms elapsed gives 3725 s, so HH "1", mm "02", ss "05"; hours are
     * not zero-padded. Returns "" when startTime is 0.
     */
    public String getDurationString(String pattern){

        if(startTime==0){
            return "";
        }
        long currentTimeMillis = System.currentTimeMillis();
        long diff=currentTimeMillis-startTime;
        int seconds = (int) (diff / 1000);
        int hour=seconds/(60*60);
        int left=seconds-hour*60*60;
        int minute=left/(60);
        left=seconds-(hour*60*60+minute*60);
        int second=left;
        String times[]=new String[3];
        times[0]=String.valueOf(hour);
        times[1]=minute<10?"0"+String.valueOf(minute):String.valueOf(minute);
        times[2]=second<10?"0"+String.valueOf(second):String.valueOf(second);
        Map<String, String> values = new HashMap<String, String>();
        values.put("HH",times[0]);
        values.put("mm",times[1]);
        values.put("ss",times[2]);
        return ZebraTemplateUtils.replace(pattern,values);
    }

    /**
     * Divides by 1000 before formatting, so 1500 gives "1.50".
     */
    public String getDistanceString(){
        return StringFormatUtil.format("%.2f", distance/1000);
    }
    public String getAvgSpeedString(){
        return StringFormatUtil.format("%.2f", avgSpeed);
    }
    public String getMaxSpeedString(){
        return StringFormatUtil.format("%.2f", maxSpeed);
    }

    public String getKey() {
        return key;
    }

    /**
     * Replaces any previous instance; getInstance returns null until this has run.
     */
    public static void init(Context context){
        drivingModel=new DrivingModel();

        drivingModel.context=context;
    }

    public static DrivingModel getInstance(){
        return drivingModel;
    }


    /**
     * Requires a start time, no end time and the valid flag, whereas isEnd ignores validity.
     */
    public boolean isRunning(){
        return startTime>0&&endTime==0&&isValid;
    }

    public boolean isEnd(){
        return startTime>0&&endTime>0;
    }

    /**
     * With no current trip the state is cleared; otherwise the trip fields are copied from the
     * stored RunningBean and score is left unchanged.
     */
    public void fromDb() {
        TripRepository tripRepository = TripRepository.getInstance(context);
        RunningBean currentTrip = tripRepository.getCurrentTrip();
        if(currentTrip==null) {
            clear();
            return;
        }
        maxSpeed=currentTrip.getMaxSpeed();
        avgSpeed=currentTrip.getAvgSpeed();
        distance=currentTrip.getDistance();
        endTime=currentTrip.getEndTime();
        key=currentTrip.getKey();
        startTime=currentTrip.getStartTime();
        isValid=currentTrip.isValid();
    }

    /**
     * Resets the trip fields, leaving score and context untouched.
     */
    private void clear() {
        key=null;
        avgSpeed=0;
        startTime=0;
        endTime=0;
        maxSpeed=0;
        isValid=false;
        distance=0;
    }


    /**
     * A blank DATA_KEY makes the whole intent ignored and the state unchanged. Other missing
     * extras fall back to 0 or false.
     */
    public void setProperties(Intent intent){
        String old=key;
        // This local key shadows the field; old holds the previous field value for the score-reset
        // check.
        String key = intent.getStringExtra("DATA_KEY");
        if(!ZebraStringUtil.isNotBlank(key)){
            return;
        }
        this.key=key;
        if(!key.equals(old)){
            score=100;
        }
        isValid = intent.getBooleanExtra("DATA_STATUS", false);
        startTime = intent.getLongExtra("DATA_ST",0);
        endTime = intent.getLongExtra("DATA_ET",0);

        distance= intent.getFloatExtra("DATA_DISTANCE",0f);
        avgSpeed= intent.getFloatExtra("DATA_AVG_SPEED",0f);
        maxSpeed= intent.getFloatExtra("DATA_MAX_SPEED",0f);
    }


    public long getEndTime() {
        return endTime;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getScore() {
        return score;
    }


}
