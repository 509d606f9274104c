/*
 * Blocks the calling thread until a Play services task finishes, then returns the task's result.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Waits for a play-services task off the main thread. */
public final class TaskUtils {
    private TaskUtils() {}

    public static Object await(Task<?> task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        // Tasks.await throws TimeoutException when the time runs out, and ExecutionException
        // wrapping the task's failure.
        return Tasks.await(task, timeout, unit);
    }
}
