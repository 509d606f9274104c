/*
 * A single Dagger factory that serves many bindings. The switchId fixed at construction picks
 * which branch runs on every get, and each branch reads the one shared contextProvider as a
 * different provider type. Nothing is cached, so each get repeats its lookup and in most branches
 * returns a newly built object.
 */
package unnamed;

import android.content.Context;

import java.util.Random;
import com.google.common.base.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/**
 * Provides one of several bindings, selected by {@code switchId}.
 */
public final class ProviderSwitch implements Factory {
    /**
     * Set once in the constructor, so a given instance always takes the same branch.
     */
    private final int switchId;
    /**
     * Used by every branch but cast differently in each, so pairing an id with a provider of the
     * wrong type throws ClassCastException when get runs.
     */
    private final Provider contextProvider;

    public ProviderSwitch(Provider contextProvider, int switchId) {
        this.switchId = switchId;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        switch (switchId) {
            // Cases 0 and 7 read their optional value through an InstanceFactory cast, while cases
            // 1, 3, 4 and 6 use OptionalProvider.optional(). Each passes a differently numbered
            // DefaultSupplier to orDefault, and a null result throws.
            case 0: {
                GnpInstanceConfig resolved = (GnpInstanceConfig) OptionalDefaults.orDefault(
                        (irt) ((InstanceFactory) contextProvider).get(),
                        new DefaultSupplier(5));
                Preconditions.checkNotNull(resolved);
                return resolved;
            }
            case 1: {
                GnpPolicy resolved = (GnpPolicy) OptionalDefaults.orDefault(
                        ((OptionalProvider) contextProvider).optional(),
                        new DefaultSupplier(13));
                Preconditions.checkNotNull(resolved);
                return resolved;
            }
            // When f() on the resolved value is true, b() is treated as a Provider and its get()
            // result goes to irt.g. Otherwise iqt.a is returned unchanged.
            case 2: {
                irt localProvider = (irt) ((InstanceFactory) contextProvider).get();
                return localProvider.f()
                        ? irt.g(((GnpProvidedComponent) ((Provider) localProvider.b()).get()))
                        : iqt.a;
            }
            case 3: {
                GnpStrategy resolved = (GnpStrategy) OptionalDefaults.orDefault(
                        ((OptionalProvider) contextProvider).optional(),
                        new DefaultSupplier(7));
                Preconditions.checkNotNull(resolved);
                return resolved;
            }
            case 4: {
                GnpHandlerConfig resolved = (GnpHandlerConfig) OptionalDefaults.orDefault(
                        ((OptionalProvider) contextProvider).optional(),
                        new DefaultSupplier(8));
                Preconditions.checkNotNull(resolved);
                return resolved;
            }
            // Builds a ThreadPoolConfig from null and hands the condition poolSize > 0 to iqn.r
            // with a message template and 2. It then returns whatever d on the resolved value
            // gives back for that config.
            case 5: {
                irt contextProvider2 = (irt) ((InstanceFactory) contextProvider).get();
                ThreadPoolConfig threadPool = new ThreadPoolConfig(null);
                iqn.r(threadPool.poolSize > 0, "Thread pool size must be less than or equal to %s", 2);
                return (ThreadPoolConfig) contextProvider2.d(threadPool);
            }
            case 6: {
                GnpClientConfig resolved = (GnpClientConfig) OptionalDefaults.orDefault(
                        ((OptionalProvider) contextProvider).optional(),
                        new DefaultSupplier(10));
                Preconditions.checkNotNull(resolved);
                return resolved;
            }
            case 7: {
                GnpInstanceOptions resolved = (GnpInstanceOptions) OptionalDefaults.orDefault(
                        (irt) ((InstanceFactory) contextProvider).get(),
                        new DefaultSupplier(12));
                Preconditions.checkNotNull(resolved);
                return resolved;
            }
            case 8: {
                Context context = ((ApplicationContextProvider) contextProvider).context();
                return new GnpContextComponent(context);
            }
            // Seeds a new Random with the clock's current value, so two calls that see the same
            // now() give identical random sequences.
            case 9: {
                Clock clock = (Clock) contextProvider.get();
                return new Random(clock.now());
            }
            // The fallback SystemAutocompleteClock is built on every call, even when the optional
            // already holds a clock, because Java evaluates the argument first.
            case 10: {
                return (Clock) ((OptionalProvider) contextProvider).optional()
                        .d(new SystemAutocompleteClock());
            }
            // A new wrapper on each call, around whatever clock the provider returns.
            case 11: {
                Clock clock = (Clock) contextProvider.get();
                return new GnpClockComponent(clock);
            }
            // Cases 12 through 19 and the default branch each take the application context and
            // pass it to one method of an object reached through that class's a.get().
            case 12: {
                Context ctx = ((ApplicationContextProvider) contextProvider).context();
                return lax.a.get().g(ctx);
            }
            case 13: {
                Context ctx = ((ApplicationContextProvider) contextProvider).context();
                return lax.a.get().f(ctx);
            }
            case 14: {
                Context ctx = ((ApplicationContextProvider) contextProvider).context();
                return lby.a.get().a(ctx);
            }
            case 15: {
                Context ctx = ((ApplicationContextProvider) contextProvider).context();
                return lby.a.get().b(ctx);
            }
            case 16: {
                Context ctx = ((ApplicationContextProvider) contextProvider).context();
                return lby.a.get().c(ctx);
            }
            case 17: {
                Context ctx = ((ApplicationContextProvider) contextProvider).context();
                return lba.a.get().a(ctx);
            }
            case 18: {
                Context ctx = ((ApplicationContextProvider) contextProvider).context();
                return lcr.a.get().g(ctx);
            }
            case 19: {
                Context ctx = ((ApplicationContextProvider) contextProvider).context();
                return lbp.a.get().c(ctx);
            }
            // Catches every id not listed above, including negatives and values from 20 up, so a
            // switchId of 25 lands here.
            default: {
                Context ctx = ((ApplicationContextProvider) contextProvider).context();
                return lce.a.get().a(ctx);
            }
        }
    }
}
