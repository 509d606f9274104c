/*
 * Turns saved timers into a versioned byte array and back, builds City objects from legacy city
 * keys, and supplies RecyclerView decoration and view-tag helpers. serializeTimers loads timers
 * through ClockFacade.INSTANCE, sorts them, and writes a count followed by one fixed-order record
 * per timer. restoreTimersV1 reads the same layout back, rebuilds each timer in the reset state,
 * and hands the whole array to ClockFacade.INSTANCE on the main thread. The stream carries no
 * version, so the restore must be given the same version the data was written with.
 * (The legacy city keys' cities, zoneFromPlaceId and buildZone, are in LegacyCityIds.)
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.android.deskclock.R;
import com.android.deskclock.data.ClockBackupAgent;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Holds no fields, so an instance carries no state between calls. The decoration methods are
 * instance methods, and the timer, tag and city helpers are static and can be called without an
 * instance.
 */
public class TimeZoneDecoration {
	/**
	 * Gives every item a zero inset on all four sides, but first makes the view's layout params
	 * refresh themselves. The result never depends on the view's position in parent.
	 */
	public void resetItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent) {
		// Precondition: the view's layout params must be DecorationLayoutParams. Any other type
		// throws ClassCastException here, before outRect is touched.
		DecorationLayoutParams p = (DecorationLayoutParams)view.getLayoutParams();
		// Runs before outRect is written, so the params refresh on every offset pass even though
		// the offsets themselves never change.
		p.refresh();

		// Overwrites whatever the caller passed in, so no offset from an earlier item or pass
		// carries over into this one.
		outRect.set(0, 0, 0, 0);
	}
	public void drawUnder(@NonNull Canvas canvas, @NonNull RecyclerView parent) {}
	public void drawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent) {}

	/**
	 * Attaches delegate to v under a fixed integer key. Calling it again on the same view replaces
	 * the earlier holder, and passing null stores null under that key.
	 */
	public static void setViewData(View v, ViewDataHolder delegate) {
		// The same integer key must be used with getTag to read the holder back. Tags stored under
		// other keys are left alone.
		v.setTag(2131362520, delegate);
	}

	/**
	 * Builds the backup payload entirely in memory and returns its bytes. Layout: a 4-byte count,
	 * then per timer an 8-byte duration, a length-prefixed modified UTF-8 label, a 1-byte ring
	 * flag and, when version > 1, a length-prefixed UUID string. The caller must remember version,
	 * because nothing in the output records it.
	 */
	public static byte[] serializeTimers(int version) throws IOException {
		// Starts from a fresh loader each call, so each call's output reflects only the timers
		// loaded at that moment.
		ScheduleLoader items = new ScheduleLoader();
		// Fills items.timers from the shared ClockFacade.INSTANCE. An empty list still gives a
		// valid payload: version 2 with no timers is just the 4-byte count 0.
		ClockFacade.INSTANCE.loadTimers(items);
		final List<Timer> timers = items.timers;
		// Sorts the loader's own list in place. With a fixed comparator, the same set of timers
		// always serializes to the same bytes, whatever order they were loaded in.
		Collections.sort(timers, Timer.COMPARATOR);

		//create output streams
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		// DataOutputStream writes big-endian and sends each write straight to the byte array
		// stream. The 1024-byte starting capacity only sizes the buffer and grows as needed.
		final DataOutputStream dataOutput = new DataOutputStream(baos);

		//write the number of timers
		dataOutput.writeInt(timers.size());

		//write the timers
		for (final Timer timer : timers) {
			// Worked size for one timer labelled "Tea" at version 1: count 4 + duration 8 + label
			// (2 + 3) + flag 1 = 18 bytes. At version 2 a real UUID adds 2 + 36 = 38 bytes, giving
			// 56.
			dataOutput.writeLong(timer.duration);
			// writeUTF needs a non-null label whose encoded form fits in 65535 bytes. A null label
			// throws NullPointerException, and a longer label throws UTFDataFormatException, so no
			// bytes are returned.
			dataOutput.writeUTF(timer.label);
			dataOutput.writeBoolean(timer.ringEnabled);
			// Version 1 records stop after the ring flag. Only later versions carry the id, and
			// the reader must apply the same test or every field after the first record shifts.
			if (version > 1) {
				final UUID uuuid = timer.uuid;
				// A timer without a uuid is written as the four-character text "null", which adds
				// 6 bytes instead of 38. The id field is therefore always present for version > 1,
				// keeping records the same shape.
				final String id = uuuid == null ? "null" : uuuid.toString();
				dataOutput.writeUTF(id);
			}
		}

		// No flush is needed first, because DataOutputStream holds nothing back from the byte
		// array stream.
		return baos.toByteArray();
	}

	/**
	 * Reads a payload in serializeTimers' layout and queues the rebuilt timers for the main
	 * thread. version must match the writer's: a version > 1 stream read as version 1 treats each
	 * id string as the next record's duration. A short stream throws EOFException, and no timers
	 * are queued in that case.
	 */
	public static void restoreTimersV1(int version, DataInputStream savedState) throws IOException {
		//read the number of timers
		final int numTimers = savedState.readInt();
		// The count is logged before any record is read, so a failure later in the loop still
		// leaves the expected total in the log.
		ClockBackupAgent.LOG.info("Restoring %d timers from V1 backup data", numTimers);

		// The array is sized straight from the stream. A count of 0 gives an empty array that is
		// still handed to the writer, and a negative count throws NegativeArraySizeException.
		final Timer[] timers = new Timer[numTimers];
		// Fields are read in exactly the order serializeTimers writes them: duration, label, ring
		// flag, then the id when version > 1.
		for (int i = 0; i < numTimers; ++i) {
			final long  totalDuration  = savedState.readLong();
			final String label         = savedState.readUTF();
			final boolean ringOnFinish = savedState.readBoolean();
			// For version 1 data every restored timer has a null uuid. For later versions the
			// stored string, which may be the text "null", is passed to Analytics.parseUuid.
			final UUID    uuid         = version > 1 ? Analytics.parseUuid(savedState.readUTF()) : null;

			// Every restored timer is built in TimerState.RESET with id -1, whatever state it was
			// in when saved. The saved duration fills three of the long arguments and
			// Long.MIN_VALUE fills two others, so only duration, label, ring flag and uuid come
			// from the backup.
			timers[i] = new Timer(-1, uuid, TimerState.RESET, totalDuration, totalDuration, Long.MIN_VALUE, Long.MIN_VALUE, totalDuration, label, ringOnFinish, 2);
			// Logs each timer right after it is built, so the log shows how many records were
			// parsed before any read failure.
			ClockBackupAgent.LOG.i("Restoring %s", timers[i]);
		}

		// Add all of the restored timers
		ClockFacade clock = ClockFacade.INSTANCE;
		// The array is complete before it is posted, and the write is left to ScheduleWriter on
		// the main thread, so this method returns without waiting for it.
		clock.runOnMainThread(new ScheduleWriter(clock, timers));
	}
}
