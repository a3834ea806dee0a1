/*
 * Drives the dispatch command screens under Robolectric. Each test logs in, opens
 * Activity_Dispatching_Command, finds the pending or query list among the ViewPager's pages, and
 * waits for the expected row count. It then checks row text, toasts, the activity opened from a
 * row, or rows of the server's IA_TD_DISPATCH_COMMAND table. The server comes from the withServer
 * rule. The expected values assume its starting rows: pending commands planned today at 16:00 and
 * 08:30, and an executed one yesterday at 20:00.
 */
package com.teltavik.myapplication150011;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavik.myapplication150011.holdHelper.PullToRefreshLayout;
import com.teltavik.myapplication150011.holdHelper.PullableListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 任务 9–11：待处理调度指令、执行指令、按日期查询并查看一条 */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    /**
     * LocalDate.toString gives yyyy-MM-dd, the same date form the rows show before the time.
     */
    private final String today = LocalDate.now().toString();

    @Rule
    public final TestRule standIn = withServer();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each screen is opened by a logged-in user.
        login();
    }

    /** 待处理页（queryTab=false）或指令查询页的列表 */
    private static ListView list(Activity a, boolean queryTab) {
        // Only pages the pager has already created are searched. The query page is recognised by
        // containing textView4, and each page's list has the id content_view. No match throws an
        // AssertionError.
        ViewPager pager = a.findViewById(R.id.SSSJViewMain);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ((page.findViewById(R.id.textView4) != null) == queryTab) {
                return page.findViewById(R.id.content_view);
            }
        }
        throw new AssertionError("没有这一页");
    }

    private static List<String> planTimes(ListView lv) {
        // Keeps the rows' display order, so list equality also checks the sort order.
        return items(lv).stream().map(row -> text(row, R.id.tv_PLAN_TIME)).collect(Collectors.toList());
    }

    @Test
    public void pendingCommandsAreListed() throws Exception {
        ListView pending = list(open(Activity_Dispatching_Command.class).get(), false);
        // The newest plan time comes first, so 16:00 is listed above 08:30.
        waitFor(() -> items(pending).size() == 2);
        assertEquals(Arrays.asList("计划执行时间 :" + today + " 16:00:00", "计划执行时间 :" + today + " 08:30:00"), planTimes(pending));
        View row = items(pending).get(1);
        assertEquals("配水流量 :1.5(m³/s)", text(row, R.id.tv_PLAN_FLOW));
        assertEquals("下达人员 :王五", text(row, R.id.tv_NAME));
    }

    /** 没开 WiFi 时点“更多”不丢页：开了 WiFi 再点，接着取第二页；服务器连不上时两页的刷新都结束 */
    @Test
    public void failedLoadKeepsPageAndFailedRefreshEnds() throws Exception {
        // 待处理再添 10 条（比 16:00、08:30 那两条早），共 12 条，每页 10 条
        List<Map<String, Object>> cmds = server.table("IA_TD_DISPATCH_COMMAND");
        // Copying into a new LinkedHashMap keeps CMD07's other fields and leaves CMD07 itself
        // unchanged.
        Map<String, Object> cmd07 = cmds.stream().filter(r -> "CMD07".equals(r.get("ID"))).findFirst().get();
        // Adds IDs CMD10 to CMD19 with plan times 07:10 to 07:19. With the two existing rows that
        // makes 12, so the first page shows 16:00, 08:30 and 07:19 down to 07:12.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> r = new LinkedHashMap<>(cmd07);
            r.put("ID", "CMD1" + i);
            r.put("PLAN_TIME", today + " 07:1" + i + ":00");
            cmds.add(r);
        }
        ActivityController<Activity_Dispatching_Command> c = open(Activity_Dispatching_Command.class);
        PullableListView pending = (PullableListView) list(c.get(), false);
        waitFor(() -> items(pending).size() == 10 && quiet());
        ConnectivityManager cm = (ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // With no active network, the load-more click is expected to give only a toast and leave
        // the row count at 10.
        shadowOf(cm).setActiveNetworkInfo(null);
        pending.mLoadmoreView.performClick();
        assertEquals("无法访问服务器。", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // The same click after restoring WiFi must fetch page two, meaning the failed attempt did
        // not advance the page. The remaining rows are 07:11 and 07:10.
        pending.mLoadmoreView.performClick();
        waitFor(() -> items(pending).size() == 12);
        assertEquals(Arrays.asList("计划执行时间 :" + today + " 07:11:00", "计划执行时间 :" + today + " 07:10:00"), planTimes(pending).subList(10, 12));

        // 服务器连不上时打开：两页都进入“正在刷新”，失败后刷新头收起
        server.stop();
        // A fresh activity is opened after the server stops, so both pages start loading and fail.
        Activity_Dispatching_Command a = open(Activity_Dispatching_Command.class).get();
        waitFor(TestSupport::quiet);
        // Idling the main looper for a second lets any delayed work after the failure run before
        // pullDownY is read. A value of 0 means the refresh header is fully retracted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((PullToRefreshLayout) list(a, false).getParent()).pullDownY, 0);
        assertEquals(0, ((PullToRefreshLayout) list(a, true).getParent()).pullDownY, 0);
    }

    @Test
    public void executedCommandIsStoredAndLeavesPendingList() throws Exception {
        // 指令内容里带引号
        server.table("IA_TD_DISPATCH_COMMAND").stream().filter(r -> "CMD06".equals(r.get("ID"))).findFirst().get()
                .put("INSTRUCT_CONTENT", "开闸配水1.5m³/s，按\"先下游后上游\"开启");
        ActivityController<Activity_Dispatching_Command> c = open(Activity_Dispatching_Command.class);
        ListView pending = list(c.get(), false);
        waitFor(() -> items(pending).size() == 2);
        // Row 1 is the 08:30 command, the one later read back from the table as CMD06.
        items(pending).get(1).findViewById(R.id.ll_zhixing).performClick();
        // The list activity is paused and stopped as it would be when the execute screen opens on
        // top.
        c.pause().stop();
        Activity_Dispatching_Command_Zhixing z = next(c.get(), Activity_Dispatching_Command_Zhixing.class);
        assertEquals("二干渠节制闸", text(z.getWindow().getDecorView(), R.id.tv_SLUICE_NAME));
        assertEquals("1.5", text(z.getWindow().getDecorView(), R.id.et_PRACTICAL_FLOW));
        ((TextView) z.findViewById(R.id.et_PRACTICAL_FLOW)).setText("1.45");
        ((TextView) z.findViewById(R.id.et_WATER)).setText("2100");
        // The screen shows the time to the minute while the table keeps seconds, hence the
        // appended ":00".
        String time = ((TextView) z.findViewById(R.id.currentTime)).getText() + ":00";
        z.findViewById(R.id.btn_qr).performClick();
        waitFor(z::isFinishing);
        assertEquals("执行成功。", ShadowToast.getTextOfLatestToast());
        Map<String, Object> cmd = server.table("IA_TD_DISPATCH_COMMAND").stream().filter(r -> "CMD06".equals(r.get("ID"))).findFirst().get();
        // "02" is the state value the executed command is expected to have.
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
        ActivityController<Activity_Dispatching_Command> c = open(Activity_Dispatching_Command.class);
        ListView query = list(c.get(), true);
        // 默认近七天到今天：待处理和已执行的都在（打开时两页各发了好几次同样的查询，等它们都回来）
        waitFor(() -> items(query).size() == 3 && quiet());
        // Only yesterday's row is expected after editing textView2, so textView2 acts as the end
        // of the range, and changing its text reruns the query.
        String yesterday = LocalDate.now().minusDays(1).toString();
        ((TextView) c.get().findViewById(R.id.textView2)).setText(yesterday);
        waitFor(() -> items(query).size() == 1);
        assertEquals(Arrays.asList("计划执行时间 :" + yesterday + " 20:00:00"), planTimes(query));

        items(query).get(0).findViewById(R.id.ll_zhixing).performClick();
        // The read-only screen shows times to the minute, so the list's 20:00:00 appears here as
        // 20:00.
        View v = next(c.get(), Activity_Dispatching_Command_Show.class).getWindow().getDecorView();
        assertEquals(yesterday + " 20:00", text(v, R.id.tv_PLAN_TIME));
        assertEquals("停水", text(v, R.id.tv_GATE_STATE));
        // The actual execution time and the flow of 0 come from the executed record, matching the
        // "停水" gate state.
        assertEquals(yesterday + " 20:03", text(v, R.id.currentTime));
        assertEquals("0", text(v, R.id.et_PRACTICAL_FLOW));
    }
}
