/*
 * Holds one shared SoundPool. initData must run first to create the pool and load the click sound;
 * playSound plays a loaded sound id once at full volume and does nothing before initialization.
 */
package com.jalnevio.lighten.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.jalnevio.lighten.R;

public class SoundPlayUtils {
    static SoundPool mSoundPool;

    public static void initData(Context context) {
        mSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        mSoundPool.load(context, R.raw.sound_click, 2);
    }

    public static void playSound(int soundId) {
        if (mSoundPool != null) {
            mSoundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }
}
