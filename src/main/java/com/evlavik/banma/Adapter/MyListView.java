/*
 * Extends ListView with a pull-down refresh header and a pull-up loading footer, both driven from
 * onTouchEvent. The header is measured once at setup and hidden by a negative top padding equal to
 * its height. Finger moves walk a state machine from DONE through PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH to REFRESHING, and changeHeadViewOfState redraws the header for each state. A
 * refresh stays open until the caller invokes onRefreshComplete. The footer appears when the last
 * position is visible and the finger moves up; releasing after a long enough pull calls the
 * foot-loading listener, and onFootLoadingComplete collapses the footer again.
 */
package com.evlavik.banma.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavik.banma.R;

import java.util.Date;

public class MyListView extends ListView implements AbsListView.OnScrollListener {
	private OnRefreshListner refreshListner;
	/**
	 * Drag-to-header ratio: every 3 px of finger travel moves the header by 1 px.
	 */
	private static final float RATIO = 3 ;
	private int firstVisibleIndex;
	// 头部局部
	private TextView headTitle;
	private TextView headLastUpdate;
	private ImageView headArrow;
	private ProgressBar progressBar;
	private int headContentHeight;
	private int headContentWidth;
	private Animation animation;
	/**
	 * Y of the gesture start, captured once per gesture while isRecored is false; every pull
	 * distance is measured from it.
	 */
	private float startY;
	private Animation reverseAnimation;
	/**
	 * Holds one of DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH or REFRESHING; setState changes it
	 * without redrawing the header.
	 */
	private int state;
	private boolean isRecored = false;
	private boolean ishefoot=true;// 为false时使用ListView默认的触摸处理。

	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	private static final int DONE = 0;
	/**
	 * Set when a pull drops back from RELEASE_TO_REFRESH to PULL_TO_REFRESH, so the arrow rotates
	 * back once; it is cleared on release and after that animation.
	 */
	private boolean isBack = false;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	// 增加底部
	private View footView;
	/**
	 * hasFoot marks that the footer was pulled in this gesture; isFootLoading marks that the pull
	 * passed the load threshold.
	 */
	private boolean hasFoot=false;
	private boolean isFootLoading=false;
	private boolean isRefreshable;
	public OnFootLoadingListener footLoadingListener;
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setCacheColorHint(Color.TRANSPARENT);// 针对拖动的时候背景变黑的解决方案。
		headView = View.inflate(context, R.layout.headerscan, null);
		footView=View.inflate(context, R.layout.listfoot, null);
		headArrow = (ImageView) headView.findViewById(R.id.lvHeaderArrowIv);
		progressBar = (ProgressBar) headView
				.findViewById(R.id.lvHeaderProgressBar);
		headTitle = (TextView) headView.findViewById(R.id.lvHeaderTipsTv);
		headLastUpdate = (TextView) headView
				.findViewById(R.id.lvHeaderLastUpdatedTv);
		headArrow.setMinimumWidth(50);
		headArrow.setMinimumHeight(70);
		// Measures before any layout pass, so the header height is known both for hiding it and
		// for the pull thresholds.
		MeasureView(headView);
		headContentWidth = headView.getMeasuredWidth();
		headContentHeight = headView.getMeasuredHeight();
		// 设置padding内容来影藏头布局。
		headView.setPadding(0, -1 * headContentHeight, 0, 0);
		this.addHeaderView(headView);
		this.addFooterView(footView);
		this.setOnScrollListener(this);
		// 初始化动画。
		animation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Turns the arrow back from -180 to 0 around its centre; fillAfter keeps the final angle
		// after the animation ends.
		animation.setDuration(250);
		animation.setFillAfter(true);
		animation.setInterpolator(new LinearInterpolator());

