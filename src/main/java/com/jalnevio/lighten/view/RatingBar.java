package com.jalnevio.lighten.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars drawn as dots, the first setStar(n) of them filled.
 */
public class RatingBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mStar;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        mStar = star;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 5f;
        float r = Math.min(cell, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < 5; i++) {
            mPaint.setColor(i < Math.round(mStar) ? Color.rgb(255, 180, 0) : Color.rgb(220, 220, 220));
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, r, mPaint);
        }
    }
}
