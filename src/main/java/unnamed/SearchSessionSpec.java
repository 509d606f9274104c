package unnamed;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;

import androidx.appsearch.localstorage.LocalStorage;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Where a search session is opened: the app context, the database name, the executor its work
 * runs on, the coroutine context and the policy evaluator; the constructor is moved out of
 * MetricsLogger, which merged unrelated classes.
 */
public final class SearchSessionSpec {
   public final Object config;
   public final Object executor;
   public final Object lock;
   public final Object store;
   public final Object context;

   public SearchSessionSpec(Context appContext, String name, Executor backgroundExecutor, CoroutineContext dispatcher, SharedHolder settings) {
      this.context = appContext;
      this.store = name;
      this.executor = backgroundExecutor;
      this.lock = dispatcher;
      this.config = settings;
   }

   /** A database name must name something; the '/' rule is checked by the caller. */
   public static void validateName(String name) {
      if (name.isEmpty()) {
         throw new IllegalArgumentException("Database name cannot be empty");
      }
   }

   /** Opens the session on this spec's database, its work running on this spec's executor. */
   public final ListenableFuture open() {
      return LocalStorage.createSearchSessionAsync(
            new LocalStorage.SearchContext.Builder((Context) this.context, (String) this.store)
                  .setWorkerExecutor((Executor) this.executor)
                  .build());
   }
}
