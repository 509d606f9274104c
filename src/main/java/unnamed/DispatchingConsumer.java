/*
 * Sends one callback value to a target held since construction, and the kind picks the action on
 * every call. For kind 2, the value becomes the touch type on the RingtonePrefsFragment target,
 * and that preference's summary may be refreshed. When the activity intent asks for the
 * dismiss-gesture dialog, the dialog is shown at most once.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableList;

import android.content.Intent;

import androidx.preference.Preference;

import com.google.android.libraries.places.widget.internal.autocomplete.ui.AutocompleteImplFragment;
import com.google.android.libraries.places.widget.internal.autocomplete.ui.BaseAutocompleteImplFragment;

import java.util.Collection;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Behaviour is chosen by kind. 0 refreshes the timer-starter widgets (the alarm grid's rebuild, kind
 * 1, is BannerObserver's), 2
 * applies an alarm touch type, 3 forwards a place result to AutocompleteImplFragment, and any
 * other kind forwards it to BaseAutocompleteImplFragment. target must have the type its kind
 * expects, or the cast throws.
 */
public final class DispatchingConsumer implements ayp {
    /**
     * Set at construction and never changed; it picks the branch in a and so decides which cast
     * target must pass.
     */
    private final int kind;
    public final Object target;

    public DispatchingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object object) {
        int kind = this.kind;
        if (kind == 0) {
            // Throws if the list is null, even though the list is never read; only the target's
            // context and the provider are sent on.
            Intrinsics.checkNotNullParameter((List)object, "it");
            WidgetUtils.sendWidgetUpdateBroadcast(((TimerStarterWidgetController)this.target).context, TimerStarterWidgetController.timerStarterProvider);
            return;
        }
        if (kind != 1) {
            if (kind != 2) {
                Object object2 = this.target;
                if (kind != 3) {
                    object = (PlaceResult)object;
                    ((BaseAutocompleteImplFragment)object2).b((PlaceResult)object);
                    return;
                }
                object = (PlaceResult)object;
                ((AutocompleteImplFragment)object2).b((PlaceResult)object);
                return;
            }
            Object object3 = this.target;
            RingtonePrefsFragment preference = (RingtonePrefsFragment)object3;
            preference.touchType = (AlarmTouchType)object;
            // The summary is refreshed only when alarmsModel.w() is false and the preference's x
            // flag is set.
            if (!preference.alarmsModel.w() && preference.preference.x) {
                AlarmTouchType alarmTouchType = AlarmTouchType.TAP;
                int n3 = preference.touchType.ordinal();
                int n2;
                // Ordinal 0 picks one summary string id and ordinal 1 picks the other; any other
                // ordinal throws here.
                if (n3 != 0) {
                    if (n3 != 1) {
                        throw new RuntimeException(null, null);
                    }
                    n2 = 2132017841;
                } else {
                    n2 = 2132017842;
                }
                preference.preference.F(n2);
            }
            Intent intent = preference.E().getIntent();
            if (intent != null && intent.getBooleanExtra("extra_show_alarm_firing_gesture_dialog", false)) {
                // The extra is removed before the dialog is shown, so a later call that sees the
                // same intent does not show it again.
                intent.removeExtra("extra_show_alarm_firing_gesture_dialog");
                object3 = preference.preference;
                // The dialog is added only if the lookup by its tag returns null, so a second copy
                // with the same tag is never added.
                if (object3 != null && ((Preference)object3).x && ((Preference)object3).M() && preference.F().f("ChooseAlarmDismissGestureDialogFragment") == null) {
                    ChooseAlarmDismissGestureDialogFragment.newInstance(preference.touchType).r(preference.F(), "ChooseAlarmDismissGestureDialogFragment");
                }
            }
            return;
        }
    }
}
