/*
 * Shows a list of alarms, either every alarm or only those whose ids arrive in the ALARM_IDS
 * extra, and keeps that list current. Registry and state callbacks (alarms loaded, alarm events,
 * new intents) feed an alarm resolver into refreshAlarms. refreshAlarms builds a frozen list
 * stamped with elapsed realtime and hands it to updateAlarms, which drops stale lists, waits out
 * animations and layout passes, then diffs the list into the adapter. The selected alarm id in
 * AppState decides which row is expanded. Listeners are added in onCreate and onStart and removed
 * in onDestroy and onStop, and the activity finishes when stopped unless a request result is still
 * pending.
 */
package com.android.deskclock.alarms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.deskclock.R;

import java.time.Duration;
import java.util.Collection;
import java.util.Objects;
import java.util.stream.LongStream;
import java.util.stream.Stream;

import java.util.Arrays;
import java.util.List;

import unnamed.AnalyticsLogger;
import unnamed.HttpResponseUtils;
import unnamed.SharedHelpers;
import unnamed.InstanceStateFilter;
import unnamed.InjectableActivityD;
import unnamed.TimePickerHelper;
import unnamed.ListUpdateRunnable;
import unnamed.MultiTaskRunnable;
import unnamed.AlarmsActivityCallback;
import unnamed.ExtraSpaceLayoutManager2;
import unnamed.AlarmDescriber;
import unnamed.AlarmsRefreshRunnable;
import unnamed.AlarmDiffCallback;
import unnamed.AlarmListItem;
import unnamed.AlarmSection;
import unnamed.LoadType;
import unnamed.MappingFunction;
import unnamed.AlarmItem;
import unnamed.ClockChangeListener;
import unnamed.AlarmIdResolver;
import unnamed.AlarmList;
import unnamed.AlarmListener2;
import unnamed.CityEntry;
import unnamed.CityObserver;
import unnamed.AppRegistry;
import unnamed.WeatherMerger;
import unnamed.WeatherSet;
import unnamed.ClockPreferences;
import unnamed.TimerSettingsListener;
import unnamed.AppState;
import unnamed.DateAlarmDialogLauncher;
import unnamed.AlarmAdapter;
import unnamed.AlarmRowAnimator;
import unnamed.RequirementStatus;
import unnamed.FrozenListCollectors;
import unnamed.FrozenList;
import unnamed.ListDiff;
import unnamed.ListDiffer;
import unnamed.AnalyticsLogger2;
import unnamed.WellbeingResult;
import unnamed.RowAnimator;
import unnamed.EventListenerRegistry;
import unnamed.PreferenceWriterUtil;

public class TitanViewAlarmsActivity extends InjectableActivityD implements ClockChangeListener, CityObserver, TimerSettingsListener, AlarmListener2, WeatherMerger {
    public EventListenerRegistry sharedViewPool;
    private RecyclerView recyclerView;
    /**
     * Elapsed-realtime stamp of the last list applied. A list with an earlier stamp is ignored,
     * while an equal stamp is still applied.
     */
    private long lastUpdateTime;
    private LinearLayoutManager layoutManager;
    /**
     * Null or empty means all alarms. It is saved in the instance state and replaced by
     * onNewIntent.
     */
    private long[] alarmIds;
    public AlarmSection firstSection;
    /**
     * Alarms awaiting the result of request codes 1 and 2. onActivityResult clears both after any
     * result, and onStop will not finish the activity while either is set.
     */
    public AlarmItem pendingRingtoneAlarm;
    public AlarmItem pendingPermissionAlarm;
    public AlarmAdapter alarmListAdapter;
    public AlarmSection secondSection;
    public AlarmSection thirdSection;
    public DateAlarmDialogLauncher alarmFilter;
    public SharedHelpers timeFormatter;
    public AnalyticsLogger2 metricsLogger;
    public ClockPreferences ringtoneHelper;
    /**
     * Registered as a tick callback only between onStart and onStop.
     */
    private final Runnable refreshRunnable = new AlarmsRefreshRunnable(this);
    private final AnalyticsLogger alarmChangeListener = new AlarmsActivityCallback(this);

    /**
     * With no ids, an empty array is stored, and refreshAlarms treats that the same as null, so
     * every alarm is shown.
     */
    public static Intent createIntent(Context context, long... alarmIds) {
        return new Intent(context, TitanViewAlarmsActivity.class).putExtra("com.android.deskclock.extra.ALARM_IDS", alarmIds).addFlags(268435456);
    }

    /**
     * Only the first expanded item is examined; the loop returns after it. If alarmId is already
     * the expanded row, nothing changes. If A is expanded and B's id is passed, A collapses.
     */
    private final void collapseExpandedExcept(long alarmId) {
        for (AlarmListItem item : (List<AlarmListItem>) alarmListAdapter.items) {
            if (!item.expanded) {
                continue;
            } else {
                if (item.alarmId != alarmId) {
                    item.collapse();
                }
                return;
            }
        }
    }

