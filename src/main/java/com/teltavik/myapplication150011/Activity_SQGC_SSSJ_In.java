package com.teltavik.myapplication150011;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.selnero.widget.picturebrowser.PictureBrowser;
import com.selnero.widget.picturebrowser.PictureFragment;
import com.selnero.widget.picturebrowser.PictureLoader;
import com.teltavik.myapplication150011.holdDTO.History_1;
import com.teltavik.myapplication150011.holdDTO.History_2;
import com.teltavik.myapplication150011.holdDTO.History_3;
import com.teltavik.myapplication150011.holdDTO.History_4;
import com.teltavik.myapplication150011.holdDTO.History_5;
import com.teltavik.myapplication150011.holdDTO.History_6;
import com.teltavik.myapplication150011.holdDTO.RainTB;
import com.teltavik.myapplication150011.holdDTO.SQMS;
import com.teltavik.myapplication150011.holdDTO.WaterPic;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.PullToRefreshLayout;
import com.teltavik.myapplication150011.holdHelper.PullableListView;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;
import com.teltavik.myapplication150011.utils.HeaderAndFooterRecyclerViewAdapter;
import com.teltavik.myapplication150011.utils.RecyclerViewUtils;
import com.teltavik.myapplication150011.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Monitoring history screen; its list adapter fills each row, choosing the labels and values
// by the selected type.
/**
 *实时数据
 *
 * Shows a monitoring point's history as three pages: a list, a chart and pictures. It pulls the
 * list down to refresh and up to load more. para[2] picks the data kind, and para[0] is sent as
 * the MONITOR_ID.
 *
 * Shows a list of history records with pull-to-refresh and load-more, plus a chart drawn in a
 * WebView through the page's createChart script. The chart arguments are kept in the fields str1
 * to str6, so any branch that does not set one reuses the value from an earlier response.
 */
