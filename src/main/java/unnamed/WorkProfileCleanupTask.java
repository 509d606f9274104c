/*
 * A background task that ignores the controller it is given. When run, it queues a DataModelTask
 * built with the code 7 on the shared DataModel and returns null.
 */
package unnamed;

import android.content.Context;

public final class WorkProfileCleanupTask extends BackgroundTask {
    public WorkProfileCleanupTask(final WorkProfileController wpc, final Context context) {
        super(context, true);
    }

    @Override
    protected final Object runInBackground() {
        final DataModel dataModel = DataModel.INSTANCE;
        DataModel.enqueue(new DataModelTask(dataModel, 7));
        return null;
    }
}
