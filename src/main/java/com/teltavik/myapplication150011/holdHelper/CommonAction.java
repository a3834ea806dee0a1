/*
 * Keeps one shared list of activities, reached through a lazily created singleton, and finishes
 * every registered activity at logout before emptying the list.
 */
package com.teltavik.myapplication150011.holdHelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存打开的页面，退出登录时统一关闭
 */
public class CommonAction {
    private static CommonAction instance;
    /**
     * Holds strong references until OutSign, so each added activity stays reachable until logout;
     * adding one activity twice finishes it twice.
     */
    private List<Activity> activityList = new ArrayList<Activity>();

    public static synchronized CommonAction getInstance() {
        if (instance == null) {
            instance = new CommonAction();
        }
        return instance;
    }

    //添加页面
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    //退出登录，关闭所有已添加的页面
    public void OutSign() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }
}
