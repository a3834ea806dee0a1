/*
 * Runs a QR-code lookup screen. Scan results come back through onActivityResult, which splits the
 * code into SecondCode, RegisCode and CodeType and then starts three chained server queries. Each
 * query builds a JSON body and sends it on a new ConnectionServiceThread only when
 * Util.isWifiConnected is true. Its reply is handled in that query's own Handler on the main
 * thread. The config reply (dataS) and record reply (data1) are kept in fields because later steps
 * parse them again, and TABLE_NAME and TitleName must be set before the step that reads them runs.
 * Result dialogs, the back key and the toolbar arrow all lead back to startScan.
 */
package com.teltavik.myapplication150011;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavik.myapplication150011.holdDTO.ScanSTL;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scan screen. Each QR scan starts a chain of three server queries: queryConfig() reads the config row,
 * queryRecord() reads the target record, and showFields() renders its fields. Each step starts only from the
 * previous step's handler.
 */
public class Activity_Scan extends AppCompatActivity implements View.OnClickListener {
    private Button scanBtn;
    private TextView TextView2;
    private TextView result;
    private TableRow TableRow2;
    private TableLayout tableLayout;
    /**
     * Raw JSON reply of the record query, written by queryRecord's handler and parsed again by
     * showFields on every pass of its row loop.
     */
    String data1;
    /**
     * Raw JSON reply of the config query; queryRecord reads its first result row to find which
     * record column holds the title.
     */
    String dataS;
    private TableLayout tableLayout2;
    private Handler Handler;
    private String two;
    private Toolbar toolbar;
    /**
     * Replaced with a new thread object for every query; the handler passed to it receives that
     * query's reply.
     */
    private ConnectionServiceThread connThread = null;
    /**
     * One handler per step: this one for queryConfig, the next for queryRecord and the last for
     * showFields. Each is recreated whenever its method runs.
     */
    private Handler ScanQueryHandler;
    private Handler ScanQueryHandler1;
    private Handler ScanQueryHandler2;
    /**
     * Passed to startActivityForResult and checked in onActivityResult, so only results from the
     * scanner are parsed.
     */
    private int REQUEST_CODE_SCAN = 111;
    private String URL;
    private SharedPreferenceHelper shared;
    /**
     * Set from each scan in onActivityResult. CodeType1 and SecondCode1 go into request bodies
     * through String.valueOf, so a null value is sent as the text "null".
     */
    private String CodeType1 = null;//扫描二维码的类别
    private String SecondCode1 = null;//二维码编号
    private String RegisCode1 = null;//注册码
    /**
     * Set by queryConfig from the first config row and passed on to queryRecord.
     */
    private String TABLE_NAME;
    /**
     * Value of the record's title column, set in queryRecord just before showFields puts it in the
     * toolbar.
     */
    private String TitleName;
    /**
     * initView calls startScan, so the scanner opens as soon as this screen is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");

        }
        // Every query reads its base address from the "HostIp" entry of this helper.
        shared = new SharedPreferenceHelper(this);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // Back reopens the scanner instead of leaving, and returning true stops the default back
        // handling; other keys keep their default behaviour.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:

                startScan();
                result = true;

                break;

            default:

                result = super.onKeyDown(keyCode, event);

                break;
        }

        return result;

    }

    private void initView() {
        startScan();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The navigation arrow also starts a new scan rather than closing this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Both permissions are needed before CaptureActivity starts. On denial the app settings page
     * opens in a new task, and no scan is started until startScan runs again.
     */
    public void startScan() {
        // AndPermission asks for both permissions at once; the onGranted and onDenied actions
        // choose between opening the scanner and opening the settings page.
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(Activity_Scan.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        // Beep and vibration confirm a read; the config travels to CaptureActivity
                        // under the "zxingConfig" key.
                        config.setPlayBeep(true);
                        config.setShake(true);
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);

                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The package: URI points the settings intent at this app's own details
                        // page, where the permissions can be granted by hand.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(Activity_Scan.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                }).start();

    }


