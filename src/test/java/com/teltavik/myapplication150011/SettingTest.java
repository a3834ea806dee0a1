/*
 * Robolectric tests for the settings screen. Each test gets a fresh local server from the rule,
 * registers and logs in through the login screen, keeps the main screen alive, and opens
 * Activity_Setting directly. The tests drive buttons and dialogs, then check toasts, the server's
 * personnel table and the saved preferences. A password change is checked in three places: the
 * server hash, the local "Pwd" value, and a real login afterwards. The dialog helpers act on the
 * most recently shown dialog, so each one must be called right after the click that opens that
 * dialog.
 */
package com.teltavik.myapplication150011;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teltavik.myapplication150011.holdHelper.Encrypt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 任务 18–21：设置页的管理员和版本号、修改密码、关于、退出登录 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Starts the server before each test and stops it after, so rows written by one test never
     * reach the next.
     */
    @Rule
    public final TestRule standIn = withServer();

    /**
     * Kept as a field so the logout test can assert that the main screen is finished too.
     */
    private Activity_Main main;
    private Activity_Setting setting;

    @Before
    public void setUp() throws Exception {
        // 主页留着：退出登录要关掉它
        main = Robolectric.buildActivity(Activity_Main.class, login()).setup().get();
        // The settings screen is built from its own intent through open(), not by tapping the main
        // grid.
        setting = open(Activity_Setting.class).get();
    }

    /**
     * Reads child i of the account container as a TextView; the tests use index 0 for the manager
     * line and index 1 for the version line.
     */
    private String account(int i) {
        ViewGroup account = setting.findViewById(R.id.account_ctv);
        return ((TextView) account.getChildAt(i)).getText().toString();
    }

    /**
     * Clicks a control on the settings screen, then builds the activity it started; next()
     * consumes that intent and asserts its class.
     */
    private <T extends android.app.Activity> T click(int id, Class<T> cls) {
        setting.findViewById(id).performClick();
        return next(setting, cls);
    }

    /** 在修改密码对话框里填三栏并点确定 */
    private static void change(String old, String new1, String new2) {
        // Takes the latest dialog from any activity, so the change-password dialog must be the
        // last one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_old)).setText(old);
        ((EditText) dialog.findViewById(R.id.password_new)).setText(new1);
        ((EditText) dialog.findViewById(R.id.password_confirm)).setText(new2);
        // The outcome is reported only through a toast, which the callers read or wait for.
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /**
     * Linear scan of the live personnel table for the test user's row; returns null when no row
     * matches.
     */
    private static String storedPassword() {
        for (Map<String, Object> p : server.table("BI_TB_PERSONNEL")) {
            if (p.get("LOGIN_ID").equals(USER)) {
                return (String) p.get("PASSWORD");
            }
        }
        return null;
    }

    /**
     * Confirms the quit dialog with its positive button, then waits for the "logged out" toast
     * before returning, so the screen state is settled for the caller.
     */
    private void logout() {
        setting.findViewById(R.id.quit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("已退出登录。");
    }

    @Test
    public void showsManagerAndVersion() {
        // Both lines come from data set up outside this test; neither is typed in here.
        assertEquals("管理员：张工", account(0));
        assertEquals("版本号：1.0.3", account(1));
    }

    @Test
    public void changedPasswordIsTheOneToLogInWith() throws Exception {
        Activity_Setting_ChangPassword screen = click(R.id.password_stv, Activity_Setting_ChangPassword.class);
        change(PASSWORD, "654321", "654321");
        waitToast("密码修改成功。");
        // A successful change closes the change-password screen.
        assertTrue(screen.isFinishing());
        // The server keeps the lowercase hex MD5 of the password, so the expected value is
        // lowercased before comparing.
        assertEquals(Encrypt.encodeByMD5("654321").toLowerCase(), storedPassword());
        // Locally the new password is saved as plain text under "Pwd".
        assertEquals("654321", prefs().getValue("Pwd"));

        logout();
        // A new login screen is needed because logout finished the earlier ones.
        Activity_Login login = openLogin().get();
        // The old password must now be refused by the server.
        submit(login, USER, PASSWORD);
        waitToast("用户名或密码不正确。");
        submit(login, USER, "654321");
        // The new password succeeds: the login screen finishes and starts Activity_Main.
        waitFor(login::isFinishing);
        assertEquals(Activity_Main.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksItsFields() {
        Activity_Setting_ChangPassword screen = click(R.id.password_stv, Activity_Setting_ChangPassword.class);
        // Each row is old, new, repeat, expected toast. Row four has old equal to new but a
        // different repeat, and it still gets the "same as old" message, so that check runs before
        // the mismatch check.
        String[][] cases = {
                {"", "654321", "654321", "原密码不能为空。"},
                {PASSWORD, "", "654321", "新密码不能为空。"},
                {PASSWORD, "654321", "", "重复新密码不能为空。"},
                {PASSWORD, PASSWORD, "654321", "新密码不能与原密码相同。"},
                {"111111", "654321", "654321", "原密码不正确,请重新输入。"},
                {PASSWORD, "654321", "654322", "新密码与重复新密码不匹配。"},
        };
        for (String[] c : cases) {
            change(c[0], c[1], c[2]);
            // The toast is read at once, with no waiting, so each validation message is shown
            // synchronously on the click.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts changed the hash stored on the server.
        assertEquals(Encrypt.encodeByMD5(PASSWORD).toLowerCase(), storedPassword());

        // 没有 WiFi：提示，不关页面，存的密码不变
        shadowOf((ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        change(PASSWORD, "654321", "654321");
        // The message appears immediately, so no request goes out while offline.
        assertEquals("无网络连接,请连接后修改密码。", ShadowToast.getTextOfLatestToast());
        // The local password is unchanged.
        assertEquals(PASSWORD, prefs().getValue("Pwd"));
        // The screen stays open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndCopyright() {
        Activity_About about = click(R.id.about_stv, Activity_About.class);
        assertEquals("版本号：1.0.3", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("示例灌区管理局 版权所有", ((TextView) about.findViewById(R.id.tv_copyright)).getText().toString());

        // The top back control closes the about screen.
        about.findViewById(R.id.aboutTop_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void logoutClosesTheAppScreensAndReturnsToLogin() {
        // 取消：仍是登录状态，密码和 token 都在
        setting.findViewById(R.id.quit_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The token lives in its own "token" preferences file, apart from the helper's values.
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).getString("token", null));
        assertEquals(PASSWORD, prefs().getValue("Pwd"));

        logout();

        // The login screen is launched from the settings screen, not from main.
        assertEquals(Activity_Login.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        // Logout writes empty strings instead of removing the keys, so the reads return "" rather
        // than null.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).getString("token", null));
        assertEquals("", prefs().getValue("Pwd"));
    }
}
