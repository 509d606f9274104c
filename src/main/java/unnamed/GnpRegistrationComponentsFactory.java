/*
 * Builds a new GnpRegistrationComponents on every get call. It resolves five of the providers
 * through fixed casts, creates the channel factory itself and passes the sixth provider through
 * unresolved, so nothing is cached between calls.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/**
 * Factory that constructs {@link GnpRegistrationComponents} by gathering the
 * required dependencies from providers.
 */
public final class GnpRegistrationComponentsFactory implements Factory {
    private final Provider handlerProvider;
    private final Provider accountProvider;
    private final Provider tokenStoreProvider;
    private final Provider contextProvider;
    /**
     * Supplies the irt value stored as disableFetchOnlyTokenRegistration. The channel factory is
     * not taken from here; get creates it.
     */
    private final Provider channelProvider;
    /**
     * Handed unresolved to the components object, where it becomes inappPushEnabledFlag.
     */
    private final Provider flagProvider;

    public GnpRegistrationComponentsFactory(
            Provider handlerProvider,
            Provider accountProvider,
            Provider tokenStoreProvider,
            Provider contextProvider,
            Provider channelProvider,
            Provider flagProvider
    ) {
        this.handlerProvider = handlerProvider;
        this.accountProvider = accountProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.contextProvider = contextProvider;
        this.channelProvider = channelProvider;
        this.flagProvider = flagProvider;
    }

    @Override
    public GnpRegistrationComponents get() {
        // Each cast below fixes the type that must be injected for that provider, and a mismatch
        // throws ClassCastException on the first get.
        GnpRegistrationHandler handler = (GnpRegistrationHandler) handlerProvider.get();
        CoroutineContext manager = ((AccountManagerProvider) accountProvider).accountManager();
        StateHolder store = ((TokenStoreProvider) tokenStoreProvider).b();
        Context context = ((ApplicationContextProvider) contextProvider).context();
        // Not injected: each get builds its own DefaultRegistrationChannelFactory, so two results
        // of this factory never share one.
        RegistrationChannelFactory channels = new DefaultRegistrationChannelFactory();
        irt flag = (irt) ((InstanceFactory) channelProvider).get();
        return new GnpRegistrationComponents(
                handler,
                manager,
                store,
                context,
                channels,
                flag,
                flagProvider);
    }
}