    /**
     * 不符合提示框
     */
    private void dialog() {
        // Shown when the scanned text lacks the expected key=value segments; the scanner reopens
        // at once so another code can be tried.
        Toast.makeText(this, "二维码内容不正确，缺少配置项。", Toast.LENGTH_SHORT).show();
        startScan();

    }

    /**
     * 未找到提示框
     */
    private void dialog1() {
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(this)
                .setTitle("系统提示")//设置对话框标题
                .setMessage("二维码中配置的注册码不正确，未找到相应的灌区信息。")//设置显示的内容

                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        // OK both reopens the scanner and closes the dialog.
                        startScan();
                        dialog.dismiss();
                    }
                }).create();//创建按钮
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        dialog.show();

    }

    //刷新显示

    protected void showFields() {

        // Reply handler for the field-list query. Each result row is one config entry and becomes
        // one table row: its SHOW_NOTE is the label, and the value comes from the record's column
        // named by its COLUMN_FILED.
        ScanQueryHandler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                Bundle b = msg.getData();

                String data = b.getString("json");


                try {
                    JSONObject json = new JSONObject(data);

                    Log.i("JSON", json.toString());

                    // Comparing the string form accepts both a JSON boolean true and the string
                    // "true"; any other value leaves the screen unchanged.
                    String mIsSuccess = String.valueOf(json.getString("isSuccess"));

                    if ("true".equals(mIsSuccess)) {

                        final JSONArray jsonArrayS = json.getJSONArray("result");

                        tableLayout = (TableLayout) findViewById(R.id.table111);

                        // Clears rows left from an earlier scan before the new ones are added.
                        tableLayout.removeAllViews();

                        toolbar.setTitle(TitleName);
                        tableLayout.setStretchAllColumns(true);
                        ScanSTL fromBean = new ScanSTL();
                        // The loop below indexes both list and the raw result array with i1, so it
                        // relies on them holding the same rows in the same order.
                        List<ScanSTL> list = Util.CopyBean(fromBean, jsonArrayS);


                        for (int i1 = 0; i1 < list.size(); i1++) {
                            TableRow tableRow2 = new TableRow(Activity_Scan.this);

                            // The row background shows through the 2-pixel cell margins set below,
                            // drawing coloured lines between the white cells.
                            tableRow2.setBackgroundColor(Color.parseColor("#96d7de"));

                            TextView tv = new TextView(Activity_Scan.this);


                            tv.setText((list.get(i1).getSHOW_NOTE()));
                            tv.setGravity(Gravity.LEFT);
                            tv.setTextColor(Color.parseColor("#000000"));
                            tv.setBackgroundColor(Color.parseColor("#ffffff"));

                            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);

                            params.height = TableRow.LayoutParams.MATCH_PARENT;

                            // Width 0 with weight 1 on both cells splits the row into two equal
                            // columns.
                            params.width = 0;
                            params.weight = 1;
                            params.setMargins(2, 2, 2, 2);

                            tv.setLayoutParams(params);
                            tableRow2.addView(tv);
                            String showName = list.get(i1).getSHOW_NOTE();

                            // Both replies are parsed again on each pass; jsonArray2 holds the
                            // same rows as list and supplies the raw COLUMN_FILED name.
                            JSONObject JSOBJ1 = new JSONObject(data1);
                            JSONArray jsonArray1 = JSOBJ1.getJSONArray("result");
                            JSONObject JSOBJ2 = new JSONObject(data);
                            JSONArray jsonArray2 = JSOBJ2.getJSONArray("result");
                            String showUNIT = list.get(i1).getUNIT();
                            // Normalises the unit text. Order matters: the compound units are
                            // replaced before the single "米", so "立方米/秒" becomes "m³/秒" and then
                            // "m³/s", rather than "立方m/s".
                            if (showUNIT != null) {
                                showUNIT = showUNIT.replace(" ", "");
                                showUNIT = showUNIT.replace("立方米", "m³");
                                showUNIT = showUNIT.replace("平方米", "㎡");
                                showUNIT = showUNIT.replace("秒", "s");
                                showUNIT = showUNIT.replace("m2", "㎡");
                                showUNIT = showUNIT.replace("m3", "m³");
                                showUNIT = showUNIT.replace("米", "m");
                            }
                            JSONObject json3 = (JSONObject) jsonArray2.get(i1);
                            String showField = json3.getString("COLUMN_FILED");


                            // Always reads record 0. queryRecord() calls showFields() only when its result array
                            // is non-empty.
                            JSONObject firstRow = (JSONObject) jsonArray1.get(0);
                            // getString throws JSONException if the record lacks this column,
                            // which ends the whole loop and keeps only the rows already added.
                            String showValue = firstRow.getString(showField);
                            if (showValue == "null") {
                                showValue = "";
                            }
                            // Channel-level values are stored as codes: "01" to "04" map to four
                            // level names, and any other code is shown empty.
                            if (showName.equals("渠道级别")) {
                                switch (showValue) {
                                    case "01":
                                        showValue = "干渠";

                                        break;
                                    case "02":
                                        showValue = "支渠";

                                        break;
                                    case "03":
                                        showValue = "斗渠";

                                        break;
                                    case "04":
                                        showValue = "农渠";

                                        break;
                                    default:
                                        showValue = "";

                                        break;

                                }
                            }
                            if (showName.equals("操作时间")) {
                                if (jsonArray1.length() > 0) {
                                    String strDate = showValue;
                                    if (strDate != null && strDate.length() > 19) {
                                        // Keeps the first 19 characters, the length of "yyyy-MM-dd
                                        // HH:mm:ss". A shorter or empty value is shown as it is.
                                        strDate = strDate.substring(0, 19);
                                        showValue = strDate;
                                    }
                                }
                            }
                            // A unit is appended only when both value and unit are non-empty, so a
                            // missing value shows blank rather than a bare unit.
                            if (showUNIT != null) {
                                if (showValue.equals("") || showUNIT.equals("")) {
                                    showUNIT = "";
                                }
                            } else {
                                showUNIT = "";
                            }
                            TextView tv2 = new TextView(Activity_Scan.this);
                            String showFilds = list.get(i1).getCOLUMN_FILED();//字段
                            String UNIT = list.get(0).getUNIT();//单位

                            // For example, value "12.5" with unit "m³" reads "12.5m³".
                            tv2.setText(showValue + showUNIT);
                            tv2.setTextColor(Color.parseColor("#20a4fd"));
                            tv2.setGravity(Gravity.LEFT);
                            TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);

                            params1.height = TableRow.LayoutParams.MATCH_PARENT;
                            params1.width = 0;

                            params1.weight = 1;
                            params1.setMargins(2, 2, 2, 2);


                            tv2.setLayoutParams(params1);
                            tv2.setBackgroundColor(Color.parseColor("#ffffff"));
                            tableRow2.addView(tv2);

                            tableLayout.addView(tableRow2, new TableLayout.LayoutParams(10, 10));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                    Toast.makeText(Activity_Scan.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();

                }

            }
        };

        // When this check is false nothing is sent, and only a toast is shown.
        if (Util.isWifiConnected(this)) {
            StringBuffer param = new StringBuffer();

            // Selects every config row whose T.ID equals the scanned CodeType, in ascending
            // T.ORDER_BY, so the table rows follow that order. JSONObject.quote escapes the value,
            // so quotes in scanned text cannot break the body.
            param.append("{" +
                    "\"token\": \"YOUR_API_TOKEN\"," +
                    "\"EntityData\": [{" +
                    "\"Table\": \"APP_TS_SECOND_NOTE_SET\"," +
                    "\"TermsQ\": [" +
                    "{" +
                    "\"Column\": \"T.ID\"," +
                    "\"Symbol\": \"=\"," +
                    "\"Value\": " + JSONObject.quote(String.valueOf(CodeType1)) +
                    "}" +
                    "]," + "\"Order\" : \"T.ORDER_BY ASC\"\n"
                    + "}]\n" +
                    "}");
            connThread = new ConnectionServiceThread(ScanQueryHandler2);
            // The handler reads the reply from the "json" key of the message data.
            connThread.doStart(shared.getValue("HostIp") + "PictureApi/", "Query", param.toString(), this, true);
        } else {
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Step two. It fetches the record identified by the scanned SecondCode from the table found by
     * queryConfig(). It needs dataS from queryConfig() to know which column holds the title.
     */
    protected void queryRecord(String TABLE_NAME) {


        ScanQueryHandler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                Bundle b = msg.getData();

                String data = b.getString("json");
                // Stored before parsing so showFields() can read it later. Any response, even a failed
                // one, overwrites the previous value.
                data1 = data;

                try {
                    JSONObject json = new JSONObject(data);

                    Log.i("JSON", json.toString());

                    String mIsSuccess = String.valueOf(json.getString("isSuccess"));

                    if ("true".equals(mIsSuccess)) {

                        JSONArray jsonArray = json.getJSONArray("result");

                        tableLayout = (TableLayout) findViewById(R.id.table111);
                        // dataS must already hold queryConfig's reply. It does, because only
                        // queryConfig's handler calls this method, and it stores dataS first.
                        final JSONObject JSOBJS = new JSONObject(dataS);
                        final JSONArray jsonArrayS = JSOBJS.getJSONArray("result");
                        // Clears rows from an earlier scan whether or not a record is found.
                        tableLayout.removeAllViews();
                        if (jsonArray.length() > 0) {
                            JSONObject json1 = (JSONObject) jsonArray.get(0);
                            // The first row of dataS is the config row selected in queryConfig() with
                            // T.ORDER_BY = 1. Its column name gives the title field.
                            JSONObject jsonS1 = (JSONObject) jsonArrayS.get(0);//第一个字段名
                            // For example, if the first config row has COLUMN_FILED "NAME" and the
                            // record's NAME is "Gate 3", the toolbar later shows "Gate 3".
                            TitleName = json1.getString(jsonS1.getString("COLUMN_FILED"));
                            // TitleName must be set before showFields() runs, because showFields() puts it in
                            // the toolbar.
                            showFields();

                        } else {
                            // No record matches this code; the dialog's OK button reopens the
                            // scanner.
                            AlertDialog dialog;
                            dialog = new AlertDialog.Builder(Activity_Scan.this)
                                    .setTitle("系统提示")//设置对话框标题
                                    .setMessage("未找到相应的测点或建筑物信息。")//设置显示的内容

                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                            startScan();
                                            dialog.dismiss();
                                        }
                                    }).create();//创建按钮
                            dialog.show();
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                            dialog.show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                    Toast.makeText(Activity_Scan.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();

                }

            }
        };

        if (Util.isWifiConnected(this)) {
            StringBuffer param = new StringBuffer();

            // Sends the scanned CodeType and SecondCode, together with the table found in step
            // one, to the ScanApi endpoint; RegisCode1 is not part of this request.
            param.append("{" +
                    "\"token\": \"YOUR_API_TOKEN\"," +
                    "\"EntityData\": [{" +
                    "\"CodeType\": " + JSONObject.quote(String.valueOf(CodeType1)) + "," +//类别
                    "\"SecondCode\": " + JSONObject.quote(String.valueOf(SecondCode1)) + "," +//二维码
                    "\"TABLE_NAME\": " + JSONObject.quote(String.valueOf(TABLE_NAME)) +
                    "}]\n" +
                    "}");
            connThread = new ConnectionServiceThread(ScanQueryHandler1);
            connThread.doStart(shared.getValue("HostIp") + "ScanApi/", "Query", param.toString(), this, true);
        } else {
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Step one. It looks up the config row with ORDER_BY = 1 for the scanned CodeType to learn
     * TABLE_NAME. The raw response is kept in dataS for queryRecord().
     */
    protected void queryConfig() {

        // Handler for step one. dataS is stored before parsing, so even an unparsable reply
        // replaces the previous one.
        ScanQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                Bundle b = msg.getData();

                String data = b.getString("json");
                dataS = data;
                try {
                    JSONObject json = new JSONObject(data);

                    Log.i("JSON", json.toString());

                    String mIsSuccess = String.valueOf(json.getString("isSuccess"));

                    if ("true".equals(mIsSuccess)) {

                        JSONArray jsonArray = json.getJSONArray("result");

                        tableLayout = (TableLayout) findViewById(R.id.table111);
                        tableLayout.removeAllViews();
                        // Only the first row's TABLE_NAME is used; the query already limits rows
                        // to ORDER_BY 1.
                        if (jsonArray.length() > 0) {

                            ScanSTL fromBean = new ScanSTL();
                            List<ScanSTL> list = Util.CopyBean(fromBean, jsonArray);
                            //表名
                            TABLE_NAME = list.get(0).getTABLE_NAME();
                            queryRecord(TABLE_NAME);
                        } else {
                            // No mapping exists for this code type; OK reopens the scanner.
                            AlertDialog dialog;
                            dialog = new AlertDialog.Builder(Activity_Scan.this)
                                    .setTitle("系统提示")//设置对话框标题
                                    .setMessage("未配置二维码的对应关系信息。")//设置显示的内容

                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                            startScan();
                                            dialog.dismiss();
                                        }
                                    }).create();//创建按钮
                            dialog.show();
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                            dialog.show();
                        }

                    } else {
                        // A failed lookup only shows a toast and does not reopen the scanner.
                        Toast.makeText(Activity_Scan.this, "获取二维码信息失败。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                    Toast.makeText(Activity_Scan.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();

                }

            }
        };

        if (Util.isWifiConnected(this)) {
            StringBuffer param = new StringBuffer();

            // Two terms, T.ORDER_BY = 1 and T.ID = the scanned CodeType, pick the first config row
            // for this code type.
            param.append("{" +
                    "\"token\": \"YOUR_API_TOKEN\"," +
                    "\"EntityData\": [{" +
                    "\"Table\": \"APP_TS_SECOND_NOTE_SET\"," +
                    "\"TermsQ\": [ " +
                    "{" +
                    "\"Column\": \"T.ORDER_BY\"," +
                    "\"Symbol\": \"=\"," +
                    "\"Value\": \"1\"" +
                    "}," +
                    "{" +
                    "\"Column\": \"T.ID\"," +
                    "\"Symbol\": \"=\"," +
                    "\"Value\": " + JSONObject.quote(String.valueOf(CodeType1)) +
                    "}]\n" +
                    "}]\n" +
                    "}");
            connThread = new ConnectionServiceThread(ScanQueryHandler);
            connThread.doStart(shared.getValue("HostIp") + "PictureApi/", "Query", param.toString(), this, true);
        } else {
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans and other result codes do nothing, so the last table stays on screen.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {

            String content = data.getStringExtra("codedContent");
            // The exact text "exit" closes this screen instead of being looked up.
            if (content.equals("exit")) {
                finish();
            } else {

                // The expected form is "key=value|key=value|key=value". For "S=100|R=A7|T=5", the
                // split gives three segments, and index 1 of each "="-split gives SecondCode1
                // "100", RegisCode1 "A7" and CodeType1 "5". Only positions matter; the keys are
                // never checked.
                if (content.contains("=") && content.contains("|")) {
                    String[] con = content.split("\\|");
                    try {
                        if ((con.length == 3)) {
                            String[] SecondCode = con[0].split("\\=");
                            String[] RegisCode = con[1].split("\\=");
                            String[] CodeType = con[2].split("\\=");
                            CodeType1 = CodeType[1];
                            RegisCode1 = RegisCode[1];
                            SecondCode1 = SecondCode[1];

                        } else {

                            // Any segment count other than 3 uses the first two segments. RegisCode1
                            // keeps its value from an earlier scan.
                            String[] SecondCode = con[0].split("\\=");
                            // In that case the second segment is read as the CodeType, so
                            // "S=100|T=5" gives CodeType1 "5".
                            String[] CodeType = con[1].split("\\=");
                            CodeType1 = CodeType[1];
                            SecondCode1 = SecondCode[1];

                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // 少一段，或某段"="后没有值
                        dialog();
                        return;
                    }
                    // Reached only after a parse that threw nothing; it starts the three-step
                    // query chain.
                    queryConfig();

                } else {
                    // Text without both "=" and "|" is rejected before any splitting.
                    dialog();
                }

            }

        }

    }
}
