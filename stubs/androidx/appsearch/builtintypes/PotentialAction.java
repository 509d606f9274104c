// Stand-in for androidx.appsearch.builtintypes.PotentialAction, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.builtintypes;

/** An action that can be taken on a document: its type, its target and what it yields. */
public class PotentialAction {
    public final String namespace;
    public final String id;
    public final String actionType;
    public final String target;
    public final String result;

    public PotentialAction(String id, String namespace, String actionType, String target, String result) {
        this.id = id;
        this.namespace = namespace;
        this.actionType = actionType;
        this.target = target;
        this.result = result;
    }
}
