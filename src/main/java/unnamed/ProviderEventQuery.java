/*
 * Answers event queries from the local AlarmEventRepository with a fixed size of 2. That is the
 * same size RemoteEventQuery sends to the remote side.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ProviderEventQuery implements EventQuery {
   private final AlarmEventRepository repository;

   public ProviderEventQuery(AlarmEventRepository repository) {
      this.repository = repository;
   }

   @Override
   public ListenableFuture<List<CalendarEvent>> queryEvents(long startTime, long endTime) {
      return this.repository.queryEvents(startTime, endTime, 2);
   }
}
