/*
 * ListView with a pull-down refresh header and a load-more footer, driven by its own touch
 * handling and scroll callbacks. Dragging down at the top grows the header at a damped rate; on
 * release, a height past the threshold starts a refresh and anything less collapses it. The footer
 * shows only when pull loading is enabled, and a load starts when it is tapped or when an upward
 * scroll settles on the last row. Each state stays set until the caller calls stopRefresh or
 * stopLoadMore, so repeated triggers are ignored meanwhile.
 */
package com.evlavik.banma.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView. 第一行是下拉头(条目位置要减1), 最后是"查看更多"的尾部.
 * 头部拉过一定高度后松开 → onRefresh; 开启加载时滑到底部或点击尾部 → onLoadMore
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Drag damping: the header grows by finger movement divided by 1.8, so a 90 px drag adds 50
	 * px.
	 */
	private final static float OFFSET_RADIO = 1.8f;

	private LinearLayout headerContent;
	private TextView headerHint;
	private TextView headerTime;
	private int headerHeight;
	private int refreshHeight;
	private boolean refreshing = false;

	private TextView footerView;
	private boolean enablePullLoad = false;
	private boolean loading = false;

	/**
	 * -1 means no gesture is being tracked; reset whenever a gesture ends.
	 */
	private float lastY = -1;
	private float downY;
	/**
	 * True when the last gesture ended above its start, i.e. the finger moved up; checked once
	 * scrolling settles.
	 */
	private boolean movedUp = false;
	private int scrollState = SCROLL_STATE_IDLE;

	private IXListViewListener listener;

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Release threshold of 60 dp, e.g. 120 px at density 2.0.
		refreshHeight = (int) (60 * density);
		int padding = (int) (10 * density);

		LinearLayout header = new LinearLayout(context);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.VERTICAL);
		headerContent.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		headerContent.addView(headerHint);
		headerContent.addView(headerTime);
		// Content starts at zero height, so the header takes no space until pulled.
		header.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(padding, padding, padding, padding);
		footerView.setText("查看更多");
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		LinearLayout footer = new LinearLayout(context);
		footer.addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);

		super.setOnScrollListener(this);
	}

	/**是否开启上拉加载更多**/
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	/**刷新结束, 收起头部**/
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			setHeaderHeight(0);
		}
	}

	/**加载更多结束**/
	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footerView.setText("查看更多");
		}
	}

	/**头部显示的上次刷新时间**/
	public void setRefreshTime(String time) {
		headerTime.setText("最近更新: " + time);
	}

	private void setHeaderHeight(int height) {
		// Clamped at zero, so dragging up past collapsed leaves it collapsed.
		headerHeight = Math.max(0, height);
		if (!refreshing) {
			headerHint.setText(headerHeight > refreshHeight ? "松开刷新数据" : "下拉刷新");
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		lp.height = headerHeight;
		headerContent.setLayoutParams(lp);
	}

	private void startRefresh() {
		refreshing = true;
		headerHint.setText("正在加载...");
		// The header holds at exactly the threshold height while refreshing.
		setHeaderHeight(refreshHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!enablePullLoad || loading) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			downY = lastY;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
				downY = lastY;
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Acts only at the top and when not refreshing, and only when pulling down or with the
			// header already open, so an upward drag first closes the header; setSelection keeps
			// the list pinned at the top meanwhile.
			if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || deltaY > 0)) {
				setHeaderHeight(headerHeight + (int) (deltaY / OFFSET_RADIO));
				setSelection(0);
			}
			break;
		default:
			// Up, cancel and any other action end the gesture.
			movedUp = lastY != -1 && ev.getRawY() < downY;
			lastY = -1;
			if (!refreshing && getFirstVisiblePosition() == 0) {
				// With a 120 px threshold, releasing at 130 px refreshes and releasing at 100 px
				// collapses.
				if (headerHeight > refreshHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// 手指上滑后停下时, 若已到底部则加载更多
		if (state == SCROLL_STATE_IDLE && scrollState != SCROLL_STATE_IDLE && movedUp
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
		// Remembered so the idle check fires only on a change into idle.
		scrollState = state;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
