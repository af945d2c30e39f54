/*
 * Stores GPS track points per trip and converts between stored points and a compact fixed-width
 * text track. createTrack groups consecutive points that share integer degrees of latitude and
 * longitude under a 9-character header, followed by 24 characters per point. converts reverses
 * this, placing each HHmmss time against a start date. The class also filters points for display
 * and deletes a trip's track both locally and remotely.
 */
package com.belretra.drive.service;

import android.content.Context;

import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.dao.DriveMapDao;
import com.belretra.drive.innerApi.TrackApi;
import com.belretra.drive.model.DriveBaseBean;
import com.belretra.drive.model.DriveMapDO;
import com.belretra.drive.model.DriveTrackDO;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.model.ZebraResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DriveMapService {


    private Context context;
    private DriveMapDao driveMapDAO;

    private static DriveMapService instance;

    private DriveMapService(Context context) {
        driveMapDAO = DriveMapDao.getInstance(context);
    }

    public synchronized static DriveMapService getInstance(Context context) {
        if (instance == null) {
            instance = new DriveMapService(context);
        }
        return instance;
    }

    public void save(DriveMapDO track) {
        driveMapDAO.saveMap(track);
    }

    public DriveMapDO get(int index){
        return driveMapDAO.getMapById(index);
    }

    public String process(List<DriveMapDO> trackDOs) {
        return createTrack(trackDOs);
    }

    /**
     * Header of one group in an encoded track: signed integer latitude (3 chars), signed longitude
     * (4 chars), the group's point count and the header's position in the string.
     */
    static class TrackOffset {
        String latitude;
        String longitude;
        int offset;
        int count;
    }


    /**
     * Each point becomes 6-digit latitude and longitude fractions, a 3-digit speed and tag, and an
     * HHmmss time, which converts reads back as 24 characters. A header is written when the
     * integer degrees change or a group reaches 99 points, so the 2-digit count fits. Example:
     * 39.9,116.3 then 39.95,116.3 then 40.1,116.3 give "+39+11602" with two points, then
     * "+40+11601" with one.
     */
    private static String createTrack(List<DriveMapDO> trackDOs) {
        StringBuilder track = new StringBuilder();
        String currentTrackLH = "";
        String currentTrackUH = "";
        int versionId = 0;
        SimpleDateFormat trackTimeFormat = new SimpleDateFormat("HHmmss");
        List<String> currentTrack = new LinkedList<>();
        int index = 0;
        for (DriveMapDO trackDO : trackDOs) {
            index++;
            float latitude = trackDO.getLan();
            float longitude = trackDO.getLon();
            float speed = trackDO.getSpeed();
            // Splitting the float's decimal text gives the integer degrees, which key the group,
            // and the fraction digits, which are right-padded to 6 ("9" becomes "900000").
            String[] latitudeArray = String.valueOf(latitude).split("\\.");
            String[] longitudeArray = String.valueOf(longitude).split("\\.");
            DriveTrackDO track_ = new DriveTrackDO();
            track_.setLansuffix(getStringlength(latitudeArray[1], 6));
            track_.setLonSuffix(getStringlength(longitudeArray[1], 6));
            track_.setSpeed(getStringlength((int) speed, 3, false));
            track_.setTag(getStringlength(trackDO.getTag(), 3, false));
            track_.setTime(trackTimeFormat.format(new Date(trackDO.getTime())));
            if (!currentTrackLH.equals(latitudeArray[0]) || !currentTrackUH.equals(longitudeArray[0])) {
                if (!currentTrack.isEmpty()) {
                    track.append(getSignedLength(currentTrackLH, 2));
                    track.append(getSignedLength(currentTrackUH, 3));
                    track.append(getStringlength(versionId, 2, false));
                    for (String current : currentTrack) {
                        track.append(current);
                    }
                }
                currentTrackLH = latitudeArray[0];
                currentTrackUH = longitudeArray[0];
                currentTrack.clear();
                currentTrack.add(track_.seri());
                versionId = 1;
            } else {
                // Reaching 98 before this point, or reaching the last point, closes the group
                // after adding the point, so a group holds at most 99. The degree strings are kept
                // and versionId is reset to 0, so a following point with the same degrees starts a
                // fresh group here with count 1.
                if (versionId != 98 && index != trackDOs.size()) {
                    versionId++;
                    currentTrack.add(track_.seri());
                } else {
                    versionId++;
                    currentTrack.add(track_.seri());
                    track.append(getSignedLength(currentTrackLH, 2));
                    track.append(getSignedLength(currentTrackUH, 3));
                    track.append(getStringlength(versionId, 2, false));
                    for (String current : currentTrack) {
                        track.append(current);
                    }
                    currentTrackLH = latitudeArray[0];
                    currentTrackUH = longitudeArray[0];
                    currentTrack.clear();
                    versionId = 0;
                }
            }
        }
        // the last point may have opened a new group that is still pending
        if (!currentTrack.isEmpty()) {
            track.append(getSignedLength(currentTrackLH, 2));
            track.append(getSignedLength(currentTrackUH, 3));
            track.append(getStringlength(versionId, 2, false));
            for (String current : currentTrack) {
                track.append(current);
            }
        }
        return track.toString();
    }

    /**
     * A group header part: the sign of the text as written ("-0" stays negative) and its zero-padded
     * absolute value. For example, ("-0", 2) gives "-00" and ("39", 2) gives "+39".
     */
    private static String getSignedLength(String value, int len) {
        return (value.startsWith("-") ? "-" : "+") + getStringlength(Math.abs(Integer.parseInt(value)), len, false);
    }

    /**
     * Left-pads the absolute value with zeros to len digits, with a sign prefix when openNumber is
     * set; longer numbers are not cut. (7, 3, false) gives "007", and (-5, 2, true) gives "-05".
     */
    public static String getStringlength(int length, int len, boolean openNumber) {
        StringBuilder result = new StringBuilder();
        if (openNumber) {
            if (length < 0) {
                result.append("-");
            } else {
                result.append("+");
            }
        }
        int count = len - String.valueOf(Math.abs(length)).length();
        for (int i = 0; i < count; i++) {
            result.append("0");
        }
        result.append(String.valueOf(Math.abs(length)));
        return result.toString();
    }

    /**
     * Right-pads the text with zeros to len characters, so a decimal fraction keeps its value:
     * ("25", 6) gives "250000". Longer text is returned unchanged.
     */
    public static String getStringlength(String length, int len) {
        StringBuilder builder = new StringBuilder(length);
        int count = len - String.valueOf(length).length();
        for (int i = 0; i < count; i++) {
            builder.append("0");
        }
        return builder.toString();
    }

    /**
     * Saves the point as a track row under its record key; a null point is ignored.
     */
    public void updateTag(GpsLocationBean gpsLocationBean, DriveBaseBean runningBean, RunningBean prev) {
        if (gpsLocationBean == null) {
            return;
        }
        save(convert(gpsLocationBean));
    }

    /**
     * The first pass records each group header by stepping 9 + 24 × count characters. The second
     * pass collects 24-character point records, starting at offset 9 past the first header. After
     * a group's last point it moves 10 ahead: 1 past that point plus the next 9-character header.
     * Example: "+39+11602" followed by two points is 57 characters and yields two rows. Points
     * that fail to parse are dropped.
     */
    public static List<DriveMapDO> converts(String track, Date startTime) {
        List<TrackOffset> offsets = new ArrayList<>();
        int offset = 0;
        while (offset < track.length()) {
            String latitude = track.substring(offset, offset + 3);
            String longitude = track.substring(offset + 3, offset + 7);
            int totalNum = Integer.parseInt(track.substring(offset + 7, offset + 9));
            TrackOffset trackOffset = new TrackOffset();
            trackOffset.count = totalNum;
            trackOffset.latitude = latitude;
            trackOffset.offset = offset;
            trackOffset.longitude = longitude;
            offsets.add(trackOffset);
            offset = offset + (24 * totalNum + 9);
        }
        char[] chars = new char[24];
        int index = -1;
        int outIndex = 0;
        int inIndex = 0;
        offset = 9;
        SimpleDateFormat trackTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        List<DriveMapDO> trackDOs = new LinkedList<>();
        while (offset < track.length()) {
            index = index + 1;
            chars[index] = track.charAt(offset);
            if (index == 23) {
                TrackOffset offset_ = offsets.get(outIndex);
                DriveMapDO trackDO = convert(offset_.latitude, offset_.longitude, new String(chars), startTime, trackTimeFormat);
                if (trackDO != null) trackDOs.add(trackDO);
                index = -1;
                chars = new char[24];
                inIndex++;
                if (offset_.count == inIndex) {
                    outIndex = outIndex + 1;
                    offset = offset + 10;
                    inIndex = 0;
                } else {
                    offset = offset + 1;
                }
            } else {
                offset = offset + 1;
            }
        }
        return trackDOs;
    }

    /**
     * Point times carry only HHmmss, so they are placed on startTime's date and moved a day later
     * if that falls before startTime: with a start at 23:50, a point at 000500 becomes 00:05 the
     * next day. Without startTime the time is parsed alone. A leading "+" is dropped from the
     * degree parts while "-" is kept, so "-00" with "123456" gives -0.123456. Any parse error
     * returns null.
     */
    private static DriveMapDO convert(String latitude, String longitude, String content,
                                      Date startTime, DateFormat trackTimeFormat) {
        String lansuffix = content.substring(0, 6);
        String lonSuffix = content.substring(6, 12);
        String speed = content.substring(12, 15);
        String tag = content.substring(15, 18);
        String time = content.substring(18);
        DriveMapDO trackDO = new DriveMapDO();
        try {
            if (startTime != null) {
                Date date = trackTimeFormat.parse(trackTimeFormat.format(startTime).substring(0, 8) + time);
                if (date.before(startTime)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, 1);
                    date = calendar.getTime();
                }
                trackDO.setTime(date.getTime());
            } else {
                trackDO.setTime(new SimpleDateFormat("HHmmss").parse(time).getTime());
            }

            if (latitude.substring(0, 1).endsWith("+")) {
                latitude = latitude.substring(1);
            }
            trackDO.setLan(Float.parseFloat(latitude + "." + lansuffix));
            if (longitude.substring(0, 1).endsWith("+")) {
                longitude = longitude.substring(1);
            }

            trackDO.setLon(Float.parseFloat(longitude + "." + lonSuffix));
            trackDO.setSpeed(Float.parseFloat(speed));
            trackDO.setTag(Integer.parseInt(tag));
            return trackDO;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<DriveMapDO> findAll(String key) {
        return driveMapDAO.getMapsByKey(key);
    }


    public DriveMapDO convert(GpsLocationBean gpsLocationBean) {
        DriveMapDO trackDO = new DriveMapDO();
        trackDO.setTag(gpsLocationBean.getTag());
        trackDO.setLon(gpsLocationBean.getG_lon());
        trackDO.setLan(gpsLocationBean.getG_lat());
        trackDO.setKey(gpsLocationBean.getRecord_uuid());
        trackDO.setSpeed(gpsLocationBean.getG_speed());
        trackDO.setTime(gpsLocationBean.getG_time());
        return trackDO;
    }

    /**
     * Points with a positive tag are always shown. Others are hidden when slower than
     * MIN_SHOW_SPEED, less than 5000 ms after prev, or sharing the exact latitude or longitude of
     * prev; prev must be non-null once the speed check passes.
     */
    public boolean isShowGps(GpsLocationBean current, GpsLocationBean prev) {
        if (current.getTag() > 0) {
            return true;
        }

        if (current.getG_speed() < DriveConstants.MIN_SHOW_SPEED) {
            return false;
        }

        if (current.getG_time() - prev.getG_time() < 5000L) {
            return false;
        }

        if (current.getG_lat() == prev.getG_lat() ||
                current.getG_lon() == prev.getG_lon()) return false;

        return true;
    }

    /**
     * Removes the trip's local track rows first, then returns the result of the remote delete.
     */
    public ZebraResult<Boolean> deleteTrack(String runningKey) {
        driveMapDAO.deleteMapsByKey(runningKey);
        return TrackApi.deleteTrack(runningKey);
    }

}
