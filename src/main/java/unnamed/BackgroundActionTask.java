/*
 * When executed, passes a ControllerTask built from the shared AppController and the value 1 to
 * AppController.runTask, then returns no result.
 */
package unnamed;

import android.content.Context;

final class BackgroundActionTask extends WakeLockTask {
    public BackgroundActionTask(final Context context) {
        super(context);
    }

    @Override
    protected final Object doWork() {
        final AppController controller = AppController.INSTANCE;
        AppController.runTask(new ControllerTask(controller, 1));
        return null;
    }
}
