/*
 * Collects one manual reading for the monitor passed in the launching intent and posts it as
 * hand-built JSON strings to endpoints under the HostIp base stored in shared preferences.
 * onCreate shows only the form rows that fit the monitor's type, location, measure and water-level
 * codes. The confirm button branches on monitor type: "03" goes straight to addYQData, while "01"
 * first runs dealData, whose asynchronous reply fills water_data and, when isBtnOk is set, chains
 * into addData or addImData. A successful insert then starts yuJing, dingShiTuiSong, jisuan and
 * finalAddData and closes the screen without waiting for their replies. Voice input runs through
 * initSpeech, parseVoice and equalsString, which turn a spoken label plus number into text in the
 * matching field.
 */
package com.teltavik.myapplication150011;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltavik.myapplication150011.holdDTO.Monitor_D;
import com.teltavik.myapplication150011.holdDTO.Water_Data;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.utils.Utils;
import com.teltavik.myapplication150011.widget.CustomDatePicker;
import com.teltavik.myapplication150011.widget.DealTime;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network call builds its own ConnectionServiceThread around a new Handler created on the
 * calling thread, and each handler reads the reply body from the message bundle under the key
 * "json".
 */
public class Activity_SQGC_DBorYQ_DataReported extends AppCompatActivity {

    /**
     * Input fields whose text is placed straight into the JSON payloads; dealData also writes back
     * into six of them (et_ll, et_ss, et_sw, et_DOWN_WATER, et_DOWN_LEVEL, et_CAPACITY) when they
     * are empty.
     */
    private EditText et_ll, et_ss, et_sw, et_bz, et_CAPACITY, et_INPUT_FLOW, et_MONITOR_FLOW_RATE, et_TOTAL_FLOW, et_DOWN_WATER, et_GATE_HEIGHT, et_DOWN_LEVEL, et_sdyl, et_GATE_OPEN_HOLES,
            et_SINGLE_CAPACITY, et_SURFACE_CAPACITY, et_SEDIMENT_RATE, et_SEDIMENT_CONTENT;
    /**
     * Rows made visible in onCreate according to the monitor codes; rl_ll is the one row the code
     * also hides explicitly, for location type "03".
     */
    private TableRow rl_ll, rl_ss, rl_sw, rl_CAPACITY, rl_MONITOR_FLOW_RATE, rl_TOTAL_FLOW, rl_DOWN_WATER, rl_DOWN_LEVEL, rl_INPUT_FLOW, rl_GATE_HEIGHT, rl_sdyl, rl_GATE_OPEN_HOLES;
    /**
     * Sediment rows, shown only inside the type "01" branch and only when the APP_WATER_SEDIMENT
     * preference is exactly "01".
     */
    private TableRow tr_SINGLE_CAPACITY, tr_SURFACE_CAPACITY, tr_SEDIMENT_RATE, tr_SEDIMENT_CONTENT;
    /**
     * onCreate rewrites the text of tv_sw, tv_ss and tv_ll for some location and measure types so
     * the same inputs serve different quantities.
     */
    private TextView tv_ll, tv_ss, tv_sw, tv_CAPACITY, tv_MONITOR_FLOW_RATE, tv_TOTAL_FLOW, tv_DOWN_WATER, tv_DOWN_LEVEL, tv_INPUT_FLOW;

    private SharedPreferenceHelper shared;
    /**
     * UserId and REGION_ID come from the UserName and IrrID preferences and go into most payloads;
     * time is fixed to the second at which onCreate ran, so the rain and sediment OPERATE_TIME
     * values record when the screen opened, not when confirm was pressed.
     */
    private String UserId, REGION_ID, time, hanShaConfig;
    /**
     * Read once from the "monitor" intent extra; its type code decides the layout, which insert
     * runs on confirm and which payload branch dingShiTuiSong and jisuan build.
     */
    private Monitor_D monitor_d;
    /**
     * Holds the record from the last successful dealData reply and stays null until one arrives;
     * addData and the type "01" branch of dingShiTuiSong read their server-processed values from
     * it.
     */
    private Water_Data water_data;

    private TableRow selectTime;
    private TextView currentTime;
    /**
     * Created in initDatePicker, which runs before onCreate returns and so before the selectTime
     * click handler can call show on it.
     */
    private CustomDatePicker customDatePicker2;
    private Button btn_yysr;
    //判断是数据保存是否点击过确认按钮
    private boolean isBtnOk = false;

