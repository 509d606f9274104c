/*
 * Builds a widget's city rows for the RemoteViews framework. onDataSetChanged gathers the cities
 * into the cities field, and getCount and getViewAt read that list to make one clock row per city.
 * The list is built on the main thread while the calling thread waits, and onDestroy empties it.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The rows of the legacy digital widget's city list: the home city first when the home clock
 * shows (automatic home clock on and the device away from home), then the selected cities, each
 * with its name and a clock in its zone. A tap on a row fills in the list's intent template.
 */
public final class CityViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private final Context context;
    private final ClockSettingsRepository settings;
    private final Intent intent;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<City> cities = new ArrayList<>();

    public CityViewsFactory(Context context, ClockSettingsRepository settings, Intent intent) {
        this.context = context;
        this.settings = settings;
        this.intent = intent;
    }

    @Override
    public final void onCreate() {
    }

    /** Reads the cities on the main thread (the city model's thread) and waits for them. */
    @Override
    public final void onDataSetChanged() {
        // The task runs on the main looper. The home city goes in first, so when shown it takes
        // position 0.
        FutureTask<List<City>> load = new FutureTask<>(() -> {
            List<City> shown = new ArrayList<>();
            if (settings.isHomeTimeZoneDifferent()) {
                shown.add(ClockFacade.INSTANCE.getHomeCity());
            }
            shown.addAll(ClockFacade.INSTANCE.getWorldClocks());
            return shown;
        });
        mainHandler.post(load);
        // get() blocks until the main thread has run the task. If the wait is interrupted or the
        // task throws, cities keeps the list from the previous load.
        try {
            cities = load.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            LegacyDigitalAppWidgetController.LOG.atWarning().withCause(e).log("Couldn't load the widget's cities");
        }
    }

    @Override
    public final void onDestroy() {
        cities = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        return cities.size();
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        // A position outside the current list, such as any position after onDestroy emptied it,
        // gives no row.
        if (position < 0 || position >= cities.size()) {
            return null;
        }
        City city = cities.get(position);
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.desk_clock_row_world_clock);
        // One best hour-and-minute pattern for the current locale serves as both the 12-hour and
        // the 24-hour format, so the row shows the same whichever the device uses.
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(),
                context.getString(R.string.hour_minute));
        row.setCharSequence(R.id.clock, "setFormat12Hour", pattern);
        row.setCharSequence(R.id.clock, "setFormat24Hour", pattern);
        // The clock view keeps time in the city's zone, given by its id, rather than the device's.
        row.setString(R.id.clock, "setTimeZone", city.timeZone.getID());
        row.setTextViewTextSize(R.id.clock, TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.medium_clock_text_size));
        row.setTextViewText(R.id.city_name, city.name);
        row.setContentDescription(R.id.city_name, context.getString(R.string.world_current_time_in, city.name));
        // An empty fill-in intent is merged into the list's intent template, so a tap on any row
        // sends that same template.
        row.setOnClickFillInIntent(R.id.clock_row, new Intent());
        return row;
    }

    @Override
    public final RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }
}
