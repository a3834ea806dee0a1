package com.teltavik.myapplication150011;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.teltavik.myapplication150011.adapter.TreeNode;
import com.teltavik.myapplication150011.holdDTO.GCXJDTO;
import com.teltavik.myapplication150011.holdDTO.GCXJ_ERROR;
import com.teltavik.myapplication150011.holdDTO.GCXJ_LINE;
import com.teltavik.myapplication150011.holdDTO.GCXJ_MEDIA;
import com.teltavik.myapplication150011.widget.SqliteOperator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 任务 34：渠道巡检（选渠道并开始、记录问题和图片、结束、列表、删除），在线和离线各走一遍，数据从本地库读回 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GcxjTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> modes() {
        return Arrays.asList(new Object[][]{{"zaixian"}, {"lixian"}});
    }

    private final String mode;
    private Activity_GCXJ gcxj;
    private SqliteOperator db;

    public GcxjTest(String mode) {
        this.mode = mode;
    }

    /** 登录后打开主页，等模块宫格（在线时同时存下渠道树 CanalData） */
    static Activity_Main openMain(Intent loginIntent) {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class, loginIntent).setup().get();
        GridView grid = main.findViewById(R.id.gridview);
        waitFor(() -> "zhengchang".equals(prefs().getValue("ss")));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return main;
    }

    /** 点主页宫格里名为 name 的模块，返回它启动的 intent */
    static Intent tap(Activity_Main main, String name) {
        GridView grid = main.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("主页没有模块：" + name);
    }

    @Before
    public void setUp() throws Exception {
        startServer();
        Activity_Main main = openMain(login());
        waitFor(() -> prefs().getValue("CanalData") != null);
        if (mode.equals("lixian")) {
            System.setProperty("app.ping.host", "255.255.255.255");//ping 失败，主页转入离线
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            TextView title = main.findViewById(R.id.maintitle);
            waitFor(() -> "示例区域(离线)".contentEquals(title.getText()));
        }
        Intent intent = tap(main, "工程巡检");
        assertEquals(mode, intent.getStringExtra("lixian"));
        gcxj = Robolectric.buildActivity(Activity_GCXJ.class, intent).setup().get();
        db = new SqliteOperator(gcxj);
        AMapLocationClient.setTestLocation(36.451, 116.021, "", "");
    }

    @After
    public void tearDown() {
        AMapLocationClient.clearTestLocation();
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) gcxj.findViewById(id)).setText(text);
    }

    private void click(int id) {
        gcxj.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** 在渠道树里展开“一干渠”，点“一干渠一支渠”的选择 */
    private void pickCanal() {
        ListView tree = gcxj.findViewById(R.id.gcxj_canal_tree);
        tree.performItemClick(null, position(tree, "一干渠"), 0);
        int p = position(tree, "一干渠一支渠");
        tree.getAdapter().getView(p, null, tree).findViewById(R.id.id_confirm).performClick();
    }

    private static int position(ListView tree, String label) {
        for (int i = 0; i < tree.getAdapter().getCount(); i++) {
            if (label.equals(((TreeNode) tree.getAdapter().getItem(i)).get_label())) {
                return i;
            }
        }
        throw new AssertionError("渠道树中没有：" + label);
    }

    private GCXJDTO start() {
        pickCanal();
        type(R.id.gcxj_weather, "晴");
        type(R.id.gcxj_flow, "12.5");
        type(R.id.gcxj_begin_peg, "0+000");
        type(R.id.gcxj_end_peg, "3+200");
        click(R.id.gcxj_start);
        return inspections().get(0);
    }

    @SuppressWarnings("unchecked")
    private List<GCXJDTO> inspections() {
        return (List<GCXJDTO>) db.QueryLinkIDData().list;
    }

    private void problem(int type, String side, String opinion) {
        ((Spinner) gcxj.findViewById(R.id.gcxj_error_type)).setSelection(type);
        type(R.id.gcxj_error_begin_peg, "1+150");
        type(R.id.gcxj_error_end_peg, "1+180");
        type(R.id.gcxj_error_side, side);
        type(R.id.gcxj_error_opinion, opinion);
        click(R.id.gcxj_save_error);
    }

    private String listText() {
        LinearLayout list = gcxj.findViewById(R.id.gcxj_list);
        return ((TextView) list.getChildAt(0).findViewById(R.id.gcxj_item_info)).getText().toString();
    }

    @Test
    public void pickCanalAndStartRecordsTheRoute() {
        assertEquals(mode.equals("lixian") ? "渠道巡检(离线)" : "渠道巡检",
                ((TextView) gcxj.findViewById(R.id.gcxj_title)).getText().toString());
        GCXJDTO row = start();
        assertEquals("当前渠道：一干渠一支渠", ((TextView) gcxj.findViewById(R.id.gcxj_canal)).getText().toString());
        assertEquals("C0101", row.getCANAL_ID());
        assertEquals("0", row.getSTATUS());
        assertEquals("张工", row.getCK_NAME());
        assertEquals("R001", row.getREGION_ID());
        assertEquals("晴", row.getWEATHER());
        assertEquals("3+200", row.getEND_PEG());

        // 每 10 秒取一个路线点，点按记录的先后读回
        AMapLocationClient.setTestLocation(36.452, 116.023, "", "");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        List<?> points = db.QueryLineData(row.getID()).list;
        assertEquals(2, points.size());
        assertEquals("116.021", ((GCXJ_LINE) points.get(0)).getLON());
        assertEquals("36.452", ((GCXJ_LINE) points.get(1)).getLAT());
    }

    @Test
    public void recordProblemAndPicture() {
        String id = start().getID();
        problem(2, "左岸1+160", "渠堤被挖，需制止并恢复");
        type(R.id.gcxj_media_path, "/sdcard/DCIM/Camera/xj_001.jpg");
        click(R.id.gcxj_save_media);

        GCXJ_ERROR error = (GCXJ_ERROR) db.QueryErrorData(id).list.get(0);
        assertEquals("左岸1+160", error.getSZZF_PLM_SIDE());
        assertEquals("渠堤被挖，需制止并恢复", error.getSZZF_OPINION());
        assertEquals("1+150", error.getBEGIN_PEG());
        assertEquals("116.021", error.getLONGITUDE());
        GCXJ_MEDIA media = (GCXJ_MEDIA) db.QueryMediaData(id).list.get(0);
        assertEquals("/sdcard/DCIM/Camera/xj_001.jpg", media.getMEDIA_PATH());
        assertEquals("水政执法", media.getCHECK_TYPE());
        assertEquals("", ((EditText) gcxj.findViewById(R.id.gcxj_error_opinion)).getText().toString());
    }

    @Test
    public void finishSummarisesProblemsAndStopsTheRoute() {
        String id = start().getID();
        problem(0, "右堤2+300", "堤顶裂缝");
        problem(3, "二支渠分水闸", "闸门漏水");
        type(R.id.gcxj_other, "无");
        type(R.id.gcxj_remark, "下午复查");
        click(R.id.gcxj_finish);

        GCXJDTO row = inspections().get(0);
        assertEquals("1", row.getSTATUS());
        assertEquals("右堤2+300", row.getDF_PLM_SIDE());
        assertEquals("二支渠分水闸", row.getJZWHQD_PLM_SIDE());
        assertEquals("右堤2+300；二支渠分水闸", row.getPLM_SIDE());
        assertEquals("堤顶裂缝；闸门漏水", row.getOPINION());
        assertEquals("下午复查", row.getREMARK());
        assertEquals("当前没有进行中的巡检", ((TextView) gcxj.findViewById(R.id.gcxj_state)).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, db.QueryLineData(id).list.size());
    }

    @Test
    public void listShowsSavedInspectionsWithProblemsPicturesAndRoute() {
        start();
        problem(1, "跌水处", "缺少护栏");
        type(R.id.gcxj_media_path, "/sdcard/DCIM/Camera/xj_002.jpg");
        click(R.id.gcxj_save_media);
        click(R.id.gcxj_finish);

        // 重新打开页面，列表从本地库读出
        gcxj = Robolectric.buildActivity(Activity_GCXJ.class, gcxj.getIntent()).setup().get();
        String text = listText();
        assertTrue(text, text.startsWith("渠道：一干渠一支渠　已完成\n巡堤人：张工"));
        assertTrue(text, text.contains("问题：1 个\n　[安全生产] 跌水处：缺少护栏（桩号 1+150 - 1+180，经纬度 116.021,36.451）"));
        assertTrue(text, text.contains("图片：1 张\n　[安全生产] /sdcard/DCIM/Camera/xj_002.jpg"));
        assertTrue(text, text.endsWith("路线：1 个点\n　116.021,36.451"));
    }

    @Test
    public void deleteRemovesTheInspection() {
        start();
        LinearLayout list = gcxj.findViewById(R.id.gcxj_list);
        list.getChildAt(0).findViewById(R.id.gcxj_item_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(db.QueryLinkIDData().isSuccess);
        assertEquals("暂无巡检记录", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("当前没有进行中的巡检", ((TextView) gcxj.findViewById(R.id.gcxj_state)).getText().toString());
    }
}
