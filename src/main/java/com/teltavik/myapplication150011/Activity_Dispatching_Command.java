/*
 * Shows two paged, pull-to-refresh lists of dispatch commands in a two-page ViewPager. Page 0
 * requests commands with INSTRUCT_STATE "01" for the stored IrrID. Page 1 requests commands of any
 * state between two dates picked with CustomDatePicker. onRefresh and onLoad build JSON request
 * bodies from values read out of SharedPreferenceHelper and hand them to a
 * ConnectionServiceThread, whose reply reaches one of four Handlers that fill or extend the
 * adapters. Each list keeps its own page number and "all loaded" flag, shared between the request
 * methods and the handlers. onCreate wires views in the order initView, initViewPage, list lookup,
 * initListView, setDate, initData, because each step uses fields set by the earlier ones.
 */
package com.teltavik.myapplication150011;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavik.myapplication150011.holdDTO.Command;
import com.teltavik.myapplication150011.holdDTO.ModuleWsy;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.PullToRefreshLayout;
import com.teltavik.myapplication150011.holdHelper.PullableListView;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;
import com.teltavik.myapplication150011.widget.CustomDatePicker;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Dispatching_Command extends AppCompatActivity implements PullableListView.OnLoadListener, PullToRefreshLayout.OnRefreshListener,View.OnClickListener{
    private TextView mTextMessage;
    private ViewPager mViewPager;
    /**
     * Tab buttons for page 0 and page 1; clicking one moves the pager, see onClick.
     */
    private LinearLayout mSSSJView,mSBView;
    private ImageButton mSSSJImg,mSBImg;
    private TextView mSSSJTv,mSBTv;
    /**
     * Preference store for the user values, the server address under HostIp and the module
     * settings read in onCreate.
     */
    private SharedPreferenceHelper  shared;
    private PagerAdapter  mPagerAdapter;

    /**
     * Read from preferences once in onCreate (UserName, IrrID, ID) and pasted into every request
     * body, so a later change to those preferences is not seen until the activity is created
     * again.
     */
    String UserId,REGION_ID,RECEPTION_PERSON;
    /**
     * Start date of tab B's query; its text has the form yyyy-MM-dd and is set by initData and by
     * customDatePicker1.
     */
    private TextView textView1;
    /**
     * End date of tab B's query, in the same form, set by initData, by the first start-date change
     * and by customDatePicker2.
     */
    private TextView textView2;
    /**
     * Built in selectDataTime; the date-field clicks use the pickers, so they rely on initData
     * having run.
     */
    private CustomDatePicker customDatePicker1;
    private CustomDatePicker customDatePicker2;
    /**
     * Created in initData with the pattern yyyy-MM-dd HH:mm; the code keeps only its first ten
     * characters, the date part.
     */
    private SimpleDateFormat formatter;

    @Override
    public void onDestroy() { super.onDestroy(); }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Replaced by a new MyAdapter on each successful refresh in downHandler; upHandler appends to
     * whatever adapter this field holds when its reply arrives.
     */
    private MyAdapter adapter;
    private PullableListView listView;
    private MyAdapterB adapterB;
    private PullableListView listViewB;
    //A
    private Handler upHandler;
    private Handler downHandler;
    /**
     * Set once a reply's endRecrod equals recordCount; while true, upHandler drops further pages
     * and shows the no-more-data text. Only onRefresh clears it.
     */
    private boolean istemp = false;//数据是否已加载完
    /**
     * Page last requested for tab A: onRefresh sets 1, onLoad pre-increments before sending, and
     * each failed or unsent load steps it back so the same page is asked again. Example: after a
     * refresh a load sends PageNum 2; if that reply fails, pageIndex returns to 1 and the next
     * load sends 2 again.
     */
    private int pageIndex = 1;//页码

    //B
    private Handler upHandlerB;
    private Handler downHandlerB;
    /**
     * Tab B's counterpart of istemp, cleared by onRefresh and set by either of B's handlers.
     */
    private boolean istempB = false;//数据是否已加载完
    /**
     * Tab B's counterpart of pageIndex, following the same rules with upHandlerB and onLoad.
     */
    private int pageIndexB = 1;//页码

    /**
     * Empty means the next onResume refreshes both lists; onActivityResult sets "1" to skip that
     * one refresh, and onResume clears it back to empty.
     */
    private String isTx = "";
    /**
     * Both tab pages, inflated once in initViewPage: index 0 holds the pending list, index 1 the
     * date-filtered list. The pager adds and removes these same instances, so list state survives
     * page switches.
     */
    private List<View> mViews = new ArrayList<View>();


    /**
     * Found inside mViews.get(0) and mViews.get(1) by the same id, since both tab layouts reuse
     * refresh_view and content_view.
     */
    private PullToRefreshLayout pullToRefreshLayout;
    private PullToRefreshLayout pullToRefreshLayoutB;

    /**
     * Creates the four reply handlers, installs empty adapters and sets the start-up refresh
     * state. It needs listView, listViewB and both refresh layouts already found, and it runs on
     * the main thread, since the no-argument Handler binds to the calling thread's looper, which
     * is where handleMessage then runs and touches views.
     */
    private void initListView()
    {
        // Handles a load-more reply for tab A. Expected shape: isSuccess, and result as an array
        // whose first object holds the page rows in its own result array plus endRecrod and
        // recordCount; on failure the text is in resultMessg.
        upHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // The response text arrives as the "json" entry of the message data.
                String str = msg.getData().getString("json");
                Log.i("command","1===" +str);
                JSONObject json = null;
                try {
                    json = new JSONObject(str);
                    // isSuccess is read as a string and compared with the text "true"; any other
                    // value takes the failure branch.
                    if("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        JSONObject jobj = json.getJSONArray("result").getJSONObject(0);
                        // Once everything was loaded, the rows in this reply are dropped and the
                        // footer text is set in a task posted 10 ms later on this thread.
                        if(istemp){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listView.mStateTextView.setText("没有更多数据了");
                                }
                            }, 10);
                        }else {
                            JSONArray jarry = jobj.getJSONArray("result");
                            List<Command> listCommand = Util.<Command>CopyBean(new Command(), jarry);
                            if (listCommand.size() > 0) listView.hasData = true;//有数据
                            for (Command waterList : listCommand) {
                                adapter.addItem(waterList);
                            }
                        }
                        // Example: endRecrod 20 with recordCount 23 leaves the flag clear, while
                        // 23 and 23 set it, so later load replies are ignored until a refresh
                        // clears istemp.
                        if ((jobj.getInt("endRecrod") == jobj.getInt("recordCount"))) //数据已加载完
                        {
                            istemp = true;
                        }
                    }else{
                        android.widget.Toast.makeText(Activity_Dispatching_Command.this, String.valueOf(json.getString("resultMessg")), android.widget.Toast.LENGTH_SHORT).show();
                        pageIndex--;//没有取到这一页，下次还取这一页
                    }
                } catch (JSONException e) {
                    // A malformed reply also steps the page back; the error goes only to the stack
                    // trace, with no toast.
                    pageIndex--;
                    e.printStackTrace();
                }
                catch (Exception e) {
                    // Any other failure steps the page back and shows the cannot-reach-server
                    // toast.
                    pageIndex--;
                    android.widget.Toast.makeText(Activity_Dispatching_Command.this, "无法访问服务器。", android.widget.Toast.LENGTH_SHORT).show();
                }
                // Reached on every path, so the footer leaves its loading state even after a
                // failure.
                listView.finishLoading();

            }
        };
        //B
        upHandlerB = new Handler(){
            // Same as upHandler for tab B, using istempB, pageIndexB, adapterB and listViewB; it
            // does not log the reply.
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                JSONObject json = null;
                try {
                    json = new JSONObject(str);

                    if("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        JSONObject jobj = json.getJSONArray("result").getJSONObject(0);
                        if(istempB){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listViewB.mStateTextView.setText("没有更多数据了");
                                }
                            }, 10);
                        }else {
                            JSONArray jarry = jobj.getJSONArray("result");
                            List<Command> listCommand = Util.<Command>CopyBean(new Command(), jarry);
                            if (listCommand.size() > 0) listViewB.hasData = true;//有数据
                            for (Command waterList : listCommand) {
                                adapterB.addItem(waterList);
                            }
                        }
                        if ((jobj.getInt("endRecrod") == jobj.getInt("recordCount"))) //数据已加载完
                        {
                            istempB = true;
                        }
                    }else{
                        android.widget.Toast.makeText(Activity_Dispatching_Command.this, String.valueOf(json.getString("resultMessg")), android.widget.Toast.LENGTH_SHORT).show();
                        pageIndexB--;//没有取到这一页，下次还取这一页
                    }
                } catch (JSONException e) {
                    pageIndexB--;
                    e.printStackTrace();
                }
                catch (Exception e) {
                    pageIndexB--;
                    android.widget.Toast.makeText(Activity_Dispatching_Command.this, "无法访问服务器。", android.widget.Toast.LENGTH_SHORT).show();
                }
                listViewB.finishLoading();

            }
        };
        //A
        downHandler = new Handler(){
            // Handles a refresh reply for tab A: page 1 replaces the list through a new MyAdapter
            // instead of appending, so rows from earlier pages are discarded.
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                Log.i("command", "2===" + str);

                JSONObject json = null;
                try {
                    json = new JSONObject(str);
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        JSONObject jobj = json.getJSONArray("result").getJSONObject(0);
                        JSONArray jarry = jobj.getJSONArray("result");
                        List<Command> listCommand = Util.<Command>CopyBean(new Command(), jarry);
                        adapter = new MyAdapter(Activity_Dispatching_Command.this, listCommand);
                        listView.hasData = true;//更新数据状态
                        listView.setAdapter(adapter);
                        // A result that fits in one page sets istemp here, so upHandler drops the
                        // reply of the first load after it.
                        if ((jobj.getInt("endRecrod") == jobj.getInt("recordCount"))) //数据已加载完
                        {
                            istemp = true;
                        }
                        // On a failure flag or an exception refreshFinish(1) below ends the
                        // refresh as failed.
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
                        android.widget.Toast.makeText(Activity_Dispatching_Command.this, String.valueOf(json.getString("resultMessg")), android.widget.Toast.LENGTH_SHORT).show();
                        pullToRefreshLayout.refreshFinish(1);//刷新失败
                    }
                } catch (JSONException e) {
                    pullToRefreshLayout.refreshFinish(1);
                    e.printStackTrace();
                } catch (Exception e) {
                    pullToRefreshLayout.refreshFinish(1);
                    android.widget.Toast.makeText(Activity_Dispatching_Command.this, "无法访问服务器。", android.widget.Toast.LENGTH_SHORT).show();
                }
                // Runs on every outcome, success or failure: resets the footer background and
                // shows the 更多 text again.
                listView.mLoadmoreView.setBackgroundColor(0xeeeeee);
                listView.mStateTextView.setVisibility(View.VISIBLE);
                listView.mStateTextView.setText("更多");
            }
        };

        //B
        downHandlerB = new Handler(){
            // Same as downHandler for tab B with MyAdapterB; this is where B's footer, hidden by
            // initListView, first becomes visible.
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                Log.i("command", "2===" + str);

                JSONObject json = null;
                try {
                    json = new JSONObject(str);
                    if("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        JSONObject jobj = json.getJSONArray("result").getJSONObject(0);
                        JSONArray jarry = jobj.getJSONArray("result");
                        List<Command> listCommand = Util.<Command>CopyBean(new Command(), jarry);
                        adapterB = new MyAdapterB(Activity_Dispatching_Command.this, listCommand);
                        listViewB.hasData = true;//更新数据状态
                        listViewB.setAdapter(adapterB);
                        if ((jobj.getInt("endRecrod") == jobj.getInt("recordCount"))) //数据已加载完
                        {
                            istempB = true;
                        }
                        pullToRefreshLayoutB.refreshFinish(0);
                    }else{
                        android.widget.Toast.makeText(Activity_Dispatching_Command.this, String.valueOf(json.getString("resultMessg")), android.widget.Toast.LENGTH_SHORT).show();
                        pullToRefreshLayoutB.refreshFinish(1);//刷新失败
                    }
                } catch (JSONException e) {
                    pullToRefreshLayoutB.refreshFinish(1);
                    e.printStackTrace();
                }catch (Exception e) {
                    pullToRefreshLayoutB.refreshFinish(1);
                    android.widget.Toast.makeText(Activity_Dispatching_Command.this, "无法访问服务器。", android.widget.Toast.LENGTH_SHORT).show();
                }
                listViewB.mLoadmoreView.setBackgroundColor(0xeeeeee);
                listViewB.mStateTextView.setVisibility(View.VISIBLE);
                listViewB.mStateTextView.setText("更多");
            }
        };
        //A
        adapter = new MyAdapter(Activity_Dispatching_Command.this, new ArrayList<Command>());
        // Empty adapters are installed first so both lists have adapters before any reply arrives;
        // the refresh handlers later swap in filled ones.
        listView.setAdapter(adapter);

        //B
        adapterB = new MyAdapterB(Activity_Dispatching_Command.this, new ArrayList<Command>());
        listViewB.setAdapter(adapterB);
        // Tab B's footer starts hidden with a white background until its first refresh reply.
        listViewB.mLoadmoreView.setBackgroundColor(0xffffff);
        listViewB.mStateTextView.setVisibility(View.INVISIBLE);

        //A
        new Handler().postDelayed(new Runnable() {
            // Runs 50 ms after setup: gives both refresh layouts a fixed pull-down offset and
            // state 2, then asks them to lay out again; any exception here is swallowed.
            @Override
            public void run() {
                try{
                    pullToRefreshLayout.pullDownY = 133.06781f;
                    pullToRefreshLayout.changeState(2);
                    pullToRefreshLayout.requestLayout();

                    //B
                    pullToRefreshLayoutB.pullDownY = 133.06781f;
                    pullToRefreshLayoutB.changeState(2);
                    pullToRefreshLayoutB.requestLayout();
                }catch (Exception e){}
            }
        }, 50);
    }
    /**
     * Reloads page 1 of both tabs whichever layout called it; the argument is not used. Tab A asks
     * for INSTRUCT_STATE "01" in the stored IrrId, tab B for an empty INSTRUCT_STATE within the
     * dates in textView1 and textView2. Each request goes out only when Util.isWifiConnected is
     * true; otherwise that layout's refresh ends as failed with a toast. Replies reach downHandler
     * and downHandlerB.
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout2) {

        //刷新重新加载A
        istemp = false;
        final StringBuffer param = new StringBuffer();
        // The body is built by string concatenation with PageSize 10 and PageNum 1; field values
        // are pasted in as they are.
        param.append("{" +
                "\"token\": \"YOUR_API_TOKEN\"," +
                "\"EntityData\": " +
                "[{\"USER_ID\": \"" + UserId + "\"," +
                "\"REGION_ID\": \"" + REGION_ID + "\"," +
                "\"PageSize\": \"" + "10"  + "\"," +
                "\"PageNum\": \"" + 1  + "\"," +
                "\"INSTRUCT_STATE\": \"" + "01"  + "\"," +
                "\"RECEPTION_PERSON\": \"" + RECEPTION_PERSON  + "\"," +
                "\"IrrId\": \"" + shared.getValue("IrrID")  + "\"}]\n" +
                "}");
        // Reset together with istemp so later loads count on from page 1.
        pageIndex = 1;
        if (Util.isWifiConnected(this)) {
            ConnectionServiceThread connThread = new ConnectionServiceThread(downHandler);
            connThread.doStart(shared.getValue("HostIp") + "AppAndroidDispathingCommandApi/","Query", param.toString(), this,false);
        } else {
            pullToRefreshLayout.refreshFinish(1);//刷新失败
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }
        //刷新重新加载B
        istempB = false;
        final StringBuffer paramB = new StringBuffer();
        // Tab B adds whole-day bounds: a start text yyyy-MM-dd becomes "yyyy-MM-dd 00:00:00" and
        // the end text gets " 23:59:59", so the end day is included in full.
        paramB.append("{" +
                "\"token\": \"YOUR_API_TOKEN\"," +
                "\"EntityData\": " +
                "[{\"USER_ID\": \"" + UserId + "\"," +
                "\"REGION_ID\": \"" + REGION_ID + "\"," +
                "\"PageSize\": \"" + "10"  + "\"," +
                "\"PageNum\": \"" + 1  + "\"," +
                "\"INSTRUCT_STATE\": \"" + ""  + "\"," +
                "\"RECEPTION_PERSON\": \"" + RECEPTION_PERSON  + "\"," +
                "\"START_TIME\": \"" + textView1.getText()+" 00:00:00"  + "\"," +
                "\"END_TIME\": \"" + textView2.getText()+" 23:59:59"  + "\"}]\n" +
                "}");
        pageIndexB = 1;
        if (Util.isWifiConnected(this)) {
            ConnectionServiceThread connThread = new ConnectionServiceThread(downHandlerB);
            connThread.doStart(shared.getValue("HostIp") + "AppAndroidDispathingCommandApi/","Query", paramB.toString(), this,false);
        } else {
            pullToRefreshLayoutB.refreshFinish(1);//刷新失败
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Requests the next page of both tabs, whichever list reached its end. PageNum is the
     * pre-incremented page number, so pageIndex already holds the page in flight. If a request is
     * not sent, the number is stepped back and that list's footer is finished at once. Replies
     * reach upHandler and upHandlerB, which drop the page if the all-loaded flag is already set.
     */
    @Override
    public void onLoad(final PullableListView pullableListView) {

        StringBuffer param = new StringBuffer();
        // Lists the same fields as tab A's refresh body in another order, with the next page
        // number in place of 1.
        param.append("{" +
                "\"token\": \"YOUR_API_TOKEN\"," +
                "\"EntityData\": " +
                "[{\"USER_ID\": \"" + UserId + "\"," +
                "\"REGION_ID\": \"" + REGION_ID + "\"," +
                "\"PageSize\": \"" + "10" + "\"," +
                "\"PageNum\": \"" + ++pageIndex  +  "\"," +
                "\"RECEPTION_PERSON\": \"" + RECEPTION_PERSON  +  "\"," +
                "\"INSTRUCT_STATE\": \"" + "01"  + "\"," +
                "\"IrrId\": \"" + shared.getValue("IrrID")  + "\"}]\n" +
                "}");
        if (Util.isWifiConnected(this)) {
            ConnectionServiceThread connThread = new ConnectionServiceThread(upHandler);
            connThread.doStart(shared.getValue("HostIp") +  "AppAndroidDispathingCommandApi/","Query", param.toString(), this,false);
        } else {
            pageIndex--;//没有发出请求，页码退回
            listView.finishLoading();
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }
        //B
        StringBuffer paramB = new StringBuffer();
        paramB.append("{" +
                "\"token\": \"YOUR_API_TOKEN\"," +
                "\"EntityData\": " +
                "[{\"USER_ID\": \"" + UserId + "\"," +
                "\"REGION_ID\": \"" + REGION_ID + "\"," +
                "\"PageSize\": \"" + "10" + "\"," +
                "\"PageNum\": \"" + ++pageIndexB  +  "\"," +
                "\"INSTRUCT_STATE\": \"" + ""  + "\"," +
                "\"RECEPTION_PERSON\": \"" + RECEPTION_PERSON  +  "\"," +
                "\"START_TIME\": \"" + textView1.getText() + " 00:00:00"  + "\"," +
                "\"END_TIME\": \"" + textView2.getText() + " 23:59:59"  + "\"}]\n" +
                "}");
        // Tab B's load uses the date range in textView1 and textView2 at the time of the load.
        if (Util.isWifiConnected(this)) {
            ConnectionServiceThread connThread = new ConnectionServiceThread(upHandlerB);
            connThread.doStart(shared.getValue("HostIp") +  "AppAndroidDispathingCommandApi/","Query", paramB.toString(), this,false);
        } else {
            pageIndexB--;//没有发出请求，页码退回
            listViewB.finishLoading();
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called before onResume when an activity started for result returns, as MyAdapterB's detail
     * screen is; setting isTx makes that onResume skip the automatic refresh, so the lists are
     * left as they were. The request and result codes are not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isTx = "1";



    }

    /**
     * Starts at 1 and becomes 2 on the first click of tab B in onClick.
     */
    private int isFist = 1;
      /*
        添加事件
         */
    private void initEvent(){
        // Both tab buttons go to onClick; a swipe instead reaches onPageSelected below, which
        // applies the same highlight.
        mSSSJView.setOnClickListener(this);
        mSBView.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Greys both tabs with resetImg, then colours the icon and label of the shown page
                // and sets the title: 待处理 for page 0, 指令查询 for page 1.
                int currentItem = mViewPager.getCurrentItem();
                switch (currentItem){
                    case 0 :
                        resetImg();
                        mSSSJImg.setImageResource(R.mipmap.daichuli_blue);
                        mSSSJTv.setTextColor(Color.parseColor("#009cff"));
                        mTextMessage.setText("待处理");
                         break;
                    case 1 :resetImg();
                        mSBImg.setImageResource(R.mipmap.command_blue);
                        mSBTv.setTextColor(Color.parseColor("#009cff"));
                        mTextMessage.setText("指令查询");
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
      /*
    初始化控件
     */
    private void initView(){
        // Finds the title and tab-bar views, so it runs after setContentView.
        mTextMessage = (TextView) findViewById(R.id.title_sssj);
        mViewPager = (ViewPager)findViewById(R.id.SSSJViewMain);
        mSSSJView = (LinearLayout) findViewById(R.id.SSSJView);
        mSBView = (LinearLayout) findViewById(R.id.SBView);
        mSSSJImg = (ImageButton) findViewById(R.id.SSSJImg);
        mSBImg = (ImageButton) findViewById(R.id.SBImg);
        mSSSJTv = (TextView) findViewById(R.id.SSSJTv);
        mSBTv = (TextView) findViewById(R.id.SBTv);
    }
    /**
     * Puts both tab icons and labels in the grey state; each caller then highlights one of them.
     */
    private void resetImg(){
        mSSSJImg.setImageResource(R.mipmap.daichuli_grey);
        mSBImg.setImageResource(R.mipmap.command_grey);
        mSSSJTv.setTextColor(Color.parseColor("#AAAAAA"));
        mSBTv.setTextColor(Color.parseColor("#AAAAAA"));
    }
     /*
    点击事件
     */
    @Override
    public void onClick(View view) {
        // Clicking a tab moves the pager and sets the same highlight as onPageSelected; when the
        // page actually changes, onPageSelected applies it again.
        switch (view.getId()){
            case R.id.SSSJView:
                mViewPager.setCurrentItem(0);
                resetImg();
                mTextMessage.setText("待处理");
                mSSSJImg.setImageResource(R.mipmap.daichuli_blue);
                mSSSJTv.setTextColor(Color.parseColor("#009cff"));
                break;
            case R.id.SBView:
                mViewPager.setCurrentItem(1);
                resetImg();
                mTextMessage.setText("指令查询");
                mSBImg.setImageResource(R.mipmap.command_blue);
                mSBTv.setTextColor(Color.parseColor("#009cff"));
                if (isFist == 1)
                {
                    isFist = 2;

                }
                break;
            default:
                break;
        }
    }

    //单击返回事件
    private void reback()
    {
        // The back arrow in the title bar only finishes the activity.
        findViewById(R.id.top_back_sssj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   finish();
            }
        });
    }
    /**
     * Refreshes both tabs on each resume, including the first one after onCreate, unless
     * onActivityResult set isTx; in that case only the flag is cleared. Each onRefresh call
     * reloads both tabs, so the two calls send four requests when Wi-Fi is connected.
     */
    @Override
    protected void onResume() {
        if (isTx.equals(""))
        {
            super.onResume();
            onRefresh(pullToRefreshLayout);
            onRefresh(pullToRefreshLayoutB);

        } else{
            super.onResume();
            isTx = "";
        }
    }
    /**
     * Reads the user values once, builds the pager and both lists, then connects the date fields,
     * whose first setText in initData already triggers refreshes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The preference helper is created before super.onCreate and before the values below are
        // read from it.
        shared = new SharedPreferenceHelper(this);
        super.onCreate(savedInstanceState);
        UserId = shared.getValue("UserName");
        REGION_ID = shared.getValue("IrrID");
        RECEPTION_PERSON =  shared.getValue("ID");

        Log.i("sssa",UserId);
        Log.i("sssa",REGION_ID);
        // Comes before setContentView, since Android accepts window feature requests only before
        // content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dispatching_command);
        initView();
        initViewPage();
        initEvent();


        // Both pages use the same ids, so each lookup is scoped to its own page view; this
        // activity is the listener for both layouts and both lists.
        pullToRefreshLayout = (PullToRefreshLayout) mViews.get(0). findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        listView = (PullableListView) mViews.get(0).findViewById(R.id.content_view);
        listView.setOnLoadListener(this);

        pullToRefreshLayoutB = (PullToRefreshLayout) mViews.get(1).findViewById(R.id.refresh_view);
        pullToRefreshLayoutB.setOnRefreshListener(this);
        listViewB = (PullableListView) mViews.get(1).findViewById(R.id.content_view);
        listViewB.setOnLoadListener(this);
        // Needs the four views found above.
        initListView();

        // Hides the bottom bar when the stored value under this activity's key is "2".
        if ("2".equals(shared.getValue("Activity_Dispatching_Command"))) {
            findViewById(R.id.watermainbottom).setVisibility(View.GONE);
        }
        JSONArray json;
        try {
            // Scans the ModuleAuthority JSON for the module named 水情观测上报 and keeps its ID in
            // moduleID; with several matches the last one wins, and an unreadable value is only
            // logged.
            json = new JSONArray(shared.getValue("ModuleAuthority"));
            List<ModuleWsy> list = Util.<ModuleWsy>CopyBean(new ModuleWsy(), json);
            for (ModuleWsy moduleWsy : list) {
                if (moduleWsy.getModuleName().equals("水情观测上报")) {
                    moduleID = moduleWsy.getModuleID();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setDate registers listeners on the date fields before initData fills them, so filling
        // them already fires refreshes; initData also creates formatter, which the first
        // start-date change uses.
        reback();
        setDate();
        initData();

    }
    private String moduleID;

    /**
     * Inflates the two tab pages once and serves the same instances from a PagerAdapter:
     * instantiateItem adds the stored view and returns it as the key, isViewFromObject compares by
     * identity, and destroyItem removes the view from the container while mViews keeps it.
     */
    private void initViewPage(){

        // Already found by initView; the lookup is repeated here before the adapter is set.
        mViewPager = (ViewPager) findViewById(R.id.SSSJViewMain);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View tab01 = mLayoutInflater.inflate(R.layout.activity_dispathing_command_datalist, null);
        View tab02 = mLayoutInflater.inflate(R.layout.activity_dispathing_command_datalist_all, null);
        mViews.add(tab01);
        mViews.add(tab02);

        mPagerAdapter  = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
            @Override
            public int getCount() {
                return mViews.size();
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Attaches pickers and change watchers to tab B's start and end date fields. Clicking a field
     * opens its picker with the field's text as the starting value. Any change to either field
     * refreshes through layout B's listener, which is this activity, so both tabs reload.
     */
    public void setDate(){
        textView1 = (TextView) mViews.get(1).findViewById(R.id.textView4);
        textView2 = (TextView) mViews.get(1).findViewById(R.id.textView2);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //----------时间选择器----------
                customDatePicker1.show(textView1.getText() == "" ? formatter.format(new Date()) : textView1.getText().toString());
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //----------时间选择器----------
                customDatePicker2.show(textView2.getText() == "" ? formatter.format(new Date()) : textView2.getText().toString());
            }
        });
        // On its first change only, this watcher also sets the end date to today; that setText
        // fires textView2's watcher, and so another refresh, before this one refreshes.
        textView1.addTextChangedListener(new TextWatcher() {

            int count = 0;
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count,

                                          int after) {

            }



            @Override

            public void onTextChanged(CharSequence s, int start, int before,

                                      int count) {

            }



            @Override

            public void afterTextChanged(Editable s) {
                // count belongs to this watcher object, so the branch runs once per activity
                // instance; in onCreate that first change is the one made by initData.
                if(count == 0)
                {
                   textView2.setText(formatter.format(new Date()).substring(0,10));
                   count++;
                }

                try {
                    // Goes through mListener of layout B rather than calling onRefresh directly;
                    // onCreate set that listener to this activity.
                    pullToRefreshLayoutB.mListener.onRefresh(pullToRefreshLayoutB);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.i("shijian",textView2.getText().toString());

            }

        });

        textView2.addTextChangedListener(new TextWatcher() {

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count,

                                          int after) {

            }



            @Override

            public void onTextChanged(CharSequence s, int start, int before,

                                      int count) {

            }



            @Override

            public void afterTextChanged(Editable s) {

                Log.i("shijian",textView2.getText().toString());

                try {
                    pullToRefreshLayoutB.mListener.onRefresh(pullToRefreshLayoutB);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        });
    }


    /**
     * Sets the default query range for tab B to the last seven days, then builds the pickers.
     */
    public void initData(){
        // Created before the setText calls below, because textView1's watcher formats the current
        // time with it on the first change.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        Calendar c=Calendar.getInstance();
        // Moves seven days back; Calendar carries the change across month and year boundaries.
        c.setTime(new Date());  //注意要重新设置一下时间
        c.add(Calendar.DAY_OF_MONTH, -7);//当前时间减去七天
        Date weekAgo=c.getTime();//结果

        // The pattern yyyy-MM-dd HH:mm gives 16 characters, and substring(0,10) keeps the
        // yyyy-MM-dd part, the same form the picker results are cut to.
        textView1.setText(formatter.format(weekAgo).substring(0,10));
        textView2.setText(formatter.format(new Date()).substring(0,10));

        // The pickers are built after the fields are filled, so they exist before any click can
        // open them.
        selectDataTime();

    }

    /**
     * Builds one picker per date field, both limited to 5 times 365 days before and after now and
     * showing only dates; each callback writes the first ten characters of the picked text into
     * its field, which fires that field's watcher and a refresh.
     */
    public void selectDataTime(){
        //----------时间选择器----------
        Date date1 = new Date();
        long nowTime1 = date1.getTime();
        // The L suffix makes the product long: 365*5*24*60*60*1000 is 157,680,000,000 ms, far
        // above Integer.MAX_VALUE (2,147,483,647), so int arithmetic would overflow.
        nowTime1 = nowTime1 - 365L*5*24*60*60*1000;
        date1 = new Date(nowTime1);
        Date date2 = new Date();
        long nowTime2 = date2.getTime();
        nowTime2 = nowTime2 + 365L*5*24*60*60*1000;
        date2 = new Date(nowTime2);
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                textView1.setText(time.substring(0,10));

            }
        }, formatter.format(date1), formatter.format(date2));

        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(true); // 允许循环滚动

        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                textView2.setText(time.substring(0,10));

            }
        }, formatter.format(date1), formatter.format(date2));

        customDatePicker2.showSpecificTime(false); // 不显示时和分
        customDatePicker2.setIsLoop(true); // 允许循环滚动
    }

    //B
    public class MyAdapterB extends BaseAdapter {

        /**
         * Rows for tab B, backed by the list passed to the constructor; addItem appends to that
         * same list and notifies the list view.
         */
        List<Command> items;
        Context context;

        public MyAdapterB(Context context,List<Command> items) {
            this.context = context;
            this.items = items;
        }
        public void addItem(Command dto) {
            items.add(dto);
            notifyDataSetChanged();
        }
        public boolean contains(String dto) {
            boolean contains = false;

            for(Command dto1 : items) {
                if (dto.equals(dto1)) {
                    contains = true;
                    break;
                }
            }

            return contains;
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when given; each call sets every text, colour, the state marker's
         * visibility and the click target, so a recycled row carries nothing over from its
         * previous position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = View.inflate(Activity_Dispatching_Command.this,R.layout.activity_dispathching_command_item, null);

            } else {
                view = convertView;
            }
            ImageView iv_state = (ImageView) view.findViewById(R.id.iv_state);
            TextView tv_PLAN_TIME = (TextView) view.findViewById(R.id.tv_PLAN_TIME);
            TextView tv_PLAN_FLOW = (TextView) view.findViewById(R.id.tv_PLAN_FLOW);
            TextView tv_NAME = (TextView) view.findViewById(R.id.tv_NAME);
            tv_PLAN_TIME.setText("计划执行时间 :"+items.get(position).getPLAN_TIME());
            tv_PLAN_FLOW.setText("配水流量 :"+items.get(position).getPLAN_FLOW()+"(m³/s)");
            tv_NAME.setText("下达人员 :"+items.get(position).getNAME());

            tv_PLAN_TIME.setTextColor(getResources().getColor(R.color.black));
            tv_PLAN_FLOW.setTextColor(getResources().getColor(R.color.black));
            tv_NAME.setTextColor(getResources().getColor(R.color.black));

            // The state marker shows only for INSTRUCT_STATE "01", since tab B lists commands of
            // every state.
            if(items.get(position).getINSTRUCT_STATE().equals("01")) {
                iv_state.setVisibility(View.VISIBLE);
            }else{
                iv_state.setVisibility(View.GONE);
            }

            // Captured for this call; rebinding the row sets a new listener with the command of
            // the new position.
            final Command command = items.get(position);

            LinearLayout ll_zhixing = (LinearLayout) view.findViewById(R.id.ll_zhixing);
            ll_zhixing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.putExtra("command",command);
                    intent.setClass(Activity_Dispatching_Command.this,Activity_Dispatching_Command_Show.class);
                    // Started for result, so returning from this screen goes through
                    // onActivityResult and skips the refresh in onResume.
                    startActivityForResult(intent, 0);
                }
            });

            final ImageView iv = (ImageView) view.findViewById(R.id.iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The gate picture is ts for the state 停水 and fs for anything else, loaded by Picasso
            // into the row's image.
            if(items.get(position).getGATE_STATE().equals("停水")) {
                Picasso.with(context)
                        .load(R.drawable.ts)
                        .into(iv);
            }else{
                Picasso.with(context)
                        .load(R.drawable.fs)
                        .into(iv);
            }


            return view;
        }




    }

    /**
     * Rows for tab A with the same layout as MyAdapterB, but the state marker is always hidden and
     * a tap opens Activity_Dispatching_Command_Zhixing with startActivity, so returning from it
     * refreshes both tabs in onResume.
     */
    public class MyAdapter extends BaseAdapter {

        List<Command> items;
        Context context;

        public MyAdapter(Context context,List<Command> items) {
            this.context = context;
            this.items = items;
        }
        public void addItem(Command dto) {
            items.add(dto);
            notifyDataSetChanged();
        }
        public boolean contains(String dto) {
            boolean contains = false;

            for(Command dto1 : items) {
                if (dto.equals(dto1)) {
                    contains = true;
                    break;
                }
            }

            return contains;
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = View.inflate(Activity_Dispatching_Command.this,R.layout.activity_dispathching_command_item, null);

            } else {
                view = convertView;
            }
            ImageView iv_state = (ImageView) view.findViewById(R.id.iv_state);
            // Hidden on every bind, since tab A requests only state 01.
            iv_state.setVisibility(View.GONE);
            TextView tv_PLAN_TIME = (TextView) view.findViewById(R.id.tv_PLAN_TIME);
            TextView tv_PLAN_FLOW = (TextView) view.findViewById(R.id.tv_PLAN_FLOW);
            TextView tv_NAME = (TextView) view.findViewById(R.id.tv_NAME);
            tv_PLAN_TIME.setText("计划执行时间 :"+items.get(position).getPLAN_TIME());
            tv_PLAN_FLOW.setText("配水流量 :"+items.get(position).getPLAN_FLOW()+"(m³/s)");
            tv_NAME.setText("下达人员 :"+items.get(position).getNAME());

            tv_PLAN_TIME.setTextColor(getResources().getColor(R.color.black));
            tv_PLAN_FLOW.setTextColor(getResources().getColor(R.color.black));
            tv_NAME.setTextColor(getResources().getColor(R.color.black));

            final Command command = items.get(position);

            LinearLayout ll_zhixing = (LinearLayout) view.findViewById(R.id.ll_zhixing);
            ll_zhixing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.putExtra("command",command);
                    intent.setClass(Activity_Dispatching_Command.this,Activity_Dispatching_Command_Zhixing.class);
                    startActivity(intent);
                }
            });

            final ImageView iv = (ImageView) view.findViewById(R.id.iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Same image choice as MyAdapterB: ts for 停水, fs otherwise.
            if(items.get(position).getGATE_STATE().equals("停水")) {
                Picasso.with(context)
                        .load(R.drawable.ts)
                        .into(iv);
            }else{
                Picasso.with(context)
                        .load(R.drawable.fs)
                        .into(iv);
            }




            return view;
        }

    }
}
