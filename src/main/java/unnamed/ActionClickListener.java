/*
 * Routes a click to one of three behaviours chosen by the kind given at construction: starting a
 * timer from a typed duration and label, starting a timer from a minutes preset, or running a
 * snackbar action and dismissing the snackbar. The three object fields hold different types per
 * kind, and each case casts them back, so the kind and the constructor used must match the objects
 * passed or the cast throws ClassCastException. Both timer cases hide the keyboard, create a
 * running timer through DataModel, log the source twice, then pass the new timer's id to the
 * fragment's callback when one is set.
 */
package unnamed;
import kotlin.collections.IndexedValue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.deskclock.gastown.widget.GastownWeekdaysSelector;
import com.android.deskclock.ringtone.RingtonePickerActivity;
import com.android.deskclock.timer.gastown.ui.timersetup.MinutesPresetView;
import com.google.android.material.snackbar.Snackbar;
import com.google.protobuf.Duration;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 3 or 4 takes the snackbar path.
     */
    private final int kind;
    public final Object value;
    public final Object host;
    public final Object extra;

    /**
     * Snackbar form: value is the action listener, which may be null, host is the view handed to
     * it, and extra is the snackbar to dismiss.
     */
    public ActionClickListener(View.OnClickListener listener, TextView textView, Snackbar hes, int kind) {
        this.kind = kind;
        this.value = listener;
        this.host = textView;
        this.extra = hes;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            // Kind 0, the alarm promo tip's click, is AlarmPromoClickListener.
            // Kind 1, the assistant promo's action, is AssistantPromoActionListener.
            // Kind 2, the detail sheet's repeat-day check box, is RepeatDayClickListener.
            case 3:
                // Case 3 needs a TimeInputFragment in host, which only the generic constructor can
                // supply, so this kind is always built through that constructor.
                long millis = ((TimeInputFragment) this.host).getDuration().toMillis();
                TimerLabelFragment timerLabelFragment = (TimerLabelFragment) this.extra;
                timerLabelFragment.hideKeyboard();
                // The label is read from the text view at click time, so edits made after the
                // listener was attached are used.
                Timer2 createTimerAndStart = DataModel.INSTANCE.createTimerAndStart(null, TimerState.RUNNING, millis, ((TextView) this.value).getText().toString(), false);
                timerLabelFragment.getClearcutEventTracker().logAlarmSource(7, ActionSource.SETUP_START_BUTTON);
                timerLabelFragment.getClearcutEventTracker().logAlarmSource(4, ActionSource.SETUP_START_BUTTON);
                TimerSetupListener timerSetupListener = timerLabelFragment.callback;
                if (timerSetupListener != null) {
                    timerSetupListener.onPresetSelected(createTimerAndStart.id);
                    return;
                }
                return;
            case 4:
                TimerLabelFragment timerLabelFragment2 = (TimerLabelFragment) this.extra;
                timerLabelFragment2.hideKeyboard();
                Object obj7 = this.host;
                Timer2 createTimerAndStart2 = DataModel.INSTANCE.createTimerAndStart(null, TimerState.RUNNING, ((MinutesPresetView) obj7).getDuration().toMillis(), ((TextView) this.value).getText().toString(), false);
                // Only the seconds field of the logged proto Duration is set, so any sub-second
                // part of the preset is not logged, while the timer itself gets the full
                // millisecond value.
                Duration.Builder durationBuilder = Duration.newBuilder();
                long seconds = ((MinutesPresetView) obj7).getDuration().toSeconds();
                durationBuilder.setSeconds(seconds);
                Duration duration = durationBuilder.build();
                ClearcutEventTrackerImpl clearcutEventTracker = timerLabelFragment2.getClearcutEventTracker();
                ActionSource actionSource = ActionSource.SETUP_PRESET_BUTTON;
                clearcutEventTracker.logAlarmEvent(7, actionSource, duration);
                timerLabelFragment2.getClearcutEventTracker().logAlarmEvent(4, actionSource, duration);
                TimerSetupListener timerSetupListener2 = timerLabelFragment2.callback;
                if (timerSetupListener2 != null) {
                    timerSetupListener2.onPresetSelected(createTimerAndStart2.id);
                    return;
                }
                return;
            default:
                // The action runs first, and the snackbar is dismissed even when no listener was
                // given.
                Object obj8 = this.value;
                if (obj8 != null) {
                    ((View.OnClickListener) obj8).onClick((View) this.host);
                }
                ((Snackbar) this.extra).dismiss();
                return;
        }
    }

    /**
     * Generic form: host, extra and value take the first, second and third arguments in that
     * order.
     */
    public ActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.host = obj;
        this.extra = obj2;
        this.value = obj3;
    }

    /**
     * Preset form: extra, host and value take the fragment, the preset view and the label view,
     * which is the layout case 4 reads.
     */
    public ActionClickListener(TimerLabelFragment timerLabelFragment, MinutesPresetView minutesPresetView, TextView textView, int i) {
        this.kind = i;
        this.extra = timerLabelFragment;
        this.host = minutesPresetView;
        this.value = textView;
    }
}
