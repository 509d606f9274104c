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
 * Behaviour is chosen by kind. 0 refreshes the timer-starter widgets, 1 rebuilds the alarm grid, 2
 * applies an alarm touch type, 3 forwards a place result to AutocompleteImplFragment, and any
 * other kind forwards it to BaseAutocompleteImplFragment. target must have the type its kind
 * expects, or the cast throws.
 */
public final class DispatchingConsumer implements ayp {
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
            if (!preference.alarmsModel.w() && preference.preference.x) {
                AlarmTouchType alarmTouchType = AlarmTouchType.TAP;
                // Only the first two touch-type ordinals have a summary string. Any other ordinal
                // throws, so adding a touch type needs a case here.
                int n3 = preference.touchType.ordinal();
                int n2;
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
                // The extra is removed before the dialog is shown, so a later callback with the
                // same activity intent won't open it again.
                intent.removeExtra("extra_show_alarm_firing_gesture_dialog");
                object3 = preference.preference;
                // The tag lookup keeps a second copy of the dialog from being added while one is
                // already attached.
                if (object3 != null && ((Preference)object3).x && ((Preference)object3).M() && preference.F().f("ChooseAlarmDismissGestureDialogFragment") == null) {
                    ChooseAlarmDismissGestureDialogFragment.newInstance(preference.touchType).r(preference.F(), "ChooseAlarmDismissGestureDialogFragment");
                }
            }
            return;
        }
        BannerItem bannerItem = (BannerItem)object;
        List entries = new ArrayList<>();
        // A non-null banner always becomes the head of the new list.
        if (bannerItem != null) {
            entries.add(new AlarmGridEntry(bannerItem));
        }
        GastownAlarmFragment fragment = (GastownAlarmFragment)this.target;
        List list = fragment.adapter.items;
        if (list != null && !list.isEmpty()) {
            // When the current head hasSetting(), it is dropped with skip(1). The new banner then
            // replaces it instead of stacking on top.
            if (((AlarmGridEntry)list.get(0)).hasSetting()) {
                Stream stream = list.stream().skip(1L);
                int defaultSize = ImmutableList.DEFAULT_SIZE;
                entries.addAll((Collection)stream.collect(TimerCollectors.COLLECTOR));
            } else {
                entries.addAll(list);
            }
        }
        boolean screenLocked = fragment.viewModel.isScreenLocked();
        fragment.touchCallback.enabled = screenLocked;
        // Entries of the alarm item view type are expanded exactly when the screen is locked, and
        // collapsed otherwise.
        for (AlarmGridEntry entry : (List<AlarmGridEntry>)entries) {
            int n2 = entry.getItemViewType();
            int n4 = AlarmItemViewHolder.VIEW_TYPE;
            if (n2 == 2131624069) {
                entry.expanded = screenLocked;
            }
        }
        fragment.updateAlarmList(entries);
        if (!CachedBooleanFlagHolderI.isEnabled()) {
            fragment.adapter.notifyDataSetChanged();
        }
        int position = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
        // This scrolls only when a banner was added and position 0 isn't already fully visible.
        // NO_POSITION (-1) also triggers the scroll.
        if (bannerItem != null && position != 0) {
            fragment.recyclerView.Z(0);
        }
        fragment.reportState(9);
    }
}
