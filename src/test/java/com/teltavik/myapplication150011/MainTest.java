/*
 * Robolectric tests for the main screen's module grid and its message notifications. setUp logs in
 * and opens Activity_Main, and tiles() reads the label of every grid child in order. Online, each
 * tile in TILES must start the class at the same index in SCREENS with lixian set to zaixian.
 * After a failing ping the same tiles show, but a tap on 签到 starts nothing and shows a toast,
 * while inspection and settings still open. The notification test waits for four notifications,
 * then checks that the user's server records are marked sent and that tapping the dispatch one
 * opens the dispatch screen.
 */
package com.teltavik.myapplication150011;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 任务 4–5：主页模块宫格（在线、离线）和推送通知 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** admin（角色 ROLE01 加本人）有 app 权限、且程序认得的模块，按 SELF_CODE 排 */
    private static final List<String> TILES = Arrays.asList(
            "灌区风采", "签到", "水情观测", "扫一扫", "工程巡检", "设置", "调度指令", "闸门信息", "工程养护");
    /** 各格子打开的界面，与 TILES 一一对应 */
    private static final List<Class<?>> SCREENS = Arrays.asList(
            Activity_GQFC.class, Activity_SIGN.class, Activity_WaterMain.class, Activity_Scan.class, Activity_GCXJ.class,
            Activity_Setting.class, Activity_Dispatching_Command.class, Activity_ZMXX.class, Activity_GCYHQK.class);

    @Rule
    public final TestRule standIn = withServer();

    private Activity_Main main;

    @Before
    public void setUp() throws Exception {
        main = openMain(login());
    }

    /**
     * Reads grid children rather than the adapter, so only tiles laid out as views are counted.
     */
    private List<String> tiles() {
        GridView grid = main.findViewById(R.id.gridview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return names;
    }

    @Test
    public void onlineGridShowsPermittedModulesAndOpensThem() {
        assertEquals("示例区域", ((TextView) main.findViewById(R.id.maintitle)).getText().toString());
        assertEquals(TILES, tiles());

        // Each tap is checked for its target class and for the zaixian extra that marks online
        // mode.
        for (int i = 0; i < TILES.size(); i++) {
            Intent next = tap(main, TILES.get(i));
            assertEquals(SCREENS.get(i).getName(), next.getComponent().getClassName());
            assertEquals("zaixian", next.getStringExtra("lixian"));
        }

        // 网络变化时 ping 在后台跑：主线程不等它，ping 完才改标题
        TextView title = main.findViewById(R.id.maintitle);
        // Blanking the title first lets the test tell when the ping result has rewritten it.
        title.setText("");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        // After the looper idles the title is still blank, which shows the broadcast handler
        // returned without waiting for the ping.
        assertEquals("", title.getText().toString());
        waitFor(() -> "示例区域".contentEquals(title.getText()));

        // 转屏：主页重建，进程不退出
        ActivityController<Activity_Main> turned = Robolectric.buildActivity(Activity_Main.class, main.getIntent()).setup();
        Activity_Main before = turned.get();
        assertNotSame(before, turned.recreate().get());
    }

    @Test
    public void offlineGridOpensOnlyInspectionAndSettings() {
        // ping 拒绝广播地址，立即失败（退出码 2），不发任何包
        System.setProperty("app.ping.host", "255.255.255.255");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TextView title = main.findViewById(R.id.maintitle);
        waitFor(() -> "示例区域(离线)".contentEquals(title.getText()));
        assertEquals(TILES, tiles());

        // Offline, a disabled tile starts nothing, so tap returns null and a toast gives the
        // reason.
        assertNull(tap(main, "签到"));
        assertEquals("离线模式下,该模块暂时无法使用。", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity_GCXJ.class.getName(), tap(main, "工程巡检").getComponent().getClassName());
        Intent setting = tap(main, "设置");
        assertEquals(Activity_Setting.class.getName(), setting.getComponent().getClassName());
        // Settings receives lixian as the mode extra, where online taps send zaixian.
        assertEquals("lixian", setting.getStringExtra("lixian"));
    }

    @Test
    public void newMessagesAreNotifiedAndMarkedSent() throws Exception {
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // 第一次轮询在模块列表存好之前就走了，7 秒后的下一次才发通知
        waitFor(() -> shadowOf(nm).size() == 4);
        // Keyed by title. Collectors.toMap throws on a duplicate key, so this also checks that the
        // four titles are distinct.
        Map<String, Notification> shown = shadowOf(nm).getAllNotifications().stream()
                .collect(Collectors.toMap(n -> n.extras.getString(Notification.EXTRA_TITLE), n -> n));
        assertEquals(Arrays.asList("人工上报", "定时推送", "调度指令", "预警信息"), shown.keySet().stream().sorted().collect(Collectors.toList()));
        // The server records are polled on their own until all four of the user's messages reach
        // 发送成功.
        waitFor(() -> server.table("IA_TD_MESSAGE_RECORD").stream()
                .filter(m -> m.get("USER_ID").equals(USER) && m.get("PUSH_STATE").equals("发送成功")).count() == 4);
        Notification dispatch = shown.get("调度指令");
        Object message = server.table("IA_TD_MESSAGE_RECORD").stream()
                .filter(m -> m.get("USER_ID").equals(USER) && m.get("MESSAGE_TYPE").equals("调度指令")).findFirst().get().get("MESSAGE");
        // The notification body is the MESSAGE column of the user's dispatch record.
        assertEquals(message, dispatch.extras.getString(Notification.EXTRA_TEXT));

        // Sending the PendingIntent starts an activity, which the application shadow records.
        dispatch.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_Dispatching_Command.class.getName(), opened.getComponent().getClassName());
    }
}
