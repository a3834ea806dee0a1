package com.teltavik.myapplication150011;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试公用部分：启动替身服务器并把应用指向本机，做宿主的那几步（WiFi 已连接、登录页 WebView 加载完成），
 * 经由登录页的注册对话框和登录按钮走一遍注册、登录。
 */
public final class TestSupport {
    /** 种子数据里的注册码、用户和密码（stubs/server/seed.txt） */
    public static final String CODE = "SN-R001-2024";
    public static final String USER = "admin";
    public static final String PASSWORD = "123456";

    public static StandInServer server;

    private TestSupport() {
    }

    /** 在随机端口启动替身服务器，云地址与 ping 的主机指向本机，WiFi 已连接 */
    public static StandInServer startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("app.cloud.url", cloudUrl());
        System.setProperty("app.ping.host", "127.0.0.1");
        wifi(true);
        return server;
    }

    public static String cloudUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** 宿主的一步：网络状态（WiFi 连接或断开） */
    public static void wifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** 让主线程跑起来（主线程时钟随之走，postDelayed 的任务也会执行），直到条件成立（最多 15 秒） */
    public static void waitFor(BooleanSupplier done) {
        long deadline = System.nanoTime() + 15_000_000_000L;
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                fail("等待超时");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static SharedPreferenceHelper prefs() {
        return new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
    }

    /** 打开登录页（不等 2 秒），并替宿主做 WebView 加载完成的回调 */
    public static ActivityController<Activity_Login> openLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Login.class);
        intent.putExtra("StopTimes", false);
        ActivityController<Activity_Login> c = Robolectric.buildActivity(Activity_Login.class, intent).setup();
        pageFinished(c.get());
        return c;
    }

    /** 宿主的一步：登录页 WebView 打开的注册服务页加载完成（Robolectric 自己不回调） */
    public static void pageFinished(Activity_Login login) throws Exception {
        Field f = Activity_Login.class.getDeclaredField("mWebview");
        f.setAccessible(true);
        WebView web = (WebView) f.get(login);
        shadowOf(web).getWebViewClient().onPageFinished(web, cloudUrl());
    }

    /** 在登录页填入用户名和密码并点登录 */
    public static void submit(Activity_Login login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_edit_account)).setText(user);
        ((EditText) login.findViewById(R.id.login_edit_pwd)).setText(password);
        login.findViewById(R.id.BtnLogin).performClick();
    }

    /** 在登录页打开着的注册对话框里输入注册码并确定，等注册的两个请求回来 */
    public static void register(String code) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtSerIp)).setText(code);
        dialog.findViewById(R.id.btnSerConfig).performClick();
    }

    /** 注册并登录，返回登录页启动的 Activity_Main 的 intent */
    public static Intent login() throws Exception {
        ActivityController<Activity_Login> c = openLogin();
        register(CODE);
        waitFor(() -> prefs().getValue("ModuleAuthority") != null);
        Activity_Login login = c.get();
        submit(login, USER, PASSWORD);
        // 登录成功：权限查询后启动主页并关闭登录页；基础配置另有一个请求
        waitFor(() -> login.isFinishing() && prefs().getValue("APP_UPLOAD_PATH") != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
