/*
 * Runs one web-service call on its own thread and reports the result to a Handler. A doStart
 * overload stores the base URL, method name and parameters, optionally shows a progress dialog
 * using an activity or fragment context, and then starts the thread. run calls CallWebService,
 * which joins the URL and method name and passes them with the parameters to
 * HttpUtil.getResponseStr. The dialog is dismissed before each message is sent.
 */
package com.teltavik.myapplication150011.holdHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

/**
 * 连接网络操作
 * */
public class ConnectionServiceThread extends Thread {
	private Handler handle = null; //数据交互控制
	String url=null;//地址
	boolean isShowDialog = false;//是否显示dialog
	String methodName=null;//名称
	String params=null;//参数
	ProgressDialog progressDialog = null;
	String MessageValue = null;
	
	public ConnectionServiceThread(Handler hander) {
		handle = hander;
	}
	//判断是页面还是fragment
	public void doStart(String url,String methodName,String params,Activity activity,boolean isShowDialog){
		this.url=url;
		this.methodName = methodName;
		this.params = params;
		this.isShowDialog = isShowDialog;
		// The dialog is shown on the caller's thread before the worker starts, so doStart should
		// come from the UI thread when isShowDialog is true.
		if (isShowDialog) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setTitle("网络连接");
			progressDialog.setMessage("正在请求，请稍等......");
			progressDialog.setIndeterminate(true);
			progressDialog.show();
		}
		// Thread.start allows only one start per instance, so a second doStart on the same object
		// throws IllegalThreadStateException.
		start();
	}

	public void doStart(String url,String methodName,String params,Fragment fragment,boolean isShowDialog){
		this.url=url;
		this.methodName = methodName;
		this.params = params;
		this.isShowDialog = isShowDialog;
		if (isShowDialog) {
			progressDialog = new ProgressDialog(fragment.getContext());
			progressDialog.setTitle("网络连接");
			progressDialog.setMessage("正在请求，请稍等......");
			progressDialog.setIndeterminate(true);
			progressDialog.show();
		}
		start();
	}
	
	@Override
	public void run() {
		super.run();
		try {
			String json = CallWebService();
			if (json != null) {
				if (isShowDialog)
					progressDialog.dismiss();
				Message message = handle.obtainMessage();
				Bundle b = new Bundle();
				// what 1 means the call returned. The data flag is true with the response under
				// json, or false with no json when the response was null.
				message.what = 1;
				b.putBoolean("data", true);
				b.putString("json", json);
				message.setData(b);
				handle.sendMessage(message);
			}else{
				if (isShowDialog)
					progressDialog.dismiss();
				Message message = handle.obtainMessage();
				Bundle b = new Bundle();
				message.what = 1;
				b.putBoolean("data", false);
				message.setData(b);
				handle.sendMessage(message);
			}
		} catch (Exception ex) {
			if (isShowDialog)
				progressDialog.dismiss();
			Message message = handle.obtainMessage();
			Bundle b = new Bundle();
			// what 2 carries the exception message under error, and that message can be null.
			message.what = 2;
			b.putString("error",ex.getMessage());
			message.setData(b);
			handle.sendMessage(message);
		}
	}
	
	protected String CallWebService() throws Exception {
        // This is plain concatenation, so url must already end with whatever separator the method
        // name needs.
        String URL_ACTION = this.url + methodName;
        return HttpUtil.getResponseStr(URL_ACTION, params);
    }
	
}
