/*
 * A ListView that adds a pull-up footer for loading more rows, plus the state of a pull-down
 * refresh. onTouchEvent remembers where a drag started. On MOVE it grows the footer as the user
 * drags up from the last row, and it moves state among DONE, PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH as the user drags down. On UP it fires the refresh or load listener. Callers
 * then call onRefreshComplete or onFootLoadingComplete to reset.
 */
package com.evlavik.banma.Util;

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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.banma.R;

public class FootListView extends ListView implements AbsListView.OnScrollListener {

	private View footView;

	private final static int RELEASE_TO_REFRESH = 2;
	private final static int PULL_TO_REFRESH = 1;
	private final static int REFRESHING = 3;
	private final static int DONE = 0;
	/**
	 * The downward drag is divided by this before it is compared with headContentHeight. With a 60
	 * px header, a 180 px drag reaches RELEASE_TO_REFRESH.
	 */
	private final static float RATIO = 3f;
	private float startY;
	private int headContentHeight;
	private int headContentWidth;
	/**
	 * This is never assigned in this class, so it stays 0 and the checks against it come down to
	 * isRecored.
	 */
	private int firstVisibleIndex;
	private boolean isRefreshable;
	private boolean isRecored = false;
	private boolean ishefoot=true;
	private Animation animation, reverseAnimation;
	private OnRefreshListner refreshListner;
	public OnFootLoadingListener footLoadingListener;

	private boolean hasFoot = false;
	private boolean isFootLoading=false;
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Holds one of DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH or REFRESHING.
	 */
	private int state;

	public FootListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		setCacheColorHint(Color.TRANSPARENT);
		footView=View.inflate(context, R.layout.listfoot, null);
		addFooterView(footView);
		// The pull-to-refresh threshold is the height of the refresh header that MyListView shows.
		View headView = View.inflate(context, R.layout.headerscan, null);
		MeasureView(headView);
		// The header is only measured for its height and is never added to the list.
		headContentHeight = headView.getMeasuredHeight();
		setOnScrollListener(this);

