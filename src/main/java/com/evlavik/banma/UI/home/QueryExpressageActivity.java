/*
 * Tracking lookup screen. A click reads the company and number, runs the blocking query on a new
 * thread, and hands the list of steps to a main-thread Handler. The Handler renders the steps as
 * escaped HTML in the WebView, or an empty-result notice naming the number.
 */
package com.evlavik.banma.UI.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;

import com.evlavik.banma.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import lookup.express.ExpressQuery;

/**
 * 快递查询：输入快递公司和单号，显示物流跟踪记录
 */
public class QueryExpressageActivity extends Activity {
	@ViewInject(R.id.editText1)
	EditText et_company;
	@ViewInject(R.id.editText2)
	EditText et_number;
	@ViewInject(R.id.webView)
	WebView webView;
	/** The number of the last query, named in its answer. */
	private String number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.query_expressage_activity);
		ViewUtils.inject(this);
	}

	@OnClick(R.id.button1)
	public void clickquery(View v) {
		final String company = et_company.getText().toString().trim();
		final String number = et_number.getText().toString().trim();
		// Saved in a field so the handler can name the number when nothing is found.
		this.number = number;
		// The lookup blocks, so it runs off the main thread and the handler shows its steps.
		new Thread() {
			public void run() {
				List<String> steps = ExpressQuery.query(company, number);
				// The handler ignores what (200) and reads only obj.
				handler.sendMessage(Message.obtain(handler, 200, steps));
			};
		}.start();
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch the WebView.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			List<String> steps = (List<String>) msg.obj;
			StringBuilder html = new StringBuilder("<html><body>");
			if (steps.isEmpty()) {
				html.append("没有查到单号 ").append(TextUtils.htmlEncode(number))
						.append(" 的物流信息");
			} else {
				for (String step : steps) {
					// Each step is HTML-escaped, so markup in tracking text shows as plain text.
					html.append("<p>").append(TextUtils.htmlEncode(step)).append("</p>");
				}
			}
			html.append("</body></html>");
			// No base URL is given, since the page is built entirely from local text.
			webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
		};
	};
}
