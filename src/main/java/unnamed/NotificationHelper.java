/*
 * Sends notification posts, cancels and service starts through a SerialExecutor, so they run one
 * at a time in call order. The NotificationManagerCompat is created on first use. On Oreo and
 * later the helper keeps a fixed set of channels: ensureChannels deletes unknown ones and creates
 * missing ones before each post or foreground start. Queries that can fail return the caller's
 * fallback.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.ArraySet;
import androidx.core.app.NotificationManagerCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;

public final class NotificationHelper extends AlarmManagerBase implements Observer {
	/**
	 * Timestamp pattern with milliseconds, in a fixed US locale.
	 */
	private static final DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
	private final Executor executor = new SerialExecutor();
	/**
	 * Created on first use by getNotificationManager.
	 */
	private NotificationManagerCompat notificationManager;
	public final Context context;

	public NotificationHelper(AppComponents appComponents, Context context) {
		super(appComponents);
		this.context = context;
	}

	/**
	 * Returns fallback if the manager query throws.
	 */
	final boolean notificationsBlocked(boolean fallback) {
		boolean blocked;
		try {
			blocked = !this.getNotificationManager().areNotificationsEnabled();
		} catch (Exception e) {
			return fallback;
		}

		return blocked;
	}

	public final void cancelNotification(int id) {
		this.executor.execute(new CancelNotificationTask(this, id));
	}

	final void cancelNotifications(List<Integer> ids) {
		this.executor.execute(new CancelNotificationsTask(this, ids));
	}

	final void postNotification(int id, Notification notification) {
		this.executor.execute(new PostNotificationTask(this, id, notification));
	}

	final void startService(Intent intent) {
		this.executor.execute(new StartServiceTask(this, intent));
	}

	public final String formatTime(AlarmInstance instance) {
		return timestampFormat.format(instance.toCalendar().getTime());
	}

	public final NotificationManagerCompat getNotificationManager() {
		if (this.notificationManager == null) {
			Context context = this.context;
			this.notificationManager = NotificationManagerCompat.from(context);
		}

		return this.notificationManager;
	}

	final int notificationId(Alarm alarm) {
		// Adds 1000000 to the alarm's hash, so hash 42 gives id 1000042. The int addition wraps
		// near Integer.MAX_VALUE.
		return alarm.hashCode() + 1000000;
	}

	/**
	 * Always false below Oreo, and false when there is no "Firing" channel. Importance below 2
	 * means none or min.
	 */
	final boolean isFiringChannelLowPriority(boolean fallback) {
		if (!ClockUtils.isAtLeastOreo()) {
			return false;
		} else {
			try {
				NotificationManagerCompat wrapper = this.getNotificationManager();
				NotificationChannel channel = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					channel = wrapper.getNotificationChannel("Firing");
				}

				return channel != null && channel.getImportance() < 2;
			} catch (Exception e) {
				return fallback;
			}
		}
	}

	@Override
	public final void onChanged() {
		// Runs only on Oreo and later, where channels exist.
		if (ClockUtils.isAtLeastOreo()) {
			this.executor.execute(new CreateDefaultChannelsTask(this));
		}
	}

	/**
	 * NotificationChannel needs API 26, so callers check isAtLeastOreo first. Importance 3 is
	 * default. The sound is null with the alarm audio attributes, and badges are off.
	 */
	public final void createChannel(String id, int label) {
		String name = this.context.getString(label);
		NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
		channel.setSound(null, AudioCategory.ALARM.audioAttributes);
		channel.setShowBadge(false);
		this.getNotificationManager().createNotificationChannel(channel);
	}

	public final void createFiringChannel() {
		String name = this.context.getString(R.string.channel_firing_alarms);
		// Importance 4 is high, and only this channel bypasses Do Not Disturb.
		NotificationChannel channel = new NotificationChannel("Firing", name, NotificationManager.IMPORTANCE_HIGH);
		channel.setSound(null, AudioCategory.ALARM.audioAttributes);
		channel.setShowBadge(false);
		channel.setBypassDnd(true);
		this.getNotificationManager().createNotificationChannel(channel);
	}

	public final void ensureChannels() {
		if (ClockUtils.isAtLeastOreo()) {
			NotificationManagerCompat wrapper = this.getNotificationManager();
			List<NotificationChannel> channels;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				channels = wrapper.getNotificationChannels();
			} else {
				channels = Collections.emptyList();
			}

			// Records every existing id so that only missing channels are created below.
			// "miscellaneous" is kept, though nothing here creates it.
			Set set = new ArraySet(channels.size());
			for (NotificationChannel current : channels) {
				final String it = current.getId();
				set.add(it);
				switch (it) {
					case "Timers":
					case "miscellaneous":
					case "Bedtime":
					case "Workflows":
					case "Stopwatch":
					case "Missed Alarms":
					case "Upcoming Alarms":
					case "Snoozed Alarms":
					case "Firing":
						break;
					default:
						// Channels not in the known list are removed
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							getNotificationManager().deleteNotificationChannel(it);
						}
				}
			}

			// Uses the same ids and labels as CreateDefaultChannelsTask, so a change must be made
			// in both places.
			if (!set.contains("Timers")) {
				this.createChannel("Timers", R.string.timers_channel_name);
			}

			if (!set.contains("Bedtime")) {
				this.createChannel("Bedtime", R.string.channel_bedtime);
			}

			if (!set.contains("Workflows")) {
				this.createChannel("Workflows", R.string.channel_workflows);
			}

			if (!set.contains("Stopwatch")) {
				this.createChannel("Stopwatch", R.string.channel_stopwatch);
			}

			if (!set.contains("Missed Alarms")) {
				this.createChannel("Missed Alarms", R.string.channel_missed_alarms);
			}

			if (!set.contains("Upcoming Alarms")) {
				this.createChannel("Upcoming Alarms", R.string.channel_upcoming_alarms);
			}

			if (!set.contains("Snoozed Alarms")) {
				this.createChannel("Snoozed Alarms", R.string.channel_snoozed_alarms);
			}

			if (!set.contains("Firing")) {
				this.createFiringChannel();
			}

		}
	}
}
