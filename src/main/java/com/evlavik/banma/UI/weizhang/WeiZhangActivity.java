/*
 * Reads plate, engine number and city from three text fields when the query button is tapped,
 * shows a waiting message and runs the blocking WeiZhangQuery lookup on a new thread. The worker
 * posts the list of record strings to a main-thread handler, which either reports no records for
 * the stored plate or lists the records one per line.
 */
package com.evlavik.banma.UI.weizhang;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import lookup.weizhang.WeiZhangQuery;

/**
 * 违章查询：输入车牌号、发动机号和城市，显示违章记录
 */
public class WeiZhangActivity extends Activity {
	@ViewInject(R.id.chepai_number)
	EditText chepai_number;
	@ViewInject(R.id.engine_number)
	EditText engine_number;
	@ViewInject(R.id.cx_city)
	EditText cx_city;
	@ViewInject(R.id.query_info)
	TextView query_info;
	/** The plate of the last query, named in its answer. */
	private String plate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView; the framework rejects it
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.csy_activity_main);
		// Injection looks up views in the inflated layout, so it must follow setContentView.
		ViewUtils.inject(this);
	}

	@OnClick(R.id.btn_query)
	public void clickquery(View v) {
		final String plate = chepai_number.getText().toString().trim();
		this.plate = plate;
		final String engine = engine_number.getText().toString().trim();
		final String city = cx_city.getText().toString().trim();
		query_info.setText("正在查询...");
		// The lookup blocks, so it runs off the main thread and the handler shows the records.
		new Thread() {
			public void run() {
				List<String> records = WeiZhangQuery.query(plate, engine, city);
				handler.sendMessage(Message.obtain(handler, 200, records));
			};
		}.start();
	}

	/**
	 * Built during construction on the main thread, so handleMessage runs there and may update
	 * query_info.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			List<String> records = (List<String>) msg.obj;
			if (records.isEmpty()) {
				query_info.setText(plate + " 没有违章记录");
			} else {
				StringBuilder text = new StringBuilder();
				for (String record : records) {
					text.append(record).append("\n");
				}
				query_info.setText(text.toString());
			}
		};
	};
}
