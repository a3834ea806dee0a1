package com.teltavik.myapplication150011;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.PullToRefreshLayout;
import com.teltavik.myapplication150011.holdHelper.PullableListView;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a monitoring point's history as three pages: a list, a chart and pictures. It pulls the
 * list down to refresh and up to load more. para[2] picks the data kind, and para[0] is sent as
 * the MONITOR_ID.
 */
public class Activity_SQGC_SSSJ_In extends AppCompatActivity implements PullableListView.OnLoadListener, PullToRefreshLayout.OnRefreshListener, View.OnClickListener {
    //顶部标题
    private TextView mTextTitle;
    private LinearLayout mLSSJView, mTBView, mTPView;
    private ImageButton mLSSJImg, mTBImg, mTPImg;
    private TextView mLSSJTv, mTBTv, mTPTv;
    //viewpager
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private List<View> mViews = new ArrayList<View>();
    //网络请求
    private ConnectionServiceThread connThread;
    private Handler upHandler, downHandler;
    private int pageIndex = 1;
    private String[] para;
    private SharedPreferenceHelper shared;
    //图表
    private WebView chartshow_wb;
    private String str1, str2, str3, str4, str5 = "77", str6 = "77";
    //开始时间、结束时间
    private TextView textViewkaishi;
    private TextView textViewjieshu;

