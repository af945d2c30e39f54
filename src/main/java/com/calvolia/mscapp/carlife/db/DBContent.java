/*
 * Holds the table and column names that BaseDBHelper builds its schema from, grouped by table.
 * Changing a value applies only to fresh installs, or after a version bump recreates the tables.
 */
package com.calvolia.mscapp.carlife.db;

public class DBContent {

    public static final String TABLENAMEWEATHER = "weather_table";
    public static final String TABLEINFO = "info";
    public static final String TABLETIME = "time";

    public static final String TABLENAMECITY = "city_table";
    public static final String TABLECITYINFO = "cityinfo";
    public static final String TABLECITYTIME = "citytime";

    public static final String TABLENAMEQUERYILLEGACITY = "query_illega_city";
    public static final String TABLENAMEQUERYILLEGAINFO = "query_illega_info";
    public static final String TABLENAMEQUERYILLEGATIME = "query_illega_time";

    /**
     * These two columns belong to the breakrule table, whose name is not kept here; that table
     * also reuses TABLETIME.
     */
    public static final String TABLECHECKRULEINFO = "checkruleinfo";
    public static final String TABLECHEPAI = "chepai";

}
