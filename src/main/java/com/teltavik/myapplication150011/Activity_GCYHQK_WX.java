/*
 * Shows one repair record read-only. The record is stored as JSON in preferences under
 * "gcyhqkbean", parsed into a GCYHQK_Bean with Gson and written into labelled text views. The
 * record must be stored before this screen opens. The back button closes it.
 */
package com.teltavik.myapplication150011;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltavik.myapplication150011.bean.GCYHQK_Bean;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;

public class Activity_GCYHQK_WX extends AppCompatActivity {
	private View view;
	private Gson gson=new Gson();
	private SharedPreferenceHelper shared;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gcyhqk_wx);
		// The decor view covers the whole window, so the lookups in initLayout find views anywhere
		// in the layout.
		view=getWindow().getDecorView();
		shared=new SharedPreferenceHelper(this);
		String ss = shared.getValue("gcyhqkbean");
		// Gson returns null for a missing stored value, and initLayout then throws on the first
		// getter.
		GCYHQK_Bean gcyhqk = gson.fromJson(ss, GCYHQK_Bean.class);
		initLayout(gcyhqk);
		reback();
	}
	public void reback(){
		findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Activity_GCYHQK_WX.this.finish();
			}
		});
	}
	/**
	 * Copies each bean field into its matching label one by one, so adding a field needs both a
	 * view id in the layout and a line here.
	 */
	private void initLayout(GCYHQK_Bean gcyhqk) {
		TextView gcwxsj=(TextView)view.findViewById(R.id.gcwxsj);
		gcwxsj.setText(gcyhqk.getDATETIME());
		TextView wxgcmc=(TextView) view.findViewById(R.id.wxgcmc);
		wxgcmc.setText(gcyhqk.getPROJECTNAME());
		TextView lb=(TextView)view.findViewById(R.id.lb);
		lb.setText(gcyhqk.getOPTYPEID1());
		TextView wxjtnr=(TextView)view.findViewById(R.id.wxjtnr);
		wxjtnr.setText(gcyhqk.getPROJECTCONTENT());
		TextView wxysry=(TextView)view.findViewById(R.id.wxysry);
		wxysry.setText(gcyhqk.getCURINGMAN());
		TextView wxyssj=(TextView)view.findViewById(R.id.wxyssj);
		wxyssj.setText(gcyhqk.getCURINGDATE());
		TextView bz=(TextView)view.findViewById(R.id.bz);
		bz.setText(gcyhqk.getREMARK());
		TextView czsj=(TextView)view.findViewById(R.id.czsj);
		czsj.setText(gcyhqk.getOPERATE_TIME());
		TextView czy=(TextView)view.findViewById(R.id.czy);
		czy.setText(gcyhqk.getUSER_ID());
	}
}
