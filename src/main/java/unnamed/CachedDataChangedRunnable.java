package unnamed;

import java.util.List;

/**
 * Posted on the main looper by AssistantWorkflowManager.setCachedData when the assistant's cached
 * data switches between empty and non-empty; tells each workflow listener, in the order they were
 * added, that the workflows may have appeared or gone.
 */
final class CachedDataChangedRunnable implements Runnable {
    private final AssistantWorkflowManager manager;

    CachedDataChangedRunnable(AssistantWorkflowManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<WorkflowAvailabilityListener> listeners = manager.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onChanged();
        }
    }
}
