/*
 * Collects filter text for the house price list and hands it back to the caller as a query
 * fragment. housefind URL-encodes the four fields into "&cellname=…&recordno=…&price=…&reprice=…",
 * returns it under the url extra with result code 0, and finishes. HouseRedayLActivity appends
 * that fragment to its list request.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class HouseFindActivity extends Activity {
	@ViewInject(R.id.title2image1)
	ImageView iv;
	@ViewInject(R.id.Title)
	TextView Title;
	@ViewInject(R.id.housefind)
	Button housefind;
	@ViewInject(R.id.housename)
	EditText housename;
	@ViewInject(R.id.houserecord)
	EditText houserecord;
	@ViewInject(R.id.beginhouseprice)
	EditText beginhouseprice;
	@ViewInject(R.id.endhouseprice)
	EditText endhouseprice;
	private String Url = "";

	@OnClick(R.id.housefind)
	public void housefind(View v) {

		// Uri.encode escapes characters such as spaces, & and =, so typed text cannot split the
		// query. Empty fields still send their keys, with nothing after the "=".
		Url = "&cellname=" + Uri.encode(housename.getText().toString()) + "&recordno="
				+ Uri.encode(houserecord.getText().toString()) + "&price="
				+ Uri.encode(beginhouseprice.getText().toString()) + "&reprice="
				+ Uri.encode(endhouseprice.getText().toString());
		Intent i = new Intent();
		i.putExtra("url", "" + Url);
		setResult(0, i);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.housefind);
		ViewUtils.inject(this);
        Title.setText("房价备案");
	}

	@OnClick(R.id.title2image1)
	public void Back(View v) {
		// Leaving through the title back image returns the same filter as the search button, so
		// whatever is typed is applied.
		housefind(v);
	}
}
