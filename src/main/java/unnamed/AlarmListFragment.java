/*
 * Shows the alarms in a RecyclerView and keeps the list in step with the alarm model. Each
 * snapshot from the model callbacks is wrapped as AlarmListItems and passed to updateAlarmList.
 * That method drops updates older than the last one applied, defers while the RecyclerView cannot
 * take changes, and diffs old items against new ones. The registry's expanded alarm id drives
 * expandAlarm, which collapses the expanded row before expanding the requested one. Listeners
 * added in onViewCreated are removed in i(), and the loading and periodic refresh begun in l() are
 * stopped in m().
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import com.android.deskclock.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class AlarmListFragment extends BaseFragment implements AlarmListener, AlarmFragmentCallbacks, AlarmChangeListener, ExpandedAlarmListener {
    /**
     * Alarm waiting for a ringtone result; Q uses it only for request code 1 and clears it on
     * every call.
     */
    public Alarm pendingAlarm;
    /**
     * elapsedRealtime of the last applied update. An update stamped earlier is ignored, so a slow
     * or deferred snapshot cannot overwrite a newer one.
     */
    private long lastUpdateTime;
    /**
     * Added to the registry's periodic runnables in l() and removed in m(); the same instance must
     * be used for both calls.
     */
    private final Runnable refreshRunnable = new HaltSunriseRunnable(this);
    public AlarmAdapter<AlarmListItem> adapter;
    /**
     * This and the next listener are added to AppController in onViewCreated and removed in i() by
     * identity, so they must stay the same instances.
     */
    private final AlarmUpdateListener alarmUpdateListener = new ActivityStopCallback(this);
    private final AlarmStateListener alarmStateListener = new AlarmListChangeListener(this);
    public RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    public AlarmListFragment() {
        super(TabType.ALARMS);
    }

    /**
     * Every item is stamped with the current elapsedRealtime, so updateAlarmList can order this
     * update against earlier ones, including deferred retries.
     */
    private void updateAlarms(AlarmSnapshot alarms) {
        List<Alarm> alarmList = alarms.alarms;

        List<AlarmListItem> items = new ArrayList<>(alarmList.size());
        for (Alarm alarm : alarmList) {
            items.add(new AlarmListItem(alarm));
        }

        updateAlarmList(items, SystemClock.elapsedRealtime());
    }

    @Override
    public void onAlarmsChanged() {
        adapter.i();
    }

    @Override
    public void onAlarmChanged(AlarmSnapshotDiff alarms) {
        // Only the new side of the diff is used; updateAlarmList diffs against the adapter's
        // current items itself.
        updateAlarms(alarms.newAlarms);
    }

    @Override
    public void onAlarmsLoaded(AlarmSnapshot alarms) {
        updateAlarms(alarms);
        // Applies an expanded id set earlier, for example by handleIntent, once its row exists;
        // expandAlarm returns early while the id is not yet in the adapter.
        expandAlarm(ClockRegistry.INSTANCE.getExpandedAlarmId());
    }

    @Override
    protected void onViewCreated(View rootView, Bundle arguments) {
        final AlarmLayoutManager layoutManager;
        final ct activity = B();

        recyclerView = rootView.findViewById(R.id.alarms_recycler_view);
        layoutManager = new AlarmLayoutManager();
        this.layoutManager = layoutManager;
        recyclerView.ab(layoutManager);

        final ViewGroup appBarLayout = rootView.findViewById(R.id.appbar);
        final TextView emptyView = rootView.findViewById(R.id.alarms_empty_view);

        final AlarmItemClickListener listener = new AlarmItemClickListener(this);
        final AlarmAdapter<AlarmListItem> alarmAdapter = new AlarmAdapter<>();
        // Stable ids let the RecyclerView match rows across updates; each AlarmListItem uses its
        // alarm id as item id.
        alarmAdapter.setHasStableIds(true);

        final AlarmAddItem addItem = new AlarmAddItem(B().getLayoutInflater());
        // The two view types registered here are the ones AlarmListItem.getViewType returns, so
        // flipping an item's expanded flag switches its layout.
        alarmAdapter.registerViewType(addItem, listener, new int[] {CollapsedAlarmViewHolder.VIEW_TYPE});

        final AlarmItemView itemView = new AlarmItemView(activity);
        alarmAdapter.registerViewType(itemView, listener, new int[] {ExpandedAlarmViewHolder.VIEW_TYPE});

        this.adapter = alarmAdapter;

        final AlarmScrollListener scrollListener = new AlarmScrollListener(this);
        recyclerView.addOnLayoutChangeListener(scrollListener);
        recyclerView.as(scrollListener);
        recyclerView.setAdapter(alarmAdapter);
        ViewCompatHelper.setInsetsListener(appBarLayout, recyclerView, emptyView);

        final AnimatorItemAnimator itemAnimator = new AnimatorItemAnimator();
        itemAnimator.i = 300L;
        itemAnimator.h = 300L;
        recyclerView.aa(itemAnimator);

        // Each of these four registrations has a matching removal in i(). A registration without
        // its removal would leave this fragment referenced by the singletons after its view is
        // gone.
        AppController.INSTANCE.addAlarmUpdateListener(alarmUpdateListener);
        AppController.INSTANCE.addAlarmStateListener(alarmStateListener);
        Utils.enforceMainLooper();
        AppController.INSTANCE.model.alarmModel.listeners.add(this);
        ClockRegistry.INSTANCE.addListener(this);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        ClockRegistry manager = ClockRegistry.INSTANCE;
        String label;
        if (intent.hasExtra("com.android.deskclock.extra.EVENT_LABEL")) {
            label = intent.getStringExtra("com.android.deskclock.extra.EVENT_LABEL");
        } else {
            label = "Intent";
        }

        if (intent.hasExtra("com.android.deskclock.extra.CREATE_NEW_ALARM")) {
            manager.selectTab(TabType.ALARMS, label);
            if (intent.getBooleanExtra("com.android.deskclock.extra.CREATE_NEW_ALARM", false)) {
                showNewAlarmPicker();
            }
            return true;
        }
        if (intent.hasExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID")) {
            manager.selectTab(TabType.ALARMS, label);
            final long alarmId = intent.getLongExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", -1L);
            // -1 is the "no alarm" value for the extra, so the tab is selected but nothing is
            // expanded.
            if (alarmId != -1L) {
                // When the id already matches the registry, expandAlarm runs directly. A different
                // id is only stored in the registry, whose listeners include this fragment through
                // onAlarmExpanded.
                if (alarmId == manager.getExpandedAlarmId()) {
                    expandAlarm(alarmId);
                } else {
                    manager.setExpandedAlarmId(alarmId);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * -1 means nothing should be expanded, so the expanded row is collapsed, since no row carries
     * id -1. An id not in the adapter is ignored and leaves the current expansion as it is.
     * Otherwise the previous row is collapsed before this one is expanded and its position, with
     * offset 0, is given to the layout manager.
     */
    private void expandAlarm(long alarmId) {
        if (alarmId == -1L) {
            collapseOthers(alarmId);
            return;
        }
        int position = adapter.positionOf(alarmId);
        if (position == -1) {
            return;
        }
        collapseOthers(alarmId);
        adapter.items.get(position).expand();
        layoutManager.U(position, 0);
    }

    /**
     * Example: an update stamped 5000 that arrives after one applied at 6000 is logged and
     * dropped.
     */
    public void updateAlarmList(List<AlarmListItem> alarms, long changeTime) {
        if (changeTime < lastUpdateTime) {
            Logger2.debug("Ignoring adapter update: %d < %d", changeTime, lastUpdateTime);
            return;
        }

        // When C.i() is true the update is handed to C.w(); when am() is true it is posted to the
        // view. Either way it retries later with its original stamp, so if a newer update is
        // applied meanwhile, the retry is dropped.
        if (recyclerView.C.i()) {
            recyclerView.C.w(() -> updateAlarmList(alarms, changeTime));
        } else if (recyclerView.am()) {
            recyclerView.post(() -> updateAlarmList(alarms, changeTime));
        } else {
            lastUpdateTime = changeTime;

            List<AlarmListItem> oldAlarms = adapter.items;
            // The same list instance needs no rebind. A diff is computed only when an old list
            // exists and the adapter animates changes; otherwise the items are replaced outright.
            if (oldAlarms != alarms) {
                if (oldAlarms != null && adapter.animateChanges) {
                    DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new AlarmDiffCallback(this, oldAlarms, alarms));
                    adapter.setItems(alarms, diff);
                } else {
                    adapter.setItems(alarms);
                }
            }

            // Runs even when the list is unchanged. New AlarmListItems start collapsed, so the
            // registry's expanded id is applied again to the matching new row.
            boolean empty = alarms.isEmpty();
            showEmptyState(empty);
            long expandedId = ClockRegistry.INSTANCE.getExpandedAlarmId();
            AlarmListItem expandedAlarm = adapter.findItemById(expandedId);
            if (expandedAlarm != null) {
                expandedAlarm.expand();
            }
        }
    }

    @Override
    public void onAlarmExpanded(long id) {
        expandAlarm(id);
    }

    /**
     * Stops at the first expanded row and collapses it unless its id is the given one. Example:
     * with row 7 expanded, collapseOthers(7) leaves it, collapseOthers(9) collapses it, and with
     * nothing expanded the loop changes nothing.
     */
    private void collapseOthers(long id) {
        for (AlarmListItem alarm : adapter.items) {
            if (alarm.expanded) {
                if (alarm.id != id) {
                    alarm.expanded = false;
                    alarm.notifyChanged();
                }
                return;
            }
        }
    }

    @Override
    public void l() {
        super.l();
        AppController.INSTANCE.startLoading(this, DataLoadType.LOAD_RINGTONES, DataLoadType.LOAD_WORKFLOWS);
        ClockRegistry manager = ClockRegistry.INSTANCE;
        manager.addPeriodicRunnable(refreshRunnable);
    }

    @Override
    public void m() {
        super.m();
        AppController.INSTANCE.stopLoading(this);
        ClockRegistry manager = ClockRegistry.INSTANCE;
        manager.removePeriodicRunnable(refreshRunnable);
    }

    @Override
    public void onPause() {
        AlarmDialogHelper.dismissPickers(this);
        ViewUtils.refreshView(A);
    }

    @Override
    public void i() {
        AppController.INSTANCE.removeAlarmUpdateListener(alarmUpdateListener);
        AppController.INSTANCE.removeAlarmStateListener(alarmStateListener);
        Utils.enforceMainLooper();
        AppController.INSTANCE.model.alarmModel.listeners.remove(this);
        ClockRegistry manager = ClockRegistry.INSTANCE;
        Utils.enforceMainLooper();
        manager.uiModel.listeners.remove(this);
        super.i();
    }

    @Override
    public void R() {
        super.R();

        // Cancels the shared toast, if any, and clears the static reference so the next use starts
        // empty.
        if (ToastHolder.current != null) {
            ToastHolder.current.cancel();
        }
        ToastHolder.current = null;
    }

    @Override
    public void onAddButtonClick(MaterialButton button) {
        showNewAlarmPicker();
    }

    @Override
    public void showAddButton(MaterialButton addButton) {
        addButton.setVisibility(View.VISIBLE);
        addButton.g(R.drawable.ic_add_alarm_button);
        addButton.setContentDescription(addButton.getResources().getString(R.string.new_alarm_button_content_description));
        styleFab(addButton);
    }

    /**
     * The picker defaults to the top of the next hour. At 14:35 the calendar becomes 15:35 and the
     * picker opens at 15:00; at 23:10 it rolls to 00:10 and the picker opens at 00:00.
     */
    private void showNewAlarmPicker() {
        prepareForPicker();

        final Calendar calendar = AppController.INSTANCE.getCalendar();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        AlarmDialogHelper.recreateTimePicker(this, LocalTime.of(calendar.get(Calendar.HOUR_OF_DAY), 0), AlarmTimeSelectAction.NEW_ALARM);
    }

    @Override
    public void onFooterVisibilityChanged(boolean hidden) {
    }

    @Override
    public void hideSwipeIcons(ImageView swipeDeleteIcon, ImageView swipeDismissView) {
        swipeDeleteIcon.setVisibility(View.INVISIBLE);
        swipeDismissView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void Q(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && pendingAlarm != null) {
            AppController controller = AppController.INSTANCE;
            final String ringtone = data.getStringExtra(controller.getRingtoneUriExtra());
            final String ringtoneTitle = data.getStringExtra(controller.getRingtoneTitleExtra());
            AlarmDialogHelper.showTextDialog(B(), pendingAlarm, ringtone, ringtoneTitle);
        }
        pendingAlarm = null;
    }
}
