/*
 * Immutable bundle of collaborators, read through public final fields.
 * GnpRegistrationComponentsFactory builds a new one on each call, and the bundle does no work of
 * its own.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;
import javax.inject.Provider;

public final class GnpRegistrationComponents {
    /**
     * One logger shared by all instances, created when the class loads.
     */
    public static final izk logger = izk.h();
    public final GnpRegistrationHandler gnpRegistrationHandler;
    /**
     * Typed as a CoroutineContext, and stored as given without a null check.
     */
    public final CoroutineContext accountManager;
    public final StateHolder tokenStore;
    public final Context context;
    public final RegistrationChannelFactory registrationChannelFactory;
    public final irt disableFetchOnlyTokenRegistration;
    /**
     * Kept as a Provider, so the flag's value is fetched when a consumer calls get, not at
     * construction.
     */
    public final Provider inappPushEnabledFlag;

    public GnpRegistrationComponents(
            GnpRegistrationHandler gnpRegistrationHandler,
            CoroutineContext accountManager,
            StateHolder tokenStore,
            Context context,
            RegistrationChannelFactory registrationChannelFactory,
            irt disableFetchOnlyTokenRegistration,
            Provider inappPushEnabledFlag
    ) {
        // Only these three arguments are null-checked. accountManager, tokenStore, context and
        // registrationChannelFactory may arrive null and are stored as given.
        Intrinsics.checkNotNullParameter(gnpRegistrationHandler, "gnpRegistrationHandler");
        Intrinsics.checkNotNullParameter(disableFetchOnlyTokenRegistration, "disableFetchOnlyTokenRegistration");
        Intrinsics.checkNotNullParameter(inappPushEnabledFlag, "inappPushEnabledFlag");
        this.gnpRegistrationHandler = gnpRegistrationHandler;
        this.accountManager = accountManager;
        this.tokenStore = tokenStore;
        this.context = context;
        this.registrationChannelFactory = registrationChannelFactory;
        this.disableFetchOnlyTokenRegistration = disableFetchOnlyTokenRegistration;
        this.inappPushEnabledFlag = inappPushEnabledFlag;
    }
}
