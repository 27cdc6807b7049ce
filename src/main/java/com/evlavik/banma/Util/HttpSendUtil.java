/*
 * Posts a request through xUtils HttpUtils while a centered waiting view sits in the window
 * manager, then parses the JSON reply and hands the result to the caller's Handler. sendrequest
 * shows the view and disables any attached MyListView. The callback resets listobject and message,
 * then fills one of them from the reply's resultCode and msg. It re-enables the list, removes the
 * view, and then sends the handler 500 or 300, or shows a placeholder or a toast. Callers read
 * getListobject or getMessage after the handler message, since every reply replaces both fields.
 */
package com.evlavik.banma.Util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.Adapter.MyListView;
import com.evlavik.banma.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance holds one waiting view and one set of reply fields, and every reply replaces those
 * fields.
 */
public  class HttpSendUtil {
	
	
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


	/**
	 * resultCode values, compared as strings: "0" reads msg.rows as an array, "2" reads msg.rows
	 * as one object, and "3" and FAIL_MESSSAGE "1" take msg as text.
	 */
	private static final String LIST_JSON = "0";
	private static final String OBJECT_JSON = "2";
	private static final String MESSAGE="3";
	/**
	 * Built once per instance in the constructor, with 50000 passed as its timeout.
	 */
	HttpUtils httpUtils;
	private Context context;
	private Handler handler;
	
	/**listobject一般都是存放从服务器返回的jsonobject.
	 * */
	private ArrayList<JSONObject> listobject;
	private WindowManager windowManager;
	/**v是加载时转圈的等待提示
	 * */
	private  View v;
	private String message;
	private MyListView listView;
	private TextView tv;
	private static final String FAIL_MESSSAGE="1";



	/**该变量是等待提示中显示的文字。
	 * */
	private String notimessage;

	/** Form fields that the next request sends in its body, or null. */
	private String body;

