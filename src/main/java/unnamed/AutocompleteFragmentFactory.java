/*
 * Creates AutocompleteImplFragment instances using the theme, listener, config, presenter and
 * clock captured at construction, and passes every other requested class name to the superclass
 * bm.
 */
package unnamed;

import com.google.android.libraries.places.widget.internal.autocomplete.ui.AutocompleteImplFragment;

public final class AutocompleteFragmentFactory extends bm {
    private final Clock clock;
    private final AutocompleteListener config;
    private final AutocompletePresenter presenter;
    private final int themeResId;
    private final AutocompleteConfig state;

    /**
     * The component is read once here, and its listener, presenter and clock are reused for every
     * fragment this factory later creates.
     */
    public AutocompleteFragmentFactory(int theme, AutocompleteComponent component, AutocompleteConfig autocompleteConfig) {
        this.themeResId = theme;
        this.config = component.getListener();
        this.state = autocompleteConfig;
        this.presenter = component.getPresenter();
        this.clock = component.getClock();
    }

    @Override
    public final bg a(ClassLoader classLoader, String str) {
        // The class that c returns for the name is compared by identity, so only an exact
        // AutocompleteImplFragment match gets the injected constructor; any subclass or other
        // class falls through to super.a.
        if (c(classLoader, str) == AutocompleteImplFragment.class) {
            return new AutocompleteImplFragment(this.themeResId, this.config, this.state, this.presenter, this.clock, null);
        }
        return super.a(classLoader, str);
    }
}
