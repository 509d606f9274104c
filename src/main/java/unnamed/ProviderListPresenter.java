/*
 * Presents one section per enabled ringtone provider for a request type and keeps those sections
 * in step with the current sound selection. onStart registers with the screen, login, music model,
 * media session, clock registry and package broadcasts, plus the alarm or bedtime model depending
 * on request type, then builds sections and loads content; onStop undoes all of it. loadContent
 * starts a load only for the provider currently chosen in ClockRegistry. pendingProviders records
 * started loads, and listeners remove a provider from it and call invalidate so loadContent can
 * start it again.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ProviderListPresenter extends BasePresenter implements
        CustomRingtonesListener, ProviderStateListener, CurrentItemListener, ScreenStateListener,
        BedtimeListener, AlarmsListener, StateTransitionListener {
    /**
     * Id of the alarm being edited; onStateChanged looks it up in both states of each transition.
     */
    private final long alarmId;
    private final AlarmTextLayout alarmTextLayout;
    private final BedtimeModelImpl bedtimeModel;
    public final RingtoneDataType requestType;
    public final DataModel dataModel;
    public final DefaultRingtone defaultRingtone;
    public final PlaybackSelection playbackSelection;
    /**
     * Providers whose section load loadContent has started and that no listener has reset since.
     * While the chosen provider is in here, loadContent skips it, and onItemsChanged and
     * onItemChanged skip invalidate.
     */
    public final Set pendingProviders = EnumSet.noneOf(RingtoneType.class);
    private final MediaSessionBinder mediaSessionBinder;
    /**
     * Null before onStart and after onStop, and onStart uses null to detect a first start.
     * findSection, onAuthChanged and onStop loop over it, so they must run only while it is set.
     */
    private List sections;
    public final ScreenStateModel screenState;
    private final LoginChecker loginChecker;
    private final TimerModel timerModel;
    /**
     * Created once, so the registration in onStart and the unregistration in onStop use the same
     * instance.
     */
    private final BroadcastReceiver packageReceiver;

    public ProviderListPresenter(Context context, ScreenStateModel screenModel,
            MediaSessionBinder mediaSessionBinder, AlarmTextLayout alarmTextLayout,
            BedtimeModelImpl bedtimeModel, TimerModel timerModel, PlaybackSelection playbackSelection,
            RingtoneDataType requestType, LoginChecker loginChecker,
            DefaultRingtone defaultRingtone, long alarmId) {
        super(context);
        this.packageReceiver = new PackageInstalledReceiver(this);
        this.screenState = screenModel;
        this.dataModel = DataModel.INSTANCE;
        this.mediaSessionBinder = mediaSessionBinder;
        this.alarmTextLayout = alarmTextLayout;
        this.bedtimeModel = bedtimeModel;
        this.timerModel = timerModel;
        this.playbackSelection = playbackSelection;
        this.requestType = requestType;
        this.loginChecker = loginChecker;
        this.defaultRingtone = defaultRingtone;
        this.alarmId = alarmId;
    }

    /**
     * Linear search by identity on each section's provider. It returns null when the provider got
     * no section because it was not enabled at onStart.
     */
    private final ProviderSection findSection(RingtoneType provider) {
        List sections = this.sections;
        int size = sections.size();
        for (int i = 0; i < size; i++) {
            ProviderSection section = (ProviderSection) sections.get(i);
            if (provider == section.value) {
                return section;
            }
        }

        return null;
    }

    /**
     * On login, each section's provider that is not browse-online gets a browse update. On logout,
     * each online one is updated immediately with updateProviderNow.
     */
    @Override
    public final void onAuthChanged(boolean auth) {
        if (auth) {
            List sections = this.sections;
            int size = sections.size();
            for (int i = 0; i < size; i++) {
                RingtoneType provider = ((ProviderSection) sections.get(i)).value;
                DataModel dataModel = this.dataModel;
                ProviderStatus providerState = dataModel.getProviderState(provider);
                if (!providerState.isBrowseOnline()) {
                    dataModel.updateProviderItem(provider, ShortcutType.BROWSE);
                }
            }
        } else {
            List sections2 = this.sections;
            int size2 = sections2.size();
            for (int i = 0; i < size2; i++) {
                RingtoneType provider = ((ProviderSection) sections2.get(i)).value;
                DataModel dataModel = this.dataModel;
                ProviderStatus providerState = dataModel.getProviderState(provider);
                if (providerState.isBrowseOnline()) {
                    dataModel.updateProviderNow(provider, ShortcutType.BROWSE);
                }
            }
        }
    }

    /**
     * Diffs the old and new custom ringtone lists using equals. For example, old [a, b] and new
     * [b, c] give added [c] and removed [a]. Every provider with an added or removed ringtone
     * leaves pendingProviders so its section can load again.
     */
    @Override
    public final void onItemsChanged(List currentItems, List newItems) {
    List addedItems = new ArrayList();

    List addedIterator = newItems;
    int addedIteratorSize = addedIterator.size();
    for (int i = 0; i < addedIteratorSize; i++) {
        CustomRingtone added = (CustomRingtone) addedIterator.get(i);
        if (!currentItems.contains(added)) {
            addedItems.add(added);
        }
    }

    List removedItems = new ArrayList();
    List removedIterator = currentItems;
    int removedIteratorSize = removedIterator.size();
    for (int i = 0; i < removedIteratorSize; i++) {
        CustomRingtone removed = (CustomRingtone) removedIterator.get(i);
        if (!newItems.contains(removed)) {
            removedItems.add(removed);
        }
    }

        List addedList = addedItems;
        int addedSize = addedList.size();
        for (int i = 0; i < addedSize; i++) {
            CustomRingtone ringtone = (CustomRingtone) addedList.get(i);
            Set pendingProviders = this.pendingProviders;
            pendingProviders.remove(ringtone.provider);
        }

        // Read once before the removal loop; each removed ringtone's URI is compared against this
        // value.
        PlaybackSelection selection = this.playbackSelection;
        Uri selectedUri = selection.getCurrentUri();

        List removedList = removedItems;
        int removedSize = removedList.size();
        for (int i = 0; i < removedSize; i++) {
            CustomRingtone removed = (CustomRingtone) removedList.get(i);
            Set pendingProviders2 = this.pendingProviders;
            pendingProviders2.remove(removed.provider);
            // The selected ringtone went away, so fall back to the default for this request.
            if (removed.uri.equals(selectedUri)) {
                RingtoneDataType browseRequest2 = RingtoneDataType.ALARM;
                RingtoneDataType request = this.requestType;
                // Branches on the ordinal, so reordering RingtoneDataType constants changes which
                // default is chosen. Ordinals 0 and 3 use DefaultRingtone.instance, 1 the bedtime
                // default and 2 the timer default. Any other ordinal throws.
                int i2 = request.ordinal();
                if (i2 != 0) {
                    if (i2 == 1) {
                        DefaultRingtone ringtoneModel = this.defaultRingtone;
                        Uri bedtimeDefaultUri = ringtoneModel.getBedtimeUri();
                        PlaybackSelection playbackSelection2 = this.playbackSelection;
                        playbackSelection2.setPendingUri(bedtimeDefaultUri, false);
                    } else if (i2 == 2) {
                        TimerModel timerModel = this.timerModel;
                        Uri timerDefaultUri = timerModel.getDefaultUri(0);
                        PlaybackSelection playbackSelection3 = this.playbackSelection;
                        playbackSelection3.setPendingUri(timerDefaultUri, false);
                    } else if (i2 != 3) {
                        String requestName = String.valueOf(request);
                        String errorMessage = "Unexpected data type: " + requestName;
                        throw new IllegalArgumentException(errorMessage);
                    } else {
                        PlaybackSelection playbackSelection4 = this.playbackSelection;
                        playbackSelection4.setPendingUri(DefaultRingtone.instance, false);
                    }
                } else {
                    PlaybackSelection playbackSelection5 = this.playbackSelection;
                    playbackSelection5.setPendingUri(DefaultRingtone.instance, false);
                }
            }
        }

        // Invalidation is skipped only while the chosen provider's own load is pending.
        // EnumSet.contains(null) is false, so having no chosen provider still invalidates.
        RingtoneType inUseProvider = ClockRegistry.INSTANCE.getCurrentItem();
        Set pendingProviders3 = this.pendingProviders;
        boolean isPending = pendingProviders3.contains(inUseProvider);
        if (!isPending) {
            this.invalidate();
        }
    }

    /**
     * Makes uri the pending selection and clears the pending flag of the provider
     * RingtoneType.fromUri maps it to. It then invalidates so that provider can load again.
     */
    public final void clearUri(Uri uri) {
        PlaybackSelection selection = this.playbackSelection;
        selection.setPendingUri(uri, false);

        Set providers = this.pendingProviders;
        RingtoneType targetProvider = RingtoneType.fromUri(uri);
        providers.remove(targetProvider);

        this.invalidate();
    }

