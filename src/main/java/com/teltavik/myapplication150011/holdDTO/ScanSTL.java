/*
 * Describes one lookup entry: a return-type code, a display name, a unit, a level, a note, a table
 * name, a column field, a title column and a URL, each a String with its own getter and setter. No
 * method here acts on the values; they are only held for other code to read.
 */
package com.teltavik.myapplication150011.holdDTO;

public class ScanSTL {
    private String SELF_CODE;           //查看当前Activity返回类型
    private String CANAL_NAME;              //查看详情名称
    private String UNIT;
    private String CANAL_LEVEL;
    private String SHOW_NOTE;
    /**
     * No check is made that these names are non-empty; each getter returns exactly what was last
     * set, or null.
     */
    private String TABLE_NAME;
    private String COLUMN_FILED;
    private String TITLE_COLUMN;
    /**
     * Kept as a plain String rather than java.net.URL, so no format check happens when it is set.
     */
    private String URL;

    public String getCANAL_LEVEL() {
        return CANAL_LEVEL;
    }

    public void setCANAL_LEVEL(String CANAL_LEVEL) {
        this.CANAL_LEVEL = CANAL_LEVEL;
    }

    public String getTITLE_COLUMN() {
        return TITLE_COLUMN;
    }

    public void setTITLE_COLUMN(String TITLE_COLUMN) {
        this.TITLE_COLUMN = TITLE_COLUMN;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getTABLE_NAME() {
        return TABLE_NAME;
    }

    public void setTABLE_NAME(String TABLE_NAME) {
        this.TABLE_NAME = TABLE_NAME;
    }

    public String getSELF_CODE() {
        return SELF_CODE;
    }

    public void setSELF_CODE(String SELF_CODE) {
        this.SELF_CODE = SELF_CODE;
    }

    public String getCANAL_NAME() {
        return CANAL_NAME;
    }

    public void setCANAL_NAME(String CANAL_NAME) {
        this.CANAL_NAME = CANAL_NAME;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public String getSHOW_NOTE() {
        return SHOW_NOTE;
    }

    public void setSHOW_NOTE(String SHOW_NOTE) {
        this.SHOW_NOTE = SHOW_NOTE;
    }

    public String getCOLUMN_FILED() {
        return COLUMN_FILED;
    }

    public void setCOLUMN_FILED(String COLUMN_FILED) {
        this.COLUMN_FILED = COLUMN_FILED;
    }
}
