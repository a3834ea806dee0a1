/*
 * Shares one map activity through a static field that stays null until something assigns it.
 */
package com.teltavik.myapplication150011.holdHelper;

import com.teltavik.myapplication150011.Activity_ElectronicMap;

public class ActivityUtil {
    /**
     * 这里将Activity保存到一个全局变量里
     */
    public static Activity_ElectronicMap activityElectronic_map = null;
}
