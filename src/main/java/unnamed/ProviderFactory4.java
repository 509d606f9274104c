/*
 * Builds one of eight kinds of object from six injected Provider slots, chosen by providerId in
 * get(). The constructors only store the slots, and all the work happens on each get() call. That
 * call resolves some slots with get(), wraps some in DoubleCheck.lazy, calls methods on some after
 * casting them to concrete provider types, and hands the rest on unresolved. The overloaded
 * constructors let callers fill the slots in different positional orders.
 */
package unnamed;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;

import java.util.Random;
import java.util.Set;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class ProviderFactory4 implements Factory {
    /**
     * Chooses the case in get(); any value other than 0 to 6 builds a LoaderRegistry.
     */
    private final int providerId;
    private final Provider providerA;
    private final Provider providerB;
    private final Provider providerC;
    private final Provider providerD;
    private final Provider providerE;
    private final Provider providerF;

    public ProviderFactory4(Provider providerA, Provider providerB, Provider providerC, Provider providerD, Provider providerE, Provider providerF, int i) {
        this.providerId = i;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
    }

    /**
     * Each overload with a trailing array takes that array only to tell the overloads apart and
     * never reads it. The parameter names give the slot each position fills, so the same six
     * arguments land in different slots depending on the overload. With this byte[] one, the first
     * argument goes to providerB and the last to providerA.
     */
    public ProviderFactory4(Provider providerB, Provider providerE, Provider providerD, Provider providerF, Provider providerC, Provider providerA, int i, byte[] bArr) {
        this.providerId = i;
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerD = providerD;
        this.providerF = providerF;
        this.providerC = providerC;
        this.providerA = providerA;
    }

    public ProviderFactory4(Provider providerA, Provider providerB, Provider providerD, Provider providerC, Provider providerF, Provider providerE, int i, char[] cArr) {
        this.providerId = i;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerD = providerD;
        this.providerC = providerC;
        this.providerF = providerF;
        this.providerE = providerE;
    }

    public ProviderFactory4(Provider providerB, Provider providerD, Provider providerC, Provider providerE, Provider providerA, Provider providerF, int i, float[] fArr) {
        this.providerId = i;
        this.providerB = providerB;
        this.providerD = providerD;
        this.providerC = providerC;
        this.providerE = providerE;
        this.providerA = providerA;
        this.providerF = providerF;
    }

    public ProviderFactory4(Provider providerE, Provider providerD, Provider providerC, Provider providerB, Provider providerF, Provider providerA, int i, int[] iArr) {
        this.providerId = i;
        this.providerE = providerE;
        this.providerD = providerD;
        this.providerC = providerC;
        this.providerB = providerB;
        this.providerF = providerF;
        this.providerA = providerA;
    }

    public ProviderFactory4(Provider providerC, Provider providerE, Provider providerA, Provider providerD, Provider providerB, Provider providerF, int i, short[] sArr) {
        this.providerId = i;
        this.providerC = providerC;
        this.providerE = providerE;
        this.providerA = providerA;
        this.providerD = providerD;
        this.providerB = providerB;
        this.providerF = providerF;
    }

    public ProviderFactory4(Provider providerF, Provider providerC, Provider providerE, Provider providerB, Provider providerD, Provider providerA, int i, boolean[] zArr) {
        this.providerId = i;
        this.providerF = providerF;
        this.providerC = providerC;
        this.providerE = providerE;
        this.providerB = providerB;
        this.providerD = providerD;
        this.providerA = providerA;
    }

    /**
     * The byte[][] overload maps positions to B, E, D, C, A, F, which differs from the byte[] one
     * only in the last two slots.
     */
    public ProviderFactory4(Provider providerB, Provider providerE, Provider providerD, Provider providerC, Provider providerA, Provider providerF, int i, byte[][] bArr) {
        this.providerId = i;
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerD = providerD;
        this.providerC = providerC;
        this.providerA = providerA;
        this.providerF = providerF;
    }

    /**
     * Each case casts its providers to fixed types; a slot holding another type throws
     * ClassCastException when get() runs. Providers are asked again on every call, and nothing is
     * cached here.
     */
    @Override
    public final Object get() {
        switch (this.providerId) {
            // Slots C and D reach DoNotDisturbBannerProvider in that order: C becomes its
            // lightweight scope and D goes to the BannerController base.
            case 0: {
                // For id 0, providerA must be an ApplicationContextProvider; the context comes from
                // getContext, not from get().
                Context context = ((ApplicationContextProvider) this.providerA).getContext();
                return new DoNotDisturbBannerProvider(context, (CoroutineContext) this.providerB.get(), (CoroutineScope) this.providerC.get(), (CoroutineScope) this.providerD.get(), (BannerPreferencesStore) this.providerE.get(), (ClearcutEventTrackerImpl) this.providerF.get());
            }
            case 1:
                // For id 1, providerB must be an ApplicationContextProvider and providerF a
                // PageCacheProvider.
                return new StopwatchAppWidgetController(((ApplicationContextProvider) this.providerB).getContext(), (Clock) this.providerE.get(), (ClearcutEventTrackerImpl) this.providerD.get(), ((PageCacheProvider) this.providerF).b(), (WidgetStateStore) this.providerC.get(), (StopwatchModel) this.providerA.get());
            case 2: {
                // DoubleCheck.lazy wraps providerA and providerD so each is asked at most once, on
                // first use; providerB is passed as a plain Provider.
                Lazy lazyA = DoubleCheck.lazy(this.providerA);
                Lazy lazyD = DoubleCheck.lazy(this.providerD);
                DoubleCheck.lazy(this.providerC);
                ProviderModule.provide();
                // providerF is resolved now and must yield a jig.
                jig executor = (jig) this.providerF.get();
                this.providerE.get();
                return new DeferredTaskRunner(lazyA, this.providerB, lazyD, executor);
            }
            case 3: {
                // The SchedulerConfig cast happens at the constructor call, so a wrong type throws
                // only after providerE and providerA have already been asked.
                Object config = this.providerC.get();
                jih executor = (jih) this.providerE.get();
                Random random = (Random) this.providerA.get();
                // providerD, providerB and providerF are passed on without calling get().
                return new RandomizedScheduler((SchedulerConfig) config, executor, random, this.providerD, this.providerB, this.providerF);
            }
            case 4: {
                Context context = ((ApplicationContextProvider) this.providerD).getContext();
                // Only providerA is resolved here; providerE, providerC, providerB and providerF
                // reach the factory as Provider objects.
                krt value = (krt) this.providerA.get();
                return new ContextTaskFactory(this.providerE, context, this.providerC, this.providerB, this.providerF, value);
            }
            case 5: {
                // providerF is resolved immediately, providerA is wrapped so it resolves at most
                // once, and the other four are passed as plain Providers.
                TaskConfig config = (TaskConfig) this.providerF.get();
                Lazy lazyA = DoubleCheck.lazy(this.providerA);
                return new LazyTaskFactory(config, this.providerC, this.providerE, this.providerB, this.providerD, lazyA);
            }
            case 6: {
                MetricsLogger metricsLogger = ((MetricsLoggerProvider) this.providerB).b();
                this.providerD.get();
                // Only providerC is wrapped in DoubleCheck.lazy for the service; providerA is
                // passed as a plain Provider.
                Lazy lazyC = DoubleCheck.lazy(this.providerC);
                DoubleCheck.lazy(this.providerE);
                ClientWrapper clientWrapper = ((ClientWrapperProvider) this.providerF).b();
                return new MetricsClientService(metricsLogger, lazyC, this.providerA, clientWrapper);
            }
            // Any id outside 0 to 6 lands here. providerD, providerC and providerF must be
            // InstanceFactory instances; the objects they hold are passed as they are.
            default: {
                Context context = ((ApplicationContextProvider) this.providerB).getContext();
                // The set and both irt values come from InstanceFactory.get(), which returns its
                // bound instance on each call; providerE is passed unresolved.
                Set entries = (Set) ((InstanceFactory) this.providerD).get();
                irt optionalC = (irt) ((InstanceFactory) this.providerC).get();
                krt loader = ((LoaderFactory) this.providerA).b();
                irt optionalF = (irt) ((InstanceFactory) this.providerF).get();
                return new LoaderRegistry(entries, loader, optionalF, context, optionalC, this.providerE);
            }
        }
    }
}
