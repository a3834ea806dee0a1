/*
 * Runs canal inspections that are stored only in the local database. The user picks a canal in the
 * tree, starts an inspection, records problems and picture paths while a timer logs route points,
 * then finishes it. The open inspection is identified by linkId: the start, problem, picture and
 * finish handlers all check it, the location listener writes route points under it, and onCreate
 * restores it from any saved row still marked in progress. Every successful save goes through
 * saved(), which also rebuilds the history list from the database. The canal tree calls the static
 * OnclickCanal, which reaches the open page through activity_gcxj.
 */
package com.teltavik.myapplication150011;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltavik.myapplication150011.adapter.Dept;
import com.teltavik.myapplication150011.adapter.NodeHelper;
import com.teltavik.myapplication150011.adapter.NodeTreeAdapter;
import com.teltavik.myapplication150011.adapter.TreeNode;
import com.teltavik.myapplication150011.holdDTO.GCXJDTO;
import com.teltavik.myapplication150011.holdDTO.GCXJ_ERROR;
import com.teltavik.myapplication150011.holdDTO.GCXJ_LINE;
import com.teltavik.myapplication150011.holdDTO.GCXJ_MEDIA;
import com.teltavik.myapplication150011.holdHelper.ReturnInfo;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.widget.SqliteOperator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 渠道巡检：从渠道树（登录后主页面保存的 CanalData）选渠道，开始巡检，记录问题、图片和巡检路线，
 * 结束巡检，查看和删除已保存的巡检。全部存在本地数据库（SqliteOperator），在线、离线（lixian）都可用。
 */
public class Activity_GCXJ extends AppCompatActivity {
    //问题分类的字段前缀，顺序与 R.array.gcxj_error_types（堤防、安全生产、水政执法、建筑物和渠道）一致
    private static final String[] ERROR_TYPE = {"DF", "AQSC", "SZZF", "JZWHQD"};
    //巡检状态：0 巡检中、1 已完成
    private static final String STATUS_DOING = "0";
    /**
     * Any status other than this one is listed as in progress by showList.
     */
    private static final String STATUS_DONE = "1";
    //路线取点的间隔（毫秒）
    private static final int LINE_TIME = 10000;

    private static Activity_GCXJ activity_gcxj = null;//当前打开的巡检页面，渠道树的确认按钮通过它选渠道

    private SharedPreferenceHelper shared;
    private SqliteOperator operator;
    /**
     * Used for the start, problem and operate times in the saved rows.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Filled by initCanalTree. It stays empty when no canal data is saved, and canalName then
     * returns the raw IDs.
     */
    private Map<String, String> canalNames = new HashMap<String, String>();//渠道ID -> 渠道名称

    private TextView tvCanal;
    private EditText etWeather, etFlow, etBeginPeg, etEndPeg;
    private Spinner spErrorType;
    private EditText etErrorBeginPeg, etErrorEndPeg, etErrorSide, etErrorOpinion, etMediaPath, etOther, etRemark;
    private LinearLayout llList;

    /**
     * Set by OnclickCanal or restored from an unfinished inspection; startInspection refuses to
     * start while it is null.
     */
    private String canalId;//选中的渠道
    private String linkId;//进行中的巡检ID，没有时为null
    private int lineIndex = 0;//下一个路线点的序号
    private String lon = "", lat = "";//最近一次定位的经纬度

