package com.google.android.deskclock;

import android.content.Context;
import android.media.AudioManager;

import com.google.android.deskclock.utils.LogUtil;

/**
 * Requests and releases audio focus for the playback of alarms and timers.
 */
public class AudioFocusManager {

    /** Handles audio focus change notifications. */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                // Focus changes are only logged; losing focus does not pause or stop playback
                // here.
                @Override
                public void onAudioFocusChange(int focusStatus) {
                    LogUtil.d("AudioFocus", "Audio focus change " + focusStatus);
                }
            };

    /** Queries audio focus state and controls audio focus requests. */
    private final AudioManager mAudioManager;

    /** The kind of audio focus desired by the receiver of this manager. */
    private final int mFocusType;

    /** {@code true} when the manager has requested and received audio focus. */
    private boolean mAudioFocusObtained;

    /**
     * focusType is passed unchanged to every requestAudioFocus call made by this instance.
     */
    public AudioFocusManager(Context context, int focusType) {
        mAudioFocusObtained = false;

        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mFocusType = focusType;
    }

    /**
     * Request audio focus so alarms and timers can play.
     */
    public synchronized void acquireAudioFocus() {
        // Do nothing if audio focus has already been requested.
        if (mAudioFocusObtained) {
            return;
        }

        LogUtil.d("AudioFocus", "Audio acquiring focus");
        // The same listener instance must later be passed to abandonAudioFocus, which is why it is
        // held in a final field.
        final int result = mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, mFocusType);

        // If audio focus has been granted, note this state.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.d("AudioFocus", "Audio focus acquired");
            mAudioFocusObtained = true;
        } else {
            // The flag stays false, so a later call retries the request.
            LogUtil.w("AudioFocus", "Unable to obtain audio focus");
        }
    }

    /**
     * Release audio focus previously obtained by {@link #acquireAudioFocus()}.
     */
    public synchronized void releaseAudioFocus() {
        // Do nothing if audio focus has not been requested.
        if (!mAudioFocusObtained) {
            return;
        }

        LogUtil.d("AudioFocus", "Audio releasing focus");
        final int result = mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);

        // Audio focus was released successfully so update the state to reflect this fact.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.d("AudioFocus", "Audio focus released");
            mAudioFocusObtained = false;
        } else {
            // The flag stays true, so a later release call tries again.
            LogUtil.w("AudioFocus", "Unable to release audio focus");
        }
    }
}
