/*
 * Callback that gets a writable database and reports success as a boolean.
 */
package com.belretra.io.db;

import android.database.sqlite.SQLiteDatabase;

public interface SqlExeHandler {

     boolean handle(SQLiteDatabase db);
}
