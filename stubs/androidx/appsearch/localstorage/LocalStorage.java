// Stand-in for androidx.appsearch.localstorage.LocalStorage, which can't be had here: the registry serves no androidx.appsearch artifact. Its databases live in memory for the life of the process.
package androidx.appsearch.localstorage;

import android.content.Context;

import androidx.appsearch.app.AppSearchSession;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class LocalStorage {
    private static final Map<String, AppSearchSession.Database> DATABASES = new HashMap<>();

    private LocalStorage() {
    }

    public static ListenableFuture<AppSearchSession> createSearchSessionAsync(SearchContext context) {
        return Futures.submit(() -> {
            AppSearchSession.Database database;
            synchronized (DATABASES) {
                database = DATABASES.get(context.databaseName);
                if (database == null) {
                    database = new AppSearchSession.Database(context.databaseName);
                    DATABASES.put(context.databaseName, database);
                }
            }
            return new AppSearchSession(database, context.executor);
        }, context.executor);
    }

    public static final class SearchContext {
        /**
         * The Context is kept but never read in this stub, whereas the library's LocalStorage uses
         * it to find the app's storage directory.
         */
        final Context context;
        final String databaseName;
        final Executor executor;

        SearchContext(Context context, String databaseName, Executor executor) {
            this.context = context;
            this.databaseName = databaseName;
            this.executor = executor;
        }

        public static final class Builder {
            private final Context context;
            private final String databaseName;
            /**
             * By default each session task runs on the calling thread, unlike the library, whose
             * LocalStorage runs it on its own background executor unless one is set.
             */
            private Executor executor = MoreExecutors.directExecutor();

            public Builder(Context context, String databaseName) {
                if (databaseName.contains("/")) {
                    throw new IllegalArgumentException("Database name cannot contain '/'");
                }
                this.context = context;
                this.databaseName = databaseName;
            }

            public Builder setWorkerExecutor(Executor executor) {
                this.executor = executor;
                return this;
            }

            public SearchContext build() {
                return new SearchContext(context, databaseName, executor);
            }
        }
    }
}
