package com.teltavik.myapplication150011;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.teltavik.myapplication150011.holdDTO.History_1;
import com.teltavik.myapplication150011.holdDTO.History_2;
import com.teltavik.myapplication150011.holdDTO.History_3;
import com.teltavik.myapplication150011.holdDTO.History_4;
import com.teltavik.myapplication150011.holdDTO.History_5;
import com.teltavik.myapplication150011.holdDTO.History_6;
import com.teltavik.myapplication150011.holdDTO.WaterPic;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.PullToRefreshLayout;
import com.teltavik.myapplication150011.holdHelper.PullableListView;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;
import com.teltavik.myapplication150011.utils.HeaderAndFooterRecyclerViewAdapter;
import com.teltavik.myapplication150011.utils.RecyclerViewUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.selnero.widget.picturebrowser.PictureBrowser;
import com.selnero.widget.picturebrowser.PictureFragment;
import com.selnero.widget.picturebrowser.PictureLoader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SQGC_SSSJ_In extends AppCompatActivity implements PullableListView.OnLoadListener, PullToRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * 0 means idle and 1 means loading. The bottom and top bar methods both write this same field.
     */
    public int state = 0; //当前加载状态

    //图片变量
    private RecyclerView recyclerView;
    private SharedPreferenceHelper shared;
    private String[] para;
    public TextView loadMoreTV;
    public TextView picRefreshMoreTV;
    public View picLoadmoreView;
    public View picRefreshMoreView;
    private com.jwenfeng.library.pulltorefresh.PullToRefreshLayout pullToRefreshLayout_p;
    private ConnectionServiceThread connThread;
    private int pageIndex_p;//页数
    private int temp_p;//总页数
    //加载图片每页6个，刷新的时候加载一页，上拉加载
    private Handler downHandler_p, upHandler_p;
    AnimationDrawable picLoadAnim;   //点击“正在加载”按钮后显示的缓冲动画
    AnimationDrawable picRefreshAnim;
    ImageView picLoadingView;
    ImageView picRefreshView;
    boolean PictureBottomButton = true;
    boolean PictureTopButton = true;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private MyRecyclerAdapter2 imageadapter;
    private int addPictureCount = 0;
    private ArrayList<String> mUrlList = new ArrayList<>();
    private ArrayList<String> mTitleList = new ArrayList<>();

    public void load(){
        changeState(1);
    }
    private void changeState(int state) {       /*改变底部加载条的状态*/
        this.state = state;
        switch (this.state) {
            case 0:
                picLoadAnim.stop();
                picLoadingView.setVisibility(View.INVISIBLE);
                loadMoreTV.setText("更多");
                break;
            case 1:
                picLoadingView.setVisibility(View.VISIBLE);
                picLoadAnim.start();
                loadMoreTV.setText("正在加载");
                break;
        }
    }

    public void RefreshPicture(){
        refreshPictureState(1);
    }
    private void refreshPictureState(int state) {               /*改变顶部刷新条的状态*/
        // This shares the state field with changeState, so a top refresh also affects the bottom
        // button's check in ButtonClickListenerPicture.
        this.state = state;
        switch (this.state) {
            case 0:
                picRefreshAnim.stop();
                picRefreshView.setVisibility(View.INVISIBLE);
                picRefreshMoreTV.setText("更多");
                break;
            case 1:
                picRefreshAnim.start();
                picRefreshView.setVisibility(View.VISIBLE);
                picRefreshMoreTV.setText("正在加载");
                break;
        }
    }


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
        // Posting with zero delay defers autoRefresh until the current message, including layout,
        // has finished. Any exception it throws is ignored.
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
                        // first page is appended.
                        mUrlList.clear();
                        mTitleList.clear();
                        refreshInitPicture();
                        // finishRefresh runs right after the request is started, not when the
                        // reply arrives. The spinner closes before the data is shown.
                        pullToRefreshLayout_p.finishRefresh();
                    }
                }, 1);
            }
            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullInitPicture();
                        pullToRefreshLayout_p.finishLoadMore();
                    }
                }, 1);
            }
        });
    }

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
                        // The total record count is read from resultMessage, while error text is
                        // read from resultMessg in the else branch.
                        int a = json.getInt("resultMessage");
                        // Total page count is the ceiling of the record count over the page size
                        // of 6, so 13 records give 13/6 = 2 plus 1 = 3 pages, while 12 records
                        // give exactly 2 pages.
                        if (a % 6 != 0) {
                            temp_p = a / 6 + 1;
                        } else {
                            temp_p = a / 6;
                        }
                        //如果json中的数组为空
                        if (jsonArray.length() == 0) {
                            changeState(0);
                            refreshPictureState(0);
                            picRefreshMoreTV.setText("没有更多数据了");
                            pullToRefreshLayout_p.setCanLoadMore( false);
                            imageadapter = new MyRecyclerAdapter2(mUrlList, mTitleList);
                            // The grid uses two columns laid out vertically.
                            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(manager);
                            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(imageadapter);
                            recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
                            RecyclerViewUtils.setHeaderView(recyclerView, picRefreshMoreView);


                        }
                        //如果json中的数组不空则将数据转化为List然后存到Adapter中
                        if (jsonArray.length() > 0) {
                            changeState(0);
                            System.out.println("Oicture");
                            List<WaterPic> list = Util.CopyBean(new WaterPic(), jsonArray);

                            for (int i=0;i<list.size();i++){
                                mTitleList.add(list.get(i).getMONITOR_TIME());
                                // Photos whose camera number is "app" are prefixed with the app
                                // upload path from preferences. All others use VALUE, the base URL
                                // taken from the joined config row whose KEY is RealTimePicURL.
                                if("app".equals(list.get(i).getCAMERA_NO())){
                                    mUrlList.add(shared.getValue("APP_UPLOAD_PATH")+list.get(i).getURL());
                                }else{
                                    mUrlList.add(list.get(i).getVALUE() + list.get(i).getURL());
                                }

                            }
                            imageadapter = new MyRecyclerAdapter2(mUrlList, mTitleList);
                            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(manager);

                            PictureLoader pictureLoader = new PictureLoader() {     //图片加载器
                                @Override
                                public void showPicture(PictureFragment pictureFragment, PhotoView imageView, String picturePath) {
                                    // A thumbnail at 10% of the full size is shown first, while
                                    // the full picture loads.
                                    Glide.with(pictureFragment).load(picturePath)
                                            .thumbnail(0.1f)
                                            .into(imageView);
                                }
                            };
                            imageadapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The position comes from the inner adapter's own index, so it
                                    // already excludes the header and footer added by the wrapper.
                                    // It can be used directly as the start index into the URL
                                    // list.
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
                            // The load-more footer is attached only when the first page has rows.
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

        // Requests are sent only on Wi-Fi. Without it the handler never fires, so any state
        // already set to loading is never reset here.
        if (Util.isWifiConnected(this)) {
            //json访问
            StringBuffer param = new StringBuffer();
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
            // This local variable hides the connThread field, so the field is never assigned here.
            ConnectionServiceThread connThread = new ConnectionServiceThread(downHandler_p);
            connThread.doStart(shared.getValue("HostIp") + "BasicApi/", "Query", param.toString(), this, false);
        }

    }

    //上拉加载函数
    private void pullInitPicture() {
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
                            // The footer is reset 10 ms later rather than straight away in this
                            // handler.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    changeState(0);
                                    loadMoreTV.setText("没有更多数据了");
                                }
                            }, 10);
                        }
                        //加载更多数据
                        else {
                            changeState(0);
                            List<WaterPic> list = Util.CopyBean(new WaterPic(), jsonArray);
                            for (int i = 0; i < list.size(); i++) {

                                if("app".equals(list.get(i).getCAMERA_NO())){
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
        void onItemClick(View view, int position);
    }

    class MyRecyclerAdapter2 extends RecyclerView.Adapter<MyViewHolder> implements View.OnClickListener {
        //图片适配器
        private ArrayList<String> mUrlList;
        private ArrayList<String> mTitlelist;
        //添加点击事件的接口
        private OnItemClickListener mOnItemClickListener = null;

        /**
         * Both lists are held by reference. addData and the activity's clear() in refresh act on
         * the same objects, so URLs and titles must always be added in pairs to keep positions
         * aligned.
         */
        public MyRecyclerAdapter2(ArrayList<String> urlList, ArrayList<String> titleList) {
            this.mUrlList = urlList;
            this.mTitlelist = titleList;
        }

        public ArrayList<String> getData() {
            return mUrlList;
        }

        /**
         * The first argument goes into the URL list and the second into the title list.
         * onBindViewHolder reads both at the same index.
         */
        public void addData(String date, String file_name) {
            mUrlList.add(date);
            mTitlelist.add(file_name);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = getLayoutInflater().inflate(R.layout.item_rv_picture_wsy, parent, false);
            inflate.setOnClickListener(this);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Glide.with(Activity_SQGC_SSSJ_In.this).load(mUrlList.get(position)).thumbnail(0.1f).into(holder.mTvPicture);
            // The adapter position is stored as the tag because the single shared click listener
            // has no other way to know which item was clicked. onClick casts it back to int.
            holder.itemView.setTag(position);
            holder.mTvTitle.setText(mTitlelist.get(position));
        }


        @Override
        public int getItemCount() {

            return mUrlList.size();
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }
    }


    class ButtonClickRefreshListenerPictureHead implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            RefreshPicture();

            // The head button restarts from page 1. Unlike the pull-down refresh, this path does
            // not clear the URL and title lists first.
            refreshInitPicture();
        }
    }

    class ButtonClickListenerPicture implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // While a load is already showing, the animation is not restarted, but a new page
            // request is still sent below.
            if (state == 1) {
            }

            else{
                load();
            }
            pullInitPicture();
            // This closes the load-more indicator immediately, without waiting for the reply.
            pullToRefreshLayout_p.finishLoadMore();

        }
    }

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
         * This constructor leaves all six lists null, so addItem, getCount and getItem must not be
         * called on such an instance.
         */
        public MyAdapter() {
        }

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
            // para[2] selects the list: "01" uses items_1, "04" uses items_3, "03" uses items_2,
            // "02" uses items_4, "05" uses items_6 and "06" uses items_5. Any other code gives a
            // count of 0.
            return (para[2].equals("01")) ? items_1.size() : ((para[2].equals("04")) ? items_3.size() : ((para[2].equals("03")) ? items_2.size() : ((para[2].equals("02")) ? items_4.size() : ((para[2].equals("05"))?items_6.size(): ((para[2].equals("06")) ? items_5.size() : 0)))));
        }

        @Override
        public Object getItem(int position) {
            // This must follow the same code-to-list mapping as getCount, otherwise positions
            // would index the wrong list. Unknown codes return null.
            return (para[2].equals("01")) ? items_1.get(position) : ((para[2].equals("04")) ? items_3.get(position) : ((para[2].equals("03")) ? items_2.get(position) : ((para[2].equals("02")) ? items_4.get(position) :  ((para[2].equals("05"))?items_6.get(position): ((para[2].equals("06")) ? items_5.get(position) : null)))));
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they are stable only as long as items are appended and
            // never reordered.
            return position;
        }

    }

}
