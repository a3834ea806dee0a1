/*
 * Opens the app's local SQLite database and creates its five tables on first use. SQLiteOpenHelper
 * calls onCreate only when the database file does not yet exist, so these statements run once per
 * install unless the file is deleted. Every column is text: SQLite gives VARCHAR and NTEXT columns
 * text affinity and does not enforce the declared lengths.
 */
package com.teltavik.myapplication150011.widget;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HoldSqliteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME="HoldPDA.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases instead of
     * onCreate.
     */
    private static  final  int DATABASE_VERSION=1;

    public HoldSqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //建表
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This table has no primary key, so repeated rows with the same ID are all kept.
        db.execSQL("CREATE TABLE IF NOT EXISTS GCXJ_LINE(" +
                "ID VARCHAR(36)," +
                "LON NTEXT," +
                "LAT NTEXT,"+
                "IND_EX NTEXT"+")");
        // ID is the primary key here, so a plain insert of an existing ID fails with a constraint
        // error.
        db.execSQL("CREATE TABLE IF NOT EXISTS GCXJ_DATA (" +
                "REGION_ID VARCHAR(36)," +
                "ID VARCHAR(36) PRIMARY KEY," +
                "CANAL_ID VARCHAR(36)," +
                "CK_NAME VARCHAR(50)," +
                "DEPT_ID VARCHAR(36)," +
                "CK_DATE VARCHAR(36)," +
                "WEATHER VARCHAR(50)," +
                "CANAL_FLOW VARCHAR(36)," +
                "BEGIN_PEG VARCHAR(50)," +
                "END_PEG VARCHAR(50)," +
                "PLM_SIDE VARCHAR(200)," +
                "OPINION VARCHAR(200)," +
                "OTHER VARCHAR(200)," +
                "REMARK VARCHAR(200)," +
                "STATUS VARCHAR(10)," +
                "OPERATE_TIME VARCHAR(36)," +
                "USER_ID VARCHAR(36)," +
                "DF_PLM_SIDE VARCHAR(200)," +
                "AQSC_PLM_SIDE VARCHAR(200)," +
                "SZZF_PLM_SIDE VARCHAR(200)," +
                "JZWHQD_PLM_SIDE VARCHAR(200)" +

                ")");
        // No foreign key is declared, so DATAID is not checked against any other table.
        db.execSQL("CREATE TABLE IF NOT EXISTS GCXJ_ERROR (" +
                "ID VARCHAR(36) PRIMARY KEY," +
                "DATAID VARCHAR(36)," +
                "CKE_DATE VARCHAR(36)," +
                "BEGIN_PEG VARCHAR(50)," +
                "END_PEG VARCHAR(50)," +
                "LONGITUDE VARCHAR(50)," +
                "LATITUDE VARCHAR(50)," +
                "DF_PLM_SIDE VARCHAR(200)," +
                "DF_OPINION VARCHAR(200)," +
                "AQSC_PLM_SIDE VARCHAR(200)," +
                "AQSC_OPINION VARCHAR(200)," +
                "SZZF_PLM_SIDE VARCHAR(200)," +
                "SZZF_OPINION VARCHAR(200)," +
                "JZWHQD_PLM_SIDE VARCHAR(200)," +
                "JZWHQD_OPINION VARCHAR(200)" +
                ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS GCXJ_MEDIA (" +
                "REGION_ID VARCHAR(36)," +
                "ID VARCHAR(36) PRIMARY KEY," +
                "OBJECT_ID VARCHAR(36)," +
                "MEDIA_PATH VARCHAR(100)," +
                "MEDIA_TYPE VARCHAR(50)," +
                "OPERATE_TIME VARCHAR(50)," +
                "USER_ID VARCHAR(50)," +
                "CHECK_TYPE VARCHAR(50)" +
                ")");
        // As in GCXJ_MEDIA, ID is the primary key and no constraint ties OBJECT_ID to another
        // table.
        db.execSQL("CREATE TABLE IF NOT EXISTS GCXJ_ERROR_STATUS (" +
                "REGION_ID VARCHAR(36)," +
                "ID VARCHAR(36) PRIMARY KEY," +
                "OBJECT_ID VARCHAR(36)," +
                "OPERATE_TIME VARCHAR(50)," +
                "USER_ID VARCHAR(50)" +
                ")");
    }

    /**
     * With this body empty, a higher DATABASE_VERSION leaves existing tables and columns
     * unchanged, and onCreate does not run again for an existing file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
