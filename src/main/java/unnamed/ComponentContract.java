/*
 * Marker interface that adds nothing to ComponentBase; implementers need only satisfy that type.
 */
package unnamed;

public interface ComponentContract extends ComponentBase {
}
