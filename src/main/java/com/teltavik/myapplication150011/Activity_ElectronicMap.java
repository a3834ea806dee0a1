package com.teltavik.myapplication150011;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltavik.myapplication150011.holdDTO.MapInformation;
import com.teltavik.myapplication150011.holdHelper.ActivityUtil;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子地图：登录时保存的图层菜单 APP_MAP_MENU（MapInformation 的 JSON 数组）列成菜单，
 * WebView 显示所选图层的页面 LAYER_URL；菜单为空时显示离线地图 APP_OFFLINE_MAP_URL。
 */
public class Activity_ElectronicMap extends AppCompatActivity {
    private SharedPreferenceHelper shared;
    private WebView webView;
    private TextView mapTitle;
    private List<MapInformation> layers = new ArrayList<MapInformation>();//图层集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_map);
        ActivityUtil.activityElectronic_map = this;//这里将Activity保存到一个全局变量里
        shared = new SharedPreferenceHelper(Activity_ElectronicMap.this);

        mapTitle = (TextView) findViewById(R.id.map_title);
        findViewById(R.id.map_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_ElectronicMap.this.finish();
            }
        });
        webView = (WebView) findViewById(R.id.map_webview);
        webView.getSettings().setJavaScriptEnabled(true);//地图页面需要脚本
        webView.setWebViewClient(new WebViewClient());//页面内的跳转留在本页

        String menu = shared.getValue("APP_MAP_MENU");
        if (menu != null && !menu.equals("")) {
            try {
                layers = new Gson().fromJson(menu, new TypeToken<List<MapInformation>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(Activity_ElectronicMap.this, "地图图层配置有误。", Toast.LENGTH_SHORT).show();
            }
        }
        if (layers == null) {
            layers = new ArrayList<MapInformation>();
        }

        LinearLayout menuLayout = (LinearLayout) findViewById(R.id.map_menu);
        if (layers.size() > 0) {
            for (int i = 0; i < layers.size(); i++) {//每个图层一个菜单按钮
                final int index = i;
                Button button = new Button(this);
                button.setText(layers.get(i).getLAYER_NAME());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadLayer(index);
                    }
                });
                menuLayout.addView(button);
            }
            loadLayer(0);//默认显示第一个图层
        } else {
            findViewById(R.id.map_menu_scroll).setVisibility(View.GONE);
            String offline = shared.getValue("APP_OFFLINE_MAP_URL");
            if (offline != null && !offline.equals("")) {
                webView.loadUrl(offline);
            } else {
                Toast.makeText(Activity_ElectronicMap.this, "没有可用的地图。", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //显示第 index 个图层的页面
    private void loadLayer(int index) {
        MapInformation layer = layers.get(index);
        mapTitle.setText(layer.getLAYER_NAME());
        webView.loadUrl(layer.getLAYER_URL());
    }

    @Override
    protected void onDestroy() {
        ActivityUtil.activityElectronic_map = null;
        webView.destroy();
        super.onDestroy();
    }
}
