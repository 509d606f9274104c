/*
 * Dagger factory whose get() builds one of PromotionRenderer, BedtimeModelImpl, BackgroundWorker,
 * ScheduledTaskManager or SyncHandler, depending on the id. In each case it reads the eleven
 * stored providers by position. Each provider is resolved now, cast to a factory whose own method
 * is called, wrapped in DoubleCheck.lazy, or passed on as is. The five constructors differ in the
 * order they take providers, so each call site can pass its own order; each constructor assigns
 * every field once.
 */
package unnamed;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.concurrent.Executor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

// Dagger switching provider: get() builds the binding selected by switchId from the held providers.
public final class SwitchingProvider4 implements Factory {
    /**
     * Fixed at construction. Every get() call builds a new object for this id: ids 0–3 are the cases
     * below, and any other value builds SyncHandler.
     */
    private final int switchId;
    /**
     * Which binding each providerN holds depends on switchId. The same field is cast to different
     * types across cases: provider1 is an ApplicationContextProvider for id 0 but a Clock provider for id 1.
     */
    private final Provider provider1;
    /**
     * provider2 to provider11 are read only inside get(), so nothing is resolved at construction.
     */
    private final Provider provider2;
    private final Provider provider3;
    private final Provider provider4;
    private final Provider provider5;
    private final Provider provider6;
    private final Provider provider7;
    private final Provider provider8;
    private final Provider provider9;
    private final Provider provider10;
    private final Provider provider11;

    @Override
    public final Object get() {
        int id = switchId;
        switch (id) {
            // id 0: provider5 and provider7 go to the constructor unresolved. The rest are
            // resolved or cast to their factory types first, so a provider of the wrong type fails
            // with ClassCastException inside get().
            case 0: {
                // The Context comes from the factory's context() rather than from get().
                Context ctx = ((ApplicationContextProvider) provider1).context();
                String str = (String) provider2.get();
                StateHolder h = (StateHolder) provider3.get();
                PromoClearcutLogger f = (PromoClearcutLogger) provider4.get();
                // provider6 must be an InstanceFactory; its instance is cast to a Set.
                Set activities = (Set) ((InstanceFactory) provider6).get();
                ActivityTracker fco = ((ActivityTrackerFactory) provider8).b();
                CoroutineContext cc1 = ((BackgroundContextFactory) provider9).coroutineContext();
                CoroutineScope sc1 = ((BackgroundScopeFactory) provider10).coroutineScope();
                Clock c = (Clock) provider11.get();
                // Resolved values and raw providers are interleaved: provider5 sits between the
                // logger and the activity set, and provider7 between the set and the tracker.
                return new PromotionRenderer(ctx, str, h, f, provider5, activities, provider7, fco, cc1, sc1, c);
            }
            case 1: {
                // Here provider6 supplies the Context; eight values are resolved in the order
                // written, and a throw from any of them stops the build.
                Context ctx = ((ApplicationContextProvider) provider6).context();
                SharedPreferences p = (SharedPreferences) provider3.get();
                Clock c = (Clock) provider1.get();
                SystemStateMonitor s = (SystemStateMonitor) provider2.get();
                NotificationSupport n = (NotificationSupport) provider8.get();
                DefaultRingtone d = (DefaultRingtone) provider7.get();
                ClearcutEventTrackerImpl ce = (ClearcutEventTrackerImpl) provider11.get();
                // provider4 and provider5 are used as factory objects whose own methods are
                // called, not get().
                CalendarModel cm = ((CalendarModelFactory) provider4).b();
                WidgetStateStore ws = ((SleepStateProvider) provider5).get();
                Provider k = provider10;
                Provider l = provider9;
                // provider10 and provider9 go through DoubleCheck.lazy instead of get(). The constructor takes
                // them last, in that order (10, then 9).
                Lazy pk = DoubleCheck.lazy(k);
                Lazy pl = DoubleCheck.lazy(l);
                return new BedtimeModelImpl(ctx, p, c, s, n, d, ce, cm, ws, pk, pl);
            }
            case 2: {
                // Nine providers pass through unresolved; only the Context and the coroutine
                // context are resolved now.
                Provider p1 = provider10;
                Provider p2 = provider4;
                Provider p3 = provider2;
                Provider p4 = provider1;
                Provider p5 = provider9;
                Provider p6 = provider11;
                Provider p7 = provider3;
                Provider p8 = provider7;
                Provider p9 = provider8;
                // provider6 supplies the Context here too, as in case 1.
                Context ctx = ((ApplicationContextProvider) provider6).context();
                CoroutineContext cc = ((BackgroundContextFactory) provider5).coroutineContext();
                // Argument order: providers 10, 4, 2, 1 and 9, then the Context, then providers
                // 11, 3, 7 and 8, with the coroutine context last.
                return new BackgroundWorker(p1, p2, p3, p4, p5, ctx, p6, p7, p8, p9, cc);
            }
            case 3: {
                // Case 3 resolves the logger, the Context, the executor and the scheduler first,
                // in that order.
                MetricsLogger m = ((MetricsLoggerFactory) provider2).b();
                Context ctx = ((ApplicationContextProvider) provider1).context();
                Executor e = (Executor) provider6.get();
                TaskScheduler g = ((TaskSchedulerFactory) provider11).b();
                Provider a1 = provider4;
                Provider a2 = provider8;
                // provider4 goes through DoubleCheck.lazy, provider8 and provider3 are resolved now, and 7,
                // 10, 5 and 9 are passed as providers.
                Lazy pk = DoubleCheck.lazy(a1);
                // provider8 and provider3 are resolved now, so a failure in either one surfaces
                // from get().
                TaskRegistry registry = (TaskRegistry) a2.get();
                TaskStore store = (TaskStore) provider3.get();
                Provider a3 = provider7;
                Provider a4 = provider10;
                Provider a5 = provider5;
                Provider a6 = provider9;
                // provider7 is passed before the lazy provider4, and providers 10, 5 and 9 close
                // the list as raw providers.
                return new ScheduledTaskManager(m, ctx, e, g, a3, pk, registry, store, a4, a5, a6);
            }
            default: {
                MetricsLogger m = ((MetricsLoggerFactory) provider2).b();
                Clock c = (Clock) provider5.get();
                ((ApplicationContextProvider) provider11).context();
                Provider a1 = provider8;
                Provider a2 = provider9;
                // provider8's value is cast to SyncRequestBuilder only at the constructor call.
                Object p3 = a1.get();
                BlockingExecutor be = (BlockingExecutor) a2.get();
                Provider a4 = provider4;
                Provider a5 = provider10;
                Provider a6 = provider7;
                // provider4 is wrapped lazily, while provider10 and provider7 are resolved now.
                Lazy pk = DoubleCheck.lazy(a4);
                Object p7 = a5.get();
                AccountStorage g = (AccountStorage) a6.get();
                // provider1 supplies the Executor in this case and is resolved after the account
                // storage.
                Executor e = (Executor) provider1.get();
                // provider6 is cast to OptionalBindingFactory and asked for the irt argument.
                irt ir = ((OptionalBindingFactory) provider6).provideOptional();
                // provider3 is the only provider passed unresolved in this case.
                return new SyncHandler(m, (SyncRequestBuilder) p3, be, pk, (SyncResultProcessor) p7, g,
                        provider3, e, ir);
            }
        }
    }

