/*
 * Presents a list of timers: an optional running-timer row, a new-timer button and recent timer
 * durations, fed by two loaders whose results the nested Adapter merges into one row order.
 * Tapping a recent duration starts a timer of that length and records it again as recent. Tapping
 * the running row toggles pause or resume and opens the tick screen, and tapping the button opens
 * SetTimerActivity in a cleared task. The activity finishes after any of these clicks. While the
 * running row is attached to the window, a self-reposting task rebinds it once a second so its
 * remaining time counts down.
 */
package com.google.android.deskclock;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.deskclock.recenttimers.RecentTimer;
import com.google.android.deskclock.recenttimers.RecentTimerLoader;
import com.google.android.deskclock.recenttimers.RunningTimer;
import com.google.android.deskclock.recenttimers.RunningTimerLoader;
import com.google.android.deskclock.recenttimers.UpdateRecentTimerTask;
import com.google.android.deskclock.utils.ThreadUtil;

import java.util.List;

public final class ShowTimersActivity extends Activity implements WearableListView.ClickListener {

    /**
     * Created in onCreate before either loader is started, so the loader callbacks below can
     * always hand their results to it.
     */
    private Adapter mAdapter;

    private final LoaderManager.LoaderCallbacks<List<RecentTimer>> mRecentTimerLoaderCallback =
            new LoaderManager.LoaderCallbacks<List<RecentTimer>>() {
        @Override
        public Loader<List<RecentTimer>> onCreateLoader(int id, Bundle args) {
            return new RecentTimerLoader(ShowTimersActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<List<RecentTimer>> loader, List<RecentTimer> data) {
            // Replaces the whole recent list and refreshes every row, since row positions shift
            // with the list size.
            mAdapter.setRecentTimers(data);
        }

        @Override
        public void onLoaderReset(Loader<List<RecentTimer>> loader) {
            // A null list makes the adapter count no recent rows.
            mAdapter.setRecentTimers(null);
        }
    };

    private final LoaderManager.LoaderCallbacks<RunningTimer> mRunningTimerLoaderCallback =
            new LoaderManager.LoaderCallbacks<RunningTimer>() {
        @Override
        public Loader<RunningTimer> onCreateLoader(int id, Bundle args) {
            return new RunningTimerLoader(ShowTimersActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<RunningTimer> loader, RunningTimer data) {
            mAdapter.setRunningTimer(data);
        }

        @Override
        public void onLoaderReset(Loader<RunningTimer> loader) {
            // With no running timer the rows shift up by one: the new-timer button moves to
            // position 0.
            mAdapter.setRunningTimer(null);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new Adapter(this);
        setContentView(R.layout.show_timers_activity);

        final WearableListView timerList = (WearableListView) findViewById(R.id.timer_list);
        timerList.setAdapter(mAdapter);
        timerList.setClickListener(this);
        // Turning off change animations keeps the once-a-second notifyItemChanged on the running
        // row from animating each refresh.
        timerList.getItemAnimator().setSupportsChangeAnimations(false);

        getLoaderManager().initLoader(R.id.loader_running_timers, null,
                mRunningTimerLoaderCallback);
        getLoaderManager().initLoader(R.id.loader_recent_timers, null,
                mRecentTimerLoaderCallback);
    }

    @Override
    public void onClick(WearableListView.ViewHolder v) {
        // Only one of the lookups below can be non-null, because each returns null unless the
        // position has its own view type; the new-timer button leaves both null.
        final int adapterPosition = v.getAdapterPosition();
        final RecentTimer recentTimer = mAdapter.getRecentTimer(adapterPosition);
        final RunningTimer runningTimer = mAdapter.getRunningTimer(adapterPosition);

        if (recentTimer != null) {
            // The new timer starts now on the elapsed-realtime clock, which keeps counting through
            // sleep.
            final long startTime = SystemClock.elapsedRealtime();
            TimerUtil.createTimer(this /* context */, null, startTime, recentTimer.duration,
                    false);

            // Record this duration as a recent timer.
            new UpdateRecentTimerTask(this, recentTimer.duration).execute();

        } else if (runningTimer != null) {
            // A paused timer is resumed and a running one paused, matching the play or pause icon
            // drawn on the row.
            if (runningTimer.paused) {
                TimerUtil.startTimer(getApplicationContext());
            } else {
                TimerUtil.pauseTimer(getApplicationContext());
            }
            TimerUtil.startTimerTickActivity(this);

        } else {
            startActivity(new Intent(this, SetTimerActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }

        // Runs for every branch, so the list closes once the chosen action has been started.
        finish();
    }

    @Override
    public void onTopEmptyRegionClick() {
        // not implemented
    }

    /**
     * Rows use layout resource ids as view types. With a running timer the order is running row,
     * new-timer button, then recent timers; without one the button comes first.
     */
    static final class Adapter extends WearableListView.Adapter {
        /**
         * Reused by every formatElapsedTime call in onBindViewHolder.
         */
        private static final StringBuilder sDurationStringBuilder = new StringBuilder(8);

        private final LayoutInflater mInflater;

        /**
         * Null until the recent-timer loader delivers, and again after a reset.
         */
        private List<RecentTimer> mRecentTimers;
        private RunningTimer mRunningTimer;
        /**
         * One refresh task is shared by the adapter; it exists only while a running-timer row is
         * attached.
         */
        Runnable mUpdateRunningTimerTask;

        public Adapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public void setRecentTimers(List<RecentTimer> recentTimers) {
            mRecentTimers = recentTimers;
            notifyDataSetChanged();
        }

        public void setRunningTimer(RunningTimer runningTimer) {
            mRunningTimer = runningTimer;
            notifyDataSetChanged();
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is itself a layout id, so it is inflated directly.
            final TimerTextViewHolder vh =
                    new TimerTextViewHolder(mInflater.inflate(viewType, parent, false));
            // Only running-timer rows get the attach listener that drives the per-second refresh.
            if (viewType == R.layout.running_timer_item) {
                vh.itemView.addOnAttachStateChangeListener(
                        new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                                // Reuses an existing task rather than creating a second loop for
                                // the same adapter.
                                if (mUpdateRunningTimerTask == null) {
                                    mUpdateRunningTimerTask = new PeriodicUpdateTimerTask(vh);
                                }
                                ThreadUtil.postOnUiThread(mUpdateRunningTimerTask);
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                // Stops the loop and clears the field, so the next attach starts a
                                // fresh task bound to the new holder.
                                ThreadUtil.removeCallbacksOnUiThread(mUpdateRunningTimerTask);
                                mUpdateRunningTimerTask = null;
                            }
                        });
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            final int viewType = getItemViewType(position);
            switch (viewType) {
                case R.layout.running_timer_item:
                    // Negative remaining time is clamped to 0. For example, 90500 ms becomes 90
                    // seconds and is shown as 01:30.
                    final long remainingTime = Math.max(0, mRunningTimer.getRemainingTime());
                    final TimerTextViewHolder runningTimerVH = (TimerTextViewHolder) holder;
                    runningTimerVH.mText.setText(DateUtils.formatElapsedTime(
                            sDurationStringBuilder, remainingTime / 1000));
                    // The icon shows the action a tap will perform: play when paused, pause when
                    // running.
                    if (mRunningTimer.paused) {
                        runningTimerVH.mIcon.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                        ((WearableListViewWithIconsItemLayout)holder.itemView)
                                .setColorList(R.color.paused_timer_action_button);
                    } else {
                        runningTimerVH.mIcon.setImageResource(R.drawable.ic_pause_white_24dp);
                        ((WearableListViewWithIconsItemLayout)holder.itemView)
                                .setColorList(R.color.running_timer_action_button);
                    }
                    break;
                case R.layout.recent_timer_item:
                    final String duration = DateUtils.formatElapsedTime(
                            sDurationStringBuilder, getRecentTimer(position).duration / 1000);
                    ((TimerTextViewHolder) holder).mText.setText(duration);
                    break;
                // The button layout has nothing to bind.
                case R.layout.new_timer_button:
                    break;
                default:
                    throw new IllegalArgumentException("Invalid binding view type: " + viewType);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With no running timer, -1 matches no position, so no row is the running row.
            final int runningTimerStartPosition = (mRunningTimer != null) ? 0 : -1;
            final int newTimerPosition = (mRunningTimer != null) ? 1 : 0;
            if (position == runningTimerStartPosition) {
                return R.layout.running_timer_item;
            }
            if (position == newTimerPosition) {
                return R.layout.new_timer_button;
            }
            return R.layout.recent_timer_item;
        }

        @Override
        public int getItemCount() {
            int itemCount = 0;
            if (mRunningTimer != null) {
                itemCount++;
            }
            if (mRecentTimers != null) {
                itemCount += mRecentTimers.size();
            }

            // The new-timer button row is counted only when there is at least one other row, so
            // with nothing loaded the list is empty.
            if (itemCount != 0) {
                itemCount++;
            }
            return itemCount;
        }

        private RecentTimer getRecentTimer(int position) {
            // Skips the leading non-recent rows. With a running timer, position 3 maps to index 1;
            // without one, position 1 maps to index 0.
            return (getItemViewType(position) != R.layout.recent_timer_item) ? null :
                    mRecentTimers.get(position - ((mRunningTimer == null) ? 1 : 2));
        }

        public RunningTimer getRunningTimer(int position) {
            return (getItemViewType(position) != R.layout.running_timer_item) ? null :
                    mRunningTimer;
        }

        /**
         * Both views are looked up by id; the button layout is inflated through this holder as
         * well.
         */
        final class TimerTextViewHolder extends ExtendedViewHolder {
            private final CircledImageView mIcon;
            private final TextView mText;

            public TimerTextViewHolder(View itemView) {
                super(itemView);
                mIcon = (CircledImageView) itemView.findViewById(R.id.icon);
                mText = (TextView) itemView.findViewById(R.id.text);
            }
        }

        final class PeriodicUpdateTimerTask implements Runnable {
            private final TimerTextViewHolder mViewHolder;

            public PeriodicUpdateTimerTask(TimerTextViewHolder viewHolder) {
                mViewHolder = viewHolder;
            }

            @Override
            public void run() {
                // Reads the holder's current position on each run, so the refresh follows the row
                // if notifyDataSetChanged moves it.
                final int runningTimerPosition = mViewHolder.getAdapterPosition();
                notifyItemChanged(runningTimerPosition);
                // Reposting itself every second keeps the loop alive until the detach listener
                // removes it.
                ThreadUtil.postDelayedOnUiThread(this, DateUtils.SECOND_IN_MILLIS);
            }
        }
    }
}
