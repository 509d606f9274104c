/*
 * Loads up to maxResults calendar events between the two times synchronously on the calling
 * thread, and returns them as an already completed future.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class AlarmEventRepository {

	public final ListenableFuture<List<CalendarEvent>> queryEvents(long startTime, long endTime, int maxResults) {
		return Futures.immediateFuture(CalendarEvents.loadEvents(context, startTime, endTime, maxResults));
	}

    public AlarmEventRepository(Context context) {
		super();
        this.context = context;
    }
    
    public final Context context;
}
