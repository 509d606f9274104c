/*
 * Loads recent durations once, at construction, from a comma-separated list of millisecond counts
 * stored under "recent_timer_duration_list", and holds them as Duration values in a
 * MutableLiveData. getRecentDurations reads the current live value and substitutes an empty list
 * when it is null.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import android.content.SharedPreferences;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SharedPrefsRecentDurations implements RecentDurationsSource {
    public final SharedPreferences prefs;
    public static final Duration ONE_SECOND = Duration.ofSeconds(1);
    public final MutableLiveData durations;

    public SharedPrefsRecentDurations(SharedPreferences sharedPreferences) {
        Collection collection;
        Intrinsics.checkNotNullParameter(sharedPreferences, "prefs");
        this.prefs = sharedPreferences;
        MutableLiveData durationHolder = new MutableLiveData();
        String string = sharedPreferences.getString("recent_timer_duration_list", null);
        Iterable parts;
        // Example: "1000,60000" splits into ["1000", "60000"], which become Durations of 1s and
        // 1min in stored order.
        if (string != null && (parts = StringsKt.split(string, new String[]{","}, false, 0)) != null) {
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
            Iterator it = parts.iterator();
            while (it.hasNext()) {
                // Any part that is not a plain long, including the single empty part produced by
                // an empty stored string, makes Long.parseLong throw NumberFormatException out of
                // the constructor.
                arrayList.add(Long.valueOf(Long.parseLong((String) it.next())));
            }
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                arrayList2.add(Duration.ofMillis(((Number) it2.next()).longValue()));
            }
            collection = arrayList2;
        } else {
            // A missing key falls back to EmptyList.INSTANCE.
            collection = EmptyList.INSTANCE;
        }
        // LiveData.setValue must run on the main thread, so this constructor must run there as
        // well.
        durationHolder.setValue(collection);
        this.durations = durationHolder;
    }

    @Override
    public final List getRecentDurations() {
        // The holder may hold null, so EmptyList.INSTANCE stands in.
        List list = (List) this.durations.getValue();
        return list == null ? EmptyList.INSTANCE : list;
    }
}
