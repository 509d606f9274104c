/*
 * Three action kinds: fire, browse and search.
 */
package unnamed;

public enum ActionType {
    FIRE,
    BROWSE,
    SEARCH
}
