/*
 * Shows a paged list of neighbourhood activities for the user's cell, which can be filtered by
 * category through a left drop-down and sorted through a three-option right drop-down. Every
 * request goes through the single httpSendUtil, whose replies arrive at handler. Because
 * handleMessage ignores the message itself, the field state, set before each initdata call, tells
 * it whether to rebuild the list, replace it after a pull refresh, append a further page or read
 * the category list. The category list is fetched once, chained after the first list load, and
 * fills allList and idList for the left popup. Tapping a row passes that row's map values to
 * linliDetailActivity as extras.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavik.banma.Adapter.LinliAdapter;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.XListView;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import evlavik.entity.activitycategory.Activitycategory;
import evlavik.entity.activitypublish.Activityimg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Set as its own XListView listener in onCreate, so the list calls back onRefresh and onLoadMore
 * here.
 */
public class LinliActivityList extends Activity implements XListView.IXListViewListener {

	@ViewInject(R.id.Title)
	TextView title;
	@ViewInject(R.id.tv_left)
	private TextView tv_left;
	@ViewInject(R.id.tv_right)
	private TextView tv_right;
	HttpSendUtil httpSendUtil;
	@ViewInject(R.id.title2image2)
	private ImageView title2image2;
	@ViewInject(R.id.title2image1)
	ImageView iv1;
	/**
	 * One map per row, the data LinliAdapter shows; list position p reads listData entry p-1.
	 */
	private List<Map<String, Object>> listData;
	LinliAdapter adapter;
	@ViewInject(R.id.lv_linlicontent)
	XListView linlilist;
	/**
	 * Entities parsed from the most recent list reply.
	 */
	private ArrayList<evlavik.entity.activity.Activity> listactivity;
	/**
	 * One of "initData", "headrefresh", "footloading" or "allActivity"; any other value, such as
	 * "", matches no branch in handleMessage.
	 */
	private String state = "";
	private long firstTime = 0;
	/**
	 * "0" means all categories, the same id the handler puts first in idList.
	 */
	private String activityCategoryId = "0";
	private String sortFlag = "0";
	private boolean isFirst = true;//请求全部分类
	/**
	 * Index of the highlighted option in the right popup (0 to 2) and, below, in the left popup.
	 */
	private int colorRight=0;
	private int colorLeft=0;
	/**
	 * Static, so it outlives this activity; OnclickList stores the tapped position plus one and
	 * every initData rebuild scrolls there with setSelection.
	 */
	public static int refreshPager=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android rejects window features requested after content is set, so this must precede
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detaillist);
		// Fills every @ViewInject field and binds the @OnClick and @OnItemClick methods; until
		// this runs the view fields are null.
		ViewUtils.inject(this);
		title.setText("邻里活动");
		iv1.setVisibility(View.INVISIBLE);
		title2image2.setVisibility(View.VISIBLE);
		isFirst = true;
		linlilist.setDividerHeight(0);
		httpSendUtil = new HttpSendUtil(handler, this);
		listData = new ArrayList<Map<String, Object>>();
		// The state must be set before the request so the reply is handled as a full rebuild.
		state = "initData";
		initdata();
		// onCreate has loaded the list, so onResume need not load it again.
		MyApplication.isChangeLinli = false;
		linlilist.setPullLoadEnable(true);
		linlilist.setXListViewListener(this);
		ln_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickleft(v);
			}
		});
		ln_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickright(v);
			}
		});
	}

	@OnItemClick(R.id.lv_linlicontent)
	public void OnclickList(AdapterView<?> parent, View view, int position,
			long id) {
		// With state "" a reply arriving while the detail screen opens leaves the list untouched.
		state = "";
		// For example, tapping position 3 stores 4, which later reloads pass to setSelection.
		refreshPager=position+1;
		Intent intent = new Intent(LinliActivityList.this,
				linliDetailActivity.class);
		// Positions run one ahead of listData, so position 1 reads listData entry 0.
		intent.putExtra("id", listData.get(position - 1).get("id").toString());
		intent.putExtra("creatorName", listData.get(position - 1)
				.get("creatorName").toString());
		intent.putExtra("title", listData.get(position - 1).get("title")
				.toString());
		intent.putExtra("content", listData.get(position - 1).get("content")
				.toString());
		intent.putExtra("createdate", listData.get(position - 1)
				.get("createdate").toString());
		intent.putExtra("creatorPhoto", listData.get(position - 1)
				.get("creatorPhoto").toString());
		intent.putExtra("replyNum",
				listData.get(position - 1).get("replyNum").toString());
		intent.putExtra("praiseStatus",
				listData.get(position - 1).get("praiseStatus").toString());
		intent.putExtra("praiseNum",
				listData.get(position - 1).get("praiseNum").toString());
		// Only rows whose entity had an image list carry imageUrlStr, so the extra is optional.
		if (listData.get(position - 1).get("imageUrlStr") != null) {
			intent.putExtra("imageUrlStr", listData.get(position - 1)
					.get("imageUrlStr").toString());
		}
		startActivity(intent);
	}

	private void initdata() {
		// Logged-in users send their member id; others send an empty memberId parameter. Both ask
		// for page number page with row (10) rows.
		if (UTil.getPersonSumbit(this)) {
			httpSendUtil.sendrequest(MyApplication.BaseUrl
					+ "/banma_interface/3434.do?page=" + page + "&rows=" + row
					+ "&cellId=" + UTil.getcellid(this)
					+ "&activityCategoryId=" + activityCategoryId
					+ "&memberId=" + UTil.getPersonid(this) + "&sortFlag="
					+ sortFlag);
		} else {
			httpSendUtil.sendrequest(MyApplication.BaseUrl
					+ "/banma_interface/3434.do?page=" + page + "&rows=" + row
					+ "&cellId=" + UTil.getcellid(this)
					+ "&activityCategoryId=" + activityCategoryId
					+ "&sortFlag=" + sortFlag + "&memberId=");
		}
	}

	/**
	 * Parses the current reply into listactivity and appends one map per entity to listData
	 * without clearing it; callers that replace the list clear it first.
	 */
	private void initList() {
		listactivity = JSONTOJAVA.Activity(httpSendUtil.getListobject());
		for (int i = 0; i < listactivity.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", listactivity.get(i).getId());
			map.put("creatorName", listactivity.get(i).getCreatorName());
			map.put("title", listactivity.get(i).getTitle());
			map.put("content", listactivity.get(i).getContent());
			map.put("createdate", listactivity.get(i).getCreatedate());
			map.put("creator", listactivity.get(i).getCreator());
			map.put("creatorPhoto", listactivity.get(i).getCreatorPhoto());
			map.put("replyNum", listactivity.get(i).getReplyNum());
			map.put("praiseStatus", listactivity.get(i).getPraiseStatus());
			if (listactivity.get(i).getLstImg() != null) {
				List<Activityimg> lstImg = listactivity.get(i).getLstImg();
				List<String> listImageUrl = new ArrayList<String>();
				// URLs a, b and c give "a,b,c"; an empty image list still stores "".
				String imageUrlStr = "";
				for (int j = 0; j < lstImg.size(); j++) {
					listImageUrl.add(lstImg.get(j).getPicurl());
					if (j == lstImg.size() - 1) {
						imageUrlStr = imageUrlStr + lstImg.get(j).getPicurl();
					} else {
						imageUrlStr = imageUrlStr + lstImg.get(j).getPicurl()
								+ ",";
					}

				}
				map.put("listImageUrl", listImageUrl);
				map.put("imageUrlStr", imageUrlStr);
			}
			map.put("praiseNum", listactivity.get(i).getPraiseNum());
			listData.add(map);
		}
	}

	private void clickleft(final View v) {
		// Label and arrow stay highlighted while the popup is open, and the dismiss listener
		// restores them.
		tv_left.setTextColor(getResources().getColor(R.color.radiotextcolor));
		iv_left.setBackgroundResource(R.drawable.sjx);
		final PopupWindow pop = new PopupWindow(this);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View convertview = inflater.inflate(R.layout.linli_left_item,
				null);
		pop.setContentView(convertview);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				tv_left.setTextColor(getResources().getColor(R.color.radio2));
				iv_left.setBackgroundResource(R.drawable.arrow);
			}
		});
		ListView listView = (ListView) convertview.findViewById(R.id.pop_list);
		// AllActAdapter reads allList, which stays empty until the category reply has been
		// handled.
		listView.setAdapter(new AllActAdapter());
		pop.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		pop.showAsDropDown(v, 10, 10);

		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		// update() pushes the focus and outside-touch flags, set after showAsDropDown, to the
		// window already shown.
		pop.update();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				pop.dismiss();
				// allList and idList are filled in step, so one position picks both the label and
				// the id, with 0 giving "全部" and "0".
				colorLeft=position;
				activityCategoryId = idList.get(position);
				tv_left.setText(allList.get(position));
				state = "initData";
				// A new category restarts paging at the first page.
				page = 1;
				initdata();
			}
		});
	}

	private void clickright(final View v) {
		tv_right.setTextColor(getResources().getColor(R.color.radiotextcolor));
		iv_right.setBackgroundResource(R.drawable.sjx);
		final PopupWindow pop = new PopupWindow(this);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View convertview = inflater.inflate(R.layout.linlitv2, null);
		pop.setContentView(convertview);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				tv_right.setTextColor(getResources().getColor(R.color.radio2));
				iv_right.setBackgroundResource(R.drawable.arrow);
			}
		});
		pop.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		pop.showAsDropDown(v, 10, 10);

		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.update();
		
		final TextView tv0 = (TextView) convertview.findViewById(R.id.tv0);
		final TextView tv1 = (TextView) convertview.findViewById(R.id.tv1);
		final TextView tv2 = (TextView) convertview.findViewById(R.id.tv2);
		// Highlights the sort option chosen last time.
		if(colorRight==0){
			tv0.setBackgroundResource(R.drawable.huise);
			tv1.setBackgroundColor(Color.WHITE);
			tv2.setBackgroundColor(Color.WHITE);
		}else if(colorRight==1){
			tv0.setBackgroundColor(Color.WHITE);
			tv1.setBackgroundResource(R.drawable.huise);
			tv2.setBackgroundColor(Color.WHITE);
		}else if(colorRight==2){
			tv0.setBackgroundColor(Color.WHITE);
			tv1.setBackgroundColor(Color.WHITE);
			tv2.setBackgroundResource(R.drawable.huise);
		}
		tv0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each option stores its highlight index and sort flag, then reloads from page 1.
				colorRight=0;
				pop.dismiss();
				page=1;
				sortFlag = "0";
				state = "initData";
				tv_right.setText(tv0.getText());
				initdata();
			}
		});
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				colorRight=1;
				pop.dismiss();
				page=1;
				sortFlag = "1";
				state = "initData";
				tv_right.setText(tv1.getText());
				initdata();
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				colorRight=2;
				pop.dismiss();
				page=1;
				sortFlag = "2";
				state = "initData";
				tv_right.setText(tv2.getText());
				initdata();
			}
		});

	}

	/**
	 * Category labels and ids at matching indexes, filled once by the handler.
	 */
	List<String> allList = new ArrayList<String>();
	List<String> idList = new ArrayList<String>();
	private int page = 1;
	private int row = 10;
	private String all_url = MyApplication.BaseUrl
			+ "/banma_interface/3461.do";
	@ViewInject(R.id.iv_right)
	private ImageView iv_right;
	@ViewInject(R.id.iv_left)
	private ImageView iv_left;
	@ViewInject(R.id.ln_left)
	private LinearLayout ln_left;
	@ViewInject(R.id.ln_right)
	private LinearLayout ln_right;

	/**
	 * Created during field initialisation, so it runs on the thread that builds the activity; msg
	 * is unused and the reply is read from httpSendUtil.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			if (state.equals("allActivity")) {
				ArrayList<Activitycategory> activitycategories = JSONTOJAVA
						.activityCategory(httpSendUtil.getListobject());
				// The all-categories entry goes first so index 0 means no filter.
				allList.add("全部");
				idList.add("0");
				MyApplication.strClassifyNames = "";
				MyApplication.LstClassifyIds = new ArrayList<String>();
				for (int i = 0; i < activitycategories.size(); i++) {
					Activitycategory activitycategory = activitycategories
							.get(i);
					String name = activitycategory.getName();
					String id = activitycategory.getId();
					// An entry is skipped only when name and id are both empty.
					if (!(name.equals("") && id.equals(""))) {
						// Names are comma-joined into MyApplication.strClassifyNames and ids
						// collected in MyApplication.LstClassifyIds.
						if (i == (activitycategories.size() - 1)) {
							MyApplication.strClassifyNames += name;
						} else {
							MyApplication.strClassifyNames += name + ",";
						}

						MyApplication.LstClassifyIds.add(id);
						allList.add(name);
						idList.add(id);
					}
				}
			}
			if (state.equals("footloading")) {
				listactivity.addAll(JSONTOJAVA.Activity(httpSendUtil
						.getListobject()));
			}
			if (state.equals("initData")) {
				// listactivity is still null before the first list reply.
				if(listactivity!=null){
					listactivity.clear();
				}
				listData.clear();
				initList();
				// A fresh adapter is built on every full rebuild, then the list scrolls to
				// refreshPager.
				adapter = new LinliAdapter(LinliActivityList.this, listData);
				linlilist.setAdapter(adapter);
				linlilist.setSelection(refreshPager);
				// The category request is chained only after the first list load, and state
				// switches so its reply is parsed as categories.
				if (isFirst) {
					httpSendUtil.sendrequest(all_url);
					state = "allActivity";
					isFirst = false;
				}
			} else if (state.equals("headrefresh")) {
				// Reuses the adapter created by the earlier initData rebuild and replaces its rows
				// with page 1.
				if (listData != null) {
					listData.clear();
					initList();
					adapter.notifyDataSetChanged();
				}
			} else if (state.equals("footloading")) {
				// Appends the next page's rows after the existing ones.
				initList();
				adapter.notifyDataSetChanged();
			}

		};
	};

	class AllActAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return allList.size();
		}

		@Override
		public Object getItem(int position) {
			return allList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; only the row at colorLeft gets the grey
			// background.
			convertView = LayoutInflater.from(LinliActivityList.this).inflate(
					R.layout.nearitem, null);
			TextView item = (TextView) convertView.findViewById(R.id.near_tv);
			if (position == colorLeft) {
				item.setBackgroundResource(R.drawable.huise);
			}
			item.setText(allList.get(position));
			return convertView;
		}
	}

	@Override
	public void onRefresh() {

		// The pull indicators stop at once, before the reply arrives.
		onLoad();
		page = 1;
		state = "headrefresh";
		initdata();
	}

	@Override
	public void onLoadMore() {
		onLoad();
		state = "footloading";
		// Requests the page after the last one loaded; the reply appends rather than replaces.
		page += 1;
		initdata();
	}

	@OnClick(R.id.ln_kefu)
	public void clickfabu(View v) {
		// Publishing requires a logged-in user; otherwise the login screen opens.
		if (UTil.getPersonSumbit(this)) {
			Intent intent = new Intent(LinliActivityList.this,
					FabuActivity.class);
			startActivity(intent);
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	private void onLoad() {
		// Ends both pull animations and stamps the list with the current time as yyyy-MM-dd
		// HH:mm:ss.
		linlilist.stopRefresh();
		linlilist.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String today = sdf.format(date);
		linlilist.setRefreshTime(today);
	}

	@Override
	public void onBackPressed() {
		// The value in firstTime is handed to UTil.TwiceBack and its result kept for the next
		// press.
		firstTime = UTil.TwiceBack(this, firstTime);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when MyApplication.isChangeLinli is set, then clears the flag so a later
		// resume does not reload again.
		if (MyApplication.isChangeLinli) {
			// A row opened through LinliAdapter leaves page as it was, so the reload starts again
			// from the first page.
			page = 1;
			state = "initData";
			initdata();
			MyApplication.isChangeLinli = false;
		}
	}
}
