/*
 * Runs the login screen for a server reached through a registration code. The dialog from
 * showDialog sends the code to the cloud hold_LoadInit endpoint and saves the returned server
 * addresses and IrrID. hold_Authority then saves the app's module list as ModuleAuthority. The
 * login button sends the user name and the MD5 digest of the password to HostIp + "LoginApi/".
 * handlerLogin saves the profile and checks the region, then displayModule builds
 * ModuleAuthorityCurrent and getAllKeyWord saves config keys. StartMain then writes token "1" and
 * opens Activity_Main, and all these steps share state only through SharedPreferenceHelper keys
 * and the "token" preferences file.
 */
package com.teltavik.myapplication150011;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teltavik.myapplication150011.holdHelper.ActivityBase;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.Encrypt;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Login extends ActivityBase {
    /**
     * URL the offscreen WebView reached once a page finished loading, after any redirects. It
     * stays null until onPageFinished runs, and requests then fall back to Cloud.
     */
    String CloudIP ;
    /**
     * Base cloud URL, taken from the system property app.cloud.url when it is set and from the
     * default otherwise.
     */
    String Cloud = System.getProperty("app.cloud.url", "http://203.0.113.10:8080/");
    /**
     * Path appended to CloudIP or Cloud, so a registration request goes to base +
     * "HoldMobileApiNew/api/" + "hold_LoadInit?...".
     */
    String CloudAPI = "HoldMobileApiNew/api/";
    private WebSettings mWebSettings;
    /**
     * Never added to the layout; it exists only to follow redirects of Cloud.
     */
    private WebView mWebview;
    private View convertView = null;
    private EditText txtSerIp = null;

    private Button btnLogin;
    private String User;
    private String Password;
    private EditText UserName;
    private EditText Pwd;
    /**
     * Region ID copied from the "IrrID" preference when getAllKeyWord builds its filter.
     */
    String irrid;
    private Button btnSerConfig = null;
    private Button btnConfig;

    private AlertDialog.Builder builder = null;
    /**
     * Registration dialog built by showDialog. It is dismissed only after the cloud returns a
     * usable configuration.
     */
    private AlertDialog dialog = null;

    /**
     * Key-value store for server addresses, the user profile and permissions, read again by later
     * screens.
     */
    private SharedPreferenceHelper shared;
    /**
     * Separate "token" preferences file; the value "1" marks a completed login and makes the next
     * launch skip the form.
     */
    private SharedPreferences sp;
    /**
     * Replaced by each request; only the most recent request thread is still referenced here.
     */
    private ConnectionServiceThread connThread = null;

    /**
     * Assigned at the end of Init. The login click listener reads this field only when clicked, so
     * by then it is set.
     */
    private Handler handlerLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getRealURl runs before Init so that the redirect can resolve while the user fills in the
        // form.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        //协议授权重新定向
        getRealURl();

        Bundle bundle = getIntent().getExtras();
        // A launch with no extras, or with StopTimes set to true, blocks the calling thread for
        // 2000 ms before Init wires up the views.
        if (bundle == null || bundle.getBoolean("StopTimes") == true){
            try {
                Thread.sleep(2000);//线程暂停2秒
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Init();
    }

    private void getRealURl() {
        // Loads Cloud in an offscreen WebView with JavaScript on and keeps the URL of each
        // finished page in CloudIP. When several pages finish in turn, for example through
        // redirects, the last one wins.
        mWebview = new WebView( this);
        mWebSettings = mWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebview.loadUrl(Cloud);
        // Set right after loadUrl in the same call. Page callbacks arrive later on the UI thread,
        // so they still reach this client.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CloudIP = url;
            }
        });
    }

    /**
     * Shows the login form when no token is stored, and otherwise forwards straight to
     * Activity_Main. Either way it then wires the config button and creates handlerLogin.
     */
    protected void Init() {
        //实例化shared
        shared = new SharedPreferenceHelper(this);

        // With no stored HostIp the app is unregistered, so the registration dialog opens at once.
        if (shared.getValue("HostIp") == null) {
            showDialog();
        }

        //实例化token
        sp = getSharedPreferences("token",MODE_PRIVATE);
        // The default "" means a missing token counts as no saved session.
        String token = sp.getString("token","");

        if(token.isEmpty() || token == null || token == "") {
            //实例化用户名跟密码
            User = shared.getValue("UserName");
            Password = shared.getValue("Pwd");

            UserName = (EditText)findViewById(R.id.login_edit_account);
            Pwd =  (EditText)findViewById(R.id.login_edit_pwd);
            UserName.setText(User);
            Pwd.setText(Password);
            btnLogin = (Button) findViewById(R.id.BtnLogin);

            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserName.getText() == null || String.valueOf(UserName.getText()).isEmpty()) {
                        UserName.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Toggles the soft keyboard once focus has moved to the empty field, so
                        // the user can type there.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        Toast.makeText(Activity_Login.this, "用户名不能为空。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else if (Pwd.getText() == null || String.valueOf(Pwd.getText()).isEmpty()) {
                        Pwd.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        Toast.makeText(Activity_Login.this, "密码不能为空。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else {
                        // A login needs a registered host. Without HostIp the dialog reopens and
                        // nothing is sent.
                        if (shared.getValue("HostIp") == null) {
                            showDialog();
                            Toast.makeText(Activity_Login.this, "请输入注册码。", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            User = String.valueOf(UserName.getText());
                            // The server compares T.PASSWORD with the lowercase MD5 digest of the
                            // typed text, never with the text itself.
                            Password = Encrypt.encodeByMD5(String.valueOf(Pwd.getText())).trim().toLowerCase();
                            //用户异步连接方式查询，是否有此用户
                            if (Util.isWifiConnected(Activity_Login.this)) {
                                System.out.println(shared.getValue("HostIp"));
                                // Query on BI_TB_PERSONNEL with two terms: LOGIN_ID equal to the
                                // user name and PASSWORD equal to the digest. JSONObject.quote
                                // escapes the name and adds its surrounding quotes.
                                StringBuffer param = new StringBuffer();
                                param.append("{\"token\": \"YOUR_API_TOKEN\",\"EntityData\": [");
                                param.append("{\"Table\": \"BI_TB_PERSONNEL\",");
                                param.append("\"TermsQ\": [{\"Column\": \"T.LOGIN_ID\",\"Symbol\": \"=\",\"Value\": " + JSONObject.quote(User) + "},");
                                param.append("{\"Column\": \"T.PASSWORD\",\"Symbol\": \"=\",\"Value\": \"" + Password+ "\"}]");
                                param.append("\n}]\n}");
                                connThread = new ConnectionServiceThread(handlerLogin);
                                System.out.println(shared.getValue("HostIp") );
                                // The endpoint is HostIp + "LoginApi/" with the method "Query",
                                // and the reply goes to handlerLogin.
                                connThread.doStart(shared.getValue("HostIp")+"LoginApi/", "Query", param.toString(), Activity_Login.this, true);
                            }

                        }
                    }
                }
            });
        }
        else{
            // A stored token skips the form. Init still goes on to wire the config button and the
            // handler after this.
            Intent intent = new Intent(Activity_Login.this, Activity_Main.class);
            startActivity(intent);
            Activity_Login.this.finish();
        }



        // Lets the user enter a new registration code at any time, which overwrites the saved
        // server keys.
        btnConfig = (Button)findViewById(R.id.btnDnsSetup);
        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        //实例化Handle,需要用这个来处理线程间的通讯
        handlerLogin= new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The request thread puts the reply text in the Bundle under "json". The code
                // takes msg.what == 1 as the thread's success status.
                String str = msg.getData().getString("json");
                JSONObject json;
                try {
                    json = new JSONObject(str);
                    // Success needs what == 1, isSuccess equal to "true" and at least one row.
                    // Only the first row is used as the user.
                    if (msg.what == 1 && "true".equals(String.valueOf(json.getString("isSuccess"))) && json.getJSONArray("result").length()>0) {
                        /*************************登录成功后***************************/
                        //保存用户登录名一些信息
                        shared.putValue("ID", ((JSONObject) json.getJSONArray("result").get(0)).getString("ID"));
                        shared.putValue("NAME", ((JSONObject) json.getJSONArray("result").get(0)).getString("NAME"));
                        shared.putValue("DEPT_NAME", ((JSONObject) json.getJSONArray("result").get(0)).getString("DEPT_NAME"));
                        shared.putValue("DEPT_ID", ((JSONObject) json.getJSONArray("result").get(0)).getString("DEPT_ID"));
                        shared.putValue("LOGIN_ID", ((JSONObject) json.getJSONArray("result").get(0)).getString("LOGIN_ID"));
                        shared.putValue("SELFCODE",((JSONObject) json.getJSONArray("result").get(0)).getString("SELFCODE"));
                        shared.putValue("REGION_ID", ((JSONObject) json.getJSONArray("result").get(0)).getString("REGION_ID"));
                        // Both operands of | are always evaluated, and ROLE_ID is saved whenever
                        // either test holds.
                        if ((((JSONObject) json.getJSONArray("result").get(0)).getString("ROLE_ID") != null | (((JSONObject) json.getJSONArray("result").get(0)).getString("ROLE_ID") != ""))){
                            shared.putValue("ROLE_ID", ((JSONObject) json.getJSONArray("result").get(0)).getString("ROLE_ID"));
                        }

                        //parm Indicates whether you have query operation
                        shared.putValue(UserName.getText()+"query","1");

                        //parm Indicates whether you have add operation
                        shared.putValue(UserName.getText()+"insert","1");
                        //获取注册时保存的区域ID
                        String Irr  =shared.getValue("IrrID");
                        //获取当前登录用户区域ID
                        String Reg  = shared.getValue("REGION_ID");
                        // The login counts only if the user's REGION_ID equals the IrrID saved at
                        // registration. For example, "12" against "12" goes on, while "13" shows
                        // the same toast as a wrong password. A null IrrID makes equals throw,
                        // which the generic catch turns into the unreachable-server toast.
                        if(Irr.equals(Reg)) {
                            //调用查询权限
                            displayModule(User);
                            //获取基础配置数据
                            getAllKeyWord();
                        }else{
                            Toast.makeText(Activity_Login.this, "用户名或密码不正确。", Toast.LENGTH_SHORT).show();
                        }
                    } else{
                        Toast.makeText(Activity_Login.this, "用户名或密码不正确。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    Toast.makeText(Activity_Login.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Fetches the SYS_TS_SYSCONFIG rows for the registered region and copies six known KEY values
     * into preferences.
     */
    private void getAllKeyWord() {
        irrid = shared.getValue("IrrID");

        //实例化Handle,需要用这个来处理线程间的通讯
        Handler getFilepath = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                JSONObject json;
                try {
                    json = new JSONObject(str);
                    if (msg.what == 1 && "true".equals(String.valueOf(json.getString("isSuccess"))) && json.getJSONArray("result").length()>0) {
                        JSONArray resultArray = json.getJSONArray("result");
                        // APP_COPYRIGHT is cleared first, so a region without that key does not
                        // keep an earlier value. The other keys keep their old values when the
                        // reply lacks them.
                        shared.putValue("APP_COPYRIGHT","");
                        // Each row is checked against every known key. If a key appears in several
                        // rows, the last one wins.
                        for (int j = 0; j < resultArray.length(); j++) {
                            if (((JSONObject) json.getJSONArray("result").get(j)).getString("KEY").equals("APP_UPLOAD_PATH")) {
                                shared.putValue("APP_UPLOAD_PATH", ((JSONObject) json.getJSONArray("result").get(j)).getString("VALUE"));
                                shared.putValue("APP_UPLOAD_PATHUpload", ((JSONObject) json.getJSONArray("result").get(j)).getString("VALUE") +"/upload/");
                            }
                            if (((JSONObject) json.getJSONArray("result").get(j)).getString("KEY").equals("RealTimePicURL")) {
                                shared.putValue("RealTimePicURL", ((JSONObject) json.getJSONArray("result").get(j)).getString("VALUE"));
                                shared.putValue("RealTimePicURLUpload", ((JSONObject) json.getJSONArray("result").get(j)).getString("VALUE") + "/upload/");
                            }
                            if (((JSONObject) json.getJSONArray("result").get(j)).getString("KEY").equals("APP_MAP_MENU")) {
                                if(((JSONObject) json.getJSONArray("result").get(j)).getString("VALUE").equals("")){
                                    shared.putValue("APP_MAP_MENU","");
                                }else {
                                    shared.putValue("APP_MAP_MENU", ((JSONObject) json.getJSONArray("result").get(j)).getString("VALUE"));
                                }
                            }
                            if (((JSONObject) json.getJSONArray("result").get(j)).getString("KEY").equals("APP_WATER_SEDIMENT")) {
                                shared.putValue("APP_WATER_SEDIMENT", ((JSONObject) json.getJSONArray("result").get(j)).getString("VALUE"));
                            }
                            if (((JSONObject) json.getJSONArray("result").get(j)).getString("KEY").equals("APP_COPYRIGHT")) {
                                shared.putValue("APP_COPYRIGHT", ((JSONObject) json.getJSONArray("result").get(j)).getString("VALUE"));
                            }
                            if (((JSONObject) json.getJSONArray("result").get(j)).getString("KEY").equals("APP_OFFLINE_MAP_URL")) {
                                shared.putValue("APP_OFFLINE_MAP_URL", ((JSONObject) json.getJSONArray("result").get(j)).getString("VALUE"));
                            }
                        }
                    } else{
                        // A failed reply shows the server's resultMessg. If that key is missing,
                        // the JSONException is only printed.
                        Toast.makeText(Activity_Login.this, String.valueOf(json.getString("resultMessg")), Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    Toast.makeText(Activity_Login.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }

            }
        };
        if (Util.isWifiConnected(Activity_Login.this)) {
            //上传参数设定
            StringBuffer param = new StringBuffer();
            param.append("{\"token\": \"YOUR_API_TOKEN\",\"EntityData\": [");
            param.append("{\"Table\": \"SYS_TS_SYSCONFIG\",");
            // Filters by REGION_ID equal to the IrrID read above, placed between quotes as it
            // stands.
            param.append("\"TermsQ\": [{\"Column\": \"REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + irrid+ "\",}]"); //根据区域ID来获取
            param.append("\n}]\n}");
            //开始连接调用线程
            connThread = new ConnectionServiceThread(getFilepath);
            connThread.doStart(shared.getValue("HostIp")+"LoginApi/", "Query", param.toString(), Activity_Login.this, false);
        }
    }

    /**
     * Requests the SYS_TS_AUTHORITY rows for the user and, when present, the role. It then keeps
     * those entries of the saved ModuleAuthority list whose ModuleID matches a MODULE_ID in the
     * reply.
     */
    private void displayModule(final String User) {
        Handler handlerLogin1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                JSONObject json;
                try {
                    json = new JSONObject(str);
                    if (msg.what == 1 && "true".equals(String.valueOf(json.getString("isSuccess"))) && json.getJSONArray("result").length()>0) {
                        // ModuleAuthority is the module list that hold_Authority saved during
                        // registration.
                        JSONArray SqlresultArray = new JSONArray(shared.getValue("ModuleAuthority"));
                        JSONArray SqlDelresultArray = new JSONArray();
                        String temp = "";
                        // The outer loop walks the local list and so keeps its order. The inner
                        // loop stops at the first matching row, so each module appears at most
                        // once, taking that row's WEIGHT. For example, local [A,B,C] with rows
                        // [C,A] gives [A,C].
                        for (int j = 0; j < SqlresultArray.length(); j++) {
                            JSONArray resultArray = json.getJSONArray("result");
                            for (int i = 0; i < resultArray.length(); i++) {
                                if(((JSONObject) SqlresultArray.get(j)).getString("ModuleID").equals(((JSONObject) json.getJSONArray("result").get(i)).getString("MODULE_ID"))){
                                    // The first match opens the array with "[" and later matches
                                    // are appended. Every entry ends with a comma.
                                    if(temp == "") {
                                        temp = "[{\"ModuleIconTitle\":\"" + ((JSONObject) SqlresultArray.get(j)).getString("ModuleIconTitle") + "\"," +
                                                "\"ModuleIcon\":\"" + ((JSONObject) SqlresultArray.get(j)).getString("ModuleIcon") + "\"," +
                                                "\"ModuleID\":\"" + ((JSONObject) SqlresultArray.get(j)).getString("ModuleID") + "\"," +
                                                "\"ModulePageUrl\":\"" + ((JSONObject) SqlresultArray.get(j)).getString("ModulePageUrl") + "\"," +
                                                "\"ModuleName\":\"" + ((JSONObject) SqlresultArray.get(j)).getString("ModuleName") + "\"," +
                                                "\"WEIGHT\":\"" + ((JSONObject) json.getJSONArray("result").get(i)).getString("WEIGHT") + "\"},";
                                    }else{
                                        temp += "{\"ModuleIconTitle\":\"" + ((JSONObject) SqlresultArray.get(j)).getString("ModuleIconTitle") + "\"," +
                                                "\"ModuleIcon\":\"" + ((JSONObject) SqlresultArray.get(j)).getString("ModuleIcon") + "\"," +
                                                "\"ModuleID\":\"" + ((JSONObject) SqlresultArray.get(j)).getString("ModuleID") + "\"," +
                                                "\"ModulePageUrl\":\"" + ((JSONObject) SqlresultArray.get(j)).getString("ModulePageUrl") + "\"," +
                                                "\"ModuleName\":\"" + ((JSONObject) SqlresultArray.get(j)).getString("ModuleName") + "\"," +
                                                "\"WEIGHT\":\"" + ((JSONObject) json.getJSONArray("result").get(i)).getString("WEIGHT") + "\"},";
                                    }
                                    break;
                                }else{
                                    continue;
                                }
                            }
                        }
                        // Drops the last comma and closes the array, so "[{..},{..}," becomes
                        // "[{..},{..}]". If nothing matched, temp is "" and substring(0,-1)
                        // throws, and the generic catch then shows the unreachable-server toast.
                        temp = temp.substring(0,temp.length()-1);
                        temp +="]";
                        shared.putValue("ModuleAuthorityCurrent", temp);
                        // Reached only after ModuleAuthorityCurrent has been written, so
                        // Activity_Main can read it.
                        StartMain();
                    } else{
                        Toast.makeText(Activity_Login.this, "此用户未分配模块权限。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    Toast.makeText(Activity_Login.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        if (Util.isWifiConnected(Activity_Login.this)) {
            //上传参数设定
            StringBuffer param = new StringBuffer();
            param.append("{\"token\": \"YOUR_API_TOKEN\",\"EntityData\": [");
            param.append("{\"Table\": \"SYS_TS_AUTHORITY\",");
            // Terms are OBJECT_ID equal to the user, then OBJECT_ID with Symbol "OR" and the role
            // ID when one is known, then MODULE_TYPE equal to "app".
            param.append("\"TermsQ\": [{\"Column\": \"T.OBJECT_ID\",\"Symbol\": \"=\",\"Value\": " + JSONObject.quote(User) + ",},");
            // getString turns a JSON null ROLE_ID into the text "null", so that text means the
            // user has no role term.
            if (!shared.getValue("ROLE_ID").equals("null")){
                param.append("{\"Column\": \"T.OBJECT_ID\",\"Symbol\": \"OR\",\"Value\": \"" + shared.getValue("ROLE_ID") + "\"},");
            }
            param.append("{\"Column\": \"T.MODULE_TYPE\",\"Symbol\": \"=\",\"Value\": \"" + "app" + "\"}");
            param.append("]\n}]\n}");
            //开始连接调用线程
            connThread = new ConnectionServiceThread(handlerLogin1);
            connThread.doStart(shared.getValue("HostIp")+"LoginApi/", "Query", param.toString(), Activity_Login.this, false);
        }
    }

    /**
     * Saves the typed name and password for the next prefill. It then needs both per-user flags
     * set to "1" before it writes the token and opens the main screen.
     */
    public void StartMain(){

        //保存用户登录名
        shared.putValue("UserName", String.valueOf(UserName.getText()));
        //保存用户密码
        shared.putValue("Pwd", String.valueOf(Pwd.getText()));
        if(shared.getValue(shared.getValue("UserName")+"query")!= null && shared.getValue(shared.getValue("UserName")+"insert") != null) {

            //判断是否具有增加、查询权限，如果没有是不让进入的

            if(shared.getValue(shared.getValue("UserName")+"query").equals("1") && shared.getValue(shared.getValue("UserName")+"insert").equals("1")) {
                //实例化token（有模块权限、进入主页时才保存）
                SharedPreferences.Editor editor = sp.edit();
                //修改token值为1
                editor.putString("token", "1");
                // commit writes the token synchronously, so it is stored before this activity
                // finishes and the next launch skips the form.
                editor.commit();
                //启动主效连接
                final Intent intent = new Intent(Activity_Login.this, Activity_Main.class);
                // Opens Activity_Main with request code 1 and FLAG_ACTIVITY_CLEAR_TOP, then
                // finishes the login screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent,1);
                Activity_Login.this.finish();
            }else if(shared.getValue(shared.getValue("UserName")+"query").equals("1")){
            }
        }else{
            Toast.makeText(Activity_Login.this, "您没有登录权限。", Toast.LENGTH_SHORT).show();
        }
    }

    //自定义dialog加载页
    public void showDialog() {

        // Inflates activity_dns_edit and fills it with the current HostIp. On first use that may
        // be null and leave the field empty.
        convertView = LayoutInflater.from(this).inflate(R.layout.activity_dns_edit, null);

        txtSerIp = (EditText)convertView.findViewById(R.id.txtSerIp);
        btnSerConfig = (Button)convertView.findViewById(R.id.btnSerConfig);

        txtSerIp.setText(shared.getValue("HostIp"));

        // Not cancelable, so it stays open until a successful registration reply dismisses it.
        dialog = new AlertDialog.Builder(Activity_Login.this).setCancelable(false).create();

        // Window attributes and content are set after show(), and the inflated layout replaces the
        // builder's default content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置dialog的宽度
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // The width is 60% of the screen, so a 1080 px wide screen gives 648 px, cast down to int.
        lp.width = (int) (d.widthPixels * 0.6); // 宽度设置为屏幕的0.6
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        //把自定义的xml文件设置为Content
        window.setContentView(convertView);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside this AlertDialog bring up the
        // soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        //btnSerConfig获取用户填写的信息
        btnSerConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String serIp = txtSerIp.getText().toString();

                // Only an exactly empty code is rejected, because surrounding spaces are not
                // trimmed.
                if(serIp.equals("")) {
                    Toast.makeText(Activity_Login.this, "请输入注册码。", Toast.LENGTH_LONG).show();
                }else{
                    Handler loadConfig = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            String str = msg.getData().getString("json");
                            JSONObject json;
                            try {
                                json = new JSONObject(str);
                                // result[0] is itself an array, and its first object carries the
                                // server configuration used below.
                                if (msg.what == 1 && "true".equals(String.valueOf(json.get("isSuccess"))) && json.getJSONArray("result").length()>0) {
                                    if(!((JSONObject) ((JSONArray)json.getJSONArray("result").get(0)).get(0)).getString("BaseAPIName").trim().isEmpty()){
                                        //主服务器地址
                                        shared.putValue("HostIp", "http://" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("ServerIP") + ":" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("TomcatPort") + "/" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("BaseAPIName"));
                                        shared.putValue("IpBaseAPIName", "http://" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("ServerIP") + ":" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("TomcatPort") + "/" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("BaseAPIName"));
                                        shared.putValue("Ip", ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("ServerIP") + ":" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("TomcatPort") + "/" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("BaseAPIName").substring(0,((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("BaseAPIName").indexOf("/")) + "/");
                                    }

                                    // Builds HostSthIp, IpCustemAPIName and IpCustem from
                                    // CustemAPIName in the same way, including the same need for a
                                    // "/" in the name.
                                    if(!((JSONObject) ((JSONArray)json.getJSONArray("result").get(0)).get(0)).getString("CustemAPIName").trim().isEmpty()){
                                        //接口服务地址
                                        shared.putValue("HostSthIp", "http://" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("ServerIP") + ":" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("TomcatPort") + "/" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("CustemAPIName"));
                                        shared.putValue("IpCustemAPIName", "http://" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("ServerIP") + ":" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("TomcatPort") + "/" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("CustemAPIName"));
                                        shared.putValue("IpCustem", ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("ServerIP") + ":" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("TomcatPort") + "/" + ((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("CustemAPIName").substring(0,((JSONObject) ((JSONArray) json.getJSONArray("result").get(0)).get(0)).getString("CustemAPIName").indexOf("/")) + "/");
                                    }
                                    //服务器地址
                                    shared.putValue("ServerIP", ((JSONObject)((JSONArray)json.getJSONArray("result").get(0)).get(0)).getString("ServerIP"));
                                    //web服务器端口
                                    shared.putValue("HostPort", ((JSONObject)((JSONArray)json.getJSONArray("result").get(0)).get(0)).getString("TomcatPort"));
                                    //socket 预警服务器端口
                                    shared.putValue("SocketPort", ((JSONObject)((JSONArray)json.getJSONArray("result").get(0)).get(0)).getString("DangerPort"));

                                    shared.putValue("IrrName", ((JSONObject)((JSONArray)json.getJSONArray("result").get(0)).get(0)).getString("IrrName"));
                                    shared.putValue("IrrID", ((JSONObject)((JSONArray)json.getJSONArray("result").get(0)).get(0)).getString("IrrID"));
                                    shared.putValue("NowVersion", ((JSONObject)((JSONArray)json.getJSONArray("result").get(0)).get(0)).getString("NowVersion"));
                                    shared.putValue("BaseAPIName", ((JSONObject)((JSONArray)json.getJSONArray("result").get(0)).get(0)).getString("BaseAPIName"));
                                    shared.putValue("CustemAPIName", ((JSONObject)((JSONArray)json.getJSONArray("result").get(0)).get(0)).getString("CustemAPIName"));
                                    // Keeps the registration code itself as "sn".
                                    shared.putValue("sn", serIp);

                                    // The module-list request starts before the dialog closes. Its
                                    // reply arrives later and does not change whether the dialog
                                    // closes.
                                    hold_Authority(serIp);

                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(Activity_Login.this, "注册码不正确。", Toast.LENGTH_LONG).show();
                                }
                            }catch (JSONException e) {

                                e.printStackTrace();
                            }catch (Exception e){
                                Toast.makeText(Activity_Login.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };

                    if (Util.isWifiConnected(Activity_Login.this)) {
                        //上传参数设定
                        StringBuffer params = new StringBuffer();
                        params.append("\"AppSn\": \"" + serIp + "\"");
                        params.append("\"system\": \"android\"");
                        //开始连接调用线程
                        connThread = new ConnectionServiceThread(loadConfig);
                        // Uses the redirected CloudIP once a page has finished loading, and Cloud
                        // otherwise. The code and "android" also go in the query string of the
                        // method.
                        connThread.doStart((CloudIP == null ? Cloud : CloudIP)+CloudAPI, "hold_LoadInit?AppSn="+serIp+"&system="+"android", params.toString(), Activity_Login.this,true);
                    } else {
                        Toast.makeText(Activity_Login.this, "无网络连接,请连接后注册。", Toast.LENGTH_LONG).show();
                    }
                }
            }
            // Asks the cloud hold_UserAuthority endpoint for the registration code's module list.
            // The nested array in result[0] is saved as ModuleAuthority for displayModule.
            private void hold_Authority(String serIp) {
                Handler loadConfig2 = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        String str = msg.getData().getString("json");
                        JSONObject json;
                        try {
                            json = new JSONObject(str);
                            // Unlike the other handlers, this one does not check isSuccess. A
                            // reply counts when what == 1 and the nested array has entries.
                            if (msg.what == 1 && ((JSONArray) json.getJSONArray("result").get(0)).length()>0) {
                                shared.putValue("onlyOne","0");
                                shared.putValue("ModuleAuthority", String.valueOf((JSONArray) json.getJSONArray("result").get(0)));
                            } else {
                                Toast.makeText(Activity_Login.this, "您没有权限登录。", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (Exception e){
                            //其他异常不提示
                        }
                    }
                };

                if (Util.isWifiConnected(Activity_Login.this)) {
                    //上传参数设定
                    StringBuffer params = new StringBuffer();
                    params.append("\"AppSn\": \"" + serIp + "\"");
                    params.append("\"system\": \"android\"");
                    //开始连接调用线程
                    connThread = new ConnectionServiceThread(loadConfig2);
                    connThread.doStart((CloudIP == null ? Cloud : CloudIP)+CloudAPI, "hold_UserAuthority?AppSn="+serIp+"&system="+"android", params.toString(), Activity_Login.this,false);
                } else {
                    Toast.makeText(Activity_Login.this, "无网络连接,请连接后注册。", Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(resultCode){
            case 1:
                //返回登录界面清除密码
                Pwd.setText("");
                break;
        }

    }

    /**
     * Asks before quitting. Confirming calls System.exit(0), which ends the whole process, not
     * just this screen.
     */
    protected void dialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要退出吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which){
                dialog.dismiss();
                System.exit(0);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit = false;
        if (keyCode == event.KEYCODE_BACK){
            dialog();
        }
        else if (keyCode == event.KEYCODE_MENU){
            Toast.makeText(this, "Menu", Toast.LENGTH_SHORT).show();
        }
        else if (keyCode == event.KEYCODE_HOME){
            Toast.makeText(this, "Home", Toast.LENGTH_SHORT).show();
        }
        else {
            isExit = super.onKeyDown(keyCode, event);
        }
        return isExit;
    }

}
