/*
 * Starts a service from the helper's context. On Oreo and later it first ensures the channels
 * exist and uses startForegroundService; otherwise it uses plain startService.
 */
package unnamed;

import android.content.Intent;

final class StartServiceTask implements Runnable {
    private final NotificationHelper notifier;
    private final Intent intent;

    @Override
    public void run() {
        NotificationHelper notifier = this.notifier;
        Intent intent = this.intent;
        if (ClockUtils.isAtLeastOreo()) {
            notifier.ensureChannels();
            notifier.context.startForegroundService(intent);
        } else {
            notifier.context.startService(intent);
        }
    }

    public StartServiceTask(NotificationHelper notifier, Intent intent) {
        this.notifier = notifier;
        this.intent = intent;
    }
}
