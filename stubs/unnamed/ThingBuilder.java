// Stand-in for the builder base of the on-device search library's built-in document types (androidx.appsearch.builtintypes, inlined under short names), which can't be had here: the registry serves no androidx.appsearch artifact. It holds what every document carries: namespace, id, score, creation time, name and the action names it offers.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ThingBuilder {
    public final String namespace;
    public final String id;
    public int documentScore;
    public long creationTimestampMillis;
    public String name;
    public final List<String> potentialActionNames = new ArrayList<>();

    protected ThingBuilder(String namespace, String id) {
        if (namespace == null || id == null) {
            throw new NullPointerException("A document needs a namespace and an id");
        }
        this.namespace = namespace;
        this.id = id;
    }

    /** Sets the document score. */
    public final ThingBuilder s(int documentScore) {
        this.documentScore = documentScore;
        return this;
    }

    /** Sets the creation time, in epoch milliseconds. */
    public final ThingBuilder l(long creationTimestampMillis) {
        this.creationTimestampMillis = creationTimestampMillis;
        return this;
    }

    /** Adds an action the document offers, by name. */
    public final ThingBuilder p(String actionName) {
        this.potentialActionNames.add(actionName);
        return this;
    }

    /** Sets the document's name. */
    public final ThingBuilder q(String name) {
        this.name = name;
        return this;
    }
}