		// Turns the arrow to -180 once the pull passes the release threshold.
		reverseAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		state = DONE;
		isRefreshable = false;
		// The footer stays hidden until an upward pull over the last position.
		footView.setVisibility(View.GONE);
	}

	/**
	 * Measures the header with no parent bound: width comes from its layout params, and height is
	 * exact only for a fixed positive height, else unconstrained so the header takes its content
	 * height.
	 */
	private void MeasureView(View headView) {
		ViewGroup.LayoutParams lp = headView.getLayoutParams();
		if (lp == null)
			lp = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
		int measureChildWidth = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int measureChildHeight;
		if (lp.height > 0) {
			measureChildHeight = MeasureSpec.makeMeasureSpec(lp.height,
					MeasureSpec.EXACTLY);
		} else {
			measureChildHeight = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		headView.measure(measureChildWidth, measureChildHeight);
	}

	private View headView;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled;
		if (!isIshefoot()) {
			 handled = super.onTouchEvent(ev);
		}else{
		TextView tv=(TextView)footView.findViewById(R.id.listfoodtext);
		boolean isenough = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Records the start only when the list is at its top and no start is held yet.
			if (firstVisibleIndex == 0 && !isRecored) {
				startY = ev.getY();
				isRecored = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (state != REFRESHING) {
				if (state == PULL_TO_REFRESH) {
					state = DONE;
					changeHeadViewOfState();
				} else if (state == RELEASE_TO_REFRESH) {
					// Without a refresh listener no one completes a refresh, so the header closes.
					state = isRefreshable ? REFRESHING : DONE;
					changeHeadViewOfState();
					onRefresh();
				}
			}
			// Released past the footer threshold, so the loading tip is shown and the listener is
			// asked for more data.
			if (hasFoot&&isFootLoading) {
				 tv.setText("正在加载");
				onFootLoading();
				footView.setPadding(0, 0, 0, 80);
			}
			if (!isenough) {
				footView.setPadding(0, 0, 0, 0);
				footView.setVisibility(View.GONE);	
			}
			
			// Ends the gesture, so the next one records a fresh start.
			isRecored = false;
			isBack = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float tempY = ev.getY();
			// getCount includes the header and footer views, so this checks that the last
			// position, the footer, is on screen.
			if (getLastVisiblePosition()==getCount()-1) {
				
				if (tempY-startY<0) {
					footView.setVisibility(View.VISIBLE);
					// Example: an upward pull of 100 px gives a bottom padding of 100 and the
					// keep-pulling tip. At 160 px or more the padding is pinned at 160 and
					// isFootLoading is set, so a release triggers loading.
					if (startY-ev.getY()>=80*2) {
						footView.setPadding(0, 0, 0, 80*2);
						tv.setText("请放手完成加载");
						hasFoot=true;
						isFootLoading=true;
					}else if (startY-ev.getY()<80*2) {
						footView.setPadding(0, 0, 0, (int)(startY-ev.getY()));
						 tv.setText("请继续上拉进行加载");
						hasFoot=true;
						isFootLoading=false;
					}
				}else{
					hasFoot=true;
					isFootLoading=false;
				}
			}
			
			// Covers gestures whose ACTION_DOWN came before the list reached its top.
			if (firstVisibleIndex == 0 && !isRecored) {
				startY = tempY;
				isRecored = true;
			}
			if (getFirstVisiblePosition() == 0 && state != REFRESHING) {
				if (state == PULL_TO_REFRESH) {
					// Example with a header height of 60: PULL_TO_REFRESH becomes
					// RELEASE_TO_REFRESH once the finger is 180 px below startY (180 / 3 = 60),
					// and any move back to or above startY returns to DONE.
					if ((tempY - startY) / RATIO >= headContentHeight
							&& tempY - startY > 0) {
						state = RELEASE_TO_REFRESH;
						changeHeadViewOfState();
					} else if (tempY - startY <= 0) {
						state = DONE;
						changeHeadViewOfState();
					}
				} else if (state == RELEASE_TO_REFRESH) {
					if ((tempY - startY) / RATIO < headContentHeight
							&& tempY - startY > 0) {
						state = PULL_TO_REFRESH;
						changeHeadViewOfState();
						isBack = true;
					} else if (tempY - startY <= 0) {
						state = DONE;
						changeHeadViewOfState();
					}
				} else if (state == DONE) {
					if (tempY - startY > 0) {
						state = PULL_TO_REFRESH;
						changeHeadViewOfState();
					}
				}
				// The header top padding follows the pull. At 90 px with a height of 60 it is 90 /
				// 3 - 60 = -30, so half the header shows; at 180 px it reaches 0.
				if (state == PULL_TO_REFRESH) {
					headView.setPadding(0, (int) ((tempY - startY) / RATIO
							- headContentHeight), 0, 0);
				}
				if (state == RELEASE_TO_REFRESH) {
					headView.setPadding(0, (int) ((tempY - startY) / RATIO
							- headContentHeight), 0, 0);
				}
			}
			break;
		}
		 // Always passes the event on to ListView, so normal scrolling continues during a pull.
		 handled = super.onTouchEvent(ev);
		}
		return handled;
	}
	public boolean isIshefoot() {
		return ishefoot;
	}

	public void setIshefoot(boolean ishefoot) {
		this.ishefoot = ishefoot;
	}

	/**
	 * Does nothing when no listener is set.
	 */
	private void onRefresh() {
		if (refreshListner != null)
			refreshListner.onRefresh();
	}

	/**
	 * Redraws the header widgets for the current state. DONE hides the header again through
	 * negative padding, and REFRESHING pins it fully open with padding 0 and swaps the arrow for
	 * the progress bar.
	 */
	private void changeHeadViewOfState() {
		switch (state) {
		case DONE:
			headArrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			headTitle.setVisibility(View.VISIBLE);
			headLastUpdate.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headTitle.setText("下拉可以刷新");
			headView.setPadding(0, -1 * headContentHeight, 0, 0);
			break;
		case PULL_TO_REFRESH:
			headArrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			headTitle.setVisibility(View.VISIBLE);
			headLastUpdate.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headTitle.setText("下拉可以刷新");
			// Rotates the arrow back only when returning from RELEASE_TO_REFRESH, not on the first
			// pull from DONE.
			if (isBack) {
				headArrow.startAnimation(animation);
				isBack = false;
			}
			break;
		case RELEASE_TO_REFRESH:
			headArrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			headTitle.setVisibility(View.VISIBLE);
			headLastUpdate.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headArrow.startAnimation(reverseAnimation);
			headTitle.setText("松开可以刷新");
			break;
		case REFRESHING:
			headView.setPadding(0, 0, 0, 0);
			headArrow.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			headTitle.setVisibility(View.VISIBLE);
			headLastUpdate.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headTitle.setText("正在刷新...");
			break;
		}
	}

	/**
	 * 设置下拉刷新的监听。
	 * @param listener
	 */
	public void setOnRefreshListner(OnRefreshListner listener) {
		// Any call, even with null, lets a released pull enter REFRESHING.
		isRefreshable = true;
		refreshListner = listener;
	}

	public interface OnRefreshListner {
		public void onRefresh();
	}
	
	/**
	 * 通知调用者底部已经被激活，需要进行数据加载。
	 */
	public void onFootLoading(){
		// Does nothing unless the pull passed the threshold, even when a listener is set.
		if (footLoadingListener!=null&&isFootLoading) {
		footLoadingListener.onFootLoading();
		}
	}
	/**
	 * 设置ListView底部上拉加载时的监听。
	 * @param footLoading
	 */
	public void setOnFootLoadingListener(OnFootLoadingListener footLoading){
		this.footLoadingListener=footLoading;
	}
	public interface OnFootLoadingListener{
		public void onFootLoading();
	}
	/**
	 * Call this once the loading started by onFootLoading ends; it resets the footer padding and
	 * the flags, so the next upward pull starts fresh.
	 */
	public void onFootLoadingComplete(){
		footView.setPadding(0, 0, 0, 0);
		if (hasFoot) {
			footView.setVisibility(View.GONE);
			hasFoot=false;	
		}
		isFootLoading=false;
		
	}

	/**
	 * Call this after the refresh listener's work ends; it returns to DONE, which hides the
	 * header, and stamps the time.
	 */
	public void onRefreshComplete() {
		state = DONE;
		changeHeadViewOfState();
		headLastUpdate.setText("最后刷新时间： " + new Date().toLocaleString());
	}

	public void setAdapter(ListAdapter adapter) {
		// Stamps the time when the adapter is set, so the header shows a time before the first
		// refresh.
		headLastUpdate.setText("最后刷新时间： " + new Date().toLocaleString());
		super.setAdapter(adapter);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
