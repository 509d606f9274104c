/*
 * The kinds of user profile a cross-profile connection tells apart.
 */
package unnamed;

public enum ProfileKind {
    PERSONAL,
    WORK
}
