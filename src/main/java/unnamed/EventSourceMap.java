/*
 * Holds the map from profile keys to EventQuery sources, keeping the given map itself rather than a
 * copy.
 */
package unnamed;

import java.util.Map;

public final class EventSourceMap {
   public final Map<ProfileId, EventQuery> eventSources;

   public EventSourceMap(Map<ProfileId, EventQuery> eventSources) {
      this.eventSources = eventSources;
   }
}
