// Stand-in for androidx.appsearch.app.AppSearchSession, which can't be had here: the registry serves no androidx.appsearch artifact. A session over one in-memory database that LocalStorage keeps for the process; documents are the document objects themselves, named by their namespace and id fields.
package androidx.appsearch.app;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class AppSearchSession {

    /** One database's schema and documents; sessions on the same database name share it. */
    public static final class Database {
        final String name;
        final Map<String, Class<?>> schemaTypes = new LinkedHashMap<>();
        final Map<String, Set<PackageIdentifier>> visibleToPackages = new HashMap<>();
        /** Key namespace + '\0' + id to document, in put order. */
        final Map<String, Object> documents = new LinkedHashMap<>();
        int version;

        public Database(String name) {
            this.name = name;
        }
    }

    private final Database database;
    private final Executor executor;
    private boolean closed;

    public AppSearchSession(Database database, Executor executor) {
        this.database = database;
        this.executor = executor;
    }

    public ListenableFuture<SetSchemaResponse> setSchema(SetSchemaRequest request) {
        return Futures.submit(() -> {
            synchronized (database) {
                checkOpen();
                Set<String> deleted = new LinkedHashSet<>(database.schemaTypes.keySet());
                deleted.removeAll(request.getDocumentClasses().keySet());
                if (!request.isForceOverride()) {
                    for (Object document : database.documents.values()) {
                        if (deleted.contains(schemaTypeOf(document))) {
                            throw new IllegalStateException("Schema is incompatible: setting it would delete documents of "
                                    + schemaTypeOf(document) + " in " + database.name);
                        }
                    }
                }
                Set<String> migrated = new LinkedHashSet<>();
                int fromVersion = database.version;
                int toVersion = request.getVersion();
                for (Iterator<Map.Entry<String, Object>> it = database.documents.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Object> entry = it.next();
                    String schemaType = schemaTypeOf(entry.getValue());
                    if (deleted.contains(schemaType)) {
                        it.remove();
                        continue;
                    }
                    Migrator migrator = request.getMigrators().get(schemaType);
                    if (fromVersion != 0 && fromVersion != toVersion && migrator != null
                            && migrator.shouldMigrate(fromVersion, toVersion)) {
                        entry.setValue(toVersion > fromVersion
                                ? migrator.onUpgrade(fromVersion, toVersion, entry.getValue())
                                : migrator.onDowngrade(fromVersion, toVersion, entry.getValue()));
                        migrated.add(schemaType);
                    }
                }
                database.schemaTypes.clear();
                database.schemaTypes.putAll(request.getDocumentClasses());
                database.visibleToPackages.clear();
                database.visibleToPackages.putAll(request.getSchemasVisibleToPackages());
                database.version = toVersion;
                return new SetSchemaResponse(deleted, migrated);
            }
        }, executor);
    }

    /** Adds the documents, replacing those with the same namespace and id. */
    public ListenableFuture<Void> put(PutDocumentsRequest request) {
        return Futures.submit(() -> {
            synchronized (database) {
                checkOpen();
                for (Object document : request.getDocuments()) {
                    String schemaType = schemaTypeOf(document);
                    if (!database.schemaTypes.containsKey(schemaType)) {
                        throw new IllegalArgumentException("Schema type " + schemaType + " is not set in " + database.name);
                    }
                    database.documents.put(keyOf(document), document);
                }
                return null;
            }
        }, executor);
    }

    /**
     * Removes the documents that match the query (the default spec filters no schema type): an
     * empty query matches every document, otherwise each of its terms must occur in the document's
     * text.
     */
    public ListenableFuture<Void> remove(String queryExpression, SearchSpec searchSpec) {
        return Futures.submit(() -> {
            synchronized (database) {
                checkOpen();
                List<String> terms = new ArrayList<>();
                for (String term : queryExpression.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
                    if (!term.isEmpty()) {
                        terms.add(term);
                    }
                }
                for (Iterator<Object> it = database.documents.values().iterator(); it.hasNext(); ) {
                    Object document = it.next();
                    String text = document.toString().toLowerCase(Locale.ROOT);
                    boolean matches = true;
                    for (String term : terms) {
                        matches &= text.contains(term);
                    }
                    if (matches) {
                        it.remove();
                    }
                }
                return null;
            }
        }, executor);
    }

    /**
     * Removes the documents with these ids from the namespace. Answers the ids that had no
     * document, each with its error (a batch with any is not a success).
     */
    public ListenableFuture<Map<String, String>> remove(String namespace, Set<String> ids) {
        return Futures.submit(() -> {
            synchronized (database) {
                checkOpen();
                Map<String, String> failures = new LinkedHashMap<>();
                for (String id : ids) {
                    if (database.documents.remove(namespace + '\0' + id) == null) {
                        failures.put(id, "Document (" + namespace + ", " + id + ") not found");
                    }
                }
                return failures;
            }
        }, executor);
    }

    /** The documents of the namespace with these ids that the database holds, by id. */
    public ListenableFuture<Map<String, Object>> getByDocumentId(String namespace, String... ids) {
        return Futures.submit(() -> {
            synchronized (database) {
                checkOpen();
                Map<String, Object> found = new LinkedHashMap<>();
                for (String id : ids) {
                    Object document = database.documents.get(namespace + '\0' + id);
                    if (document != null) {
                        found.put(id, document);
                    }
                }
                return found;
            }
        }, executor);
    }

    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("AppSearchSession has already been closed");
        }
    }

    static String schemaTypeOf(Object document) {
        return SetSchemaRequest.schemaTypeOf(document.getClass());
    }

    private static String keyOf(Object document) {
        return field(document, "namespace") + '\0' + field(document, "id");
    }

    /** Reads the document's namespace or id, as the document annotation processor would. */
    private static String field(Object document, String name) {
        try {
            Field field = document.getClass().getField(name);
            return (String) field.get(document);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(document.getClass().getName() + " has no public " + name + " field", e);
        }
    }
}
