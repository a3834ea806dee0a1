/*
 * Describes one sluice gate: its id, name, culvert hole count, linked device, a service address
 * and an operation time. Each value is exposed through a plain getter and setter with no
 * validation.
 */
package com.teltavik.myapplication150011.holdDTO;

public class ZMXX {
    private String ID;//闸门ID
    private String SLUICENAME;//闸门名称
    /**
     * The hole count is a boxed Integer, so it is null until set, and unboxing it into an int then
     * throws NullPointerException.
     */
    private Integer SLUICEHOLECOUNT;//涵洞孔数
    private String CORRESPONDINGDEVICE;//对应设备
    private String SERVIECEURL ;
    private String OPERATETIME;//操作时间

    /**
     * These accessors keep the upper-case ID name, unlike the id pair of the water record.
     */
    public  String getID(){return ID;}

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSLUICENAME() {
        return SLUICENAME;
    }

    public void setSLUICENAME(String SLUICENAME) {
        this.SLUICENAME = SLUICENAME;
    }

    public Integer getSLUICEHOLECOUNT() {
        return SLUICEHOLECOUNT;
    }

    public void setSLUICEHOLECOUNT(Integer SLUICEHOLECOUNT) {
        this.SLUICEHOLECOUNT = SLUICEHOLECOUNT;
    }

    public String getCORRESPONDINGDEVICE() {
        return CORRESPONDINGDEVICE;
    }

    public void setCORRESPONDINGDEVICE(String CORRESPONDINGDEVICE) {
        this.CORRESPONDINGDEVICE = CORRESPONDINGDEVICE;
    }

    public String getSERVIECEURL() {
        return SERVIECEURL;
    }

    public void setSERVIECEURL(String SERVIECEURL) {
        this.SERVIECEURL = SERVIECEURL;
    }

    public String getOPERATETIME() {
        return OPERATETIME;
    }

    public void setOPERATETIME(String OPERATETIME) {
        this.OPERATETIME = OPERATETIME;
    }
}
