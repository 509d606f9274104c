/*
 * Dagger factory holding two providers and a switchId. Each get() returns the object that switchId
 * selects, built from what the two providers yield. Several cases cast a provider to
 * ApplicationContextProvider, ActivityProvider, SharedHolderProvider, OptionalUnwrapper or
 * InstanceFactory instead of calling get(), so for each id the providers passed in must have those
 * concrete types or the cast throws. Any id outside 0 to 19 falls to the default case and builds a
 * TimerSetupViewModel. The two constructors take the providers in opposite parameter order.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Optional;

import java.util.concurrent.Executor;
import com.google.common.base.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * switchId selects what get() builds. The role of each provider varies by case: case 2 takes its
 * context from providerA, while case 6 takes it from providerB.
 */
public final class ModuleFactory implements Factory {
    private final Provider providerA;
    private final Provider providerB;
    private final int switchId;

    public ModuleFactory(Provider providerA, Provider providerB, int switchId) {
        this.switchId = switchId;
        this.providerA = providerA;
        this.providerB = providerB;
    }

    @Override
    public final Object get() {
        // Apart from case 3, which returns a provider's value, every case builds a new object on
        // each call; nothing is cached here.
        switch (this.switchId) {
            case 0: {
                Context context = ((ApplicationContextProvider) this.providerA).context();
                SystemStateMonitor monitor = (SystemStateMonitor) this.providerB.get();
                return new TagSetMap(context, monitor);
            }
            // providerA must be an ActivityProvider; its activity and the TagSetMap become a
            // HelpMenuItem.
            case 1: {
                Activity activity = ((ActivityProvider) this.providerA).get();
                TagSetMap helpConfig = (TagSetMap) this.providerB.get();
                return new HelpMenuItem(activity, helpConfig);
            }
            case 2: {
                Context context = ((ApplicationContextProvider) this.providerA).context();
                CoroutineScope scope = (CoroutineScope) this.providerB.get();
                return new BannerPreferencesStore(context, scope);
            }
            case 3: {
                // Both providers must also be Provider instances. Only the provider chosen by the flag
                // is resolved with get().
                Provider androidProvider = this.providerA;
                Intrinsics.checkNotNullParameter(androidProvider, "androidAppSearchMetadataFactoryProvider");
                Provider g3Provider = this.providerB;
                Intrinsics.checkNotNullParameter(g3Provider, "g3AppSearchMetadataFactoryProvider");
                AppSearchTypeProvider type;
                // Flag on resolves providerB, flag off resolves providerA; a null value fails
                // checkNotNull before the cast.
                if (CachedBooleanFlagHolderF.isEnabled()) {
                    Object value = g3Provider.get();
                    Intrinsics.checkNotNull(value);
                    type = (AppSearchTypeProvider) value;
                } else {
                    Object value = androidProvider.get();
                    Intrinsics.checkNotNull(value);
                    type = (AppSearchTypeProvider) value;
                }
                Preconditions.checkNotNull(type);
                return type;
            }
            case 4:
                // Neither provider is resolved, and they are passed as providerB then providerA.
                return new LazyFlowSource(this.providerB, this.providerA);
            // Each call builds a new WidgetPreferenceDao alongside the resolved preferences and
            // tracker.
            case 5: {
                SharedPreferences preferences = (SharedPreferences) this.providerB.get();
                ClearcutEventTrackerImpl tracker = (ClearcutEventTrackerImpl) this.providerA.get();
                WidgetPreferenceDao dao = new WidgetPreferenceDao();
                return new WidgetStateStore(preferences, tracker, dao);
            }
            case 6: {
                // providerA goes to ResourceHolder unresolved; providerB must be an
                // ApplicationContextProvider.
                Provider provider = this.providerA;
                Context context = ((ApplicationContextProvider) this.providerB).context();
                return new ResourceHolder(context, provider);
            }
            case 7: {
                Context context = ((ApplicationContextProvider) this.providerA).context();
                MediaSessionBinder binder = (MediaSessionBinder) this.providerB.get();
                return new MediaSessionHelper(context, binder);
            }
            case 8: {
                // Builds the MediaSessionBinder that case 7 consumes, but here the context comes
                // from providerB and the scope from providerA.
                Context context = ((ApplicationContextProvider) this.providerB).context();
                CoroutineScope scope = (CoroutineScope) this.providerA.get();
                return new MediaSessionBinder(context, scope);
            }
            case 9: {
                // providerB goes to SystemStateMonitor unresolved.
                Provider provider = this.providerB;
                Context context = ((ApplicationContextProvider) this.providerA).context();
                return new SystemStateMonitor(context, provider);
            }
            case 10: {
                Executor executor = (Executor) this.providerA.get();
                // providerB must be a SharedHolderProvider; its b() result is used, not get().
                SharedHolder holder = ((SharedHolderProvider) this.providerB).b();
                return new StrictModeInitializerReleaseImpl(executor, holder);
            }
            case 11: {
                Context context = ((ApplicationContextProvider) this.providerA).context();
                Optional optional = ((OptionalUnwrapper) this.providerB).unwrap();
                // The typed null (short[]) only chooses which StateHolder constructor runs; case
                // 17 does the same with byte[].
                return new StateHolder((Object) context, (Object) optional, (short[]) null);
            }
            case 12: {
                Context context = ((ApplicationContextProvider) this.providerB).context();
                BedtimeModelImpl model = (BedtimeModelImpl) this.providerA.get();
                return new AlarmBroadcastSender(context, model);
            }
            case 13: {
                Context context = ((ApplicationContextProvider) this.providerA).context();
                StopwatchModel stopwatchModel = (StopwatchModel) this.providerB.get();
                return new StopwatchHelper(context, stopwatchModel);
            }
            case 14: {
                BedtimeModelImpl model = (BedtimeModelImpl) this.providerB.get();
                CoroutineScope scope = (CoroutineScope) this.providerA.get();
                Intrinsics.checkNotNullParameter(model, "bedtimeModel");
                Intrinsics.checkNotNullParameter(scope, "backgroundScope");
                // The null checks run after the casts, so a wrong type throws ClassCastException
                // before any null check. The constructor takes the scope first.
                return new ScheduledTaskProvider(scope, model);
            }
            case 15: {
                Provider providerB = this.providerB;
                Provider providerA = this.providerA;
                // providerB is handed over through DoubleCheck.lazy, and only providerA is resolved here.
                Lazy provider = DoubleCheck.lazy(providerB);
                CoroutineScope scope = (CoroutineScope) providerA.get();
                return new GrowthKitEventLogger(provider, scope);
            }
            case 16: {
                Context context = ((ApplicationContextProvider) this.providerB).context();
                Clock clock = (Clock) this.providerA.get();
                return new AlarmNotificationHelper(context, clock);
            }
            case 17: {
                // Cases 17 to 19 read the InstanceFactory instance as bg and pair it with a
                // LocalizedDateNameCache; they differ only in the type or constructor built.
                Object instance = ((InstanceFactory) this.providerB).get();
                Provider providerA = this.providerA;
                bg host = (bg) instance;
                LocalizedDateNameCache cache = (LocalizedDateNameCache) providerA.get();
                return new StateHolder(host, cache, (byte[]) null);
            }
            case 18: {
                Object instance = ((InstanceFactory) this.providerB).get();
                Provider providerA = this.providerA;
                bg host = (bg) instance;
                LocalizedDateNameCache cache = (LocalizedDateNameCache) providerA.get();
                return new StateHolder(host, cache);
            }
            case 19: {
                Object instance = ((InstanceFactory) this.providerB).get();
                Provider providerA = this.providerA;
                bg host = (bg) instance;
                LocalizedDateNameCache cache = (LocalizedDateNameCache) providerA.get();
                return new ResourceHolder(host, cache);
            }
            // Reached by any switchId not listed above, including negative ones.
            default: {
                TimerModel settings = (TimerModel) this.providerB.get();
                ClearcutEventTrackerImpl tracker = (ClearcutEventTrackerImpl) this.providerA.get();
                return new TimerSetupViewModel(settings, tracker);
            }
        }
    }

    /**
     * Parameter order is (providerB, providerA), the reverse of the first constructor; the float[]
     * argument is not stored and only selects this overload.
     */
    public ModuleFactory(Provider providerB, Provider providerA, int switchId, float[] marker) {
        this.switchId = switchId;
        this.providerB = providerB;
        this.providerA = providerA;
    }
}
