/*
 * Edits the signed-in member's profile. Fields are filled from the stored member on create,
 * changed through text boxes, radio groups, a date picker and a single-choice list, and sent as
 * one request when save is pressed. The photo takes two steps: a newly picked file is first
 * uploaded on a worker thread, and the returned name then goes into the profile request. The
 * shared state string and listphoto carry this flow across the handler. onbaocun or the upload
 * thread sets state and posts a message, and the handler then sends the profile request and later
 * reads its reply.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.CircleImageView;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.PickImageUTil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnFocusChange;

import evlavik.entity.member.Member;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;

/**
 * 更新个人资料
 * 
 */
public class PersonInformationActivity extends Activity{
	@ViewInject(R.id.btn_save) private Button btn_save;//提交
	@ViewInject(R.id.ed_age) EditText ed_age;//年龄
	@ViewInject(R.id.ed_xueli) EditText ed_xueli;//学历
	@ViewInject(R.id.ed_lxfs) EditText ed_lxfs;//联系方式
	@ViewInject(R.id.ed_czdz) EditText ed_czdz;//常住地址
	@ViewInject(R.id.ed_nick) EditText edit_nick;//昵称
	@ViewInject(R.id.im_touxiang) CircleImageView im_touxiang;//头像
	@ViewInject(R.id.margroup) private RadioGroup permargroup;//婚姻状况
	@ViewInject(R.id.persexgroup) private RadioGroup persexgroup;//性别
	@ViewInject(R.id.tv_image) TextView tv;
	@ViewInject(R.id.ln_back) private LinearLayout ln_back;
	Member member;//个人资料实体类
	PickImageUTil imageUTil;  //头像选择类
	HttpSendUtil httpSendUtil;//网络请求
	private String state="";//状态
	/**
	 * Holds the file picked in onActivityResult until save uploads it; it is cleared after a
	 * successful upload so a second save does not upload it again.
	 */
	ArrayList<File> files;
	/**
	 * Education labels in list order; the index of the chosen label is the education code sent to
	 * the server, and initdata maps a stored label back to its index.
	 */
	String[] eduction = {"\u5176\u4ed6","\u9ad8\u4e2d","\u5927\u4e13","\u672c\u79d1","\u7855\u58eb","\u535a\u58eb"};
	private final int PIC_FROM_CAMERA = 1; // 拍照
	private final int PIC_FROM_LOCALPHOTO = 0; // 本地相册
	int sex = 0;//性别
	int education = 0;
	int marr = 0;
	private ImageLoader imageLoader = new ImageLoader(this); // 加载类
	/**
	 * Photo names for the profile request; only element 0 is sent, and it may be null when the
	 * member has no photo.
	 */
	ArrayList<String> listphoto = new ArrayList<String>();
	
