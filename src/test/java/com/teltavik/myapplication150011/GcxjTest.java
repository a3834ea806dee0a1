/*
 * Robolectric tests for the canal inspection screen Activity_GCXJ, whose records are read back
 * through SqliteOperator. setUp logs in, opens the main screen and waits until CanalData is
 * stored, sets a fixed test location, then opens the screen. tearDown clears that location. The
 * helper start() picks a canal from the tree, fills the form and starts an inspection. The tests
 * then add problems and pictures, finish the inspection or delete it, and check the database rows,
 * the list text and the route points sampled every ten seconds.
 */
package com.teltavik.myapplication150011;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.teltavik.myapplication150011.adapter.TreeNode;
import com.teltavik.myapplication150011.holdDTO.GCXJDTO;
import com.teltavik.myapplication150011.holdDTO.GCXJ_LINE;
import com.teltavik.myapplication150011.widget.SqliteOperator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 任务 34：渠道巡检（选渠道并开始、记录问题和图片、列表、结束、删除），数据存在本地库 */
@RunWith(RobolectricTestRunner.class)
public class GcxjTest {
    @Rule
    public final TestRule standIn = withServer();

    private Activity_GCXJ gcxj;
    private SqliteOperator db;

    /** 在线登录后主页存下渠道树 CanalData，再像主页那样打开本页；定位替身给出一个位置 */
    @Before
    public void setUp() throws Exception {
        openMain(login());
        // The screen is opened only after CanalData exists, and start() relies on the tree holding
        // 一干渠.
        waitFor(() -> prefs().getValue("CanalData") != null);
        // This location becomes the first route point and the coordinates stored with each
        // problem, which is why 116.021,36.451 appears in the listed text later.
        AMapLocationClient.setTestLocation(36.451, 116.021, "", "");
        gcxj = open(Activity_GCXJ.class).get();
        db = new SqliteOperator(gcxj);
    }

    @After
    public void tearDown() {
        AMapLocationClient.clearTestLocation();
    }

    private void type(int id, String text) {
        ((EditText) gcxj.findViewById(id)).setText(text);
    }

