/*
 * Drives a two-page check-in screen: the first page gets one location fix through the AMap client
 * and, once the sign-in button has been pressed, posts the place name, coordinates and user id to
 * the SaveData action under the host's SignOneApi/ path. The second page lists past check-ins
 * between two picked dates by calling QueryData and rebuilding a table from the reply. onCreate
 * wires views, pager, pickers and the location client in a fixed order, because later steps read
 * tab02, textView1 and formatter made by earlier ones. Server replies arrive in Handlers passed to
 * ConnectionServiceThread, which read the reply text under the "json" key. The IsSignIn flag
 * decides whether a fix only updates the address text or also sends a check-in, and isClick with a
 * Timer enforces a one-minute wait after each successful check-in.
 */
package com.teltavik.myapplication150011;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.teltavik.myapplication150011.holdDTO.SignOne;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;
import com.teltavik.myapplication150011.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the two tab-bar views, dispatched in onClick by view id.
 */
public class Activity_SIGN extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = Activity_SIGN.class.getSimpleName();
    private LinearLayout mSignInView;
    private LinearLayout mSignDataView;
    private ImageButton mSignInImg;
    private ImageButton mSignDataImg;
    private TextView mSignInTv;
    private TextView mSignDataTv;
    private ViewPager mViewPager;
    private TextView mTextTitle;
    private PagerAdapter mPagerAdapter;
    private List<View> mViews = new ArrayList<>();
    private View tab01, tab02;
    private Button btn;
    private TextView info;
    private TableLayout tableLayout;
    private TextView textView1;
    private TextView textView2;
    private CustomDatePicker customDatePicker1, customDatePicker2;
    private SimpleDateFormat formatter;
    /**
     * Read from the "UserName" preference in onCreate and sent in both requests through
     * String.valueOf and JSONObject.quote, so a missing value goes out as the quoted text "null".
     */
    private String USER_ID;
    private ImageView refreshbtn;
    Animation circle_anim;
    private double lat = 0;
    private double lon = 0;
    private Handler SignSaveHandler;
    private Handler SignQueryHandler;
    Timer timer;
    /**
     * True while a new check-in may be sent; the SaveData success handler sets it false and the
     * TimerTask from setTimeOutJs sets it back to true.
     */
    Boolean isClick = true;
    private ConnectionServiceThread connThread = null;
    private SharedPreferenceHelper shared;
    Criteria criteria;
    private LocationManager locationManager;
    private String locationProvider;

    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set true only by the sign-in button; the fix requested from onCreate arrives while it is
     * still false, so at startup the screen just shows the address.
     */
    private boolean IsSignIn = false;
    /**
     * Receives the single fix produced by each startLocation call, because the option is set to
     * one-shot location in onCreate.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                //errCode等于0代表定位成功
                if (0 == amapLocation.getErrorCode()) {
                    // The AOI name is appended as a detail only when it is non-null and non-empty;
                    // otherwise only the address is shown.
                    info.setText(amapLocation.getAoiName() != null && !amapLocation.getAoiName().isEmpty() ? "当前位置: " + amapLocation.getAddress() + "详情:" + amapLocation.getAoiName() : "当前位置: " + amapLocation.getAddress());
                    // The place name sent to the server follows the same choice: the AOI name when
                    // present, else the full address.
                    if (IsSignIn)
                        SignInGPS(amapLocation.getLongitude(), amapLocation.getLatitude(), amapLocation.getAoiName() != null && !amapLocation.getAoiName().isEmpty() ? amapLocation.getAoiName() : amapLocation.getAddress());
                } else {
                    //如果定位失败的话
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // A non-zero error code skips the sign-in branch entirely, so a failed fix
                    // never sends a check-in even when IsSignIn is true.
                    Toast.makeText(Activity_SIGN.this, "位置获取失败，请检查网络或GPS设置。", Toast.LENGTH_SHORT).show();

                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the window feature
        // request fails.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sign);
        shared = new SharedPreferenceHelper(this);
        USER_ID = shared.getValue("UserName");
        // initView runs first, then initViewPage inflates tab01 and tab02, which setDate,
        // onSignRefreshBtn and the sign-in button listener all read.
        initView();
        initViewPage();
        initEvent();
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // The option built below is applied with setLocationOption before requestLocation can call
        // startLocation.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        requestLocation();
        // setDate must come before initData because initData writes into textView1 and textView2
        // found there; onSignRefreshBtn comes last because its performClick queries using the
        // dates initData has just filled in.
        reback();
        setDate();
        initData();
        onSignRefreshBtn();
        btn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onClick(View v) {
                // isClick is false for one minute after a successful check-in, so repeated taps
                // only show a toast.
                if (!isClick) {
                    Toast.makeText(Activity_SIGN.this, "1分钟内只允许签到一次。", Toast.LENGTH_SHORT).show();
                } else {
                    // The flag is set before the request because the fix arrives later in
                    // mLocationListener, which reads it to decide whether to call SignInGPS.
                    IsSignIn = true;
                    requestLocation();
                }
            }
        });
    }

    /**
     * Builds the SaveData body by string concatenation: address and USER_ID are escaped with
     * JSONObject.quote, while lon and lat are written as quoted decimal text, e.g. "LON_MAP":
     * "120.15". A new Handler replaces the previous one on each call.
     */
    public void SignInGPS(final Double lon, final Double lat, final String address) {
        SignSaveHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String json = msg.getData().getString("json");
                JSONObject obj;
                try {
                    obj = new JSONObject(json);
                    Log.i("JSON", obj.toString());
                    // getString turns a boolean or a string value into text, so a reply with
                    // isSuccess as either true or "true" counts as success; a missing key throws
                    // JSONException, which is only printed and shows no toast.
                    if ("true".equals(String.valueOf(obj.getString("isSuccess")))) {
                        isClick = false;
                        // 1000 * 60 ms is one minute, after which the timer re-enables the button.
                        setTimeOutJs(1000 * 60);
                        Toast.makeText(Activity_SIGN.this, "签到成功。", Toast.LENGTH_SHORT).show();
                        // Re-runs the refresh click so the record list on the second page includes
                        // the new check-in.
                        refreshbtn.performClick();
                    } else {
                        Toast.makeText(Activity_SIGN.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any non-JSON exception, such as a runtime failure while handling the reply,
                    // is reported with the same server-unreachable toast.
                    Toast.makeText(Activity_SIGN.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The request is only sent when Util.isWifiConnected returns true; otherwise a toast is
        // shown and nothing is queued or retried.
        if (Util.isWifiConnected(this)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("{" +
                    "\"token\": \"holdetime\"," +
                    "\"EntityData\": [{" +
                    "\"PLACENAME\": " + JSONObject.quote(String.valueOf(address)) + "," +
                    "\"RANGES\": \"\"," +
                    "\"LON_MAP\": \"" + lon + "\"," +
                    "\"LAT_MAP\": \"" + lat + "\"," +
                    "\"REMARK\": \"\"," + "\"USER_ID\": " + JSONObject.quote(String.valueOf(USER_ID)) +
                    "}]\n" +
                    "}");

            connThread = new ConnectionServiceThread(SignSaveHandler);
            // The endpoint is the "HostIp" preference followed by "SignOneApi/", with "SaveData"
            // as the action name.
            connThread.doStart(shared.getValue("HostIp") + "SignOneApi/", "SaveData", stringBuffer.toString(), this, false);
        } else {
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Binds the start-date field (textView4) and end-date field (textView2) to their pickers. The
     * listeners read formatter and the pickers only when clicked, so those can still be created
     * afterwards in initData.
     */
    public void setDate() {
        textView1 = (TextView) tab02.findViewById(R.id.textView4);
        textView2 = (TextView) tab02.findViewById(R.id.textView2);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the field's current text, with the current formatted time as
                // the fallback.
                customDatePicker1.show(textView1.getText() == "" ? formatter.format(new Date()) : textView1.getText().toString());
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDatePicker2.show(textView2.getText() == "" ? formatter.format(new Date()) : textView2.getText().toString());
            }
        });
    }

    public void initData() {
        // Pattern "yyyy-MM-dd HH:mm" is fixed-width with a zero-padded date, so substring(0, 10)
        // always yields the yyyy-MM-dd part, and QueryData can compare dates as strings.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        textView1.setText(formatter.format(new Date()).substring(0, 10));
        textView2.setText(formatter.format(new Date()).substring(0, 10));
        // Runs after formatter is assigned because selectDataTime formats the picker bounds with
        // it.
        selectDataTime();
    }

    public void selectDataTime() {

        // 可选范围：当前时间前后各5年
        Date currentTime1 = new Date();

        // The long cast on the first factor makes the whole product long: 5*365*24*60*60*1000 =
        // 157,680,000,000 ms, which would overflow int arithmetic. Leap days are ignored, so the
        // span is exactly 1,825 days.
        long dateValue1 = currentTime1.getTime() - (long) 5 * 365 * 24 * 60 * 60 * 1000;

        Date startDate = new Date(dateValue1);

        Date currentTime2 = new Date();

        long dateValue2 = currentTime2.getTime() + (long) 5 * 365 * 24 * 60 * 60 * 1000;

        Date endDate = new Date(dateValue2);

        // Both pickers receive the same start and end bounds as formatted strings, giving a range
        // of five years before and after the current time.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { //回调接口，获得选中的时间

                // The picker returns a full date-time string; only its first ten characters, the
                // date, are kept.
                textView1.setText(time.substring(0, 10));
            }
        }, formatter.format(startDate), formatter.format(endDate));

        customDatePicker1.showSpecificTime(false);
        //是否展示具体时间（时分）设置为false，只显示日期

        customDatePicker1.setIsLoop(true);
        //允许滚动


        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { //回调接口，获得选中的时间

                // Same as the start picker: only the date part goes into the end field.
                textView2.setText(time.substring(0, 10));
            }
        }, formatter.format(startDate), formatter.format(endDate));

        customDatePicker2.showSpecificTime(false);
        //是否展示具体时间（时分）设置为false，只显示日期

        customDatePicker2.setIsLoop(true);
        //允许滚动
    }

    /**
     * Each call creates a new Timer whose task runs once on the Timer's own thread after time
     * milliseconds and sets isClick back to true.
     */
    public void setTimeOutJs(int time) {
//制定一个定时器
//开启定时器
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isClick = true;
            }
        }, time);
    }

    public void onSignRefreshBtn() {
        refreshbtn = (ImageView) tab02.findViewById(R.id.refreshbtn);
        // The rotate animation plays while a query is in flight; QueryData clears it on the
        // validation error path and at the end of its handler.
        circle_anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
        circle_anim.setInterpolator(interpolator);
        refreshbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshbtn.startAnimation(circle_anim);  //开始动画
                QueryData(textView1.getText().toString(), textView2.getText().toString(), v);
            }
        });

        // Triggers the first query at startup, for today through today as set by initData.
        refreshbtn.performClick();
    }

    @SuppressLint("HandlerLeak")
    public void QueryData(String StartData, String EndData, View v) {
        // Plain string comparison works because both values are zero-padded yyyy-MM-dd, so text
        // order equals date order; equal dates pass and query a single day.
        if (StartData.compareTo(EndData) > 0) {
            Toast.makeText(this, "开始时间不能大于结束时间。", Toast.LENGTH_SHORT).show();
            v.clearAnimation();
            return;
        }
        SignQueryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String json = msg.getData().getString("json");
                JSONObject obj = null;
                JSONArray jsonArray = null;
                try {
                    obj = new JSONObject(json);
                    Log.i("JSON", obj.toString());
                    if ("true".equals(String.valueOf(obj.getString("isSuccess")))) {
                        // The rows are the first element of the "result" array, which is itself an
                        // array; a non-array first element throws ClassCastException and falls
                        // into the generic catch.
                        jsonArray = (JSONArray) obj.getJSONArray("result").get(0);
                        tableLayout = (TableLayout) findViewById(R.id.table1);
                        // The table is cleared before rows are added so repeated refreshes do not
                        // stack duplicates; it is also cleared when the reply has no rows.
                        tableLayout.removeAllViews();
                        if (jsonArray.length() > 0) {
                            tableLayout.setStretchAllColumns(true);

                            List<SignOne> signOnes = Util.CopyBean(new SignOne(), jsonArray);
                            for (int i = 0; i < signOnes.size(); i++) {
                                // Each record becomes one row with two centred cells: the operate
                                // time, then the place name.
                                TableRow tableRow = new TableRow(Activity_SIGN.this);

                                {
                                    TextView t = new TextView(Activity_SIGN.this);
                                    t.setGravity(Gravity.CENTER);
                                    t.setTextSize(15);
                                    t.setTextColor(Activity_SIGN.this.getResources().getColor(R.color.color4));
                                    t.setText(signOnes.get(i).getOPERATE_TIME());
                                    tableRow.addView(t);
                                }
                                {
                                    TextView t = new TextView(Activity_SIGN.this);
                                    t.setGravity(Gravity.CENTER);
                                    t.setTextSize(15);
                                    t.setTextColor(Activity_SIGN.this.getResources().getColor(R.color.color4));
                                    t.setText(signOnes.get(i).getPLACENAME());
                                    tableRow.addView(t);
                                }
                                tableLayout.addView(tableRow, new TableLayout.LayoutParams(10, 10));
                            }
                        } else {
                            Toast.makeText(Activity_SIGN.this, "没有数据。", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Activity_SIGN.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Toast.makeText(Activity_SIGN.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
                }
                // Runs after every outcome, including swallowed exceptions, so the refresh icon
                // always stops spinning once a reply is handled.
                v.clearAnimation();
            }
        };


        if (Util.isWifiConnected(this)) {
            StringBuffer stringBuffer = new StringBuffer();
            // The start date is padded with " 00:00:00" and the end with " 23:59:59", so a query
            // covers whole days; picking the same date for both covers that full day.
            stringBuffer.append("{" +
                    "\"token\": \"holdetime\"," +
                    "\"EntityData\": [{" +
                    "\"StartData\": \"" + StartData + " 00:00:00\"," +
                    "\"EndData\": \"" + EndData + " 23:59:59\"," +
                    "\"USER_ID\": " + JSONObject.quote(String.valueOf(USER_ID)) +
                    "}]\n" +
                    "}");
            Log.i("params", stringBuffer.toString());

            connThread = new ConnectionServiceThread(SignQueryHandler);
            connThread.doStart(shared.getValue("HostIp") + "SignOneApi/", "QueryData", stringBuffer.toString(), this, false);
        } else {
            // Without Wi-Fi no request is made and the handler never runs, so the refresh
            // animation started by the click is not cleared here.
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Ignores requestCode and re-checks the permission directly, then follows the same three
     * branches as requestLocation, but does not ask again on denial, which avoids a repeating
     * permission prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "请检查定位权限", Toast.LENGTH_SHORT).show();
        } else if (this.locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mLocationClient.startLocation();
        } else {
            // 返回开启GPS导航设置界面
            Toast.makeText(this, "请检查GPS或网络设置", Toast.LENGTH_SHORT).show();
            Intent i = new Intent();
            i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Opens the system location settings so the user can enable GPS; no fix is requested
            // on this path.
            startActivityForResult(i, 1315);
        }
    }

    /**
     * Starts the one-shot AMap fix only when fine-location permission is granted and the system
     * GPS provider is enabled. Otherwise it either asks for the permission, with the answer
     * handled in onRequestPermissionsResult, or sends the user to the location settings.
     */
    public void requestLocation() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "请检查定位权限", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else if (this.locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mLocationClient.startLocation();
        } else {
            // 返回开启GPS导航设置界面
            Toast.makeText(this, "请检查GPS或网络设置", Toast.LENGTH_SHORT).show();
            Intent i = new Intent();
            i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(i, 1315);
        }
    }


    LocationListener locationListener = new LocationListener() {

        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG, provider);
        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG, provider);
        }

        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                Log.e("Map", "Location changed : Lat: "
                        + location.getLatitude() + " Lng: "
                        + location.getLongitude());
                // Stores the latest platform fix in the lat and lon fields.
                lat = location.getLatitude();
                lon = location.getLongitude();


            }
        }
    };


    /**
     * Tab-bar taps go to onClick, while swipes go through onPageSelected; both apply the same
     * highlight so the tab bar matches the visible page either way.
     */
    private void initEvent() {
        mSignInView.setOnClickListener(this);
        mSignDataView.setOnClickListener(this);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // getCurrentItem matches the position argument here, since this callback fires
                // after the selection has changed.
                int currentitem = mViewPager.getCurrentItem();
                switch (currentitem) {
                    case 0:
                        resetImg();
                        mTextTitle.setText("一键签到");
                        mSignInImg.setImageResource(R.mipmap.signin_1);
                        mSignInTv.setTextColor(Color.parseColor("#009cff"));
                        break;
                    case 1:
                        resetImg();
                        mTextTitle.setText("签到记录");
                        mSignDataImg.setImageResource(R.mipmap.signrecord_1);
                        mSignDataTv.setTextColor(Color.parseColor("#009cff"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void reback() {
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        mTextTitle = (TextView) findViewById(R.id.title);
        mViewPager = (ViewPager) findViewById(R.id.SignView);
        mSignInView = (LinearLayout) findViewById(R.id.SignInView);
        mSignDataView = (LinearLayout) findViewById(R.id.SignDataView);
        mSignInImg = (ImageButton) findViewById(R.id.SignInImg);
        mSignDataImg = (ImageButton) findViewById(R.id.SignDataImg);
        mSignInTv = (TextView) findViewById(R.id.SignInTv);
        mSignDataTv = (TextView) findViewById(R.id.SignDataTv);
    }

    private void initViewPage() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        // Both pages are inflated once with no parent and kept in mViews; the adapter attaches and
        // detaches these same instances.
        tab01 = mLayoutInflater.inflate(R.layout.activity_sign_in, null);
        tab02 = mLayoutInflater.inflate(R.layout.activity_sign_data, null);
        // The button and message view live inside tab01, so they are looked up on that inflated
        // view rather than on the activity layout.
        btn = (Button) tab01.findViewById(R.id.BtnSignIn);
        info = (TextView) tab01.findViewById(R.id.SignInMsg);
        mViews.add(tab01);
        mViews.add(tab02);
        mPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Pages are the views themselves, so identity comparison is enough.
                return view == o;
            }

            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                // Reuses the stored view instead of inflating a new one; this works only because
                // destroyItem detaches it first, since adding a view that already has a parent
                // throws IllegalStateException.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * setCurrentItem also triggers onPageSelected when the page actually changes, so the highlight
     * is applied twice; both paths set the same state.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.SignInView:
                mViewPager.setCurrentItem(0);
                resetImg();
                mTextTitle.setText("一键签到");
                mSignInImg.setImageResource(R.mipmap.signin_1);
                mSignInTv.setTextColor(Color.parseColor("#009cff"));
                break;
            case R.id.SignDataView:
                mViewPager.setCurrentItem(1);
                resetImg();
                mTextTitle.setText("签到记录");
                mSignDataImg.setImageResource(R.mipmap.signrecord_1);
                mSignDataTv.setTextColor(Color.parseColor("#009cff"));
                break;
        }
    }


    /**
     * Greys both tab icons and labels first, so the caller only has to highlight the selected tab.
     */
    private void resetImg() {
        mSignInImg.setImageResource(R.mipmap.signin_0);
        mSignDataImg.setImageResource(R.mipmap.signrecord_0);
        mSignInTv.setTextColor(Color.parseColor("#AAAAAA"));
        mSignDataTv.setTextColor(Color.parseColor("#AAAAAA"));
    }


}