@Override
public final void onAlarmUpdated(AlarmInstanceGroup groupA) {
}

/**
 * Acts only when at least one of the two statuses is not browse-online, so a change between two
 * online states is ignored. The matching section is notified. If online-ness flipped, for example
 * from offline to online, the results are emptied, the provider leaves pendingProviders, and the
 * list invalidates.
 */
@Override
public final void onProviderStatusChanged(ProviderStatus statusA, ProviderStatus statusB) {
    boolean aIsOnline = statusA.isBrowseOnline();
    if (!aIsOnline || !statusB.isBrowseOnline()) {
        ProviderSection section = this.findSection(statusB.provider);
        if (section != null) {
            section.notifyChanged();

            boolean aOnline = statusA.isBrowseOnline();
            boolean bOnline = statusB.isBrowseOnline();
            if (aOnline != bOnline) {
                Set pendingProviders = this.pendingProviders;
                pendingProviders.remove(section.value);

                section.showResults(Collections.emptyList());
                this.invalidate();
            }
        }
    }
}

@Override
public final void onDataLoaded() {
}

    /**
     * Without a chosen provider, nothing happens. If the provider is not browse-online, only a
     * browse update is requested. Otherwise the music model's delegate is asked to load the
     * provider's section once.
     */
    @Override
    protected final void loadContent() {
        ClockRegistry clockRegistry = ClockRegistry.INSTANCE;
        ProviderSection section;
        RingtoneType selectedProvider = clockRegistry.getCurrentItem();
        if (selectedProvider != null) {
            PlaybackSelection playbackSelection = this.playbackSelection;
            DataModel dataModel = this.dataModel;
            Uri effectiveUri = playbackSelection.getCurrentUri();
            ProviderStatus providerState = dataModel.getProviderState(selectedProvider);
            if (!providerState.isBrowseOnline()) {
                dataModel.updateProviderItem(selectedProvider, ShortcutType.BROWSE);
            } else {
                Set pendingProviders = this.pendingProviders;
                boolean containsSelected = pendingProviders.contains(selectedProvider);
                if (!containsSelected) {
                    section = this.findSection(selectedProvider);
                    RingtoneDataType requestType = this.requestType;
                    ThreadUtils.assertMainThread();
                    MusicModel singleton = (MusicModel) dataModel.component.musicModel;
                    MusicModelDelegate provider = singleton.providerFor(selectedProvider);
                    provider.loadSection(section, requestType, effectiveUri);
                    // The provider is marked after starting the load, which keeps repeat calls
                    // from starting the same provider twice.
                    pendingProviders.add(selectedProvider);
                }
            }
        }
    }

