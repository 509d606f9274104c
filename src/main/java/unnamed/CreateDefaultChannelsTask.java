/*
 * Creates the seven standard notification channels from their label resources, then the firing
 * channel. NotificationHelper submits this task only when isAtLeastOreo holds.
 */
package unnamed;

final class CreateDefaultChannelsTask implements Runnable {
	private final NotificationHelper notifier;

	@Override
	public void run() {
		this.notifier.createChannel("Timers", 2131886912);
		this.notifier.createChannel("Bedtime", 2131886521);
		this.notifier.createChannel("Workflows", 2131886498);
		this.notifier.createChannel("Stopwatch", 2131886856);
		this.notifier.createChannel("Missed Alarms", 2131886685);
		this.notifier.createChannel("Snoozed Alarms", 2131886844);
		this.notifier.createChannel("Upcoming Alarms", 2131886920);
		this.notifier.createFiringChannel();
	}

	public CreateDefaultChannelsTask(NotificationHelper notifier) {
		this.notifier = notifier;
	}
}
