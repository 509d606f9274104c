/*
 * Static checks of device hardware: whether the package manager reports the audio-output feature,
 * and whether the vibrator service reports a vibrator.
 */
package com.google.android.deskclock.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;

/**
 * Device utility methods.
 */
public final class DeviceUtil {

    public static boolean hasAudioOutput(Context context) {
        final PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT);
    }

    public static boolean hasVibrator(Context context) {
        return ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).hasVibrator();
    }

    private DeviceUtil() { /* do not instantiate */ }
}
