/*
 * Shows the timer-expired alert as a full-screen system alert window added straight through
 * WindowManager rather than through the activity's own window. It counts up the time since the
 * timer fired and vibrates every second. A message Handler drives the per-second update and a
 * ten-minute self-dismissal, both started in onStart and cleared in onStop. Swiping the view past
 * a third of its width dismisses it, with the swipe math mapped through the current rotation,
 * which follows device tilt only while docked. finish removes the overlay and hides the timer
 * card, and finish is forced whenever the activity stops.
 */
package com.google.android.deskclock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Full-screen overlay shown when the timer goes off.
 */
public class TimerActivity extends Activity implements SwipeListener.SwipeListenerHandler {
    /**
     * Minutes before WHAT_TIMEOUT finishes the alert with no user action.
     */
    private static final int MAX_TIMER_ALIVE = 10; //Minutes
    private static final int WHAT_DISPLAY_UPDATE = 0;
    private static final int WHAT_TIMEOUT = 1;

    private View mRootView;
    private View mTimerView;

    private PowerManager.WakeLock mWakeLock;

    private TextView mChronoView;
    private long mStartTime;

    private Vibrator mVibrator;

    private NotificationSoundManager mNotificationSoundManager;

    private SwipeListener mSwipeListener;
    private int mWidth;
    private int mRotation;

    private OrientationEventListener mOrientationListener;
    private BroadcastReceiver mDockListener;
    /**
     * Guards onPause so that unregisterReceiver runs only for a receiver that is actually
     * registered.
     */
    private boolean mDockListenerRegistered; // Whether mDockListener is currently registered

