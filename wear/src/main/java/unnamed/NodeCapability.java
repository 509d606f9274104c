/*
 * Pairs a capability name with the nodes that have it; the given set is stored as is, so later
 * changes to it show through getNodes.
 */
package unnamed;

import java.util.Set;

/** The nodes that have a capability (e.g. "phone_connected"). */
public final class NodeCapability {
    private final String name;
    private final Set<WearNode> nodes;

    public NodeCapability(String name, Set<WearNode> nodes) {
        this.name = name;
        this.nodes = nodes;
    }

    public String getName() {
        return name;
    }

    public Set<WearNode> getNodes() {
        return nodes;
    }
}