/**
 * The first start, with sections null, registers every listener and builds the sections. Later
 * starts reload only when the presenter is invalid. Both paths pass setItems a fresh copy of the
 * section list.
 */
@Override
public final void onStart() {
    ClockRegistry clockRegistry;
    List sections = this.sections;
    if (sections == null) {
        this.screenState.addListener(this);
        this.loginChecker.addListener(this);

        DataModel dataModel = this.dataModel;
        ThreadUtils.assertMainThread();
        MusicModel musicModel = (MusicModel) dataModel.component.musicModel;
        musicModel.listeners.add(this);

        MediaSessionBinder binder = this.mediaSessionBinder;
        binder.addListener(this);

        clockRegistry = ClockRegistry.INSTANCE;
        clockRegistry.addItemListener(this);

        RingtoneDataType req = this.requestType;
        RingtoneDataType alarmType = RingtoneDataType.ALARM;
        // Alarm requests listen to the alarm text layout, bedtime and wakeup requests listen to
        // the bedtime model, and other types get neither. onStop mirrors this split.
        if (req == alarmType) {
            AlarmTextLayout layout = this.alarmTextLayout;
            layout.addListener(this);
        } else {
            RingtoneDataType bedtime = RingtoneDataType.BEDTIME;
            RingtoneDataType wakeup = RingtoneDataType.WAKEUP;
            if (req == bedtime || req == wakeup) {
                BedtimeModelImpl bedtimeModel = this.bedtimeModel;
                bedtimeModel.addListener(this);
            }
        }

        // Only package additions with the package scheme reach PackageInstalledReceiver.
        IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");

        Context ctx = this.context;
        BroadcastReceiver receiver = this.packageReceiver;
        amq.e(ctx, receiver, filter, 4);

        List providers = dataModel.getSelectableProviders(req);
        int providerCount = providers.size();
        // Capacity is the provider count. Disabled providers get no section, so the list can end
        // up shorter.
        this.sections = new ArrayList(providerCount);
        int i = 0;

        while (i < providerCount) {
            RingtoneType provider = (RingtoneType) providers.get(i);
            DataModel singleton = DataModel.INSTANCE;
            boolean visible = singleton.isProviderEnabled(provider);

            if (visible) {
                List sectionList = this.sections;
                PlaybackSelection sel = this.playbackSelection;
                DefaultRingtone ton = this.defaultRingtone;
                ProviderSection section = new ProviderSection(provider, sel, ton);
                sectionList.add(section);
                dataModel.addProviderListener(provider, this);
            }

            i++;
        }

        // Runs after the sections exist, so findSection can find the chosen provider's section.
        this.loadContent();
    } else if (this.isInvalid()) {
        this.loadContent();
    }

    List updatedSections = new ArrayList(this.sections);
    this.setItems(updatedSections);
}

    /**
     * Compares this alarm's URI before and after the transition. A new non-null URI that differs,
     * such as null before and a set URI after, goes through clearUri. A URI that becomes null is
     * ignored.
     */
    @Override
    public final void onStateChanged(StateTransition transition) {
        Alarm2 alarmA = transition.before.findAlarmById(this.alarmId);
        Alarm2 alarmB = transition.after.findAlarmById(this.alarmId);

        Uri uriA = alarmA == null ? null : alarmA.getUri();
        Uri uriB = alarmB == null ? null : alarmB.getUri();

        if (uriB != null && !uriB.equals(uriA)) {
            this.clearUri(uriB);
        }
    }

