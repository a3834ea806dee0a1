/*
 * Runs the home screen, which shows a grid of module icons that the logged-in user may open. A
 * connectivity receiver decides each time whether to go online or offline. Online, after a ping
 * succeeds, it fetches the region's modules, keeps those the user holds authority for, merges in
 * weights and fills the grid with colored icons; offline, it rebuilds the grid with gray icons
 * from the last saved authority. Each step passes its result to the next through
 * SharedPreferenceHelper keys (ModuleApp, ModuleAppAuthority, FinalModuleApp). Server replies come
 * back as a "json" string in Handler messages, and a Timer polls for push notifications.
 */
package com.teltavik.myapplication150011;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.teltavik.myapplication150011.adapter.Dept;
import com.teltavik.myapplication150011.adapter.TreeNode;
import com.teltavik.myapplication150011.holdDTO.MODULE_APP;
import com.teltavik.myapplication150011.holdHelper.CommonAction;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;
import com.teltavik.myapplication150011.utils.NotificationUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Main extends Activity {
    /**
     * Preference store that carries every intermediate result between the request handlers, so a
     * step reads what the step before it saved rather than a field.
     */
    private SharedPreferenceHelper shared;
    /**
     * Rebuilt by initDate or initDate_offline; each map holds the keys activity, weight, icon,
     * name and moduleid, and fillIconAndText matches FinalModuleApp entries against moduleid.
     */
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();//具体模块的class及权重集合
    /**
     * Filled by Util.CopyBean from the ModuleAppAuthority array; initDate reads getID and
     * getMODULE_NAME from each element.
     */
    List<MODULE_APP> listName = new ArrayList<MODULE_APP>();//所有模块集合
    /**
     * Each entry holds the keys "img" and "text", which must match the from array given to the
     * SimpleAdapter; an item's index here is its grid position.
     */
    private List<Map<String, Object>> dataList;//图标、模块名称（明细模块集合）
    private RecyclerView mRv;
    /**
     * Replaced on every initCanalData call; it is bound to the looper of the thread that creates
     * it, the main thread in the online path.
     */
    private Handler CanalQueryHandler;
    /**
     * Overwritten by each request, so it only references the most recently started request.
     */
    private ConnectionServiceThread connThread = null;
    private GridView gridView;
    private TextView mainText;
    private SimpleAdapter adapter;

    Handler timerHandler = new Handler();
    private Timer timer;//通知的定时器
    private TimerTask task;

    /**
     * Starts at 0 and is post-incremented for each notification shown, so notifications from this
     * activity instance get distinct ids.
     */
    int notificationId;//消息通知的id
    protected boolean useThemestatusBarColor = false;//是否使用特殊的标题栏背景颜色
    protected boolean useStatusBarColor = true;//为false时状态栏文字和图标为暗色

    private List<String> mImages = new ArrayList<String>();
    /**
     * Set by getFilepath from the "IrrID" preference and used as the REGION_ID filter of the
     * module query.
     */
    String irrid;//区域id

    private int activityAount = 0;// 活动Activity数量计数器


    /**
     * The column count depends on screen width; the network work starts before setContentView, but
     * the receiver's callbacks run on the main thread and so cannot touch mainText until onCreate
     * has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before relayLoad, because the worker thread writes "ss" through shared and
        // onReceive reads several keys from it.
        shared = new SharedPreferenceHelper(Activity_Main.this);//初始化sharedpreferen
        relayLoad();//开启 广播  动态接收网络
        CommonAction.getInstance().addActivity(Activity_Main.this);// 退出activity
        setContentView(R.layout.activity_main);

        gridView = (GridView) findViewById(R.id.gridview);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Wide screens get one column per 300 pixels, with integer division: 1080 px gives 3
        // columns and 1440 px gives 4; below 900 px it is a fixed 3.
        if(dm.widthPixels>=900){
            int colnum=dm.widthPixels/300;

            gridView.setNumColumns(colnum);
        }else{
            gridView.setNumColumns(3);
        }
        mainText = (TextView) findViewById(R.id.maintitle);


        setStatusBar();//沉浸式状态栏
    }

    /**
     * Only the registration happens on the new thread; a receiver registered without a scheduler
     * Handler still gets its broadcasts on the main thread.
     */
    private void relayLoad() {//开启 广播  动态接收网络
        new Thread(new Runnable() {
            @Override
            public void run() {
                setBreoadcast("zhengchang");
            }
        }).start();
    }

    /**
     * Listens for three actions, but onReceive acts only on CONNECTIVITY_ACTION. It then stores
     * renum under "ss"; the only caller passes "zhengchang", the value onReceive checks before
     * showing its success toast.
     */
    private void setBreoadcast(String renum) {
        //动态注册
        BroadcastReceiver mReceiver = new NetBroadCastReciver();
        IntentFilter mFilter = new IntentFilter();
        // These two Wi-Fi actions are delivered too, but onReceive ignores them because it
        // compares the action with CONNECTIVITY_ACTION.
        mFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        mFilter.addAction("android.net.wifi.STATE_CHANGE");
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, mFilter);
        // Written after registration, so a broadcast delivered at once may read "ss" before this
        // value is stored.
        shared.putValue("ss", renum);

    }

    //广播监听
    public class NetBroadCastReciver extends BroadcastReceiver {

        /**
         * Each connectivity change picks the mode: with an active, available network it pings on a
         * worker thread and goes online or offline by the result; with no network it goes straight
         * to the offline grid.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager cm = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // Blanking this key makes the next notification poll treat any non-empty result as
                // new, because getServerMessage skips a result equal to the stored one.
                shared.putValue("tongzhiid", "");
                if (networkInfo != null && networkInfo.isAvailable()) {//连接成功
                    // Created inside onReceive, which runs on the main thread, so the handler
                    // posts its result back to the main looper.
                    final Handler pingHandler = new Handler() {
                        public void handleMessage(Message msg) {
                            // The ping runs on the worker thread below, not the main thread. Its
                            // result (what 1 = usable) comes back here on the main thread, and the
                            // UI text is only set then.
                            if (msg.what == 1) {
                                // The three calls each start their own request and finish
                                // independently: module list and grid, channel data, then the
                                // notification timer.
                                mainText.setText("示例区域");
                                getFilepath();//获取模块列表
                                initCanalData();//初始化渠道
                                delayload();//开启推送通知
                                // Shows the success toast only if "ss" still holds the value
                                // setBreoadcast stored.
                                if (shared.getValue("ss").equals("zhengchang")) {
                                    Toast.makeText(Activity_Main.this, "网络连接成功。", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                mainText.setText("示例区域(离线)");
                                // Offline, the grid is rebuilt from the authority saved by the
                                // last successful online pass.
                                ToList_offline();
                                Toast.makeText(Activity_Main.this, "网络中断,无数据,请检测网络。", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The ping blocks for several seconds, which is why it runs here and
                            // not on the main thread; 1 selects the online branch.
                            pingHandler.sendEmptyMessage(isNetPingUsable() ? 1 : 0);
                        }
                    }).start();
                } else {
                    // With no active network no ping is tried; the grid goes gray at once.
                    mainText.setText("示例区域(离线)");
                    ToList_offline();
                    Toast.makeText(Activity_Main.this, "网络中断。", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //true 可以上网  false是有wifi不能上网
    public static boolean isNetPingUsable() {
        // Blocks until the ping process exits, so callers must be off the main thread. It sends
        // three echo requests to the host in the system property app.ping.host, or to the built-in
        // default host, and returns true only when the exit status is 0.
        boolean result = false;
        Runtime runtime = Runtime.getRuntime();
        try {
            Process process = runtime.exec("ping -c 3 " + System.getProperty("app.ping.host", "www.baidu.com"));
            // waitFor returns the process exit status; any other status, or any exception from
            // exec or waitFor, leaves result false.
            int ret = process.waitFor();
            if (ret == 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Because noticeMessage creates its timer and task only once, each online broadcast calling
     * this again does not add another schedule.
     */
    private void delayload() {
        // Posted to the looper of the calling thread, which is the main thread when called from
        // the ping result in onReceive, after 5 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                noticeMessage();
            }
        }, 5);
    }

    //将StatusBar 设定为和ActionBar 同样的颜色
    protected void setStatusBar() {
        // On Lollipop and later the layout extends behind the status bar and the bar gets a color;
        // on KitKat the status bar is only made translucent.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            if (useThemestatusBarColor) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.actionbarbg));//修改状态栏背景
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.actionbarbg));//修改状态栏背景
            }
        } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS is ORed into the existing window flags so the flags already
            // set are kept.
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }

        // Dark status-bar icons apply only on Marshmallow and later, and only when
        // useStatusBarColor is false; with its default of true this block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !useStatusBarColor) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏中字体为暗色 即采用白色状态栏时
        }
        ImmersionBar.with(this).getBarParams();
        // Runs last, so ImmersionBar's fitsSystemWindows setting and deepBlue color are applied
        // after the manual settings above.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.deepBlue).init();


    }

    /**
     * The handler reads a QueryCanal reply whose "result" holds, as its first element, an array of
     * rows with ID, PARENT_ID and NAME. It turns each row into a Dept and saves the list as Gson
     * JSON under "CanalData". The request is only sent when Util.isWifiConnected returns true.
     */
    private void initCanalData() {
        CanalQueryHandler = new Handler() {
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    Log.d("json", json.toString());
                    // getString gives "true" both for a boolean true and for the string "true", so
                    // either reply form passes.
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        // The first element of "result" must itself be an array; any other shape
                        // throws inside this try, and the catch shows the server-error toast.
                        JSONArray jsonArray = (JSONArray) json.getJSONArray("result").get(0);
                        if (jsonArray.length() > 0) {
                            List<TreeNode> data = new ArrayList<TreeNode>();
                            String name, id, parentId;
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    id = String.valueOf(jsonArray.getJSONObject(i).get("ID"));
                                    // A null PARENT_ID becomes an empty string, which marks the
                                    // row as having no parent; other values are converted with
                                    // String.valueOf.
                                    parentId = String.valueOf(jsonArray.getJSONObject(i).isNull("PARENT_ID") ? "" : jsonArray.getJSONObject(i).get("PARENT_ID"));
                                    name = String.valueOf(jsonArray.getJSONObject(i).get("NAME"));
                                    data.add(new Dept(id, parentId, name));
                                }

                                Gson gs = new Gson();
                                // Only written when every row parsed; an empty row array writes
                                // nothing, and "CanalData" keeps its previous value.
                                shared.putValue("CanalData", gs.toJson(data));
                            } catch (Exception p) {
                                p.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(Activity_Main.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Main.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
                catch (Exception p) {
                    p.printStackTrace();
                    Toast.makeText(Activity_Main.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }

            }
        };
        if (Util.isWifiConnected(Activity_Main.this)) {//为wifi正常状态
            StringBuffer param = new StringBuffer();
            // Request body: the token plus one EntityData object holding REGION_ID and SELF_CODE,
            // both read from preferences.
            param.append("{" + "\"token\": \"API_TOKEN_PLACEHOLDER\"," + "\"EntityData\": [" + "{" + "\"REGION_ID\": \"" + shared.getValue("REGION_ID") + "\"," + "\"SELF_CODE\": \"" + shared.getValue("SELFCODE") + "\"" + "}]\n" + "}");
            connThread = new ConnectionServiceThread(CanalQueryHandler);
            // The endpoint is the "HostIp" preference plus "InspectionApi/", with the method name
            // QueryCanal.
            connThread.doStart(shared.getValue("HostIp") + "InspectionApi/", "QueryCanal", param.toString(), Activity_Main.this, true);
        } else {
            Toast.makeText(Activity_Main.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks at most the first 100 running services reported by ActivityManager and returns true on
     * the first whose class name equals className exactly.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(100);
        for (ActivityManager.RunningServiceInfo info : services) {
            String serviceName = info.service.getClassName();
            if (className.equals(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Asks for the SYS_TS_MODULE_APP rows of region irrid, sorted by SELF_CODE. A successful,
     * non-empty reply is saved raw under "ModuleApp" and passed to compareModuleApp. Without Wi-Fi
     * no request is made and the grid stays as it was.
     */
    private void getFilepath() {
        irrid = shared.getValue("IrrID");//获取灌区id
        Handler getFilepath = new Handler() {//要是获取所有则需修改下面的sql语句
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    // All three must hold: the message code is 1, isSuccess reads "true", and the
                    // result array has at least one row.
                    if (msg.what == 1 && "true".equals(String.valueOf(json.getString("isSuccess"))) && json.getJSONArray("result").length() > 0) {//isSuccess是标识是否成功取到数据

                        shared.putValue("ModuleApp", String.valueOf(json.getJSONArray("result")));   //根据区域获取的模块列表     SYS_TS_MODULE_APP

                        compareModuleApp();


                    } else {
                        // Failure shows the server's resultMessg; if that key is missing the
                        // JSONException below only logs it.
                        Toast.makeText(Activity_Main.this, String.valueOf(json.getString("resultMessg")), Toast.LENGTH_SHORT).show();//resultMessg错误描述
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (Exception p) {
                    Toast.makeText(Activity_Main.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }

            }
        };
        if (Util.isWifiConnected(Activity_Main.this)) {//为wifi正常状态
            StringBuffer param = new StringBuffer();
            // The TermsQ list holds one condition, REGION_ID equal to irrid.
            param.append("{" + "\"token\": \"API_TOKEN_PLACEHOLDER\"," + "\"EntityData\": [" + "{" + "\"Table\": \"SYS_TS_MODULE_APP\"," + "\"Order\": \"SELF_CODE\"," + "\"TermsQ\": [" + "{" + "\"Column\": \"REGION_ID\"," + "\"Symbol\": \"=\"," + "\"Value\": \"" + irrid + "\"," + "}]\n" + "}]\n" + "}");
            connThread = new ConnectionServiceThread(getFilepath);
            connThread.doStart(shared.getValue("HostIp") + "PictureApi/", "Query", param.toString(), Activity_Main.this, false);
        }
    }

    //把登陆的和已分配的模块进行比对
    void compareModuleApp() {
        // The handler intersects the saved module list with the user's authority rows. Modules are
        // walked in ModuleApp order, and a module is kept once when any authority row's MODULE_ID
        // equals its ID. The kept modules are saved as the "ModuleAppAuthority" array string and
        // ToList is called. Example: ModuleApp [A, B, C] with authority MODULE_IDs [C, A, A] gives
        // "[A, C]".
        Handler handlerLogin1 = new Handler() {
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);

                    if (msg.what == 1 && "true".equals(String.valueOf(json.getString("isSuccess"))) && json.getJSONArray("result").length() > 0) {//isSuccess是标识是否成功取到数据
                        JSONArray SqlresultArray = new JSONArray(shared.getValue("ModuleApp"));
                        JSONArray resultArray = new JSONArray();
                        String s = "";
                        // The outer loop over ModuleApp fixes the output order; the authority
                        // reply only decides membership.
                        for (int j = 0; j < SqlresultArray.length(); j++) {
                            resultArray = json.getJSONArray("result");
                            for (int i = 0; i < resultArray.length(); i++) {
                                if (((JSONObject) SqlresultArray.get(j)).getString("ID").equals(((JSONObject) json.getJSONArray("result").get(i)).getString("MODULE_ID"))) {
                                    // s keeps its initial literal until the first match, which
                                    // opens the array with "["; every element is appended with a
                                    // trailing comma.
                                    if (s == "") {
                                        s = "[" + ((JSONObject) SqlresultArray.get(j)) + ",";
                                    } else {
                                        s = s + (((JSONObject) SqlresultArray.get(j)) + ",");
                                    }
                                    // Stops at the first matching authority row, so duplicate
                                    // authority rows for one module still add it only once.
                                    break;
                                }
                            }
                        }
                        // Drops the last trailing comma before closing the bracket: "[A,C,"
                        // becomes "[A,C]".
                        s = s.substring(0, s.length() - 1);
                        s += "]";
                        // This array feeds the online grid here and is the only source of the
                        // offline grid later.
                        shared.putValue("ModuleAppAuthority", s);
                        ToList();
                    } else {
                        Toast.makeText(Activity_Main.this, "此用户未分配模块权限。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (Exception p) {
                    Toast.makeText(Activity_Main.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }

            }
        };
        if (Util.isWifiConnected(Activity_Main.this)) {//为wifi正常状态
            StringBuffer param = new StringBuffer();
            // The first condition matches authority rows whose OBJECT_ID is the user name.
            param.append("{" + "\"token\": \"API_TOKEN_PLACEHOLDER\"," + "\"EntityData\": [" + "{" + "\"Table\": \"SYS_TS_AUTHORITY\"," + "\"TermsQ\": [" + "{" + "\"Column\": \"T.OBJECT_ID\"," + "\"Symbol\": \"=\"," + "\"Value\": \"" + shared.getValue("UserName") + "\"," + "},");
            // ROLE_ID is compared with the text "null", so a role condition is added only when a
            // real role id was stored.
            if (!shared.getValue("ROLE_ID").equals("null")) {
                param.append("{" + "\"Column\": \"T.OBJECT_ID\"," + "\"Symbol\": \"OR\"," + "\"Value\": \"" + shared.getValue("ROLE_ID") + "\"" + "},");
            }
            // The last condition limits rows to MODULE_TYPE "app" and closes the TermsQ array, the
            // EntityData object and the body.
            param.append("{" + "\"Column\": \"T.MODULE_TYPE\"," + "\"Symbol\": \"=\"," + "\"Value\": \"app\"" + "}" + "]\n" + "}]\n" + "}");
            connThread = new ConnectionServiceThread(handlerLogin1);
            // Sent to the "HostIp" preference plus "LoginApi/", with the method name Query.
            connThread.doStart(shared.getValue("HostIp") + "LoginApi/", "Query", param.toString(), Activity_Main.this, false);
        }
    }

    //判断转换成list
    void ToList() {
        // Parses the saved authority array into MODULE_APP objects and rebuilds the colored grid;
        // on a JSONException listName and the grid keep their previous contents.
        String MouduleApp = shared.getValue("ModuleAppAuthority");//最终登陆模块的权限
        //将json字符串转成JSONArray对象
        JSONArray JsonArrayApp;
        try {
            JsonArrayApp = new JSONArray(MouduleApp);

            //将JSONArray转换为MODULE_APP类型

            listName = Util.CopyBean(new MODULE_APP(), JsonArrayApp);
            // Runs only after listName has been replaced, because initDate reads from it.
            initDate();//填充自己的模块和app模块

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each listName entry whose ID equals one of ten known module IDs into a map with its
     * activity class, weight key, colored icon, name and ID. The list follows the order of these
     * blocks, not the server order, and entries with other IDs get no map.
     */
    void initDate() {
        list.clear();
        for (int i = 0; i < listName.size(); i++) {//固定1号
            if (listName.get(i).getID().equals("AE3F9EEF-7A52-485D-9B8B-E278833BCCBE")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_GQFC.class);
                // The weight value is the simple class name; fillIconAndText uses it as the
                // preference key that stores this module's WEIGHT.
                map.put("weight", "Activity_GQFC");
                map.put("icon", R.drawable.gqfc);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {//固定2号
            if (listName.get(i).getID().equals("CD689F44-E792-43CD-95CA-3BA04976F1B8")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_SIGN.class);
                map.put("weight", "Activity_SIGN");
                map.put("icon", R.drawable.qd);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {//固定3号
            if (listName.get(i).getID().equals("C794C1D2-C290-409F-A749-200B3FAEBF5F")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_WaterMain.class);
                map.put("weight", "Activity_WaterMain");
                map.put("icon", R.drawable.sqgc);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {//固定4号
            if (listName.get(i).getID().equals("01C77D8B-AFD4-424F-9789-6FE8EBCFCDBA")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_ElectronicMap.class);
                map.put("weight", "Activity_ElectronicMap");
                map.put("icon", R.drawable.dzdt);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {//固定5号
            if (listName.get(i).getID().equals("FDACCDC3-8DAA-404A-B764-69967F53C836")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_Scan.class);
                map.put("weight", "Activity_Scan");
                map.put("icon", R.drawable.sys);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {//固定6号
            if (listName.get(i).getID().equals("E16DC1BC-F871-4F1E-94AA-912B315C5895")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_GCXJ.class);
                map.put("weight", "Activity_GCXJ");
                map.put("icon", R.drawable.gcxj);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {//固定7号
            if (listName.get(i).getID().equals("F878DB6A-106E-4991-9F07-33228382815D")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_Setting.class);
                map.put("weight", "Activity_Setting");
                map.put("icon", R.drawable.sz);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        // This and the later blocks follow the same pattern; a new module needs its own block here
        // and in initDate_offline.
        for (int i = 0; i < listName.size(); i++) {
            if (listName.get(i).getID().equals("AE3F9EEF-DDZL-485D-9B8B-E278833BCCBE")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_Dispatching_Command.class);
                map.put("weight", "Activity_Dispatching_Command");
                map.put("icon", R.drawable.ddzl);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {
            if (listName.get(i).getID().equals("8D479DCAB95F4EC7AA66D237A04E27FF")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_ZMXX.class);
                map.put("weight", "Activity_ZMXX");
                map.put("icon", R.drawable.zmxx);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {
            if (listName.get(i).getID().equals("B3891A69-6706-41BC-8E21-580B5E730F62")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_GCYHQK.class);
                map.put("weight", "Activity_GCYHQK");
                map.put("icon", R.drawable.whby_icon);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        // This order is required: holdLastModule writes "FinalModuleApp", which fillIconAndText
        // then reads.
        holdLastModule();//判断哪些权限是响应框需要展示的
        fillIconAndText();//隐藏GRIDVIEW中未添加的元素
    }

    //判断转换成list  离线
    void ToList_offline() {
        // Uses the authority saved by the last successful online pass, so offline the grid shows
        // the modules granted then.
        String MouduleApp = shared.getValue("ModuleAppAuthority");//最终登陆模块的权限
        //将json字符串转成JSONArray对象
        JSONArray JsonArrayApp;
        try {
            JsonArrayApp = new JSONArray(MouduleApp);

            //将JSONArray转换为MODULE_APP类型

            listName = Util.CopyBean(new MODULE_APP(), JsonArrayApp);
            initDate_offline();//填充自己的模块和app模块

        } catch (Exception e) {//未存模块或无匹配模块时宫格不变，不崩溃
            e.printStackTrace();
        }
    }

    /**
     * Builds the same ten kinds of entry in the same order as initDate, but with gray icons,
     * except Activity_GCXJ and Activity_Setting; those two keep normal icons and are the only ones
     * the offline click handler opens.
     */
    void initDate_offline() {
        list.clear();
        for (int i = 0; i < listName.size(); i++) {//固定1号
            if (listName.get(i).getID().equals("AE3F9EEF-7A52-485D-9B8B-E278833BCCBE")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_GQFC.class);
                map.put("weight", "Activity_GQFC");
                map.put("icon", R.drawable.gqfc_gray);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {//固定2号
            if (listName.get(i).getID().equals("CD689F44-E792-43CD-95CA-3BA04976F1B8")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_SIGN.class);
                map.put("weight", "Activity_SIGN");
                map.put("icon", R.drawable.qd_gray);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {//固定3号
            if (listName.get(i).getID().equals("C794C1D2-C290-409F-A749-200B3FAEBF5F")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_WaterMain.class);
                map.put("weight", "Activity_WaterMain");
                map.put("icon", R.drawable.sqgc_gray);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {//固定4号
            if (listName.get(i).getID().equals("01C77D8B-AFD4-424F-9789-6FE8EBCFCDBA")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_ElectronicMap.class);
                map.put("weight", "Activity_ElectronicMap");
                map.put("icon", R.drawable.dzdt_gray);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {//固定5号
            if (listName.get(i).getID().equals("FDACCDC3-8DAA-404A-B764-69967F53C836")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_Scan.class);
                map.put("weight", "Activity_Scan");
                map.put("icon", R.drawable.sys_gray);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {//固定6号
            if (listName.get(i).getID().equals("E16DC1BC-F871-4F1E-94AA-912B315C5895")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_GCXJ.class);
                map.put("weight", "Activity_GCXJ");
                // Normal icon on purpose: this module stays usable offline.
                map.put("icon", R.drawable.gcxj);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {//固定7号
            if (listName.get(i).getID().equals("F878DB6A-106E-4991-9F07-33228382815D")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_Setting.class);
                map.put("weight", "Activity_Setting");
                map.put("icon", R.drawable.sz);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {
            if (listName.get(i).getID().equals("AE3F9EEF-DDZL-485D-9B8B-E278833BCCBE")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_Dispatching_Command.class);
                map.put("weight", "Activity_Dispatching_Command");
                map.put("icon", R.drawable.ddzl_gray);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {
            if (listName.get(i).getID().equals("8D479DCAB95F4EC7AA66D237A04E27FF")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_ZMXX.class);
                map.put("weight", "Activity_ZMXX");
                map.put("icon", R.drawable.zmxx_gray);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        for (int i = 0; i < listName.size(); i++) {
            if (listName.get(i).getID().equals("B3891A69-6706-41BC-8E21-580B5E730F62")) {
                Map map = new HashMap<String, Object>();
                map.put("activity", Activity_GCYHQK.class);
                map.put("weight", "Activity_GCYHQK");
                map.put("icon", R.drawable.whby_gray);
                map.put("name", listName.get(i).getMODULE_NAME());
                map.put("moduleid", listName.get(i).getID());
                list.add(map);
            }
        }
        holdLastModule();//判断哪些权限是响应框需要展示的
        // The gray variant also installs the offline click handler.
        fillIconAndText_gray();//隐藏GRIDVIEW中未添加的元素
    }

    /**
     * Joins each authority module with its weight record by matching ID to ModuleID. It writes the
     * module's ID, MODULE_NAME, REGION_NAME, REGION_ID and SELF_CODE plus that record's WEIGHT, in
     * authority order, to "FinalModuleApp". Example: authority [A, B] with weights [{B, 2}, {A,
     * 1}] gives [{A, …, "1"}, {B, …, "2"}].
     */
    void holdLastModule() {
        com.alibaba.fastjson.JSONArray SqlresultArray;//根据用户信息获取到的所有  app  模块
        com.alibaba.fastjson.JSONArray jsonArraysql;//获取到的当前填写的权重信息
        // "ModuleAuthorityCurrent" is read here but never written by this class.
        SqlresultArray = com.alibaba.fastjson.JSONArray.parseArray(shared.getValue("ModuleAppAuthority"));
        jsonArraysql = com.alibaba.fastjson.JSONArray.parseArray(shared.getValue("ModuleAuthorityCurrent"));
        String s = "";
        if (SqlresultArray.size() >= jsonArraysql.size()) {
            for (int j = 0; j < SqlresultArray.size(); j++) {
                for (int i = 0; i < jsonArraysql.size(); i++) {//i为jsonArraysql的循环
                    // The first weight record with a matching ModuleID wins; the break below skips
                    // any later duplicates.
                    if (((com.alibaba.fastjson.JSONObject) jsonArraysql.get(i)).getString("ModuleID").equals(((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("ID"))) {//重复的取出来，然后组成新数组
                        if (s == "") {
                            // Every value, WEIGHT included, is written inside quotes, so all
                            // fields come out as JSON strings.
                            s = "[" + "{" + "\"ID\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("ID") + "\"" + "," + "\"MODULE_NAME\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("MODULE_NAME") + "\"" + "," + "\"REGION_NAME\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("REGION_NAME") + "\"" + "," + "\"REGION_ID\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("REGION_ID") + "\"" + "," + "\"SELF_CODE\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("SELF_CODE") + "\"" + "," + "\"WEIGHT\":" + "\"" + ((com.alibaba.fastjson.JSONObject) jsonArraysql.get(i)).getString("WEIGHT") + "\"" + "}" + ",";
                        } else {
                            s = s + ("{" + "\"ID\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("ID") + "\"" + "," + "\"MODULE_NAME\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("MODULE_NAME") + "\"" + "," + "\"REGION_NAME\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("REGION_NAME") + "\"" + "," + "\"REGION_ID\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("REGION_ID") + "\"" + "," + "\"SELF_CODE\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("SELF_CODE") + "\"" + "," + "\"WEIGHT\":" + "\"" + ((com.alibaba.fastjson.JSONObject) jsonArraysql.get(i)).getString("WEIGHT") + "\"" + "}" + ",");
                        }
                        break;
                    }
                }
            }

            // Trims the trailing comma and closes the array, as in compareModuleApp.
            s = s.substring(0, s.length() - 1);
            s += "]";
        } else {
            for (int j = 0; j < SqlresultArray.size(); j++) {
                for (int i = 0; i < jsonArraysql.size(); i++) {//i为jsonArraysql的循环
                    if (((com.alibaba.fastjson.JSONObject) jsonArraysql.get(i)).getString("ModuleID").equals(((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("ID"))) {//重复的取出来，然后组成新数组
                        if (s == "") {
                            s = "[" + "{" + "\"ID\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("ID") + "\"" + "," + "\"MODULE_NAME\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("MODULE_NAME") + "\"" + "," + "\"REGION_NAME\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("REGION_NAME") + "\"" + "," + "\"REGION_ID\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("REGION_ID") + "\"" + "," + "\"SELF_CODE\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("SELF_CODE") + "\"" + "," + "\"WEIGHT\":" + "\"" + ((com.alibaba.fastjson.JSONObject) jsonArraysql.get(i)).getString("WEIGHT") + "\"" + "}" + ",";
                        } else {
                            s = s + ("{" + "\"ID\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("ID") + "\"" + "," + "\"MODULE_NAME\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("MODULE_NAME") + "\"" + "," + "\"REGION_NAME\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("REGION_NAME") + "\"" + "," + "\"REGION_ID\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("REGION_ID") + "\"" + "," + "\"SELF_CODE\":" + "\"" + ((com.alibaba.fastjson.JSONObject) SqlresultArray.get(j)).getString("SELF_CODE") + "\"" + "," + "\"WEIGHT\":" + "\"" + ((com.alibaba.fastjson.JSONObject) jsonArraysql.get(i)).getString("WEIGHT") + "\"" + "}" + ",");
                        }
                        break;
                    }
                }
            }

            s = s.substring(0, s.length() - 1);
            s += "]";
        }

        // fillIconAndText and the notification poll both read this key.
        shared.putValue("FinalModuleApp", s);   //最终展示的模块列表及权重
    }

    /**
     * Builds the grid items in FinalModuleApp order, so the weight-merged order decides the icon
     * order. Each item is matched by ID to a list map, and the module's WEIGHT is stored under its
     * weight key. Example: FinalModuleApp [Setting, GCXJ] gives the grid Setting then GCXJ, with
     * mActivities[0] = Activity_Setting.
     */
    void fillIconAndText() {
        com.alibaba.fastjson.JSONArray jsonArray1 = com.alibaba.fastjson.JSONArray.parseArray(shared.getValue("FinalModuleApp"));
        // The grid has at most 30 slots, and the index into mActivities is the grid position.
        Class<?>[] mActivities = new Class[30];
        int[] icon = new int[30];
        String[] name = new String[30];
        dataList = new ArrayList<Map<String, Object>>();
        // When the sizes differ, entries with no list entry are dropped first into jsonArrayTest.
        // Either way each activity is stored at its item's position in dataList (an entry with no
        // list entry adds no item), so mActivities[arg2] in the click handler opens the tapped item.
        if (jsonArray1.size() == list.size()) {
            for (int i = 0; i < jsonArray1.size(); i++) {
                for (int k = 0; k < list.size(); k++) {
                    Map<String, Object> map = list.get(k);
                    Map<String, Object> maptemp = new HashMap<String, Object>();
                    if (((com.alibaba.fastjson.JSONObject) jsonArray1.get(i)).getString("ID").equals(map.get("moduleid"))) {
                        // dataList.size() is read before the add below, so it is the position the
                        // new item takes.
                        mActivities[dataList.size()] = (Class<?>) map.get("activity");
                        // icon and name are only staging slots for maptemp; their index does not
                        // have to match the grid position.
                        icon[i] = (Integer) map.get("icon");
                        name[i] = (String) map.get("name");
                        // Stores the weight under a key such as "Activity_GCXJ", overwriting any
                        // value from an earlier pass.
                        shared.putValue(map.get("weight") + "", ((com.alibaba.fastjson.JSONObject) jsonArray1.get(i)).getString("WEIGHT"));
                        maptemp.put("img", icon[i]);
                        maptemp.put("text", name[i]);
                        dataList.add(maptemp);
                        break;
                    }
                }
            }
        } else {
            // Keeps only the FinalModuleApp entries that have a list map, so in the loop below
            // index i equals the grid position.
            com.alibaba.fastjson.JSONArray jsonArrayTest = new com.alibaba.fastjson.JSONArray();
            for (int k = 0; k < jsonArray1.size(); k++) {
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    if (((com.alibaba.fastjson.JSONObject) jsonArray1.get(k)).getString("ID").equals(map.get("moduleid"))) {
                        jsonArrayTest.add(((com.alibaba.fastjson.JSONObject) jsonArray1.get(k)));
                        break;
                    }
                }
            }
            // Every entry here has a match in list, so each pass adds one item and i stays in step
            // with dataList.
            for (int i = 0; i < jsonArrayTest.size(); i++) {
                for (int k = 0; k < list.size(); k++) {
                    Map<String, Object> map = list.get(k);
                    Map<String, Object> maptemp = new HashMap<String, Object>();
                    if (((com.alibaba.fastjson.JSONObject) jsonArrayTest.get(i)).getString("ID").equals(map.get("moduleid"))) {
                        mActivities[i] = (Class<?>) map.get("activity");
                        icon[i] = (Integer) map.get("icon");
                        name[i] = (String) map.get("name");
                        shared.putValue(map.get("weight") + "", ((com.alibaba.fastjson.JSONObject) jsonArrayTest.get(i)).getString("WEIGHT"));
                        maptemp.put("img", icon[i]);
                        maptemp.put("text", name[i]);
                        dataList.add(maptemp);
                        break;
                    }
                }
            }
        }

        String[] from = {"img", "text"};
        // The from keys "img" and "text" bind to the views R.id.img and R.id.text in each grid
        // item.
        adapter = new SimpleAdapter(Activity_Main.this, dataList, R.layout.gridview_item, from, new int[]{R.id.img, R.id.text});
        gridView.setAdapter(adapter);
        //点击gridview显示
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Positions come from dataList, so they always fall on filled slots; the bound
                // check only guards the array.
                if (arg2 >= 0 && arg2 < mActivities.length) {
                    Intent intent = new Intent(Activity_Main.this, mActivities[arg2]);
                    // The "lixian" extra is "zaixian" for online launches; the offline handler
                    // passes "lixian" instead.
                    intent.putExtra("lixian", "zaixian");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the grid exactly as fillIconAndText does; only the click handler differs.
     */
    void fillIconAndText_gray() {
        com.alibaba.fastjson.JSONArray jsonArray1 = com.alibaba.fastjson.JSONArray.parseArray(shared.getValue("FinalModuleApp"));
        Class<?>[] mActivities = new Class[30];
        int[] icon = new int[30];
        String[] name = new String[30];
        dataList = new ArrayList<Map<String, Object>>();
        if (jsonArray1.size() == list.size()) {
            for (int i = 0; i < jsonArray1.size(); i++) {
                for (int k = 0; k < list.size(); k++) {
                    Map<String, Object> map = list.get(k);
                    Map<String, Object> maptemp = new HashMap<String, Object>();
                    if (((com.alibaba.fastjson.JSONObject) jsonArray1.get(i)).getString("ID").equals(map.get("moduleid"))) {
                        // Same position rule as the online builder: the index is taken before the
                        // item is added.
                        mActivities[dataList.size()] = (Class<?>) map.get("activity");
                        icon[i] = (Integer) map.get("icon");
                        name[i] = (String) map.get("name");
                        shared.putValue(map.get("weight") + "", ((com.alibaba.fastjson.JSONObject) jsonArray1.get(i)).getString("WEIGHT"));
                        maptemp.put("img", icon[i]);
                        maptemp.put("text", name[i]);
                        dataList.add(maptemp);
                        break;
                    }
                }
            }
        } else {
            com.alibaba.fastjson.JSONArray jsonArrayTest = new com.alibaba.fastjson.JSONArray();
            for (int k = 0; k < jsonArray1.size(); k++) {
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    if (((com.alibaba.fastjson.JSONObject) jsonArray1.get(k)).getString("ID").equals(map.get("moduleid"))) {
                        jsonArrayTest.add(((com.alibaba.fastjson.JSONObject) jsonArray1.get(k)));
                        break;
                    }
                }
            }
            for (int i = 0; i < jsonArrayTest.size(); i++) {
                for (int k = 0; k < list.size(); k++) {
                    Map<String, Object> map = list.get(k);
                    Map<String, Object> maptemp = new HashMap<String, Object>();
                    if (((com.alibaba.fastjson.JSONObject) jsonArrayTest.get(i)).getString("ID").equals(map.get("moduleid"))) {
                        mActivities[i] = (Class<?>) map.get("activity");
                        icon[i] = (Integer) map.get("icon");
                        name[i] = (String) map.get("name");
                        shared.putValue(map.get("weight") + "", ((com.alibaba.fastjson.JSONObject) jsonArrayTest.get(i)).getString("WEIGHT"));
                        maptemp.put("img", icon[i]);
                        maptemp.put("text", name[i]);
                        dataList.add(maptemp);
                        break;
                    }
                }
            }
        }

        String[] from = {"img", "text"};
        adapter = new SimpleAdapter(Activity_Main.this, dataList, R.layout.gridview_item, from, new int[]{R.id.img, R.id.text});
        gridView.setAdapter(adapter);
        //点击gridview显示，离线时只有巡检和设置可用
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (arg2 >= 0 && arg2 < mActivities.length) {
                    // Class.toString gives "class " plus the full class name, and the text after
                    // the last dot is the simple name. For example "class
                    // com.teltavik.myapplication150011.Activity_GCXJ" yields "Activity_GCXJ", so
                    // only that module and Activity_Setting open.
                    if (mActivities[arg2].toString().substring(mActivities[arg2].toString().lastIndexOf(".") + 1).equals("Activity_GCXJ") || mActivities[arg2].toString().substring(mActivities[arg2].toString().lastIndexOf(".") + 1).equals("Activity_Setting")) {
                        Intent intent = new Intent(Activity_Main.this, mActivities[arg2]);
                        intent.putExtra("lixian", "lixian");
                        startActivity(intent);
                    } else {
                        // Any other module only shows a toast while offline.
                        Toast.makeText(Activity_Main.this, "离线模式下,该模块暂时无法使用。", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }


    /**
     * Polls every message type through the empty type string. Swallowing exceptions matters: one
     * escaping a TimerTask would end the Timer's thread and stop every later poll.
     */
    private void isHavaDDZLORSQGC() {
        try {
            getServerMessage("");
        } catch (Exception ex) {
        }
    }

    /**
     * Creates one Timer and one TimerTask on first use. The schedule call is inside the null-task
     * branch, so later calls (one per online broadcast) add nothing. The first run comes after 5
     * ms, then every 7000 ms on the Timer's own thread, and each run polls only while
     * Util.isWifiConnected returns true.
     */
    private void noticeMessage() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    if (Util.isWifiConnected(Activity_Main.this)) {
                        isHavaDDZLORSQGC();
                    }
                }
            };
            if (timer != null && task != null) {
                // schedule with a period is fixed-delay: each run is timed from when the previous
                // one actually started.
                timer.schedule(task, 5, 7 * 1000);
            }
        }
    }
    /**
     * Stops polling before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops future runs, and nulling both fields lets noticeMessage create a fresh
        // timer and task if it is called again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        // Ends the whole process after the timer has been stopped, but only when the activity is
        // finishing; a rotation or other configuration change recreates it instead.
        if (isFinishing()) System.exit(1);   //退出程序
    }

    /**
     * Called from the Timer thread. It posts the user name, region id and message type to
     * "PushNotificationApi/" with the method QueryData, and the reply is handled on the main
     * thread.
     */
    public void getServerMessage(String Message_Type) {

        // The handler is tied to getMainLooper because the Timer thread has no Looper, so a plain
        // new Handler() there would throw.
        Handler tongzhi = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    // Skips everything while no final module list is stored.
                    if (shared.getValue("FinalModuleApp") != null) {
                        JSONArray SqlresultArrayddzl = new JSONArray(shared.getValue("FinalModuleApp"));
                        JSONObject json = new JSONObject(str);
                        // "[[]]" is a result whose only element is an empty array, meaning no
                        // pending messages.
                        if (!(json.getJSONArray("result").toString()).equals("[[]]")) {
                            // The whole result text is the dedup key: the same pending set
                            // returned every 7 seconds raises notifications only once, until the
                            // text changes or onReceive blanks the key.
                            if (!shared.getValue("tongzhiid").equals(json.getJSONArray("result").toString())) {
                                shared.putValue("tongzhiid", json.getJSONArray("result").toString());

                                // The messages sit in the first element of "result", which must
                                // itself be an array.
                                JSONArray NoticeResult = (JSONArray) json.getJSONArray("result").get(0);


                                // Each message goes through four independent checks. The first
                                // three require both a module ID in the final module text (a plain
                                // substring search) and a keyword in MESSAGE_TYPE, so a type
                                // matching two keywords raises two notifications.
                                for (int j = 0; j < NoticeResult.length(); j++) {
                                    //调度
                                    if (SqlresultArrayddzl.toString().contains("AE3F9EEF-DDZL-485D-9B8B-E278833BCCBE"))
                                        if ((((JSONObject) NoticeResult.get(j)).getString("MESSAGE_TYPE")).contains("调度")) {

                                            // Marks the record as pushed on the server, then shows
                                            // the notification with the next id.
                                            ChangeState(((JSONObject) NoticeResult.get(j)).getString("ID"));
                                            NotificationUtil.showNotification(Activity_Main.this, ((JSONObject) NoticeResult.get(j)).getString("MESSAGE"), ((JSONObject) NoticeResult.get(j)).getString("MESSAGE_TYPE"), notificationId++);

                                        }

                                    //预警
                                    if (SqlresultArrayddzl.toString().contains("C794C1D2-C290-409F-A749-200B3FAEBF5F"))
                                        if ((((JSONObject) NoticeResult.get(j)).getString("MESSAGE_TYPE")).contains("预警")) {

                                            // Same handling for types containing "预警", when the
                                            // module list contains its module ID.
                                            ChangeState(((JSONObject) NoticeResult.get(j)).getString("ID"));
                                            NotificationUtil.showNotification(Activity_Main.this, ((JSONObject) NoticeResult.get(j)).getString("MESSAGE"), ((JSONObject) NoticeResult.get(j)).getString("MESSAGE_TYPE"), notificationId++);

                                        }
                                    //人工上报
                                    if (SqlresultArrayddzl.toString().contains("1F4F2AF5-2EA4-47F1-B6E4-010462318490"))
                                        if ((((JSONObject) NoticeResult.get(j)).getString("MESSAGE_TYPE")).contains("人工")) {

                                            // Same handling for types containing "人工", gated on a
                                            // third module ID.
                                            ChangeState(((JSONObject) NoticeResult.get(j)).getString("ID"));
                                            NotificationUtil.showNotification(Activity_Main.this, ((JSONObject) NoticeResult.get(j)).getString("MESSAGE"), ((JSONObject) NoticeResult.get(j)).getString("MESSAGE_TYPE"), notificationId++);

                                        }

                                    //定时推送
                                    if ((((JSONObject) NoticeResult.get(j)).getString("MESSAGE_TYPE")).contains("定时")) {

                                        // Types containing "定时" are shown whatever modules the
                                        // user has.
                                        ChangeState(((JSONObject) NoticeResult.get(j)).getString("ID"));
                                        NotificationUtil.showNotification(Activity_Main.this, ((JSONObject) NoticeResult.get(j)).getString("MESSAGE"), ((JSONObject) NoticeResult.get(j)).getString("MESSAGE_TYPE"), notificationId++);

                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (Exception p) {
                }

            }
        };
        if (Util.isWifiConnected(Activity_Main.this)) {//为wifi正常状态
            StringBuffer param = new StringBuffer();
            param.append("{" + "\"token\": \"API_TOKEN_PLACEHOLDER\"," + "\"EntityData\": [" + "{" + "\"USER_ID\": \"" + shared.getValue("UserName") + "\"," + "\"REGION_ID\": \"" + shared.getValue("IrrID") + "\"," + "\"MESSAGE_TYPE\": \"" + Message_Type + "\"" + "}]\n" + "}");
            connThread = new ConnectionServiceThread(tongzhi);
            connThread.doStart(shared.getValue("HostIp") + "PushNotificationApi/", "QueryData", param.toString(), Activity_Main.this, false);
        }
    }

    /**
     * Sends an Edit request for table IA_TD_MESSAGE_RECORD, updating the row whose ID equals id
     * (TermsUDC "ID"), to set PUSH_STATE and PUSH_TIME; the reply is only parsed, and any failure
     * is logged or ignored.
     */
    private void ChangeState(String id) {
        Handler change = new Handler() {
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    int resultlength = json.getJSONArray("result").length();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (Exception p) {
                }

            }
        };
        if (Util.isWifiConnected(Activity_Main.this)) {//为wifi正常状态
            // The timestamp uses the device's default time zone, in the form yyyy-MM-dd HH:mm:ss.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String push_time = df.format(new Date());
            StringBuffer param = new StringBuffer();
            // id and push_time are spliced into the body as quoted strings.
            param.append("{" + "\"token\": \"API_TOKEN_PLACEHOLDER\"," + "\"EntityData\": [" + "{" + "\"Table\": \"IA_TD_MESSAGE_RECORD\"," + "\"TermsUDC\": \"ID\"," + "\"Data\": [" + "{" + "\"ID\": \"" + id + "\"," + "\"PUSH_STATE\": \"发送成功\"," + "\"PUSH_TIME\": \"" + push_time + "\"" + "}]\n" + "}]" + "}");
            connThread = new ConnectionServiceThread(change);
            // Sent to the "HostIp" preference plus "PictureApi/", with the method name Edit.
            connThread.doStart(shared.getValue("HostIp") + "PictureApi/", "Edit", param.toString(), Activity_Main.this, false);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0;// 双击BACK弹出退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 2000 ms of the toast moves the task to the background rather
        // than finishing, so onDestroy's exit does not run. Example: toast at t, then a press at
        // t+1500 backgrounds the app, while a press at t+2500 shows the toast again and resets the
        // time.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {

                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                //如果2秒内再此按下返回键，则将程序移到后台
                moveTaskToBack(true);
            }
            // Consuming the event here keeps the default back handling from finishing the
            // activity.
            return true;
        }
        // Keys other than back, and back key-up events, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
