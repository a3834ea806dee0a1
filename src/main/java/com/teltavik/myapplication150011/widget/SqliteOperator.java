/*
 * Stores and reads field-inspection records in a local SQLite database through one writable
 * connection opened by the constructor. The main records live in GCXJ_DATA, and GCXJ_ERROR,
 * GCXJ_MEDIA, GCXJ_LINE and GCXJ_ERROR_STATUS hold rows keyed back to them by an ID value. Each
 * write method takes a HashMap keyed by column name, binds its values as positional arguments
 * inside its own transaction, and returns 0 on success or 1 on any exception. Each query method
 * copies cursor rows into DTO lists and wraps them in a ReturnInfo whose isSuccess is true only
 * when at least one row came back.
 */
package com.teltavik.myapplication150011.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltavik.myapplication150011.holdDTO.GCXJDTO;
import com.teltavik.myapplication150011.holdDTO.GCXJ_ERROR;
import com.teltavik.myapplication150011.holdDTO.GCXJ_LINE;
import com.teltavik.myapplication150011.holdDTO.GCXJ_MEDIA;
import com.teltavik.myapplication150011.holdHelper.ReturnInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class SqliteOperator {

    private HoldSqliteHelper helper;
    /**
     * Opened once in the constructor and shared by every method below, so each call runs on the
     * same connection.
     */
    private SQLiteDatabase db;

    public SqliteOperator(Context context){
        helper = new HoldSqliteHelper(context);
        // If the database cannot be opened, the error is thrown from the constructor rather than
        // from a later query or write.
        db = helper.getWritableDatabase();
    }

    /**
     * Maps only ID and OBJECT_ID from each row, and puts OBJECT_ID into the CANAL_ID setter.
     * Unlike the other queries, list is assigned whether or not rows were found, so zero rows
     * gives isSuccess false together with an empty list. On an exception only isSuccess and msg
     * are set.
     */
    public ReturnInfo QueryERROR_STATUS(String REGION_ID){
        ReturnInfo returnInfo = new ReturnInfo();
        ArrayList<GCXJDTO> result = new ArrayList<>();

        String sql = " SELECT * FROM GCXJ_ERROR_STATUS WHERE REGION_ID = ?";
        Cursor c = null;
        try{
            // String.valueOf turns a null REGION_ID into the text "null", so a null argument
            // matches only rows whose REGION_ID is that literal text.
            c = db.rawQuery(sql,new String[]{String.valueOf(REGION_ID)});
            while (c.moveToNext()){
                GCXJDTO item = new GCXJDTO();
                // getColumnIndex returns -1 for a column the table lacks, and getString(-1) then
                // throws. The catch below turns that into a failed result for the whole query.
                item.setID(c.getString(c.getColumnIndex("ID")));
                item.setCANAL_ID(c.getString(c.getColumnIndex("OBJECT_ID")));
                result.add(item);
            }
            returnInfo.obj = result;
            // An empty result and an exception both give isSuccess false. Only the exception path
            // sets msg, so callers tell the two apart by msg.
            if (result.size()>0){
                returnInfo.isSuccess = true;
                returnInfo.list = result;
            }else{
                returnInfo.isSuccess = false;
                returnInfo.list = result;
            }
        }catch(Exception ex){
            returnInfo.isSuccess = false;
            returnInfo.msg = ex.getMessage();
        }finally {
            if (c!=null){
                c.close();
            }
        }

        return returnInfo;
    }

    /**
     * Matches on OBJECT_ID rather than the row's own ID, so every status row for that object is
     * removed. It returns 0 even when no row matched.
     */
    public int DelERROR_STATUS(String ID){
        int localRtn = 0;
        // The write methods all use this pattern. setTransactionSuccessful is reached only if
        // execSQL did not throw, and endTransaction in finally then commits or rolls back.
        db.beginTransaction();

        try{
            String sql = "DELETE FROM GCXJ_ERROR_STATUS WHERE OBJECT_ID = ?";
            String[] where = new String[] { ID };
            db.execSQL(sql, where);
            db.setTransactionSuccessful();
        }catch(Exception ex){
            localRtn = 1;
        }finally {
            db.endTransaction();
        }
        return localRtn;
    }

    /**
     * The INSERT has no column list, so the array order must match the table's column order
     * exactly. A key missing from the map yields null, which is bound as SQL NULL. A constraint
     * violation throws and gives 1.
     */
    public int SaveERROR_STATUS(HashMap<String, String> map){
        int localRtn = 0;
        db.beginTransaction();

        try{
            String sql = " INSERT INTO GCXJ_ERROR_STATUS VALUES(?,?,?,?,?) ";
            String[] where = new String[] { map.get("REGION_ID"), map.get("ID"), map.get("OBJECT_ID"), map.get("OPERATE_TIME"), map.get("USER_ID")};
            db.execSQL(sql,where);
            db.setTransactionSuccessful();
        }catch(Exception ex){
            localRtn = 1;
        }finally {
            db.endTransaction();
        }
        return localRtn;
    }

    /**
     * Names 13 columns explicitly. The review columns that EditLinkID later sets (PLM_SIDE,
     * OPINION, the *_PLM_SIDE fields, OTHER, REMARK) keep their table defaults at insert time.
     */
    public int SaveLinkIDData(HashMap<String, String> map){
        int localRtn = 0;
        db.beginTransaction();

        try{
            String sql = " INSERT INTO GCXJ_DATA (REGION_ID,ID,CANAL_ID,CK_NAME,DEPT_ID,CK_DATE,WEATHER,CANAL_FLOW,BEGIN_PEG,END_PEG,STATUS,OPERATE_TIME,USER_ID) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?) ";
            String[] where = new String[] { map.get("REGION_ID"), map.get("ID"), map.get("CANAL_ID"), map.get("CK_NAME"), map.get("DEPT_ID"), map.get("CK_DATE"),
            map.get("WEATHER"), map.get("CANAL_FLOW"), map.get("BEGIN_PEG"), map.get("END_PEG"), map.get("STATUS"), map.get("OPERATE_TIME"), map.get("USER_ID")};
            db.execSQL(sql,where);
            db.setTransactionSuccessful();
        }catch(Exception ex){
            localRtn = 1;
        }finally {
            db.endTransaction();
        }

        return localRtn;
    }

    /**
     * Fifteen positional values with no column list. DATAID is the value QueryErrorData filters on
     * to find a record's error rows.
     */
    public int SaveErrorData(HashMap<String, String> map){
        int localRtn = 0;
        db.beginTransaction();

        try{
            String sql = " INSERT INTO GCXJ_ERROR VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";
            String[] where = new String[] { map.get("ID"), map.get("DATAID"), map.get("CKE_DATE"), map.get("BEGIN_PEG"), map.get("END_PEG"), map.get("LONGITUDE"), map.get("LATITUDE"),
                    map.get("DF_PLM_SIDE"), map.get("DF_OPINION"), map.get("AQSC_PLM_SIDE"), map.get("AQSC_OPINION"), map.get("SZZF_PLM_SIDE"), map.get("SZZF_OPINION"),
            map.get("JZWHQD_PLM_SIDE"), map.get("JZWHQD_OPINION")};
            db.execSQL(sql,where);
            db.setTransactionSuccessful();
        }catch(Exception ex){
            localRtn = 1;
        }finally {
            db.endTransaction();
        }

        return localRtn;
    }

    /**
     * Eight positional values. OBJECT_ID is the key QueryMediaData filters on.
     */
    public int SaveMediaData(HashMap<String, String> map){
        int localRtn = 0;
        db.beginTransaction();

        try{
            String sql = " INSERT INTO GCXJ_MEDIA VALUES(?,?,?,?,?,?,?,?) ";
            String[] where = new String[] { map.get("REGION_ID"), map.get("ID"), map.get("OBJECT_ID"), map.get("MEDIA_PATH"), map.get("MEDIA_TYPE"), map.get("OPERATE_TIME"),
                    map.get("USER_ID"), map.get("CHECK_TYPE")};
            db.execSQL(sql,where);
            db.setTransactionSuccessful();
        }catch(Exception ex){
            localRtn = 1;
        }finally {
            db.endTransaction();
        }

        return localRtn;
    }

    /**
     * Returns every GCXJ_DATA row. ORDER BY compares the stored OPERATE_TIME values as they are,
     * so the order is chronological only if their format sorts that way.
     */
    public ReturnInfo QueryLinkIDData(){
        ReturnInfo returnInfo = new ReturnInfo();
        ArrayList<GCXJDTO> result = new ArrayList<>();

        String sql = " SELECT * FROM GCXJ_DATA ORDER BY OPERATE_TIME ASC";
        Cursor c = null;
        try{
            c = db.rawQuery(sql,null);
            while (c.moveToNext()){
                GCXJDTO item = new GCXJDTO();
                item.setREGION_ID(c.getString(c.getColumnIndex("REGION_ID")));
                item.setID(c.getString(c.getColumnIndex("ID")));
                item.setCANAL_ID(c.getString(c.getColumnIndex("CANAL_ID")));
                item.setCK_NAME(c.getString(c.getColumnIndex("CK_NAME")));
                item.setDEPT_ID(c.getString(c.getColumnIndex("DEPT_ID")));
                item.setCK_DATE(c.getString(c.getColumnIndex("CK_DATE")));
                item.setWEATHER(c.getString(c.getColumnIndex("WEATHER")));
                item.setCANAL_FLOW(c.getString(c.getColumnIndex("CANAL_FLOW")));
                item.setBEGIN_PEG(c.getString(c.getColumnIndex("BEGIN_PEG")));
                item.setEND_PEG(c.getString(c.getColumnIndex("END_PEG")));
                item.setPLM_SIDE(c.getString(c.getColumnIndex("PLM_SIDE")));
                item.setOPINION(c.getString(c.getColumnIndex("OPINION")));
                item.setDF_PLM_SIDE(c.getString(c.getColumnIndex("DF_PLM_SIDE")));
                item.setAQSC_PLM_SIDE(c.getString(c.getColumnIndex("AQSC_PLM_SIDE")));
                item.setSZZF_PLM_SIDE(c.getString(c.getColumnIndex("SZZF_PLM_SIDE")));
                item.setJZWHQD_PLM_SIDE(c.getString(c.getColumnIndex("JZWHQD_PLM_SIDE")));
                item.setOTHER(c.getString(c.getColumnIndex("OTHER")));
                item.setREMARK(c.getString(c.getColumnIndex("REMARK")));
                item.setSTATUS(c.getString(c.getColumnIndex("STATUS")));
                item.setOPERATE_TIME(c.getString(c.getColumnIndex("OPERATE_TIME")));
                item.setUSER_ID(c.getString(c.getColumnIndex("USER_ID")));
                result.add(item);
            }
            // obj receives the list on any run without an exception, even an empty one. list below
            // is filled only when isSuccess is true, which needs at least one row.
            returnInfo.obj = result;
            if (result.size()>0){
                returnInfo.isSuccess = true;
            }
        }catch(Exception ex){
            returnInfo.isSuccess = false;
            returnInfo.msg = ex.getMessage();
        }finally {
            if (c!=null){
                c.close();
            }
        }
        if (returnInfo.isSuccess){
            returnInfo.list = result;
        }
        return returnInfo;
    }

    /**
     * rawQuery binds its arguments as strings and rejects a null, so a null LINK_ID throws and
     * comes back as isSuccess false with the message in msg.
     */
    public ReturnInfo QueryErrorData(String LINK_ID){
        ReturnInfo returnInfo = new ReturnInfo();
        ArrayList<GCXJ_ERROR> result = new ArrayList<>();

        String sql = " SELECT * FROM GCXJ_ERROR WHERE DATAID = ? ";
        Cursor c = null;
        try{
            c = db.rawQuery(sql,new String[]{LINK_ID});
            while (c.moveToNext()){
                GCXJ_ERROR item = new GCXJ_ERROR();
                item.setID(c.getString(c.getColumnIndex("ID")));
                item.setDATAID(c.getString(c.getColumnIndex("DATAID")));
                item.setCKE_DATE(c.getString(c.getColumnIndex("CKE_DATE")));
                item.setBEGIN_PEG(c.getString(c.getColumnIndex("BEGIN_PEG")));
                item.setEND_PEG(c.getString(c.getColumnIndex("END_PEG")));
                item.setLONGITUDE(c.getString(c.getColumnIndex("LONGITUDE")));
                item.setLATITUDE(c.getString(c.getColumnIndex("LATITUDE")));
                item.setDF_PLM_SIDE(c.getString(c.getColumnIndex("DF_PLM_SIDE")));
                item.setDF_OPINION(c.getString(c.getColumnIndex("DF_OPINION")));
                item.setAQSC_PLM_SIDE(c.getString(c.getColumnIndex("AQSC_PLM_SIDE")));
                item.setAQSC_OPINION(c.getString(c.getColumnIndex("AQSC_OPINION")));
                item.setSZZF_PLM_SIDE(c.getString(c.getColumnIndex("SZZF_PLM_SIDE")));
                item.setSZZF_OPINION(c.getString(c.getColumnIndex("SZZF_OPINION")));
                item.setJZWHQD_PLM_SIDE(c.getString(c.getColumnIndex("JZWHQD_PLM_SIDE")));
                item.setJZWHQD_OPINION(c.getString(c.getColumnIndex("JZWHQD_OPINION")));
                result.add(item);
            }
            returnInfo.obj = result;
            if (result.size()>0){
                returnInfo.isSuccess = true;
            }
        }catch(Exception ex){
            returnInfo.isSuccess = false;
            returnInfo.msg = ex.getMessage();
        }finally {
            if (c!=null){
                c.close();
            }
        }
        if (returnInfo.isSuccess){
            returnInfo.list = result;
        }
        return returnInfo;
    }

    /**
     * Selects media rows whose OBJECT_ID equals the given value. Each row maps all eight columns
     * written by SaveMediaData.
     */
    public ReturnInfo QueryMediaData(String LINK_ID){
        ReturnInfo returnInfo = new ReturnInfo();
        ArrayList<GCXJ_MEDIA> result = new ArrayList<>();

        String sql = " SELECT * FROM GCXJ_MEDIA WHERE OBJECT_ID = ? ";
        Cursor c = null;
        try{
            c = db.rawQuery(sql,new String[]{LINK_ID});
            while (c.moveToNext()){
                GCXJ_MEDIA item = new GCXJ_MEDIA();
                item.setREGION_ID(c.getString(c.getColumnIndex("REGION_ID")));
                item.setID(c.getString(c.getColumnIndex("ID")));
                item.setOBJECT_ID(c.getString(c.getColumnIndex("OBJECT_ID")));
                item.setMEDIA_PATH(c.getString(c.getColumnIndex("MEDIA_PATH")));
                item.setMEDIA_TYPE(c.getString(c.getColumnIndex("MEDIA_TYPE")));
                item.setOPERATE_TIME(c.getString(c.getColumnIndex("OPERATE_TIME")));
                item.setUSER_ID(c.getString(c.getColumnIndex("USER_ID")));
                item.setCHECK_TYPE(c.getString(c.getColumnIndex("CHECK_TYPE")));
                result.add(item);
            }
            returnInfo.obj = result;
            if (result.size()>0){
                returnInfo.isSuccess = true;
            }
        }catch(Exception ex){
            returnInfo.isSuccess = false;
            returnInfo.msg = ex.getMessage();
        }finally {
            if (c!=null){
                c.close();
            }
        }
        if (returnInfo.isSuccess){
            returnInfo.list = result;
        }
        return returnInfo;
    }

    /**
     * Returns the points stored for one ID, ordered by IND_EX. Here the roles are reversed: list
     * always receives the result, and obj receives it only when at least one point exists.
     */
    public ReturnInfo QueryLineData(String LINK_ID){
        ReturnInfo returnInfo = new ReturnInfo();
        ArrayList<GCXJ_LINE> result = new ArrayList<>();

        String sql = " SELECT * FROM GCXJ_LINE WHERE ID = ? ORDER BY IND_EX ASC";
        Cursor c = null;
        try{
            c = db.rawQuery(sql,new String[]{LINK_ID});
            while (c.moveToNext()){
                GCXJ_LINE point = new GCXJ_LINE();
                point.setID(c.getString(c.getColumnIndex("ID")));
                // LON and LAT are copied as strings with no numeric parsing, so any format check
                // is left to whatever reads the GCXJ_LINE objects.
                point.setLON(c.getString(c.getColumnIndex("LON")));
                point.setLAT(c.getString(c.getColumnIndex("LAT")));
                result.add(point);
            }
            returnInfo.list = result;
            if (result.size()>0){
                returnInfo.isSuccess = true;
            }
        }catch(Exception ex){
            returnInfo.isSuccess = false;
            returnInfo.msg = ex.getMessage();
        }finally {
            if (c!=null){
                c.close();
            }
        }
        if (returnInfo.isSuccess){
            returnInfo.obj = result;
        }
        return returnInfo;
    }

    /**
     * Inserts a single point with its own transaction, so a line of n points costs n separate
     * commits. The fourth value, taken from the map key INDEX, goes into whatever column is fourth
     * in the table.
     */
    public int InsertLinkID(HashMap<String, String> map){
        int localRtn = 0;
        db.beginTransaction();

        try{
            String sql = "INSERT INTO GCXJ_LINE VALUES (?,?,?,?);";
            String[] where = new String[] {map.get("ID"), map.get("LON"), map.get("LAT"), map.get("INDEX")};
            db.execSQL(sql,where);
            db.setTransactionSuccessful();
        }catch(Exception ex){
            localRtn = 1;
        }finally {
            db.endTransaction();
        }
        return localRtn;
    }

    /**
     * Overwrites all nine review columns of the GCXJ_DATA row with this ID. A key absent from the
     * map sets that column to NULL rather than leaving it unchanged. An ID that matches no row
     * changes nothing and still returns 0.
     */
    public int EditLinkID(HashMap<String, String> map){
        int localRtn = 0;
        db.beginTransaction();

        try{
            String sql = "UPDATE GCXJ_DATA SET PLM_SIDE = ?,OPINION = ?,DF_PLM_SIDE = ?,AQSC_PLM_SIDE = ?,SZZF_PLM_SIDE = ?,JZWHQD_PLM_SIDE = ?," +
                    "OTHER = ?,REMARK = ?,STATUS = ? WHERE ID = ?;";
            String[] where = new String[] {map.get("PLM_SIDE"), map.get("OPINION"), map.get("DF_PLM_SIDE"), map.get("AQSC_PLM_SIDE"), map.get("SZZF_PLM_SIDE"),
                    map.get("JZWHQD_PLM_SIDE"), map.get("OTHER"), map.get("REMARK"), map.get("STATUS"), map.get("ID")};
            db.execSQL(sql,where);
            db.setTransactionSuccessful();
        }catch(Exception ex){
            localRtn = 1;
        }finally {
            db.endTransaction();
        }
        return localRtn;
    }

    /**
     * Removes only the GCXJ_DATA row. GCXJ_ERROR, GCXJ_MEDIA, GCXJ_LINE and GCXJ_ERROR_STATUS rows
     * that refer to this ID are not touched by this method.
     */
    public int DelLinkID(String ID){
        int localRtn = 0;
        db.beginTransaction();

        try{
            String sql = "DELETE FROM GCXJ_DATA WHERE ID = ?";
            String[] where = new String[] {ID};
            db.execSQL(sql,where);
            db.setTransactionSuccessful();
        }catch(Exception ex){
            localRtn = 1;
        }finally {
            db.endTransaction();
        }
        return localRtn;
    }
}
