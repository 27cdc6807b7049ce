/*
 * Shows one section's articles. It first fetches the section's categories into a horizontal tab
 * strip, then fetches pages of articles for the selected category into a pull-to-refresh list.
 * Each request goes through HttpSendUtil, which is given the handler, and the shared state string
 * set beside each request tells handleMessage whether to build the tabs, replace the list, reload
 * it or append a page. listData is the single row store that every load fills and the content
 * adapter reads. Opening an article records its list position, so when MyApplication.isChange is
 * set, onResume reloads enough rows to return to that place.
 */
package com.evlavik.banma.UI.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.banma.Adapter.Grid2Adapter;
import com.evlavik.banma.Adapter.MyhorizaonListView;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.XListView;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.article.Article;
import evlavik.entity.articleimg.Articleimg;
import evlavik.entity.sectioncategory.Sectioncategory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the back and publish buttons, and as the XListView listener for
 * pull-down refresh and pull-up load-more.
 */
public class OtherGridActivity extends Activity implements View.OnClickListener,
		XListView.IXListViewListener {
	
	private ImageView otherBack;
	private TextView publish;
	private MyhorizaonListView lv_horizontalListView;
	private XListView lv_content;
	private View leftLine, rigthLine;// 底部分割线
	private TextView title;
	/**
	 * Tells handleMessage how to treat the next reply: initClassify, initData, headrefresh or
	 * footloading; every request is paired with setting it.
	 */
	private String state;
	private String sectionName;// 模块名称
	private MyContentAdapter myContentAdapter;
	private MyHorizontalAdapter myHorizontalAdapter;
	private HttpSendUtil httpSendUtil;
	/**
	 * Screen width in pixels, shared out among the category labels in MyHorizontalAdapter.
	 */
	private int width;
	/**
	 * Counts the list header, so the first article is 1; onResume turns it into how many pages of
	 * ten to reload.
	 */
	private int refreshPager;// 最后点击的条目位置
	// 接收从接口取下来的栏目静态数据
	private ArrayList<Sectioncategory> sectionCategories;
	// 接收从接口取下来的栏目动态数据
	private ArrayList<Article> articles;
	// 接收动态设置listView的数据集合
	private List<Map<String, Object>> listData;
	/**
	 * classifyId and classifyName follow the chosen category and are passed to PublishActivity;
	 * classifyId stays null when the section has no categories, and refresh and load-more then
	 * send it as empty; an allowPublish of "1" hides the publish button.
	 */
	private String sectionId, classifyId, classifyName,allowPublish;

	/**
	 * Page number for the next content request. onRefresh, onResume and a category tap reset it.
	 */
	private int pages = 1;// 作为传给服务器的请求数据的页数
	private int rows = 10;// 作为传给服务器的请求数据的数量
	private int selectedCategory = 0;// 记录当前子栏目位置

	List<LinearLayout> list = new ArrayList<LinearLayout>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置去除标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.othergrid_activity);
		WindowManager wm = this.getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
		// The handler field is set up when the object is constructed, so it already exists when
		// onCreate hands it to HttpSendUtil.
		httpSendUtil = new HttpSendUtil(handler, this);
		listData = new ArrayList<Map<String, Object>>();
		sectionId = getIntent().getStringExtra("sectionId");
		allowPublish=getIntent().getStringExtra("allowPublish");
		initView();
		// Starts the chain: the category reply triggers the first article request.
		initClassify();
		lv_content.setPullLoadEnable(true);// 开启上拉加载
		lv_content.setXListViewListener(OtherGridActivity.this);// 监听加载

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (MyApplication.isChange) {
			listData.clear();
			if (myContentAdapter != null) {
				myContentAdapter.notifyDataSetChanged();
			}
			//如果做了改变，就要刷新到原来的位置
			if(refreshPager<10){
				pages=1;
			}else {
				if(refreshPager%10==0){
					pages=refreshPager/10;
				}else {
					pages=refreshPager/10+1;
				}
			}
			// One request of this size reloads every row seen so far; pages is where onLoadMore
			// continues from.
			rows=10*pages;
			state = "headrefresh";
			// Fall back to all articles when the categories have not loaded or the selection is out of
			// range.
			if(sectionCategories!=null && sectionCategories.size()>selectedCategory && sectionCategories.get(selectedCategory)!=null){
				initData(sectionCategories.get(selectedCategory).getId(), 1);
			}else{
				initData("", 1);
			}
			// Cleared so later resumes skip the reload until the flag is set again.
			MyApplication.isChange = false;
		}
	}

	/**
	 * Requests the section's category list; the reply is handled in handleMessage under the
	 * initClassify state.
	 */
	private void initClassify() {
		httpSendUtil.sendrequest(MyApplication.BaseUrl
				+ "/banma_interface/3471.do?" + "sectionId=" + sectionId);
		state = "initClassify";
	}

	/**
	 * The page size comes from the rows field, not an argument, so onResume can widen a single
	 * request; an empty sectionCategoryId requests the section without a category filter.
	 */
	private void initData(String sectionCategoryId, int pages) {
		httpSendUtil.sendrequest(MyApplication.BaseUrl
				+ "/banma_interface/3472.do?" + "page=" + pages + "&rows="
				+ rows + "&" + "sectionCategoryId=" + sectionCategoryId + "&"
				+ "sectionId=" + sectionId);

	}

	/**
	 * Parses the last reply into articles and appends one map per article to listData without
	 * clearing it, so callers clear first when they want a replacement; imageList is put only when
	 * the article carries an image list.
	 */
	private void initList() {
		articles = JSONTOJAVA.articles(httpSendUtil.getListobject());
		for (int i = 0; i < articles.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", articles.get(i).getId());
			map.put("title", articles.get(i).getTitle());
			map.put("publishdate", articles.get(i).getPublishdate());
			map.put("publishName", articles.get(i).getPublishName());
			map.put("content", articles.get(i).getContent());
			map.put("replyNum", articles.get(i).getReplyNum());
			map.put("publishPhoto", articles.get(i).getPublishPhoto());
			map.put("isAdmin", articles.get(i).getIsAdmin());
			if(articles.get(i).getArticleImg() != null)
			{
				List<Articleimg> articleImg = articles.get(i).getArticleImg();
				List<String> imageList = new ArrayList<String>();
				for (int j = 0; j < articleImg.size(); j++) {
					imageList.add(articleImg.get(j).getAddr());
				}
				map.put("imageList", imageList);
			}
			
			listData.add(map);
		}
	}

	/**
	 * The "title" extra is dereferenced below, so the starting intent must carry it.
	 */
	private void initView() {
		otherBack = (ImageView) findViewById(R.id.otherBack);
		publish = (TextView) findViewById(R.id.publish);
		title = (TextView) findViewById(R.id.Title);
		sectionName = getIntent().getStringExtra("title");
		title.setText(sectionName);
		//物管公告不显示发表按钮
		if(!sectionName.equals("物管公告")&&(allowPublish==null||!allowPublish.equals("1"))){
			publish.setVisibility(View.VISIBLE);
		}else {
			publish.setVisibility(View.GONE);
		}
		publish.setOnClickListener(this);
		lv_horizontalListView = (MyhorizaonListView) findViewById(R.id.lv_horizontalListView);
		leftLine = findViewById(R.id.left_line);
		rigthLine = findViewById(R.id.right_line);
		lv_content = (XListView) findViewById(R.id.lv_content);// 内容的listView
		lv_content.setDividerHeight(0);
		otherBack.setOnClickListener(this);

		lv_horizontalListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Switching category restarts at page 1 in the initData state, so the
						// reply replaces the content adapter; the new ids also steer refresh,
						// load-more and publish.
						selectedCategory = position;
						myHorizontalAdapter.notifyDataSetChanged();
						listData.clear();
						myContentAdapter.notifyDataSetChanged();
						state = "initData";
						pages = 1;
						initData(sectionCategories.get(position).getId(), 1);
						classifyName = sectionCategories.get(position)
								.getName();
						classifyId = sectionCategories.get(position).getId();
					}
				});
		lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position counts the list header, as setSelection does; the row is listData.get(position - 1).
				refreshPager=position;
				Intent intent = new Intent(OtherGridActivity.this,
						ArticleDetailActivity.class);
				intent.putExtra("articleId", listData.get(position - 1)
						.get("id").toString());
				intent.putExtra("isAdmin", listData.get(position - 1)
						.get("isAdmin").toString());
				
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.otherBack:
			finish();
			break;
		case R.id.publish:
			//点击按钮先判断用户是否登录
			if (UTil.getPersonSumbit(OtherGridActivity.this)) {//跳到发表文章页
				Intent intent = new Intent(OtherGridActivity.this,
						PublishActivity.class);
				intent.putExtra("sectionName", sectionName);
				intent.putExtra("classifyName", classifyName);
				intent.putExtra("sectionId", sectionId);
				intent.putExtra("classifyId", classifyId);
				startActivity(intent);
			} else {//跳到登录页
				this.startActivity(new Intent(OtherGridActivity.this,
						LoginActivity.class));
			}			
			break;
		default:
			break;
		}
	}

	// 加载刷新
	@Override
	public void onRefresh() {
		// Stops the indicators when the request is sent, not when its reply arrives.
		onLoad();
		pages = 1;// 因为是刷新，所以作为传给服务器请求数据的页数还原为1
		state = "headrefresh";
		classifyId = classifyId == null ? "" : classifyId;
		initData(classifyId, pages);
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// pages advances before the request; with rows back at 10, the next page follows on from
		// the rows already shown.
		onLoad();
		state = "footloading";
		pages++;
		classifyId = classifyId == null ? "" : classifyId;
		initData(classifyId, pages);
	}

	/**
	 * Ends both the refresh and load-more animations and stamps the header with the current local
	 * time.
	 */
	private void onLoad() {
		lv_content.stopRefresh();
		lv_content.stopLoadMore();
		// 设置刷新时间
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = new Date();// 获取系统当前时间
		String today = format.format(date);
		lv_content.setRefreshTime(today);
	}
	

	/**
	 * Handles each reply from HttpSendUtil by the current state; the initClassify branch chains
	 * into the first article load by switching state to initData.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (state.equals("initClassify")) {
				sectionCategories = JSONTOJAVA.sectionCategories(httpSendUtil
						.getListobject());
				myHorizontalAdapter = new MyHorizontalAdapter();
				lv_horizontalListView.setAdapter(myHorizontalAdapter);
				
				// With categories, the first is chosen to match selectedCategory 0, and its id
				// becomes classifyId; pages is the field's value, initially 1.
				if(sectionCategories.size()!=0){
					state = "initData";
					initData(sectionCategories.get(0).getId(), pages);
					classifyName = sectionCategories.get(0).getName();
					classifyId = sectionCategories.get(0).getId();
				}
				else{
					// 没有子栏目时请求全部数据
					state = "initData";
					initData("", pages);
				}
	      
				
			} else if (state.equals("initData")) {
				initList();
				// Setting a new adapter rebuilds the list from the top rather than keeping the
				// scroll position.
				myContentAdapter = new MyContentAdapter();
				lv_content.setAdapter(myContentAdapter);
			} else if (state.equals("headrefresh")) {
				if (listData != null) {
					listData.clear();// 清空原有数据
					initList();
					// setSelection takes refreshPager, which already includes the header offset.
					if (rows != 10) {// 当该参数有加载的数量不为10的时候就需要刷新列表到加载点（就是第一个请求到的点）
						myContentAdapter.notifyDataSetChanged();
						lv_content.setSelection(refreshPager);
					} else {// 列表刷新到最顶部
						myContentAdapter.notifyDataSetChanged();
					}
					rows = 10;// 之后按每页10条接着加载
				}
			} else if (state.equals("footloading")) {// 脚注加载
				// Appends the next page to the existing rows and redraws; an empty page leaves the
				// list unchanged.
				initList();
				myContentAdapter.notifyDataSetChanged();
			}
		}

	};

	// 横向listView适配器
	class MyHorizontalAdapter extends BaseAdapter {

		private View view;

		@Override
		public int getCount() {
			// Relies on sectionCategories being loaded; the adapter is only created after that
			// reply arrives.
			return sectionCategories.size();
		}

		@Override
		public Object getItem(int position) {
			return sectionCategories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh row is inflated on each call and convertView is not used, so the holder
			// lives only for this call.
			ViewHolder viewHolder = new ViewHolder();
			view = LayoutInflater.from(OtherGridActivity.this).inflate(
					R.layout.horizontal_list_item, null);

			viewHolder.tv_clasifyName = (TextView) view
					.findViewById(R.id.tv_classifyName);
			ViewGroup.LayoutParams params = viewHolder.tv_clasifyName.getLayoutParams();

			// One category fills the screen and two or three split it evenly; more than three use
			// width/4 - width/30, which on a 1080 px screen is 270 - 36 = 234 px, so about four
			// and a half labels show at once.
			if (sectionCategories.size() == 1) {
				params.width = width;
				viewHolder.tv_clasifyName.setLayoutParams(params);
			} else if (sectionCategories.size() == 2) {
				params.width = width / 2;
				viewHolder.tv_clasifyName.setLayoutParams(params);
			} else if (sectionCategories.size() == 3) {
				params.width = width / 3;
				viewHolder.tv_clasifyName.setLayoutParams(params);
			} else if (sectionCategories.size() > 3) {
				params.width = width / 4 - width / 30;
				viewHolder.tv_clasifyName.setLayoutParams(params);
			}

			// Only the selected category is drawn in the highlight colour.
			if (position == selectedCategory) {
				viewHolder.tv_clasifyName.setTextColor(Color.rgb(223, 100, 20));
			} else {
				viewHolder.tv_clasifyName.setTextColor(Color.rgb(0, 0, 0));
			}

			viewHolder.tv_clasifyName.setText(sectionCategories.get(position)
					.getName());

			return view;
		}

	}

	class ViewHolder {
		TextView tv_clasifyName;
	}

	// listView适配器
	class MyContentAdapter extends BaseAdapter {
		private View view;

		@Override
		public int getCount() {
			// Counts only listData rows; XListView adds its own header, which is why click
			// positions are offset by one.
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolderContent holderContent = new ViewHolderContent();
			view = LayoutInflater.from(OtherGridActivity.this).inflate(
					R.layout.classify_content_item, null);
			holderContent.title = (TextView) view.findViewById(R.id.tv_title);
			holderContent.publishName = (TextView) view
					.findViewById(R.id.tv_publishName);
			holderContent.publishDate = (TextView) view
					.findViewById(R.id.tv_publishDate);
			holderContent.replyNum = (TextView) view
					.findViewById(R.id.tv_replyNum);

			holderContent.classifyImage = (GridView) view
					.findViewById(R.id.classifyImage);
			holderContent.classifyAll = (LinearLayout) view
					.findViewById(R.id.classifyAll);

			view.setTag(holderContent);

			// Each field is read with toString, so every article map needs title, publishdate,
			// publishName and replyNum set.
			holderContent.title.setText(listData.get(position).get("title")
					.toString());
			holderContent.publishDate.setText(listData.get(position)
					.get("publishdate").toString());
			holderContent.publishName.setText(listData.get(position)
					.get("publishName").toString());
			// 回复数量
			holderContent.replyNum.setText(listData.get(position)
					.get("replyNum").toString());
			holderContent.classifyImage.setAdapter(new Grid2Adapter(
					OtherGridActivity.this, ((List) listData.get(position).get(
							"imageList"))));

			holderContent.classifyAll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// position + 1 matches the header-counted positions that lv_content clicks
					// store, so onResume sees the same number either way.
					refreshPager=position+1;
					Intent intent = new Intent(OtherGridActivity.this,
							ArticleDetailActivity.class);
					intent.putExtra("articleId",
							listData.get(position).get("id").toString());
					intent.putExtra("isAdmin", listData.get(position)
							.get("isAdmin").toString());
					startActivity(intent);
				}
			});
			holderContent.classifyImage
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int imagePosition, long id) {
							// Tapping an image opens the same article as tapping the row, and
							// records the same position.
							refreshPager=position+1;
							Intent intent = new Intent(OtherGridActivity.this,
									ArticleDetailActivity.class);
							intent.putExtra("articleId", listData
									.get(position).get("id").toString());
							intent.putExtra("isAdmin",
									listData.get(position).get("isAdmin")
											.toString());
							startActivity(intent);
						}
					});

			return view;
		}

	}

	/**
	 * Holds one content row's views; it is attached as the view tag, but each getView call builds
	 * a new one.
	 */
	class ViewHolderContent {
		TextView title, publishName, publishDate, replyNum;
		GridView classifyImage;
		LinearLayout classifyAll;
	}

}
