/*
 * Rechecks whether each system ringtone entry's URI is still in the given set. It reports to the
 * owner when any entry object was replaced.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

final class SystemProviderRefresher implements Runnable {
   final AppContainer owner;
   private final Set<Uri> uris;

   public SystemProviderRefresher(AppContainer owner, Set uris) {
      this.owner = owner;
      this.uris = uris;
   }

   @Override
   public final void run() {
      List<RingtoneEntry> entries = this.owner.getEntries();
      // The snapshot is taken before any edits, so onEntriesChanged receives the list as it was.
      ArrayList<RingtoneEntry> old = new ArrayList<>(entries);
      ListIterator<RingtoneEntry> entryIterator = entries.listIterator();
      boolean entriesChanged = false;

      while(entryIterator.hasNext()) {
         RingtoneEntry entry = entryIterator.next();
         if (entry.type == RingtoneType.SYSTEM) {
            boolean systemEntry = this.uris.contains(entry.uri);
            RingtoneEntry newEntry = this.owner.updateAvailability(entry, systemEntry);
            // This is a reference comparison: if updateAvailability returns the same object,
            // nothing changed. Only a new object is written back into the list from getEntries.
            if (entry != newEntry) {
               entryIterator.set(newEntry);
               entriesChanged = true;
            }
         }
      }

      // The owner is notified at most once, and not at all when nothing was replaced.
      if (entriesChanged) {
         this.owner.onEntriesChanged(old);
      }

   }
}
