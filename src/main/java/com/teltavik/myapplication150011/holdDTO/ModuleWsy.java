/*
 * Holds one module granted by a registration code, an id and a display name, with field names
 * matching the JSON keys and plain getters and setters.
 */
package com.teltavik.myapplication150011.holdDTO;

/**
 * 注册码授权的模块（云端模块列表的一项），字段名与JSON键名相同
 */
public class ModuleWsy {
    private String ModuleID;//模块ID
    private String ModuleName;//模块名称

    public String getModuleID() {
        return ModuleID;
    }

    public void setModuleID(String ModuleID) {
        this.ModuleID = ModuleID;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public void setModuleName(String ModuleName) {
        this.ModuleName = ModuleName;
    }
}
