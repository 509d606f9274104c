package unnamed;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import androidx.appsearch.app.PackageIdentifier;
import androidx.appsearch.app.SetSchemaRequest;
import androidx.appsearch.localstorage.LocalStorage;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;

/**
 * Opens the clock's search database for a batch of index commands (AppSearchController): each
 * open sets the schema of the type provider's five document types (version 1, each visible to the
 * packages its type allows) before the session is handed out, as BaselineSessionFactory.kt and
 * MigratingSessionFactory.kt do (those stay out of the build with the search library's shrunk
 * names). The work runs on the caller's thread, the controller's indexing thread.
 */
public final class AppSearchSessionFactory implements FlowSource {
    /** The clock's own database, apart from the weather registration's. */
    public static final String DATABASE_NAME = "deskclock_index";

    private final Context context;
    private final Function0 documentTypes;

    /** documentTypes gives the MetadataEntry list of the type provider (its kind 7 or 13 lazy). */
    public AppSearchSessionFactory(Context context, Function0 documentTypes) {
        this.context = context;
        this.documentTypes = documentTypes;
    }

    @Override
    public final ListenableFuture flow() {
        ListenableFuture<androidx.appsearch.app.AppSearchSession> opened = LocalStorage.createSearchSessionAsync(
                new LocalStorage.SearchContext.Builder(this.context, DATABASE_NAME).build());
        return Futures.transformAsync(opened, session -> {
            SetSchemaRequest.Builder schema = new SetSchemaRequest.Builder().setVersion(1)
                    // A type dropped from the provider takes its documents with it.
                    .setForceOverride(true);
            for (Object type : (List) this.documentTypes.invoke()) {
                MetadataEntry entry = (MetadataEntry) type;
                schema.addDocumentClasses(entry.getDocumentClass());
                for (Object packageIdentifier : entry.getVisibleToPackages()) {
                    schema.setDocumentClassVisibilityForPackage(entry.getDocumentClass(), true, (PackageIdentifier) packageIdentifier);
                }
            }
            // A schema that fails to set closes the session, which is then not handed out.
            return Futures.catchingAsync(Futures.transform(session.setSchema(schema.build()), response -> new AppSearchSession(session),
                    MoreExecutors.directExecutor()), Throwable.class, failure -> {
                session.close();
                return Futures.immediateFailedFuture(failure);
            }, MoreExecutors.directExecutor());
        }, MoreExecutors.directExecutor());
    }
}