    /**
     * Argument N goes to providerN.
     */
    public SwitchingProvider4(Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6,
                              Provider a7, Provider a8, Provider a9, Provider a10, Provider a11, int id) {
        this.switchId = id;
        provider1 = a1;
        provider2 = a2;
        provider3 = a3;
        provider4 = a4;
        provider5 = a5;
        provider6 = a6;
        provider7 = a7;
        provider8 = a8;
        provider9 = a9;
        provider10 = a10;
        provider11 = a11;
    }

    // The trailing array parameters only tell the overloads apart; each takes the providers in another order.
    public SwitchingProvider4(Provider a6, Provider a3, Provider a1, Provider a2, Provider a8, Provider a7,
                              Provider a11, Provider a4, Provider a5, Provider a10, Provider a9, int id, byte[] tag) {
        // In this overload the first argument fills provider6, the second fills provider3 and the
        // third fills provider1.
        this.switchId = id;
        provider6 = a6;
        provider3 = a3;
        provider1 = a1;
        provider2 = a2;
        provider8 = a8;
        provider7 = a7;
        provider11 = a11;
        provider4 = a4;
        provider5 = a5;
        provider10 = a10;
        provider9 = a9;
    }

    /**
     * In the char[] overload the first argument fills provider10 and the fourth fills provider1.
     */
    public SwitchingProvider4(Provider a10, Provider a4, Provider a2, Provider a1, Provider a9, Provider a6,
                              Provider a11, Provider a3, Provider a7, Provider a8, Provider a5, int id, char[] tag) {
        this.switchId = id;
        provider10 = a10;
        provider4 = a4;
        provider2 = a2;
        provider1 = a1;
        provider9 = a9;
        provider6 = a6;
        provider11 = a11;
        provider3 = a3;
        provider7 = a7;
        provider8 = a8;
        provider5 = a5;
    }

    /**
     * In the int[] overload the tenth argument fills provider1 and the first fills provider2.
     */
    public SwitchingProvider4(Provider a2, Provider a5, Provider a11, Provider a8, Provider a9, Provider a4,
                              Provider a10, Provider a7, Provider a3, Provider a1, Provider a6, int id, int[] tag) {
        this.switchId = id;
        provider2 = a2;
        provider5 = a5;
        provider11 = a11;
        provider8 = a8;
        provider9 = a9;
        provider4 = a4;
        provider10 = a10;
        provider7 = a7;
        provider3 = a3;
        provider1 = a1;
        provider6 = a6;
    }

    /**
     * In the short[] overload the second argument fills provider1 and the first fills provider2.
     */
    public SwitchingProvider4(Provider a2, Provider a1, Provider a6, Provider a11, Provider a7, Provider a4,
                              Provider a8, Provider a3, Provider a10, Provider a5, Provider a9, int id, short[] tag) {
        this.switchId = id;
        provider2 = a2;
        provider1 = a1;
        provider6 = a6;
        provider11 = a11;
        provider7 = a7;
        provider4 = a4;
        provider8 = a8;
        provider3 = a3;
        provider10 = a10;
        provider5 = a5;
        provider9 = a9;
    }
}
