package com.teltavik.myapplication150011;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 任务 4–5：主页模块宫格（在线、离线）和推送通知 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** admin（角色 ROLE01 加本人）有 app 权限、且程序认得的模块，按 SELF_CODE 排 */
    private static final List<String> TILES = Arrays.asList(
            "灌区风采", "签到", "水情观测", "扫一扫", "工程巡检", "设置", "调度指令", "闸门信息", "工程养护");

    private Activity_Main main;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        startServer();
        main = Robolectric.buildActivity(Activity_Main.class, login()).setup().get();
        grid = main.findViewById(R.id.gridview);
        // 接收器在子线程里注册，注册后才写 ss；之后宿主发来网络变化广播，主页才加载
        waitFor(() -> "zhengchang".equals(prefs().getValue("ss")));
        connectivityChanged();
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void connectivityChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private List<String> tiles() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return names;
    }

    private Intent tap(String name) {
        int i = tiles().indexOf(name);
        grid.performItemClick(grid.getChildAt(i), i, i);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void onlineGridShowsPermittedModulesAndOpensThem() {
        assertEquals("示例区域", ((TextView) main.findViewById(R.id.maintitle)).getText().toString());
        assertEquals(TILES, tiles());

        Intent next = tap("签到");
        assertEquals(Activity_SIGN.class.getName(), next.getComponent().getClassName());
        assertEquals("zaixian", next.getStringExtra("lixian"));
    }

    @Test
    public void offlineGridOpensOnlyInspectionAndSettings() {
        // ping 拒绝广播地址，立即失败（退出码 2），不发任何包
        System.setProperty("app.ping.host", "255.255.255.255");
        connectivityChanged();
        TextView title = main.findViewById(R.id.maintitle);
        waitFor(() -> "示例区域(离线)".contentEquals(title.getText()));
        assertEquals(TILES, tiles());

        assertNull(tap("签到"));
        assertEquals("离线模式下,该模块暂时无法使用。", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity_GCXJ.class.getName(), tap("工程巡检").getComponent().getClassName());
        Intent setting = tap("设置");
        assertEquals(Activity_Setting.class.getName(), setting.getComponent().getClassName());
        assertEquals("lixian", setting.getStringExtra("lixian"));
    }

    @Test
    public void newMessagesAreNotifiedAndMarkedSent() throws Exception {
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // 第一次轮询在模块列表存好之前就走了，7 秒后的下一次才发通知
        waitFor(() -> shadowOf(nm).size() == 4);
        List<String> titles = new ArrayList<>();
        Notification dispatch = null;
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            String title = n.extras.getString(Notification.EXTRA_TITLE);
            titles.add(title);
            if (title.equals("调度指令")) {
                dispatch = n;
            }
        }
        titles.sort(null);
        assertEquals(Arrays.asList("人工上报", "定时推送", "调度指令", "预警信息"), titles);
        waitFor(() -> {
            int sent = 0;
            for (Map<String, Object> m : server.table("IA_TD_MESSAGE_RECORD")) {
                if (m.get("USER_ID").equals(USER) && m.get("PUSH_STATE").equals("发送成功")) {
                    sent++;
                }
            }
            return sent == 4;
        });
        for (Map<String, Object> m : server.table("IA_TD_MESSAGE_RECORD")) {
            if (m.get("USER_ID").equals(USER) && m.get("MESSAGE_TYPE").equals("调度指令")) {
                assertEquals(m.get("MESSAGE"), dispatch.extras.getString(Notification.EXTRA_TEXT));
            }
        }

        dispatch.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_Dispatching_Command.class.getName(), opened.getComponent().getClassName());
    }
}
