/*
 * Two-page screen for water monitoring stations: a live-data page with each chosen station's
 * newest reading, and a reporting page that opens the entry form for each station type. Each
 * onResume runs a chain of queries, unless the last activity result carried cur_time "TX".
 * initData reads the user's saved station selection, initMonitor loads the region's stations and
 * keeps the selected ones in items, and latest then sends one query per station and fills that
 * item as each reply arrives. Both list adapters read the shared items list. All requests go
 * through query and ResultHandler, which need Wi-Fi and toast on any failure.
 */
package com.teltavik.myapplication150011;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavik.myapplication150011.holdDTO.ModuleWsy;
import com.teltavik.myapplication150011.holdDTO.Monitor_D;
import com.teltavik.myapplication150011.holdDTO.SQMS;
import com.teltavik.myapplication150011.holdDTO.SQ_Data;
import com.teltavik.myapplication150011.holdDTO.WaterList_1;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 水情观测：实时数据（所选测点及其最新数据）/ 上报（所选测点的数据上报）两页
 */
public class Activity_WaterMain extends AppCompatActivity implements View.OnClickListener {
    private TextView mTextMessage;
    private ViewPager mViewPager;
    private LinearLayout mSSSJView, mSBView;
    private ImageButton mSSSJImg, mSBImg;
    private TextView mSSSJTv, mSBTv;
    private List<View> mViews = new ArrayList<View>();
    private SharedPreferenceHelper shared;

    /**
     * ModuleID is set only when ModuleAuthority holds a module named 水情观测上报; otherwise it stays
     * null and initData sends the text "null" as the module filter.
     */
    private String UserId, ModuleID, REGION_ID, SELFCODE;
    //所选测点（及其最新数据）
    private List<WaterList_1> items = new ArrayList<WaterList_1>();
    /**
     * adapter backs the live-data list and adapterSB the report list; both read items directly.
     */
    private MyAdapter adapter, adapterSB;
    //从实时数据详情、图片返回时不刷新
    private String isTx = "";

