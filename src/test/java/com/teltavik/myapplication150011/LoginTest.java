/*
 * Robolectric tests for registration and login through Activity_Login, checking what is stored in
 * preferences and which screen starts next. Registration stores the API URLs, region, version and
 * module list. Login stores the user's name and a filtered module list and starts Activity_Main,
 * and a stored token lets a later launch skip the form. The failure paths check the toast texts,
 * that the dialog or form stays open, and that nothing is saved.
 */
package com.teltavik.myapplication150011;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 任务 1–3：注册、登录、已登录跳过登录表单 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final TestRule standIn = withServer();

    @Test
    public void registrationStoresServerAndModules() throws Exception {
        openLogin();
        // 没有服务器地址时注册对话框自己打开
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        register(CODE);
        // Registration finishes asynchronously. ModuleAuthority is waited on as the sign that the
        // response was stored before the other keys are read.
        waitFor(() -> prefs().getValue("ModuleAuthority") != null);

        assertFalse(dialog.isShowing());
        assertEquals(cloudUrl() + "HoldMobileApi/api/", prefs().getValue("HostIp"));
        assertEquals(cloudUrl() + "HoldCustomApi/api/", prefs().getValue("HostSthIp"));
        assertEquals("R001", prefs().getValue("IrrID"));
        assertEquals("1.0.3", prefs().getValue("NowVersion"));
        assertTrue(prefs().getValue("ModuleAuthority").contains("\"ModuleID\":\"F878DB6A-106E-4991-9F07-33228382815D\""));
    }

    @Test
    public void emptyOrWrongCodeIsRefused() throws Exception {
        openLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The empty code is refused at once, so its toast is read directly. The wrong code below
        // needs waitToast because its answer comes later.
        register("");
        assertEquals("请输入注册码。", ShadowToast.getTextOfLatestToast());

        register("SN-NONE");
        waitToast("注册码不正确。");
        // 对话框还在，可以重输
        assertTrue(dialog.isShowing());
        // No HostIp means nothing from the failed registrations was saved.
        assertNull(prefs().getValue("HostIp"));
    }

    @Test
    public void loginOpensMain() throws Exception {
        Intent next = login();

        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
        assertEquals("张工", prefs().getValue("NAME"));
        assertEquals("示例灌区管理局 版权所有", prefs().getValue("APP_COPYRIGHT"));
        // 注册给的模块里只留下该用户（及其角色）有 app 权限的：没有电子地图
        String current = prefs().getValue("ModuleAuthorityCurrent");
        assertTrue(current.contains("\"ModuleID\":\"F878DB6A-106E-4991-9F07-33228382815D\",\"ModulePageUrl\":\"Activity_Setting\",\"ModuleName\":\"设置\",\"WEIGHT\":\"1\""));
        assertFalse(current.contains("01C77D8B-AFD4-424F-9789-6FE8EBCFCDBA"));

        // 登录后外网不通（ping 失败）：主页还没在线取过模块，离线打开，提示网络中断
        System.setProperty("app.ping.host", "255.255.255.255");
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class, next).setup().get();
        // Waits for ss to become zhengchang before sending the broadcast, so the ping the
        // broadcast starts is what drives the toast and the (离线) title.
        waitFor(() -> "zhengchang".equals(prefs().getValue("ss")));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitToast("网络中断,无数据,请检测网络。");
        assertEquals("示例区域(离线)", ((TextView) main.findViewById(R.id.maintitle)).getText().toString());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        Activity_Login login = registered();

        submit(login, "", PASSWORD);
        assertEquals("用户名不能为空。", ShadowToast.getTextOfLatestToast());
        submit(login, USER, "");
        assertEquals("密码不能为空。", ShadowToast.getTextOfLatestToast());
        submit(login, USER, "654321");
        waitToast("用户名或密码不正确。");
        assertFalse(login.isFinishing());

        // 别的区域的用户（zhaoliu 属 R002）：同样被拒，也不留 token，下次启动仍要登录
        ShadowToast.reset();
        submit(login, "zhaoliu", "444444");
        waitToast("用户名或密码不正确。");
        assertFalse(login.isFinishing());
        // A fresh login screen whose BtnLogin has a listener shows the form again, unlike
        // storedTokenSkipsTheForm where no listener is set.
        assertTrue(openLogin().get().findViewById(R.id.BtnLogin).hasOnClickListeners());
    }

    @Test
    public void storedTokenSkipsTheForm() throws Exception {
        login();

        Activity_Login again = openLogin().get();

        // With a token stored, Activity_Main is started during launch without any click.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
        assertFalse(again.findViewById(R.id.BtnLogin).hasOnClickListeners());
        // 登录页随即关闭，从主页返回不会落到不能登录的空表单
        assertTrue(again.isFinishing());
    }
}
