/*
 * Shows the child entries of one price-filing category passed in by the caller, and opens the
 * detail screen for the entry that is tapped. onCreate reads the Pricenewcategory from the
 * "object" extra, puts its title in the header and fills the list with the titles of its children.
 * clickItem hands the tapped child and the parent's title to PriceNewsdetail, which then fetches
 * that child's content by id because no "isnews" flag is sent.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import evlavik.entity.pricenewcategory.Pricenewcategory;

import java.io.Serializable;
import java.util.ArrayList;

//房价二级界面
public class PriceMesSecond extends Activity {

	@ViewInject(R.id.title2image1)
	ImageView back;
	@ViewInject(R.id.Title)
	TextView titleText;
	@ViewInject(R.id.messecondlist)
	ListView list;

	Pricenewcategory pricenewcategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView adds the content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pricemessecond);
		// Injection runs after setContentView so that the annotated ids can be found in the
		// inflated layout.
		ViewUtils.inject(this);
		pricenewcategory = (Pricenewcategory) getIntent().getSerializableExtra("object");
		titleText.setText(pricenewcategory.getTitle());
		initdata();
	}

	private void initdata() {
		ArrayList<String> array = new ArrayList<>();
		for (int i = 0; i < pricenewcategory.getList().size(); i++) {
			// Each child is cast to Pricenewcategory, and row i shows getList().get(i), so row
			// order matches list order.
			array.add(((Pricenewcategory) pricenewcategory.getList().get(i)).getTitle());
		}
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.listitem, R.id.listitemtext, array));
	}

	@OnItemClick({ R.id.messecondlist })
	public void clickItem(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(PriceMesSecond.this, PriceNewsdetail.class);
		// position indexes getList() directly, matching the order initdata used to build the rows.
		intent.putExtra("object", (Serializable) pricenewcategory.getList().get(position));
		// The detail screen is titled with the parent category's title, not the child's.
		intent.putExtra("title", pricenewcategory.getTitle());
		startActivity(intent);

	}

	@OnClick({ R.id.title2image1 })
	public void clickback(View v) {
		finish();
	}

}
