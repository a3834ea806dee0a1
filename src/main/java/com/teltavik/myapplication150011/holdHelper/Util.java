/*
 * Holds two static helpers. One checks whether the active network is a connected WiFi link. The
 * other builds a list of new objects from a JSON array by reflection, using findSetter to pick,
 * for each JSON key, a public one-argument method named "set" plus that key. The bean argument
 * only supplies the class; it is neither changed nor added to the list.
 */
package com.teltavik.myapplication150011.holdHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 公共方法
 */
public class Util {

    /**
     * 判断WiFi是否已连接（只认WiFi，移动数据返回false）
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // first.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 把JSON数组逐条转成实体列表：每个元素新建一个与bean同类的对象，
     * 键名与set方法名后缀相同的值通过set方法写入（没有对应set方法的键忽略，null值不写）
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> CopyBean(T bean, JSONArray array) throws JSONException {
        List<T> list = new ArrayList<T>();
        // The runtime class of the sample is used, so a subclass instance yields subclass items.
        // The class needs an accessible no-argument constructor, or newInstance fails and the
        // whole call throws a RuntimeException.
        Class<T> cls = (Class<T>) bean.getClass();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            T item;
            try {
                item = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = obj.get(key);
                if (value == JSONObject.NULL) {
                    continue;
                }
                // The match is case-sensitive: key "Name" finds setName, while key "name" looks
                // for setname and is skipped.
                Method setter = findSetter(cls, "set" + key);
                if (setter == null) {
                    continue;
                }
                // Only String and Integer parameters are written; setters of any other type are
                // found but never called. Example: JSON 5 for an Integer setter becomes "5" and
                // then Integer 5, while "abc" throws NumberFormatException, which is caught below,
                // so the field keeps its default.
                Class<?> type = setter.getParameterTypes()[0];
                try {
                    if (type == String.class) {
                        setter.invoke(item, String.valueOf(value));
                    } else if (type == Integer.class) {
                        setter.invoke(item, Integer.valueOf(String.valueOf(value)));
                    }
                } catch (Exception e) {
                    //类型不符的值不写入
                    e.printStackTrace();
                }
            }
            list.add(item);
        }
        return list;
    }

    //查找只有一个参数的set方法
    private static Method findSetter(Class<?> cls, String name) {
        // getMethods lists public methods, including inherited ones. The first one-parameter
        // overload found wins, in whatever order the runtime returns them.
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == 1) {
                return m;
            }
        }
        return null;
    }
}
