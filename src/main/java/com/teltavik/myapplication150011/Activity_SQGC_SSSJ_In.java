package com.teltavik.myapplication150011;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.PullToRefreshLayout;
import com.teltavik.myapplication150011.holdHelper.PullableListView;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.utils.HeaderAndFooterRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 *实时数据
 */
public class Activity_SQGC_SSSJ_In extends AppCompatActivity implements PullableListView.OnLoadListener,
        PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

    //状态常量
    public static final int INIT = 0;
    /**
     * The state fields below start at 0, which equals INIT and picRefreshINIT, so no separate
     * setup is needed before the first load.
     */
    public static final int LOADING = 1;

    public static final int picRefreshINIT = 0;
    public static final int picRefresh = 1;


    private PullToRefreshLayout pullToRefreshLayout;

    private RecyclerView recyclerView;
    private PullableListView listView;
    private MyAdapter adapter;
    private MyRecyclerAdapter2 imageadapter;
    private Map<String,String> params;
    private String[] para;
    private Handler downHandler;//下刷新listview(Handler)
    private Handler upHandler;//上刷新listview(Handler)
    private Handler allHandler;
    private Handler YQHandler;
    private ConnectionServiceThread connThread;
    private TextView textViewkaishi;
    private TextView textViewjieshu;
    private TextView textView4;
    private TextView textView2;

    private Handler downHandler_p;
    private Handler upHandler_p;
    private int pageIndex_p;
    private int temp_p;
    private String depth;
    private Button yeah;
    private Button linechart_bt, barchart_bt, piechart_bt;
    private WebView chartshow_wb;
    private com.jwenfeng.library.pulltorefresh.PullToRefreshLayout pullToRefreshLayout_p;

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
    private TextView mTextTitle;
    private ViewPager mViewPager;

    AnimationDrawable picLoadAnim;
    ImageView picLoadingView;
    public View picLoadmoreView;
    AnimationDrawable picRefreshAnim;
    public TextView picRefreshMoreTV;
    public View picRefreshMoreView;
    ImageView picRefreshView;


    /**
     * Page numbers start at 1, not 0.
     */
    private int pageIndex=1;//当前页码
    private int pageCount=30;//每页显示多少条数据（固定条数）
    private int loadDataCount=0;
    private int temp;
    private String str1,str2,str3,str4;
    private String str5="77";
    private String str6="77";

    public TextView loadMoreTV;
    private int ii=0;
    int count = 0;
    /**
     * Starts empty rather than null, so it can be filled without a null check.
     */
    private List<View> mViews = new ArrayList<View>();

    public int state = 0;
    boolean PictureBottomButton = true;
    public int picRefreshstate = 0;
    boolean PictureTopButton = true;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private boolean PictureFirst = true;
    private int addPictureCount = 0;
    /**
     * Both lists start empty rather than null, so they can be read or appended to before any data
     * arrives.
     */
    private ArrayList<String> mUrlList = new ArrayList<String>();
    private ArrayList<String> mTitleList = new ArrayList<String>();

    /**
     * Builds a new SimpleDateFormat on every call because that class is not thread-safe, so this
     * static method can be called from any thread. The year is read from the device clock in the
     * default time zone and returned as a four-digit string.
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

}
