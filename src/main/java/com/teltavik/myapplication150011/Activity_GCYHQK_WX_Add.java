/*
 * Lets the user enter a new maintenance record and posts it to the server. On create it reads
 * stored preferences and stamps both time fields with the current time. It then wires two date
 * pickers and the category spinner, and requests the category list. The reply fills two parallel
 * lists, ids and labels, which the spinner adapter and the selection listener share. Submitting
 * requires a non-empty project name and builds a nested JSON add request from the form fields plus
 * the selected category id; a successful reply closes the screen, and both the top back arrow and
 * the hardware back key ask for confirmation first.
 */
package com.teltavik.myapplication150011;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;
import com.teltavik.myapplication150011.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维修记录新增
 */
public class Activity_GCYHQK_WX_Add extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Category spinner; it shows entries from lb_typedata, and its selected position is mapped to
     * an id in lb_typeid.
     */
    private Spinner lb;
    private TextView sj,sj1,gcmc,jtnr,ysry;
    private LinearLayout sj_lin,sj1_lin;

    private EditText bz;
    private String IrrID = "";
    private String UserId = "";
    private SharedPreferenceHelper shared;
    /**
     * Category id sent as OPTYPEID on save; it stays empty until the spinner reports a selection.
     */
    private String lb_checked = "";
    /**
     * Labels (from OPTYPEID) and ids (from OPID) are appended together in the query handler, so
     * index i in one list always matches index i in the other.
     */
    private ArrayList<String> lb_typedata = new ArrayList<>();
    private ArrayList<String> lb_typeid = new ArrayList<>();
    /**
     * Each handler is created on the main thread inside its request method, so the reply it
     * receives from ConnectionServiceThread is handled on the UI thread.
     */
    private Handler SaveDataHandler,lbcx;
    private ConnectionServiceThread connThread = null;
    private String time = "";
    private Button okbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gcyhqk_wx_add);
        // 默认隐藏输入法
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
        // Must exist before initData, which reads the display name and the server address from it.
        shared = new SharedPreferenceHelper(this);
        IrrID = shared.getValue("IrrID");
        UserId = shared.getValue("UserName");
        // A JSONException during setup is only logged, and the screen stays open with whatever was
        // bound so far.
        try {
            initData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reback();
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the category spinner registers this listener; position indexes lb_typeid, which
        // lines up with the label shown at that position.
        switch (parent.getId()) {
            case R.id.lb:
                lb_checked = lb_typeid.get(position);
                break;
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    /**
     * Titles the screen and makes the top back arrow ask for confirmation; the dialog is not
     * cancelable, so only its buttons close it, and only the confirm button finishes the activity.
     */
    private void reback() {
        TextView title = (TextView)findViewById(R.id.title);
        title.setText("新增");
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(Activity_GCYHQK_WX_Add.this);
                builder.setTitle("系统提示");
                builder.setMessage("是否离开？");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });
    }
    /**
     * Binds the form views, fills both time fields and the inspector field, sets up the pickers,
     * sends the category query, and installs the submit check; the pickers need sj, sj1 and their
     * rows bound first.
     */
    public void initData() throws JSONException {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 获取当前时间
        time = sdf1.format(new Date());

        sj_lin = (LinearLayout) findViewById(R.id.sj_lin);
        sj = (TextView)findViewById(R.id.sj);

        sj1_lin = (LinearLayout) findViewById(R.id.sj1_lin);
        sj1 =(TextView)findViewById(R.id.sj1);


        lb = (Spinner) findViewById(R.id.lb);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        sj.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(curDate));
        sj1.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(curDate));
        gcmc = (TextView) findViewById(R.id.gcmc);
        jtnr = (TextView) findViewById(R.id.jtnr);
        ysry = (TextView) findViewById(R.id.ysry);
        bz = (EditText) findViewById(R.id.bz);
        // The inspector field shows the stored display name, which SaveData sends as CURINGMAN; it
        // also sends that name again as USER_ID.
        ysry.setText(shared.getValue("NAME"));

        okbtn = (Button)findViewById(R.id.okbtn);

        // 日期控件
        initDatePicker();

        QueryEventType();
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the project name is checked; every other field may be empty, and the
                // category id is sent as it stands.
                if (gcmc.length() <= 0) {
                    showToast("请填写维修工程名称。");
                } else {
                    // 提交
                    try {
                        SaveData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Runs only after the category lists are filled, so the adapter's count is already final when
     * the spinner first draws.
     */
    public void SeleteOption(){
        EventTypeAdapter adapter = new EventTypeAdapter();
        lb.setAdapter(adapter);
        lb.setOnItemSelectedListener(this);
    }

    /**
     * Sends a Query request for TD_OPTYPEMANAGE rows whose T.OPTYPE equals "02", and fills the
     * category lists from the reply.
     */
    public void QueryEventType() throws JSONException {
        lbcx = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(result);
                    Log.i("JSON", json.toString());
                    // isSuccess is read as text, so only the value "true" (a boolean or a string)
                    // counts as success; a missing key throws and ends in the logged branch with
                    // no toast.
                    if (!"true".equals(String.valueOf(json.getString("isSuccess")))){
                        // 请求服务器失败.
                        Toast.makeText(Activity_GCYHQK_WX_Add.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }else{
                        JSONArray jsonstuff = json.getJSONArray("result");
                        // An empty result leaves the spinner without an adapter and lb_checked
                        // empty.
                        if (jsonstuff.length() > 0) {
                            for(int i = 0; i < jsonstuff.length(); i++) {
                                // 跳过OPID或OPTYPEID为空的项
                                if (!String.valueOf(jsonstuff.getJSONObject(i).get("OPID")).equals("") && !String.valueOf(jsonstuff.getJSONObject(i).get("OPTYPEID")).equals("")){
                                    // Example: an item {OPID: "a1", OPTYPEID: "X"} adds "a1" to
                                    // the ids and "X" to the labels at the same index; a JSON null
                                    // is kept, because it turns into the text "null", not "".
                                    lb_typeid.add(String.valueOf(jsonstuff.getJSONObject(i).get("OPID")));
                                    lb_typedata.add(String.valueOf(jsonstuff.getJSONObject(i).get("OPTYPEID")));
                                }
                            }
                            SeleteOption();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e){
                    Toast.makeText(Activity_GCYHQK_WX_Add.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Without Wi-Fi nothing is sent, so the spinner stays empty and no category can be chosen.
        if (Util.isWifiConnected(Activity_GCYHQK_WX_Add.this)) {
            StringBuffer param = new StringBuffer();
            // 组成查询用的json
            param.append("{");
            param.append("\"token\": \"YOUR_API_TOKEN\",");
            param.append("\"EntityData\": [{");
            param.append("\"Table\": \"TD_OPTYPEMANAGE\",");
            param.append("\"TermsQ\":[{\"Column\": \"T.OPTYPE\",\"Symbol\": \"=\",\"Value\": \"02\",},],");
            param.append("}]}");
            Log.i("params", param.toString());
            // The thread reports back through lbcx, whose message carries the reply text under the
            // key "json".
            connThread = new ConnectionServiceThread(lbcx);
            connThread.doStart(shared.getValue("HostSthIp") + "BasicApi/", "Query", param.toString(), Activity_GCYHQK_WX_Add.this, false);
        }else {
            Toast.makeText(Activity_GCYHQK_WX_Add.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交工程养护
     * @throws JSONException
     */
    public void SaveData() throws JSONException {
        // On success the activity finishes; every failure path shows the same server error toast
        // and keeps the form, so it can be submitted again.
        SaveDataHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(result);
                    Log.i("JSON", json.toString());
                    if (!"true".equals(String.valueOf(json.getString("isSuccess")))){
                        // 请求服务器失败.
                        showToast("无法访问服务器。");
                    }else {
                        //成功,保存
                        showToast("新增成功。");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("无法访问服务器。");
                } catch (Exception e){
                    showToast("无法访问服务器。");
                }
            }
        };
        if (Util.isWifiConnected(Activity_GCYHQK_WX_Add.this)) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String postBody = new String();
            // Each save gets a new random UUID as ID, so pressing submit twice sends two distinct
            // records.
            String td_id = UUID.randomUUID().toString();// 生成id
            JSONArray jadata=new JSONArray();
            JSONObject jbData=new JSONObject();
            jbData.put("ID",td_id);
            jbData.put("FACTYPE","02");
            // DATETIME and CURINGDATE are sent exactly as displayed, in the yyyy-MM-dd HH:mm:ss
            // form the fields are given.
            jbData.put("DATETIME",sj.getText().toString());
            jbData.put("PROJECTNAME",gcmc.getText().toString());
            jbData.put("OPTYPEID",lb_checked);
            jbData.put("PROJECTCONTENT",jtnr.getText().toString());
            jbData.put("CURINGMAN",ysry.getText().toString());
            jbData.put("CURINGDATE",sj1.getText().toString());
            jbData.put("REMARK",bz.getText().toString());
            // OPERATE_TIME is stamped when the request is built, independent of both picked times.
            jbData.put("OPERATE_TIME", sdf1.format(new Date()));
            jbData.put("USER_ID", shared.getValue("NAME"));
            JSONArray jadata2=new JSONArray();
            jadata.put(jbData);
            JSONObject jObject=new JSONObject();
            JSONArray jadata3=new JSONArray();
            // The resulting body is
            // {"token":…,"EntityData":[{"Data":[record],"Table":"TD_ENGINEERCURING"}]}.
            jObject.put("Data",jadata);
            jObject.put("Table", "TD_ENGINEERCURING");
            // json数据2往数组里添加信息
            jadata3.put(jObject);

            JSONObject jObject1 = new JSONObject();

            jObject1.put("token","YOUR_API_TOKEN");
            jObject1.put("EntityData", jadata3);
            String params = jObject1.toString();
            connThread = new ConnectionServiceThread(SaveDataHandler);
            // Same base address as the category query, with method "Add" instead of "Query".
            connThread.doStart(shared.getValue("HostSthIp") + "BasicApi/", "Add", params.toString(), Activity_GCYHQK_WX_Add.this, true);
        } else {
            showToast("无法访问服务器。");
        }
    }
    /**
     * customDatePicker writes into sj and customDatePicker1 writes into sj1.
     */
    private CustomDatePicker customDatePicker,customDatePicker1;
    private SimpleDateFormat sdf;

    /**
     * 日期控件初始化
     */
    public void initDatePicker() {
        // ----------定义可选日期范围：前后各5年---------------
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date();
        // Five years of 365 days is 157,680,000,000 ms; the long casts keep the product from
        // overflowing int, whose maximum is about 2.1 billion. Leap days are ignored.
        long endLong = date.getTime() - (long) 365
                * (long) 5 * (long) 24 * (long) 60 * (long) 60 * (long) 1000;
        Date endDate = new Date(endLong);
        Date nowDate = new Date();
        long startLong = nowDate.getTime() + (long) 365
                * (long) 5 * (long) 24 * (long) 60 * (long) 60 * (long) 1000;
        // endDate (five years back) is passed before startDate (five years ahead), so both pickers
        // get the same range, ordered past to future.
        Date startDate = new Date(startLong);

        // 日期选择控件使用
        customDatePicker = new CustomDatePicker(this,
                new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) { // 回调接口，获得选中的时间
                        Date nowDate = new Date();
                        // The seconds come from the clock at pick time, not from the picker: if
                        // the clock reads 7 seconds, the text ends in ":07".
                        sj.setText(time+":"+String.format("%02d", nowDate.getSeconds()));
                    }
                }, sdf.format(endDate), sdf.format(startDate));
        // 显示时间选项
        customDatePicker.showSpecificTime(true);
        // 允许循环滚动
        customDatePicker.setIsLoop(true);
        customDatePicker1 = new CustomDatePicker(this,
                new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) { // 回调接口，获得选中的时间
                        Date nowDate = new Date();
                        sj1.setText(time+":"+String.format("%02d", nowDate.getSeconds()));
                    }
                }, sdf.format(endDate), sdf.format(startDate));
        // 显示时间选项
        customDatePicker1.showSpecificTime(true);
        // 允许循环滚动
        customDatePicker1.setIsLoop(true);

        // The row and the text itself both open the matching picker, seeded with the field's
        // current text.
        sj_lin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String timestr = sj.getText().toString() == "" ? sdf
                        .format(new Date()) : sj.getText().toString();
                customDatePicker.show(timestr);
            }
        });
        sj1_lin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String timestr = sj1.getText().toString() == "" ? sdf
                        .format(new Date()) : sj1.getText().toString();
                customDatePicker1.show(timestr);
            }
        });
        // 点击时间文本也弹出选择框
        sj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String timestr = sj.getText().toString() == "" ? sdf
                        .format(new Date()) : sj.getText().toString();
                customDatePicker.show(timestr);
            }
        });
        sj1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String timestr = sj1.getText().toString() == "" ? sdf
                        .format(new Date()) : sj1.getText().toString();
                customDatePicker1.show(timestr);
            }
        });
        // 定义启动时赋上当前时间为初始值--------------------
        Date curDate = new Date();// 获取当前时间
        // Re-stamps both fields, replacing the values set earlier in initData with a time that is
        // the same or slightly later.
        sj.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(curDate));
        sj1.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(curDate));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super is not called, so the press does not close the
        // screen directly. Only the dialog's confirm button finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 当点击的是返回键的时候做的逻辑操作
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Same leave-confirmation dialog as the top back arrow in reback.
            builder.setTitle("系统提示");
            builder.setMessage("是否离开？");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
            return false;
        } else {
            // 当要做其他操作时，执行父类的方法
            return super.onKeyDown(keyCode, event);
        }
    }
    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }


    /**
     * Spinner adapter over lb_typedata; getItem and getItemId carry no data, so a selection is
     * resolved only by position in onItemSelected.
     */
    private class EventTypeAdapter extends BaseAdapter {
        Context context;
        @Override
        public int getCount() {
            return lb_typedata.size();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Recycles rows: a row is inflated only when no reusable view is passed in, and its
            // TextView is cached in a ViewHolder tag to avoid repeated lookups.
            if (view == null) {
                view = LayoutInflater.from(Activity_GCYHQK_WX_Add.this).inflate(R.layout.lb_item_text, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.itemText = (TextView) view.findViewById(R.id.item_text);
                view.setTag(viewHolder);//设置储存内容
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.itemText.setText(lb_typedata.get(i));
            return view;
        }
    }
    /**
     * Per-row cache of the label view, stored as the row's tag.
     */
    class ViewHolder {
        TextView itemText;
    }
}
