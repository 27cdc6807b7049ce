/*
 * A ListView that refuses touch sequences beginning in a 120-pixel strip at its left edge and
 * passes all other touches to normal list handling. It keeps the last handled event's result in a
 * field.
 */
package com.evlavik.banma.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class IntercepterList extends ListView {
    /**
     * Survives between events, so whatever a forwarded event returned is reused by skipped ones.
     */
    private boolean flag = true;
	public IntercepterList(Context context, AttributeSet attrs) {
		super(context, attrs); 
	}

	public IntercepterList(Context context) {
		super(context);
	}

	@Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
 
        case  MotionEvent.ACTION_DOWN:
            System.out.println("--down->>"+ev.getX());
            // 左侧120像素内的按下不交给列表处理
            if(ev.getX()<120){
            	flag = false;
            }else{
            	flag = super.onTouchEvent(ev);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            System.out.println("--move->>"+ev.getX());
            // A drag that began in the strip reaches the list once it passes x = 120. A press at
            // exactly 120 is still forwarded.
            if(ev.getX()>120){
            	flag = super.onTouchEvent(ev);
            }
            break;
        // Up, cancel and every other action always reach the list.
        default:
            flag = super.onTouchEvent(ev);
            break;
        }
        // Moves at x ≤ 120 return the result left by the last handled event.
        return flag;
    }
		
}
