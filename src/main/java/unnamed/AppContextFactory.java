package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get wraps the provider's context in a new SharedHolder. The provider must be a
 * ApplicationContextProvider or the cast fails.
 */
public final class AppContextFactory implements Factory<SharedHolder> {
    private final Provider provider;

    public AppContextFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final SharedHolder get() {
        final Context context = ((ApplicationContextProvider) this.provider).getContext();
        return new SharedHolder((Object) context, (byte[]) null);
    }
}
