/*
 * Lists sluice-gate records loaded from the server and opens a detail screen for the tapped one.
 * onCreate sets the layout and title, wires the back button and, only while Wi-Fi is connected,
 * starts a "Query" request for table TA_SLUICECORRESPONDING. The reply handler converts the result
 * array into ZMXX objects with Util.CopyBean, gives them to MyListAdapter and only then attaches
 * this activity as the list's click listener. Each row shows SLUICENAME and hides a comma-joined
 * copy of the record, which onItemClick passes to Activity_ZMXX_XX.
 */
package com.teltavik.myapplication150011;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavik.myapplication150011.holdDTO.ZMXX;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ZMXX extends AppCompatActivity implements AdapterView.OnItemClickListener{

	private SharedPreferenceHelper shared;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// tv1 holds the hidden joined text from getView, e.g. ID 7, name A, 2 holes, device D and
		// address U give "7,A,2,D,U".
		TextView textView = (TextView) view.findViewById(R.id.tv1);
		String tv1Str = (String)textView.getText();
		String showText = "点击第" + position + "项，文本内容为：" + tv1Str + "，ID为：" + id;
		System.out.println(showText);
		Intent i = new Intent(this, Activity_ZMXX_XX.class);
		// Sent under the key "date" although the value is the joined record text.
		i.putExtra("date", tv1Str);
		startActivity(i);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏窗口标题
		super.onCreate(savedInstanceState);
		// Has to precede setContentView, since window features cannot be requested once content is
		// added.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		this.shared = new SharedPreferenceHelper(Activity_ZMXX.this);
		// 设置窗口布局
		setContentView(R.layout.activity_zmxx_main);
		final ListView lv = (ListView) findViewById(R.id.lv);

		mTextTitle =(TextView)findViewById(R.id.title);
		mTextTitle.setText("闸门信息");
		reback();

		StringBuffer param = new StringBuffer();
		// The body names only the table, with no filter, so the server decides which rows come
		// back.
		param.append("{\"token\": \"YOUR_API_TOKEN\",\"EntityData\": [{\"Table\": \"TA_SLUICECORRESPONDING\"}]\n" + "}");

		Handler SignQueryHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				//1.收取服务器端发来的消息字符串
				//2.解析该JSON字符串，生成一个JSONObjcet对象,接口封装成JSON,json.
				String str = msg.getData().getString("json");
				try {
					JSONObject json = new JSONObject(str);
					Log.i("JSON", json.toString());
					if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
						JSONArray jsonArray = json.getJSONArray("result");
						Log.i("JSON111", jsonArray.toString());
						// An empty result shows a no-data toast and leaves the list without an
						// adapter or click listener.
						if (jsonArray.length() > 0) {
							List<ZMXX> list = Util.CopyBean(new ZMXX(), jsonArray);

							// The item count is fixed at the list size when the adapter is
							// created.
							lv.setAdapter(new MyListAdapter(list.size(), list));

							lv.setOnItemClickListener(Activity_ZMXX.this);
						} else {
							Toast.makeText(Activity_ZMXX.this, "没有数据。", Toast.LENGTH_SHORT).show();
						}
					} else {
						// A reply whose isSuccess is not "true" is reported the same way as an
						// unreachable server.
						Toast.makeText(Activity_ZMXX.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					Toast.makeText(Activity_ZMXX.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
				}
			}
		};
		if (Util.isWifiConnected(this)) {
			ConnectionServiceThread connThread = new ConnectionServiceThread(SignQueryHandler);
			// The endpoint is the "HostSthIp" preference followed by "BasicApi/", called with
			// method "Query".
			connThread.doStart(shared.getValue("HostSthIp") + "BasicApi/", "Query", param.toString(), this, true);
		} else {
			Toast.makeText(Activity_ZMXX.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
		}

	}
	private TextView mTextTitle;
	private void reback(){
		findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity_ZMXX.this.finish();
			}
		});
	}

	/**
	 * Reads rows straight from valueList; getCount returns the size it was built with.
	 */
	private class MyListAdapter extends BaseAdapter{
		private int countSizi;
		private List<ZMXX> valueList;

		public MyListAdapter() {
		}

		public MyListAdapter(int countSizi, List<ZMXX> valueList) {
			this.countSizi = countSizi;
			this.valueList = valueList;
		}

		@Override
		public int getCount() {
			return countSizi;
		}

		@Override
		public Object getItem(int i) {
			// Returns a new Object rather than the record, so records reach other screens only
			// through the tv1 text.
			return new Object() ;
		}

		@Override
		public long getItemId(int i) {
			// The id equals the position, so onItemClick receives the same number for both.
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			System.out.println(i);
			View v1 = convertView;
			// Reuses a recycled row when one is given and inflates the row layout only otherwise.
			if(v1 == null){
				v1 = View.inflate(Activity_ZMXX.this,R.layout.activity_zxmm_list, null);
			}

			TextView tv = (TextView)v1.findViewById(R.id.tv);
			TextView tv1 = (TextView)v1.findViewById(R.id.tv1);

			tv.setText(valueList.get(i).getSLUICENAME());
			tv1.setText(valueList.get(i).getID() + "," + valueList.get(i).getSLUICENAME() + "," +valueList.get(i).getSLUICEHOLECOUNT() + "," + valueList.get(i).getCORRESPONDINGDEVICE() + "," + valueList.get(i).getSERVIECEURL());
			// Hidden on every bind so the row carries the joined text without showing it.
			tv1.setVisibility(View.GONE);
			return v1;
		}
	}
}
