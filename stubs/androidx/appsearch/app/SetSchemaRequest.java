// Stand-in for androidx.appsearch.app.SetSchemaRequest, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.app;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The schema a session is to hold: its document classes (a class's schema type is its simple
 * name, as the document annotation names it by default), the packages each type is visible to,
 * the migrators per type, the version, and whether incompatible changes may drop documents.
 */
public final class SetSchemaRequest {
    private final Map<String, Class<?>> documentClasses;
    private final Map<String, Set<PackageIdentifier>> visibleToPackages;
    private final Map<String, Migrator> migrators;
    private final int version;
    private final boolean forceOverride;

    SetSchemaRequest(Builder builder) {
        this.documentClasses = Collections.unmodifiableMap(new LinkedHashMap<>(builder.documentClasses));
        Map<String, Set<PackageIdentifier>> visible = new LinkedHashMap<>();
        for (Map.Entry<String, Set<PackageIdentifier>> entry : builder.visibleToPackages.entrySet()) {
            visible.put(entry.getKey(), Collections.unmodifiableSet(new LinkedHashSet<>(entry.getValue())));
        }
        this.visibleToPackages = Collections.unmodifiableMap(visible);
        this.migrators = Collections.unmodifiableMap(new LinkedHashMap<>(builder.migrators));
        this.version = builder.version;
        this.forceOverride = builder.forceOverride;
    }

    static String schemaTypeOf(Class<?> documentClass) {
        return documentClass.getSimpleName();
    }

    /** Schema type to document class. */
    public Map<String, Class<?>> getDocumentClasses() {
        return documentClasses;
    }

    public Map<String, Set<PackageIdentifier>> getSchemasVisibleToPackages() {
        return visibleToPackages;
    }

    public Map<String, Migrator> getMigrators() {
        return migrators;
    }

    public int getVersion() {
        return version;
    }

    public boolean isForceOverride() {
        return forceOverride;
    }

    public static final class Builder {
        private final Map<String, Class<?>> documentClasses = new LinkedHashMap<>();
        private final Map<String, Set<PackageIdentifier>> visibleToPackages = new LinkedHashMap<>();
        private final Map<String, Migrator> migrators = new LinkedHashMap<>();
        private int version = 1;
        private boolean forceOverride;

        /**
         * This declares no AppSearchException, unlike the library's addDocumentClasses, which
         * does.
         */
        public Builder addDocumentClasses(Class<?>... classes) {
            for (Class<?> documentClass : classes) {
                documentClasses.put(schemaTypeOf(documentClass), documentClass);
            }
            return this;
        }

        public Builder setDocumentClassVisibilityForPackage(Class<?> documentClass, boolean visible, PackageIdentifier packageIdentifier) {
            String schemaType = schemaTypeOf(documentClass);
            Set<PackageIdentifier> packages = visibleToPackages.get(schemaType);
            if (packages == null) {
                packages = new LinkedHashSet<>();
                visibleToPackages.put(schemaType, packages);
            }
            if (visible) {
                packages.add(packageIdentifier);
            } else {
                packages.remove(packageIdentifier);
            }
            return this;
        }

        public Builder setMigrator(String schemaType, Migrator migrator) {
            migrators.put(schemaType, migrator);
            return this;
        }

        public Builder setVersion(int version) {
            if (version < 1) {
                throw new IllegalArgumentException("Version must be a positive number.");
            }
            this.version = version;
            return this;
        }

        public Builder setForceOverride(boolean forceOverride) {
            this.forceOverride = forceOverride;
            return this;
        }

        /**
         * The build here checks nothing; the library's build throws IllegalArgumentException when
         * visibility was set for a schema type that was never added as a document class.
         */
        public SetSchemaRequest build() {
            return new SetSchemaRequest(this);
        }
    }
}
