/*
 * Base class for one-shot background jobs. Subclasses put their work in computeInBackground and
 * may override onResult. execute hands the wrapped WakeLockTask to ThreadUtils.executeTask.
 */
package unnamed;

import android.content.Context;

public abstract class BackgroundTask<R> {

    private final WakeLockTask<R> task;
    private final Context context;

    public BackgroundTask(Context context) {
        this.task = new WakeLockTask<R>(context, this);
        this.context = context;
    }

    /**
     * The second form of a task (the alarm tasks: create, skip, snooze, copy, time text ...) is
     * made with a flag, which they all set (their work holds the wake lock, as every task here
     * does); its work is doInBackground, its result goes to onPostExecute, and run or start
     * executes it as execute does.
     */
    public BackgroundTask(Context context, boolean holdsWakeLock) {
        this(context);
    }

    /** The work, off the main thread; a task of the second form does it in doInBackground. */
    protected R computeInBackground() {
        return doInBackground();
    }

    /** The work of a task of the second form (which overrides it). */
    protected R doInBackground() {
        return null;
    }

    /** The result of a task of the second form, on the main thread. */
    protected void onPostExecute(R result) {
    }

    public final void run() {
        execute();
    }

    public final void start() {
        execute();
    }

    public final void execute() {
        ThreadUtils.executeTask(this.task, new Void[0]);
    }

    public final Context getContext() {
        // Returns the application context, not the context that was passed in.
        return this.context.getApplicationContext();
    }

    protected void onResult(R result) {
        onPostExecute(result);
    }

}
