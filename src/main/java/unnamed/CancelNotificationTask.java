/*
 * Cancels one notification id through the helper's lazily created manager wrapper.
 */
package unnamed;

final class CancelNotificationTask implements Runnable {
	private final NotificationHelper notifier;
	private final int id;

	@Override
	public void run() {
		this.notifier.getNotificationManager().cancel(this.id);
	}

	public CancelNotificationTask(NotificationHelper notifier, int id) {
		this.notifier = notifier;
		this.id = id;
	}
}