    /**
     * 空值显示为空字符串
     */
    public static String isNull(String str) {
        // Treats both Java null and the text "null" as empty: isNull(null) and isNull("null")
        // return "", while "0" stays "0".
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_water_main);
        shared = new SharedPreferenceHelper(this);
        UserId = shared.getValue("UserName");
        REGION_ID = shared.getValue("IrrID");
        SELFCODE = shared.getValue("SELFCODE");
        try {
            // A parse failure here is only logged, which leaves ModuleID null.
            JSONArray json = new JSONArray(shared.getValue("ModuleAuthority"));
            List<ModuleWsy> list = Util.CopyBean(new ModuleWsy(), json);
            for (ModuleWsy moduleWsy : list) {
                // If several modules have this name, the last one in the list wins.
                if (moduleWsy.getModuleName().equals("水情观测上报")) {
                    ModuleID = moduleWsy.getModuleID();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        initViewPage();
        initEvent();
        //模块权重为2时隐藏底部栏
        if ("2".equals(shared.getValue("Activity_WaterMain"))) {
            findViewById(R.id.watermainbottom).setVisibility(View.GONE);
        }
        reback();
    }

    private void initView() {
        mTextMessage = (TextView) findViewById(R.id.title_sssj);
        mViewPager = (ViewPager) findViewById(R.id.SSSJViewMain);
        mSSSJView = (LinearLayout) findViewById(R.id.SSSJView);
        mSBView = (LinearLayout) findViewById(R.id.SBView);
        mSSSJImg = (ImageButton) findViewById(R.id.SSSJImg);
        mSBImg = (ImageButton) findViewById(R.id.SBImg);
        mSSSJTv = (TextView) findViewById(R.id.SSSJTv);
        mSBTv = (TextView) findViewById(R.id.SBTv);
        mTextMessage.setText("实时数据");
    }

    private void initViewPage() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        // Both pages are inflated once and kept in mViews, so the pager reuses the same View
        // objects instead of creating new ones.
        View tab01 = mLayoutInflater.inflate(R.layout.activity_water_main_sssj, null);
        View tab02 = mLayoutInflater.inflate(R.layout.activity_water_main_sb, null);
        mViews.add(tab01);
        mViews.add(tab02);
        // instantiateItem attaches the stored view and returns that view as the page key, which is
        // why isViewFromObject can be a plain identity check.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return mViews.size();
            }
        });

        //实时数据：点击测点查看历史数据
        ListView lv = (ListView) tab01.findViewById(R.id.lv_sssj);
        lv.setEmptyView(tab01.findViewById(R.id.tv_empty_sssj));
        adapter = new MyAdapter(this, false);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes items directly, because the adapter reads the same list in
                // the same order.
                WaterList_1 item = items.get(position);
                //ID,名称,类型,测量类型,位置类型,水位水深标志,开始时间标志,开始时间(HH:mm)
                String beginTime = isNull(item.getBEGIN_TIME());
                // For example, "07:30:00" becomes "07:30"; a null value or a string shorter than
                // five characters, such as "7:30", falls back to "08:00".
                beginTime = beginTime.length() >= 5 ? beginTime.substring(0, 5) : "08:00";
                // Empty optional fields leave adjacent commas, e.g. "12,Gate,01,,,1,,08:00". ID,
                // name and type skip isNull, so a null among them becomes the text "null".
                String date = item.getID() + "," + item.getMONITOR_NAME() + "," + item.getMONITOR_TYPE() + ","
                        + isNull(item.getMEASURE_TYPE()) + "," + isNull(item.getLOCATION_TYPE()) + ","
                        + isNull(item.getIS_WATER_LEVEL()) + "," + isNull(item.getBEGIN_TIME_MARK()) + "," + beginTime;
                Intent intent = new Intent(Activity_WaterMain.this, Activity_SQGC_SSSJ_In.class);
                intent.putExtra("date", date);
                // Started for a result so that onActivityResult can see the returned cur_time flag
                // and skip the reload.
                startActivityForResult(intent, 0);
            }
        });
        //图例
        tab01.findViewById(R.id.btn_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_WaterMain.this, Activity_SQGC_SSSJ_TL.class));
            }
        });

        //上报：点击测点进入对应类型的上报页面
        ListView lvSB = (ListView) tab02.findViewById(R.id.lv_sb);
        lvSB.setEmptyView(tab02.findViewById(R.id.tv_empty_sb));
        adapterSB = new MyAdapter(this, true);
        lvSB.setAdapter(adapterSB);
        lvSB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both lists show the same items, so the position maps to the same station on
                // either page.
                report(items.get(position));
            }
        });
        //选择测点
        tab02.findViewById(R.id.btn_select_monitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a result, so on return isTx is empty and onResume reloads,
                // picking up the new selection.
                startActivity(new Intent(Activity_WaterMain.this, Activity_SQGC_MonitorCheckbox.class));
            }
        });
    }

    private void initEvent() {
        mSSSJView.setOnClickListener(this);
        mSBView.setOnClickListener(this);
        // Swipes and the bottom buttons both end up here, so this is the only place that restyles
        // the tabs and sets the title.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // resetImg greys both tabs first; then only the selected tab is coloured.
                        resetImg();
                        mSSSJImg.setImageResource(R.mipmap.lssj_1);
                        mSSSJTv.setTextColor(Color.parseColor("#009cff"));
                        mTextMessage.setText("实时数据");
                        break;
                    case 1:
                        resetImg();
                        mSBImg.setImageResource(R.mipmap.command_blue);
                        mSBTv.setTextColor(Color.parseColor("#009cff"));
                        mTextMessage.setText("数据上报");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void resetImg() {
        mSSSJImg.setImageResource(R.mipmap.lssj_0);
        mSBImg.setImageResource(R.mipmap.command_grey);
        mSSSJTv.setTextColor(Color.parseColor("#AAAAAA"));
        mSBTv.setTextColor(Color.parseColor("#AAAAAA"));
    }

    @Override
    public void onClick(View view) {
        //切换页面后由 onPageSelected 设置标题和底部栏
        switch (view.getId()) {
            case R.id.SSSJView:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.SBView:
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    //单击返回事件
    private void reback() {
        findViewById(R.id.top_back_sssj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the started screen closed without setting a result; the reload then
        // runs as usual.
        if (data != null && "TX".equals(data.getStringExtra("cur_time"))) {
            isTx = "1";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a "TX" result has already set isTx to "1"
        // here. That skips one reload and clears the flag for the next resume.
        if (isTx.equals("")) {
            initData();
        } else {
            isTx = "";
        }
    }

    /**
     * 查询用户所选测点（BI_TA_QUERY_INFO）
     */
    public void initData() {
        StringBuffer param = new StringBuffer();
        // Finds this user's saved query settings for the reporting module.
        param.append("{\"token\": \"API_TOKEN_PLACEHOLDER\",");
        param.append("\"EntityData\": [{");
        param.append("\"Table\": \"BI_TA_QUERY_INFO\",");
        param.append("\"TermsQ\": [");
        param.append("{\"Column\": \"T.USER_ID\",\"Symbol\": \"=\",\"Value\": \"" + UserId + "\"},");
        param.append("{\"Column\": \"T.MODULE_ID\",\"Symbol\": \"=\",\"Value\": \"" + ModuleID + "\"}");
        param.append("]\n");
        param.append("}]\n");
        param.append("}");
        query("BasicApi/", "Query", param.toString(), new ResultHandler() {
            @Override
            void onResult(JSONArray jsonArray) throws Exception {
                String ids = "";
                if (jsonArray.length() > 0) {
                    //QUERY_PARA 带有外层引号
                    String QUERY_PARA = jsonArray.getJSONObject(0).getString("QUERY_PARA");
                    // Drops the first and last characters. For example, `"{"treeNodes":"3,7"}"`
                    // becomes `{"treeNodes":"3,7"}`, which gives ids "3,7". A value shorter than
                    // two characters throws and ends in the handler's failure toast.
                    String str1 = QUERY_PARA.substring(1, QUERY_PARA.length() - 1);
                    if (str1.contains("treeNodes")) {
                        ids = new JSONObject(str1).getString("treeNodes");
                    }
                }
                // With no row or no treeNodes, ids stays "" and splits into [""], so usually no
                // station matches and both lists are cleared.
                initMonitor(Arrays.asList(ids.split(",")));
            }
        });
    }

    /**
     * 查询测点（BI_TB_MONITOR_BI），只保留所选的测点
     */
    public void initMonitor(final List<String> ids) {
        StringBuffer param = new StringBuffer();
        param.append("{\"token\": \"API_TOKEN_PLACEHOLDER\",");
        param.append("\"EntityData\": [{");
        param.append("\"Table\": \"BI_TB_MONITOR_BI\",");
        param.append("\"TermsQ\": [");
        param.append("{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + REGION_ID + "\"},");
        // Also filters the stations by their department's SELF_CODE and region, through the LEFT
        // JOIN to BI_TB_DEPARTMENT below.
        param.append("{\"Column\": \"B.SELF_CODE\",\"Symbol\": \"like\",\"Value\": \"" + SELFCODE + "\"},");
        param.append("{\"Column\": \"B.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + REGION_ID + "\"}");
        param.append("],\n");
        param.append("\"Join\": [{");
        param.append("\"ShowColumns\": \"B.ID AS BID\",");
        param.append("\"JoinTable\": \"LEFT JOIN BI_TB_DEPARTMENT B ON T.DEPT_ID = B.ID\"");
        param.append("}],\n");
        // Rows come back sorted by SELF_CODE; the filter below keeps that order, not the order of
        // the selection.
        param.append("\"Order\": \"T.SELF_CODE ASC\"");
        param.append("}]\n");
        param.append("}");
        query("BasicApi/", "Query", param.toString(), new ResultHandler() {
            @Override
            void onResult(JSONArray jsonArray) throws Exception {
                JSONArray selected = new JSONArray();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The selection is applied on the client, by exact string match of the station
                    // ID against the split treeNodes list.
                    if (ids.contains(jsonArray.getJSONObject(i).getString("ID"))) {
                        selected.put(jsonArray.getJSONObject(i));
                    }
                }
                // items is replaced before the adapters are told. Replies still pending from an
                // earlier load update objects that are no longer in items, so they change nothing
                // on screen.
                items = Util.CopyBean(new WaterList_1(), selected);
                adapter.notifyDataSetChanged();
                adapterSB.notifyDataSetChanged();
                for (WaterList_1 item : items) {
                    // One request per station. Replies arrive in any order, and each one refreshes
                    // the live list on its own.
                    latest(item);
                }
            }
        });
    }

    /**
     * 查询一个测点的最新数据（与历史数据同表，取第一条）
     */
    public void latest(final WaterList_1 item) {
        final String type = item.getMONITOR_TYPE();
        String table = "";
        String order = "T.MONITOR_TIME desc";
        String surpass = "";
        // Only surface and underground water add the IS_SURPASS = 0 filter. Rain reads the daily
        // table ordered by MONITOR_DAY, and soil (05) uses its own API below.
        if (type.equals("01")) { //水情
            table = "IA_TD_WATER_DATA";
            surpass = ",{\"Column\": \"T.IS_SURPASS\",\"Symbol\": \"=\",\"Value\": \"0\"}";
        } else if (type.equals("02")) { //地下
            table = "IA_TD_UNDERWATER_DATA";
            surpass = ",{\"Column\": \"T.IS_SURPASS\",\"Symbol\": \"=\",\"Value\": \"0\"}";
        } else if (type.equals("03")) { //降雨（日雨量）
            table = "IA_TD_RAIN_DATA_DAILY";
            order = "T.MONITOR_DAY desc";
        } else if (type.equals("04")) { //管道
            table = "IA_TD_PIPELINE_DATA";
        } else if (type.equals("06")) { //气象
            table = "IA_TD_METEORO_DATA";
        }
        ResultHandler LatestHandler = new ResultHandler() {
            @Override
            void onResult(JSONArray jsonArray) throws Exception {
                // With no row the item is left unchanged, and values() shows its no-data text as
                // long as MONITOR_TIME is still null.
                if (jsonArray.length() > 0) {
                    JSONObject row = jsonArray.getJSONObject(0);
                    if (type.equals("03")) {
                        // Daily rain has no timestamp, so its day stands in for the displayed
                        // time.
                        item.setMONITOR_TIME(row.getString("MONITOR_DAY"));
                        item.setDAILY_RAIN_FALL(row.getString("DAILY_RAIN_FALL"));
                    } else {
                        item.setMONITOR_TIME(row.getString("MONITOR_TIME"));
                    }
                    if (type.equals("01")) {
                        item.setWATER_LEVEL(row.getString("WATER_LEVEL"));
                        item.setWATER(row.getString("WATER"));
                        item.setMONITOR_FLOW(row.getString("MONITOR_FLOW"));
                    } else if (type.equals("02")) {
                        item.setBURIAL_DEPTH(row.getString("BURIAL_DEPTH"));
                        item.setWATER_LEVEL(row.getString("WATER_LEVEL"));
                    } else if (type.equals("04")) {
                        item.setMONITOR_FLOW(row.getString("MONITOR_FLOW"));
                        item.setTOTAL_FLOW(row.getString("TOTAL_FLOW"));
                        item.setPIPE_PRESSURE(row.getString("PIPE_PRESSURE"));
                    } else if (type.equals("05")) {
                        // Soil values go into the A-prefixed fields, which values() splits on
                        // commas, one entry per depth.
                        item.setABURIAL_DEPTH(row.getString("BURIAL_DEPTH"));
                        item.setATEMPERATURE(row.getString("TEMPERATURE"));
                        item.setAHUMIDITY(row.getString("HUMIDITY"));
                    } else if (type.equals("06")) {
                        item.setWIND_SPEED(row.getString("WIND_SPEED"));
                        item.setDIRECTION(row.getString("DIRECTION"));
                        item.setTEMPERATURE(row.getString("TEMPERATURE"));
                        item.setQHUMIDITY(row.getString("HUMIDITY"));
                        item.setPRESSURE(row.getString("PRESSURE"));
                    }
                    // Only the live-data adapter is told, because the report list does not show
                    // readings.
                    adapter.notifyDataSetChanged();
                }
            }
        };
        StringBuffer param = new StringBuffer();
        if (type.equals("05")) { //墒情
            // Soil uses a separate endpoint with its own paging parameters, asking for one record
            // on page 1.
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"MONITOR_ID\": \"" + item.getID() + "\",\"REGION_ID\": \"" + REGION_ID + "\",\"PageSize\": \"1\",\"PageNum\": \"1\"}]\n}");
            query("AppAndroidGetRealTimeApi/", "QuerySQ", param.toString(), LatestHandler);
        } else {
            // Page 1 with size 1 and a descending order returns only the newest row for this
            // station in this region.
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"" + table + "\",\"Page\": \"1\",\"PageSize\": \"1\",\"Order\": \"" + order + "\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + item.getID() + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + REGION_ID + "\"}" + surpass + "]\n}]\n}");
            query("BasicApi/", "Query", param.toString(), LatestHandler);
        }
    }

    /**
     * 最新数据的显示文字
     */
    private String values(WaterList_1 item) {
        String type = item.getMONITOR_TYPE();
        // Stations whose newest reading has not arrived, or that have no reading, show only this
        // text.
        if (item.getMONITOR_TIME() == null) {
            return "暂无数据";
        }
        String text = "";
        if (type.equals("01")) {
            text = "水位：" + isNull(item.getWATER_LEVEL()) + " m  水深：" + isNull(item.getWATER()) + " m  流量：" + isNull(item.getMONITOR_FLOW()) + " m³/s";
        } else if (type.equals("02")) {
            text = "埋深：" + isNull(item.getBURIAL_DEPTH()) + " m  水位：" + isNull(item.getWATER_LEVEL()) + " m";
        } else if (type.equals("03")) {
            text = "日雨量：" + isNull(item.getDAILY_RAIN_FALL()) + " mm";
        } else if (type.equals("04")) {
            text = "瞬时流量：" + isNull(item.getMONITOR_FLOW()) + " m³/s  累计流量：" + isNull(item.getTOTAL_FLOW()) + " m³  压力：" + isNull(item.getPIPE_PRESSURE()) + " MPa";
        } else if (type.equals("05")) {
            //各埋深的温度、湿度（逗号分隔，顺序一致）
            String[] depth = isNull(item.getABURIAL_DEPTH()).split(",");
            String[] temperature = isNull(item.getATEMPERATURE()).split(",");
            String[] humidity = isNull(item.getAHUMIDITY()).split(",");
            // Stops at the shortest of the three lists. For example, depths "10,20", temperatures
            // "15.2,14.8" and humidity "30" give a single line for 10 cm.
            for (int i = 0; i < depth.length && i < temperature.length && i < humidity.length; i++) {
                text += (i > 0 ? "\n" : "") + depth[i] + "cm  温度：" + temperature[i] + " ℃  湿度：" + humidity[i] + " %";
            }
        } else if (type.equals("06")) {
            text = "风速：" + isNull(item.getWIND_SPEED()) + " m/s  风向：" + isNull(item.getDIRECTION()) + "  温度：" + isNull(item.getTEMPERATURE())
                    + " ℃  湿度：" + isNull(item.getQHUMIDITY()) + " %  气压：" + isNull(item.getPRESSURE()) + " kPa";
        }
        // Time on the first line and readings below; an unknown type shows only the time.
        return item.getMONITOR_TIME() + "\n" + text;
    }

    private static String typeName(String type) {
        if (type.equals("01")) {
            return "地表水";
        } else if (type.equals("02")) {
            return "地下水";
        } else if (type.equals("03")) {
            return "雨情";
        } else if (type.equals("04")) {
            return "管道";
        } else if (type.equals("05")) {
            return "墒情";
        }
        // Any type not listed above, including 06, is named 气象.
        return "气象";
    }

    /**
     * 查看测点的最新图片（本应用上传的图片）
     */
    public void picture(WaterList_1 item) {
        StringBuffer param = new StringBuffer();
        // CAMERA_NO "app" limits the search to photos uploaded from the app; a descending time
        // order with page size 1 takes the newest.
        param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_REAL_PHOTO\",\"Page\": \"1\",\"PageSize\": \"1\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + item.getID() + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + REGION_ID + "\"},{\"Column\": \"T.CAMERA_NO\",\"Symbol\": \"=\",\"Value\": \"app\"}]\n}]\n}");
        query("BasicApi/", "Query", param.toString(), new ResultHandler() {
            @Override
            void onResult(JSONArray jsonArray) throws Exception {
                if (jsonArray.length() > 0) {
                    Intent intent = new Intent(Activity_WaterMain.this, Activity_SQGC_SSSJ_TX.class);
                    // The photo URL goes in the "date" extra, and request code 0 lets a "TX"
                    // result skip the reload.
                    intent.putExtra("date", jsonArray.getJSONObject(0).getString("URL"));
                    startActivityForResult(intent, 0);
                } else {
                    Toast.makeText(Activity_WaterMain.this, "暂无图片。", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 打开测点类型对应的上报页面
     */
    public void report(WaterList_1 item) {
        String type = item.getMONITOR_TYPE();
        // Soil stations need their configured depths first, so the form opens only after an extra
        // query.
        if (type.equals("05")) {
            //墒情：埋深取自 BI_TB_MONITOR_SM
            reportSQ(item);
            return;
        }
        Class<?> cls;
        // Surface water and rain stations share one report form.
        if (type.equals("01") || type.equals("03")) {
            cls = Activity_SQGC_DBorYQ_DataReported.class;
        } else if (type.equals("02")) {
            cls = Activity_SQGC_DX_DataReported.class;
        } else if (type.equals("04")) {
            cls = Activity_SQGC_GD_DataReported.class;
        } else {
            Toast.makeText(this, "气象测点不支持上报。", Toast.LENGTH_SHORT).show();
            return;
        }
        Monitor_D monitor = new Monitor_D();
        monitor.setId(item.getID());
        monitor.setMonitor_type(type);
        monitor.setMonitor_name(item.getMONITOR_NAME());
        // String.valueOf turns a null field into the text "null", unlike isNull, which reportSQ
        // uses for the depths.
        monitor.setBEGIN_TIME(String.valueOf(item.getBEGIN_TIME()));
        monitor.setBEGIN_TIME_MARK(String.valueOf(item.getBEGIN_TIME_MARK()));
        monitor.setIS_WATER_LEVEL(String.valueOf(item.getIS_WATER_LEVEL()));
        monitor.setLOCATION_TYPE(String.valueOf(item.getLOCATION_TYPE()));
        monitor.setMEASURE_TYPE(String.valueOf(item.getMEASURE_TYPE()));
        Intent intent = new Intent(this, cls);
        intent.putExtra("monitor", monitor);
        startActivity(intent);
    }

    public void reportSQ(final WaterList_1 item) {
        StringBuffer param = new StringBuffer();
        param.append("{\"token\": \"YOUR_API_TOKEN\",\"EntityData\": [{\"Table\": \"BI_TB_MONITOR_SM\",\"Page\": \"1\",\"PageSize\": \"10\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + item.getID() + "\"}]\n}]\n}");
        query("BasicApi/", "Query", param.toString(), new ResultHandler() {
            @Override
            void onResult(JSONArray jsonArray) throws Exception {
                // Only the first BI_TB_MONITOR_SM row is used, although up to 10 are requested;
                // with no row, a fresh SQMS supplies the depths.
                SQMS sqms = new SQMS();
                if (jsonArray.length() > 0) {
                    List<SQMS> list = Util.CopyBean(new SQMS(), jsonArray);
                    sqms = list.get(0);
                }
                SQ_Data monitor = new SQ_Data();
                monitor.setId(item.getID());
                monitor.setMonitor_type(item.getMONITOR_TYPE());
                monitor.setMonitor_name(item.getMONITOR_NAME());
                //未配置的埋深为空字符串（上报页面不显示）
                monitor.setBURIAL_DEPTH_ONE(isNull(sqms.getBURIAL_DEPTH_ONE()));
                monitor.setBURIAL_DEPTH_TWO(isNull(sqms.getBURIAL_DEPTH_TWO()));
                monitor.setBURIAL_DEPTH_THREE(isNull(sqms.getBURIAL_DEPTH_THREE()));
                monitor.setBURIAL_DEPTH_FOUR(isNull(sqms.getBURIAL_DEPTH_FOUR()));
                monitor.setBURIAL_DEPTH_FIVE(isNull(sqms.getBURIAL_DEPTH_FIVE()));
                monitor.setBURIAL_DEPTH_SIX(isNull(sqms.getBURIAL_DEPTH_SIX()));
                Intent intent = new Intent(Activity_WaterMain.this, Activity_SQGC_SQ_DataReported.class);
                intent.putExtra("monitor", monitor);
                startActivity(intent);
            }
        });
    }

    /**
     * 连接WiFi时发送请求，结果交给 handler
     */
    private void query(String api, String method, String param, ResultHandler handler) {
        // Without Wi-Fi no request is sent and the handler never runs, so a chain started in
        // initData simply stops there.
        if (Util.isWifiConnected(this)) {
            ConnectionServiceThread connThread = new ConnectionServiceThread(handler);
            // The API path is appended directly to HostIp, so HostIp must end with the separator
            // the path needs.
            connThread.doStart(shared.getValue("HostIp") + api, method, param, this, false);
        } else {
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 请求成功时把 result 交给 onResult，否则提示无法访问服务器
     */
    private abstract class ResultHandler extends Handler {
        /**
         * Every ResultHandler is built on the main thread, so onResult may update views and start
         * activities.
         */
        @Override
        public void handleMessage(Message msg) {
            String str = msg.getData().getString("json");
            try {
                JSONObject json = new JSONObject(str);
                // getString converts the value to text, so both a JSON boolean true and the string
                // "true" are accepted.
                if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                    onResult(json.getJSONArray("result"));
                } else {
                    Toast.makeText(Activity_WaterMain.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception thrown inside onResult also lands here. A data or bean-copy error
                // therefore shows the same toast as a network failure, and nothing is logged.
                Toast.makeText(Activity_WaterMain.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
            }
        }

        abstract void onResult(JSONArray jsonArray) throws Exception;
    }

    /**
     * 测点列表：实时数据页显示最新数据和图片按钮，上报页只显示名称和类型
     */
    public class MyAdapter extends BaseAdapter {
        Context context;
        /**
         * true for the report page, where readings and the photo link are hidden.
         */
        boolean isSB;

        public MyAdapter(Context context, boolean isSB) {
            this.context = context;
            this.isSB = isSB;
        }

        @Override
        public int getCount() {
            // Both adapters read the outer items field on every call, so replacing items and
            // calling notifyDataSetChanged is enough to refresh them.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Rows are recycled. Each adapter serves only its own list, so the hidden or shown
            // state of a recycled row always matches that adapter.
            if (convertView == null) {
                view = View.inflate(context, R.layout.activity_water_main_list_item, null);
            } else {
                view = convertView;
            }
            final WaterList_1 item = items.get(position);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
            TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
            TextView tv_tx = (TextView) view.findViewById(R.id.tv_tx);
            tv_name.setText(item.getMONITOR_NAME());
            tv_type.setText(typeName(item.getMONITOR_TYPE()));
            if (isSB) {
                tv_value.setVisibility(View.GONE);
                tv_tx.setVisibility(View.GONE);
            } else {
                tv_value.setText(values(item));
                // The listener is set again on every bind, so a recycled row opens the photo of
                // its current station, not of an earlier one.
                tv_tx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picture(item);
                    }
                });
            }
            return view;
        }
    }
}
