/*
 * Mutable holder for six String fields with plain get/set pairs; nothing is validated, so each
 * field is null until set and returns exactly what was stored.
 */
package com.teltavik.myapplication150011.holdDTO;

public class MODULE_APP {
    private String REGION_ID;
    private String ID;
    private String MODULE_NAME;
    private String SELF_CODE;
    /**
     * Held as text like ID, and nothing in the class checks it against any other instance's ID, so
     * callers must keep such references consistent.
     */
    private String PARENT_ID;
    private String IS_MODEL;

    public String getREGION_ID() {
        return REGION_ID;
    }

    public void setREGION_ID(String REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMODULE_NAME() {
        return MODULE_NAME;
    }

    public void setMODULE_NAME(String MODULE_NAME) {
        this.MODULE_NAME = MODULE_NAME;
    }

    public String getSELF_CODE() {
        return SELF_CODE;
    }

    public void setSELF_CODE(String SELF_CODE) {
        this.SELF_CODE = SELF_CODE;
    }

    public String getPARENT_ID() {
        return PARENT_ID;
    }

    public void setPARENT_ID(String PARENT_ID) {
        this.PARENT_ID = PARENT_ID;
    }

    public String getIS_MODEL() {
        return IS_MODEL;
    }

    public void setIS_MODEL(String IS_MODEL) {
        this.IS_MODEL = IS_MODEL;
    }
}
