package com.jalnevio.lighten.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the given TextView before a new code may be asked for; the view is not clickable
 * until the count ends. The last argument is passed as 0 by its only caller and picks nothing.
 */
public class CountLoginTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountLoginTimerUtils(TextView textView, long millisInFuture, long countDownInterval, int type) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setClickable(true);
        mTextView.setText("重新获取验证码");
    }
}
