/*
 * Robolectric tests for the electronic map screen Activity_ElectronicMap and the 灌区风采 screen
 * Activity_GQFC. The map tests check one button per layer, the WebView loading the first layer's
 * page and then the clicked layer's page, and the screen being registered in ActivityUtil until it
 * is destroyed. With no layers, the map loads the offline map URL instead. The Activity_GQFC tests
 * check the file order, that one item opens a picture browser and another plays a video from the
 * upload path, and that an empty file table shows the empty view without a toast.
 */
package com.teltavik.myapplication150011;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selnero.widget.picturebrowser.PictureBrowser;
import com.teltavik.myapplication150011.CustomView.JZVideoPlayerStandardVolumeAfterFullscreen;
import com.teltavik.myapplication150011.holdHelper.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 任务 33 电子地图、任务 22 灌区风采 */
@RunWith(RobolectricTestRunner.class)
public class MapGqfcTest {
    @Rule
    public final TestRule standIn = withServer();

    /** 张三有 app 端的电子地图权限：以张三登录，从主页打开电子地图 */
    @Test
    public void mapShowsItsLayersAndLoadsTheChosenLayersPage() throws Exception {
        Intent intent = tap(openMain(login("zhangsan", "111111")), "电子地图");

        ActivityController<Activity_ElectronicMap> map = Robolectric.buildActivity(Activity_ElectronicMap.class, intent).setup();
        // The screen sets this static field when created, and destroy() below must clear it.
        assertSame(map.get(), ActivityUtil.activityElectronic_map);
        LinearLayout menu = map.get().findViewById(R.id.map_menu);
        assertEquals(2, menu.getChildCount());
        assertEquals("水情测点", ((Button) menu.getChildAt(0)).getText().toString());
        WebView web = map.get().findViewById(R.id.map_webview);
        // The first load uses the first layer's page, ending in 01. Clicking the second button
        // switches the page to one ending in 03.
        assertEquals(cloudUrl() + "map/R001/01", shadowOf(web).getLastLoadedUrl());

        menu.getChildAt(1).performClick();
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(cloudUrl() + "map/R001/03", url);
        String page;
        // Fetches the loaded URL so the page's own content can be checked: both named stations
        // must be present, and the other layer's point absent.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("渠首雨量站") && page.contains("二分局雨量站") && !page.contains("一干渠渠首断面"));

        map.destroy();
        assertNull(ActivityUtil.activityElectronic_map);
    }

    @Test
    public void mapWithoutLayersShowsTheOfflineMap() throws Exception {
        login();
        // An empty APP_MAP_MENU gives no layer buttons, and the WebView loads APP_OFFLINE_MAP_URL
        // instead.
        prefs().putValue("APP_MAP_MENU", "");
        Activity_ElectronicMap map = open(Activity_ElectronicMap.class).get();
        assertEquals(0, ((LinearLayout) map.findViewById(R.id.map_menu)).getChildCount());
        WebView web = map.findViewById(R.id.map_webview);
        assertEquals(prefs().getValue("APP_OFFLINE_MAP_URL"), shadowOf(web).getLastLoadedUrl());
    }

    private Activity_GQFC openGqfc() throws Exception {
        login();
        // Cleared after login so gqfcWithoutFilesShowsTheEmptyList can assert that opening this
        // screen raised no toast.
        ShadowToast.reset();
        Activity_GQFC gqfc = open(Activity_GQFC.class).get();
        ListView list = gqfc.findViewById(R.id.gqfc_list);
        waitFor(() -> list.getAdapter() != null);
        return gqfc;
    }

    @Test
    public void gqfcListsTheFilesInOrderAndOpensAPictureAndAVideo() throws Exception {
        Activity_GQFC gqfc = openGqfc();
        ListView list = gqfc.findViewById(R.id.gqfc_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are display strings read from the adapter rather than row views, so rows off
            // screen are counted too.
            names.add((String) list.getAdapter().getItem(i));
        }
        // FILE_ORDER 1、2、9、10 按数字排
        assertEquals(Arrays.asList("一干渠渠首全景（图片）", "二干渠节制闸放水（视频）", "二支渠春灌（图片）", "一支渠衬砌工程（图片）"), names);

        String upload = prefs().getValue("APP_UPLOAD_PATH");
        // Position 2 is 二支渠春灌（图片）. The browser is found by its fragment tag, and each child page's
        // photoPath argument is collected.
        list.performItemClick(null, 2, 2);
        shadowOf(getMainLooper()).idle();
        PictureBrowser browser = (PictureBrowser) gqfc.getSupportFragmentManager().findFragmentByTag("PictureBrowser");
        List<String> shown = new ArrayList<>();
        for (Fragment f : browser.getChildFragmentManager().getFragments()) {
            shown.add(f.getArguments().getString("photoPath"));
        }
        assertTrue(shown.toString(), shown.contains(upload + "/gqfc/ezqcg.png"));
        browser.dismiss();

        // Position 1 is the video entry. Its player becomes visible with the file under
        // APP_UPLOAD_PATH/gqfc.
        list.performItemClick(null, 1, 1);
        JZVideoPlayerStandardVolumeAfterFullscreen video = gqfc.findViewById(R.id.gqfc_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(upload + "/gqfc/jzzfs.mp4", video.getCurrentUrl());
    }

    @Test
    public void gqfcWithoutFilesShowsTheEmptyList() throws Exception {
        // Clearing the server's file table before login leaves the list request with nothing to
        // return.
        server.table("BI_TB_GQGK_FILE").clear();
        Activity_GQFC gqfc = openGqfc();
        assertEquals(0, ((ListView) gqfc.findViewById(R.id.gqfc_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, gqfc.findViewById(R.id.gqfc_empty).getVisibility());
        // The message argument prints the text of any unexpected toast.
        assertNull(ShadowToast.getTextOfLatestToast(), ShadowToast.getLatestToast());
    }
}
