/*
 * Dagger factory with one provider and a switchId; get() turns the provider, or its value, into
 * the object for that id. Depending on the id, the result is a holder around a set or map, an
 * unwrapped Optional, the result of afp.e for an AppSearchController, a SharedHolder around a
 * cross-profile connector config, a coroutine dispatcher over an executor, or a coroutine scope.
 * Cases 3 and 4 have the same body, as do cases 7 to 12 and cases 14 to 17. Cases 18, 19 and the
 * default differ only in the null-check label. Any id other than 0 to 19 takes the default.
 */
package unnamed;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.ExecutorsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;

import java.util.Optional;

import java.util.Map;
import java.util.Set;
import com.google.common.base.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.SetFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.InstanceFactory;

/**
 * switchId chooses both the object that get() builds and the type the provider is cast to. A
 * provider that does not match its id fails with ClassCastException.
 */
public final class ProviderSwitchFactory implements Factory {
    private final Provider provider;
    private final int switchId;

    public ProviderSwitchFactory(Provider provider, int switchId) {
        this.switchId = switchId;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0: {
                // The provider must be a SetFactory; its set is wrapped in a new SetHolder.
                Set set = ((SetFactory) this.provider).get();
                return new SetHolder(set);
            }
            case 1: {
                Map map = ((MapProviderFactory) this.provider).get();
                return new axe(map);
            }
            case 2: {
                Provider provider = this.provider;
                // The provider is passed to AlarmTextLayout unresolved.
                return new AlarmTextLayout(provider);
            }
            case 3: {
                // Cases 3 and 4 are identical: both unwrap the Optional held by the InstanceFactory provider.
                Optional optional = CommonUtils.unwrapOptional((Optional) ((InstanceFactory) this.provider).get());
                // Throws NullPointerException if unwrapOptional returns null.
                Preconditions.checkNotNull(optional);
                return optional;
            }
            case 4: {
                Optional optional = CommonUtils.unwrapOptional((Optional) ((InstanceFactory) this.provider).get());
                Preconditions.checkNotNull(optional);
                return optional;
            }
            case 5: {
                Context context = ((ApplicationContextProvider) this.provider).context();
                return new AlarmShortcutManager(context);
            }
            case 6: {
                LockController lockController = (LockController) this.provider.get();
                return new TagSetMap(lockController);
            }
            // Cases 7 to 12 share this body: a null controller throws from checkNotNullParameter
            // before afp.e runs.
            case 7: {
                AppSearchController controller = (AppSearchController) this.provider.get();
                Intrinsics.checkNotNullParameter(controller, "appSearchController");
                return afp.e(controller);
            }
            case 8: {
                AppSearchController controller = (AppSearchController) this.provider.get();
                Intrinsics.checkNotNullParameter(controller, "appSearchController");
                return afp.e(controller);
            }
            case 9: {
                AppSearchController controller = (AppSearchController) this.provider.get();
                Intrinsics.checkNotNullParameter(controller, "appSearchController");
                return afp.e(controller);
            }
            case 10: {
                AppSearchController controller = (AppSearchController) this.provider.get();
                Intrinsics.checkNotNullParameter(controller, "appSearchController");
                return afp.e(controller);
            }
            case 11: {
                AppSearchController controller = (AppSearchController) this.provider.get();
                Intrinsics.checkNotNullParameter(controller, "appSearchController");
                return afp.e(controller);
            }
            case 12: {
                AppSearchController controller = (AppSearchController) this.provider.get();
                Intrinsics.checkNotNullParameter(controller, "appSearchController");
                return afp.e(controller);
            }
            case 13: {
                // The builder gets the connector service class name, ekt.DEFAULT and the
                // application context, and the resulting ekb config is wrapped in a SharedHolder.
                Context context = ((ApplicationContextProvider) this.provider).context();
                jhi builder = new jhi();
                builder.c = "com.google.android.enterprise.connectedapps.CrossProfileConnector_Service";
                builder.b = ekt.DEFAULT;
                builder.a = context;
                ekb config = new ekb(builder);
                return new SharedHolder(config);
            }
            // Cases 14 to 17 share this body: ExecutorsKt.from wraps the executor as a coroutine
            // dispatcher.
            case 14: {
                jig executor = (jig) this.provider.get();
                Intrinsics.checkNotNullParameter(executor, "executor");
                return ExecutorsKt.from(executor);
            }
            case 15: {
                jig executor = (jig) this.provider.get();
                Intrinsics.checkNotNullParameter(executor, "executor");
                return ExecutorsKt.from(executor);
            }
            case 16: {
                jig executor = (jig) this.provider.get();
                Intrinsics.checkNotNullParameter(executor, "executor");
                return ExecutorsKt.from(executor);
            }
            case 17: {
                jig executor = (jig) this.provider.get();
                Intrinsics.checkNotNullParameter(executor, "executor");
                return ExecutorsKt.from(executor);
            }
            case 18: {
                CoroutineContext blockingContext = (CoroutineContext) this.provider.get();
                Intrinsics.checkNotNullParameter(blockingContext, "alarmCriticalPathContext");
                // JobImpl(null) is a job with no parent, and plus replaces any Job already in the
                // context. As a result, cancelling this scope cancels only its own job and
                // children, and cancelling another job in the context does not cancel this scope.
                return CoroutineScopeKt.CoroutineScope(blockingContext.plus(new JobImpl(null)));
            }
            case 19: {
                CoroutineContext blockingContext = (CoroutineContext) this.provider.get();
                Intrinsics.checkNotNullParameter(blockingContext, "backgroundContext");
                return CoroutineScopeKt.CoroutineScope(blockingContext.plus(new JobImpl(null)));
            }
            default: {
                CoroutineContext blockingContext = (CoroutineContext) this.provider.get();
                Intrinsics.checkNotNullParameter(blockingContext, "blockingContext");
                // The default case is reached for every id not listed, including negative ids.
                return CoroutineScopeKt.CoroutineScope(blockingContext.plus(new JobImpl(null)));
            }
        }
    }
}
