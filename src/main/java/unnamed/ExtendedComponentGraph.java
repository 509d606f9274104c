/*
 * Adds no members; it exposes exactly the accessors of ComponentGraph.
 */
package unnamed;

public interface ExtendedComponentGraph extends ComponentGraph {}