	/**
	 * The state field decides what each message means, not msg.what. "Fail" follows a failed
	 * upload. "Success" means a photo name (or null) is ready. "baocun" covers the reply to the
	 * profile request: only the saved member it sends back counts as a save and closes the screen;
	 * a text reply is shown and the screen stays open.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(state.equals("Fail")){//图片上传失败
				httpSendUtil.removeWindow();
				Toast.makeText(PersonInformationActivity.this, "\u56fe\u50cf\u4e0a\u4f20\u5931\u8d25", Toast.LENGTH_LONG).show();
			}else if(state.equals("Success")){//头像就绪，提交资料
				httpSendUtil.removeWindow();
				// Text fields are passed through Uri.encode, while the photo name and the numeric
				// codes go in as they are; a null photo name becomes the text "null" by string
				// concatenation.
				httpSendUtil.sendrequest(MyApplication.BaseUrl
						+"/banma_interface/3440.do?"
						+"id=" + member.getId()
						+"&photo="+ listphoto.get(0)
						+"&name="+Uri.encode(edit_nick.getText().toString())
						+"&sex="+sex
						+"&birthday=" + Uri.encode(ed_age.getText().toString())
						+"&education=" + education
						+"&link="+Uri.encode(ed_lxfs.getText().toString())
						+"&address="+Uri.encode(ed_czdz.getText().toString())
						+"&marital="+marr
						+"&sign=");//修改个人信息接口
				// Moving to baocun makes the next message, the reply to this request, fall into
				// the two branches below instead of sending again.
				state = "baocun";
			}else if(state.equals("baocun")&&httpSendUtil.getListobject()==null){//未保存
				Toast.makeText(PersonInformationActivity.this, httpSendUtil.getMessage(), Toast.LENGTH_LONG).show();
			}else if(state.equals("baocun")){//保存成功
				Toast.makeText(PersonInformationActivity.this, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personinformation);
		// Views must be injected before initdata fills them and before listeners are attached, or
		// the annotated fields are still null.
		ViewUtils.inject(this);
		imageUTil = new PickImageUTil(this);
		httpSendUtil = new HttpSendUtil(handler, this);
		initdata();
		// The listeners are attached after initdata, so the buttons it checks from stored values
		// do not call back here; later taps pass the tapped button's label to changesex, which
		// sets the code.
		persexgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String info = ((RadioButton)group.findViewById(checkedId)).getText()+"";
				changesex(info);
			}
		});
		
		permargroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String info = ((RadioButton)group.findViewById(checkedId)).getText()+"";
				changemar(info);
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initdata() {
		member = UTil.getPersonMessage(PersonInformationActivity.this);
		if (!UTil.checkEmpty(member.getName())) {//昵称获取
			
			edit_nick.setText(member.getName()+"");
		}
		if (!UTil.checkEmpty(member.getSex())) {//性别获取
			changesex(member.getSex());
		}
		if (!UTil.checkEmpty(member.getBirthday())) {//生日获取
			
			ed_age.setText(member.getBirthday());
		}
		if (!UTil.checkEmpty(member.getEducation())) {//学历获取
			
			ed_xueli.setText(member.getEducation());
			// indexOf returns -1 for a stored label not among the six, and Math.max turns that
			// into 0, the first label.
			education = Math.max(0, java.util.Arrays.asList(eduction).indexOf(member.getEducation()));
		}
		if (!UTil.checkEmpty(member.getMarital())) {//婚姻状况获取
			
			changemar(member.getMarital());
		}
		if (!UTil.checkEmpty(member.getLink())) {//联系方式获取
			
			ed_lxfs.setText(member.getLink() + "");
		}
		if (!UTil.checkEmpty(member.getAddress())) {//常住地址获取
			
			ed_czdz.setText(member.getAddress() + "");
		}
		if (!UTil.checkEmpty(member.getPhoto())) {//头像获取
			// Only the part after "memberimg/" is kept as the photo name, so ".../memberimg/a.jpg"
			// gives "a.jpg"; the full value is still used for display.
			if(member.getPhoto().contains("memberimg")){
				listphoto.add(member.getPhoto().split("memberimg\\/")[1]);
			}else{
				listphoto.add(member.getPhoto());
			}
			imageLoader.DisplayImage(member.getPhoto(), im_touxiang,R.drawable.more_djsztx);
			// The hint text is hidden only when the stored photo value does not contain "null".
			if(!member.getPhoto().contains("null")){
				tv.setVisibility(View.GONE);
			}
		}
	}
	
	@OnClick(R.id.btn_save)
	public void onbaocun(View v){
		// Three cases: a newly picked file is uploaded first; otherwise the existing photo name is
		// reused; with no photo at all a null entry is added so listphoto.get(0) still works.
		// Every case ends in the Success branch of the handler, which does not read the message
		// code 500.
		if(files!=null&&files.size()>0){
			httpSendUtil.setNotimessage("\u6b63\u5728\u4fdd\u5b58,\u8bf7\u7a0d\u7b49...");
			httpSendUtil.showWindow();
			uploadimge();
		}else if (listphoto!=null&&listphoto.size()>0) {
			httpSendUtil.setNotimessage("\u6b63\u5728\u4fdd\u5b58,\u8bf7\u7a0d\u7b49...");
			httpSendUtil.showWindow();
			state = "Success";
			handler.sendEmptyMessage(500);
		}
		else{
			httpSendUtil.setNotimessage("\u6b63\u5728\u4fdd\u5b58,\u8bf7\u7a0d\u7b49...");
			httpSendUtil.showWindow();
			listphoto.add(null);
			state = "Success";
			handler.sendEmptyMessage(500);
		}
	}
	
	/**
	 * Maps a label to a code and checks the matching button: the first label checks child 0 and
	 * gives 2, the second checks child 1 and gives 1, and any other text checks child 2 and gives
	 * 0. This assumes the group's first three children are RadioButtons.
	 */
	public void changesex(String s){
		if (s.equals("\u7537")) {
			RadioButton rb =(RadioButton) persexgroup.getChildAt(0);
			rb.setChecked(true);
			sex  = 2;
		}else if(s.equals("\u5973")){
			RadioButton rb1 =(RadioButton) persexgroup.getChildAt(1);
			rb1.setChecked(true);
			sex = 1;
		}else{
			RadioButton rb1 =(RadioButton) persexgroup.getChildAt(2);
			rb1.setChecked(true);
			sex = 0;
		}
	}
	
	/**
	 * Same scheme as changesex for marital status: child 0 gives code 2, child 1 gives 1, and any
	 * other label checks child 2 and gives 0.
	 */
	public void changemar(String s){
		if (s.equals("\u672a\u5a5a")) {
			RadioButton rb =(RadioButton) permargroup.getChildAt(0);
			rb.setChecked(true);
			marr  = 2;
		}else if(s.equals("\u5df2\u5a5a")){
			RadioButton rb1 =(RadioButton) permargroup.getChildAt(1);
			rb1.setChecked(true);
			marr = 1;
		}else{
			RadioButton rb1 =(RadioButton) permargroup.getChildAt(2);
			rb1.setChecked(true);
			marr = 0;
		}
	}

