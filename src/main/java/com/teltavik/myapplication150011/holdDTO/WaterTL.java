/*
 * Carries two strings, WARN_COLOR and WARN_TYPE_NOTE, each with a plain getter and setter; both
 * start null and are never checked.
 */
package com.teltavik.myapplication150011.holdDTO;

public class WaterTL {
    private String WARN_COLOR;
    private String WARN_TYPE_NOTE;

    public String getWARN_COLOR() {
        return WARN_COLOR;
    }

    public String getWARN_TYPE_NOTE() {
        return WARN_TYPE_NOTE;
    }

    public void setWARN_COLOR(String WARN_COLOR) {
        this.WARN_COLOR = WARN_COLOR;
    }

    public void setWARN_TYPE_NOTE(String WARN_TYPE_NOTE) {
        this.WARN_TYPE_NOTE = WARN_TYPE_NOTE;
    }
}
