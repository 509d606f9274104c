/*
 * Copies a LayoutAnchor's target, margin, strength and connection type when built. Later changes
 * to the anchor don't show here.
 */
package unnamed;

final class StateSnapshot {
    public LayoutAnchor source;
    public LayoutAnchor parent;
    public int length;
    public int limit;
    public int offset;

    public StateSnapshot(LayoutAnchor source) {
        this.source = source;
        parent = source.target;
        length = source.getMargin();
        limit = source.strength;
        offset = source.connectionType;
    }
}
