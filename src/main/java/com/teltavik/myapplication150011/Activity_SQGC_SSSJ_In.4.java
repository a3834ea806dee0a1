package com.teltavik.myapplication150011;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import com.teltavik.myapplication150011.holdDTO.SQMS;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.PullToRefreshLayout;
import com.teltavik.myapplication150011.holdHelper.PullableListView;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;
import com.teltavik.myapplication150011.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SQGC_SSSJ_In extends AppCompatActivity
        implements View.OnClickListener, PullableListView.OnLoadListener, PullToRefreshLayout.OnRefreshListener {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LSSJView:
                mViewPager.setCurrentItem(0);
                // resetImg clears every tab, so the selected tab's icon and color must be set
                // after it.
                resetImg();
                mTextTitle.setText("历史数据");
                mLSSJImg.setImageResource(R.mipmap.lssj_1);
                mLSSJTv.setTextColor(Color.parseColor("#009cff"));
                // Only the chart tab is landscape. The other two tabs force portrait again and
                // hide the time-range toggle in the title bar.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                findViewById(R.id.title1).setVisibility(View.GONE);
                break;
            case R.id.TBView:
                mViewPager.setCurrentItem(1);
                resetImg();
                mTextTitle.setText("图表");
                mTBImg.setImageResource(R.mipmap.tb_1);
                mTBTv.setTextColor(Color.parseColor("#009cff"));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                findViewById(R.id.title1).setVisibility(View.VISIBLE);
                mViews.get(1).findViewById(R.id.selectDate).setVisibility(View.GONE);

                // str5 and str6 start as "77". str5 is replaced by the depth list only once
                // selectDep's response arrives, so opening the chart earlier draws with the
                // default. resize() is called after drawing so the chart matches the WebView's
                // current size.
                chartshow_wb.loadUrl("javascript:createChart('bar'," + jsString(str1) + "," + jsString(str2) + "," + jsString(str3) + "," + jsString(str4) + "," + jsString(str5) + "," + jsString(str6) + ");");
                chartshow_wb.loadUrl("javascript:resize();");
                break;
            case R.id.TPView:
                mViewPager.setCurrentItem(2);
                resetImg();
                mTextTitle.setText("图片");
                mTPImg.setImageResource(R.mipmap.tp_1);
                mTPTv.setTextColor(Color.parseColor("#009cff"));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                findViewById(R.id.title1).setVisibility(View.GONE);
                break;
            case R.id.yeah:
                mViews.get(1).findViewById(R.id.selectDate).setVisibility(View.GONE);

                // Request body for the query; para[2] picks the table. Every branch asks for page
                // 1 with 10 rows only. Values are spliced in without escaping, so para[0], the
                // region id and the date texts must not contain double quotes or backslashes.
                StringBuffer param_weather = new StringBuffer();

                // The water and underwater queries also filter on IS_SURPASS = 0; the other tables
                // do not.
                if (para[2].equals("01")) {
                    param_weather.append("{" +
                            "\"token\": \"YOUR_API_TOKEN\"," +
                            "\"EntityData\": [" +
                            "{" +
                            "\"Table\": \"IA_TD_WATER_DATA\"," +
                            "\"Page\": \"1\"," +
                            "\"PageSize\": \"10\"," +
                            "\"Order\": \"T.MONITOR_TIME desc\"," +
                            "\"TermsQ\": [" +
                            "{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"}," +
                            "{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \">=\",\"Value\": \"" + textView2.getText() + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \"<=\",\"Value\": \"" + textView4.getText() + "\"}," +
                            "{\"Column\": \"T.IS_SURPASS\",\"Symbol\": \"=\",\"Value\": \"0\"}" +
                            "]\n}]\n}");
                } else if (para[2].equals("04")) {
                    param_weather.append("{" +
                            "\"token\": \"YOUR_API_TOKEN\"," +
                            "\"EntityData\": [" +
                            "{" +
                            "\"Table\": \"IA_TD_PIPELINE_DATA\"," +
                            "\"Page\": \"1\"," +
                            "\"PageSize\": \"10\"," +
                            "\"Order\": \"T.MONITOR_TIME desc\"," +
                            "\"TermsQ\": [" +
                            "{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \">=\",\"Value\": \"" + textView2.getText() + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \"<=\",\"Value\": \"" + textView4.getText() + "\"}," +
                            "{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}" +
                            "]\n}]\n}");
                } else if (para[2].equals("03")) {
                    // The daily rain table is keyed by MONITOR_DAY, so only the part before the
                    // first space is sent: "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". It is
                    // ordered ascending, unlike the other tables, which come newest first.
                    param_weather.append("{" +
                            "\"token\": \"YOUR_API_TOKEN\"," +
                            "\"EntityData\": [" +
                            "{" +
                            "\"Table\": \"IA_TD_RAIN_DATA_DAILY\"," +
                            "\"Page\": \"1\"," +
                            "\"PageSize\": \"10\"," +
                            "\"Order\": \"T.MONITOR_DAY\"," +
                            "\"TermsQ\": [" +
                            "{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"}," +
                            "{\"Column\": \"T.MONITOR_DAY\",\"Symbol\": \">=\",\"Value\": \"" + textView2.getText().toString().split(" ")[0] + "\"}," +
                            "{\"Column\": \"T.MONITOR_DAY\",\"Symbol\": \"<=\",\"Value\": \"" + textView4.getText().toString().split(" ")[0] + "\"}," +
                            "{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}" +
                            "]\n}]\n}");
                } else if (para[2].equals("02")) {
                    param_weather.append("{" +
                            "\"token\": \"YOUR_API_TOKEN\"," +
                            "\"EntityData\": [" +
                            "{" +
                            "\"Table\": \"IA_TD_UNDERWATER_DATA\"," +
                            "\"Page\": \"1\"," +
                            "\"PageSize\": \"10\"," +
                            "\"Order\": \"T.MONITOR_TIME desc\"," +
                            "\"TermsQ\": [" +
                            "{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \">=\",\"Value\": \"" + textView2.getText() + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \"<=\",\"Value\": \"" + textView4.getText() + "\"}," +
                            "{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}," +
                            "{\"Column\": \"T.IS_SURPASS\",\"Symbol\": \"=\",\"Value\": \"0\"}" +
                            "]\n}]\n}");
                } else if (para[2].equals("06")) {
                    param_weather.append("{" +
                            "\"token\": \"YOUR_API_TOKEN\"," +
                            "\"EntityData\": [" +
                            "{" +
                            "\"Table\": \"IA_TD_METEORO_DATA\"," +
                            "\"Page\": \"1\"," +
                            "\"PageSize\": \"10\"," +
                            "\"Order\": \"T.MONITOR_TIME desc\"," +
                            "\"TermsQ\": [" +
                            "{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \">=\",\"Value\": \"" + textView2.getText() + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \"<=\",\"Value\": \"" + textView4.getText() + "\"}," +
                            "{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}" +
                            "]\n}]\n}");
                } else {
                    // Flat body with PageNum and begin/end times instead of a Table and TermsQ
                    // list. It is built for every code other than 01, 02, 03, 04 and 06, and only
                    // "05" sends it to the QuerySQ endpoint.
                    param_weather.append("{" +
                            "\"token\": \"YOUR_API_TOKEN\"," +
                            "\"EntityData\": [" +
                            "{" +
                            "\"MONITOR_ID\": \"" + para[0] + "\"," +
                            "\"REGION_ID\": \"" + shared.getValue("IrrID") + "\"," +
                            "\"PageSize\": \"10\"," +
                            "\"PageNum\": \"1\"," +
                            "\"beginTime\": \"" + textView2.getText().toString() + "\"," +
                            "\"endTime\": \"" + textView4.getText().toString() + "\"" +
                            "}]\n}");
                }

                // Rain results go to YQHandler and all other types to allHandler. Without Wi-Fi no
                // request is made and only a toast is shown; mobile data is never tried.
                if ("03".equals(para[2])) {
                    if (Util.isWifiConnected(this)) {
                        ConnectionServiceThread connThread = new ConnectionServiceThread(YQHandler);
                        connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param_weather.toString(), this, false);
                    } else {
                        Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (Util.isWifiConnected(this)) {
                        ConnectionServiceThread connThread = new ConnectionServiceThread(allHandler);
                        if ("05".equals(para[2])) {
                            connThread.doStart(shared.getValue("HostIp") + "AppAndroidGetRealTimeApi/", "QuerySQ", param_weather.toString(), this, false);
                        } else {
                            connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param_weather.toString(), this, false);
                        }
                    } else {
                        Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns a value into a double-quoted JavaScript string literal for a javascript: URL. A null
     * value becomes the text "null" inside quotes, not a JavaScript null. Percent signs are
     * escaped because loadUrl may percent-decode the URL, so a value like "50%" could otherwise
     * form a broken escape. U+2028 and U+2029 are legal unescaped in JSON but end a line in older
     * JavaScript, which would split the statement.
     */
    private static String jsString(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.replace("%", "\\u0025")
                .replace(String.valueOf((char) 0x2028), "\\u2028")
                .replace(String.valueOf((char) 0x2029), "\\u2029");
    }

    private void reback() {
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void shiduan() {
        findViewById(R.id.title1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the date selector changes the space left to the WebView, so the chart
                // is resized after each toggle.
                if (mViews.get(1).findViewById(R.id.selectDate).getVisibility() == View.VISIBLE) {
                    mViews.get(1).findViewById(R.id.selectDate).setVisibility(View.GONE);
                } else {
                    mViews.get(1).findViewById(R.id.selectDate).setVisibility(View.VISIBLE);
                }
                chartshow_wb.loadUrl("javascript:resize();");
            }

        });
    }

    /**
     * Returns true when the range is invalid: start strictly after end, or either text fails to
     * parse as "yyyy-MM-dd HH:mm". Equal times count as valid. Parsing reads only the leading
     * part, so trailing seconds are ignored. The default lenient format also accepts out-of-range
     * fields such as month 13 by rolling them over.
     */
    public static boolean date2TimeStamp(String stardate, String enddate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (sdf.parse(stardate).getTime() <= sdf.parse(enddate).getTime()) {
                return false;
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_w_sssj_in);
        shared = new SharedPreferenceHelper(this);
        Intent intent1 = getIntent();
        // The "date" extra is a comma-separated list; para[0] is the monitor id and para[2] the
        // type code. For type "03" it must hold at least 8 items, since para[6] and para[7] are
        // read. A missing extra throws here.
        String temp = intent1.getStringExtra("date");
        para = temp.split(",");
        System.out.println(temp);
        //设置返回值
        Intent resultIntent = new Intent();
        resultIntent.putExtra("cur_time", "TX");
        setResult(Activity.RESULT_OK, resultIntent);

        String beginTime = "";
        String beginTimeMark = "";
        if (!para[2].equals("03")) {
            findViewById(R.id.selectDateMain).setVisibility(View.GONE);
            System.out.println(para.length);
        } else {
            System.out.println("************************************************");
            beginTime = para[7];
            beginTimeMark = para[6];
        }
        textViewkaishi = (TextView) this.findViewById(R.id.textViewkaishi);
        textViewjieshu = (TextView) this.findViewById(R.id.textViewjieshu);
        Button bt = (Button) this.findViewById(R.id.yeahMain);
        if (!"".equals(beginTime)) {
            // beginTime is a time of day appended to dates. Mark "02" gives a window from
            // yesterday to today at that time; any other mark gives today to tomorrow. 86400000 ms
            // is 24 hours.
            if ("02".equals(beginTimeMark)) {
                Date yesterday = new Date(new Date().getTime() - 86400000l);
                String yester = new SimpleDateFormat("yyyy-MM-dd").format(yesterday);
                String tody = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                yester = yester + " " + beginTime;
                tody = tody + " " + beginTime;
                textViewkaishi.setText(yester);
                textViewjieshu.setText(tody);
            } else {
                Date tomorrow = new Date(new Date().getTime() + 86400000l);
                String tomorrow1 = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow);
                String tody = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                tomorrow1 = tomorrow1 + " " + beginTime;
                tody = tody + " " + beginTime;
                textViewkaishi.setText(tody);
                textViewjieshu.setText(tomorrow1);
            }
        }
        // These two fields hold "yyyy-MM-dd HH:mm" without seconds, the format date2TimeStamp
        // parses.
        textViewkaishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDatePicker cdp = new CustomDatePicker(Activity_SQGC_SSSJ_In.this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) { // 回调接口，获得选中的时间
                        textViewkaishi.setText(time);
                    }
                }, "2010-01-01 00:00", "2030-12-31 23:59"); // 日期格式：yyyy-MM-dd HH:mm
                cdp.showSpecificTime(true); // 显示时和分
                cdp.setIsLoop(false); // 不允许循环滚动
                cdp.show(textViewkaishi.getText().toString());
            }
        });
        textViewjieshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDatePicker cdp = new CustomDatePicker(Activity_SQGC_SSSJ_In.this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) { // 回调接口，获得选中的时间
                        textViewjieshu.setText(time);
                    }
                }, "2010-01-01 00:00", "2030-12-31 23:59"); // 日期格式：yyyy-MM-dd HH:mm
                cdp.showSpecificTime(true); // 显示时和分
                cdp.setIsLoop(false); // 不允许循环滚动
                cdp.show(textViewjieshu.getText().toString());
                System.out.println("222222");
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pullToRefreshLayout is read at click time, after onCreate has assigned it and
                // set this activity as its refresh listener, so this reruns the refresh directly.
                // Failures are only logged.
                if (date2TimeStamp(textViewkaishi.getText().toString(), textViewjieshu.getText().toString())) {
                    Toast.makeText(Activity_SQGC_SSSJ_In.this, "开始时间不能大于结束时间！", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        pullToRefreshLayout.mListener.onRefresh(pullToRefreshLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        initView();
        initViewPage();
        initEvent();
        //下拉刷新
        pullToRefreshLayout = (PullToRefreshLayout) mViews.get(0).findViewById(R.id.refresh_view);
        //设置下拉监听
        pullToRefreshLayout.setOnRefreshListener(this);
        //设置上拉监听
        listView = (PullableListView) mViews.get(0).findViewById(R.id.content_view);
        listView.setOnLoadListener(this);
        initListView();

        yeah = (Button) mViews.get(1).findViewById(R.id.yeah);
        textView2 = (TextView) mViews.get(1).findViewById(R.id.textView2);
        textView4 = (TextView) mViews.get(1).findViewById(R.id.textView4);
        // The defaults cover the whole current year, with seconds. The pickers return minutes
        // only, so ":00" is appended to keep the same "yyyy-MM-dd HH:mm:ss" shape for the query.
        textView2.setText(getCurrentYear() + "-01-01 00:00:00");
        textView4.setText(getCurrentYear() + "-12-31 23:59:59");
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDatePicker cdp = new CustomDatePicker(Activity_SQGC_SSSJ_In.this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) { // 回调接口，获得选中的时间
                        textView4.setText(time + ":00");
                    }
                }, "2010-01-01 00:00", "2030-12-31 23:59"); // 日期格式：yyyy-MM-dd HH:mm
                cdp.showSpecificTime(true); // 显示时和分
                cdp.setIsLoop(false); // 不允许循环滚动
                cdp.show(textView4.getText().toString());
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDatePicker cdp = new CustomDatePicker(Activity_SQGC_SSSJ_In.this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) { // 回调接口，获得选中的时间
                        textView2.setText(time + ":00");
                    }
                }, "2010-01-01 00:00", "2030-12-31 23:59"); // 日期格式：yyyy-MM-dd HH:mm
                cdp.showSpecificTime(true); // 显示时和分
                cdp.setIsLoop(false); // 不允许循环滚动
                cdp.show(textView2.getText().toString());
            }
        });
        yeah.setOnClickListener(this);
        chartshow_wb = (WebView) mViews.get(1).findViewById(R.id.chartshow_wb);
        // JavaScript must be enabled for createChart and resize to run. The asset page depends on
        // the type: "05" loads myechart1, "06" myechart2, and the rest myechart.html. For "05" the
        // depth list is fetched right away.
        chartshow_wb.getSettings().setAllowFileAccess(true);
        chartshow_wb.getSettings().setJavaScriptEnabled(true);
        if (para[2].equals("05")) {
            chartshow_wb.loadUrl("file:///android_asset/echart/myechart1.html");
            selectDep();
        } else if (para[2].equals("06")) {
            chartshow_wb.loadUrl("file:///android_asset/echart/myechart2.html");
        } else {
            chartshow_wb.loadUrl("file:///android_asset/echart/myechart.html");
        }
        pullToRefreshLayout_p = (com.jwenfeng.library.pulltorefresh.PullToRefreshLayout) mViews.get(2).findViewById(R.id.recycler_view);
        recyclerView = (RecyclerView) mViews.get(2).findViewById(R.id.recyclerView);
        mTextTitle.setText("历史数据");
        // The screen starts on the history tab, so the time-range toggle is hidden, as the history
        // tab click does.
        findViewById(R.id.title1).setVisibility(View.GONE);
        reback();
        shiduan();
    }

    public void selectDep() {
        // Created on the UI thread with no looper given, so it binds to the main looper and can
        // show toasts and set fields.
        final Handler DHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    Log.i("JSON", json.toString());
                    // getString turns a JSON boolean into "true" as well, so both a boolean and a
                    // string flag pass this check.
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {    //请求成功
                        JSONArray jsonArray = json.getJSONArray("result");
                        Log.i("JSON111", jsonArray.toString());
                        // Only the first record is used. An empty result leaves str5 as it was.
                        if (jsonArray.length() > 0) {   //数据是否为空
                            System.out.println("-.-.-..-.--.-.-.-.-.-.-.-.-.--.-.-");
                            List<SQMS> list = Util.CopyBean(new SQMS(), jsonArray);
                            SQMS sqms = list.get(0);
                            // Non-empty depths are joined with a trailing comma; depths 10, 20 and
                            // 40 give "10,20,40,". A null getter result throws and ends in the
                            // generic server toast.
                            String depth = "";
                            if (!sqms.getBURIAL_DEPTH_ONE().equals("")) {
                                depth += sqms.getBURIAL_DEPTH_ONE() + ",";
                            }
                            if (!sqms.getBURIAL_DEPTH_TWO().equals("")) {
                                depth += sqms.getBURIAL_DEPTH_TWO() + ",";
                            }
                            if (!sqms.getBURIAL_DEPTH_THREE().equals("")) {
                                depth += sqms.getBURIAL_DEPTH_THREE() + ",";
                            }
                            if (!sqms.getBURIAL_DEPTH_FOUR().equals("")) {
                                depth += sqms.getBURIAL_DEPTH_FOUR() + ",";
                            }
                            if (!sqms.getBURIAL_DEPTH_FIVE().equals("")) {
                                depth += sqms.getBURIAL_DEPTH_FIVE() + ",";
                            }
                            if (!sqms.getBURIAL_DEPTH_SIX().equals("")) {
                                depth += sqms.getBURIAL_DEPTH_SIX() + ",";
                            }
                            str5 = depth;
                            System.out.println(list.get(0));
                        }
                    } else {
                        Toast.makeText(Activity_SQGC_SSSJ_In.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_SSSJ_In.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        StringBuffer param = new StringBuffer();
        param.append("{" +
                "\"token\": \"YOUR_API_TOKEN\"," +
                "\"EntityData\": [" +
                "{" +
                "\"Table\": \"BI_TB_MONITOR_SM\"," +
                "\"Page\": \"1\"," +
                "\"PageSize\": \"10\"," +
                "\"TermsQ\": [" +
                "{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"}]\n}]\n}");

        if (Util.isWifiConnected(this)) {
            ConnectionServiceThread connThread = new ConnectionServiceThread(DHandler);
            connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param.toString(), this, false);
        } else {
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }
    }

    private TextView mTextTitle;

    private ViewPager mViewPager;

    private SharedPreferenceHelper shared;
    private String[] para;

    private ImageButton mLSSJImg, mTBImg, mTPImg;
    private TextView mLSSJTv, mTBTv, mTPTv;

    private Handler YQHandler;
    private Handler allHandler;
    private ConnectionServiceThread connThread;
    private List<View> mViews = new ArrayList<>();

    private String depth;

    private WebView chartshow_wb;
    private String str1;
    private String str2;
    private String str3;
    private String str4;
    private String str5 = "77"; //埋深列表
    private String str6 = "77";
    private Button yeah;
    private TextView textView2;
    private TextView textView4;

    //下拉刷新
    private PullToRefreshLayout pullToRefreshLayout;
    private PullableListView listView;

    private com.jwenfeng.library.pulltorefresh.PullToRefreshLayout pullToRefreshLayout_p;
    private RecyclerView recyclerView;

    private TextView textViewkaishi;
    private TextView textViewjieshu;
}
