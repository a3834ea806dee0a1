/*
 * Shows one record's per-slot readings on a landscape screen. The record is chosen by a
 * comma-separated "date" intent extra. onCreate splits that extra into para, picks a layout from
 * para[2] and builds a JSON query around para[3]. When Util.isWifiConnected returns true, it hands
 * the query and a handler to ConnectionServiceThread. The handler splits the returned "json"
 * string on "&" and picks a branch by how many values follow the first field. Each positive value
 * is converted to centimetres by the unit in para[4] and written into the matching text and image
 * views. para and df are shared by onCreate and the handler, and the layout must already be set
 * when the handler looks up views.
 */
package com.teltavik.myapplication150011;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class Activity_ZMXX_XX extends AppCompatActivity{
    /**
     * Set near the end of onCreate from the layout's title view, after setContentView has run, and
     * filled with para[1].
     */
    private TextView mTextTitle;
    /**
     * "0.0" always keeps one decimal and the leading zero for values below 1. For example 0.5
     * formats as "0.5" and 0 as "0.0", in every slot branch. Rounding is DecimalFormat's default
     * half-even, so 0.25 formats as "0.2".
     */
    private DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Built in onCreate with this activity as context. It is read once, for the "HostSthIp" value
     * that starts the request address.
     */
    private SharedPreferenceHelper shared;
    /**
     * Fields of the "date" extra split on ",". Index 1 is the title and station name, 2 picks the
     * layout, 3 goes into the query and 4 is the unit. Index 0 is never read. The handler reads
     * para[1] and para[4] long after onCreate, so it must stay assigned.
     */
    private String[] para;
    /**
     * Runs the whole screen setup in order: orientation, window feature, layout, query, request,
     * title and back button. The request handler is an anonymous class, so it captures this
     * activity and reads para, df and the views of the layout set here.
     */
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the screen starts in landscape rather than rotating
        // after it is first shown.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
        super.onCreate(savedInstanceState);
        // Window features have to be requested before any content is added, so this call must stay
        // above every setContentView call below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        shared = new SharedPreferenceHelper(this);
        // getStringExtra returns null when the extra is absent, and then split throws
        // NullPointerException. The extra needs at least five comma-separated fields because
        // indices 1 to 4 are read. For example "x,Name,3,A1,mm" gives para[2]="3" and
        // para[4]="mm".
        String temp = getIntent().getStringExtra("date");
        para = temp.split(",");
        // Only "1", "2", "3", "5", "6" and "7" select a layout. Any other value, such as "4",
        // leaves no content view set before the view lookups that follow.
        if (para[2].equals("1"))//根据工况编号加载相应布局
        {
            setContentView(R.layout.activity_zmxx_xxtp_1);
        } else if (para[2].equals("2"))//根据工况编号加载相应布局
        {
            setContentView(R.layout.activity_zmxx_xxtp_2);
        } else if (para[2].equals("3"))//根据工况编号加载相应布局
        {
            setContentView(R.layout.activity_zmxx_xxtp_3);
        } else if (para[2].equals("5"))//根据工况编号加载相应布局
        {
            setContentView(R.layout.activity_zmxx_xxtp_5);
        } else if (para[2].equals("6"))//根据工况编号加载相应布局
        {
            setContentView(R.layout.activity_zmxx_xxtp_6);
        } else if (para[2].equals("7"))//根据工况编号加载相应布局
        {
            setContentView(R.layout.activity_zmxx_xxtp);
        }
        // The query text is the fixed token plus one EntityData entry whose "zm" field is para[3]
        // inserted as it stands, with no escaping. For para[3]="A1" the entry becomes {"zm":
        // "A1"}.
        StringBuffer param = new StringBuffer();
        // Writes the raw para[3] to standard output, which Android routes to the system log. The
        // same applies to the other System.out lines.
        System.out.println(para[3]);
        param.append("{\"token\": \"holdetime\",\"EntityData\": [{\"zm\": \""+ para[3] + "\"}]\n}");
        // A Handler built with no Looper argument binds to the looper of the creating thread,
        // which here is the main thread running onCreate. handleMessage therefore runs on that
        // thread, where view updates are allowed.
        Handler SignQueryHandler = new Handler() {
            public void handleMessage(Message msg) {
                // The reply is read from the message's data Bundle under "json". If that key is
                // missing, str is null and the split below throws NullPointerException.
                String str = msg.getData().getString("json");
                System.out.println("-----------------+++++++" + str);
                // val[0] is skipped in every branch, and the number of values is val.length - 1.
                // String.split drops trailing empty fields, so "a&1.2&" yields two elements and
                // takes the one-value branch. An empty or non-numeric middle field, as in "a&&1",
                // makes Double.parseDouble throw NumberFormatException.
                String[] val = str.split("&");
                // Counts of 1, 2, 3, 5, 6 and 7 each have a branch. A count of 0, 4 or more than 7
                // matches nothing, and the views keep their layout contents.
                if (val.length - 1 == 1)//一号
                {
                    // These lookups rely on the layout chosen from para[2] containing these ids. A
                    // missing id returns null, and the first setText or Picasso call on it then
                    // throws.
                    ImageView iv1 = (ImageView) findViewById(R.id.yihaotu);
                    TextView tv1 = (TextView) findViewById(R.id.yihaozi);
                    // A value of zero or below skips both setText and the image load, so that slot
                    // keeps whatever text and image the layout declares.
                    if (Double.parseDouble(val[1])>0){//0不显示
                        // Unit conversion to cm depends on para[4]. "m" is multiplied by 100 (1.25
                        // becomes "125.0cm"), "mm" is divided by 10 (35 becomes "3.5cm" and 5
                        // becomes "0.5cm"). Any other unit string is taken as already in cm.
                        if (para[4].equals("m")){//m
                            tv1.setText(AddZ(df.format(Double.parseDouble(val[1])*100)+"cm"));
                        }else if(para[4].equals("mm")){//mm
                            tv1.setText(AddZ(df.format(Double.parseDouble(val[1])/10)+"cm"));
                        }else {//cm
                            tv1.setText(AddZ(df.format(Double.parseDouble(val[1]))+"cm"));
                        }
                        // Picasso loads a drawable resource into the slot's image view. The one-
                        // and two-value branches use kaizha85, while the branches for three or
                        // more values use kaizha1201.
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha85).into(iv1);
                    }
                } else if (val.length - 1 == 2)//两号
                {
                    // Same per-slot steps as the single-value branch, repeated for two slots. Each
                    // slot is tested on its own, so "a&0&2.5" with unit "cm" leaves slot one
                    // untouched and sets slot two to "2.5cm".
                    ImageView iv1 = (ImageView) findViewById(R.id.yihaotu);
                    ImageView iv2 = (ImageView) findViewById(R.id.erhaotu);
                    TextView tv1 = (TextView) findViewById(R.id.yihaozi);
                    TextView tv2 = (TextView) findViewById(R.id.erhaozi);
                    if (Double.parseDouble(val[1])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv1.setText(AddZ(df.format(Double.parseDouble(val[1])*100)+"cm"));
                        }else if(para[4].equals("mm")){//mm
                            tv1.setText(AddZ(df.format(Double.parseDouble(val[1])/10)+"cm"));
                        }else {//cm
                            tv1.setText(AddZ(df.format(Double.parseDouble(val[1]))+"cm"));
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha85).into(iv1);
                    }
                    if (Double.parseDouble(val[2])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv2.setText(AddZ(df.format(Double.parseDouble(val[2])*100)+"cm"));
                        }else if(para[4].equals("mm")){//mm
                            tv2.setText(AddZ(df.format(Double.parseDouble(val[2])/10)+"cm"));
                        }else {//cm
                            tv2.setText(AddZ(df.format(Double.parseDouble(val[2]))+"cm"));
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha85).into(iv2);
                    }
                } else if (val.length - 1 == 3)//3号
                {
                    // Three independent slots with the same zero test and unit conversion, each
                    // paired with one text view and one image view.
                    ImageView iv1 = (ImageView) findViewById(R.id.yihaotu);
                    ImageView iv2 = (ImageView) findViewById(R.id.erhaotu);
                    ImageView iv3 = (ImageView) findViewById(R.id.sanhaotu);
                    TextView tv1 = (TextView) findViewById(R.id.yihaozi);
                    TextView tv2 = (TextView) findViewById(R.id.erhaozi);
                    TextView tv3 = (TextView) findViewById(R.id.sanhaozi);
                    if (Double.parseDouble(val[1])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv1.setText(AddZ(df.format(Double.parseDouble(val[1])*100)+"cm"));
                        }else if(para[4].equals("mm")){//mm
                            tv1.setText(AddZ(df.format(Double.parseDouble(val[1])/10)+"cm"));
                        }else {//cm
                            tv1.setText(AddZ(df.format(Double.parseDouble(val[1]))+"cm"));
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv1);
                    }
                    if (Double.parseDouble(val[2])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv2.setText(AddZ(df.format(Double.parseDouble(val[2])*100)+"cm"));
                        }else if(para[4].equals("mm")){//mm
                            tv2.setText(AddZ(df.format(Double.parseDouble(val[2])/10)+"cm"));
                        }else {//cm
                            tv2.setText(AddZ(df.format(Double.parseDouble(val[2]))+"cm"));
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv2);
                    }
                    if (Double.parseDouble(val[3])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv3.setText(AddZ(df.format(Double.parseDouble(val[3])*100)+"cm"));
                        }else if(para[4].equals("mm")){//mm
                            tv3.setText(AddZ(df.format(Double.parseDouble(val[3])/10)+"cm"));
                        }else {//cm
                            tv3.setText(AddZ(df.format(Double.parseDouble(val[3]))+"cm"));
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv3);
                    }
                } else if (val.length - 1 == 5)//5号
                {
                    // Five independent slots. Value i always goes to the i-th text view and image
                    // view.
                    ImageView iv1 = (ImageView) findViewById(R.id.yihaotu);
                    ImageView iv2 = (ImageView) findViewById(R.id.erhaotu);
                    ImageView iv3 = (ImageView) findViewById(R.id.sanhaotu);
                    ImageView iv4 = (ImageView) findViewById(R.id.sihaotu);
                    ImageView iv5 = (ImageView) findViewById(R.id.wuhaotu);
                    TextView tv1 = (TextView) findViewById(R.id.yihaozi);
                    TextView tv2 = (TextView) findViewById(R.id.erhaozi);
                    TextView tv3 = (TextView) findViewById(R.id.sanhaozi);
                    TextView tv4 = (TextView) findViewById(R.id.sihaozi);
                    TextView tv5 = (TextView) findViewById(R.id.wuhaozi);
                    if (Double.parseDouble(val[1])>0){//0不显示
                        if (para[4].equals("m")){//m
                            // From this branch on, text is set without AddZ. df already writes the
                            // leading zero, so the result is the same: unit "m" with 0.035 gives
                            // 3.5000000000000004, which formats as "3.5cm".
                            tv1.setText(df.format(Double.parseDouble(val[1])*100)+"cm");
                        }else if(para[4].equals("mm")){//mm
                            tv1.setText(df.format(Double.parseDouble(val[1])/10)+"cm");
                        }else {//cm
                            tv1.setText(df.format(Double.parseDouble(val[1]))+"cm");
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv1);
                    }
                    if (Double.parseDouble(val[2])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv2.setText(df.format(Double.parseDouble(val[2])*100)+"cm");
                        }else if(para[4].equals("mm")){//mm
                            tv2.setText(df.format(Double.parseDouble(val[2])/10)+"cm");
                        }else {//cm
                            tv2.setText(df.format(Double.parseDouble(val[2]))+"cm");
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv2);
                    }
                    if (Double.parseDouble(val[3])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv3.setText(df.format(Double.parseDouble(val[3])*100)+"cm");
                        }else if(para[4].equals("mm")){//mm
                            tv3.setText(df.format(Double.parseDouble(val[3])/10)+"cm");
                        }else {//cm
                            tv3.setText(df.format(Double.parseDouble(val[3]))+"cm");
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv3);
                    }
                    if (Double.parseDouble(val[4])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv4.setText(df.format(Double.parseDouble(val[4])*100)+"cm");
                        }else if(para[4].equals("mm")){//mm
                            tv4.setText(df.format(Double.parseDouble(val[4])/10)+"cm");
                        }else {//cm
                            tv4.setText(df.format(Double.parseDouble(val[4]))+"cm");
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv4);
                    }
                    if (Double.parseDouble(val[5])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv5.setText(df.format(Double.parseDouble(val[5])*100)+"cm");
                        }else if(para[4].equals("mm")){//mm
                            tv5.setText(df.format(Double.parseDouble(val[5])/10)+"cm");
                        }else {//cm
                            tv5.setText(df.format(Double.parseDouble(val[5]))+"cm");
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv5);
                    }
                } else if (val.length - 1 == 6)//6号
                {
                    // With six values, this station name treats them as three left/right pairs
                    // instead of six single slots. Only three text views and three image views are
                    // looked up. The name must match para[1] exactly.
                    if (para[1].equals("董桥节制闸"))
                    {
                        ImageView iv1 = (ImageView) findViewById(R.id.yihaotu);
                        ImageView iv2 = (ImageView) findViewById(R.id.erhaotu);
                        ImageView iv3 = (ImageView) findViewById(R.id.sanhaotu);
                        TextView tv1 = (TextView) findViewById(R.id.yihaozi);
                        TextView tv2 = (TextView) findViewById(R.id.erhaozi);
                        TextView tv3 = (TextView) findViewById(R.id.sanhaozi);
                        // The pair is shown when either value is positive, and both lines are then
                        // written. With unit "mm", val[1]=20 and val[2]=0 give a first line of
                        // "2.0cm" and a second line of "0.0cm".
                        if (Double.parseDouble(val[1])>0||Double.parseDouble(val[2])>0){//0不显示
                            if (para[4].equals("m")){//m
                                // Both values of a pair go through the same unit conversion and df
                                // formatting, joined by "\n" so they sit on two lines in one text
                                // view.
                                tv1.setText("左："+df.format(Double.parseDouble(val[1])*100)+"cm"+"\n右："+df.format(Double.parseDouble(val[2])*100)+"cm");
                            }else if(para[4].equals("mm")){//mm
                                tv1.setText("左："+df.format(Double.parseDouble(val[1])/10)+"cm"+"\n右："+df.format(Double.parseDouble(val[2])/10)+"cm");
                            }else {//cm
                                tv1.setText("左："+df.format(Double.parseDouble(val[1]))+"cm"+"\n右："+df.format(Double.parseDouble(val[2]))+"cm");
                            }
                            Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv1);
                        }
                        // val[3] and val[4] form the second pair and fill slot two. val[5] and
                        // val[6] below fill slot three.
                        if (Double.parseDouble(val[3])>0||Double.parseDouble(val[4])>0){//0不显示
                            if (para[4].equals("m")){//m
                                tv2.setText("左："+df.format(Double.parseDouble(val[3])*100)+"cm"+"\n右："+df.format(Double.parseDouble(val[4])*100)+"cm");
                            }else if(para[4].equals("mm")){//mm
                                tv2.setText("左："+df.format(Double.parseDouble(val[3])/10)+"cm"+"\n右："+df.format(Double.parseDouble(val[4])/10)+"cm");
                            }else {//cm
                                tv2.setText("左："+df.format(Double.parseDouble(val[3]))+"cm"+"\n右："+df.format(Double.parseDouble(val[4]))+"cm");
                            }
                            Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv2);
                        }
                        if (Double.parseDouble(val[5])>0||Double.parseDouble(val[6])>0){//0不显示
                            if (para[4].equals("m")){//m
                                tv3.setText("左："+df.format(Double.parseDouble(val[5])*100)+"cm"+"\n右："+df.format(Double.parseDouble(val[6])*100)+"cm");
                            }else if(para[4].equals("mm")){//mm
                                tv3.setText("左："+df.format(Double.parseDouble(val[5])/10)+"cm"+"\n右："+df.format(Double.parseDouble(val[6])/10)+"cm");
                            }else {//cm
                                tv3.setText("左："+df.format(Double.parseDouble(val[5]))+"cm"+"\n右："+df.format(Double.parseDouble(val[6]))+"cm");
                            }
                            Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv3);
                        }
                    }else{
                        // Any other station with six values gets six independent slots handled
                        // like the five-value branch.
                        ImageView iv1 = (ImageView) findViewById(R.id.yihaotu);
                        ImageView iv2 = (ImageView) findViewById(R.id.erhaotu);
                        ImageView iv3 = (ImageView) findViewById(R.id.sanhaotu);
                        ImageView iv4 = (ImageView) findViewById(R.id.sihaotu);
                        ImageView iv5 = (ImageView) findViewById(R.id.wuhaotu);
                        ImageView iv6 = (ImageView) findViewById(R.id.liuhaotu);
                        TextView tv1 = (TextView) findViewById(R.id.yihaozi);
                        TextView tv2 = (TextView) findViewById(R.id.erhaozi);
                        TextView tv3 = (TextView) findViewById(R.id.sanhaozi);
                        TextView tv4 = (TextView) findViewById(R.id.sihaozi);
                        TextView tv5 = (TextView) findViewById(R.id.wuhaozi);
                        TextView tv6 = (TextView) findViewById(R.id.liuhaozi);
                        // Each value is tested alone here, unlike the paired case, so a zero value
                        // leaves only its own slot unchanged.
                        if (Double.parseDouble(val[1])>0){//0不显示
                            if (para[4].equals("m")){//m
                                tv1.setText(df.format(Double.parseDouble(val[1])*100)+"cm");
                            }else if(para[4].equals("mm")){//mm
                                tv1.setText(df.format(Double.parseDouble(val[1])/10)+"cm");
                            }else {//cm
                                tv1.setText(df.format(Double.parseDouble(val[1]))+"cm");
                            }
                            Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv1);
                        }
                        if (Double.parseDouble(val[2])>0){//0不显示
                            if (para[4].equals("m")){//m
                                tv2.setText(df.format(Double.parseDouble(val[2])*100)+"cm");
                            }else if(para[4].equals("mm")){//mm
                                tv2.setText(df.format(Double.parseDouble(val[2])/10)+"cm");
                            }else {//cm
                                tv2.setText(df.format(Double.parseDouble(val[2]))+"cm");
                            }
                            Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv2);
                        }
                        if (Double.parseDouble(val[3])>0){//0不显示
                            if (para[4].equals("m")){//m
                                tv3.setText(df.format(Double.parseDouble(val[3])*100)+"cm");
                            }else if(para[4].equals("mm")){//mm
                                tv3.setText(df.format(Double.parseDouble(val[3])/10)+"cm");
                            }else {//cm
                                tv3.setText(df.format(Double.parseDouble(val[3]))+"cm");
                            }
                            Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv3);
                        }
                        if (Double.parseDouble(val[4])>0){//0不显示
                            if (para[4].equals("m")){//m
                                tv4.setText(df.format(Double.parseDouble(val[4])*100)+"cm");
                            }else if(para[4].equals("mm")){//mm
                                tv4.setText(df.format(Double.parseDouble(val[4])/10)+"cm");
                            }else {//cm
                                tv4.setText(df.format(Double.parseDouble(val[4]))+"cm");
                            }
                            Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv4);
                        }
                        if (Double.parseDouble(val[5])>0){//0不显示
                            if (para[4].equals("m")){//m
                                tv5.setText(df.format(Double.parseDouble(val[5])*100)+"cm");
                            }else if(para[4].equals("mm")){//mm
                                tv5.setText(df.format(Double.parseDouble(val[5])/10)+"cm");
                            }else {//cm
                                tv5.setText(df.format(Double.parseDouble(val[5]))+"cm");
                            }
                            Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv5);
                        }
                        if (Double.parseDouble(val[6])>0){//0不显示
                            if (para[4].equals("m")){//m
                                tv6.setText(df.format(Double.parseDouble(val[6])*100)+"cm");
                            }else if(para[4].equals("mm")){//mm
                                tv6.setText(df.format(Double.parseDouble(val[6])/10)+"cm");
                            }else {//cm
                                tv6.setText(df.format(Double.parseDouble(val[6]))+"cm");
                            }
                            Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv6);
                        }
                    }
                } else if (val.length - 1 == 7)//7号
                {
                    // The largest handled count. Seven values map one-to-one onto seven text and
                    // image view pairs.
                    ImageView iv1 = (ImageView) findViewById(R.id.yihaotu);
                    ImageView iv2 = (ImageView) findViewById(R.id.erhaotu);
                    ImageView iv3 = (ImageView) findViewById(R.id.sanhaotu);
                    ImageView iv4 = (ImageView) findViewById(R.id.sihaotu);
                    ImageView iv5 = (ImageView) findViewById(R.id.wuhaotu);
                    ImageView iv6 = (ImageView) findViewById(R.id.liuhaotu);
                    ImageView iv7 = (ImageView) findViewById(R.id.qihaotu);
                    TextView tv1 = (TextView) findViewById(R.id.yihaozi);
                    TextView tv2 = (TextView) findViewById(R.id.erhaozi);
                    TextView tv3 = (TextView) findViewById(R.id.sanhaozi);
                    TextView tv4 = (TextView) findViewById(R.id.sihaozi);
                    TextView tv5 = (TextView) findViewById(R.id.wuhaozi);
                    TextView tv6 = (TextView) findViewById(R.id.liuhaozi);
                    TextView tv7 = (TextView) findViewById(R.id.qihaozi);
                    // Same conversion rule as every branch. For example unit "m" with 1.25 shows
                    // "125.0cm", and any unit other than "m" or "mm" is printed as given.
                    if (Double.parseDouble(val[1])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv1.setText(df.format(Double.parseDouble(val[1])*100)+"cm");
                        }else if(para[4].equals("mm")){//mm
                            tv1.setText(df.format(Double.parseDouble(val[1])/10)+"cm");
                        }else {//cm
                            tv1.setText(df.format(Double.parseDouble(val[1]))+"cm");
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv1);
                    }
                    if (Double.parseDouble(val[2])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv2.setText(df.format(Double.parseDouble(val[2])*100)+"cm");
                        }else if(para[4].equals("mm")){//mm
                            tv2.setText(df.format(Double.parseDouble(val[2])/10)+"cm");
                        }else {//cm
                            tv2.setText(df.format(Double.parseDouble(val[2]))+"cm");
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv2);
                    }
                    if (Double.parseDouble(val[3])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv3.setText(df.format(Double.parseDouble(val[3])*100)+"cm");
                        }else if(para[4].equals("mm")){//mm
                            tv3.setText(df.format(Double.parseDouble(val[3])/10)+"cm");
                        }else {//cm
                            tv3.setText(df.format(Double.parseDouble(val[3]))+"cm");
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv3);
                    }
                    if (Double.parseDouble(val[4])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv4.setText(df.format(Double.parseDouble(val[4])*100)+"cm");
                        }else if(para[4].equals("mm")){//mm
                            tv4.setText(df.format(Double.parseDouble(val[4])/10)+"cm");
                        }else {//cm
                            tv4.setText(df.format(Double.parseDouble(val[4]))+"cm");
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv4);
                    }
                    if (Double.parseDouble(val[5])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv5.setText(df.format(Double.parseDouble(val[5])*100)+"cm");
                        }else if(para[4].equals("mm")){//mm
                            tv5.setText(df.format(Double.parseDouble(val[5])/10)+"cm");
                        }else {//cm
                            tv5.setText(df.format(Double.parseDouble(val[5]))+"cm");
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv5);
                    }
                    if (Double.parseDouble(val[6])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv6.setText(df.format(Double.parseDouble(val[6])*100)+"cm");
                        }else if(para[4].equals("mm")){//mm
                            tv6.setText(df.format(Double.parseDouble(val[6])/10)+"cm");
                        }else {//cm
                            tv6.setText(df.format(Double.parseDouble(val[6]))+"cm");
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv6);
                    }
                    if (Double.parseDouble(val[7])>0){//0不显示
                        if (para[4].equals("m")){//m
                            tv7.setText(df.format(Double.parseDouble(val[7])*100)+"cm");
                        }else if(para[4].equals("mm")){//mm
                            tv7.setText(df.format(Double.parseDouble(val[7])/10)+"cm");
                        }else {//cm
                            tv7.setText(df.format(Double.parseDouble(val[7]))+"cm");
                        }
                        Picasso.with(Activity_ZMXX_XX.this).load(R.drawable.kaizha1201).into(iv7);
                    }
                }
            }
        };
        // The request is started only when Util.isWifiConnected returns true. Otherwise a short
        // toast is shown and the views keep their layout defaults.
        if (Util.isWifiConnected(this)) {
            // The thread is given the handler created above, whose handleMessage reads the reply
            // string under "json".
            ConnectionServiceThread connThread = new ConnectionServiceThread(
                    SignQueryHandler);
            // The address is the stored "HostSthIp" value with "ZmApi/" appended, called with
            // "Query", the JSON text built above, this activity and true.
            connThread.doStart(shared.getValue("HostSthIp") +"ZmApi/", "Query",
            param.toString(), this, true);
        } else {
            Toast.makeText(this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
        }

        // Logs the whole unsplit extra.
        System.out.println(temp);
        // Looked up after setContentView, so it comes from whichever layout para[2] selected.
        mTextTitle = (TextView) findViewById(R.id.title);
        mTextTitle.setText(para[1]);
        // Registers the back button last, after the layout and title are in place.
        reback();
    }

    /**
     * Attaches a click listener to the layout's top_back view. It relies on setContentView having
     * run, because findViewById returns null otherwise.
     */
    private void reback(){
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this activity, returning to whatever screen started it.
                Activity_ZMXX_XX.this.finish();
            }
        });
    }
    // Prefixes a leading zero when the formatted value starts with "."
    public static String AddZ(String d) {

        // d must be non-empty, or substring throws StringIndexOutOfBoundsException. Callers only
        // pass positive formatted values with a unit suffix, which df already writes with the
        // leading zero, so they come back unchanged.
        String temp = d.substring(0, 1);
        // Only a first character of "." triggers the prefix, so ".5cm" becomes "0.5cm", while
        // "12.0cm" and "-.5" come back unchanged.
        if (temp.equals("."))
            return "0" + d;
        // Any other input is returned as the same String object.
        return d;
    }

}