    /**
     * -1 means no selection, so the open row collapses unless its own id is -1. An id not in the
     * adapter leaves the current expansion untouched. Otherwise the row is expanded and scrolled
     * to the top with offset 0.
     */
    private final void expandAndScrollTo(long alarmId) {
        if (alarmId == -1L) {
            collapseExpandedExcept(-1L);
            return;
        }
        int position = alarmListAdapter.positionOf(alarmId);
        if (position == -1) return;
        collapseExpandedExcept(alarmId);
        ((AlarmListItem) alarmListAdapter.items.get(position)).expand();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * With ids, each id is looked up in the given order, and InstanceStateFilter drops some
     * results, so the list can be shorter than the id array. Each element is then mapped through
     * MappingFunction before it reaches updateAlarms.
     */
    private final void refreshAlarms(AlarmIdResolver resolver) {
        long[] ls = alarmIds;
        Stream stream;
        if (ls == null || ls.length == 0) {
            stream = resolver.alarms.stream();
        } else {
            LongStream stream1 = LongStream.of(ls);
            Objects.requireNonNull(resolver);
            stream = stream1.mapToObj(id -> resolver.findAlarmById(id)).filter(new InstanceStateFilter(2));
        }
        Stream stream1 = stream.map(new MappingFunction(this, 1));
        int unusedCount = FrozenList.sentinel;
        updateAlarms((List) stream1.collect(FrozenListCollectors.toFrozenList), SystemClock.elapsedRealtime());
    }

    @Override
    public final void onAlarmEventUpdated(AlarmList alarmList) {
        // Only the post-event state is used to rebuild the list.
        refreshAlarms(alarmList.after);
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final void merge(WeatherSet before, WeatherSet after) {
        // A full rebind happens only when the mode changes. Other weather changes leave the rows
        // alone.
        if (before.mode != after.mode) {
            alarmListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setDurationMillis(long durationMillis) {
        // The value is used as an alarm id. -1 collapses the open row.
        expandAndScrollTo(durationMillis);
    }

    @Override
    public final void onAlarmChanged() {
        alarmListAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onRingtonesChanged(List before, List after) {
        long selectedId = AppState.instance.getSelectedAlarmId();
        AlarmListItem item = (AlarmListItem) alarmListAdapter.findItemById(selectedId);
        if (item != null) {
            Uri uri = ((AlarmItem) item.alarm).getContentUri();
            CityEntry beforeEntry = PreferenceWriterUtil.findByUri(before, uri);
            CityEntry afterEntry = PreferenceWriterUtil.findByUri(after, uri);
            if (beforeEntry != null && afterEntry != null) {
                boolean enabled = afterEntry.enabled;
                if (beforeEntry.enabled != enabled) {
                    item.updateBadge();
                    return;
                }
            }
        }
    }

    @Override
    public final void finishIfActive() {
        if (!isFinishing()) {
            finishAndRemoveTask();
        }
    }

    @Override
    public final void onAlarmsLoaded(AlarmIdResolver resolver) {
        refreshAlarms(resolver);
        expandAndScrollTo(AppState.instance.getSelectedAlarmId());
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == -1) {
            AppRegistry registry = AppRegistry.instance;
            if (requestCode == 2) {
                if (pendingPermissionAlarm != null) {
                    registry.markRequirementMet();
                    ClockPreferences.enableRoutine(this, pendingPermissionAlarm, true);
                }
            } else if (requestCode == 1 && pendingRingtoneAlarm != null) {
                String stringExtra = intent.getStringExtra(registry.getWorkflowLabelParam());
                String stringExtra1 = intent.getStringExtra(registry.getWorkflowDataParam());
                ClockPreferences.setRoutine(this, pendingRingtoneAlarm, stringExtra, stringExtra1);
            }
        }
        pendingRingtoneAlarm = null;
        pendingPermissionAlarm = null;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        // The window flags are added before super.onCreate.
        getWindow().addFlags(2097281);
        super.onCreate(bundle);
        // Saved state takes priority. The intent is read only when there is no bundle.
        alarmIds = bundle == null ? alarmIds : bundle.getLongArray("com.android.deskclock.extra.ALARM_IDS");
        Intent intent = getIntent();
        // On a fresh start the intent, when one exists, supplies the ids. Without the extra this
        // yields null, which means all alarms.
        alarmIds = bundle != null || intent == null ? alarmIds : intent.getLongArrayExtra("com.android.deskclock.extra.ALARM_IDS");
        setContentView(R.layout.titan_view_alarms_activity);
        AlarmDescriber describer = new AlarmDescriber(this);
        AlarmAdapter adapter = new AlarmAdapter(this);
        // Stable ids let RecyclerView match rows across updates so that changes animate per row.
        adapter.setHasStableIds(true);
        adapter.registerViewType(secondSection, describer, 2131623974);
        adapter.registerViewType(firstSection, describer, 2131623975);
        adapter.registerViewType(thirdSection, describer, 2131623976);
        alarmListAdapter = adapter;
        layoutManager = new ExtraSpaceLayoutManager2(this);
        RowAnimator animator = new AlarmRowAnimator();
        // Change and move animations share one duration from AppState.
        animator.changeDuration = AppState.instance.getAnimationDuration();
        animator.moveDuration = AppState.instance.getAnimationDuration();
        recyclerView = (RecyclerView) findViewById(R.id.alarms_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(alarmListAdapter);
        HttpResponseUtils.bindEmptyView((ViewGroup) findViewById(R.id.main), recyclerView, (TextView) findViewById(R.id.empty_view));
        AnalyticsLogger listener = alarmChangeListener;
        AppRegistry registry = AppRegistry.instance;
        registry.addWeatherListener(listener);
        registry.addCityObserver(this);
        registry.addSettingsListener(this);
        AppState.instance.addObserver(this);
        // The stopwatch callback is added only when requirement checks are enabled. An unknown
        // requirement state records this creation as a wellbeing result.
        if (registry.isRequirementCheckEnabled()) {
            registry.addStopwatchCallback(this);
            if (registry.getRequirement().state == RequirementStatus.REQUIREMENT_UNKNOWN) {
                registry.applyWellbeingResult(WellbeingResult.TITAN_VIEW_ALARMS_ACTIVITY_CREATION);
            }
        }
    }

    @Override
    protected final void onDestroy() {
        // Undoes the onCreate registrations. The stopwatch callback is removed even when it was
        // never added.
        super.onDestroy();
        AppRegistry.instance.removeWeatherListener(alarmChangeListener);
        AppRegistry.instance.removeCityObserver(this);
        AppRegistry.instance.removeSettingsListener(this);
        AppState.instance.removeObserver(this);
        AppRegistry.instance.removeStopwatchCallback(this);
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long[] longArrayExtra = intent.getLongArrayExtra("com.android.deskclock.extra.ALARM_IDS");
        if (!Arrays.equals(alarmIds, longArrayExtra)) {
            alarmIds = longArrayExtra;
            refreshAlarms(AppRegistry.instance.getStopwatchPrefs());
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Idle timeout is 20 seconds while resumed and zero once paused.
        setIdleTimeout(Duration.ZERO);
    }

    @Override
    protected final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        TimePickerHelper.restoreDialogs(getHostFragmentManager());
    }

    @Override
    protected final void onResume() {
        super.onResume();
        setIdleTimeout(Duration.ofSeconds(20L));
    }

    @Override
    protected final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Keeps the id subset across recreation; onCreate reads it back first.
        bundle.putLongArray("com.android.deskclock.extra.ALARM_IDS", alarmIds);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Subscribes for ringtone and workflow loads while visible; onStop removes the listener.
        AppRegistry.instance.subscribeWorkflow(this, LoadType.LOAD_RINGTONES, LoadType.LOAD_WORKFLOWS);
        AppState.instance.addTickCallback(refreshRunnable);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        AppRegistry.instance.removeListener(this);
        AppState.instance.removeTickCallback(refreshRunnable);
        // Closes when hidden unless a permission or routine request is pending, because
        // onActivityResult needs pendingPermissionAlarm or pendingRingtoneAlarm still set.
        if (pendingPermissionAlarm == null && pendingRingtoneAlarm == null && !isFinishing()) {
            finishAndRemoveTask();
        }
    }

    /**
     * Accepts a list only if its stamp is not older than the last applied one. For example, with
     * lastUpdateTime 700, a list stamped 500 is ignored. Deferred retries carry the original
     * stamp, so a newer list applied in the meantime makes the retry a no-op.
     */
    public final void updateAlarms(List list, long now) {
        if (now < lastUpdateTime) return;
        // Retry later while item animations run or a layout pass is in progress.
        RowAnimator animator = recyclerView.mItemAnimator;
        // Updating rows mid-animation or during a layout pass would disturb RecyclerView, so the
        // same list and stamp are replayed afterwards.
        if (animator != null && animator.isRunning()) {
            animator.runWhenFinished(new ListUpdateRunnable(this, list, now, 0));
            return;
        }
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new MultiTaskRunnable(this, list, now, 0));
            return;
        }
        lastUpdateTime = now;
        AlarmAdapter adapter = alarmListAdapter;
        List items = adapter.items;
        // The same list reference skips the adapter. The diff path runs only when both lists exist
        // and the adapter animates changes; otherwise the items are replaced outright.
        if (items != list) {
            if (items == null || list == null || !adapter.animateChanges) {
                adapter.setItems(list);
            } else {
                ListDiff result = ListDiffer.calculate(new AlarmDiffCallback(getApplicationContext(), items, list));
                alarmListAdapter.applyItems(list, result);
            }
        }
        // New items replace the old rows, so the selected alarm is expanded again on every applied
        // update.
        long selectedId = AppState.instance.getSelectedAlarmId();
        AlarmListItem item = (AlarmListItem) alarmListAdapter.findItemById(selectedId);
        if (item != null) {
            item.expand();
        }
    }
}
