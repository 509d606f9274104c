/*
 * Callback interface with a single no-argument change notification.
 */
package unnamed;

public interface WorkflowAvailabilityListener {

    public abstract void onChanged();
}
