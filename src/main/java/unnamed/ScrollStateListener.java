/*
 * Watches a RecyclerView for an AutocompleteImplFragment. When o receives 1, it calls
 * incrementErrors on the fragment's field a and then hides the soft keyboard; other values are
 * ignored.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;

import com.google.android.libraries.places.widget.internal.autocomplete.ui.AutocompleteImplFragment;

import java.util.Objects;

public final class ScrollStateListener extends lr {
    final AutocompleteImplFragment fragment;

    public ScrollStateListener(AutocompleteImplFragment autocompleteImplFragment) {
        super();
        Objects.requireNonNull(autocompleteImplFragment);
        this.fragment = autocompleteImplFragment;
    }

    @Override
    public final void o(RecyclerView recyclerView, int i) {
        // Hides the keyboard once the user starts dragging the list.
        if (i == 1) {
            try {
                this.fragment.a.incrementErrors();
                // The counter goes up before the keyboard call, so it still counts if hiding
                // fails; a null InputMethodManager skips hiding.
                InputMethodManager inputMethodManager = (InputMethodManager) recyclerView.getContext().getSystemService(InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                }
            } catch (Error | RuntimeException e) {
                AutocompleteErrorReporter.report(e);
                throw e;
            }
        }
    }
}
