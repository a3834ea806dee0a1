/*
 * Holds six burial-depth values as Strings, with a getter and setter for each and a toString that
 * lists all six. No constructor is declared, so Java's default one leaves every depth null until
 * it is set.
 */
package com.teltavik.myapplication150011.holdDTO;

public class SQMS {
    /**
     * The depths are six named fields rather than an array. Code that goes over them must call
     * each getter by name, and adding a seventh needs a new field, an accessor pair and a toString
     * entry.
     */
    private String BURIAL_DEPTH_ONE;
    private String BURIAL_DEPTH_TWO ;
    private String BURIAL_DEPTH_THREE;
    private String BURIAL_DEPTH_FOUR;
    private String BURIAL_DEPTH_FIVE ;
    private String BURIAL_DEPTH_SIX;

    /**
     * Keeps field order ONE to SIX and quotes each value. An unset depth prints as 'null', so
     * setting only ONE to "1.5" gives SQMS{BURIAL_DEPTH_ONE='1.5', BURIAL_DEPTH_TWO='null', ...}.
     */
    @Override
    public String toString() {
        return "SQMS{" +
                "BURIAL_DEPTH_ONE='" + BURIAL_DEPTH_ONE + '\'' +
                ", BURIAL_DEPTH_TWO='" + BURIAL_DEPTH_TWO + '\'' +
                ", BURIAL_DEPTH_THREE='" + BURIAL_DEPTH_THREE + '\'' +
                ", BURIAL_DEPTH_FOUR='" + BURIAL_DEPTH_FOUR + '\'' +
                ", BURIAL_DEPTH_FIVE='" + BURIAL_DEPTH_FIVE + '\'' +
                ", BURIAL_DEPTH_SIX='" + BURIAL_DEPTH_SIX + '\'' +
                '}';
    }

    public String getBURIAL_DEPTH_ONE() {
        return BURIAL_DEPTH_ONE;
    }

    public void setBURIAL_DEPTH_ONE(String BURIAL_DEPTH_ONE) {
        this.BURIAL_DEPTH_ONE = BURIAL_DEPTH_ONE;
    }

    public String getBURIAL_DEPTH_TWO() {
        return BURIAL_DEPTH_TWO;
    }

    public void setBURIAL_DEPTH_TWO(String BURIAL_DEPTH_TWO) {
        this.BURIAL_DEPTH_TWO = BURIAL_DEPTH_TWO;
    }

    public String getBURIAL_DEPTH_THREE() {
        return BURIAL_DEPTH_THREE;
    }

    public void setBURIAL_DEPTH_THREE(String BURIAL_DEPTH_THREE) {
        this.BURIAL_DEPTH_THREE = BURIAL_DEPTH_THREE;
    }

    public String getBURIAL_DEPTH_FOUR() {
        return BURIAL_DEPTH_FOUR;
    }

    public void setBURIAL_DEPTH_FOUR(String BURIAL_DEPTH_FOUR) {
        this.BURIAL_DEPTH_FOUR = BURIAL_DEPTH_FOUR;
    }

    public String getBURIAL_DEPTH_FIVE() {
        return BURIAL_DEPTH_FIVE;
    }

    public void setBURIAL_DEPTH_FIVE(String BURIAL_DEPTH_FIVE) {
        this.BURIAL_DEPTH_FIVE = BURIAL_DEPTH_FIVE;
    }

    public String getBURIAL_DEPTH_SIX() {
        return BURIAL_DEPTH_SIX;
    }

    public void setBURIAL_DEPTH_SIX(String BURIAL_DEPTH_SIX) {
        this.BURIAL_DEPTH_SIX = BURIAL_DEPTH_SIX;
    }
}
