/*
 * Base class for one-shot background jobs. Subclasses put their work in computeInBackground and
 * may override onResult. execute hands the wrapped WakeLockTask to Analytics.executeTask.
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

    protected abstract R computeInBackground();

    public final void execute() {
        ThreadUtils.executeTask(this.task, new Void[0]);
    }

    public final Context getContext() {
        // Returns the application context, not the context that was passed in.
        return this.context.getApplicationContext();
    }

    protected void onResult(R result) {
    }

}
