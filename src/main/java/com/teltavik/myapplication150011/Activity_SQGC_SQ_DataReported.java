/*
 * Collects soil temperature and humidity readings for up to six burial depths of one monitor,
 * which arrives as the "monitor" intent extra, and posts them to a server. onCreate reads the
 * user, region and opening time from shared preferences and the clock, labels and reveals the rows
 * for each non-empty depth, and wires the buttons. The user can type the values or dictate them
 * through an iFlytek RecognizerDialog. Dictated text is turned into digits, split on full-width
 * commas, and each piece is matched against the depth labels to fill one input. Confirming builds
 * a nested JSON body and sends it to AddDataSQ. Only a reply whose isSuccess is "true" triggers
 * four follow-up posts and closes the screen, and every request reuses monitor_d, REGION_ID,
 * UserId and time.
 */
package com.teltavik.myapplication150011;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltavik.myapplication150011.holdDTO.SQ_Data;
import com.teltavik.myapplication150011.holdDTO.Water_Data;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.utils.Utils;
import com.teltavik.myapplication150011.widget.CustomDatePicker;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报
 */
public class Activity_SQGC_SQ_DataReported extends AppCompatActivity {
    /**
     * Built in initDatePicker. The selectTime listener dereferences it, which works because a
     * click can only arrive after onCreate has called initDatePicker.
     */
    private CustomDatePicker customDatePicker2;
    private SharedPreferenceHelper shared;
    /**
     * Holds the value stored under the "UserName" preference. It is read once in onCreate and
     * copied into every request body as USER_ID or user_id.
     */
    String UserId;
    /**
     * Holds the value stored under the "IrrID" preference. It is read once in onCreate and sent as
     * REGION_ID or region_id in every request.
     */
    String REGION_ID;
    /**
     * Formatted once in onCreate, so OPERATE_TIME in addData and dingShiTuiSong is the moment the
     * screen opened, not the moment the user submits.
     */
    String time;
    private Water_Data water_data;
    /**
     * The label, row and input fields come in six numbered slots. The unsuffixed name is slot 1
     * and maps to BURIAL_DEPTH_ONE, suffix 2 maps to BURIAL_DEPTH_TWO, and so on up to suffix 6
     * and BURIAL_DEPTH_SIX.
     */
    private TextView tv_TEMPERATURE;
    private TextView tv_HUMIDITY;
    private TextView tv_TEMPERATURE2;
    private TextView tv_HUMIDITY2;
    private TextView tv_TEMPERATURE4;
    private TextView tv_HUMIDITY4;
    private TextView tv_TEMPERATURE5;
    private TextView tv_HUMIDITY5;
    private TextView tv_TEMPERATURE6;
    private TextView tv_HUMIDITY6;
    private TextView tv_TEMPERATURE3;
    private TextView tv_HUMIDITY3;
    private TableRow rl_wd;
    private TableRow rl_sd;
    private TableRow rl_sd2;
    private TableRow rl_wd2;
    private TableRow rl_sd3;
    private TableRow rl_wd3;
    private TableRow rl_sd4;
    private TableRow rl_wd4;
    private TableRow rl_sd5;
    private TableRow rl_wd5;
    private TableRow rl_sd6;
    private TableRow rl_wd6;
    private EditText et_TEMPERATURE;
    private EditText et_HUMIDITY;
    private EditText et_TEMPERATURE2;
    private EditText et_HUMIDITY2;
    private EditText et_TEMPERATURE3;
    private EditText et_HUMIDITY3;
    private EditText et_TEMPERATURE4;
    private EditText et_HUMIDITY4;
    private EditText et_TEMPERATURE5;
    private EditText et_HUMIDITY5;
    private EditText et_TEMPERATURE6;
    private EditText et_HUMIDITY6;
    private TableRow selectTime;
    private TextView currentTime;
    private EditText et_bz;
    private Button btn_yysr;
    /**
     * Must arrive as the "monitor" serializable extra. onCreate and every request dereference it
     * without a null check, and each of its six BURIAL_DEPTH getters must return non-null for the
     * equals("") tests below.
     */
    private SQ_Data monitor_d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除系统自带的title
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sqgc_sq_data_reported);
        // Initializes the speech SDK with the app id. This runs before any RecognizerDialog is
        // created in initSpeech.
        SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APPID");
        TextView title_sb = (TextView) findViewById(R.id.title_sssj);
        title_sb.setText("数据上报");

        shared = new SharedPreferenceHelper(this);
        UserId = shared.getValue("UserName");
        REGION_ID = shared.getValue("IrrID");
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The cast assumes the extra is an SQ_Data. If the extra is absent this yields null, and
        // the first later use of monitor_d throws.
        monitor_d= (SQ_Data) getIntent().getSerializableExtra("monitor");

        et_bz = (EditText) findViewById(R.id.et_bz);