	/**
	 * 返回
	 * OnClick
	 */
	@OnClick(R.id.ln_back)
	public void onClick(View v){
		finish();
	}
	
	/**
	 * 年龄获取
	 * @param v
	 */
	 @OnFocusChange(R.id.ed_age)
	 public void changefocus(View v,boolean hasFocus){
		 int birthYear;
		 int birthMonth;
		 int birthDay;
		 // The picker starts from the member's stored birthday, not from the text now in the box.
		 // Stored dates are split on "-" as year, month, day; with none stored, the first eight
		 // characters of the current time are read as year, month and day.
		 if(member.getBirthday() ==null || member.getBirthday().equals("")){
			 String date = UTil.getCurrentTime();
			 birthYear = Integer.valueOf(date.substring(0, 4));
			 // DatePickerDialog months are zero-based, so 1 is subtracted: a stored "1990-05-07"
			 // starts the picker at month index 4.
			 birthMonth = Integer.valueOf(date.substring(4, 6))-1;
			 birthDay = Integer.valueOf(date.substring(6, 8));
		 }else{
			 birthYear = Integer.valueOf(member.getBirthday().split("-")[0]);
			 birthMonth = Integer.valueOf(member.getBirthday().split("-")[1]) - 1;
			 birthDay = Integer.valueOf(member.getBirthday().split("-")[2]);
		 }
		// The date is parsed on every focus change, including losing focus, but the dialog only
		// opens on gaining it.
		if(hasFocus){
			DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					// The java.sql.Date constructor takes years since 1900 and a zero-based month,
					// and toString gives yyyy-mm-dd, so 1990, 4, 7 becomes "1990-05-07".
					Date date = new Date(year - 1900, monthOfYear, dayOfMonth);
					ed_age.setText(date.toString());
					// Clearing focus lets the next tap on the box gain focus again and reopen the
					// picker.
					ed_age.clearFocus();
				}
			}, birthYear,birthMonth, birthDay);
			datePickerDialog.show();
		}
	}
	 
		/**
		 * 选择头像
		 * @param v
		 */
		@OnClick(R.id.im_touxiang)
		public void Personimg(View v){
			// The current photo name is kept until a new file is picked, so a cancelled pick still
			// saves the existing photo.
			imageUTil.showChoosePhotoDialog();
		}
	 
	 @OnFocusChange(R.id.ed_xueli)
	 public void changemarfocus(View v,boolean hasFocus){
		 if(hasFocus){
			 // The list always opens with the first label preselected, whatever the current value;
			 // picking an item stores its index as the education code and closes the dialog.
			 new AlertDialog.Builder(PersonInformationActivity.this).
				setSingleChoiceItems(eduction, 0, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ed_xueli.setText(eduction[which]);
						education = which;
						ed_xueli.clearFocus();
						dialog.dismiss();
					}
				}).show();
		 }
	 }
	 
	 private void uploadimge(){
			// The upload runs off the main thread; listphoto and state are written here and then
			// read by the handler on the main thread after the posted message.
			new Thread(){
				public void run() {
					// A null result means the upload failed, and the handler then only shows an
					// error; files is kept, so the next save tries the upload again.
					listphoto = UTil.ftpupload(files, "/jincaizhi/memberimg/");
					if(listphoto!=null){
						files.clear();
						state = "Success";
						handler.sendEmptyMessage(500);
					}else{
						state = "Fail";
						handler.sendEmptyMessage(500);
					}
				};
			}.start();
		}
	 
	 	@Override
	 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 		// A cancelled pick leaves files and listphoto untouched, so the current photo stays.
	 		if (resultCode == RESULT_OK) {
	 			switch (requestCode) {
	 			// Only this case records a file for upload; the camera case just starts cropping.
	 			case PIC_FROM_LOCALPHOTO:
	 				try {
	 					if (imageUTil.getPhotoUri() != null) {
	 						File f = new File(imageUTil.getPath().toString());// 用户选择的图片文件
	 						// createNewFile leaves an existing file as it is; an exception
	 						// anywhere in this block is printed and skipped.
	 						f.createNewFile();
	 						// A fresh list holds only the latest pick. It is uploaded only when
	 						// save is pressed, and its name then replaces the current photo name.
	 						files = new ArrayList<File>();
	 						files.add(f);
	 						if(listphoto!=null&&listphoto.size()>0){
	 							listphoto.clear();
	 						}
	 						// The preview shows the decoded picked image rounded with radius 60,
	 						// and the hint text is hidden once a picture is chosen.
	 						im_touxiang.setImageBitmap(UTil.toRoundCorner(imageUTil.decodeUriAsBitmap(),60));
	 						tv.setVisibility(View.GONE);
	 					}
	 				} catch (Exception e) {
	 					e.printStackTrace();
	 				}
	 				break;
	 			//拍照
	 			case PIC_FROM_CAMERA:
	 				try {
	 					imageUTil.cropImageUriByTakePhoto();
	 				} catch (Exception e) {
	 					e.printStackTrace();
	 				}
	 				break;
	 			}
	 		}
	 	}
	 
	 
}
