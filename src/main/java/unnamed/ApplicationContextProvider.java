package unnamed;

import android.content.Context;
import dagger.internal.Factory;

/**
 * The binding of the application Context: every call answers the context the component was built
 * with. The injector code asks for it under several names; all of them answer the same context.
 */
public final class ApplicationContextProvider implements Factory {
    private final Context context;

    public ApplicationContextProvider(Context context) {
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        this.context = context;
    }

    @Override
    public Context get() {
        return this.context;
    }

    public Context context() {
        return this.context;
    }

    public Context getContext() {
        return this.context;
    }

    public Context a() {
        return this.context;
    }

    public Context provideContext() {
        return this.context;
    }
}