public class Activity_SQGC_SSSJ_In extends AppCompatActivity implements PullableListView.OnLoadListener,
        PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

    //状态常量
    public static final int INIT = 0;
    /**
     * INIT and LOADING are the two states changeState handles for the picture footer; any other
     * value matches no case and is only stored in state.
     */
    public static final int LOADING = 1;

    /**
     * picRefreshINIT and picRefresh are the two states refreshPictureState handles for the picture
     * header. They have the same values, 0 and 1, as INIT and LOADING.
     */
    public static final int picRefreshINIT = 0;
    public static final int picRefresh = 1;


    //下拉刷新
    private PullToRefreshLayout pullToRefreshLayout;

    //图片变量
    private RecyclerView recyclerView;
    /**
     * The history list on pager page 0. Besides registering the load listener, the code reaches
     * into its public fields hasData, mLoadmoreView and mStateTextView to drive the footer text
     * and colour.
     */
    private PullableListView listView;
    /**
     * Replaced by a new MyAdapter on every successful refresh reply, while load-more replies
     * append to whichever adapter is current at that moment.
     */
    private MyAdapter adapter;
    /**
     * Null until the first picture refresh reply arrives. The load-more handler calls addData on
     * it, so a picture load-more only works after a refresh reply has built the grid.
     */
    private MyRecyclerAdapter2 imageadapter;
    private Map<String,String> params;
    /**
     * Split from the intent's comma-separated "date" extra in onCreate. para[0] is the MONITOR_ID
     * sent in every query, para[2] picks the data kind, para[3] to para[5] steer the water labels
     * and chart series, and para[6] and para[7] are read only for kind "03", so that kind needs at
     * least eight entries.
     */
    private String[] para;
    private Handler downHandler;//下刷新listview(Handler)
    private Handler upHandler;//上刷新listview(Handler)
    /**
     * Handles replies to the chart page's date-range query for every kind except "03", rebuilding
     * the chart arguments and redrawing the chart.
     */
    private Handler allHandler;
    /**
     * Handles daily rain replies for kind "03", both from the request fired by the first refresh
     * and from the chart page's date-range query, and draws a rain bar chart from them.
     */
    private Handler YQHandler;
    //网络请求
    private ConnectionServiceThread connThread;
    //开始时间、结束时间
    private TextView textViewkaishi;
    private TextView textViewjieshu;
    /**
     * textView2 and textView4 are the start and end of the chart page's date range. They hold
     * yyyy-MM-dd HH:mm:ss text and are sent as the MONITOR_TIME bounds when the yeah button is
     * clicked.
     */
    private TextView textView4;
    private TextView textView2;

    //加载图片每页6个，刷新的时候加载一页，上拉加载
    private Handler downHandler_p;
    private Handler upHandler_p;
    private int pageIndex_p;//页数
    /**
     * Ceiling of the reply's total picture count over 6. The load-more handler stops appending
     * once pageIndex_p has passed it.
     */
    private int temp_p;//总页数
    private String depth;
    private Button yeah;
    private Button linechart_bt, barchart_bt, piechart_bt;
    //图表
    private WebView chartshow_wb;
    /**
     * The picture page's refresh layout from the jwenfeng library, a different class from the
     * project's own PullToRefreshLayout used for the list. Its refresh and loadMore callbacks are
     * registered in Picture().
     */
    private com.jwenfeng.library.pulltorefresh.PullToRefreshLayout pullToRefreshLayout_p;

    /**
     * Supplies HostIp, the base of every request URL; IrrID, sent as the REGION_ID term; and
     * APP_UPLOAD_PATH, the prefix for some picture URLs.
     */
    private SharedPreferenceHelper shared;

    private ImageButton mLSSJImg;
    private TextView mLSSJTv;
    private LinearLayout mLSSJView;
    private PagerAdapter mPagerAdapter;
    private ImageButton mTBImg;
    private TextView mTBTv;
    private LinearLayout mTBView;
    private ImageButton mTPImg;
    private TextView mTPTv;
    private LinearLayout mTPView;
    //顶部标题
    private TextView mTextTitle;
    //viewpager
    private ViewPager mViewPager;

    AnimationDrawable picLoadAnim;   //点击“正在加载”按钮后显示的缓冲动画
    ImageView picLoadingView;
    /**
     * Footer and header views for the picture grid. Picture() inflates them once, guarded by
     * PictureBottomButton and PictureTopButton, and each new grid wrapper adapter gets them
     * attached again.
     */
    public View picLoadmoreView;
    AnimationDrawable picRefreshAnim;
    public TextView picRefreshMoreTV;
    public View picRefreshMoreView;
    ImageView picRefreshView;


    /**
     * onRefresh resets it to 1, and onLoad pre-increments it while writing the request, so the
     * first load-more after a refresh asks for page 2.
     */
    private int pageIndex=1;//当前页码
    private int pageCount=30;//每页显示多少条数据（固定条数）
    private int loadDataCount=0;
    /**
     * With str5 and str6, these are the six string arguments passed to the chart page's
     * createChart. For the water and single-series kinds str1 holds "!"-ended series labels, str2
     * the comma-joined times and str3 and str4 the values; for kinds "06" and "05" str1 holds the
     * times instead. They are fields so that switching to the chart page can redraw without a new
     * request.
     */
    private String str1,str2,str3,str4;
    /**
     * For kind "05", selectDep replaces this with the point's comma-joined burial depths, and the
     * "05" chart branches pass it through unchanged.
     */
    private String str5 = "77"; //埋深列表
    /**
     * Only the "01" branches write it, either as "77" or as INPUT_FLOW values when para[3] is
     * empty and para[4] is "02". Every other kind passes along whatever value it last held.
     */
    private String str6="77";

    /**
     * Text of the picture footer. Tapping it loads the next picture page through
     * ButtonClickListenerPicture.
     */
    public TextView loadMoreTV;
    /**
     * temp is the number of 10-row list pages from the last refresh reply. ii counts successful
     * refresh replies, and only the first one (ii == 0) builds the chart arguments.
     */
    private int temp,ii=0;
    int count = 0;
    /**
     * The three inflated pager pages in order: list, chart, pictures. Views on those pages are
     * looked up through mViews.get(n), because they are not part of the activity layout while
     * onCreate runs.
     */
    private List<View> mViews = new ArrayList<View>();

    /**
     * Current picture footer state. ButtonClickListenerPicture reads it to avoid restarting the
     * spinner while LOADING, and refreshPictureState writes the same field.
     */
    public int state = 0; //当前加载状态
    boolean PictureBottomButton = true;
    public int picRefreshstate = 0;
    boolean PictureTopButton = true;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private boolean PictureFirst = true;
    private int addPictureCount = 0;
    /**
     * Picture URLs and their MONITOR_TIME titles, kept index-aligned. The grid adapter is given
     * these same lists, so the refresh path clears them and the reply handlers append to them.
     */
    private ArrayList<String> mUrlList = new ArrayList<String>();
    private ArrayList<String> mTitleList = new ArrayList<String>();

    /**
     * Formats the device's current date with the pattern yyyy, giving the four-digit year that
     * onCreate uses to default the chart range to the whole current year.
     */
    public static String getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        return sdf.format(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Creates the four list and chart handlers, installs an empty MyAdapter and starts the first
     * refresh. It must run after onCreate has found listView and pullToRefreshLayout, since it
     * touches both; the delayed first refresh then reaches shared, para and the date fields
     * through onRefresh.
     */
    private void initListView() {
        // Turns a daily rain reply into chart arguments: at most ten MONITOR_DAY values go into
        // str2 and their DAILY_RAIN_FALL values into str3, in reply order.
        YQHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("json");

                try {
                    JSONObject json=new JSONObject(result);
                    Log.i("JSON", json.toString());
                    // The flag is compared as text through getString, so both a boolean true and
                    // the string "true" in the reply count as success.
                    if("true".equals(String.valueOf(json.getString("isSuccess")))){	// 判断接口调用是否成功

                        JSONArray jsonArray = json.getJSONArray("result");
                        Log.i("JSON111",jsonArray.toString());
                        if (jsonArray.length() > 0) {
                            System.out.println("-.-.-..-.--.-.-.-.-.-.-.-.-.--.-.-");
                            List<RainTB> mreain = Util.CopyBean(new RainTB(), jsonArray);
                            // These locals shadow the fields: str4 is the fixed "77" and str1 the
                            // single label. With more than ten rows only the first ten are joined;
                            // for example, 12 rows give 10 days and 10 values, each followed by a
                            // comma.
                            String str2="",str3="",str4="77",str1="日雨量!";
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
                            // The locals are copied to the fields because the chart call below
                            // sits outside this block and reads the fields.
                            Activity_SQGC_SSSJ_In.this.str1 = str1;
                            Activity_SQGC_SSSJ_In.this.str2 = str2;
                            Activity_SQGC_SSSJ_In.this.str3 = str3;
                            Activity_SQGC_SSSJ_In.this.str4 = str4;

                        }else{
                            // The locals are out of scope here, so these assignments write "7"
                            // straight into the fields.
                            str1 = "7";str2 = "7";str3 = "7";str4 = "7";
                        }
                        // This handler never touches str5 and str6, so the chart receives whatever
                        // earlier replies or selectDep left in them. Each argument goes through
                        // jsEscape before it is wrapped in single quotes.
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

        // Appends one load-more page to the current adapter. It relies on onLoad having
        // pre-incremented pageIndex and on temp from the last refresh reply.
        upHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("json");
                try {
                    JSONObject json=new JSONObject(result);

                    if("true".equals(String.valueOf(json.getString("isSuccess")))){	// 判断接口调用是否成功
                        JSONArray jsonArray = json.getJSONArray("result");
                        // Once the requested page passes the page total, the reply rows are
                        // ignored and the footer shows the end text. For example, 25 records give
                        // temp 3, and the third load-more sends page 4; since 4 > 3, no rows are
                        // added. The post runs after this handleMessage returns, so the text is
                        // set after listView.finishLoading below.
                        if (pageIndex>temp){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listView.mStateTextView.setText("没有更多数据了");
                                }
                            }, 10);
                        }else{

                            // Each kind copies the rows into its own record type and adds them one
                            // by one; each addItem call refreshes the list. hasData is set only
                            // when the page has at least one row.
                            if (para[2].equals("01")) {

                                List<History_1> list = Util.CopyBean(new History_1(), jsonArray);

                                if(list.size()>0){
                                    listView.hasData=true;
                                };
                                for (History_1 item : list) {
                                    adapter.addItem(item);
                                }

                            } else if (para[2].equals("04")) {

                                // Kind "04" uses History_3 and kind "03" History_2. MyAdapter's
                                // getCount and getItem use the same pairing of kind codes to
                                // lists.
                                List<History_3> list = Util.CopyBean(new History_3(), jsonArray);

                                if(list.size()>0){
                                    listView.hasData=true;
                                };
                                for (History_3 item : list) {
                                    adapter.addItem(item);
                                }
                            }else if (para[2].equals("03")) {

                                List<History_2> list = Util.CopyBean(new History_2(), jsonArray);
                                if(list.size()>0){
                                    listView.hasData=true;
                                };
                                for (History_2 item : list) {
                                    adapter.addItem(item);
                                }
                            }else if (para[2].equals("02")) {

                                List<History_4> list = Util.CopyBean(new History_4(), jsonArray);
                                if(list.size()>0){
                                    listView.hasData=true;
                                };
                                for (History_4 item : list) {
                                    adapter.addItem(item);
                                }
                            }else if (para[2].equals("06")) {

                                List<History_5> list = Util.CopyBean(new History_5(), jsonArray);
                                if(list.size()>0){
                                    listView.hasData=true;
                                };
                                for (History_5 item : list) {
                                    adapter.addItem(item);
                                }
                            }else {

                                // Every other kind, including "05", is read as History_6.
                                List<History_6> list = Util.CopyBean(new History_6(), jsonArray);
                                if(list.size()>0){
                                    listView.hasData=true;
                                };
                                for (History_6 item : list) {
                                    adapter.addItem(item);
                                }
                            }
                        }
                    }else {
                        // On failure the server's resultMessg is shown. This is a different key
                        // from resultMessage, which carries the record total in refresh replies.
                        Toast.makeText(Activity_SQGC_SSSJ_In.this, String.valueOf(json.getString("resultMessg")), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    Toast.makeText(Activity_SQGC_SSSJ_In.this,"无法访问服务器。", Toast.LENGTH_SHORT).show();
                }

                // Runs on every path, including caught exceptions, so the list's loading call is
                // always ended.
                listView.finishLoading();
            }
        };

        // Rebuilds the chart from the chart page's date-range query. The BasicApi queries ask for
        // MONITOR_TIME desc, so each branch reverses the rows into list2 before joining them, and
        // the chart then runs from oldest to newest.
        allHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("json");
                try {
                    JSONObject json=new JSONObject(result);
                    if("true".equals(String.valueOf(json.getString("isSuccess")))){	// 判断接口调用是否成功
                        JSONArray jsonArray = json.getJSONArray("result");

                        if (para[2].equals("01")) {

                            List<History_1> list = Util.CopyBean(new History_1(), jsonArray);
                            List<History_1> list2 = new ArrayList<History_1>();
                            // Reversal example: rows at times t3, t2, t1 become t1, t2, t3 in
                            // list2.
                            for (int i = list.size()-1; i >=0; i--) {
                                list2.add(list.get(i));
                            }

                            // str5 and str6 start as "77" and change only when a series branch
                            // below fills them; the whole set is then copied to the fields
                            // together.
                            String str1 = "", str2 = "", str3 = "", str4 = "", str5 = "77", str6 = "77";

                            if(list2.size()>0){
                                for (History_1 item : list2) {
                                    str2=str2+item.getMONITOR_TIME()+",";
                                }
                                // para[5] "01" or "00" charts getWATER, and any other value charts
                                // getWATER_LEVEL. para[4] picks the label text, and when para[4]
                                // is "01" and para[3] is 03, 04 or 05, a downstream series fills
                                // str5.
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
                                // The flow series depends on para[3]. When it is empty, flow is
                                // charted only for para[4] "02", with MONITOR_FLOW in str4 and
                                // INPUT_FLOW in str6. Otherwise it is charted only for para[4]
                                // "01", and str6 stays "77". Example: para[3] "", para[4] "02" and
                                // para[5] "02" give str1 "库水位!流量!".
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
                                // With no rows, str1 to str4 become "7" while the local str5 and
                                // str6 stay "77", and all six are still copied to the fields.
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

                            List<History_3> list = Util.CopyBean(new History_3(), jsonArray);
                            List<History_3> list2 = new ArrayList<History_3>();

                            for (int i = list.size()-1; i >=0; i--) {
                                list2.add(list.get(i));
                            }
                            // Only PIPE_PRESSURE is charted, with str4 set to "77". str5 and str6
                            // are not declared here, so the call uses the fields and carries their
                            // earlier values.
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

                            List<History_4> list = Util.CopyBean(new History_4(), jsonArray);
                            List<History_4> list2 = new ArrayList<History_4>();

                            for (int i = list.size()-1; i >=0; i--) {
                                list2.add(list.get(i));
                            }
                            // Only BURIAL_DEPTH is charted, built the same way as the pipeline
                            // branch; str5 and str6 again come from the fields.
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

                            List<History_5> list = Util.CopyBean(new History_5(), jsonArray);
                            List<History_5> list2 = new ArrayList<History_5>();

                            for (int i = list.size()-1; i >=0; i--) {
                                list2.add(list.get(i));
                            }
                            // Here str1 holds the times and str2 to str5 four weather series, all
                            // comma-joined, for the myechart2.html page. There is no "7" fallback,
                            // so an empty reply sends empty strings.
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
                            chartshow_wb.loadUrl("javascript:createChart('bar','"+jsEscape(str1)+"','"+jsEscape(str2)+"','"+jsEscape(str3)+"','"+jsEscape(str4)+"','"+jsEscape(str5)+"','"+jsEscape(str6)+"');");
                            chartshow_wb.loadUrl("javascript:resize();");
                        } else {

                            List<History_6> list = Util.CopyBean(new History_6(), jsonArray);
                            List<History_6> list2 = new ArrayList<History_6>();

                            for (int i = list.size()-1; i >=0; i--) {
                                list2.add(list.get(i));
                            }
                            // str1 holds the times joined by commas, while each record's burial
                            // depth, temperature and humidity strings are joined with "!", because
                            // each of those values is itself a comma-separated list. For example,
                            // two records with depths "10,20" give "10,20!10,20!". str5 is the
                            // field holding selectDep's depth list.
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

        // Handles refresh replies: it computes the page total, replaces the list adapter with page
        // 1 and, on the first successful reply only, prepares the chart arguments. All success
        // handling is keyed on para[2], so adding a kind means changing this handler, upHandler,
        // allHandler and MyAdapter together.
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
                        // Ceiling division: tempN 25 gives 25 % 10 = 5, so temp = 25 / 10 + 1 = 3;
                        // tempN 30 gives 3, and tempN 0 gives 0.
                        if(tempN%10!=0){
                            temp=tempN/10+1;
                        }else
                        {
                            temp=tempN/10;
                        }
                        if (para[2].equals("01")) {

                            List<History_1> list = Util.CopyBean(new History_1(), jsonArray);
                            // Only the first successful refresh writes the chart fields, so a
                            // later pull-to-refresh or a change of the rain dates leaves the chart
                            // as it was; the chart page's date query is what redraws it with new
                            // data.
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
                            loadDataCount = jsonArray.length();
                            // The new adapter wraps the copied list itself, so later addItem calls
                            // from upHandler append to this same list object.
                            adapter = new MyAdapter(Activity_SQGC_SSSJ_In.this, list,new ArrayList<History_2>(),new ArrayList<History_3>(),
                                    new ArrayList<History_4>(),new ArrayList<History_5>(),new ArrayList<History_6>());
                            listView.hasData=true;
                            listView.setAdapter(adapter);
                        } else if (para[2].equals("04")) {

                            List<History_3> list = Util.CopyBean(new History_3(), jsonArray);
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

                            List<History_2> list = Util.CopyBean(new History_2(), jsonArray);
                            // For rain, the chart comes from a second request: the point's daily
                            // rain from seven days ago to today, answered by YQHandler.
                            if (ii==0) {
                                Date tody = new Date();
                                // 7*24*3600*1000 is 604,800,000 ms, seven days, which still fits
                                // in an int (maximum 2,147,483,647). The same int expression for
                                // 25 days would give 2,160,000,000 and overflow before the
                                // subtraction from the long.
                                Date yester=new Date(tody.getTime()-7*24*3600*1000);
                                String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(yester);
                                String today = new SimpleDateFormat("yyyy-MM-dd").format(tody);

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
                                // When Util.isWifiConnected returns false, only a toast is shown
                                // and the rain chart is not requested; the list below is still
                                // filled.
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

                            List<History_4> list = Util.CopyBean(new History_4(), jsonArray);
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

                            List<History_5> list = Util.CopyBean(new History_5(), jsonArray);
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

                            // Any kind not matched above, including "05", lands here with
                            // History_6.
                            List<History_6> list = Util.CopyBean(new History_6(), jsonArray);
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
                        // ii grows only on success, so a failed first reply leaves it at 0 and the
                        // next successful refresh still builds the chart.
                        ii++;
                    }else {
                        Toast.makeText(Activity_SQGC_SSSJ_In.this, String.valueOf(json.getString("resultMessg")), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    Toast.makeText(Activity_SQGC_SSSJ_In.this,"无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
                // Runs on every path so the pull header always finishes, even after an error. It
                // then shows the load-more footer in opaque light grey (0xFFEEEEEE) with the text
                // 更多.
                pullToRefreshLayout.refreshFinish(0);
                listView.mLoadmoreView.setBackgroundColor(0xFFEEEEEE);
                listView.mStateTextView.setVisibility(View.VISIBLE);
                listView.mStateTextView.setText("更多");
            }
        };

        // Installs an empty adapter so the list has one before the first reply arrives.
        adapter = new MyAdapter(this, new ArrayList<History_1>(),new ArrayList<History_2>(),new ArrayList<History_3>(),
                new ArrayList<History_4>(),new ArrayList<History_5>(),new ArrayList<History_6>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only logs the clicked row's full remark from the hidden bz view. Kind "05" rows
                // use a different layout, so they are skipped.
                if (!para[2].equals("05")) {

                    TextView textView = (TextView) view.findViewById(R.id.bz);
                    String text = (String) textView.getText();// 获得当前点击文本内容

                    String showText = "点击第" + position + "项，文本内容为：" + text + "，ID为：" + id;
                    System.out.println(showText);
                }
            }

        });
        // 0xFFFFFF has a zero alpha byte, so the footer starts fully transparent with its text
        // hidden until the first refresh reply sets 0xFFEEEEEE.
        listView.mLoadmoreView.setBackgroundColor(0xFFFFFF);
        listView.mStateTextView.setVisibility(View.INVISIBLE);
        // trigger the initial pull-down refresh programmatically
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sets the layout's pull offset and state by hand so the refresh header shows,
                    // then calls the layout's registered listener directly. The 50 ms post runs
                    // after onCreate returns, so chartshow_wb and the chart page's views are set
                    // by then. An exception here is swallowed and leaves the list empty.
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

    /**
     * Prepares a value for a single-quoted JavaScript string. Letters and digits of any script
     * (Character.isLetterOrDigit accepts CJK characters) and the characters , . ! - : and space
     * pass through; every other UTF-16 unit becomes a backslash, u and four lowercase hex digits.
     * Example: 水深! stays as it is, a quote becomes the escape with hex 0027, and an emoji made of
     * two surrogate units becomes two escapes. A null value becomes the text null through
     * String.valueOf.
     */
    private static String jsEscape(String value) {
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

    //下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Builds page 1 of the kind's query and sends it with downHandler. Kinds "03" and "05" go
        // to dedicated endpoints with MONITOR_ID and PageNum fields; the other kinds go to
        // BasicApi/Query against a per-kind table, newest first, with an IS_SURPASS "0" term added
        // for kinds "01" and "02".
        StringBuffer param = new StringBuffer();//查询条件
        if (para[2].equals("01")) { //水情
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_WATER_DATA\",\"Page\": \"1\",\"PageSize\": \"10\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"},{\"Column\": \"T.IS_SURPASS\",\"Symbol\": \"=\",\"Value\": \"0\"}]\n}]\n}");
        } else if (para[2].equals("04")) { //管道
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_PIPELINE_DATA\",\"Page\": \"1\",\"PageSize\": \"10\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}]\n}]\n}");
        } else if (para[2].equals("03")) {//降雨
            // The rain range comes from the main date bar. The picker writes yyyy-MM-dd HH:mm, so
            // ":00" completes the seconds.
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"MONITOR_ID\": \"" + para[0] + "\",\"PageSize\": \"10\",\"PageNum\": \"1\",\"beginTime\": \"" + textViewkaishi.getText().toString() + ":00\",\"endTime\": \"" + textViewjieshu.getText().toString() + ":00\"}]\n}");
        } else if (para[2].equals("02")) {//地下
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_UNDERWATER_DATA\",\"Page\": \"1\",\"PageSize\": \"10\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"},{\"Column\": \"T.IS_SURPASS\",\"Symbol\": \"=\",\"Value\": \"0\"}]\n}]\n}");
        } else if (para[2].equals("06")) {//气象
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"Table\": \"IA_TD_METEORO_DATA\",\"Page\": \"1\",\"PageSize\": \"10\",\"Order\": \"T.MONITOR_TIME desc\",\"TermsQ\": [{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"},{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}]\n}]\n}");
        } else {//墒情
            param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"MONITOR_ID\": \"" + para[0] + "\",\"REGION_ID\": \"" + shared.getValue("IrrID") + "\",\"PageSize\": \"10\",\"PageNum\": \"1\"}]\n}");
        }
        // Reset here rather than in downHandler, so it already holds 1 while the refresh request
        // is in flight.
        pageIndex = 1;
        if (Util.isWifiConnected(this)) {
            ConnectionServiceThread connThread = new ConnectionServiceThread(downHandler);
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
        // Mirrors onRefresh with the page number pre-incremented inside the request string.
        // pageIndex therefore advances by one on every call, even when no request is sent for lack
        // of Wi-Fi.
        StringBuffer param = new StringBuffer();//查询条件
        if (para[2].equals("01")) { //水情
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
        // Tab bar taps go to onClick. Page changes, whether from a swipe or from setCurrentItem,
        // go to onPageSelected below.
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
                // Pages 0 and 2 lock portrait and page 1 locks landscape. Only the chart page
                // shows title1, which toggles its date panel, and the main rain date bar shows
                // only on page 0 for kind "03".
                int currentItem = mViewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        resetImg();
                        mTextTitle.setText("历史数据");
                        mLSSJImg.setImageResource(R.mipmap.lssj_1);
                        mLSSJTv.setTextColor(Color.parseColor("#009cff"));
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        findViewById(R.id.title1).setVisibility(View.GONE);
                        if (para[2].equals("03")) {
                            findViewById(R.id.selectDateMain).setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        resetImg();
                        mTextTitle.setText("图表");
                        mTBImg.setImageResource(R.mipmap.tb_1);
                        mTBTv.setTextColor(Color.parseColor("#009cff"));
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        findViewById(R.id.title1).setVisibility(View.VISIBLE);
                        mViews.get(1).findViewById(R.id.selectDate).setVisibility(View.GONE);
                        // Redraws from the stored fields, so the chart reflects the last refresh,
                        // rain or date-range reply without sending a new request.
                        chartshow_wb.loadUrl("javascript:createChart('bar'," + "'" + str1 + "'," + "'" + str2 + "'," + "'" + str3 + "'," + "'" + str4 + "'," + "'" + str5 + "'," + "'" + str6 + "'" + ");");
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
                        // Picture() runs on every visit to page 2 and posts an automatic refresh,
                        // so the grid reloads page 1 each time.
                        Picture();
                        findViewById(R.id.selectDateMain).setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Finds the title, pager and tab bar views in the activity layout. It must run before
     * initViewPage and initEvent, which use mViewPager and the tab views.
     */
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

    /**
     * Inflates the three pages once and serves them from mViews. instantiateItem adds the stored
     * view and destroyItem removes it, so the same view objects come back when a page is
     * revisited.
     */
    private void initViewPage() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View tab01 = mLayoutInflater.inflate(R.layout.activity_w_lssj, null);
        View tab02 = mLayoutInflater.inflate(R.layout.activity_w_lstb, null);
        View tab03 = mLayoutInflater.inflate(R.layout.activity_w_lstp, null);
        mViews.add(tab01);
        mViews.add(tab02);
        mViews.add(tab03);
        mPagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Pages are their own keys, so identity comparison is enough.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return mViews.size();
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Puts all three tabs into the unselected icon and grey text; callers then highlight the
     * active tab.
     */
    private void resetImg() {
        mLSSJImg.setImageResource(R.mipmap.lssj_0);
        mTBImg.setImageResource(R.mipmap.tb_0);
        mTPImg.setImageResource(R.mipmap.tp_0);
        mLSSJTv.setTextColor(Color.parseColor("#AAAAAA"));
        mTBTv.setTextColor(Color.parseColor("#AAAAAA"));
        mTPTv.setTextColor(Color.parseColor("#AAAAAA"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LSSJView:
                mViewPager.setCurrentItem(0);
                resetImg();
                mTextTitle.setText("历史数据");
                mLSSJImg.setImageResource(R.mipmap.lssj_1);
                mLSSJTv.setTextColor(Color.parseColor("#009cff"));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                findViewById(R.id.title1).setVisibility(View.GONE);
                break;
            case R.id.TBView:
                mViewPager.setCurrentItem(1);
                resetImg();
                mTextTitle.setText("图表");
                mTBImg.setImageResource(R.mipmap.tb_1);
                mTBTv.setTextColor(Color.parseColor("#009cff"));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                findViewById(R.id.title1).setVisibility(View.VISIBLE);
                mViews.get(1).findViewById(R.id.selectDate).setVisibility(View.GONE);

                // Uses jsString, which emits double-quoted JSON literals, whereas the handlers use
                // the single-quoted jsEscape form. Both produce the same createChart string
                // arguments.
                chartshow_wb.loadUrl("javascript:createChart('bar'," + jsString(str1) + "," + jsString(str2) + "," + jsString(str3) + "," + jsString(str4) + "," + jsString(str5) + "," + jsString(str6) + ");");
                chartshow_wb.loadUrl("javascript:resize();");
                break;
            case R.id.TPView:
                mViewPager.setCurrentItem(2);
                resetImg();
                mTextTitle.setText("图片");
                mTPImg.setImageResource(R.mipmap.tp_1);
                mTPTv.setTextColor(Color.parseColor("#009cff"));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                findViewById(R.id.title1).setVisibility(View.GONE);
                break;
            case R.id.yeah:
                // Closes the date panel, then queries the chosen range from textView2 to textView4
                // for the current kind.
                mViews.get(1).findViewById(R.id.selectDate).setVisibility(View.GONE);

                StringBuffer param_weather = new StringBuffer();

                // With PageSize 10 and no later pages requested, the chart shows at most the ten
                // newest records in the range.
                if (para[2].equals("01")) {
                    param_weather.append("{" +
                            "\"token\": \"YOUR_API_TOKEN\"," +
                            "\"EntityData\": [" +
                            "{" +
                            "\"Table\": \"IA_TD_WATER_DATA\"," +
                            "\"Page\": \"1\"," +
                            "\"PageSize\": \"10\"," +
                            "\"Order\": \"T.MONITOR_TIME desc\"," +
                            "\"TermsQ\": [" +
                            "{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"}," +
                            "{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \">=\",\"Value\": \"" + textView2.getText() + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \"<=\",\"Value\": \"" + textView4.getText() + "\"}," +
                            "{\"Column\": \"T.IS_SURPASS\",\"Symbol\": \"=\",\"Value\": \"0\"}" +
                            "]\n}]\n}");
                } else if (para[2].equals("04")) {
                    param_weather.append("{" +
                            "\"token\": \"YOUR_API_TOKEN\"," +
                            "\"EntityData\": [" +
                            "{" +
                            "\"Table\": \"IA_TD_PIPELINE_DATA\"," +
                            "\"Page\": \"1\"," +
                            "\"PageSize\": \"10\"," +
                            "\"Order\": \"T.MONITOR_TIME desc\"," +
                            "\"TermsQ\": [" +
                            "{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \">=\",\"Value\": \"" + textView2.getText() + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \"<=\",\"Value\": \"" + textView4.getText() + "\"}," +
                            "{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}" +
                            "]\n}]\n}");
                } else if (para[2].equals("03")) {
                    param_weather.append("{" +
                            "\"token\": \"YOUR_API_TOKEN\"," +
                            "\"EntityData\": [" +
                            "{" +
                            "\"Table\": \"IA_TD_RAIN_DATA_DAILY\"," +
                            "\"Page\": \"1\"," +
                            "\"PageSize\": \"10\"," +
                            "\"Order\": \"T.MONITOR_DAY\"," +
                            "\"TermsQ\": [" +
                            "{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"}," +
                            "{\"Column\": \"T.MONITOR_DAY\",\"Symbol\": \">=\",\"Value\": \"" + textView2.getText().toString().split(" ")[0] + "\"}," +
                            "{\"Column\": \"T.MONITOR_DAY\",\"Symbol\": \"<=\",\"Value\": \"" + textView4.getText().toString().split(" ")[0] + "\"}," +
                            "{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}" +
                            "]\n}]\n}");
                } else if (para[2].equals("02")) {
                    param_weather.append("{" +
                            "\"token\": \"YOUR_API_TOKEN\"," +
                            "\"EntityData\": [" +
                            "{" +
                            "\"Table\": \"IA_TD_UNDERWATER_DATA\"," +
                            "\"Page\": \"1\"," +
                            "\"PageSize\": \"10\"," +
                            "\"Order\": \"T.MONITOR_TIME desc\"," +
                            "\"TermsQ\": [" +
                            "{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \">=\",\"Value\": \"" + textView2.getText() + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \"<=\",\"Value\": \"" + textView4.getText() + "\"}," +
                            "{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}," +
                            "{\"Column\": \"T.IS_SURPASS\",\"Symbol\": \"=\",\"Value\": \"0\"}" +
                            "]\n}]\n}");
                } else if (para[2].equals("06")) {
                    param_weather.append("{" +
                            "\"token\": \"YOUR_API_TOKEN\"," +
                            "\"EntityData\": [" +
                            "{" +
                            "\"Table\": \"IA_TD_METEORO_DATA\"," +
                            "\"Page\": \"1\"," +
                            "\"PageSize\": \"10\"," +
                            "\"Order\": \"T.MONITOR_TIME desc\"," +
                            "\"TermsQ\": [" +
                            "{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \">=\",\"Value\": \"" + textView2.getText() + "\"}," +
                            "{\"Column\": \"T.MONITOR_TIME\",\"Symbol\": \"<=\",\"Value\": \"" + textView4.getText() + "\"}," +
                            "{\"Column\": \"T.REGION_ID\",\"Symbol\": \"=\",\"Value\": \"" + shared.getValue("IrrID") + "\"}" +
                            "]\n}]\n}");
                } else {
                    // Kind "05" and any unmatched kind send the begin and end times directly, in
                    // the QuerySQ parameter shape.
                    param_weather.append("{" +
                            "\"token\": \"YOUR_API_TOKEN\"," +
                            "\"EntityData\": [" +
                            "{" +
                            "\"MONITOR_ID\": \"" + para[0] + "\"," +
                            "\"REGION_ID\": \"" + shared.getValue("IrrID") + "\"," +
                            "\"PageSize\": \"10\"," +
                            "\"PageNum\": \"1\"," +
                            "\"beginTime\": \"" + textView2.getText().toString() + "\"," +
                            "\"endTime\": \"" + textView4.getText().toString() + "\"" +
                            "}]\n}");
                }

                // Rain replies need YQHandler's day-based chart, so kind "03" bypasses allHandler.
                // Kind "05" goes to QuerySQ and the rest go to BasicApi/Query.
                if ("03".equals(para[2])) {
                    if (Util.isWifiConnected(this)) {
                        ConnectionServiceThread connThread = new ConnectionServiceThread(YQHandler);
                        connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param_weather.toString(), this, false);
                    } else {
                        Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (Util.isWifiConnected(this)) {
                        ConnectionServiceThread connThread = new ConnectionServiceThread(allHandler);
                        if ("05".equals(para[2])) {
                            connThread.doStart(shared.getValue("HostIp") + "AppAndroidGetRealTimeApi/", "QuerySQ", param_weather.toString(), this, false);
                        } else {
                            connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param_weather.toString(), this, false);
                        }
                    } else {
                        Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Produces a double-quoted JavaScript literal. JSONObject.quote escapes quotes, backslashes
     * and control characters; the replacements then escape percent signs, so the javascript: URL
     * carries no raw percent sign, and U+2028 and U+2029, which older JavaScript engines treat as
     * line breaks inside strings. A null value becomes the text null.
     */
    private static String jsString(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.replace("%", "\\u0025")
                .replace(String.valueOf((char) 0x2028), "\\u2028")
                .replace(String.valueOf((char) 0x2029), "\\u2029");
    }

    /**
     * The result was already set to RESULT_OK in onCreate, so finishing here returns that result
     * to the caller.
     */
    private void reback() {
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * title1 is visible only on the chart page. Tapping it shows or hides the date panel, and the
     * chart is resized so it fits the space left.
     */
    private void shiduan() {
        findViewById(R.id.title1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViews.get(1).findViewById(R.id.selectDate).getVisibility() == View.VISIBLE) {
                    mViews.get(1).findViewById(R.id.selectDate).setVisibility(View.GONE);
                } else {
                    mViews.get(1).findViewById(R.id.selectDate).setVisibility(View.VISIBLE);
                }
                chartshow_wb.loadUrl("javascript:resize();");
            }

        });
    }

    /**
     * Returns true when the start is after the end or when either text fails to parse as
     * yyyy-MM-dd HH:mm, and false when start <= end; the caller treats true as an error. Example:
     * a start of 08:30 and an end of 08:00 on the same day give true, while equal times give
     * false. DateFormat.parse ignores text after the minutes, such as seconds.
     */
    public static boolean date2TimeStamp(String stardate, String enddate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (sdf.parse(stardate).getTime() <= sdf.parse(enddate).getTime()) {
                return false;
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_w_sssj_in);
        shared = new SharedPreferenceHelper(this);
        Intent intent1 = getIntent();
        // Requires the "date" extra; split fails when it is missing.
        String temp = intent1.getStringExtra("date");
        // String.split drops trailing empty entries, so a trailing empty code shortens para; every
        // index read later must exist.
        para = temp.split(",");
        System.out.println(temp);
        //设置返回值
        Intent resultIntent = new Intent();
        // Set before anything else, so any exit, including the back button, returns RESULT_OK with
        // this cur_time extra.
        resultIntent.putExtra("cur_time", "TX");
        setResult(Activity.RESULT_OK, resultIntent);

        String beginTime = "";
        String beginTimeMark = "";
        // Only kind "03" keeps the main date bar and reads para[6] and para[7]; the other kinds
        // never touch those entries.
        if (!para[2].equals("03")) {
            findViewById(R.id.selectDateMain).setVisibility(View.GONE);
            System.out.println(para.length);
        } else {
            System.out.println("************************************************");
            beginTime = para[7];
            beginTimeMark = para[6];
        }
        textViewkaishi = (TextView) this.findViewById(R.id.textViewkaishi);
        textViewjieshu = (TextView) this.findViewById(R.id.textViewjieshu);
        Button bt = (Button) this.findViewById(R.id.yeahMain);
        if (!"".equals(beginTime)) {
            // para[6] "02" makes the range run from yesterday to today at the para[7] time; any
            // other value makes it run from today to tomorrow. Example: para[7] 08:00 with "02"
            // gives yesterday 08:00 to today 08:00. The day offset is 86,400,000 ms, as a long.
            if ("02".equals(beginTimeMark)) {
                Date yesterday = new Date(new Date().getTime() - 86400000l);
                String yester = new SimpleDateFormat("yyyy-MM-dd").format(yesterday);
                String tody = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                yester = yester + " " + beginTime;
                tody = tody + " " + beginTime;
                textViewkaishi.setText(yester);
                textViewjieshu.setText(tody);
            } else {
                Date tomorrow = new Date(new Date().getTime() + 86400000l);
                String tomorrow1 = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow);
                String tody = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                tomorrow1 = tomorrow1 + " " + beginTime;
                tody = tody + " " + beginTime;
                textViewkaishi.setText(tody);
                textViewjieshu.setText(tomorrow1);
            }
        }
        textViewkaishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker limits choices to its two fixed bounds and writes yyyy-MM-dd HH:mm
                // back into the view, and onRefresh later appends ":00".
                CustomDatePicker cdp = new CustomDatePicker(Activity_SQGC_SSSJ_In.this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) { // 回调接口，获得选中的时间
                        textViewkaishi.setText(time);
                    }
                }, "2010-01-01 00:00", "2030-12-31 23:59"); // 日期格式：yyyy-MM-dd HH:mm
                cdp.showSpecificTime(true); // 显示时和分
                cdp.setIsLoop(false); // 不允许循环滚动
                cdp.show(textViewkaishi.getText().toString());
            }
        });
        textViewjieshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDatePicker cdp = new CustomDatePicker(Activity_SQGC_SSSJ_In.this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) { // 回调接口，获得选中的时间
                        textViewjieshu.setText(time);
                    }
                }, "2010-01-01 00:00", "2030-12-31 23:59"); // 日期格式：yyyy-MM-dd HH:mm
                cdp.showSpecificTime(true); // 显示时和分
                cdp.setIsLoop(false); // 不允许循环滚动
                cdp.show(textViewjieshu.getText().toString());
                System.out.println("222222");
            }
        });
        // Checks the range with date2TimeStamp and then reruns the list refresh through the
        // layout's listener, which rebuilds the rain query from these two fields.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (date2TimeStamp(textViewkaishi.getText().toString(), textViewjieshu.getText().toString())) {
                    Toast.makeText(Activity_SQGC_SSSJ_In.this, "开始时间不能大于结束时间！", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        pullToRefreshLayout.mListener.onRefresh(pullToRefreshLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // initView and initViewPage must come before the lookups below, which search the mViews
        // pages, and initListView must follow the listView and pullToRefreshLayout lookups.
        initView();
        initViewPage();
        initEvent();
        //下拉刷新
        pullToRefreshLayout = (PullToRefreshLayout) mViews.get(0).findViewById(R.id.refresh_view);
        //设置下拉监听
        pullToRefreshLayout.setOnRefreshListener(this);
        //设置上拉监听
        listView = (PullableListView) mViews.get(0).findViewById(R.id.content_view);
        listView.setOnLoadListener(this);
        initListView();

        yeah = (Button) mViews.get(1).findViewById(R.id.yeah);
        textView2 = (TextView) mViews.get(1).findViewById(R.id.textView2);
        textView4 = (TextView) mViews.get(1).findViewById(R.id.textView4);
        // The chart range defaults to the whole current year. The picker callbacks append ":00" so
        // the text keeps this seconds format.
        textView2.setText(getCurrentYear() + "-01-01 00:00:00");
        textView4.setText(getCurrentYear() + "-12-31 23:59:59");
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDatePicker cdp = new CustomDatePicker(Activity_SQGC_SSSJ_In.this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) { // 回调接口，获得选中的时间
                        textView4.setText(time + ":00");
                    }
                }, "2010-01-01 00:00", "2030-12-31 23:59"); // 日期格式：yyyy-MM-dd HH:mm
                cdp.showSpecificTime(true); // 显示时和分
                cdp.setIsLoop(false); // 不允许循环滚动
                cdp.show(textView4.getText().toString());
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDatePicker cdp = new CustomDatePicker(Activity_SQGC_SSSJ_In.this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) { // 回调接口，获得选中的时间
                        textView2.setText(time + ":00");
                    }
                }, "2010-01-01 00:00", "2030-12-31 23:59"); // 日期格式：yyyy-MM-dd HH:mm
                cdp.showSpecificTime(true); // 显示时和分
                cdp.setIsLoop(false); // 不允许循环滚动
                cdp.show(textView2.getText().toString());
            }
        });
        yeah.setOnClickListener(this);
        // chartshow_wb is assigned after initListView. That order works because handler messages
        // and the delayed first refresh only run after onCreate returns on the main thread.
        chartshow_wb = (WebView) mViews.get(1).findViewById(R.id.chartshow_wb);
        chartshow_wb.getSettings().setAllowFileAccess(true);
        // JavaScript must be on for the createChart and resize calls that the handlers later send
        // through loadUrl.
        chartshow_wb.getSettings().setJavaScriptEnabled(true);
        // Each kind group loads its own chart page, and "05" also fetches its burial depths into
        // str5.
        if (para[2].equals("05")) {
            chartshow_wb.loadUrl("file:///android_asset/echart/myechart1.html");
            selectDep();
        } else if (para[2].equals("06")) {
            chartshow_wb.loadUrl("file:///android_asset/echart/myechart2.html");
        } else {
            chartshow_wb.loadUrl("file:///android_asset/echart/myechart.html");
        }
        pullToRefreshLayout_p = (com.jwenfeng.library.pulltorefresh.PullToRefreshLayout) mViews.get(2).findViewById(R.id.recycler_view);
        recyclerView = (RecyclerView) mViews.get(2).findViewById(R.id.recyclerView);
        mTextTitle.setText("历史数据");
        findViewById(R.id.title1).setVisibility(View.GONE);
        reback();
        shiduan();
    }

    /**
     * Fetches the point's BI_TB_MONITOR_SM record and joins its six burial depth fields into str5,
     * skipping empty ones and following each with a comma. Example: depths 10 and 20 with four
     * empty fields give "10,20,". Only the first record is used, and str5 is left alone when the
     * reply is empty.
     */
    public void selectDep() {
        final Handler DHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    Log.i("JSON", json.toString());
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {    //请求成功
                        JSONArray jsonArray = json.getJSONArray("result");
                        Log.i("JSON111", jsonArray.toString());
                        if (jsonArray.length() > 0) {   //数据是否为空
                            System.out.println("-.-.-..-.--.-.-.-.-.-.-.-.-.--.-.-");
                            List<SQMS> list = Util.CopyBean(new SQMS(), jsonArray);
                            SQMS sqms = list.get(0);
                            String depth = "";
                            // Each getter is compared with the empty string, so the depth fields
                            // must not be null; an exception here ends in the generic server toast
                            // below.
                            if (!sqms.getBURIAL_DEPTH_ONE().equals("")) {
                                depth += sqms.getBURIAL_DEPTH_ONE() + ",";
                            }
                            if (!sqms.getBURIAL_DEPTH_TWO().equals("")) {
                                depth += sqms.getBURIAL_DEPTH_TWO() + ",";
                            }
                            if (!sqms.getBURIAL_DEPTH_THREE().equals("")) {
                                depth += sqms.getBURIAL_DEPTH_THREE() + ",";
                            }
                            if (!sqms.getBURIAL_DEPTH_FOUR().equals("")) {
                                depth += sqms.getBURIAL_DEPTH_FOUR() + ",";
                            }
                            if (!sqms.getBURIAL_DEPTH_FIVE().equals("")) {
                                depth += sqms.getBURIAL_DEPTH_FIVE() + ",";
                            }
                            if (!sqms.getBURIAL_DEPTH_SIX().equals("")) {
                                depth += sqms.getBURIAL_DEPTH_SIX() + ",";
                            }
                            str5 = depth;
                            System.out.println(list.get(0));
                        }
                    } else {
                        Toast.makeText(Activity_SQGC_SSSJ_In.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Toast.makeText(Activity_SQGC_SSSJ_In.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        StringBuffer param = new StringBuffer();
        param.append("{" +
                "\"token\": \"YOUR_API_TOKEN\"," +
                "\"EntityData\": [" +
                "{" +
                "\"Table\": \"BI_TB_MONITOR_SM\"," +
                "\"Page\": \"1\"," +
                "\"PageSize\": \"10\"," +
                "\"TermsQ\": [" +
                "{\"Column\": \"T.MONITOR_ID\",\"Symbol\": \"=\",\"Value\": \"" + para[0] + "\"}]\n}]\n}");

        if (Util.isWifiConnected(this)) {
            ConnectionServiceThread connThread = new ConnectionServiceThread(DHandler);
            connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param.toString(), this, false);
        } else {
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the footer spinner only; the caller sends the request separately.
     */
    public void load(){
        changeState(LOADING);
    }
    /**
     * Stores the state and drives the picture footer. It needs the footer views that Picture()
     * inflates, and it is only reached through picture handlers that exist after the picture page
     * has been opened.
     */
    private void changeState(int state) {       /*改变底部加载条的状态*/
        this.state = state;
        switch (this.state) {
            case INIT:
                picLoadAnim.stop();
                picLoadingView.setVisibility(View.INVISIBLE);
                loadMoreTV.setText("更多");
                break;
            case LOADING:
                picLoadingView.setVisibility(View.VISIBLE);
                picLoadAnim.start();
                loadMoreTV.setText("正在加载");
                break;
        }
    }

    public void RefreshPicture(){
        refreshPictureState(picRefresh);
    }
    /**
     * Same pattern for the header above the grid, writing into state, the field changeState also
     * uses.
     */
    private void refreshPictureState(int state) {               /*改变顶部刷新条的状态*/
        this.state = state;
        switch (this.state) {
            case picRefreshINIT:
                picRefreshAnim.stop();
                picRefreshView.setVisibility(View.INVISIBLE);
                picRefreshMoreTV.setText("更多");
                break;
            case picRefresh:
                picRefreshAnim.start();
                picRefreshView.setVisibility(View.VISIBLE);
                picRefreshMoreTV.setText("正在加载");
                break;
        }
    }


    /**
     * Prepares the picture page on every visit: it builds the footer and header once, posts an
     * automatic refresh, and registers the refresh and load-more callbacks again.
     */
    @SuppressLint("ResourceType")
    private void Picture() {
        //底部加载更多
        if (PictureBottomButton) {
            picLoadmoreView = getLayoutInflater().inflate(R.layout.sample_footer, null);
            picLoadingView = (ImageView) picLoadmoreView.findViewById(R.id.loadingPic_icon);
            picLoadingView.setBackgroundResource(R.anim.loading_anim);
            picLoadAnim = (AnimationDrawable) picLoadingView.getBackground();
            loadMoreTV = (TextView) picLoadmoreView.findViewById(R.id.loadstatepic_tv);
            loadMoreTV.setOnClickListener(new ButtonClickListenerPicture());
            PictureBottomButton = false;
        }
        //刷新
        if (PictureTopButton) {
            picRefreshMoreView = getLayoutInflater().inflate(R.layout.sample_header, null);
            picRefreshView = (ImageView) picRefreshMoreView.findViewById(R.id.refreshPic_icon);
            picRefreshView.setBackgroundResource(R.anim.loading_anim);
            picRefreshAnim = (AnimationDrawable) picRefreshView.getBackground();
            picRefreshMoreTV = (TextView) picRefreshMoreView.findViewById(R.id.refreshstatepic_tv);
            picRefreshMoreTV.setText("更多");
            picRefreshMoreTV.setOnClickListener(new ButtonClickRefreshListenerPictureHead());
            PictureTopButton = false;
        }
        // Posted with no delay, so the refresh starts after the current page-change callback
        // returns; exceptions are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    pullToRefreshLayout_p.autoRefresh();
                } catch (Exception e) {
                }
            }
        }, 0);

        pullToRefreshLayout_p.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter keeps references to these same two lists rather than copies,
                        // so clearing them here also empties the displayed grid before the new
                        // first page is appended; the grid is told, so it binds no removed item.
                        mUrlList.clear();
                        mTitleList.clear();
                        if (imageadapter != null) {
                            imageadapter.notifyDataSetChanged();
                        }
                        refreshInitPicture();
                        // finishRefresh runs as soon as the request has been handed off, not when
                        // the reply arrives, so the pull header closes before the pictures appear.
                        pullToRefreshLayout_p.finishRefresh();
                    }
                }, 1);
            }
            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sends the next page and closes the load-more indicator at once; the
                        // appended pictures appear when the reply arrives.
                        pullInitPicture();
                        pullToRefreshLayout_p.finishLoadMore();
                    }
                }, 1);
            }
        });
    }

    /**
     * Requests picture page 1, at 6 per page, and rebuilds the grid from the reply. Each call
     * creates a new handler and resets pageIndex_p to 1 before sending. Without Wi-Fi nothing is
     * sent and no message is shown.
     */
    private void refreshInitPicture() {
        addPictureCount = 0;
        //下拉刷新加载网络获取数据
        downHandler_p = new Handler() {
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                JSONObject json;
                try {
                    json = new JSONObject(str);
                    //如果网络请求成功
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        //字符串转换为json中的数组result
                        JSONArray jsonArray = json.getJSONArray("result");
                        // a is the total picture count, and temp_p is its ceiling over 6. Example:
                        // 13 gives 13 / 6 + 1 = 3, 12 gives 2 and 0 gives 0.
                        int a = json.getInt("resultMessage");
                        if (a % 6 != 0) {
                            temp_p = a / 6 + 1;
                        } else {
                            temp_p = a / 6;
                        }
                        //如果json中的数组为空
                        if (jsonArray.length() == 0) {
                            // With no pictures, the header shows the end text, load-more is turned
                            // off, and an empty grid is still installed so the header has a list
                            // to attach to.
                            changeState(INIT);
                            refreshPictureState(picRefreshINIT);
                            picRefreshMoreTV.setText("没有更多数据了");
                            pullToRefreshLayout_p.setCanLoadMore( false);
                            imageadapter = new MyRecyclerAdapter2(mUrlList, mTitleList);
                            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(manager);
                            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(imageadapter);
                            recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
                            RecyclerViewUtils.setHeaderView(recyclerView, picRefreshMoreView);


                        }
                        //如果json中的数组不空则将数据转化为List然后存到Adapter中
                        if (jsonArray.length() > 0) {
                            changeState(INIT);
                            System.out.println("Oicture");
                            List<WaterPic> list = Util.CopyBean(new WaterPic(), jsonArray);

                            // Titles and URLs are appended in the same loop so their positions
                            // stay paired. Rows whose CAMERA_NO is "app" take the APP_UPLOAD_PATH
                            // preference as the URL prefix, and the others take VALUE, the A.VALUE
                            // column the query joins in.
                            for (int i=0;i<list.size();i++){
                                mTitleList.add(list.get(i).getMONITOR_TIME());
                                if("app".equals(list.get(i).getCAMERA_NO())){
                                    mUrlList.add(shared.getValue("APP_UPLOAD_PATH")+list.get(i).getURL());
                                }else{
                                    mUrlList.add(list.get(i).getVALUE() + list.get(i).getURL());
                                }

                            }
                            // Every refresh reply builds a new adapter and wrapper over the
                            // activity's shared lists, laid out as a two-column vertical staggered
                            // grid.
                            imageadapter = new MyRecyclerAdapter2(mUrlList, mTitleList);
                            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(manager);

                            PictureLoader pictureLoader = new PictureLoader() {     //图片加载器
                                @Override
                                public void showPicture(PictureFragment pictureFragment, PhotoView imageView, String picturePath) {
                                    // Glide loads a thumbnail at a tenth of the size first and
                                    // then the full picture into the browser's view.
                                    Glide.with(pictureFragment).load(picturePath)
                                            .thumbnail(0.1f)
                                            .into(imageView);
                                }
                            };
                            imageadapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // getData returns the adapter's URL list itself, so the
                                    // browser pages through every picture loaded so far, starting
                                    // at the tapped one.
                                    ArrayList<String> data = imageadapter.getData();
                                    Log.e("onItemClick", "onItemClick" + position + data.size());

                                    PictureBrowser.Builder builder = new PictureBrowser.Builder();
                                    builder.setFragmentManager(getSupportFragmentManager())
                                            //图片列表（必须）
                                            .setUrlList(data)
                                            //开始的index（必须）
                                            .setStartIndex(position)
                                            //PictureLoader
                                            .initPictureLoader(pictureLoader)
                                            //是否可以删除图片
                                            .setShowDeleteIcon(true)
                                            //是否显示图片数量指示器
                                            .setShowIndexHint(true)
                                            //是否可以点击外部取消图片浏览器
                                            .setCancelOutside(true)
                                            .create()
                                            .show();
                                }
                            });
                            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(imageadapter);
                            recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
                            // The footer goes on the new wrapper so the next page can be requested
                            // from the bottom of the grid.
                            RecyclerViewUtils.setFooterView(recyclerView, picLoadmoreView);
                        }
                    }
                    //json请求错误
                    else {
                        Toast.makeText(Activity_SQGC_SSSJ_In.this, String.valueOf(json.getString("resultMessg")), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    Toast.makeText(Activity_SQGC_SSSJ_In.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };

        //初始化关键参数
        pageIndex_p = 1;

        if (Util.isWifiConnected(this)) {
            //json访问
            StringBuffer param = new StringBuffer();
            // The query joins SYS_TS_SYSCONFIG on REGION_ID with KEY RealTimePicURL to add A.VALUE
            // to each row, newest first, 6 rows a page.
            param.append("{\"token\": \"holdetime\"," +
                    "\"EntityData\": [" +
                    "{" +
                    "\"Table\": \"IA_TD_REAL_PHOTO\"," +
                    "\"Page\": \"1\"," +
                    "\"PageSize\": \"6\"," +
                    "\"Order\": \"T.MONITOR_TIME desc\"," +
                    "\"Join\": [" +
                    "{" +
                    "\"ShowColumns\": \"A.VALUE\"," +
                    "\"JoinTable\": \"LEFT JOIN SYS_TS_SYSCONFIG A ON A.REGION_ID = T.REGION_ID AND A.KEY='RealTimePicURL'\"" +
                    "}" +
                    "]," +
                    "\n" +
                    "\"TermsQ\": [" +
                    "{" +
                    "\"Column\": \"T.MONITOR_ID\"," +
                    "\"Symbol\": \"=\"," +
                    "\"Value\": \"" + para[0] + "\"" +
                    "}," +
                    "{" +
                    "\"Column\": \"T.REGION_ID\"," +
                    "\"Symbol\": \"=\"," +
                    "\"Value\": \"" + shared.getValue("IrrID") + "\"" +
                    "}" +
                    "]" +
                    "\n" +
                    "}" +
                    "]" +
                    "\n" +
                    "}");
            ConnectionServiceThread connThread = new ConnectionServiceThread(downHandler_p);
            connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param.toString(), this, false);
        }

    }

    //上拉加载函数
    private void pullInitPicture() {
        // Requests the next picture page and appends it. pageIndex_p is pre-incremented while the
        // request is built, which happens only inside the Wi-Fi check, so the index stays put when
        // nothing is sent.
        upHandler_p = new Handler() {
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                JSONObject json;
                try {
                    json = new JSONObject(str);
                    //如果json访问成功
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        //将json数据转化为array形式
                        JSONArray jsonArray = json.getJSONArray("result");
                        //json数据结束拉取
                        if (pageIndex_p > temp_p) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    changeState(INIT);
                                    loadMoreTV.setText("没有更多数据了");
                                }
                            }, 10);
                        }
                        //加载更多数据
                        else {
                            changeState(INIT);
                            List<WaterPic> list = Util.CopyBean(new WaterPic(), jsonArray);
                            for (int i = 0; i < list.size(); i++) {

                                if("app".equals(list.get(i).getCAMERA_NO())){
                                    // addData keeps the URL and title lists aligned, and a single
                                    // notify follows the whole page.
                                    imageadapter.addData(shared.getValue("APP_UPLOAD_PATH") + list.get(i).getURL(), list.get(i).getMONITOR_TIME());
                                }else{
                                    imageadapter.addData(list.get(i).getVALUE() + list.get(i).getURL(), list.get(i).getMONITOR_TIME());
                                }
                            }
                            //通知adapter数据改变
                            imageadapter.notifyDataSetChanged();

                        }
                    }
                    //json没有得到数据
                    else {
                        Toast.makeText(Activity_SQGC_SSSJ_In.this, String.valueOf(json.getString("resultMessg")), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    Toast.makeText(Activity_SQGC_SSSJ_In.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };


        if (Util.isWifiConnected(this)) {
            //json访问
            StringBuffer param = new StringBuffer();
            param.append("{\"token\": \"holdetime\"," +
                    "\"EntityData\": [" +
                    "{" +
                    "\"Table\": \"IA_TD_REAL_PHOTO\"," +
                    "\"Page\": \"" + (++pageIndex_p) + "\"," +
                    "\"PageSize\": \"6\"," +
                    "\"Order\": \"T.MONITOR_TIME desc\"," +
                    "\"Join\": [" +
                    "{" +
                    "\"ShowColumns\": \"A.VALUE\"," +
                    "\"JoinTable\": \"LEFT JOIN SYS_TS_SYSCONFIG A ON A.REGION_ID = T.REGION_ID AND A.KEY='RealTimePicURL'\"" +
                    "}" +
                    "]," +
                    "\n" +
                    "\"TermsQ\": [" +
                    "{" +
                    "\"Column\": \"T.MONITOR_ID\"," +
                    "\"Symbol\": \"=\"," +
                    "\"Value\": \"" + para[0] + "\"" +
                    "}," +
                    "{" +
                    "\"Column\": \"T.REGION_ID\"," +
                    "\"Symbol\": \"=\"," +
                    "\"Value\": \"" + shared.getValue("IrrID") + "\"" +
                    "}" +
                    "]" +
                    "\n" +
                    "}" +
                    "]" +
                    "\n" +
                    "}");
            ConnectionServiceThread connThread = new ConnectionServiceThread(upHandler_p);
            connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param.toString(), this, false);
        }

    }

    /**
     * Holds the picture and title views of one grid tile, found once when the tile is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mTvPicture;
        public final TextView mTvTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvPicture = (ImageView) itemView.findViewById(R.id.iv_picture_item);
            mTvTitle = (TextView) itemView.findViewById(R.id.picture_list_item_tv_title);
        }
    }

    /**
     * RecyclerView的点击事件回调接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped tile's view and its position, read from the tag set when the tile
         * was bound.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Shows paired URL and title entries as tiles. The two lists must stay the same length,
     * because binding reads the same position from each.
     */
    class MyRecyclerAdapter2 extends RecyclerView.Adapter<MyViewHolder> implements View.OnClickListener {
        //图片适配器
        private ArrayList<String> mUrlList;
        private ArrayList<String> mTitlelist;
        //添加点击事件的接口
        private OnItemClickListener mOnItemClickListener = null;

        public MyRecyclerAdapter2(ArrayList<String> urlList, ArrayList<String> titleList) {
            this.mUrlList = urlList;
            this.mTitlelist = titleList;
        }

        public ArrayList<String> getData() {
            return mUrlList;
        }

        /**
         * Appends the first argument to the URL list and the second to the title list, keeping
         * positions paired; callers call notifyDataSetChanged afterwards.
         */
        public void addData(String date, String file_name) {
            mUrlList.add(date);
            mTitlelist.add(file_name);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = getLayoutInflater().inflate(R.layout.item_rv_picture_wsy, parent, false);
            // A single listener, the adapter itself, serves every tile; the position comes from
            // the tag set in onBindViewHolder.
            inflate.setOnClickListener(this);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Loads a tenth-size thumbnail first and then the full image into the tile.
            Glide.with(Activity_SQGC_SSSJ_In.this).load(mUrlList.get(position)).thumbnail(0.1f).into(holder.mTvPicture);
            // The tag is refreshed on every bind, so a recycled tile reports its current position.
            holder.itemView.setTag(position);
            holder.mTvTitle.setText(mTitlelist.get(position));
        }


        @Override
        public int getItemCount() {

            return mUrlList.size();
        }

        @Override
        public void onClick(View v) {
            // Taps before a listener is set are ignored. The cast expects the Integer tag set at
            // bind time.
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }
    }


    /**
     * Tapping the header shows its spinner and requests page 1 again through refreshInitPicture.
     */
    class ButtonClickRefreshListenerPictureHead implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            RefreshPicture();

            refreshInitPicture();
        }
    }

    /**
     * Starts the footer spinner unless it is already LOADING, then requests the next page and
     * closes the load-more indicator in either case.
     */
    class ButtonClickListenerPicture implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (state == LOADING) {
            }

            else{
                load();
            }
            pullInitPicture();
            pullToRefreshLayout_p.finishLoadMore();

        }
    }

    /**
     * Holds one list per record type but uses only the one para[2] selects: "01" items_1, "03"
     * items_2, "04" items_3, "02" items_4, "06" items_5 and "05" items_6. Any other kind gets a
     * count of 0.
     */
    public class MyAdapter extends BaseAdapter {
        Context context;
        List<History_1> items_1;
        List<History_2> items_2;
        List<History_3> items_3;
        List<History_4> items_4;
        List<History_5> items_5;
        List<History_6> items_6;

        public MyAdapter(Context context, List<History_1> items_1, List<History_2> items_2, List<History_3> items_3, List<History_4> items_4, List<History_5> items_5, List<History_6> items_6) {
            this.context = context;
            this.items_1 = items_1;
            this.items_2 = items_2;
            this.items_3 = items_3;
            this.items_4 = items_4;
            this.items_5 = items_5;
            this.items_6 = items_6;
        }

        /**
         * Leaves all six lists null; the activity builds its adapters only through the full
         * constructor.
         */
        public MyAdapter() {
        }

        /**
         * Each overload appends to its own list and refreshes the view at once, so a 10-row page
         * triggers 10 refreshes.
         */
        public void addItem(History_1 item_1) {
            this.items_1.add(item_1);
            notifyDataSetChanged();
        }
        public void addItem(History_2 item_1) {
            this.items_2.add(item_1);
            notifyDataSetChanged();
        }
        public void addItem(History_3 item_1) {
            this.items_3.add(item_1);
            notifyDataSetChanged();
        }
        public void addItem(History_4 item_1) {
            this.items_4.add(item_1);
            notifyDataSetChanged();
        }
        public void addItem(History_5 item_1) {
            this.items_5.add(item_1);
            notifyDataSetChanged();
        }
        public void addItem(History_6 item_1) {
            this.items_6.add(item_1);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return (para[2].equals("01")) ? items_1.size() : ((para[2].equals("04")) ? items_3.size() : ((para[2].equals("03")) ? items_2.size() : ((para[2].equals("02")) ? items_4.size() : ((para[2].equals("05"))?items_6.size(): ((para[2].equals("06")) ? items_5.size() : 0)))));
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an unknown kind, matching the zero count above.
            return (para[2].equals("01")) ? items_1.get(position) : ((para[2].equals("04")) ? items_3.get(position) : ((para[2].equals("03")) ? items_2.get(position) : ((para[2].equals("02")) ? items_4.get(position) :  ((para[2].equals("05"))?items_6.get(position): ((para[2].equals("06")) ? items_5.get(position) : null)))));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            // Recycled rows always come from the same kind, because para is fixed for the
            // activity, so the layout chosen when a row was first inflated still fits.
            View item = convertView;
            if (item==null){
                if (!para[2].equals("05"))
                    item = View.inflate(Activity_SQGC_SSSJ_In.this, R.layout.activity_w_table_wsy, null);
                else
                    item = View.inflate(Activity_SQGC_SSSJ_In.this, R.layout.activity_w_table_wsy1, null);
            }
            if (!para[2].equals("05")) {
                TextView
                        tvv1 = (TextView) item.findViewById(R.id.tvv1),
                        tvv11 = (TextView) item.findViewById(R.id.tvv11),
                        tvv2 = (TextView) item.findViewById(R.id.tvv2),
                        tvv22 = (TextView) item.findViewById(R.id.tvv22),
                        tvv3 = (TextView) item.findViewById(R.id.tvv3),
                        tvv33 = (TextView) item.findViewById(R.id.tvv33),
                        tvv4 = (TextView) item.findViewById(R.id.tvv4),
                        tvv44 = (TextView) item.findViewById(R.id.tvv44),
                        tvv5 = (TextView) item.findViewById(R.id.tvv5),
                        tvv55 = (TextView) item.findViewById(R.id.tvv55),
                        tvv6 = (TextView) item.findViewById(R.id.tvv6),
                        tvv66 = (TextView) item.findViewById(R.id.tvv66),
                        tvv7 = (TextView) item.findViewById(R.id.tvv7),
                        tvv77 = (TextView) item.findViewById(R.id.tvv77),
                        tvv8 = (TextView) item.findViewById(R.id.tvv8),
                        tvv88 = (TextView) item.findViewById(R.id.tvv88),
                        tvv9 = (TextView) item.findViewById(R.id.tvv9),
                        tvv99 = (TextView) item.findViewById(R.id.tvv99),
                        tvva = (TextView) item.findViewById(R.id.tvva),
                        tvvaa = (TextView) item.findViewById(R.id.tvvaa),
                        tvvb = (TextView) item.findViewById(R.id.tvvb),
                        tvvbb = (TextView) item.findViewById(R.id.tvvbb),
                        tvvc = (TextView) item.findViewById(R.id.tvvc),
                        tvvcc = (TextView) item.findViewById(R.id.tvvcc),
                        tvvd = (TextView) item.findViewById(R.id.tvvd),
                        tvvdd = (TextView) item.findViewById(R.id.tvvdd);
                // Rows hidden by a branch are never made visible again. Recycling still works
                // because every row in one activity takes the same branch and hides the same rows.
                final TableRow tr0 = (TableRow) item.findViewById(R.id.tr0);
                final TableRow tr9 = (TableRow) item.findViewById(R.id.tr9);
                final TableRow tr8 = (TableRow) item.findViewById(R.id.tr8);
                final TableRow tr7 = (TableRow) item.findViewById(R.id.tr7);
                final TableRow tr6 = (TableRow) item.findViewById(R.id.tr6);
                final TableRow tra = (TableRow) item.findViewById(R.id.tra);
                final TableRow trb = (TableRow) item.findViewById(R.id.trb);
                final TableRow trc = (TableRow) item.findViewById(R.id.trc);
                final TableRow trd = (TableRow) item.findViewById(R.id.trd);
                TextView textView5 = (TextView) item.findViewById(R.id.wtime);
                final TextView tbz = (TextView) item.findViewById(R.id.bz);
                // bz stays hidden but holds the full remark, which the list's item click reads;
                // the visible remark cell shows a shortened copy.
                tbz.setVisibility(View.GONE);
                if (para[2].equals("01")) {
                    textView5.setText(items_1.get(i).getMONITOR_TIME());
                    tbz.setText(items_1.get(i).getREMARK());
                    // Remarks longer than 8 characters become their first 7 characters plus "...":
                    // for example, 10 characters show as 7 + 3 = 10, while exactly 8 are kept as
                    // they are. The remark must not be null.
                    String tm = items_1.get(i).getREMARK();
                    if (tm.length() > 8) {
                        tm = items_1.get(i).getREMARK().substring(0, 7) + "...";
                    }
                    // para[4] picks the layout family, and for "01" para[3] splits it further into
                    // 03, 08, anything except 04 or 05, and 04 or 05. In every family para[5] "01"
                    // shows WATER, "02" shows WATER_LEVEL, and any other value shows both.
                    if (para[4].equals("01")) {
                        if (para[3].equals("03")) {
                            if (para[5].equals("01")) {
                                tvv1.setText("上游水深");
                                tvv2.setText("下游水深");
                                tvv3.setText("启闸高度");
                                tvv4.setText("开启孔数");
                                tvv5.setText("流量");
                                tvv6.setText("备注");
                                tvv7.setText("操作时间");
                                tvv8.setText("操作员");
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getDOWN_WATER()) + " m");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getGATE_HEIGHT()) + " m");
                                tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getGATE_OPEN_HOLES()));
                                tvv55.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv66.setText(tm);
                                // Tapping the shortened remark opens Activity_SQGC_SSSJ_Sbz with
                                // the full remark under the "date" extra. i is final, so the
                                // listener reads this row's record.
                                tvv66.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(i).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv77.setText(items_1.get(i).getOPERATE_TIME());
                                tvv88.setText(items_1.get(i).getUSER_NAME());
                                tr0.setVisibility(View.GONE);
                                tra.setVisibility(View.GONE);
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                            } else if (para[5].equals("02")) {
                                tvv1.setText("上游水位");
                                tvv2.setText("下游水位");
                                tvv3.setText("启闸高度");
                                tvv4.setText("开启孔数");
                                tvv5.setText("流量");
                                tvv6.setText("备注");
                                tvv7.setText("操作时间");
                                tvv8.setText("操作员");
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER_LEVEL()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getDOWN_LEVEL()) + " m");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getGATE_HEIGHT()) + " m");
                                tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getGATE_OPEN_HOLES()));
                                tvv55.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv66.setText(tm);
                                tvv66.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(i).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv77.setText(items_1.get(i).getOPERATE_TIME());
                                tvv88.setText(items_1.get(i).getUSER_NAME());
                                tr0.setVisibility(View.GONE);
                                tra.setVisibility(View.GONE);
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                            } else {
                                // This case fills ten labelled cells, up to tvva, so only trb to
                                // trd are hidden.
                                tvv1.setText("上游水位");
                                tvv2.setText("上游水深");
                                tvv3.setText("下游水位");
                                tvv4.setText("下游水深");
                                tvv5.setText("启闸高度");
                                tvv6.setText("开启孔数");
                                tvv7.setText("流量");
                                tvv8.setText("备注");
                                tvv9.setText("操作时间");
                                tvva.setText("操作员");
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER_LEVEL()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getDOWN_LEVEL()) + " m");
                                tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getDOWN_WATER()) + " m");
                                tvv55.setText(Activity_WaterMain.isNull(items_1.get(i).getGATE_HEIGHT()) + " m");
                                tvv66.setText(Activity_WaterMain.isNull(items_1.get(i).getGATE_OPEN_HOLES()));
                                tvv77.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv88.setText(tm);
                                tvv88.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(i).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv99.setText(items_1.get(i).getOPERATE_TIME());
                                tvvaa.setText(items_1.get(i).getUSER_NAME());
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                            }
                        } else if (para[3].equals("08")) {
                            // para[3] "08" adds instantaneous flow, flow rate and total volume,
                            // each with its own unit.
                            if (para[5].equals("01")) {
                                tvv1.setText("水深");
                                tvv2.setText("瞬时流量");
                                tvv3.setText("瞬时流速");
                                tvv4.setText("累计水量");
                                tvv5.setText("备注");
                                tvv6.setText("操作时间");
                                tvv7.setText("操作员");
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW_RATE()) + " m/s");
                                tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getTOTAL_FLOW()) + " m³");
                                tvv55.setText(tm);
                                tvv55.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(i).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv66.setText(items_1.get(i).getOPERATE_TIME());
                                tvv77.setText(items_1.get(i).getUSER_NAME());
                                tr0.setVisibility(View.GONE);
                                tr9.setVisibility(View.GONE);
                                tra.setVisibility(View.GONE);
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                            } else if (para[5].equals("02")) {
                                tvv1.setText("水位");
                                tvv2.setText("瞬时流量");
                                tvv3.setText("瞬时流速");
                                tvv4.setText("累计水量");
                                tvv5.setText("备注");
                                tvv6.setText("操作时间");
                                tvv7.setText("操作员");
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER_LEVEL()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW_RATE()) + " m/s");
                                tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getTOTAL_FLOW()) + " m³");
                                tvv55.setText(tm);
                                tvv55.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(i).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv66.setText(items_1.get(i).getOPERATE_TIME());
                                tvv77.setText(items_1.get(i).getUSER_NAME());
                                tr0.setVisibility(View.GONE);
                                tr9.setVisibility(View.GONE);
                                tra.setVisibility(View.GONE);
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                            } else {
                                tvv1.setText("水位");
                                tvv2.setText("水深");
                                tvv3.setText("瞬时流量");
                                tvv4.setText("瞬时流速");
                                tvv5.setText("累计水量");
                                tvv6.setText("备注");
                                tvv7.setText("操作时间");
                                tvv8.setText("操作员");
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER_LEVEL()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW_RATE()) + " m/s");
                                tvv55.setText(Activity_WaterMain.isNull(items_1.get(i).getTOTAL_FLOW()) + " m³");
                                tvv66.setText(tm);
                                tvv66.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(i).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv77.setText(items_1.get(i).getOPERATE_TIME());
                                tvv88.setText(items_1.get(i).getUSER_NAME());
                                tr0.setVisibility(View.GONE);
                                tra.setVisibility(View.GONE);
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                            }
                        } else if (!para[3].equals("04") && !para[3].equals("05")) {
                            // Any para[3] except 03, 08, 04 and 05 shows water, flow and device
                            // voltage.
                            if (para[5].equals("01")) {
                                tvv1.setText("水深");
                                tvv2.setText("流量");
                                tvv3.setText("设备电压");
                                tvv4.setText("备注");
                                tvv5.setText("操作时间");
                                tvv6.setText("操作员");
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getVOLTAGE()) + " V");
                                tvv44.setText(tm);
                                tvv44.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(i).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv55.setText(items_1.get(i).getOPERATE_TIME());
                                tvv66.setText(items_1.get(i).getUSER_NAME());
                                tr0.setVisibility(View.GONE);
                                tr9.setVisibility(View.GONE);
                                tr8.setVisibility(View.GONE);
                                tra.setVisibility(View.GONE);
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                            } else if (para[5].equals("02")) {
                                tvv1.setText("水位");
                                tvv2.setText("流量");
                                tvv3.setText("设备电压");
                                tvv4.setText("备注");
                                tvv5.setText("操作时间");
                                tvv6.setText("操作员");
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER_LEVEL()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getVOLTAGE()) + " V");
                                tvv44.setText(tm);
                                tvv44.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(i).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv55.setText(items_1.get(i).getOPERATE_TIME());
                                tvv66.setText(items_1.get(i).getUSER_NAME());
                                tr0.setVisibility(View.GONE);
                                tr9.setVisibility(View.GONE);
                                tr8.setVisibility(View.GONE);
                                tra.setVisibility(View.GONE);
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                            } else {
                                tvv1.setText("水位");
                                tvv2.setText("水深");
                                tvv3.setText("流量");
                                tvv4.setText("设备电压");
                                tvv5.setText("备注");
                                tvv6.setText("操作时间");
                                tvv7.setText("操作员");
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER_LEVEL()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getVOLTAGE()) + " V");
                                tvv55.setText(tm);
                                tvv55.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(i).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv66.setText(items_1.get(i).getOPERATE_TIME());
                                tvv77.setText(items_1.get(i).getUSER_NAME());
                                tr0.setVisibility(View.GONE);
                                tr9.setVisibility(View.GONE);
                                tra.setVisibility(View.GONE);
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                            }

                        } else {
                            // para[3] 04 or 05 shows upstream and downstream values with flow;
                            // only the case with both kinds of value keeps tr8 and tr9.
                            if (para[5].equals("01")) {
                                tvv1.setText("上游水深");
                                tvv2.setText("下游水深");
                                tvv3.setText("流量");
                                tvv4.setText("备注");
                                tvv5.setText("操作时间");
                                tvv6.setText("操作员");
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getDOWN_WATER()) + " m");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv44.setText(tm);
                                tvv44.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(i).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv55.setText(items_1.get(i).getOPERATE_TIME());
                                tvv66.setText(items_1.get(i).getUSER_NAME());
                                tr0.setVisibility(View.GONE);
                                tr8.setVisibility(View.GONE);
                                tr9.setVisibility(View.GONE);
                                tra.setVisibility(View.GONE);
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                            } else if (para[5].equals("02")) {
                                tvv1.setText("上游水位");
                                tvv2.setText("下游水位");
                                tvv3.setText("流量");
                                tvv4.setText("备注");
                                tvv5.setText("操作时间");
                                tvv6.setText("操作员");
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER_LEVEL()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getDOWN_LEVEL()) + " m");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv44.setText(tm);
                                tvv44.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(i).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv55.setText(items_1.get(i).getOPERATE_TIME());
                                tvv66.setText(items_1.get(i).getUSER_NAME());
                                tr0.setVisibility(View.GONE);
                                tr8.setVisibility(View.GONE);
                                tr9.setVisibility(View.GONE);
                                tra.setVisibility(View.GONE);
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                            } else {
                                tvv1.setText("上游水位");
                                tvv2.setText("上游水深");
                                tvv3.setText("下游水位");
                                tvv4.setText("下游水深");
                                tvv5.setText("流量");
                                tvv6.setText("备注");
                                tvv7.setText("操作时间");
                                tvv8.setText("操作员");
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER_LEVEL()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getDOWN_LEVEL()) + " m");
                                tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getDOWN_WATER()) + " m");
                                tvv55.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv66.setText(tm);
                                tvv66.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(i).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv77.setText(items_1.get(i).getOPERATE_TIME());
                                tvv88.setText(items_1.get(i).getUSER_NAME());
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                                tra.setVisibility(View.GONE);
                                tr0.setVisibility(View.GONE);
                            }
                        }
                    } else if (para[4].equals("02")) {
                        // para[4] "02" shows capacity in 万m³ together with outflow, inflow and
                        // voltage.
                        if (para[5].equals("01")) {
                            tvv1.setText("库水深");
                            tvv2.setText("库容");
                            tvv3.setText("出库流量");
                            tvv4.setText("入库流量");
                            tvv5.setText("设备电压");
                            tvv6.setText("备注");
                            tvv7.setText("操作时间");
                            tvv8.setText("操作员");
                            tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                            tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getCAPACITY()) + " 万m³");
                            tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                            tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getINPUT_FLOW()) + " m³/s");
                            tvv55.setText(Activity_WaterMain.isNull(items_1.get(i).getVOLTAGE()) + " V");
                            tvv66.setText(tm);
                            tvv66.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                    it.putExtra("date", items_1.get(i).getREMARK());
                                    startActivity(it);
                                }
                            });
                            tvv77.setText(items_1.get(i).getOPERATE_TIME());
                            tvv88.setText(items_1.get(i).getUSER_NAME());
                            tr0.setVisibility(View.GONE);
                            tra.setVisibility(View.GONE);
                            trb.setVisibility(View.GONE);
                            trc.setVisibility(View.GONE);
                            trd.setVisibility(View.GONE);
                        } else if (para[5].equals("02")) {
                            tvv1.setText("库水位");
                            tvv2.setText("库容");
                            tvv3.setText("出库流量");
                            tvv4.setText("入库流量");
                            tvv5.setText("设备电压");
                            tvv6.setText("备注");
                            tvv7.setText("操作时间");
                            tvv8.setText("操作员");
                            tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER_LEVEL()) + " m");
                            tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getCAPACITY()) + " 万m³");
                            tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                            tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getINPUT_FLOW()) + " m³/s");
                            tvv55.setText(Activity_WaterMain.isNull(items_1.get(i).getVOLTAGE()) + " V");
                            tvv66.setText(tm);
                            tvv66.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                    it.putExtra("date", items_1.get(i).getREMARK());
                                    startActivity(it);
                                }
                            });
                            tvv77.setText(items_1.get(i).getOPERATE_TIME());
                            tvv88.setText(items_1.get(i).getUSER_NAME());
                            tr0.setVisibility(View.GONE);
                            tra.setVisibility(View.GONE);
                            trb.setVisibility(View.GONE);
                            trc.setVisibility(View.GONE);
                            trd.setVisibility(View.GONE);
                        } else {
                            tvv1.setText("库水位");
                            tvv2.setText("库水深");
                            tvv3.setText("库容");
                            tvv4.setText("出库流量");
                            tvv5.setText("入库流量");
                            tvv6.setText("设备电压");
                            tvv7.setText("备注");
                            tvv8.setText("操作时间");
                            tvv9.setText("操作员");
                            tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER_LEVEL()) + " m");
                            tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                            tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getCAPACITY()) + " 万m³");
                            tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                            tvv55.setText(Activity_WaterMain.isNull(items_1.get(i).getINPUT_FLOW()) + " m³/s");
                            tvv66.setText(Activity_WaterMain.isNull(items_1.get(i).getVOLTAGE()) + " V");
                            tvv77.setText(tm);
                            tvv77.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                    it.putExtra("date", items_1.get(i).getREMARK());
                                    startActivity(it);
                                }
                            });
                            tvv88.setText(items_1.get(i).getOPERATE_TIME());
                            tvv99.setText(items_1.get(i).getUSER_NAME());
                            tra.setVisibility(View.GONE);
                            trb.setVisibility(View.GONE);
                            trc.setVisibility(View.GONE);
                            trd.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other para[4] shows only the water value, so most rows are hidden.
                        if (para[5].equals("01")) {
                            tvv1.setText("水深");
                            tvv2.setText("备注");
                            tvv3.setText("操作时间");
                            tvv4.setText("操作员");
                            tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                            tvv22.setText(tm);
                            tvv22.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                    it.putExtra("date", items_1.get(i).getREMARK());
                                    startActivity(it);
                                }
                            });
                            tvv33.setText(items_1.get(i).getOPERATE_TIME());
                            tvv44.setText(items_1.get(i).getUSER_NAME());
                            tr0.setVisibility(View.GONE);
                            tr9.setVisibility(View.GONE);
                            tr8.setVisibility(View.GONE);
                            tr7.setVisibility(View.GONE);
                            tr6.setVisibility(View.GONE);
                            tra.setVisibility(View.GONE);
                            trb.setVisibility(View.GONE);
                            trc.setVisibility(View.GONE);
                            trd.setVisibility(View.GONE);
                        } else if (para[5].equals("02")) {
                            tvv1.setText("水位");
                            tvv2.setText("备注");
                            tvv3.setText("操作时间");
                            tvv4.setText("操作员");
                            tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER_LEVEL()) + " m");
                            tvv22.setText(tm);
                            tvv22.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                    it.putExtra("date", items_1.get(i).getREMARK());
                                    startActivity(it);
                                }
                            });
                            tvv33.setText(items_1.get(i).getOPERATE_TIME());
                            tvv44.setText(items_1.get(i).getUSER_NAME());
                            tr0.setVisibility(View.GONE);
                            tr9.setVisibility(View.GONE);
                            tr8.setVisibility(View.GONE);
                            tr7.setVisibility(View.GONE);
                            tr6.setVisibility(View.GONE);
                            tra.setVisibility(View.GONE);
                            trb.setVisibility(View.GONE);
                            trc.setVisibility(View.GONE);
                            trd.setVisibility(View.GONE);
                        } else {
                            tvv1.setText("水位");
                            tvv2.setText("水深");
                            tvv3.setText("备注");
                            tvv4.setText("操作时间");
                            tvv5.setText("操作员");
                            tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER_LEVEL()) + " m");
                            tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                            tvv33.setText(tm);
                            tvv33.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                    it.putExtra("date", items_1.get(i).getREMARK());
                                    startActivity(it);
                                }
                            });
                            tvv44.setText(items_1.get(i).getOPERATE_TIME());
                            tvv55.setText(items_1.get(i).getUSER_NAME());
                            tr0.setVisibility(View.GONE);
                            tr9.setVisibility(View.GONE);
                            tr8.setVisibility(View.GONE);
                            tr7.setVisibility(View.GONE);
                            tra.setVisibility(View.GONE);
                            trb.setVisibility(View.GONE);
                            trc.setVisibility(View.GONE);
                            trd.setVisibility(View.GONE);
                        }
                    }
                } else if (para[2].equals("04")) {
                    // IS_NULL_PIPE "1" shows 是, and anything else, including null, shows 否.
                    tbz.setText(items_3.get(i).getREMARK());
                    textView5.setText(items_3.get(i).getMONITOR_TIME());
                    String tm = items_3.get(i).getREMARK();
                    if (tm.length() > 8) {
                        tm = items_3.get(i).getREMARK().substring(0, 7) + "...";
                    }
                    tvv1.setText("瞬时流速");
                    tvv2.setText("瞬时流量");
                    tvv3.setText("累计流量");
                    tvv4.setText("管道压力");
                    tvv5.setText("是否空管");
                    tvv6.setText("备注");
                    tvv7.setText("操作时间");
                    tvv8.setText("操作员");
                    tvv11.setText(Activity_WaterMain.isNull(items_3.get(i).getMONITOR_FLOW_RATE()) + " m/s");
                    tvv22.setText(Activity_WaterMain.isNull(items_3.get(i).getMONITOR_FLOW()) + " m³/s");
                    tvv33.setText(Activity_WaterMain.isNull(items_3.get(i).getTOTAL_FLOW()) + " m³");
                    tvv44.setText(Activity_WaterMain.isNull(items_3.get(i).getPIPE_PRESSURE()) + " Mpa");
                    if ("1".equals(items_3.get(i).getIS_NULL_PIPE()))
                        tvv55.setText("是");
                    else
                        tvv55.setText("否");
                    tvv66.setText(tm);
                    tvv66.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                            it.putExtra("date", items_3.get(i).getREMARK());
                            startActivity(it);
                        }
                    });
                    tvv77.setText(items_3.get(i).getOPERATE_TIME());
                    tvv88.setText(items_3.get(i).getUSER_NAME());
                    tr0.setVisibility(View.GONE);
                    tra.setVisibility(View.GONE);
                    trb.setVisibility(View.GONE);
                    trc.setVisibility(View.GONE);
                    trd.setVisibility(View.GONE);
                } else if (para[2].equals("03")) {
                    // Kind "03" shows RAIN_FALL_LJ in mm with the device voltage.
                    tbz.setText(items_2.get(i).getREMARK());
                    textView5.setText(items_2.get(i).getMONITOR_TIME());
                    String tm = items_2.get(i).getREMARK();
                    if (tm.length() > 8) {
                        tm = items_2.get(i).getREMARK().substring(0, 7) + "...";
                    }
                    tvv1.setText("时段雨量");
                    tvv2.setText("设备电压");
                    tvv3.setText("备注");
                    tvv4.setText("操作时间");
                    tvv5.setText("操作员");
                    tvv11.setText(Activity_WaterMain.isNull(items_2.get(i).getRAIN_FALL_LJ()) + " mm");
                    tvv22.setText(Activity_WaterMain.isNull(items_2.get(i).getVOLTAGE()) + " V");
                    tvv33.setText(tm);
                    tvv33.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                            it.putExtra("date", items_2.get(i).getREMARK());
                            startActivity(it);
                        }
                    });
                    tvv44.setText(items_2.get(i).getOPERATE_TIME());
                    tvv55.setText(items_2.get(i).getUSER_NAME());
                    tr0.setVisibility(View.GONE);
                    tr9.setVisibility(View.GONE);
                    tr8.setVisibility(View.GONE);
                    tr7.setVisibility(View.GONE);
                    tra.setVisibility(View.GONE);
                    trb.setVisibility(View.GONE);
                    trc.setVisibility(View.GONE);
                    trd.setVisibility(View.GONE);
                } else if (para[2].equals("02")) {
                    // Kind "02" shows burial depth, water, water level and voltage.
                    tbz.setText(items_4.get(i).getREMARK());
                    textView5.setText(items_4.get(i).getMONITOR_TIME());
                    String tm = items_4.get(i).getREMARK();
                    if (tm.length() > 8) {
                        tm = items_4.get(i).getREMARK().substring(0, 7) + "...";
                    }
                    tvv1.setText("埋深");
                    tvv2.setText("水深");
                    tvv3.setText("水位");
                    tvv4.setText("电压");
                    tvv5.setText("备注");
                    tvv6.setText("操作时间");
                    tvv7.setText("操作员");
                    tvv11.setText(Activity_WaterMain.isNull(items_4.get(i).getBURIAL_DEPTH()) + " m");
                    tvv22.setText(Activity_WaterMain.isNull(items_4.get(i).getWATER()) + " m");
                    tvv33.setText(Activity_WaterMain.isNull(items_4.get(i).getWATER_LEVEL()) + " m");
                    tvv44.setText(Activity_WaterMain.isNull(items_4.get(i).getVOLTAGE()) + " V");
                    tvv55.setText(tm);
                    tvv55.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                            it.putExtra("date", items_4.get(i).getREMARK());
                            startActivity(it);
                        }
                    });
                    tvv66.setText(items_4.get(i).getOPERATE_TIME());
                    tvv77.setText(items_4.get(i).getUSER_NAME());
                    tr0.setVisibility(View.GONE);
                    tr9.setVisibility(View.GONE);
                    tra.setVisibility(View.GONE);
                    trb.setVisibility(View.GONE);
                    trc.setVisibility(View.GONE);
                    trd.setVisibility(View.GONE);
                } else if (para[2].equals("06")) {
                    // Kind "06" shows wind speed, direction, humidity, temperature and pressure;
                    // the direction has no unit.
                    tbz.setText(items_5.get(i).getREMARK());
                    textView5.setText(items_5.get(i).getMONITOR_TIME());
                    String tm = items_5.get(i).getREMARK();
                    if (tm.length() > 8) {
                        tm = items_5.get(i).getREMARK().substring(0, 7) + "...";
                    }
                    tvv1.setText("风速");
                    tvv2.setText("风向");
                    tvv3.setText("湿度");
                    tvv4.setText("空气温度");
                    tvv5.setText("大气压强");
                    tvv6.setText("备注");
                    tvv7.setText("操作时间");
                    tvv8.setText("操作员");
                    tvv11.setText(Activity_WaterMain.isNull(items_5.get(i).getWIND_SPEED()) + " m/s");
                    tvv22.setText(Activity_WaterMain.isNull(items_5.get(i).getDIRECTION()));
                    tvv33.setText(Activity_WaterMain.isNull(items_5.get(i).getHUMIDITY()) + " ％");
                    tvv44.setText(Activity_WaterMain.isNull(items_5.get(i).getTEMPERATURE()) + " ℃");
                    tvv55.setText(Activity_WaterMain.isNull(items_5.get(i).getPRESSURE()) + " kPa");
                    tvv66.setText(tm);
                    tvv66.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                            it.putExtra("date", items_5.get(i).getREMARK());
                            startActivity(it);
                        }
                    });
                    tvv77.setText(items_5.get(i).getOPERATE_TIME());
                    tvv88.setText(items_5.get(i).getUSER_NAME());
                    tr0.setVisibility(View.GONE);
                    tra.setVisibility(View.GONE);
                    trb.setVisibility(View.GONE);
                    trc.setVisibility(View.GONE);
                    trd.setVisibility(View.GONE);
                }
            }else{
                TextView
                        tvv11 = (TextView) item.findViewById(R.id.tvv11),
                        tvv111 = (TextView) item.findViewById(R.id.tvv111),
                        tvv1111 = (TextView) item.findViewById(R.id.tvv1111),
                        tvv11111 = (TextView) item.findViewById(R.id.tvv11111),
                        tvv111111 = (TextView) item.findViewById(R.id.tvv111111),
                        tvv1111111 = (TextView) item.findViewById(R.id.tvv1111111),
                        tvv22 = (TextView) item.findViewById(R.id.tvv22),
                        tvv222 = (TextView) item.findViewById(R.id.tvv222),
                        tvv2222 = (TextView) item.findViewById(R.id.tvv2222),
                        tvv22222 = (TextView) item.findViewById(R.id.tvv22222),
                        tvv222222 = (TextView) item.findViewById(R.id.tvv222222),
                        tvv2222222 = (TextView) item.findViewById(R.id.tvv2222222),
                        tvv33 = (TextView) item.findViewById(R.id.tvv33),
                        tvv333 = (TextView) item.findViewById(R.id.tvv333),
                        tvv3333 = (TextView) item.findViewById(R.id.tvv3333),
                        tvv33333 = (TextView) item.findViewById(R.id.tvv33333),
                        tvv333333 = (TextView) item.findViewById(R.id.tvv333333),
                        tvv3333333 = (TextView) item.findViewById(R.id.tvv3333333);

                // Every extra cell is made visible first, because a recycled row may have hidden
                // some of them for a record with fewer depths.
                tvv111.setVisibility(View.VISIBLE);
                tvv1111.setVisibility(View.VISIBLE);
                tvv11111.setVisibility(View.VISIBLE);
                tvv111111.setVisibility(View.VISIBLE);
                tvv1111111.setVisibility(View.VISIBLE);
                tvv222.setVisibility(View.VISIBLE);
                tvv2222.setVisibility(View.VISIBLE);
                tvv22222.setVisibility(View.VISIBLE);
                tvv222222.setVisibility(View.VISIBLE);
                tvv2222222.setVisibility(View.VISIBLE);
                tvv333.setVisibility(View.VISIBLE);
                tvv3333.setVisibility(View.VISIBLE);
                tvv33333.setVisibility(View.VISIBLE);
                tvv333333.setVisibility(View.VISIBLE);
                tvv3333333.setVisibility(View.VISIBLE);

                TextView wtime = (TextView) item.findViewById(R.id.wtime);
                wtime.setText(items_6.get(i).getMONITOR_TIME());
                // In the "05" layout, tvv1 to tvv3 are the three column headers.
                TextView depthHeader = (TextView) item.findViewById(R.id.tvv1),
                        temperatureHeader = (TextView) item.findViewById(R.id.tvv2),
                        humidityHeader = (TextView) item.findViewById(R.id.tvv3);
                depthHeader.setText("埋深\n(cm)"); temperatureHeader.setText("温度\n(℃)"); humidityHeader.setText("湿度\n(％)");
                String a = items_6.get(i).getBURIAL_DEPTH(), b = items_6.get(i).getTEMPERATURE(),
                        c = items_6.get(i).getHUMIDITY();
                // Each of the three fields is a comma-separated series with one entry per depth.
                // The depth series alone decides how many columns show. For the depth series
                // String.split drops trailing empty entries, and on an empty string it returns one
                // empty entry. For example, "10,20," gives two columns and "" gives one blank
                // column. A null field throws on split.
                String a1[] = a.split(",");
                String bb[] = b.split(",", -1);//温度、湿度保留末尾的空读数（如20cm只报了湿度），与埋深一一对应
                String cc[] = c.split(",", -1);
                // The depth count decides how many of the six columns show: each case hides the
                // unused cells and fills the rest from the same index of all three series.
                // Example: a "10,20,40", b "12.1,11.8," and c "30,31,32" give three columns with a
                // blank third temperature.
                if (a1.length == 1) {
                    tvv111.setVisibility(View.GONE);
                    tvv1111.setVisibility(View.GONE);
                    tvv11111.setVisibility(View.GONE);
                    tvv111111.setVisibility(View.GONE);
                    tvv1111111.setVisibility(View.GONE);
                    tvv222.setVisibility(View.GONE);
                    tvv2222.setVisibility(View.GONE);
                    tvv22222.setVisibility(View.GONE);
                    tvv222222.setVisibility(View.GONE);
                    tvv2222222.setVisibility(View.GONE);
                    tvv333.setVisibility(View.GONE);
                    tvv3333.setVisibility(View.GONE);
                    tvv33333.setVisibility(View.GONE);
                    tvv333333.setVisibility(View.GONE);
                    tvv3333333.setVisibility(View.GONE);
                    tvv11.setText(a1[0]); tvv22.setText(bb[0]); tvv33.setText(cc[0]);
                }else if (a1.length == 2) {
                    tvv1111.setVisibility(View.GONE);
                    tvv11111.setVisibility(View.GONE);
                    tvv111111.setVisibility(View.GONE);
                    tvv1111111.setVisibility(View.GONE);

                    tvv2222.setVisibility(View.GONE);
                    tvv22222.setVisibility(View.GONE);
                    tvv222222.setVisibility(View.GONE);
                    tvv2222222.setVisibility(View.GONE);

                    tvv3333.setVisibility(View.GONE);
                    tvv33333.setVisibility(View.GONE);
                    tvv333333.setVisibility(View.GONE);
                    tvv3333333.setVisibility(View.GONE);

                    tvv11.setText(a1[0]); tvv111.setText(a1[1]);
                    tvv22.setText(bb[0]); tvv222.setText(bb[1]);
                    tvv33.setText(cc[0]); tvv333.setText(cc[1]);
                }else if (a1.length == 3) {
                    tvv11111.setVisibility(View.GONE);
                    tvv111111.setVisibility(View.GONE);
                    tvv1111111.setVisibility(View.GONE);

                    tvv22222.setVisibility(View.GONE);
                    tvv222222.setVisibility(View.GONE);
                    tvv2222222.setVisibility(View.GONE);

                    tvv33333.setVisibility(View.GONE);
                    tvv333333.setVisibility(View.GONE);
                    tvv3333333.setVisibility(View.GONE);

                    tvv11.setText(a1[0]); tvv111.setText(a1[1]); tvv1111.setText(a1[2]);
                    tvv22.setText(bb[0]); tvv222.setText(bb[1]); tvv2222.setText(bb[2]);
                    tvv33.setText(cc[0]); tvv333.setText(cc[1]); tvv3333.setText(cc[2]);
                }else if (a1.length == 4) {
                    tvv111111.setVisibility(View.GONE);
                    tvv1111111.setVisibility(View.GONE);

                    tvv222222.setVisibility(View.GONE);
                    tvv2222222.setVisibility(View.GONE);

                    tvv333333.setVisibility(View.GONE);
                    tvv3333333.setVisibility(View.GONE);

                    tvv11.setText(a1[0]); tvv111.setText(a1[1]); tvv1111.setText(a1[2]); tvv11111.setText(a1[3]);
                    tvv22.setText(bb[0]); tvv222.setText(bb[1]); tvv2222.setText(bb[2]); tvv22222.setText(bb[3]);
                    tvv33.setText(cc[0]); tvv333.setText(cc[1]); tvv3333.setText(cc[2]); tvv33333.setText(cc[3]);
                }else if (a1.length == 5) {
                    tvv1111111.setVisibility(View.GONE);
                    tvv2222222.setVisibility(View.GONE);
                    tvv3333333.setVisibility(View.GONE);

                    tvv11.setText(a1[0]); tvv111.setText(a1[1]); tvv1111.setText(a1[2]); tvv11111.setText(a1[3]); tvv111111.setText(a1[4]);
                    tvv22.setText(bb[0]); tvv222.setText(bb[1]); tvv2222.setText(bb[2]); tvv22222.setText(bb[3]); tvv222222.setText(bb[4]);
                    tvv33.setText(cc[0]); tvv333.setText(cc[1]); tvv3333.setText(cc[2]); tvv33333.setText(cc[3]); tvv333333.setText(cc[4]);

                }else if (a1.length == 6) {
                    tvv11.setText(a1[0]); tvv111.setText(a1[1]);
                    tvv1111.setText(a1[2]); tvv11111.setText(a1[3]);
                    tvv111111.setText(a1[4]); tvv1111111.setText(a1[5]);

                    tvv22.setText(bb[0]); tvv222.setText(bb[1]);
                    tvv2222.setText(bb[2]); tvv22222.setText(bb[3]);
                    tvv222222.setText(bb[4]); tvv2222222.setText(bb[5]);

                    tvv33.setText(cc[0]); tvv333.setText(cc[1]);
                    tvv3333.setText(cc[2]); tvv33333.setText(cc[3]);
                    tvv333333.setText(cc[4]); tvv3333333.setText(cc[5]);
                }
            }
        return item;
        }
    }
}
