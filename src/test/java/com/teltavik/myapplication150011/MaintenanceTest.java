/*
 * Robolectric tests for the maintenance screen Activity_GCYHQK, which shows a maintenance page and
 * a repair page in a ViewPager, each a fragment with its own ListView. list() finds a page's list
 * by fragment class, and names() reads each row's project name. drag() fakes a pull-down gesture,
 * and save() fills an add form, submits it and returns the record stored on the server. The tests
 * cover paging with the more button, pull-to-refresh back to the first page, the detail screens,
 * add-form validation and storage, and the add button being hidden for a user whose weight does
 * not allow adding.
 */
package com.teltavik.myapplication150011;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.teltavik.myapplication150011.fragment.GCYHQK_WX;
import com.teltavik.myapplication150011.fragment.GCYHQK_YH;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 任务 14–17：工程养护、维修记录的列表、详情和新增 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    @Rule
    public final TestRule standIn = withServer();

    /**
     * Matches fragments by class, so the lookup does not depend on page order. When no such page
     * is in the manager, it fails with the fragment's simple name.
     */
    private static ListView list(Activity_GCYHQK a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.content_view);
            }
        }
        throw new AssertionError(page.getSimpleName());
    }

    private static List<String> names(ListView lv) {
        return items(lv).stream().map(row -> text(row, R.id.gcmc)).collect(Collectors.toList());
    }

    /** 手指在下拉刷新布局上从 fromY 拖到 toY 再松开 */
    private static void drag(View v, float fromY, float toY) {
        // All three events share the down time t. The move and up are stamped 50 ms and 100 ms
        // later at x 100, so only the y distance counts, 500 px in the refresh call.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** 在新增界面填工程名称、选第 kind 个类别并确定，等界面关闭；返回服务器存下的这一条 */
    private static Map<String, Object> save(Activity form, String name, int kind) {
        ((TextView) form.findViewById(R.id.gcmc)).setText(name);
        ((Spinner) form.findViewById(R.id.lb)).setSelection(kind);
        // Idling lets the spinner's selection take effect before the button reads the chosen kind.
        shadowOf(getMainLooper()).idle();
        form.findViewById(R.id.okbtn).performClick();
        // Waiting for the form to close makes sure the toast checked next is the success toast.
        waitFor(form::isFinishing);
        assertEquals("新增成功。", ShadowToast.getTextOfLatestToast());
        // Looks the record up by PROJECTNAME and takes the first match, so each test uses a name
        // no other row has.
        return server.table("TD_ENGINEERCURING").stream().filter(r -> name.equals(r.get("PROJECTNAME"))).findFirst().get();
    }

    @Test
    public void maintenanceListRefreshLoadMoreAndDetail() throws Exception {
        login();
        Activity_GCYHQK a = open(Activity_GCYHQK.class).get();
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
        View v = next(a, Activity_GCYHQK_YH.class).getWindow().getDecorView();
        assertEquals("一干渠渠首段清淤", text(v, R.id.yhgcmc));
        assertEquals("渠道清淤", text(v, R.id.lb));
        assertEquals("机械清淤配合人工", text(v, R.id.yhcs));
        assertEquals("张三", text(v, R.id.czy));
    }

    @Test
    public void maintenanceAddNeedsNameAndIsListed() throws Exception {
        login();
        ActivityController<Activity_GCYHQK> c = open(Activity_GCYHQK.class);
        ListView lv = list(c.get(), GCYHQK_YH.class);
        waitFor(() -> items(lv).size() == 10);
        c.get().findViewById(R.id.top_add).performClick();
        // Pausing and stopping the list screen matches it going to the background under the form,
        // so the later restart().resume() runs its return-to-list reload.
        c.pause().stop();
        Activity_GCYHQK_YH_Add form = next(c.get(), Activity_GCYHQK_YH_Add.class);
        Spinner lb = form.findViewById(R.id.lb);
        // The category spinner's adapter arrives asynchronously, and all three entries must be
        // present before index 1 can be picked.
        waitFor(() -> lb.getAdapter() != null && lb.getAdapter().getCount() == 3);
        int before = server.table("TD_ENGINEERCURING").size();
        // Submitting without a name must show a toast and store nothing, which the unchanged row
        // count checks.
        form.findViewById(R.id.okbtn).performClick();
        assertEquals("请填写养护工程名称。", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.table("TD_ENGINEERCURING").size());

        ((TextView) form.findViewById(R.id.jtnr)).setText("闸门除锈刷漆");
        Map<String, Object> r = save(form, "三干渠闸门保养", 1);
        // Kind index 1 stores FACTYPE 01 and OPTYPEID OP02 and is listed as 闸门维护. In
        // repairAddIsStored, index 2 stores 02 and OP03.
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
        login();
        Activity_GCYHQK a = open(Activity_GCYHQK.class).get();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        ListView lv = list(a, GCYHQK_WX.class);
        waitFor(() -> items(lv).size() == 4);
        assertEquals(Arrays.asList("一斗渠节制闸门维修", "一干渠进水闸启闭机维修", "二干渠衬砌板维修", "一支渠渡槽渗漏维修"), names(lv));

        items(lv).get(1).findViewById(R.id.sjsj_item).performClick();
        View v = next(a, Activity_GCYHQK_WX.class).getWindow().getDecorView();
        assertEquals("一干渠进水闸启闭机维修", text(v, R.id.wxgcmc));
        assertEquals("闸门维护", text(v, R.id.lb));
        assertEquals("更换启闭机钢丝绳", text(v, R.id.wxjtnr));
        assertEquals("已恢复运行", text(v, R.id.bz));
    }

    @Test
    public void repairAddIsStored() throws Exception {
        login();
        ActivityController<Activity_GCYHQK> c = open(Activity_GCYHQK.class);
        ((ViewPager) c.get().findViewById(R.id.pager)).setCurrentItem(1);
        c.get().findViewById(R.id.top_add).performClick();
        Activity_GCYHQK_WX_Add form = next(c.get(), Activity_GCYHQK_WX_Add.class);
        Spinner lb = form.findViewById(R.id.lb);
        waitFor(() -> lb.getAdapter() != null);
        Map<String, Object> r = save(form, "二干渠渡槽伸缩缝维修", 2);
        assertEquals("02", r.get("FACTYPE"));
        assertEquals("OP03", r.get("OPTYPEID"));
        // Repair records carry the user in CURINGMAN, while maintenance records use USER_ID.
        assertEquals("张工", r.get("CURINGMAN"));
    }

    @Test
    public void addIsHiddenWhenWeightDoesNotAllowIt() throws Exception {
        // lisi 的“工程养护维修”权重为 1
        login("lisi", "222222");
        // The button is made INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, open(Activity_GCYHQK.class).get().findViewById(R.id.top_add).getVisibility());
    }
}
