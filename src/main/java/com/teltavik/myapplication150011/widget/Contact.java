/*
 * Holds one row of the monitoring-point list: a display name, a row kind, a selection flag, an id
 * and a section code. ContactAdapter builds these rows and toggles the flag as boxes are checked.
 */
package com.teltavik.myapplication150011.widget;

import java.io.Serializable;

public class Contact implements Serializable {
    private String type;
    private String id;
    private String mName;
    /**
     * Stores an ITEM_TYPE ordinal, which getItemViewType returns to choose the header layout or
     * the checkbox layout.
     */
    private int mType;
    private String flag;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public Contact(String name, int mType, String flag, String id,String type) {
        mName = name;
        this.mType = mType;
        this.flag=flag;
        this.id=id;
        this.type=type;
    }

    public String getmName() {
        return mName;
    }

    public int getmType() {
        return mType;
    }

    public String getFlag() {
        return flag;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
