// Stand-in for androidx.appsearch.builtintypes.Organization, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.builtintypes;

import java.util.List;

/** An organization document with its logo. */
public class Organization extends Thing {
    public final ImageObject logo;

    public Organization(String id, String namespace, int documentScore, long creationTimestampMillis, long ttlMillis,
            String schemaType, List<String> tags, String name, String description, String url, List<String> alternateNames,
            ImageObject logo) {
        super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags, name, description, url, alternateNames);
        this.logo = logo;
    }
}