//--------------------------视图部分
        rl_wd = (TableRow) findViewById(R.id.rl_wd);
        rl_sd = (TableRow) findViewById(R.id.rl_sd);

        rl_wd2 = (TableRow) findViewById(R.id.rl_wd2);
        rl_sd2 = (TableRow) findViewById(R.id.rl_sd2);

        rl_wd3 = (TableRow) findViewById(R.id.rl_wd3);
        rl_sd3 = (TableRow) findViewById(R.id.rl_sd3);

        rl_wd4 = (TableRow) findViewById(R.id.rl_wd4);
        rl_sd4 = (TableRow) findViewById(R.id.rl_sd4);

        rl_wd5 = (TableRow) findViewById(R.id.rl_wd5);
        rl_sd5 = (TableRow) findViewById(R.id.rl_sd5);

        rl_wd6 = (TableRow) findViewById(R.id.rl_wd6);
        rl_sd6 = (TableRow) findViewById(R.id.rl_sd6);

        tv_TEMPERATURE = (TextView) findViewById(R.id.tv_TEMPERATURE);
        tv_TEMPERATURE2 = (TextView) findViewById(R.id.tv_TEMPERATURE2);
        tv_TEMPERATURE3 = (TextView) findViewById(R.id.tv_TEMPERATURE3);
        tv_TEMPERATURE4 = (TextView) findViewById(R.id.tv_TEMPERATURE4);
        tv_TEMPERATURE5 = (TextView) findViewById(R.id.tv_TEMPERATURE5);
        tv_TEMPERATURE6 = (TextView) findViewById(R.id.tv_TEMPERATURE6);

        tv_HUMIDITY = (TextView) findViewById(R.id.tv_HUMIDITY);
        tv_HUMIDITY2 = (TextView) findViewById(R.id.tv_HUMIDITY2);
        tv_HUMIDITY3 = (TextView) findViewById(R.id.tv_HUMIDITY3);
        tv_HUMIDITY4 = (TextView) findViewById(R.id.tv_HUMIDITY4);
        tv_HUMIDITY5 = (TextView) findViewById(R.id.tv_HUMIDITY5);
        tv_HUMIDITY6 = (TextView) findViewById(R.id.tv_HUMIDITY6);

        et_TEMPERATURE = (EditText) findViewById(R.id.et_TEMPERATURE);
        et_TEMPERATURE2 = (EditText) findViewById(R.id.et_TEMPERATURE2);
        et_TEMPERATURE3 = (EditText) findViewById(R.id.et_TEMPERATURE3);
        et_TEMPERATURE4 = (EditText) findViewById(R.id.et_TEMPERATURE4);
        et_TEMPERATURE5 = (EditText) findViewById(R.id.et_TEMPERATURE5);
        et_TEMPERATURE6 = (EditText) findViewById(R.id.et_TEMPERATURE6);

        et_HUMIDITY = (EditText) findViewById(R.id.et_HUMIDITY);
        et_HUMIDITY2 = (EditText) findViewById(R.id.et_HUMIDITY2);
        et_HUMIDITY3 =(EditText) findViewById(R.id.et_HUMIDITY3);
        et_HUMIDITY4 =(EditText) findViewById(R.id.et_HUMIDITY4);
        et_HUMIDITY5 =(EditText) findViewById(R.id.et_HUMIDITY5);
        et_HUMIDITY6 =(EditText) findViewById(R.id.et_HUMIDITY6);
        et_TEMPERATURE.requestFocus();
        btn_yysr= (Button) findViewById(R.id.btn_yysr);
        // Each non-empty depth names its pair of labels: depth "20" gives "20(cm)温度(℃)" and
        // "20(cm)湿度(%)", and both rows become visible. An empty depth leaves its rows as the
        // layout defines them. equalsString later reads the label text before the first '(', so
        // this format has to be kept.
        if (!monitor_d.getBURIAL_DEPTH_ONE().equals("")) {
            tv_TEMPERATURE.setText(monitor_d.getBURIAL_DEPTH_ONE() + "(cm)温度(℃)");
            tv_HUMIDITY.setText(monitor_d.getBURIAL_DEPTH_ONE() + "(cm)湿度(%)");
            rl_wd.setVisibility(View.VISIBLE);
            rl_sd.setVisibility(View.VISIBLE);
        }
        if (!monitor_d.getBURIAL_DEPTH_TWO().equals("")) {
            tv_TEMPERATURE2.setText(monitor_d.getBURIAL_DEPTH_TWO() + "(cm)温度(℃)");
            tv_HUMIDITY2.setText(monitor_d.getBURIAL_DEPTH_TWO() + "(cm)湿度(%)");
            rl_wd2.setVisibility(View.VISIBLE);
            rl_sd2.setVisibility(View.VISIBLE);
        }
        if (!monitor_d.getBURIAL_DEPTH_THREE().equals("")) {
            tv_TEMPERATURE3.setText(monitor_d.getBURIAL_DEPTH_THREE() + "(cm)温度(℃)");
            tv_HUMIDITY3.setText(monitor_d.getBURIAL_DEPTH_THREE() + "(cm)湿度(%)");
            rl_wd3.setVisibility(View.VISIBLE);
            rl_sd3.setVisibility(View.VISIBLE);
        }
        if (!monitor_d.getBURIAL_DEPTH_FOUR().equals("")) {
            tv_TEMPERATURE4.setText(monitor_d.getBURIAL_DEPTH_FOUR() + "(cm)温度(℃)");
            tv_HUMIDITY4.setText(monitor_d.getBURIAL_DEPTH_FOUR() + "(cm)湿度(%)");
            rl_wd4.setVisibility(View.VISIBLE);
            rl_sd4.setVisibility(View.VISIBLE);
        }
        if (!monitor_d.getBURIAL_DEPTH_FIVE().equals("")) {
            tv_TEMPERATURE5.setText(monitor_d.getBURIAL_DEPTH_FIVE() + "(cm)温度(℃)");
            tv_HUMIDITY5.setText(monitor_d.getBURIAL_DEPTH_FIVE() + "(cm)湿度(%)");
            rl_wd5.setVisibility(View.VISIBLE);
            rl_sd5.setVisibility(View.VISIBLE);
        }
        if (!monitor_d.getBURIAL_DEPTH_SIX().equals("")) {
            tv_TEMPERATURE6.setText(monitor_d.getBURIAL_DEPTH_SIX() + "(cm)温度(℃)");
            tv_HUMIDITY6.setText(monitor_d.getBURIAL_DEPTH_SIX() + "(cm)湿度(%)");
            rl_wd6.setVisibility(View.VISIBLE);
            rl_sd6.setVisibility(View.VISIBLE);
        }

        TextView tv_cdname = (TextView) findViewById(R.id.tv_cdname);
        tv_cdname.setText(monitor_d.getMonitor_name());
        selectTime = (TableRow) findViewById(R.id.selectTime);
        currentTime = (TextView) this.findViewById(R.id.currentTime);
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the time currently displayed, so a previous pick becomes the
                // starting point.
                customDatePicker2.show(currentTime.getText().toString());
            }
        });
        initDatePicker();
