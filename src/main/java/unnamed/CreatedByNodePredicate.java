package unnamed;

import java.util.Objects;

import java.util.function.Predicate;

/**
 * Matches all alarms which were created by either of the two given nodes.
 */
public final class CreatedByNodePredicate implements Predicate {
    public final String nodeId;
    public final String fallbackNodeId;

    public CreatedByNodePredicate(String nodeId, String fallbackNodeId) {
        this.nodeId = nodeId;
        this.fallbackNodeId = fallbackNodeId;
    }

    @Override
    public boolean test(Object o) {
        String createdByNode = ((DataClientAlarm)o).createdByNode;
        // createdByNode is never null, so a null nodeId or fallbackNodeId matches no alarm.
        return Objects.equals(createdByNode, nodeId) || Objects.equals(createdByNode, fallbackNodeId);
    }
}
