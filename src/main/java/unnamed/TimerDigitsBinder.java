/*
 * A flow collector that renders each TimerSetupState into separate hours, minutes and seconds text
 * views. For each field, emit parses the string to an int with 0 as the fallback, enables the view
 * by its has flag, sets two-digit padded text from the formatter in formatterSource.secondary, and
 * sets a content description from a formatted resource string. After all three views are set, it
 * updates the layout's duration views with the three ints.
 */
package unnamed;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.text.StringsKt;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

final class TimerDigitsBinder implements FlowCollector {
    final TextView hoursView;
    final StateHolder formatterSource;
    final ConstraintLayout layout;
    final TextView minutesView;
    final TextView secondsView;

    public TimerDigitsBinder(TextView hoursView,
            StateHolder formatterSource,
            ConstraintLayout layout,
            TextView minutesView,
            TextView secondsView) {
        this.hoursView = hoursView;
        this.formatterSource = formatterSource;
        this.layout = layout;
        this.minutesView = minutesView;
        this.secondsView = secondsView;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ParsedTime parsedTime = ((TimerSetupState)value).parsedTime;
        // toIntOrNull gives null for empty or non-numeric text, which becomes 0. For example, ""
        // gives 0 and "07" gives 7.
        Integer hours = StringsKt.toIntOrNull(parsedTime.hours);
        int hrs;
        if (hours != null) {
            hrs = hours.intValue();
        } else {
            hrs = 0;
        }

        Integer minutes = StringsKt.toIntOrNull(parsedTime.minutes);
        int mnts;
        if (minutes != null) {
            mnts = minutes.intValue();
        } else {
            mnts = 0;
        }

        Integer seconds = StringsKt.toIntOrNull(parsedTime.seconds);
        int scnds;
        if (seconds != null) {
            scnds = seconds.intValue();
        } else {
            scnds = 0;
        }

        TextView hoursView = this.hoursView;
        // The enabled state follows whether hours were entered, not the numeric value, so the view
        // can show a zero while disabled.
        hoursView.setEnabled(parsedTime.hasHours);

        // The formatter must be a LocalizedDateNameCache stored in the holder's secondary slot.
        // All three fields are padded to width 2.
        LocalizedDateNameCache formatter = (LocalizedDateNameCache) formatterSource.secondary;
        hoursView.setText(formatter.formatPaddedNumber(hrs, 2));
        Object arg = new Integer(hrs);
        // The description string is resolved with the layout's context, with the parsed int as the
        // value for the "hours" argument.
        CharSequence v2 = ClockUtils.getFormattedString(layout.getContext(), 2132018513, "hours", arg);
        hoursView.setContentDescription(v2);

        TextView minutesView = this.minutesView;
        minutesView.setEnabled(parsedTime.hasMinutes);

        minutesView.setText(formatter.formatPaddedNumber(mnts, 2));    
        arg = new Integer(mnts);
        CharSequence v = ClockUtils.getFormattedString(layout.getContext(), 2132018514, "minutes", arg);
        minutesView.setContentDescription(v);

        TextView secondsView = this.secondsView;
        secondsView.setEnabled(parsedTime.hasSeconds);

        secondsView.setText(formatter.formatPaddedNumber(scnds, 2));    
        arg = new Integer(scnds);
        v = ClockUtils.getFormattedString(layout.getContext(), 2132018515, "seconds", arg);

        secondsView.setContentDescription(v);

        // Runs only after all three views are set, and gets 0 for any blank field.
        ClockUtils.updateDurationViews(layout, hrs, mnts, scnds);
        // Returns Unit directly without using the continuation, so emit never suspends.
        return Unit.INSTANCE;
    }
}
