/*
 * Shows one article's comments in a paged pull-to-refresh list and lets a logged-in user comment
 * on the article or reply to a comment. Every request goes through the single HttpSendUtil built
 * with handler. The state field, set around each request, tells handler how to treat the response
 * it posts back. Posting or replying leads to a page-1 reload, pull-down refetches page 1 and
 * replaces the rows, and pull-up fetches the next page and appends it. listData is the one row
 * store: initList fills it and CommentAdapter reads it.
 */
package com.evlavik.banma.UI.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.Util.CircleImageView;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.XListView;
import com.evlavik.banma.Util.XListView.IXListViewListener;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.reply.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends Activity implements OnClickListener,IXListViewListener {

	private TextView tv_comment;//评论内容
	private Button btn_comment;//发布评论
	private ArrayList<Reply> replies;//评论集合
	private List<Map<String, Object>> listData;
	HttpSendUtil httpSendUtil;
	private XListView list_comment;
	/**
	 * Holds initData, pubishComment, replyComment, headrefresh or footloading; handler branches on
	 * it, and any other value makes a response do nothing.
	 */
	private String state="";
	private String name,title,time,articleId;
	/**
	 * Set to article by the comment box and to comment by a row's reply button before the dialog
	 * opens; the publish click reads it to choose the request.
	 */
	private String flag="";//用来判断是评论还是回复名片
	//分页	
	private int pages=1;// 当前页
	private int rows=10;// 每页条数
	private ImageView commentBack;//返回键
	private TextView commentName;//用户名字
	private TextView commentTime;//发布时间
	private TextView commentTite;//发布标题
	/**
	 * Code 201 is posted right after the comment dialog is shown, so the keyboard toggle runs on a
	 * later pass of the main loop rather than inside show(); other codes are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 201:
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			default:
				break;
			}
		}

	};
	
	
	private Handler handler = new Handler() {	
		public void handleMessage(Message msg) {
			// On the first load listData is still empty, so parsing and attaching the first
			// adapter is enough.
			if(state.equals("initData")){//初始化数据
				initList();
				list_comment.setAdapter(new CommentAdapter());
			}else if(state.equals("pubishComment")){//发表评论
				Toast.makeText(CommentActivity.this, "发表成功", Toast.LENGTH_SHORT).show();	
				// Sets the shared isChangeTwo flag in MyApplication, then reloads page 1 so the
				// new comment appears; state is switched first so that reload's response takes the
				// headrefresh branch.
				MyApplication.isChangeTwo=true;
				state="headrefresh";
				pages=1;
				initData();
			}else if(state.equals("replyComment")){//回复评论
				Toast.makeText(CommentActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
				MyApplication.isChangeTwo=true;
				state="headrefresh";
				pages=1;
				initData();

			}else if(state.equals("headrefresh")){
				// initList only appends, so the old rows are cleared first and page 1 replaces
				// them.
				if(listData!=null){
					listData.clear();
					initList();
					list_comment.setAdapter(new CommentAdapter());
				}

			}else if(state.equals("footloading")){//分页加载
				// Appends the new page; the list returns its adapter wrapped in a
				// HeaderViewListAdapter, so the CommentAdapter inside is unwrapped and told to
				// redraw instead of a new adapter being set.
				initList();
				((BaseAdapter) ((HeaderViewListAdapter) list_comment.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
			}
			
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, or the window rejects the feature request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_activity);
		
		
		// Passing handler here is what routes every response of this screen into handleMessage.
		httpSendUtil=new HttpSendUtil(handler,this);
		listData=new ArrayList<Map<String,Object>>();
		// The header texts and articleId come from the launching intent; articleId is part of
		// every request.
		Intent intent = getIntent();
		name = intent.getStringExtra("commentName");
		title = intent.getStringExtra("commentTitle");
		time = intent.getStringExtra("commentTime");
		articleId = intent.getStringExtra("articleId");
		initView();
		
		//初始化数据
		state="initData";
		// state is set first so the first response builds the list.
		initData();
		
		// Enables pull-up loading and sends both refresh and load-more gestures to this activity.
		list_comment.setPullLoadEnable(true);
		list_comment.setXListViewListener(this);
	}
	//初始化数据
	private void initData() {
		// Asks for one page of comments, e.g. page=1&rows=10&articleId=…; initList later reads the
		// result through getListobject.
		httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3476.do?"
				+ "page=" +pages
				+"&rows="+rows
				+"&articleId="+articleId);
		System.out.println( "------"+MyApplication.BaseUrl + "/banma_interface/3476.do?"
				+ "page=" +pages
				+"&rows="+rows
				+"&articleId="+articleId);
		
	}
	private void initView() {
		commentBack = (ImageView) findViewById(R.id.commentBack);
		commentBack.setOnClickListener(this);
		commentName = (TextView) findViewById(R.id.commentName);
		commentTime = (TextView) findViewById(R.id.commentTime);
		commentTite = (TextView) findViewById(R.id.commenttitle);
		list_comment = (XListView)findViewById(R.id.list_comment);
		tv_comment=(TextView) findViewById(R.id.tv_comment);
		tv_comment.setOnClickListener(this);
		btn_comment=(Button) findViewById(R.id.btn_comment);
		btn_comment.setOnClickListener(this);
		
		commentName.setText(name);
		commentTime.setText(time);
		commentTite.setText(title);
	}
	//初始化集合
	public void initList() {
		
		// Parses the last response held by httpSendUtil into Reply objects and appends one map per
		// reply; after a 10-row page 1 and a 10-row page 2, listData holds 20 rows.
		replies=JSONTOJAVA.replies(httpSendUtil.getListobject());
		for(int i=0;i<replies.size();i++){
				Map<String, Object> map =new HashMap<String, Object>();
				map.put("id", replies.get(i).getId());
				map.put("replyId", replies.get(i).getReplyId());
				map.put("reply", replies.get(i).getReply());
				map.put("replyerName", replies.get(i).getReplyerName());
				map.put("replyDate", replies.get(i).getReplyDate());
				map.put("content", replies.get(i).getContent());
				map.put("replyerPhoto", replies.get(i).getReplyerPhoto());//回复者头像
				map.put("replier", replies.get(i).getReplier());//被回复者
				listData.add(map);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_comment:
			// Only a logged-in user gets the dialog; otherwise the login screen opens.
			if(UTil.getPersonSumbit(this)){
				flag="article";
				showCommentDialog(flag,null,null,null);
			}else{
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		// The send button only closes the screen, like the back arrow.
		case R.id.btn_comment:
			finish();
			break;
		case R.id.commentBack:
			finish();
			break;
		}
	}
	
	/**
	 * id and replyerId are used only for a reply and are null for an article comment; the hint and
	 * the request sent follow the flag field.
	 */
	private void showCommentDialog(final String dialogFlag ,final String id, final String replyerName,final String replyerId) {
		View dialog  = LayoutInflater.from(this).inflate(R.layout.articlecommentdialog, null);
		final AlertDialog builder = new AlertDialog.Builder(this)
		.setView(dialog).create();
		builder.show();
		mHandler.sendEmptyMessage(201);
		final EditText editText=(EditText) dialog.findViewById(R.id.commentcontent);
		// Only for replies does the hint name the person being answered.
		if(flag.equals("comment")){
			editText.setHint("回复  "+replyerName+"："  );	
		}
			
		Button     btn_publish=(Button) dialog.findViewById(R.id.btn_publish);
		btn_publish.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Blank input only shows a toast; the dialog is dismissed in both cases.
				if(editText!=null&&!editText.getText().toString().equals("")){//非空
					if(flag.equals("article")){//评论名片
					// Uri.encode escapes the text so spaces, & and non-ASCII characters keep the
					// query intact; an article comment sends no replyId.
					httpSendUtil.sendrequest(MyApplication.BaseUrl+"/banma_interface/3477.do?"
					        +"articleId="+articleId
					        +"&content="+Uri.encode(editText.getText().toString())
					        +"&memberId="+UTil.getPersonid(CommentActivity.this)
					        );
					
							// Makes handler toast and reload page 1 once the response arrives.
							state="pubishComment";

					}else if(flag.equals("comment")){//回复名片
						// Same endpoint as an article comment; the extra replyId and replyerId
						// make it a reply.
						httpSendUtil.sendrequest(MyApplication.BaseUrl+"/banma_interface/3477.do?"
								+"articleId="+articleId
								+"&content="+Uri.encode(editText.getText().toString())
								+"&memberId="+UTil.getPersonid(CommentActivity.this)
							    +"&replyId="+id
							    +"&replyerId="+replyerId
						    );
							state="replyComment";
					}
				}else{
					Toast.makeText(CommentActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
				}
				builder.dismiss();
			}
		});

	}
	//List列表加载更多监听
		@Override
		public void onRefresh() {
			// Stops the pull indicators at once, before data arrives, then refetches page 1, whose
			// response replaces every row.
			onLoad();
			pages=1;
			state="headrefresh";
			initData();
		}

		@Override
		public void onLoadMore() {
			// pages moves e.g. from 1 to 2, and the footloading response appends page 2 below the
			// current rows.
			onLoad();
			state="footloading";
			pages++;
			initData();
		}
	//下拉刷新
		private void onLoad() {
			// Stops both indicators and stamps the list's refresh label with the current local
			// time in yyyy-MM-dd HH:mm:ss form.
			list_comment.stopRefresh();
			list_comment.stopLoadMore();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d = new Date();
			String str = dateFormat.format(d);
			list_comment.setRefreshTime(str);
		
		}
	//数据适配器
	class CommentAdapter extends BaseAdapter {
		/**
		 * One loader per adapter; handler creates a new adapter on each full reload.
		 */
		private ImageLoader imageLoader = new ImageLoader(CommentActivity.this);
		@Override
		public int getCount() {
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = new ViewHolder();
			View view = LayoutInflater.from(CommentActivity.this).inflate(
					R.layout.comment_list_item, null);
			viewHolder.replyName =(TextView) view.findViewById(R.id.replyName);
			viewHolder.replyTime =(TextView) view.findViewById(R.id.replyTime);
			viewHolder.replyContent =(TextView) view.findViewById(R.id.replyContent);
			viewHolder.reply =(TextView) view.findViewById(R.id.reply);
			viewHolder.replyImage=(CircleImageView) view.findViewById(R.id.replyImage);
			viewHolder.report=(TextView) view.findViewById(R.id.report);
			
			// The name line shows the reply value, the same value the reply button passes to the
			// dialog as the person addressed.
			viewHolder.replyName.setText(listData.get(position).get("reply").toString());
			viewHolder.replyTime.setText(listData.get(position).get("replyDate").toString());
			
			// Captured as final for use inside the click listeners.
			final String commentId=	listData.get(position).get("id").toString();
			//replyName,content,关键字着色
			
			if(listData.get(position).get("replyId").equals("")){//直接评论名片，不用处理
				viewHolder.replyContent.setText(listData.get(position).get("content").toString());	
			}else{//回复他人，处理
				String keyName=listData.get(position).get("replyerName").toString();
				String replyText="回复"+keyName+"："+listData.get(position).get("content").toString();
				SpannableStringBuilder styledText = new SpannableStringBuilder(replyText);//内容显示	 
				// The colour covers the name and the colon after "回复": for name "ab" the text is
				// "回复ab：…", and the span from 2 to 5 colours "ab：".
				styledText.setSpan(new ForegroundColorSpan(Color.rgb(222, 90, 3)),2, keyName.length()+3,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				viewHolder.replyContent.setText(styledText);
			}
			// An empty photo path shows the bundled default avatar; otherwise ImageLoader fetches
			// the path, with the same drawable passed as its third argument.
			if (listData.get(position).get("replyerPhoto").equals("")) {
				viewHolder.replyImage.setBackgroundResource(R.drawable.more_djsztx);
			}else{
				imageLoader.DisplayImage(
						listData.get(position).get("replyerPhoto").toString(), viewHolder.replyImage,R. drawable.more_djsztx);
			}
			//评论跟回复按钮的点击事件
			viewHolder.reply.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sets flag to comment so the dialog shows the reply hint and sends this row's
					// id as replyId and its replier value as replyerId.
					if(UTil.getPersonSumbit(CommentActivity.this)){	
						flag="comment";//评论
						showCommentDialog(flag,commentId,listData.get(position).get("reply").toString(),listData.get(position).get("replier").toString());
					}else{
						startActivity(new Intent(CommentActivity.this,
								LoginActivity.class));
					}
				}
			});
			//举报
			viewHolder.report.setOnClickListener( new OnClickListener() {	
				@Override
				public void onClick(View v) {
					// Reporting also requires login; ReportActivity receives the comment id as the
					// extra named id.
					if (UTil.getPersonSumbit(CommentActivity.this)) {
						Intent intent =new Intent(CommentActivity.this, ReportActivity.class);
						intent.putExtra("id", listData.get(position).get("id").toString());
						startActivity(intent);
					}else{
						startActivity(new Intent(CommentActivity.this,
								LoginActivity.class));
					}
					
				}
			});
			
			
			return view;
		}
	}
	/**
	 * Holds one row's views; getView builds a new one for every row it inflates.
	 */
	class ViewHolder {
		private TextView replyName;//名字
		private TextView replyTime;//发表时间
		private TextView replyContent;//发表内容
		private TextView reply;//回复按钮
		private TextView report;//举报按钮
		private CircleImageView replyImage;//头像
		
	}
}
