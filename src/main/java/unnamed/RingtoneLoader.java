/*
 * Loads the ringtone groups shown in the picker for one sound category and keeps them current as
 * providers, alarms and bedtime settings change. The first a() registers every listener and the
 * package receiver, builds one AlarmGroupItem per enabled provider, then calls b() to request
 * ringtones for the selected provider; c() undoes all of it. loadedKeys records which providers
 * have already been asked to load. Each change callback drops the affected provider from it, so a
 * later b() asks again, and then calls e(). State is shared through ClockFacade.INSTANCE and
 * ProviderSelection.INSTANCE.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RingtoneLoader extends aea<List<AlarmGroupItem>> implements ItemsChangeListener, ProviderStatusListener, ProviderAvailabilityListener, PreferenceListener, BooleanListener, SettingsListener, AlarmInstanceListener {
    /**
     * The sound category being picked; it chooses which extra listener is registered and which
     * default sound a removed selection falls back to.
     */
    public final AudioCategory type;
    public final ClockFacade manager = ClockFacade.INSTANCE;
    private final SoundPreferences preferences;
    /**
     * The alarm whose ringtone changes are followed in onInstanceDeleted.
     */
    private final long alarmId;
    private final BroadcastReceiver packageReceiver = new PackageAddedReceiver(this);
    /**
     * Non-null only between the first a() and c(); the callbacks below iterate or edit it
     * directly.
     */
    private List<AlarmGroupItem> items;
    /**
     * Providers already passed to loadRingtones. Being an EnumSet, a provider is held at most
     * once. It is cleared in c() and trimmed by every callback that makes a provider's list stale.
     */
    private final Set<RingtoneType> loadedKeys = EnumSet.noneOf(RingtoneType.class);

    public RingtoneLoader(Context context, SoundPreferences preferences, AudioCategory type, long alarmId) {
        super(context);
        this.preferences = preferences;
        this.type = type;
        this.alarmId = alarmId;
    }

    @Override
    public final void a() {
        // First call registers everything and builds the groups; later calls only re-run b() when
        // ad() returns true.
        if (items == null) {
            manager.addAlarmListener(this);
            manager.addTimeZoneListener(this);
            ClockFacade manager = this.manager;
            Analytics.enforceMainThread();
            manager.app.musicModel.musicListeners.add(this);
            ProviderSelection.INSTANCE.addListener(this);
            // Only alarm pickers watch alarm instances and only bedtime pickers watch sleep
            // settings; any other category registers neither.
            if (type == AudioCategory.ALARM) {
                manager.addCallback(this);
            } else if (type == AudioCategory.BEDTIME) {
                manager.addSleepListener(this);
            }
            // PACKAGE_ADDED intents carry a package: data URI, so without this scheme the filter
            // matches no broadcast.
            IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
            filter.addDataScheme("package");
            a.registerReceiver(packageReceiver, filter);
            List<RingtoneType> src = manager.getProviders(this.type);
            items = new ArrayList<AlarmGroupItem>(src.size());
            // Providers that are not enabled get no group and no observer; they can join later
            // through onAvailabilityChanged.
            for (RingtoneType source : src) {
                if (ClockFacade.INSTANCE.isProviderEnabled(source)) {
                    items.add(new AlarmGroupItem(source, preferences));
                    manager.addProviderObserver(source, this);
                }
            }
            b();
        } else if (ad()) {
            b();
        }
        // A new list is built on every call, so later edits to items leave the list already handed
        // out unchanged.
        a(new ArrayList(items));
    }

    @Override
    public final void c() {
        // Teardown mirrors a() step by step. The casts pick which of this object's listener
        // interfaces each remove call takes.
        manager.removeAlarmListener((BooleanListener) this);
        manager.removeTimeZoneListener((ItemsChangeListener) this);
        ClockFacade manager = this.manager;
        Analytics.enforceMainThread();
        manager.app.musicModel.musicListeners.remove(this);
        ProviderSelection.INSTANCE.removeListener(this);
        if (type == AudioCategory.ALARM) {
            manager.removeCallback((AlarmInstanceListener) this);
        } else if (type == AudioCategory.BEDTIME) {
            manager.removeSleepListener((SettingsListener) this);
        }
        a.unregisterReceiver(packageReceiver);
        // Pending browse tasks of every group's provider are cancelled too, so none outlive the
        // loader.
        for (AlarmGroupItem item : items) {
            manager.removeProviderObserver(item.provider, this);
            manager.removeProviderTask(item.provider, ActionType.BROWSE);
        }
        // Resetting to null makes the next a() register and build everything again from scratch.
        items = null;
        loadedKeys.clear();
    }

    @Override
    public final void onAvailabilityChanged(RingtoneType source, boolean isAvailable) {
        // A newly available provider is appended after the existing groups, keeping their order.
        if (isAvailable) {
            AlarmGroupItem item = new AlarmGroupItem(source, preferences);
            items.add(item);
            manager.addProviderObserver(source, this);
        } else {
            // Only the first group of that provider is removed. If it was the selected provider,
            // selection falls back to SYSTEM, so the selection never names a provider without a
            // group.
            Iterator<AlarmGroupItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().provider == source) {
                    iterator.remove();
                    manager.removeProviderObserver(source, this);
                    if (ProviderSelection.INSTANCE.getSelectedProvider() == source) {
                        ProviderSelection.INSTANCE.setSelectedProvider(RingtoneType.SYSTEM);
                    }
                    loadedKeys.remove(source);
                    break;
                }
            }
        }
        a(new ArrayList(items));
    }

    @Override
    public final void onStatusChanged(ProviderStatus oldStatus, ProviderStatus newStatus) {
        // Skipped only when browse was connected both before and after; connecting, disconnecting
        // or staying disconnected all refresh the group.
        if (!oldStatus.isBrowseConnected() || !newStatus.isBrowseConnected()) {
            AlarmGroupItem item = findItem(newStatus.provider);
            if (item == null) {
                return;
            }
            item.refresh();
            // Only a real connect or disconnect empties the group and marks it unloaded. For
            // example, connected to disconnected clears the list, while disconnected to
            // disconnected just refreshes.
            if (oldStatus.isBrowseConnected() != newStatus.isBrowseConnected()) {
                loadedKeys.remove(item.provider);
                item.setRingtones(Collections.emptyList());
                e();
            }
        }
    }

    @Override
    public final void onProviderSelected(RingtoneType source) {
        if (source == null) {
            return;
        }
        // A provider already requested needs no further work; any other provider leads to e().
        if (!loadedKeys.contains(source)) {
            e();
        }
    }

    @Override
    public final void onItemsChanged(List oldRingtones, List newRingtones) {
        // Entries are compared with equals in both directions: added ones are in the new list
        // only, removed ones in the old list only.
        List<CustomRingtone> addedItems = new ArrayList<>();
        for (CustomRingtone ringtone : (List<CustomRingtone>) newRingtones) {
            if (!oldRingtones.contains(ringtone)) {
                addedItems.add(ringtone);
            }
        }
        List<CustomRingtone> removedItems = new ArrayList<>();
        for (CustomRingtone ringtone : (List<CustomRingtone>) oldRingtones) {
            if (!newRingtones.contains(ringtone)) {
                removedItems.add(ringtone);
            }
        }
        // Any provider that gained or lost an entry is marked unloaded so its list is requested
        // again.
        int count = addedItems.size();
        for (int index = 0; index < count; index++) {
            CustomRingtone ringtone = addedItems.get(index);
            loadedKeys.remove(ringtone.provider);
        }
        Uri otherRingtoneUri = preferences.getSelectedUri();
        count = removedItems.size();
        for (int index = 0; index < count; index++) {
            CustomRingtone ringtone = removedItems.get(index);
            loadedKeys.remove(ringtone.provider);
            // A removed ringtone that is still selected falls back to the default sound of its type.
            if (ringtone.uri.equals(otherRingtoneUri)) {
                AudioCategory audioCategory = AudioCategory.ALARM;
                // Picked by the category's ordinal: 0 selects the system default alarm alert, 1
                // the manager's timer sound, 2 the wakeup sound; any other category throws
                // IllegalArgumentException.
                switch (type.ordinal()) {
                    case 0:
                        preferences.selectUri(Settings.System.DEFAULT_ALARM_ALERT_URI, false);
                        break;
                    case 1:
                        preferences.selectUri(manager.getTimerSoundUri(), false);
                        break;
                    case 2:
                        preferences.selectUri(manager.getWakeupUri(), false);
                        break;
                    default:
                        String valueOf = String.valueOf(type);
                        throw new IllegalArgumentException("Unexpected data type: " + valueOf);
                }
            }
        }
        // Checked once after all removals, so several stale providers still lead to a single e()
        // call.
        if (!loadedKeys.contains(ProviderSelection.INSTANCE.getSelectedProvider())) {
            e();
        }
    }

    @Override
    public final void onBedtimeChanged(Bedtime oldBedtime, Bedtime newBedtime) {
        Uri newUri;
        Uri currentUri = oldBedtime.sleepSound;
        if (currentUri == (newUri = newBedtime.sleepSound) || (currentUri != null && currentUri.equals(newUri))) {
            return;
        }
        Uri uri = newUri;
        // Clearing the sleep sound falls back to the manager's wakeup sound, and that URI's
        // provider is marked for reload.
        if (uri == null) {
            uri = ClockFacade.INSTANCE.getWakeupUri();
        }
        preferences.selectUri(uri, false);
        loadedKeys.remove(RingtoneType.fromUri(uri));
        e();
    }

    @Override
    public final void onInstanceUpdated(AlarmList alarms) {
    }

    @Override
    public final void onInstanceDeleted(AlarmChanges changes) {
        // Either snapshot may lack the alarm; a missing alarm reads as a null ringtone.
        Alarm oldAlarm = changes.oldAlarms.findAlarm(alarmId);
        Alarm newAlarm = changes.newAlarms.findAlarm(alarmId);
        Uri oldRingtone = oldAlarm == null ? null : oldAlarm.getRingtone();
        Uri newRingtone = newAlarm == null ? null : newAlarm.getRingtone();
        // Only a non-null ringtone that differs from the old one is adopted. For example, when the
        // alarm disappears the new ringtone is null and nothing changes.
        if (newRingtone != null && !newRingtone.equals(oldRingtone)) {
            preferences.selectUri(newRingtone, false);
            loadedKeys.remove(RingtoneType.fromUri(newRingtone));
            e();
        }
    }

    @Override
    protected final void b() {
        // Requests ringtones for the selected provider. A disconnected provider first gets a
        // browse task, and a connected one not yet in loadedKeys is loaded once.
        RingtoneType source = ProviderSelection.INSTANCE.getSelectedProvider();
        if (source == null) {
            return;
        }
        Uri selectedUri = preferences.getSelectedUri();
        if (!manager.getProviderStatus(source).isBrowseConnected()) {
            manager.addProviderTask(source, ActionType.BROWSE);
        } else if (!loadedKeys.contains(source)) {
            ClockFacade manager = this.manager;
            AlarmGroupItem item = findItem(source);
            AudioCategory dataType = type;
            Analytics.enforceMainThread();
            // The current selection URI goes along with the request. The provider is recorded
            // right after, so repeated b() calls don't load it again until a callback removes it.
            manager.app.musicModel.getProvider(source).loadRingtones(item, dataType, selectedUri);
            loadedKeys.add(source);
        }
    }

    /**
     * Linear scan by identity that returns the first group for the provider, or null when it has
     * none.
     */
    private final AlarmGroupItem findItem(RingtoneType source) {
        for (AlarmGroupItem item : this.items) {
            if (source == item.provider) {
                return item;
            }
        }
        return null;
    }

    @Override
    public final void onValueChanged(boolean manualMode) {
        // When true, every disconnected provider gets a browse task; when false, browse tasks of
        // connected providers are removed. Providers in the other state are left alone.
        if (manualMode) {
            for (AlarmGroupItem item : this.items) {
                if (!manager.getProviderStatus(item.provider).isBrowseConnected()) {
                    manager.addProviderTask(item.provider, ActionType.BROWSE);
                }
            }
        } else {
            for (AlarmGroupItem item : this.items) {
                if (manager.getProviderStatus(item.provider).isBrowseConnected()) {
                    manager.removeProviderTask(item.provider, ActionType.BROWSE);
                }
            }
        }
    }
}
