/*
 * Shows one dispatching command read-only. The command arrives as a serialized Command in the
 * launching Intent under "command". onCreate copies its fields into labels, colours the gate state
 * red when it equals "停水" and green otherwise, and trims the time strings to 16 characters. The
 * cancel button closes the screen.
 */
package com.teltavik.myapplication150011;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavik.myapplication150011.holdDTO.Command;

public class Activity_Dispatching_Command_Show extends AppCompatActivity {

    private Command command;
    private Button btn_qr, btn_qx;
    private TextView et_PRACTICAL_FLOW, tv_GATE_STATE, tv_UNIT_NAME, tv_WATER_NAME, tv_PLAN_FLOW, tv_NAME, tv_PLAN_TIME, et_WATER, currentTime,tv_CANAL_NAME, tv_SLUICE_NAME;
    private LinearLayout selectTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dispatching_command_show);
        // The Intent must carry a Command under "command". Without it command is null, and every
        // getter call below throws.
        command = (Command) getIntent().getSerializableExtra("command");
        et_PRACTICAL_FLOW = (TextView) findViewById(R.id.et_PRACTICAL_FLOW);
        tv_GATE_STATE = (TextView) findViewById(R.id.tv_GATE_STATE);
        tv_UNIT_NAME = (TextView) findViewById(R.id.tv_UNIT_NAME);
        tv_WATER_NAME = (TextView) findViewById(R.id.tv_WATER_NAME);
        tv_PLAN_FLOW = (TextView) findViewById(R.id.tv_PLAN_FLOW);
        tv_NAME = (TextView) findViewById(R.id.tv_NAME);
        tv_PLAN_TIME = (TextView) findViewById(R.id.tv_PLAN_TIME);
        et_WATER = (TextView) findViewById(R.id.et_WATER);
        selectTime = (LinearLayout) findViewById(R.id.selectTime);
        currentTime = (TextView) findViewById(R.id.currentTime);
        tv_CANAL_NAME = (TextView) findViewById(R.id.tv_CANAL_NAME);
        tv_SLUICE_NAME=(TextView)findViewById(R.id.tv_SLUICE_NAME);
        tv_GATE_STATE.setText(command.getGATE_STATE());
        // A null gate state throws here. Only an exact match of "停水" gets red; any other text,
        // including an empty one, gets green.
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
        // Keeps the first 16 characters, the length of a "yyyy-MM-dd HH:mm" prefix. A PLAN_TIME
        // shorter than 16 characters throws StringIndexOutOfBoundsException.
        tv_PLAN_TIME.setText(command.getPLAN_TIME().substring(0, 16));
        et_PRACTICAL_FLOW.setText(command.getPLAN_FLOW());
        tv_CANAL_NAME.setText(command.getCANAL_NAME());
        tv_SLUICE_NAME.setText(command.getSLUICE_NAME());
        // Only a value longer than 17 characters is trimmed to its first 16. A 19-character
        // "yyyy-MM-dd HH:mm:ss" value shows its minutes part, while a value of 17 characters or
        // fewer leaves the field empty.
        if( command.getPRACTICAL_TIME() .length()>17){
            currentTime.setText(command.getPRACTICAL_TIME().substring(0, 16));
        }
        else{
            currentTime.setText("");
        }
        // Replaces the plan flow written above, so the field ends up showing the recorded
        // practical flow.
        et_PRACTICAL_FLOW.setText(command.getPRACTICAL_FLOW());
        et_WATER.setText(command.getWATER());
        // Only the cancel button gets a listener; it closes this screen.
        btn_qx = (Button) findViewById(R.id.btn_qx);
        btn_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Dispatching_Command_Show.this.finish();
            }
        });
    }
}
