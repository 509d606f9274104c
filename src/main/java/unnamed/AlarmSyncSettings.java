/*
 * Runs the alarm sync preference screen built from the preferences keyed alarm_sync_enabled,
 * alarms_paired_on and alarm_rings_on. The constructor looks them up and stores itself in a field
 * of the first two; bQ subscribes to DataModel and refreshes, bR unsubscribes, and each
 * onAlarmSyncStateChanged re-runs refreshPreferences. Clicks are handled by g for the enable key
 * and by i for the paired key. Both find the synced device's position in the DataModel list and
 * keep the chosen position in selectedIndex, which bindDeviceName reads.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

import java.util.List;

public final class AlarmSyncSettings implements bbj, bbk, axp, AlarmSyncListener {
    public final Context context;
    private final ListPreference ringsOnPreference;
    private final SwitchPreferenceCompat alarmSyncEnabledPreference;
    private final Preference pairedOnPreference;
    private final View contentView;
    public final DataModel alarmSyncState = DataModel.INSTANCE;
    /**
     * Position into DataModel.getTimerList for the device picked in a dialog; g and i set it
     * before showing their choices.
     */
    public int selectedIndex;

    public AlarmSyncSettings(bcb fragment) {
        this.context = hzr.b(fragment.bx());
        this.alarmSyncEnabledPreference = (SwitchPreferenceCompat)
                fragment.a("alarm_sync_enabled");
        this.pairedOnPreference = fragment.a("alarms_paired_on");
        this.ringsOnPreference = (ListPreference) fragment.a("alarm_rings_on");
        this.alarmSyncEnabledPreference.n = this;
        this.pairedOnPreference.o = this;
        this.contentView = fragment.D().getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Returns -1 when there is no next-alarm device or none of the helper's list entries has the
     * same nodeId; otherwise the first matching position, e.g. 2 when the third entry matches.
     */
    private int findSyncedDeviceIndex() {
        final List deviceList = this.alarmSyncState.getTimerList();
        Optional optional = this.alarmSyncState.getNextAlarm();
        final clq helper = new clq(deviceList, 4);
        int index = -1;
        if (optional.isPresent()) {
            SyncDevice targetDevice = (SyncDevice) optional.get();
            for (int i = 0, size = ((List) helper.a).size(); i < size; ++i) {
                if (((SyncDevice) ((List) helper.a).get(i))
                        .nodeId.equals(targetDevice.nodeId)) {
                    index = i;
                    break;
                }
            }
            optional = Optional.ofNullable(index);
        }
        return (Integer) optional.orElse(-1);
    }

    /**
     * Looked up through ServiceLocator on every call rather than cached, so each call sees the
     * current holder.
     */
    private ResourceHolder getSyncSettings() {
        return ((AlarmSyncEntryPoint) ServiceLocator.get(context.getApplicationContext(), AlarmSyncEntryPoint.class))
                .getResourceHolder();
    }

    /**
     * Subscribes before refreshing, so changes after the refresh also reach
     * onAlarmSyncStateChanged.
     */
    @Override
    public final void bQ() {
        this.alarmSyncState.addTimerListener(this);
        this.refreshPreferences();
    }

    @Override
    public final void bR() {
        this.alarmSyncState.removeTimerListener(this);
    }

    @Override
    public final void d() {
    }

    @Override
    public final void bS() {
    }

    @Override
    public final void bT() {
    }

    /**
     * Only the alarm_sync_enabled key is handled; any other key returns false. The result is true
     * only when sync was active and no synced device was found, after sync is stopped and the
     * screen refreshed.
     */
    @Override
    public final boolean g(Preference preference) {
        boolean result = false;
        if (Objects.equals(preference.t, "alarm_sync_enabled")) {
            final int lastSyncedDeviceIndex = this.findSyncedDeviceIndex();
            if (this.getSyncSettings().isAlarmSyncActive()) {
                // Active sync with no matching device: a message is shown, then stopTimer is
                // called and the preferences are redrawn.
                if (lastSyncedDeviceIndex == -1) {
                    final SpannableStringBuilder sb = new SpannableStringBuilder();
                    sb.append(" ");
                    final Context context = this.context;
                    sb.setSpan(new ImageSpan(context, 2131231878), 0, 1, 0);
                    final iki snackbar = iki.l(this.contentView, context.getString(2132017749), 0);
                    snackbar.m(sb, new fig(1));
                    snackbar.p(ibr.F(context,
                            2130968880, -16777216));
                    snackbar.n(ibr.F(context,
                            2130968922, -16777216));
                    snackbar.o(ibr.F(context,
                            2130968958, -1));
                    snackbar.f();
                    this.alarmSyncState.stopTimer();
                    this.refreshPreferences();
                    result = true;
                } else {
                    // Active sync with a known device shows a confirmation dialog instead, and g
                    // returns false.
                    final ibo confirmDialogBuilder = new ibo(this.context, 0);
                    confirmDialogBuilder.s(2132018569);
                    confirmDialogBuilder.m(2132018568);
                    confirmDialogBuilder.n(android.R.string.cancel, null);
                    confirmDialogBuilder.p(2132017538, new ccg(this, 5));
                    confirmDialogBuilder.o(new cgc(this, 3));
                    confirmDialogBuilder.k();
                }
            } else {
                // Sync is off and there are no devices, so only an informational dialog is shown.
                if (this.alarmSyncState.getTimerList().isEmpty()) {
                    final ibo noDevicesDialogBuilder = new ibo(this.context, 0);
                    noDevicesDialogBuilder.s(2132017751);
                    noDevicesDialogBuilder.m(2132017750);
                    noDevicesDialogBuilder.p(android.R.string.ok, null);
                    noDevicesDialogBuilder.o(new cgc(this, 4));
                    noDevicesDialogBuilder.k();
                } else if (lastSyncedDeviceIndex != -1) {
                    // Sync is off but the previous device is still listed, so it is restarted
                    // directly with no dialog.
                    this.alarmSyncState.startTimer(
                            (SyncDevice) this.alarmSyncState.getTimerList().get(lastSyncedDeviceIndex));
                    this.selectedIndex = lastSyncedDeviceIndex;
                    this.refreshPreferences();
                } else {
                    // Math.max(-1, 0) is always 0, so the picker starts on the first device; the
                    // list is non-empty here, so position 0 exists.
                    this.selectedIndex = Math.max(-1, 0);
                    final Context context2 = this.context;
                    final View inflate = LayoutInflater.from(context2).inflate(2131624035, null);
                    ((TextView) inflate.findViewById(2131427463))
                            .setText(2132018491);
                    final TextView textView = (TextView) inflate.findViewById(2131427462);
                    // The text view is filled from selectedIndex before the dialog shows and is
                    // handed to the choice handler so it can follow later choices.
                    this.bindDeviceName(textView);
                    final ibo dialogBuilder = new ibo(context2, 0);
                    dialogBuilder.l(inflate);
                    dialogBuilder.n(android.R.string.cancel, null);
                    dialogBuilder.r((CharSequence[]) (this.alarmSyncState
                            .getTimerList()).stream().map(new dni()).toArray(new cli(4)),
                            this.selectedIndex, new dcm(this, textView, 2));
                    dialogBuilder.p(2132017536, new ccg(this, 8));
                    dialogBuilder.o(new cgc(this, 5));
                    final dy dialog = dialogBuilder.b();
                    dialog.setOnShowListener(new dnj(this, dialog));
                    dialog.show();
                }
            }
        }
        return result;
    }

    @Override
    public final void onSyncSettingsCleared() {
    }

    @Override
    public final boolean i(Preference preference) {
        if (!Objects.equals(preference.t, "alarms_paired_on")) {
            return false;
        }
        // An unmatched device (-1) becomes 0, so the list starts on the first entry; the method
        // always returns true for this key.
        this.selectedIndex = Math.max(this.findSyncedDeviceIndex(), 0);
        final Context context = this.context;
        final ibo dialogBuilder = new ibo(context, 0);
        dialogBuilder.s(2132017622);
        dialogBuilder.n(android.R.string.cancel, null);
        dialogBuilder.r((CharSequence[]) this.alarmSyncState.getTimerList().stream().map(new dni())
                        .toArray(new cli(3)),
                this.selectedIndex, new ccg(this, 6));
        dialogBuilder.p(2132017536, new ccg(this, 7));
        dialogBuilder.o(new cgc(this, 2));
        dialogBuilder.b().show();
        return true;
    }

    /**
     * selectedIndex must be a valid position in getTimerList; a position outside the list makes
     * get throw.
     */
    public final void bindDeviceName(final TextView textView) {
        textView.setText(this.context.getString(2132018490,
                ((SyncDevice) this.alarmSyncState.getTimerList().get(this.selectedIndex)).displayName));
    }

    /**
     * When canUseAlarmSync is false, both sync preferences receive false from H and nothing else
     * is updated; the rings-on preference is updated in both cases from canUseAlarmRings.
     */
    public final void refreshPreferences() {
        if (this.getSyncSettings().canUseAlarmSync()) {
            this.alarmSyncEnabledPreference.H(true);
            this.alarmSyncEnabledPreference.k(this.getSyncSettings().isAlarmSyncEnabled());
            // The summary resource is used only while sync is enabled and the synced device is
            // missing from the list; otherwise an empty string is set.
            if (this.getSyncSettings().isAlarmSyncEnabled() && this.findSyncedDeviceIndex() == -1) {
                this.alarmSyncEnabledPreference.F(2132017831);
            } else {
                this.alarmSyncEnabledPreference.n("");
            }
            this.pairedOnPreference.H(true);
            final DataModel alarmSyncState = this.alarmSyncState;
            final Optional syncedDevice = alarmSyncState.getNextAlarm();
            // A present device with a null displayName still yields "", because
            // Optional.ofNullable turns it into an empty Optional.
            this.pairedOnPreference.n((String) (true == syncedDevice.isPresent()
                    ? Optional.ofNullable(((SyncDevice) syncedDevice.get()).displayName)
                    : syncedDevice).orElse(""));
            this.pairedOnPreference.D(!alarmSyncState.getTimerList().isEmpty());
        } else {
            this.alarmSyncEnabledPreference.H(false);
            this.pairedOnPreference.H(false);
        }
        this.ringsOnPreference.H(this.getSyncSettings().canUseAlarmRings());
    }

    @Override
    public final void onAlarmSyncStateChanged() {
        this.refreshPreferences();
    }

    @Override
    public final void f() {
    }
}
