/*
 * Posts a notification under an id after making sure the expected channels exist.
 */
package unnamed;

import android.app.Notification;
import androidx.core.app.NotificationManagerCompat;

final class PostNotificationTask implements Runnable {
	private final NotificationHelper notifier;
	private final int id;
	private final Notification notification;

	@Override
	public void run() {
		NotificationHelper notifier = this.notifier;
		int id = this.id;
		Notification notification = this.notification;
		notifier.ensureChannels();
		NotificationManagerCompat manager = notifier.getNotificationManager();
		// A notification flagged for the side channel ("android.support.useSideChannel") goes to the
		// compat library's one shared side channel, and anything shown directly under the same id is
		// then cancelled; otherwise it is shown directly. The tag is null, so the id alone identifies
		// the notification.
		manager.notify(null, id, notification);
	}

	public PostNotificationTask(NotificationHelper notifier, int id, Notification notification) {
		this.notifier = notifier;
		this.id = id;
		this.notification = notification;
	}
}