/**
 * Lets the system provider's section load again, then invalidates.
 */
@Override
public final void refresh() {
    Set pendingProviders = this.pendingProviders;
    RingtoneType systemProvider = RingtoneType.SYSTEM;
    boolean removed = pendingProviders.remove(systemProvider);
    this.invalidate();
}

/**
 * Switching to no provider does nothing. Switching to one that is not already loading invalidates
 * so loadContent can start it.
 */
@Override
public final void onItemChanged(RingtoneType provider) {
    if (provider != null) {
        Set pending = this.pendingProviders;
        boolean contains = pending.contains(provider);
        if (!contains) {
            invalidate();
        }
    }
}

    /**
     * Undoes each registration from onStart with the same request-type split, so it must follow
     * onStart. Unregistering a receiver that was not registered throws IllegalArgumentException.
     * Each section's provider gets an immediate browse update after its listener is removed.
     * Clearing sections and pendingProviders makes the next onStart a first start.
     */
    @Override
    public final void onStop() {
        this.screenState.removeListener(this);

        LoginChecker loginChecker = this.loginChecker;
        loginChecker.removeListener(this);

        ThreadUtils.assertMainThread();

        DataModel dataModel = this.dataModel;
        MusicModel musicModel = (MusicModel) dataModel.component.musicModel;
        musicModel.listeners.remove(this);

        MediaSessionBinder binder = this.mediaSessionBinder;
        binder.removeListener(this);

        ClockRegistry clockRegistry = ClockRegistry.INSTANCE;
        clockRegistry.removeItemListener(this);

        RingtoneDataType requestType = this.requestType;
        RingtoneDataType alarm = RingtoneDataType.ALARM;
        if (requestType == alarm) {
            AlarmTextLayout layout = this.alarmTextLayout;
            layout.removeListener(this);
        } else {
            RingtoneDataType bedtime = RingtoneDataType.BEDTIME;
            RingtoneDataType wakeup = RingtoneDataType.WAKEUP;
            if (requestType == bedtime || requestType == wakeup) {
                BedtimeModelImpl bedtimeModel = this.bedtimeModel;
                bedtimeModel.removeListener(this);
            }
        }

        Context context = this.context;
        BroadcastReceiver receiver = this.packageReceiver;
        context.unregisterReceiver(receiver);

        List sections = this.sections;
        int size = sections.size();
        for (int i = 0; i < size; i++) {
            RingtoneType oldProvider = ((ProviderSection) sections.get(i)).value;
            ShortcutType browse = ShortcutType.BROWSE;

            dataModel.removeProviderListener(oldProvider, this);
            dataModel.updateProviderNow(oldProvider, browse);
        }

        this.sections = null;
        Set pending = this.pendingProviders;
        pending.clear();
    }

