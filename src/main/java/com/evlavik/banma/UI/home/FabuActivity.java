/*
 * Publishes a new activity with a title, content, category and optional pictures, then closes.
 * xUtils injects the views and binds the @OnClick methods. Picked pictures collect in files and
 * bitmaps and appear in a grid. On publish, the inputs are checked, a progress window opens and
 * the files go up over FTP on a background thread. That thread sets state and posts to handler,
 * which on success sends the publish request with the uploaded paths; the response comes back to
 * the same handler under state fabu, which shows the server message, sets
 * MyApplication.isChangeLinli and finishes.
 */
package com.evlavik.banma.UI.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.Adapter.CustomSpinner;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.PickImageUTil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class FabuActivity extends Activity {
	
	/**
	 * Fields annotated with ViewInject are null until ViewUtils.inject in onCreate fills them by
	 * id.
	 */
	@ViewInject(R.id.Title)
	TextView title;
	@ViewInject(R.id.xiangji)
	ImageView 	xiangji;
	@ViewInject(R.id.fabucontent)
	EditText 	fabucontent;
	@ViewInject(R.id.fabutitle)
	EditText 	fabutitle;
	
	@ViewInject(R.id.fabu)
	Button 		fabu;
	@ViewInject(R.id.fabuimagegird)
	GridView 	gridimage;
	
	@ViewInject(R.id.spinner)
	CustomSpinner customSpinner;
	@ViewInject(R.id.title2image1)
	ImageView 	iv1;

	
	GridAdapter adapter;
	HttpSendUtil httpSendUtil;
	PickImageUTil imageUTil;
	Bitmap bitmap; 
	private SharedPreferences person;
	
	/**
	 * bitmaps feeds the grid and files feeds the upload; both grow by one entry per picked
	 * picture.
	 */
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	ArrayList<File> files=new ArrayList<File>();
	/**
	 * Filled by the upload thread with the uploaded paths; null until then or after a failed
	 * upload.
	 */
	ArrayList<String> listphotos;
	
	/**
	 * Request codes matched in onActivityResult.
	 */
	private final int PIC_FROM_CAMERA = 1;
	private final int PIC_FROM_LOCALPHOTO = 0;

	/**
	 * Set to Success or fail by the upload thread, then to fabu once the publish request is sent;
	 * handler branches on it.
	 */
	private String state="";
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(state.equals("fabu")){
				// Shows the server's message for the publish request.
				Toast.makeText(FabuActivity.this, httpSendUtil.getMessage(), Toast.LENGTH_LONG).show();
				MyApplication.isChangeLinli=true;
				finish();
				
			}else if (state.equals("Success")) {
				httpSendUtil.removeWindow();
				// Joins the paths with commas, e.g. a.jpg and b.jpg become "a.jpg,b.jpg"; with no
				// paths the parameter is empty.
				String str="";
				if (listphotos!=null) {
					for (int i = 0; i < listphotos.size(); i++) {
						if (i == 0) {
							str = str + listphotos.get(i);
						} else {
							str = str + "," + listphotos.get(i);
						}
					}
				}
				int i=CustomSpinner.position;
				// The modulo keeps the index in range, e.g. position 5 with 4 ids picks index 1.
				// Without loaded categories none is sent, and the server answers that it is missing.
				String s=MyApplication.LstClassifyIds.isEmpty() ? "" : MyApplication.LstClassifyIds.get(i%(MyApplication.LstClassifyIds.size()));
				httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3438.do?"
						+ "title="+encodeParam(fabutitle.getText()+"")
						+"&content="+encodeParam(fabucontent.getText()+"")
						+"&activityCategoryId="+s
						+"&lstActivityImg="+str
						+"&memberId="+person.getString("id", "")
						+"&cellId="+UTil.getcellid(FabuActivity.this));
				// Resets the spinner's shared position so the next use starts at the first
				// category.
				CustomSpinner.position=0;
				// The next message is the publish response, handled by the fabu branch.
				state="fabu";
			}else if(state.equals("fail")){
				httpSendUtil.removeWindow();
				Toast.makeText(FabuActivity.this, "上传失败", Toast.LENGTH_LONG).show();
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fabuactivity);
		// Runs after setContentView so the injected ids resolve and the @OnClick methods get
		// bound.
		ViewUtils.inject(this);
		// Its id entry is sent as memberId when publishing.
		person = getSharedPreferences("person",
				MODE_PRIVATE);
		
		title.setText("发布活动");
		httpSendUtil=new HttpSendUtil(handler, this);
		imageUTil=new PickImageUTil(this);
	}
	@OnClick(R.id.xiangji)
	public void clickxingji(View v){
		// The check lets the picker open while three or fewer pictures are held, so a fourth can
		// still be added and a fifth is refused.
		if(bitmaps.size()>3){
			Toast.makeText(this, "已达上限", Toast.LENGTH_LONG).show();
			return;
		}
		imageUTil.showChoosePhotoDialog();
	}
	@OnClick(R.id.fabu)
	public void clickFabu(View v){
		// Appending "" turns the Editable into a String; whitespace-only text passes.
		if((fabutitle.getText()+"").equals("")){
			UTil.ShowToast(this, "活动标题不能为空");
			return;
		}if((fabucontent.getText()+"").equals("")){
			UTil.ShowToast(this, "活动内容不能为空");
			return;
		}
		if (UTil.getPersonSumbit(this)) {
			httpSendUtil.setNotimessage("正在发布,请稍等...");
			// The window stays open until handler removes it on the upload result.
			httpSendUtil.showWindow();
			uploadimage();
		}else {
			startActivity(new Intent(FabuActivity.this,
					LoginActivity.class));
		}
		
	}
	@OnClick(R.id.back)
	public void clickback(View v){
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera, gallery or crop adds nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// The camera result is passed to cropImageUriByTakePhoto and adds nothing here; pictures
		// are added only under PIC_FROM_LOCALPHOTO.
		case PIC_FROM_CAMERA:
			try {
				imageUTil.cropImageUriByTakePhoto();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case PIC_FROM_LOCALPHOTO:
			try {
				if (imageUTil.getPhotoUri()!=null) {
					// Adds the file and its decoded bitmap together so their positions line up;
					// the first picture creates and attaches the adapter, later ones refresh it,
					// and exceptions are only logged.
					File f=new File(imageUTil.getPath().toString());
					files.add(f);
					bitmaps.add(imageUTil.decodeUriAsBitmap());
					if (adapter==null) {
						adapter=new GridAdapter();
						gridimage.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	private class GridAdapter extends BaseAdapter{
		
		
		@Override
		public int getCount() {
			return bitmaps.size();
		}

		@Override
		public Object getItem(int position) {
			return bitmaps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			// A recycled cell keeps its ImageView in the tag, so only new cells are inflated.
			if (convertView==null) {
				viewholder=new ViewHolder();
				convertView=LayoutInflater.from(FabuActivity.this).inflate(R.layout.gridlistitem2, null);
				viewholder.iv=(ImageView) convertView.findViewById(R.id.grid2image);
				convertView.setTag(viewholder);
			}else{
				viewholder=(ViewHolder) convertView.getTag();
			}
			viewholder.iv.setImageBitmap(bitmaps.get(position));
			return convertView;
		}
		private class ViewHolder{
			ImageView iv;
		}
	}
	/** 标题和内容放进网址前先编码 */
	private static String encodeParam(String value) {
		// UTF-8 is a charset every Java platform must support, so the checked exception is
		// rethrown unchecked instead of being declared.
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	private void uploadimage() {
		// The FTP upload runs off the main thread; state is set before the message so handler sees
		// the outcome, and the message code itself is not checked.
		new Thread(){
			public void run() {
				if ((listphotos=UTil.ftpupload(files, "/jincaizhi/activityimg/"))!=null) {
					state="Success";
					handler.sendEmptyMessage(500);
				}else{
					state="fail";
					handler.sendEmptyMessage(500);
				}
			};
		}.start() ;
	
	}
}
