package unnamed;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;

import java.util.Random;
import java.util.Set;

/**
 * Builds one object per providerId. The id fixes which provider slot must hold which type, so it
 * must match the arguments given at construction.
 */
public final class ProviderFactory4 implements ktq {
    private final int providerId;
    private final ktv providerA;
    private final ktv providerB;
    private final ktv providerC;
    private final ktv providerD;
    private final ktv providerE;
    private final ktv providerF;

    public ProviderFactory4(ktv providerA, ktv providerB, ktv providerC, ktv providerD, ktv providerE, ktv providerF, int i) {
        this.providerId = i;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
    }

    /**
     * The trailing array parameter is never read. Its type only selects this overload, which binds
     * the six providers to the fields in a different order. Every array overload works this way.
     */
    public ProviderFactory4(ktv providerB, ktv providerE, ktv providerD, ktv providerF, ktv providerC, ktv providerA, int i, byte[] bArr) {
        this.providerId = i;
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerD = providerD;
        this.providerF = providerF;
        this.providerC = providerC;
        this.providerA = providerA;
    }

    public ProviderFactory4(ktv providerA, ktv providerB, ktv providerD, ktv providerC, ktv providerF, ktv providerE, int i, char[] cArr) {
        this.providerId = i;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerD = providerD;
        this.providerC = providerC;
        this.providerF = providerF;
        this.providerE = providerE;
    }

    public ProviderFactory4(ktv providerB, ktv providerD, ktv providerC, ktv providerE, ktv providerA, ktv providerF, int i, float[] fArr) {
        this.providerId = i;
        this.providerB = providerB;
        this.providerD = providerD;
        this.providerC = providerC;
        this.providerE = providerE;
        this.providerA = providerA;
        this.providerF = providerF;
    }

    public ProviderFactory4(ktv providerE, ktv providerD, ktv providerC, ktv providerB, ktv providerF, ktv providerA, int i, int[] iArr) {
        this.providerId = i;
        this.providerE = providerE;
        this.providerD = providerD;
        this.providerC = providerC;
        this.providerB = providerB;
        this.providerF = providerF;
        this.providerA = providerA;
    }

    public ProviderFactory4(ktv providerC, ktv providerE, ktv providerA, ktv providerD, ktv providerB, ktv providerF, int i, short[] sArr) {
        this.providerId = i;
        this.providerC = providerC;
        this.providerE = providerE;
        this.providerA = providerA;
        this.providerD = providerD;
        this.providerB = providerB;
        this.providerF = providerF;
    }

    public ProviderFactory4(ktv providerF, ktv providerC, ktv providerE, ktv providerB, ktv providerD, ktv providerA, int i, boolean[] zArr) {
        this.providerId = i;
        this.providerF = providerF;
        this.providerC = providerC;
        this.providerE = providerE;
        this.providerB = providerB;
        this.providerD = providerD;
        this.providerA = providerA;
    }

    public ProviderFactory4(ktv providerB, ktv providerE, ktv providerD, ktv providerC, ktv providerA, ktv providerF, int i, byte[][] bArr) {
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
     * ClassCastException when b() runs. Providers are asked again on every call, and nothing is
     * cached here.
     */
    @Override
    public final Object b() {
        switch (this.providerId) {
            case 0: {
                // For id 0, providerA must be an ApplicationContextProvider; the context comes from
                // getContext, not from b().
                Context context = ((ApplicationContextProvider) this.providerA).getContext();
                return new DoNotDisturbBannerProvider(context, (CoroutineContext) this.providerB.b(), (CoroutineScope) this.providerC.b(), (CoroutineScope) this.providerD.b(), (BannerPreferencesStore) this.providerE.b(), (ClearcutEventTrackerImpl) this.providerF.b());
            }
            case 1:
                // For id 1, providerB must be an ApplicationContextProvider and providerF a
                // PageCacheProvider.
                return new StopwatchAppWidgetController(((ApplicationContextProvider) this.providerB).getContext(), (Clock) this.providerE.b(), (ClearcutEventTrackerImpl) this.providerD.b(), ((PageCacheProvider) this.providerF).b(), (WidgetStateStore) this.providerC.b(), (StopwatchModel) this.providerA.b());
            case 2: {
                krl lazyA = ktp.a(this.providerA);
                krl lazyD = ktp.a(this.providerD);
                ktp.a(this.providerC);
                ProviderModule.provide();
                jig executor = (jig) this.providerF.b();
                this.providerE.b();
                return new DeferredTaskRunner(lazyA, this.providerB, lazyD, executor);
            }
            case 3: {
                Object config = this.providerC.b();
                jih executor = (jih) this.providerE.b();
                Random random = (Random) this.providerA.b();
                // providerD, providerB and providerF are passed on without calling b().
                return new RandomizedScheduler((SchedulerConfig) config, executor, random, this.providerD, this.providerB, this.providerF);
            }
            case 4: {
                Context context = ((ApplicationContextProvider) this.providerD).getContext();
                krt value = (krt) this.providerA.b();
                return new ContextTaskFactory(this.providerE, context, this.providerC, this.providerB, this.providerF, value);
            }
            case 5: {
                TaskConfig config = (TaskConfig) this.providerF.b();
                krl lazyA = ktp.a(this.providerA);
                return new LazyTaskFactory(config, this.providerC, this.providerE, this.providerB, this.providerD, lazyA);
            }
            case 6: {
                MetricsLogger metricsLogger = ((MetricsLoggerProvider) this.providerB).b();
                this.providerD.b();
                krl lazyC = ktp.a(this.providerC);
                ktp.a(this.providerE);
                ClientWrapper clientWrapper = ((ClientWrapperProvider) this.providerF).b();
                return new MetricsClientService(metricsLogger, lazyC, this.providerA, clientWrapper);
            }
            // Any id outside 0 to 6 lands here. providerD, providerC and providerF must be ktr
            // instances; their a_2 values are passed as they are.
            default: {
                Context context = ((ApplicationContextProvider) this.providerB).getContext();
                Set entries = (Set) ((ktr) this.providerD).a_2;
                irt optionalC = (irt) ((ktr) this.providerC).a_2;
                krt loader = ((LoaderFactory) this.providerA).b();
                irt optionalF = (irt) ((ktr) this.providerF).a_2;
                return new LoaderRegistry(entries, loader, optionalF, context, optionalC, this.providerE);
            }
        }
    }
}
