package unnamed;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.concurrent.Executor;

// Dagger switching provider: b() builds the binding selected by switchId from the held providers.
public final class SwitchingProvider4 implements ktq {
    /**
     * Fixed at construction. Every b() call builds a new object for this id: ids 0–3 are the cases
     * below, and any other value builds SyncHandler.
     */
    private final int switchId;
    /**
     * Which binding each providerN holds depends on switchId. The same field is cast to different
     * types across cases: provider1 is an ApplicationContextProvider for id 0 but a Clock provider for id 1.
     */
    private final ktv provider1;
    private final ktv provider2;
    private final ktv provider3;
    private final ktv provider4;
    private final ktv provider5;
    private final ktv provider6;
    private final ktv provider7;
    private final ktv provider8;
    private final ktv provider9;
    private final ktv provider10;
    private final ktv provider11;

    @Override
    public final Object b() {
        int id = switchId;
        switch (id) {
            // id 0: provider5 and provider7 go to the constructor unresolved. The rest are
            // resolved or cast to their factory types first, so a provider of the wrong type fails
            // with ClassCastException inside b().
            case 0: {
                Context ctx = ((ApplicationContextProvider) provider1).context();
                String str = (String) provider2.b();
                StateHolder h = (StateHolder) provider3.b();
                PromoClearcutLogger f = (PromoClearcutLogger) provider4.b();
                // provider6 is read through its a_2 field, not through b().
                Set activities = (Set) ((ktr) provider6).a_2;
                ActivityTracker fco = ((ActivityTrackerFactory) provider8).b();
                CoroutineContext cc1 = ((BackgroundContextFactory) provider9).coroutineContext();
                CoroutineScope sc1 = ((BackgroundScopeFactory) provider10).coroutineScope();
                Clock c = (Clock) provider11.b();
                return new PromotionRenderer(ctx, str, h, f, provider5, activities, provider7, fco, cc1, sc1, c);
            }
            case 1: {
                Context ctx = ((ApplicationContextProvider) provider6).context();
                SharedPreferences p = (SharedPreferences) provider3.b();
                Clock c = (Clock) provider1.b();
                SystemStateMonitor s = (SystemStateMonitor) provider2.b();
                NotificationSupport n = (NotificationSupport) provider8.b();
                DefaultRingtone d = (DefaultRingtone) provider7.b();
                ClearcutEventTrackerImpl ce = (ClearcutEventTrackerImpl) provider11.b();
                CalendarModel cm = ((CalendarModelFactory) provider4).b();
                WidgetStateStore ws = ((SleepStateProvider) provider5).b();
                ktv k = provider10;
                ktv l = provider9;
                // provider10 and provider9 go through ktp.a instead of b(). The constructor takes
                // them last, in that order (10, then 9).
                krl pk = ktp.a(k);
                krl pl = ktp.a(l);
                return new BedtimeModelImpl(ctx, p, c, s, n, d, ce, cm, ws, pk, pl);
            }
            case 2: {
                // The constructor order here (10, 4, 2, 1, 9, context, 11, 3, 7, 8, coroutine
                // context) is not the field order. Reordering these locals changes which provider
                // lands in each parameter.
                ktv p1 = provider10;
                ktv p2 = provider4;
                ktv p3 = provider2;
                ktv p4 = provider1;
                ktv p5 = provider9;
                ktv p6 = provider11;
                ktv p7 = provider3;
                ktv p8 = provider7;
                ktv p9 = provider8;
                Context ctx = ((ApplicationContextProvider) provider6).context();
                CoroutineContext cc = ((BackgroundContextFactory) provider5).coroutineContext();
                return new BackgroundWorker(p1, p2, p3, p4, p5, ctx, p6, p7, p8, p9, cc);
            }
            case 3: {
                MetricsLogger m = ((MetricsLoggerFactory) provider2).b();
                Context ctx = ((ApplicationContextProvider) provider1).context();
                Executor e = (Executor) provider6.b();
                TaskScheduler g = ((TaskSchedulerFactory) provider11).b();
                ktv a1 = provider4;
                ktv a2 = provider8;
                // provider4 goes through ktp.a, provider8 and provider3 are resolved now, and 7,
                // 10, 5 and 9 are passed as providers.
                krl pk = ktp.a(a1);
                TaskRegistry registry = (TaskRegistry) a2.b();
                TaskStore store = (TaskStore) provider3.b();
                ktv a3 = provider7;
                ktv a4 = provider10;
                ktv a5 = provider5;
                ktv a6 = provider9;
                return new ScheduledTaskManager(m, ctx, e, g, a3, pk, registry, store, a4, a5, a6);
            }
            // Every id other than 0–3 lands here. provider3 is passed to SyncHandler unresolved.
            default: {
                MetricsLogger m = ((MetricsLoggerFactory) provider2).b();
                Clock c = (Clock) provider5.b();
                ((ApplicationContextProvider) provider11).context();
                ktv a1 = provider8;
                ktv a2 = provider9;
                Object p3 = a1.b();
                BlockingExecutor be = (BlockingExecutor) a2.b();
                ktv a4 = provider4;
                ktv a5 = provider10;
                ktv a6 = provider7;
                krl pk = ktp.a(a4);
                Object p7 = a5.b();
                AccountStorage g = (AccountStorage) a6.b();
                Executor e = (Executor) provider1.b();
                irt ir = ((OptionalBindingFactory) provider6).provideOptional();
                return new SyncHandler(m, (SyncRequestBuilder) p3, be, pk, (SyncResultProcessor) p7, g,
                        provider3, e, ir);
            }
        }
    }

    /**
     * Positional form: the Nth argument goes to providerN.
     */
    public SwitchingProvider4(ktv a1, ktv a2, ktv a3, ktv a4, ktv a5, ktv a6,
                              ktv a7, ktv a8, ktv a9, ktv a10, ktv a11, int id) {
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
    public SwitchingProvider4(ktv a6, ktv a3, ktv a1, ktv a2, ktv a8, ktv a7,
                              ktv a11, ktv a4, ktv a5, ktv a10, ktv a9, int id, byte[] tag) {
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
     * Each argument fills the field its parameter name gives; for example, the first argument
     * fills provider10.
     */
    public SwitchingProvider4(ktv a10, ktv a4, ktv a2, ktv a1, ktv a9, ktv a6,
                              ktv a11, ktv a3, ktv a7, ktv a8, ktv a5, int id, char[] tag) {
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

    public SwitchingProvider4(ktv a2, ktv a5, ktv a11, ktv a8, ktv a9, ktv a4,
                              ktv a10, ktv a7, ktv a3, ktv a1, ktv a6, int id, int[] tag) {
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

    public SwitchingProvider4(ktv a2, ktv a1, ktv a6, ktv a11, ktv a7, ktv a4,
                              ktv a8, ktv a3, ktv a10, ktv a5, ktv a9, int id, short[] tag) {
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
