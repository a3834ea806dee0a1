package com.teltavik.myapplication150011;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.teltavik.myapplication150011.TestSupport.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WaterTest {
    @Before
    public void setUp() throws Exception {
        startServer();
        login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void smoke() {
        Activity_WaterMain w = Robolectric.buildActivity(Activity_WaterMain.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_WaterMain.class)).setup().get();
        ListView lv = w.findViewById(R.id.lv_sssj);
        waitFor(() -> lv.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            android.widget.LinearLayout p = new android.widget.LinearLayout(w);
            android.view.View v = lv.getAdapter().getView(i, null, p);
            System.out.println("ROW " + ((TextView) v.findViewById(R.id.tv_name)).getText() + " | " + ((TextView) v.findViewById(R.id.tv_value)).getText());
        }
    }
}
