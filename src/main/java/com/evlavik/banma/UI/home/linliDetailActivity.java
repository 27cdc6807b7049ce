/*
 * Shows one neighbourhood activity. The header is filled from the launching intent's extras, while
 * replies and the like count come from a request to the 3435 endpoint whose URL is built once in
 * onCreate. Every network call goes through one HttpSendUtil bound to the handler, and the state
 * string set beside each call tells the handler how to read the reply. Posting a reply or toggling
 * a like sets a step whose handler branch updates the counters and then re-fetches the same URL.
 * The adapter lists the first parsed activity's replies and nests second-level replies inside each
 * row.
 */
package com.evlavik.banma.UI.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.Adapter.Grid2Adapter;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.Util.CircleImageView;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.NoScrollListView;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import evlavik.entity.activityreply.Activityreply;

import java.util.ArrayList;
import java.util.List;

public class linliDetailActivity extends Activity {
	@ViewInject(R.id.detailcomment_list)
	NoScrollListView detailcomment_list;
	@ViewInject(R.id.Title)
	TextView title;
	@ViewInject(R.id.detail_name)
	TextView detail_name;
	@ViewInject(R.id.detail_comment)
	TextView detail_comment;
	@ViewInject(R.id.detail_like)
	TextView detail_like;
	@ViewInject(R.id.detail_intruduce)
	TextView detail_intruduce;
	@ViewInject(R.id.detail_date)
	TextView detail_date;
	@ViewInject(R.id.detail_title)
	TextView detail_title;
	@ViewInject(R.id.detail_fabuzeimage)
	CircleImageView detail_fabuzeimage;
	@ViewInject(R.id.linlidetailgrid)
	GridView imageGrid;
	@ViewInject(R.id.title2image1)
	ImageView iv1;
	@ViewInject(R.id.title2image2)
	ImageView iv2;
	@ViewInject(R.id.detailcomment_feedback)
	ImageView detailcomment_feedback;
	@ViewInject(R.id.detailcomment_dz)
	ImageView detailcomment_dz;
	MyAdapter adapter;
	private HttpSendUtil httpSendUtil;
	/**
	 * Names the request in flight. handleMessage branches on it, so each send must be paired with
	 * the matching value before its reply is handled.
	 */
	private String state = "";

