/*
 * Maps the cursor's current row to a value, or null to skip it.
 */
package com.belretra.io.db;

import android.database.Cursor;

public interface SqlHandler<T> {

     T handle(Cursor cursor);
}
