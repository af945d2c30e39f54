package com.calvolia.mscapp.carlife.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvolia.mscapp.carlife.baseutil.DateUtil;

/**
 * 本地缓存表(sunshinecarlife.db)的读写: 违章查询城市、城市列表
 */
public class BaseDBService {

    private final BaseDBHelper helper;

    public BaseDBService(Context context) {
        helper = new BaseDBHelper(context);
    }

    private String first(String table, String column) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.query(table, new String[]{column}, null, null, null, null, "id DESC", "1");
        try {
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    /** 缓存的违章查询城市(JSON), 没有时为 "" */
    public String screenQueryIllegaCity(String key) {
        return first(DBContent.TABLENAMEQUERYILLEGACITY, DBContent.TABLENAMEQUERYILLEGAINFO);
    }

    /** 违章查询城市的缓存日期(yyyy-MM-dd) */
    public String screenCityTime(String key) {
        return first(DBContent.TABLENAMEQUERYILLEGACITY, DBContent.TABLENAMEQUERYILLEGATIME);
    }

    /** 以今天的日期缓存违章查询城市 */
    public void saveQueryIllegaCity(String info) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(DBContent.TABLENAMEQUERYILLEGACITY, null, null);
        ContentValues v = new ContentValues();
        v.put(DBContent.TABLENAMEQUERYILLEGAINFO, info);
        v.put(DBContent.TABLENAMEQUERYILLEGATIME, DateUtil.getCurrentDate());
        db.insert(DBContent.TABLENAMEQUERYILLEGACITY, null, v);
    }

    public void deleteQueryIllegaCityTable() {
        helper.getWritableDatabase().delete(DBContent.TABLENAMEQUERYILLEGACITY, null, null);
    }

    /** 缓存的城市列表(JSON), 没有时为 "" */
    public String screenCity(String key) {
        return first(DBContent.TABLENAMECITY, DBContent.TABLECITYINFO);
    }

    public void saveCityValue(String info) {
        ContentValues v = new ContentValues();
        v.put(DBContent.TABLECITYINFO, info);
        v.put(DBContent.TABLECITYTIME, DateUtil.getCurrentDate());
        helper.getWritableDatabase().insert(DBContent.TABLENAMECITY, null, v);
    }
}