	/**
	 * Result of parsing the latest 3435 reply, with element 0 used as this activity. It stays null
	 * until the first reply arrives, which the click handlers check.
	 */
	private ArrayList<evlavik.entity.activity.Activity> listactivity;
	private ImageLoader imageLoader = new ImageLoader(this);
	/**
	 * Detail URL, fixed in onCreate and reused by initdata, Refreshcomment and RefreshLike, so
	 * every refresh reloads the same record.
	 */
	private String Url = "";
	/**
	 * Reply counter, seeded from the intent and raised locally after each posted reply rather than
	 * read back from the response.
	 */
	private int numReply;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linlidetail);
		ViewUtils.inject(this);
		title.setText("邻里活动");
		// Logged-in users get their memberId appended to the query; guests request by activity id
		// alone.
		if (UTil.getPersonSumbit(this)) {
			Url = MyApplication.BaseUrl
					+ "/banma_interface/3435.do?id="
					+ getIntent().getStringExtra("id") + "&memberId="
					+ UTil.getPersonid(this);
		} else {
			Url = MyApplication.BaseUrl
					+ "/banma_interface/3435.do?id="
					+ getIntent().getStringExtra("id");
		}
		// The header is filled from extras before any request, and httpSendUtil must exist before
		// initdata uses it.
		filldata();
		httpSendUtil = new HttpSendUtil(handler, this);
		initdata();
	}

	private void filldata() {
		Intent intent = getIntent();
		detail_name.setText(intent.getStringExtra("creatorName").toString());
		String replyNum = intent.getStringExtra("replyNum").toString();
		// A non-numeric count such as "abc" leaves numReply at 0 while the label still shows
		// "abc"; after the next posted reply the label shows 1.
		try {
			numReply = Integer.parseInt(replyNum);
		} catch (Exception e) {
			numReply = 0;
		}
		detail_comment.setText(replyNum);
		detail_like.setText(intent.getStringExtra("praiseNum").toString());
		detail_date.setText(UTil.changeTime(intent.getStringExtra("createdate")
				.toString()));
		detail_intruduce.setText(intent.getStringExtra("content").toString());
		detail_title.setText(intent.getStringExtra("title").toString());
		// An empty creatorPhoto shows the default avatar without starting an image load.
		if (intent.getStringExtra("creatorPhoto").equals("")) {
			detail_fabuzeimage.setBackgroundResource(R.drawable.more_djsztx);
		} else {
			imageLoader.DisplayImage(intent.getStringExtra("creatorPhoto")
					.toString(), detail_fabuzeimage, R.drawable.more_djsztx);
		}
		if (intent.getStringExtra("praiseStatus").equals("1")) {
			detailcomment_dz.setBackgroundResource(R.drawable.overlike);
		} else {
			detailcomment_dz.setBackgroundResource(R.drawable.dz);
		}
		// A missing imageUrlStr hides the grid. Otherwise the comma-separated value becomes the
		// grid's items, so "a.jpg,b.jpg" gives two cells.
		if (intent.getStringExtra("imageUrlStr") == null) {
			imageGrid.setVisibility(View.GONE);
		} else {
			String[] strings = intent.getStringExtra("imageUrlStr").toString()
					.split(",");
			List<String> listgv = new ArrayList<String>();
			for (int i = 0; i < strings.length; i++) {
				listgv.add(strings[i]);
			}
			imageGrid.setAdapter(new Grid2Adapter(this, listgv));
		}
	}

	/**
	 * Created with the activity on the main thread, so its branches may update views directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (state.equals("initdata")) {
				if (listactivity != null) {
					listactivity.clear();
				}
				listactivity = JSONTOJAVA.Activity(httpSendUtil
						.getListobject());
				// The adapter is created once, here. Later refreshes reuse it through
				// notifyDataSetChanged, which works because MyAdapter reads the listactivity field
				// on every call.
				adapter = new MyAdapter();
				detailcomment_list.setAdapter(adapter);
			} else if (state.equals("feedback")) {
				UTil.ShowToast(linliDetailActivity.this,
						httpSendUtil.getMessage());
				// The reply count advances locally and isChangeLinli records the change; the
				// comment list is then re-fetched.
				numReply = numReply + 1;
				detail_comment.setText(String.valueOf(numReply));
				MyApplication.isChangeLinli = true;
				Refreshcomment();
			} else if (state.equals("Refreshcommentend")) {
				if (listactivity != null) {
					listactivity.clear();
				}
				listactivity = JSONTOJAVA.Activity(httpSendUtil
						.getListobject());
				adapter.notifyDataSetChanged();
			} else if (state.equals("refreshlike")) {
				// A message of "1" from the like call is shown as liked and any other value as not
				// liked. The record is then re-fetched for the new count.
				if (httpSendUtil.getMessage().equals("1")) {
					detailcomment_dz.setBackgroundResource(R.drawable.overlike);
				} else {
					detailcomment_dz.setBackgroundResource(R.drawable.dz);
				}
				MyApplication.isChangeLinli=true;
				RefreshLike();
			} else if (state.equals("RefreshLikeend")) {
				listactivity = JSONTOJAVA.Activity(httpSendUtil
						.getListobject());
				// The like label takes the praise number of the refreshed first activity.
				detail_like.setText(String.valueOf(listactivity.get(0)
						.getPraiseNum()));
			}
		};
	};

	/**
	 * state is assigned after the send. The handler reads it only when the reply is dispatched, so
	 * it must hold the step name by then.
	 */
	private void initdata() {
		httpSendUtil.sendrequest(Url);
		state = "initdata";
	}

	/**
	 * Re-fetch after a reply. The handler swaps the data and notifies the existing adapter, so
	 * initdata must already have created it.
	 */
	private void Refreshcomment() {
		httpSendUtil.sendrequest(Url);
		state = "Refreshcommentend";
	}
	/**
	 * Re-fetch after a like toggle, used to refresh the like count label.
	 */
	private void RefreshLike() {
		httpSendUtil.sendrequest(Url);
		state = "RefreshLikeend";
	}

	/** 返回 */
	@OnClick(R.id.Return)
	public void click(View v) {
		finish();
	}

	/** 回复 */
	@OnClick(R.id.detailcomment_feedback)
	public void clickfdactivity(View v) {
		// Guests are sent to LoginActivity instead of opening the reply dialog.
		if (UTil.getPersonSumbit(this)) {
			// Both reply and like read listactivity.get(0), so they do nothing until the initial
			// fetch has arrived.
			if (listactivity == null) {
				return;
			}
			// The dialog gets the shared httpSendUtil, no reply object and the first activity.
			// Setting "feedback" makes the handler count the reply and refresh once the response
			// comes back.
			UTil.showAlertdialog(this, httpSendUtil, null, listactivity.get(0) , false);
			state = "feedback";
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	/** 点赞 */
	@OnClick(R.id.detailcomment_dz)
	public void clickdz(View v) {
		if (UTil.getPersonSumbit(this)) {
			if (listactivity == null) {
				return;
			}
			// Toggling calls the 3437 endpoint with the activity's id and the member id.
			httpSendUtil.sendrequest(MyApplication.BaseUrl
					+ "/banma_interface/3437.do?activityId="
					+ listactivity.get(0).getId() + "&memberId="
					+ UTil.getPersonid(this));
			state = "refreshlike";
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	/**
	 * Lists the first-level replies of listactivity.get(0). Each row can hold nested replies,
	 * which are added as child views.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listactivity.get(0).getLstReply().size();
		}

		@Override
		public Object getItem(int position) {
			return listactivity.get(0).getLstReply().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are disabled, so taps reach the reply icon and the nested reply views, each of
		 * which has its own listener.
		 */
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows reuse their holder from the tag, so every field below must be rebound
			// on each call.
			ViewHolder viewholder;
			if (convertView == null) {
				viewholder = new ViewHolder();
				convertView = LayoutInflater.from(linliDetailActivity.this)
						.inflate(R.layout.comment, null);
				viewholder.name = (TextView) convertView
						.findViewById(R.id.comment_name);
				viewholder.content = (TextView) convertView
						.findViewById(R.id.comment_content);
				viewholder.date = (TextView) convertView
						.findViewById(R.id.comment_date);
				viewholder.toName = (TextView) convertView
						.findViewById(R.id.tocomment_name);
				viewholder.iv2 = (ImageView) convertView
						.findViewById(R.id.comment_feedback);
				viewholder.iv = (CircleImageView) convertView
						.findViewById(R.id.comment_image);
				viewholder.view = (ViewGroup) convertView
						.findViewById(R.id.commentviewgroup);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			viewholder.name.setText(""
					+ listactivity.get(0).getLstReply().get(position).getFrom());
			viewholder.content.setText(""
					+ listactivity.get(0).getLstReply().get(position)
							.getContent());
			viewholder.date.setText(""
					+ listactivity.get(0).getLstReply().get(position)
							.getCreatedate());
			String s = "" + listactivity.get(0).getLstReply().get(position).getTo();
			if (s == null || s.equals("")) {
				viewholder.toName.setVisibility(View.GONE);
			} else {
				viewholder.toName.setVisibility(View.VISIBLE);
				viewholder.toName.setText("回复: "
						+ listactivity.get(0).getLstReply().get(position)
						.getTo());
			}
			if(listactivity.get(0).getLstReply().get(position)
					.getLstReply() != null){
				if (listactivity.get(0).getLstReply().get(position)
						.getLstReply().size() > 0) {
					// A recycled row keeps the previous row's nested views, so clearing them first
					// stops them piling up.
					if (viewholder.view.getChildCount() != 0) {
						viewholder.view.removeAllViews();
					}
					viewholder.view.setVisibility(View.VISIBLE);
					for (int i = 0; i < listactivity.get(0).getLstReply().get(position)
							.getLstReply().size(); i++) {
						View v = LayoutInflater.from(linliDetailActivity.this)
								.inflate(R.layout.commentbackitem, null);
						TextView name = (TextView) v.findViewById(R.id.comfdname);
						TextView content = (TextView) v
								.findViewById(R.id.comfdcontent);
						name.setText(listactivity.get(0).getLstReply().get(position)
								.getLstReply().get(i).getFrom());
						String to = listactivity.get(0).getLstReply().get(position)
								.getLstReply().get(i).getTo();
						String toString = "回复:" + to + " "
								+ listactivity.get(0).getLstReply().get(position)
										.getLstReply().get(i).getContent();
						// The prefix "回复:" is three characters. For a to of "Li", toString is
						// "回复:Li hi" and the span covers indices 3 to 5, so only the name is
						// coloured and the space and content are not.
						SpannableStringBuilder style = new SpannableStringBuilder(
								toString);
						// colour the name that follows the "回复:" prefix
						style.setSpan(
								new ForegroundColorSpan(Color.rgb(222, 90, 3)), 3,
								3 + to.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						content.setText(style);
						// Copies captured by the listener, which opens the dialog for the nested
						// reply at pos, x when tapped.
						final int x = i;
						final int pos = position;
						v.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (UTil.getPersonSumbit(linliDetailActivity.this)) {
									UTil.showAlertdialog(
											linliDetailActivity.this,
											httpSendUtil,
											listactivity.get(0).getLstReply()
													.get(pos).getLstReply()
													.get(x), null, true);
									state = "feedback";
								} else {
									startActivity(new Intent(
											linliDetailActivity.this,
											LoginActivity.class));
								}
							}
						});
						viewholder.view.addView(v);
					}
				} else {
					// A row whose nested list is empty or null clears any children left over from
					// recycling and hides the container.
					if (viewholder.view.getChildCount() != 0) {
						viewholder.view.removeAllViews();
					}
					viewholder.view.setVisibility(View.GONE);
				}
			}else{
				if (viewholder.view.getChildCount() != 0) {
					viewholder.view.removeAllViews();
				}
				viewholder.view.setVisibility(View.GONE);
			}

			// The listener is reset on each bind, so a recycled icon replies to this row's
			// position rather than the one it showed before.
			addListener(position, viewholder.iv2);
			// An empty photo shows the default avatar; otherwise the image loader fetches it.
			if (listactivity.get(0).getLstReply().get(position).getPhoto()
					.equals("")) {
				viewholder.iv.setBackgroundResource(R.drawable.more_djsztx);
			} else {
				imageLoader.DisplayImage(listactivity.get(0).getLstReply()
						.get(position).getPhoto(), viewholder.iv,
						R.drawable.more_djsztx);
			}
			return convertView;
		}

		/**
		 * Opens the reply dialog for the first-level reply at position, with no activity object,
		 * and sends guests to login.
		 */
		private void addListener(final int position, ImageView iv2) {
			iv2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (UTil.getPersonSumbit(linliDetailActivity.this)) {
						Activityreply activityreply = listactivity.get(0)
								.getLstReply().get(position);
						UTil.showAlertdialog(linliDetailActivity.this,
								httpSendUtil, activityreply, null, false);
						state = "feedback";
					} else {
						startActivity(new Intent(linliDetailActivity.this,
								LoginActivity.class));
					}
				}
			});
		}

		/**
		 * Caches the row's child views on the row tag, so findViewById runs only when a row is
		 * inflated.
		 */
		private class ViewHolder {
			TextView name;
			TextView content;
			ImageView iv2;
			CircleImageView iv;
			TextView date;
			TextView toName;
			ViewGroup view;

		}
	}

}
