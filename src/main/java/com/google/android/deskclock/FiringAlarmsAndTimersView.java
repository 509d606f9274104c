/*
 * Shows firing alarms and timers in a list inside a swipe-to-dismiss layout, and drives a roughly
 * once-per-second tick while firing. onInitialize creates the adapter, which subscribes to the
 * shared AlarmsAndTimersModel and maps list positions to model indices around two optional header
 * rows. It also gets the vibrator, so it must run before onStartFiring and onStopFiring.
 * onStartFiring starts RingAnimator, which on each tick optionally plays a vibration pattern and
 * rebinds the timer rows to refresh their elapsed times. onStopFiring unsubscribes the adapter and
 * ends the ticks, and a swipe over a third of the width dismisses through the AlarmsAndTimersUI
 * singleton.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * This is the wearable specific firing view that is shown when an alarm or timer is firing.
 */
public class FiringAlarmsAndTimersView extends SwipeDismissFrameLayout implements FiringView {

    private AlarmsAndTimersAdapter mAdapter;
    private Vibrator mVibrator;
    /**
     * Set by onStartFiring and read by RingAnimator both to vibrate on each tick and to decide
     * whether to cancel on stop.
     */
    private boolean mVibrate;
    private final RingAnimator mRingAnimator = new RingAnimator();

    public FiringAlarmsAndTimersView(Context context) {
        super(context);
    }

