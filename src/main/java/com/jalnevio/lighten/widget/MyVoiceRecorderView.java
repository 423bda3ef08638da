package com.jalnevio.lighten.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Press-to-talk recorder shown over the chat while the hold-to-talk label is held. It records AMR
 * into the app's files folder; releasing the finger reports the file and its length in whole
 * seconds, releasing above the label cancels, and a clip under one second is dropped.
 */
public class MyVoiceRecorderView extends LinearLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private TextView mHint;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;

    public MyVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mHint = new TextView(context);
        mHint.setTextColor(Color.WHITE);
        addView(mHint);
    }

    public void onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                mHint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                break;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                int seconds = stopRecording();
                if (mFile != null && event.getY() >= 0 && seconds >= 1) {
                    callback.onVoiceRecordComplete(mFile.getPath(), seconds);
                } else {
                    if (mFile != null && event.getY() >= 0) {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                    discard();
                }
                break;
            default:
                v.setPressed(false);
                stopRecording();
                discard();
                break;
        }
    }

    private void startRecording() {
        mFile = new File(getContext().getFilesDir(), System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getPath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // No microphone or no permission: nothing is recorded.
            mRecorder.release();
            mRecorder = null;
            mFile = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mStartTime = System.currentTimeMillis();
        mHint.setText("手指上滑，取消发送");
        setVisibility(View.VISIBLE);
    }

    /** Returns the recorded whole seconds, 0 when nothing was recording. */
    private int stopRecording() {
        setVisibility(View.GONE);
        if (mRecorder == null) {
            return 0;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped right after starting: the clip holds no data.
            mStartTime = System.currentTimeMillis();
        }
        mRecorder.release();
        mRecorder = null;
        return (int) ((System.currentTimeMillis() - mStartTime) / 1000);
    }

    private void discard() {
        if (mFile != null) {
            mFile.delete();
            mFile = null;
        }
    }
}
