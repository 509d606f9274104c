package unnamed;

import android.content.Context;

public final class ContextProvider implements Provider2 {

    private final Provider3 contextSupplier;

    public ContextProvider(Provider3 contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    /**
     * Each call creates a new MediaSessionBinder; callers wanting one shared instance must keep it
     * themselves.
     */
    @Override
    public final MediaSessionBinder get() {
        Context context = ((ContextProvider2) this.contextSupplier).get();
        return new MediaSessionBinder(context);
    }
}
