/*
 * Shows a change-password dialog over this activity and, once the input passes its checks, sends
 * the new password's hash to the server. changePassword inflates the layout, shows a
 * non-cancelable dialog at 80% of the screen width and wires three password fields, each with a
 * show/hide checkbox and a hint that clears while focused. The OK button checks the input in a
 * fixed order against the "UserName" and "Pwd" preferences, then stores the new password locally.
 * ChangePwd then posts an "Edit" request whose reply is reported by toast, and the dialog and
 * activity are closed. The cancel button empties the fields and closes both.
 */
package com.teltavik.myapplication150011;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.teltavik.myapplication150011.holdHelper.CommonAction;
import com.teltavik.myapplication150011.holdHelper.ConnectionServiceThread;
import com.teltavik.myapplication150011.holdHelper.Encrypt;
import com.teltavik.myapplication150011.holdHelper.SharedPreferenceHelper;
import com.teltavik.myapplication150011.holdHelper.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Never calls setContentView, so the dialog built in changePassword is the whole visible UI, and
 * both ways out of the dialog finish the activity.
 */
public class Activity_Setting_ChangPassword extends AppCompatActivity {
	//初始化组件
	private ConnectionServiceThread connThread = null;
	private EditText Pwd_old;
	private CheckBox checkBox1;
	private EditText Pwd_new1;
	private CheckBox checkBox2;
	private EditText Pwd_new2;
	private CheckBox checkBox3;
	private Button btnChange;
	private Button btn_cancle;
	private Handler handlerChange;
	/**
	 * Lower-case MD5 of the new password, set in ChangePwd just before the request body is built.
	 */
	private String Pwd_new1_md5;
	/**
	 * Read from the "UserName" preference when the dialog is built and sent as LOGIN_ID.
	 */
	private String User;
	/**
	 * Plain text from the "Pwd" preference; the typed old password must equal it exactly.
	 */
	private String Password;
	private SharedPreferenceHelper shared;
	private View convertView = null;
	private AlertDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//remove action bar
		CommonAction.getInstance().addActivity(this);
		this.shared = new SharedPreferenceHelper(Activity_Setting_ChangPassword.this);
		// changePassword must run first because it assigns btn_cancle, which btn_CancleInit then
		// wires; reversed, btn_cancle would still be null.
		changePassword();
		btn_CancleInit();


	}

	void changePassword() {
		// Inflated with no parent because the view is handed straight to the dialog window below.
		convertView = LayoutInflater.from(Activity_Setting_ChangPassword.this).inflate(R.layout.activity_setting_changepassword, null);
		Pwd_old =  (EditText) convertView.findViewById(R.id.password_old);
		checkBox1 =  (CheckBox) convertView.findViewById(R.id.checkBox1);
		Pwd_new1 =  (EditText) convertView.findViewById(R.id.password_new);
		checkBox2 =  (CheckBox) convertView.findViewById(R.id.checkBox2);
		Pwd_new2 =  (EditText) convertView.findViewById(R.id.password_confirm);
		checkBox3 =  (CheckBox) convertView.findViewById(R.id.checkBox3);
		btn_cancle = (Button) convertView.findViewById(R.id.btn_cancle);
		btnChange = (Button) convertView.findViewById(R.id.btn_ok);

		// With setCancelable(false), Back and outside taps do nothing, so the only exits are the
		// OK path and the cancel button, and both finish the activity.
		dialog = new AlertDialog.Builder(Activity_Setting_ChangPassword.this)
		.setCancelable(false).create();
		dialog.show();

		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// The attributes are changed after show(), once the dialog window exists, so the new width
		// applies to the dialog on screen.
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics d = Activity_Setting_ChangPassword.this.getResources().getDisplayMetrics(); // 获取屏幕变量方法
		// On a 1080-pixel-wide screen this gives 1080 * 0.8 = 864 pixels.
		lp.width = (int) (d.widthPixels * 0.8);
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
		// Replaces the AlertDialog's own layout with the inflated one; because the EditTexts
		// arrive this way, the flag clear on the next line is needed for them to get keyboard
		// input.
		window.setContentView(convertView);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); //允许对话框中的输入框弹出软键盘

		User = shared.getValue("UserName");
		Password = shared.getValue("Pwd");
		// On focus gain the hint is saved in the view's tag and blanked; on focus loss it is
		// restored from that tag, which a prior focus gain has filled.
		Pwd_old.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				EditText et = (EditText) v;
				switch (v.getId()) {
					case R.id.password_old:
						String s;
						if (hasFocus) {
							s = ((EditText) v).getHint().toString();
							((EditText) v).setTag(s);
							((EditText) v).setHint("");
						} else {
							s = ((EditText) v).getTag().toString();
							((EditText) v).setHint(s);
						}
						break;
				}
			}
		});

		// Checked switches the old-password field to plain text; unchecked masks it again.
		checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					//显示为普通文本
					Pwd_old.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				} else {
					//显示为密码文本
					Pwd_old.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				}
			}
		});


		// Same hint swap as the old-password field, for the new-password field.
		Pwd_new1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				EditText et = (EditText) v;
				switch (v.getId()) {
					case R.id.password_new:
						String s;
						if (hasFocus) {
							s = ((EditText) v).getHint().toString();
							((EditText) v).setTag(s);
							((EditText) v).setHint("");
						} else {
							s = ((EditText) v).getTag().toString();
							((EditText) v).setHint(s);
						}
						break;
				}
			}
		});
		// Same show/hide toggle, for the new-password field.
		checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					//显示为普通文本
					Pwd_new1.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				} else {
					//显示为密码文本
					Pwd_new1.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				}
			}
		});

		// Same hint swap, for the confirmation field.
		Pwd_new2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				EditText et = (EditText) v;
				switch (v.getId()) {
					case R.id.password_confirm:
						String s;
						if (hasFocus) {
							s = ((EditText) v).getHint().toString();
							((EditText) v).setTag(s);
							((EditText) v).setHint("");
						} else {
							s = ((EditText) v).getTag().toString();
							((EditText) v).setHint(s);
						}
						break;
				}
			}
		});
		// Same show/hide toggle, for the confirmation field.
		checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					//显示为普通文本
					Pwd_new2.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				} else {
					//显示为密码文本
					Pwd_new2.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				}
			}
		});



		// Only the first failing check shows its toast, in this order: empty old, empty new, empty
		// confirm, a new field equal to old, old not matching the stored password, new not
		// matching confirm, and no Wi-Fi.
		btnChange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Pwd_old.getText() == null || String.valueOf(Pwd_old.getText()).isEmpty()) {
					Pwd_old.requestFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
					Toast.makeText(Activity_Setting_ChangPassword.this, "原密码不能为空。", Toast.LENGTH_SHORT).show();
				} else if (Pwd_new1.getText() == null || String.valueOf(Pwd_new1.getText()).isEmpty()) {
					Pwd_new1.requestFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
					Toast.makeText(Activity_Setting_ChangPassword.this, "新密码不能为空。", Toast.LENGTH_SHORT).show();
				} else if (Pwd_new2.getText() == null || String.valueOf(Pwd_new2.getText()).isEmpty()) {
					Pwd_new2.requestFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
					Toast.makeText(Activity_Setting_ChangPassword.this, "重复新密码不能为空。", Toast.LENGTH_SHORT).show();
				} else if (Pwd_old.getText().toString().equals(Pwd_new1.getText().toString())
					|| Pwd_old.getText().toString().equals(Pwd_new2.getText().toString())) {
					//弹出密码键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
					// Either new field equal to the old one is rejected, e.g. old "abc" with
					// confirm "abc" fails here even when the new field differs.
					Toast.makeText(Activity_Setting_ChangPassword.this, "新密码不能与原密码相同。", Toast.LENGTH_SHORT).show();
				} else if (!Pwd_old.getText().toString().equals(Password)) {
					// Checked against the locally stored plain-text password, not against the
					// server.
					Toast.makeText(Activity_Setting_ChangPassword.this, "原密码不正确,请重新输入。", Toast.LENGTH_SHORT).show();
				} else if (!Pwd_new1.getText().toString().equals(Pwd_new2.getText().toString()) || Pwd_new1.getText().toString().length() == 0) {
					// E.g. new "abc1" with confirm "abc2" ends here.
					Toast.makeText(Activity_Setting_ChangPassword.this, "新密码与重复新密码不匹配。", Toast.LENGTH_SHORT).show();
				} else if (!Util.isWifiConnected(Activity_Setting_ChangPassword.this)) {
					Toast.makeText(Activity_Setting_ChangPassword.this, "无网络连接,请连接后修改密码。", Toast.LENGTH_SHORT).show();
				} else {
					// The new password is saved locally before the request is sent, whatever the
					// server later replies.
					shared.putValue("Pwd", Pwd_new1.getText().toString());
					// ChangePwd reads Pwd_new1 synchronously for the hash, so clearPwd must come
					// after it; if the fields were cleared first, the hash would be of empty text.
					ChangePwd();
					// The dialog and activity are closed right after the request starts, without
					// waiting for the reply.
					closeChangePwd();
					clearPwd();
				}
			}
		});
	}

	/**
	 * Builds the reply handler, hashes the new password and, only while Wi-Fi is connected, starts
	 * the edit request; with no Wi-Fi nothing is sent.
	 */
	void ChangePwd() {
		// Created on the main thread inside the click, so replies are processed on the main
		// looper, where toasts can be shown directly.
		handlerChange = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				//1.收取服务器端发来的消息字符串
				//2.解析该JSON字符串，生成一个JSONObjcet对象,接口封装成JSON,json.
				String str = msg.getData().getString("json");
				try {
					JSONObject json = new JSONObject(str);
					// Success needs both msg.what == 1 and an isSuccess value of "true"; anything
					// else shows the failure toast.
					if (msg.what == 1 && "true".equals(String.valueOf(json.getString("isSuccess")))) {
						Toast.makeText(Activity_Setting_ChangPassword.this, "密码修改成功。", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(Activity_Setting_ChangPassword.this, "密码修改失败。", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// An unparsable reply is only printed, with no toast.
					e.printStackTrace();
				} catch (Exception e) {
					// Any other exception is reported as the server being unreachable.
					Toast.makeText(Activity_Setting_ChangPassword.this, "无法访问服务器。", Toast.LENGTH_SHORT).show();
				}
			}
		};
		// Trimmed and lower-cased so the sent value has no surrounding whitespace and a single
		// letter case.
		Pwd_new1_md5 = Encrypt.encodeByMD5(String.valueOf(Pwd_new1.getText())).trim().toLowerCase();
		if (Util.isWifiConnected(this)) {
				StringBuffer param = new StringBuffer();
				// JSONObject.quote escapes and wraps the user name in quotes, so characters such
				// as a double quote cannot break the body; the hash sits between literal quotes.
				// Targets table BI_TB_PERSONNEL with LOGIN_ID given as TermsUDC.
				param.append("{\"token\": \"YOUR_API_TOKEN\",\"EntityData\": [{\"Table\": \"BI_TB_PERSONNEL\",\"TermsUDC\": \"LOGIN_ID\",\"Data\": [{\"LOGIN_ID\": " + JSONObject.quote(User) + ",\"PASSWORD\": \"" + Pwd_new1_md5 + "\"}]\n" + "}]\n" + "}");
				connThread = new ConnectionServiceThread(handlerChange);
				// The endpoint is the "HostIp" preference followed by "PictureApi/", called with
				// method "Edit".
				connThread.doStart(shared.getValue("HostIp") + "PictureApi/", "Edit", param.toString(), this, true);
			}
	}

	/**
	 * Cancel empties all three fields, then dismisses the dialog and finishes the activity.
	 */
	void btn_CancleInit() {
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Pwd_old.setText("");
				Pwd_new1.setText("");
				Pwd_new2.setText("");
				dialog.dismiss();
				Activity_Setting_ChangPassword.this.finish();
            }
		});
	}

	/**
	 * Shared exit for the OK path, matching what cancel does after clearing.
	 */
	void closeChangePwd() {
		dialog.dismiss();
		Activity_Setting_ChangPassword.this.finish();
	}

	void clearPwd() {
		Pwd_old.setText("");
		Pwd_new1.setText("");
		Pwd_new2.setText("");
	}
}