    /**
     * Wires views and listeners in an order the code depends on: preferences are read before
     * hanShaConfig is tested, monitor_d is read before any visibility decision, and initDatePicker
     * runs before selectTime can be tapped. Seven inputs also trigger dealData when they lose
     * focus with text in them, so the processed values refresh while the user types; those calls
     * leave isBtnOk false and save nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sqgc_db_yq_data_reported);
        TextView tv = findViewById(R.id.title_sssj);
        tv.setText("数据上报");
        shared = new SharedPreferenceHelper(this);
        // Set up once here so the recogniser dialog built in initSpeech has its utility in place
        // before the voice button can be tapped.
        SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");
        UserId = shared.getValue("UserName");
        REGION_ID = shared.getValue("IrrID");
        hanShaConfig = shared.getValue("APP_WATER_SEDIMENT");
        //系统当前时间
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        rl_sw = (TableRow) findViewById(R.id.rl_sw);
        rl_ss = (TableRow) findViewById(R.id.rl_ss);
        rl_ll = (TableRow) findViewById(R.id.rl_ll);
        rl_INPUT_FLOW = (TableRow) findViewById(R.id.rl_INPUT_FLOW);

        rl_sdyl = (TableRow) findViewById(R.id.rl_sdyl);
        rl_GATE_HEIGHT = (TableRow) findViewById(R.id.rl_GATE_HEIGHT);
        rl_GATE_OPEN_HOLES = (TableRow) findViewById(R.id.rl_GATE_OPEN_HOLES);
        et_ll = (EditText) findViewById(R.id.et_ll);
        et_ss = (EditText) findViewById(R.id.et_ss);
        et_sw = (EditText) findViewById(R.id.et_sw);
        et_bz = (EditText) findViewById(R.id.et_bz);
        et_sdyl = (EditText) findViewById(R.id.et_sdyl);
        et_GATE_HEIGHT = (EditText) findViewById(R.id.et_GATE_HEIGHT);
        et_GATE_OPEN_HOLES = (EditText) findViewById(R.id.et_GATE_OPEN_HOLES);
        tv_ll = (TextView) findViewById(R.id.tv_ll);
        tv_ss = (TextView) findViewById(R.id.tv_ss);
        tv_sw = (TextView) findViewById(R.id.tv_sw);
        rl_CAPACITY = (TableRow) findViewById(R.id.rl_CAPACITY);
        tv_CAPACITY = (TextView) findViewById(R.id.tv_CAPACITY);
        et_CAPACITY = (EditText) findViewById(R.id.et_CAPACITY);
        rl_MONITOR_FLOW_RATE = (TableRow) findViewById(R.id.rl_MONITOR_FLOW_RATE);
        tv_MONITOR_FLOW_RATE = (TextView) findViewById(R.id.tv_MONITOR_FLOW_RATE);
        et_MONITOR_FLOW_RATE = (EditText) findViewById(R.id.et_MONITOR_FLOW_RATE);
        rl_TOTAL_FLOW = (TableRow) findViewById(R.id.rl_TOTAL_FLOW);
        tv_TOTAL_FLOW = (TextView) findViewById(R.id.tv_TOTAL_FLOW);
        et_TOTAL_FLOW = (EditText) findViewById(R.id.et_TOTAL_FLOW);
        rl_DOWN_WATER = (TableRow) findViewById(R.id.rl_DOWN_WATER);
        tv_DOWN_WATER = (TextView) findViewById(R.id.tv_DOWN_WATER);
        et_DOWN_WATER = (EditText) findViewById(R.id.et_DOWN_WATER);
        rl_DOWN_LEVEL = (TableRow) findViewById(R.id.rl_DOWN_LEVEL);
        tv_DOWN_LEVEL = (TextView) findViewById(R.id.tv_DOWN_LEVEL);
        et_DOWN_LEVEL = (EditText) findViewById(R.id.et_DOWN_LEVEL);
        rl_INPUT_FLOW = (TableRow) findViewById(R.id.rl_INPUT_FLOW);
        tv_INPUT_FLOW = (TextView) findViewById(R.id.tv_INPUT_FLOW);
        et_INPUT_FLOW = (EditText) findViewById(R.id.et_INPUT_FLOW);

        tr_SINGLE_CAPACITY = (TableRow) findViewById(R.id.tr_SINGLE_CAPACITY);
        tr_SURFACE_CAPACITY = (TableRow) findViewById(R.id.tr_SURFACE_CAPACITY);
        tr_SEDIMENT_RATE = (TableRow) findViewById(R.id.tr_SEDIMENT_RATE);
        tr_SEDIMENT_CONTENT = (TableRow) findViewById(R.id.tr_SEDIMENT_CONTENT);
        et_SINGLE_CAPACITY = (EditText) findViewById(R.id.et_SINGLE_CAPACITY);
        et_SURFACE_CAPACITY = (EditText) findViewById(R.id.et_SURFACE_CAPACITY);
        et_SEDIMENT_RATE = (EditText) findViewById(R.id.et_SEDIMENT_RATE);
        et_SEDIMENT_CONTENT = (EditText) findViewById(R.id.et_SEDIMENT_CONTENT);
        // The voice button goes through the permission check rather than opening the dialog
        // directly.
        btn_yysr = (Button) findViewById(R.id.btn_yysr);
        btn_yysr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoObtainAudioPermission();
            }
        });
        // The branches below key only on monitor_d codes; a type other than "01" or "03" sets no
        // row visibility here, and confirm then starts no request.
        monitor_d = (Monitor_D) getIntent().getSerializableExtra("monitor");
        // IS_WATER_LEVEL picks the upstream rows: "00" shows both rl_sw and rl_ss, "01" only
        // rl_ss, "02" only rl_sw, and focus goes to the first input shown.
        if (monitor_d.getMonitor_type().equals("01")) {
            if (monitor_d.getIS_WATER_LEVEL().equals("00")) {
                rl_sw.setVisibility(View.VISIBLE);
                rl_ss.setVisibility(View.VISIBLE);
                et_ss.requestFocus();
            } else if (monitor_d.getIS_WATER_LEVEL().equals("01")) {
                rl_ss.setVisibility(View.VISIBLE);
                et_ss.requestFocus();
            } else if (monitor_d.getIS_WATER_LEVEL().equals("02")) {
                rl_sw.setVisibility(View.VISIBLE);
                et_sw.requestFocus();
            }
            rl_ll.setVisibility(View.VISIBLE);
            // Location "02" relabels et_sw, et_ss and et_ll and adds the INPUT_FLOW and CAPACITY
            // rows; equalsString routes kushuiwei, kushuishen, chukuliuliang, rukuliuliang and
            // kurong to exactly these inputs.
            if (monitor_d.getLOCATION_TYPE().equals("02")) {
                tv_sw.setText("库水位(m) :");
                tv_ss.setText("库水深(m) :");
                rl_INPUT_FLOW.setVisibility(View.VISIBLE);
                tv_ll.setText("出库流量(m³/s) :");
                rl_CAPACITY.setVisibility(View.VISIBLE);
            } else if (monitor_d.getLOCATION_TYPE().equals("03")) {
                rl_ll.setVisibility(View.GONE);
            } else if (monitor_d.getLOCATION_TYPE().equals("01") || monitor_d.getLOCATION_TYPE().equals("04")) {
                // For location "01" or "04", measure types "03", "04" and "05" add downstream rows
                // chosen by the same IS_WATER_LEVEL rule used upstream, and measure "08" shows the
                // TOTAL_FLOW and MONITOR_FLOW_RATE rows instead.
                if (monitor_d.getMEASURE_TYPE().equals("03") || monitor_d.getMEASURE_TYPE().equals("04") || monitor_d.getMEASURE_TYPE().equals("05")) {
                    tv_sw.setText("上游水位(m) :");
                    tv_ss.setText("上游水深(m) :");
                    if (monitor_d.getIS_WATER_LEVEL().equals("00")) {
                        rl_DOWN_WATER.setVisibility(View.VISIBLE);
                        rl_DOWN_LEVEL.setVisibility(View.VISIBLE);
                    } else if (monitor_d.getIS_WATER_LEVEL().equals("01")) {
                        rl_DOWN_WATER.setVisibility(View.VISIBLE);
                    } else if (monitor_d.getIS_WATER_LEVEL().equals("02")) {
                        rl_DOWN_LEVEL.setVisibility(View.VISIBLE);
                    }
                    // Gate height and open-holes rows appear for measure type "03" alone, not for
                    // "04" or "05".
                    if (monitor_d.getMEASURE_TYPE().equals("03")) {
                        rl_GATE_HEIGHT.setVisibility(View.VISIBLE);
                        rl_GATE_OPEN_HOLES.setVisibility(View.VISIBLE);
                    }
                } else if (monitor_d.getMEASURE_TYPE().equals("08")) {
                    tv_ll.setText("瞬时流量(m³/s) :");
                    rl_TOTAL_FLOW.setVisibility(View.VISIBLE);
                    rl_MONITOR_FLOW_RATE.setVisibility(View.VISIBLE);
                }

            }
            // The sediment rows are only made visible here; what they hold is posted separately by
            // addSedimentData on confirm.
            if (hanShaConfig.equals("01")) {
                tr_SINGLE_CAPACITY.setVisibility(View.VISIBLE);
                tr_SURFACE_CAPACITY.setVisibility(View.VISIBLE);
                tr_SEDIMENT_RATE.setVisibility(View.VISIBLE);
                tr_SEDIMENT_CONTENT.setVisibility(View.VISIBLE);
            }
        } else if (monitor_d.getMonitor_type().equals("03")) {
            et_sdyl.requestFocus();
            rl_sdyl.setVisibility(View.VISIBLE);
            et_sdyl.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    // 还没有数字时（空、只有“-”或“.”）不比较
                    if (s.toString().matches(".*[0-9].*")) {
                        // A value above the cap is replaced by "9999999999"; typing an eleventh
                        // digit after 9999999999 gives 99999999990, which is reset. The setText
                        // re-enters this watcher, but the new text equals the cap instead of
                        // exceeding it, so the recursion stops after one pass.
                        if (Double.parseDouble(s.toString()) > 9999999999.0) {
                            et_sdyl.setText("9999999999");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Heading text is the monitor name carried by the intent object.
        TextView tv_cdname = (TextView) findViewById(R.id.tv_cdname);
        tv_cdname.setText(monitor_d.getMonitor_name());
        //时间选择
        selectTime = (TableRow) findViewById(R.id.selectTime);
        currentTime = (TextView) findViewById(R.id.currentTime);
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker at whatever the label shows, so reopening starts from the last
                // chosen time.
                customDatePicker2.show(currentTime.getText().toString());
            }
        });
        initDatePicker();

        ImageView view = (ImageView) findViewById(R.id.image);
        Button btn_qx = (Button) findViewById(R.id.btn_qx);
        Button btn_qr = (Button) findViewById(R.id.btn_qr);
        ImageButton btn_back = findViewById(R.id.btn_back);
        // Back and cancel both close the screen without posting anything.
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
        // Confirm sets isBtnOk before dealData so that dealData's reply handler knows to continue
        // into a save; type "03" needs no processing step and inserts directly with addYQData.
        btn_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays true until a dealData reply consumes it, so a focus-loss request still in
                // flight when confirm is pressed can be the reply that triggers the save.
                isBtnOk = true;
                // 添加雨情数据
                if (monitor_d.getMonitor_type().equals("03")) {
                    addYQData();
                    // 添加断面数据
                } else if (monitor_d.getMonitor_type().equals("01")) {
                    // 查询处理断面数据
                    dealData();
                    // 添加泥沙数据
                    if (!et_SINGLE_CAPACITY.getText().toString().equals("") || !et_SURFACE_CAPACITY.getText().toString().equals("")
                            || !et_SEDIMENT_RATE.getText().toString().equals("") || !et_SEDIMENT_CONTENT.getText().toString().equals("")) {
                        // Runs in parallel with the dealData chain when any of the four sediment
                        // inputs has text; its own success handler finishes the screen, so
                        // whichever of the two inserts succeeds first closes it.
                        addSedimentData();
                    }
                }

            }
        });
        // Each of these seven listeners refreshes water_data and back-fills empty fields from the
        // server result; an empty field is skipped, so clearing a value sends no request.
        et_sw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(et_sw.getText())) {
                        dealData();
                    }
                }
            }
        });
        et_ss.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(et_ss.getText())) {
                        dealData();
                    }
                }
            }
        });
        et_DOWN_LEVEL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(et_DOWN_LEVEL.getText())) {
                        dealData();
                    }
                }
            }
        });
        et_ll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(et_ll.getText())) {
                        dealData();
                    }
                }
            }
        });
        et_DOWN_WATER.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(et_DOWN_WATER.getText())) {
                        dealData();
                    }
                }
            }
        });
        et_MONITOR_FLOW_RATE.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(et_MONITOR_FLOW_RATE.getText())) {
                        dealData();
                    }
                }
            }
        });
        et_GATE_HEIGHT.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(et_GATE_HEIGHT.getText())) {
                        dealData();
                    }
                }
            }
        });
    }

    //时间选择初始化
    private void initDatePicker() {
        // The label holds "yyyy-MM-dd HH:mm" text: payloads append ":00" to reach seconds, and
        // jisuan takes its first eleven characters as the date plus the space.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        currentTime.setText(now);
        // The picker gets a fixed earliest time and the current minute as its range; its callback
        // writes the chosen text straight into currentTime.
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                currentTime.setText(time);
            }
        }, "2010-01-01 00:00", now);
        customDatePicker2.showSpecificTime(true); // 显示时和分
        customDatePicker2.setIsLoop(true); // 允许循环滚动
    }

    /**
     * 功能: 添加数据
     */
    public void addImData() {
        // Fallback insert used when dealData got no reply body: every value comes from the form,
        // ID is a fresh UUID, IS_SURPASS is the quoted string "0", and MONITOR_TIME and
        // OPERATE_TIME are both the chosen time plus ":00". P_TOTAL_FLOW, RTU_ID, VOLTAGE,
        // N_TOTAL_FLOW and WATER are sent empty, and the request goes to InsertMonitorDataByDBS,
        // not BasicApi Add.
        Log.i("time", currentTime.getText().toString());
        StringBuffer param = new StringBuffer();
        // REMARK is the one free-text value and goes through escapeJson, so quotes or backslashes
        // typed into it keep the payload valid JSON.
        param.append("{\"token\": \"holdetime\",\"EntityData\": " + "[{\"Table\": \"IA_TD_WATER_DATA\",\"Data\": [{\"" + "P_TOTAL_FLOW\": \"" + "" + "\",\"" + "" + "RTU_ID\": \""
                + "" + "\",\"VOLTAGE\": \"" + "" + "\",\"N_TOTAL_FLOW\": \"" + "" + "\",\"TOTAL_FLOW\": \"" + et_TOTAL_FLOW.getText().toString() + "\",\"CAPACITY\": \"" + et_CAPACITY.getText().toString()
                + "\",\"INPUT_FLOW\": \"" + et_INPUT_FLOW.getText().toString() + "\",\"MONITOR_FLOW_RATE\": \"" + et_MONITOR_FLOW_RATE.getText().toString() + "\",\"DOWN_WATER\": \"" + et_DOWN_WATER.getText().toString()
                + "\",\"GATE_HEIGHT\": \"" + et_GATE_HEIGHT.getText().toString() + "\",\"DOWN_LEVEL\": \"" + et_DOWN_LEVEL.getText().toString() + "\",\"GATE_OPEN_HOLES\": \"" + et_GATE_OPEN_HOLES.getText().toString()
                + "\",\"ID\": \"" + UUID.randomUUID().toString() + "\",\"REGION_ID\": \"" + REGION_ID + "\",\"MONITOR_ID\": \"" + monitor_d.getId() + "\",\"MONITOR_TIME\": \"" + currentTime.getText().toString() + ":00" + "\",\"WATER_LEVEL\": \"" + et_sw.getText().toString()
                + "\",\"WATER\": \"" + "" + "\",\"IS_SURPASS\":\"" + "0" + "\" ,\"REMARK\": \"" + escapeJson(et_bz.getText()) + "\",\"MONITOR_FLOW\": \"" + et_ll.getText().toString() + "\",\"OPERATE_TIME\": \"" + currentTime.getText().toString() + ":00"
                + "\",\"USER_ID\": \"" + UserId + "\"}]\n" + "}]\n" + "}");
        // isSuccess is compared as text, so both a JSON true and the string "true" count as
        // success.
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        // 上报成功
                        Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "上报成功。", Toast.LENGTH_SHORT).show();
                        // After a successful insert the follow-up requests start and the screen
                        // closes at once. Their replies still come through handlers created here
                        // and can show toasts while the activity is finishing. The timed push
                        // forwards the processed record, so it is skipped when there is none.
                        yuJing();
                        if (water_data != null) dingShiTuiSong();
                        jisuan();
                        finalAddData("01");
                        finish();
                    } else {
                        // 上报失败
                        Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器1。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any non-JSON failure inside this try, including one thrown by the follow-up
                    // calls, is reported with the input-too-long message.
                    Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "录入字符过长，请重新录入数据。", Toast.LENGTH_SHORT).show();

                }
            }
        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "MonitorDataDBSApi/", "InsertMonitorDataByDBS", param.toString(), this, true);
    }

    /**
     * 功能: 添加数据
     */
    public void addData() {
        // Saves the server-processed record: IDs, times, flows and gate values come from
        // water_data, while CAPACITY, DOWN_WATER, DOWN_LEVEL, WATER_LEVEL, WATER, REMARK and
        // MONITOR_FLOW are read from the form, which dealData has already back-filled where empty.
        // Its one caller in this class is the dealData reply with isBtnOk set, by which point
        // water_data has just been assigned.
        Log.i("time", currentTime.getText().toString());
        StringBuffer param = new StringBuffer();
        // IS_SURPASS arrives as text; "false" maps to 0 and "true" to 1, and the value is written
        // unquoted into the JSON.
        String SURPASS = "";
        if (water_data.getIS_SURPASS().equals("false")) {
            SURPASS = "0";
        } else if (water_data.getIS_SURPASS().equals("true")) {
            SURPASS = "1";
        }
        param.append("{\"token\": \"holdetime\",\"EntityData\": " + "[{\"Table\": \"IA_TD_WATER_DATA\",\"Data\": [{\"" + "P_TOTAL_FLOW\": \"" + water_data.getP_TOTAL_FLOW() + "\",\"" + "RTU_ID\": \""
                + water_data.getRTU_ID() + "\",\"VOLTAGE\": \"" + water_data.getVOLTAGE() + "\",\"N_TOTAL_FLOW\": \"" + water_data.getN_TOTAL_FLOW() + "\",\"TOTAL_FLOW\": \""
                + water_data.getTOTAL_FLOW() + "\",\"CAPACITY\": \"" + et_CAPACITY.getText().toString()
                + "\",\"INPUT_FLOW\": \"" + water_data.getINPUT_FLOW() + "\",\"MONITOR_FLOW_RATE\": \"" + water_data.getMONITOR_FLOW_RATE() + "\",\"DOWN_WATER\": \"" + et_DOWN_WATER.getText().toString()
                + "\",\"GATE_HEIGHT\": \"" + water_data.getGATE_HEIGHT() + "\",\"DOWN_LEVEL\": \"" + et_DOWN_LEVEL.getText().toString() + "\",\"GATE_OPEN_HOLES\": \"" + water_data.getGATE_OPEN_HOLES()
                + "\",\"ID\": \"" + water_data.getId() + "\",\"REGION_ID\": \"" + water_data.getREGION_ID() + "\",\"MONITOR_ID\": \"" + water_data.getMONITOR_ID() + "\",\"MONITOR_TIME\": \"" + water_data.getMONITOR_TIME()
                + "\",\"WATER_LEVEL\": \"" + et_sw.getText().toString() + "\",\"WATER\": \"" + et_ss.getText().toString() + "\",\"IS_SURPASS\": " + SURPASS
                + ",\"REMARK\": \"" + escapeJson(et_bz.getText()) + "\",\"MONITOR_FLOW\": \"" + et_ll.getText().toString() + "\",\"OPERATE_TIME\": \"" + water_data.getOPERATE_TIME()
                + "\",\"USER_ID\": \"" + water_data.getUSER_ID() + "\"}]\n" + "}]\n" + "}");
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        // 上报成功
                        Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "上报成功。", Toast.LENGTH_SHORT).show();
                        yuJing();
                        // dingShiTuiSong runs without a null check here because the dealData reply
                        // that led to addData set water_data first.
                        dingShiTuiSong();
                        jisuan();
                        finalAddData("01");
                        finish();
                    } else {
                        // 上报失败
                        Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器1。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "录入字符过长，请重新录入数据。", Toast.LENGTH_SHORT).show();

                }
            }
        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        // Posts to the BasicApi Add endpoint, with the target table named inside the payload.
        connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Add", param.toString(), this, true);
    }

    /**
     * 功能: 添加数据
     */
    public void addYQData() {
        // Rain reading: one IA_TD_RAIN_DATA row with RAIN_FALL from et_sdyl, a fresh UUID,
        // OPERATE_TIME from the time field and MONITOR_TIME from the picker plus ":00"; RTU_ID and
        // VOLTAGE are sent empty.
        StringBuffer param = new StringBuffer();
        param.append("{\"token\": \"holdetime\",\"EntityData\": " + "[{\"Table\": \"IA_TD_RAIN_DATA\",\"Data\": [{\"" + "REGION_ID\": \"" + REGION_ID + "\",\"RTU_ID\": \""
                + "" + "\",\"VOLTAGE\": \"" + "" + "\",\"USER_ID\": \"" + UserId + "\",\"RAIN_FALL\": \"" + et_sdyl.getText() + "\",\"MONITOR_ID\": \"" + monitor_d.getId() + "\",\"OPERATE_TIME\": \"" + time
                + "\",\"REMARK\": \"" + escapeJson(et_bz.getText()) + "\",\"ID\": \"" + UUID.randomUUID().toString() + "\",\"MONITOR_TIME\": \"" + currentTime.getText() + ":00" + "\"}]\n" + "}]\n" + "}");
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        // 上报成功
                        Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "上报成功。", Toast.LENGTH_SHORT).show();
                        yuJing();
                        // For type "03" dingShiTuiSong builds its payload from the form, so no
                        // water_data is needed, and finalAddData gets "03" to match the monitor
                        // type.
                        dingShiTuiSong();
                        jisuan();
                        finalAddData("03");
                        finish();
                    } else {
                        Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器1。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "录入字符过长，请重新录入数据。", Toast.LENGTH_SHORT).show();

                }
            }
        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Add", param.toString(), this, true);
    }

    /**
     * 功能: 添加数据
     */
    public void addSedimentData() {
        // Sediment reading: the four sediment inputs go into IA_TD_SEDIMENT_DATA, and the picked
        // time is sent under MONITOR_DATE, not MONITOR_TIME.
        StringBuffer param = new StringBuffer();
        param.append("{\"token\": \"holdetime\",\"EntityData\": " + "[{\"Table\": \"IA_TD_SEDIMENT_DATA\",\"Data\": [{\"" + "REGION_ID\": \"" + REGION_ID + "\",\"SINGLE_CAPACITY\": \""
                + et_SINGLE_CAPACITY.getText() + "\",\"SURFACE_CAPACITY\": \"" + et_SURFACE_CAPACITY.getText() + "\",\"SEDIMENT_RATE\": \"" + et_SEDIMENT_RATE.getText()
                + "\",\"SEDIMENT_CONTENT\": \"" + et_SEDIMENT_CONTENT.getText() + "\",\"USER_ID\": \"" + UserId + "\",\"MONITOR_ID\": \"" + monitor_d.getId() + "\",\"OPERATE_TIME\": \"" + time
                + "\",\"REMARK\": \"" + escapeJson(et_bz.getText()) + "\",\"ID\": \"" + UUID.randomUUID().toString() + "\",\"MONITOR_DATE\": \"" + currentTime.getText() + ":00" + "\"}]\n" + "}]\n" + "}");
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        // 上报成功
                        Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "上报成功。", Toast.LENGTH_SHORT).show();
                        // Success only toasts and closes the screen; no warning, push or
                        // calculation request follows a sediment insert.
                        finish();
                    } else {
                        Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "录入字符过长，请重新录入数据。", Toast.LENGTH_SHORT).show();

                }
            }
        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Add", param.toString(), this, true);
    }

    /**
     * 功能: 查询处理断面
     */
    public void dealData() {
        // Sends the current form to MonitorDataProcessData with the monitor's type, isUpdate "1",
        // isCorrect "0" and a fresh UUID on every call. MONITOR_FLOW is sent empty and IS_SURPASS
        // as JSON false. The reply's first result object becomes water_data, and while confirm is
        // pending the handler goes on to addData.
        StringBuffer param = new StringBuffer();
        param.append("{\"token\":\"holdetime\",\"EntityData\": " + "[{\"data\": [{\"P_TOTAL_FLOW\": \""
                + "\",\"RTU_ID\": \"\",\"VOLTAGE\": \"\",\"N_TOTAL_FLOW\": \"\",\"TOTAL_FLOW\": \"" + et_TOTAL_FLOW.getText()
                + "\",\"USER_ID\": \"" + UserId + "\",\"CAPACITY\": \"" + et_CAPACITY.getText()
                + "\",\"INPUT_FLOW\": \"" + et_INPUT_FLOW.getText() + "\",\"MONITOR_ID\": \"" + monitor_d.getId() + "\",\"MONITOR_FLOW_RATE\": \""
                + et_MONITOR_FLOW_RATE.getText() + "\",\"OPERATE_TIME\": \"\",\"DOWN_WATER\": \"" + et_DOWN_WATER.getText()
                + "\",\"GATE_HEIGHT\": \"" + et_GATE_HEIGHT.getText() + "\",\"REGION_ID\": \"" + REGION_ID + "\",\"DOWN_LEVEL\": \""
                + et_DOWN_LEVEL.getText() + "\",\"WATER\": \"" + et_ss.getText() + "\",\"IS_SURPASS\": false,\"MONITOR_FLOW\": \""
                + "" + "\",\"ID\": \"" + UUID.randomUUID().toString() + "\",\"GATE_OPEN_HOLES\": \"" + et_GATE_OPEN_HOLES.getText()
                + "\",\"WATER_LEVEL\": \"" + et_sw.getText() + "\",\"MONITOR_TIME\": \"" + currentTime.getText() + ":00"
                + "\"}],\"type\": \"" + monitor_d.getMonitor_type() + "\",\"isUpdate\": \"1\",\"isCorrect\": \"0\"" + "}]}");
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                // Logged before the null check, so a missing body shows in the log as the text
                // "null".
                Log.i("bj", str + ":=====str111=====");
                if (str != null) {
                    try {
                        JSONObject json = new JSONObject(str);
                        Log.i("JSON", json.toString() + ":=====数据处理");
                        if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                            // Only result[0] is read; an empty result array throws here and is
                            // shown as a toast with the exception message.
                            JSONArray jsonArray = json.getJSONArray("result");
                            final JSONObject jsonObject = jsonArray.getJSONObject(0);
                            Log.i("bj", jsonObject.toString() + ":=====111=====");
                            // A fresh Water_Data replaces the previous one on every successful
                            // reply; each field is copied with toString, so a JSON null arrives as
                            // the text "null".
                            water_data = new Water_Data();
                            water_data.setId(jsonArray.getJSONObject(0).get("ID").toString());
                            water_data.setREGION_ID(jsonArray.getJSONObject(0).get("REGION_ID").toString());
                            water_data.setMONITOR_ID(jsonArray.getJSONObject(0).get("MONITOR_ID").toString());
                            water_data.setMONITOR_TIME(jsonArray.getJSONObject(0).get("MONITOR_TIME").toString());
                            water_data.setWATER(jsonArray.getJSONObject(0).get("WATER").toString());
                            water_data.setWATER_LEVEL(jsonArray.getJSONObject(0).get("WATER_LEVEL").toString());
                            water_data.setMONITOR_FLOW(jsonArray.getJSONObject(0).get("MONITOR_FLOW").toString());
                            water_data.setIS_SURPASS(jsonArray.getJSONObject(0).get("IS_SURPASS").toString());
                            water_data.setOPERATE_TIME(jsonArray.getJSONObject(0).get("OPERATE_TIME").toString());
                            water_data.setUSER_ID(jsonArray.getJSONObject(0).get("USER_ID").toString());
                            water_data.setTOTAL_FLOW(jsonArray.getJSONObject(0).get("TOTAL_FLOW").toString());
                            water_data.setRTU_ID(jsonArray.getJSONObject(0).get("RTU_ID").toString());
                            water_data.setVOLTAGE(jsonArray.getJSONObject(0).get("VOLTAGE").toString());
                            water_data.setCAPACITY(jsonArray.getJSONObject(0).get("CAPACITY").toString());
                            water_data.setINPUT_FLOW(jsonArray.getJSONObject(0).get("INPUT_FLOW").toString());
                            water_data.setMONITOR_FLOW_RATE(jsonArray.getJSONObject(0).get("MONITOR_FLOW_RATE").toString());
                            water_data.setN_TOTAL_FLOW(jsonArray.getJSONObject(0).get("N_TOTAL_FLOW").toString());
                            water_data.setDOWN_WATER(jsonArray.getJSONObject(0).get("DOWN_WATER").toString());
                            water_data.setGATE_HEIGHT(jsonArray.getJSONObject(0).get("GATE_HEIGHT").toString());
                            water_data.setDOWN_LEVEL(jsonArray.getJSONObject(0).get("DOWN_LEVEL").toString());
                            water_data.setP_TOTAL_FLOW(jsonArray.getJSONObject(0).get("P_TOTAL_FLOW").toString());
                            water_data.setGATE_OPEN_HOLES(jsonArray.getJSONObject(0).get("GATE_OPEN_HOLES").toString());
                            // Only empty inputs are back-filled, and text the user typed is
                            // written back unchanged; setting text here does not re-run dealData
                            // because only focus loss triggers it.
                            et_ll.setText(TextUtils.isEmpty(et_ll.getText()) ? jsonObject.getString("MONITOR_FLOW") : et_ll.getText().toString());
                            et_ss.setText(TextUtils.isEmpty(et_ss.getText()) ? jsonObject.getString("WATER") : et_ss.getText().toString());
                            et_sw.setText(TextUtils.isEmpty(et_sw.getText()) ? jsonObject.getString("WATER_LEVEL") : et_sw.getText().toString());
                            et_DOWN_WATER.setText(TextUtils.isEmpty(et_DOWN_WATER.getText()) ? jsonObject.getString("DOWN_WATER") : et_DOWN_WATER.getText().toString());
                            et_DOWN_LEVEL.setText(TextUtils.isEmpty(et_DOWN_LEVEL.getText()) ? jsonObject.getString("DOWN_LEVEL") : et_DOWN_LEVEL.getText().toString());
                            et_CAPACITY.setText(TextUtils.isEmpty(et_CAPACITY.getText()) ? jsonObject.getString("CAPACITY") : et_CAPACITY.getText().toString());
                            // Consumes the confirm flag so the save runs once per confirm press,
                            // after water_data has been set.
                            if (isBtnOk) {
                                addData();
                                isBtnOk = false;
                            }

                        } else {
                            // On an isSuccess other than true the flag stays set, so the next
                            // successful dealData reply, even one from a focus change, performs
                            // the save.
                            Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器1。", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else if (isBtnOk) {
                    // A null body after confirm goes to addImData, which builds the record from the
                    // form alone without water_data. After a focus-loss refresh nothing is posted.
                    addImData();
                    isBtnOk = false;
                }
            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        // The last doStart argument is false here, while every other request in this class passes
        // true.
        connThread.doStart(shared.getValue("HostIp") + "MonitorDataProcessApi/", "MonitorDataProcessData", param.toString(), this, false);
    }

    /**
     * 功能: 进行预警处理
     */
    public void yuJing() {
        // Asks MonitorDataWarningDeal to evaluate warnings for this monitor; the payload carries
        // only MONITOR_ID plus type, region and user ids.
        StringBuffer param = new StringBuffer();
        param.append("{\"token\":\"holdetime\",\"EntityData\": " + "[{\"data\": [{\"MONITOR_ID\": \"" + monitor_d.getId() + "\"}],\"type\": \"" + monitor_d.getMonitor_type() + "\",\"region_id\": \"" + REGION_ID
                + "\",\"user_id\": \"" + UserId + "\"}]}");
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    Log.i("info", json.toString() + ":=====预警处理");
                    // getString throws when resultMessage is absent, so such a reply takes the
                    // JSONException path and shows no toast.
                    Log.i("info", json.getString("resultMessage") + ":=====预警处理");
                    if (!"true".equals(String.valueOf(json.getString("isSuccess")))) {
                        Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器2。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器3。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "MonitorDataWarningApi/", "MonitorDataWarningDeal", param.toString(), this, true);
    }

    /**
     * 功能: 定时推送
     */
    public void dingShiTuiSong() {
        // Builds a record for TimePushInfoAdd whose wrapper also carries type, region_id and
        // user_id beside the data array.
        StringBuffer param = new StringBuffer();
        if (monitor_d.getMonitor_type().equals("01")) {
            // Type "01" copies the processed water_data fields and takes only REMARK from the
            // form; IS_SURPASS goes in unquoted, so the stored text "true" or "false" becomes a
            // JSON boolean.
            param.append("{\"token\":\"holdetime\",\"EntityData\": " + "[{\"data\": [{\"P_TOTAL_FLOW\": \"" + water_data.getP_TOTAL_FLOW()
                    + "\",\"RTU_ID\": \"" + water_data.getRTU_ID() + "\",\"VOLTAGE\": \"" + water_data.getVOLTAGE()
                    + "\",\"N_TOTAL_FLOW\": \"" + water_data.getN_TOTAL_FLOW() + "\",\"CAPACITY\": \"" + water_data.getCAPACITY()
                    + "\",\"INPUT_FLOW\": \"" + water_data.getINPUT_FLOW() + "\",\"MONITOR_FLOW_RATE\": \"" + water_data.getMONITOR_FLOW_RATE()
                    + "\",\"DOWN_WATER\": \"" + water_data.getDOWN_WATER() + "\",\"GATE_HEIGHT\": \"" + water_data.getGATE_HEIGHT()
                    + "\",\"DOWN_LEVEL\": \"" + water_data.getDOWN_LEVEL() + "\",\"GATE_OPEN_HOLES\": \"" + water_data.getGATE_OPEN_HOLES()
                    + "\",\"ID\": \"" + water_data.getId() + "\",\"REGION_ID\": \"" + water_data.getREGION_ID() + "\",\"MONITOR_ID\": \"" + water_data.getMONITOR_ID()
                    + "\",\"MONITOR_TIME\": \"" + water_data.getMONITOR_TIME() + "\",\"WATER_LEVEL\": \"" + water_data.getWATER_LEVEL()
                    + "\",\"WATER\": \"" + water_data.getWATER() + "\",\"IS_SURPASS\": " + water_data.getIS_SURPASS() + ",\"REMARK\": \""
                    + escapeJson(et_bz.getText()) + "\",\"MONITOR_FLOW\": \"" + water_data.getMONITOR_FLOW()
                    + "\",\"OPERATE_TIME\": \"" + water_data.getOPERATE_TIME() + "\",\"USER_ID\": \"" + water_data.getUSER_ID() + "\"}],\"type\": \"" + monitor_d.getMonitor_type() + "\",\"region_id\": \"" + REGION_ID
                    + "\",\"user_id\": \"" + UserId + "\"}]}");
        } else if (monitor_d.getMonitor_type().equals("03")) {
            // Type "03" rebuilds the rain record from the form with its own UUID, separate from
            // the one addYQData generated.
            param.append("{\"token\":\"holdetime\",\"EntityData\": " + "[{\"data\": [{\"REGION_ID\": \"" + REGION_ID + "\",\"RTU_ID\": \""
                    + "" + "\",\"VOLTAGE\": \"" + "" + "\",\"USER_ID\": \"" + UserId + "\",\"RAIN_FALL\": \"" + et_sdyl.getText() + "\",\"MONITOR_ID\": \"" + monitor_d.getId() + "\",\"OPERATE_TIME\": \"" + time
                    + "\",\"REMARK\": \"" + escapeJson(et_bz.getText()) + "\",\"ID\": \"" + UUID.randomUUID().toString() + "\",\"MONITOR_TIME\": \"" + currentTime.getText() + ":00" + "\"}],\"type\": \"" + monitor_d.getMonitor_type() + "\",\"region_id\": \"" + REGION_ID
                    + "\",\"user_id\": \"" + UserId + "\"}]}");
        }
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    // This handler only logs; failures other than JSON errors produce a toast and
                    // nothing else changes.
                    Log.i("info", json.toString() + ":=======定时推送信息管理" + monitor_d.getMonitor_type());
                    Log.i("info", json.getString("resultMessage") + ":=====定时推送信息管理");
                    String.valueOf(json.getString("isSuccess"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器5。", Toast.LENGTH_SHORT).show();
                }
            }
        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "TimePushInfoApi/", "TimePushInfoAdd", param.toString(), this, true);
    }

    /**
     * 功能: 调用计算
     */
    public void jisuan() {
        StringBuffer param = new StringBuffer();
        // The local time hides the field of the same name. It keeps the first eleven characters of
        // the label, the date plus the space, and appends BEGIN_TIME, or "08:00:00" when
        // BEGIN_TIME is the text "null", giving for example "yyyy-MM-dd 08:00:00".
        String time = currentTime.getText().toString().substring(0, 11) + (monitor_d.getBEGIN_TIME().equals("null") ? "08:00:00" : monitor_d.getBEGIN_TIME());
        // Element 1 of the returned list is sent as BEGIN_TIME and element 0 as END_TIME.
        List<String> list = DealTime.dealTime(time);
        // The two branches differ only in CALCULATION_TYPE: "原始数据" for type "01" and "日累计雨量" for
        // type "03".
        if (monitor_d.getMonitor_type().equals("01")) {
            param.append("{\"token\":\"holdetime\",\"EntityData\": " + "[{\"DataCalculation\": [{\"REGION_ID\": \"" + REGION_ID + "\",\"MONITOR_TYPE\": \"" + monitor_d.getMonitor_type()
                    + "\",\"MONITOR_ID\": \"" + monitor_d.getId() + "\",\"DATA_ID\": \"\",\"REMARK\": \"" + escapeJson(et_bz.getText()) + "\",\"BEGIN_TIME\": \"" + list.get(1)
                    + "\",\"END_TIME\": \"" + list.get(0) + "\",\"USER_ID\": \"" + UserId + "\",\"CALCULATION_TYPE\": \"原始数据\"}]}]}");
        } else if (monitor_d.getMonitor_type().equals("03")) {
            param.append("{\"token\":\"holdetime\",\"EntityData\": " + "[{\"DataCalculation\": [{\"REGION_ID\": \"" + REGION_ID + "\",\"MONITOR_TYPE\": \"" + monitor_d.getMonitor_type()
                    + "\",\"MONITOR_ID\": \"" + monitor_d.getId() + "\",\"DATA_ID\": \"\",\"REMARK\": \"" + escapeJson(et_bz.getText()) + "\",\"BEGIN_TIME\": \"" + list.get(1)
                    + "\",\"END_TIME\": \"" + list.get(0) + "\",\"USER_ID\": \"" + UserId + "\",\"CALCULATION_TYPE\": \"日累计雨量\"}]}]}");
        }
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    Log.i("info", json.toString() + ":======计算处理" + monitor_d.getMonitor_type());
                    Log.i("info", json.getString("resultMessage") + ":=====计算处理");
                    if (!"true".equals(String.valueOf(json.getString("isSuccess")))) {
                        Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器6。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器7。", Toast.LENGTH_SHORT).show();
                }
            }
        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "MonitorDataCalculationApi/", "MonitorDataCalculation", param.toString(), this, true);
    }

    /**
     * Opens a recogniser dialog set to Mandarin; each non-final result is parsed to text, its
     * Chinese numerals are turned into digits, and each comma-separated piece goes to
     * equalsString. Results flagged as last and all errors are ignored.
     */
    public void initSpeech(final Context context) {
        RecognizerDialog mDialog = new RecognizerDialog(context, null);

        //设置听写参数
        mDialog.setParameter("language", "zh_cn");
        mDialog.setParameter("accent", "mandarin");
        mDialog.setParameter("vad_eos", "2000");//单位是毫秒
        //设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {

                // The replacements run in order: 米 becomes the decimal point, the single numerals
                // map one to one, then 十 is resolved by its neighbours. For example 三米五 becomes
                // 3.5; 三十五 becomes 3十5 and then 35; 二十 becomes 2十 and then 20; 十五 becomes 十5 and
                // then 15; a lone 十 becomes 10.
                if (!isLast) {
                    //解析语音，并把汉字数字转换为阿拉伯数字
                    String result = parseVoice(recognizerResult.getResultString().trim()).replaceAll("米", ".")
                            .replaceAll("一", "1").replaceAll("二", "2")
                            .replaceAll("三", "3")
                            .replaceAll("四", "4").replaceAll("五", "5")
                            .replaceAll("六", "6").replaceAll("七", "7")
                            .replaceAll("八", "8").replaceAll("九", "9")
                            .replaceAll("(?<=\\d)十(?=\\d)", "").replaceAll("(?<=\\d)十", "0") // 三十五→35，二十→20
                            .replaceAll("十(?=\\d)", "1") // 十五→15
                            .replaceAll("十", "10");
                    Log.i("info", result);
                    // Several readings can be spoken at once, separated by the full-width comma,
                    // and each piece is matched on its own. A result that starts with a comma first
                    // loses that comma and is then split the same way.
                    if (result.contains("，") && !result.startsWith("，")) {
                        // split drops trailing empty strings, so a result that ends in a comma
                        // yields no empty last piece.
                        String[] resultArrays = result.split("，");
                        for (int i1 = 0; i1 < resultArrays.length; i1++) {
                            equalsString(resultArrays[i1]);
                        }

                    } else {
                        if (result.startsWith("，")) {
                            result = result.substring(1, result.length());

                        }
                        for (String res : result.split("，")) equalsString(res);
                    }

                }
            }

            @Override
            public void onError(SpeechError speechError) {
            }
        });
        mDialog.show();
    }

    /*
     *解析讯飞听写返回的语音数据，只取每段的首个候选词
     */
    public String parseVoice(String resultString) {
        // Gson binds the recogniser JSON onto Voice by field name: ws is the list of word
        // segments, each cw list holds candidates, and only candidate 0 of each segment is kept.
        // The segments are joined with no separator.
        Gson gson = new Gson();
        Voice voiceBean = gson.fromJson(resultString, Voice.class);

        StringBuffer sb = new StringBuffer();
        ArrayList<Voice.WSBean> ws = voiceBean.ws;
        for (Voice.WSBean wsBean : ws) {
            String word = wsBean.cw.get(0).w;
            sb.append(word);
        }
        return sb.toString();
    }


    /*
     *根据拼音关键字把识别出的数字填入对应的输入框
     */
    public void equalsString(String str) {
        // Converts the piece to pinyin with Utils.getPingYin and tests keywords in order, stopping
        // at the first match. Longer keywords must stay ahead of the shorter ones they contain:
        // qizhagaodu before gaodu, the four longer liuliang forms before liuliang, and the
        // shangyou, xiayou and ku forms before shuiwei and shuishen. Moving a generic test up
        // would send xiayoushuiwei to et_sw in place of et_DOWN_LEVEL.
        String pingYin = Utils.getPingYin(str);
        if (pingYin.contains("shangyoushuishen")) {
            // The keyword is removed and the rest must pass isNumerEX; for a pinyin string such as
            // shangyoushuishen2.5 the remainder 2.5 goes into et_ss, while a remainder with
            // letters left in it is ignored.
            String s = pingYin.replaceAll("shangyoushuishen", "");
            if (isNumerEX(s))
                et_ss.setText(s);
        } else if (pingYin.contains("xiayoushuishen")) {
            String s = pingYin.replaceAll("xiayoushuishen", "");
            if (isNumerEX(s))
                et_DOWN_WATER.setText(s);
        } else if (pingYin.contains("xiayoushuiwei")) {
            String s = pingYin.replaceAll("xiayoushuiwei", "");
            if (isNumerEX(s))
                et_DOWN_LEVEL.setText(s);
        } else if (pingYin.contains("kushuishen")) {
            String s = pingYin.replaceAll("kushuishen", "");
            if (isNumerEX(s))
                et_ss.setText(s);
        } else if (pingYin.contains("kushuiwei")) {
            String s = pingYin.replaceAll("kushuiwei", "");
            if (isNumerEX(s))
                et_sw.setText(s);
        } else if (pingYin.contains("shangyoushuiwei")) {
            String s = pingYin.replaceAll("shangyoushuiwei", "");
            if (isNumerEX(s))
                et_sw.setText(s);
        } else if (pingYin.contains("kurong")) {
            String s = pingYin.replaceAll("kurong", "");
            if (isNumerEX(s))
                et_CAPACITY.setText(s);
        } else if (pingYin.contains("qizhagaodu")) {
            String s = pingYin.replaceAll("qizhagaodu", "");
            if (isNumerEX(s))
                et_GATE_HEIGHT.setText(s);
        } else if (pingYin.contains("gaodu")) {
            String s = pingYin.replaceAll("gaodu", "");
            if (isNumerEX(s))
                et_GATE_HEIGHT.setText(s);
        } else if (pingYin.contains("kaiqikongshu")) {
            String s = pingYin.replaceAll("kaiqikongshu", "");
            if (isNumerEX(s))
                et_GATE_OPEN_HOLES.setText(s);
        } else if (pingYin.contains("rukuliuliang")) {
            String s = pingYin.replaceAll("rukuliuliang", "");
            if (isNumerEX(s))
                et_INPUT_FLOW.setText(s);
        } else if (pingYin.contains("shunshiliuliang")) {
            String s = pingYin.replaceAll("shunshiliuliang", "");
            if (isNumerEX(s))
                et_ll.setText(s);
        } else if (pingYin.contains("chukuliuliang")) {
            String s = pingYin.replaceAll("chukuliuliang", "");
            if (isNumerEX(s))
                et_ll.setText(s);
        } else if (pingYin.contains("shunshiliusu")) {
            String s = pingYin.replaceAll("shunshiliusu", "");
            if (isNumerEX(s))
                et_MONITOR_FLOW_RATE.setText(s);
        } else if (pingYin.contains("leijiliuliang")) {
            String s = pingYin.replaceAll("leijiliuliang", "");
            if (isNumerEX(s))
                et_TOTAL_FLOW.setText(s);
        } else if (pingYin.contains("shiduanyuliang")) {
            String s = pingYin.replaceAll("shiduanyuliang", "");
            if (isNumerEX(s))
                et_sdyl.setText(s);
        } else if (pingYin.contains("liuliang")) {
            String s = pingYin.replaceAll("liuliang", "");
            if (isNumerEX(s))
                et_ll.setText(s);
        } else if (pingYin.contains("shuiwei")) {
            String s = pingYin.replaceAll("shuiwei", "");
            if (isNumerEX(s))
                et_sw.setText(s);
        } else if (pingYin.contains("shuishen")) {
            String s = pingYin.replaceAll("shuishen", "");
            if (isNumerEX(s))
                et_ss.setText(s);
        } else if (pingYin.contains("ripingjunshushaliang")) {
            String s = pingYin.replaceAll("ripingjunshushaliang", "");
            if (isNumerEX(s))
                et_SEDIMENT_CONTENT.setText(s);
        } else if (pingYin.contains("ripingjunshushalv")) {
            String s = pingYin.replaceAll("ripingjunshushalv", "");
            if (isNumerEX(s))
                et_SEDIMENT_RATE.setText(s);
        } else if (pingYin.contains("dandianhanshaliang")) {
            String s = pingYin.replaceAll("dandianhanshaliang", "");
            if (isNumerEX(s))
                et_SINGLE_CAPACITY.setText(s);
        } else if (pingYin.contains("duanmianhanshaliang")) {
            String s = pingYin.replaceAll("duanmianhanshaliang", "");
            if (isNumerEX(s))
                et_SURFACE_CAPACITY.setText(s);
        }
    }

    /**
     * 功能: 判断字符串是否为数字（可带一个小数点）
     */
    public static boolean isNumerEX(String str) {
        // Digits, an optional dot, digits: 12, 12.5, .5 and 12. all match, and so does the empty
        // string, so a keyword spoken with no number clears its field; signs, commas and a second
        // dot do not match.
        Pattern pattern = Pattern.compile("[0-9]*(\\.?)[0-9]*");
        return pattern.matcher(str).matches();
    }

    private static String escapeJson(CharSequence value) {
        // JSONObject.quote escapes quotes, backslashes and control characters and wraps the result
        // in quotes; cutting the first and last character leaves the escaped body for the
        // hand-built payload. For the text a"b, quote gives "a\"b" and this returns a\"b; null is
        // treated as empty text.
        String quoted = JSONObject.quote(value == null ? "" : value.toString());
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Shape that Gson fills in parseVoice; the field names ws, cw and w have to match the
     * recogniser's JSON keys because Gson binds them by name.
     */
    public class Voice {

        public ArrayList<WSBean> ws;

        public class WSBean {
            public ArrayList<CWBean> cw;
        }

        public class CWBean {
            public String w;
        }
    }

    public static boolean isDigit(String strNum) {
        // True only for one or more ASCII digits; an empty string gives false.
        return strNum.matches("[0-9]{1,}");
    }


    //去掉字符串开头的非数字部分
    @NonNull
    public static String fanhui(String str) {
        // Tests each character as a one-character string and returns str from the first digit to
        // the end, or an empty string when there is no digit; for example abc12x gives 12x.
        char[] zif = str.toCharArray();
        String s = "";
        for (int i = 0; i < zif.length; i++) {
            if (isDigit(zif[i] + "")) {
                s = str.substring(i, str.length());
                break;
            }
        }
        return s;
    }

    /**
     * 功能: 语音输入前判断录音和存储权限
     */
    private void autoObtainAudioPermission() {
        // Both RECORD_AUDIO and READ_EXTERNAL_STORAGE must already be granted for the dialog to
        // open here; if either is missing, both are requested with request code 3 and this call
        // does not open the dialog.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        } else {
            initSpeech(this);
        }
    }

    /**
     * 功能: 提交实时数据处理
     */
    public void finalAddData(String type) {

        StringBuffer param = new StringBuffer();
        // The monitor type passed in becomes a JSON key: for region R, type "01" and monitor id M,
        // EntityData holds {"REGION_ID": "R", "01": "M"}.
        param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"REGION_ID\": \"" + REGION_ID + "\"," + "\"" + type + "\": " + "\"" + monitor_d.getId() + "\"" + "" + "}]\n" + "}");
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    // Success is silent; only an isSuccess other than true shows a toast, and
                    // exceptions show nothing.
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        // 上报成功

                    } else {
                        // 上报失败
                        Toast.makeText(Activity_SQGC_DBorYQ_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }
            }
        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        // Posts to RealTimeDataDispose; it is started last among the follow-up requests, just
        // before the caller finishes the screen.
        connThread.doStart(shared.getValue("HostIp") + "RealTimeDataAPI/", "RealTimeDataDispose", param.toString(), this, true);
    }
}
