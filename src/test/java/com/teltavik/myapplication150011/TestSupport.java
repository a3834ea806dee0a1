/*
 * Shared helpers for the Robolectric tests. startServer() must run first: it sets the static
 * server, points the app's properties at it and reports Wi-Fi as connected. login() builds on
 * registered(), which builds on openLogin(), each waiting for its server replies, and returns the
 * intent used to open Activity_Main. Every wait goes through waitFor, which alternately advances
 * the main looper and sleeps, so replies from background request threads are delivered on the main
 * thread.
 */
package com.teltavik.myapplication150011;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试公用部分：启动替身服务器并把应用指向本机，做宿主的那几步（WiFi 已连接、登录页 WebView 加载完成），
 * 经由登录页的注册对话框和登录按钮走一遍注册、登录；打开主页和模块、读列表，几个测试类都要用的几步。
 */
public final class TestSupport {
    /** 种子数据里的注册码、用户和密码（stubs/server/seed.txt） */
    public static final String CODE = "SN-R001-2024";
    /**
     * Seeded user and password that login() uses by default.
     */
    public static final String USER = "admin";
    public static final String PASSWORD = "123456";

    /**
     * Replaced by each startServer() call; the tests read server tables through it.
     */
    public static StandInServer server;

    private TestSupport() {
    }

    /** 每个测试前启动替身服务器，测试后停掉 */
    public static TestRule withServer() {
        // before() and after() bracket every test that holds the rule.
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startServer();
            }

            @Override
            protected void after() {
                server.stop();
            }
        };
    }

    /** 在随机端口启动替身服务器，云地址与 ping 的主机指向本机；宿主的一步：WiFi 已连接 */
    public static StandInServer startServer() throws Exception {
        // Port 0 lets the system choose a free port; cloudUrl() reads it back.
        server = StandInServer.start(0);
        // Set before any screen is opened, so screens opened later in the test see these values.
        System.setProperty("app.cloud.url", cloudUrl());
        System.setProperty("app.ping.host", "127.0.0.1");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity shadow now reports an active, connected Wi-Fi network. A test
        // can replace this, as the offline password test does with null.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return server;
    }

    public static String cloudUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** 让主线程跑起来（主线程时钟随之走，postDelayed 的任务也会执行），直到条件成立（最多 15 秒） */
    public static void waitFor(BooleanSupplier done) {
        // 15 seconds in nanoseconds, measured on the real clock.
        long deadline = System.nanoTime() + 15_000_000_000L;
        while (true) {
            // Each round advances the looper clock by 10 ms, so delayed tasks become due. The
            // real-time sleep below gives request threads time to reply.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                // fail throws AssertionError, which ends the loop.
                fail("等待超时");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** 等到最近一条提示是 text */
    public static void waitToast(String text) {
        // Also returns at once if the latest toast already has this text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static SharedPreferenceHelper prefs() {
        // A new helper on each call, over the application's shared preferences.
        return new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
    }

    /** 打开登录页（不等 2 秒），并替宿主做 WebView 加载完成的回调 */
    public static ActivityController<Activity_Login> openLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Login.class);
        intent.putExtra("StopTimes", false);
        ActivityController<Activity_Login> c = Robolectric.buildActivity(Activity_Login.class, intent).setup();
        // The page-finished callback runs after setup.
        pageFinished(c.get());
        return c;
    }

    /** 宿主的一步：登录页 WebView 打开的注册服务页加载完成（Robolectric 自己不回调） */
    public static void pageFinished(Activity_Login login) throws Exception {
        // Reads the private field by name; if it is renamed, this throws NoSuchFieldException.
        Field f = Activity_Login.class.getDeclaredField("mWebview");
        f.setAccessible(true);
        WebView web = (WebView) f.get(login);
        // Calls the client the activity installed, just as a finished page load would.
        shadowOf(web).getWebViewClient().onPageFinished(web, cloudUrl());
    }

    /** 在登录页填入用户名和密码并点登录 */
    public static void submit(Activity_Login login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_edit_account)).setText(user);
        ((EditText) login.findViewById(R.id.login_edit_pwd)).setText(password);
        // The result of the click is not awaited; callers wait for it.
        login.findViewById(R.id.BtnLogin).performClick();
    }

    /** 在登录页打开着的注册对话框里输入注册码并点确定（不等回应） */
    public static void register(String code) {
        // The registration dialog must be the latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtSerIp)).setText(code);
        dialog.findViewById(R.id.btnSerConfig).performClick();
    }

    /** 打开登录页，用种子里的注册码注册，等注册的两个请求回来 */
    public static Activity_Login registered() throws Exception {
        Activity_Login login = openLogin().get();
        register(CODE);
        // A non-null ModuleAuthority value is taken as the sign that registration is complete.
        waitFor(() -> prefs().getValue("ModuleAuthority") != null);
        return login;
    }

    /** 注册后以 user 登录，返回登录页启动的 Activity_Main 的 intent */
    public static Intent login(String user, String password) throws Exception {
        Activity_Login login = registered();
        submit(login, user, password);
        // 登录成功：权限查询后启动主页并关闭登录页；基础配置另有一个请求
        waitFor(() -> login.isFinishing() && prefs().getValue("APP_UPLOAD_PATH") != null);
        // Consumes the started intent, so a later read on this login screen gets the next one, or
        // null.
        return shadowOf(login).getNextStartedActivity();
    }

    public static Intent login() throws Exception {
        return login(USER, PASSWORD);
    }

    /** 打开登录后的主页，等模块宫格（接收器在子线程里注册，注册后才写 ss；之后宿主发来网络变化广播，主页才加载） */
    public static Activity_Main openMain(Intent loginIntent) {
        // setup runs create, start, resume and visible.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class, loginIntent).setup().get();
        GridView grid = main.findViewById(R.id.gridview);
        waitFor(() -> "zhengchang".equals(prefs().getValue("ss")));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The grid counts as loaded once its adapter holds at least one module.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return main;
    }

    /** 点主页宫格里名为 name 的模块，返回它启动的 intent（没有启动则为 null） */
    public static Intent tap(Activity_Main main, String name) {
        GridView grid = main.findViewById(R.id.gridview);
        // Only grid children that have been laid out are searched, so the module must be on
        // screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                // Null when the tap started nothing.
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("主页没有模块：" + name);
    }

    /** 像主页在线时点格子那样打开模块（MainTest 核对过每个格子打开的界面） */
    public static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        // Carries the extra lixian=zaixian.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("lixian", "zaixian");
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** 打开 from 刚启动的界面，它须是 cls */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent it = shadowOf(from).getNextStartedActivity();
        // Fails with a message if nothing was started.
        assertNotNull("没有打开新界面", it);
        assertEquals(cls.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(cls, it).setup().get();
    }

    /** 列表里用户看到的各行（不含列表自带的页头页脚） */
    public static List<View> items(ListView lv) {
        List<View> out = new ArrayList<>();
        // Unwraps HeaderViewListAdapter so header and footer views, such as "more", are left out.
        ListAdapter a = lv.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        // An empty list when there is no adapter. Views are built fresh with a null convert view,
        // not taken from the screen.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            out.add(a.getView(i, null, lv));
        }
        return out;
    }

    /** 没有还在等应答的请求 */
    public static boolean quiet() {
        // Checks the live threads: true when none of them is a ConnectionServiceThread.
        return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ConnectionServiceThread);
    }

    public static String text(View v, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
