package com.teltavik.myapplication150011;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.teltavik.myapplication150011.TestSupport.server;
import static com.teltavik.myapplication150011.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 任务 12–13：闸门列表、各孔开度 */
@RunWith(RobolectricTestRunner.class)
public class GateTest {
    private static final int[] HOLES = {R.id.yihaozi, R.id.erhaozi, R.id.sanhaozi, R.id.sihaozi, R.id.wuhaozi, R.id.liuhaozi, R.id.qihaozi};

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity_ZMXX openGates() throws Exception {
        TestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_ZMXX.class).putExtra("lixian", "zaixian");
        Activity_ZMXX gates = Robolectric.buildActivity(Activity_ZMXX.class, intent).setup().get();
        ListView lv = gates.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        return gates;
    }

    @Test
    public void gatesAreListed() throws Exception {
        ListView lv = openGates().findViewById(R.id.lv);
        ListAdapter a = lv.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            names.add(((TextView) a.getView(i, null, lv).findViewById(R.id.tv)).getText().toString());
        }
        assertEquals(Arrays.asList("一干渠进水闸", "二干渠节制闸", "一支渠分水闸", "总干渠泄洪闸", "二支渠节制闸", "三干渠节制闸"), names);
    }

    @Test
    public void openingPerHoleForEachHoleCount() throws Exception {
        // 每个闸门各孔看到的开度（统一换成 cm，0 不显示）：1 孔 m、2 孔 cm、3 孔 mm、5 孔 m、7 孔 cm、6 孔 m
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("85.0cm"),
                Arrays.asList("35.0cm", ""),
                Arrays.asList("12.0cm", "8.0cm", ""),
                Arrays.asList("50.0cm", "", "120.0cm", "", "30.0cm"),
                Arrays.asList("20.0cm", "20.0cm", "", "15.0cm", "", "10.0cm", "5.0cm"),
                Arrays.asList("40.0cm", "", "60.0cm", "25.0cm", "", "100.0cm"));
        Activity_ZMXX gates = openGates();
        ListView lv = gates.findViewById(R.id.lv);
        for (int i = 0; i < expected.size(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            lv.performItemClick(row, i, i);
            Intent detail = shadowOf(gates).getNextStartedActivity();
            Activity_ZMXX_XX xx = Robolectric.buildActivity(Activity_ZMXX_XX.class, detail).setup().get();
            TextView first = xx.findViewById(R.id.yihaozi);
            waitFor(() -> first.getText().length() > 0);
            List<String> seen = new ArrayList<>();
            for (int h = 0; h < expected.get(i).size(); h++) {
                seen.add(((TextView) xx.findViewById(HOLES[h])).getText().toString());
            }
            assertEquals(expected.get(i), seen);
            assertEquals(((TextView) row.findViewById(R.id.tv)).getText().toString(), ((TextView) xx.findViewById(R.id.title)).getText().toString());
        }
    }
}
