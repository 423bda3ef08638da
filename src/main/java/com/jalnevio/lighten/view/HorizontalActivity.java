package com.jalnevio.lighten.view;

import android.view.MotionEvent;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.ui.activity.BaseActivity;

/**
 * Activity base that closes itself when a touch no view took is swiped to the right.
 */
public class HorizontalActivity extends BaseActivity {
    private float mDownX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && event.getX() - mDownX > 100) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
        }
        return super.onTouchEvent(event);
    }
}
