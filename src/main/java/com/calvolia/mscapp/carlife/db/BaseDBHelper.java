/*
 * Creates the app's local SQLite file and rebuilds it on upgrade, with four cache tables. Table
 * and column names come from DBContent, except the literal breakrule table name. Both constructors
 * point at the same file name.
 */
package com.calvolia.mscapp.carlife.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseDBHelper extends SQLiteOpenHelper {

	public BaseDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, "sunshinecarlife.db", factory, version);
	}

	/**
	 * Pins schema version 2. Raising it is what makes SQLiteOpenHelper call onUpgrade on existing
	 * installs.
	 */
	public BaseDBHelper(Context context) {
		super(context, "sunshinecarlife.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The weather, city and illegal-query tables share one shape: an autoincrement id plus one
		// info and one time text column.
		db.execSQL("CREATE TABLE " + DBContent.TABLENAMEWEATHER
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, " + DBContent.TABLEINFO + " STRING, " + DBContent.TABLETIME
                + " STRING)");
		db.execSQL("CREATE TABLE " + DBContent.TABLENAMECITY + "(id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DBContent.TABLECITYINFO + " STRING," + DBContent.TABLECITYTIME + " STRING)");
		db.execSQL("CREATE TABLE " + DBContent.TABLENAMEQUERYILLEGACITY + "(id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ DBContent.TABLENAMEQUERYILLEGAINFO + " STRING," + DBContent.TABLENAMEQUERYILLEGATIME + " STRING)");
        // breakrule's id is a plain INTEGER without autoincrement. Its table name is written here
        // as a literal, so onUpgrade has to repeat it by hand.
        String sql = "CREATE TABLE breakrule(id INTEGER," + DBContent.TABLECHECKRULEINFO + " STRING," + DBContent.TABLETIME
                + " STRING," + DBContent.TABLECHEPAI + " STRING)";
        db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrade drops the weather, breakrule, city and illegal-query tables, so their cached rows are lost
		// before onCreate builds the schema again.
		if(newVersion > oldVersion){
			db.execSQL("drop table " + DBContent.TABLENAMEWEATHER);
			db.execSQL("drop table breakrule");
			db.execSQL("drop table " + DBContent.TABLENAMECITY);
			db.execSQL("drop table if exists " + DBContent.TABLENAMEQUERYILLEGACITY);
		}
        onCreate(db);
	}

}