//        -------------------------底部返回和确认按钮
        Button btn_qx = (Button) findViewById(R.id.btn_qx);
        Button btn_qr = (Button) findViewById(R.id.btn_qr);
        ImageButton btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen stays open after this call unless the server later answers with
                // isSuccess "true".
                addData();

            }
        });
        btn_yysr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recognizer dialog opens only if both permissions are already granted.
                autoObtainAudioPermission();
            }
        });
    }

    private void initDatePicker() {
        // Minute precision matters: addData appends ":00" to the displayed text to build
        // MONITOR_TIME, so the text must keep the yyyy-MM-dd HH:mm shape.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        currentTime.setText(now);

        // The end argument is the current minute, formatted above and captured once when the
        // picker is built. It is the same string that is first shown in currentTime.
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The view is the only store of the chosen time. addData and dingShiTuiSong read
                // it back from currentTime.
                currentTime.setText(time);
            }
        }, "2010-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker2.showSpecificTime(true); // 显示时和分
        customDatePicker2.setIsLoop(true); // 允许循环滚动
    }

    /**
     * One DATA_ID serves as the parent record's ID and as every row's DATA_ID, which links the
     * rows to their record. Row objects are built for all six slots, but a slot is only added when
     * one of its inputs has text. Example: slot 2 with humidity "35" and a blank temperature is
     * sent with an empty TEMPERATURE.
     */
    public void addData(){
        String param_ = new String();
        String DATA_ID=UUID.randomUUID().toString();
        //            xQData存放 往xx表中添加的数据
        JSONObject xQData = new JSONObject();
        try{
            JSONArray ja = new JSONArray();
//        将时间数据放入一条数据
            JSONObject jb = new JSONObject();
            // Each row gets its own random ID. BURIAL_DEPTH is the monitor's depth for that slot.
            jb.put("ID", UUID.randomUUID().toString());
            jb.put("DATA_ID",DATA_ID);
            jb.put("HUMIDITY", et_HUMIDITY.getText());
            jb.put("BURIAL_DEPTH", monitor_d.getBURIAL_DEPTH_ONE());
            jb.put("TEMPERATURE", et_TEMPERATURE.getText());
            JSONObject jb1 = new JSONObject();
            jb1.put("ID", UUID.randomUUID().toString());
            jb1.put("DATA_ID",DATA_ID);
            jb1.put("HUMIDITY", et_HUMIDITY2.getText());
            jb1.put("BURIAL_DEPTH", monitor_d.getBURIAL_DEPTH_TWO());
            jb1.put("TEMPERATURE", et_TEMPERATURE2.getText());
            JSONObject jb2 = new JSONObject();
            jb2.put("ID", UUID.randomUUID().toString());
            jb2.put("DATA_ID",DATA_ID);
            jb2.put("HUMIDITY", et_HUMIDITY3.getText());
            jb2.put("BURIAL_DEPTH", monitor_d.getBURIAL_DEPTH_THREE());
            jb2.put("TEMPERATURE", et_TEMPERATURE3.getText());
            JSONObject jb3 = new JSONObject();
            jb3.put("ID", UUID.randomUUID().toString());
            jb3.put("DATA_ID",DATA_ID);
            jb3.put("HUMIDITY", et_HUMIDITY4.getText());
            jb3.put("BURIAL_DEPTH", monitor_d.getBURIAL_DEPTH_FOUR());
            jb3.put("TEMPERATURE", et_TEMPERATURE4.getText());
            JSONObject jb4 = new JSONObject();
            jb4.put("ID", UUID.randomUUID().toString());
            jb4.put("DATA_ID",DATA_ID);
            jb4.put("HUMIDITY", et_HUMIDITY5.getText());
            jb4.put("BURIAL_DEPTH", monitor_d.getBURIAL_DEPTH_FIVE());
            jb4.put("TEMPERATURE", et_TEMPERATURE5.getText());
            JSONObject jb5 = new JSONObject();
            jb5.put("ID", UUID.randomUUID().toString());
            jb5.put("DATA_ID",DATA_ID);
            jb5.put("HUMIDITY", et_HUMIDITY6.getText());
            jb5.put("BURIAL_DEPTH", monitor_d.getBURIAL_DEPTH_SIX());
            jb5.put("TEMPERATURE", et_TEMPERATURE6.getText());
            // A row is added when either of its inputs is non-empty. With every input blank, DATA
            // is an empty array and the request is still sent.
            if(!et_HUMIDITY.getText().toString().equals("") || !et_TEMPERATURE.getText().toString().equals("")){
                Log.i("eee","==1");
                ja. put(jb);
            }
            if(!et_HUMIDITY2.getText().toString().equals("") || !et_TEMPERATURE2.getText().toString().equals("")){
                Log.i("eee","==2");
                ja. put(jb1);
            }
            if(!et_HUMIDITY3.getText().toString().equals("") || !et_TEMPERATURE3.getText().toString().equals("")){
                Log.i("eee","==3");
                ja. put(jb2);
            }
            if(!et_HUMIDITY4.getText().toString().equals("") || !et_TEMPERATURE4.getText().toString().equals("")){
                Log.i("eee","==4");
                ja. put(jb3);
            }
            if(!et_HUMIDITY5.getText().toString().equals("") || !et_TEMPERATURE5.getText().toString().equals("")){
                Log.i("eee","==5");
                ja. put(jb4);
            }
            if(!et_HUMIDITY6.getText().toString().equals("") || !et_TEMPERATURE6.getText().toString().equals("")){
                Log.i("eee","==6");
                ja. put(jb5);
            }

            JSONObject jbData = new JSONObject();
            jbData.put("ID",DATA_ID );
            jbData.put("REGION_ID", REGION_ID);
            jbData.put("MONITOR_ID", monitor_d.getId());
            jbData.put("USER_ID", UserId);
            jbData.put("OPERATE_TIME", time);
            jbData.put("VOLTAGE", "");
            jbData.put("REMARK", et_bz.getText());
            // currentTime holds minutes only, so seconds are appended: "08:30" becomes "08:30:00".
            jbData.put("MONITOR_TIME", currentTime.getText() + ":00");
            jbData.put("DATA", ja);

            // The final body has the shape {"token":…, "EntityData":[{"DATA":[record]}]}, where
            // record.DATA holds the row array ja.
            JSONArray jadata = new JSONArray();
            jadata.put(jbData);
            JSONObject jObject = new JSONObject();
            jObject.put("DATA", jadata);
            JSONArray jadata3 = new JSONArray();
            jadata3.put(jObject);
            JSONObject jObject1 = new JSONObject();
            jObject1.put("token", "YOUR_API_TOKEN");
            jObject1.put("EntityData", jadata3);
            param_ = jObject1.toString();

            // xQData keeps only the rows under "DATA". AddDataSQXX sends it, and only after the
            // first post succeeds.
            xQData.put("DATA", ja);
            Log.i("ceshi","xQData:"+xQData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This final copy lets the anonymous Handler below capture the row data.
        final JSONObject xQData1=xQData;
        Log.i("ceshi","param:"+param_.toString());
        // The Handler is created on the UI thread during the click, so handleMessage runs there
        // and can show toasts. The server reply is read from the "json" key of the message bundle.
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    // Only the exact string "true" counts as success. A reply without isSuccess
                    // throws JSONException and shows the server toast.
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        Toast.makeText(Activity_SQGC_SQ_DataReported.this, "上报成功。", Toast.LENGTH_SHORT).show();
                        // The four follow-up posts are started one after another without waiting
                        // for each other's replies, and each has its own handler. finish() runs
                        // right after they are started.
                        AddDataSQXX(xQData1);
                        yuJing();
                        dingShiTuiSong();
                        finalAddData("05");
                        finish();
                    } else {
                        Toast.makeText(Activity_SQGC_SQ_DataReported.this, "无法访问服务器1。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_SQGC_SQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    Toast.makeText(Activity_SQGC_SQ_DataReported.this, "录入字符过长，请重新录入数据。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        // The URL is the "HostIp" preference followed by the API path. The method name and the
        // body string are passed to doStart separately.
        connThread.doStart(shared.getValue("HostIp") + "MonitorDataSQApi/", "AddDataSQ", param_.toString(), this, true);
    }
    /**
     * Wraps the saved rows in the token/EntityData envelope by string concatenation, so the rows
     * are embedded as JSONObject.toString produced them. A reply other than "true" shows a toast,
     * while a JSONException is only printed.
     */
    public void AddDataSQXX(JSONObject xQData) {
        StringBuffer param = new StringBuffer();
        param.append("{\"token\":\"YOUR_API_TOKEN\",\"EntityData\": [" + xQData.toString() + "]}");
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    if (!"true".equals(String.valueOf(json.getString("isSuccess")))) {
                        Toast.makeText(Activity_SQGC_SQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    Toast.makeText(Activity_SQGC_SQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "MonitorDataSQApi/", "AddDataSQXX", param.toString(), this, true);
    }
    /**
     * Sends the monitor id, monitor type, region and user to the warning endpoint
     * MonitorDataWarningDeal. The values are placed between literal quotes in a hand-built body.
     * The handler logs the whole reply and its resultMessage before checking isSuccess. If
     * resultMessage is missing, getString throws JSONException, which is only printed, so no toast
     * appears.
     */
    public void yuJing() {
        StringBuffer param = new StringBuffer();
        param.append("{\"token\":\"YOUR_API_TOKEN\",\"EntityData\": [{\"data\": [{\"MONITOR_ID\": \""
                + monitor_d.getId()+ "\"}],\"type\": \""
                + monitor_d.getMonitor_type()+"\",\"region_id\": \""
                + REGION_ID+"\",\"user_id\": \""
                + UserId+ "\"}]}");

        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    Log.i("info",json.toString()+":=====预警处理");
                    Log.i("info",json.getString("resultMessage")+":=====预警处理");
                    if (!"true".equals(String.valueOf(json.getString("isSuccess")))) {
                        Toast.makeText(Activity_SQGC_SQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    Toast.makeText(Activity_SQGC_SQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "MonitorDataWarningApi/", "MonitorDataWarningDeal", param.toString(), this, true);
    }
    /**
     * Posts a summary of the same submission to TimePushInfoAdd. Its ID is a fresh UUID, unrelated
     * to the DATA_ID from addData. The remark and time are read from the views again at the moment
     * this runs.
     */
    public void dingShiTuiSong() {
        StringBuffer param = new StringBuffer();
        param.append("{\"token\":\"YOUR_API_TOKEN\",\"EntityData\": [{\"data\": [{" +
                "\"VOLTAGE\": \"\"," +
                "\"REGION_ID\": \""+REGION_ID+"\"," +
                "\"USER_ID\": \""+UserId+"\"," +
                "\"MONITOR_ID\": \""+monitor_d.getId()+"\"," +
                "\"OPERATE_TIME\": \""+time+"\"," +
                "\"REMARK\": "+JSONObject.quote(et_bz.getText().toString())+"," +
                "\"ID\": \""+UUID.randomUUID().toString()+"\"," +
                "\"MONITOR_TIME\": \""+currentTime.getText()+":00\"" +
                "}],\"type\": \""+monitor_d.getMonitor_type()
                +"\",\"region_id\": \""+REGION_ID+"\",\"user_id\": \""+UserId+"\"}]}");

        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    Log.i("info",json.toString()+":=======定时推送信息管理"+monitor_d.getMonitor_type());
                    Log.i("info",json.getString("resultMessage")+":=====定时推送信息管理");
                    // The isSuccess value is discarded. A failure reply therefore passes silently,
                    // and only a missing key (printed) or another exception (toast) has any
                    // effect.
                    String.valueOf(json.getString("isSuccess"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    Toast.makeText(Activity_SQGC_SQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "TimePushInfoApi/", "TimePushInfoAdd", param.toString(), this, true);
    }



    //---------------------------------------------语音输入部分---------------------------
    private void autoObtainAudioPermission() {//自动获取录音权限
        // Both permissions must be granted for the dialog to open. Otherwise both are requested
        // with request code 3 and this method returns without opening it; a later tap, once both
        // are granted, opens the dialog.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            initSpeech(this);
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        }
    }
    /**
     * 初始化语音听写对象
     * 直接调用Dialog
     */
    public void initSpeech(Context context) {
        //1、创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(context, null);
        //2、设置accent、language等参数
        mDialog.setParameter("language", "zh_cn");
        mDialog.setParameter("accent", "mandarin");
        mDialog.setParameter("vad_eos", "2000"); //设置听写结束的时间间隔
//3.设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {

                // Only callbacks with isLast false are parsed. Text carried by the callback
                // flagged isLast never reaches the inputs.
                if (!isLast) {
                    String result = parseVoice(recognizerResult.getResultString());
                    // The order of replacements matters. 米 becomes "." first, so "一米五" ends as
                    // "1.5". The 十 rules need the neighbouring digits already converted: "三十五"
                    // becomes "3十5" and then "35". A bare "十" becomes "10", so "十度" becomes "10度",
                    // which the last rule turns into "湿度". The "\\.，" rule drops a full-width
                    // comma right after a converted 米: "一米，五" becomes "1.，5" and then "1.5".
                    result = result.replaceAll("米",".")
                            .replaceAll("一","1")
                            .replaceAll("二","2")
                            .replaceAll("三","3")
                            .replaceAll("四","4")
                            .replaceAll("五","5")
                            .replaceAll("六","6")
                            .replaceAll("七","7")
                            .replaceAll("八","8")
                            .replaceAll("九","9")
                            .replaceAll("(?<=\\d)十(?=\\d)","").replaceAll("(?<=\\d)十","0") // 三十五→35，二十→20
                            .replaceAll("十(?=\\d)","1") // 十五→15
                            .replaceAll("十","10")
                            .replaceAll("\\.，",".")
                            .replaceAll("10度","湿度")
                    ;
                    Log.i("infoo",result);
                    // Pieces are separated by the full-width comma "，", and each piece is matched
                    // on its own, so one utterance can fill several inputs. A result "A，B" calls
                    // equalsString("A") and then equalsString("B").
                    if (result.contains("，")) {
                        //如果语音识别的结果包含 "，" 开头
                        if (!result.startsWith("，")) {
                            String[] resultArrays = result.split("，");
                            for (int i = 0; i < resultArrays.length; i++) {
                                equalsString(resultArrays[i]);
                            }
                        } else {
                            // Text with a leading comma loses its first character and is then
                            // split the same way.
                            result = result.substring(1, result.length());
                            for (String res : result.split("，")) equalsString(res);
                        }
                    } else {
                        equalsString(result);
                    }
                }
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });
//4.显示dialog，接收语音输入
        mDialog.show();
    }

    //解析语音json
    public String parseVoice(String resultString) {
        // Gson maps the recognizer JSON onto the Voice classes. The first candidate word
        // (cw.get(0).w) of each ws segment is appended in order. An empty ws list returns "", and
        // a segment with an empty cw list makes get(0) throw.
        Gson gson = new Gson();
        Activity_SQGC_DX_DataReported.Voice voiceBean = gson.fromJson(resultString, Activity_SQGC_DX_DataReported.Voice.class);

        StringBuffer sb = new StringBuffer();
        ArrayList<Activity_SQGC_DX_DataReported.Voice.WSBean> ws = voiceBean.ws;
        for (Activity_SQGC_DX_DataReported.Voice.WSBean wsBean : ws) {
            String word = wsBean.cw.get(0).w;
            sb.append(word);
        }
        return sb.toString();
    }
    /**
     * 将 str 字符串与手动下发的参数进行对比
     * 然后将str中的数据给与对应的EditText
     */
    public void equalsString(String str){
        // All comparisons run on the output of Utils.getPingYin, which is why the keys built below
        // end in Latin text ("wendu", "shidu") rather than Chinese characters.
        str= Utils.getPingYin(str);
        String tv_TEMPERATURE_ ;
//        温度
        tv_TEMPERATURE_ = tv_TEMPERATURE.getText().toString().substring(0,tv_TEMPERATURE.getText().toString().indexOf('('))+"li." ;
        tv_TEMPERATURE_=tv_TEMPERATURE_+"wendu";
        String tv_TEMPERATURE2_ = tv_TEMPERATURE2.getText().toString().substring(0,tv_TEMPERATURE2.getText().toString().indexOf('('))+"li." ;
        tv_TEMPERATURE2_=tv_TEMPERATURE2_+"wendu";
        String tv_TEMPERATURE3_ = tv_TEMPERATURE3.getText().toString().substring(0,tv_TEMPERATURE3.getText().toString().indexOf('('))+"li." ;
        tv_TEMPERATURE3_=tv_TEMPERATURE3_+"wendu";
        String tv_TEMPERATURE4_ = tv_TEMPERATURE4.getText().toString().substring(0,tv_TEMPERATURE4.getText().toString().indexOf('('))+"li." ;
        tv_TEMPERATURE4_=tv_TEMPERATURE4_+"wendu";
        String tv_TEMPERATURE5_ = tv_TEMPERATURE5.getText().toString().substring(0,tv_TEMPERATURE5.getText().toString().indexOf('('))+"li." ;
        tv_TEMPERATURE5_=tv_TEMPERATURE5_+"wendu";
        String tv_TEMPERATURE6_ = tv_TEMPERATURE6.getText().toString().substring(0,tv_TEMPERATURE6.getText().toString().indexOf('('))+"li." ;
        tv_TEMPERATURE6_=tv_TEMPERATURE6_+"wendu";
//        湿度
        String tv_HUMIDITY_ = tv_HUMIDITY.getText().toString().substring(0,tv_HUMIDITY.getText().toString().indexOf('('))+"li.";
        tv_HUMIDITY_ = tv_HUMIDITY_ + "shidu";
        String tv_HUMIDITY2_ = tv_HUMIDITY2.getText().toString().substring(0,tv_HUMIDITY2.getText().toString().indexOf('('))+"li.";
        tv_HUMIDITY2_ = tv_HUMIDITY2_ + "shidu";
        String tv_HUMIDITY3_ = tv_HUMIDITY3.getText().toString().substring(0,tv_HUMIDITY3.getText().toString().indexOf('('))+"li.";
        tv_HUMIDITY3_ = tv_HUMIDITY3_ + "shidu";
        String tv_HUMIDITY4_ = tv_HUMIDITY4.getText().toString().substring(0,tv_HUMIDITY4.getText().toString().indexOf('('))+"li.";
        tv_HUMIDITY4_ = tv_HUMIDITY4_ + "shidu";
        String tv_HUMIDITY5_ = tv_HUMIDITY5.getText().toString().substring(0,tv_HUMIDITY5.getText().toString().indexOf('('))+"li.";
        tv_HUMIDITY5_ = tv_HUMIDITY5_ + "shidu";
        String tv_HUMIDITY6_ = tv_HUMIDITY6.getText().toString().substring(0,tv_HUMIDITY6.getText().toString().indexOf('('))+"li.";
        tv_HUMIDITY6_ = tv_HUMIDITY6_ + "shidu";

        // Keys are tested in this order, temperature slots 1 to 6 and then humidity slots 1 to 6,
        // and the first match wins, so at most one input is set per piece. The key is removed and
        // the remainder must pass isNumerEX. Example: "20li.wendu15" leaves "15", which goes into
        // the slot-1 temperature input when that slot's depth is "20". A remainder that fails the
        // test leaves the input unchanged.
        if(str.contains(tv_TEMPERATURE_)){
            str=str.replaceAll(tv_TEMPERATURE_,"");
            if(isNumerEX(str)){
                et_TEMPERATURE.setText(str);
            }
        }else if (str.contains(tv_TEMPERATURE2_)) {
            str=str.replaceAll(tv_TEMPERATURE2_,"");
            if(isNumerEX(str)){
                et_TEMPERATURE2.setText(str);
            }
        }else if (str.contains(tv_TEMPERATURE3_)){
            str=str.replaceAll(tv_TEMPERATURE3_,"");
            if(isNumerEX(str)) {
                et_TEMPERATURE3.setText(str);
            }
        }else if (str.contains(tv_TEMPERATURE4_)){
            str=str.replaceAll(tv_TEMPERATURE4_,"");
            if(isNumerEX(str)) {
                et_TEMPERATURE4.setText(str);
            }
        }else if (str.contains(tv_TEMPERATURE5_)){
            str=str.replaceAll(tv_TEMPERATURE5_,"");
            if(isNumerEX(str)) {
                et_TEMPERATURE5.setText(str);
            }
        }else if (str.contains(tv_TEMPERATURE6_)){
            str=str.replaceAll(tv_TEMPERATURE6_,"");
            if(isNumerEX(str)) {
                et_TEMPERATURE6.setText(str);
            }
        }
        else if (str.contains(tv_HUMIDITY_)) {
            str=str.replaceAll(tv_HUMIDITY_,"");
            if(isNumerEX(str)){
                et_HUMIDITY.setText(str);
            }
        }else if (str.contains(tv_HUMIDITY2_)) {
            str=str.replaceAll(tv_HUMIDITY2_,"");
            if(isNumerEX(str)){
                et_HUMIDITY2.setText(str);
            }
        }else if (str.contains(tv_HUMIDITY3_)) {
            str=str.replaceAll(tv_HUMIDITY3_,"");
            if(isNumerEX(str)){
                et_HUMIDITY3.setText(str);
            }
        }else if (str.contains(tv_HUMIDITY4_)) {
            str=str.replaceAll(tv_HUMIDITY4_,"");
            if(isNumerEX(str)){
                et_HUMIDITY4.setText(str);
            }
        }else if (str.contains(tv_HUMIDITY5_)) {
            str=str.replaceAll(tv_HUMIDITY5_,"");
            if(isNumerEX(str)){
                et_HUMIDITY5.setText(str);
            }
        }else if (str.contains(tv_HUMIDITY6_)) {
            str=str.replaceAll(tv_HUMIDITY6_,"");
            if(isNumerEX(str)){
                et_HUMIDITY6.setText(str);
            }
        }
    }
    /*判断是否为数字
    * */
    public static boolean isNumerEX(String str){
        // The first pattern accepts an optional '-', at least two digits, and one optional
        // decimal point between them, so "-12.5" and "35" pass and "1a5" does not. The second
        // pattern accepts plain digits only, so "5" passes but "-5" fails both patterns. An empty
        // remainder also matches the second pattern, so a fragment holding only the key sets its
        // field to empty.
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]+");
        Pattern patternEX = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches() || patternEX.matcher(str).matches() ){
            return  true;
        }
        return  false;
    }

    /**
     * The type argument becomes a key name. With "05" the entity is {"REGION_ID": region, "05":
     * monitor id}. A reply other than "true" shows a toast, a JSONException is printed, and any
     * other exception is silently ignored.
     */
    public void finalAddData(String type) {
        StringBuffer param = new StringBuffer();
        param.append("{\"token\": \"YOUR_API_TOKEN\",\"EntityData\": [{\"REGION_ID\": \"" + REGION_ID+"\",\""+type+"\": \"" + monitor_d.getId() + "\"}]\n" +
                "}");
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    if (!"true".equals(String.valueOf(json.getString("isSuccess")))) {
                        Toast.makeText(Activity_SQGC_SQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                }
            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "RealTimeDataAPI/", "RealTimeDataDispose", param.toString(), this, true);
    }
}
