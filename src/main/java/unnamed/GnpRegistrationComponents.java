package unnamed;

import android.content.Context;

public final class GnpRegistrationComponents {
    public static final izk logger = izk.h();
    public final GnpRegistrationHandler gnpRegistrationHandler;
    public final lwn accountManager;
    public final StateHolder tokenStore;
    public final Context context;
    public final RegistrationChannelFactory registrationChannelFactory;
    public final irt disableFetchOnlyTokenRegistration;
    public final lub inappPushEnabledFlag;

    public GnpRegistrationComponents(
            GnpRegistrationHandler gnpRegistrationHandler,
            lwn accountManager,
            StateHolder tokenStore,
            Context context,
            RegistrationChannelFactory registrationChannelFactory,
            irt disableFetchOnlyTokenRegistration,
            lub inappPushEnabledFlag
    ) {
        lyr.d(gnpRegistrationHandler, "gnpRegistrationHandler");
        lyr.d(disableFetchOnlyTokenRegistration, "disableFetchOnlyTokenRegistration");
        lyr.d(inappPushEnabledFlag, "inappPushEnabledFlag");
        this.gnpRegistrationHandler = gnpRegistrationHandler;
        this.accountManager = accountManager;
        this.tokenStore = tokenStore;
        this.context = context;
        this.registrationChannelFactory = registrationChannelFactory;
        this.disableFetchOnlyTokenRegistration = disableFetchOnlyTokenRegistration;
        this.inappPushEnabledFlag = inappPushEnabledFlag;
    }
}
