/*
 * Queues outgoing requests in UPLOAD_TABLE so they can be sent later. Each enqueue method builds a
 * parameter map, serialises it as JSON into req_paras, and inserts a row with a target uri,
 * req_type 1 and status 1. The two pending readers return the status-1 rows in gmt_create order,
 * and markUploaded sets status 0 so a row drops out of the next read. Marking, re-timing and
 * single-row deletion all match on both pId and key. Start and end requests carry a sign from
 * SignHelper, computed over a chosen subset of fields plus a value obtained from the key.
 */
package com.belretra.drive.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.belretra.drive.model.AddressBean;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.model.UploadBean;
import com.belretra.drive.model.UploadDO;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.drive.utils.ZebraStringUtil;
import com.belretra.io.db.SQLiteSupport;
import com.belretra.io.db.SqlExeHandler;
import com.belretra.io.db.SqlHandler;
import com.belretra.sign.SignHelper;
import com.belretra.utils.StringFormatUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadDao extends SQLiteSupport {
	public static final String TABLE_NAME = "UPLOAD_TABLE";
	public static final String COL_KEY = "key";//运动唯一标示
	public static final String COL_URI = "uri";
	public static final String COL_REQ_TYPE = "req_type";
	public static final String COL_REQ_PARAS = "req_paras";
	/**
	 * 1 means waiting to upload and 0 means uploaded. Both readers select only rows with status 1.
	 */
	public static final String COL_STATUS = "status";
	/**
	 * Sort column for the pending readers. It holds the start time, the end time or a
	 * caller-supplied time, depending on the request.
	 */
	public static final String COL_GMT_CREATE = "gmt_create";

	private static UploadDao instance;


	/**
	 * Each DAO holds one SignHelper, which every enqueueRunningRequest call shares for R and sign.
	 */
	private SignHelper signHelper = new SignHelper();

	private UploadDao(Context context) {
		super(context);
	}

	public static synchronized UploadDao getInstance(Context context) {
		if (instance == null) {
			instance = new UploadDao(context);
		}
		return instance;
	}
	
	/**
	 * Queues at most one request: a start request if isStart() holds, otherwise an end request if
	 * isEnd() holds. If neither holds, nothing is inserted. Because isStart is checked first, a
	 * bean reporting both produces only the start request.
	 */
	public void enqueueRunningRequest(final RunningBean bean) {
		doExec(new SqlExeHandler() {
			@SuppressWarnings("unused")
			@Override
			public boolean handle(SQLiteDatabase db) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式

				if (bean.isStart()) {
					ContentValues values = new ContentValues();
					Map<String, String> datas = new HashMap<String, String>();
					datas.put(RunningDao.COL_KEY, bean.getKey());
					datas.put("st", String.valueOf(bean.getStartTime()));
					datas.put("sw", "0");// 固定取值0
					// r is computed from the key with the #upload suffix. It is appended to the
					// signed string but is never stored in datas.
					String r = signHelper.getRandomR(bean.getKey() + "#upload");
					datas.put("sign", signHelper.getSign("st=" + datas.get("st")// 只对部分字段签名
							+ "&R=" + r));

					values.put(COL_KEY, bean.getKey());
					values.put(COL_URI, "running/start/v2");
					values.put(COL_REQ_TYPE, 1);
					values.put(COL_STATUS, 1);// 待上传

					values.put(COL_REQ_PARAS, JSON.toJSONString(datas, SerializerFeature.UseSingleQuotes));// 将json对象格式化为字符串;指定在json串中都使用单引号表示
																											// （''），而不是默认的双引号
					values.put(COL_GMT_CREATE, bean.getStartTime());
					db.insert(TABLE_NAME, null, values);
				} else if (bean.isEnd()) {
					Map<String, String> datas = new HashMap<String, String>();
					datas.put(RunningDao.COL_KEY, bean.getKey());
					datas.put("et", String.valueOf(bean.getEndTime()));
					// 公里数精确2位小数
					datas.put("space", StringFormatUtil.format("%.2f", bean.getDistance() / 1000));// 记录公里数
					datas.put("maxSpeed", StringFormatUtil.format("%.2f", bean.getMaxSpeed()));// 最大速度
					// 平均速度需要两位精度
					datas.put("avgSpeed", StringFormatUtil.format("%.2f", bean.getAvgSpeed()));
					datas.put("startGps", bean.getStarGps());
					datas.put("endGps", bean.getEndGps());
					datas.put("role", "" + bean.getRole());
					datas.put("valid", bean.isValid() ? "1" : "0");
					datas.put("trafficJamTime", String.valueOf(bean.getTrafficJamTime()));
					// The address entry is added only when geocode data exists, and it carries the
					// city alone.
					if (bean.getGeocodeDO() != null) {
						datas.put("address", bean.getGeocodeDO().getCity());
					}
					String r = signHelper.getRandomR(bean.getKey() + "#upload");
					// The signed fields appear in alphabetical order, with R last. Any of these
					// map values changed after this line would no longer match sign.
					datas.put("sign",
							signHelper.getSign(// 只对指定字段签名
									"avgSpeed=" + datas.get("avgSpeed") + "&et=" + datas.get("et") + "&maxSpeed=" + datas.get("maxSpeed") + "&space="
											+ datas.get("space") + "&trafficJamTime=" + datas.get("trafficJamTime") + "&R=" + r));
					ContentValues values = new ContentValues();
					values.put(COL_KEY, bean.getKey());
					values.put(COL_URI, "running/end/v2");
					values.put(COL_REQ_TYPE, 1);
					values.put(COL_STATUS, 1);// 待上传

					// This is the only enqueue call that serialises with fastjson's default double
					// quotes; the others use single quotes.
					values.put(COL_REQ_PARAS, JSON.toJSONString(datas));// 将json对象格式化为字符串
					// Uses the end time, so the end request sorts after its drive's start request
					// as long as the end time is later than the start time.
					values.put(COL_GMT_CREATE, bean.getEndTime());
					db.insert(TABLE_NAME, null, values);

				}
				return true;
			}
		});
	}
	
	/**
	 * A blank track inserts nothing. Otherwise the caller's time becomes gmt_create and sets the
	 * track's place in the pending order.
	 */
	public void enqueueTrack(final String track, final String key, final long time) {
		doExec(new SqlExeHandler() {
			@Override
			public boolean handle(SQLiteDatabase db) {
			
				if(ZebraStringUtil.isNotBlank(track))/*非空，才将运动轨迹入上传队列*/{
					ContentValues values = new ContentValues();
					 Map<String, String> datas = new HashMap<String, String>();
					 datas.put("track", track);
					 datas.put("key", key);
					 
					 values.put(COL_KEY, key);
					 values.put(COL_URI, "run/add_track");
					 values.put(COL_REQ_TYPE, 1);
					 values.put(COL_STATUS, 1);// 待上传

					 values.put(COL_REQ_PARAS, JSON.toJSONString(datas, SerializerFeature.UseSingleQuotes));
					 values.put(COL_GMT_CREATE, time);
					db.insert(TABLE_NAME, null, values);
				}
				
				return true;
			}
		});
	}
	
	/**
	 * A null address inserts nothing. gmt_create comes from the address itself, not from the
	 * drive.
	 */
	public void enqueueStartAddress(final AddressBean address, final String key) {
		doExec(new SqlExeHandler() {
			@Override
			public boolean handle(SQLiteDatabase db) {
			
				if(address != null)/*非空，才将起点地址入上传队列*/{
					ContentValues values = new ContentValues();
					 Map<String, String> datas = new HashMap<String, String>();
					 datas.put("province", address.getProvince());
					 datas.put("city", address.getCity());
					 datas.put("district", address.getDistrict());
					 datas.put("key", key);
					 
					 values.put(COL_KEY, key);
					 values.put(COL_URI, "running/start_address");
					 values.put(COL_REQ_TYPE, 1);
					 values.put(COL_STATUS, 1);// 待上传

					 values.put(COL_REQ_PARAS, JSON.toJSONString(datas, SerializerFeature.UseSingleQuotes));
					 values.put(COL_GMT_CREATE, address.getGmtCreate());
					db.insert(TABLE_NAME, null, values);
				}
				return true;
			}
		});
	}
	
	/**
	 * Inserts nothing when upload is null or its data map is empty.
	 */
	public void enqueueUpload(final UploadBean upload) {
		doExec(new SqlExeHandler() {
			@Override
			public boolean handle(SQLiteDatabase db) {
			
				if(upload != null && ZebraCollectionUtil.isNotEmpty(upload.getDataMap()))/*非空，才将上传数据入上传队列*/{
					ContentValues values = new ContentValues();
					 Map<String, String> datas = new HashMap<String, String>();
					 datas.put("key", upload.getKey());
					 // The map is serialised first and then stored as a string value, so req_paras
					 // holds it as an escaped JSON string, not as a nested object.
					 datas.put("dataMap", JSONObject.toJSONString(upload.getDataMap()));
					 
					 values.put(COL_KEY, upload.getKey());
					 values.put(COL_URI, "running/upload");
					 values.put(COL_REQ_TYPE, 1);
					 values.put(COL_STATUS, 1);// 待上传

					 values.put(COL_REQ_PARAS, JSON.toJSONString(datas, SerializerFeature.UseSingleQuotes));
					 values.put(COL_GMT_CREATE, upload.getGmtCreate());
					db.insert(TABLE_NAME, null, values);
				}
				return true;
			}
		});
	}

	/**
	 * Returns only this key's rows that are waiting, oldest gmt_create first. The key is bound as
	 * a ? argument. An exception returns null rather than an empty list.
	 */
	public List<UploadDO> getPendingUploadsByKey(String key) {
		try {
			// The select order fixes the indexes 0 to 6 that toUploadDO reads; pId must stay
			// first.
			return (List<UploadDO>) list("select pId, " + COL_KEY + ", " + COL_URI + ", " + COL_REQ_TYPE + ", " + COL_REQ_PARAS + ", " + COL_STATUS + ", "
					+ COL_GMT_CREATE + " from " + TABLE_NAME + " where key=? and status = 1 order by " + COL_GMT_CREATE, new String[] { key },
					new SqlHandler() {
						@Override
						public Object handle(Cursor cursor) {
							return toUploadDO(cursor);
						}

						public UploadDO toUploadDO(Cursor cursor) {
							Integer pId = cursor.getInt(0);
							String key = cursor.getString(1);
							String uri = cursor.getString(2);
							Integer reqType = cursor.getInt(3);
							String reqParas = cursor.getString(4);
							Integer status = cursor.getInt(5);
							Long gmtCreate = cursor.getLong(6);

							UploadDO udo = new UploadDO();
							udo.setpId(pId);
							udo.setKey(key);
							udo.setUri(uri);
							udo.setReqParas(reqParas);
							udo.setReqType(reqType);
							udo.setStatus(status);
							udo.setGmtCreate(gmtCreate);

							return udo;
						}
					});
		} catch (Throwable e) {
			Log.e("DB_TAG", e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Same as getPendingUploadsByKey but across every key, with the status value bound as the
	 * string 1.
	 */
	public List<UploadDO> getPendingUploads() {
		try {
			return (List<UploadDO>) list("select pId, " + COL_KEY + ", " + COL_URI + ", " + COL_REQ_TYPE + ", " + COL_REQ_PARAS + ", " + COL_STATUS + ", "
					+ COL_GMT_CREATE + " from " + TABLE_NAME + " where " + COL_STATUS + " = ? order by " + COL_GMT_CREATE, new String[] { "1" }, new SqlHandler() {
				@Override
				public Object handle(Cursor cursor) {
					return toUploadDO(cursor);
				}

				public UploadDO toUploadDO(Cursor cursor) {
					Integer pId = cursor.getInt(0);
					String key = cursor.getString(1);
					String uri = cursor.getString(2);
					Integer reqType = cursor.getInt(3);
					String reqParas = cursor.getString(4);
					Integer status = cursor.getInt(5);
					Long gmtCreate = cursor.getLong(6);

					UploadDO udo = new UploadDO();
					udo.setpId(pId);
					udo.setKey(key);
					udo.setUri(uri);
					udo.setReqParas(reqParas);
					udo.setReqType(reqType);
					udo.setStatus(status);
					udo.setGmtCreate(gmtCreate);

					return udo;
				}
			});
		} catch (Throwable e) {
			Log.e("DB_TAG", e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Matches on pId and key together, so a pId paired with a different key changes nothing and
	 * returns false.
	 */
	public boolean markUploaded(final UploadDO upload) {
		return doUp(new SqlExeHandler() {
			@Override
			public boolean handle(SQLiteDatabase db) {
				ContentValues values = new ContentValues();
				values.put(COL_STATUS, 0);// 0:已上传
				return db.update(TABLE_NAME, values, "pId=? and key=?", new String[] { String.valueOf(upload.getpId()), upload.getKey() }) > 0;
			}
		});
	}

	/**
	 * Rewrites gmt_create, which moves the row within the time-ordered pending reads. For example,
	 * setting a later time places it after rows created before that time.
	 */
	public boolean updateCreateTime(final UploadDO upload) {
		return doUp(new SqlExeHandler() {
			@Override
			public boolean handle(SQLiteDatabase db) {
				ContentValues values = new ContentValues();
				values.put(COL_GMT_CREATE, upload.getGmtCreate());
				return db.update(TABLE_NAME, values, "pId=? and key=?", new String[] { String.valueOf(upload.getpId()), upload.getKey() }) > 0;
			}
		});
	}

	/**
	 * Deletes the single row matched by pId and key, whatever its status.
	 */
	public boolean deleteUpload(final UploadDO upload) {
		return doUp(new SqlExeHandler() {
			@Override
			public boolean handle(SQLiteDatabase db) {
				return db.delete(TABLE_NAME, "pId = ? and key = ?", new String[] { String.valueOf(upload.getpId()), upload.getKey() }) > 0;
			}
		});
	}

	/**
	 * Removes every row queued for the key, whether waiting or uploaded, and returns false when
	 * none existed.
	 */
	public boolean deleteUploadsByKey(final String key) {
		return doUp(new SqlExeHandler() {
			@Override
			public boolean handle(SQLiteDatabase db) {
				return db.delete(TABLE_NAME, "key = ?", new String[] { key }) > 0;
			}
		});
	}
}
