/*
 * Starts the local server in this process and opens the launcher activity named in the manifest.
 * It performs the page-finished callback itself, then renders the window and any showing dialog
 * into a PNG. Unlike the other classes it uses no server rule, so it starts and stops the server
 * itself. The launcher activity must be Activity_Login, because the result is cast to it.
 */
package com.teltavik.myapplication150011;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动：在本进程里起替身服务器，像宿主一样打开清单里的启动页（登录页），做宿主的那几步
 * （WiFi 已连接、WebView 页面加载完成），把屏幕（连同首次启动弹出的注册对话框）存成 target/screen.png。
 * 运行：mvn -B test -Dtest=StartApp（名字不合 surefire 的默认匹配，平常的 mvn test 不跑它）。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        System.out.println("替身服务器：" + TestSupport.cloudUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity for this package; the result is null if there
        // is none.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Throws ClassCastException if the launcher is anything other than Activity_Login.
        TestSupport.pageFinished((Activity_Login) activity);
        // Runs posted work, such as showing the registration dialog, before anything is drawn.
        shadowOf(getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        // Sized to the laid-out window. NATIVE graphics mode makes the draw call produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // 对话框是单独的窗口，居中画在上面
            View d = dialog.getWindow().getDecorView();
            // Centers the dialog over the window: for a 1080x1920 window and a 900x600 dialog the
            // offset is (90, 660).
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // The path is relative to the working directory, which is the project root when run
        // through Maven.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("屏幕已存为 target/screen.png");
        TestSupport.server.stop();
    }
}
