/*
 * Resolves one dependency per integer variant behind Dagger's Factory interface, reading from a
 * single wrapped Provider. Most variants expect that provider to be an InstanceFactory holding an
 * Optional2 of providers. They call lookup on it with the matching ComponentProvider singleton,
 * call get on the returned Provider and reject null through Checks.checkNotNull. Other variants
 * read a Context from the InstanceFactory and pass it to a cached module object, or call get on
 * the provider to obtain a RandomSeedSource. A provider of the wrong kind only fails, with a
 * ClassCastException, when get casts it.
 */
package unnamed;

import android.content.Context;

import java.util.Random;
import java.util.Set;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class DependencyProvider implements Factory {
    /**
     * Fixed at construction. Values 0 to 19 have their own cases, and any other value takes the
     * ModuleCache path after the switch.
     */
    private final int variant;
    /**
     * The runtime type this must have depends on variant, but the constructor accepts any
     * Provider, so a mismatch only shows when get casts it.
     */
    private final Provider provider;

    @Override
    public final Object get() {
        // Every case returns, so none falls through to the code after the switch.
        switch (this.variant) {
            case 0: {
                SamplingBufferConfigurations data = (SamplingBufferConfigurations)
                        ((Provider) ((Optional2) ((InstanceFactory) this.provider).get()).lookup(ComponentProvider.samplingBufferConfigurations)).get();
                Checks.checkNotNull(data);
                return data;
            }
            case 1: {
                TraceWriter data = (TraceWriter)
                        ((Provider) ((Optional2) ((InstanceFactory) this.provider).get()).lookup(ComponentProvider.traceWriter)).get();
                Checks.checkNotNull(data);
                return data;
            }
            case 2: {
                MemoryConfigurations data = (MemoryConfigurations)
                        ((Provider) ((Optional2) ((InstanceFactory) this.provider).get()).lookup(ComponentProvider.memoryConfigurations)).get();
                Checks.checkNotNull(data);
                return data;
            }
            case 3: {
                DebugMemoryConfigurations data = (DebugMemoryConfigurations)
                        ((Provider) ((Optional2) ((InstanceFactory) this.provider).get()).lookup(ComponentProvider.debugMemoryConfigurations)).get();
                Checks.checkNotNull(data);
                return data;
            }
            case 4: {
                RateLimitConfigurations data = (RateLimitConfigurations)
                        ((Provider) ((Optional2) ((InstanceFactory) this.provider).get()).lookup(ComponentProvider.rateLimitConfigurations)).get();
                Checks.checkNotNull(data);
                return data;
            }
            case 5: {
                PrimesConfigurations data = (PrimesConfigurations)
                        ((Provider) ((Optional2) ((InstanceFactory) this.provider).get()).lookup(ComponentProvider.primesConfigurations)).get();
                Checks.checkNotNull(data);
                return data;
            }
            case 6: {
                // Unlike the other Optional2 cases, lookup here gets a freshly built default
                // PrimesThreadsConfig rather than a Provider. The result is returned without
                // calling get on it and without a null check.
                return (PrimesThreadsConfig) ((Optional2) ((InstanceFactory) this.provider).get())
                        .lookup(PrimesThreadsConfig
                                .createDefault()
                                .build());
            }
            case 7: {
                TikTokTraceConfigurations data = (TikTokTraceConfigurations)
                        ((Provider) ((Optional2) ((InstanceFactory) this.provider).get()).lookup(ComponentProvider.tikTokTraceConfigurations)).get();
                Checks.checkNotNull(data);
                return data;
            }
            case 8: {
                TraceSettings data = (TraceSettings)
                        ((Provider) ((Optional2) ((InstanceFactory) this.provider).get()).lookup(ComponentProvider.traceSettings)).get();
                Checks.checkNotNull(data);
                return data;
            }
            case 9: {
                TraceConfigurations data = (TraceConfigurations)
                        ((Provider) ((Optional2) ((InstanceFactory) this.provider).get()).lookup(ComponentProvider.traceConfigurations)).get();
                Checks.checkNotNull(data);
                return data;
            }
            case 10: {
                // Here the wrapped provider must be an InstanceFactory holding a Context, not an
                // Optional2.
                Context context = (Context) ((InstanceFactory) this.provider).get();
                return new ContextHolder(context);
            }
            case 11: {
                // This case and case 13 call get on the provider instead of reading an
                // InstanceFactory's instance.
                RandomSeedSource source = (RandomSeedSource) this.provider.get();
                // Seeds java.util.Random from the source, so equal seeds produce the same sequence
                // of values.
                return new Random(source.seed());
            }
            case 12: {
                // Builds a new RandomSeedSourceFactory on every call to use as the lookup
                // argument.
                return (RandomSeedSource) ((Optional2) ((InstanceFactory) this.provider).get())
                        .lookup(new RandomSeedSourceFactory());
            }
            case 13: {
                RandomSeedSource source = (RandomSeedSource) this.provider.get();
                return new ElapsedTimeSupplier(source);
            }
            case 14: {
                // Here the InstanceFactory holds a Supplier, and calling get on it yields the Set,
                // which must be non-null.
                Set dataSources = (Set) ((Supplier) ((InstanceFactory) this.provider).get()).get();
                Checks.checkNotNull(dataSources);
                return dataSources;
            }
            case 15: {
                Context context = (Context) ((InstanceFactory) this.provider).get();
                // The result of provideNullable is returned as it is, without the null check used
                // in case 16.
                return ProtoModules.INSTANCE.cachedValue().provideNullable(context);
            }
            case 16: {
                Context context = (Context) ((InstanceFactory) this.provider).get();
                Object data = ProtoModules.INSTANCE.cachedValue().provide(context);
                Checks.checkNotNull(data);
                return data;
            }
            case 17: {
                Context context = (Context) ((InstanceFactory) this.provider).get();
                ProtoMessage data = ModuleTypes.INSTANCE.cachedValue().provide(context);
                Checks.checkNotNull(data);
                return data;
            }
            case 18: {
                Context context = (Context) ((InstanceFactory) this.provider).get();
                ProtoMessage data = ModuleFlags.INSTANCE.cachedValue().provide(context);
                Checks.checkNotNull(data);
                return data;
            }
            case 19: {
                Context context = (Context) ((InstanceFactory) this.provider).get();
                return ModuleStorage.INSTANCE.cachedValue().provideStorage(context);
            }
        }
        // Reached only for variants outside 0 to 19.
        Context context = (Context) ((InstanceFactory) this.provider).get();
        return ModuleCache.INSTANCE.cachedValue().provide(context);
    }

    /**
     * Shorthand for variant 0, the sampling buffer case, with a typed parameter.
     */
    public DependencyProvider(Provider<Optional2<Provider<SamplingBufferConfigurations>>> provider) {
        this.variant = 0;
        this.provider = provider;
    }

    public DependencyProvider(Provider provider, int index) {
        this.variant = index;
        this.provider = provider;
    }
}
