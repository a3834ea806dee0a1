/*
 * Lets the user pick monitoring points and saves the picks as a stored query for this user and
 * module. onCreate reads the user, region and module settings from shared preferences, then starts
 * a chain of handlers: initDataThree loads the saved selection into ids, and its handler calls
 * initData, which loads the points and builds the adapter. The save button turns the checkbox
 * state into a comma-separated ID string in query_para. It then calls shanchu, whose success runs
 * zengjia, whose success closes the screen, so the old record is deleted before the new one is
 * added.
 */
package com.teltavik.myapplication150011;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.teltavik.myapplication150011.holdDTO.ModuleWsy;
import com.teltavik.myapplication150011.holdDTO.Monitor_D;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;
import com.teltavik.myapplication150011.widget.Contact;
import com.teltavik.myapplication150011.widget.ContactAdapter;
import com.teltavik.myapplication150011.widget.DividerItemDecoration;
import com.teltavik.myapplication150011.widget.LetterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter and layoutManager are null until initData's response arrives, so the click handlers
 * check adapter first and return if it is null.
 */
public class Activity_SQGC_MonitorCheckbox extends AppCompatActivity {
    private RecyclerView contactList;
    private EditText et_input;
    private LetterView letterView;
    /**
     * Holds only points whose HEADS is "01" to "06"; initData replaces it with a new list on each
     * load.
     */
    private List<Monitor_D> list;
    private String[] contactNames;
    private Button bt_selectall,bt_cancel,btn_select;
    private LinearLayoutManager layoutManager;
    private ContactAdapter adapter;
    /**
     * Comma-separated IDs from the saved query, or "" when none is stored; it also sets each
     * point's initial flag.
     */
    private String ids;
    /**
     * Built on each save click; holds the IDs joined by commas, with no trailing comma once
     * finished.
     */
    private String rowIds;
    private String UserId,ModuleID,REGION_ID,SELFCODE;
    /**
     * JSON text of the form {"treeNodes":"<rowIds>"}, read later by zengjia as the QUERY_PARA
     * value.
     */
    private String query_para;
    private SharedPreferenceHelper shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sqgc_monitor_checkbox);
        shared = new SharedPreferenceHelper(this);
        // If the stored module list is missing or does not parse, the catch leaves ModuleID and
        // the other fields null, and the request bodies then carry the text "null".
        try {
            JSONArray json = new JSONArray(shared.getValue("ModuleAuthority"));
            List<ModuleWsy> list = Util.CopyBean(new ModuleWsy(), json);
            // No break, so if several modules match the name, the last one wins.
            for (ModuleWsy moduleWsy : list) {
                if (moduleWsy.getModuleName().equals("水情观测上报")) {
                    ModuleID = moduleWsy.getModuleID();
                }
            }
            UserId = shared.getValue("UserName");
            REGION_ID = shared.getValue("IrrID");
            SELFCODE = shared.getValue("SELFCODE");
            Log.i("log",UserId+"========UserId=======");
            Log.i("log",ModuleID+"========ModuleID=======");
            Log.i("log",REGION_ID+"========REGION_ID=======");
            Log.i("log",SELFCODE+"========SELFCODE=======");
        } catch (Exception e) {
            e.printStackTrace();
        }
        et_input = (EditText) findViewById(R.id.et_input);
        bt_selectall = (Button)findViewById(R.id.bt_selectall);
        bt_cancel = (Button)findViewById(R.id.bt_cancleselectall);
        ImageButton btn_back=(ImageButton)findViewById(R.id.btn_back);
        btn_select=(Button)findViewById(R.id.btn_select);
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) return; // 测点列表还没回来
                // Starts empty on each click, so earlier saves never carry over.
                rowIds = "";
                // The map is indexed by position in the filtered list, so the loop reads entry i
                // for the i-th visible contact.
                HashMap<Integer, Boolean> mapFilt = ContactAdapter.getIsFilterSelected();
                List<Contact> afilterList = adapter.getAfilterList();
                for (int i = 0; i < afilterList.size(); i++) {
                    if (mapFilt.get(i)==true){
                        Log.i("info",afilterList.get(i).getId()+"===========id=="+mapFilt.get(i)+"========"+i+"===");
                        // Wrapping both sides in commas matches whole IDs only. With rowIds "12,"
                        // and ID "2", ",12,," does not contain ",2,", so 2 is still added.
                        if (!("," + rowIds + ",").contains("," + afilterList.get(i).getId() + ",")){
                            rowIds=rowIds+afilterList.get(i).getId() + ",";
                        }
                    }
                }
                Log.i("info",rowIds + "===========rowIds==========1===");
                // With no search text, all points are visible and the loop has already seen every
                // selection, so only the trailing comma is dropped. For example, "A1,B2," becomes
                // "A1,B2".
                if (TextUtils.isEmpty(et_input.getText())){
                    rowIds = (rowIds!="")?rowIds.substring(0, rowIds.length() - 1):rowIds;
                }else {
                    // With a filter active, the saved ids are appended so points hidden by the
                    // filter keep their stored state. For example, "A1," plus "C3,B2" gives
                    // "A1,C3,B2".
                    rowIds = rowIds + ids;
                }
                Log.i("info",rowIds + "===========rowIds==========2===");
                // Removes visible points that are unchecked, which may have come in through the
                // appended ids.
                for (int i = 0; i < afilterList.size(); i++) {
                    if (mapFilt.get(i)!=true){
                        // This is a plain substring test; the two branches below then remove only
                        // a whole comma-separated segment. For example, unchecked B2 turns
                        // "A1,C3,B2" into "A1,C3" through the ",B2(?=,|$)" pattern.
                        if (rowIds.contains(afilterList.get(i).getId())){
                            // 只去掉整段的这个 ID 和它的一个逗号
                            if ((rowIds + ",").startsWith(afilterList.get(i).getId() + ",")){
                                rowIds = rowIds.replaceFirst("^" + afilterList.get(i).getId() + "(,|$)","");
                            }
                            else {
                                rowIds = rowIds.replaceAll("," + afilterList.get(i).getId() + "(?=,|$)","");
                            }
                        }
                    }
                }
                Log.i("info",rowIds + "===========rowIds==========3===");
                // If put fails, query_para becomes "{}" and that is still saved.
                JSONObject json = new JSONObject();
                try {
                    json.put("treeNodes",rowIds);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                query_para=json.toString();
                // Runs delete, then add, then finish; this activity only closes after both
                // requests succeed.
                shanchu();

            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Called before contactList is assigned, which works because the list view is only touched
        // later, in initData's handler, after the network response.
        initDataThree();
        contactList = (RecyclerView) findViewById(R.id.contact_list);
        letterView = (LetterView) findViewById(R.id.letter_view);

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 测点列表回来之前不筛选，列表回来时按已输入的查询筛选
                if (adapter != null) adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bt_selectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) return; // 测点列表还没回来
                // Marks the first list.size()+6 positions of the shared selection map as selected,
                // then redraws.
                for (int i=0; i< list.size()+6; i++){
                    ContactAdapter.getIsSelected().put(i,true);
                }
                dataChanged();
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) return; // 测点列表还没回来
                for (int i=0; i< list.size()+6; i++){
                    // Inverts each entry rather than clearing it, so selected rows become
                    // unselected and unselected rows become selected.
                    if (ContactAdapter.getIsSelected().get(i)){
                        ContactAdapter.getIsSelected().put(i,false);
                    }else{
                        ContactAdapter.getIsSelected().put(i,true);
                    }
                }
                dataChanged();
            }
        });

        // 字母索引
        letterView.setCharacterListener(new LetterView.CharacterClickListener() {
            @Override
            public void clickCharacter(String character) {
                // An offset of 0 puts the first row for that letter at the top of the view.
                layoutManager.scrollToPositionWithOffset(adapter.getScrollPosition(character), 0);
            }

            @Override
            public void clickArrow() {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
    }

    /**
     * Asks the server for this user's saved query record for the module; success passes control to
     * initData.
     */
    public void initDataThree(){
        StringBuffer param = new StringBuffer();
        param.append("{\"token\": \"API_TOKEN_PLACEHOLDER\",");
        param.append("\"EntityData\": [{");
        param.append("\"Table\": \"BI_TA_QUERY_INFO\",");
        param.append("\"TermsQ\": [");
        param.append("{\"Column\": \"T.USER_ID\",\"Symbol\": \"=\",\"Value\": \"" + UserId + "\"},");
        param.append("{\"Column\": \"T.MODULE_ID\",\"Symbol\": \"=\",\"Value\": \"" + ModuleID + "\"}");
        param.append("]\n");
        param.append("}]\n");
        param.append("}");
        // A Handler made with no arguments is tied to the thread that creates it, here the UI
        // thread, so the callback may touch views and fields directly.
        Handler SignQueryHandler = new Handler(){
            public void handleMessage(Message msg){
                String str = msg.getData().getString("json");
                try{
                    JSONObject json=new JSONObject(str);
                    Log.i("JSON", json.toString() + "======================================");

                    // isSuccess is compared as text, so only the value "true" counts as success.
                    if("true".equals(String.valueOf(json.getString("isSuccess")))){
                        JSONArray jsonArray= json.getJSONArray("result");
                        if (jsonArray.length() > 0) {
                            String QUERY_PARA = jsonArray.getJSONObject(0).getString("QUERY_PARA");
                            // Drops the first and last characters of the stored QUERY_PARA before
                            // parsing it as JSON, which undoes a wrapping character on each side.
                            String str1 = QUERY_PARA.substring(1,QUERY_PARA.length()-1);
                            // A stored value with no treeNodes key counts as no selection.
                            if (str1.contains("treeNodes")) {
                                JSONObject treeJson = new JSONObject(str1);
                                ids = treeJson.getString("treeNodes");
                            } else {
                                ids = "";
                            }
                        } else {
                            ids = "";
                        }
                        // The point list is only requested after ids is known, so initData can set
                        // each flag correctly.
                        initData();
                    }else {
                        Toast.makeText(Activity_SQGC_MonitorCheckbox.this,"无法访问服务器。",Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }catch (Exception e){
                    // Any other error, such as a null body or a missing key, shows the
                    // server-unreachable toast, while JSON errors are only logged.
                    Toast.makeText(Activity_SQGC_MonitorCheckbox.this,"无法访问服务器。",Toast.LENGTH_SHORT).show();
                }
            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param.toString(), Activity_SQGC_MonitorCheckbox.this, false);

    }

    /**
     * Loads the region's monitoring points, joined to their department, ordered by SELF_CODE and
     * filtered by region and by SELFCODE through a like test. It then builds the list adapter.
     */
    public void initData() {
        list = new ArrayList<>();

        StringBuffer param = new StringBuffer();
        param.append("{\"token\": \"API_TOKEN_PLACEHOLDER\",");
        param.append("\"EntityData\": [{");
        param.append("\"Table\": \"BI_TB_MONITOR_BI\",");
        param.append("\"TermsQ\": [");
        param.append("{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + REGION_ID + "\"},");
        param.append("{\"Column\": \"B.SELF_CODE\",\"Symbol\": \"like\",\"Value\": \"" + SELFCODE + "\"},");
        param.append("{\"Column\": \"B.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + REGION_ID + "\"}");
        param.append("],\n");
        param.append("\"Join\": [{");
        param.append("\"ShowColumns\": \"B.ID AS BID\",");
        param.append("\"JoinTable\": \"LEFT JOIN BI_TB_DEPARTMENT B ON T.DEPT_ID = B.ID\"");
        param.append("}],\n");
        param.append("\"Order\": \"T.SELF_CODE ASC\",");
        param.append("\"Data\": [{");
        param.append("\"ID\": \"ID\",");
        param.append("\"MONITOR_TYPE\": \"HEADS\",");
        param.append("\"MONITOR_NAME\": \"MONITOR_NAME\"");
        param.append("}]\n");
        param.append("}]\n");
        param.append("}");

        Handler SignQueryHandler = new Handler() {
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        JSONArray jsonArray = json.getJSONArray("result");
                        Log.i("info",ids + "============ids============");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Any other HEADS value is skipped and never reaches the adapter.
                            if (jsonArray.getJSONObject(i).getString("HEADS").equals("01") ||
                                    jsonArray.getJSONObject(i).getString("HEADS").equals("02") ||
                                    jsonArray.getJSONObject(i).getString("HEADS").equals("03") ||
                                    jsonArray.getJSONObject(i).getString("HEADS").equals("04") ||
                                    jsonArray.getJSONObject(i).getString("HEADS").equals("05") ||
                                    jsonArray.getJSONObject(i).getString("HEADS").equals("06")) {
                                Monitor_D monitor = new Monitor_D();
                                // Same whole-ID match as in the save handler. With ids "12,34",
                                // the ID "2" gets flag "0" because ",12,34," has no ",2,".
                                if (("," + ids + ",").contains("," + jsonArray.getJSONObject(i).getString("ID") + ",")) {
                                    monitor.setFlag("1");
                                } else {
                                    monitor.setFlag("0");
                                }
                                monitor.setMonitor_name(jsonArray.getJSONObject(i).getString("MONITOR_NAME"));
                                monitor.setId(jsonArray.getJSONObject(i).getString("ID"));
                                monitor.setMonitor_type(jsonArray.getJSONObject(i).getString("HEADS"));
                                list.add(monitor);
                            }
                        }
                        // The adapter is made only here, which is why the button handlers check
                        // for null before it is set.
                        layoutManager = new LinearLayoutManager(Activity_SQGC_MonitorCheckbox.this);
                        adapter = new ContactAdapter(Activity_SQGC_MonitorCheckbox.this, list);
                        contactList.setLayoutManager(layoutManager);
                        contactList.addItemDecoration(new DividerItemDecoration(Activity_SQGC_MonitorCheckbox.this, LinearLayoutManager.VERTICAL));
                        contactList.setAdapter(adapter);
                        // Applies search text typed before the list arrived, because onTextChanged
                        // did nothing while the adapter was null.
                        if (!TextUtils.isEmpty(et_input.getText())) adapter.getFilter().filter(et_input.getText().toString());
                    } else {
                        Toast.makeText(Activity_SQGC_MonitorCheckbox.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_MonitorCheckbox.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param.toString(), Activity_SQGC_MonitorCheckbox.this, false);
    }

    /**
     * Redraws all rows from the shared selection map.
     */
    private void dataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Inserts the new query record for this user and module with query_para as QUERY_PARA; it runs
     * only after shanchu has deleted the old one.
     */
    public void zengjia(){
        StringBuffer param = new StringBuffer();
        param.append("{\"token\": \"API_TOKEN_PLACEHOLDER\",");
        param.append("\"EntityData\": [{");
        param.append("\"Table\": \"BI_TA_QUERY_INFO\",");
        param.append("\"Data\": [{");
        param.append("\"USER_ID\": \"" + UserId + "\",");
        param.append("\"MODULE_ID\": \"" + ModuleID + "\",");
        // The value is wrapped in single quotes instead of being escaped JSON, so query_para is
        // sent as raw text in quotes.
        param.append("\"QUERY_PARA\": '" + query_para + "'");
        param.append("}]\n");
        param.append("}]\n");
        param.append("}");
        Handler SignQueryHandler = new Handler(){
            public void handleMessage(Message msg){
                String str = msg.getData().getString("json");
                try{
                    JSONObject json=new JSONObject(str);
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))){
                        // Success closes the activity; failure keeps it open with a toast, and by
                        // then the old record has already been deleted.
                        refresh();
                    }else {
                        Toast.makeText(Activity_SQGC_MonitorCheckbox.this,"无法访问服务器1。",Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }catch (Exception e){
                    Toast.makeText(Activity_SQGC_MonitorCheckbox.this,"无法访问服务器2。",Toast.LENGTH_SHORT).show();
                }
            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "BasicApi/","Add", param.toString(), Activity_SQGC_MonitorCheckbox.this,true);
    }

    /**
     * Deletes the existing query record for this user and module, then calls zengjia on success.
     */
    public void shanchu(){
        StringBuffer param = new StringBuffer();
        param.append("{\"token\": \"API_TOKEN_PLACEHOLDER\",");
        param.append("\"EntityData\": [{");
        param.append("\"Table\": \"BI_TA_QUERY_INFO\",");
        // TermsUDC names the columns used to match the record, which are the two values in Data
        // below.
        param.append("\"TermsUDC\": \"USER_ID,MODULE_ID\",");
        param.append("\"Data\": [{");
        param.append("\"USER_ID\": \"" + UserId + "\",");
        param.append("\"MODULE_ID\": \"" + ModuleID + "\"");
        param.append("}]\n");
        param.append("}]\n");
        param.append("}");
        Handler SignQueryHandler = new Handler(){
            public void handleMessage(Message msg){
                String str = msg.getData().getString("json");
                try{
                    JSONObject json=new JSONObject(str);
                    Log.i("info", json.toString());
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))){
                        zengjia();
                    }else {
                        Toast.makeText(Activity_SQGC_MonitorCheckbox.this,"无法访问服务器1。",Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }catch (Exception e){
                    Toast.makeText(Activity_SQGC_MonitorCheckbox.this,"无法访问服务器2。",Toast.LENGTH_SHORT).show();
                }
            }
        };
        ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
        connThread.doStart(shared.getValue("HostIp") + "BasicApi/","Delete", param.toString(), Activity_SQGC_MonitorCheckbox.this,true);
    }

    /**
     * Closes the screen after a successful save.
     */
    private void refresh(){
        finish();
    }
}
