/*
 * Holds one marked point as Strings: an ID, a place name, RANCES, map longitude and latitude,
 * REARK, an entry time and a user ID. The setters are grouped before the getters, but each field
 * still has exactly one of each.
 */
package com.teltavik.myapplication150011.holdDTO;

/*标识点*/
public class SignOne {
    private String ID;
    private String PLACENAME;
    private String RANCES;
    /**
     * Longitude and latitude are text. A caller putting the point on a map must parse both, e.g.
     * "120.5" and "30.2" with Double.parseDouble, and handle null or malformed input itself.
     */
    private String LON_MAP;
    private String LAT_MAP;
    private String REARK;
    private String OPERATE_TIME;
    private String USER_ID;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPLACENAME(String PLACENAME) {
        this.PLACENAME = PLACENAME;
    }

    public void setRANCES(String RANCES) {
        this.RANCES = RANCES;
    }

    public void setLON_MAP(String LON_MAP) {
        this.LON_MAP = LON_MAP;
    }

    public void setLAT_MAP(String LAT_MAP) {
        this.LAT_MAP = LAT_MAP;
    }

    public void setREARK(String REARK) {
        this.REARK = REARK;
    }

    public void setOPERATE_TIME(String OPERATE_TIME) {
        this.OPERATE_TIME = OPERATE_TIME;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getID() {
        return ID;
    }

    public String getPLACENAME() {
        return PLACENAME;
    }

    public String getRANCES() {
        return RANCES;
    }

    public String getLON_MAP() {
        return LON_MAP;
    }

    public String getLAT_MAP() {
        return LAT_MAP;
    }

    public String getREARK() {
        return REARK;
    }

    public String getOPERATE_TIME() {
        return OPERATE_TIME;
    }

    public String getUSER_ID() {
        return USER_ID;
    }
}
