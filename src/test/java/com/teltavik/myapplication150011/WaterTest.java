/*
 * Robolectric tests for water observation: latest values, history with paging, chart, photos,
 * remarks, legend, point selection and the report forms. A custom WebView shadow records every URL
 * the page loads, because the chart is drawn by a javascript: URL that Robolectric does not run.
 * Voice input comes from RecognizerDialog's static test sentence, which is reset after each test.
 * The water main controller is kept so back() can pause and resume that same screen and trigger
 * its refresh. Point choices are written straight into the server's query table, and results are
 * read back both from server tables and from the rows on screen.
 */
package com.teltavik.myapplication150011;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.cloud.ui.RecognizerDialog;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.teltavik.myapplication150011.holdHelper.PullableListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import server.StandInServer;

import static android.os.Looper.getMainLooper;
import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 任务 23–32：水情观测（实时数据、历史、图表、图片、备注、图例、选择测点、各类上报） */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WaterTest.RecordingWebView.class)
public class WaterTest {

    /** 记下网页收到的每个 loadUrl（图表页靠 javascript:createChart 画图，Robolectric 不执行脚本） */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static and shared by all instances; cleared in setUp.
         */
        static final List<String> urls = new ArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            // Recorded before the normal shadow behavior runs.
            urls.add(url);
            super.loadUrl(url);
        }
    }

    @Rule
    public final TestRule standIn = withServer();

    /**
     * Set by openWater() and reused by back() and loaded().
     */
    private ActivityController<Activity_WaterMain> main;

    @Before
    public void setUp() throws Exception {
        login();
        // Cleared after login so only this test's URLs are recorded.
        RecordingWebView.urls.clear();
    }

    @After
    public void tearDown() {
        RecognizerDialog.setTestSentence(null);
    }

    // ---------------------------------------------------------------- 经由应用自己的界面走的几步

    /** 像主页格子那样打开水情观测，等所选测点和各自的最新数据回来 */
    private Activity_WaterMain openWater(int points) {
        main = open(Activity_WaterMain.class);
        return loaded(points);
    }

    /** 等所选的 points 个测点和各自的最新数据回来（各测点的查询并行，哪一行都可能最后回来） */
    private Activity_WaterMain loaded(int points) {
        Activity_WaterMain w = main.get();
        // Fresh row views are built on every round. The screen counts as loaded when the count
        // matches and no row still shows the "no data" text.
        waitFor(() -> list(w, R.id.lv_sssj).getCount() == points
                && IntStream.range(0, points).noneMatch(i -> text(row(w, R.id.lv_sssj, i)).contains("暂无数据")));
        return w;
    }

    private static ListView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static View row(Activity a, int listId, int position) {
        ListView lv = list(a, listId);
        // Builds a new row view with a throwaway parent; it is not the view attached on screen.
        return lv.getAdapter().getView(position, null, new LinearLayout(a));
    }

    /** 点列表里名称为 name 的一行 */
    private static void tap(Activity a, int listId, String name) {
        ListView lv = list(a, listId);
        for (int i = 0; i < lv.getCount(); i++) {
            View v = row(a, listId, i);
            // Row text joins its parts with "|", so a row whose first part is the name starts with
            // it.
            if (text(v).startsWith(name)) {
                // Passes the position as the id as well.
                lv.performItemClick(v, i, i);
                return;
            }
        }
        throw new AssertionError("没有这一行：" + name);
    }

    /** 一行里所有文字，按出现顺序以“|”连接 */
    private static String text(View v) {
        // A TextView returns its own text. A group appends each visible child followed by "|", so
        // children "", "20", "", "27" give "|20||27|".
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getVisibility() == View.VISIBLE) {
                    sb.append(text(g.getChildAt(i))).append('|');
                }
            }
        }
        return sb.toString();
    }

    private static TextView find(View v, String content) {
        // Hidden subtrees are skipped; the search is depth-first and needs an exact text match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(content)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), content);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** 历史列表的数据行（不含列表自带的“更多”页脚） */
    private static List<View> rows(Activity_SQGC_SSSJ_In in) {
        return items(in.findViewById(R.id.content_view));
    }

    /** 打开测点的历史数据（实时数据页点这一行），等第一页回来 */
    private Activity_SQGC_SSSJ_In history(Activity_WaterMain w, String name) {
        tap(w, R.id.lv_sssj, name);
        Activity_SQGC_SSSJ_In in = next(w, Activity_SQGC_SSSJ_In.class);
        // Waits for the first page of history rows.
        waitFor(() -> !rows(in).isEmpty());
        return in;
    }

    /** 历史列表各行的全部文字 */
    private static List<String> historyRows(Activity_SQGC_SSSJ_In in) {
        return rows(in).stream().map(WaterTest::text).collect(Collectors.toList());
    }

    /** 历史列表里含 content 的一行的全部文字 */
    private static String historyRow(Activity_SQGC_SSSJ_In in, String content) {
        // Throws with the missing text if no row contains it.
        return historyRows(in).stream().filter(t -> t.contains(content)).findFirst()
                .orElseThrow(() -> new AssertionError("历史中没有：" + content));
    }

    /** 上报页点测点 name，在它那一类的上报界面按（id, 值）成对填写（id 为语音输入键时：已允许录音，麦克风听到这句话）、备注“人工观测”，确定 */
    private Activity report(Activity_WaterMain w, String name, Class<? extends Activity> cls, Object... fields) {
        // Switches to the report tab.
        w.findViewById(R.id.SBView).performClick();
        tap(w, R.id.lv_sb, name);
        // The start may happen only after an asynchronous step, so the test waits for it.
        waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);
        Activity r = next(w, cls);
        // fields holds pairs: an Integer view id, then a String value.
        for (int i = 0; i < fields.length; i += 2) {
            if ((Integer) fields[i] == R.id.btn_yysr) {
                shadowOf(r.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
                // The dialog then "hears" this sentence. Idling delivers the recognized values to
                // the form.
                RecognizerDialog.setTestSentence((String) fields[i + 1]);
                r.findViewById(R.id.btn_yysr).performClick();
                shadowOf(getMainLooper()).idle();
            } else {
                ((TextView) r.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
            }
        }
        ((TextView) r.findViewById(R.id.et_bz)).setText("人工观测");
        // Submits; success closes the form and shows the success toast.
        r.findViewById(R.id.btn_qr).performClick();
        waitFor(r::isFinishing);
        assertEquals("上报成功。", ShadowToast.getTextOfLatestToast());
        return r;
    }

    /** 回到水情观测（它随之刷新） */
    private Activity_WaterMain back(int points) {
        // Pausing and resuming refreshes the screen, then the test waits for the given number of
        // points.
        main.pause().resume();
        return loaded(points);
    }

    /** 服务器上该用户已选的测点（替代先在“选择测点”里勾选） */
    private static void chosen(String ids) {
        for (Map<String, Object> r : server.table("BI_TA_QUERY_INFO")) {
            // Overwrites every row. For ids "M0201" the stored value is '{"treeNodes":"M0201"}',
            // quotes included.
            r.put("QUERY_PARA", "'{\"treeNodes\":\"" + ids + "\"}'");
        }
    }

    // ---------------------------------------------------------------- 任务

    @Test
    public void choosePoints() {
        // Three points are selected to begin with.
        Activity_WaterMain w = openWater(3);
        w.findViewById(R.id.SBView).performClick();
        w.findViewById(R.id.btn_select_monitor).performClick();
        Activity_SQGC_MonitorCheckbox c = next(w, Activity_SQGC_MonitorCheckbox.class);
        RecyclerView rv = c.findViewById(R.id.contact_list);
        waitFor(() -> rv.getAdapter() != null);

        // Select all, then confirm.
        c.findViewById(R.id.bt_selectall).performClick();
        c.findViewById(R.id.btn_select).performClick();
        waitFor(c::isFinishing);

        // All 13 points come back; the report list matches that count.
        w = back(13);
        assertEquals(13, list(w, R.id.lv_sb).getCount());
        // The saved selection now includes M0602.
        assertTrue(String.valueOf(server.table("BI_TA_QUERY_INFO").get(0).get("QUERY_PARA")).contains("M0602"));
    }

    @Test
    public void searchPointsBeforeListArrives() {
        Activity_WaterMain w = openWater(3);
        w.findViewById(R.id.SBView).performClick();
        w.findViewById(R.id.btn_select_monitor).performClick();
        // Only create() runs, so input can be entered before the list arrives.
        ActivityController<Activity_SQGC_MonitorCheckbox> cc = Robolectric.buildActivity(Activity_SQGC_MonitorCheckbox.class, shadowOf(w).getNextStartedActivity()).create();
        Activity_SQGC_MonitorCheckbox c = cc.get();
        // 测点列表回来之前输入查询、点全选和确定：不闪退，列表回来后按查询筛选（6 个分类行、3 个“一号”测点）
        ((TextView) c.findViewById(R.id.et_input)).setText("一号");
        c.findViewById(R.id.bt_selectall).performClick();
        c.findViewById(R.id.btn_select).performClick();
        // Finishes the lifecycle so the list loads and the filter is applied.
        cc.start().postCreate(null).resume().visible();
        RecyclerView rv = c.findViewById(R.id.contact_list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 9);
    }

    @Test
    public void pointsShowLatestValues() {
        Activity_WaterMain w = openWater(3);

        // Row text is name, type, then the value line.
        assertTrue(text(row(w, R.id.lv_sssj, 0)).startsWith("一干渠渠首断面|地表水|"));
        assertTrue(text(row(w, R.id.lv_sssj, 0)).contains("水位：102.35 m  水深：2.35 m  流量：9.006 m³/s"));
        assertTrue(text(row(w, R.id.lv_sssj, 1)).contains("日雨量：8.5 mm"));
        assertTrue(text(row(w, R.id.lv_sssj, 2)).contains("10cm  温度：17.9 ℃  湿度：23 %"));
        assertTrue(text(row(w, R.id.lv_sb, 1)).startsWith("渠首雨量站|雨情|"));
        // The report list shows the point and its type but not the latest value.
        assertFalse(text(row(w, R.id.lv_sb, 1)).contains("日雨量"));
        // 底栏装得下图标和文字：文字不被压扁
        for (int id : new int[]{R.id.SSSJTv, R.id.SBTv}) {
            TextView label = w.findViewById(id);
            // Each label is at least one line tall.
            assertTrue(label.getHeight() >= label.getLineHeight());
        }
    }

    @Test
    public void historyListChartAndPhotos() {
        Activity_WaterMain w = openWater(3);
        Activity_SQGC_SSSJ_In in = history(w, "一干渠渠首断面");
        // The first page holds 10 rows.
        assertEquals(10, rows(in).size());
        assertTrue(historyRow(in, "2.35 m").contains("102.35 m"));
        // 超限的记录（种子里前天 14 时的“传感器异常”）不进历史
        assertTrue(historyRows(in).stream().noneMatch(t -> t.contains("传感器异常")));
        // 点“更多”加载下一页：其余 2 条接在后面
        ((PullableListView) in.findViewById(R.id.content_view)).mLoadmoreView.performClick();
        waitFor(() -> rows(in).size() == 12);

        in.findViewById(R.id.TBView).performClick();
        // Opens the chart and confirms the choice.
        in.findViewById(R.id.yeah).performClick();
        // The chart call carries series names separated by "!" and values separated by commas.
        waitFor(() -> RecordingWebView.urls.stream().anyMatch(u -> u.startsWith("javascript:createChart") && u.contains("水深!流量!") && u.contains("2.3,2.35,") && u.contains("8.72,9.006,")));

        in.findViewById(R.id.TPView).performClick();
        RecyclerView photos = in.findViewById(R.id.recyclerView);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() >= 6);
        // 下拉刷新，回应到达前就滚动网格：网格已随清空的列表刷新，不去取已不在的图片
        ((PullToRefreshLayout) in.findViewById(R.id.recycler_view)).autoRefresh();
        // A 2 ms idle starts the refresh while its reply is still pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2));
        photos.scrollBy(0, 2000);
        waitFor(() -> photos.getAdapter().getItemCount() >= 6);
    }

    @Test
    public void fullRemark() {
        Activity_WaterMain w = openWater(3);
        Activity_SQGC_SSSJ_In in = history(w, "一干渠渠首断面");
        // Clicks the first visible remark cell reading this text.
        rows(in).stream().map(v -> find(v, "日常观测")).filter(Objects::nonNull).findFirst().get().performClick();

        Activity_SQGC_SSSJ_Sbz sbz = next(in, Activity_SQGC_SSSJ_Sbz.class);
        assertEquals("日常观测", ((TextView) sbz.findViewById(R.id.tv_remark)).getText().toString());
        sbz.findViewById(R.id.top_back_sssj).performClick();
        assertTrue(sbz.isFinishing());
    }

    @Test
    public void legend() {
        Activity_WaterMain w = openWater(3);
        w.findViewById(R.id.btn_tl).performClick();
        Activity_SQGC_SSSJ_TL tl = next(w, Activity_SQGC_SSSJ_TL.class);
        ListView lv = tl.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 4);
        assertTrue(text(lv.getAdapter().getView(1, null, new LinearLayout(tl))).contains("超预警值"));
    }

    @Test
    public void pictureAndNoReloadOnReturn() {
        Activity_WaterMain w = openWater(3);
        row(w, R.id.lv_sssj, 0).findViewById(R.id.tv_tx).performClick();
        waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);
        Intent it = shadowOf(w).getNextStartedActivity();
        assertEquals(Activity_SQGC_SSSJ_TX.class.getName(), it.getComponent().getClassName());
        // The extra named "date" carries the image path.
        assertEquals("/M0101/app07.png", it.getStringExtra("date"));
        Activity_SQGC_SSSJ_TX tx = Robolectric.buildActivity(Activity_SQGC_SSSJ_TX.class, it).setup().get();
        tx.finish();

        // 图片页返回 cur_time=TX：回到页面时不发查询（刷新会在 onResume 里立刻发出）
        chosen("M0101,M0301,M0501,M0601");
        shadowOf(w).receiveResult(it, shadowOf(tx).getResultCode(), shadowOf(tx).getResultIntent());
        waitFor(TestSupport::quiet);
        main.pause().resume();
        // quiet() straight after resume shows that no query was started.
        assertTrue("图片页返回后又发了查询", quiet());
        assertEquals(3, list(w, R.id.lv_sssj).getCount());
        // 其他界面返回：刷新，期间新选的测点出现
        back(4);
    }

    @Test
    public void reportSurfaceWater() {
        // 流量和开启孔数用语音说出：“十五”是 15，“二十”是 20
        report(openWater(3), "一干渠渠首断面", Activity_SQGC_DBorYQ_DataReported.class, R.id.et_sw, "102.8", R.id.btn_yysr, "流量十五，开启孔数二十");

        Map<String, Object> saved = server.table("IA_TD_WATER_DATA").stream()
                .filter(x -> "人工观测".equals(x.get("REMARK"))).findFirst().get();
        assertEquals("102.8", saved.get("WATER_LEVEL"));
        // The depth was not typed in; it is derived from the level, matching the seed pair of
        // 102.35 and 2.35.
        assertEquals("2.8", saved.get("WATER"));
        assertEquals("15", saved.get("MONITOR_FLOW"));
        assertEquals("20", saved.get("GATE_OPEN_HOLES"));
        // The report also appears in the history on return.
        String h = historyRow(history(back(3), "一干渠渠首断面"), "人工观测");
        assertTrue(h, h.contains("102.8 m") && h.contains("2.8 m"));
    }

    @Test
    public void reportRain() {
        // 观测时间（代替时间选择器）：今天 11:30，在测点今天 08:00 起的雨量日内
        // 雨量栏先只有一个小数点（不闪退）
        report(openWater(3), "渠首雨量站", Activity_SQGC_DBorYQ_DataReported.class, R.id.et_sdyl, ".", R.id.et_sdyl, "6.5",
                R.id.currentTime, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 11:30");

        String h = historyRow(history(back(3), "渠首雨量站"), "人工观测");
        // The seed's daily total of 8.5 plus the 6.5 reported gives 15.
        assertTrue(h, h.contains("15"));
        Activity_WaterMain w = back(3);
        waitFor(() -> text(row(w, R.id.lv_sssj, 1)).contains("日雨量：15 mm"));
    }

    @Test
    public void reportGroundwater() {
        // With only M0201 chosen, one point is shown.
        chosen("M0201");
        report(openWater(1), "一号地下水井", Activity_SQGC_DX_DataReported.class, R.id.et_BURIAL_DEPTH, "10.5");

        Activity_SQGC_SSSJ_In in = history(back(1), "一号地下水井");
        String h = historyRow(in, "人工观测");
        assertTrue(h, h.contains("10.5"));
        // 超限的记录（种子里昨天的“埋深异常”）不进历史
        assertTrue(historyRows(in).stream().noneMatch(t -> t.contains("埋深异常")));
    }

    @Test
    public void reportPipeline() {
        // With only M0401 chosen, one point is shown.
        chosen("M0401");
        report(openWater(1), "一号管道计量点", Activity_SQGC_GD_DataReported.class, R.id.et_MONITOR_FLOW, "0.52", R.id.et_TOTAL_FLOW, "41000");

        String h = historyRow(history(back(1), "一号管道计量点"), "人工观测");
        assertTrue(h, h.contains("0.52") && h.contains("41000"));
    }

    @Test
    public void reportSoilMoisture() {
        // 语音说出各栏的读数：按栏名（带上测点该层的埋深）认出各栏；第二层（20 cm）只报湿度
        // 再说一遍湿度，用汉字数：“三十一”是 31
        Activity r = report(openWater(3), "一号墒情站", Activity_SQGC_SQ_DataReported.class, R.id.btn_yysr, "10厘米温度19.5，10厘米湿度31，20厘米湿度27",
                R.id.btn_yysr, "10厘米湿度三十一");
        // The label includes that layer's depth.
        assertEquals("10(cm)温度(℃)", ((TextView) r.findViewById(R.id.tv_TEMPERATURE)).getText().toString());
        assertEquals("19.5", text(r.findViewById(R.id.et_TEMPERATURE)));
        assertEquals("31", text(r.findViewById(R.id.et_HUMIDITY)));

        String h = historyRow(history(back(3), "一号墒情站"), "19.5");
        assertTrue(h, h.contains("31"));
        // 20 cm 一栏：温度空着，湿度 27
        assertTrue(h, h.contains("|20||27|"));
    }

    /** 服务器一时连不上时做 step：它发出的请求得不到应答（回调还在主线程里等着），之后服务器在同一端口重新启动 */
    private static void unreachable(Runnable step) throws Exception {
        // Saved so the restarted server keeps the same address.
        int port = server.getPort();
        server.stop();
        step.run();
        // Waits until every request thread has ended; this loop has no time limit.
        while (!quiet()) {
            Thread.sleep(10);
        }
        // Replaces the shared server field with the restarted instance.
        server = StandInServer.start(port);
    }

    @Test
    public void reportSurfaceWaterWithoutProcessingReply() throws Exception {
        Activity_WaterMain w = openWater(3);
        w.findViewById(R.id.SBView).performClick();
        tap(w, R.id.lv_sb, "一干渠渠首断面");
        waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);
        Activity r = next(w, Activity_SQGC_DBorYQ_DataReported.class);
        TextView sw = r.findViewById(R.id.et_sw);
        sw.setText("102.8");
        // 离开填好的水位栏，数据处理没有应答：没点确定，不上报
        unreachable(() -> {
            // Moving focus from the level field to the remark field counts as leaving the level
            // field.
            sw.requestFocus();
            r.findViewById(R.id.et_bz).requestFocus();
        });
        waitFor(TestSupport::quiet);
        // Leaving the field alone must not store anything.
        assertTrue(server.table("IA_TD_WATER_DATA").stream().noneMatch(x -> "102.8".equals(x.get("WATER_LEVEL"))));
        // 点确定，数据处理没有应答：按表单上报，后续几步照做并关闭
        unreachable(() -> r.findViewById(R.id.btn_qr).performClick());
        waitFor(r::isFinishing);
        assertEquals("上报成功。", ShadowToast.getTextOfLatestToast());
        // Confirming still stores the row from the form's own values.
        assertTrue(server.table("IA_TD_WATER_DATA").stream().anyMatch(x -> "102.8".equals(x.get("WATER_LEVEL"))));
    }
}