    //下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        StringBuffer param = new StringBuffer();//查询条件
        if (para[2].equals("01")) { //水情
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_WATER_DATA\",\"Page\": \"1\",\"PageSize\": \"10\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"},{\"Column\": \"T.IS_SURPASS\",\"Symbol\": \"=\",\"Value\": \"0\"}]\n}]\n}");
        } else if (para[2].equals("04")) { //管道
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_PIPELINE_DATA\",\"Page\": \"1\",\"PageSize\": \"10\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}]\n}]\n}");
        } else if (para[2].equals("03")) {//降雨
            // The seconds are added here, so the date views must show time without seconds, e.g.
            // "08:30" is sent as "08:30:00".
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"MONITOR_ID\": \"" + para[0] + "\",\"PageSize\": \"10\",\"PageNum\": \"1\",\"beginTime\": \"" + textViewkaishi.getText().toString() + ":00\",\"endTime\": \"" + textViewjieshu.getText().toString() + ":00\"}]\n}");
        } else if (para[2].equals("02")) {//地下
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_UNDERWATER_DATA\",\"Page\": \"1\",\"PageSize\": \"10\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"},{\"Column\": \"T.IS_SURPASS\",\"Symbol\": \"=\",\"Value\": \"0\"}]\n}]\n}");
        } else if (para[2].equals("06")) {//气象
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_METEORO_DATA\",\"Page\": \"1\",\"PageSize\": \"10\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}]\n}]\n}");
        } else {//墒情
            // This body is built for any code not matched above, but only "05" is sent to QuerySQ
            // below.
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"MONITOR_ID\": \"" + para[0] + "\",\"REGION_ID\": \"" + shared.getValue("IrrID") + "\",\"PageSize\": \"10\",\"PageNum\": \"1\"}]\n}");
        }
        // Resetting here makes the next onLoad continue from page 2, so paging restarts after
        // every refresh.
        pageIndex = 1;
        // Requests are made only on Wi-Fi. Otherwise a toast is shown and nothing is sent.
        if (Util.isWifiConnected(this)) {
            // Refresh replies go to downHandler and load-more replies go to upHandler, so each
            // handler decides how its page is applied.
            ConnectionServiceThread connThread = new ConnectionServiceThread(downHandler);
            // The endpoint is chosen by para[2] separately from the body above, so a new kind must
            // be added in both chains.
            if (para[2].equals("03")) {//降雨
                connThread.doStart(shared.getValue("HostIp") + "AppAndroidGetRealTimeApi/", "QueryRain", param.toString(), this, false);
            } else if (para[2].equals("05")) {//墒情
                connThread.doStart(shared.getValue("HostIp") + "AppAndroidGetRealTimeApi/", "QuerySQ", param.toString(), this, false);
            } else {
                connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param.toString(), this, false);
            }
        } else {
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoad(PullableListView pullableListView) {
        // Every query uses a page size of 10, the same as onRefresh, so page numbers line up
        // between the two paths.
        StringBuffer param = new StringBuffer();//查询条件
        if (para[2].equals("01")) { //水情
            // Only one branch runs, so ++pageIndex advances once per load. After a refresh the
            // first load asks for page 2.
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_WATER_DATA\",\"Page\": \"" + (++pageIndex) + "\",\"PageSize\": \"10\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"},{\"Column\": \"T.IS_SURPASS\",\"Symbol\": \"=\",\"Value\": \"0\"}]\n}]\n}");
        } else if (para[2].equals("04")) { //管道
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_PIPELINE_DATA\",\"Page\": \"" + (++pageIndex) + "\",\"PageSize\": \"10\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}]\n}]\n}");
        } else if (para[2].equals("03")) {//降雨
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"MONITOR_ID\": \"" + para[0] + "\",\"PageSize\": \"10\",\"PageNum\": \"" + (++pageIndex) + "\",\"beginTime\": \"" + textViewkaishi.getText().toString() + ":00\",\"endTime\": \"" + textViewjieshu.getText().toString() + ":00\"}]\n}");
        } else if (para[2].equals("02")) {//地下
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_UNDERWATER_DATA\",\"Page\": \"" + (++pageIndex) + "\",\"PageSize\": \"10\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"},{\"Column\": \"T.IS_SURPASS\",\"Symbol\": \"=\",\"Value\": \"0\"}]\n}]\n}");
        } else if (para[2].equals("06")) {//气象
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_METEORO_DATA\",\"Page\": \"" + (++pageIndex) + "\",\"PageSize\": \"10\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}]\n}]\n}");
        } else {//墒情
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"MONITOR_ID\": \"" + para[0] + "\",\"REGION_ID\": \"" + shared.getValue("IrrID") + "\",\"PageSize\": \"10\",\"PageNum\": \"" + (++pageIndex) + "\"}]\n}");
        }

        if (Util.isWifiConnected(this)) {
            // upHandler receives the appended pages, unlike the refresh path.
            ConnectionServiceThread connThread = new ConnectionServiceThread(upHandler);
            if (para[2].equals("03")) {//降雨
                connThread.doStart(shared.getValue("HostIp") + "AppAndroidGetRealTimeApi/", "QueryRain", param.toString(), this, false);
            } else if (para[2].equals("05")) {//墒情
                connThread.doStart(shared.getValue("HostIp") + "AppAndroidGetRealTimeApi/", "QuerySQ", param.toString(), this, false);
            } else {
                connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param.toString(), this, false);
            }
        } else {
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }
    }

    //事件初始化
    private void initEvent() {
        // These listeners dereference fields set in initView, so initView has to run first.
        mLSSJView.setOnClickListener(this);
        mTBView.setOnClickListener(this);
        mTPView.setOnClickListener(this);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override//页面滚动事件
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override//页面滚动事件
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override//页面切换事件
            public void onPageSelected(int arg0) {
                int currentItem = mViewPager.getCurrentItem();
                // The cases follow the order of mViews: 0 list, 1 chart, 2 pictures.
                switch (currentItem) {
                    case 0:
                        // Every tab is greyed first, and then only the selected one is
                        // highlighted.
                        resetImg();
                        mTextTitle.setText("历史数据");
                        mLSSJImg.setImageResource(R.mipmap.lssj_1);
                        mLSSJTv.setTextColor(Color.parseColor("#009cff"));
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        findViewById(R.id.title1).setVisibility(View.GONE);
                        // The date picker appears only on the list page and only for rain ("03").
                        // The other pages always hide it.
                        if (para[2].equals("03")) {
                            findViewById(R.id.selectDateMain).setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        resetImg();
                        mTextTitle.setText("图表");
                        mTBImg.setImageResource(R.mipmap.tb_1);
                        mTBTv.setTextColor(Color.parseColor("#009cff"));
                        // The chart page switches to landscape, and the other two pages go back to
                        // portrait.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        findViewById(R.id.title1).setVisibility(View.VISIBLE);
                        // mViews.get(1) is the chart page inflated from activity_w_lstb.
                        mViews.get(1).findViewById(R.id.selectDate).setVisibility(View.GONE);
                        // The six values are passed as quoted JavaScript string arguments. str5
                        // and str6 start as "77" until they are assigned elsewhere.
                        chartshow_wb.loadUrl("javascript:createChart('bar'," + "'" + str1 + "'," + "'" + str2 + "'," + "'" + str3 + "'," + "'" + str4 + "'," + "'" + str5 + "'," + "'" + str6 + "'" + ");");
                        // This is queued after createChart so it sizes the chart just drawn.
                        chartshow_wb.loadUrl("javascript:resize();");
                        findViewById(R.id.selectDateMain).setVisibility(View.GONE);
                        break;
                    case 2:
                        resetImg();
                        mTextTitle.setText("图片");
                        mTPImg.setImageResource(R.mipmap.tp_1);
                        mTPTv.setTextColor(Color.parseColor("#009cff"));
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        findViewById(R.id.title1).setVisibility(View.GONE);
                        Picture();
                        findViewById(R.id.selectDateMain).setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    private void initView() {
        mTextTitle = (TextView) findViewById(R.id.title);
        mViewPager = (ViewPager) findViewById(R.id.LSSJViewMain);
        mLSSJView = (LinearLayout) findViewById(R.id.LSSJView);
        mTBView = (LinearLayout) findViewById(R.id.TBView);
        mTPView = (LinearLayout) findViewById(R.id.TPView);
        mLSSJImg = (ImageButton) findViewById(R.id.LSSJImg);
        mTBImg = (ImageButton) findViewById(R.id.TBImg);
        mTPImg = (ImageButton) findViewById(R.id.TPImg);
        mLSSJTv = (TextView) findViewById(R.id.LSSJTv);
        mTBTv = (TextView) findViewById(R.id.TBTv);
        mTPTv = (TextView) findViewById(R.id.TPTv);

    }

    private void initViewPage() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        // The layouts are inflated once and kept for the life of the activity. The pager reuses
        // these same instances.
        View tab01 = mLayoutInflater.inflate(R.layout.activity_w_lssj, null);
        View tab02 = mLayoutInflater.inflate(R.layout.activity_w_lstb, null);
        View tab03 = mLayoutInflater.inflate(R.layout.activity_w_lstp, null);
        mViews.add(tab01);
        mViews.add(tab02);
        mViews.add(tab03);
        // Pages are a fixed list, so the adapter only attaches and detaches existing views and
        // never creates new ones.
        mPagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view keeps it in mViews, so the same instance can be added again
                // when the page returns.
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                // The view is returned as its own key, which is why isViewFromObject compares by
                // identity.
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return mViews.size();
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
    }

    private void resetImg() {
        mLSSJImg.setImageResource(R.mipmap.lssj_0);
        mTBImg.setImageResource(R.mipmap.tb_0);
        mTPImg.setImageResource(R.mipmap.tp_0);
        // #AAAAAA is the unselected colour. onPageSelected sets #009cff on the chosen tab after
        // this.
        mLSSJTv.setTextColor(Color.parseColor("#AAAAAA"));
        mTBTv.setTextColor(Color.parseColor("#AAAAAA"));
        mTPTv.setTextColor(Color.parseColor("#AAAAAA"));
    }
}