		animation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 5,
				RotateAnimation.RELATIVE_TO_SELF, 5);
		animation.setDuration(250);
		animation.setFillAfter(true);
		animation.setInterpolator(new LinearInterpolator());

		reverseAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 5,
				RotateAnimation.RELATIVE_TO_SELF, 5);
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);
		reverseAnimation.setInterpolator(new LinearInterpolator());

		state = DONE;
		isRefreshable = false;
		
		// The footer stays hidden until an upward drag at the bottom of the list.
		footView.setVisibility(GONE);
	}

	private void MeasureView(View child) {
		ViewGroup.LayoutParams lp = child
				.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The width spec comes from lp.width against a parent of 0. The height is UNSPECIFIED
		// unless the layout gives a fixed positive height, which is then EXACTLY.
		int measureChildWidth = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int measureChildHeight = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		if (lp.height > 0) {

			measureChildHeight = MeasureSpec.makeMeasureSpec(lp.height,
					MeasureSpec.EXACTLY);
		}
		child.measure(measureChildWidth, measureChildHeight);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With the footer turned off, touches go straight to ListView and the refresh state is not
		// tracked either.
		if(!isIshefoot()){
			return super.onTouchEvent(event);
		}
		
		TextView tv = (TextView) footView.findViewById(R.id.listfoodtext);//同步控件，在xml中为textview设置id
		
		boolean isenough=false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The start point is recorded only once per gesture; isRecored is cleared on UP.
			if (firstVisibleIndex == 0 && !isRecored) {
				startY = event.getY();
				isRecored = true;
			}
			break;

		case MotionEvent.ACTION_UP:
			// On release, PULL_TO_REFRESH falls back to DONE and RELEASE_TO_REFRESH becomes
			// REFRESHING, or DONE when no refresh listener is set. REFRESHING is left only through
			// onRefreshComplete.
			if (state != REFRESHING) {
				if (state == PULL_TO_REFRESH) {
					state = DONE;
				} else if (state == RELEASE_TO_REFRESH) {
					// onRefresh is called in both cases, and it does nothing when no listener is
					// set.
					state = isRefreshable ? REFRESHING : DONE;
					onRefresh();
				}
			}
			
			// The load is armed only by a MOVE that pulled up 160 px or more.
			if(hasFoot&&isFootLoading){//上拉距离已足够，松手后开始加载
				
				tv.setText("正在加载");
				onFootLoading();
				footView.setPadding(0, 0, 0, 80);
			}
			// isenough stays false, so this reset runs on every release, including right after a
			// load starts above.
			if(!isenough){
				footView.setPadding(0, 0, 0, 0);
				footView.setVisibility(GONE);
				tv.setText("查看更多");
			}
			
			isRecored = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float tempY = event.getY();
			
			
			
			
			// Footer handling only starts once the last row is visible.
			if(!(getLastVisiblePosition()==getCount()-1)){//必须到达listview的底部才行
				
			}else{
				if(tempY-startY<0){//判断是否为此时为移动状态
					

					footView.setVisibility(VISIBLE);//有移动时就显示footview
						// Pull distance is startY minus the current y. For example, from 500 to
						// 400 the pull is 100, so the padding is 100 and the load is not armed;
						// from 500 to 300 the pull is 200, the padding is capped at 160 and the
						// load is armed.
						if((startY-event.getY())>=160){
							footView.setPadding(0, 0, 0, 160);//底部增加点距离
							tv.setText("请放手完成加载");
							hasFoot=true;//表示已经可以进入listfootloading方法了
							isFootLoading=true;
						}else if((startY-event.getY())<160){
							footView.setPadding(0, 0, 0,(int)(startY-event.getY()));//底部增加刚好距离
							tv.setText("请继续上拉进行加载");
							hasFoot=true;
							isFootLoading=false;
						}
				}else{//当点击时,如果不点击就要刷新页面变回原来的模样
					hasFoot=true;
					isFootLoading=false;
				}
				
			}
				
			
			
			if (firstVisibleIndex == 0 && !isRecored) {//从头部刷新
				startY = tempY;
				isRecored = true;
			}
			// Refresh states change only while the first row is visible and no refresh is running.
			if (this.getFirstVisiblePosition() == 0 && state != REFRESHING) {
				if (state == PULL_TO_REFRESH) {
					if ((tempY - startY) / RATIO >= headContentHeight
							&& tempY - startY > 0) {
						state = RELEASE_TO_REFRESH;
					} else if (tempY - startY <= 0) {// 此处的移动距离小于头的距离表示不希望头显示
						state = DONE;
					}
				} else if (state == RELEASE_TO_REFRESH) {
					if ((tempY - startY) / RATIO < headContentHeight
							&& tempY - startY > 0) {//和上面的刚好相反，切换为下拉刷新状态
						state = PULL_TO_REFRESH;
					} else if (tempY - startY <= 0) {
						state = DONE;
					}

				} else if (state == DONE) {
					if (tempY - startY > 0) {
						state = PULL_TO_REFRESH;
					}
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}
	

	
	/**
	 * 是否启用底部上拉加载
	 * @return
	 */
	public boolean isIshefoot() {
		return ishefoot;
	}


	public void setIshefoot(boolean ishefoot) {
		this.ishefoot = ishefoot;
	}	
	
	private void onRefresh() {
		if (refreshListner != null) {
			refreshListner.onRefresh();
		}
	}
	
	public void setOnRefreshListner(OnRefreshListner listener) {
		isRefreshable = true;
		this.refreshListner = listener;
	}
	
	/**
	 * Public, but it calls the listener only while a load is armed by a pull-up.
	 */
	public void onFootLoading(){
		if(footLoadingListener!=null&&isFootLoading){
			footLoadingListener.onFootLoading();
		}
	}
	
	public void setOnFootLoadingListener(OnFootLoadingListener footLoading){
		this.footLoadingListener=footLoading;
	}
	
	/**
	 * 加载完成
	 */
	public void onFootLoadingComplete(){//当处理完成后应恢复原状
		// Clears the padding and hides the footer, so the next pull-up starts from zero.
		footView.setPadding(0, 0, 0, 0);
		if(hasFoot){
		footView.setVisibility(GONE);
		hasFoot=false;
		}
		isFootLoading=false;
	}
	
	
	/**
	 * Only this leaves REFRESHING; until then, touch moves do not change the state.
	 */
	public void onRefreshComplete(){
		
		state=DONE;
		
	}
	
	
	@Override                             
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	public interface OnRefreshListner {
		public void onRefresh();
	}
	
	public interface OnFootLoadingListener{
		public void onFootLoading();
	}

}
