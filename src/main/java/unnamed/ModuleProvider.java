/*
 * Dagger factory that builds one of twenty-one recipes, ids 0 to 19 plus a default, from two
 * injected providers. Most branches resolve both providers at once. Ids 12 and 18 instead wrap the
 * first provider in DoubleCheck.lazy, so it is resolved at most once and only when used. Several
 * branches call methods on concrete provider types instead of get. The two constructors take the
 * providers in opposite argument order.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;
import com.google.common.base.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;

/**
 * Builds one object per call to get(). The id picks the recipe, and each recipe casts the two
 * providers to fixed types, so pairing an id with the wrong providers fails with
 * ClassCastException.
 */
public final class ModuleProvider implements Factory {
   /**
    * Selects the recipe in get; any value outside 0 to 19 takes the default branch.
    */
   private final int id;
   private final Provider firstProvider;
   private final Provider secondProvider;

   /**
    * Stores first as firstProvider; the char-array constructor below takes the same pair in
    * swapped order.
    */
   public ModuleProvider(Provider first, Provider second, int id) {
      this.id = id;

      this.firstProvider = first;
      this.secondProvider = second;
   }

   @Override
   public final Object get() {
      switch(this.id) {
         // Id 0 needs an ApplicationContextProvider first and an Executor provider second, and a
         // null executor is rejected before ChannelHolder is built.
         case 0: {
            Provider second = this.secondProvider;
            Context context = ((ApplicationContextProvider)this.firstProvider).context();
            Executor executor = (Executor)second.get();
            Intrinsics.checkNotNullParameter(executor, "backgroundExecutor");
            return new ChannelHolder(context, executor);
         }
         case 1: {
            SharedPreferences preferences = (SharedPreferences)this.firstProvider.get();
            ClearcutEventTrackerImpl tracker = (ClearcutEventTrackerImpl)this.secondProvider.get();
            return new TabState(preferences, tracker);
         }
         case 2: {
            ClientWrapper wrapper = ((ClientWrapperProvider)this.secondProvider).b();
            ThreadFactory factory = (ThreadFactory)this.firstProvider.get();
            // A new future and thread are made on every call, so repeated get calls start repeated
            // threads.
            jio looperFuture = new jio();
            // Starts the "Lite" thread, which hands its Looper back through the future.
            wrapper.wrapThreadFactory(ThreadFactories.named("Lite", new DelegatingThreadFactory(factory, 0))).newThread(new LooperThreadRunnable(looperFuture)).start();
            Looper looper;
            try {
               if(false) {
                  throw (ExecutionException)null;
               }
               looper = (Looper)a.C(looperFuture);
            } catch (ExecutionException e) {
               // A failed Looper hand-off surfaces as an unchecked RuntimeException that wraps the
               // cause.
               throw new RuntimeException(e);
            }

            // Preconditions.checkNotNull turns a null Looper into a NullPointerException.
            Preconditions.checkNotNull(looper);
            return looper;
         }
         case 3: {
            Clock clock = (Clock)this.secondProvider.get();
            Handler handler = ((HandlerProvider)this.firstProvider).b();
            return new HandlerClock(clock, handler);
         }
         // Ids 4, 5, 7 and 15 share one shape: a value from a typed provider's b() plus a
         // coroutine scope, both passed to StateHolder. Id 4 takes the scope from the second
         // provider, the others from the first.
         case 4: {
            StateInput input = ((StateInputProvider)this.firstProvider).b();
            ScopeProvider scopeProvider = (ScopeProvider)this.secondProvider;
            CoroutineScope scope = scopeProvider.scope();
            return new StateHolder(input, scope);
         }
         case 5: {
            Provider first = this.firstProvider;
            StateConfig config = ((StateConfigProvider)this.secondProvider).b();
            CoroutineScope scope = ((ScopeProvider)first).scope();
            return new StateHolder(config, scope);
         }
         // Wraps the StateHolder from the first provider with the Clock from the second.
         case 6: {
            StateHolder holder = (StateHolder)this.firstProvider.get();
            Clock clock = (Clock)this.secondProvider.get();
            return new TimedStateHolder(holder, clock);
         }
         case 7: {
            Provider first = this.firstProvider;
            StateDefaults defaults = ((StateDefaultsProvider)this.secondProvider).b();
            CoroutineScope scope = ((ScopeProvider)first).scope();
            return new StateHolder(defaults, scope);
         }
         // Ids 8, 9 and 10 differ only in the int and the marker array, which select distinct
         // EnvironmentRequirement constructors; the context always comes from the second provider.
         case 8: {
            Context context = ((ApplicationContextProvider)this.secondProvider).context();
            return new EnvironmentRequirement(context, ((AppEnvironment)this.firstProvider.get()), 1, (byte[])null);
         }
         case 9: {
            Context context = ((ApplicationContextProvider)this.secondProvider).context();
            return new EnvironmentRequirement(context, ((AppEnvironment)this.firstProvider.get()), 0);
         }
         case 10: {
            Context context = ((ApplicationContextProvider)this.secondProvider).context();
            return new EnvironmentRequirement(context, ((AppEnvironment)this.firstProvider.get()), 2, (char[])null);
         }
         // Arguments go in as environment then context, the reverse of the requirement ids above.
         case 11:
            return new EnvironmentCheck(((AppEnvironment)this.firstProvider.get()), ((ApplicationContextProvider)this.secondProvider).context());
         case 12: {
            Provider first = this.firstProvider;
            Provider second = this.secondProvider;
            // The first provider is handed on through DoubleCheck.lazy instead of being resolved with get()
            // here.
            Lazy provider = DoubleCheck.lazy(first);
            StateFactory factory = (StateFactory)second.get();
            return new StateHolder(provider, factory);
         }
         case 13: {
            Clock clock = (Clock)this.secondProvider.get();
            AppEnvironment environment = (AppEnvironment)this.firstProvider.get();
            return new TimedEnvironmentCheck(clock, environment);
         }
         case 14: {
            // Reads the map straight from the MapFactory rather than through Provider.get.
            Map map = ((MapFactory)this.secondProvider).get();
            CoroutineContext coroutineContext = ((CoroutineContextProvider)this.firstProvider).coroutineContext();
            return new StateHolder(map, coroutineContext);
         }
         case 15: {
            Provider first = this.firstProvider;
            StateLoader loader = ((StateLoaderProvider)this.secondProvider).b();
            CoroutineScope scope = ((ScopeProvider)first).scope();
            return new StateHolder(loader, scope);
         }
         case 16: {
            PromoStore store = ((PromoStoreFactory)this.firstProvider).get();
            Clock clock = (Clock)this.secondProvider.get();
            return new PromoTracker(store, clock);
         }
         case 17: {
            StateHolder holder = (StateHolder)this.secondProvider.get();
            return new StateHolder(holder, ((ScopeProvider)this.firstProvider).scope());
         }
         // As with id 12, the first provider is resolved only when LazyClockTask reads it, and is
         // cached from then on.
         case 18: {
            Provider first = this.firstProvider;
            Provider second = this.secondProvider;
            Lazy provider = DoubleCheck.lazy(first);
            Clock clock = (Clock)second.get();
            return new LazyClockTask(provider, clock);
         }
         // Combines PermissionRequestsState's default instance, the first provider's scope and a
         // context-based function; the default instance is null-checked first.
         case 19: {
            Provider first = this.firstProvider;
            Context context = ((ApplicationContextProvider)this.secondProvider).context();
            CoroutineScope scope = ((ScopeProvider)first).scope();
            PermissionRequestsState defaultInstance = PermissionRequestsState.DEFAULT_INSTANCE;
            Intrinsics.checkNotNullExpressionValue(defaultInstance, "getDefaultInstance(...)");
            return cav.m(new aqe(defaultInstance), scope, new ContextFunction(context, 8));
         }
         // Every id outside 0 to 19 lands here. It derives a URI from the app context and the
         // names permissionrequestsstatedatastore and PermissionRequestsState.pb, then asks the
         // first provider's factory for a store built from that URI and the default instance.
         default: {
            Context context = ((ApplicationContextProvider)this.secondProvider).context();
            fmp factory = (fmp)this.firstProvider.get();
            Intrinsics.checkNotNullParameter(factory, "factory");
            Pattern uriPattern = hri.a;
            hrh uriBuilder = new hrh(context);
            uriBuilder.b("permissionrequestsstatedatastore");
            uriBuilder.c("PermissionRequestsState.pb");
            Uri uri = uriBuilder.a();
            hst config = hsu.a();
            config.d(uri);
            config.c(PermissionRequestsState.DEFAULT_INSTANCE);
            config.b = hsj.a;
            hte dataStore = factory.v(config.a());
            Intrinsics.checkNotNullExpressionValue(dataStore, "getOrCreate(...)");
            Preconditions.checkNotNull(dataStore);
            return dataStore;
         }
      }
   }

   /**
    * Takes the providers in swapped order: (x, y, id, marker) stores x as secondProvider and y as
    * firstProvider. The array is not kept.
    */
   public ModuleProvider(Provider second, Provider first, int id, char[] marker) {
      this.id = id;

      this.secondProvider = second;
      this.firstProvider = first;
   }
}
