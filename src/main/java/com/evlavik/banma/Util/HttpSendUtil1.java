/*
 * Posts JSON bodies through one or several xUtils HttpUtils instances, or builds a Volley request,
 * and stores the fastjson-parsed replies for the caller. It signals the caller's Handler when the
 * replies are ready. With the single-client constructor, replies land in json; with the sized
 * constructor, hashmap exists and replies are stored under the caller's type key. The array form
 * of sendHttp fires one request per client and uses the shared count to signal 200 once every
 * request has answered. showWindow returns at once while v is null.
 */
package com.evlavik.banma.Util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;

/**
 * 没提示
 * 
 */
public class HttpSendUtil1 {
	private Context context;
	private Handler handler;
	/**
	 * One client per parallel request; the array length fixes how many URLs the array form of
	 * sendHttp accepts.
	 */
	private HttpUtils[] httputils;
	private JSONObject json;
	private WindowManager windowManager;
	private View v;
	private String type;
	/**
	 * Null under the first constructor, which makes the single sendHttp store its reply in json
	 * instead.
	 */
	private Map<String, JSONObject> hashmap;
	/**
	 * Counts answered requests, successes and failures alike, in the current array send, and goes
	 * back to 0 once it reaches httputils.length.
	 */
	private int count=0;
	
	public HttpSendUtil1(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
		// A single client with 20000 passed as its timeout; hashmap stays null with this
		// constructor.
		this.httputils = new HttpUtils[]{new HttpUtils(20000)};//实例化一个线程
		if (windowManager == null) {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
		}
	}

	/**
	 * 
	 * @param context
	 * @param handler
	 * @param size  线程数量.
	 */
	public HttpSendUtil1(Context context, Handler handler,int size) {
		super();
		this.context = context;
		this.handler = handler;
		this.hashmap = new HashMap<String, JSONObject>();
		// size sets how many requests the array form sends at once, and each client is built with
		// default settings.
		this.httputils = new HttpUtils[size];//实例化线程数量
		for (int i = 0; i < size; i++) {
			this.httputils[i]  = new HttpUtils();
		}
		if (windowManager == null) {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
		}
	}
	
	/**获取type
	 * @return
	 */
	public  String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**返回按type存放的json
	 * @return
	 */
	public Map<String, JSONObject> getHashmap() {
		return hashmap;
	}

	public  JSONObject getJson() {
		return json;
	}

	public  void setJson(JSONObject json) {
		this.json = json;
	}

	public void showWindow() {
		if (v == null) {
			return;
		}
		WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				PixelFormat.TRANSLUCENT);
		p.gravity = Gravity.CENTER;
		 windowManager.addView(v, p);
	}

	public void removeWindow() {
		if (windowManager != null && v != null ) {
			windowManager.removeView(v);
		}

	}
	/**网络请求，当传入的不是数组的时候
	 * @param Url
	 * @param jsonString
	 */
	public void sendHttp(final String Url,final String jsonString,final String contexttype)  {
		showWindow();
		setType(contexttype);
		System.out.println(Url + ":" + jsonString);
		RequestParams requestParams = new RequestParams();
		try {
			HttpEntity entity = new StringEntity(jsonString, "UTF-8");
			requestParams.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		httputils[0].send(
				HttpRequest.HttpMethod.POST, Url,
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						UTil.ShowToast(context, "网络异常");
						removeWindow();
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						System.out.println(response.result);
						JSONObject json  = JSONObject.parseObject(response.result);
				
						if (hashmap!=null) {
							HttpSendUtil1.this.hashmap.clear();
							HttpSendUtil1.this.hashmap.put(contexttype, json);//取到对应的Activity类型，作为key.
						}else {
							HttpSendUtil1.this.setJson(json);
						}
				
						removeWindow();
						handler.sendEmptyMessage(500);
					}
				});

	}

	/**
	 * 适合一个Activity发送多次请求.这里使用了线程.处理返回线程.
	 * 注意必须保证url，jsonString,contexttype 长度 等于 线程数量比如3 那么就传输3个。 不要多了也不要少了也不要null!!!否则进度条会一直展示在那里，不会被移除。
	 * @param Url  网络请求地址
	 * @param jsonString
	 * @param contexttype 不传null
	 * @throws Exception
	 */
	public void sendHttp(final String[] Url,final String[] jsonString,final String[] contexttype) throws Exception   {
	   showWindow();
		//不传入null
		if (Url.length!=httputils.length) {// 网址不给null
			throw new IllegalArgumentException("传入的url与声明线程不一致");
		}
		if (hashmap!=null) {//如果Activity类型不为空
		hashmap.clear();
		}
		for (int i = 0; i < httputils.length; i++) {
			
			// Captured per iteration so each callback stores its reply under its own type.
			final String key=contexttype[i];
			System.out.println(Url[i] + ":" + jsonString[i]);
			RequestParams requestParams = new RequestParams();
			try {
				HttpEntity entity = new StringEntity(jsonString[i], "UTF-8");
				requestParams.setBodyEntity(entity);
			} catch (UnsupportedEncodingException e) {
				UTil.ShowToast(context, "字符格式错误");
				e.printStackTrace();
				}
			       httputils[i].send( 
					HttpRequest.HttpMethod.POST, Url[i],requestParams,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException error, String msg) {
							// A failure counts toward completion too, so the handler still gets
							// 200, with the failed request's key absent from hashmap. Example:
							// size 3 with two successes and one failure: the third callback brings
							// count to 3, resets it and signals 200.
							count++;
							if (count==httputils.length) {
								count=0;
								removeWindow();
								handler.sendEmptyMessage(200);//失败了也要继续就给null
							}
							UTil.ShowToast(context, "网络异常");
						}
						@Override
						public void onSuccess(ResponseInfo<String> response) {
							count++;
							System.out.println(response.result);
							JSONObject json = JSONObject.parseObject(response.result);
							hashmap.put(key, json);//取到对应的Activity类型，作为key.
							if (count==httputils.length) {
								count=0;
								removeWindow();
							handler.sendEmptyMessage(200);
							}
						}
					});
				
		}

	}
	/**
	 * Only builds the request; it runs once the caller adds it to a Volley RequestQueue.
	 * jsonString is parsed with org.json for the body. The reply is converted to fastjson, stored
	 * in json and signalled with 200.
	 */
	public  JsonObjectRequest  sendvolleryHttp(final String Url,final String jsonString,final String type )  {
	showWindow();//显示等待框.
	setType(type);
	org.json.JSONObject json =null;
		try {
			 json = new org.json.JSONObject(jsonString);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	System.out.println(Url + ":" + json.toString());
	
	JsonObjectRequest objRequest = new JsonObjectRequest(Url,
					json, new Response.Listener<org.json.JSONObject>() {

						@Override
						public void onResponse(org.json.JSONObject response) {
							System.out.println(response.toString());
							JSONObject json = JSONObject.parseObject(response.toString());
							setJson(json);
							removeWindow();
							handler.sendEmptyMessage(200);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							removeWindow();
							UTil.ShowToast(context, "网络异常");
						}
					});

		return objRequest;
		}
}