    private void click(int id) {
        gcxj.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the database and views are
        // updated before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Searches only the rows the adapter currently exposes, which is why start() expands 一干渠
     * before looking up its child. A missing label fails with an AssertionError that names it.
     */
    private static int position(ListView tree, String label) {
        for (int i = 0; i < tree.getAdapter().getCount(); i++) {
            if (label.equals(((TreeNode) tree.getAdapter().getItem(i)).get_label())) {
                return i;
            }
        }
        throw new AssertionError("渠道树中没有：" + label);
    }

    /** 在渠道树里展开“一干渠”，点“一干渠一支渠”的选择，填巡检信息并开始巡检 */
    private GCXJDTO start() {
        ListView tree = gcxj.findViewById(R.id.gcxj_canal_tree);
        int canal = position(tree, "一干渠");
        tree.performItemClick(null, canal, 0);
        // 展开后开关图标变为收起
        assertEquals(R.mipmap.collapse, ((TreeNode) tree.getAdapter().getItem(canal)).get_icon());
        // The confirm button lives inside a row, so a view for that position is taken straight
        // from the adapter and its button clicked, without waiting for ListView layout.
        tree.getAdapter().getView(position(tree, "一干渠一支渠"), null, tree).findViewById(R.id.id_confirm).performClick();
        type(R.id.gcxj_weather, "晴");
        type(R.id.gcxj_flow, "12.5");
        type(R.id.gcxj_begin_peg, "0+000");
        type(R.id.gcxj_end_peg, "3+200");
        click(R.id.gcxj_start);
        // Assumes the inspection just started is the first row QueryLinkIDData returns.
        return inspections().get(0);
    }

    @SuppressWarnings("unchecked")
    private List<GCXJDTO> inspections() {
        // The query result carries an untyped list, hence the unchecked cast.
        return (List<GCXJDTO>) db.QueryLinkIDData().list;
    }

    /**
     * type is a spinner index for the problem category. Index 2 is listed as [水政执法]. Indexes 0 and
     * 3 fill DF_PLM_SIDE and JZWHQD_PLM_SIDE in finishSummarisesProblemsAndStopsTheRoute.
     */
    private void problem(int type, String side, String opinion) {
        ((Spinner) gcxj.findViewById(R.id.gcxj_error_type)).setSelection(type);
        type(R.id.gcxj_error_begin_peg, "1+150");
        type(R.id.gcxj_error_end_peg, "1+180");
        type(R.id.gcxj_error_side, side);
        type(R.id.gcxj_error_opinion, opinion);
        click(R.id.gcxj_save_error);
    }

    /** 离线时主页同样打开本页（lixian）：巡检只用本地库 */
    @Test
    public void offlinePickCanalAndStartRecordsTheRoute() {
        // Rebuilds the screen with the lixian extra, because the setUp instance was opened without
        // it. The (离线) title confirms offline mode took effect.
        gcxj = Robolectric.buildActivity(Activity_GCXJ.class, gcxj.getIntent().putExtra("lixian", "lixian")).setup().get();
        assertEquals("渠道巡检(离线)", ((TextView) gcxj.findViewById(R.id.gcxj_title)).getText().toString());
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
        // Ten seconds on the clock takes one sample at the new location, giving two points: the
        // start point with LON 116.021, then the new one with LAT 36.452.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        List<?> points = db.QueryLineData(row.getID()).list;
        assertEquals(2, points.size());
        assertEquals("116.021", ((GCXJ_LINE) points.get(0)).getLON());
        assertEquals("36.452", ((GCXJ_LINE) points.get(1)).getLAT());
    }

    /** 记下的问题（记在所选分类下，带当时的经纬度）和图片，重新打开页面后连同路线列在巡检记录里 */
    @Test
    public void problemAndPictureAreSavedAndListed() {
        start();
        problem(2, "左岸1+160", "渠堤被挖，需制止并恢复");
        type(R.id.gcxj_media_path, "/sdcard/DCIM/Camera/xj_001.jpg");
        click(R.id.gcxj_save_media);

        // Reopening the screen builds the list again, so the text checked below comes from the
        // stored rows.
        gcxj = open(Activity_GCXJ.class).get();
        String text = text(((LinearLayout) gcxj.findViewById(R.id.gcxj_list)).getChildAt(0), R.id.gcxj_item_info);
        assertTrue(text, text.startsWith("渠道：一干渠一支渠　巡检中\n巡堤人：张工"));
        assertTrue(text, text.contains("问题：1 个\n　[水政执法] 左岸1+160：渠堤被挖，需制止并恢复（桩号 1+150 - 1+180，经纬度 116.021,36.451）"));
        assertTrue(text, text.contains("图片：1 张\n　[水政执法] /sdcard/DCIM/Camera/xj_001.jpg"));
        assertTrue(text, text.endsWith("路线：1 个点\n　116.021,36.451"));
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
        // PLM_SIDE joins both sides with a full-width semicolon in the order the problems were
        // saved, while each category field holds only its own side.
        assertEquals("右堤2+300；二支渠分水闸", row.getPLM_SIDE());
        assertEquals("堤顶裂缝；闸门漏水", row.getOPINION());
        assertEquals("下午复查", row.getREMARK());
        // Thirty more seconds would add points if sampling still ran, so a count of one shows that
        // finishing stopped the route.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, db.QueryLineData(id).list.size());
    }

    /** 删除进行中的巡检：记录没了，巡检也随之结束 */
    @Test
    public void deleteRemovesTheInspection() {
        start();
        LinearLayout list = gcxj.findViewById(R.id.gcxj_list);
        list.getChildAt(0).findViewById(R.id.gcxj_item_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // isSuccess false means the query found no inspection row left.
        assertFalse(db.QueryLinkIDData().isSuccess);
        assertEquals("暂无巡检记录", ((TextView) list.getChildAt(0)).getText().toString());
        // After deletion, saving a problem is refused, which shows the inspection no longer counts
        // as running.
        click(R.id.gcxj_save_error);
        assertEquals("请先开始巡检。", ShadowToast.getTextOfLatestToast());
    }
}
