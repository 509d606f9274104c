package unnamed;

import com.google.android.gms.wearable.Node;
import java.util.Set;

/** A capability's name and its nodes, as the data layer reported them. */
public final class CapabilityInfoImpl implements CapabilityInfo {
    public final String name;
    private final Set<Node> nodes;

    public CapabilityInfoImpl(String name, Set<Node> nodes) {
        this.name = name;
        this.nodes = nodes;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Set<Node> getNodes() {
        return nodes;
    }
}
