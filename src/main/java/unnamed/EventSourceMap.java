/*
 * Holds the map from bro keys to EventQuery sources, keeping the given map itself rather than a
 * copy.
 */
package unnamed;

import java.util.Map;

public final class EventSourceMap {
   public final Map<bro, EventQuery> eventSources;

   public EventSourceMap(Map<bro, EventQuery> eventSources) {
      this.eventSources = eventSources;
   }
}
