/*
 * Shows one article. On create it requests the article by id, and the shared handler parses each
 * reply according to the state field, which names the request last sent. The article reply fills
 * the title, author, date, reply count and an HTML body in the WebView, then sends a second
 * request for the article's images, whose addresses feed the grid. Publishing from the comment
 * dialog sets the state so that its reply shows a toast and reloads the article. The comment
 * button opens the comment list only once the article reply has filled the articles field.
 */
package com.evlavik.banma.UI.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.Adapter.ArticleGridView;
import com.evlavik.banma.Adapter.GridForArticleAdapter;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.Util.ArticleViewPagerUtil;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.article.Article;
import evlavik.entity.articleimg.Articleimg;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 *文章详情
 * 
 */
public class ArticleDetailActivity extends Activity implements View.OnClickListener {
	private Button btn_comment;
	private ImageView detailBack;
	private TextView detailName, detailTime, detailTitle, detail_content,tv_comment;
	private ArrayList<Article> articles;
	HttpSendUtil httpSendUtil;
	private LinearLayout ln_detailContent;
	private String articleId,isAdmin;
	private ArticleGridView grid_detail;
	private AlertDialog builder;
	private ArrayList<String> imageList;
	private WebView detailWebView;
	/**
	 * Names the request whose reply the handler should expect next. Each request method sets it
	 * right after sending, and the handler compares it against "initData", "pubishComment" and
	 * "initImage".
	 */
	private String state = "";
	ArticleViewPagerUtil articleViewPagerUtil;
	/**
	 * This handler is kept apart from the network handler and handles only message 201, which
	 * toggles the soft keyboard so the comment dialog's input is ready for typing.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 201:
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;

			}
		};
	};

	protected void onCreate(android.os.Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.articledetail_activity);
		isAdmin=getIntent().getStringExtra("isAdmin");
		httpSendUtil = new HttpSendUtil(handler, this);
		articleId = getIntent().getStringExtra("articleId");
		initView();
		initData();
	};

	protected void onResume() {
		super.onResume();
		// Reloads the article when either shared flag is set. isChangeTwo is cleared here, while
		// isChange is set to true.
		if (MyApplication.isChangeTwo||MyApplication.isChange) {
			initData();
			MyApplication.isChangeTwo = false;
			MyApplication.isChange=true;
		}
	};

	
	private void initData() {
		httpSendUtil.sendrequest(MyApplication.BaseUrl
				+ "/banma_interface/3483.do?" + "id=" + articleId);
		state = "initData";
	}

	private void initView() {
		grid_detail=(ArticleGridView) findViewById(R.id.grid_detail);
		ln_detailContent=(LinearLayout) findViewById(R.id.ln_detailContent);
		detail_content=(TextView) findViewById(R.id.detail_content);
		detailBack=(ImageView) findViewById(R.id.detailBack);
		detailTitle=(TextView) findViewById(R.id.detailtitle);
		detailName=(TextView) findViewById(R.id.detailName);
		detailTime=(TextView) findViewById(R.id.detailTime);
		tv_comment=(TextView) findViewById(R.id.tv_comment);
		btn_comment=(Button) findViewById(R.id.btn_comment);
		btn_comment.setOnClickListener(this);
		detailWebView=(WebView) findViewById(R.id.detailWebView);
		// A zero colour plus zero alpha makes the WebView transparent, so the layout background
		// shows behind the article HTML.
		detailWebView.setBackgroundColor(0);
		detailWebView.getBackground().setAlpha(0); 
		detailBack.setOnClickListener(this);
		tv_comment.setOnClickListener(this);
		grid_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every grid cell opens the same full list of image addresses; the clicked
				// position is not passed along.
				Intent intent=new Intent(ArticleDetailActivity.this,LargePhotoActivity.class);
				intent.putStringArrayListExtra("imageList", imageList);
				 startActivity(intent);
			}
			
		});
	}

	
	private void initImage(){
		httpSendUtil.sendrequest(MyApplication.BaseUrl
				+"/banma_interface/3475.do?" + "articleId=" + articleId);
		state = "initImage";
		
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The reply carries no type of its own, so the branch taken depends on the state field
			// set by the call that sent the request.
			if (state.equals("initData")) {
				articles = JSONTOJAVA.articles(httpSendUtil.getListobject());
					detailTitle.setText(articles.get(0).getTitle());
	
				detailName.setText(articles.get(0).getPublishName());
				detailTime.setText(articles.get(0).getPublishdate());
				// The button text is the reply count followed by "评", so 12 replies show "12评".
				btn_comment.setText(articles.get(0).getReplyNum()+"评");
				detail_content.setVisibility(View.GONE);
				// loadData is also given an explicit UTF-8 charset in the MIME type, so non-ASCII
				// HTML content is decoded correctly.
				detailWebView.getSettings().setDefaultTextEncodingName("UTF-8");
				String detail=articles.get(0).getContent();
				// A null content leaves the WebView empty; detail_content is hidden above in
				// either case.
				if(detail!=null){
				detailWebView.loadData(detail, "text/html; charset=UTF-8", null);
				}
				
				// The image request is sent only after the article reply is handled, so the state
				// always moves from "initData" to "initImage" in that order.
				initImage();
			} else if (state.equals("pubishComment")) {
				Toast.makeText(ArticleDetailActivity.this, "发表成功",
						Toast.LENGTH_SHORT).show();
			
				// isChange is the shared flag that onResume checks; the initData call then
				// refreshes the reply count shown here.
				MyApplication.isChange=true;
				initData();
			} else if(state.equals("initImage")){
				// A fresh list replaces the previous one, so reloading the article does not
				// duplicate addresses.
				imageList=new ArrayList<String>();
				ArrayList<Articleimg> articleimgs=JSONTOJAVA.articleimgs(httpSendUtil.getListobject());
				for(int i=0;i<articleimgs.size();i++){
					imageList.add(articleimgs.get(i).getAddr());
				}
				
				grid_detail.setAdapter(new GridForArticleAdapter(ArticleDetailActivity.this, imageList));
				
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_comment:
			// Only a user for whom getPersonSumbit returns true gets the dialog; otherwise the
			// login screen opens.
			if (UTil.getPersonSumbit(this))  {
				View dialog = LayoutInflater.from(ArticleDetailActivity.this).inflate(R.layout.articlecommentdialog, null);
			 builder = new AlertDialog.Builder(ArticleDetailActivity.this).setView(dialog).create();
			  builder.show();
	          // Stretches the shown dialog's window to the full screen width.
	          WindowManager.LayoutParams lp = builder.getWindow()
	                   .getAttributes();
	          lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	          builder.getWindow().setAttributes(lp);
	          mHandler.sendEmptyMessage(201);
	          final EditText editText = (EditText) dialog
	              .findViewById(R.id.commentcontent);
	          Button btn_publish = (Button) dialog.findViewById(R.id.btn_publish);
	          btn_publish.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Empty text shows a hint toast instead of sending. In both cases the dialog
					// is dismissed below.
					if(editText.getText().toString().equals("")||editText==null){
						Toast.makeText(ArticleDetailActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
					}else{
						// The content is URL-encoded as UTF-8 so that spaces, ampersands and
						// non-ASCII text survive the query string; for example, "a&b" becomes
						// "a%26b".
						httpSendUtil.sendrequest(MyApplication.BaseUrl+"/banma_interface/3477.do?" + "articleId=" + articleId
								+"&content="+encodeParam(editText.getText().toString())+"&memberId="+UTil.getPersonid(ArticleDetailActivity.this));
								state = "pubishComment";
					}
					builder.dismiss();
				}
			});
	          
			} else {
				startActivity(new Intent(this,LoginActivity.class));
			}
			break;
		case R.id.btn_comment://查看评论
			// Does nothing until the article reply has arrived, since articles is filled there.
			if (articles == null) {
				break;
			}
			Intent intent=new Intent(this,CommentActivity.class);
			
			intent.putExtra("articleId", articleId);
			
			intent.putExtra("commentName",articles.get(0).getPublishName());
			intent.putExtra("commentTime",articles.get(0).getPublishdate());
			intent.putExtra("commentTitle",articles.get(0).getTitle());
			
			startActivity(intent);
			break;
		case R.id.detailBack:
			finish();
			break;

		}
	}

	/**
	 * Every Java platform is required to support UTF-8, so the checked exception is rewrapped as
	 * an unchecked one instead of being declared.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	
}
