package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.deskclock.R;
import com.google.android.deskclock.recenttimers.RecentTimer;
import com.google.android.deskclock.recenttimers.RunningTimer;
import com.google.android.wearable.deskclock.common.AlarmUtils;
import com.google.android.wearable.deskclock.common.DurationFormatter;
import com.google.android.wearable.deskclock.timer.ShowTimersActivity;
import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The timer list (ShowTimersActivity's view): the running timer, if there is one, with its time
 * left (ticking once a second while it runs); "New timer", which opens the length picker; then the
 * recent timers by length. A recent timer tapped is started at once (and so becomes the most
 * recent), its countdown opens and the list closes; the running timer opens its countdown.
 */
public final class TimerListPresenter {
    static final Object NEW_TIMER = new Object();

    private final ShowTimersActivity activity;
    private final RecentTimers settings;
    private final TimerStore timerStore;
    private final DurationFormatter durations;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::refresh;
    private final RowsAdapter adapter = new RowsAdapter();
    public final ListView listView;

    private RunningTimer runningTimer;
    private List<RecentTimer> recentTimers = new ArrayList<>();

    /**
     * @param clicks the list's row taps
     * @param uiHelper the time-of-day format (the rows write only lengths)
     * @param unused1 no value is passed for it
     * @param unused2 no value is passed for it
     * @param unused3 no value is passed for it
     */
    public TimerListPresenter(ShowTimersActivity activity, RecentTimers settings, TimerListClickListener clicks,
            TimerStore timerStore, TimeFormatConfig uiHelper, Object unused1, Object unused2, Object unused3) {
        this.activity = activity;
        this.settings = settings;
        this.timerStore = timerStore;
        this.durations = new DurationFormatter(activity.getResources());
        activity.setContentView(R.layout.show_timers);
        listView = activity.findViewById(R.id.timer_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(clicks);
    }

    public void setRunningTimer(RunningTimer timer) {
        runningTimer = timer;
        refresh();
    }

    public void setRecentTimers(List<RecentTimer> timers) {
        recentTimers = timers != null ? timers : new ArrayList<>();
        adapter.notifyDataSetChanged();
    }

    /** Shows the rows again; a running timer's row ticks on while the screen is up. */
    public void refresh() {
        handler.removeCallbacks(tick);
        adapter.notifyDataSetChanged();
        if (runningTimer != null && !runningTimer.paused && !activity.isFinishing() && !activity.isDestroyed()) {
            handler.postDelayed(tick, DateUtils.SECOND_IN_MILLIS);
        }
    }

    /** The rows: the running timer, "New timer", the recent timers. */
    public List<Object> rows() {
        List<Object> rows = new ArrayList<>();
        if (runningTimer != null) rows.add(runningTimer);
        rows.add(NEW_TIMER);
        rows.addAll(recentTimers);
        return rows;
    }

    public void onItemClicked(int position) {
        Object row = rows().get(position);
        if (row instanceof RecentTimer) {
            long duration = ((RecentTimer) row).duration;
            timerStore.startTimer(duration, null);
            settings.addRecentTimer(duration);
            activity.startActivity(new Intent(activity, TimerCountdownActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
        } else if (row instanceof RunningTimer) {
            AlarmUtils.showRunningTimer(activity);
        } else {
            SettingsNavigator.openSettings(activity, timerStore);
        }
    }

    private final class RowsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows().size();
        }

        @Override
        public Object getItem(int position) {
            return rows().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.show_timers_item, parent, false);
            TextView title = row.findViewById(R.id.timer_list_title);
            TextView detail = row.findViewById(R.id.timer_list_detail);
            Object item = getItem(position);
            if (item instanceof RunningTimer) {
                RunningTimer timer = (RunningTimer) item;
                title.setText(DateUtils.formatElapsedTime((timer.getRemainingTime() + 999) / 1000));
                detail.setText(timer.paused ? R.string.running_timer_paused : R.string.running_timer);
                detail.setVisibility(View.VISIBLE);
            } else if (item instanceof RecentTimer) {
                title.setText(durations.describe(((RecentTimer) item).duration));
                detail.setVisibility(View.GONE);
            } else {
                title.setText(R.string.new_timer);
                detail.setVisibility(View.GONE);
            }
            return row;
        }
    }
}
