// Stand-in for androidx.appsearch.app.SetSchemaResponse, which can't be had here: the registry serves no androidx.appsearch artifact.
package androidx.appsearch.app;

import java.util.Collections;
import java.util.Set;

/** What setting a schema changed: the types dropped and the types whose documents were migrated. */
public final class SetSchemaResponse {
    private final Set<String> deletedTypes;
    private final Set<String> migratedTypes;

    SetSchemaResponse(Set<String> deletedTypes, Set<String> migratedTypes) {
        this.deletedTypes = Collections.unmodifiableSet(deletedTypes);
        this.migratedTypes = Collections.unmodifiableSet(migratedTypes);
    }

    public Set<String> getDeletedTypes() {
        return deletedTypes;
    }

    public Set<String> getMigratedTypes() {
        return migratedTypes;
    }
}
