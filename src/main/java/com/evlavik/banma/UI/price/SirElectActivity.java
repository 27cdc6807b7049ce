/*
 * Shows a single Complaintletters object passed in the Intent extra "object": its title, content
 * and date, plus the reply and reply date when a reply is present. An advert pager driven by
 * AdvertiseUtil sits on the same screen, and onDestroy calls advertiseUtil.ondestoryTime before
 * the Activity is torn down.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.AdvertiseUtil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import evlavik.entity.complaintletters.Complaintletters;

public class SirElectActivity extends Activity {
	@ViewInject(R.id.viewpage)
	ViewPager viewpage;
	@ViewInject(R.id.Title)
	TextView title;

	@ViewInject(R.id.sirtitle)
	TextView sirtitle;

	@ViewInject(R.id.sircontent)
	TextView sircontent;
	@ViewInject(R.id.sircreadate)
	TextView sircreadate;
	@ViewInject(R.id.sirreplay)
	TextView sirreplay;
	@ViewInject(R.id.sirreplaycreaddate)
	TextView sirreplaycreaddate;

	@ViewInject(R.id.title2image1)
	ImageView back;

	@ViewInject(R.id.sirmessagefeed)
	LinearLayout sirmessagefeed;

	@ViewInject(R.id.viewGroup)
	ViewGroup viewGroup;
	AdvertiseUtil advertiseUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature must run before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sirelect);
		ViewUtils.inject(this);
		title.setText("局长信箱");
		initdata();
		initadImage();

	}

	private void initdata() {
		Intent intent = getIntent();
		// Requires the "object" extra, which SirMessage fills with the letter that was tapped in
		// its list.
		Complaintletters complaintletters = (Complaintletters) intent
				.getSerializableExtra("object");
		sirtitle.setText(complaintletters.getTitle());
		sircontent.setText(complaintletters.getContent());
		sircreadate.setText(complaintletters.getCreatedate());
		// The reply block sirmessagefeed stays visible only when the reply is non-null and
		// non-empty; otherwise the whole block is hidden.
		if (complaintletters.getReply()!=null&&!complaintletters.getReply().equals("")) {
			sirreplay.setText(complaintletters.getReply());
			sirreplaycreaddate.setText(complaintletters.getReplydate());
		}else {
			
			sirmessagefeed.setVisibility(View.GONE);
		}
		

	}

	private void initadImage() {
		advertiseUtil = new AdvertiseUtil(viewGroup, viewpage, this);
		// cityId is read from the "cityId" preferences file and sent empty if none was stored.
		advertiseUtil.adSend(MyApplication.BaseUrl
				+ "/banma_interface/3409.do?adPositionId=2&cityId="
				+ getSharedPreferences("cityId", MODE_PRIVATE).getString("cityId", ""));

	}

	@OnClick(R.id.title2image1)
	public void clickback(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// advertiseUtil is created in onCreate through initadImage, so it exists by the time
		// onDestroy runs.
		advertiseUtil.ondestoryTime();
		super.onDestroy();
	}

}
