/*
 * Cancels each notification id, in list order, through the helper's manager wrapper.
 */
package unnamed;

import java.util.List;
import androidx.core.app.NotificationManagerCompat;

final class CancelNotificationsTask implements Runnable {
	private final NotificationHelper notifier;
	/**
	 * Stored by reference, so the list's contents at run time are what get cancelled.
	 */
	private final List<Integer> ids;

	@Override
	public void run() {
		NotificationManagerCompat notificationManager = this.notifier.getNotificationManager();
		List<Integer> ids = this.ids;
		int size = ids.size();

		for(int i = 0; i < size; ++i) {
			notificationManager.cancel(ids.get(i).intValue());
		}

	}

	public CancelNotificationsTask(NotificationHelper notifier, List<Integer> ids) {
		this.notifier = notifier;
		this.ids = ids;
	}
}
