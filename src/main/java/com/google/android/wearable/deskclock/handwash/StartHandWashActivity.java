/*
 * Entry screen for a hand wash. It logs where the wash was started and shows a countdown number;
 * when a positive target time is already saved in the HandWash preferences it also starts
 * HandWashTimerActivity and calls finish. The count starts at 3 and is written into countdownText
 * during onCreate. onStart posts tickTask one second later on the activity's Handler, and onStop
 * removes it and ends the analytics session, so no posted tick is left pending once the activity
 * stops.
 */
package com.google.android.wearable.deskclock.handwash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.google.android.clockwork.common.wearable.wearmaterial.time.WearTimeText;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.wearable.deskclock.R;

import unnamed.ActivityUtils;
import unnamed.AnalyticsEventType;
import unnamed.AnalyticsSession;
import unnamed.AnalyticsSessionFactory;
import unnamed.BaseWearActivity;
import unnamed.ClickListener;
import unnamed.CwLog;
import unnamed.MetricsEventType;
import unnamed.MetricsLoggerFactory;
import unnamed.Injector;
import unnamed.TickRunnable;
import unnamed.TimeFormatConfig;
import unnamed.TimeTextFormatter;

public final class StartHandWashActivity extends BaseWearActivity {
    private AnalyticsSession session;
    /**
     * Starts at 3; onCreate shows its current value as plain digits in the default locale.
     */
    public final AtomicInteger remainingSeconds = new AtomicInteger(3);
    final Runnable tickTask = new TickRunnable(this, 2);
    /**
     * Built with the activity on the thread that constructs it, so posted tasks run on that
     * thread's looper.
     */
    public Handler handler = new Handler();
    public TimeFormatConfig timeSource;
    public TextView countdownText;

    @Override
    public final void onCreate(Bundle bundle) {
        Injector.inject(this);
        super.onCreate(bundle);
        SharedPreferences sharedPreferences = getSharedPreferences("HandWash", 0);
        MetricsLoggerFactory.create(this, MetricsEventType.DESKCLOCK_HANDWASH_TIMER).log(bundle, getIntent());
        // A missing key reads as 0 and causes no redirect; any stored value above 0 opens the
        // timer screen.
        if (sharedPreferences.getLong("pref_hand_wash_target_time", 0) > 0) {
            startActivity(new Intent(this, HandWashTimerActivity.class));
            finish();
        }
        this.session = AnalyticsSessionFactory.create(this);
        // A missing extra falls back to 1000 and is logged as an app start; for example, 1002 logs
        // a tile start, and any value outside 1000 to 1003 only writes a warning.
        int intExtra = getIntent().getIntExtra("start_hand_wash", 1000);
        switch (intExtra) {
            case 1000:
                this.session.logEvent(AnalyticsEventType.HAND_WASH_START_APP);
                break;
            case 1001:
                this.session.logEvent(AnalyticsEventType.HAND_WASH_START_COMPLICATION);
                break;
            case 1002:
                this.session.logEvent(AnalyticsEventType.HAND_WASH_START_TILE);
                break;
            case 1003:
                this.session.logEvent(AnalyticsEventType.HAND_WASH_START_REMINDER);
                break;
            default:
                CwLog.w("HandWash", "Unknown start location extra ".concat(String.valueOf(String.valueOf(intExtra))));
                break;
        }
        setContentView(2131558522);
        WearTimeText wearTimeText = (WearTimeText) findViewById(2131362079);
        TimeFormatConfig timeFormatConfig = this.timeSource;
        // getClass() throws NullPointerException here if injection left timeSource null, before
        // the formatter is built.
        timeFormatConfig.getClass();
        wearTimeText.setFormatter(new TimeTextFormatter(timeFormatConfig, 4, null, null));
        ActivityUtils.setTitle(this, R.string.hand_wash_title);
        findViewById(2131362287).setOnClickListener(new ClickListener(this, 2));
        this.countdownText = (TextView) findViewById(2131362290);
        this.countdownText.setText(String.format(Locale.getDefault(), "%d", this.remainingSeconds.get()));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The first tick is delayed one second, after the initial count has been on screen; every
        // onStart posts it again.
        this.handler.postDelayed(this.tickTask, 1000);
    }

    @Override
    public final void onStop() {
        // Pending ticks are removed before the session ends, so no countdown step runs while
        // stopped.
        this.handler.removeCallbacks(this.tickTask);
        this.session.endSession();
        super.onStop();
    }
}
