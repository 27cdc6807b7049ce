/*
 * Shows one image, addressed by the "imgaddr" intent extra, over a transparent theme and closes
 * itself on a tap. onCreate reads the extra and hands it to ImageLoader with a fallback drawable,
 * and then a tap on the image, a call to back, or any touch that reaches the activity finishes it
 * with the activityout exit animation.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.imageloader.ImageLoader;

public class CheckFloatLargePic extends Activity {
	private ImageView imageView;
	private  String imgaddr;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be applied before super.onCreate so that the window is created with it.
		setTheme(R.style.Transparent);
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉应用程序标题
		setContentView(R.layout.floatlargepic);

		imageView = (ImageView) findViewById(R.id.largepic);
		// 获取到传递过来的url
		Intent intent = getIntent();
		imgaddr = intent.getStringExtra("imgaddr");
		// 加载网络上的大图
		ImageLoader imageLoader = new ImageLoader(this);
		imageLoader.DisplayImage(imgaddr, imageView, R.drawable.morenthree);
		// 点击图片完成之后销毁此界面
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(R.anim.activityout, 0);
			}
		});

	
	}
	
	/**
	 * Takes a View, so it fits the android:onClick form, and closes the screen the same way the
	 * image click does.
	 */
	public void back(View v){
		finish();
		overridePendingTransition(R.anim.activityout, 0);
	}

	/**
	 * 处理点击外部事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumes end up here, so a touch outside the image also
		// closes the screen.
		finish();
		overridePendingTransition(R.anim.activityout, 0);
		return super.onTouchEvent(event);
	}
}