    /**
     * Configured in onCreate for one fix per request, and lineTask triggers each request.
     */
    public AMapLocationClient mLocationClient = null;
    private Handler lineHandler = new Handler();
    //每隔 LINE_TIME 定位一次，得到的点记入巡检路线
    private Runnable lineTask = new Runnable() {
        @Override
        public void run() {
            // Asks for a single fix, and the result arrives in mLocationListener.
            mLocationClient.startLocation();
            // Re-posts itself, so the loop runs every 10 seconds until removeCallbacks stops it.
            lineHandler.postDelayed(this, LINE_TIME);
        }
    };
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                if (0 == amapLocation.getErrorCode()) {
                    // Kept even when no inspection is open, so saveError can attach the latest
                    // position.
                    lon = String.valueOf(amapLocation.getLongitude());
                    lat = String.valueOf(amapLocation.getLatitude());
                    // A fix becomes a route point only while an inspection is open.
                    if (linkId != null) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("ID", linkId);
                        map.put("LON", lon);
                        map.put("LAT", lat);
                        // IND_EX 是文本列，按文本排序，补零后 "00010" 才排在 "00009" 后面
                        map.put("INDEX", String.format("%05d", lineIndex));
                        // The index advances only when the insert returns 0, so a failed insert
                        // leaves no gap in the numbering.
                        if (operator.InsertLinkID(map) == 0) {
                            lineIndex++;
                        }
                    }
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * 渠道树中点确认时调用（NodeTreeAdapter），选中该渠道
     */
    public static void OnclickCanal(String id, String label) {
        if (activity_gcxj != null) {
            // Changes only the canal used by the next start. An inspection already open keeps the
            // canal saved with it, although the label updates.
            activity_gcxj.canalId = id;
            activity_gcxj.tvCanal.setText("当前渠道：" + label);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcxj);
        // Registered so that OnclickCanal can reach this page.
        activity_gcxj = this;
        shared = new SharedPreferenceHelper(Activity_GCXJ.this);
        operator = new SqliteOperator(Activity_GCXJ.this);

        if ("lixian".equals(getIntent().getStringExtra("lixian"))) {//离线模式
            ((TextView) findViewById(R.id.gcxj_title)).setText("渠道巡检(离线)");
        }
        findViewById(R.id.gcxj_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_GCXJ.this.finish();
            }
        });
        tvCanal = (TextView) findViewById(R.id.gcxj_canal);
        etWeather = (EditText) findViewById(R.id.gcxj_weather);
        etFlow = (EditText) findViewById(R.id.gcxj_flow);
        etBeginPeg = (EditText) findViewById(R.id.gcxj_begin_peg);
        etEndPeg = (EditText) findViewById(R.id.gcxj_end_peg);
        spErrorType = (Spinner) findViewById(R.id.gcxj_error_type);
        etErrorBeginPeg = (EditText) findViewById(R.id.gcxj_error_begin_peg);
        etErrorEndPeg = (EditText) findViewById(R.id.gcxj_error_end_peg);
        etErrorSide = (EditText) findViewById(R.id.gcxj_error_side);
        etErrorOpinion = (EditText) findViewById(R.id.gcxj_error_opinion);
        etMediaPath = (EditText) findViewById(R.id.gcxj_media_path);
        etOther = (EditText) findViewById(R.id.gcxj_other);
        etRemark = (EditText) findViewById(R.id.gcxj_remark);
        llList = (LinearLayout) findViewById(R.id.gcxj_list);

        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(true);//每次取一个点，间隔由 lineTask 控制
        mLocationClient.setLocationOption(mLocationOption);

        // Built before an open inspection is restored, so canalName can resolve its canal.
        initCanalTree();

        findViewById(R.id.gcxj_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInspection();
            }
        });
        findViewById(R.id.gcxj_save_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveError();
            }
        });
        findViewById(R.id.gcxj_save_media).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMedia();
            }
        });
        findViewById(R.id.gcxj_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishInspection();
            }
        });

        //上次没有结束的巡检（状态为巡检中）接着进行
        for (Object o : rows(operator.QueryLinkIDData())) {
            GCXJDTO item = (GCXJDTO) o;
            // If several rows are still in progress, the last one returned wins.
            if (STATUS_DOING.equals(item.getSTATUS())) {
                linkId = item.getID();
                canalId = item.getCANAL_ID();
            }
        }
        if (linkId != null) {
            // Continues the numbering after the saved points. Example: 7 stored points make the
            // next index 7, saved as 00007.
            lineIndex = rows(operator.QueryLineData(linkId)).size();
            tvCanal.setText("当前渠道：" + canalName(canalId));
            // Resumes route logging for the restored inspection.
            startLine();
        }
        showList();
    }

    //渠道树：主页面保存的 CanalData（Dept 列表的 JSON）
    private void initCanalTree() {
        String canalData = shared.getValue("CanalData");
        // With no data the tree stays empty and no canal can be chosen, so startInspection refuses
        // to start.
        if (canalData == null || canalData.equals("")) {
            Toast.makeText(Activity_GCXJ.this, "没有渠道数据，请在线登录后再试。", Toast.LENGTH_SHORT).show();
            return;
        }
        List<Dept> depts = new Gson().fromJson(canalData, new TypeToken<List<Dept>>() {
        }.getType());
        List<TreeNode> nodes = new ArrayList<TreeNode>();
        for (Dept dept : depts) {
            // The id is cast to String, matching how canals are looked up by canalId.
            canalNames.put((String) dept.get_id(), dept.get_label());
            nodes.add(dept);
        }
        ListView treeView = (ListView) findViewById(R.id.gcxj_canal_tree);
        // NodeHelper orders the flat list before the adapter shows it.
        LinkedList<TreeNode> roots = new LinkedList<TreeNode>(NodeHelper.sortNodes(nodes));
        treeView.setAdapter(new NodeTreeAdapter(Activity_GCXJ.this, treeView, roots));
    }

    //渠道名称，渠道树中没有时显示渠道ID
    private String canalName(String id) {
        return canalNames.containsKey(id) ? canalNames.get(id) : id;
    }

    //开始巡检：保存巡检前的信息
    private void startInspection() {
        // Only one inspection can be open at a time.
        if (linkId != null) {
            Toast.makeText(Activity_GCXJ.this, "请先结束当前巡检。", Toast.LENGTH_SHORT).show();
            return;
        }
        if (canalId == null) {
            Toast.makeText(Activity_GCXJ.this, "请先选择渠道。", Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh UUID links the problems, pictures and route points to this inspection.
        String id = UUID.randomUUID().toString();
        String now = format.format(new Date());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REGION_ID", shared.getValue("IrrID"));
        map.put("ID", id);
        map.put("CANAL_ID", canalId);
        map.put("CK_NAME", shared.getValue("NAME"));
        map.put("DEPT_ID", shared.getValue("DEPT_ID"));
        map.put("CK_DATE", now);
        map.put("WEATHER", etWeather.getText().toString());
        map.put("CANAL_FLOW", etFlow.getText().toString());
        map.put("BEGIN_PEG", etBeginPeg.getText().toString());
        map.put("END_PEG", etEndPeg.getText().toString());
        // Saved as in progress so it can be resumed after the page is reopened.
        map.put("STATUS", STATUS_DOING);
        map.put("OPERATE_TIME", now);
        map.put("USER_ID", shared.getValue("UserName"));
        // linkId is set only after the row is saved, so a failed save leaves no inspection open.
        if (saved(operator.SaveLinkIDData(map), "巡检已开始。")) {
            linkId = id;
            // A new inspection numbers its points from 0.
            lineIndex = 0;
            startLine();
        }
    }

    //记录巡检中发现的问题（位置、意见和建议，以及当前经纬度）
    private void saveError() {
        if (linkId == null) {
            Toast.makeText(Activity_GCXJ.this, "请先开始巡检。", Toast.LENGTH_SHORT).show();
            return;
        }
        String side = etErrorSide.getText().toString();
        String opinion = etErrorOpinion.getText().toString();
        // One of the two is required; the peg fields may stay empty.
        if (side.equals("") && opinion.equals("")) {
            Toast.makeText(Activity_GCXJ.this, "请填写问题位置或意见和建议。", Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner position indexes ERROR_TYPE directly, so the spinner must list the four
        // categories in that order.
        String type = ERROR_TYPE[spErrorType.getSelectedItemPosition()];
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ID", UUID.randomUUID().toString());
        map.put("DATAID", linkId);
        map.put("CKE_DATE", format.format(new Date()));
        map.put("BEGIN_PEG", etErrorBeginPeg.getText().toString());
        map.put("END_PEG", etErrorEndPeg.getText().toString());
        // The latest fix from the listener, or empty strings if no fix has arrived yet.
        map.put("LONGITUDE", lon);
        map.put("LATITUDE", lat);
        // Only the selected category's columns get values, and showList and finishInspection rely
        // on this to find the category.
        map.put(type + "_PLM_SIDE", side);
        map.put(type + "_OPINION", opinion);
        if (saved(operator.SaveErrorData(map), "问题已记录。")) {
            // The inputs are cleared only on success, so after a failed save they remain for
            // another try.
            etErrorBeginPeg.setText("");
            etErrorEndPeg.setText("");
            etErrorSide.setText("");
            etErrorOpinion.setText("");
        }
    }

    //记录图片路径（用户填写的图片文件路径），检查类型取当前选中的问题分类
    private void saveMedia() {
        if (linkId == null) {
            Toast.makeText(Activity_GCXJ.this, "请先开始巡检。", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = etMediaPath.getText().toString().trim();
        if (path.equals("")) {
            Toast.makeText(Activity_GCXJ.this, "请填写图片路径。", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REGION_ID", shared.getValue("IrrID"));
        map.put("ID", UUID.randomUUID().toString());
        map.put("OBJECT_ID", linkId);
        map.put("MEDIA_PATH", path);
        map.put("MEDIA_TYPE", "图片");
        map.put("OPERATE_TIME", format.format(new Date()));
        map.put("USER_ID", shared.getValue("UserName"));
        // Stores the spinner's display text, not the ERROR_TYPE prefix.
        map.put("CHECK_TYPE", spErrorType.getSelectedItem().toString());
        if (saved(operator.SaveMediaData(map), "图片已保存。")) {
            etMediaPath.setText("");
        }
    }

    //结束巡检：把记录的问题按分类汇总到巡检记录（没有问题的分类留空），填入其他、备注，状态改为已完成
    private void finishInspection() {
        if (linkId == null) {
            Toast.makeText(Activity_GCXJ.this, "当前没有进行中的巡检。", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        // Folds every saved problem into the summary. Example: one problem with DF side A and
        // opinion C, plus another with AQSC side B, give DF_PLM_SIDE=A, AQSC_PLM_SIDE=B,
        // PLM_SIDE=A；B and OPINION=C.
        for (Object o : rows(operator.QueryErrorData(linkId))) {
            GCXJ_ERROR e = (GCXJ_ERROR) o;
            String[] side = sides(e);
            String[] opinion = opinions(e);
            for (int i = 0; i < ERROR_TYPE.length; i++) {
                append(map, ERROR_TYPE[i] + "_PLM_SIDE", side[i]);
                // Beyond its own category key, each side also joins the combined PLM_SIDE key, and
                // each opinion joins the combined OPINION key.
                append(map, "PLM_SIDE", side[i]);
                append(map, "OPINION", opinion[i]);
            }
        }
        map.put("ID", linkId);
        map.put("OTHER", etOther.getText().toString());
        map.put("REMARK", etRemark.getText().toString());
        map.put("STATUS", STATUS_DONE);
        // Route logging stops only if the update succeeds; otherwise the inspection stays open.
        if (saved(operator.EditLinkID(map), "巡检已结束。")) {
            lineHandler.removeCallbacks(lineTask);
            linkId = null;
            etOther.setText("");
            etRemark.setText("");
        }
    }

    //把 text 用“；”接在 map 中 key 的值后面，空的不接
    private static void append(Map<String, String> map, String key, String text) {
        if (text != null && !text.equals("")) {
            // Example: an existing A plus the text B becomes A；B, and a missing key simply takes
            // B.
            map.put(key, map.containsKey(key) ? map.get(key) + "；" + text : text);
        }
    }

    //问题在各分类下的位置，顺序同 ERROR_TYPE
    private static String[] sides(GCXJ_ERROR e) {
        return new String[]{e.getDF_PLM_SIDE(), e.getAQSC_PLM_SIDE(), e.getSZZF_PLM_SIDE(), e.getJZWHQD_PLM_SIDE()};
    }

    //问题在各分类下的意见和建议，顺序同 ERROR_TYPE
    private static String[] opinions(GCXJ_ERROR e) {
        return new String[]{e.getDF_OPINION(), e.getAQSC_OPINION(), e.getSZZF_OPINION(), e.getJZWHQD_OPINION()};
    }

    //保存的结果：成功时提示 done 并刷新巡检记录，失败时提示保存失败
    private boolean saved(int localRtn, String done) {
        // Results from SqliteOperator are read as 0 for success and any other value for failure.
        if (localRtn != 0) {
            Toast.makeText(Activity_GCXJ.this, "保存失败。", Toast.LENGTH_SHORT).show();
            return false;
        }
        Toast.makeText(Activity_GCXJ.this, done, Toast.LENGTH_SHORT).show();
        // Refreshes the history so it shows the change just saved.
        showList();
        return true;
    }

    //查询到的行（SqliteOperator 没查到行或出错时可能不给 list）
    private static List<?> rows(ReturnInfo info) {
        return info.list == null ? new ArrayList<Object>() : info.list;
    }

    //开始记录路线；没有定位权限时先申请
    private void startLine() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, and the task below is posted without waiting for the
            // answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        // Each call starts another loop, so callers reach it only after any earlier loop has been
        // removed or before one has started.
        lineHandler.post(lineTask);
    }

    //巡检记录：每条巡检连同它的问题、图片和路线
    private void showList() {
        // Rebuilt in full after every change, with one query per inspection each for problems,
        // pictures and route.
        llList.removeAllViews();
        List<?> inspections = rows(operator.QueryLinkIDData());
        if (inspections.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("暂无巡检记录");
            llList.addView(empty);
            return;
        }
        // In the same order as ERROR_TYPE, so index i labels category i.
        String[] typeNames = getResources().getStringArray(R.array.gcxj_error_types);
        for (Object o : inspections) {
            final GCXJDTO item = (GCXJDTO) o;
            StringBuilder sb = new StringBuilder();
            sb.append("渠道：").append(canalName(item.getCANAL_ID())).append("　").append(STATUS_DONE.equals(item.getSTATUS()) ? "已完成" : "巡检中");
            sb.append("\n巡堤人：").append(item.getCK_NAME()).append("　日期：").append(item.getCK_DATE());
            sb.append("\n天气：").append(item.getWEATHER()).append("　渠道流量：").append(item.getCANAL_FLOW());
            sb.append("\n桩号：").append(item.getBEGIN_PEG()).append(" - ").append(item.getEND_PEG());
            // Other and remark are written only at finish, so they are shown only for completed
            // inspections.
            if (STATUS_DONE.equals(item.getSTATUS())) {
                sb.append("\n其他：").append(item.getOTHER()).append("　备注：").append(item.getREMARK());
            }
            List<?> errors = rows(operator.QueryErrorData(item.getID()));
            sb.append("\n问题：").append(errors.size()).append(" 个");
            for (Object e : errors) {
                GCXJ_ERROR error = (GCXJ_ERROR) e;
                String[] side = sides(error);
                String[] opinion = opinions(error);
                for (int i = 0; i < ERROR_TYPE.length; i++) {
                    if (side[i] != null) {//问题只记在所选分类下
                        sb.append("\n　[").append(typeNames[i]).append("] ").append(side[i]).append("：").append(opinion[i]);
                        sb.append("（桩号 ").append(error.getBEGIN_PEG()).append(" - ").append(error.getEND_PEG());
                        sb.append("，经纬度 ").append(error.getLONGITUDE()).append(",").append(error.getLATITUDE()).append("）");
                    }
                }
            }
            List<?> medias = rows(operator.QueryMediaData(item.getID()));
            sb.append("\n图片：").append(medias.size()).append(" 张");
            for (Object m : medias) {
                GCXJ_MEDIA media = (GCXJ_MEDIA) m;
                sb.append("\n　[").append(media.getCHECK_TYPE()).append("] ").append(media.getMEDIA_PATH());
            }
            List<?> line = rows(operator.QueryLineData(item.getID()));
            sb.append("\n路线：").append(line.size()).append(" 个点");
            for (Object p : line) {
                GCXJ_LINE point = (GCXJ_LINE) p;
                sb.append("\n　").append(point.getLON()).append(",").append(point.getLAT());
            }

            View row = LayoutInflater.from(this).inflate(R.layout.activity_gcxj_item, llList, false);
            ((TextView) row.findViewById(R.id.gcxj_item_info)).setText(sb.toString());
            // Each row's delete button is bound to that inspection's ID.
            row.findViewById(R.id.gcxj_item_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteInspection(item.getID());
                }
            });
            llList.addView(row);
        }
    }

    //删除一条巡检
    private void deleteInspection(final String id) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定删除这条巡检记录吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (operator.DelLinkID(id) == 0) {
                            if (id.equals(linkId)) {//删除的是进行中的巡检
                                // Stops the route loop so it no longer writes points under a
                                // deleted inspection.
                                lineHandler.removeCallbacks(lineTask);
                                linkId = null;
                            }
                            Toast.makeText(Activity_GCXJ.this, "删除成功。", Toast.LENGTH_SHORT).show();
                            showList();
                        } else {
                            Toast.makeText(Activity_GCXJ.this, "删除失败。", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Stops the route loop when the page closes. An inspection still open restarts it on the
        // next onCreate.
        lineHandler.removeCallbacks(lineTask);
        // Cleared only if it still points here, since a newer page may already have replaced it.
        if (activity_gcxj == this) {
            activity_gcxj = null;
        }
        super.onDestroy();
    }
}
