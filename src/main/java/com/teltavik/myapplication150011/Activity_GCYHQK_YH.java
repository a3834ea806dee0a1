/*
 * Shows one maintenance record read-only. It takes the JSON string stored under the preference key
 * "gcyhqkbean", decodes it with Gson into GCYHQK_Bean, and copies its fields into labeled
 * TextViews. Unlike the add screen, the back arrow closes it at once, with no confirmation.
 */
package com.teltavik.myapplication150011;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltavik.myapplication150011.bean.GCYHQK_Bean;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;

/**
 * 查看工程养护记录详情
 */

public class Activity_GCYHQK_YH extends AppCompatActivity {

    private View view;
    private SharedPreferenceHelper shared;
    private Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gcyhqk_yh);
        // Lookups go through the window's decor view, which holds the whole content layout.
        view = this.getWindow().getDecorView(); //初始化view为窗口最顶层

        shared = new SharedPreferenceHelper(this);
        String ss = shared.getValue("gcyhqkbean");
        // Shows whatever record JSON was last stored under this key; nothing is read from the
        // Intent.
        GCYHQK_Bean gcyhqk =  gson.fromJson(ss, GCYHQK_Bean.class);
        initLayout(gcyhqk);
        reback();
    }
    public void reback() {
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });
    }
    /**
     * Each getter feeds exactly one TextView; a null value shows as empty text.
     */
    private void initLayout(GCYHQK_Bean gcyhqk){

        TextView gcyhsj = (TextView)view.findViewById(R.id.gcyhsj);
        gcyhsj.setText(gcyhqk.getDATETIME());

        TextView gcyhmc = (TextView)view.findViewById(R.id.yhgcmc);
        gcyhmc.setText(gcyhqk.getPROJECTNAME());

        TextView lb = (TextView)view.findViewById(R.id.lb);
        // The category is shown from OPTYPEID1, not from the OPTYPEID id that the add screen
        // sends.
        lb.setText(gcyhqk.getOPTYPEID1());

        TextView yhjtnr = (TextView)view.findViewById(R.id.yhjtnr);
        yhjtnr.setText(gcyhqk.getPROJECTCONTENT());

        TextView yhcs = (TextView)view.findViewById(R.id.yhcs);
        yhcs.setText(gcyhqk.getCURINGMEASURES());

        TextView cljg = (TextView)view.findViewById(R.id.cljg);
        cljg.setText(gcyhqk.getPROCESSRESULT());

        TextView yhysry = (TextView)view.findViewById(R.id.yhysry);
        yhysry.setText(gcyhqk.getCURINGMAN());

        TextView yhyssj = (TextView)view.findViewById(R.id.yhyssj);
        yhyssj.setText(gcyhqk.getCURINGDATE());

        TextView bz = (TextView)view.findViewById(R.id.bz);
        bz.setText(gcyhqk.getREMARK());

        TextView czsj = (TextView)view.findViewById(R.id.czsj);
        czsj.setText(gcyhqk.getOPERATE_TIME());

        TextView czy = (TextView)view.findViewById(R.id.czy);
        czy.setText(gcyhqk.getUSER_ID());
    }

}
