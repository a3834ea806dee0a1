/*
 * Shows a legend of warning types. On create it builds a JSON query for the IA_TD_WARN_SET table,
 * filtered by the region ID stored under "IrrID" and ordered by warning type, and posts it to the
 * host's BasicApi Query endpoint through ConnectionServiceThread when Wi-Fi is connected. The
 * reply reaches a Handler as a "json" string in the message bundle. On success the result array
 * becomes WaterTL objects, entries whose note equals the next entry's note are dropped, and an
 * inner adapter draws each remaining entry as note text beside a colour swatch; otherwise a toast
 * is shown.
 */
package com.teltavik.myapplication150011;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavik.myapplication150011.holdDTO.WaterTL;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SQGC_SSSJ_TL extends AppCompatActivity {


    private TextView mTextTitle;



    private SharedPreferenceHelper shared;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        shared = new SharedPreferenceHelper(this);
        setContentView(R.layout.activity_w_tl);
        // Declared final so the anonymous Handler below can set the adapter once the reply
        // arrives.
        final ListView lv = (ListView)findViewById(R.id.lv);

        mTextTitle = (TextView) findViewById(R.id.title);
        mTextTitle.setText("图例");

        reback();

        StringBuffer param = new StringBuffer();

        // The request body is assembled as raw JSON text, and the stored region value is placed
        // between quotes as-is.
        param.append("{" + "\"token\": \"YOUR_API_TOKEN\"," + "\"EntityData\": [" + "{" + "\"Table\": ");
        param.append("\"IA_TD_WARN_SET\"");
        param.append("," + "\"Order\": \"T.WARN_TYPE\"," + "\"TermsQ\": [" + "{"
                + "\"Column\": \"T.REGION_ID\"," + "\"Symbol\": \"=\"," + "\"Value\": ");
        param.append("\"" + shared.getValue("IrrID") + "\"" + "}" + "]\n" + "}]\n" + "}");

        // Created on the main thread with no explicit Looper, so handleMessage runs there and may
        // update the list and show toasts.
        Handler SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {

                    JSONObject json = new JSONObject(str);
                    Log.i("JSON", json.toString());
                    // The flag is read as a string and compared to "true"; a missing isSuccess key
                    // throws JSONException and reaches the catch below.
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        JSONArray jsonArray = json.getJSONArray("result");
                        Log.i("JSON111", jsonArray.toString());
                        if (jsonArray.length() > 0) { //如果有数据
                            //转化
                            List<WaterTL> list = Util.CopyBean(new WaterTL(), jsonArray);
                            // 去掉与下一项说明相同的项
                            List<WaterTL> reL =new ArrayList<WaterTL>();
                            // Marks every entry whose note equals its successor's, keeping the
                            // last of each adjacent run: for notes A, A, B the first A is marked
                            // and the second A and B stay. The final index has no successor and is
                            // never marked.
                            for(int i=0;i< list.size();i++)
                            {
                                if(i !=list.size()-1 ){
                                    if(list.get(i).getWARN_TYPE_NOTE().equals(list.get(i+1).getWARN_TYPE_NOTE())){
                                        reL.add(list.get(i));
                                    }
                                }

                            }
                            // Removal happens after the scan so the index loop never walks a
                            // shrinking list.
                            list.removeAll(reL);
                            // The count passed is the size after removal, so getCount matches
                            // valueList.
                            lv.setAdapter(new MyListAdapter(list.size(),list));

                        } else { //如果没有数据
                            Toast.makeText(Activity_SQGC_SSSJ_TL.this, "没有数据。", Toast.LENGTH_SHORT).show();
                        }

                    } else { //如果服务器返回失败
                        Toast.makeText(Activity_SQGC_SSSJ_TL.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_SQGC_SSSJ_TL.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_SSSJ_TL.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Without Wi-Fi no request is sent and the list stays empty.
        if (Util.isWifiConnected(this)) {
            ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
            connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param.toString(),
                    Activity_SQGC_SSSJ_TL.this, true);
        } else {
            Toast.makeText(Activity_SQGC_SSSJ_TL.this, "无法访问服务器。",
                    Toast.LENGTH_SHORT).show();
        }

    }

    private void reback(){
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    /**
     * The row count comes from the constructor argument rather than valueList, so the two must
     * agree.
     */
    private class MyListAdapter extends BaseAdapter {

        private int countSizi;
        private List<WaterTL> valueList;
        public MyListAdapter(){

        }
        public MyListAdapter(int CountSizi,List<WaterTL> list){
            this.countSizi = CountSizi;
            this.valueList = list;
        }
        @Override
        public int getCount() {
            return countSizi;
        }

        @Override
        public Object getItem(int i) {
            return new Object();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            System.out.println(i);
            // A recycled row is reused when one is passed, and the row layout is inflated only
            // when none is.
            if(view==null){
                view = View.inflate(Activity_SQGC_SSSJ_TL.this, R.layout.activity_w_tllayout, null);
            }
            TextView tv = (TextView) view.findViewById(R.id.tv);
            TextView bv = (TextView) view.findViewById(R.id.bv);
            tv.setText(valueList.get(i).getWARN_TYPE_NOTE());

            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for text it cannot parse.
            bv.setBackgroundColor(Color.parseColor(valueList.get(i).getWARN_COLOR()));
            return view;
        }
    }
}
