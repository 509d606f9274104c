/*
 * Confirmation view for a new alarm, either embedded in AlarmTimePickerLayout or used as the
 * content of SetAlarmConfirmationActivity. setUp reads the proposed alarm from the callback's
 * intent into public fields and binds a ConfirmationAdapter to the list. It also creates the
 * receiver for the create-alarm-done broadcast, so registerAlarmReceiver and
 * unregisterAlarmReceiver depend on setUp having run. handleResult and updateTime change the
 * fields and refresh the matching list rows. The AnimatedLayout methods scale the rows between
 * ambient and interactive mode.
 */
package com.google.android.wearable.deskclock.alarm;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.deskclock.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlarmItemHolder;
import unnamed.AlarmSettings;
import unnamed.AnimatedLayout;
import unnamed.ConfirmationAdapter;
import unnamed.CreateAlarmReceiver;
import unnamed.LocalBroadcasts;
import unnamed.NullChecks;
import unnamed.ScaleEvaluator;
import unnamed.SetAlarmCallback;

public class SetAlarmLayout extends FrameLayout implements AnimatedLayout {

    /**
     * Application context; starting NoOpActivity from it in handleResult therefore needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public final Context appContext;
    public SetAlarmCallback callback;
    public AlarmSettings alarmSettings;
    public String label;
    public Uri ringtone;
    public boolean showFuse;
    public ConfirmationAdapter confirmationAdapter;

    // The time that the alarm will go off, in 24 hour format.
    public int hour;
    public int minute;
    public int daysOfWeek;
    public boolean vibrate;
    private WearableListView listView;
    private BroadcastReceiver createAlarmReceiver;

    public SetAlarmLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context.getApplicationContext();
    }

    public final void setUp(SetAlarmCallback setAlarmCallback, AlarmSettings alarmSettings) {
        this.callback = setAlarmCallback;
        this.alarmSettings = (AlarmSettings) NullChecks.checkNotNull(alarmSettings);

        // Read the alarm state from the callback's intent.
        Intent intent = this.callback.getAlarmIntent();

        // Missing extras give a null label and ringtone, no fuse, 8:00, no repeat days (0) and
        // vibration on.
        label = intent.getStringExtra("alarm_label");
        ringtone = (Uri) intent.getParcelableExtra("alarm_ringtone");
        showFuse = intent.getBooleanExtra("alarm_show_fuse", false);

        hour = intent.getIntExtra("alarm_hour", 8);
        minute = intent.getIntExtra("alarm_minute", 0);
        daysOfWeek = intent.getIntExtra("days_of_week", 0);
        vibrate = intent.getBooleanExtra("alarm_vibrate", true);

        // Initialize the adapter that will contain the list items
        confirmationAdapter = new ConfirmationAdapter(this, appContext);

        // Setup the list and its adapter
        listView = (WearableListView) findViewById(R.id.alarm_confirmation_list);
        listView.a(confirmationAdapter);
        listView.T = confirmationAdapter;

        WearableListView wearableListView = listView;

        wearableListView.b(1);

        // Created only here, which is why the register and unregister methods must follow setUp.
        createAlarmReceiver = new CreateAlarmReceiver(this);

        setClickable(true);
    }

    @Override
    public final float getScale(boolean isAmbient) {
        // Ambient uses 1 and interactive uses 2; createAnimators and applyScale give the rows the
        // reciprocal.
        return isAmbient ? 1.0F : 2.0F;
    }

    @Override
    public final void clearPressed() {
        listView.setPressed(false);
    }

    @Override
    public final List createAnimators(boolean isAmbient) {
        List list = new ArrayList<>();

        // Animates each held row from its current Y scale to the reciprocal of getScale: 1.0 in
        // ambient, 0.5 otherwise. Only rows in holders are animated.
        for (AlarmItemHolder alarmItemHolder : (List<AlarmItemHolder>) confirmationAdapter.holders) {
            float scaleYFrom = alarmItemHolder.itemView.getScaleY();
            float scaleYTo = 1.0F / (isAmbient ? 1.0F : 2.0F);
            list.add(ObjectAnimator
                    .ofObject(alarmItemHolder.itemView, View.SCALE_Y,
                            new ScaleEvaluator(), scaleYFrom, scaleYTo));
        }

        return list;
    }

    @Override
    public final void applyScale(boolean isAmbient) {
        // The same target as createAnimators, applied at once: 0.5 interactive, 1.0 ambient.
        float scale = 1.0F / (isAmbient ? 1.0F : 2.0F);

        for (AlarmItemHolder holder : (List<AlarmItemHolder>) confirmationAdapter.holders) {
            holder.itemView.setScaleY(scale);
        }
    }

    /**
     * Builds a new filter on each call; callers pair it with unregisterAlarmReceiver across
     * onStart and onStop.
     */
    public final void registerAlarmReceiver() {
        IntentFilter intentFilter =
                new IntentFilter("com.google.android.deskclock" + ".ACTION_CREATE_ALARM_DONE");
        LocalBroadcasts.getInstance(appContext).register(createAlarmReceiver, intentFilter);
    }

    public final void unregisterAlarmReceiver() {
        LocalBroadcasts.getInstance(appContext).unregister(createAlarmReceiver);
    }

    public final void handleResult(int requestCode, Intent data) {
        // Request code 1 carries a new time, 2 ends the flow and 3 carries new repeat days. Other
        // codes only re-enable clicks.
        switch (requestCode) {
            case 1:
                // Update the alarm hour and minutes based on the edits
                if (data != null) {
                    int newHour = data.getIntExtra("alarm_hour", hour);
                    int newMinute = data.getIntExtra("alarm_minute", minute);
                    updateTime(newHour, newMinute);
                }
                break;
            case 2:
                // Unless the callback says otherwise, leave through a no-op activity in a fresh task.
                if (!callback.canStay() && !callback.isInline()) {
                    // Reached only when the callback can neither stay nor is inline.
                    // FLAG_ACTIVITY_CLEAR_TASK removes the activities already in the target task
                    // before NoOpActivity starts.
                    Context context = appContext;
                    Intent intent = new Intent(context, NoOpActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
                break;
            case 3:
                // Update the list of days the alarm is active
                if (data != null) {
                    int days = data.getIntExtra("days_of_week", daysOfWeek);
                    // Only a real change updates the field and refreshes row 2; equal bits leave
                    // the list untouched.
                    if (days != daysOfWeek) {
                        daysOfWeek = days;
                        confirmationAdapter.refreshItem(2);
                    }
                }
                break;
            default:
                break;
        }

        // Accept clicks again now that the result has been handled.
        setClickable(true);
    }

    public final void updateTime(int hour, int minute) {
        // Change the data set if the hours or minutes have changed.
        if (hour != this.hour || minute != this.minute) {
            // Row 0 shows the time, so only that row is refreshed, and passing the current time
            // does nothing.
            this.hour = hour;
            this.minute = minute;
            confirmationAdapter.refreshItem(0);
        }
    }
}
