package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.libraries.places.widget.internal.autocomplete.ui.AutocompleteImplFragment;
import com.google.android.libraries.places.widget.internal.autocomplete.ui.BaseAutocompleteImplFragment;
import com.google.android.material.search.SearchView;

import java.util.Objects;

/**
 * One watcher for several targets. mode picks the behavior, and target must match that mode's cast
 * or a ClassCastException follows.
 */
public final class TextWatcherAdapter implements TextWatcher
{
    private final int mode;
    final Object target;
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        switch (mode) {
            case 0: {
                final TimeInputFragment timeInputFragment = (TimeInputFragment)target;
                final int intOrZero = TimeElementEditTextUtils.parseIntOrZero(editable);
                final ClockViewState timeState = timeInputFragment.timeState;
                // A new immutable state replaces the old one. Mode 0 changes the hour, mode 2 the
                // minute, and mode 3 the second.
                timeInputFragment.timeState = new ClockViewState(intOrZero, timeState.minute, timeState.second);
                final ViewBridge viewModel = timeInputFragment.viewModel;
                // A null viewModel skips the duration update; local state and accessibility still
                // update.
                if (viewModel != null) {
                    viewModel.setDuration(timeInputFragment.timeState.toDuration());
                }
                timeInputFragment.updateHourAccessibility();
                return;
            }
            case 7: {
                try {
                    final BaseAutocompleteImplFragment baseAutocompleteImplFragment = (BaseAutocompleteImplFragment)target;
                    baseAutocompleteImplFragment.d.o(editable.toString(), baseAutocompleteImplFragment.f.getSelectionEnd());
                    return;
                }
                catch (final Error | RuntimeException ex) {
                    // Errors are reported and then rethrown, so the caller still sees the failure.
                    AutocompleteErrorReporter.report(ex);
                    throw ex;
                }
            }
            case 6: {
                try {
                    final AutocompleteImplFragment autocompleteImplFragment = (AutocompleteImplFragment)target;
                    autocompleteImplFragment.a.o(editable.toString(), autocompleteImplFragment.c.getSelectionEnd());
                    return;
                }
                catch (final Error | RuntimeException ex2) {
                    AutocompleteErrorReporter.report(ex2);
                    throw ex2;
                }
            }
            case 3: {
                final TimeInputFragment timeInputFragment2 = (TimeInputFragment)target;
                final int intOrZero2 = TimeElementEditTextUtils.parseIntOrZero(editable);
                final ClockViewState timeState2 = timeInputFragment2.timeState;
                timeInputFragment2.timeState = new ClockViewState(timeState2.hour, timeState2.minute, intOrZero2);
                final ViewBridge viewModel2 = timeInputFragment2.viewModel;
                if (viewModel2 != null) {
                    viewModel2.setDuration(timeInputFragment2.timeState.toDuration());
                }
                timeInputFragment2.updateSecondAccessibility();
                return;
            }
            case 2: {
                final TimeInputFragment timeInputFragment3 = (TimeInputFragment)target;
                final int intOrZero3 = TimeElementEditTextUtils.parseIntOrZero(editable);
                final ClockViewState timeState3 = timeInputFragment3.timeState;
                timeInputFragment3.timeState = new ClockViewState(timeState3.hour, intOrZero3, timeState3.second);
                final ViewBridge viewModel3 = timeInputFragment3.viewModel;
                if (viewModel3 != null) {
                    viewModel3.setDuration(timeInputFragment3.timeState.toDuration());
                }
                timeInputFragment3.updateMinuteAccessibility();
                return;
            }
            default: {
                return;
            }
        }
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence text, final int n, final int n2, final int n3) {
        // These modes do their work in afterTextChanged, so nothing happens here.
        switch (mode) {
            case 7:
            case 6:
            case 3:
            case 2:
            case 0: {
                return;
            }
            // Mirrors the typed text into another TextView.
            case 4: {
                ((TextView)target).setText(text);
                return;
            }
            // The action view is activated only while the text is not blank.
            case 5: {
                ((TimerNavigator)target).actionView.setActivated(!ClockUtils.isBlank(text));
                return;
            }
            case 1: {
                final AlarmDetailDialogFragment alarmDetailDialogFragment = (AlarmDetailDialogFragment)target;
                final Alarm2 alarm = alarmDetailDialogFragment.alarm;
                // Without a cached alarm the change is logged and dropped instead of throwing.
                if (alarm == null) {
                    ((LogRecord)((LogRecord)AlarmDetailDialogFragment.LOG.atSevere()).withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment$1", "onTextChanged", 730, "AlarmDetailDialogFragment.java")).log("Cached alarm is null in alarmLabelEdit onTextChanged.");
                }
                else {
                    // The label updates on every text change, not only when editing ends.
                    alarmDetailDialogFragment.alarm = alarm.withLabel(text.toString());
                }
                return;
            }
            // Any unlisted mode expects a SearchView target; the view is shown only for non-empty
            // text.
            default: {
                ((SearchView)target).l.setVisibility((text.length() > 0) ? 0 : 8);
                return;
            }
        }
    }
    
    /**
     * Unlike the typed constructors, this one does not null-check the target.
     */
    public TextWatcherAdapter(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    public TextWatcherAdapter(final AlarmDetailDialogFragment alarmDetailDialogFragment, final int mode) {
        this.mode = mode;
        Objects.requireNonNull(alarmDetailDialogFragment);
        this.target = alarmDetailDialogFragment;
    }
    
    public TextWatcherAdapter(final TimerNavigator timerNavigator, final int mode) {
        this.mode = mode;
        Objects.requireNonNull(timerNavigator);
        this.target = timerNavigator;
    }
    
    public TextWatcherAdapter(final AutocompleteImplFragment autocompleteImplFragment, final int mode) {
        this.mode = mode;
        Objects.requireNonNull(autocompleteImplFragment);
        this.target = autocompleteImplFragment;
    }
    
    public TextWatcherAdapter(final BaseAutocompleteImplFragment baseAutocompleteImplFragment, final int mode) {
        this.mode = mode;
        Objects.requireNonNull(baseAutocompleteImplFragment);
        this.target = baseAutocompleteImplFragment;
    }
    
    public TextWatcherAdapter(final SearchView searchView, final int mode) {
        this.mode = mode;
        Objects.requireNonNull(searchView);
        this.target = searchView;
    }
}
