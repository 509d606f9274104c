package androidx.appsearch.builtintypes;

import java.util.Collections;

import java.util.List;

import unnamed.Checks;

/**
 * Information about an application for global search.
 */
public class GlobalSearchApplicationInfo {

    /**
     * GlobalSearchApplicationInfo Constructor.
     *
     * @param packageName package name of the app
     * @param label application's name
     * @param category integer representation of the application's category
     * @param tags tags associated with the app
     */
    public GlobalSearchApplicationInfo(
        String packageName,
        String label,
        int category,
        List<String> tags) {
        // packageName and label go through Checks.checkNotNull before being stored; category and
        // tags get no such check.
        Checks.checkNotNull(packageName);
        this.packageName = packageName;
        Checks.checkNotNull(label);
        this.label = label;
        this.category = category;
        // Wrapped so the list cannot be modified through this field.
        this.tags = Collections.unmodifiableList(tags);
    }

    /** Package name of the application. */
    public final String packageName;

    /** Name of the application. */
    public final String label;

    /**
     * The application category.
     */
    public final int category;

    /**
     * Tags associated with the app.
     */
    public final List<String> tags;
}
