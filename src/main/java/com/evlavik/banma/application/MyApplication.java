/*
 * Holds app-wide state in static fields, and sets up the map SDK and the image loader when the
 * process starts. onCreate initializes the map SDK, then builds the shared ImageLoader
 * configuration and the default DisplayImageOptions kept in options. getOptions2 builds a separate
 * option set with rounded corners on each call. The rest are mutable statics and instance
 * collections that other code reads and writes directly.
 */
package com.evlavik.banma.application;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.evlavik.banma.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import evlavik.entity.goods.Goods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {
	
	/**
	 * Null until onCreate assigns it, so image displays that read it must run after the
	 * application is created.
	 */
	public static DisplayImageOptions options;
	
	
	/**服务器地址**/
public static String BaseUrl ="http://203.0.113.1";
/**地址**/
public static String FTPURL = "203.0.113.1";
	
	/**图片路径**/
	public static String ImageURL = "";
	public static int FTPPORT =2122;
	public static String  FTPNAME="ftpuser";
	/**FTP登录密码**/
	public static String FTPPWD = "FTP_PASSWORD";
	
	
	
	/**一页加载多少条**/
	public static int  row=10;
	
	/**是否被评论，用户消息**/
	public static boolean isComment=false;
	
	public static boolean isChooseCell = false;
	
	/**是否选择了小区选择了小区 城市选择**/
	public static boolean saveCityId = false;

    public static boolean isChange = false;//顶部

    public static boolean isChangeTwo = false;//底部

    public static boolean isChangeLinli = false;
	
	/**
	 * As a static int it starts at 0 until some code assigns it.
	 */
	public static int choosePosition ;
	
	public static String strClassifyNames = "";//选择的类目的名称
	public static List<String> LstClassifyIds = new ArrayList<String>();//选择的类目的id
	
	/**购物车金额**/
	public static double cartMoney = 0.0;
	
	/**购物车件数**/
	public static int cartCount=0;
	
	/**获取小区数量**/
	public static int number=0;
	
	/**判断是否自动获取的数据执行**/
	public static boolean isflag=false;
	
	/**可用积分**/
	public static int lastPoint = 0;
	public List<Goods> changeList=new ArrayList<Goods>();

	/********类目**********/
	public static String[] text = {
		              "房屋租售", "送餐服务", "维修服务","家居建材",
		                "快递物流", "教育培训", "餐饮酒店", "搬家搬物",
		                "开锁换锁","汽车服务","家政服务", "便民热线"
		                            };
	/**
	 * Six entries, against the twelve in text.
	 */
	public static String[] text2={"餐饮美食", "休闲娱乐",  "旅游商店", "生活服务",
								    "商超优惠","在线优惠"};
	
	
	/**邻里日常标准版接入**/
	public static  String     PARTNER= "";// 合作者身份ID
	public static  String     SELLER= "";   // 卖家支付宝账号
	
	public List<String>  idListKong = new ArrayList<String>();
	public Map<String,String>   map = new HashMap<String,String>();


	@Override
	public void onCreate() {
		// The map SDK is initialized with the application as context, before super.onCreate runs.
		SDKInitializer.initialize(this);
		super.onCreate();
		/***UniversalImageLoader配置***/
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCacheFileCount(60)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs() // Remove for release app
				.build();
		// The ImageLoader singleton is process-wide and must be initialized with this
		// configuration before any image is displayed. Thread priority is NORM_PRIORITY - 2, which
		// is 3. LIFO ordering loads the most recently requested image first. The disc cache holds
		// at most 60 files, each named by the MD5 of its URI.
		ImageLoader.getInstance().init(config);
		// One placeholder drawable serves for loading, failure and empty URIs, and images are
		// cached both in memory and on disc.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.moren)
				.showImageOnFail(R.drawable.moren)
				.showImageForEmptyUri(R.drawable.moren)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
		
	
	}
	
	
	/**
	 * Returns a new options object on every call, with px passed to RoundedBitmapDisplayer as the
	 * corner radius in pixels.
	 */
	public static DisplayImageOptions getOptions2(int px){
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.more_djsztx)
				.showImageOnFail(R.drawable.more_djsztx)
				.showImageForEmptyUri(R.drawable.more_djsztx)
				.cacheInMemory(true)
				.cacheOnDisc(true)
		   			        .displayer(new RoundedBitmapDisplayer(px))
				.build();
	}
    
}
