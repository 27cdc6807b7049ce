/*
 * Lets the user write a post with a title, a body and up to four picked images for the section and
 * category passed in the Intent, then publishes it in two background stages. Picked images arrive
 * in onActivityResult, which keeps the File list for upload and the Bitmap list for the
 * GridAdapter preview in step. Pressing publish shows httpSendUtil's waiting window and starts an
 * FTP upload thread, which records success or failure in state and then messages handler. On
 * success, handler turns the uploaded addresses into JSON and posts them with the text fields on a
 * second thread, whose verdict reaches handler1.
 */
package com.evlavik.banma.UI.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.PickImageUTil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.articleimg.Articleimg;

import java.io.File;
import java.util.ArrayList;

/**
 * 发 布活动
 * 
 */
public class PublishActivity extends Activity implements
		android.view.View.OnClickListener {

	private TextView publish;
	private ImageView publishBack;
	private TextView sectionName;
	private TextView classify;
	private LinearLayout ln_publishAll;
	private ImageView publishCamera;
	private GridView publishImage;
	private String section;
	private String classifyName;
	private EditText et_title;
	private EditText et_content;
	/**
	 * Built in onCreate with handler; this screen uses it only for its waiting window.
	 */
	HttpSendUtil httpSendUtil ;
	PickImageUTil imageUTil;
	/**
	 * Preview bitmaps, index-aligned with files; GridAdapter reads this list directly.
	 */
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Request codes that onActivityResult switches on for results coming back from the photo
	 * picker.
	 */
	private final int PIC_FROM_CAMERA = 1;
	private final int PIC_FROM_LOCALPHOTO = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_activity);
		httpSendUtil  = new HttpSendUtil(handler, this) ;
		section = getIntent().getStringExtra("sectionName");
		classifyName = getIntent().getStringExtra("classifyName");
		initView();
		imageUTil = new PickImageUTil(PublishActivity.this);
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		publish = (TextView) this.findViewById(R.id.publish);
		publish.setOnClickListener(this);
		et_title = (EditText) this.findViewById(R.id.et_title);
		et_content = (EditText) this.findViewById(R.id.et_content);
		publishBack = (ImageView) this.findViewById(R.id.publishBack);
		publishBack.setOnClickListener(this);
		sectionName = (TextView) this.findViewById(R.id.sectionName);
		sectionName.setText(section);
		classify = (TextView) this.findViewById(R.id.classify);
		classify.setText(classifyName);
		publishImage = (GridView) this.findViewById(R.id.publishImage);
		publishCamera = (ImageView) this.findViewById(R.id.publishCamera);
		ln_publishAll = (LinearLayout) this.findViewById(R.id.ln_publishAll);
		publishCamera.setOnClickListener(this);
		ln_publishAll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publishCamera:

			// Allows at most four images: with three held, a fourth may still be picked; with
			// four, size()>3 is true and only the toast shows.
			if(bitmaps.size()>3) {
				Toast.makeText(PublishActivity.this, "已达上限", Toast.LENGTH_LONG).show();
			} else {
				imageUTil.showChoosePhotoDialog();
			}

			break;
		case R.id.publishBack:
			finish();
			break;
		case R.id.ln_publishAll:
			// Tapping the outer layout hides the soft keyboard.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
			break;
		case R.id.publish:
			// Prefixing "" turns the Editable into a String, so only a truly empty field is
			// refused; a title of only spaces passes.
			if(("" + et_title.getText()).equals("")){
				UTil.ShowToast(this, "活动标题不能为空");
			} else if(("" + et_content.getText()).equals("")){
				UTil.ShowToast(this, "活动内容不能为空");
			}else {
				// Only the images are uploaded at this point; title and body are read later by the
				// publish thread.
				httpSendUtil.setNotimessage("正在发布,请稍等...") ;
				httpSendUtil.showWindow() ;
				uploadimage() ;
			}
			break;
		default:
			break;
		}
	}
	//更新adapter用的
	GridAdapter adapter ;
	//用来上传图片的集合
	ArrayList<File> files  = new ArrayList<File>() ;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 取消拍照、选图或裁剪时不添加图片
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// 如果是直接从相册获取
		case PIC_FROM_LOCALPHOTO:
				try {
					if(imageUTil.getPhotoUri()!= null){
						// The chosen image's path is queued for upload and its decoded bitmap for
						// preview, so a given position means the same image in both lists.
						File f = new File(imageUTil.getPath().toString()) ;
						files.add(f) ;
						bitmaps.add(imageUTil.decodeUriAsBitmap()) ;
						// The adapter is created for the first image and only refreshed for later
						// ones.
						if(adapter == null){
							adapter = new GridAdapter() ;
							publishImage.setAdapter(adapter) ;
						}else{
							adapter.notifyDataSetChanged() ;
						}
						
					}
				} catch (Exception e) {
					e.printStackTrace() ;
				}
			   
			break;
		    // 如果是调用相机拍照时
	     case PIC_FROM_CAMERA:
		    try {
		    		// A camera shot is handed to imageUTil's crop step; nothing is added to files
		    		// or bitmaps in this branch.
		    		imageUTil.cropImageUriByTakePhoto();
				} catch (Exception e) {
					e.printStackTrace();
				} 
		    break;
		default:
			break;
		} 
	}
	
	//上传文件
	ArrayList<Articleimg> articleimgs = new ArrayList<Articleimg>() ;
	ArrayList<String> listphotos  ;
	/**
	 * Set by the upload thread to "Success" or "fail" and read by handler; while it is still
	 * empty, handler ignores any message.
	 */
	private String state = "" ;
	private void uploadimage(){
		new Thread(){
			@Override
			public void run() {
				// A null result counts as a failed upload; any non-null list, even an empty one,
				// counts as success.
				listphotos =	UTil.ftpupload(files, "/jincaizhi/activityimg/") ;
				if(listphotos != null){
					state = "Success" ;
					// The message code is not checked; handler decides by state alone.
					handler.sendEmptyMessage(500) ;
				}else{
				     state = "fail" ;
				     handler.sendEmptyMessage(500) ;
				}
			}
		}.start() ;
	}
	
	/**
	 * Receives the publish verdict on the main thread: code 200 shows a success toast, sets
	 * MyApplication.isChange and closes the screen; any other code shows a failure toast and
	 * leaves the form open.
	 */
	private Handler  handler1 = new Handler(){
		public void handleMessage(android.os.Message msg) {
			   switch (msg.what) {
			   case 200 :
				   UTil.ShowToast(PublishActivity.this, "发表成功") ;
				   MyApplication.isChange  = true ;
				   finish() ;
				  break ;
			default:
				UTil.ShowToast(PublishActivity.this, "发表失败") ;
				break;
			  }
		};
	};
	
	/**
	 * Runs on the main thread after the upload thread reports. It closes the waiting window in
	 * both branches, then either starts the publish request or shows the upload-failed toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (state.equals("Success")) {
				httpSendUtil.removeWindow() ;
					if(listphotos  !=null){
						// Each returned address becomes one Articleimg with an empty id; for
						// example, two uploaded files give a two-element JSON array.
						for (int i = 0; i < listphotos.size(); i++) {
							Articleimg a = new Articleimg() ;
							a.setAddr(listphotos.get(i)) ;
							a.setId("") ;
							articleimgs.add(a) ;
						}
					}
				String jsonString = JSON.toJSONString(articleimgs) ;
				final String  url =MyApplication.BaseUrl +"/banma_interface/3474.do?" ;
				  new Thread(){
					  public void run() {
						// The network call runs off the main thread and sends the image JSON with
						// the title, the body, the user id and the classifyId and sectionId
						// extras.
						String result =  PublishPostRequest.publishRequest(url, jsonString, et_title.getText().toString(), et_content.getText().toString(), UTil.getPersonid(PublishActivity.this), getIntent().getStringExtra("classifyId"), getIntent().getStringExtra("sectionId")) ;
						  Message message  = Message.obtain() ;
						  // A response containing "resultCode":"3" maps to 200; anything else maps
						  // to 0, which handler1 treats as failure.
						  message.what = result.contains("\"resultCode\":\"3\"") ? 200 : 0 ;
						  message.obj = result ;
						  handler1.sendMessage(message) ;
					  };
				  }.start() ;
			} else if (state.equals("fail")) {
				httpSendUtil.removeWindow() ;
				Toast.makeText(PublishActivity.this, "上传失败", Toast.LENGTH_LONG).show();
			}
		};
	};
	
	//展示图片的适配器
	private class GridAdapter extends BaseAdapter{

		/**
		 * The cell count follows bitmaps, so notifyDataSetChanged after an add is enough to show
		 * the new thumbnail.
		 */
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
			ViewHolder viewholder ;
			// Recycled cells keep their ViewHolder in the tag, so the ImageView is looked up only
			// once per inflated cell.
			if(convertView == null){
				viewholder = new ViewHolder() ;
				convertView = LayoutInflater.from(PublishActivity.this).inflate(R.layout.gridlistitem2, null) ;
				viewholder.iv = 	(ImageView) convertView.findViewById(R.id.grid2image);
				convertView.setTag(viewholder) ;
			}else{
				viewholder = (ViewHolder) convertView.getTag() ;
			}
			viewholder.iv.setImageBitmap(bitmaps.get(position)) ;
			return convertView;
		}
		
		private class ViewHolder{
			ImageView iv ;
		}
		
	}
}
