/*
 * Dagger factory that combines a context, a NotificationSupport and a StateHolder taken from three
 * other providers into a ResourceHolder.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;

/**
 * Each get() builds a fresh ResourceHolder. contextProvider must be an ApplicationContextProvider and
 * stateHolderProvider a PairSupplier, or the casts throw.
 */
public final class ContextBundleProvider implements dagger.internal.Factory {
    private final Factory contextProvider;
    private final Factory notificationSupportProvider;
    private final Factory stateHolderProvider;

    public ContextBundleProvider(Factory contextProvider, Factory notificationSupportProvider, Factory stateHolderProvider) {
        this.contextProvider = contextProvider;
        this.notificationSupportProvider = notificationSupportProvider;
        this.stateHolderProvider = stateHolderProvider;
    }

    @Override
    public final ResourceHolder get() {
        Context context = ((ApplicationContextProvider) contextProvider).getContext();
        // Only this provider is used through the generic get(), so any Factory that returns a
        // NotificationSupport works here.
        NotificationSupport notificationSupport = (NotificationSupport) notificationSupportProvider.get();
        StateHolder stateHolder = ((PairSupplier) stateHolderProvider).get();

        // The fourth constructor argument is always null here.
        return new ResourceHolder((Object) context, (Object) notificationSupport, (Object) stateHolder, (char[]) null);
    }
}
