package com.teltavik.myapplication150011;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;

/**
 * 关于：显示登录时保存的版本号和版权信息
 */
public class Activity_About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before content is
        // added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        SharedPreferenceHelper shared = new SharedPreferenceHelper(this);
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        TextView tv_copyright = (TextView) findViewById(R.id.tv_copyright);
        tv_version.setText("版本号：" + shared.getValue("NowVersion"));
        tv_copyright.setText(shared.getValue("APP_COPYRIGHT"));
        //返回键
        findViewById(R.id.aboutTop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
