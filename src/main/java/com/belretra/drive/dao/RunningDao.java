/*
 * Keeps one row per drive in RUNNING_TABLE, addressed by its key, through a process-wide singleton
 * that uses the doExec, doUp, select and list helpers of SQLiteSupport. insertRunning creates a
 * row with status 1 and zeroed still and jam times, updateRunning overwrites the measured fields
 * as the drive goes on, and updateStatus changes only the status. The three readers select the
 * same thirteen columns in the same order, so each cursor mapper reads them by position. Any
 * exception in a reader is logged and turned into a null return.
 */
package com.belretra.drive.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belretra.drive.model.RunningBean;
import com.belretra.io.db.SQLiteSupport;
import com.belretra.io.db.SqlExeHandler;
import com.belretra.io.db.SqlHandler;

import java.util.List;

public class RunningDao extends SQLiteSupport {

	public static final String TABLE_NAME = "RUNNING_TABLE";//运动表
	public static final String COL_KEY = "key";
	public static final String COL_START_TIME = "ST";
	public static final String COL_END_TIME = "ET";
	public static final String COL_UPDATE_TIME = "UT";
	public static final String COL_ZERO_TIME = "ZT";
	public static final String COL_TRAFFIC_JAM_TIME = "TT";
	public static final String COL_AVG_SPEED = "AVG_SPEED";
	public static final String COL_MAX_SPEED = "MAX_SPEED";
	public static final String COL_DISTANCE = "DISTANCE";
	/**
	 * A value of 1 puts a drive into getRunningInProgress, and the readers turn it into isValid
	 * true. Any other value gives isValid false.
	 */
	public static final String COL_STATUS = "STATUS";
	public static final String COL_START_GPS = "SG";
	public static final String COL_END_GPS = "EG";
	public static final String COL_ROLE = "ROLE";

	private static RunningDao instance;

	private RunningDao(Context context) {
		super(context);
	}

	/**
	 * Synchronized lazy creation: the context passed on the first call builds the instance, and
	 * later calls ignore their context.
	 */
	public static synchronized RunningDao getInstance(Context context) {
		if (instance == null) {
			instance = new RunningDao(context);
		}
		return instance;
	}

	/**
	 * Nothing is returned to the caller, so a failed insert cannot be detected here.
	 */
	public void insertRunning(final RunningBean bean) {
		doExec(new SqlExeHandler() {
			@Override
			public boolean handle(SQLiteDatabase db) {
				ContentValues values = new ContentValues();
				// 把每一行的值存于ContentValues中，最终再把该对象插入数据库表中
				values.put(COL_KEY, bean.getKey());
				values.put(COL_START_TIME, bean.getStartTime());
				values.put(COL_END_TIME, bean.getEndTime());
				values.put(COL_UPDATE_TIME, bean.getStartTime());// 更新时间先用开始时间填充
				// New rows start with status 1, so getRunningInProgress finds them at once and the
				// readers report them as valid.
				values.put(COL_STATUS, 1);
				values.put(COL_ZERO_TIME, 0);
				values.put(COL_TRAFFIC_JAM_TIME, 0);// 初始化静止时间、拥堵时间
				values.put(COL_DISTANCE, bean.getDistance());
				values.put(COL_AVG_SPEED, bean.getAvgSpeed());
				values.put(COL_MAX_SPEED, bean.getMaxSpeed());
				values.put(COL_START_GPS, bean.getStarGps());
				values.put(COL_END_GPS, bean.getEndGps());
				values.put(COL_ROLE, bean.getRole());

				// db.insert returns -1 instead of throwing when the insert fails, and this handler
				// returns true whatever that value is.
				db.insert(TABLE_NAME, null, values);
				return true;
			}
		});
	}

