package com.teltavik.myapplication150011;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltavik.myapplication150011.holdDTO.History_1;
import com.teltavik.myapplication150011.holdDTO.History_2;
import com.teltavik.myapplication150011.holdDTO.History_3;
import com.teltavik.myapplication150011.holdDTO.History_4;
import com.teltavik.myapplication150011.holdDTO.History_5;
import com.teltavik.myapplication150011.holdDTO.History_6;
import com.teltavik.myapplication150011.holdDTO.RainTB;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.PullToRefreshLayout;
import com.teltavik.myapplication150011.holdHelper.PullableListView;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a list of history records with pull-to-refresh and load-more, plus a chart drawn in a
 * WebView through the page's createChart script. The chart arguments are kept in the fields str1
 * to str6, so any branch that does not set one reuses the value from an earlier response.
 */
public class Activity_SQGC_SSSJ_In extends AppCompatActivity implements PullableListView.OnLoadListener,
        PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

    private  ConnectionServiceThread connThread;
    private int pageIndex = 1;
    private int loadDataCount = 0;
    private String[] para;
    private SharedPreferenceHelper shared;
    private Handler YQHandler,upHandler, downHandler,allHandler;
    private PullableListView listView;
    private PullToRefreshLayout pullToRefreshLayout;
    private WebView chartshow_wb;
    private String str1,str2,str3,str4;
    /**
     * str5 and str6 start as "77" and are changed only by the "01" and "06" chart branches. Every
     * other branch sends whatever they already hold.
     */
    private String str5="77",str6="77";
    private MyAdapter adapter;
    /**
     * temp is the page count from the last successful refresh. ii is incremented after each
     * successful downHandler response.
     */
    private int temp,ii=0;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Builds the four response handlers, installs an empty adapter and starts the first refresh.
     * para must hold at least six entries before any reply arrives, since indices 0, 2, 3, 4 and 5
     * are read.
     */
    private void initListView() {
        // These handlers are created with the no-argument constructor, so they run on the looper
        // of the thread that calls initListView. Their view and Toast calls need that thread to be
        // the UI thread.
        YQHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("json");

                try {
                    JSONObject json=new JSONObject(result);
                    Log.i("JSON", json.toString());
                    // Android's JSONObject.getString turns a boolean into its text, so both true
                    // and "true" pass. A missing key throws JSONException, which reaches the first
                    // catch below and shows no toast.
                    if("true".equals(String.valueOf(json.getString("isSuccess")))){	// 判断接口调用是否成功

                        JSONArray jsonArray = json.getJSONArray("result");
                        Log.i("JSON111",jsonArray.toString());
                        if (jsonArray.length() > 0) {
                            System.out.println("-.-.-..-.--.-.-.-.-.-.-.-.-.--.-.-");
                            List<RainTB> mreain = (List<RainTB>) Util.CopyBean(new RainTB(), jsonArray);
                            // These locals shadow the fields and exist only inside this if. The
                            // else branch and the loadUrl call below use the fields.
                            String str2="",str3="",str4="77",str1="日雨量!";
                            // At most the first 10 records go into the chart; with 10 or fewer,
                            // all of them do. Each value is followed by a comma, so three days
                            // give "d1,d2,d3,".
                            if(mreain.size()>10){
                                for (int i = 0; i < 10; i++) {
                                    str2=str2+mreain.get(i).getMONITOR_DAY()+",";
                                }
                                for (int i = 0; i < 10; i++) {
                                    str3=str3+mreain.get(i).getDAILY_RAIN_FALL()+",";
                                }
                            }else {
                                for (RainTB item : mreain) {
                                    str2=str2+item.getMONITOR_DAY()+",";
                                }
                                for (RainTB item : mreain) {
                                    str3=str3+item.getDAILY_RAIN_FALL()+",";
                                }
                            }
                            Activity_SQGC_SSSJ_In.this.str1 = str1;
                            Activity_SQGC_SSSJ_In.this.str2 = str2;
                            Activity_SQGC_SSSJ_In.this.str3 = str3;
                            Activity_SQGC_SSSJ_In.this.str4 = str4;

                        }else{
                            // No local is in scope here, so this writes the activity fields. Every
                            // chart string becomes "7" when the result array is empty.
                            str1 = "7";str2 = "7";str3 = "7";str4 = "7";
                        }
                        // This handler never sets str5 or str6. The chart receives whatever the
                        // last allHandler or downHandler response left in those fields, or "77"
                        // before any response.
                        chartshow_wb.loadUrl("javascript:createChart('bar','"+jsEscape(str1)+"','"+jsEscape(str2)+"','"+jsEscape(str3)+"','"+jsEscape(str4)+"','"+jsEscape(str5)+"','"+jsEscape(str6)+"');");
                        chartshow_wb.loadUrl("javascript:resize();");
                    }else{
                        Toast.makeText(Activity_SQGC_SSSJ_In.this,"无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    Toast.makeText(Activity_SQGC_SSSJ_In.this,"无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Handles one page of load-more results by appending to the current adapter rather than
        // replacing it.
        upHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("json");
                try {
                    JSONObject json=new JSONObject(result);

                    if("true".equals(String.valueOf(json.getString("isSuccess")))){	// 判断接口调用是否成功
                        JSONArray jsonArray = json.getJSONArray("result");
                        // temp is the page count set by downHandler. Until a downHandler response
                        // has succeeded it is 0, so with pageIndex at 1 every load-more reports no
                        // more data.
                        if (pageIndex>temp){
                            // The text is posted rather than set directly, so the change runs
                            // after finishLoading() at the end of this handler.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listView.mStateTextView.setText("没有更多数据了");
                                }
                            }, 10);
                        }else{

                            // para[2] picks the record type: "01" is History_1, "04" is History_3,
                            // "03" is History_2, "02" is History_4, "06" is History_5, and
                            // anything else, including "05", is History_6. The codes do not follow
                            // class-number order, so keep this mapping the same in all three
                            // handlers and in the adapter's list slots.
                            if (para[2].equals("01")) {

                                List<History_1> list = (List<History_1>) Util.CopyBean(new History_1(), jsonArray);

                                // hasData is only ever set to true here, so an empty page leaves
                                // its previous value.
                                if(list.size()>0){
                                    listView.hasData=true;
                                };
                                for (History_1 item : list) {
                                    adapter.addItem(item);
                                }

                            } else if (para[2].equals("04")) {

                                List<History_3> list = (List<History_3>) Util.CopyBean(new History_3(), jsonArray);

                                if(list.size()>0){
                                    listView.hasData=true;
                                };
                                for (History_3 item : list) {
                                    adapter.addItem(item);
                                }
                            }else if (para[2].equals("03")) {

                                List<History_2> list = (List<History_2>) Util.CopyBean(new History_2(), jsonArray);
                                if(list.size()>0){
                                    listView.hasData=true;
                                };
                                for (History_2 item : list) {
                                    adapter.addItem(item);
                                }
                            }else if (para[2].equals("02")) {

                                List<History_4> list = (List<History_4>) Util.CopyBean(new History_4(), jsonArray);
                                if(list.size()>0){
                                    listView.hasData=true;
                                };
                                for (History_4 item : list) {
                                    adapter.addItem(item);
                                }
                            }else if (para[2].equals("06")) {

                                List<History_5> list = (List<History_5>) Util.CopyBean(new History_5(), jsonArray);
                                if(list.size()>0){
                                    listView.hasData=true;
                                };
                                for (History_5 item : list) {
                                    adapter.addItem(item);
                                }
                            }else {

                                List<History_6> list = (List<History_6>) Util.CopyBean(new History_6(), jsonArray);
                                if(list.size()>0){
                                    listView.hasData=true;
                                };
                                for (History_6 item : list) {
                                    adapter.addItem(item);
                                }
                            }
                        }
                    }else {
                        // The failure message is read from "resultMessg". If that key is absent,
                        // getString throws and only the stack trace is printed.
                        Toast.makeText(Activity_SQGC_SSSJ_In.this, String.valueOf(json.getString("resultMessg")), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    Toast.makeText(Activity_SQGC_SSSJ_In.this,"无法访问服务器。", Toast.LENGTH_SHORT).show();
                }

                // This call sits outside the try, so it runs after success, failure and caught
                // exceptions alike.
                listView.finishLoading();
            }
        };

        // Redraws the chart for the current para[2] from a full result set without touching the
        // list.
        allHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("json");
                try {
                    JSONObject json=new JSONObject(result);
                    if("true".equals(String.valueOf(json.getString("isSuccess")))){	// 判断接口调用是否成功
                        JSONArray jsonArray = json.getJSONArray("result");

                        if (para[2].equals("01")) {

                            List<History_1> list = (List<History_1>) Util.CopyBean(new History_1(), jsonArray);
                            List<History_1> list2 = new ArrayList<History_1>();
                            // Copies the records in reverse, so the chart receives them in the
                            // opposite of the server's order. The list adapter keeps the server's
                            // order.
                            for (int i = list.size()-1; i >=0; i--) {
                                list2.add(list.get(i));
                            }

                            // str1 holds "!"-terminated labels, str2 the comma-terminated time
                            // axis, str3 the main series and str4 the flow. str4, str5 and str6
                            // stay "77" unless a branch below fills them.
                            String str1 = "", str2 = "", str3 = "", str4 = "", str5 = "77", str6 = "77";

                            if(list2.size()>0){
                                for (History_1 item : list2) {
                                    str2=str2+item.getMONITOR_TIME()+",";
                                }
                                // When para[5] is "01" or "00" the chart uses getWATER; any other
                                // value uses getWATER_LEVEL. para[4] picks the label text.
                                if(para[5].equals("01")||para[5].equals("00")){
                                    if(para[4].equals("01")){
                                        str1=str1+"水深!";
                                        // The DOWN_WATER series goes into str5 only when para[4]
                                        // is "01" and para[3] is "03", "04" or "05".
                                        if(para[3].equals("03")||para[3].equals("04")||para[3].equals("05")){
                                            str5="";
                                            for (History_1 item : list2) {
                                                str5=str5+item.getDOWN_WATER()+",";
                                            }
                                        }
                                    }else{
                                        str1=str1+(para[4].equals("02")?"库水深!":"水深!");

                                    };
                                    for (History_1 item : list2) {
                                        str3=str3+item.getWATER()+",";
                                    }
                                }else{
                                    if(para[4].equals("01")){
                                        str1=str1+"水位!";
                                        if(para[3].equals("03")||para[3].equals("04")||para[3].equals("05")){
                                            str5="";
                                            for (History_1 item : list2) {
                                                str5=str5+item.getDOWN_LEVEL()+",";
                                            }
                                        }
                                    }else{
                                        str1=str1+(para[4].equals("02")?"库水位!":"水位!");
                                    };
                                    for (History_1 item : list2) {
                                        str3=str3+item.getWATER_LEVEL()+",";
                                    }
                                };
                                // With an empty para[3], flow is charted only when para[4] is
                                // "02", and then str6 also carries INPUT_FLOW. With a non-empty
                                // para[3], flow is charted only when para[4] is "01". Flow appends
                                // "流量!" to the labels, so str1 can hold two labels, e.g.
                                // "库水位!流量!".
                                if(para[3].equals("")||para[3].equals(null)){
                                    if(para[4].equals("02")){
                                        str1=str1+"流量!";str6="";str4="";
                                        for (History_1 item : list2) {
                                            str4=str4+item.getMONITOR_FLOW()+",";
                                            str6=str6+item.getINPUT_FLOW()+",";
                                        }
                                    }else{
                                        str4="77";
                                    }
                                }else{
                                    if(para[4].equals("01")){
                                        str1=str1+"流量!";str4="";
                                        for (History_1 item : list2) {
                                            str4=str4+item.getMONITOR_FLOW()+",";
                                        }
                                    }else{
                                        str4="77";
                                    }
                                };
                            }else{
                                // str5 and str6 keep their "77" defaults here, while str1 to str4
                                // become "7".
                                str1 = "7";str2 = "7";str3 = "7";str4 = "7";
                            }
                            Activity_SQGC_SSSJ_In.this.str1 = str1;
                            Activity_SQGC_SSSJ_In.this.str2 = str2;
                            Activity_SQGC_SSSJ_In.this.str3 = str3;
                            Activity_SQGC_SSSJ_In.this.str4 = str4;
                            Activity_SQGC_SSSJ_In.this.str5 = str5;
                            Activity_SQGC_SSSJ_In.this.str6 = str6;
                            chartshow_wb.loadUrl("javascript:createChart('bar','"+jsEscape(str1)+"','"+jsEscape(str2)+"','"+jsEscape(str3)+"','"+jsEscape(str4)+"','"+jsEscape(str5)+"','"+jsEscape(str6)+"');");
                            chartshow_wb.loadUrl("javascript:resize();");
                        } else if (para[2].equals("04")) {

                            List<History_3> list = (List<History_3>) Util.CopyBean(new History_3(), jsonArray);
                            List<History_3> list2 = new ArrayList<History_3>();

                            for (int i = list.size()-1; i >=0; i--) {
                                list2.add(list.get(i));
                            }
                            // This branch declares no str5 or str6, so the fields left by an
                            // earlier response are sent with it.
                            String str1 = "管道压力!", str2 = "", str3 = "", str4 = "";
                            if(list2.size()>0){
                                for (History_3 item : list2) {
                                    str2=str2+item.getMONITOR_TIME()+",";
                                }
                                for (History_3 item : list2) {
                                    str3=str3+item.getPIPE_PRESSURE()+",";
                                }
                                str4=str4+"77";
                            }else{
                                str1 = "7";str2 = "7";str3 = "7";str4 = "7";
                            }
                            Activity_SQGC_SSSJ_In.this.str1 = str1;
                            Activity_SQGC_SSSJ_In.this.str2 = str2;
                            Activity_SQGC_SSSJ_In.this.str3 = str3;
                            Activity_SQGC_SSSJ_In.this.str4 = str4;
                            chartshow_wb.loadUrl("javascript:createChart('bar','"+jsEscape(str1)+"','"+jsEscape(str2)+"','"+jsEscape(str3)+"','"+jsEscape(str4)+"','"+jsEscape(str5)+"','"+jsEscape(str6)+"');");
                            chartshow_wb.loadUrl("javascript:resize();");
                        } else if (para[2].equals("02")) {

                            List<History_4> list = (List<History_4>) Util.CopyBean(new History_4(), jsonArray);
                            List<History_4> list2 = new ArrayList<History_4>();

                            for (int i = list.size()-1; i >=0; i--) {
                                list2.add(list.get(i));
                            }
                            String str1 = "埋深!", str2 = "", str3 = "", str4 = "";
                            if(list2.size()>0){
                                for (History_4 item : list2) {
                                    str2=str2+item.getMONITOR_TIME()+",";
                                }
                                for (History_4 item : list2) {
                                    str3=str3+item.getBURIAL_DEPTH()+",";
                                }
                                str4=str4+"77";
                            }else{
                                str1 = "7";str2 = "7";str3 = "7";str4 = "7";
                            }
                            Activity_SQGC_SSSJ_In.this.str1 = str1;
                            Activity_SQGC_SSSJ_In.this.str2 = str2;
                            Activity_SQGC_SSSJ_In.this.str3 = str3;
                            Activity_SQGC_SSSJ_In.this.str4 = str4;
                            chartshow_wb.loadUrl("javascript:createChart('bar','"+jsEscape(str1)+"','"+jsEscape(str2)+"','"+jsEscape(str3)+"','"+jsEscape(str4)+"','"+jsEscape(str5)+"','"+jsEscape(str6)+"');");
                            chartshow_wb.loadUrl("javascript:resize();");
                        } else if (para[2].equals("06")) {

                            List<History_5> list = (List<History_5>) Util.CopyBean(new History_5(), jsonArray);
                            List<History_5> list2 = new ArrayList<History_5>();

                            for (int i = list.size()-1; i >=0; i--) {
                                list2.add(list.get(i));
                            }
                            // For History_5, str1 is the time axis rather than a label, and the
                            // four values fill positions 2 to 5. An empty result sends empty
                            // strings rather than "7".
                            String str1 = "", str2 = "", str3 = "", str4 = "", str5 = "";
                            if(list2.size()>0){
                                for (History_5 item : list2) {
                                    str1=str1+item.getMONITOR_TIME()+",";
                                    str2=str2+item.getTEMPERATURE()+",";
                                    str3=str3+item.getWIND_SPEED()+",";
                                    str4=str4+item.getHUMIDITY()+",";
                                    str5=str5+item.getPRESSURE()+",";
                                }
                            }
                            Activity_SQGC_SSSJ_In.this.str1 = str1;
                            Activity_SQGC_SSSJ_In.this.str2 = str2;
                            Activity_SQGC_SSSJ_In.this.str3 = str3;
                            Activity_SQGC_SSSJ_In.this.str4 = str4;
                            Activity_SQGC_SSSJ_In.this.str5 = str5;
                            // This branch does not set str6, so its value comes from the field.
                            chartshow_wb.loadUrl("javascript:createChart('bar','"+jsEscape(str1)+"','"+jsEscape(str2)+"','"+jsEscape(str3)+"','"+jsEscape(str4)+"','"+jsEscape(str5)+"','"+jsEscape(str6)+"');");
                            chartshow_wb.loadUrl("javascript:resize();");
                        } else {

                            List<History_6> list = (List<History_6>) Util.CopyBean(new History_6(), jsonArray);
                            List<History_6> list2 = new ArrayList<History_6>();

                            for (int i = list.size()-1; i >=0; i--) {
                                list2.add(list.get(i));
                            }
                            String str1 = "", str2 = "", str3 = "", str4 = "";
                            if(list2.size()>0){
                                for (History_6 item : list2) {
                                    str1=str1+item.getMONITOR_TIME()+",";
                                    // History_6 values end in "!" while its times end in ",".
                                    str2=str2+item.getBURIAL_DEPTH()+"!";
                                    str3=str3+item.getTEMPERATURE()+"!";
                                    str4=str4+item.getHUMIDITY()+"!";
                                }
                            }
                            Activity_SQGC_SSSJ_In.this.str1 = str1;
                            Activity_SQGC_SSSJ_In.this.str2 = str2;
                            Activity_SQGC_SSSJ_In.this.str3 = str3;
                            Activity_SQGC_SSSJ_In.this.str4 = str4;
                            chartshow_wb.loadUrl("javascript:createChart('bar','"+jsEscape(str1)+"','"+jsEscape(str2)+"','"+jsEscape(str3)+"','"+jsEscape(str4)+"','"+jsEscape(str5)+"','"+jsEscape(str6)+"');");
                            chartshow_wb.loadUrl("javascript:resize();");
                        }
                    }else {
                        Toast.makeText(Activity_SQGC_SSSJ_In.this, String.valueOf(json.getString("resultMessg")), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    Toast.makeText(Activity_SQGC_SSSJ_In.this,"无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Handles a full refresh. It computes the page count, builds the chart strings only on the
        // first successful response, and replaces the adapter, which discards any appended pages.
        // This handler stores the chart fields but never calls createChart itself.
        downHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("json");
                try {
                    JSONObject json=new JSONObject(result);

                    if("true".equals(String.valueOf(json.getString("isSuccess")))){	// 判断接口调用是否成功

                        JSONArray jsonArray = json.getJSONArray("result");
                        // total record count; pages hold 10 records each
                        final int tempN=json.getInt("resultMessage");
                        // Rounds up: 25 records give 3 pages, 30 give 3, and 0 gives 0.
                        if(tempN%10!=0){
                            temp=tempN/10+1;
                        }else
                        {
                            temp=tempN/10;
                        }
                        if (para[2].equals("01")) {

                            List<History_1> list = (List<History_1>) Util.CopyBean(new History_1(), jsonArray);
                            // ii is incremented only after a successful response (below), so the
                            // chart strings are built once. Later refreshes update the list and
                            // leave the chart fields as they were.
                            if (ii==0) {
                                List<History_1> list2 = new ArrayList<History_1>();
                                for (int i = list.size()-1; i >=0; i--) {
                                    list2.add(list.get(i));
                                }

                                String str1 = "", str2 = "", str3 = "", str4 = "", str5 = "77", str6 = "77";

                                if(list2.size()>0){
                                    for (History_1 item : list2) {
                                        str2=str2+item.getMONITOR_TIME()+",";
                                    }
                                    if(para[5].equals("01")||para[5].equals("00")){
                                        if(para[4].equals("01")){
                                            str1=str1+"水深!";
                                            if(para[3].equals("03")||para[3].equals("04")||para[3].equals("05")){
                                                str5="";
                                                for (History_1 item : list2) {
                                                    str5=str5+item.getDOWN_WATER()+",";
                                                }
                                            }
                                        }else{
                                            str1=str1+(para[4].equals("02")?"库水深!":"水深!");

                                        };
                                        for (History_1 item : list2) {
                                            str3=str3+item.getWATER()+",";
                                        }
                                    }else{
                                        if(para[4].equals("01")){
                                            str1=str1+"水位!";
                                            if(para[3].equals("03")||para[3].equals("04")||para[3].equals("05")){
                                                str5="";
                                                for (History_1 item : list2) {
                                                    str5=str5+item.getDOWN_LEVEL()+",";
                                                }
                                            }
                                        }else{
                                            str1=str1+(para[4].equals("02")?"库水位!":"水位!");
                                        };
                                        for (History_1 item : list2) {
                                            str3=str3+item.getWATER_LEVEL()+",";
                                        }
                                    };
                                    if(para[3].equals("")||para[3].equals(null)){
                                        if(para[4].equals("02")){
                                            str1=str1+"流量!";str6="";str4="";
                                            for (History_1 item : list2) {
                                                str4=str4+item.getMONITOR_FLOW()+",";
                                                str6=str6+item.getINPUT_FLOW()+",";
                                            }
                                        }else{
                                            str4="77";
                                        }
                                    }else{
                                        if(para[4].equals("01")){
                                            str1=str1+"流量!";str4="";
                                            for (History_1 item : list2) {
                                                str4=str4+item.getMONITOR_FLOW()+",";
                                            }
                                        }else{
                                            str4="77";
                                        }
                                    };
                                }else{
                                    str1 = "7";str2 = "7";str3 = "7";str4 = "7";
                                }
                                Activity_SQGC_SSSJ_In.this.str1 = str1;
                                Activity_SQGC_SSSJ_In.this.str2 = str2;
                                Activity_SQGC_SSSJ_In.this.str3 = str3;
                                Activity_SQGC_SSSJ_In.this.str4 = str4;
                                Activity_SQGC_SSSJ_In.this.str5 = str5;
                                Activity_SQGC_SSSJ_In.this.str6 = str6;

                            }
                            // This is the size of this page only, not the total count read from
                            // "resultMessage".
                            loadDataCount = jsonArray.length();
                            // A new adapter is created on every refresh. History_1 items take the
                            // first list slot and the other five slots are empty.
                            adapter = new MyAdapter(Activity_SQGC_SSSJ_In.this, list,new ArrayList<History_2>(),new ArrayList<History_3>(),
                                    new ArrayList<History_4>(),new ArrayList<History_5>(),new ArrayList<History_6>());
                            listView.hasData=true;
                            listView.setAdapter(adapter);
                        } else if (para[2].equals("04")) {

                            List<History_3> list = (List<History_3>) Util.CopyBean(new History_3(), jsonArray);
                            if (ii==0) {
                                List<History_3> list2 = new ArrayList<History_3>();
                                for (int i = list.size()-1; i >=0; i--) {
                                    list2.add(list.get(i));
                                }
                                String str1 = "管道压力!", str2 = "", str3 = "", str4 = "";
                                if(list2.size()>0){
                                    for (History_3 item : list2) {
                                        str2=str2+item.getMONITOR_TIME()+",";
                                    }
                                    for (History_3 item : list2) {
                                        str3=str3+item.getPIPE_PRESSURE()+",";
                                    }
                                    str4=str4+"77";
                                }else{
                                    str1 = "7";str2 = "7";str3 = "7";str4 = "7";
                                }
                                Activity_SQGC_SSSJ_In.this.str1 = str1;
                                Activity_SQGC_SSSJ_In.this.str2 = str2;
                                Activity_SQGC_SSSJ_In.this.str3 = str3;
                                Activity_SQGC_SSSJ_In.this.str4 = str4;

                            }
                            loadDataCount = jsonArray.length();
                            adapter = new MyAdapter(Activity_SQGC_SSSJ_In.this, new ArrayList<History_1>(),new ArrayList<History_2>(),list,
                                    new ArrayList<History_4>(),new ArrayList<History_5>(),new ArrayList<History_6>());
                            listView.hasData=true;
                            listView.setAdapter(adapter);
                        }else if (para[2].equals("03")) {

                            List<History_2> list = (List<History_2>) Util.CopyBean(new History_2(), jsonArray);
                            if (ii==0) {
                                // The rain query window runs from seven days before now to today,
                                // both formatted as yyyy-MM-dd in the device's time zone.
                                // 7*24*3600*1000 = 604,800,000 ms, which fits in an int (limit
                                // 2,147,483,647); a window of 25 days or more would overflow
                                // before the subtraction.
                                Date tody = new Date();
                                Date yester=new Date(tody.getTime()-7*24*3600*1000);
                                String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(yester);
                                String today = new SimpleDateFormat("yyyy-MM-dd").format(tody);

                                // Requests page 1 with at most 10 daily rain rows for monitor
                                // para[0] in region "IrrID", ordered by MONITOR_DAY.
                                StringBuffer param = new StringBuffer();
                                param.append("{");
                                param.append("\"token\": \"YOUR_API_TOKEN\",");
                                param.append("\"EntityData\": [");
                                param.append("{");
                                param.append("\"Table\": \"IA_TD_RAIN_DATA_DAILY\",");
                                param.append("\"Page\": \"1\",");
                                param.append("\"PageSize\": \"10\",");
                                param.append("\"Order\": \"T.MONITOR_DAY\",");
                                param.append("\"TermsQ\": [");
                                param.append("{");
                                param.append("\"Column\": \"T.MONITOR_ID\",");
                                param.append("\"Symbol\": \"=\",");
                                param.append("\"Value\": \"" + para[0] + "\"");
                                param.append("},");
                                param.append("{");
                                param.append("\"Column\": \"T.MONITOR_DAY\",");
                                param.append("\"Symbol\": \">=\",");
                                param.append("\"Value\": \"" + yesterday + "\"");
                                param.append("},");
                                param.append("{");
                                param.append("\"Column\": \"T.MONITOR_DAY\",");
                                param.append("\"Symbol\": \"<=\",");
                                param.append("\"Value\": \"" + today + "\"");
                                param.append("},");
                                param.append("{");
                                param.append("\"Column\": \"T.REGION_ID\",");
                                param.append("\"Symbol\": \"=\",");
                                param.append("\"Value\": \"" + shared.getValue("IrrID") + "\"");
                                param.append("}");
                                param.append("]");
                                param.append("\n}");
                                param.append("]");
                                param.append("\n}");
                                // The rain query is sent only over Wi-Fi; otherwise the user gets
                                // the toast and the chart keeps its previous strings. The reply
                                // goes to YQHandler, which draws the chart.
                                if (Util.isWifiConnected(Activity_SQGC_SSSJ_In.this)) {
                                    ConnectionServiceThread connThread = new ConnectionServiceThread(YQHandler);
                                    connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param.toString(), Activity_SQGC_SSSJ_In.this,false);
                                } else {
                                    Toast.makeText(Activity_SQGC_SSSJ_In.this,"无法访问服务器。", Toast.LENGTH_SHORT).show();
                                }
                            }
                            loadDataCount = jsonArray.length();
                            adapter = new MyAdapter(Activity_SQGC_SSSJ_In.this, new ArrayList<History_1>(),list,new ArrayList<History_3>(),
                                    new ArrayList<History_4>(),new ArrayList<History_5>(),new ArrayList<History_6>());
                            listView.hasData=true;
                            listView.setAdapter(adapter);

                        }else if (para[2].equals("02")) {

                            List<History_4> list = (List<History_4>) Util.CopyBean(new History_4(), jsonArray);
                            if (ii==0) {
                                List<History_4> list2 = new ArrayList<History_4>();
                                for (int i = list.size()-1; i >=0; i--) {
                                    list2.add(list.get(i));
                                }
                                String str1 = "埋深!", str2 = "", str3 = "", str4 = "";
                                if(list2.size()>0){
                                    for (History_4 item : list2) {
                                        str2=str2+item.getMONITOR_TIME()+",";
                                    }
                                    for (History_4 item : list2) {
                                        str3=str3+item.getBURIAL_DEPTH()+",";
                                    }
                                    str4=str4+"77";
                                }else{
                                    str1 = "7";str2 = "7";str3 = "7";str4 = "7";
                                }
                                Activity_SQGC_SSSJ_In.this.str1 = str1;
                                Activity_SQGC_SSSJ_In.this.str2 = str2;
                                Activity_SQGC_SSSJ_In.this.str3 = str3;
                                Activity_SQGC_SSSJ_In.this.str4 = str4;

                            }
                            loadDataCount = jsonArray.length();
                            adapter = new MyAdapter(Activity_SQGC_SSSJ_In.this, new ArrayList<History_1>(),new ArrayList<History_2>(),new ArrayList<History_3>(),
                                    list,new ArrayList<History_5>(),new ArrayList<History_6>());
                            listView.hasData=true;
                            listView.setAdapter(adapter);
                        }else if (para[2].equals("06")) {

                            List<History_5> list = (List<History_5>) Util.CopyBean(new History_5(), jsonArray);
                            if (ii==0) {
                                List<History_5> list2 = new ArrayList<History_5>();
                                for (int i = list.size()-1; i >=0; i--) {
                                    list2.add(list.get(i));
                                }
                                String str1 = "", str2 = "", str3 = "", str4 = "", str5 = "";
                                if(list2.size()>0){
                                    for (History_5 item : list2) {
                                        str1=str1+item.getMONITOR_TIME()+",";
                                        str2=str2+item.getTEMPERATURE()+",";
                                        str3=str3+item.getWIND_SPEED()+",";
                                        str4=str4+item.getHUMIDITY()+",";
                                        str5=str5+item.getPRESSURE()+",";
                                    }
                                }

                                Activity_SQGC_SSSJ_In.this.str1 = str1;
                                Activity_SQGC_SSSJ_In.this.str2 = str2;
                                Activity_SQGC_SSSJ_In.this.str3 = str3;
                                Activity_SQGC_SSSJ_In.this.str4 = str4;
                                Activity_SQGC_SSSJ_In.this.str5 = str5;
                            }
                            loadDataCount = jsonArray.length();
                            adapter = new MyAdapter(Activity_SQGC_SSSJ_In.this, new ArrayList<History_1>(),new ArrayList<History_2>(),new ArrayList<History_3>(),
                                    new ArrayList<History_4>(),list,new ArrayList<History_6>());
                            listView.hasData=true;
                            listView.setAdapter(adapter);
                        }else {

                            List<History_6> list = (List<History_6>) Util.CopyBean(new History_6(), jsonArray);
                            if (ii==0) {
                                List<History_6> list2 = new ArrayList<History_6>();
                                for (int i = list.size()-1; i >=0; i--) {
                                    list2.add(list.get(i));
                                }
                                String str1 = "", str2 = "", str3 = "", str4 = "";
                                if(list2.size()>0){
                                    for (History_6 item : list2) {
                                        str1=str1+item.getMONITOR_TIME()+",";
                                        str2=str2+item.getBURIAL_DEPTH()+"!";
                                        str3=str3+item.getTEMPERATURE()+"!";
                                        str4=str4+item.getHUMIDITY()+"!";
                                    }
                                }
                                Activity_SQGC_SSSJ_In.this.str1 = str1;
                                Activity_SQGC_SSSJ_In.this.str2 = str2;
                                Activity_SQGC_SSSJ_In.this.str3 = str3;
                                Activity_SQGC_SSSJ_In.this.str4 = str4;

                            }
                            loadDataCount = jsonArray.length();
                            adapter = new MyAdapter(Activity_SQGC_SSSJ_In.this, new ArrayList<History_1>(),new ArrayList<History_2>(),new ArrayList<History_3>(),
                                    new ArrayList<History_4>(),new ArrayList<History_5>(),list);
                            listView.hasData=true;
                            listView.setAdapter(adapter);
                        }
                        // ii is counted only on success. A failed or throwing response leaves it
                        // unchanged, so while it is still 0 the next response builds the chart
                        // strings again.
                        ii++;
                    }else {
                        Toast.makeText(Activity_SQGC_SSSJ_In.this, String.valueOf(json.getString("resultMessg")), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    Toast.makeText(Activity_SQGC_SSSJ_In.this,"无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
                // These calls sit outside the try, so the refresh indicator and the "更多" footer
                // are reset after errors too.
                pullToRefreshLayout.refreshFinish(0);
                listView.mLoadmoreView.setBackgroundColor(0xEEEEEE);
                listView.mStateTextView.setVisibility(View.VISIBLE);
                listView.mStateTextView.setText("更多");
            }
        };

        // An empty placeholder adapter, so the list has one before the first refresh reply
        // replaces it.
        adapter = new MyAdapter(this, new ArrayList<History_1>(),new ArrayList<History_2>(),new ArrayList<History_3>(),
                new ArrayList<History_4>(),new ArrayList<History_5>(),new ArrayList<History_6>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clicks are only logged, and nothing happens when para[2] is "05". The text is
                // read from the R.id.bz view in the clicked row.
                if (!para[2].equals("05")) {

                    TextView textView = (TextView) view.findViewById(R.id.bz);
                    String text = (String) textView.getText();// 获得当前点击文本内容

                    String showText = "点击第" + position + "项，文本内容为：" + text + "，ID为：" + id;
                    System.out.println(showText);
                }
            }

        });
        listView.mLoadmoreView.setBackgroundColor(0xFFFFFF);
        listView.mStateTextView.setVisibility(View.INVISIBLE);
        // trigger the initial pull-down refresh programmatically
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception, such as a NullPointerException when mListener is not yet set, is
                // swallowed, and then no initial refresh happens.
                try {
                    pullToRefreshLayout.pullDownY = 133.06781F;
                    pullToRefreshLayout.changeState(2);
                    pullToRefreshLayout.requestLayout();
                    pullToRefreshLayout.mListener.onRefresh(pullToRefreshLayout);
                } catch (Exception e) {
                    // ignored
                }

            }
        }, 50);

    }

    private static String jsEscape(String value) {
        // A null value becomes the four letters "null", not an empty string.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ',' || c == '.' || c == '!' || c == '-' || c == ':' || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }


}
