/*
 * A multi-purpose collector whose de method picks a binding from the kind given at construction.
 * Kind 0 enables the start button and makes preset buttons clickable from a TimerSetupState. Kind
 * 1 passes the value and source on to the container object. Kind 2 builds one spannable string of
 * hours, minutes and seconds, each followed by a smaller unit label, for a single
 * AutoSizingTextView. Every other kind enables the source button and, when starting is allowed,
 * gives the OK button an accessibility delegate. The meaning of source and container changes with
 * kind.
 */
package unnamed;

import com.android.deskclock.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.BidiFormatter;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.deskclock.widget.AutoSizingTextView;
import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class TimerViewBinder implements mfw {
    private final int kind;
    final Object source;
    final Object container;

    /**
     * Puts the button in source and the layout in container. This is the shape the default branch
     * expects.
     */
    public TimerViewBinder(MaterialButton button, ConstraintLayout cl, int kind) {
        this.kind = kind;

        this.source = button;
        this.container = cl;
    }

    /**
     * Takes container first, then source, the reverse of the other constructor.
     */
    public TimerViewBinder(Object container, Object source, int kind) {
        this.kind = kind;

        this.container = container;
        this.source = source;
    }

    @Override
    public final Object de(Object value, Continuation continuation) {
        switch(kind) {
        case 0:{
            TimerSetupState timerSetupState = (TimerSetupState)value;
            ConstraintLayout container = (ConstraintLayout)this.container;
            // The start button's enabled state follows canStart.
            MaterialButton tmp = (MaterialButton)container.requireViewById(R.id.timer_start);
            tmp.setEnabled(timerSetupState.canStart);

            // source must be a StateHolder whose primary slot is a list of view ids. Each id must
            // name a MaterialButton, whose clickability then follows canPreset.
            Iterator iterator = ((List)((StateHolder)source).primary).iterator();
            while (iterator.hasNext()) {
                int viewId = ((Number)iterator.next()).intValue();
                tmp = (MaterialButton)container.requireViewById(viewId);
                if (tmp != null) {
                    tmp.setClickable(timerSetupState.canPreset);
                }
            }

            return Unit.INSTANCE;
        }
        case 1:{
            bsx timerSetupState = (bsx)source;
            uj container = (uj)value;
            ((brf)this.container).e(timerSetupState, container);

            return Unit.INSTANCE;
        }
        case 2:{
            TimerSetupState timerSetupState = (TimerSetupState)value;
            ParsedTime parsedTime = timerSetupState.parsedTime;
            // Blank or non-numeric fields become 0, the same as in TimerDigitsBinder.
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

            Object container = this.container;
            boolean hasSeconds = parsedTime.hasSeconds;
            AutoSizingTextView timerDigitsView = (AutoSizingTextView)container;
            // The view's own enabled state follows hasSeconds only. Hours and minutes show their
            // state only through the color spans below.
            timerDigitsView.setEnabled(hasSeconds);

            Context context = timerDigitsView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Here the formatter comes from the holder's primary slot, whereas TimerDigitsBinder
            // reads it from secondary.
            LocalizedDateNameCache timerFormatter = (LocalizedDateNameCache) ((StateHolder)source).primary;
            String _hours = timerFormatter.formatPaddedNumber(hrs, 2);
            String _minutes = timerFormatter.formatPaddedNumber(mnts, 2);
            String _seconds = timerFormatter.formatPaddedNumber(scnds, 2);
            // A formatter for a left-to-right context wraps each unit label, isolating its
            // direction from the surrounding digits.
            BidiFormatter bidi = BidiFormatter.getInstance(false);
            String hrsStr = bidi.unicodeWrap(context.getString(2132017948));
            String mntsStr = bidi.unicodeWrap(context.getString(2132018041));
            String scndsStr = bidi.unicodeWrap(context.getString(2132018400));
            // Each unit label is scaled by 0.4286 relative to the digits.
            CharSequence hrsText = akf.i(hrsStr, new RelativeSizeSpan(0.4286f));
            CharSequence mntsText = akf.i(mntsStr, new RelativeSizeSpan(0.4286f));
            CharSequence scndsText = akf.i(scndsStr, new RelativeSizeSpan(0.4286f));
            // When the resource yields a ColorStateList, the two colors are read from it.
            // Otherwise a SilentSettingTextProvider is used as the formatter.
            ColorStateList v = amq.d(context, 2131102673);
            Function1 formatter;
            if (v != null) {
                int enabledColor;
                int defChannel;
                int[] empty = {android.R.attr.state_enabled};
                // Each lookup falls back to the list's default color when no state matches. The
                // second lookup supplies the color for a false state.
                enabledColor = v.getColorForState(empty, v.getDefaultColor());
                empty = new int[]{-16842910};
                defChannel = v.getColorForState(empty, v.getDefaultColor());
                formatter = new ColorStateSpanFormatter(enabledColor, defChannel);
            } else {
                formatter = new SilentSettingTextProvider(11);
            }

            // With ColorStateSpanFormatter, each invoke makes a new span, so no span object is
            // attached to two different texts.
            Object[] tmp = (Object[])formatter.invoke(parsedTime.hasHours);
            CharSequence hrsFormatted = akf.i(_hours, Arrays.copyOf(tmp, tmp.length));
            Intrinsics.checkNotNullExpressionValue(hrsFormatted, "formatText(...)");
            tmp = (Object[])formatter.invoke(parsedTime.hasMinutes);
            CharSequence mntsFormatted = akf.i(_minutes, Arrays.copyOf(tmp, tmp.length));
            Intrinsics.checkNotNullExpressionValue(mntsFormatted, "formatText(...)");
            tmp = (Object[])formatter.invoke(hasSeconds);
            CharSequence scndsFormatted = akf.i(_seconds, Arrays.copyOf(tmp, tmp.length));
            Intrinsics.checkNotNullExpressionValue(scndsFormatted, "formatText(...)");

            tmp = (Object[])formatter.invoke(parsedTime.hasHours);
            CharSequence hrsFormatted2 = akf.i(hrsText, Arrays.copyOf(tmp, tmp.length));
            Intrinsics.checkNotNullExpressionValue(hrsFormatted2, "formatText(...)");

            tmp = (Object[])formatter.invoke(parsedTime.hasMinutes);
            CharSequence mntsFormatted2 = akf.i(mntsText, Arrays.copyOf(tmp, tmp.length));
            Intrinsics.checkNotNullExpressionValue(mntsFormatted2, "formatText(...)");

            tmp = (Object[])formatter.invoke(hasSeconds);
            CharSequence scndsFormatted2 = akf.i(scndsText, Arrays.copyOf(tmp, tmp.length));
            Intrinsics.checkNotNullExpressionValue(scndsFormatted2, "formatText(...)");

            CharSequence[] arr = new CharSequence[]{hrsFormatted, mntsFormatted, scndsFormatted, hrsFormatted2, mntsFormatted2, scndsFormatted2};
            // Places digits then label for each unit: ^1^4 is the hours digits followed by the
            // hours label, then a space, the minutes and their label, another space, and the
            // seconds and their label.
            String templ = "^1^4 ^2^5 ^3^6";
            CharSequence digits = TextUtils.expandTemplate(templ, Arrays.copyOf(arr, arr.length));
            Intrinsics.checkNotNullExpressionValue(digits, "expandTemplate(...)");
            timerDigitsView.setText(digits);
            // The same duration update as in TimerDigitsBinder, with the text view as the root.
            ClockUtils.updateDurationViews((View)container, hrs, mnts, scnds);

            return Unit.INSTANCE;

        }
        // Any kind other than 0, 1 or 2 leaves the switch and runs the code below.
        default:
        }

        TimerSetupState timerSetupState = (TimerSetupState)value;
        boolean canStart = timerSetupState.canStart;

        ((MaterialButton)source).setEnabled(canStart);

        if (canStart) {
            // last requires a non-empty seconds string. This only runs when canStart is true.
            char digit = StringsKt.last(timerSetupState.parsedTime.seconds);
            ConstraintLayout container = (ConstraintLayout)this.container;
            MaterialButton tmp = (MaterialButton)container.requireViewById(R.id.timer_ok);

            Intrinsics.checkNotNullExpressionValue(tmp, "requireViewById(...)");
            // The delegate receives the layout and the last seconds character.
            tmp.setAccessibilityDelegate(new DigitAccessibilityDelegate(container, digit));
        }

        return Unit.INSTANCE;
    }
}
