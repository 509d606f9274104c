package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get wraps the provider's context in a new SharedHolder. The provider must be a
 * ApplicationContextProvider or the cast fails.
 */
public final class ActivityContextFactory implements Factory<SharedHolder> {

    private final Provider provider;

    public ActivityContextFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final SharedHolder get() {
        final Context context = ((ApplicationContextProvider) provider).getContext();
        return new SharedHolder((Object) context, (byte[]) null);
    }
}
