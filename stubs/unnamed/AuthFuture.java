// Stand-in for the Play services Task (the pending result of a Play services call), which can't be had here: it holds a result that is already there and hands it to each listener.
package unnamed;

public class AuthFuture {
    /** Told when the task has completed. */
    public interface Listener {
        void onComplete(AuthFuture task);
    }

    private final Object result;

    public AuthFuture(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }

    /** The result is there from the start, so the task is always complete. */
    public boolean isComplete() {
        return true;
    }

    /** The result is already there, so the listener runs at once, on the caller's thread. */
    public AuthFuture addListener(Listener listener) {
        listener.onComplete(this);
        return this;
    }
}