/**
 * Wakeup requests compare sleepSound.uri and all other types compare sleepSoundUri, old bedtime
 * against new. On a change, a null new value falls back to the wakeup default for wakeup and to
 * the timer default otherwise. That value becomes the pending selection, its provider leaves
 * pendingProviders, and the list invalidates.
 */
@Override
public final void onPairChanged(Bedtime bedtimeA, Bedtime bedtimeB) {
    Object tone;
    Object target;
    RingtoneDataType currentRequest = requestType;
    RingtoneDataType wakeupRequest = RingtoneDataType.WAKEUP;
    if (currentRequest != wakeupRequest) {
        tone = bedtimeA.sleepSoundUri;
    } else {
        tone = bedtimeA.sleepSound.uri;
    }

    if (currentRequest != wakeupRequest) {
        target = bedtimeB.sleepSoundUri;
    } else {
        target = bedtimeB.sleepSound.uri;
    }

    // Objects.equals counts two nulls as equal, so a change from null to null does nothing.
    if (!Objects.equals(tone, target)) {
        if (target == null) {
            if (currentRequest == wakeupRequest) {
                DefaultRingtone ringtone = defaultRingtone;
                target = ringtone.getWakeupUri();
            } else {
                target = timerModel.getDefaultUri(0);
            }
        }

        PlaybackSelection selection = playbackSelection;
        selection.setPendingUri((Uri) target, false);

        RingtoneType targetProvider = RingtoneType.fromUri((Uri) target);
        Set pending = pendingProviders;
        pending.remove(targetProvider);

        invalidate();
    }
}
}
