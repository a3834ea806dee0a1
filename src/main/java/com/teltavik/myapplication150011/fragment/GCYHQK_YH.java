/*
 * Shows a paged list of records from a remote query service in a ListView inside a pull-to-refresh
 * layout, with a header refresh control and a footer load-more control. Creating the view adds the
 * header and footer once, then posts an automatic refresh. Pulling down runs refreshInitNotice,
 * which requests page 1 and rebuilds the adapter. Pulling up or tapping the footer runs
 * pullInitNotice, which requests the next page and appends only rows not yet shown. Replies come
 * back through main-thread Handlers, and shared fields track the page number, the rows shown since
 * the last refresh and their count.
 */
package com.teltavik.myapplication150011.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltavik.myapplication150011.Activity_GCYHQK_YH;
import com.teltavik.myapplication150011.R;
import com.teltavik.myapplication150011.bean.GCYHQK_Bean;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GCYHQK_YH extends Fragment implements View.OnClickListener{
    private ConnectionServiceThread connThread = null;
    /**
     * Last value passed to changeNoticeState or refreshNoticeState; the header and footer share
     * this one field, so it reflects whichever control changed last.
     */
    public int state = INIT;
    //通知公告刷新公告
    public View noticeRefreshMoreView;
    public TextView noticeRefreshMoreTV;

    //通知公告底部更多公告
    public View noticeLoadmoreView;
    public TextView noticeloadMoreTV;

    AnimationDrawable noticeLoadAnim;
    AnimationDrawable noticeRefreshAnim;

    /**
     * Page most recently requested; refreshInitNotice resets it to 1, and pullInitNotice advances
     * it or asks for the same page again when the last page came back partly filled.
     */
    private int noticePageIndex = 1;

    public final static int INIT = 0;

    /**
     * noticeINIT and noticeRefreshINIT equal INIT, and noticeRefresh equals noticeLOADING, so
     * passing any of them to the two state methods selects the same switch case.
     */
    public final static int noticeINIT = 0;
    public final static int noticeLOADING = 1;

    public final static int noticeRefresh = 1;
    public final static int noticeRefreshINIT = 0;

    ImageView noticeLoadingView;
    ImageView noticeRefreshView;

    /**
     * Rows parsed from the latest reply. After a refresh the adapter holds this same list object,
     * but pullInitNotice later points the field at a new list, so the adapter keeps the older one.
     */
    List<GCYHQK_Bean> listYH = new ArrayList<>();
    /**
     * Every row added since the last refresh; its size drives the page arithmetic in
     * pullInitNotice and its IDs are used to drop rows that were already shown.
     */
    List<GCYHQK_Bean> listTempYH = new ArrayList<>();
    boolean havaData = true;
    Boolean onece = false;

    private Gson gson =new Gson();

    private boolean IsInit = false;
    private Handler downHandler;
    private Handler upHandler;
    private View view;
    private ListView listView;
    private PullToRefreshLayout pullToRefreshLayout;
    private SharedPreferenceHelper shared;
    private AdapterYHList adapter;

    /**
     * Set in onAttach; used as the context for inflating rows, the Wi-Fi check and building the
     * detail intent.
     */
    protected Activity mActivity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_gcyhqk, container, false);
        shared = new SharedPreferenceHelper(getContext());
        initNoticePull();
        return view;
    }

    /**
     * Guards that keep repeated initNoticePull calls from onResume from adding a second header or
     * footer to the ListView.
     */
    boolean noticeBottomButton = true;
    boolean noticeTopButton = true;

    /**
     * Finds the pull layout and list, adds the header and footer once, schedules the first refresh
     * and wires the pull gestures to the two request methods. Runs from onCreateView and again on
     * each later onResume, so every return to the fragment triggers a new automatic refresh.
     */
    @SuppressLint("ResourceType")
    private void initNoticePull() {
        pullToRefreshLayout = view.findViewById(R.id.recycler_view_notice);
        listView = (ListView) view.findViewById(R.id.content_view);
        //顶部按钮设置在下拉刷新里面
        if(noticeTopButton) {
            noticeRefreshMoreView = this.getLayoutInflater().inflate(R.layout.sample_header, null);
            //匹配播放文件
            noticeRefreshView = noticeRefreshMoreView.findViewById(R.id.refreshPic_icon);
            noticeRefreshView.setBackgroundResource(R.drawable.loading_anim);
            // The cast requires loading_anim to be an animation-list drawable, because the
            // background was set from it just above.
            noticeRefreshAnim = (AnimationDrawable) noticeRefreshView.getBackground();

            noticeRefreshMoreTV = noticeRefreshMoreView.findViewById(R.id.refreshstatepic_tv);
            noticeRefreshMoreTV.setOnClickListener(new NoticeButtonClickRefreshListener());
            LinearLayout mHeaderParent = new LinearLayout(mActivity);
            mHeaderParent.addView(noticeRefreshMoreView);
            listView.addHeaderView(mHeaderParent);
            listView.setHeaderDividersEnabled(false);
            noticeTopButton =false;
        }

        //底部按钮设置在下拉刷新里面
        if(noticeBottomButton) {
            noticeLoadmoreView = this.getLayoutInflater().inflate(R.layout.sample_footer, null);
            //匹配播放文件
            noticeLoadingView = noticeLoadmoreView.findViewById(R.id.loadingPic_icon);
            noticeLoadingView.setBackgroundResource(R.drawable.loading_anim);
            noticeLoadAnim = (AnimationDrawable) noticeLoadingView.getBackground();

            noticeloadMoreTV = noticeLoadmoreView.findViewById(R.id.loadstatepic_tv);
            noticeloadMoreTV.setOnClickListener(new NoticeButtonClickListener());
            LinearLayout mFooterParent = new LinearLayout(mActivity);
            mFooterParent.addView(noticeLoadmoreView);
            listView.addFooterView(mFooterParent);
            noticeBottomButton=false;
        }

        //延时触发自动刷新，加载初始数据
        Handler handler = new Handler();
        // Posting to the main looper makes the refresh run only after onCreateView has returned.
        // havaData is cleared first, and any exception from autoRefresh is swallowed.
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    havaData=false;
                    pullToRefreshLayout.autoRefresh();
                } catch (Exception e) {

                }
            }
        }, 1);
        //  下拉刷新和上啦加载事件
            pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
                    @Override
                    public void refresh() {
                    new Handler().postDelayed(new Runnable() {
                            @Override
                        public void run() {
                            // Both lists are emptied before the new request. finishRefresh runs
                            // right away, before the reply can be handled, so the spinner stops
                            // while the request is still pending.
                            listYH.clear();
                            listTempYH.clear();
                            refreshInitNotice();
                            pullToRefreshLayout.finishRefresh();
                        }
                    }, 1);
                }
                    @Override
                    public void loadMore() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // pullInitNotice only sends the request; rows are appended later in
                            // upHandler, after finishLoadMore has already run.
                            pullInitNotice();
                            pullToRefreshLayout.finishLoadMore();
                        }
                    }, 1);
                }
            });
        }
    //通知公告

    private void changeNoticeState(int state) {
        // INIT hides the footer spinner and shows "More" (更多); noticeLOADING shows the spinner
        // with "Loading" (正在加载). Any other value only updates state.
        this.state = state;
        switch (state) {
            case INIT:
                noticeLoadingView.setVisibility(View.INVISIBLE);
                noticeloadMoreTV.setText("更多");
                break;
            case noticeLOADING:
                noticeLoadingView.setVisibility(View.VISIBLE);
                noticeloadMoreTV.setText("正在加载");
                break;
            default:
                break;
        }
    }
    //通知公告
    public void RefreshNotice() {
        refreshNoticeState(noticeLOADING);
    }
    /**
     * Same as changeNoticeState, but for the header's spinner and label, and it writes the same
     * state field.
     */
    private void refreshNoticeState(int state) {
        this.state = state;
        switch (state) {
            case INIT:
                noticeRefreshView.setVisibility(View.INVISIBLE);
                noticeRefreshMoreTV.setText("更多");
                break;
            case noticeLOADING:
                noticeRefreshView.setVisibility(View.VISIBLE);
                noticeRefreshMoreTV.setText("正在加载");
                break;
            default:
                break;
        }
    }

    // 转义放入JSON请求中SQL字符串常量的值
    private static String escapeSqlValue(String value) {
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "''");
    }

    /**
     * Rows added to the adapter since the last refresh; pullInitNotice compares it with the total
     * the server reports in resultMessage.
     */
    int addNoticeCount = 0;
    /**
     * Restarts the list from page 1. It installs the reply handler, then sends the query only when
     * Wi-Fi is connected; otherwise it shows the server error toast.
     */
    private void refreshInitNotice() {
        onece = true;
        addNoticeCount = 0;
        // Made with the default constructor on the main thread, so handleMessage runs there and
        // may update views; the reply text is read from the message bundle under the key json.
        downHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    // isSuccess is read through getString, so both a JSON boolean true and the
                    // string "true" pass this test.
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        JSONArray jsonArray = json.getJSONArray("result");
                        if (jsonArray.length() > 0) {
                            noticeRefreshMoreView.setVisibility(View.GONE);
                            listView.setAdapter(null);
                            noticeLoadmoreView.setVisibility(View.VISIBLE);
                            changeNoticeState(INIT);
                            refreshNoticeState(INIT);
                            // A page shorter than 10 rows means nothing lies beyond it, so the
                            // footer label is hidden. Exactly 10 rows keep it visible even if the
                            // next page turns out to be empty.
                            if (jsonArray.length() < 10) {
                                noticeloadMoreTV.setVisibility(View.GONE);
                            } else {
                                noticeloadMoreTV.setVisibility(View.VISIBLE);
                            }
                            havaData = true;
                            listYH = Util.CopyBean(new GCYHQK_Bean(), jsonArray);
                            //改变adptor的数据源方法
                            for (int i = 0; i < listYH.size(); i++) {
                                listTempYH.add(listYH.get(i));
                                adapter = new AdapterYHList(mActivity, listYH);
                                listView.setAdapter(adapter);
                                addNoticeCount++;
                            }
                            pullToRefreshLayout.setCanLoadMore(true);
                            listView.setFooterDividersEnabled(false);
                        } else {
                            // Empty first page: the header shows "No more data", the footer is
                            // hidden, and pull-up loading stays disabled until a later refresh
                            // returns rows.
                            noticeRefreshMoreView.setVisibility(View.VISIBLE);
                            listView.setAdapter(null);
                            refreshNoticeState(INIT);
                            havaData = false;
                            noticeLoadmoreView.setVisibility(View.GONE);
                            listTempYH.clear();
                            noticeloadMoreTV.setText("没有更多数据了");
                            noticeRefreshMoreTV.setText("没有更多数据了");
                            pullToRefreshLayout.setCanLoadMore(false);
                            listView.setFooterDividersEnabled(false);
                        }
                    } else {
                        showToast("无法访问服务器。");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    showToast("无法访问服务器。");
                }
            }
        };
        // Reset after the handler is installed and before the request is built, so this query
        // always asks for page 1.
        noticePageIndex = 1;
        if (Util.isWifiConnected(mActivity)) {
            StringBuffer param = new StringBuffer();
            // The request is hand-built JSON: one query on TD_ENGINEERCURING with two filter
            // terms, a join, the page number, a page size of 10 and newest-first ordering by
            // T.DATETIME.
            param.append("{\"token\": \"YOUR_API_TOKEN\",");
            param.append("\"EntityData\": [");
            param.append("{\"Table\": \"TD_ENGINEERCURING\",");
            param.append("\"TermsQ\":[");
            param.append("{\"Column\": \"T.FACTYPE\",\"Symbol\": \"=\",\"Value\": \"01\",},");
            param.append("{\"Column\": \"length(SX .NAME)\",\"Symbol\": \">\",\"Value\": \"0\",},");
            param.append("],");
            param.append("\"Join\":[");
            param.append("{\"ShowColumns\": \" V.OPID,V.OPTYPEID AS OPTYPEID1 \"");
            // The join walks the department tree with CONNECT BY. It starts at the department of
            // the person whose login ID is the stored user name and includes every department
            // below it. Personnel names in those departments are matched to T.USER_ID, and the
            // length(SX .NAME) > 0 term drops rows with no match.
            param.append(",\"JoinTable\": \"LEFT JOIN TD_OPTYPEMANAGE V ON V.OPID=T.OPTYPEID LEFT JOIN (  SELECT NAME FROM BI_TB_PERSONNEL T RIGHT JOIN ( SELECT ID FROM BI_TB_DEPARTMENT T START WITH T.ID = ( SELECT T.DEPT_ID FROM BI_TB_PERSONNEL T WHERE  T.LOGIN_ID = '"+ escapeSqlValue(shared.getValue("UserName")) + "') CONNECT BY PRIOR T.ID = T.PARENT_ID )A ON A.ID = T.DEPT_ID  )SX ON SX .NAME = T.USER_ID  \"}],");
            param.append("\"Page\": \"" + noticePageIndex + "\",");
            param.append("\"PageSize\": \"10\",");
            param.append("\"Order\": \"T.DATETIME DESC\",}");
            param.append("]");
            param.append("}");

            // A new thread object is created for each request and given downHandler, which
            // receives its reply.
            connThread = new ConnectionServiceThread(downHandler);
            connThread.doStart(shared.getValue("HostSthIp") + "BasicApi/", "Query", param.toString(), this, false);
        } else {
            showToast("无法访问服务器。");
        }
    }

    /**
     * Fetches the page after the rows already shown and appends only the new ones. When Wi-Fi is
     * off it sends nothing and, unlike refreshInitNotice, shows no toast.
     */
    private void pullInitNotice() {
        upHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                try {
                    JSONObject json = new JSONObject(str);
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        JSONArray jsonArray = json.getJSONArray("result");
                        // resultMessage is read as the total number of matching rows. For example,
                        // a total of 23 with addNoticeCount at 20 still lets rows be appended,
                        // while a total of 20 does not.
                        int Notices = json.getInt("resultMessage");
                        // When the page is empty or every row has already been counted, the footer
                        // returns to INIT with the label "No more data", and the footer button
                        // then ignores taps.
                        if (jsonArray.length() == 0 || Notices <= addNoticeCount) {
                            changeNoticeState(INIT);
                            havaData = true;
                            noticeloadMoreTV.setText("没有更多数据了");
                        }
                        // A total that differs from the shown count, together with a non-empty
                        // page, appends rows; the branch below depends on whether the adapter
                        // holds a whole number of pages.
                        if (Notices != addNoticeCount && jsonArray.length() > 0) {
                            changeNoticeState(INIT);
                            havaData = true;
                            listYH = Util.CopyBean(new GCYHQK_Bean(), jsonArray);
                            // When the adapter holds a multiple of 10 rows, the page is treated as
                            // entirely new and appended without any ID check. For example, 20 rows
                            // are shown and page 3 comes back.
                            if (adapter.getCount() % 10 == 0) {
                                for (int i = 0; i < listYH.size(); i++) {
                                    listTempYH.add(listYH.get(i));
                                    adapter.add(listYH.get(i));
                                    addNoticeCount++;
                                }
                            } else if (listYH.size() >= listTempYH.size()) {
                                // With listTempYH empty, for example after a header tap cleared
                                // it, filtering runs against the adapter's rows. A candidate is
                                // dropped when its ID occurs anywhere within a shown row's ID,
                                // because String.contains is used.
                                if (listTempYH.size() == 0) {
                                    for (int i = 0; i < listYH.size(); i++) {
                                        listTempYH.add(listYH.get(i));
                                    }
                                    for (int i = 0; i < listTempYH.size(); i++) {
                                        for (int o = 0; o < adapter.getCount(); o++) {
                                            if (adapter.lists.get(o).getID().contains(listTempYH.get(i).getID())) {
                                                listTempYH.remove(i);
                                                i--;//移除后下标退回，跳出内层循环
                                                break;
                                            }
                                        }
                                    }
                                    for (int i = 0; i < listTempYH.size(); i++) {
                                        adapter.add(listTempYH.get(i));
                                        addNoticeCount++;
                                    }
                                } else {
                                    // Removes from listYH each row whose ID equals one in
                                    // listTempYH; remove(i--) steps back so the element shifted
                                    // into slot i is checked next. For example, with 4 rows of
                                    // page 2 shown and a 7-row reply, the 4 matches go and 3 rows
                                    // are appended.
                                    for (int k = 0; k < listTempYH.size(); k++) {
                                        for (int i = 0; i < listYH.size(); i++) {
                                            if (listTempYH.get(k).getID().equals(listYH.get(i).getID())) {
                                                listYH.remove(i--);//移除后下标退回
                                            }
                                        }
                                    }
                                    for (int i = 0; i < listYH.size(); i++) {
                                        listTempYH.add(listYH.get(i));
                                        adapter.add(listYH.get(i));
                                        addNoticeCount++;
                                    }
                                }
                            } else {
                                // Same ID filter, used when the reply has fewer rows than
                                // listTempYH, which holds whenever more rows are shown than one
                                // page returns.
                                for (int k = 0; k < listTempYH.size(); k++) {
                                    for (int i = 0; i < listYH.size(); i++) {
                                        if (listTempYH.get(k).getID().equals(listYH.get(i).getID())) {
                                            listYH.remove(i--);
                                        }
                                    }
                                }
                                for (int i = 0; i < listYH.size(); i++) {
                                    listTempYH.add(listYH.get(i));
                                    adapter.add(listYH.get(i));
                                    addNoticeCount++;
                                }
                            }
                            //更新适配器adapter
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    showToast("无法访问服务器。");
                }
            }
        };

        // When listTempYH is not a whole number of pages, the index steps back so the ++ below
        // requests the same page again. With 14 rows shown after page 2, 14 % 10 = 4, the index
        // drops from 2 to 1, and page 2 is requested again. With 20 rows the index stays 2 and
        // page 3 is requested.
        if ((listTempYH.size() % 10) != 0) {
            noticePageIndex = noticePageIndex - 1;
        }
        if (Util.isWifiConnected(mActivity)) {
            StringBuffer param = new StringBuffer();
            param.append("{\"token\": \"YOUR_API_TOKEN\",");
            param.append("\"EntityData\": [");
            param.append("{\"Table\": \"TD_ENGINEERCURING\",");
            param.append("\"TermsQ\":[");
            param.append("{\"Column\": \"T.FACTYPE\",\"Symbol\": \"=\",\"Value\": \"01\",},");
            param.append("{\"Column\": \"length(SX .NAME)\",\"Symbol\": \">\",\"Value\": \"0\",},");
            param.append("],");
            param.append("\"Join\":[");
            param.append("{\"ShowColumns\": \" V.OPID,V.OPTYPEID AS OPTYPEID1 \"");
            param.append(",\"JoinTable\": \"LEFT JOIN TD_OPTYPEMANAGE V ON V.OPID=T.OPTYPEID LEFT JOIN (  SELECT NAME FROM BI_TB_PERSONNEL T RIGHT JOIN ( SELECT ID FROM BI_TB_DEPARTMENT T START WITH T.ID = ( SELECT T.DEPT_ID FROM BI_TB_PERSONNEL T WHERE  T.LOGIN_ID = '"+ escapeSqlValue(shared.getValue("UserName")) + "') CONNECT BY PRIOR T.ID = T.PARENT_ID )A ON A.ID = T.DEPT_ID  )SX ON SX .NAME = T.USER_ID  \"}],");
            param.append("\"Page\": \"" + ++noticePageIndex + "\",");
            param.append("\"PageSize\": \"10\",");
            param.append("\"Order\": \"T.DATETIME DESC\",}");
            param.append("]");
            param.append("}");

            connThread = new ConnectionServiceThread(upHandler);
            connThread.doStart(shared.getValue("HostSthIp") + "BasicApi/", "Query", param.toString(), this, false);
        }
    }

    //显示toast
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * The first resume only sets IsInit. Each later resume reruns initNoticePull, which skips
     * re-adding the header and footer but posts another automatic refresh and replaces the refresh
     * listener.
     */
    @Override
    public void onResume() {
        if (IsInit) {
            initNoticePull();
        }
        super.onResume();
        IsInit = true;
    }
    //点击更多加载通知公告
     public void loadNotice() {
        changeNoticeState(noticeLOADING);
    }
    /**
     * Header tap: clears listTempYH and requests page 1 again. The two state calls run back to
     * back, so while the request is pending the header ends in INIT, with "More" shown and the
     * spinner hidden.
     */
    class NoticeButtonClickRefreshListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            listTempYH.clear();
            RefreshNotice();
            refreshNoticeState(INIT);
            refreshInitNotice();
        }

    }

    //通知公告按钮事件
    class NoticeButtonClickListener implements View.OnClickListener {

        /**
         * Footer tap: ignored while the label reads "No more data"; otherwise it shows the loading
         * state and requests the next page. The footer returns to INIT only when a successful
         * reply reaches changeNoticeState.
         */
        @Override
        public void onClick(View v) {
            if(noticeloadMoreTV.getText().equals("没有更多数据了")) {

            } else {
                loadNotice();
                pullInitNotice();
                pullToRefreshLayout.finishLoadMore();
            }
        }

    }
    //自定义Adapter
    public class AdapterYHList extends BaseAdapter {
        /**
         * Backing list for the adapter. After a refresh it is the same object that listYH pointed
         * to at that moment.
         */
        List<GCYHQK_Bean> lists ;
        Context context;
        public AdapterYHList(Context context, List<GCYHQK_Bean> list) {
            super();
            this.context = context;
            lists=list;
        }

        /**
         * Appends without notifying the ListView; pullInitNotice calls notifyDataSetChanged after
         * each batch. A null list is replaced with a new one first.
         */
        public void add(GCYHQK_Bean object) {
            if (lists != null) {
                lists.add(object);
            } else {
                lists = new ArrayList<GCYHQK_Bean>();
                lists.add(object);
            }
        }
        public boolean contains(String dto){
            boolean contains =false;
            for(GCYHQK_Bean dto1 : lists){
                if(dto.equals(dto1)){
                    contains = true;
                    break;
                }}
            return contains;
        }
        @Override
        public int getCount() {
            return lists.size();
        }
        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Rows carry no numeric key, so the position serves as the ID.
            return position;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            // Recycled row views are reused and all five fields are rebound, so no text from an
            // earlier row remains.
            View item = convertView;
            if(item==null){
                item=View.inflate( GCYHQK_YH.this.mActivity,R.layout.activity_gcyhqk_item, null);
            }
            TextView id = (TextView) item.findViewById(R.id.id);
            id.setText(lists.get(i).getID());
            TextView gcmc = (TextView)item.findViewById(R.id.gcmc);
            gcmc.setText(lists.get(i).getPROJECTNAME());
            TextView sj = (TextView)item.findViewById(R.id.sj);
            sj.setText(lists.get(i).getDATETIME());
            TextView lb = (TextView)item.findViewById(R.id.lb);
            lb.setText(lists.get(i).getOPTYPEID1());
            TextView ysry = (TextView)item.findViewById(R.id.ysry);
            ysry.setText(lists.get(i).getCURINGMAN());
            // Captured as final so the click listener set on this bind opens this row's record.
            final GCYHQK_Bean gcyhqk  = lists.get(i);
            RelativeLayout notice_ll = item.findViewById(R.id.sjsj_item);
            notice_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected row reaches the detail screen in two ways: as JSON in shared
                    // preferences under gcyhqkbean, and as the gcyhqk intent extra, which needs
                    // the bean to be Serializable or Parcelable. show_page is reset to an empty
                    // value first.
                    shared.putValue("show_page","");
                    String gcyhqkJson = gson.toJson(gcyhqk);
                    shared.putValue("gcyhqkbean",gcyhqkJson);
                    Intent intent = new Intent();
                    intent.putExtra("gcyhqk",gcyhqk);
                    intent.setClass(mActivity,Activity_GCYHQK_YH.class);
                    startActivity(intent);
                }
            });
            return item;
        }

    }
    class ViewHolder {
        TextView itemText;
    }
}
