/*
 * Full-screen activity shown while an alarm fires. `onCreate` injects dependencies and attaches
 * the lifecycle before `super.onCreate`. It then hides the system bars, inflates the firing view,
 * tints its layers by time of day and starts two layer animations at once. The listener built in
 * `onCreate` is registered in `onStart` and removed in `onDestroy`. Pressing the first stem button
 * dismisses the firing through the controller, and so does leaving the activity when background
 * dismiss is enabled.
 */
package com.google.android.wearable.deskclock.firing;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.wear.ambient.AmbientModeSupport;

import com.google.android.wearable.deskclock.R;

import java.util.Collection;

import java.util.Calendar;
import java.util.Date;

import unnamed.FiringActivityListener;
import unnamed.ActivityLifecycle;
import unnamed.FiringScreenListener;
import unnamed.StartupTimes;
import unnamed.BaseWearActivity;
import unnamed.DeviceUtils;
import unnamed.FiringAmbientCallback;
import unnamed.FiringController;
import unnamed.Injector;
import unnamed.TimeFormatConfig;
import unnamed.TimeOfDayTint;

/**
 * A UI for the user to interact with a firing alarm.
 */
public class FiringAlarmActivity extends BaseWearActivity
        implements AmbientModeSupport.AmbientCallbackProvider {

    static {
        // Runs once, when the class is first loaded, before any instance exists.
        StartupTimes.instance.init();
    }

    /**
     * The public fields are filled by `Injector.inject` at the start of `onCreate` and are null
     * before it.
     */
    public FiringController alarmController;

    public ActivityLifecycle lifecycle;

    public TimeFormatConfig clockTicker;

    public SingleFiringAlarmView alarmView;
    private FiringScreenListener alarmCallback;

    public static Intent createIntent(Context context, Bundle extras) {
        // `CLEAR_TASK` together with `NEW_TASK` starts the activity at the root of a fresh task.
        // `NEW_TASK` also allows launching from a non-activity context.
        Intent intent = new Intent(context, FiringAlarmActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Null extras are skipped, so the intent then carries only the component and flags.
        if (extras != null) {
            intent.putExtras(extras);
        }

        return intent;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Injection must come first, because the next line uses the injected `lifecycle`.
        Injector.inject(this);

        lifecycle.attach(this);
        super.onCreate(savedInstanceState);

        // Only created here; it starts receiving events once `onStart` adds it to the lifecycle.
        alarmCallback = new FiringActivityListener(this, 1);

        View decorView = getWindow().getDecorView();
        lifecycle.enterImmersive();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_multi_view);

        SingleFiringAlarmView view = (SingleFiringAlarmView) findViewById(R.id.multi_view);
        alarmView = view;

        // Tint the layers by the time of day.
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        // Morning and afternoon windows use strict after/before tests, so a boundary instant
        // belongs to neither window it touches. The two windows overlap between 11:59 and 12:00,
        // where the morning test wins because it is checked first. Any time outside both windows
        // falls through to the night tint.
        Date morningStart = SingleFiringAlarmView.toDateAtTime(now, 3, 59);
        Date morningEnd = SingleFiringAlarmView.toDateAtTime(now, 12, 0);
        Date afternoonStart = SingleFiringAlarmView.toDateAtTime(now, 11, 59);
        Date afternoonEnd = SingleFiringAlarmView.toDateAtTime(now, 20, 0);
        Date time = now.getTime();
        if (time.after(morningStart) && time.before(morningEnd)) {
            view.layers.forEach(TimeOfDayTint.MORNING);
        } else if (time.after(afternoonStart) && time.before(afternoonEnd)) {
            view.layers.forEach(TimeOfDayTint.AFTERNOON);
        } else {
            view.layers.forEach(TimeOfDayTint.NIGHT);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet firstLayerAnimator =
                (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), R.animator.firing_layer_rotate);
        // Layers 1 and 2 must exist. One rotates and the other pulses, while layer 0 is only
        // tinted.
        firstLayerAnimator.setTarget(view.layers.get(1));
        AnimatorSet secondLayerAnimator =
                (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), R.animator.firing_layer_pulse);
        secondLayerAnimator.setTarget(view.layers.get(2));
        // Both animations start together, as a single set.
        animatorSet.playTogether(firstLayerAnimator, secondLayerAnimator);
        animatorSet.start();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The stem press is consumed (returns true) so the base class does not also handle it.
        if (keyCode == KeyEvent.KEYCODE_STEM_1 && DeviceUtils.isStemDismissEnabled()) {
            alarmController.dismissFiring();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final AmbientModeSupport.AmbientCallback getAmbientCallback() {
        // A new callback object is built on every call.
        return new FiringAmbientCallback(this);
    }

    @Override
    protected final void onDestroy() {
        // Undoes the `addListener` from `onStart`.
        lifecycle.removeListener(alarmCallback);
        super.onDestroy();
    }

    /** Called when the activity loses focus. */
    @Override
    protected final void onPause() {
        super.onPause();
        // Pausing counts as dismissal only when this device setting is on; otherwise the alarm
        // keeps firing in the background.
        if (DeviceUtils.isBackgroundDismissEnabled()) {
            // If the user moves away from this activity we consider that intentional, so
            // dismiss the alarm immediately.
            alarmController.dismissFiring();
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Registering in `onStart` pairs with the listener added on the next line, so both happen
        // on each start.
        StartupTimes.instance.register(this);
        lifecycle.addListener(alarmCallback);
    }
}
