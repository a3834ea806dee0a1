package com.teltavik.myapplication150011;

import android.content.Intent;
import android.widget.EditText;
import org.robolectric.android.controller.ActivityController;
import static org.robolectric.Shadows.shadowOf;

/** 临时：开发期间代替 TestSupport.login()（常量未改好前），结束前删除 */
public final class Zz12Dev {
    public static Intent login() throws Exception {
        ActivityController<Activity_Login> c = TestSupport.openLogin();
        TestSupport.register("SN-R001-2024");
        TestSupport.waitFor(() -> TestSupport.prefs().getValue("ModuleAuthority") != null);
        Activity_Login login = c.get();
        ((EditText) login.findViewById(R.id.login_edit_account)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.login_edit_pwd)).setText("111111");
        login.findViewById(R.id.BtnLogin).performClick();
        TestSupport.waitFor(() -> login.isFinishing() && TestSupport.prefs().getValue("APP_UPLOAD_PATH") != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
