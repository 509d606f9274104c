/*
 * Hosts an alarm fragment for a list of alarm ids in a window that turns the screen on and keeps
 * it on, and removes its task after a timeout. The ids come from the saved state or the launch
 * intent and are saved again in onSaveInstanceState. A different set arriving through onNewIntent
 * swaps in a fresh fragment. onResume arms a 20-second timeout, onPause sets it to zero, and
 * onTimeout finishes the activity and removes its task.
 */
package com.android.deskclock.alarms.gastown.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.time.Duration;

import java.util.Arrays;

import unnamed.GastownAlarmFragment;
import unnamed.InjectedActivityFlagged;

public class GastownTitanViewAlarmsActivity extends InjectedActivityFlagged {

    /**
     * Ids of the alarms shown; this is null when the launch intent carried no extra.
     */
    private long[] alarmIds;

    /**
     * Opens the view on the given alarms (all alarms when none are given) in a task of its own:
     * the intent the link dispatcher hands out for large-screen devices.
     */
    public static Intent createIntent(Context context, long... alarmIds) {
        return new Intent(context, GastownTitanViewAlarmsActivity.class).putExtra("com.android.deskclock.extra.ALARM_IDS", alarmIds).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * The isFinishing check keeps a timeout that fires during finishing from finishing the task a
     * second time.
     */
    @Override
    public final void onTimeout() {
        if (!isFinishing()) {
            finishAndRemoveTask();
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        super.onCreate(bundle);
        alarmIds = bundle == null ? alarmIds : bundle.getLongArray("com.android.deskclock.extra.ALARM_IDS");
        // On a fresh start the launch intent supplies the ids when an intent is present; if the
        // extra is missing, alarmIds becomes null.
        alarmIds = bundle != null || getIntent() == null ? alarmIds : getIntent().getLongArrayExtra("com.android.deskclock.extra.ALARM_IDS");
        setContentView(2131624094);
        // Only a fresh start adds the fragment, since after recreation the fragment manager
        // restores the existing one.
        if (bundle == null) {
            showAlarmFragment();
        }
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long[] longArrayExtra = intent.getLongArrayExtra("com.android.deskclock.extra.ALARM_IDS");
        // Arrays.equals treats two null arrays as equal, so a repeated intent with the same ids,
        // or with none, keeps the current fragment.
        if (!Arrays.equals(alarmIds, longArrayExtra)) {
            alarmIds = longArrayExtra;
            showAlarmFragment();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        setTimeout(Duration.ZERO);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        setTimeout(Duration.ofSeconds(20));
    }

    @Override
    protected final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putLongArray("com.android.deskclock.extra.ALARM_IDS", alarmIds);
    }

    /**
     * The fragment is capped at RESUMED and retained across configuration changes. Replacing under
     * one tag leaves a single alarm fragment in the container.
     */
    private final void showAlarmFragment() {
        long[] ids = alarmIds;
        GastownAlarmFragment fragment = new GastownAlarmFragment();
        Bundle arguments = new Bundle();
        arguments.putLongArray("alarm_ids", ids);
        arguments.putBoolean("is_titan_mode", true);
        fragment.setArguments(arguments);
        fragment.setRetainInstance(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(com.android.deskclock.R.id.alarm_fragment_container, fragment, "ALARM_FRAGMENT");
        fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        fragmentTransaction.commit();
    }
}
