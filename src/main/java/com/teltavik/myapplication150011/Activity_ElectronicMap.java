/*
 * Lists the map layers saved as JSON under APP_MAP_MENU as buttons, and shows the chosen layer's
 * page in a WebView, starting with the first layer. With no layers, it loads the offline URL saved
 * under APP_OFFLINE_MAP_URL; with neither, it only shows a toast. While alive, the activity is
 * held in ActivityUtil, and onDestroy clears that reference.
 */
package com.teltavik.myapplication150011;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_map);
        ActivityUtil.activityElectronic_map = this;//这里将Activity保存到一个全局变量里
        shared = new SharedPreferenceHelper(Activity_ElectronicMap.this);

        findViewById(R.id.map_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_ElectronicMap.this.finish();
            }
        });
        webView = (WebView) findViewById(R.id.map_webview);
        webView.getSettings().setJavaScriptEnabled(true);//地图页面需要脚本
        webView.setWebViewClient(new WebViewClient());//页面内的跳转留在本页

        // Starts empty so that a missing or blank menu falls through to the offline branch.
        List<MapInformation> layers = new ArrayList<MapInformation>();//图层集合
        String menu = shared.getValue("APP_MAP_MENU");
        if (menu != null && !menu.equals("")) {
            // Gson builds the list from the JSON array, using the element type captured by the
            // anonymous TypeToken.
            layers = new Gson().fromJson(menu, new TypeToken<List<MapInformation>>() {
            }.getType());
        }
        if (layers.size() > 0) {
            LinearLayout menuLayout = (LinearLayout) findViewById(R.id.map_menu);
            for (final MapInformation layer : layers) {//每个图层一个菜单按钮，点击显示该图层的页面
                Button button = new Button(this);
                button.setText(layer.getLAYER_NAME());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button captures its own layer, so a click loads that layer's URL.
                        webView.loadUrl(layer.getLAYER_URL());
                    }
                });
                menuLayout.addView(button);
            }
            webView.loadUrl(layers.get(0).getLAYER_URL());//默认显示第一个图层
        } else {
            String offline = shared.getValue("APP_OFFLINE_MAP_URL");
            if (offline != null && !offline.equals("")) {
                webView.loadUrl(offline);
            } else {
                Toast.makeText(Activity_ElectronicMap.this, "没有可用的地图。", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before the WebView is destroyed, so the global no longer points at a closing
        // page.
        ActivityUtil.activityElectronic_map = null;
        // Releases the WebView before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
