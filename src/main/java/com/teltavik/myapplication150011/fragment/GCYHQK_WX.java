/*
 * Shows a paged list of maintenance records in a pull-to-refresh ListView, loaded ten rows at a
 * time from a remote Query service over WiFi. On view creation, initNoticePull wires the header
 * "reload" view, the footer "more" view and the refresh listener, then posts an automatic refresh.
 * refreshInitNotice fetches page 1 and rebuilds the adapter. pullInitNotice fetches the next page
 * and merges the rows into the adapter, dropping IDs already shown. Both requests hand their own
 * Handler to ConnectionServiceThread, whose reply arrives as a "json" string. The handlers share
 * listWX, listTempWX, addNoticeCount and noticePageIndex, so a refresh must reset them before
 * paging resumes.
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
import com.teltavik.myapplication150011.Activity_GCYHQK_WX;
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

public class GCYHQK_WX extends Fragment implements View.OnClickListener{

    /**
     * Replaced by a new thread object on each request; the previous one is not kept.
     */
    private ConnectionServiceThread connThread = null;
    /**
     * Written by both changeNoticeState and refreshNoticeState, so it holds whichever footer or
     * header state was set last.
     */
    public int state = 0;
    /**
     * INIT, noticeINIT and noticeRefreshINIT are all 0, and noticeLOADING and noticeRefresh are
     * both 1, so these constants can be used interchangeably in the state switches.
     */
    public final static int INIT = 0;
    public final static int noticeINIT = 0;
    public final static int noticeLOADING = 1;
    public TextView noticeloadMoreTV;
    public View noticeLoadmoreView;//更多按钮
    private ListView listView;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Page number sent in the request; reset to 1 by refreshInitNotice and moved by pullInitNotice
     * before each load-more request.
     */
    private int noticePageIndex = 1;
    AnimationDrawable noticeLoadAnim;
    ImageView noticeLoadingView;
    private View view;
    private SharedPreferenceHelper shared;

    private AdapterWXList adapter;
    /**
     * Rows parsed from the latest reply; reassigned on every reply, so it does not stay the
     * adapter's list after a load-more.
     */
    List<GCYHQK_Bean> listWX=new ArrayList<GCYHQK_Bean>();
    /**
     * Running copy of the rows already appended, used to drop duplicate IDs when a page has to be
     * requested again.
     */
    List<GCYHQK_Bean> listTempWX=new ArrayList<>();
    boolean havaData = true;
    Boolean onece = false;
    protected Activity mActivity;
    private Gson gson = new Gson();

    private Handler downHandler;
    private Handler upHandler;
    private boolean IsInit = false;

    /**
     * Together with noticeTopButton, keeps the footer and header from being added twice when
     * onResume calls initNoticePull again.
     */
    boolean noticeBottomButton = true;
    boolean noticeTopButton = true;//首次登陆时的View初始化和当点击刷新时如果没数据会显示该View，之后一致不显示
    /**
     * Number of rows appended since the last refresh; compared with the server count to decide
     * whether more data exists.
     */
    int addNoticeCount = 0;

    //-----------
    //首次登陆没数据时的重新加载按钮
    AnimationDrawable noticeRefreshAnim;
    ImageView noticeRefreshView;
    public View noticeRefreshMoreView;
    public TextView noticeRefreshMoreTV;
    public final static int noticeRefreshINIT = 0;
    public final static int noticeRefresh = 1;
    //-----------

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the context for the header and footer wrappers, the adapter and the WiFi check.
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gcyhqk, container, false);
        // Must exist before any request, because both queries read the user name and host from it.
        shared = new SharedPreferenceHelper(getContext());
        initNoticePull();

        return view;
    }

    /**
     * Finds the list views, adds the header and footer once, posts an automatic refresh and
     * registers the refresh and load-more callbacks.
     */
    @SuppressLint("ResourceType")
    private void initNoticePull() {

        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.recycler_view_notice);
        listView = (ListView) view.findViewById(R.id.content_view);
        //----------顶部重新加载按钮
        if (noticeTopButton) {
            noticeRefreshMoreView = getLayoutInflater().inflate(R.layout.sample_header, null);
            noticeRefreshView = (ImageView) noticeRefreshMoreView.findViewById(R.id.refreshPic_icon);
            noticeRefreshView.setBackgroundResource(R.drawable.loading_anim);//加动画
            noticeRefreshAnim = (AnimationDrawable) noticeRefreshView.getBackground();//加动画背景
            noticeRefreshMoreTV = (TextView) noticeRefreshMoreView.findViewById(R.id.refreshstatepic_tv);//“加载”更多”
            noticeRefreshMoreTV.setOnClickListener(new NoticeButtonClickRefreshListener());//监听点击重新加载按钮
            // The header is wrapped in a LinearLayout so that setting the inner view to GONE
            // collapses it while the ListView header entry remains.
            LinearLayout mHeaderParent = new LinearLayout(mActivity);
            //把noticeRefreshMoreView放到headerView中
            mHeaderParent.addView(noticeRefreshMoreView);
            listView.addHeaderView(mHeaderParent);//加一个头到list中
            //隐藏头部分割线
            listView.setHeaderDividersEnabled(false);
            // Cleared so that later calls from onResume skip this block.
            noticeTopButton = false;
        }
        //---------------

        //----------底部更多的按钮
        if (noticeBottomButton) {
            noticeLoadmoreView = getLayoutInflater().inflate(R.layout.sample_footer, null);
            noticeLoadingView = (ImageView) noticeLoadmoreView.findViewById(R.id.loadingPic_icon);
            noticeLoadingView.setBackgroundResource(R.drawable.loading_anim);//加动画
            noticeLoadAnim = (AnimationDrawable) noticeLoadingView.getBackground();
            noticeloadMoreTV = (TextView) noticeLoadmoreView.findViewById(R.id.loadstatepic_tv);
            noticeloadMoreTV.setOnClickListener(new NoticeButtonClickListener());

            LinearLayout mFooterParent = new LinearLayout(mActivity);
            //把noticeLoadmoreView放到footerView中
            mFooterParent.addView(noticeLoadmoreView);
            listView.addFooterView(mFooterParent);
            // Cleared so that later calls from onResume skip this block.
            noticeBottomButton = false;
        }

        //程序加载时延时0.001秒自动调用刷新，加载第一页数据。
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted rather than called directly, so it runs after setRefreshListener below
                // has been registered; any exception from autoRefresh is ignored.
                try {
                    havaData = false;
                    pullToRefreshLayout.autoRefresh();//显示刷新动画
                } catch (Exception ex) {
                }
            }
        }, 1);

        // The refresh callback always reloads page 1, and the load-more callback asks for the next
        // page.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //进行网络请求。
                        listWX.clear();
                        // Both lists are emptied before the reload so that the de-duplication in
                        // pullInitNotice starts from nothing.
                        listTempWX.clear();
                        refreshInitNotice();
                        // Called as soon as refreshInitNotice returns, so the spinner stops before
                        // the reply handler has filled the list.
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 1);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //加载更多
                        pullInitNotice();
                        // Like refresh, this is called right after the request is started.
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 1);
            }
        });
    }


    /**
     * Switches the footer to its loading look: the spinner is shown and the text reads "正在加载".
     */
    public void loadNotice(){
        changeNoticeState(noticeLOADING);
    }

    /**
     * Values other than 0 and 1 only update the state field.
     */
    private void changeNoticeState(int state) {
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
        }
    }


    /**
     * Since noticeRefresh is 1, refreshNoticeState takes the noticeLOADING branch.
     */
    public void RefreshNotice(){
        refreshNoticeState(noticeRefresh);
    }

    /**
     * Same switch as changeNoticeState, applied to the header's spinner and text.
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
        }
    }

    // 用户名放进查询语句前转义单引号及JSON特殊字符
    private static String escapeQueryValue(String value) {
        // A null user name stays null, and string concatenation then writes it into the query as
        // the text null.
        if (value == null) {
            return null;
        }
        // Quotes are doubled for the SQL literal first, and backslashes are escaped before double
        // quotes so the backslashes added for quotes are not doubled. For example, O'Neil becomes
        // O''Neil and a"b becomes a\"b.
        return value.replace("'", "''").replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Builds the reply handler for page 1, resets the paging state and sends the first-page query
     * when WiFi is up.
     */
    private void refreshInitNotice() {
        onece = true;
        // Counting restarts at zero because the adapter is rebuilt from scratch in the handler
        // below.
        addNoticeCount=0;
        downHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The reply text comes back in the message's Bundle under the key "json".
                String str = msg.getData().getString("json");
                JSONObject json;
                try {
                    json = new JSONObject(str);
                    // isSuccess is compared as text, so only the string "true" counts as success.
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        JSONArray jsonArray = json.getJSONArray("result");
                        if (jsonArray.length() > 0) {
                            // When data arrives, the empty-state header is hidden and the footer
                            // is shown with its "更多" text.
                            noticeRefreshMoreView.setVisibility(View.GONE);
                            listView.setAdapter(null);//先去掉listView的适配器
                            //loadmore显示并设置为“更多”
                            noticeLoadmoreView.setVisibility(View.VISIBLE);
                            changeNoticeState(INIT);
                            refreshNoticeState(INIT);
                            // PageSize is 10, so a first page with fewer than 10 rows means there
                            // is nothing more and the "more" text is hidden.
                            if (jsonArray.length() < 10){
                                noticeloadMoreTV.setVisibility(View.GONE);
                            }else {
                                noticeloadMoreTV.setVisibility(View.VISIBLE);
                            }
                            havaData=true;//有数据
                            // Util.CopyBean turns the JSON array into beans, and this list object
                            // then becomes the adapter's backing list.
                            listWX = Util.CopyBean(new GCYHQK_Bean(), jsonArray);
                            // After the loop, addNoticeCount equals the rows received; for a
                            // seven-row page it is 7.
                            for (int i = 0; i < listWX.size(); i++) {
                                listTempWX.add(listWX.get(i));
                                adapter = new AdapterWXList(mActivity, listWX);
                                listView.setAdapter(adapter);
                                addNoticeCount += 1;
                            }
                            pullToRefreshLayout.setCanLoadMore(true);//可以加载更多
                            listView.setFooterDividersEnabled(false);//隐藏底部分割线

                        } else {
                            // With no rows, the header reload button is shown, the footer is
                            // hidden and pull-up loading is turned off.
                            noticeRefreshMoreView.setVisibility(View.VISIBLE);
                            listView.setAdapter(null);//先去掉listView的适配器
                            refreshNoticeState(INIT);
                            havaData=false;//无数据
                            noticeLoadmoreView.setVisibility(View.GONE);
                            listTempWX.clear();
                            noticeloadMoreTV.setText("没有更多数据了");
                            noticeRefreshMoreTV.setText("没有更多数据了");//无数据时显示
                            pullToRefreshLayout.setCanLoadMore(false);//不可以加载
                            listView.setFooterDividersEnabled(false);//隐藏底部分割线
                        }

                    } else {
                    	// A reply without success shows the same toast as a missing network.
                    	showToast("无法访问服务器。");
                    }
                } catch (JSONException e) {
                    // A JSON parse error is only logged; any other exception shows the toast.
                    e.printStackTrace();
                } catch (Exception e) {
                    showToast("无法访问服务器。");
                }
            }
        };
        // Set after the handler is built but before the query string is made, so the request
        // always asks for page 1.
        noticePageIndex = 1;
        //如果WiFi已连接
        if (Util.isWifiConnected(mActivity)){
            StringBuffer param=new StringBuffer();
            // The login name is inserted after escaping; the query sorts by DATETIME descending,
            // ten rows per page.
            param.append("{\"token\": \"YOUR_API_TOKEN\",\"EntityData\": [{\"Table\": \"TD_ENGINEERCURING\",\"TermsQ\":[{\"Column\": \"T.FACTYPE\",\"Symbol\": \"=\",\"Value\": \"02\",},{\"Column\": \"length(SX .NAME)\",\"Symbol\": \">\",\"Value\": \"0\",},],\"Join\":[{\"ShowColumns\": \" V.OPID,V.OPTYPEID AS OPTYPEID1 \",\"JoinTable\": \"LEFT JOIN TD_OPTYPEMANAGE V ON V.OPID=T.OPTYPEID LEFT JOIN (  SELECT NAME FROM BI_TB_PERSONNEL T RIGHT JOIN ( SELECT ID FROM BI_TB_DEPARTMENT T START WITH T.ID = ( SELECT T.DEPT_ID FROM BI_TB_PERSONNEL T WHERE  T.LOGIN_ID = '" + escapeQueryValue(shared.getValue("UserName")) + "') CONNECT BY PRIOR T.ID = T.PARENT_ID )A ON A.ID = T.DEPT_ID  )SX ON SX .NAME = T.USER_ID  \"}],\"Page\": \"" + noticePageIndex + "\",\"PageSize\": \"10\",\"Order\": \"T.DATETIME DESC\",}]}");
            connThread = new ConnectionServiceThread(downHandler);
            // The reply is delivered to downHandler; the fragment itself is also passed to the
            // thread.
            connThread.doStart(shared.getValue("HostSthIp")+"BasicApi/", "Query",param.toString(), this, false);
        }else {
            //网络不可用
            showToast("无法访问服务器。");
        }

    }


    /**
     * Requests the next page and merges its rows into the adapter, skipping IDs already in
     * listTempWX or in the adapter.
     */
    private void pullInitNotice() {
        upHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("json");
                JSONObject json;
                try {
                    json = new JSONObject(str);
                    JSONArray jsonArray = null;
                    //如果请求成功，再解析详细内容
                    if ("true".equals(String.valueOf(json.getString("isSuccess")))) {
                        //解析详细内容
                        jsonArray = json.getJSONArray("result");
                        // The server's resultMessage is read as an integer and compared with
                        // addNoticeCount, the number of rows loaded locally.
                        int Notices = json.getInt("resultMessage");


                        //没有新数据，显示“没有更多数据了”
                        if (jsonArray.length() == 0 || Notices <= addNoticeCount) {
                            // Only resets the footer and shows "没有更多数据了"; the merge below still
                            // runs if the counts differ and rows came back.
                            changeNoticeState(INIT);
                            havaData=true;
                            noticeloadMoreTV.setText("没有更多数据了");
                        }


                        // 总行数与本地已加载条数不同且返回了数据时，拼装新数据
                        if (Notices != addNoticeCount && jsonArray.length() > 0) {
                            //显示loadmore,并设置为'更多'
                            changeNoticeState(INIT);
                            // Rows are appended only when the server count differs from the local
                            // count and the page is not empty.
                            havaData = true;
                            listWX = Util.CopyBean(new GCYHQK_Bean(), jsonArray);
                            //已加载条数为整页时直接追加
                            if (adapter.getCount() % 10 == 0) {
                                // If the adapter holds a multiple of 10 rows, the previous page
                                // was full and this page is new, so every row is appended without
                                // checks.
                                for (int i = 0; i < listWX.size(); i++) {
                                    listTempWX.add(listWX.get(i));
                                    adapter.add(listWX.get(i));
                                    addNoticeCount += 1;
                                }
                            }else {//原有数据不足整页的情况
                                // Otherwise the same page was requested again (see the page index
                                // logic below), and rows already shown must be removed first.
                                if (listWX.size() >= listTempWX.size()) {
                                    // listTempWX is empty after the reload button clears it; in
                                    // that case the new rows are filtered against the adapter's
                                    // own rows instead.
                                    if (listTempWX.size() == 0){
                                        //去掉已显示的数据后追加
                                        for (int i = 0; i < listWX.size(); i++) {
                                            listTempWX.add(listWX.get(i));
                                        }
                                        // After a removal, i steps back by one so the element that
                                        // shifted into slot i is checked, and break leaves the
                                        // inner loop.
                                        for (int i = 0; i < listTempWX.size(); i++) {
                                            for (int o = 0; o < adapter.getCount(); o++) {
                                                // The match uses contains, so an adapter ID that
                                                // includes the new ID as a substring also counts as
                                                // a duplicate.
                                                if (adapter.lists.get(o).getID().contains(listTempWX.get(i).getID())) {
                                                    listTempWX.remove(i);
                                                    i--;//移除后下标退回，跳出内层循环
                                                    break;
                                                }
                                            }
                                        }
                                        for (int i = 0; i < listTempWX.size(); i++) {
                                            adapter.add(listTempWX.get(i));
                                            addNoticeCount += 1;
                                        }

                                    }else {
                                        // Every listWX row whose ID equals an already-loaded ID is
                                        // dropped before appending.
                                        for (int i = 0; i < listTempWX.size(); i++) {
                                            for (int o = 0; o < listWX.size(); o++) {
                                                if (listTempWX.get(i).getID().equals(listWX.get(o).getID())) {
                                                    // remove(o--) deletes the match and steps o back, so
                                                    // the row that shifted into slot o is not skipped.
                                                    listWX.remove(o--);//移除后下标退回
                                                }
                                            }
                                        }

                                        //去掉重复的数据后追加
                                        for (int i = 0; i < listWX.size(); i++) {
                                            listTempWX.add(listWX.get(i));
                                            adapter.add(listWX.get(i));
                                            addNoticeCount += 1;
                                        }
                                    }

                                } else {
                                    // Same duplicate removal as above, used when the reply has
                                    // fewer rows than listTempWX.
                                    for (int i = 0; i < listTempWX.size(); i++) {
                                        for (int o = 0; o < listWX.size(); o++) {
                                            if (listTempWX.get(i).getID().equals(listWX.get(o).getID())) {
                                                listWX.remove(o--);
                                            }
                                        }
                                    }
                                    for (int i = 0; i < listWX.size(); i++) {
                                        listTempWX.add(listWX.get(i));
                                        adapter.add(listWX.get(i));
                                        addNoticeCount += 1;
                                    }
                                }
                            }
                            // One notify after all appends refreshes the ListView once.
                            adapter.notifyDataSetChanged();//刷新适配器

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    showToast("无法访问服务器。");
                }
            }
        };
        // When the loaded count is not a multiple of 10, the page index is lowered so the ++ below
        // asks for the same page again. For example, with 7 rows at page 1 it becomes 0, and page
        // 1 is sent again; with 10 rows it stays 1, and page 2 is sent.
        if (listTempWX.size() % 10 != 0){
            noticePageIndex -= 1;
        }

        //如果WiFi已连接
        if (Util.isWifiConnected(mActivity)){
            StringBuffer param=new StringBuffer();
            // The pre-increment runs while the string is built, so noticePageIndex is already
            // advanced when the request starts.
            param.append("{\"token\": \"YOUR_API_TOKEN\",\"EntityData\": [{\"Table\": \"TD_ENGINEERCURING\",\"TermsQ\":[{\"Column\": \"T.FACTYPE\",\"Symbol\": \"=\",\"Value\": \"02\",},{\"Column\": \"length(SX .NAME)\",\"Symbol\": \">\",\"Value\": \"0\",},],\"Join\":[{\"ShowColumns\": \" V.OPID,V.OPTYPEID AS OPTYPEID1 \",\"JoinTable\": \"LEFT JOIN TD_OPTYPEMANAGE V ON V.OPID=T.OPTYPEID LEFT JOIN (  SELECT NAME FROM BI_TB_PERSONNEL T RIGHT JOIN ( SELECT ID FROM BI_TB_DEPARTMENT T START WITH T.ID = ( SELECT T.DEPT_ID FROM BI_TB_PERSONNEL T WHERE  T.LOGIN_ID = '" + escapeQueryValue(shared.getValue("UserName")) + "') CONNECT BY PRIOR T.ID = T.PARENT_ID )A ON A.ID = T.DEPT_ID  )SX ON SX .NAME = T.USER_ID  \"}],\"Page\": \"" + ++noticePageIndex + "\",\"PageSize\": \"10\",\"Order\": \"T.DATETIME DESC\",}]}");

            connThread = new ConnectionServiceThread(upHandler);
            // Unlike refreshInitNotice, no toast is shown here when WiFi is off.
            connThread.doStart(shared.getValue("HostSthIp")+"BasicApi/", "Query",param.toString(), this, false);
        }

    }

    /**
     * Uses getContext, so it relies on the fragment still being attached when a reply arrives.
     */
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds each record's ID, project name, time, category and maintenance person to a row, and
     * opens the detail screen when the row is tapped.
     */
    public class AdapterWXList extends BaseAdapter {

    	Context context;
        /**
         * Holds the list passed in the constructor, not a copy, so changes to that list object
         * show up in the adapter.
         */
        List<GCYHQK_Bean> lists;

        public AdapterWXList(Context context, List<GCYHQK_Bean> subFashions) {
            this.context = context;
            this.lists = subFashions;
        }

        /**
         * Appends to the backing list and creates a new one if the list is null; callers must call
         * notifyDataSetChanged afterwards.
         */
        public void add(GCYHQK_Bean tempList) {// 拼装加载后返回的数据，列表为空时新建

            if (lists != null) {
                lists.add(tempList);
            } else {
                lists = new ArrayList<GCYHQK_Bean>();
                lists.add(tempList);
            }
        }

        public boolean contains(String dto) {// 拼装数据用
            boolean contains = false;
            for (GCYHQK_Bean task : lists) {
                if (dto.equals(task)) {
                    contains = true;
                    break;
                }
            }
            return contains;
        }

        @Override
        public int getCount() {
            // Counts only data rows; the header and footer views are not included.
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as IDs, so IDs change whenever rows shift.
            return position;
        }

		/**
		 * A recycled convertView is reused, but every text field and the click listener are set
		 * again so no old row data remains.
		 */
		@Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
        	View view = null;
            if(convertView == null)
                view = View.inflate(mActivity, R.layout.activity_gcyhqk_item, null);
            else
                view = convertView;

            //编号
            TextView id = (TextView) view.findViewById(R.id.id);
            id.setText(lists.get(i).getID());

            //工程名称
            TextView gcmc = (TextView) view.findViewById(R.id.gcmc);
            gcmc.setText(lists.get(i).getPROJECTNAME());

            //时间
            TextView sj = (TextView) view.findViewById(R.id.sj);
            sj.setText(lists.get(i).getDATETIME());

            //类别
            TextView lb = (TextView) view.findViewById(R.id.lb);
            lb.setText(lists.get(i).getOPTYPEID1());

            //养护人员
            TextView ysry = (TextView) view.findViewById(R.id.ysry);
            ysry.setText(lists.get(i).getCURINGMAN());


            // Captured as final so each row's listener opens the record that was bound to that
            // row.
            final GCYHQK_Bean gcyhqk = lists.get(i);
            RelativeLayout notice_ll = (RelativeLayout) view.findViewById(R.id.sjsj_item);
            notice_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the record twice: as JSON under the
                    // shared-preference key "gcyhqkbean", and as the intent extra "gcyhqk".
                    // "show_page" is cleared first.
                    shared.putValue("show_page", "");
                    String gcyhqkJson = gson.toJson(gcyhqk);
                    shared.putValue("gcyhqkbean", gcyhqkJson);
                    Intent intent = new Intent();
                    intent.putExtra("gcyhqk", gcyhqk);
                    intent.setClass(mActivity, Activity_GCYHQK_WX.class);
                    startActivity(intent);
                }
            });
            return view;
        }

    }

    class ViewHolder {
    	TextView itemText;
    }

    /**
     * <p>
     * 功能：点击“更多”按钮加载下一页
     */
    class NoticeButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The footer text acts as the end-of-data flag: once it reads "没有更多数据了", taps do
            // nothing.
            if (!noticeloadMoreTV.getText().equals("没有更多数据了")) {//判断是否有数据
                loadNotice();//将更多显示为“正在加载”
                //当点击时才加载上滑数据
                pullInitNotice();
                pullToRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Reloads page 1 when the empty-state header button is tapped.
     */
    class NoticeButtonClickRefreshListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
                // Clearing listTempWX makes the next load-more merge filter against the adapter's
                // rows.
                listTempWX.clear();//重置临时list
                RefreshNotice();//为重新加载按钮加动画
                // The loading look set by RefreshNotice is reset right away, before the request is
                // sent.
                refreshNoticeState(INIT);//恢复重新加载按钮状态
                refreshInitNotice();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        //首次onResume时不重复初始化
        if (IsInit) {
            // Skipped on the first resume because onCreateView has already called initNoticePull;
            // later resumes rebind the views and post another automatic refresh of page 1.
            initNoticePull();
        }
        super.onResume();
        // Set after the check so that only resumes after the first one reinitialise the list.
        IsInit = true;
    }

}
