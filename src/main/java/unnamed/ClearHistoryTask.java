package unnamed;

import android.content.Context;

import java.util.Objects;

final class ClearHistoryTask extends BackgroundTask {
    final AlarmActivityViewModel manager;

    public ClearHistoryTask(AlarmActivityViewModel alarmActivityViewModel, Context context) {
        super(context);
        this.manager = Objects.requireNonNull(alarmActivityViewModel);
    }

    @Override
    protected final Object computeInBackground() {
        // Runs ModelQuery id 8 (halt sunrise) from the background task. The result is
        // discarded and the task returns null.
        DataModel.runSynchronously(new ModelQuery(this.manager.alarmRepository, 8));
        return null;
    }
}
