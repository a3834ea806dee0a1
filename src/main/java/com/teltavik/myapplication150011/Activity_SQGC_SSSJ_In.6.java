package com.teltavik.myapplication150011;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;
import com.teltavik.myapplication150011.holdDTO.History_1;
import com.teltavik.myapplication150011.holdDTO.History_2;
import com.teltavik.myapplication150011.holdDTO.History_3;
import com.teltavik.myapplication150011.holdDTO.History_4;
import com.teltavik.myapplication150011.holdDTO.History_5;
import com.teltavik.myapplication150011.holdDTO.History_6;
import com.teltavik.myapplication150011.holdHelper.PullToRefreshLayout;
import com.teltavik.myapplication150011.holdHelper.PullableListView;
import java.util.List;

// Monitoring history screen; its list adapter fills each row, choosing the labels and values
// by the selected type.
public class Activity_SQGC_SSSJ_In extends AppCompatActivity implements
        PullableListView.OnLoadListener, PullToRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Index 2 holds the record type. Indexes 4 and 5 are read only when index 2 is "01", and index
     * 3 only when index 4 is also "01". So other types need at least three entries and "01" needs
     * up to six.
     */
    private String[] para;

    /**
     * The adapter holds one list per record type. Only the list chosen by para[2] is read in
     * getView; the position passed in indexes that list.
     */
    public class MyAdapter extends BaseAdapter {
        List<History_1> items_1;
        List<History_2> items_2;
        List<History_3> items_3;
        List<History_4> items_4;
        List<History_5> items_5;
        List<History_6> items_6;

        /**
         * This fills one history row. The set of fields, and therefore which value cell holds the
         * remark and which rows are shown, depends on para[2] and, for "01", on para[3], para[4]
         * and para[5].
         */
        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            View item = convertView;
            // This is the position captured by the click listeners below. They call get(zxc) at
            // tap time.
            final int zxc = i;
            // The layout is chosen only when a new view is inflated. A recycled convertView keeps
            // the layout it was first inflated with. The two layouts carry different view IDs, so
            // para[2] must not change while this adapter's rows are being recycled.
            if (item==null){
                // A type of "05" inflates the series table; every other value uses the label/value
                // table.
                if (!para[2].equals("05"))
                    item = View.inflate(Activity_SQGC_SSSJ_In.this, R.layout.activity_w_table_wsy, null);
                else
                    item = View.inflate(Activity_SQGC_SSSJ_In.this, R.layout.activity_w_table_wsy1, null);
            }
            // Texts are written on every call, not only after inflation, because a recycled view
            // still shows the previous record's values.
            if (!para[2].equals("05")) {
                // Labels tvv1 to tvv9 and tvva to tvvd pair with values tvv11 to tvv99 and tvvaa
                // to tvvdd. Each branch writes a label and its value in the same position so that
                // label n sits beside value n. When fields are added or removed, the remark cell
                // and its click listener move with them.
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
                // The hide lists below follow one rule. A branch that fills n label/value pairs
                // keeps the first n rows and hides the rest. The optional rows, in order, are tr6
                // (5th), tr7, tr8, tr9, tr0 and tra (10th); every branch hides trb, trc and trd.
                // For example, seven pairs keep rows up to tr8 and hide tr9, tr0 and tra to trd.
                // Nothing in this branch sets a row back to visible.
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
                // tbz receives the full remark on every bind but is always hidden here. It is set
                // before the branches, so it holds the current record's remark in every typed
                // branch.
                tbz.setVisibility(View.GONE);
                // para[2] selects the list behind the rows: "01" uses items_1, "02" items_4, "03"
                // items_2, "04" items_3 and "06" items_5. "05" uses items_6 in the other layout.
                // Only the matching list is read, so the others may stay unset. Any other value
                // fills no text and only hides tbz.
                if (para[2].equals("01")) {
                    textView5.setText(items_1.get(i).getMONITOR_TIME());
                    tbz.setText(items_1.get(i).getREMARK());
                    String tm = items_1.get(i).getREMARK();
                    // A remark longer than 8 characters is cut to its first 7 plus "...". So a
                    // 9-character remark shows as 7 characters and the ellipsis, while one of
                    // exactly 8 is shown whole. The full text stays in the hidden tbz and is what
                    // a tap passes on. getREMARK must not return null here, since length() is
                    // called on it.
                    if (tm.length() > 8) {
                        tm = items_1.get(i).getREMARK().substring(0, 7) + "...";
                    }
                    // For type "01", para[4] chooses the label set. "01" defers further to
                    // para[3], "02" gives the 库 (reservoir) labels with capacity and inflow, and
                    // any other value shows only the water reading.
                    if (para[4].equals("01")) {
                        if (para[3].equals("03")) {
                            // In every "01" branch, para[5] decides which water reading appears.
                            // "01" shows depth (WATER, 水深), "02" shows level (WATER_LEVEL, 水位),
                            // and any other value shows both. Showing both adds one pair per
                            // measuring point, two where upstream and downstream are both shown.
                            // Here the count goes from 8 pairs to 10 at the final else, which also
                            // keeps tr0 and tra.
                            if (para[5].equals("01")) {
                                tvv1.setText("上游水深");
                                tvv2.setText("下游水深");
                                tvv3.setText("启闸高度");
                                tvv4.setText("开启孔数");
                                tvv5.setText("流量");
                                tvv6.setText("备注");
                                tvv7.setText("操作时间");
                                tvv8.setText("操作员");
                                // Each measured value passes through Activity_WaterMain.isNull
                                // before its unit is appended. The unit text is added even when
                                // that call returns an empty string.
                                tvv11.setText(Activity_WaterMain.isNull(items_1.get(i).getWATER()) + " m");
                                tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getDOWN_WATER()) + " m");
                                tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getGATE_HEIGHT()) + " m");
                                tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getGATE_OPEN_HOLES()));
                                tvv55.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                                tvv66.setText(tm);
                                // Tapping the shortened remark opens Activity_SQGC_SSSJ_Sbz with
                                // the full remark under the extra key "date". The record is
                                // fetched again by position when tapped, not when bound, so it
                                // reflects the list contents at that moment.
                                tvv66.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                        it.putExtra("date", items_1.get(zxc).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                // Operation time and operator are shown without going through
                                // Activity_WaterMain.isNull, unlike the measured values above.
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
                                        it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                // This is the widest form with ten pairs. tvv9/tvv99 and
                                // tvva/tvvaa are used, so tr0 and tra stay visible and only trb to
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
                                        it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                        it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                        it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                        it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                        it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                        it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                        it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                        it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                        it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                        it.putExtra("date", items_1.get(zxc).getREMARK());
                                        startActivity(it);
                                    }
                                });
                                tvv77.setText(items_1.get(i).getOPERATE_TIME());
                                tvv88.setText(items_1.get(i).getUSER_NAME());
                                // The same five rows are hidden as in the other eight-pair
                                // branches, in a different order. The order of these calls has no
                                // effect.
                                trb.setVisibility(View.GONE);
                                trc.setVisibility(View.GONE);
                                trd.setVisibility(View.GONE);
                                tra.setVisibility(View.GONE);
                                tr0.setVisibility(View.GONE);
                            }
                        }
                    } else if (para[4].equals("02")) {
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
                            // CAPACITY is shown in 万m³, that is units of 10,000 m³. A value of
                            // 12.5 reads as 125,000 m³.
                            tvv22.setText(Activity_WaterMain.isNull(items_1.get(i).getCAPACITY()) + " 万m³");
                            tvv33.setText(Activity_WaterMain.isNull(items_1.get(i).getMONITOR_FLOW()) + " m³/s");
                            tvv44.setText(Activity_WaterMain.isNull(items_1.get(i).getINPUT_FLOW()) + " m³/s");
                            tvv55.setText(Activity_WaterMain.isNull(items_1.get(i).getVOLTAGE()) + " V");
                            tvv66.setText(tm);
                            tvv66.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                                    it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                    it.putExtra("date", items_1.get(zxc).getREMARK());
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
                            // Nine pairs, so rows through tr0 stay and tra to trd are hidden. The
                            // remark moves to tvv77, and operation time and operator move to tvv88
                            // and tvv99.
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
                                    it.putExtra("date", items_1.get(zxc).getREMARK());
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
                        // With a single reading there are four pairs, so every optional row from
                        // tr6 on is hidden. Showing both readings at the final else gives five
                        // pairs and keeps tr6.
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
                                    it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                    it.putExtra("date", items_1.get(zxc).getREMARK());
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
                                    it.putExtra("date", items_1.get(zxc).getREMARK());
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
                    // Same pattern as type "01": set the full remark and time, then the shortened
                    // remark for the value cell.
                    tbz.setText(items_3.get(i).getREMARK());
                    textView5.setText(items_3.get(i).getMONITOR_TIME());
                    String tm = items_3.get(i).getREMARK();
                    if (tm.length() > 8) {
                        tm = items_3.get(i).getREMARK().substring(0, 7) + "...";
                    }
                    // Pipe records use eight pairs, so rows through tr9 stay and tr0 and tra to
                    // trd are hidden.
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
                    // The comparison starts from the literal, so a null IS_NULL_PIPE shows 否
                    // instead of throwing. Only the exact string "1" shows 是.
                    if ("1".equals(items_3.get(i).getIS_NULL_PIPE()))
                        tvv55.setText("是");
                    else
                        tvv55.setText("否");
                    tvv66.setText(tm);
                    tvv66.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                            it.putExtra("date", items_3.get(zxc).getREMARK());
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
                    // Same pattern as type "01": set the full remark and time, then the shortened
                    // remark for the value cell.
                    tbz.setText(items_2.get(i).getREMARK());
                    textView5.setText(items_2.get(i).getMONITOR_TIME());
                    String tm = items_2.get(i).getREMARK();
                    if (tm.length() > 8) {
                        tm = items_2.get(i).getREMARK().substring(0, 7) + "...";
                    }
                    // Rain records use five pairs, so tr6 is the last visible row.
                    tvv1.setText("时段雨量");
                    tvv2.setText("设备电压");
                    tvv3.setText("备注");
                    tvv4.setText("操作时间");
                    tvv5.setText("操作员");
                    tvv11.setText(items_2.get(i).getRAIN_FALL_LJ() + " mm");
                    tvv22.setText(Activity_WaterMain.isNull(items_2.get(i).getVOLTAGE()) + " V");
                    tvv33.setText(tm);
                    tvv33.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(Activity_SQGC_SSSJ_In.this, Activity_SQGC_SSSJ_Sbz.class);
                            it.putExtra("date", items_2.get(zxc).getREMARK());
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
                    // Same pattern as type "01": set the full remark and time, then the shortened
                    // remark for the value cell.
                    tbz.setText(items_4.get(i).getREMARK());
                    textView5.setText(items_4.get(i).getMONITOR_TIME());
                    String tm = items_4.get(i).getREMARK();
                    if (tm.length() > 8) {
                        tm = items_4.get(i).getREMARK().substring(0, 7) + "...";
                    }
                    // Groundwater-style records use seven pairs, so rows through tr8 stay and tr9
                    // and tr0 are hidden with the rest.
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
                            it.putExtra("date", items_4.get(zxc).getREMARK());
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
                    // Same pattern as type "01": set the full remark and time, then the shortened
                    // remark for the value cell.
                    tbz.setText(items_5.get(i).getREMARK());
                    textView5.setText(items_5.get(i).getMONITOR_TIME());
                    String tm = items_5.get(i).getREMARK();
                    if (tm.length() > 8) {
                        tm = items_5.get(i).getREMARK().substring(0, 7) + "...";
                    }
                    // Weather records use eight pairs. The wind direction value gets no unit,
                    // while the other four values do.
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
                            it.putExtra("date", items_5.get(zxc).getREMARK());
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
                // Naming in this layout: tvv11 and longer runs of 1 are the depth column cells,
                // tvv22 and its runs are temperature, and tvv33 and its runs are humidity. One
                // more repeated digit is one more column, up to six.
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

                // A recycled row may have had columns hidden by an earlier bind with fewer
                // entries. Every extra column is therefore made visible first, and the branches
                // below hide only what the current record does not use.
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

                // The "05" layout has no remark, operation time or operator cells. It shows only
                // the monitoring time and three series side by side.
                TextView wtime = (TextView) item.findViewById(R.id.wtime);
                // items_6 must hold at least i + 1 records. The monitoring time is the only
                // per-row text outside the series.
                wtime.setText(items_6.get(i).getMONITOR_TIME());
                // In the "05" layout, tvv1 to tvv3 are the three column headers, named b1, b12 and
                // b112 here.
                TextView b1 = (TextView) item.findViewById(R.id.tvv1),
                        b12 = (TextView) item.findViewById(R.id.tvv2),
                        b112 = (TextView) item.findViewById(R.id.tvv3);
                // The headers put the unit on a second line. The column values below are the raw
                // series entries with no unit appended, so depth entries are read as centimetres,
                // not metres as elsewhere in this screen.
                b1.setText("埋深\n(cm)"); b12.setText("温度\n(℃)"); b112.setText("湿度\n(％)");
                String a = items_6.get(i).getBURIAL_DEPTH(), b = items_6.get(i).getTEMPERATURE(),
                        c = items_6.get(i).getHUMIDITY();
                // Each of the three fields is a comma-separated series with one entry per depth.
                // The depth series alone decides how many columns show, so TEMPERATURE and
                // HUMIDITY need at least as many entries, or indexing bb or cc throws
                // ArrayIndexOutOfBoundsException. String.split drops trailing empty entries, and
                // on an empty string it returns one empty entry. For example, "10,20," gives two
                // columns and "" gives one blank column. A null field throws on split.
                String a1[] = a.split(",");
                String bb[] = b.split(",");
                String cc[] = c.split(",");
                // The column count comes from the depth series. For example, "5,15,30" has length
                // 3, so the first three cells of each series stay (tvv11, tvv111 and tvv1111 for
                // depth) and the fourth to sixth are hidden. Temperature and humidity always get
                // the same count as depth.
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
                    // With one entry only the first cell of each series is filled. All other
                    // columns were hidden just above.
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

                    // Two entries fill the first two cells of each series. The remaining four per
                    // series were hidden above.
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

                    // Three entries fill three cells per series. The last three were hidden above.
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

                    // Four entries fill four cells per series. Only the fifth and sixth were
                    // hidden above.
                    tvv11.setText(a1[0]); tvv111.setText(a1[1]); tvv1111.setText(a1[2]); tvv11111.setText(a1[3]);
                    tvv22.setText(bb[0]); tvv222.setText(bb[1]); tvv2222.setText(bb[2]); tvv22222.setText(bb[3]);
                    tvv33.setText(cc[0]); tvv333.setText(cc[1]); tvv3333.setText(cc[2]); tvv33333.setText(cc[3]);
                }else if (a1.length == 5) {
                    tvv1111111.setVisibility(View.GONE);
                    tvv2222222.setVisibility(View.GONE);
                    tvv3333333.setVisibility(View.GONE);

                    // Five entries leave only the sixth cell of each series hidden.
                    tvv11.setText(a1[0]); tvv111.setText(a1[1]); tvv1111.setText(a1[2]); tvv11111.setText(a1[3]); tvv111111.setText(a1[4]);
                    tvv22.setText(bb[0]); tvv222.setText(bb[1]); tvv2222.setText(bb[2]); tvv22222.setText(bb[3]); tvv222222.setText(bb[4]);
                    tvv33.setText(cc[0]); tvv333.setText(cc[1]); tvv3333.setText(cc[2]); tvv33333.setText(cc[3]); tvv333333.setText(cc[4]);

                }else if (a1.length == 6) {
                    // Six entries fill every column, so nothing is hidden. More than six entries
                    // match no branch: all columns stay visible and keep whatever text this view
                    // held before.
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
