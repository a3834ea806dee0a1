/*
 * Hosts two tabs, maintenance (养护) and repair (维修), as fragments in a ViewPager with a
 * PagerSlidingTabStrip. The add button is controlled by stored permissions. QueryQX reads
 * "ModuleAuthorityCurrent" from preferences, cuts out its JSON array and takes the WEIGHT of the
 * entry named "工程养护维修". A weight of "4" or "6" wires the add button, which opens the add screen
 * matching the current tab; any other weight hides it.
 */
package com.teltavik.myapplication150011;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import com.teltavik.myapplication150011.fragment.GCYHQK_WX;
import com.teltavik.myapplication150011.fragment.GCYHQK_YH;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.solrovel.longshlibrary.PagerSlidingTabStrip;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 工程养护管理
 */
public class Activity_GCYHQK extends AppCompatActivity {
	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	private GCYHQK_YH yh;
	private GCYHQK_WX wx;
	/**
	 * WEIGHT of the last matching permission entry; it stays null when no entry matches, which
	 * hides the add button.
	 */
	private String qx;
	private SharedPreferenceHelper shared;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gcyhqk);
		pager = (ViewPager) findViewById(R.id.pager);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		tabs.setViewPager(pager);
		// A limit above the page count of two keeps both fragments alive while the user switches
		// tabs.
		pager.setOffscreenPageLimit(6);
		setTabsValue();
		reback();
		QueryQX();
	}
	/**
	 * 权限查询
	 */
	private void QueryQX() {
		try {
			shared = new SharedPreferenceHelper(Activity_GCYHQK.this);
			String moduleAuthorityCurrent = shared.getValue("ModuleAuthorityCurrent");
			String JsonString = getJsonStrFromNetData(moduleAuthorityCurrent);
			JSONArray jsonArray = new JSONArray(JsonString);
			// If several entries carry the module name, the last one wins.
			for (int i = 0; i < jsonArray.length(); i++) {
				if (jsonArray.getJSONObject(i).getString("ModuleName").equals("工程养护维修")) {
					qx = jsonArray.getJSONObject(i).getString("WEIGHT");
				}
			}
			// For example, "4" or "6" enables adding, while "2" or null hides the button. If
			// parsing throws first, neither branch runs, and the button stays visible but without
			// a listener.
			if ("4".equals(qx) || "6".equals(qx)) {
				add();
			} else {
				findViewById(R.id.top_add).setVisibility(View.INVISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the text from the first '[' to the last ']' inclusive, so "{\"d\":[1,2]}" gives
	 * "[1,2]". If ']' is absent or not after the first '[', it returns an empty string, which
	 * makes the JSONArray constructor in QueryQX throw.
	 */
	public synchronized static String getJsonStrFromNetData(String jsonString) {
		int x = 0;
		int y = 0;
		String rest = "";
		x = jsonString.indexOf("[");
		y = jsonString.lastIndexOf("]");
		if (y > x) {
			rest = jsonString.substring(x, y + 1);
		}
		return rest;
	}
	public  class MyPagerAdapter extends FragmentPagerAdapter{
		private final String[]titles=new String[]{"养护","维修"};
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		/**
		 * Each call creates a new fragment and keeps it in yh or wx; positions other than 0 and 1
		 * return null.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment=null;
			switch (position)
			{
				case 0:
					yh=new GCYHQK_YH();
					fragment=yh;
					break;
				case 1:
					wx=new GCYHQK_WX();
					fragment=wx;
					break;
			}
			return fragment;
		}
	}
	/**
	 * Converts the dp and sp sizes with the screen's display metrics, so the indicator, underline
	 * and text keep the same physical size across densities.
	 */
	private void setTabsValue() {
		// 获取屏幕的dp密度
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 设置tab下标的高度
		tabs.setIndicatorHeight(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2.5f, dm));
		tabs.setIndicatorColorResource(R.color.actionbarbg);
		tabs.setIndicatorinFollowerTv(false);
		tabs.setMsgToastPager(true);
		// 设置tab文字的大小
		tabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 15f, dm));
		// 设置选中标签字体颜色
		tabs.setSelectedTextColorResource(R.color.actionbarbg);
		// 设置tab底部线的高度
		tabs.setUnderlineHeight(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1f, dm));
		tabs.setTabBackground(0);
		tabs.setShouldExpand(true);
	}
	public void reback(){
		findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Activity_GCYHQK.this.finish();
			}
		});
	}
	/**
	 * +按钮点击事件
	 */
	public void add(){
		findViewById(R.id.top_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//判断当前显示的fragment, 0是养护   1是维修
				int currentItem = pager.getCurrentItem();
				// Both add screens start with request code 1.
				if(currentItem==0) {
					Intent it = new Intent(Activity_GCYHQK.this, Activity_GCYHQK_YH_Add.class);
					startActivityForResult(it, 1);
				}else{
					//维修添加按钮
					Intent it = new Intent(Activity_GCYHQK.this, Activity_GCYHQK_WX_Add.class);
					startActivityForResult(it, 1);
				}
			}
		});
	}
	@Override
	protected void onRestart() {
		super.onRestart();

	}
}
