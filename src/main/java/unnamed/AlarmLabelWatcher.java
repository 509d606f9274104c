/*
 * Keeps the detail sheet's cached alarm label in step with its label field. Each text change
 * replaces the fragment's cachedAlarm with the result of withLabel on the field's full text. A
 * change that arrives while no alarm is cached is logged as severe and dropped. Only onTextChanged
 * does work; the before and after callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

/**
 * The alarm detail sheet's label field watcher (moved out of TextWatcherAdapter, where it was
 * mode 1): every text change becomes the cached alarm's new label.
 */
public final class AlarmLabelWatcher implements TextWatcher
{
    final AlarmDetailDialogFragment target;

    public AlarmLabelWatcher(final AlarmDetailDialogFragment alarmDetailDialogFragment) {
        Objects.requireNonNull(alarmDetailDialogFragment);
        this.target = alarmDetailDialogFragment;
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int n, final int n2, final int n3) {
                final AlarmDetailDialogFragment alarmDetailDialogFragment = target;
                final Alarm2 alarm = alarmDetailDialogFragment.cachedAlarm;
                // With no cached alarm there is nothing to relabel, so this edit is lost rather
                // than stored.
                if (alarm == null) {
                    AlarmDetailDialogFragment.LOG.atSevere().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment$1", "onTextChanged", 730, "AlarmDetailDialogFragment.java").log("Cached alarm is null in alarmLabelEdit onTextChanged.");
                }
                else {
                    // Takes the whole field text and ignores the changed-span arguments, so the
                    // label matches the field after any kind of edit.
                    alarmDetailDialogFragment.cachedAlarm = alarm.withLabel(text.toString());
                }
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }
}
