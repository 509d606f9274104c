/*
 * Creates the seven standard notification channels from their label resources, then the firing
 * channel. NotificationHelper submits this task only when isAtLeastOreo holds.
 */
package unnamed;

import com.android.deskclock.R;

final class CreateDefaultChannelsTask implements Runnable {
	private final NotificationHelper notifier;

	@Override
	public void run() {
		this.notifier.createChannel("Timers", R.string.timers_channel_name);
		this.notifier.createChannel("Bedtime", R.string.channel_bedtime);
		this.notifier.createChannel("Workflows", R.string.channel_workflows);
		this.notifier.createChannel("Stopwatch", R.string.channel_stopwatch);
		this.notifier.createChannel("Missed Alarms", R.string.channel_missed_alarms);
		this.notifier.createChannel("Snoozed Alarms", R.string.channel_snoozed_alarms);
		this.notifier.createChannel("Upcoming Alarms", R.string.channel_upcoming_alarms);
		this.notifier.createFiringChannel();
	}

	public CreateDefaultChannelsTask(NotificationHelper notifier) {
		this.notifier = notifier;
	}
}
