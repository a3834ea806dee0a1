/*
 * Lets a user report one depth reading, typed or dictated, for the monitor passed in the intent,
 * along with a chosen monitoring time and a remark. The confirm button first calls dealData, and
 * its server response fills water_data. Only after that does addData submit the record. When that
 * succeeds, addData starts the warning, timed-push, calculation and real-time requests and then
 * closes the page. Every request is a JSON string built by hand and sent through
 * ConnectionServiceThread to a path under the stored HostIp, and each reply reaches its own
 * Handler as a "json" string in the message bundle.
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
import android.text.TextUtils;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *数据上报页
 */
public class Activity_SQGC_DX_DataReported extends AppCompatActivity
{
    /**
     * et_BURIAL_DEPTH holds the depth value written into every outgoing record. It is filled by
     * the user, by dealData's reply when the field is empty, or by voice input. et_bz holds the
     * remark, which voice input overwrites.
     */
    private EditText et_BURIAL_DEPTH,et_bz;
    /**
     * currentTime shows the monitoring time as "yyyy-MM-dd HH:mm". Requests append ":00" to it for
     * MONITOR_TIME, and jisuan takes its date part.
     */
    private TextView currentTime;
    /**
     * time is set once in onCreate, with seconds, and sent as OPERATE_TIME by addData and
     * dingShiTuiSong. It therefore records when the page opened, not when confirm was pressed.
     * jisuan declares a local of the same name that hides it.
     */
    String time ;
    private Button btn_yysr;
    private CustomDatePicker customDatePicker2;
    /**
     * monitor_d comes from the intent extra "monitor", and every request reads its id, so the
     * extra must be present.
     */
    private Monitor_D monitor_d;
    /**
     * water_data stays null until dealData's reply succeeds. addData and dingShiTuiSong read it,
     * so they depend on that reply having arrived first.
     */
    private Water_Data water_data;
    private TableRow selectTime;
    /**
     * shared supplies "UserName", "IrrID" and "HostIp". The first two are read once below, so
     * later changes to them are not seen by this page.
     */
    private SharedPreferenceHelper shared;
    /**
     * isBtnOk is set by the confirm button just before dealData and cleared in dealData's handler
     * once addData has been started.
     */
    private boolean isBtnOk = false;
    String UserId,REGION_ID;
    /**
     * beiZhu collects dictated text across recognizer results. It is cleared on each voice-button
     * tap and trimmed before it is copied into et_bz.
     */
    private String beiZhu = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sqgc_dx_data_reported);

        TextView title = ( TextView)findViewById(R.id.title_sssj);
        title.setText("数据上报");
        // 设置你申请的应用appid
        SpeechUtility.createUtility(Activity_SQGC_DX_DataReported.this, "appid=" +"YOUR_APPID");

        shared = new SharedPreferenceHelper(this);
        UserId = shared.getValue("UserName");
        REGION_ID = shared.getValue("IrrID");

         // Captured with seconds so that it can be sent as-is where the server expects full
         // timestamps.
         time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The cast requires the extra to be a Monitor_D. The lines that follow dereference it at
        // once.
        monitor_d = ( Monitor_D) getIntent().getSerializableExtra("monitor");
        et_BURIAL_DEPTH = ( EditText) findViewById(R.id.et_BURIAL_DEPTH);
        Log.i("monitor_d",monitor_d.getBEGIN_TIME());
        Log.i("monitor_d",monitor_d.getBEGIN_TIME_MARK());

        et_bz = ( EditText) findViewById(R.id.et_bz);

        btn_yysr = ( Button) findViewById(R.id.btn_yysr);
        et_BURIAL_DEPTH.requestFocus();
        TextView tv_cdname = ( TextView) findViewById(R.id.tv_cdname);
        tv_cdname.setText(monitor_d.getMonitor_name());

        selectTime=(TableRow) findViewById(R.id.selectTime);
        currentTime= (TextView) findViewById(R.id.currentTime);
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at whatever time the row currently shows, so reopening it
                // starts from the last choice.
                customDatePicker2.show(currentTime.getText().toString());
            }
        });
        // The click listener above uses customDatePicker2, which is assigned here. Clicks cannot
        // be handled before onCreate returns, so the picker exists by then.
        initDatePicker();

        Button btn_qx = ( Button) findViewById(R.id.btn_qx);
        Button btn_qr = ( Button) findViewById(R.id.btn_qr);
        ImageButton btn_back = ( ImageButton) findViewById(R.id.btn_back);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_SQGC_DX_DataReported.this.finish();
            }
        });

        btn_qx.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Activity_SQGC_DX_DataReported.this.finish();
            }
        });
        btn_qr.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The flag must be set before dealData so that its reply goes on to call addData.
                isBtnOk = true;
                dealData();

            }
        });
        btn_yysr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoObtainAudioPermission();
                // The remark buffer is cleared so that a new dictation starts from empty text.
                beiZhu = "";
            }
        });


    }

    /**
     * 日期选择器
     */
    private void initDatePicker() {
        // The minute-precision format matches what the picker returns, and requests add ":00" to
        // it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // now serves both as the initial text and as the picker's upper bound, so no time after
        // the page opened can be chosen.
        String now = sdf.format(new Date());
        currentTime.setText(now);
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker hands back the chosen time in the same "yyyy-MM-dd HH:mm" form.
                currentTime.setText(time);
            }
        }, "2010-01-01 00:00", now);
        customDatePicker2.showSpecificTime(true); // 显示时和分
        customDatePicker2.setIsLoop(true); // 允许循环滚动

    }


    /**
     * 手动添加数据接口
     */
    public void addData(){
        StringBuffer param = new StringBuffer();
        String SURPASS = "";
        // The server's "false" or "true" is mapped to 0 or 1 and written unquoted. Any other value
        // leaves SURPASS empty.
        if (water_data.getIS_SURPASS().equals("false")){
            SURPASS = "0";
        }else if (water_data.getIS_SURPASS().equals("true")){
            SURPASS = "1";
        }
        // The record gets a new random ID on each call. The two user-typed fields go through
        // JSONObject.quote, which adds the surrounding quotes and escapes characters such as
        // quotes and backslashes. The water fields come from dealData's reply.
        param.append("{\"token\": \"YOUR_API_TOKEN\"," +
                "\"EntityData\": [{" +
                "\"Table\": \"IA_TD_UNDERWATER_DATA\"," +
                "\"Data\": [{" +
                "\"ID\": \""+ UUID.randomUUID().toString()+"\"," +
                "\"REGION_ID\": \""+REGION_ID+"\"," +
                "\"MONITOR_ID\": \""+ monitor_d.getId() +"\"," +
                "\"BURIAL_DEPTH\": "+ JSONObject.quote(et_BURIAL_DEPTH.getText().toString())+"," +
                "\"WATER_LEVEL\": \""+water_data.getWATER_LEVEL()+"\"," +
                "\"WATER\": \""+water_data.getWATER()+"\"," +
                "\"VOLTAGE\": \""+ water_data.getVOLTAGE()+"\"," +
                "\"IS_SURPASS\": "+SURPASS+"," +
                "\"USER_ID\": \""+UserId+"\"," +
                "\"OPERATE_TIME\": \""+ time+"\"," +
                "\"REMARK\": "+ JSONObject.quote(et_bz.getText().toString())+"," +
                "\"MONITOR_TIME\": \""+ currentTime.getText().toString()+":00\"" +
                "}]\n" +
                "}]\n" +
                "}");
        // A Handler built with no arguments uses the calling thread's looper. addData runs inside
        // dealData's handler, so this handleMessage also runs on the UI thread and can show
        // toasts.
        Handler SignQueryHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                //  获取服务器返回的 json数据
                String str = data.getString("json");
                JSONObject json;
                try
                {
                    json = new JSONObject(str);
                    String isSuccess = String.valueOf(json.getString("isSuccess"));
                    if("true".equals(isSuccess))
                    {

                        Toast.makeText(Activity_SQGC_DX_DataReported.this, "上报成功。", Toast.LENGTH_SHORT).show();
                        // On success the four follow-up requests start one after another without
                        // waiting for each other's replies, and the page is then finished. Their
                        // handlers can still show failure toasts afterwards.
                        yuJing();
                        dingShiTuiSong();
                        jisuan();
                        finalAddData("02");
                        finish();
                    }
                    else
                    {
                        Toast.makeText(Activity_SQGC_DX_DataReported.this, "无法访问服务器1。",Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(Activity_SQGC_DX_DataReported.this, "无法访问服务器。",Toast.LENGTH_SHORT).show();
                }
                catch (Exception ee)
                {
                    Log.i("ee",ee.getMessage());
                    Toast.makeText(Activity_SQGC_DX_DataReported.this, "录入字符过长，请重新录入数据。", Toast.LENGTH_SHORT).show();
                }
            }

        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        // The endpoint is HostIp + "BasicApi/" with method "Add". dealData is the only request
        // that passes false as the last argument.
        connThread.doStart(shared.getValue("HostIp") + "BasicApi/",
                "Add",
                param.toString(),
                Activity_SQGC_DX_DataReported.this, true);
    }

    /**
     * 预警处理
     */
    public void yuJing(){
        StringBuffer param = new StringBuffer();
        // Only the monitor id, its type, the region and the user are sent.
        param.append("{" +
                "\"token\":\"YOUR_API_TOKEN\"," +
                "\"EntityData\": [{" +
                "\"data\": [{" +
                "\"MONITOR_ID\": \""+monitor_d.getId()+"\"" +
                "}]," +
                "\"type\": \""+ monitor_d.getMonitor_type()+"\"," +
                "\"region_id\": \""+REGION_ID+"\"," +
                "\"user_id\": \""+ UserId+"\"" +
                "}]" +
                "}");
        Handler SignQueryHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                //  获取服务器返回的 json数据
                String str = data.getString("json");
                JSONObject json;
                try
                {
                    json = new JSONObject(str);
                    Log.i("info",json.toString()+":=====预警处理");
                    String isSuccess =String.valueOf(json.getString("isSuccess"));
                    // A successful reply is silent; only a reply whose isSuccess is not "true"
                    // shows a toast.
                    if(!"true".equals(isSuccess))
                    {
                        Toast.makeText(Activity_SQGC_DX_DataReported.this, "无法访问服务器。",Toast.LENGTH_SHORT).show();
                    }
                }

                catch (JSONException e)
                {
                    // A reply that cannot be parsed is only printed, with no toast.
                    e.printStackTrace();

                }
                catch (Exception ee)
                {
                    Toast.makeText(Activity_SQGC_DX_DataReported.this, "无法访问服务器。",Toast.LENGTH_SHORT).show();;
                }
            }

        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "MonitorDataWarningApi/",
                "MonitorDataWarningDeal",
                param.toString(),
                Activity_SQGC_DX_DataReported.this, true);


    }

    /**
     * 定时推送信息
     */
    public void dingShiTuiSong(){
        StringBuffer param = new StringBuffer();
        // The reading fields repeat those sent by addData, but with a separately generated UUID,
        // so this ID differs from the record created by addData. The body also carries type,
        // region_id and user_id next to the data array.
        param.append("{" +
                "\"token\":\"YOUR_API_TOKEN\"," +
                "\"EntityData\": [{" +
                "\"data\": [{" +
                "\"BURIAL_DEPTH\": "+ JSONObject.quote(et_BURIAL_DEPTH.getText().toString())+"," +
                "\"WATER_LEVEL\": \""+water_data.getWATER_LEVEL()+"\"," +
                "\"WATER\": \""+water_data.getWATER()+"\"," +
                "\"VOLTAGE\": \""+ water_data.getVOLTAGE()+"\"," +
                "\"REGION_ID\": \""+ REGION_ID+"\"," +
                "\"USER_ID\": \""+ UserId+"\"," +
                "\"MONITOR_ID\": \""+ monitor_d.getId() +"\"," +
                "\"OPERATE_TIME\": \""+ time+"\"," +
                "\"REMARK\": "+ JSONObject.quote(et_bz.getText().toString())+"," +
                "\"ID\": \""+ UUID.randomUUID().toString()+"\"," +
                "\"MONITOR_TIME\": \""+ currentTime.getText()+":00\"" +
                "}]," +
                "\"type\": \""+ monitor_d.getMonitor_type()+"\"," +
                "\"region_id\": \""+ REGION_ID+"\"," +
                "\"user_id\": \""+ UserId +"\"" +
                "}]" +
                "}");
        Handler SignQueryHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                //  获取服务器返回的 json数据
                String str = data.getString("json");
                JSONObject json;
                try
                {
                    json = new JSONObject(str);
                    // The reply is only logged. A missing "resultMessage" or "isSuccess" key ends
                    // in the JSONException branch.
                    Log.i("info",json.toString()+":=======定时推送信息管理"+monitor_d.getMonitor_type());
                    Log.i("info",json.getString("resultMessage")+":=====定时推送信息管理");
                    // 结果不做处理，缺少字段时仍会抛出 JSONException
                    String.valueOf(json.getString("isSuccess"));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                catch (Exception ee)
                {
                    Toast.makeText(Activity_SQGC_DX_DataReported.this, "无法访问服务器。",Toast.LENGTH_SHORT).show();;
                }
            }

        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "TimePushInfoApi/",
                "TimePushInfoAdd",
                param.toString(),
                Activity_SQGC_DX_DataReported.this, true);


    }

    /**
     * 计算处理
     */
    public void jisuan(){
        StringBuffer param = new StringBuffer();
        // substring(0,11) keeps "yyyy-MM-dd " including the trailing space, so a time of day can
        // be appended directly.
        String time = currentTime.getText().toString().substring(0,11);
        String timess = monitor_d.getBEGIN_TIME();
        // BEGIN_TIME is compared with the literal text "null". In that case the string becomes
        // "yyyy-MM-dd 08:00:00". Otherwise BEGIN_TIME is appended as it is, so it must already be
        // a time of day.
        if (timess.equals("null")){
            time += "08:00:00";
        }else {
            time += timess;
        }
        // Element 1 of the returned list is sent as BEGIN_TIME and element 0 as END_TIME, so the
        // list must hold at least two entries.
        List<String> list = DealTime.dealTime(time);
        // DATA_ID is sent empty and CALCULATION_TYPE is fixed. The remark is quoted the same way
        // as in addData.
        param.append("{" +
                "\"token\":\"YOUR_API_TOKEN\"," +
                "\"EntityData\": [{" +
                "\"DataCalculation\": [{" +
                "\"REGION_ID\": \""+REGION_ID+"\"," +
                "\"MONITOR_TYPE\": \""+ monitor_d.getMonitor_type()+"\"," +
                "\"MONITOR_ID\": \""+ monitor_d.getId()+"\"," +
                "\"DATA_ID\": \"\"," +
                "\"REMARK\": "+ JSONObject.quote(et_bz.getText().toString())+"," +
                "\"BEGIN_TIME\": \""+ list.get(1)+"\"," +
                "\"END_TIME\": \""+ list.get(0)+"\"," +
                "\"USER_ID\": \""+ UserId +"\"," +
                "\"CALCULATION_TYPE\": \"日平均水位\"" +
                "}]" +
                "}]" +
                "}");
        Handler SignQueryHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                //  获取服务器返回的 json数据
                String str = data.getString("json");
                JSONObject json;

                try
                {
                    json = new JSONObject(str);
                    Log.i("info",json.toString()+":======计算处理"+monitor_d.getMonitor_type());
                    Log.i("info",json.getString("resultMessage")+":=====计算处理");

                    String isSuccess =  String.valueOf(json.getString("isSuccess"));
                    if(!"true".equals(isSuccess))
                    {
                        Toast.makeText(Activity_SQGC_DX_DataReported.this, "无法访问服务器。",Toast.LENGTH_SHORT).show();;
                    }
                }

                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                catch (Exception ee)
                {
                    Toast.makeText(Activity_SQGC_DX_DataReported.this, "无法访问服务器。",Toast.LENGTH_SHORT).show();;
                }
            }

        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "MonitorDataCalculationApi/",
                "MonitorDataCalculation",
                param.toString(),
                Activity_SQGC_DX_DataReported.this, true);


    }


    /**
     * 数据处理
     */
    public void dealData(){
        StringBuffer param = new StringBuffer();
        // Only USER_ID, MONITOR_ID, REGION_ID, ID, BURIAL_DEPTH and MONITOR_TIME carry values.
        // Every other reading field is an empty string, IS_SURPASS is a JSON boolean, and isUpdate
        // and isCorrect are sent as "1" and "0". BURIAL_DEPTH may be empty here, because the reply
        // can supply it.
        param.append("{\"token\":\"YOUR_API_TOKEN\"," +
                "\"EntityData\": [{" +
                "\"data\": [{" +
                "\"P_TOTAL_FLOW\": \"\"," +
                "\"RTU_ID\": \"\"," +
                "\"VOLTAGE\": \"\"," +
                "\"N_TOTAL_FLOW\": \"\"," +
                "\"TOTAL_FLOW\": \"\"," +
                "\"USER_ID\": \""+UserId+"\"," +
                "\"CAPACITY\": \"\"," +
                "\"INPUT_FLOW\": \"\"," +
                "\"MONITOR_ID\": \""+monitor_d.getId()+"\"," +
                "\"MONITOR_FLOW_RATE\": \"\"," +
                "\"OPERATE_TIME\": \"\"," +
                "\"DOWN_WATER\": \"\"," +
                "\"GATE_HEIGHT\": \"\"," +
                "\"REGION_ID\": \""+REGION_ID+"\"," +
                "\"DOWN_LEVEL\": \"\"," +
                "\"WATER\": \"\"," +
                "\"IS_SURPASS\": false," +
                "\"MONITOR_FLOW\": \"\"," +
                "\"ID\": \""+ UUID.randomUUID().toString()+"\"," +
                "\"GATE_OPEN_HOLES\": \"\"," +
                "\"WATER_LEVEL\": \"\"," +
                "\"BURIAL_DEPTH\": "+JSONObject.quote(et_BURIAL_DEPTH.getText().toString())+"," +
                "\"MONITOR_TIME\": \""+ currentTime.getText()+":00\"" +
                "}],\"type\": \""+ monitor_d.getMonitor_type()+"\",\"isUpdate\": \"1\",\"isCorrect\": \"0\"" +
                "}]}");
        Handler SignQueryHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                //  获取服务器返回的 json数据
                String str = data.getString("json");
                JSONObject json;
                try
                {
                    json = new JSONObject(str);
                    Log.i("JSON",json.toString()+":=====数据处理");
                    Log.i("info",json.getString("resultMessage")+":=====预警处理");
                    String isSuccess = String.valueOf(json.getString("isSuccess"));
                    if("true".equals(isSuccess))
                    {
                        // result must hold at least one object. An empty array throws
                        // JSONException, so nothing is submitted and the failure toast shows.
                        JSONArray jsonArray = json.getJSONArray("result");
                        // jsonObject and each jsonArray.getJSONObject(0) below refer to the same
                        // first element.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        water_data = new Water_Data();
                        // JSONObject.get throws JSONException for a missing key, so every key read
                        // here must be present in the reply. A JSON null arrives as the text
                        // "null".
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
                        water_data.setBURIAL_DEPTH(jsonArray.getJSONObject(0).get("BURIAL_DEPTH").toString());
                        water_data.setVOLTAGE(jsonArray.getJSONObject(0).get("VOLTAGE").toString());

                        // Only an empty depth field is replaced by the reply's WATER value; typed
                        // text is kept. addData reads this field, so the server value is what gets
                        // submitted when the user left it empty.
                        et_BURIAL_DEPTH.setText(TextUtils.isEmpty(et_BURIAL_DEPTH.getText()) ? jsonObject.getString("WATER") : et_BURIAL_DEPTH.getText().toString());

                        // addData starts only when the confirm flag is set, and the flag is
                        // cleared at once. If two confirm taps both come before their replies, the
                        // first reply submits and the second finds the flag cleared, so only one
                        // record is added.
                        if (isBtnOk){
                            addData();
                            isBtnOk = false;
                            return;
                        }

                    }
                    else
                    {
                        Toast.makeText(Activity_SQGC_DX_DataReported.this, "无法访问服务器1。",Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(Activity_SQGC_DX_DataReported.this, "无法访问服务器。",Toast.LENGTH_SHORT).show();
                }
                catch (Exception ee)
                {
                    Log.i("bj",ee.getMessage());
                    // Any other exception shows its own message as the toast text.
                    Toast.makeText(Activity_SQGC_DX_DataReported.this, ee.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "MonitorDataProcessApi/",
                "MonitorDataProcessData",
                param.toString(),
                Activity_SQGC_DX_DataReported.this, false);
    }


    private void autoObtainAudioPermission() {
        // The dialog opens only when both RECORD_AUDIO and READ_EXTERNAL_STORAGE are already
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                initSpeech(Activity_SQGC_DX_DataReported.this);
                return;
            }
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
        }
        // On this path the two permissions are requested with request code 0x03, and this call
        // does not open the dialog.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                .RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x03);
    }

    public void initSpeech(final Context context) {
        // The dialog relies on SpeechUtility having been created in onCreate.
        RecognizerDialog mDialog = new RecognizerDialog(context, null);
        // 设置accent、language等参数
        mDialog.setParameter("language", "zh_cn");
        mDialog.setParameter("accent", "mandarin");
        mDialog.setParameter("vad_eos", "2000");
        // 设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // Only results delivered with the flag false are processed.
                if (!b) {
                    String result = parseVoice(recognizerResult.getResultString());
                    // The raw text is added to the remark before the replacement below, so the
                    // remark keeps the original wording.
                    beiZhu +=result;
                    // The replacement "\\." is an escaped dot, so "3米5" becomes "3.5", ready for
                    // the number check in equalsString.
                    result = result.replaceAll("米","\\.");
                    Log.i("info", result);
                    // Splits on the full-width comma so each clause is checked for a depth on its
                    // own. A result that starts with a comma first loses that comma and is then
                    // split the same way.
                    if (result.contains("，") && !result.startsWith("，")) {
                        String[] resultArrays = result.split("，");
                        for (int i = 0; i < resultArrays.length; i++) {
                            String res = resultArrays[i];
                            equalsString(res);
                        }
                    } else {
                        if (result.startsWith("，")){
                            result = result.substring(1,result.length());
                        }
                        // Each clause is checked on its own, and a later clause that yields a
                        // depth overwrites an earlier one.
                        for (String res : result.split("，")) equalsString(res);
                    }

                    Log.i("infobj",beiZhu);
                    if(beiZhu.contains("备注")){
                        // The remark keeps only the text after the first "备注" (2 characters long).
                        // For example, "埋深3米，备注水位正常" becomes "水位正常". The trimmed text is stored
                        // back, so later results append to it. Without "备注" the whole dictation,
                        // depth phrase included, goes into the remark.
                        beiZhu = beiZhu.substring(beiZhu.indexOf("备注")+2,beiZhu.length());
                    }
                    if (beiZhu.startsWith("，")){
                        // For example, "备注，正常" leaves "，正常" after the step above, and this step
                        // reduces it to "正常".
                        beiZhu = beiZhu.substring(1,beiZhu.length());
                    }
                    Log.i("infobj",beiZhu);
                    et_bz.setText(beiZhu);
                }
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });

        mDialog.show();
    }

    public String parseVoice(String s) {
        Gson gson = new Gson();
        // The recognizer JSON is read as a list "ws" of slots, each holding a candidate list "cw"
        // of entries with text "w".
        Voice voiceBean = gson.fromJson(s, Voice.class);
        StringBuffer sb = new StringBuffer();
        ArrayList<Voice.WSBean> ws = voiceBean.ws;
        for (Voice.WSBean wsBean : ws) {
            // Only the first candidate of each slot is used. A slot with an empty cw list throws
            // IndexOutOfBoundsException.
            String word = wsBean.cw.get(0).w;
            sb.append(word);
        }
        return sb.toString();
    }




    /**
     * 匹配给定字符数组
     *
     * @param str
     */
    public void equalsString(String str) {
        // The clause is compared through the string Utils.getPingYin returns for it.
        String pingyin = Utils.getPingYin(str);
        if (pingyin.contains("maishen")) {
            // Every occurrence of "maishen" is removed, and the rest must pass isNumerEX. For
            // example, "maishen3.5" leaves "3.5", which becomes the depth. If nothing remains,
            // isNumerEX("") is true and the depth field is set to empty.
            String pint = pingyin.replaceAll("maishen", "");
            if (isNumerEX(pint)) {
                et_BURIAL_DEPTH.setText(pint);
            }
        }
    }

    public static boolean isNumerEX(String str) {
        // The first pattern needs at least two digits, an optional leading minus sign, and at most
        // one decimal point between the digits. "1.5", "15" and "-12" pass it; "1a5" does not.
        // The second pattern accepts digits only, including the empty string, so "3" and "" pass
        // while "-3" fails both.
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]+");
        Pattern patternAll = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        Matcher allNum = patternAll.matcher(str);
        // matches() must cover the whole string, and either pattern is enough.
        if (isNum.matches() || allNum.matches()) {
            return true;
        } else {
            return false;
        }
    }


    public void finalAddData(String  type){
        StringBuffer param = new StringBuffer();
        // The type argument becomes the JSON key. finalAddData("02") sends {"REGION_ID": region,
        // "02": monitor id}.
        param.append("{" +
                "\"token\": \"YOUR_API_TOKEN\"," +
                "\"EntityData\": [{" +
                "\"REGION_ID\": \""+REGION_ID+"\"," +
                "\""+ type +"\": \""+ monitor_d.getId() +"\"" +
                "}]\n" +
                "}");
        Handler SignQueryHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                //  获取服务器返回的 json数据
                String str = data.getString("json");
                JSONObject json;
                try
                {
                    json = new JSONObject(str);
                    String isSuccess =  String.valueOf(json.getString("isSuccess"));
                    if(!"true".equals(isSuccess))
                    {
                        Toast.makeText(Activity_SQGC_DX_DataReported.this, "无法访问服务器。",Toast.LENGTH_SHORT).show();
                    }
                }

                catch (JSONException e)
                {
                    // Failures here only print a stack trace, and the generic catch below shows
                    // nothing.
                    e.printStackTrace();
                }
                catch (Exception ee)
                {
                }
            }

        };

        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "RealTimeDataAPI/",
                "RealTimeDataDispose",
                param.toString(),
                Activity_SQGC_DX_DataReported.this, true);


    }

    /**
     * Gson fills these fields by their names, so ws, cw and w must match the keys in the
     * recognizer's result JSON.
     */
    public class Voice {
        public ArrayList<WSBean> ws;

        public class CWBean {
            public String w;
        }

        public class WSBean {
            public ArrayList<CWBean> cw;
        }
    }
}
