/*
 * Shows one image in a zoomable view: the name from the "date" extra is appended to the stored
 * "APP_UPLOAD_PATH" and Picasso loads it asynchronously. It also sets a RESULT_OK result carrying
 * "cur_time" = "TX".
 */
package com.teltavik.myapplication150011;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.widget.ZoomImageView;
import com.squareup.picasso.Picasso;

public class Activity_SQGC_SSSJ_TX extends AppCompatActivity {
    private SharedPreferenceHelper shared;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        shared = new SharedPreferenceHelper(this);
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_w_tx);
        //获取Intent中传递的图片路径
        String temp = getIntent().getStringExtra("date");


        //设置图片到ImageView中显示
        ZoomImageView iv = (ZoomImageView) findViewById(R.id.zi);
        // An empty name skips loading and leaves the view blank.
        if(!temp.equals("")){
            Picasso.with(this).load(shared.getValue("APP_UPLOAD_PATH") + temp).into(iv);
        }



        // Set during onCreate, so the caller gets this result however the screen closes.
        Intent intent = new Intent();  //用Intent传递字符串
        intent.putExtra("cur_time", "TX");
        setResult(RESULT_OK, intent);
    }
}
