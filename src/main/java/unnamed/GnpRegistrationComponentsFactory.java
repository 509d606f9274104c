package unnamed;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;

/**
 * Factory that constructs {@link GnpRegistrationComponents} by gathering the
 * required dependencies from providers.
 */
public final class GnpRegistrationComponentsFactory implements ktq {
    private final ktv handlerProvider;
    private final ktv accountProvider;
    private final ktv tokenStoreProvider;
    private final ktv contextProvider;
    private final ktv channelProvider;
    private final ktv flagProvider;

    public GnpRegistrationComponentsFactory(
            ktv handlerProvider,
            ktv accountProvider,
            ktv tokenStoreProvider,
            ktv contextProvider,
            ktv channelProvider,
            ktv flagProvider
    ) {
        this.handlerProvider = handlerProvider;
        this.accountProvider = accountProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.contextProvider = contextProvider;
        this.channelProvider = channelProvider;
        this.flagProvider = flagProvider;
    }

    @Override
    public GnpRegistrationComponents b() {
        GnpRegistrationHandler handler = (GnpRegistrationHandler) handlerProvider.b();
        CoroutineContext manager = ((AccountManagerProvider) accountProvider).accountManager();
        StateHolder store = ((TokenStoreProvider) tokenStoreProvider).b();
        Context context = ((ApplicationContextProvider) contextProvider).context();
        RegistrationChannelFactory channels = new DefaultRegistrationChannelFactory();
        irt flag = (irt) ((ktr) channelProvider).a_2;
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
