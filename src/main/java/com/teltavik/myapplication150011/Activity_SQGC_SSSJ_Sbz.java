/*
 * Shows the remark text passed in the "date" extra on a screen without a title bar, whose back
 * button only finishes it.
 */
package com.teltavik.myapplication150011;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 备注：显示完整的备注内容
 */
public class Activity_SQGC_SSSJ_Sbz extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sqgc_sssj_sbz);
        TextView tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_remark.setText(getIntent().getStringExtra("date"));
        //返回
        findViewById(R.id.top_back_sssj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
