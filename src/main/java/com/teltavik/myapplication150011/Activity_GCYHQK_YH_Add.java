/*
 * Builds a form for adding one maintenance record and sends it to a server as JSON. onCreate loads
 * stored values from SharedPreferenceHelper, then initData binds the views, fills both time fields
 * with the current time and the person field with the stored NAME, sets up two date pickers and
 * requests the category list. The category reply fills two parallel lists and only then attaches
 * the spinner adapter; choosing a row stores its id in lb_checked. The OK button turns the field
 * texts and lb_checked into a single-row insert, and a success reply closes the screen. The back
 * key and the top back button both ask for confirmation before finishing.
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

@SuppressWarnings("all")
public class Activity_GCYHQK_YH_Add extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private TextView sj,sj1,gcmc,jtnr,cs,cljg,ysry;
    private LinearLayout sj_lin,sj1_lin;
    private SharedPreferenceHelper shared;
    private EditText bz;
    private CustomDatePicker customDatePicker,customDatePicker1;
    private String IrrID = "";
    private String UserId = "";
    private Button okbtn;
    private Handler lbcx,SaveDataHandler;
    private Spinner lb;
    /**
     * Parallel lists filled together by the category reply handler: index i of lb_typedata is the
     * label drawn in spinner row i, and index i of lb_typeid is the id stored when row i is
     * chosen, so entries must always be appended in pairs.
     */
    private ArrayList<String> lb_typedata = new ArrayList<>();
    private ArrayList<String> lb_typeid = new ArrayList<>();
    /**
     * Id of the chosen category, sent as OPTYPEID. It stays empty until the spinner reports a
     * selection, so a save made before the list loads sends an empty string.
     */
    private String lb_checked = "";
    private SimpleDateFormat sdf;
    private String time = "";
    /**
     * Replaced by each query and each save; the handler given to it receives the reply as a Bundle
     * whose "json" entry the handlers parse.
     */
    private ConnectionServiceThread connThread = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view is set only after the window feature request above, because the
        // platform rejects feature requests once content exists.
        setContentView(R.layout.activity_gcyhqk_yh_add);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //软键盘弹出后不挡住输入框
        // Must be created before initData, which reads NAME from it, and before QueryEventType,
        // which reads HostSthIp from it.
        shared = new SharedPreferenceHelper(this);
        IrrID = shared.getValue("IrrID");
        UserId = shared.getValue("UserName");
        // initData declares JSONException through QueryEventType; it is only printed here, and
        // reback still runs afterward.
        try {
            initData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reback();
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Switching on the parent id means only the lb spinner writes lb_checked.
        switch (parent.getId()) {
            case R.id.lb:
                // position indexes lb_typeid in step with the labels the adapter draws from
                // lb_typedata, so row 2 selects the id added alongside the third label.
                lb_checked = lb_typeid.get(position);
                break;
            default:
                break;
        }

    }

    /**
     * No selection leaves the previous lb_checked in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    //此代码重写了系统的返回键，点击后实现退出功能
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish runs only from the positive button; the negative button just dismisses the
            // dialog and the form keeps its input.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("系统提示");
            alertDialog.setMessage("是否离开？");
            alertDialog.setCancelable(false); //点击屏幕外部不消失
            //确定按钮的点击事件
            alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            //取消按钮的监听
            alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            //显示
            alertDialog.show();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // For the back key super.onKeyDown is skipped, so the default back handling does not start
        // and leaving depends on the dialog's positive button.
        return false;
    }
    private void reback(){
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("新增");
        // Shows the same leave confirmation as the back key.
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_GCYHQK_YH_Add.this);
                alertDialog.setTitle("系统提示");
                alertDialog.setMessage("是否离开？");
                alertDialog.setCancelable(false); //点击屏幕外部不消失
                //确定按钮的点击事件
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

                //取消按钮的监听
                alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                //显示
                alertDialog.show();

            }
        });
    }
    public void initData() throws JSONException {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time = df.format(new java.util.Date());
        sj_lin = findViewById(R.id.sj_lin);
        sj = (TextView) findViewById(R.id.sj);

        sj1_lin = findViewById(R.id.sj1_lin);
        sj1 = (TextView) findViewById(R.id.sj1);
        lb=(Spinner) findViewById(R.id.lb);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        // Both time fields start at the current time in yyyy-MM-dd HH:mm:ss; initDatePicker sets
        // them again the same way.
        sj.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date));
        sj1.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date));
        gcmc=(TextView) findViewById(R.id.gcmc);
        jtnr=(TextView) findViewById(R.id.jtnr);
        cs=(TextView) findViewById(R.id.cs);
        cljg=(TextView) findViewById(R.id.cljg);
        ysry=(TextView) findViewById(R.id.ysry);
        bz =(EditText) findViewById(R.id.bz);

        // The same stored NAME is also sent as USER_ID by SaveData.
        ysry.setText(shared.getValue("NAME"));

        okbtn = (Button) findViewById(R.id.okbtn);

        // Needs sj_lin, sj1_lin, sj and sj1 already bound, so it must run after the lookups above.
        initDatePicker();

        // Needs lb bound, since its reply handler calls SeleteOption, which sets lb's adapter.
        QueryEventType();

        okbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty project name blocks the save with a toast; every other field may be
                // empty.
                if(gcmc.length()<=0){
                    showToast("请填写养护工程名称。");
                }else{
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
     * Holds the row's TextView in the view tag so a recycled row skips the findViewById lookup.
     */
    class ViewHolder {
        TextView itemText;
    }
    /**
     * Reads lb_typedata directly, so its row count follows the list size at draw time.
     */
    private class EventTypeAdapter extends BaseAdapter {
        Context context;
        @Override
        public int getCount() {
            return lb_typedata.size();
        }
        @Override
        public Object getItem(int i) {
            return null;
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A null view means a new row is inflated and its holder attached as the tag;
            // otherwise the recycled row's holder is reused and only the text changes.
            if (view == null) {
                view = LayoutInflater.from(Activity_GCYHQK_YH_Add.this).inflate(R.layout.lb_item_text, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.itemText = (TextView) view.findViewById(R.id.item_text);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.itemText.setText(lb_typedata.get(i));
            return view;
        }
    }
    /**
     * Called from the category reply handler after the lists are filled; it attaches the adapter
     * and makes this activity the selection listener.
     */
    public void SeleteOption() {
        EventTypeAdapter mAdapter = new EventTypeAdapter();
        lb.setAdapter(mAdapter); //添加列表项
        lb.setOnItemSelectedListener(this);
    }
    public void QueryEventType() throws JSONException{

        // Created on the onCreate thread with no explicit Looper, so handleMessage runs on the UI
        // thread and may touch views and toasts.
        lbcx = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                String json = data.getString("json"); //取出数据里的json值
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i("JSON",jsonObject.toString());
                    // isSuccess is compared as text, so either a JSON boolean true or the string
                    // "true" counts as success.
                    if ("true".equals(String.valueOf(jsonObject.getString("isSuccess")))) {
                        JSONArray jsonResultArray = jsonObject.getJSONArray("result");
                        //解析数组
                        if(jsonResultArray.length()>0){
                            for (int ln = 0 ; ln < jsonResultArray.length() ; ln ++){
                                // Rows whose OPID or OPTYPEID is an empty string are skipped,
                                // keeping both lists the same length. A missing key throws and
                                // ends the loop: if row 2 of 3 lacks OPID, row 1 stays in the
                                // lists but the spinner never gets an adapter.
                                if(!String.valueOf(jsonResultArray.getJSONObject(ln).get("OPID")).equals("")&&!String.valueOf(jsonResultArray.getJSONObject(ln).get("OPTYPEID")).equals("")){

                                    lb_typeid.add(String.valueOf(jsonResultArray.getJSONObject(ln).get("OPID")));
                                    lb_typedata.add(String.valueOf(jsonResultArray.getJSONObject(ln).get("OPTYPEID")));

                                }

                            }
                            // The adapter is attached only when the result array is non-empty;
                            // otherwise the spinner stays empty and lb_checked stays empty.
                            SeleteOption();
                        }
                    }else {
                        Toast.makeText(Activity_GCYHQK_YH_Add.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Toast.makeText(Activity_GCYHQK_YH_Add.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The request goes out only when Util.isWifiConnected reports a connection; otherwise a
        // toast is shown and the spinner stays empty.
        if(Util.isWifiConnected(this)){
            // Asks for TD_OPTYPEMANAGE rows whose T.OPTYPE equals "02".
            StringBuffer param = new StringBuffer();
            param.append("{");
            param.append("\"token\": \"YOUR_API_TOKEN\",");
            param.append("\"EntityData\": [");
            param.append("{");
            param.append("\"Table\": \"TD_OPTYPEMANAGE\",");
            param.append("\"TermsQ\":[");
            param.append("{");
            param.append("\"Column\": \"T.OPTYPE\",");
            param.append("\"Symbol\": \"=\",");
            param.append("\"Value\": \"02\",");

            param.append("},");
            param.append("],");
            param.append("}");
            param.append("]}");
            Log.i("params",param.toString());
            connThread = new ConnectionServiceThread(lbcx);
            // The endpoint is the stored HostSthIp followed by "BasicApi/", with "Query" as the
            // method.
            connThread.doStart(shared.getValue("HostSthIp") + "BasicApi/", "Query", param.toString(), this, false);
        }else{
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }
    }
    public void SaveData() throws JSONException{
        // Success shows a toast and closes the screen; any other outcome shows a toast and keeps
        // the form, so the user can press OK again.
        SaveDataHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                String json = data.getString("json"); //取出数据里的json值
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i("JSON",jsonObject.toString());
                    if ("true".equals(String.valueOf(jsonObject.getString("isSuccess")))) {
                        showToast("新增成功。");
                        finish();
                    }else {
                        showToast("无法访问服务器。");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("无法访问服务器。");
                } catch (Exception e) {
                    showToast("无法访问服务器。");
                }
            }
        };
        if(Util.isWifiConnected(this)){
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String idstr = new String();
            // A new UUID on every call, so a second press after a failed reply sends a row with a
            // different ID.
            idstr = UUID.randomUUID().toString();
            //主表
            JSONArray jsonArray_item_data=new JSONArray();
            // DATETIME comes from sj and CURINGDATE from sj1, both as shown text in yyyy-MM-dd
            // HH:mm:ss; FACTYPE is fixed at "01".
            JSONObject jbData=new JSONObject();
            jbData.put("ID",idstr);
            jbData.put("FACTYPE","01");
            jbData.put("DATETIME",sj.getText().toString());
            jbData.put("PROJECTNAME",gcmc.getText().toString());
            jbData.put("OPTYPEID",lb_checked);
            jbData.put("PROJECTCONTENT",jtnr.getText().toString());
            jbData.put("CURINGMEASURES",cs.getText().toString());
            jbData.put("PROCESSRESULT",cljg.getText().toString());
            jbData.put("CURINGMAN",ysry.getText().toString());
            jbData.put("CURINGDATE",sj1.getText().toString());
            jbData.put("REMARK",bz.getText().toString());
            jbData.put("OPERATE_TIME",df.format(new java.util.Date()));
            jbData.put("USER_ID",shared.getValue("NAME"));
            // Nests the row as {"token":…,
            // "EntityData":[{"Data":[row],"Table":"TD_ENGINEERCURING"}]}.
            JSONArray jadata=new JSONArray();
            jadata.put(jbData);
            JSONObject jObject=new JSONObject();
            jObject.put("Data", jadata);
            jObject.put("Table", "TD_ENGINEERCURING");
            JSONArray jadata3=new JSONArray();
            jadata3.put(jObject);
            JSONObject jObject1=new JSONObject();
            jObject1.put("token", "YOUR_API_TOKEN");
            jObject1.put("EntityData", jadata3);
            String param="";
            param=jObject1.toString();
            connThread = new ConnectionServiceThread(SaveDataHandler);
            // Sent to the same base URL as the query, with "Add" as the method.
            connThread.doStart(shared.getValue("HostSthIp") + "BasicApi/", "Add", param.toString(), this, true);
        }else{
            showToast("无法访问服务器。");
        }
    }
    public void initDatePicker() {
        // The minute-precision format used for the picker range and for the fallback start value.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The L makes the product long: 365·24·60·60·1000 is 31,536,000,000 ms, past the int
        // range, and five times that is 157,680,000,000 ms. The range is five 365-day years either
        // side of now, leap days not counted.
        long beginTimestamp = new Date().getTime() - 5L*365 * 24 * 60 * 60 * 1000;
        Date beginDate = new Date(beginTimestamp);
        long endTimestamp = new Date().getTime() + 5L*365 * 24 * 60 * 60 * 1000;
        Date endDate = new Date(endTimestamp);

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                Date newDate = new Date();
                // The picker returns "yyyy-MM-dd HH:mm". The current wall-clock second is appended
                // to match the "yyyy-MM-dd HH:mm:ss" text, padded to two digits, so 5 seconds
                // gives "… 10:30:05".
                sj.setText(time+":"+String.format("%02d", newDate.getSeconds()));
            }
        }, sdf.format(beginDate), sdf.format(endDate));

        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
        // Second picker with the same range, writing to sj1 instead of sj.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                Date newDate = new Date();
                sj1.setText(time+":"+String.format("%02d", newDate.getSeconds()));
            }
        }, sdf.format(beginDate), sdf.format(endDate));
        customDatePicker1.showSpecificTime(true); // 显示时和分
        customDatePicker1.setIsLoop(true); // 允许循环滚动
        // Tapping either the row or its text opens the matching picker, seeded with the field's
        // current text.
        sj_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                customDatePicker.show(sj.getText().toString()==""?sdf.format(new Date()):   sj.getText().toString());
            }
        });
        sj1_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                customDatePicker1.show(sj1.getText().toString()==""?sdf.format(new Date()):   sj1.getText().toString());
            }
        });
        sj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDatePicker.show(sj.getText().toString()==""?sdf.format(new Date()):   sj.getText().toString());
            }
        });
        sj1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDatePicker1.show(sj1.getText().toString()==""?sdf.format(new Date()):   sj1.getText().toString());
            }
        });
        // Overwrites the times initData already set, so both fields show the moment the pickers
        // were built.
        Date date = new Date();


        sj.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date));
        sj1.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date));
    }
    /**
     * Short-duration toast used by the save paths and the name check.
     */
    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }
}
