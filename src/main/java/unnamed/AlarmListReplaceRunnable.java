/*
 * Replaces every non-system ringtone entry in the ringtone model with entries created from the
 * given array, keeping the system ones. It removes each non-system entry's file and list entry,
 * creates one new entry per supplied item, sorts the list and notifies the model with its prior
 * contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AlarmListReplaceRunnable implements Runnable {
	private final ClockFacade clockFacade;
	private final RingtoneEntry[] rings;

	@Override
	public final void run() {
		ClockFacade clockFacade = this.clockFacade;
		Utils.enforceMainLooper();
		RingtoneModel ringtoneModel = ClockFacade.ringtoneModel();
		// The copy is taken before any edits, so notifyChanged receives the list as it was.
		ArrayList oldList = new ArrayList(ringtoneModel.getRingtones());
		List newList = ringtoneModel.getRingtones();
		// Non-system ringtones are removed and recreated from the given entries.
		Iterator iterator = newList.iterator();
		while (iterator.hasNext()) {
			RingtoneEntry entry = (RingtoneEntry) iterator.next();
			if (entry.type != RingtoneType.SYSTEM) {
				FileRemover.remove(ringtoneModel.context, entry.uri);
				// Removal goes through the iterator so the list can be edited safely while it is
				// being walked.
				iterator.remove();
			}
		}
		RingtoneEntry[] entries = rings;
		int i = 0, outerLen = entries.length;
		while (i < outerLen) {
			RingtoneEntry entry = entries[i];
			newList.add(FileRemover.create(ringtoneModel.context, entry.type, entry.title, entry.description, entry.mediaId, entry.artworkUri, entry.sortOrder));
			i += 1;
		}

		Collections.sort(newList);
		ringtoneModel.notifyChanged(oldList);
	}

	public AlarmListReplaceRunnable(ClockFacade clockFacade, RingtoneEntry[] repoEntries) {
		super();
		this.clockFacade = clockFacade;
		this.rings = repoEntries;
	}
}
