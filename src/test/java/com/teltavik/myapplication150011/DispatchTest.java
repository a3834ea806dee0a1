package com.teltavik.myapplication150011;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.teltavik.myapplication150011.TestSupport.server;
import static com.teltavik.myapplication150011.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 任务 9–11：待处理调度指令、执行指令、按日期查询并查看一条 */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    private final String today = LocalDate.now().toString();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<Activity_Dispatching_Command> open() throws Exception {
        TestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Dispatching_Command.class).putExtra("lixian", "zaixian");
        return Robolectric.buildActivity(Activity_Dispatching_Command.class, intent).setup();
    }

    /** 待处理页（queryTab=false）或指令查询页的列表 */
    private static ListView list(Activity a, boolean queryTab) {
        ViewPager pager = a.findViewById(R.id.SSSJViewMain);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ((page.findViewById(R.id.textView4) != null) == queryTab) {
                return page.findViewById(R.id.content_view);
            }
        }
        throw new AssertionError("没有这一页");
    }

    /** 列表里用户看到的各行 */
    private static List<View> items(ListView lv) {
        ListAdapter a = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            out.add(a.getView(i, null, lv));
        }
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> planTimes(ListView lv) {
        List<String> out = new ArrayList<>();
        for (View row : items(lv)) {
            out.add(text(row, R.id.tv_PLAN_TIME));
        }
        return out;
    }

    /** 没有还在等应答的请求（打开时两页各发了好几次同样的查询） */
    private static boolean quiet() {
        return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ConnectionServiceThread);
    }

    private static Map<String, Object> command(String id) {
        for (Map<String, Object> c : server.table("IA_TD_DISPATCH_COMMAND")) {
            if (id.equals(c.get("ID"))) {
                return c;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void pendingCommandsAreListed() throws Exception {
        ListView pending = list(open().get(), false);
        waitFor(() -> items(pending).size() == 2);
        assertEquals(Arrays.asList("计划执行时间 :" + today + " 16:00:00", "计划执行时间 :" + today + " 08:30:00"), planTimes(pending));
        View row = items(pending).get(1);
        assertEquals("配水流量 :1.5(m³/s)", text(row, R.id.tv_PLAN_FLOW));
        assertEquals("下达人员 :王五", text(row, R.id.tv_NAME));
    }

    @Test
    public void executedCommandIsStoredAndLeavesPendingList() throws Exception {
        ActivityController<Activity_Dispatching_Command> c = open();
        ListView pending = list(c.get(), false);
        waitFor(() -> items(pending).size() == 2);
        items(pending).get(1).findViewById(R.id.ll_zhixing).performClick();
        Intent exec = shadowOf(c.get()).getNextStartedActivity();
        c.pause().stop();

        Activity_Dispatching_Command_Zhixing z = Robolectric.buildActivity(Activity_Dispatching_Command_Zhixing.class, exec).setup().get();
        assertEquals("二干渠节制闸", text(z.getWindow().getDecorView(), R.id.tv_SLUICE_NAME));
        assertEquals("1.5", text(z.getWindow().getDecorView(), R.id.et_PRACTICAL_FLOW));
        ((TextView) z.findViewById(R.id.et_PRACTICAL_FLOW)).setText("1.45");
        ((TextView) z.findViewById(R.id.et_WATER)).setText("2100");
        String time = ((TextView) z.findViewById(R.id.currentTime)).getText() + ":00";
        z.findViewById(R.id.btn_qr).performClick();
        waitFor(z::isFinishing);
        assertEquals("执行成功。", ShadowToast.getTextOfLatestToast());
        Map<String, Object> cmd = command("CMD06");
        assertEquals("02", cmd.get("INSTRUCT_STATE"));
        assertEquals("1.45", cmd.get("PRACTICAL_FLOW"));
        assertEquals("2100", cmd.get("WATER"));
        assertEquals(time, cmd.get("PRACTICAL_TIME"));

        // 回到列表：重新加载，执行过的指令不在待处理里了
        c.restart().resume();
        waitFor(() -> items(pending).size() == 1);
        assertEquals(Arrays.asList("计划执行时间 :" + today + " 16:00:00"), planTimes(pending));
    }

    @Test
    public void dateRangeQueryAndReadOnlyView() throws Exception {
        ActivityController<Activity_Dispatching_Command> c = open();
        ListView query = list(c.get(), true);
        // 默认近七天到今天：待处理和已执行的都在
        waitFor(() -> items(query).size() == 3 && quiet());
        String yesterday = LocalDate.now().minusDays(1).toString();
        ((TextView) c.get().findViewById(R.id.textView2)).setText(yesterday);
        waitFor(() -> items(query).size() == 1);
        assertEquals(Arrays.asList("计划执行时间 :" + yesterday + " 20:00:00"), planTimes(query));

        items(query).get(0).findViewById(R.id.ll_zhixing).performClick();
        Intent show = shadowOf(c.get()).getNextStartedActivity();
        View v = Robolectric.buildActivity(Activity_Dispatching_Command_Show.class, show).setup().get().getWindow().getDecorView();
        assertEquals(yesterday + " 20:00", text(v, R.id.tv_PLAN_TIME));
        assertEquals("停水", text(v, R.id.tv_GATE_STATE));
        assertEquals(yesterday + " 20:03", text(v, R.id.currentTime));
        assertEquals("0", text(v, R.id.et_PRACTICAL_FLOW));
    }
}
