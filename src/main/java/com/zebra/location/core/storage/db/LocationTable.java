/*
 * Static data access for the single ZLS table: its schema, batch inserts, reads by type and
 * status, status updates, existence checks and cleanup. Each method gets the shared database from
 * DatabaseManager and returns a failure value when it is null. Rows start in status ADD by default
 * and are read back oldest-first by ctime. updateStatus moves a row and stamps utime, and
 * deleteExpired removes rows in NORMAL status whose utime is older than
 * DateUtil2.getYesterdayMillis. Type and status are stored as enum ordinals, so reordering either
 * enum changes what stored rows mean.
 */
package com.zebra.location.core.storage.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zebra.location.commons.upload.record.Record;
import com.zebra.location.commons.utils.AppLog;
import com.zebra.location.commons.utils.DateUtil2;
import com.zebra.location.core.api.ZLSResult;

import java.util.List;

public class LocationTable {
    /**
     * Stored by ordinal in the status column: NORMAL is 0 and ADD is 1.
     */
    public enum Status {
        NORMAL,
        ADD//添加记录
    }

    public static String createTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ZLS(");
        // INTEGER PRIMARY KEY aliases the rowid, so SQLite assigns id when inserts leave it out.
        sb.append("id INTEGER PRIMARY KEY ,");
        sb.append("type INTEGER DEFAULT " + Record.RecordType.LOC.ordinal() + " ,");
        sb.append("uid TEXT,");
        sb.append("ctime LONG, ");
        sb.append("utime LONG, ");
        sb.append("msg TEXT, ");
        // New rows default to ADD, which is the state queryRecords callers select pending rows by.
        sb.append("status INTEGER DEFAULT "+Status.ADD.ordinal());
        sb.append(");");
        return sb.toString();
    }

    /**
     * 插入定位数据
     */
    public static ZLSResult insertRecords(List<Record> records,String vehicleId,Record.RecordType recordType){
        ZLSResult result = ZLSResult.createSuccess();
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        if(db == null){
            result.setSuccess(false);
            result.setErrMsg("Failed to obtain database instance.");
            AppLog.error("ZLS-STORAGE","Failed to obtain database instance.");
            return result;
        }
        // All inserts share one transaction: endTransaction in finally commits only if
        // setTransactionSuccessful was reached, so an SQLException rolls back the whole batch.
        db.beginTransaction();
        try {
            for (Record record : records) {
                ContentValues values = new ContentValues();
                values.put("uid", vehicleId);
                values.put("type", recordType.ordinal());
                values.put("msg", record.toLine());
                // utime is left unset here, so deleteExpired cannot match these rows until
                // updateStatus stamps them.
                values.put("ctime", record.getTimestamp());
                AppLog.debug("ZLS-STORAGE",values.toString());
                db.insert("ZLS", null, values);
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        result.setSuccess(true);
        return result;
    }

    /**
     * 插入字符串形式的定位数据
     */
    public static ZLSResult insertStringRecords(List<String> recordStrings,String vehicleId,Record.RecordType recordType){
        ZLSResult result = ZLSResult.createSuccess();
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        if(db == null){
            result.setSuccess(false);
            result.setErrMsg("Failed to obtain database instance.");
            AppLog.error("ZLS-STORAGE","Failed to obtain database instance.");
            return result;
        }
        db.beginTransaction();
        try {
            for (String record : recordStrings) {
                // Null or empty strings are skipped rather than stored.
                if(TextUtils.isEmpty(record)){
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("uid", vehicleId);
                values.put("type", recordType.ordinal());
                values.put("msg", record);
                // The second comma-separated field is read as seconds and scaled to milliseconds,
                // e.g. "a,1500,b" stores ctime 1500000. A line with fewer fields or a non-numeric
                // value throws, and the generic catch below rolls back the entire batch.
                values.put("ctime", Long.valueOf(record.split(",")[1]) * 1000);
                AppLog.debug("ZLS-STORAGE",values.toString());
                db.insert("ZLS", null, values);
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
            result.setSuccess(false);
            result.setErrMsg("Failed to insert records.");
            // The finally block still runs endTransaction, and without setTransactionSuccessful
            // that discards every row inserted in this batch.
            return result;
        }catch (Exception e){
            e.printStackTrace();
            result.setSuccess(false);
            result.setErrMsg("Failed to insert records.");
            return result;
        } finally {
            db.endTransaction();
        }
        result.setSuccess(true);
        return result;
    }

    /**
     * 按类型和状态查询记录
     */
    public static Cursor queryRecords(int limit, Record.RecordType recordType, Status status) {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        if(db == null){
            AppLog.error("ZLS-STORAGE","Failed to obtain database instance.");
            return null;
        }
        // Ordinals are bound as strings, rows come oldest ctime first, and at most limit rows are
        // returned. The caller owns the cursor and must close it; a null return means no database.
        Cursor cursor = db.query("ZLS", null, "type = ?  and status = ? ", new String[]{"" + recordType.ordinal(), "" + status.ordinal()}, null, null, "ctime asc ", String.valueOf(limit));
        return cursor;
    }


    /**
     * 更新状态
     */
    public static boolean updateStatus(int id, Status status) {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        if(db == null){
            AppLog.error("ZLS-STORAGE","Failed to obtain database instance.");
            return false;
        }
        // Returns true whenever the database was reachable, whether or not a row with this id
        // existed.
        String[] whereArgs = new String[]{"" + id};
        ContentValues values = new ContentValues();
        values.put("status", status.ordinal());
        // This utime is the timestamp deleteExpired compares against.
        values.put("utime", System.currentTimeMillis());
        db.update("ZLS", values, "id = ? ", whereArgs);
        return true;
    }

    /**
     * 存在记录
     *
     * @param ctime
     * @return
     */
    public static boolean existsRecord(long ctime, int type) {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        if(db == null){
            AppLog.error("ZLS-STORAGE","Failed to obtain database instance.");
            return false;
        }
        String[] args = new String[]{String.valueOf(ctime), type + ""};
        // Matches on both ctime and type, and the cursor is closed on both return paths.
        Cursor cursor = db.query("ZLS", null, "ctime = ? and type = ? ", args, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * 清理状态为NORMAL且更新时间早于指定时间的数据
     *
     * @return
     */
    public static boolean deleteExpired() {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        if(db == null){
            AppLog.error("ZLS-STORAGE","Failed to obtain database instance.");
            return false;
        }
        // Rows still in ADD are never removed, and rows with a NULL utime never satisfy "utime <
        // ?", so only rows moved by updateStatus can expire.
        String[] args = new String[]{String.valueOf(Status.NORMAL.ordinal()),String.valueOf(DateUtil2.getYesterdayMillis())};
        db.delete("ZLS", "status = ?  and utime < ? ", args);
        return true;
    }


}
