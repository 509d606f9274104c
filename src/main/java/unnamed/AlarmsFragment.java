/*
 * Shows the alarm list in a RecyclerView backed by an AlarmAdapter of SessionWrapper rows,
 * rebuilding the rows whenever a new AlarmList is reported. Each rebuild goes through
 * updateAdapter, which drops out-of-order updates and waits out item animations and layout passes.
 * It then diffs the rows in and re-expands the alarm whose id DayLabels holds. Registrations made
 * in b(...) are undone in i(), and those made in g() are undone in h().
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class AlarmsFragment extends DeskClockFragment implements AlarmInstanceListener, ExpandedAlarmListener, WorkflowAvailabilityListener {
    public RecyclerView alarmList;
    /**
     * Holds the alarm whose routine settings activity is open. AlarmItemActionListener sets it,
     * and every result clears it.
     */
    public Alarm pendingAlarm;
    /**
     * The elapsedRealtime stamp of the last update that was actually applied.
     */
    private long lastUpdateTime;
    private wu layoutManager;
    public AlarmAdapter<SessionWrapper> adapter;
    private final Runnable refreshTask = new RefreshRunnable(this);
    private final ModelChangeListener alarmListener = new AlarmChangeListener(this);
    private final ItemsChangeListener uriListener = new AlarmUriChangeListener(this);

    public AlarmsFragment() {
        super(TabType.ALARMS);
    }

    @Override
    public final void onInstanceDeleted(AlarmChanges changes) {
        this.onAlarmsLoaded(changes.newAlarms);
    }

    @Override
    public final void onInstanceUpdated(AlarmList list) {
        this.onAlarmsLoaded(list);
        this.scrollToAlarm(ClockRegistry.INSTANCE.getExpandedAlarmId());
    }

    /**
     * Collapses and rebinds the first expanded row unless that row belongs to alarmId. The loop
     * stops at the first expanded row, so at most one row changes. Example: with row 5 expanded,
     * alarmId 9 collapses row 5, while alarmId 5 leaves it expanded.
     */
    private final void clearActiveExcept(long alarmId) {
        for(Object object0 : this.adapter.items) {
            SessionWrapper session = (SessionWrapper)object0;
            if(!session.expanded) {
                continue;
            }

            if(session.alarmId != alarmId) {
                session.expanded = false;
                session.rebind();
            }
            break;

        }

    }

    private final void scrollToAlarm(long alarmId) {
        // -1 means no alarm is expanded, so any expanded row is collapsed and the list does not
        // scroll.
        if(alarmId == -1L) {
            clearActiveExcept(-1L);
            return;
        }

        int position = this.adapter.indexOf(alarmId);
        // An unknown id is ignored here; updateAdapter still expands the row by the DayLabels id
        // once it appears.
        if(position == -1) {
            return;
        }

        this.clearActiveExcept(alarmId);
        this.adapter.items.get(position).expand();
        this.layoutManager.b(position, 0);
    }

    @Override
    public final void onAlarmExpanded(long alarmId) {
        this.scrollToAlarm(alarmId);
    }

    @Override
    public final void a(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK (-1) for request 1 with a stored alarm applies the chosen playlist. Every
        // other outcome just forgets pendingAlarm.
        if(resultCode == -1 && requestCode == 1 && this.pendingAlarm != null) {
            ClockFacade clock = ClockFacade.INSTANCE;
            String selectedPlaylist = data.getStringExtra(clock.getWorkflowDataKey());
            String playlistName = data.getStringExtra(clock.getWorkflowLabelKey());
            SoundSettingsHelper.apply(this.a(), this.pendingAlarm, selectedPlaylist, playlistName);
        }

        this.pendingAlarm = null;
    }

    @Override
    public final void onChanged() {
        this.adapter.e();
    }

    @Override
    public final void dismissDialogs() {
        AlarmTimePicker.dismiss(this);
        LabelDialogFragment.hide(this.x);
    }

    @Override
    public final View b(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558500, container, false);
        cb context = this.a();
        this.alarmList = view.findViewById(2131361871);
        this.layoutManager = new AlarmLayoutManager();
        this.alarmList.setLayoutManager(this.layoutManager);
        ViewGroup emptyView = view.findViewById(2131362168);
        TextView emptyText = view.findViewById(2131361869);
        ItemClickListener eventListener = new AlarmItemActionListener(this);
        AlarmAdapter adapter = new AlarmAdapter();
        adapter.setHasStableIds(true);
        adapter.registerViewType(new AlarmHeaderFactory(inflater), eventListener, new int[]{2131558449});
        adapter.registerViewType(new ViewHolderFactoryImpl(context), eventListener, new int[]{2131558450});
        // Assigned before the listeners below are registered, because their callbacks call into
        // this.adapter.
        this.adapter = adapter;
        yo scrollListener = new AlarmScrollListener(this);
        // One object receives both layout changes and scroll callbacks, so the top-of-list flag is
        // rechecked in either case.
        this.alarmList.addOnLayoutChangeListener((View.OnLayoutChangeListener)scrollListener);
        this.alarmList.addOnScrollListener(scrollListener);
        this.alarmList.setAdapter(this.adapter);
        EmptyViewHelper.bind(emptyView, this.alarmList, emptyText);
        ye itemAnimator = new AlarmItemAnimator();
        itemAnimator.j = 300L;
        itemAnimator.i = 300L;
        this.alarmList.setItemAnimator(itemAnimator);
        ClockFacade clock = ClockFacade.INSTANCE;
        clock.addTimerListener(this.alarmListener);
        clock.addTimeZoneListener(this.uriListener);
        // The listener list is edited directly, and only after Analytics.checkMainThread; i() does
        // the same.
        Analytics.checkMainThread();
        clock.alarmModel.notifier.listeners.add(this);
        ClockRegistry.INSTANCE.addListener(this);
        return view;
    }

    @Override
    public final void A() {
        super.A();
        if(ToastHolder.toast != null) {
            ToastHolder.toast.cancel();
        }

        ToastHolder.toast = null;
    }

    @Override
    public final void i() {
        // Undoes every registration made in b(...) before calling super.i().
        ClockFacade.INSTANCE.removeTimerListener(this.alarmListener);
        ClockFacade.INSTANCE.removeTimeZoneListener(this.uriListener);
        ClockFacade clock = ClockFacade.INSTANCE;
        Analytics.checkMainThread();
        clock.alarmModel.notifier.listeners.remove(this);
        ClockRegistry dayLabels = ClockRegistry.INSTANCE;
        Analytics.checkMainThread();
        dayLabels.listenerRegistry.listeners.remove(this);
        super.i();
    }

    @Override
    public final void onFabClick(ImageView button) {
        this.createAlarm();
    }

    @Override
    public final boolean handleIntent(Intent intent) {
        ClockRegistry dayLabels = ClockRegistry.INSTANCE;
        // CREATE_NEW_ALARM is consumed, returning true, even when its value is false; only true
        // opens the time picker.
        if(intent.hasExtra("com.android.deskclock.extra.CREATE_NEW_ALARM")) {
            dayLabels.selectTab(TabType.ALARMS, "Intent");
            boolean create = intent.getBooleanExtra("com.android.deskclock.extra.CREATE_NEW_ALARM", false);
            if(create) {
                this.createAlarm();
            }

            return true;
        }

        if(intent.hasExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID")) {
            dayLabels.selectTab(TabType.ALARMS, "Intent");
            long alarmId = intent.getLongExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", -1L);
            if(alarmId != -1L) {
                // An id that is already expanded is scrolled to directly. A new id is only stored
                // in DayLabels, whose listeners include this fragment.
                if(alarmId == dayLabels.getExpandedAlarmId()) {
                    this.scrollToAlarm(alarmId);
                }

                else {
                    dayLabels.setExpandedAlarmId(alarmId);
                }
            }


            return true;
        }

        return false;
    }

    @Override
    public final void g() {
        super.g();
        // Ringtones and workflows are loaded again each time g() runs.
        ClockFacade.INSTANCE.loadWorkflowsWithFlags(this, new LoadType[]{LoadType.LOAD_RINGTONES, LoadType.LOAD_WORKFLOWS});
        ClockRegistry.INSTANCE.post(this.refreshTask);
    }

    @Override
    public final void h() {
        super.h();
        ClockFacade.INSTANCE.removeCallback(this);
        ClockRegistry.INSTANCE.removeCallbacks(this.refreshTask);
    }

    @Override
    public final void updateFab(ImageView button) {
        button.setVisibility(View.VISIBLE);
        button.setImageResource(2131231316);
        button.setContentDescription(button.getResources().getString(2131886545));
    }

    @Override
    public final void updateFabButtons(Button leftButton, Button rightButton) {
        // View.INVISIBLE (4) hides both side buttons while keeping their layout space.
        leftButton.setVisibility(4);
        rightButton.setVisibility(4);
    }

    private final void createAlarm() {
        this.prepareForDialog();
        // Passes null where the edit-time action passes the row's alarm.
        AlarmTimePicker.show(this, null);
    }

    /**
     * Applies a row list only when the list is idle. While item animations run, it retries from
     * the animator's a(...) callback, and during a layout pass it reposts itself. Each retry
     * carries the same order, so the stamp check still applies.
     */
    public final void updateAdapter(List<SessionWrapper> list, long order) {
        // Drop updates older than the one already applied
        if(order < this.lastUpdateTime) {
            Logger2.debug("Ignoring adapter update: %d < %d", new Object[]{order, this.lastUpdateTime});
            return;
        }
        if(this.alarmList.getItemAnimator().b()) {
            this.alarmList.getItemAnimator().a(() -> {
                AlarmsFragment.this.updateAdapter(list, order);
            });
            return;
        }

        if(this.alarmList.isComputingLayout()) {
            this.alarmList.post(() -> {
                AlarmsFragment.this.updateAdapter(list, order);
            });
            return;
        }

        // The stamp is stored only when a list is actually applied. Example: with 5000 stored, an
        // order of 5000 passes and 4999 is dropped.
        this.lastUpdateTime = order;
        AlarmAdapter adapter0 = this.adapter;
        List items = adapter0.items;
        // A list that is the same object needs no work. The adapter diffs through
        // AlarmDiffCallback only when old items exist and diffingEnabled is set; otherwise the
        // items are replaced outright.
        if(items != list) {
            if(items != null && adapter0.animateChanges) {
                this.adapter.setItems(list, DiffUtil.calculateDiff(new AlarmDiffCallback(this, items, list)));
            }

            else {
                adapter0.setItems(list);
            }
        }

        if(list.isEmpty()) {
            this.setCurrentFlag(true);
        }

        // The rows are fresh SessionWrappers, so the expanded state is restored from the id that
        // DayLabels keeps.
        SessionWrapper item = this.adapter.findById(ClockRegistry.INSTANCE.getExpandedAlarmId());
        if(item != null) {
            item.expand();
        }

    }

    private final void onAlarmsLoaded(AlarmList list) {
        List alarms = list.alarms;
        // Every alarm gets a new wrapper, and the elapsedRealtime stamp makes the latest call win
        // in updateAdapter.
        ArrayList wrappers = new ArrayList(alarms.size());
        for(Object o: alarms) {
            wrappers.add(new SessionWrapper((Alarm)o));
        }

        this.updateAdapter(wrappers, SystemClock.elapsedRealtime());
    }

    @Override
    public final void onHideChanged(boolean shouldHide) {
    }
}
