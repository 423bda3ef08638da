/*
 * LinearLayout that watches touches passing through it and reports the vertical drag distance,
 * measured from the down point, to a registered listener. Every event is still handed on to the
 * normal dispatch, so children keep receiving touches.
 */
package com.jalnevio.lighten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * @des  监听滑动时候,所滑的距离
 */
public class MyLinearLayout extends LinearLayout {

	private  int  mStartX;
	private  int  mStartY;
	public interface  OnScrollListener{
		void  getScrollSize(int scrollY);
	}
	OnScrollListener  mOnScrollListener;

	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				mStartX = (int) ev.getX();
				mStartY = (int) ev.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				int currentX = (int) ev.getX();
				int currentY = (int) ev.getY();
				int diffX = currentX - mStartX;
				int diffY = currentY - mStartY;
				// Reports only when the drag is more vertical than horizontal. For example, a down
				// at (50,100) that moves to (70,160) gives diffY 60, which beats diffX 20, so 60
				// is sent; a negative value means the finger moved up.
				if (Math.abs(diffY) > Math.abs(diffX)){
					if (mOnScrollListener != null){
						mOnScrollListener.getScrollSize(diffY);
					}
				}
				break;
		}

		return super.dispatchTouchEvent(ev);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener){
		mOnScrollListener = onScrollListener;
	}
}