	/**
	 * The next request sends these form fields (values URL-encoded, e.g. "pwd=..") in its POST body
	 * rather than in its URL, where server and proxy logs record them.
	 */
	public void setBody(String body) {
		this.body = body;
	}
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * On a new instance the fields are still null, so each check passes: each instance builds its
	 * own HttpUtils, looks up the WindowManager and inflates photo_diaglog once. tv is the
	 * processtext view inside it that showWindow updates.
	 */
	public HttpSendUtil(Handler handler, Context context) {
		super();
		this.handler = handler;
		this.context = context;
		if (httpUtils == null) {
			httpUtils = new HttpUtils(50000);
		}
		if (windowManager == null) {
			windowManager=(WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
		}
		if (v==null) {
			v = LayoutInflater.from(context).inflate(R.layout.photo_diaglog, null);
			tv = (TextView) v.findViewById(R.id.processtext);
		}
	}

	 /**
	  * Sets the text before removeWindow runs, and removeWindow then resets a custom notimessage,
	  * so a text given by setNotimessage lasts for one showing. TYPE_SYSTEM_ERROR places the view
	  * above other windows, which needs the system alert window permission.
	  */
	 public void showWindow() {
		 if (notimessage!=null) {
		    tv.setText(notimessage);
		}
	    WindowManager.LayoutParams p=new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,WindowManager.LayoutParams.FLAG_BLUR_BEHIND,PixelFormat.TRANSLUCENT);
	    p.gravity=Gravity.CENTER;
	    // Detaching first keeps the same view from being added twice; addView on a view that
	    // already has a parent throws.
	    removeWindow();
	    windowManager.addView(v, p);
	  }
	   /**
	    * Removes the view only while it is attached, so extra calls do nothing. A null notimessage
	    * stays null, which keeps the layout's own text.
	    */
	   public void removeWindow() {
		    if (windowManager != null && v != null&&v.getParent()!=null) {
		        windowManager.removeView(v);
		        if (notimessage!=null) {
				    notimessage="正在加载数据";
				    
				}
		        }

		    }
	/**
	 * Without a network connection only a toast is shown and no callback runs. Spaces are stripped
	 * from the URL, and the request is always a POST, with params null unless a body was set.
	 */
	public void sendrequest(final String Url) {
		if (NetworkUtil.isNetworkConnected(context)) {
			showWindow();
			if (getListView()!=null) {
				getListView().setEnabled(false);
			}

			RequestParams params = null;
			if (body != null) {
				ByteArrayEntity entity = new ByteArrayEntity(body.getBytes(Charset.forName("UTF-8")));
				entity.setContentType("application/x-www-form-urlencoded");
				params = new RequestParams();
				params.setBodyEntity(entity);
				// Cleared once wrapped, so the body applies to this request only; a later call
				// without setBody posts no body.
				body = null;
			}
			httpUtils.send(HttpRequest.HttpMethod.POST,
					Url.replace(" ", ""), params,
					new RequestCallBack<String>() {
						// Undoes what sendrequest started: it removes the view, finishes refresh
						// and footer loading, and re-enables the list. The handler gets no message
						// on failure.
						@Override
						public void onFailure(HttpException error, String msg) {
							removeWindow();
							System.out.println(error.toString() + ",msg:"
									+ msg);
							Toast.makeText(
									context.getApplicationContext(),
									"服务器异常，请稍后重试！", Toast.LENGTH_SHORT)
									.show();
							if (getListView()!=null) {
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
								// 每次应答只带本次的数据
								HttpSendUtil.this.setListobject(null);
								HttpSendUtil.this.setMessage(null);
								JSONObject json = new JSONObject(
										responseInfo.result);
								// Codes "3" and "1" carry text in msg, and optString gives "" when
								// msg is missing. An empty msg ends the reply here: a "无数据" header
								// is added to the list and the handler is not signalled. Otherwise
								// the text is stored.
								if (json.getString("resultCode").equals(HttpSendUtil.MESSAGE)||json.getString("resultCode").equals(FAIL_MESSSAGE)) {
									String message=json.optString("msg");
									if (message==null||message.equals("")) {
										Toast.makeText(context, "无数据", Toast.LENGTH_SHORT).show();
										if (listView!=null) {
											TextView text = new TextView(context);
											text.setText("无数据");
											listView.addHeaderView(text);
											listView.onRefreshComplete();
											listView.onFootLoadingComplete();
											listView.setEnabled(true);
										}
										removeWindow();
										return;
									}
									HttpSendUtil.this.setMessage(message);
								}else {
									// The list is new for each reply, and it is stored only when
									// data is found.
									JSONObject jsonmsg = json.optJSONObject("msg");
									System.out.println("apk success  msg---->"
											+ jsonmsg);
									ArrayList<JSONObject> listobject=new ArrayList<JSONObject>();
                                    // Branch order matters. Code "2" is checked first. Next, any
                                    // URL containing /3487.do keeps the whole msg object whatever
                                    // the code. Code "0" comes last. Any other code stores
                                    // nothing.
                                    if (jsonmsg!=null&&json.getString("resultCode").equals(HttpSendUtil.OBJECT_JSON)) {
										//说明是接收返回消息为string,jsonobject格式
                                    	JSONObject jsonrows = jsonmsg.optJSONObject("rows");
                                    	if (jsonrows!=null) {
											listobject.add(jsonrows);
											HttpSendUtil.this.setListobject(listobject);
										}
									}else if(Url!=null&&Url.contains("/3487.do")){
										if ( jsonmsg!=null) {
											listobject.add(jsonmsg);
											HttpSendUtil.this.setListobject(listobject);
										}
									}else if(jsonmsg!=null&&json.getString("resultCode").equals(HttpSendUtil.LIST_JSON)){
										//说明是接收返回消息为string,jsonarray格式
										JSONArray jsonArray = jsonmsg.optJSONArray("rows");
										if (jsonArray==null&&jsonmsg.optJSONArray("oddLst")!=null) {
											// With no "rows", each "oddLst" entry is wrapped as
											// {"string": value} and "odd" is added last. Example:
											// oddLst [a,b] with odd c gives three objects holding
											// a, b and c. With neither, nothing is stored.
											jsonArray= jsonmsg.optJSONArray("oddLst");
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject jsonrows = new JSONObject().put("string", jsonArray.get(i).toString());
												listobject.add(i, jsonrows);
												
											}
											listobject.add(listobject.size(), new JSONObject().put("string", jsonmsg.optString("odd")));
											HttpSendUtil.this.setListobject(listobject);										
											
										}else if (jsonArray!=null) {
											// Example: rows [{a},{b}] gives a list of two objects
											// in the same order.
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject jsonrows = (JSONObject) jsonArray.get(i);
												listobject.add( jsonrows);
												
											}
											HttpSendUtil.this.setListobject(listobject);
											
										}
										
											

										}
								}
								// The list is released and the view removed before the handler is
								// told, so the handler sees the finished list state.
								if (getListView()!=null) {
									getListView().onRefreshComplete();
									getListView().onFootLoadingComplete();
									getListView().setEnabled(true);
								}
								removeWindow();
								// Code "1" only toasts the stored text and sends no handler
								// message.
								if (json.getString("resultCode").equals(FAIL_MESSSAGE)) {
									Toast.makeText(context, getMessage(), Toast.LENGTH_SHORT).show();
								}else {

								// A non-empty list or any stored message counts as data. Example:
								// code "0" with rows [] stores an empty list, so the reply falls
								// to the no-data branch.
								if (getListobject()!=null&&getListobject().size()>0||getMessage()!=null) {
									handler.sendEmptyMessage(500);
								} else {
									// A list with no adapter yet gets a single-row placeholder and
									// is disabled with its footer off. If the list already has an
									// adapter, or no list is attached, a toast is shown and the
									// handler gets 300 instead.
									if (getListView()!=null&&getListView().getAdapter()==null) {
										getListView().setAdapter(new ArrayAdapter<String>(
												context, R.layout.nodata, R.id.nodatatext,
												new String[] { "咦？暂时没有内容哦，稍后再来试试吧~~" }));
										getListView().setDividerHeight(0);
										getListView().setIshefoot(false);
										getListView().setEnabled(false);
									}else {
										Toast.makeText(context, "无数据", Toast.LENGTH_SHORT).show();
										handler.sendEmptyMessage(300);
									}

								}
									
								}
							} catch (JSONException e) {
								// A reply that cannot be read is handled as a failed request.
								e.printStackTrace();
								onFailure(new HttpException(e.toString(), e), responseInfo.result);
							}
						}

					});
		} else {
			Toast.makeText(context.getApplicationContext(),"当前网络不可用，请检查网络设置。", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Null until a reply stores data, and reset to null at the start of each reply.
	 */
	public ArrayList<JSONObject> getListobject() {
		return listobject;
	}
}
