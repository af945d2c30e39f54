/*
 * Opens the local "banma.db" through SQLiteOpenHelper, which creates five tables and one index. It
 * also wraps database access in helpers that take callbacks. Writes go through an SqlExeHandler,
 * with or without a transaction. Reads pass an SqlHandler that maps either the first row or every
 * row. The write helpers log exceptions and return false or nothing, select rethrows them as
 * RuntimeException, and list lets them propagate. Cursors are closed here, but the database itself
 * never is.
 */
package com.belretra.io.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库升级请进入这里
 */
public class SQLiteSupport extends SQLiteOpenHelper {

    private static String DB_PATH = "/data/data/wyb.wykj.com.wuyoubao/databases/";
    private static String DB_NAME = "banma.db";

    private static final String UPLOAD_CREATE_SQL = "CREATE TABLE IF NOT EXISTS UPLOAD_TABLE(pId integer PRIMARY KEY autoincrement,key varchar(40),uri varchar(25), req_type TINYINT,req_paras TEXT, status TINYINT,gmt_create BIGINT)";
    private static final String CONTACT_CREATE_SQL = "CREATE TABLE IF NOT EXISTS CONTACT_TABLE(id integer PRIMARY KEY autoincrement, nick varchar(40), phone_nums varchar(128), user_id BIGINT, image varchar(128), contact_id BIGINT, score integer, distance Float, banma_nick varchar(32), car_info varchar(32))";
    private static final String LOCATION_CREATE_SQL = "CREATE TABLE IF NOT EXISTS LOCATION_TABLE(ID Integer AUTO_INCREMENT PRIMARY KEY,key varchar(40),LAT FLOAT,LON FLOAT,SPEED FLOAT,BEARING FLOAT,TIME BIGINT,Status TINYINT,Tag Integer)";
    private static final String RUNNING_CREATE_SQL = "CREATE TABLE IF NOT EXISTS RUNNING_TABLE(key VARCHAR(64) PRIMARY KEY,ST BIGINT,ET BIGINT,UT BIGINT,ZT BIGINT,TT BIGINT,AVG_SPEED Float,MAX_SPEED Float,DISTANCE Float,STATUS TINYINT,SG VARCHAR(64),EG VARCHAR(64),ROLE Integer)";
    private static final String DRIVE_MAP_SQL = "CREATE TABLE IF NOT EXISTS DRIVE_MAP_TABLE(ID Integer AUTO_INCREMENT PRIMARY KEY,key varchar(40),LAT FLOAT,LON FLOAT,SPEED FLOAT,TIME BIGINT,Tag Integer)";
    private static final String LOCATION_IDX_SQL = "CREATE INDEX IF NOT EXISTS DRIVE_MAP_TABLE_IDX ON DRIVE_MAP_TABLE(key)";


    public SQLiteSupport(Context context) {
        // SQLiteOpenHelper compares this version with the stored one to decide whether to call
        // onCreate or onUpgrade.
        super(context, DB_NAME, null, version);
    }

     //数据库版本号
     public static int version = 16;
     /**
      * Each statement uses IF NOT EXISTS, so onUpgrade can rerun this without failing on tables
      * that are still present.
      */
     @Override
     public void onCreate(SQLiteDatabase db) {
          db.execSQL(UPLOAD_CREATE_SQL);
          db.execSQL(CONTACT_CREATE_SQL);
          db.execSQL(LOCATION_CREATE_SQL);
          db.execSQL(RUNNING_CREATE_SQL);
          db.execSQL(DRIVE_MAP_SQL);
          db.execSQL(LOCATION_IDX_SQL);
     }

