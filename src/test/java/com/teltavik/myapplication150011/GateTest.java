/*
 * Robolectric tests for the gate list screen Activity_ZMXX and its per-gate detail screen
 * Activity_ZMXX_XX. setUp logs in, opens the list and waits for its ListView adapter, so each test
 * starts from a filled list. One test compares the row titles with six gate names. The other
 * clicks each row in turn, takes the started detail screen, reads one TextView per hole, and
 * checks those texts and the detail title against the row.
 */
package com.teltavik.myapplication150011;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;

/** 任务 12–13：闸门列表、各孔开度 */
@RunWith(RobolectricTestRunner.class)
public class GateTest {
    /**
     * The hole views run in order, so index h reads hole h+1. The seven entries cap how many holes
     * an expected list may check.
     */
    private static final int[] HOLES = {R.id.yihaozi, R.id.erhaozi, R.id.sanhaozi, R.id.sihaozi, R.id.wuhaozi, R.id.liuhaozi, R.id.qihaozi};

    @Rule
    public final TestRule standIn = withServer();

    private Activity_ZMXX gates;
    private ListView lv;

    @Before
    public void setUp() throws Exception {
        login();
        gates = open(Activity_ZMXX.class).get();
        lv = gates.findViewById(R.id.lv);
        // The adapter arrives asynchronously, and waiting for it keeps items(lv) from returning an
        // empty list in either test.
        waitFor(() -> lv.getAdapter() != null);
    }

    @Test
    public void gatesAreListed() {
        List<String> names = items(lv).stream().map(row -> text(row, R.id.tv)).collect(Collectors.toList());
        assertEquals(Arrays.asList("一干渠进水闸", "二干渠节制闸", "一支渠分水闸", "总干渠泄洪闸", "二支渠节制闸", "三干渠节制闸"), names);
    }

    @Test
    public void openingPerHoleForEachHoleCount() {
        // 每个闸门各孔看到的开度（统一换成 cm，0 不显示）：1 孔 m、2 孔 cm、3 孔 mm、5 孔 m、7 孔 cm、6 孔 m，
        // 孔数各走一种布局和取值的分支
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("85.0cm"),
                Arrays.asList("35.0cm", ""),
                Arrays.asList("12.0cm", "8.0cm", ""),
                Arrays.asList("50.0cm", "", "120.0cm", "", "30.0cm"),
                Arrays.asList("20.0cm", "20.0cm", "", "15.0cm", "", "10.0cm", "5.0cm"),
                Arrays.asList("40.0cm", "", "60.0cm", "25.0cm", "", "100.0cm"));
        for (int i = 0; i < expected.size(); i++) {
            View row = items(lv).get(i);
            lv.performItemClick(row, i, i);
            Activity_ZMXX_XX xx = next(gates, Activity_ZMXX_XX.class);
            TextView first = xx.findViewById(R.id.yihaozi);
            // Every expected list starts with a non-empty first hole. Waiting for R.id.yihaozi to
            // get text therefore shows the detail data has arrived before the other holes are
            // read.
            waitFor(() -> first.getText().length() > 0);
            List<String> seen = new ArrayList<>();
            for (int h = 0; h < expected.get(i).size(); h++) {
                seen.add(text(xx.getWindow().getDecorView(), HOLES[h]));
            }
            assertEquals(expected.get(i), seen);
            assertEquals(text(row, R.id.tv), text(xx.getWindow().getDecorView(), R.id.title));
        }
    }
}
