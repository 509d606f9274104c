/*
 * Posts a notification under an id after making sure the expected channels exist.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;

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
		NotificationManagerWrapper manager = notifier.getNotificationManager();
		Bundle extras = NotificationCompatHelper.getExtras(notification);
		// A notification flagged for the side channel goes to one shared SideChannelManager. It is
		// created lazily under SIDE_CHANNEL_LOCK, so concurrent tasks can't build two. Anything
		// shown directly under the same id is then cancelled.
		if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
			SideChannelNotification channelNotification = new SideChannelNotification(manager.context.getPackageName(), id, notification);
			synchronized (NotificationManagerWrapper.SIDE_CHANNEL_LOCK) {
				if (NotificationManagerWrapper.sideChannelManager == null) {
					NotificationManagerWrapper.sideChannelManager = new SideChannelManager(manager.context.getApplicationContext());
				}

				NotificationManagerWrapper.sideChannelManager.handler.obtainMessage(0, channelNotification).sendToTarget();
			}

			manager.notificationManager.cancel(null, id);
		} else {
			// The tag is null, so the id alone identifies the notification.
			manager.notificationManager.notify(null, id, notification);
		}
	}

	public PostNotificationTask(NotificationHelper notifier, int id, Notification notification) {
		this.notifier = notifier;
		this.id = id;
		this.notification = notification;
	}
}
