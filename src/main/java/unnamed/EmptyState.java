/*
 * Outcome with no payload; it passes null to its parent constructor.
 */
package unnamed;

public final class EmptyState extends RunOutcome {
    public EmptyState() {
        super(null);
    }
}
