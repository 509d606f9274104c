/*
 * Shows the alarm tab as a grid of alarm rows with wake-up section headers, banners and an
 * optional empty view, and sends intents and FAB clicks to the time picker or the alarm detail
 * sheet. Alarm data arrives from the initial load in onViewCreated, from onAlarmUpdated and from
 * onStateChanged. Each of these paths builds entries with buildAlarmItems and passes them through
 * submitAlarmItems to applyAlarms. applyAlarms drops lists older than the last applied one, waits
 * out item animations and layout passes, updates the adapter, and hands the alarms to
 * BannerViewModel, whose state picks the banner and enables or disables the FAB. Listeners added
 * in onViewCreated are removed in onDestroyView, and what onResume starts, onPause undoes.
 */
package unnamed;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import com.google.common.collect.ImmutableList;
import androidx.recyclerview.widget.ItemTouchHelper;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.deskclock.alarms.gastown.ui.adapter.AlarmGridLayoutManager;
import com.google.android.material.button.MaterialButton;

import java.time.LocalTime;
import java.util.Collection;
import java.util.stream.LongStream;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;

/**
 * The fragment that displays a list of alarm time instances.
 */
public final class GastownAlarmFragment extends InjectableFragment implements
        AlarmEventListener, TimerListener2, WorkflowAvailabilityListener {

    public static final Logger2 logger =
            Logger2.create("com/android/deskclock/alarms/gastown/ui/GastownAlarmFragment");
    /**
     * Injected on attach. alarmsObserver is registered on it for the life of the view, and the
     * time picker helpers receive it.
     */
    public ClockSettingsRepository preferences;
    /**
     * Read from the "is_titan_mode" argument in onCreate; stays false when there are no arguments.
     */
    public boolean titanMode = false;
    /**
     * This fragment is in its pendingEntries list from onViewCreated until onDestroyView.
     */
    public LockController alarmListenerRegistry;
    public AlarmItemHolderFactory itemFactory;
    public AlarmRowFactory rowFactory;
    /**
     * Assigned in onCreate, which is why updateFab refuses to run before the CREATED state.
     */
    public BannerViewModel viewModel;
    public TaskDeps ioDispatcher;
    /**
     * Created in onViewCreated; updateAlarmList compares its items list by identity to skip
     * resubmitting the same list.
     */
    public AlarmAdapter adapter;
    public AlarmGridLayoutManager layoutManager;
    public AlarmTextLayout alarmEventHub;
    public AlarmSwipeCallback touchCallback;
    public RecyclerView recyclerView;
    /**
     * Optional "alarm_ids" argument. When it is non-empty, only these alarms are listed, in this
     * order.
     */
    private long[] alarmIds;
    /**
     * Created at most once per view in onViewCreated and set back to null in onDestroyView, so the
     * next view gets a fresh helper.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Posted while resumed (ClockRegistry.post runs it just after each midnight): the rows, whose
     * day texts and toggles depend on the date, are bound again, as the older alarm tab's
     * RefreshRunnable does.
     */
    private final Runnable refreshRunnable = () -> adapter.notifyDataSetChanged();

    /**
     * Generation, in clock milliseconds, of the last list applyAlarms actually applied. It starts
     * at 0, so the first list is always accepted.
     */
    private long lastAlarmsTime;
    /**
     * Keeps ViewUtils.attachBanners to the first onAlarmUpdated that finds a view; nothing in this
     * class sets it back.
     */
    private boolean bannersInitialized = false;

    /**
     * Added to preferences in onViewCreated and removed in onDestroyView.
     */
    private final ClockEventListener alarmsObserver = new AlarmListSettingsListener(this);

    public GastownAlarmFragment() {
        super(TabType.ALARMS);
    }

    /** The page's view (TabFragment inflates it): the alarm list, its banners container and its empty-view stub. */
    @Override
    protected final int getLayoutResource() {
        // The literal 0x7f0e008a of this layout is also GastownExpiredTimersActivity's content view.
        return com.android.deskclock.R.layout.gastown_alarm_fragment;
    }

    /**
     * Does nothing unless the emptyViewEnabled flag is on and the view exists.
     */
    private void setEmptyViewVisible(boolean visible) {
        final View root = getView();
        boolean flagEnabled = AlarmTabFlags.INSTANCE.get().emptyViewEnabled();
        if (flagEnabled && root != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            int i = visible ? 0 : 8;
            View alarmEmptyView = root.findViewById(2131428053);
            if (alarmEmptyView == null) {
                // The empty view is inflated lazily from its stub.
                ViewStub emptyViewStub = root.findViewById(2131428054);
                // Inflating replaces the stub with the empty view, so the lookup by id below
                // succeeds, and later calls skip the stub.
                emptyViewStub.inflate();
                alarmEmptyView = root.findViewById(2131428053);
            }
            alarmEmptyView.setVisibility(i);
        }
    }

    /**
     * Opens the time picker for a new alarm, defaulting to the start of the next hour.
     */
    private final void openNewAlarmEditor() {
        prepareForEdit();
        final Clock deskClock = this.clock;
        final ClockSettingsRepository controller = this.preferences;
        Calendar calendar = DateWindowUtils.toCalendar(deskClock);
        // Calendar.add rolls past midnight: at 14:37 the default is 15:00, and at 23:20 it is
        // 00:00.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        final LocalTime newDefaultAlarm = LocalTime.of(calendar.get(Calendar.HOUR_OF_DAY), 0);
        AlarmEditSource source = AlarmEditSource.ALARM_CREATE;

        // The -1L passed here is the same no-alarm id that prepareForEdit uses.
        TimePickerDialogHelper.showTimePicker(
                this,
                controller,
                TimePickerDialogHelper.getAdjustedTime(newDefaultAlarm),
                source,
                -1L
        );

    }

    /**
     * Readies the page for editing a new alarm: the selected alarm is cleared (-1L, the id that
     * stands for no alarm here too), as the tab's alarm selection then belongs to the new one.
     */
    private void prepareForEdit() {
        ClockRegistry.INSTANCE.setDuration(-1L);
    }

    /**
     * Checks three extras in priority order and returns true if any of them is present, even when
     * its value leads to no action; any other intent returns false.
     */
    @Override
    public final boolean handleIntent(Intent intent) {
        final ClockRegistry registry = ClockRegistry.INSTANCE;
        InteractionType logOrigin = ClockHelpers.parseTabEventSource(
                ClockHelpers.getTabEventSource(intent), InteractionType.INTENT);

        if (intent.hasExtra("com.android.deskclock.extra.CREATE_NEW_ALARM")) {
            registry.selectTab(TabType.ALARMS, logOrigin);
            // The extra only has to be present to claim the intent; the editor opens only when its
            // value is true.
            if (intent.getBooleanExtra("com.android.deskclock.extra.CREATE_NEW_ALARM", false)) {
                openNewAlarmEditor();
            }
            return true;
        } else if (intent.hasExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID")) {
            registry.selectTab(TabType.ALARMS, logOrigin);
            long alarmId = intent.getLongExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", -1L);
            if (alarmId != -1L) {
                // The registry's duration holds the selected alarm id. If the id is already
                // selected, the list scrolls now; otherwise setDuration stores it and
                // onDurationChanged scrolls to whatever duration the registry reports.
                ThreadUtils.assertMainThread();
                if (alarmId == ((TimerState2) registry.timerSettingsProvider.get()).duration) {
                    scrollToAlarm(alarmId);
                } else {
                    registry.setDuration(alarmId);
                }
            }
            return true;
        } else if (intent.hasExtra("com.android.deskclock.extra.EXTRA_OPEN_DETAIL_SHEET_ALARM_ID")) {
            final long alarmId = intent.getLongExtra("com.android.deskclock.extra.EXTRA_OPEN_DETAIL_SHEET_ALARM_ID", -1L);
            // Unlike the two cases above, this one does not select the tab. It searches the
            // adapter's current rows linearly; if items is still null or no row matches, nothing
            // opens.
            if (alarmId != -1L) {
                List<AlarmGridEntry> items = adapter.items;
                if (items != null) {
                    for (AlarmGridEntry entry : items) {
                        // Header rows carry no item and are skipped; the first matching alarm
                        // opens its sheet without the create option.
                        if (entry.item != null) {
                            Alarm2 item = (Alarm2) entry.item;
                            long id = item.alarmId;
                            if (id == alarmId) {
                                openAlarmDetailSheet(item, false);
                                break;
                            }
                        }
                    }
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public final void onFabClick() {
        // The detail sheet flag takes precedence: when it is on, the create flag only becomes the
        // sheet's supportsPlus argument. With both flags off, the click is only logged.
        final boolean isEnabled = AlarmTabFlags.INSTANCE.get().alarmDetailSheetEnabled();
        final boolean supportsPlus = AlarmTabFlags.INSTANCE.get().createAlarmEnabled();

        if (isEnabled) {
            openAlarmDetailSheet(null, supportsPlus);
        } else if (supportsPlus) {
            openNewAlarmEditor();
        } else {
            logger.atSevere()
                    .withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/GastownAlarmFragment", "onFabClick", 510, "GastownAlarmFragment.java")
                    .log("FAB clicked but do nothing due to the P/H flag setting.");
        }
    }

    public final void hideSideImages(final ImageView editIcon, final ImageView chevron) {
        // INVISIBLE, not GONE, so both icons keep their space and the row layout does not shift.
        editIcon.setVisibility(View.INVISIBLE);
        chevron.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the alarm detail sheet.
     *
     * @param alarm Alarm to edit, null if this is a new alarm.
     */
    public final void openAlarmDetailSheet(final Alarm2 alarm, final boolean supportsPlus) {
        final FragmentManager manager = getParentFragmentManager();

        // Showing a dialog after the state is saved throws, so the request is dropped instead.
        if (manager.isStateSaved()) {
            return;
        }

        // A sheet already under the "ALARM_DETAIL" tag is left alone, so repeated taps do not
        // stack sheets.
        final DialogFragment existingSheet = (DialogFragment) manager.findFragmentByTag("ALARM_DETAIL");
        if (existingSheet instanceof AlarmDetailDialogFragment) {
            return;
        }

        // The time picker is closed first so only one of the two dialogs is open.
        TimePickerDialogHelper.dismissTimePickerIfShowing(this);

        try {
            final AlarmDetailDialogFragment newFragment;
            if (alarm == null) {
                newFragment = AlarmDetailDialogFragment.newInstance(
                        -1L,  // Use a special ID to indicate creating an alarm to the detail sheet
                        supportsPlus
                );
            } else {
                newFragment = AlarmDetailDialogFragment.newInstance(alarm.alarmId, supportsPlus);
            }
            newFragment.show(manager, "ALARM_DETAIL");
        } catch (IllegalStateException e) {
            LogHelper.logWithCause(logger.atSevere(), "Could not start alarm detail sheet", "com/android/deskclock/alarms/gastown/ui/GastownAlarmFragment", "openAlarmDetailSheet", '\u0244', "GastownAlarmFragment.java", e);
        }
    }

    /**
     * Builds the list of AlarmGridEntry items for the current alarm group.
     */
    private List<AlarmGridEntry> buildAlarmItems(AlarmInstanceGroup alarms) {
        final Stream alarmStream;
        // A LongStream over the requested ids keeps their order; each id is looked up in the group
        // and passed through AlarmInstanceFilter(2).
        if (alarmIds != null && alarmIds.length > 0) {
            LongStream longStream = LongStream.of(alarmIds);
            alarmStream = longStream.mapToObj(alarms::findAlarmById).filter(new AlarmInstanceFilter(2));
        } else {
            alarmStream = alarms.alarms.stream();
        }

        final List<Alarm2> visibleAlarms = (List<Alarm2>) alarmStream.collect(ImmutableList.toImmutableList());
        List<AlarmGridEntry> result = new ArrayList<>(visibleAlarms.size());
        // previousAction starts at NONE, so a WAKE_UP header is added only when the first alarm
        // wakes up, and an OTHER header only where wake-up alarms give way to the others. For
        // example, [wake, wake, other] gives [WAKE_UP header, wake, wake, OTHER header, other],
        // while [other, wake] gets no header at all.
        AlarmWakeAction previousAction = AlarmWakeAction.NONE;
        Iterator<Alarm2> iterator = visibleAlarms.iterator();
        while (iterator.hasNext()) {
            Alarm2 alarm = iterator.next();
            AlarmWakeAction currentAction = alarm.wakeup ? AlarmWakeAction.WAKE_UP : AlarmWakeAction.OTHER;

            // A header row is inserted where the wake-up section starts and where it ends.
            if (previousAction == AlarmWakeAction.NONE && currentAction == AlarmWakeAction.WAKE_UP) {
                result.add(rowFactory.createWidgetManager(AlarmWakeAction.WAKE_UP));
            } else if (previousAction == AlarmWakeAction.WAKE_UP && currentAction == AlarmWakeAction.OTHER) {
                result.add(rowFactory.createWidgetManager(AlarmWakeAction.OTHER));
            }

            final AlarmRowFactory factory = rowFactory;
            // Each entry gets its own Clock from the factory's clock provider at build time, not
            // one fixed when the factory was made.
            Clock entryClock = (Clock) ((Provider) factory.clockProvider).get();
            ((Provider) factory.dateNameCacheProvider).get();
            factory.pairSupplier.get();
            ((Provider) factory.ringtoneProvider).get();
            result.add(new AlarmGridEntry(entryClock, alarm));

            previousAction = currentAction;
        }
        return result;
    }

    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup alarms) {
        setEmptyViewVisible(false);
        // The banners container and snack text are wired to the list only once, on the first
        // update that finds the view.
        if (!bannersInitialized) {
            final View root = getView();
            if (root != null) {
                final ViewGroup bannersContainer = root.findViewById(2131428060);
                final TextView snack = root.findViewById(2131427437);
                final RecyclerView list = recyclerView;
                ViewUtils.attachBanners(bannersContainer, list, snack, true);
                bannersInitialized = true;
            }
        }
        // The empty view was hidden above; applyAlarms shows it again if the built list turns out
        // to be empty.
        final List<AlarmGridEntry> items = buildAlarmItems(alarms);
        submitAlarmItems(alarms, items);
    }

    @Override
    public final void onDurationChanged(long duration) {
        scrollToAlarm(duration);
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
    }

    @Override
    public final void updateFab(MaterialButton button) {
        // viewModel exists only after onCreate, so before the CREATED state the button is left
        // unchanged and a warning is logged.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            logger.atWarning()
                    .withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/GastownAlarmFragment", "onUpdateFab", 517, "GastownAlarmFragment.java")
                    .log("onUpdateFab: ViewModel is not yet initialized.");
            return;
        }
        // Disabled while the view model's current banner is one of its silent types.
        button.setEnabled(this.viewModel.canCreateAlarm());
        button.setVisibility(View.VISIBLE);
        button.setContentDescription(button.getResources().getString(2132017724));
        if (hasExtendedFab()) {
            button.setIconResource(2131231526);
            button.setText(getString(2132018131));
        } else {
            button.setIconResource(2131231525);
            setFabFlags(512);
        }
    }

    /**
     * The assistant's routines appeared or went (the lock controller tells its listeners): the
     * rows, which show an alarm's routine, are bound again.
     */
    @Override
    public final void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStateChanged(StateTransition transition) {
        // Only the state after the transition is listed; the rest of the transition is not used
        // here.
        AlarmInstanceGroup group = transition.after;
        final List<AlarmGridEntry> items = buildAlarmItems(group);
        submitAlarmItems(group, items);
    }

    private void scrollToAlarm(final long alarmId) {
        // An id with no row gives NO_POSITION and no scroll; otherwise the row is placed at the
        // top with offset 0.
        final int pos = adapter.positionOf(alarmId);
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(pos, 0);
    }

    private void submitAlarmItems(AlarmInstanceGroup alarms, List<AlarmGridEntry> items) {
        // The current time is the list's generation, so a list built later always carries an equal
        // or higher value than one built earlier.
        applyAlarms(alarms, items, clock.currentTimeMillis());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment and built with the factory from
        // getDefaultViewModelProviderFactory, which supplies the view model's injected arguments.
        viewModel = new ViewModelProvider(this).get(BannerViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            alarmIds = args.getLongArray("alarm_ids");
            titanMode = args.getBoolean("is_titan_mode", false);
        }
    }

    public final void updateAlarmList(final List<AlarmGridEntry> items) {
        // The same list instance is never resubmitted.
        if (adapter.items == items) return;
        // With the cached flag on, or with no previous list, or when the adapter is not animating
        // changes, items are set without a diff. Otherwise DiffUtil compares the old and new rows
        // so the adapter can animate only the changes.
        if (CachedBooleanFlagHolderI.isEnabled()) {
            adapter.setItems(items, null);
        } else {
            final List<AlarmGridEntry> existing = adapter.items;
            if (existing == null || !adapter.animateChanges) {
                adapter.setItems(items, null);
            } else {
                final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new AlarmGridDiffCallback(existing, items));
                adapter.setItems(items, result);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The empty view is shown until alarm data arrives; onAlarmUpdated and applyAlarms then
        // set it from the actual list.
        setEmptyViewVisible(true);
        final DataModel dataModel = DataModel.INSTANCE;
        dataModel.loadAlarmWorkflows(this, LoadDirective.LOAD_RINGTONES, LoadDirective.LOAD_WORKFLOWS);
        final ClockRegistry registry = ClockRegistry.INSTANCE;
        // The runnable is removed again in onPause.
        registry.post(refreshRunnable);
        final BannerViewModel vm = viewModel;
        // Each banner controller is started with the view model and is stopped by refreshBanners
        // in onPause.
        for (BannerController controller : (List<BannerController>) vm.getBanners()) {
            controller.start(vm);
        }
        // Observed with this fragment as owner; onPause removes this fragment's observers.
        viewModel.getBannerLiveData().observe(this, new BannerObserver(this));
    }

    public final void applyAlarms(AlarmInstanceGroup alarmList, List<AlarmGridEntry> items, long generation) {
        // Lists older than the last applied one are dropped, and equal generations pass. For
        // example, if a list stamped 1000 is deferred and one stamped 1005 is applied meanwhile,
        // the 1000 list is discarded when it runs again.
        if (generation < this.lastAlarmsTime) {
            return;
        }
        boolean computing = recyclerView.getItemAnimator().isRunning();
        // While item animations run, ItemAnimator.isRunning with a listener calls back once they
        // finish, and the call then repeats its checks from the top.
        if (computing) {
            GastownAlarmFragment fragment = this;
            Runnable task = () -> fragment.applyAlarms(alarmList, items, generation);
            recyclerView.getItemAnimator().isRunning(task::run);
        } else if (recyclerView.isComputingLayout()) {
            GastownAlarmFragment fragment = this;
            AlarmListApplyTask task = new AlarmListApplyTask(fragment, alarmList, items, generation);
            recyclerView.post(task);
        } else {
            // The generation is recorded before the adapter update, so deferred copies of older
            // lists are rejected from now on.
            this.lastAlarmsTime = generation;
            updateAlarmList(items);
            // Header rows are only added next to alarms, so an empty list means there are no
            // alarms.
            setEmptyViewVisible(items.isEmpty());
            final BannerViewModel vm = viewModel;
            Intrinsics.checkNotNullParameter(alarmList, "alarms");
            // canShowBanner reads this value, and dismissBanner(false) runs after it so the banner
            // logic sees the new alarms.
            vm.currentAlarms = alarmList;
            viewModel.dismissBanner(false);
        }
    }

    @Override
    public final void onPause() {
        // Undoes onResume: the refresh runnable, the banner controllers and the banner observer.
        // It also removes this fragment from alarmEventHub.
        super.onPause();
        alarmEventHub.removeListener(this);
        ClockRegistry.INSTANCE.removeCallbacks(refreshRunnable);
        viewModel.refreshBanners();
        viewModel.getBannerLiveData().removeObservers(this);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A time picker that survived recreation is attached to this fragment again once the view
        // state is restored.
        TimePickerDialogHelper.reattachTimePicker(this, preferences);
    }

    public final void dismissDialogs() {
        TimePickerDialogHelper.dismissTimePickerIfShowing(this);
    }

    @Override
    public final void onStop() {
        super.onStop();

        Toast toast;
        // Any toast held in the shared ToastHolder is cancelled and the holder cleared, so no
        // toast lingers after the page stops.
        if (ToastHolder.toast != null) {
            toast = ToastHolder.toast;
        } else {
            toast = null;
        }
        if (toast != null) {
            toast.cancel();
        }
        ToastHolder.toast = null;
    }

    @Override
    public final void onDestroyView() {
        // Removes the three listeners added in onViewCreated and detaches the swipe helper before
        // the view goes.
        preferences.removeListener(alarmsObserver);
        alarmListenerRegistry.pendingEntries.remove(this);
        ClockRegistry.INSTANCE.removeTimerListener(this);
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        final Context context = requireContext();

        AlarmItemClickWatcher bannerCallback = new AlarmItemClickWatcher(this);

        // Stable ids are needed for positionOf lookups and for animations. Three view types are
        // registered: the alarm item factory with the click watcher, and two
        // ViewHolderFactoryDispatcher instances (0 and 1), of which only the second gets the click
        // watcher.
        AlarmAdapter result = new AlarmAdapter(context);
        result.setHasStableIds(true);
        int count;
        AlarmItemHolderFactory factory = itemFactory;
        count = 2131624069;
        result.registerViewType(factory, null, bannerCallback, count);
        count = 0;
        ViewHolderFactoryDispatcher factoryDispatcher = new ViewHolderFactoryDispatcher(count);
        result.registerViewType(factoryDispatcher, null, null, 2131623972);
        count = 1;
        factoryDispatcher = new ViewHolderFactoryDispatcher(count);
        result.registerViewType(factoryDispatcher, null, bannerCallback, 2131623968);
        adapter = result;

        Intrinsics.checkNotNullParameter(context, "context");
        Configuration cfg = context.getResources().getConfiguration();
        int swDp = cfg.screenWidthDp;
        int span;
        // Columns follow the screen width: 1200dp or more gives 3, 600dp to 1199dp gives 2, and
        // narrower screens give 1; an 800dp screen gets 2 columns.
        if (swDp >= 1200) {
            span = 3;
        } else if (swDp >= 600) {
            span = 2;
        } else {
            span = 1;
        }
        int count2 = span;

        AlarmGridLayoutManager layoutManager =
                new AlarmGridLayoutManager(context, count2, adapter);
        this.layoutManager = layoutManager;
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        ClockRegistry registry = ClockRegistry.INSTANCE;
        // Adds and removes use the registry's short animation time; other animations keep the
        // defaults.
        itemAnimator.setRemoveDuration(registry.getShortAnimTime());
        itemAnimator.setAddDuration(registry.getShortAnimTime());
        final RecyclerView recyclerView2 = root.findViewById(2131427446);

        this.recyclerView = recyclerView2;
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(layoutManager.gridHelper);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(adapter);

        // Swiping goes through AlarmSwipeCallback, created together with the helper when the view
        // has none yet.
        if (itemTouchHelper == null) {
            AlarmSwipeCallback alarmSwipeCallback = new AlarmSwipeCallback(
                    context,
                    recyclerView,
                    ioDispatcher
            );

            this.touchCallback = alarmSwipeCallback;
            AlarmSwipeCallback callbackRef = alarmSwipeCallback;
            itemTouchHelper = new ItemTouchHelper(callbackRef);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }

        final DataModel model = DataModel.INSTANCE;
        // The list is filled at once from DataModel's current alarms. An empty result is not
        // submitted, so the empty view shown by onResume stays until an update arrives.
        AlarmInstanceGroup alarms = new AlarmInstanceGroup(model.getAlarms());
        List<AlarmGridEntry> alarmItems = buildAlarmItems(alarms);
        if (!alarmItems.isEmpty()) {
            submitAlarmItems(alarms, alarmItems);
        }

        // Listeners are registered after the adapter and list exist, so callbacks arriving through
        // them find a ready view.
        preferences.addListener(alarmsObserver);
        alarmListenerRegistry.pendingEntries.add(this);
        registry.addTimerListener(this);
    }
}
