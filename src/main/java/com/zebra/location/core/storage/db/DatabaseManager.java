/*
 * Process-wide holder of one SQLiteOpenHelper for the ZLS.db database at version 1. init stores
 * the Context and opens the helper; getDatabase opens it on demand with the stored Context and
 * returns the writable database, or null if no helper exists. openDb builds the helper, whose
 * onCreate creates the ZLS table from LocationTable, then opens the database once so creation
 * happens immediately. getDatabase relies on init having stored a Context first, and LocationTable
 * reaches the database only through getDatabase.
 */
package com.zebra.location.core.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zebra.location.commons.utils.AppLog;

/**
 * 数据库管理单例
 */

public class DatabaseManager {
    private DatabaseManager() {
        context = null;
    }


    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that single construction thread-safe.
     */
    private static class InstanceHolder {
        private static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 数据库名称
     */
    private final String dbName = "ZLS.db";
    /**
     * 数据库版本号
     */
    private final int dbVersion = 1;

    private SQLiteOpenHelper openHelper;

    private Context context;

    public synchronized void init(Context c) {
        AppLog.debug("ZLS-STORAGE","DatabaseManager init");
        this.context = c;
        // Repeated init calls replace the stored Context but keep the existing helper.
        if (openHelper == null) {
            openDb(context);
        }
    }

    public SQLiteDatabase getDatabase() {
        if(openHelper == null){
            openDb(context);
        }
        // Callers such as LocationTable treat this null as a failure and report it.
        if (openHelper == null) {

            return null;
        }

        // The first call on a fresh install runs onCreate to build the ZLS table.
        return openHelper.getWritableDatabase();
    }

    /**
     * 打开数据库
     *
     * @param context
     */
    private synchronized void openDb(Context context) {
        // Together with synchronized, this check makes the helper get built once even with
        // concurrent callers.
        if (openHelper != null) {
            return;
        }
        this.context = context;
        AppLog.debug("ZLS-STORAGE","DatabaseManager openDb");
        openHelper = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
            /**
             * 创建数据库，初始化所有表
             *
             * @param db
             */
            @Override
            public void onCreate(SQLiteDatabase db) {
                AppLog.debug("ZLS-STORAGE","DatabaseManager create db");
                db.execSQL(LocationTable.createTableSql());
            }

            /**
             * 数据库升级
             *
             * @param db
             * @param oldVersion
             * @param newVersion
             */
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };
        // Open errors here are logged and swallowed; the helper stays assigned, so later
        // getDatabase calls retry the open through getWritableDatabase.
        try {
            //预先打开一次数据库
            SQLiteDatabase db = openHelper.getReadableDatabase();
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (SQLiteException ex) {
            ex.printStackTrace();
            Log.e("ZLS-DEV",ex.getMessage());
        } catch (Exception ex2) {
            //除此之外的其他异常
            ex2.printStackTrace();
        }
    }
}
