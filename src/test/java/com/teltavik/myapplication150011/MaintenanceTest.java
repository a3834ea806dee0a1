package com.teltavik.myapplication150011;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.teltavik.myapplication150011.fragment.GCYHQK_WX;
import com.teltavik.myapplication150011.fragment.GCYHQK_YH;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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

import static android.os.Looper.getMainLooper;
import static com.teltavik.myapplication150011.TestSupport.server;
import static com.teltavik.myapplication150011.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 任务 14–17：工程养护、维修记录的列表、详情和新增 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ActivityController<Activity_GCYHQK> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_GCYHQK.class).putExtra("lixian", "zaixian");
        return Robolectric.buildActivity(Activity_GCYHQK.class, intent).setup();
    }

    private static ListView list(Activity a, Class<? extends Fragment> page) {
        for (Fragment f : ((Activity_GCYHQK) a).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.content_view);
            }
        }
        throw new AssertionError(page.getSimpleName());
    }

    /** 列表里用户看到的各行 */
    private static List<View> items(ListView lv) {
        List<View> out = new ArrayList<>();
        if (lv.getAdapter() == null) {
            return out;
        }
        ListAdapter a = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            out.add(a.getView(i, null, lv));
        }
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> names(ListView lv) {
        List<String> out = new ArrayList<>();
        for (View row : items(lv)) {
            out.add(text(row, R.id.gcmc));
        }
        return out;
    }

    /** 手指在下拉刷新布局上从 fromY 拖到 toY 再松开 */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(getMainLooper()).idle();
    }

    private static Map<String, Object> stored(String projectName) {
        for (Map<String, Object> r : server.table("TD_ENGINEERCURING")) {
            if (projectName.equals(r.get("PROJECTNAME"))) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void maintenanceListRefreshLoadMoreAndDetail() throws Exception {
        TestSupport.login();
        Activity_GCYHQK a = open().get();
        ListView lv = list(a, GCYHQK_YH.class);
        // 第一页 10 条，按时间倒序；底部有“更多”
        waitFor(() -> items(lv).size() == 10);
        assertEquals("一干渠渠首段清淤", names(lv).get(0));
        TextView more = a.findViewById(R.id.loadstatepic_tv);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        waitFor(() -> items(lv).size() == 12);
        assertEquals(Arrays.asList("一干渠渠首段清淤", "管理局监测设备检查", "二干渠分水口清淤"),
                Arrays.asList(names(lv).get(0), names(lv).get(10), names(lv).get(11)));
        // 下拉刷新：回到第一页
        drag((PullToRefreshLayout) a.findViewById(R.id.recycler_view_notice), 100, 600);
        waitFor(() -> items(lv).size() == 10);

        items(lv).get(0).findViewById(R.id.sjsj_item).performClick();
        Activity detail = Robolectric.buildActivity(Activity_GCYHQK_YH.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("一干渠渠首段清淤", text(detail.getWindow().getDecorView(), R.id.yhgcmc));
        assertEquals("渠道清淤", text(detail.getWindow().getDecorView(), R.id.lb));
        assertEquals("机械清淤配合人工", text(detail.getWindow().getDecorView(), R.id.yhcs));
        assertEquals("张三", text(detail.getWindow().getDecorView(), R.id.czy));
    }

    @Test
    public void maintenanceAddNeedsNameAndIsListed() throws Exception {
        TestSupport.login();
        ActivityController<Activity_GCYHQK> c = open();
        ListView lv = list(c.get(), GCYHQK_YH.class);
        waitFor(() -> items(lv).size() == 10);
        c.get().findViewById(R.id.top_add).performClick();
        Intent add = shadowOf(c.get()).getNextStartedActivity();
        c.pause().stop();

        Activity_GCYHQK_YH_Add form = Robolectric.buildActivity(Activity_GCYHQK_YH_Add.class, add).setup().get();
        Spinner lb = form.findViewById(R.id.lb);
        waitFor(() -> lb.getAdapter() != null && lb.getAdapter().getCount() == 3);
        int before = server.table("TD_ENGINEERCURING").size();
        form.findViewById(R.id.okbtn).performClick();
        assertEquals("请填写养护工程名称。", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.table("TD_ENGINEERCURING").size());

        ((TextView) form.findViewById(R.id.gcmc)).setText("三干渠闸门保养");
        ((TextView) form.findViewById(R.id.jtnr)).setText("闸门除锈刷漆");
        lb.setSelection(1);
        shadowOf(getMainLooper()).idle();
        form.findViewById(R.id.okbtn).performClick();
        waitFor(form::isFinishing);
        assertEquals("新增成功。", ShadowToast.getTextOfLatestToast());
        Map<String, Object> r = stored("三干渠闸门保养");
        assertEquals("01", r.get("FACTYPE"));
        assertEquals("OP02", r.get("OPTYPEID"));
        assertEquals("闸门除锈刷漆", r.get("PROJECTCONTENT"));
        assertEquals("张工", r.get("USER_ID"));

        // 回到列表：重新加载，新记录在最上面
        c.restart().resume();
        waitFor(() -> names(lv).contains("三干渠闸门保养"));
        assertEquals("三干渠闸门保养", names(lv).get(0));
        assertEquals("闸门维护", text(items(lv).get(0), R.id.lb));
    }

    @Test
    public void repairListAndDetail() throws Exception {
        TestSupport.login();
        Activity_GCYHQK a = open().get();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        ListView lv = list(a, GCYHQK_WX.class);
        waitFor(() -> items(lv).size() == 4);
        assertEquals(Arrays.asList("一斗渠节制闸门维修", "一干渠进水闸启闭机维修", "二干渠衬砌板维修", "一支渠渡槽渗漏维修"), names(lv));

        items(lv).get(1).findViewById(R.id.sjsj_item).performClick();
        View v = Robolectric.buildActivity(Activity_GCYHQK_WX.class, shadowOf(a).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertEquals("一干渠进水闸启闭机维修", text(v, R.id.wxgcmc));
        assertEquals("闸门维护", text(v, R.id.lb));
        assertEquals("更换启闭机钢丝绳", text(v, R.id.wxjtnr));
        assertEquals("已恢复运行", text(v, R.id.bz));
    }

    @Test
    public void repairAddIsStored() throws Exception {
        TestSupport.login();
        ActivityController<Activity_GCYHQK> c = open();
        ((ViewPager) c.get().findViewById(R.id.pager)).setCurrentItem(1);
        c.get().findViewById(R.id.top_add).performClick();
        Intent add = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Activity_GCYHQK_WX_Add.class.getName(), add.getComponent().getClassName());

        Activity_GCYHQK_WX_Add form = Robolectric.buildActivity(Activity_GCYHQK_WX_Add.class, add).setup().get();
        Spinner lb = form.findViewById(R.id.lb);
        waitFor(() -> lb.getAdapter() != null);
        ((TextView) form.findViewById(R.id.gcmc)).setText("二干渠渡槽伸缩缝维修");
        lb.setSelection(2);
        shadowOf(getMainLooper()).idle();
        form.findViewById(R.id.okbtn).performClick();
        waitFor(form::isFinishing);
        Map<String, Object> r = stored("二干渠渡槽伸缩缝维修");
        assertEquals("02", r.get("FACTYPE"));
        assertEquals("OP03", r.get("OPTYPEID"));
        assertEquals("张工", r.get("CURINGMAN"));
    }

    @Test
    public void addIsHiddenWhenWeightDoesNotAllowIt() throws Exception {
        // lisi 的“工程养护维修”权重为 1
        ActivityController<Activity_Login> login = TestSupport.openLogin();
        TestSupport.register(TestSupport.CODE);
        waitFor(() -> TestSupport.prefs().getValue("ModuleAuthority") != null);
        TestSupport.submit(login.get(), "lisi", "222222");
        waitFor(() -> login.get().isFinishing());
        assertEquals(View.INVISIBLE, open().get().findViewById(R.id.top_add).getVisibility());
    }
}
