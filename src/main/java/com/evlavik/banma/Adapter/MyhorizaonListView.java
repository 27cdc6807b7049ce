/*
 * Lays out adapter views side by side in a horizontally scrolling AdapterView. mnext is the target
 * scroll offset and mcurrentx the offset last laid out; drags, Scroller flings and scrollTo only
 * change mnext and request a layout. Each onLayout clamps mnext to 0..maxX and then shifts the
 * children by the difference. Children that leave the view are recycled into a queue, and new ones
 * are pulled from the adapter at either edge. Taps are mapped back to adapter positions for the
 * click and selection listeners.
 */
package com.evlavik.banma.Adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class MyhorizaonListView extends AdapterView<ListAdapter> {

	/**
	 * leftindex is the adapter position just left of the first child, rightindex is one past the
	 * last child, and firstChildLeft is the first child's left x.
	 */
	private int leftindex=-1;
	private int rightindex=0;
	private int firstChildLeft=0;
	private int mcurrentx;
	/**
	 * Moved by drags, flings and scrollTo; onLayout turns it into the shift applied to the
	 * children.
	 */
	private int mnext;
	/**
	 * Unknown until the last adapter item has been added, so until then the right-edge clamp stays
	 * open.
	 */
	private int maxX=Integer.MAX_VALUE;
	private Scroller mScroller;
	private GestureDetector mGestureDetector;
	private OnItemClickListener onItemClickListener;
	private OnItemSelectedListener itemSelectedListener;
	private ListAdapter listAdapter;
	/**
	 * A data change only sets a flag, so the next layout rebuilds at the same offset; invalidation
	 * drops every child and returns to offset 0.
	 */
	private DataSetObserver mDataSetObserver=new DataSetObserver() {
		public void onChanged() {
			synchronized (MyhorizaonListView.this) {
				datasetchanged=true;
			}
			invalidate();
			requestLayout();
		}
		
		public void onInvalidated() {
			reset();
			invalidate();
			requestLayout();
		}
	};
	/**
	 * Holds views removed from either edge, which are handed to the adapter as convertView; an
	 * empty queue gives null, so the adapter makes a new view.
	 */
	private Queue<View> viewqueue=new LinkedList<View>();
	private boolean datasetchanged=false;
	
	public MyhorizaonListView(Context context,AttributeSet attrs) {
		super(context,attrs);
		initview();
	}
	private void initview() {
		mcurrentx=0;
		mnext=0;
		leftindex=-1;
		rightindex=0;
		firstChildLeft=0;
		maxX=Integer.MAX_VALUE;
	     mScroller=new Scroller(getContext());
	     mGestureDetector=new GestureDetector(getContext(), monGesture);
	}
	private void reset() {
		initview();
		removeAllViewsInLayout();
		requestLayout();
	}
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener=listener;
	}
	/**
	 * Sets the same listener as setOnItemClickListener.
	 */
	public void setClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.itemSelectedListener=listener;
	}
	@Override
	public ListAdapter getAdapter() {
		return this.listAdapter;
	}
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (listAdapter!=null) {
			listAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		listAdapter=adapter;
		listAdapter.registerDataSetObserver(mDataSetObserver);
		// Starts from offset 0 with no children, so the next layout fills from item 0.
		reset();
	}
	@Override
	public View getSelectedView() {
		return null;
	}
	@Override
	public void setSelection(int position) {
	}
    /**
     * Index -1 appends at the right end and 0 inserts at the left; AT_MOST keeps the child no
     * larger than this view.
     */
    private void addAndMeasureChild(View child, int index) {
		    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
		    if (layoutParams == null) {
		      layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		    }	
		    addViewInLayout(child, index, layoutParams, true);
		    child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
		            MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	 }
    @Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (listAdapter!=null) {
			if (datasetchanged) {
				// Rebuilds from item 0 at offset 0, then sets the target to the old offset, so
				// this pass scrolls straight back to where the user was.
				int oldCurrentX=mcurrentx;
				initview();
				removeAllViewsInLayout();
				mnext=oldCurrentX;
				datasetchanged=false;
			}
		if (mScroller.computeScrollOffset()) {
			mnext=mScroller.getCurrX();
		}
		// Clamps the target to [0, maxX] and stops any fling that hits an edge.
		if (mnext<=0) {
			mnext=0;
			mScroller.forceFinished(true);
		}
		if (mnext>=maxX) {
			mnext=maxX;
			mScroller.forceFinished(true);
		}
		// Example: laid out at 100 with a target of 130 gives dx -30, so every child moves 30 px
		// to the left.
		int dx=mcurrentx-mnext;
		removeNonVisible(dx);
		fillList(dx);
		positionItem(dx);
		mcurrentx=mnext;
		// While a fling or scrollTo animation runs, another layout is posted so the next frame
		// advances it.
		if (!mScroller.isFinished()) {
			post(new Runnable() {
				
				@Override
				public void run() {
				requestLayout();
				}
			});
		}
		}
	}
    private void positionItem(int dx) {
		if (getChildCount()>0) {
			// Removals and left fills also change firstChildLeft, so it tracks the first child
			// even as the children change.
			firstChildLeft=firstChildLeft+dx;
			int left=firstChildLeft;
			for (int i = 0; i < getChildCount(); i++) {
				View v=getChildAt(i);
				v.layout(left, 0, left+v.getMeasuredWidth(), v.getMeasuredHeight());
				// The right padding of each child adds to the gap before the next child.
				left+=v.getMeasuredWidth()+v.getPaddingRight();
			}
		}
	}
	private void fillList(int dx) {
		int edge=0;
		View child=getChildAt(getChildCount()-1);
		if (child!=null) {
			edge=child.getRight();
		}
		fillListRight(edge, dx);
		edge=0;
		child=getChildAt(0);
		if (child!=null) {
			edge=child.getLeft();
		}
		fillListLeft(edge, dx);
	}
	private void fillListRight(int rightEdge, int dx) {
		// Example: a width of 480, a last right edge of 400 and dx -30 give 370 < 480, so the next
		// item is added; the loop stops at the adapter's end.
		while (rightEdge+dx<getWidth()&&rightindex<listAdapter.getCount()) {
			View child=listAdapter.getView(rightindex, viewqueue.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge+=child.getMeasuredWidth();
			if (rightindex==listAdapter.getCount()-1) {
				// The offset at which the last item's right edge meets this view's right edge;
				// content narrower than the view gives 0.
				maxX=mcurrentx+rightEdge-getWidth();
			}
			if (maxX<0) {
				maxX=0;
			}
			rightindex++;
		}
	}
	private void fillListLeft(int leftEdge, int dx) {
		// Adds items from leftindex downward while a gap is left at the left edge, moving
		// firstChildLeft left by each item's width.
		while (leftEdge+dx>0&&leftindex>=0) {
			View child=listAdapter.getView(leftindex, viewqueue.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge-=child.getMeasuredWidth();
			leftindex--;
			firstChildLeft-=child.getMeasuredWidth();
		}
	}
	private void removeNonVisible(int dx) {
		View v=getChildAt(0);
		// A child whose right edge would land at or left of 0 after the shift is removed;
		// firstChildLeft moves on to the next child's left and leftindex grows.
		while (v!=null&&v.getRight()+dx<=0) {
			firstChildLeft+=v.getMeasuredWidth();
			viewqueue.offer(v);
			removeViewInLayout(v);
			leftindex++;
			v=getChildAt(0);
		}
		v=getChildAt(getChildCount()-1);
		while (v!=null&&v.getLeft()+dx>=getWidth()) {
			viewqueue.offer(v);
			removeViewInLayout(v);
			rightindex--;
			v=getChildAt(getChildCount()-1);
		}
	}
	public synchronized void scrollTo(int x) {
		// Animates from the current target to x over the Scroller's default duration; onLayout
		// reads each step.
		mScroller.startScroll(mnext, 0, x-mnext, 0);
		requestLayout();
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Children get the event first, and the gesture detector sees every event whatever they
		// return.
		boolean handle=super.dispatchTouchEvent(event);
		handle|=mGestureDetector.onTouchEvent(event);
		return handle;
	}
	protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		synchronized(this){
			// Velocity is negated because a rightward swipe lowers the offset. The fling range is
			// 0..maxX.
			mScroller.fling(mnext, 0, (int)-velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}
	protected boolean onDown(MotionEvent e) {
		// Stops a running fling on touch; returning true lets the detector go on to report scrolls
		// and flings.
		mScroller.forceFinished(true);
		return true;
	}
	/**
	 * Compares the child's screen coordinates with the raw touch point; the height used is the
	 * measured height.
	 */
	boolean isEventWithInView(View v,MotionEvent e) {
		Rect rect=new Rect();
		int[] childposition=new int[2];
		v.getLocationOnScreen(childposition);
		int left=childposition[0];
		int right=left+v.getWidth();
		int top=childposition[1];
		int bottom=v.getMeasuredHeight()+top;
		rect.set(left, top, right, bottom);
		return rect.contains((int)e.getRawX(), (int)e.getRawY());
	}
	GestureDetector.OnGestureListener monGesture=new GestureDetector.OnGestureListener() {
		
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			for (int i = 0; i < getChildCount(); i++) {
				View v=getChildAt(i);
				if (isEventWithInView(v, e)) {
					if (onItemClickListener!=null) {
						// Example: with leftindex 4, a tap on the third child (i = 2) reports
						// position 7.
						onItemClickListener.onItemClick(MyhorizaonListView.this, v, leftindex+1+i, 
								listAdapter.getItemId(leftindex+1+i));
					}
					if (itemSelectedListener!=null) {
						itemSelectedListener.onItemSelected(MyhorizaonListView.this, v, leftindex+1+i, 
								listAdapter.getItemId(leftindex+1+i));
					}
				}
			}
			return true;
		}
		
		@Override
		public void onShowPress(MotionEvent e) {
		}
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			synchronized (MyhorizaonListView.this) {
				// distanceX is positive when the finger moves left, so the offset grows and the
				// content moves left.
				mnext+=(int)distanceX;
			}
			requestLayout();
			return true;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
		}
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return MyhorizaonListView.this.onFling(e1, e2, velocityX, velocityY);
		}
		
		@Override
		public boolean onDown(MotionEvent e) {
			return MyhorizaonListView.this.onDown(e);
		}
	};
}
