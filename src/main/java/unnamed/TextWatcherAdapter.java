/*
 * A single TextWatcher whose behaviour is chosen by an integer mode fixed at construction, applied
 * to an untyped target that it casts for each mode. In afterTextChanged, modes 7 and 6 forward the
 * edited text and cursor position to an autocomplete fragment. In onTextChanged, mode 5 toggles a
 * timer navigator's action view, and modes not listed there show or hide a SearchView member. The
 * typed constructors only add a null check, so a mode paired with the wrong target type throws
 * ClassCastException at the first callback.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.libraries.places.widget.internal.autocomplete.ui.AutocompleteImplFragment;
import com.google.android.libraries.places.widget.internal.autocomplete.ui.BaseAutocompleteImplFragment;
import com.google.android.material.search.SearchView;

import java.util.Objects;

public final class TextWatcherAdapter implements TextWatcher
{
    private final int mode;
    final Object target;
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        // Only modes 7 and 6 act after a change; every other mode returns at once.
        switch (mode) {
            case 7: {
                try {
                    final BaseAutocompleteImplFragment baseAutocompleteImplFragment = (BaseAutocompleteImplFragment)target;
                    // Passes the full text and the selection end of the fragment's field f to d's
                    // o method.
                    baseAutocompleteImplFragment.d.o(editable.toString(), baseAutocompleteImplFragment.f.getSelectionEnd());
                    return;
                }
                catch (final Error | RuntimeException ex) {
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
        switch (mode) {
            case 7:
            case 6:
            case 3:
            case 2:
            // These modes do no per-keystroke work.
            case 0: {
                return;
            }
            // Mode 4, the timer setup's label mirror, is LabelTextWatcher.
            // The action view is activated only while the text is not blank.
            case 5: {
                ((TimerNavigator)target).actionView.setActivated(!ClockUtils.isBlank(text));
                return;
            }
            default: {
                ((SearchView)target).l.setVisibility((text.length() > 0) ? 0 : 8);
                return;
            }
        }
    }
    
    /**
     * The generic constructor stores the target without a null check.
     */
    public TextWatcherAdapter(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    public TextWatcherAdapter(final TimerNavigator timerNavigator, final int mode) {
        this.mode = mode;
        // The null check happens before the target is stored, so a null target fails here and not
        // in a later callback.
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
