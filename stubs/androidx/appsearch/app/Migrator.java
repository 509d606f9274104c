// Stand-in for androidx.appsearch.app.Migrator, which can't be had here: the registry serves no androidx.appsearch artifact. Here the stored documents are the document objects themselves, so a migrator receives and returns those.
package androidx.appsearch.app;

/** Rewrites a stored document of one schema type when the schema version changes. */
public abstract class Migrator {
    public abstract boolean shouldMigrate(int currentVersion, int finalVersion);

    public abstract Object onUpgrade(int currentVersion, int finalVersion, Object document);

    public abstract Object onDowngrade(int currentVersion, int finalVersion, Object document);
}