    /**
     * WHAT_DISPLAY_UPDATE reschedules itself every second, while WHAT_TIMEOUT fires once; onStop
     * removes both.
     */
    private final Handler mMsgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case WHAT_DISPLAY_UPDATE:
                    updateChronoText();
                    sendEmptyMessageDelayed(WHAT_DISPLAY_UPDATE, 1000);
                    break;
                case WHAT_TIMEOUT:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Log.isLoggable("CwTimer", Log.DEBUG)) {
            Log.d("CwTimer", String.format(
                    "TimerActivity.onCreate(%s)", Integer.toHexString(hashCode())));
        }
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mRootView = getLayoutInflater().inflate(R.layout.timer_activity, null);
        // The overlay lives in its own window, sized to the display, outside the activity's
        // content. finish must remove it explicitly.
        wm.addView(mRootView, getWindowParams(wm.getDefaultDisplay(), 0, 0));

        // Retrieve views.
        mTimerView = mRootView.findViewById(R.id.timer_container);

        // Falls back to the current time when the extra is absent, so the count then starts at
        // 0:00.
        mStartTime = getIntent().getLongExtra("com.google.android.deskclock.START_TIME",
                System.currentTimeMillis());
        mChronoView = (TextView) mTimerView.findViewById(R.id.timer_chronometer);
        mSwipeListener = new SwipeListener(this);
        mRootView.setOnTouchListener(mSwipeListener);

        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "CwTimer");

        // Tilt-change receiver and listener -- will handle screen rotation
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                rotate(orientation);
            }
        };
        // Orientation tracking is enabled only while docked. An absent dock state counts as
        // undocked, which resets the rotation to 0 and stops listening.
        mDockListener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_UNDOCKED);
                if (state == Intent.EXTRA_DOCK_STATE_UNDOCKED) {
                    rotate(0);
                    mOrientationListener.disable();
                } else {
                    mOrientationListener.enable();
                }
            }
        };

        mNotificationSoundManager = new NotificationSoundManager(this);
        // Once insets are known, the overlay is resized to the display size plus the insets on
        // each axis, so it also spans those areas. After finish, mRootView is null and this does
        // nothing.
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                if (mRootView != null) {
                    WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    wm.updateViewLayout(mRootView,
                            getWindowParams(wm.getDefaultDisplay(),
                                    insets.getSystemWindowInsetRight() + insets.getSystemWindowInsetLeft(),
                                    insets.getSystemWindowInsetBottom() + insets.getSystemWindowInsetTop()));
                }
                return insets;
            }
        });
    }

    /**
     * Width and height are the display metrics plus addX and addY, anchored top-left. The flags
     * wake the screen, keep it on, and let the window lay out past the screen limits and overscan.
     */
    private static WindowManager.LayoutParams getWindowParams(Display display, int addX, int addY) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(metrics.widthPixels + addX, metrics.heightPixels + addY,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        return lp;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first update runs at once and then repeats every second.
        mMsgHandler.sendEmptyMessage(WHAT_DISPLAY_UPDATE);
        mMsgHandler.sendEmptyMessageDelayed(WHAT_TIMEOUT, DateUtils.MINUTE_IN_MILLIS * MAX_TIMER_ALIVE);
    }

    @Override
    protected void onResume() {
        if (Log.isLoggable("CwTimer", Log.DEBUG)) {
            Log.d("CwTimer", "TimerActivity.onResume");
        }
        // A short timed lock wakes the screen; afterwards the window's keep-screen-on flag holds
        // it on.
        mWakeLock.acquire(DateUtils.SECOND_IN_MILLIS * 5);
        super.onResume();

        // Tell the wakeful service that the intent which started this activity has been handled.
        WakefulIntentService.completedWakefulIntent(getIntent());

        registerReceiver(mDockListener, new IntentFilter(Intent.ACTION_DOCK_EVENT));
        mDockListenerRegistered = true;
        // The alarm sound plays only while the alert is resumed; onPause turns it off.
        mNotificationSoundManager.controlAlarmRingtone(true);
    }

    @Override
    protected void onPause() {
        if (Log.isLoggable("CwTimer", Log.DEBUG)) {
            Log.d("CwTimer", "TimerActivity.onPause");
        }
        mNotificationSoundManager.controlAlarmRingtone(false);

        // Unregister as soon as possible if onPause is called
        if (mDockListenerRegistered) {
            unregisterReceiver(mDockListener);
            mDockListenerRegistered = false;
        }
        mOrientationListener.disable();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Remove all pending messages
        mMsgHandler.removeMessages(WHAT_DISPLAY_UPDATE);
        mMsgHandler.removeMessages(WHAT_TIMEOUT);
        super.onStop();
        // Any stop ends the alert, so finish removes the overlay and the card instead of leaving
        // them behind a hidden activity.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Runs on every finish path (swipe, timeout or stop), so the timer card always disappears
        // along with the overlay.
        TimerUtil.hideTimerCard(this);
        // The null check makes repeated finish calls remove the view at most once.
        if (mRootView != null) {
            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(mRootView);
            mRootView = null;
        }
        super.finish();
    }

    void updateChronoText() {
        long currentTime = System.currentTimeMillis();
        // Whole seconds since the timer fired, shown with a leading minus as m:ss; for example,
        // 75,000 ms gives 75 s, shown as "-1:15". Each call also vibrates for 200 ms, so the
        // device pulses once per update.
        int elapsedTime = (int) ((currentTime - mStartTime) / 1000);
        mChronoView.setText(String.format("-%d:%02d", elapsedTime / 60, elapsedTime % 60));
        mVibrator.vibrate(200);
    }

    @Override
    public void handleActionDown() {
        // The width captured at touch-down is the reference for both the fade and the dismiss
        // threshold.
        mWidth = mTimerView.getWidth();
    }

    @Override
    public void handleActionUp() {
        float x = getRotatedX();
        // Dismisses only past a third of the width. With a width of 300, releasing at 120 (0.4)
        // finishes, while releasing at 90 (0.3) snaps the view back and restores full opacity.
        if (x / mWidth > .33F) {
            finish();
        } else {
            setRotatedXY(0);
            mTimerView.setAlpha(1F);
        }
    }

    @Override
    public void handleHorizontalSwipe(float dx, float x) {
        setRotatedXY(x);
        // Fades linearly to half opacity at a full-width drag; for example, x 150 with width 300
        // gives alpha 0.75.
        mTimerView.setAlpha(1 - (x / mWidth * 0.5F));
    }

    /**
     * Turns a distance along the rotated view's own x axis into screen X or Y. getRotatedX is the
     * inverse, so the two switches must change together.
     */
    private void setRotatedXY(float x) {
        switch (mRotation) {
            case 90:
                mTimerView.setX(0);
                mTimerView.setY(x);
                break;
            case 180:
                mTimerView.setX(-x);
                mTimerView.setY(0);
                break;
            case 270:
                mTimerView.setX(0);
                mTimerView.setY(-x);
                break;
            default:
                mTimerView.setX(x);
                mTimerView.setY(0);
        }
    }

    private float getRotatedX() {
        switch (mRotation) {
            case 90:
                return mTimerView.getY();
            case 180:
                return -mTimerView.getX();
            case 270:
                return -mTimerView.getY();
            default:
                return mTimerView.getX();
        }
    }

    /**
     * Buckets a tilt angle into 90-degree steps. 225 to 315 maps to 90, above 135 and below 225
     * maps to 180, 45 to 135 maps to 270, and the rest maps to 0. The result is passed to the
     * swipe listener too, so touch input matches the rotated view. An unknown orientation leaves
     * the rotation unchanged.
     */
    void rotate(int orientation) {
        if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            // Sanitize the rotation.
            if (orientation >= 225 && orientation <= 315) {
                mRotation = 90;
            } else if (orientation > 135 && orientation < 225) {
                mRotation = 180;
            } else if (orientation >= 45 && orientation <= 135) {
                mRotation = 270;
            } else {
                mRotation = 0;
            }
            mTimerView.setRotation(mRotation);
            mSwipeListener.setRotation(mRotation);
        }
    }
}
