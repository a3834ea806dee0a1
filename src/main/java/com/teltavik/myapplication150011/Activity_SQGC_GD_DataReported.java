/*
 * Screen for reporting one pipeline monitor reading. It shows the monitor passed in the launching
 * Intent and lets the user type or dictate flow rate, flow, total flow and pressure, pick a
 * measurement time, and submit. Confirming builds a JSON payload by string concatenation and posts
 * it through ConnectionServiceThread, whose reply comes back as a Message carrying the response
 * text under the key "json". Only when that first reply reports isSuccess as true does the screen
 * send four follow-up requests, for warning handling, timed push, daily-volume calculation and
 * real-time data, and then close. Every request URL starts with the HostIp preference and reuses
 * the user, region and monitor values set in onCreate.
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
import android.widget.RadioButton;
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
import com.iflytek.cloud.SpeechConstant;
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

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SQGC_GD_DataReported extends AppCompatActivity {
    /**
     * Created in initDatePicker. The selectTime click handler calls show on it, passing the
     * label's current text as the preselected time.
     */
    private CustomDatePicker customDatePicker2;
    private EditText et_MONITOR_FLOW_RATE, et_MONITOR_FLOW, et_TOTAL_FLOW, et_PIPE_PRESSURE, et_bz;
    private RadioButton rbPack;
    private Button btn_yysr;
    /**
     * Read from the "monitor" Serializable extra. onCreate reads its name at once and every
     * request reads its id, so the launching Intent has to supply it.
     */
    private Monitor_D monitor_d;
    /**
     * UserId and REGION_ID come from the UserName and IrrID preferences. time is formatted, with
     * seconds, only once in onCreate, so every OPERATE_TIME sent reports when the screen opened,
     * not when the user confirmed.
     */
    String UserId, REGION_ID, time;
    private Water_Data water_data;
    /**
     * Holds the chosen measurement time as yyyy-MM-dd HH:mm. The requests append ":00" to it for
     * MONITOR_TIME, and jisuan takes its first 11 characters as the date part.
     */
    private TextView currentTime;
    private TableRow selectTime;
    private SharedPreferenceHelper shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sqgc_gd_data_reported);
        TextView tvTitle = (TextView) findViewById(R.id.title_sssj);
        tvTitle.setText("数据上报");
        // Registers the speech library with its app id, before initSpeech can build any
        // RecognizerDialog.
        SpeechUtility.createUtility(this,
                SpeechConstant.APPID + "=YOUR_IFLYTEK_APPID");
        shared = new SharedPreferenceHelper(this);
        UserId = shared.getValue("UserName");
        REGION_ID = shared.getValue("IrrID");
        String day = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(day);
        Date date = new Date();
        time = sdf.format(date);
        monitor_d = (Monitor_D) getIntent().getSerializableExtra("monitor");

        et_MONITOR_FLOW_RATE = (EditText) findViewById(R.id.et_MONITOR_FLOW_RATE);
        et_MONITOR_FLOW = (EditText) findViewById(R.id.et_MONITOR_FLOW);
        et_TOTAL_FLOW = (EditText) findViewById(R.id.et_TOTAL_FLOW);
        et_PIPE_PRESSURE = (EditText) findViewById(R.id.et_PIPE_PRESSURE);
        et_bz = (EditText) findViewById(R.id.et_bz);
        rbPack = (RadioButton) findViewById(R.id.rbPack);
        btn_yysr= (Button) findViewById(R.id.btn_yysr);
        TextView tv_cdname = (TextView) findViewById(R.id.tv_cdname);
        tv_cdname.setText(monitor_d.getMonitor_name());
        selectTime = (TableRow) findViewById(R.id.selectTime);
        currentTime = (TextView) findViewById(R.id.currentTime);

        et_MONITOR_FLOW_RATE.requestFocus();

        // The listener uses customDatePicker2, which initDatePicker only creates further down.
        // This works because no click can be delivered before onCreate returns.
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDatePicker2.show(currentTime.getText().toString());
            }
        });

        initDatePicker();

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
        // Confirm only starts the first upload. The follow-up requests are sent from that upload's
        // reply handler.
        btn_qr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addGDData();
            }
        });

        btn_yysr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dictation dialog opens only when the permission check passes.
                autoObtainAudioPermission();
            }
        });
    }

    private void initDatePicker() {
        // Minute precision matches what the picker hands back, so the label keeps one format
        // whether it shows the initial time or a picked one.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        currentTime.setText(now);

        // The allowed range ends at the moment the screen opened, so later times cannot be picked.
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker
                .ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                currentTime.setText(time);
            }
        }, "2010-01-01 00:00", now); // 日期格式：yyyy-MM-dd HH:mm

        customDatePicker2.showSpecificTime(true); // 显示时和分
        customDatePicker2.setIsLoop(true); // 允许循环滚动
    }

    /**
     * Posts the current inputs to AddDataGD. The reply handler decides whether the follow-up
     * requests run.
     */
    public void addGDData() {
        StringBuffer param = new StringBuffer();
        // Sent as the quoted string "1" when rbPack is checked and "0" otherwise.
        int IS_NULL_PIPE = 0;
        if (rbPack.isChecked()) {
            IS_NULL_PIPE = 1;
        }
        // User-typed text goes through JSONObject.quote, which adds its own quotes and escapes.
        // Preference values and ids are placed between literal quotes as they are. ID is a fresh
        // random UUID on every call, and MONITOR_TIME turns a picked "HH:mm" into "HH:mm:00".
        param.append("{" + "\"token\": \"YOUR_API_TOKEN\"," + "\"EntityData\": [{"
                + "\"DATA\": ["
                + "{"
                + "\"ID\": \"" + UUID.randomUUID().toString() + "\""
                + ",\"REGION_ID\": \"" + REGION_ID + "\""
                + ",\"MONITOR_ID\": \"" + monitor_d.getId() + "\""
                + ",\"MONITOR_FLOW_RATE\": " + JSONObject.quote(et_MONITOR_FLOW_RATE.getText().toString())
                + ",\"MONITOR_FLOW\": " + JSONObject.quote(et_MONITOR_FLOW.getText().toString())
                + ",\"P_TOTAL_FLOW\": \"\""
                + ",\"N_TOTAL_FLOW\": \"\""
                + ",\"TOTAL_FLOW\": " + JSONObject.quote(et_TOTAL_FLOW.getText().toString())
                + ",\"PIPE_PRESSURE\": " + JSONObject.quote(et_PIPE_PRESSURE.getText().toString())
                + ",\"IS_NULL_PIPE\": \"" + IS_NULL_PIPE + "\""
                + ",\"VOLTAGE\": \"\""
                + ",\"USER_ID\": \"" + UserId + "\""
                + ",\"OPERATE_TIME\": \"" + time + "\""
                + ",\"REMARK\": " + JSONObject.quote(et_bz.getText().toString())
                + ",\"MONITOR_TIME\": \"" + currentTime.getText() + ":00\""
                + "}"
                + "]\n"
                + "}]\n"

                + "}");
        // Handler() binds to the calling thread's Looper. Since this runs from a click on the main
        // thread, handleMessage also runs there, which is where the Toast calls need to be.
        Handler SignQueryHandler = new Handler() {
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                String str = data.getString("json");
                JSONObject json;
                try {
                    json = new JSONObject(str);
                    // A missing isSuccess key throws JSONException, which lands in the first catch
                    // and shows the server-unreachable toast.
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        Toast.makeText(Activity_SQGC_GD_DataReported.this,
                                "上报成功。",
                                Toast.LENGTH_SHORT).show();
                        // Each follow-up builds its payload at once from the still-filled inputs,
                        // before finish is called. Their replies arrive after the screen has
                        // started closing.
                        yuJing();
                        dingShiTuiSong();
                        jisuan();
                        // "04" is used as a JSON key in finalAddData, with the monitor id as its
                        // value.
                        finalAddData("04");
                        finish();

                    } else {
                        Toast.makeText(Activity_SQGC_GD_DataReported.this,
                                "无法访问服务器。",
                                Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_SQGC_GD_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_GD_DataReported.this,
                            "录入字符过长，请重新录入数据。",
                            Toast.LENGTH_SHORT).show();
                }

            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(
                SignQueryHandler);
        // HostIp is prefixed with no separator added, so the stored value has to end where
        // "MonitorDataPipeLineApi/" can follow directly.
        connThread.doStart(
                shared.getValue("HostIp")
                        + "MonitorDataPipeLineApi/", "AddDataGD",
                param.toString(), Activity_SQGC_GD_DataReported.this,
                true);

    }

    /**
     * Sends the monitor id and type with region and user to the warning API. The outcome is only
     * logged, or shown as a toast on failure.
     */
    public void yuJing() {// 数据预警
        StringBuffer param = new StringBuffer();
        param.append("{\"token\":\"YOUR_API_TOKEN\"," +

                "\"EntityData\": [{\"data\": [{\"MONITOR_ID\": \"" + monitor_d.getId() + "\"}],\"type\": \"" + monitor_d.getMonitor_type() + "\",\"region_id\": \"" + REGION_ID + "\",\"user_id\": \"" + UserId + "\"}]}");

        // A successful reply leads to nothing beyond the two log lines. Only a false isSuccess or
        // a non-JSON exception produces a toast.
        Handler SignQueryHandler = new Handler() {
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                String str = data.getString("json");
                JSONObject json;
                try {
                    json = new JSONObject(str);
                    Log.i("info", json.toString() + ":=====预警处理");
                    Log.i("info", json.getString("resultMessage") + ":=====预警处理");
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                    } else {
                        Toast.makeText(Activity_SQGC_GD_DataReported.this,
                                "无法访问服务器。",
                                Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_GD_DataReported.this,
                            "无法访问服务器。",
                            Toast.LENGTH_SHORT).show();
                }

            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(
                SignQueryHandler);
        connThread.doStart(
                shared.getValue("HostIp")
                        + "MonitorDataWarningApi/", "MonitorDataWarningDeal",
                param.toString(), Activity_SQGC_GD_DataReported.this,
                true);

    }

    /**
     * Resends the same reading to the timed-push API, wrapped in a data list next to type,
     * region_id and user_id. It draws its own UUID, so its ID differs from the one AddDataGD
     * received.
     */
    public void dingShiTuiSong() {// 定时推送
        StringBuffer param = new StringBuffer();
        int IS_NULL_PIPE = 0;
        if (rbPack.isChecked()) {
            IS_NULL_PIPE = 1;
        }
        param.append("{\"token\":\"YOUR_API_TOKEN\"," +
                "\"EntityData\": [{\"data\": [{\"MONITOR_FLOW_RATE\": " + JSONObject.quote(et_MONITOR_FLOW_RATE.getText().toString()) +
                ",\"MONITOR_FLOW\": " + JSONObject.quote(et_MONITOR_FLOW.getText().toString()) +
                ",\"P_TOTAL_FLOW\": \"\"," +
                "\"N_TOTAL_FLOW\": \"\"," +
                "\"TOTAL_FLOW\": " + JSONObject.quote(et_TOTAL_FLOW.getText().toString()) + "," +
                "\"PIPE_PRESSURE\": " + JSONObject.quote(et_PIPE_PRESSURE.getText().toString()) + "," +
                "\"IS_NULL_PIPE\": \"" + IS_NULL_PIPE + "\"," +
                "\"VOLTAGE\": \"\"," +
                "\"REGION_ID\": \"" + REGION_ID + "\"," +
                "\"USER_ID\": \"" + UserId + "\"," +
                "\"MONITOR_ID\": \"" + monitor_d.getId() + "\"," +
                "\"OPERATE_TIME\": \"" + time + "\"," +
                "\"REMARK\": " + JSONObject.quote(et_bz.getText().toString()) + "," +
                "\"ID\": \"" + UUID.randomUUID().toString() + "\"," +
                "\"MONITOR_TIME\": \"" + currentTime.getText() + ":00\"" +
                "}]," +
                "\"type\": \"" + monitor_d.getMonitor_type() + "\"," +
                "\"region_id\": \"" + REGION_ID + "\"," +
                "\"user_id\": \"" + UserId + "\"}]" +
                "}");

        // Only logs the reply. A JSONException, including a missing isSuccess, is printed and
        // shows no toast.
        Handler SignQueryHandler = new Handler() {
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                String str = data.getString("json");
                JSONObject json;
                try {
                    json = new JSONObject(str);
                    Log.i("info", json.toString() + ":=======定时推送信息管理"+monitor_d.getMonitor_type());
                    Log.i("info", json.getString("resultMessage") + ":=====定时推送信息管理");
                    json.getString("isSuccess");

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_GD_DataReported.this,
                            "无法访问服务器。",
                            Toast.LENGTH_SHORT).show();
                }

            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(
                SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp")
                + "TimePushInfoApi/", "TimePushInfoAdd",

                param.toString(), this, true);

    }

    /**
     * Asks the calculation API for the daily accumulated volume of this monitor, over a window
     * derived from the picked date and the monitor's begin time.
     */
    public void jisuan() {//计算
        StringBuffer param = new StringBuffer();

        // Shadows the field time. The first 11 characters of "yyyy-MM-dd HH:mm" are "yyyy-MM-dd "
        // including the space, followed by BEGIN_TIME, or by "08:00:00" when BEGIN_TIME is the
        // literal text "null". So a picked "yyyy-MM-dd 14:30" with no begin time becomes
        // "yyyy-MM-dd 08:00:00".
        String time = currentTime.getText().toString().substring(0,11)+(monitor_d.getBEGIN_TIME().equals("null")?"08:00:00": monitor_d.getBEGIN_TIME());
        // DealTime.dealTime has to return at least two entries. Index 1 is sent as BEGIN_TIME and
        // index 0 as END_TIME.
        List<String> list = DealTime.dealTime(time);
        // DATA_ID is sent empty, and CALCULATION_TYPE is fixed to the daily accumulated volume.
        param.append("{\"token\":\"YOUR_API_TOKEN\"" +
                "," +
                "\"EntityData\": [{\"DataCalculation\": [{\"REGION_ID\": \"" + REGION_ID + "\"," +
                "\"MONITOR_TYPE\": \"" + monitor_d.getMonitor_type() + "\"," +
                "\"MONITOR_ID\": \"" + monitor_d.getId() + "\"," +
                "\"DATA_ID\": \"\"," +
                "\"REMARK\": "+JSONObject.quote(et_bz.getText().toString())+"," +
                "\"BEGIN_TIME\": \""+ list.get(1) +"\"," +
                "\"END_TIME\": \""+list.get(0)+"\"," +
                "\"USER_ID\": \"" + UserId + "\"," +
                "\"CALCULATION_TYPE\": \"日累计水量\"}]" +
                "}]" +
                "}");
        Handler SignQueryHandler = new Handler(){
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                String str = data.getString("json");
                JSONObject json;
                try {
                    json=new JSONObject(str);
                    Log.i("info", json.toString()+":======计算处理"+monitor_d.getMonitor_type());
                    Log.i("info", json.getString("resultMessage")+":=====计算处理");
                    if("true".equals(String.valueOf(json.getString("isSuccess")))){

                    }else{
                        Toast.makeText(Activity_SQGC_GD_DataReported.this, "无法访问服务器。",Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    Toast.makeText(Activity_SQGC_GD_DataReported.this, "无法访问服务器。",Toast.LENGTH_SHORT).show();
                }

            };
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(
                SignQueryHandler);
        connThread.doStart(
                shared.getValue("HostIp")
                        + "MonitorDataCalculationApi/","MonitorDataCalculation",
                param.toString(), this, true);
    }

    /**
     * 初始化语音识别
     */
    public void initSpeech(final Context context) {
        // Passing null as the second argument means no init listener is registered for the dialog.
        RecognizerDialog mDialog = new RecognizerDialog(context, null);
        //设置accent、language等参数
        mDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
        // Input ends after 2000 milliseconds of trailing silence.
        mDialog.setParameter(SpeechConstant.VAD_EOS,"2000");

        //设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                // Only partial results are handled. The callback flagged as last is skipped
                // entirely.
                if (!isLast) {
                    String result = parseVoice(recognizerResult.getResultString());
                    // Replacing 米 with a point turns a spoken "3米5" into "3.5" before the number
                    // check.
                    result = result.replaceAll("米",".");
                    Log.i("info",result);
                    // Results are split on the full-width comma, and each piece is matched on its
                    // own. A result that starts with a comma goes to the else branch: that
                    // leading comma is removed, and the rest is split the same way.
                    if(result.contains("，")&&!result.startsWith("，")) {
                        String[] resultArrays = result.split("，");
                        for (int i = 0; i < resultArrays.length; i++) {
                            equalsString(resultArrays[i]);
                        }
                    }else{
                        if(result.startsWith("，"))
                            result = result.substring(1,result.length());
                        for (String res : result.split("，")) equalsString(res);
                    }
                }

            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });

        //显示dialog，接收语音输入
        mDialog.show();
    }


    //解析语音json
    public String parseVoice(String resultString) {
        // Joins the first candidate word of each ws segment in order, so the best guess for every
        // segment forms one sentence.
        Gson gson = new Gson();
        Voice voiceBean = gson.fromJson(resultString, Voice.class);
        StringBuffer sb = new StringBuffer();
        ArrayList<Voice.WSBean> ws = voiceBean.ws;
        for (Voice.WSBean wsBean : ws) {
            // An empty cw list for a segment throws IndexOutOfBoundsException, and nothing here
            // catches it.
            String word = wsBean.cw.get(0).w;
            sb.append(word);
        }
        return sb.toString();
    }

    // 按拼音关键字把识别出的数值填入对应输入框
    public void equalsString(String str) {
        // Keywords are matched on the pinyin of the piece, so any characters with the same pinyin
        // as a keyword trigger it.
        String pingYin = Utils.getPingYin(str);
        // The keywords are tested in a fixed order and the first hit wins, so each piece fills at
        // most one field. Whatever remains after the keyword is removed is written only if
        // isNumerEX accepts it.
        if(pingYin.contains("leijiliuliang")){
            String s = pingYin.replaceAll("leijiliuliang", "");
            if(isNumerEX(s))
            et_TOTAL_FLOW.setText(s);
        }else if(pingYin.contains("shunshiliusu")){
            String s = pingYin.replaceAll("shunshiliusu", "");
            if(isNumerEX(s))
            et_MONITOR_FLOW_RATE.setText(s);
        }else if(pingYin.contains("shunshiliuliang")){
            String s = pingYin.replaceAll("shunshiliuliang", "");
            if(isNumerEX(s))
            et_MONITOR_FLOW.setText(s);
        }else if(pingYin.contains("guandaoyali")){
            String s = pingYin.replaceAll("guandaoyali", "");
            if(isNumerEX(s))
            et_PIPE_PRESSURE.setText(s);
        }

    }

    //正则表达式方法实现
    public  static boolean isNumerEX(String str){
        // The first pattern needs at least two digits with at most one decimal point between them,
        // so a single digit such as "5" passes only through the second pattern. The second pattern
        // also matches an empty string, so a keyword with no number sets its field to empty.
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]+");
        Pattern pattern2 = Pattern.compile("[0-9]*");
        // "12.5" and "-12" pass the first pattern and "5" passes the second. "-5" and "1.2.3" pass
        // neither.
        return pattern.matcher(str).matches()||pattern2.matcher(str).matches();
    }

    /**
     * Accepts one or more ASCII digits only, so "", "-1" and "1.5" all return false.
     */
    public static boolean isDigit(String strNum) {
        return strNum.matches("[0-9]{1,}");
    }


    /**
     * Mirrors the recognizer's JSON for Gson: ws is the list of segments, each cw holds that
     * segment's candidates, and w is a candidate's text.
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


    private void autoObtainAudioPermission() {
        // Both permissions have to be granted already before the dialog opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            initSpeech(Activity_SQGC_GD_DataReported.this);
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            }
            // Request code 3. In this branch the method itself does not open the dialog.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        }
    }

    /**
     * Posts the region and the monitor id to the real-time data API, using the type argument as
     * the key for the id, for example {"REGION_ID": "...", "04": "<monitor id>"}.
     */
    public void finalAddData(String type) {
        StringBuffer param = new StringBuffer();
        param.append("{" + "\"token\": \"YOUR_API_TOKEN\","
                + "\"EntityData\": [{" +
                "\"REGION_ID\": \"" + REGION_ID + "\"" +
                ",\"" + type + "\": \"" + monitor_d.getId() + "\"" +
                "}]\n"+
                "}");

        // isSuccess false shows a toast, a JSONException is printed, and any other exception is
        // swallowed silently.
        Handler SignQueryHandler = new Handler() {
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                String str = data.getString("json");
                JSONObject json;
                try {
                    json = new JSONObject(str);
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {

                    } else {
                        Toast.makeText(Activity_SQGC_GD_DataReported.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }

            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(
                SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp")
                + "RealTimeDataAPI/", "RealTimeDataDispose",
                param.toString(), this, true);

    }
}
