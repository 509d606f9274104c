/*
 * Wraps an AutocompleteImplFragment and, when b runs, calls markRestored on the fragment's field
 * a. The constructor passes true to ox and rejects a null fragment.
 */
package unnamed;

import com.google.android.libraries.places.widget.internal.autocomplete.ui.AutocompleteImplFragment;

import java.util.Objects;

public final class BackPressCallback extends ox {
    final AutocompleteImplFragment fragment;

    public BackPressCallback(AutocompleteImplFragment autocompleteImplFragment) {
        super(true);
        Objects.requireNonNull(autocompleteImplFragment);
        this.fragment = autocompleteImplFragment;
    }

    @Override
    public final void b() {
        this.fragment.a.markRestored();
    }
}