    public FiringAlarmsAndTimersView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FiringAlarmsAndTimersView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A swipe must cover a third of the width to dismiss.
        setDismissMinDragWidthRatio(0.33f);
        addCallbacks(new DismissCallbackHandler());
    }

    @Override
    public void onInitialize(Context context, AlarmsAndTimersModel model, Intent intent) {
        mAdapter = new AlarmsAndTimersAdapter(context);

        final RecyclerView firingAlarmsAndTimers =
                (RecyclerView) findViewById(R.id.alarms_and_timers_view);
        ((SimpleItemAnimator) firingAlarmsAndTimers.getItemAnimator())
                .setSupportsChangeAnimations(false);
        firingAlarmsAndTimers.setLayoutManager(new LinearLayoutManager(context));
        firingAlarmsAndTimers.setAdapter(mAdapter);

        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onStartFiring(boolean vibrate) {
        mVibrate = vibrate;
        mRingAnimator.scheduleRingAnimation();
    }

    @Override
    public void onStopFiring() {
        // After this the adapter no longer receives model add or remove events.
        mAdapter.stop();
        mRingAnimator.stop();
    }

    /**
     * Dismissal is always allowed, and swipe start and cancel need no handling.
     */
    private static class DismissCallbackHandler implements DismissCallbacks {

        @Override
        public boolean canDismiss() {
            return true;
        }

        @Override
        public void onSwipeStart() {
        }

        @Override
        public void onSwipeCancelled() {
        }

        @Override
        public void onDismissed(SwipeDismissFrameLayout layout) {
            AlarmsAndTimersUI.getInstance().dismiss();
        }
    }

    /**
     * View types: 0 alarm header, 1 alarm, 2 timer header, 3 timer.
     */
    private static final class AlarmsAndTimersAdapter extends RecyclerView.Adapter
            implements AlarmsAndTimersModel.Listener {

        private static class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        private final Context mContext;
        private final LayoutInflater mInflater;
        private final AlarmsAndTimersModel mDataModel;

        protected AlarmsAndTimersAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
            mDataModel = AlarmsAndTimersUI.getInstance().getAlarmsAndTimersModel();
            mDataModel.addListener(this);
            // Stable ids require getItemId to give each row an id that stays with it as rows are
            // inserted.
            setHasStableIds(true);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            final int viewType = getItemViewType(pos);
            switch (viewType) {
                case 0:
                    break;
                case 1:
                    final TextView alarm = ((TextView) holder.itemView);
                    final AlarmsAndTimersModel.Alarm nextAlarm =
                            getAlarmFromAdapterPosition(pos);
                    alarm.setText(nextAlarm.getAlarmTime());
                    break;
                case 2:
                    break;
                case 3:
                    final TextView timer = ((TextView) holder.itemView);
                    final AlarmsAndTimersModel.Timer nextTimer = getTimerFromAdapterPosition(pos);
                    timer.setText(nextTimer.getElapsedTime());
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected view type: " + viewType);
            }
        }

        @Override
        public long getItemId(int position) {
            final int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    // The two headers take fixed ids at the bottom of the long range, and alarm
                    // and timer rows add their model ids to separate bases.
                    return Long.MIN_VALUE;
                case 1:
                    final AlarmsAndTimersModel.Alarm alarm = getAlarmFromAdapterPosition(position);
                    return 1000000L + alarm.getAlarmId();
                case 2:
                    return Long.MIN_VALUE + 1;
                case 3:
                    final AlarmsAndTimersModel.Timer timer = getTimerFromAdapterPosition(position);
                    return 2000000L + timer.getTimerId();
                default:
                    throw new IllegalArgumentException("Unexpected view type: " + viewType);
            }
        }

        private void stop() {
            mDataModel.removeListener(this);
        }

        private AlarmsAndTimersModel.Alarm getAlarmFromAdapterPosition(int position) {
            // Alarm rows start right after the alarm header, so position 1 maps to alarm index 0.
            final int alarmIndex = position - 1;
            return mDataModel.getAlarm(alarmIndex);
        }

        private AlarmsAndTimersModel.Timer getTimerFromAdapterPosition(int position) {
            // This skips the timer header and, when alarms exist, the alarm header and alarm rows.
            // With 2 alarms, position 4 gives 4-1=3, then 2, then 2-2=0, the first timer; with no
            // alarms, position 1 gives index 0.
            int timerIndex = position - 1;
            if (mDataModel.getAlarmCount() > 0) {
                timerIndex--;
                timerIndex = timerIndex - mDataModel.getAlarmCount();
            }
            return mDataModel.getTimer(timerIndex);
        }

        /**
         * The layout is alarm header, alarms, timer header, timers, and each header appears only
         * when its group is non-empty. With 2 alarms and 3 timers the count is 3+4=7.
         */
        @Override
        public int getItemCount() {
            final int numAlarms = mDataModel.getAlarmCount();
            final int alarmItemCount = (numAlarms > 0 ? 1 : 0) + numAlarms;
            final int numTimers = mDataModel.getTimerCount();
            final int timerItemCount = (numTimers > 0 ? 1 : 0) + numTimers;

            return alarmItemCount + timerItemCount;
        }

        @Override
        public int getItemViewType(int position) {
            final int numAlarms = mDataModel.getAlarmCount();
            // -1 marks a missing header so no position can match it.
            final int alarmHeaderPos = numAlarms > 0 ? 0 : -1;
            final int numTimers = mDataModel.getTimerCount();
            final int timerHeaderPos = numTimers > 0 ?
                    (numAlarms > 0 ? numAlarms + 1 : 0) : -1;

            if (position == alarmHeaderPos) {
                return 0;
            } else if (numAlarms > 0 && position <= numAlarms) {
                return 1;
            } else if (position == timerHeaderPos) {
                return 2;
            } else {
                // Everything past the alarm rows that is not the timer header is treated as a
                // timer; the position is not checked against the item count.
                return 3;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final View view;
            switch (viewType) {
                case 0:
                    // Both header types share one layout and differ only in icon and content
                    // description.
                    view = mInflater.inflate(R.layout.firing_item_header, viewGroup, false);
                    final ImageView alarmHeaderView = ((ImageView) view);
                    alarmHeaderView.setImageResource(R.drawable.ic_alarm);
                    alarmHeaderView.setContentDescription(mContext.getString(
                            R.string.alarms_header));
                    break;
                case 1:
                    view = mInflater.inflate(R.layout.firing_item, viewGroup, false);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.firing_item_header, viewGroup, false);
                    final ImageView timerHeaderView = ((ImageView) view);
                    timerHeaderView.setImageResource(R.drawable.ic_hourglass_timer);
                    timerHeaderView.setContentDescription(mContext.getString(
                            R.string.timers_header));
                    break;
                case 3:
                    view = mInflater.inflate(R.layout.firing_item, viewGroup, false);
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected view type: " + viewType);
            }
            return new ViewHolder(view);
        }

        @Override
        public void onAlarmAdded(AlarmsAndTimersModel.Alarm alarm) {
            // The first alarm brings its header, so two rows are inserted. Otherwise the alarm's
            // index in getAlarms() is found by equals and shifted by one for the header; if it is
            // not found, nothing is notified.
            if (mDataModel.getAlarmCount() == 1) {
                notifyItemInserted(0);
                notifyItemInserted(1);
            } else {
                int index = 0;
                for (AlarmsAndTimersModel.Alarm a : mDataModel.getAlarms()) {
                    if (a.equals(alarm)) {
                        notifyItemInserted(index + 1);
                        return;
                    }
                    index++;
                }
            }
        }

        @Override
        public void onAlarmRemoved(AlarmsAndTimersModel.Alarm alarm) {
            // A removal may also drop a header and shift every later row, so the whole list is
            // refreshed.
            notifyDataSetChanged();
        }

        @Override
        public void onTimerAdded(AlarmsAndTimersModel.Timer timer) {
            final int numAlarms = mDataModel.getAlarmCount();
            // The timer header follows the alarm header and alarm rows, or sits at 0 when there
            // are no alarms.
            final int timerHeaderPos = numAlarms == 0 ? 0 : numAlarms + 1;
            if (mDataModel.getTimerCount() == 1) {
                notifyItemInserted(timerHeaderPos);
                notifyItemInserted(timerHeaderPos + 1);
            } else {
                int index = 0;
                for (AlarmsAndTimersModel.Timer t : mDataModel.getTimers()) {
                    if (t.equals(timer)) {
                        notifyItemInserted(timerHeaderPos + index + 1);
                        return;
                    }
                    index++;
                }
            }
        }

        @Override
        public void onTimerRemoved(AlarmsAndTimersModel.Timer timer) {
            notifyDataSetChanged();
        }

        private void updateChronoText() {
            // Only timer rows are rebound on each tick, so their elapsed times update while
            // headers and alarm rows stay untouched.
            for (int i = 0; i < getItemCount(); i++) {
                if (getItemViewType(i) == 3) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    private class RingAnimator {
        /**
         * As a Vibrator pattern, this waits 500 ms, vibrates 200 ms, pauses 100 ms and vibrates
         * 200 ms. The -1 repeat index below plays it once per tick.
         */
        private final long[] mVibrationPattern = { 500, 200, 100, 200 };

        private final Handler mHandler = new Handler();

        private boolean mAnimateRing;

        private final Runnable mRingRunner = new RingRunner();

        private void stop() {
            // Clearing the flag also stops a runner that is already running from scheduling the
            // next tick. The vibrator is cancelled only if vibration was requested.
            mAnimateRing = false;
            mHandler.removeCallbacks(mRingRunner);
            if (mVibrate) {
                mVibrator.cancel();
            }
        }

        private void scheduleRingAnimation() {
            mAnimateRing = true;
            // The first tick comes one second after start, and each tick schedules the next.
            mHandler.postDelayed(mRingRunner, 1000);
        }

        private void runRingAnimator() {
            if (mVibrate) {
                mVibrator.vibrate(mVibrationPattern, -1, Constants.ALARM_AUDIO_ATTRIBUTES);
            }
            mAdapter.updateChronoText();
        }

        private boolean shouldRunRingAnimator() {
            return mAnimateRing;
        }

        private class RingRunner implements Runnable {
            @Override
            public void run() {
                if (shouldRunRingAnimator()) {
                    runRingAnimator();
                    scheduleRingAnimation();
                }
            }
        }
    }
}
