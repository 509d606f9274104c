// Stand-in for androidx.appsearch.builtintypes.Thing, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried). The fields every built-in document carries; the session stand-in names a document by its public namespace and id.
package androidx.appsearch.builtintypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ThingBuilder;

public class Thing {
    public final String namespace;
    public final String id;
    public final int documentScore;
    public final long creationTimestampMillis;
    public final long documentTtlMillis;
    public final String schemaType;
    public final List<String> tags;
    public final String name;
    public final String description;
    public final String url;
    public final List<String> alternateNames;
    public final List<String> potentialActionNames;

    public Thing(String id, String namespace, int documentScore, long creationTimestampMillis, long ttlMillis,
            String schemaType, List<String> tags, String name, String description, String url, List<String> alternateNames) {
        this.id = id;
        this.namespace = namespace;
        this.documentScore = documentScore;
        this.creationTimestampMillis = creationTimestampMillis;
        this.documentTtlMillis = ttlMillis;
        this.schemaType = schemaType;
        this.tags = tags == null ? Collections.emptyList() : tags;
        this.name = name;
        this.description = description;
        this.url = url;
        this.alternateNames = alternateNames == null ? Collections.emptyList() : alternateNames;
        this.potentialActionNames = Collections.emptyList();
    }

    /**
     * Built from a builder, this stub reads only the id, namespace, score, creation time, name and
     * action names. It fixes the TTL at 0, the description and url at null, and the alternate
     * names as empty, unlike AppSearch's Thing, whose builder keeps each of those as set.
     */
    protected Thing(ThingBuilder builder) {
        this.id = builder.id;
        this.namespace = builder.namespace;
        this.documentScore = builder.documentScore;
        this.creationTimestampMillis = builder.creationTimestampMillis;
        this.documentTtlMillis = 0;
        this.schemaType = null;
        this.tags = Collections.emptyList();
        this.name = builder.name;
        this.description = null;
        this.url = null;
        this.alternateNames = Collections.emptyList();
        this.potentialActionNames = Collections.unmodifiableList(new ArrayList<>(builder.potentialActionNames));
    }

    /** The document's properties as text (the session stand-in matches query terms against it). */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{namespace=" + namespace + ", id=" + id + ", name=" + name
                + ", actions=" + potentialActionNames + properties() + "}";
    }

    String properties() {
        return "";
    }
}
