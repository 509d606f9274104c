/*
 * Preference row that shows a volume slider and an icon. When bound, it starts a background task
 * to load the initial volume. It attaches a settings observer through the slider's attach-state
 * listener and registers change and touch listeners on the slider. The icon shows the off image
 * exactly when the slider reads 0.
 */
package com.android.deskclock.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.android.deskclock.R;
import com.google.android.material.slider.Slider;

import java.util.concurrent.Executor;

import unnamed.AlarmVolumeEntryPoint;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.ServiceLocator;
import unnamed.AlarmVolumeLoadTask;
import unnamed.VolumeSliderTouchListener;
import unnamed.VolumeAttachListener;
import unnamed.VolumeChangeListener;
import unnamed.VolumeSettingsObserver;

public class AlarmVolumePreference extends Preference {

    /**
     * mainExecutor and clearcutEventTracker are public, and backgroundExecutor runs the task that
     * loads the initial volume.
     */
    public final Executor mainExecutor;
    private final Executor backgroundExecutor;
    public final ClearcutEventTrackerImpl clearcutEventTracker;

    /**
     * This handler runs on the main looper. It is passed to VolumeSettingsObserver, whose
     * callbacks therefore arrive on the main thread.
     */
    private final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    public Slider volumeSlider;
    private ImageView iconView;
    public boolean isDragging;

    /**
     * These flags are volatile because they are shared between the background task and main-thread
     * code.
     */
    public volatile boolean isPreviewing = false;
    public volatile boolean isStopping = false;

    public AlarmVolumePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        AlarmVolumeEntryPoint component =
                ServiceLocator.get(
                        context.getApplicationContext(), AlarmVolumeEntryPoint.class);
        clearcutEventTracker = component.getMetricsLogger();
        backgroundExecutor = component.getTimeSource();
        mainExecutor = context.getMainExecutor();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The row itself is made non-clickable, so interaction happens only through the slider.
        holder.itemView.setClickable(false);

        volumeSlider = (Slider) holder.findViewById(R.id.volume_seekbar);
        iconView = (ImageView) holder.findViewById(R.id.volume_icon);

        final Context context = getContext();

        // Binding never blocks on reading the volume; AlarmVolumeLoadTask does that work on
        // backgroundExecutor.
        initVolumeAsync(context, holder);

        VolumeSettingsObserver volumeObserver =
                new VolumeSettingsObserver(
                        this, mainHandler, context, holder);
        volumeSlider.addOnAttachStateChangeListener(
                new VolumeAttachListener(this, context, volumeObserver, holder));
        volumeSlider.addOnChangeListener(new VolumeChangeListener(this, context));
        volumeSlider.addOnSliderTouchListener(new VolumeSliderTouchListener(this));
    }

    public final void initVolumeAsync(Context context, PreferenceViewHolder holder) {
        backgroundExecutor
                .execute(
                        new AlarmVolumeLoadTask(this, context, holder));
    }

    /**
     * Needs a prior bind, since iconView and volumeSlider are set in onBindViewHolder. A slider
     * value of exactly 0.0 picks the off icon; any other value, such as 0.1, picks the up icon.
     */
    public final void updateVolumeIcon() {
        iconView.setImageResource(
                volumeSlider.getValue() == 0.0F
                        ? R.drawable.quantum_gm_ic_volume_off_vd_theme_24
                        : R.drawable.quantum_gm_ic_volume_up_vd_theme_24);
    }
}