	public RunningBean getRunningByKey(String key) {
		try {
			// The key is bound as a ? argument, so it needs no quote escaping. The column order
			// here must match the indexes 0 to 12 that toRunningBean reads.
			return (RunningBean) select("select " + COL_KEY 
					+ "," + COL_START_TIME
					+ "," + COL_END_TIME 
					+ "," + COL_UPDATE_TIME 
					+ "," + COL_ZERO_TIME
					+ "," + COL_TRAFFIC_JAM_TIME
					+ "," + COL_AVG_SPEED
					+ "," + COL_MAX_SPEED
					+ "," + COL_DISTANCE 
					+ "," + COL_STATUS
					+ "," + COL_START_GPS
					+ "," + COL_END_GPS
					+ "," + COL_ROLE
					+ " from " + TABLE_NAME + " where key=?", new String[] { key }, new SqlHandler() {
				@Override
				public Object handle(Cursor cursor) {
					return toRunningBean(cursor);
				}

				// Maps the current row by column position. A NULL numeric column comes back as 0
				// from getLong, getFloat or getInt, not as null.
				public RunningBean toRunningBean(Cursor cursor) {
					String key = cursor.getString(0);
					Long startTime = cursor.getLong(1);
					Long endTime = cursor.getLong(2);
					Long updateTime = cursor.getLong(3);
					Long zeroTime = cursor.getLong(4);
					Long trafficJamTime = cursor.getLong(5);
					Float avgSpeed = cursor.getFloat(6);
					Float maxSpeed = cursor.getFloat(7);
					Float distance = cursor.getFloat(8);
					int status = cursor.getInt(9);
					String startGps = cursor.getString(10);
					String endGps = cursor.getString(11);
					int role = cursor.getInt(12);
					
					RunningBean bean = new RunningBean();
					bean.setAvgSpeed(avgSpeed);
					bean.setDistance(distance);
					bean.setEndTime(endTime);
					bean.setKey(key);
					bean.setMaxSpeed(maxSpeed);
					bean.setTrafficJamTime(trafficJamTime);
					bean.setZeroTime(zeroTime);
					bean.setStartTime(startTime);
					// Only status 1 counts as valid. For example, a row set to 0 through
					// updateStatus reads back with isValid false.
					bean.setIsValid(status == 1 ? true : false);
					bean.setUpdateTime(updateTime);
					bean.setStarGps(startGps);
					bean.setEndGps(endGps);
					bean.setRole(role);
					return bean;
				}
			});
		} catch (Throwable e) {
			// Any failure, including a bad cast of the helper's result, is logged here and falls
			// through to the null below.
			Log.e("DB_TAG", e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Filters on status 1 and sorts by start time, newest first, so the most recently started
	 * drive still in progress leads the result.
	 */
	public RunningBean getRunningInProgress() {
		try {
			return (RunningBean) select("SELECT KEY" 
					+ "," + COL_START_TIME 
					+ "," + COL_END_TIME 
					+ "," + COL_UPDATE_TIME 
					+ "," + COL_ZERO_TIME 
					+ "," + COL_TRAFFIC_JAM_TIME 
					+ "," + COL_AVG_SPEED
					+ "," + COL_MAX_SPEED 
					+ "," + COL_DISTANCE 
					+ "," + COL_STATUS 
					+ "," + COL_START_GPS 
					+ "," + COL_END_GPS
					+ "," + COL_ROLE + " FROM " + TABLE_NAME 
					+ " WHERE " + COL_STATUS + "=?"
					+ " ORDER BY " + COL_START_TIME + " DESC", new String[] { "1" }, new SqlHandler() {
				@Override
				public Object handle(Cursor cursor) {
					return toRunningBean(cursor);
				}

				// Same positional mapping as the mapper in getRunningByKey; any change to the
				// column list must be made in all three mappers.
				public RunningBean toRunningBean(Cursor cursor) {
					String key = cursor.getString(0);
					Long startTime = cursor.getLong(1);
					Long endTime = cursor.getLong(2);
					Long updateTime = cursor.getLong(3);
					Long zeroTime = cursor.getLong(4);
					Long trafficJamTime = cursor.getLong(5);
					Float avgSpeed = cursor.getFloat(6);
					Float maxSpeed = cursor.getFloat(7);
					Float distance = cursor.getFloat(8);
					int status = cursor.getInt(9);
					String startGps = cursor.getString(10);
					String endGps = cursor.getString(11);
					int role = cursor.getInt(12);
					RunningBean bean = new RunningBean();
					bean.setAvgSpeed(avgSpeed);
					bean.setDistance(distance);
					bean.setEndTime(endTime);
					bean.setKey(key);
					bean.setMaxSpeed(maxSpeed);
					bean.setZeroTime(zeroTime);
					bean.setStartTime(startTime);
					bean.setTrafficJamTime(trafficJamTime);
					bean.setIsValid(status == 1 ? true : false);
					bean.setUpdateTime(updateTime);
					bean.setStarGps(startGps);
					bean.setEndGps(endGps);
					bean.setRole(role);
					return bean;
				}
			});
		} catch (Throwable e) {
			Log.e("DB_TAG", e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Reads every drive whatever its status, in the order the table returns them. The empty
	 * argument array matches the query, which has no placeholders.
	 */
	public List<RunningBean> getAllRunnings() {
		try {
			return (List<RunningBean>) list("SELECT KEY" 
					+ "," + COL_START_TIME 
					+ "," + COL_END_TIME 
					+ "," + COL_UPDATE_TIME
					+ "," + COL_ZERO_TIME
					+ "," + COL_TRAFFIC_JAM_TIME
					+ "," + COL_AVG_SPEED 
					+ "," + COL_MAX_SPEED 
					+ "," + COL_DISTANCE
					+ "," + COL_STATUS 
					+ "," + COL_START_GPS
					+ "," + COL_END_GPS
					+ "," + COL_ROLE
					+ " FROM " + TABLE_NAME, new String[] {}, new SqlHandler() {
				@Override
				public Object handle(Cursor cursor) {
					return toRunningBean(cursor);
				}

				// Same positional mapping as the other two readers; keep all three in step with
				// the select list.
				public RunningBean toRunningBean(Cursor cursor) {
					String key = cursor.getString(0);
					Long startTime = cursor.getLong(1);
					Long endTime = cursor.getLong(2);
					Long updateTime = cursor.getLong(3);
					Long zeroTime = cursor.getLong(4);
					Long trafficJamTime = cursor.getLong(5);
					Float avgSpeed = cursor.getFloat(6);
					Float maxSpeed = cursor.getFloat(7);
					Float distance = cursor.getFloat(8);
					int status = cursor.getInt(9);
					String startGps = cursor.getString(10);
					String endGps = cursor.getString(11);
					int role = cursor.getInt(12);
					RunningBean bean = new RunningBean();
					bean.setAvgSpeed(avgSpeed);
					bean.setDistance(distance);
					bean.setEndTime(endTime);
					bean.setKey(key);
					bean.setMaxSpeed(maxSpeed);
					bean.setZeroTime(zeroTime);
					bean.setStartTime(startTime);
					bean.setTrafficJamTime(trafficJamTime);
					bean.setIsValid(status == 1 ? true : false);
					bean.setUpdateTime(updateTime);
					bean.setStarGps(startGps);
					bean.setEndGps(endGps);
					bean.setRole(role);
					return bean;
				}
			});
		} catch (Throwable e) {
			Log.e("DB_TAG", e.getMessage(), e);
		}
		// Reached only after an exception, so callers see null rather than an empty list.
		return null;
	}

	/**
	 * Overwrites the measured fields of the row with the bean's key. The key, start time and
	 * status are left as stored.
	 */
	public boolean updateRunning(final RunningBean bean) {
		return doUp(new SqlExeHandler() {

			@Override
			public boolean handle(SQLiteDatabase db) {
				ContentValues values = new ContentValues();
				values.put(COL_AVG_SPEED, bean.getAvgSpeed());
				values.put(COL_MAX_SPEED, bean.getMaxSpeed());
				// A null update time is replaced with the current clock, so UT always gets a
				// value.
				values.put(COL_UPDATE_TIME, bean.getUpdateTime() != null ? bean.getUpdateTime() : System.currentTimeMillis());
				values.put(COL_END_TIME, bean.getEndTime());
				values.put(COL_ZERO_TIME, bean.getZeroTime());
				values.put(COL_TRAFFIC_JAM_TIME, bean.getTrafficJamTime());
				values.put(COL_DISTANCE, bean.getDistance());
				values.put(COL_START_GPS, bean.getStarGps());
				values.put(COL_END_GPS, bean.getEndGps());
				values.put(COL_ROLE, bean.getRole());

				// Returns true only if at least one row had the bean's key. An unknown key changes
				// nothing and returns false.
				return db.update(TABLE_NAME, values, "key=?", new String[] { bean.getKey() }) > 0;
			}
		});
	}

	/**
	 * Changes only the status column. Any value other than 1 removes the drive from
	 * getRunningInProgress and makes the readers report it as invalid.
	 */
	public boolean updateStatus(final RunningBean bean, final int status) {
		return doUp(new SqlExeHandler() {

			@Override
			public boolean handle(SQLiteDatabase db) {
				ContentValues values = new ContentValues();
				values.put(COL_STATUS, status);
				return db.update(TABLE_NAME, values, "key=?", new String[] { bean.getKey() }) > 0;
			}
		});
	}

	/**
	 * Returns true when a row with the key was removed, and false when none matched.
	 */
	public boolean deleteRunning(final String key) {
		return doUp(new SqlExeHandler() {
			@Override
			public boolean handle(SQLiteDatabase db) {
				return db.delete(TABLE_NAME, "key = ?", new String[] { key }) > 0;
			}
		});
	}
}
