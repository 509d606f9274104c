/*
 * Calls `onChanged` on each listener registered with the owning `AssistantWorkflowManager`, in the
 * order the listeners are iterated.
 */
package unnamed;

public final class NotifyListenersTask implements Runnable {
    public final AssistantWorkflowManager owner;

    public NotifyListenersTask(AssistantWorkflowManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        for (WorkflowAvailabilityListener listener : owner.listeners) {
            listener.onChanged();
        }
    }
}