     @Override
     public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
          // On any version change only RUNNING_TABLE is dropped and its rows are lost. Other
          // tables keep their data and their existing schema, because onCreate skips tables that
          // already exist.
          db.execSQL(" DROP TABLE IF EXISTS " + "RUNNING_TABLE");
          onCreate(db);
     }

     /**
      * 数据库查询更新
      *
      * @param handler
      */
     public boolean doUp(SqlExeHandler handler) {
          SQLiteDatabase db = null;
          try {
               db = getWritableDatabase();
               // The handler's own boolean is returned; any throwable is logged and reported as
               // false.
               boolean isOk = handler.handle(db);
               return isOk;
          } catch (Throwable e) {
               Log.e("DB_TAG", e.getMessage(), e);
               return false;
          }
     }

     /**
      * 数据库查询更新
      *
      * @param handler
      */
     public boolean doUpWithTrans(SqlExeHandler handler) {
          SQLiteDatabase db = null;
          try {
               db = getWritableDatabase();
               // The handler's return value is ignored, so the result is true whenever nothing
               // throws. The transaction commits only if setTransactionSuccessful is reached;
               // otherwise endTransaction in finally rolls it back.
               db.beginTransaction();

               handler.handle(db);
               db.setTransactionSuccessful();
          } catch (Throwable e) {
               Log.e("DB_TAG", e.getMessage(), e);
               return false;
          } finally {
               // db is still null when getWritableDatabase throws, and then no transaction was
               // begun.
               if (db != null) {
                    db.endTransaction();
               }
          }

          return true;
     }

     /**
      * 数据库执行
      *
      * @param handler
      */
     public boolean doExec(SqlExeHandler handler) {
          // Stays false when opening the database or the handler throws.
          boolean obj = false;
          SQLiteDatabase db = null;
          try {
               db = getWritableDatabase();
               obj = handler.handle(db);
          } catch (Throwable e) {
               Log.e("DB_TAG", e.getMessage(), e);
          }

          return obj;
     }

     /**
      * 事物执行
      *
      * @param handler
      */
     public void doExecWithTrans(SqlExeHandler handler) {

          // Works like doUpWithTrans, but failures are only logged, and callers cannot tell a
          // rollback from a commit.
          SQLiteDatabase db = null;
          try {
               db = getWritableDatabase();

               db.beginTransaction();
               handler.handle(db);
               db.setTransactionSuccessful();
          } catch (Throwable e) {
               Log.e("DB_TAG", e.getMessage(), e);
          } finally {

               if (db != null) {
                    db.endTransaction();
               }
          }
     }


     /**
      * 数据库查询
      *
      * @param sql
      * @param selectionArgs
      * @param handler
      */
     public <T> T select(String sql, String[] selectionArgs, SqlHandler<T> handler) {

          Cursor cursor = null;

          Object obj = null;
          try {
               SQLiteDatabase writableDatabase = getReadableDatabase();

               cursor = writableDatabase.rawQuery(sql, selectionArgs);

               // The loop breaks after one pass, so it acts as an if: the handler sees only the
               // first row, and a query with no rows returns null.
               while (cursor.moveToFirst()) {
                    obj = handler.handle(cursor);
                    break;
               }

          } catch (Throwable e) {

               // Errors from the query and from the handler both reach the caller wrapped in
               // RuntimeException.
               throw new RuntimeException(e.getMessage(), e);
          } finally {

               if (cursor != null) {
                    cursor.close();
               }
          }

          return (T) obj;
     }

     /**
      * 数据库查询列表
      *
      * @param sql
      * @param selectionArgs
      * @param handler
      */
     public <T> List<T> list(String sql, String[] selectionArgs, SqlHandler<T> handler) {

          List<T> list = null;
          Cursor cursor = null;
          try {
               SQLiteDatabase writableDatabase = getReadableDatabase();
               cursor = writableDatabase.rawQuery(sql, selectionArgs);

               // An empty result gives an empty list, not null.
               boolean hasNext = cursor.moveToFirst();

               list = new ArrayList<T>();
               while (hasNext) {
                    T t = handler.handle(cursor);

                    // The handler can return null to leave a row out of the list.
                    if (t != null) {
                         list.add(t);
                    }

                    hasNext = cursor.moveToNext();
               }

               return list;
          } finally {
               if (cursor != null) {
                    cursor.close();
               }
          }
     }
}
