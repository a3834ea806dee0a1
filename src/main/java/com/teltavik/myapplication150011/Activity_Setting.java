/*
 * Shows the settings screen: a header with the stored administrator name and version, entries that
 * open the password-change and about screens, and a logout button. onCreate registers the screen
 * with CommonAction, finds the views, then wires their listeners. A failure inside initEvent is
 * caught and logged, and the back view is wired afterwards in either case. Logging out asks for
 * confirmation, clears the stored password and token, starts the login screen and calls
 * CommonAction's OutSign.
 */
package com.teltavik.myapplication150011;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.CommonTextView;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.teltavik.myapplication150011.holdHelper.CommonAction;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;

public class Activity_Setting extends AppCompatActivity {
    TextView mTextMessage;
    private Button btn_cancle;
    private CommonTextView commonTextView;
    private SuperButton superButton;
    private SuperTextView superTextView;
    private SuperTextView superTextView2;

    private SharedPreferenceHelper shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity上面的标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registered with the same CommonAction instance that the logout path later calls OutSign
        // on.
        CommonAction.getInstance().addActivity(this);
        getWindow() .setBackgroundDrawable(null);
        setContentView(R.layout.activity_setting);
        //实例化
        shared = new SharedPreferenceHelper(this);

        initView();

        // getVersionName runs first inside initEvent. If it throws, the labels and all three
        // listeners are skipped, while reback below still runs.
        try {
            initEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reback();
    }

    //初始化控件
    private void initView() {
        mTextMessage = (TextView)findViewById(R.id.title);
        commonTextView = (CommonTextView) findViewById(R.id.account_ctv);
        superTextView = (SuperTextView) findViewById(R.id.password_stv);
        superTextView2 = (SuperTextView) findViewById(R.id.about_stv);
        superButton = (SuperButton) findViewById(R.id.quit_btn);
        //取消按钮
        btn_cancle = (Button) findViewById(R.id.btn_cancle);
    }

    private void initEvent() throws Exception {
        //设置title显示内容
        mTextMessage.setText(R.string.setting);
        getVersionName();

        //设置大标签的左下显示内容
        commonTextView.setLeftBottomTextString("管理员："+shared.getValue("NAME"));
        //设置大标签的右下显示内容


        commonTextView.setRightBottomTextString("版本号："+shared.getValue("NowVersion"));


        //设置标签的点击事件
        superTextView.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Intent intent = new Intent(Activity_Setting.this, Activity_Setting_ChangPassword.class);
                startActivity(intent);

            }
        });
        superTextView2.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {

                Intent intent = new Intent(Activity_Setting.this, Activity_About.class);
                startActivity(intent);

            }
        });

        //退出登录按钮点击事件
        superButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseDialog();
            }
        });
    }

    /**
     * Only the positive button clears anything; cancel just dismisses the dialog.
     */
    protected void CloseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//关闭程序的提示对话框

        builder.setMessage("确定要退出吗?");//提示的内容
        builder.setTitle("提示");//标题
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {//确认按钮

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();//删除提示对话框

                // Clears the saved password through the helper and the "token" preference file
                // directly. commit writes synchronously, so both are empty before the login screen
                // starts.
                shared.putValue("Pwd", "");
                SharedPreferences sp1 = getSharedPreferences("token", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sp1.edit();
                editor1.putString("token", "");
                editor1.commit();
                Intent intent = new Intent(Activity_Setting.this, Activity_Login.class);
                startActivity(intent);
                CommonAction.getInstance().OutSign();
                Handler handler1 = new Handler();
                // The toast is posted 30 ms later to this thread's looper, after the navigation
                // calls above have returned.
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(Activity_Setting.this, "已退出登录。", Toast.LENGTH_SHORT).show();
                    }
                }, 30);

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//取消按钮

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//删除提示对话框

            }
        });


        builder.create().show();//创建显示对话框
    }

    //获取当前版本号
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是你当前类的包名，0表示不附加标志
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // versionName comes from the installed package. getPackageInfo throws
        // NameNotFoundException if the name is not found, and that exception passes up to
        // initEvent's caller.
        String version = packInfo.versionName;
        return version;
    }

    //返回键
    private void reback() {
        // The back view only finishes this screen; nothing is saved here.
        findViewById(R.id.aboutTop_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //finish当前页面，回到上一个页面
                        finish();

                    }
                });
    }

}
