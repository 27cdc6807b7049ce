/*
 * Checks the network, shows a centered waiting view and posts to a URL with no body through xUtils
 * HttpUtils. A reply with resultCode "0" becomes an ApkVersionObject sent to the caller's Handler
 * as message 4097. Other codes show msg as a toast, and an unreadable reply shows a server error
 * toast. Any attached MyListView is disabled while loading and re-enabled after either outcome,
 * with refresh and footer loading finished.
 */
package com.evlavik.banma.Util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.Adapter.MyListView;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.More.ApkVersionObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public  class HttpSendUtil2 {
	public void setNotimessage(String notimessage) {
		this.notimessage = notimessage;
	}

	public MyListView getListView() {
		return listView;
	}

	public void setListView(MyListView listView) {
		this.listView = listView;
	}

	public void setListobject(ArrayList<JSONObject> listobject) {
		this.listobject = listobject;
	}

	private static final String LIST_JSON = "0";
	private static final String OBJECT_JSON = "2";
	private static final String MESSAGE = "3";
	HttpUtils httpUtils;
	private Context context;
	private Handler handler;

	/**
	 * listobject一般都是存放从服务器返回的jsonobject.
	 * */
	private ArrayList<JSONObject> listobject;
	private WindowManager windowManager;
	/**
	 * v是加载时转圈的等待提示
	 * */
	private View v;
	private String message;
	private MyListView listView;
	private TextView tv;
	private static final String FAIL_MESSSAGE = "1";

	/**
	 * 该变量是等待提示中显示的文字。
	 * */
	private String notimessage;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * A new instance has null fields, so each instance builds its own client with 50000 as its
	 * timeout, looks up the WindowManager and inflates the waiting view once.
	 */
	public HttpSendUtil2(Handler handler, Context context) {
		super();
		this.handler = handler;
		this.context = context;
		if (httpUtils == null) {
			httpUtils = new HttpUtils(50000);
		}
		if (windowManager == null) {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
		}
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.photo_diaglog,
					null);
			tv = (TextView) v.findViewById(R.id.processtext);
		}
	}

	/**
	 * Removes any earlier showing first so the view is not added twice. A set notimessage updates
	 * the text for this showing only, because removeWindow then resets it.
	 */
	public void showWindow() {
		if (notimessage != null) {
			tv.setText(notimessage);
		}
		WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				PixelFormat.TRANSLUCENT);
		p.gravity = Gravity.CENTER;
		removeWindow();
		windowManager.addView(v, p);
	}

	/**
	 * Acts only while the view is attached, so repeated calls do nothing.
	 */
	public void removeWindow() {
		if (windowManager != null && v != null && v.getParent() != null) {
			windowManager.removeView(v);
			if (notimessage != null) {
				notimessage = "正在加载数据";

			}
		}

	}

	/**
	 * Spaces are removed from the URL. Without a network only a toast appears and no request is
	 * made.
	 */
	public void sendrequest(final String Url) {
		if (NetworkUtil.isNetworkConnected(context)) {
			showWindow();
			if (getListView() != null) {
				getListView().setEnabled(false);
			}

			httpUtils.send(HttpRequest.HttpMethod.POST, Url.replace(" ", ""),
					new RequestCallBack<String>() {
						// The handler gets no message on failure; only the window and list are
						// released.
						@Override
						public void onFailure(HttpException error, String msg) {
							removeWindow();
							System.out.println(error.toString() + ",msg:"
									+ msg);
							Toast.makeText(context.getApplicationContext(),
									"服务器异常，请稍后重试！", Toast.LENGTH_SHORT).show();
							if (getListView() != null) {
								getListView().onRefreshComplete();
								getListView().onFootLoadingComplete();
								getListView().setEnabled(true);
							}
						}

						/**
						 * 成功返回数据
						 */
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							System.out.println("apk success---->"
									+ responseInfo.result);
							try {
								JSONObject json = new JSONObject(responseInfo.result);
								// getString throws on a missing resultCode, and that lands in the
								// catch below.
								if (LIST_JSON.equals(json.getString("resultCode"))) {
									ApkVersionObject result = new ApkVersionObject(json);
									// Message.obtain sets the target, what (4096 + 1 = 4097) and
									// obj in one step; sendMessage delivers it on the handler's
									// thread.
									Message msg = Message.obtain(handler, 4096 + 1, result);
									handler.sendMessage(msg);
								} else {
									Toast.makeText(context.getApplicationContext(), json.optString("msg"), Toast.LENGTH_SHORT).show();
								}
							}catch (Exception e){
								Toast.makeText(context.getApplicationContext(),"服务器异常，请稍后重试！", Toast.LENGTH_SHORT).show();
							}
							// Runs after both branches, so the list is re-enabled and the view
							// removed whatever the reply held.
							if (getListView() != null) {
								getListView().onRefreshComplete();
								getListView().onFootLoadingComplete();
								getListView().setEnabled(true);
							}
							removeWindow();
						}
					});
		} else {
			Toast.makeText(context.getApplicationContext(), "当前网络不可用，请检查网络设置。",
					Toast.LENGTH_SHORT).show();
		}
	}

	public ArrayList<JSONObject> getListobject() {
		return listobject;
	}
}
