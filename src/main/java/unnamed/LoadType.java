/*
 * Two kinds of load: ringtones or workflows.
 */
package unnamed;

public enum LoadType {
    LOAD_RINGTONES,
    LOAD_WORKFLOWS
}
