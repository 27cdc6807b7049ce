/*
 * Runs the "more" screen: a profile header, menu rows that open other screens, a version check
 * with APK download and install, and logout. On every resume, findperson sends a profile request
 * through httpSendUtil and sets state, and handler turns the reply into member, fills the header
 * and saves it. The update row goes through httpSendUtil2 to handlerApk, which shows a toast or
 * asks the user before startDownTask queues a DownloadManager download. CompleteReceiver is
 * registered once in initdata and unregistered in onDestroy. It checks the downloaded APK's
 * package name and signatures against this app before opening the installer.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.aow.android.DAOW;
import cn.aow.android.DCloseListener;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.Util.CircleImageView;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.HttpSendUtil2;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import evlavik.entity.member.Member;

import java.io.File;
import java.util.Arrays;

//更多页面
public class More extends Activity {
	@ViewInject(R.id.rl_personInformation)
	RelativeLayout rl_personInformation;// 个人信息
	@ViewInject(R.id.ln_wdxq)
	private LinearLayout ln_wdxq; //我的小区
	@ViewInject(R.id.ln_wdjf)
	private LinearLayout ln_wdjf; //我的积分
	@ViewInject(R.id.ln_wdsc)
	private LinearLayout ln_wdsc; //我的收藏
	@ViewInject(R.id.ln_wdhd)
	private LinearLayout ln_wdhd; //我的活动
	@ViewInject(R.id.ln_wddd)
	private LinearLayout ln_wddd; //我的订单
	@ViewInject(R.id.ln_shdz)
	private LinearLayout ln_shdz; //收货地址
	@ViewInject(R.id.ln_xgmm)
	private LinearLayout ln_xgmm; //修改密码
	@ViewInject(R.id.ln_bbgx)
	private LinearLayout ln_bbgx; //版本更新
	@ViewInject(R.id.Title)
	private TextView title;// 标题
	@ViewInject(R.id.title2image1)
	private ImageView title2image1;// 最右边图标
	@ViewInject(R.id.moreper)
	private CircleImageView moreper; // 头像
	@ViewInject(R.id.morepername)
	private TextView morepername; // 昵称
	@ViewInject(R.id.morepoint)
	private TextView morepoint; // 积分
	
	HttpSendUtil httpSendUtil; 
	HttpSendUtil2 httpSendUtil2; // 版本更新
	View v1;
	Member member;
	/**
	 * Records which request last went through httpSendUtil; handler branches on this string rather
	 * than on message contents.
	 */
	private String state = "";
	/**
	 * Holds whatever UTil.TwiceBack returns and is passed back in on the next back press.
	 */
	private long firstTime=0;
	private int lastPoint; // 积分
	private CompleteReceiver completeReceiver;
	/**
	 * Together with SUSSESS_DOWNLOAD, these are the msg.what codes that handler compares against.
	 */
	private int FAIL_DOWNLOAD = 400; 
	private int SUSSESS_DOWNLOAD = 200;
	
	private ImageLoader imageLoader=new ImageLoader(this);

	/**
	 * Receives the version-check reply from httpSendUtil2; only messages whose what equals 4097
	 * are acted on, and all others are ignored.
	 */
	private Handler		handlerApk=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			if(msg.what==4097){
				final ApkVersionObject apk=(ApkVersionObject) msg.obj;
				// "0" gives an up-to-date toast, "1" opens a confirm dialog, and any other value
				// shows the server's msg text.
				if("0".equals(apk.getIsNeededUpdate())){
					UTil.ShowToast(More.this, "当前版本已是最新版本，无需更新!");
				}else if("1".equals(apk.getIsNeededUpdate())){
					AlertDialog alertDialog=new AlertDialog.Builder(More.this).setTitle("版本更新").setMessage(apk.getInfo())
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startDownTask(apk.getDownloadUrl());
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();

					// A tap outside the dialog does not close it, so the user has to choose one of
					// the two buttons.
					alertDialog.setCanceledOnTouchOutside(false);
				}else{
					UTil.ShowToast(More.this, apk.getMsg());
				}
		}};
	};
	
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) { 
			// state is tested before msg.what, so while state is "findperson" every message takes
			// this branch.
			if(state.equals("findperson")){
				// Only the first object of the reply list is parsed into member.
				member = JSONTOJAVA.Member(httpSendUtil.getListobject().get(0));
				initdata();
				UTil.BaoCunPerson(More.this, member); /*将个人信息保存在SharedPreferences里面*/
			}else if(msg.what==FAIL_DOWNLOAD){
				httpSendUtil.removeWindow();
				UTil.ShowToast(More.this, "下载失败，请稍后重试");
			}else if(msg.what==SUSSESS_DOWNLOAD){
				httpSendUtil.removeWindow();
				File f = new File("mnt/sdcard/banma/banma.apk");
				// The file is opened in the installer only if its package name and signatures
				// match this app.
				if (!hasSameSignature(f)) {
					UTil.ShowToast(More.this, "下载失败，请稍后重试");
					return;
				}
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
				startActivity(i);
			}else if(state.equals("share")){
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
				shareIntent.putExtra(Intent.EXTRA_TEXT, httpSendUtil.getMessage());
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
				startActivity(Intent.createChooser(shareIntent, getTitle()));
				state = "";
			}
		};
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.moredetails);
		ViewUtils.inject(this);
		
		title2image1.setVisibility(View.GONE);
		title.setText("更多");
		httpSendUtil = new HttpSendUtil(handler, this); // 实例化请求类
		httpSendUtil2 = new HttpSendUtil2(handlerApk, this); // 版本更新
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    // The profile is fetched again each time the screen returns to the foreground, so the
	    // header shows current points and name.
	    findperson();  // 查询个人信息
	}
	
	private void initdata() {
		// 只注册一次下载完成的广播接收器
		if (completeReceiver == null) {
			completeReceiver = new CompleteReceiver();
			registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		}
		
		// Appending "" turns the points value into a String for setText.
		morepoint.setText(member.getPoints()+"");
		morepername.setText(member.getName()+"");
		imageLoader.DisplayImage(member.getPhoto(), moreper, R.drawable.more_djsztx);
	}
	
	//查询个人信息
   private void findperson() {
		// The member id comes from UTil.getPersonid; setting state makes handler treat the reply
		// as profile data.
		httpSendUtil.sendrequest(MyApplication.BaseUrl+"/banma_interface/3439.do?id="+UTil.getPersonid(this));
		state = "findperson";
	}

    @Override
    public void onDestroy() {
    	super.onDestroy();
		// The receiver exists only if a profile reply arrived and initdata ran, so it is
		// unregistered only in that case.
		if (completeReceiver != null) {
			unregisterReceiver(completeReceiver);
		}
    }
    
    //两次点击退出
    @Override
    public void onBackPressed() {
    	firstTime = UTil.TwiceBack(this, firstTime); 
    }
	
   //监听事件,包括个人信息、我的小区、我的积分、我的收藏、我的活动、我的订单、收货地址、修改密码、版本更新、退出登录等按钮
	@OnClick({R.id.rl_personInformation,R.id.ln_wdxq, R.id.ln_wdjf, R.id.ln_wdsc, R.id.ln_wdhd, R.id.ln_wddd, R.id.ln_shdz,R.id.ln_xgmm, R.id.ln_bbgx, R.id.outlogin})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_personInformation:
			Intent intent = new Intent(this,PersonInformationActivity.class);
			this.startActivity(intent);
			break;
		case R.id.ln_wdxq:
			// Sets an application-wide flag before opening the cell selection screen.
			MyApplication.saveCityId = true;
			Intent MyPropertyIntent = new Intent(More.this,SelectVillageActivity.class);
			startActivity(MyPropertyIntent);
			break;
		case R.id.ln_wdjf: //我的积分
			Intent integration=new Intent(More.this, MyIntegrationActivity.class);
			// The points are taken from MyApplication.lastPoint, not from this class's lastPoint
			// field, and are sent as a String.
			integration.putExtra("ownPoint",MyApplication.lastPoint+"");
			startActivity(integration);
			break;
		case R.id.ln_wdsc: //我的收藏
			Intent collection=new Intent(More.this, MyCollectionActivity.class);
			startActivity(collection);
			break;
		case R.id.ln_wdhd: //我的活动
			Intent activityintent = new Intent(More.this,MyActivityActivity.class);
			startActivity(activityintent);
			break;
		case R.id.ln_wddd: //我的订单
			Intent MyOrderIntent = new Intent(More.this,MyDingdanActivity.class);
			startActivity(MyOrderIntent);
			break;
		case R.id.ln_shdz: //收货地址
		    Intent MyShdzIntent = new Intent(More.this,MyShippingAddress.class);
		    startActivity(MyShdzIntent);
		    break;
		case R.id.ln_xgmm: //修改密码
			Intent MyPasswordIntent = new Intent(More.this,ChangePassword.class);
			startActivity(MyPasswordIntent);
			break;
		case R.id.ln_bbgx: //版本更新
			httpSendUtil2.setNotimessage("正在检查新版本");
			// This reply goes to handlerApk, not to handler; flag=0 and the current version are
			// sent as query parameters.
			httpSendUtil2.sendrequest(MyApplication.BaseUrl+"/banma_interface/3447.do?version="+UTil.getVersion(this)+"&flag=0");
			state = "download";
			break;
		case R.id.outlogin: // 退出登录
			// Clears every entry in the "person" preferences, which is where BaoCunPerson stores
			// the profile.
			getSharedPreferences("person", MODE_PRIVATE).edit().clear().commit();
			Intent outlogin = new Intent(this,LoginActivity.class);
			outlogin.putExtra("ismore", true);
			outlogin.putExtra("igMain", true);
			MyApplication.isflag=false;
			
			// Registers a listener that shows a toast when the DAOW instance reports that it has
			// closed.
			DAOW.getInstance(this).setCloseListener(new DCloseListener() {
				
				@Override
				public void onClose() {
					Toast.makeText(More.this, "积分墙已退出!!", Toast.LENGTH_SHORT).show();
					
				}
			});
			startActivity(outlogin);
			break;

		}
	}
	
	/**
	 * Only checks that the Wi-Fi radio is enabled, not that it is connected; if it is off, a toast
	 * is shown and nothing is downloaded.
	 */
	public void startDownTask(String apkUrl){
		WifiManager wifi_service = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if(wifi_service.isWifiEnabled()){  
			downloadApk(apkUrl);
		}else{
			Toast.makeText(this, "目前不是wifi状态，为了不耗费流量，请打开wifi再试", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * This depends on initdata having already created completeReceiver, because the target path is
	 * written into it here.
	 */
	private void downloadApk(String apkUrl){
		DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		String dir = isFolderExist("banma");
		completeReceiver.save_path = dir+"/banma.apk";
		File f = new File(dir+"/banma.apk");
		// Any earlier banma.apk is deleted so the new download keeps that exact name, which is the
		// path the receiver will open.
		if(f.exists()){
			f.delete();
		}
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
		request.setDestinationInExternalPublicDir("banma", "banma.apk");
		request.allowScanningByMediaScanner();  
		request.setTitle("程序更新") ;
		request.setDescription("程序更新正在下载中:" + dir);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// enqueue returns at once; when the download finishes, DownloadManager sends the broadcast
		// that CompleteReceiver listens for.
		downloadManager.enqueue(request);
	}

	/**
	 * Returns false if the archive cannot be parsed, has no signatures, has a different package
	 * name, or if this app's own package info cannot be found. Arrays.equals compares the two
	 * signature arrays element by element, in order.
	 */
	private boolean hasSameSignature(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, own.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Creates the public external directory if it is missing and returns its absolute path whether
	 * or not mkdirs succeeded.
	 */
	private String isFolderExist(String dir) {
		File folder = Environment.getExternalStoragePublicDirectory(dir);
		if (!folder.exists() || !folder.isDirectory()) {
			folder.mkdirs();
		}
		return folder.getAbsolutePath();
	}
	
	/**
	 * The filter matches only the action, and onReceive ignores the intent's download id, so any
	 * completed download triggers an install attempt on save_path.
	 */
	class CompleteReceiver extends BroadcastReceiver {
		/**
		 * Until downloadApk sets this path, it is empty; File("") then fails hasSameSignature and
		 * only the failure toast appears.
		 */
		public String save_path = "";
		private void downComplete(String filePath) {
			File _file = new File(filePath);
			if (!hasSameSignature(_file)) {
				UTil.ShowToast(More.this, "下载失败，请稍后重试");
				return;
			}
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// NEW_TASK is set because the intent is started from inside a receiver callback.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setDataAndType(Uri.fromFile(_file), "application/vnd.android.package-archive");
			startActivity(intent);
		}
		
		public void onReceive(Context context, Intent intent) {
			downComplete(save_path);
		}
	}
}
