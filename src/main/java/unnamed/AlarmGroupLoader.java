/*
 * Loads the ringtone groups that can be picked for one alarm channel, one group per provider, and
 * keeps them current. onStartLoading registers this loader with the controller, the selection
 * manager and a package-added receiver, builds groups for the available providers and calls
 * onSyncSelected. onStopLoading undoes all of this and sets groups to null. onSyncSelected asks
 * the selected provider for ringtones, delivers the results straight into that provider's group
 * and marks the provider in pendingAlarms. The listener callbacks clear that mark when the alarm,
 * the bedtime sound, the items or the connection change, so a later sync can request again.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class AlarmGroupLoader extends ListRefreshable<List<AlarmGroup>>
    implements AlarmStateListener, ProviderStatusListener2, ProviderOnlineListener, SelectionListener,
    OnStateChangeListener, SleepSettingsListener, RefreshListener, AlarmListener {
  public final AlarmChannel dataType;
  private List<AlarmGroup> groups;
  public final AppController controller;
  private final RingtoneStore ringtoneStore;
  private final BroadcastReceiver packageReceiver;
  /**
   * Identifier of the alarm whose ringtone changes onAlarmChanged follows.
   */
  private final long itemId;
  /**
   * Providers with an outstanding ringtone request; while a provider is in this set,
   * onSyncSelected doesn't ask it again.
   */
  private final Set<RingtoneType> pendingAlarms;

  @Override
  public final void onAlarmChanged(AlarmSnapshotDiff alarms) {
    final Alarm previous = alarms.before.findAlarm(itemId);
    final Alarm current = alarms.after.findAlarm(itemId);
    final Uri previousUri = previous == null ? null : previous.getRingtoneUri();
    final Uri currentUri = current == null ? null : current.getRingtoneUri();
    // Acts only when the alarm still exists and its URI differs from before; a deleted alarm or a
    // cleared URI changes nothing.
    if (currentUri != null && !currentUri.equals(previousUri)) {
      ringtoneStore.setUri(currentUri, false);
      pendingAlarms.remove(RingtoneType.fromUri(currentUri));
      reload();
    }
  }

  @Override
  public final void onAlarmItemsChanged(List<AlarmItem> before, List<AlarmItem> after) {
    // itemOnly collects items found only in after, and afterOnly collects those found only in
    // before. For example, before [A, B] and after [B, C] give itemOnly [C] and afterOnly [A].
    final List<AlarmItem> itemOnly = new ArrayList<>();
    for (final AlarmItem item : after) {
      if (!before.contains(item)) {
        itemOnly.add(item);
      }
    }
    final List<AlarmItem> afterOnly = new ArrayList<>();
    for (final AlarmItem item : before) {
      if (!after.contains(item))
        afterOnly.add(item);
    }

    for (final AlarmItem item : itemOnly)
      pendingAlarms.remove(item.provider);
    final Uri currentUri = ringtoneStore.getUri();
    for (final AlarmItem item : afterOnly) {
      pendingAlarms.remove(item.provider);

      // If a removed item was the current selection, it is replaced by the controller's default
      // URI for this channel, chosen by the ordinal of dataType; any other ordinal throws.
      if (!item.uri.equals(currentUri))
        continue;

      switch (dataType.ordinal()) {
        case 0:
          ringtoneStore.setUri(controller.getAlarmUri(), false);
          break;
        case 1:
          ringtoneStore.setUri(controller.getTimerUri(), false);
          break;
        case 2:
          ringtoneStore.setUri(controller.getBedtimeUri(), false);
          break;
        default:
          throw new IllegalArgumentException("Unexpected data type: " + dataType);
      }
    }

    final RingtoneType old = AlarmStateManager2.instance.getSelected();
    // No reload while the selected provider still has a request outstanding.
    if (pendingAlarms.contains(old))
      return;

    reload();
  }

  @Override
  public final void onOnlineChanged(RingtoneType ringtoneType, boolean online) {
    if (!online) {
      // Removes only the first group of this provider, drops its listener, and falls back to
      // SYSTEM if that provider was selected.
      for (final Iterator<AlarmGroup> itemsIter = groups.iterator(); itemsIter.hasNext();) {
        if (itemsIter.next().provider == ringtoneType) {
          itemsIter.remove();
          controller.removeProviderListener(ringtoneType, this);

          if (AlarmStateManager2.instance.getSelected() == ringtoneType)
            AlarmStateManager2.instance.setSelected(RingtoneType.SYSTEM);

          pendingAlarms.remove(ringtoneType);
          break;
        }
      }
    } else {
      groups.add(new AlarmGroup(ringtoneType, ringtoneStore));
      controller.addProviderListener(ringtoneType, this);
    }

    // Publishes a copy, so later changes to groups don't alter the list already handed out.
    publish(new ArrayList<>(groups));
  }

  @Override
  public final void onSettingsChanged(Bedtime previous, Bedtime current) {
    final Uri currentUri = previous.sleepSound;
    final Uri newUri = current.sleepSound;
    // The comparison is null-safe, so null to null counts as unchanged; a sound cleared to null
    // falls back to the controller's default bedtime URI.
    if (currentUri == null ? newUri != null : !currentUri.equals(newUri)) {
      final Uri newRingtoneUri = newUri != null ? newUri : AppController.instance.getBedtimeUri();
      ringtoneStore.setUri(newRingtoneUri, false);
      pendingAlarms.remove(RingtoneType.fromUri(newRingtoneUri));
      reload();
    }
  }

  @Override
  public final void onStatusChanged(ProviderStatus before, ProviderStatus current) {
    final boolean connectedNow = current.isBrowseApiConnected();
    // Nothing needs to change while the browse connection stays up.
    if (before.isBrowseApiConnected() && connectedNow)
      return;

    final AlarmGroup group = findGroup(current.provider);
    if (group == null)
      return;

    group.refreshItems();

    // When the connection flips either way, the group's requests are dropped and its pending mark
    // is cleared, so the reload can request again.
    if (before.isBrowseApiConnected() != connectedNow) {
      pendingAlarms.remove(group.provider);
      group.onRequestsChanged(Collections.emptyList());
      reload();
    }
  }

  @Override
  public final void onStateChanged(boolean selected) {
    final AppController controller = this.controller;
    // While selected, connects every group's provider for browsing; otherwise disconnects each
    // provider that is connected.
    if (selected)
      for (final AlarmGroup group : groups) {
        final RingtoneType ringtoneType = group.provider;
        if (!controller.getProviderStatus(ringtoneType).isBrowseApiConnected())
          controller.connectProvider(ringtoneType, ShortcutType.BROWSE);
      }
    else
      for (final AlarmGroup group : groups) {
        final RingtoneType ringtoneType = group.provider;
        if (controller.getProviderStatus(ringtoneType).isBrowseApiConnected())
          controller.disconnectProvider(ringtoneType, ShortcutType.BROWSE);
      }
  }

  @Override
  protected final void onSyncSelected() {
    final RingtoneType ringtoneType = AlarmStateManager2.instance.getSelected();
    if (ringtoneType == null)
      return;

    final Uri currentUri = ringtoneStore.getUri();
    // Without a browse connection the request isn't made here; only a connection is started, and
    // onStatusChanged reloads once it flips.
    if (controller.getProviderStatus(ringtoneType).isBrowseApiConnected()) {
      if (!pendingAlarms.contains(ringtoneType)) {
        // The group is the RequestListener that receives the results, and marking the provider
        // afterwards prevents a repeat request until a callback clears the mark.
        final AlarmGroup group = findGroup(ringtoneType);
        ClockUtils.assertMainThread();
        controller.componentAccessor.loggerStore.getProvider(ringtoneType)
            .requestRingtones(group, dataType, currentUri);
        pendingAlarms.add(ringtoneType);
      }
    } else {
      controller.connectProvider(ringtoneType, ShortcutType.BROWSE);
    }
  }

  @Override
  public final void onAlarmsLoaded(AlarmSnapshot alarms) {
  }

  @Override
  public final void onSelectionChanged(RingtoneType ringtoneType) {
    // Null selections are ignored, and a provider with an outstanding request isn't reloaded.
    if (ringtoneType == null)
      return;

    if (!pendingAlarms.contains(ringtoneType))
      reload();
  }

  @Override
  public final void refresh() {
    // Clears the SYSTEM mark so that the reload can request the system ringtones again.
    pendingAlarms.remove(RingtoneType.SYSTEM);
    reload();
  }

  @Override
  public final void onStopLoading() {
    controller.removeAlarmStateListener(this);
    controller.removeProviderStatusListener(this);
    ClockUtils.assertMainThread();
    controller.componentAccessor.loggerStore.listeners.remove(this);
    controller.removeOnlineListener(this);
    AlarmStateManager2.instance.removeListener(this);
    if (dataType == AlarmChannel.ALARM) {
      controller.removeAlarmListener(this);
    } else if (dataType == AlarmChannel.BEDTIME) {
      controller.removeBedtimeListener(this);
    }
    // Unregisters the receiver registered in onStartLoading, so a stop must follow a start.
    context.unregisterReceiver(packageReceiver);

    for (final AlarmGroup group : groups) {
      controller.removeProviderListener(group.provider, this);
      controller.disconnectProvider(group.provider, ShortcutType.BROWSE);
    }

    // A null groups tells the next onStartLoading to register everything again.
    groups = null;
    pendingAlarms.clear();
  }

  @Override
  public final void onStartLoading() {
    // groups is null on the first start and after onStopLoading, so registration happens only
    // then; otherwise a sync is made only when the data is stale.
    if (groups == null) {
      controller.addAlarmStateListener(this);
      controller.addProviderStatusListener(this);
      ClockUtils.assertMainThread();
      controller.componentAccessor.loggerStore.listeners.add(this);
      controller.addOnlineListener(this);
      AlarmStateManager2.instance.addListener(this);
      if (dataType == AlarmChannel.ALARM) {
        controller.addAlarmListener(this);
      } else if (dataType == AlarmChannel.BEDTIME) {
        controller.addBedtimeListener(this);
      }

      final IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
      // Package-added broadcasts carry a "package" data URI, so the filter needs this scheme to
      // match them.
      packageFilter.addDataScheme("package");
      context.registerReceiver(packageReceiver, packageFilter);

      final List<RingtoneType> types = controller.getProviders(dataType);
      groups = new ArrayList<>(types.size());
      for (final RingtoneType type : types)
        if (AppController.instance.isProviderAvailable(type)) {
          groups.add(new AlarmGroup(type, ringtoneStore));
          controller.addProviderListener(type, this);
        }
      onSyncSelected();
    } else if (isStale()) {
      onSyncSelected();
    }

    publish(new ArrayList<>(groups));
  }

  /**
   * @param context The context used by the loader.
   * @param ringtoneStore The store holding the current ringtone selection.
   * @param type The kind of data whose ringtones are loaded.
   * @param id The identifier of the alarm being edited.
   */
  public AlarmGroupLoader(Context context, RingtoneStore ringtoneStore, AlarmChannel type, long id) {
    super(context);
    packageReceiver = new PackageAddedReceiver(this);
    pendingAlarms = EnumSet.noneOf(RingtoneType.class);
    controller = AppController.instance;
    this.ringtoneStore = ringtoneStore;
    dataType = type;
    itemId = id;
  }

  /**
   * Linear search by identity; returns null when the provider has no group.
   */
  private final AlarmGroup findGroup(RingtoneType ringtoneType) {
    for (final AlarmGroup group : groups) {
      if (ringtoneType == group.provider)
        return group;
    }

    return null;
  }
}
