/*
 * Callback for instance changes: updates deliver an AlarmList and deletions deliver an
 * AlarmChanges.
 */
package unnamed;

public interface AlarmInstanceListener {

    void onInstanceUpdated(AlarmList instances);

    void onInstanceDeleted(AlarmChanges changes);

}
