/*
 * Runnable that rechecks each SYSTEM-type alarm item against a set of system URIs through the
 * owner's refreshItem. It writes the list back only when at least one item was replaced.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

final class SystemItemRefresher implements Runnable
{
	final RingtoneSettings owner;
	private final Set<Uri> systemUris;

	@Override
	public final void run()
	{
		List<AlarmItem> items = owner.getItems();
		ArrayList<AlarmItem> copy = new ArrayList<>(items);

		// Items are replaced in place in the copy through the iterator, and the copy is then
		// passed to setItems.
		ListIterator<AlarmItem> iterator = copy.listIterator();
		boolean changed = false;
		while (iterator.hasNext())
		{
			AlarmItem item = iterator.next();

			// Items of other types are left untouched.
			if (item.type == RingtoneType.SYSTEM)
			{
				boolean isContained = systemUris.contains(item.uri);
				AlarmItem refreshedItem = this.owner.refreshItem(item, isContained);

				// An identity check: when refreshItem returns the same object, nothing changed for
				// that item.
				if (item != refreshedItem)
				{
					iterator.set(refreshedItem);
					changed = true;
				}
			}
		}

		// Skips setItems when nothing changed, so an unchanged list is not stored again.
		if (changed)
		{
			owner.setItems(copy);
		}
	}

	public SystemItemRefresher(RingtoneSettings settings, Set uris)
	{
		owner = settings;
		this.systemUris = uris;
	}
}
