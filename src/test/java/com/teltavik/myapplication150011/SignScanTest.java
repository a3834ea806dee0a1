/*
 * Robolectric tests for one-tap sign-in, the sign-in record list and QR scanning. Location comes
 * from the static test hook on AMapLocationClient, which is cleared after each test. Camera input
 * comes from CaptureActivity.setTestContent. Results are checked in the server's tables, in toasts
 * and in the on-screen tables. Each test logs in first, so the screens find the preferences that
 * registration and login store.
 */
package com.teltavik.myapplication150011;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 任务 6–8：一键签到、签到记录、扫码查看测点/建筑物 */
@RunWith(RobolectricTestRunner.class)
public class SignScanTest {
    /**
     * Used for system services and for granting permissions on the application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule standIn = withServer();

    @Before
    public void setUp() throws Exception {
        // Only the side effects of registering and logging in matter here; the returned intent is
        // ignored.
        login();
    }

    @After
    public void tearDown() {
        // The test location is static state, so it is cleared to keep it out of later tests.
        AMapLocationClient.clearTestLocation();
    }

    /**
     * Flattens each TableRow into "first|second". Every child must be a TableRow whose first two
     * children are TextViews, or a cast fails.
     */
    private static List<String> rows(TableLayout table) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            out.add(((TextView) row.getChildAt(0)).getText() + "|" + ((TextView) row.getChildAt(1)).getText());
        }
        return out;
    }

    @Test
    public void signInSavesPositionOnceAMinute() throws Exception {
        // Set before the screen opens, so the first location fix returns these coordinates and
        // texts.
        AMapLocationClient.setTestLocation(34.7623, 113.6512, "河南省示例市渠首路1号", "一干渠渠首管理站");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity_SIGN sign = open(Activity_SIGN.class).get();
        // 第一次进来没有定位权限：页面申请，用户允许后开始定位
        ShadowActivity.PermissionsRequest asked = shadowOf(sign).getLastRequestedPermission();
        // Robolectric only records the permission request. The test grants the permissions and
        // then calls the result callback itself, so later permission checks agree with the
        // reported grant.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        sign.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TextView info = sign.findViewById(R.id.SignInMsg);
        waitFor(() -> info.getText().toString().equals("当前位置: 河南省示例市渠首路1号详情:一干渠渠首管理站"));
        // This is the live table: the size check below rises after the sign-in without reading the
        // table again.
        List<Map<String, Object>> saved = server.table("IA_TD_SIGN_RECORD");
        int before = saved.size();

        sign.findViewById(R.id.BtnSignIn).performClick();
        waitToast("签到成功。");
        assertEquals(before + 1, saved.size());
        Map<String, Object> row = saved.get(before);
        assertEquals(USER, row.get("USER_ID"));
        assertEquals("一干渠渠首管理站", row.get("PLACENAME"));
        // Longitude and latitude are stored as strings, taken from the location as given.
        assertEquals("113.6512", row.get("LON_MAP"));
        assertEquals("34.7623", row.get("LAT_MAP"));
        // 签到后记录页刷新，最新的一条在最上面
        TableLayout table = sign.findViewById(R.id.table1);
        // The seeded row for today plus the new one; the new one is listed first.
        waitFor(() -> table.getChildCount() == 2);
        assertTrue(rows(table).get(0).endsWith("|一干渠渠首管理站"));

        // 一分钟内再点：拒绝，服务器上不多一条
        sign.findViewById(R.id.BtnSignIn).performClick();
        // Only the looper is idled and the server count is unchanged, so the one-minute refusal is
        // decided without any request.
        shadowOf(getMainLooper()).idle();
        assertEquals("1分钟内只允许签到一次。", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, saved.size());
    }

    @Test
    public void signListShowsOwnSignInsForDateRange() throws Exception {
        Activity_SIGN sign = open(Activity_SIGN.class).get();
        TableLayout table = sign.findViewById(R.id.table1);
        // from and to are the start and end date fields of the query.
        TextView from = sign.findViewById(R.id.textView4);
        TextView to = sign.findViewById(R.id.textView2);
        String today = LocalDate.now().toString(), twoDaysAgo = LocalDate.now().minusDays(2).toString();
        // 打开时查今天
        waitFor(() -> table.getChildCount() == 1);
        assertEquals(today + " 08:30:00|示例灌区管理局", rows(table).get(0));

        // Moving the start date back two days brings in the older seeded row after today's, newest
        // first.
        from.setText(twoDaysAgo);
        sign.findViewById(R.id.refreshbtn).performClick();
        waitFor(() -> table.getChildCount() == 2);
        assertEquals(Arrays.asList(today + " 08:30:00|示例灌区管理局", twoDaysAgo + " 10:05:00|二分局"), rows(table));

        from.setText(today);
        to.setText(twoDaysAgo);
        sign.findViewById(R.id.refreshbtn).performClick();
        // Read without waiting, so a reversed range is rejected before any query is sent.
        assertEquals("开始时间不能大于结束时间。", ShadowToast.getTextOfLatestToast());
    }

    /** 摄像头替身“看到”这段文字：接过扫码页启动的 CaptureActivity，把结果交回扫码页 */
    private static void scan(Activity_Scan scan, String text) {
        CaptureActivity.setTestContent(text);
        // getNextStartedActivity consumes the intent, so each call needs the scan page to have
        // started the camera again since the previous call.
        Intent camera = shadowOf(scan).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        // With test content set, the capture screen finishes during setup and leaves its result
        // behind.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, camera).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(capture.isFinishing());
        // Hands the capture result to the scan page through its activity-result path, using the
        // intent that started the camera.
        shadowOf(scan).receiveResult(camera, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    private Activity_Scan openScan() {
        // Permissions are granted before the page opens, so it can start the camera without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity_Scan scan = open(Activity_Scan.class).get();
        // Lets the page run posted work, including starting the camera.
        shadowOf(getMainLooper()).idle();
        return scan;
    }

    @Test
    public void scannedCodeShowsRecordAsConfigured() throws Exception {
        Activity_Scan scan = openScan();
        // Three key=value segments joined by "|". This code, type 01, leads to a canal record.
        scan(scan, "SecondCode=C0101|RegisCode=SN-R001-2024|CodeType=01");
        TableLayout table = scan.findViewById(R.id.table111);
        // Five rows: name, level, length, design flow and operate time.
        waitFor(() -> table.getChildCount() == 5);
        assertEquals("一干渠一支渠", ((Toolbar) scan.findViewById(R.id.toolbar)).getTitle());
        assertEquals(Arrays.asList("渠道名称|一干渠一支渠", "渠道级别|支渠", "渠道长度|12.8千m", "设计流量|12m³/s",
                "操作时间|2023-03-02 10:00:00"), rows(table));

        // 记录没有操作时间：照样列出，操作时间空着
        server.table("BI_TB_CANAL").stream().filter(r -> "C0101".equals(r.get("ID"))).findFirst().get().put("OPERATE_TIME", "");
        // Back on a shown record returns the page to scanning; the next scan() relies on the
        // camera being started again.
        scan.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        scan(scan, "SecondCode=C0101|RegisCode=SN-R001-2024|CodeType=01");
        // Waiting on content rather than on the count, because the row count is 5 both before and
        // after.
        waitFor(() -> rows(table).contains("操作时间|"));
        assertEquals(5, table.getChildCount());
    }

    @Test
    public void malformedCodeIsRefusedAndExitCloses() throws Exception {
        Activity_Scan scan = openScan();
        scan(scan, "not a code");
        assertEquals("二维码内容不正确，缺少配置项。", ShadowToast.getTextOfLatestToast());
        // 少一段、某段没有值：也是这样（每次都重新打开摄像头）
        scan(scan, "SecondCode=C0101|");
        assertEquals("二维码内容不正确，缺少配置项。", ShadowToast.getTextOfLatestToast());
        scan(scan, "SecondCode=|RegisCode=SN-R001-2024|CodeType=01");
        assertEquals("二维码内容不正确，缺少配置项。", ShadowToast.getTextOfLatestToast());
        // 扫码页重新打开摄像头；扫到 exit 就关闭
        scan(scan, "exit");
        // The exit code finishes the scan page itself.
        assertTrue(scan.isFinishing());
    }
}
