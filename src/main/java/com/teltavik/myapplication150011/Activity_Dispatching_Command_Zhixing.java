/*
 * Records that a dispatching command was carried out. It shows the Command's fields, pre-fills the
 * practical flow with the planned flow, and offers a date-time picker for the execution time. The
 * confirm button builds a JSON request by hand and hands it to ConnectionServiceThread, with the
 * host read from preferences. The reply arrives on a Handler and closes the screen on success. The
 * user name, region id and host all come from SharedPreferenceHelper.
 */
package com.teltavik.myapplication150011;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavik.myapplication150011.holdDTO.Command;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Dispatching_Command_Zhixing extends AppCompatActivity {

    private Command command;
    private Button btn_qr, btn_qx;
    private EditText et_PRACTICAL_FLOW, et_WATER;
    private TextView  tv_GATE_STATE, tv_UNIT_NAME, tv_WATER_NAME, tv_PLAN_FLOW, tv_NAME, tv_PLAN_TIME,  currentTime ,tv_CANAL_NAME, tv_SLUICE_NAME;
    private LinearLayout selectTime;
    /**
     * Read in onCreate from the preference keys "UserName" and "IrrID", and sent as USER_ID and
     * REGION_ID in every request.
     */
    String UserId,REGION_ID; private SharedPreferenceHelper shared;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        shared = new SharedPreferenceHelper(this);
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        UserId= shared.getValue("UserName");
        REGION_ID= shared.getValue("IrrID");
        setContentView(R.layout.activity_dispatching_command_execute);
        // The Intent must carry a Command under "command", or the getter calls below throw.
        command = (Command) getIntent().getSerializableExtra("command");
        et_PRACTICAL_FLOW = (EditText) findViewById(R.id.et_PRACTICAL_FLOW);
        tv_GATE_STATE = (TextView) findViewById(R.id.tv_GATE_STATE);
        tv_UNIT_NAME = (TextView) findViewById(R.id.tv_UNIT_NAME);
        tv_WATER_NAME = (TextView) findViewById(R.id.tv_WATER_NAME);
        tv_PLAN_FLOW = (TextView) findViewById(R.id.tv_PLAN_FLOW);
        tv_NAME = (TextView) findViewById(R.id.tv_NAME);
        tv_PLAN_TIME = (TextView) findViewById(R.id.tv_PLAN_TIME);
        tv_CANAL_NAME = (TextView) findViewById(R.id.tv_CANAL_NAME);
        tv_SLUICE_NAME=(TextView)findViewById(R.id.tv_SLUICE_NAME);
        tv_GATE_STATE.setText(command.getGATE_STATE());
        if(command.getGATE_STATE().equals("停水")){
            tv_GATE_STATE.setTextColor(getResources().getColor(R.color.red));
        }
        else{
            tv_GATE_STATE.setTextColor(getResources().getColor(R.color.green));
        }
        tv_UNIT_NAME.setText(command.getUNIT_NAME());
        tv_WATER_NAME.setText(command.getWATER_NAME());
        tv_PLAN_FLOW.setText(command.getPLAN_FLOW());
        tv_NAME.setText(command.getNAME());
        // Keeps the first 16 characters ("yyyy-MM-dd HH:mm"); a shorter PLAN_TIME throws here.
        tv_PLAN_TIME.setText(command.getPLAN_TIME().substring(0, 16));
        et_WATER = (EditText) findViewById(R.id.et_WATER);
        // The planned flow is the default practical flow, so the user edits it only when the two
        // differ.
        et_PRACTICAL_FLOW.setText(command.getPLAN_FLOW());
        btn_qr = (Button) findViewById(R.id.btn_qr);
        btn_qx = (Button) findViewById(R.id.btn_qx);
        selectTime = (LinearLayout) findViewById(R.id.selectTime);
        currentTime = (TextView) findViewById(R.id.currentTime);
        tv_CANAL_NAME.setText(command.getCANAL_NAME());
        tv_SLUICE_NAME.setText(command.getSLUICE_NAME());
        // The listener uses customDatePicker2, which initDatePicker builds before onCreate returns
        // and therefore before any click arrives. The picker opens on the time currently shown.
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDatePicker2.show(currentTime.getText().toString());
            }
        });
        // Also writes the current time into currentTime, so a confirm without opening the picker
        // still sends a time.
        initDatePicker();
        btn_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Dispatching_Command_Zhixing.this.finish();
            }
        });

        btn_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            addData();
            }
        });

    }

    /**
     * Builds the execution record as a JSON string and posts it to the "InstructExecFeedbackApi/"
     * endpoint with method "Exec". The reply is handled asynchronously by the Handler defined
     * inside this method.
     */
    public  void addData(){

        String END_NAME="";
        // Picks the most specific non-empty name. For example, an empty sluice name and a canal
        // name "A" give "A"; if both are empty, the water name is used even when it is empty or
        // null.
        if(!TextUtils.isEmpty(command.getSLUICE_NAME())){
            END_NAME=command.getSLUICE_NAME();
        }
        else if(!TextUtils.isEmpty(command.getCANAL_NAME())){
            END_NAME=command.getCANAL_NAME();
        }
        else{
            END_NAME=command.getWATER_NAME();
        }
        Log.i("commanda", END_NAME);
        // The user-entered fields and the command's free texts (names, instruction) go through
        // JSONObject.quote. The other values (ids, times, flow) are placed between literal quotes
        // as they are. The PID is used both as the outer ID and as the key of the DATA object.
        StringBuffer param = new StringBuffer();
        param.append("{\"token\": \"holdetime\",");
        param.append("\"EntityData\": [");
        param.append("{\"REGION_ID\": \"" + REGION_ID + "\",");
        param.append("\"ID\": \"" + command.getPID() + "\",");
        param.append("\"DATA\": {\"" + command.getPID() + "\": {");
        param.append("\"DEPT_ID\": \""  + command.getDEPT_ID()+ "\",");
        param.append("\"DEPT_NAME\": "  + JSONObject.quote(String.valueOf(command.getWATER_NAME()))+ ",");
        // currentTime holds "yyyy-MM-dd HH:mm", so ":00" adds seconds to match the "yyyy-MM-dd
        // HH:mm:ss" form of OPERATE_TIME.
        param.append("\"PRACTICAL_TIME\": \"" + currentTime.getText() + ":00\",");
        // Sent in full, unlike the display, which trims it to 16 characters.
        param.append("\"PLAN_TIME\": \""  +  command.getPLAN_TIME() + "\",");
        param.append("\"INSTRUCT_CONTENT\": "  +  JSONObject.quote(String.valueOf(command.getINSTRUCT_CONTENT())) + ",");
        // user input is quoted and escaped so it cannot break the JSON
        param.append("\"PRACTICAL_FLOW\": "  +  JSONObject.quote(et_PRACTICAL_FLOW.getText().toString()) + ",");
        param.append("\"PLAN_FLOW\": \""  +  command.getPLAN_FLOW()+ "\",");
        param.append("\"WATER\": "  +  JSONObject.quote(et_WATER.getText().toString()) + ",");
        param.append("\"END_NAME\": "  +  JSONObject.quote(String.valueOf(END_NAME)) + ",");
        param.append("\"DATA_ID\": \""  +  command.getID()+ "\",");
        param.append("\"ID\": \""  +  command.getPID()+ "\",");
        param.append("\"BU_ID\": \""  +  command.getBU_ID()+ "\",");
        param.append("\"USER_ID\": \""  + UserId + "\",");
        // Closes, in order, the entity object, the DATA map, the EntityData array and the outer
        // object.
        param.append("\"OPERATE_TIME\": \""  + getDate() + "\"}\n}\n}]\n}");

        Log.i("command",param.toString());
        // Built on the calling UI thread, so handleMessage runs there and can show toasts and
        // finish the activity.
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                // The reply must carry a "json" string holding an "isSuccess" field. Only the
                // string "true" closes the screen. Any other value shows the unreachable-server
                // toast and leaves the form open for another try, and so does a reply that is not
                // JSON or has no isSuccess.
                String str = data.getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    // A reply without "isSuccess" throws JSONException, which the handler below
                    // catches.
                    String success = String.valueOf(json.getString("isSuccess"));
                    if ("true".equals(success)) {
                        Toast.makeText(Activity_Dispatching_Command_Zhixing.this, "执行成功。", Toast.LENGTH_SHORT).show();
                            Activity_Dispatching_Command_Zhixing.this.finish();
                    } else {
                        Toast.makeText(Activity_Dispatching_Command_Zhixing.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Dispatching_Command_Zhixing.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    Toast.makeText(Activity_Dispatching_Command_Zhixing.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        // The host value has the endpoint path appended directly, so it must already end with a
        // path separator.
        connThread.doStart(shared.getValue("HostIp") + "InstructExecFeedbackApi/", "Exec", param.toString(), this, true);

    }

    /**
     * Formats the current moment as "yyyy-MM-dd HH:mm:ss" with the default locale and time zone;
     * it is used for OPERATE_TIME.
     */
    public String getDate() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    private void initDatePicker() {


        // The "yyyy-MM-dd HH:mm" format matches the picker's range strings and the ":00" suffix
        // added when the request is built.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",  Locale.CHINA);
        String now = sdf.format(new Date());
        currentTime.setText(now);

        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                currentTime.setText(time);
            }
        }, "2010-01-01 00:00", "2050-01-01 00:00"); // 时间范围，格式为 yyyy-MM-dd HH:mm

        // With hours and minutes shown, the picked value keeps the same "yyyy-MM-dd HH:mm" shape
        // as the initial text.
        customDatePicker2.showSpecificTime(true); // 显示时和分
        customDatePicker2.setIsLoop(true); // 允许循环滚动

    }

    /**
     * Null until initDatePicker runs in onCreate.
     */
    private CustomDatePicker customDatePicker2;


}
