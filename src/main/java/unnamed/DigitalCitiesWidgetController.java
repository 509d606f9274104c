package unnamed;

import com.android.deskclock.R;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.format.DateFormat;
import android.util.Size;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextClock;
import android.widget.TextView;

import com.android.alarmclock.DigitalCitiesAppWidgetProvider;
import com.android.deskclock.DeskClock;

import com.google.common.collect.ImmutableList;

import java.time.LocalTime;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Builds the city clock widget layouts and asks the widget provider to redraw when the city set,
 * the time zone or the time changes.
 */
public final class DigitalCitiesWidgetController implements CitiesLoadedListener, TimeZoneListener {
    public static final Logger LOG = new Logger("DigitalCitiesAppWidgetController");

    // Broadcast to the widget provider to rebuild the widgets.
    private static final String ACTION_UPDATE_DIGITAL_APP_WIDGET =
            "com.android.deskclock.UPDATE_DIGITAL_APP_WIDGET";
    // Broadcast to the widget provider at scheduled times of day.
    private static final String ACTION_TIME_TRIGGER_UPDATE =
            "com.android.deskclock.TIME_TRIGGER_UPDATE";

    // Ratio of a cell's size used as the margin between clocks.
    private static final float INNER_PADDING_RATIO = 0.05f;

    // Ratio of a cell's size used as the padding inside a clock.
    private static final float OUTER_PADDING_RATIO = 1 / 12f;

    public final Context context;

    public AppWidgetManager appWidgetManager;
    private final String packageName;
    public final Clock clock;
    public final ClearcutEventTrackerImpl eventTracker;
    public final WidgetStateStore registry;
    public final ClockSettingsRepository settings;

    public CityData cityData;

    public static final Class<? extends BroadcastReceiver> PROVIDER_CLASS =
            DigitalCitiesAppWidgetProvider.class;

    private static final LocalTime MIDNIGHT = LocalTime.of(0, 0);
    private static final LocalTime SIX_AM = LocalTime.of(6, 0);
    private static final LocalTime NOON = LocalTime.of(12, 0);
    private static final LocalTime SIX_PM = LocalTime.of(18, 0);
    public static final ImmutableList<LocalTime> UPDATE_TIMES = ImmutableList.of(MIDNIGHT, SIX_AM, NOON, SIX_PM);

    /**
     * Each instance subscribes itself to city and time callbacks from ClockFacade as soon as it
     * is constructed.
     */
    public DigitalCitiesWidgetController(Context context, Clock clock, ClearcutEventTrackerImpl eventTracker, WidgetStateStore registry, ClockSettingsRepository settings) {
        this.context = context;
        packageName = context.getPackageName();
        this.clock = clock;
        this.eventTracker = eventTracker;
        this.registry = registry;
        this.settings = settings;

        // Register this controller for change callbacks.
        ClockFacade.INSTANCE.addWorldClockListener(this);

        ClockFacade.INSTANCE.addCountdownListener(this);
    }

    /**
     * Whether widgets can be refreshed: the AppWidgetManager is fetched once and kept; without one
     * the refresh is aborted.
     */
    public final boolean isEnabled() {
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context);
            if (appWidgetManager == null) {
                LOG.warn("Couldn't fetch AppWidgetManager, aborting widget refresh");
                return false;
            }
        }
        return true;
    }

    /** The shown cities; read from the world clock list on first use, then kept up to date. */
    public final CityData getCityData() {
        if (cityData == null) {
            cityData = new CityData(ClockFacade.INSTANCE.getWorldClocks());
        }
        return cityData;
    }

    /**
     * @param view             the root view to measure with the provided constraints
     * @param constraintSizePx the size to measure the view against
     * @return the measured size of the view
     */
    private static Size measureView(View view, Size constraintSizePx) {
        // getSize strips any mode bits. The size is then repacked with mode UNSPECIFIED, so
        // the view reports its natural size instead of being clipped. Callers compare that size to
        // the constraint themselves.
        final int widthConstraintSizePx = View.MeasureSpec.getSize(constraintSizePx.getWidth());
        final int heightConstraintSizePx = View.MeasureSpec.getSize(constraintSizePx.getHeight());
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthConstraintSizePx, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightConstraintSizePx, View.MeasureSpec.UNSPECIFIED);

        view.measure(widthMeasureSpec, heightMeasureSpec);

        return new Size(view.getMeasuredWidth(), view.getMeasuredHeight());
    }
    
    /**
     * The result is used both as the pattern for the day label and as the sample text for sizing
     * it.
     */
    private final CharSequence getHourFormatLabel() {
        int clockContentDescription = 0;
        if (DateFormat.is24HourFormat(context)) {
            clockContentDescription = R.string.hour_24;
        } else {
            clockContentDescription = R.string.hour_12;
        }
        return context.getString(clockContentDescription);
    }

    private final CharSequence getDatePattern(boolean is12Hour) {
        final String template;
        final int baseTemplateId;
        if (true == is12Hour) {
            baseTemplateId = R.string.abbrev_wday_month_day_no_year_alarm_12_v6;
        } else {
            baseTemplateId = R.string.abbrev_wday_month_day_no_year_alarm_24_v6;
        }
        template = context.getString(baseTemplateId);
        // Every "a" is removed (the AM/PM pattern letter), and the space left behind is trimmed.
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), template).replace("a", "").trim();
    }

    /**
     * Makes a request to update city widgets.
     */
    private void requestWidgetUpdate() {
        // With no widgets of this provider placed, nothing is broadcast. A SecurityException on
        // sending is logged and swallowed, so change callbacks never throw.
        final int widgetCount = registry.getWidgetCount(PROVIDER_CLASS);
        if (widgetCount > 0) {
            final Intent updateIntent = new Intent(context, PROVIDER_CLASS)
                    .setAction(ACTION_UPDATE_DIGITAL_APP_WIDGET);
            try {
                context.sendBroadcast(updateIntent);
            } catch (SecurityException se) {
                LOG.error("Couldn't send widget update broadcast", se);
            }
        }
    }

    @Override
    public final void onCitiesLoaded(List<City> cities) {
        cityData = new CityData(cities);
        requestWidgetUpdate();
    }

    @Override
    public final void onTimeZoneChanged(TimeZone timeZone) {
        requestWidgetUpdate();
    }

    @Override
    public final void onDateChanged() {
        requestWidgetUpdate();
    }

    /**
     * Lays out the clocks of all cities in a grid that fills the widget.
     *
     * @param theme        the widget's background mode
     * @param appWidgetId  App widget id
     * @param widgetSizePx Size of the widget in pixels.
     */
    public final RemoteViews buildRemoteViews(final WidgetTheme theme, final int appWidgetId, final Size widgetSizePx) {
        // Inflate the AppWidgetHost view.
        final RemoteViews views = theme.createRemoteViews(packageName, new RemoteViews(packageName, R.layout.digital_cities_widget));

        final CityData cityData = getCityData();
        final int numCities = cityData.citySet.size();
        // Get the size of the digital widget minimum dimensions.
        final Size minSize = WidgetSize.SMALL.getSize(context);

        // The minimum cell is the small widget size, clipped to this widget and shrunk to the
        // small size's aspect ratio.
        final float minAspectRatio = aspectRatio(minSize);
        final Size minCellSizePx = fitAspectRatio(new Size(Math.min(minSize.getWidth(),
                widgetSizePx.getWidth()), Math.min(minSize.getHeight(), widgetSizePx.getHeight())),
                minAspectRatio);
        // Adding one padding to the widget size accounts for n cells having only n-1 gaps. For
        // example, width 500, cell 150 and padding 8 give (500+8)/158 = 3 columns.
        final Size innerPaddingPx = getInnerPadding(minCellSizePx);

        // Estimate the maximum rows and columns possible at this size using the minCellSizePx.
        Size clockGridSize = new Size((widgetSizePx.getWidth() + innerPaddingPx.getWidth()) / (
                minCellSizePx.getWidth() + innerPaddingPx.getWidth()), (widgetSizePx.getHeight()
                + innerPaddingPx.getHeight()) / (minCellSizePx.getHeight() + innerPaddingPx
                .getHeight()));

        // When the estimated grid has more cells than cities, search for a better fitting grid.
        if (clockGridSize.getWidth() * clockGridSize.getHeight() > numCities) {
            // Every grid up to the estimate is tried, starting from 1x1. hasEnoughArea is true for
            // a wasteful grid, one that could lose a row or a column and still hold every city.
            Size potentialGridSize = new Size(1, 1);
            for (int c = 1; c <= clockGridSize.getWidth(); c++) {
                for (int r = 1; r <= clockGridSize.getHeight(); r++) {
                    final Size candidateGridSize = new Size(c, r);
                    final boolean candidateHasEnoughSpace = hasEnoughArea(candidateGridSize,
                            numCities);
                    final boolean geHasEnoughSpace = hasEnoughArea(potentialGridSize, numCities);
                    // Here exactly one of the two grids is wasteful. The tight one is kept either
                    // way, and the cell size comparison is skipped.
                    if (candidateHasEnoughSpace != geHasEnoughSpace) {
                        // Prefer grids that cannot drop a row or a column.
                        if (!candidateHasEnoughSpace) {
                            potentialGridSize = candidateGridSize;
                        }
                        continue;
                    }
                    final int area1 = candidateGridSize.getWidth() * candidateGridSize.getHeight();
                    final int area2 = potentialGridSize.getWidth() * potentialGridSize.getHeight();
                    final boolean pick1;
                    // If both can show every city or have the same area, pick the layout that
                    // displays the larger cells.
                    if ((area1 >= numCities && area2 >= numCities) || area1 == area2) {
                        final float smallestAspectRatio = aspectRatio(WidgetSize.SMALL.getSize(
                                context));
                        final Size fontSize1 = fitSizeToRatio(widgetSizePx, candidateGridSize,
                                smallestAspectRatio);
                        final Size fontSize2 = fitSizeToRatio(widgetSizePx, potentialGridSize,
                                smallestAspectRatio);
                        final int fontSize1Area = fontSize1.getWidth() * fontSize1.getHeight();
                        final int fontSize2Area = fontSize2.getWidth() * fontSize2.getHeight();
                        // These areas compare cell sizes, not grid sizes. A larger area means
                        // larger clocks.
                        if (fontSize1Area != fontSize2Area) {
                            pick1 = fontSize1Area - fontSize2Area > 0;
                        }
                        // All things equal, pick the grid whose aspect ratio is closest to the widget's.
                        else {
                            final float widgetAspectRatio = aspectRatio(widgetSizePx);
                            final float cellAspectRatio1 = aspectRatio(candidateGridSize);
                            // The sign is positive only when the candidate's ratio is strictly
                            // closer to the widget's ratio. On a tie, the current pick stays.
                            pick1 = Math.signum(
                                    Math.abs(widgetAspectRatio - aspectRatio(potentialGridSize))
                                            - Math.abs(widgetAspectRatio - cellAspectRatio1)) > 0;
                        }

                    }
                    // Otherwise, pick the one with the larger area.
                    else {
                        // The areas differ here. Strict > keeps the current pick when the
                        // difference is zero.
                        pick1 = area1 - area2 > 0;
                    }
                    if (pick1) {
                        potentialGridSize = candidateGridSize;
                    }
                }
            }
            // When the estimate holds no more cells than there are cities, it is kept unchanged.
            // Cities beyond its cell count are not shown.
            clockGridSize = potentialGridSize;
        }

        // Each side is split among the grid's cells and their gaps, then fitted to the minimum
        // cell's aspect ratio.
        final Size cellSizePx = fitSizeToRatio(widgetSizePx, clockGridSize, aspectRatio(minCellSizePx));
        final ClockGrid clockGrid = new ClockGrid(clockGridSize, cellSizePx);
        final Size clockSizePx = clockGrid.cellSizePx;

        // Create the clock view.
        final View clockView = LayoutInflater.from(context).inflate(R.layout.
                desk_clock_row_world_clock, null);

        final TextClock clockTextView = clockView.findViewById(R.id.clock);
        final TextView dateTextView = clockView.findViewById(R.id.city_day);

        clockTextView.setFormat12Hour(getDatePattern(true));
        clockTextView.setFormat24Hour(getDatePattern(false));

        // These views are inflated only for measuring and are never attached to the widget.
        final ClockTextMeasurer clockTexts = new ClockTextMeasurer(clock, clockTextView);
        final ClockTextMeasurer dateTexts = new ClockTextMeasurer(clock, dateTextView, getHourFormatLabel());
        final DigitalWidgetViews clockWidgetViews = new DigitalWidgetViews(clockView, clockTexts, dateTexts, null);

        // Set the outer padding for the clock.
        final Size outerPaddingPx = getOuterPadding(clockSizePx);
        // This matches the padding each clock row gets below, so measurement sees the same content
        // area.
        clockWidgetViews.rootView.setPadding(outerPaddingPx.getWidth(), outerPaddingPx.getHeight(),
                outerPaddingPx.getWidth(), outerPaddingPx.getHeight());

        final Resources appWidgetResources = context.getResources();
        // The maximum font size is tried first. If it fits, no search is done.
        final FontSizes maxTextSizes = new FontSizes(appWidgetResources,
                appWidgetResources.getDimensionPixelSize(R.dimen.digital_widget_max_clock_font_size));

        // Largest font size fits, max has been found, assign it to the widget.
        FontSizes textSizes = maxTextSizes;

        // If the max font size is too large, check for the min size.
        if (!fitsWithFontSizes(clockWidgetViews, clockSizePx, maxTextSizes)) {
            final FontSizes minTextSizes = new FontSizes(appWidgetResources,
                    appWidgetResources.getDimensionPixelSize(R.dimen
                            .digital_widget_min_clock_font_size));

            // Smallest font size does not fit, min has been found, assign it to the widget.
            textSizes = minTextSizes;

            // If the smallest font size fits, use a binary search to find the best font size.
            if (fitsWithFontSizes(clockWidgetViews, clockSizePx, minTextSizes)) {
                // Invariant: low always fits and high never does, so the loop settles on the
                // largest fitting size.
                FontSizes fontSizesLow = minTextSizes;
                FontSizes fontSizesHigh = maxTextSizes;

                // Narrow the range until no font size lies between the fitting low and the
                // non-fitting high.
                while (fontSizesLow.clockFontSizePx != fontSizesHigh.clockFontSizePx) {
                    // Average the two most extreme values and round down.
                    int midClockFontSizeSp = (fontSizesHigh.clockFontSizePx + fontSizesLow.clockFontSizePx) / 2;

                    // When high is low + 1, the midpoint rounds down to low. For example, 40 and
                    // 41 give 40. At that point low is the answer.
                    if (midClockFontSizeSp == fontSizesLow.clockFontSizePx) {
                        break;
                    }

                    final FontSizes fontSizesMid = new FontSizes(appWidgetResources, midClockFontSizeSp);

                    final boolean feedbackNewSize = fitsWithFontSizes(clockWidgetViews, clockSizePx, fontSizesMid);

                    // Exactly one of these two branches runs on each pass.
                    if (true == feedbackNewSize) {
                        fontSizesLow = fontSizesMid;
                    }
                    if (true != feedbackNewSize) {
                        fontSizesHigh = fontSizesMid;
                    }
                }

                textSizes = fontSizesLow;
            }
        }
        LOG.info("widgetSizePx=%s, clockGridAndSizes=%s, fontSizes=%s", widgetSizePx,
                clockGrid, textSizes);

        // Initialize any config options for onClick interactions.
        Optional<PendingIntent> optionalOnClickIntent = Optional.empty();

        // Attach a launch intent to the clocks when the widget allows it.
        if (ClockUtils.isNotKeyguardWidget(appWidgetManager, appWidgetId)) {
            final Intent onClickIntent = DeskClock
                    .createIntent(context, WidgetKind.DIGITAL_CITIES_WIDGET);
            // A null PendingIntent leaves the Optional empty, so no click handler is attached.
            optionalOnClickIntent = Optional.ofNullable(PendingIntents.getActivity(context, 0,
                            onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT |
                                    PendingIntent.FLAG_IMMUTABLE));
        }

        // Initialize the grid with the calculated number of rows and columns.
        final int clockRowCount = clockGrid.gridSize.getWidth();
        final int clockColumnCount = clockGrid.gridSize.getHeight();
        // The first grid dimension is passed as the column count, matching the x = i %
        // clockRowCount placement below.
        views.setInt(android.R.id.background, "setColumnCount", clockRowCount);
        views.setInt(android.R.id.background, "setRowCount", clockColumnCount);
        // Existing children are cleared first, so applying these views replaces the clocks instead
        // of appending to them.
        views.removeAllViews(android.R.id.background);

        // Show as many cities as the grid holds.
        final int maxCount = clockColumnCount * clockRowCount;
        // Cities beyond the grid's cell count are not shown.
        final int nonEmptyCount = Math.min(cityData.citySet.size(), maxCount);

        // Create a views for the clock to display.
        for (int i = 0; i < nonEmptyCount; i++) {
            final City city = cityData.citySet.get(i);
            final Set<City> selectedCities = cityData.selectedCities;
            // Cells fill row by row. With 3 columns, i = 4 lands at x = 1, y = 1.
            final Point clockCoordinates = new Point(i % clockRowCount,
                    i / clockRowCount);
            final RemoteViews view2 = new RemoteViews(packageName,
                    R.layout.desk_clock_row_world_clock);

            // Size the clock to the size defined in clockGrid.
            view2.setViewLayoutHeight(R.id.clock_row, clockGrid
                    .cellSizePx.getHeight(), 0);
            view2.setViewLayoutWidth(R.id.clock_row, clockGrid.cellSizePx.getWidth(), 0);

            final Size innerPadding = getInnerPadding(clockGrid.cellSizePx);

            // Set margins to ensure spacing between items.
            if (clockCoordinates.x == clockGrid.gridSize.getWidth() - 1) {
                view2.setViewLayoutMargin(R.id.clock_row,
                        RemoteViews.MARGIN_END, 0, 0);
            } else {
                view2.setViewLayoutMargin(R.id.clock_row,
                        RemoteViews.MARGIN_END, innerPadding.getWidth(), 0);
            }
            if (clockCoordinates.y == clockGrid.gridSize.getHeight() - 1) {
                view2.setViewLayoutMargin(R.id.clock_row,
                        RemoteViews.MARGIN_BOTTOM, 0, 0);
            } else {
                view2.setViewLayoutMargin(R.id.clock_row,
                        RemoteViews.MARGIN_BOTTOM, innerPadding.getHeight(), 0);
            }

            // Set the outer padding of the clock row.
            final Size outerPadding = getOuterPadding(clockGrid.cellSizePx);
            view2.setViewPadding(R.id.clock_row, outerPadding.getWidth(), outerPadding.getHeight(), outerPadding.getWidth(), outerPadding.getHeight());

            view2.setCharSequence(R.id.clock, "setFormat12Hour", getDatePattern(true));
            view2.setCharSequence(R.id.clock, "setFormat24Hour", getDatePattern(false));

            optionalOnClickIntent.ifPresent(clickIntent -> view2.setOnClickPendingIntent(R.id.clock_row, clickIntent));

            // Scale the corner radius between the small and large widget radii by the cell size.
            final Size cellSize = clockGrid.cellSizePx;
            final int cellWidthPx = cellSize.getWidth();
            final int cellHeightPx = cellSize.getHeight();
            final Resources resources = context.getResources();
            final int minRadiusPx = resources.getDimensionPixelSize(WidgetSize.SMALL.paddingResId);
            final int maxRadiusPx = resources.getDimensionPixelSize(WidgetSize.LARGE.paddingResId);
            final int minAverageDimensionPx = averageDimension(WidgetSize.SMALL.getSize(context));
            // The fraction uses integer division. For example, with a small average of 100 and a
            // large average of 200, a cell average of 150 gives (50/100) = 0 and minRadiusPx,
            // while 200 gives maxRadiusPx.
            view2.setViewOutlinePreferredRadius(R.id.clock_row,
                    minRadiusPx + (maxRadiusPx - minRadiusPx)
                    * (((cellWidthPx + cellHeightPx) / 2 - minAverageDimensionPx)
                    / (averageDimension(WidgetSize.LARGE.getSize(context)) - minAverageDimensionPx)), 0);

            final TimeZone timeZone = city.timeZone;
            // This changes the time zone of the calendar from TimeZoneTracker. day copies its
            // instant and zone.
            final Calendar now = TimeZoneTracker.newCalendar();
            now.setTimeZone(timeZone);

            // Toggle between the night and day theme cards based on the time in the city's timezone.
            final Calendar day = Calendar.getInstance(now.getTimeZone());
            // day is 06:00 on the city's current date.
            day.setTime(now.getTime());
            setCalendarTime(day, SIX_AM);
            final Calendar night = Calendar.getInstance(now.getTimeZone());
            // night is 18:00 in the city's zone, set on a fresh calendar for the current time.
            setCalendarTime(night, SIX_PM);
            // The night card shows at or before 06:00 or at or after 18:00 city time. The day card
            // shows otherwise.
            int cardThemeValue = now.compareTo(day) <= 0 || now.compareTo(night) >= 0
                    ? R.color.clock_widget_card_night_background
                    : R.color.clock_widget_card_day_background;
            view2.setColorStateList(R.id.clock_row, "setBackgroundTintList", cardThemeValue);

            // Display the city name or code.
            final String cityNameOrCode = selectedCities.contains(city)
                    ? city.fullName
                    : city.name;
            view2.setTextViewText(R.id.city_name, cityNameOrCode);
            view2.setTextViewTextSize(R.id.city_name, TypedValue.COMPLEX_UNIT_PX, textSizes.minorFontSizePx);

            // Set up the clock view with the city's timezone.
            String timeZoneId = city.timeZone.getID();
            view2.setString(R.id.clock, "setTimeZone", timeZoneId);
            view2.setTextViewTextSize(R.id.clock, TypedValue.COMPLEX_UNIT_PX, textSizes.clockFontSizePx);

            // The zone is set before formatting, so the day label shows the city's local date and
            // hour.
            TimeZoneTracker.newCalendar().setTimeZone(city.timeZone);

            // Format the day label in the city's timezone.
            final Calendar worldCalendar = TimeZoneTracker.newCalendar();
            worldCalendar.setTimeZone(city.timeZone);
            // The hour format label is used here as the DateFormat pattern for the visible day
            // text.
            CharSequence weekdayAndHourPattern = getHourFormatLabel();

            int resId = R.string.descriptive_world_clock_hour_12;
            if (DateFormat.is24HourFormat(context)) {
                resId = R.string.descriptive_world_clock_hour_24;
            }
            final String descriptiveHourPattern = context.getString(
                    resId);

            view2.setTextViewText(R.id.city_day, DateFormat.format(weekdayAndHourPattern, worldCalendar));
            // Set content description for the day.
            view2.setContentDescription(R.id.city_day, DateFormat.format(descriptiveHourPattern,
                    worldCalendar));
            view2.setTextViewTextSize(R.id.city_day, TypedValue.COMPLEX_UNIT_PX, textSizes.minorFontSizePx);

            // The index doubles as the stable id, so the host can match each clock to its child
            // across updates.
            views.addStableView(android.R.id.background, view2, i);
        }

        return views;
    }

    /**
     * @param clockWidgetViews the text views to apply the {@code textSizes} onto
     * @param widgetSizePx the pixel size to fit the clock view into
     * @param textSizes the text sizes to apply to the {@code clockWidgetViews}
     * @return whether the measured clock view fits within {@code widgetSizePx}
     */
    private static boolean fitsWithFontSizes(DigitalWidgetViews clockWidgetViews, Size widgetSizePx, FontSizes textSizes) {
        // The passed views are changed in place. The last sizes and texts applied remain on them.
        final TextView cityTextView = clockWidgetViews.rootView.findViewById(R.id.city_name);
        final TextClock clockView = clockWidgetViews.rootView.findViewById(R.id.clock);
        final TextView dayView = clockWidgetViews.rootView.findViewById(R.id.city_day);

        // Apply the candidate font sizes.
        cityTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.minorFontSizePx);
        clockView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.clockFontSizePx);
        dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.minorFontSizePx);

        // A long placeholder city name to measure against.
        cityTextView.setText("AAAAAAAAAAAAAAAAAAAA");

        // Measure the width with the texts used for width.
        clockView.setText(clockWidgetViews.clockMeasurer.getWidestText());
        dayView.setText(clockWidgetViews.dateMeasurer.getWidestText());

        // Width and height are measured with separate sample texts, because the widest and the
        // tallest text may differ.
        int measuredClockWidthPx = measureView(clockWidgetViews.rootView, widgetSizePx).getWidth();

        // Measure the height with the texts used for height.
        clockView.setText(clockWidgetViews.clockMeasurer.getTallestText());
        dayView.setText(clockWidgetViews.dateMeasurer.getTallestText());

        int measuredClockHeightPx = measureView(clockWidgetViews.rootView, widgetSizePx).getHeight();

        LOG.verbose("Sizer measured: targetSizePx=%s, fontSizes=%s, measuredWidthPx=%d, "
                + "measuredHeightPx=%d", widgetSizePx, textSizes, measuredClockWidthPx,
                measuredClockHeightPx);

        // The size fits only if both dimensions are within the target.
        return measuredClockWidthPx <= widgetSizePx.getWidth() && measuredClockHeightPx <= widgetSizePx.getHeight();
    }

    /**
     * Nanoseconds are truncated to whole milliseconds.
     */
    private static void setCalendarTime(Calendar c, LocalTime t) {
        c.set(Calendar.HOUR_OF_DAY, t.getHour());
        c.set(Calendar.MINUTE, t.getMinute());
        c.set(Calendar.SECOND, t.getSecond());
        c.set(Calendar.MILLISECOND, (int) TimeUnit.MILLISECONDS.convert(t.getNano(), TimeUnit.NANOSECONDS));
    }

    /**
     * Compares the area of a grid with a number of cells.
     * @param t the grid size being tested
     * @param l the number of cells needed
     * @return whether {@code t} still holds {@code l} cells with one row or one column removed
     */
    private static boolean hasEnoughArea(Size t, int l) {
        // For example, a 3x2 grid with 4 cities gives 3*1 = 3 < 4 but 2*2 = 4 ≥ 4, so it is
        // wasteful because it could lose a column.
        return t.getWidth() * (t.getHeight() - 1) >= l || (t.getWidth() - 1) * t.getHeight() >= l;
    }

    private static float aspectRatio(Size s) {
        return (float) s.getWidth() / s.getHeight();
    }

    /**
     * One side is shrunk to reach ratio c, and neither side grows. For example, 300x100 with c =
     * 1.5 gives min(300,150) x min(100,200) = 150x100.
     */
    private static final Size fitAspectRatio(Size s, float c) {
        return new Size(Math.min(s.getWidth(),
                (int) (s.getHeight() * c)),
                Math.min(s.getHeight(), (int) (s.getWidth() / c)));
    }

    private static final Size fitSizeToRatio(Size s, Size c, float r) {
        return fitAspectRatio(new Size(scaleDown(s.getWidth(), c.getWidth()), scaleDown(
                s.getHeight(), c.getHeight())), r);
    }

    private static final Size getInnerPadding(Size s) {
        return new Size(Math.round(s.getWidth()
                * INNER_PADDING_RATIO), Math.round(s.getHeight()
                * INNER_PADDING_RATIO));
    }

    private static final Size getOuterPadding(Size s) {
        return new Size((int) (s.getWidth()
                * OUTER_PADDING_RATIO), (int) (s.getHeight() * OUTER_PADDING_RATIO));
    }

    private static int averageDimension(Size s) {
        return (s.getWidth() + s.getHeight()) / 2;
    }

    // Divides a length among clockCount cells separated by inner padding.
    private static final int scaleDown(int cellWidth, int clockCount) {
        // For example, 500px over 3 cells gives 500 / (3 + 0.05*2) = 161px per cell, leaving gaps
        // of about 5% of a cell.
        return (int) (cellWidth / (1f * clockCount + INNER_PADDING_RATIO * (clockCount - 1)));
    }

    public static AlarmManager getAlarmManager(Context context) {
        AlarmManager manager = context.getSystemService(AlarmManager.class);
        return manager;
    }

    public PendingIntent createTimeTriggerIntent(final int creationTrigger) {
        final Intent timeTriggerIntent = new Intent(context, PROVIDER_CLASS)
                .setAction(ACTION_TIME_TRIGGER_UPDATE);
        // Request code 0 and the fixed action make repeated calls address the same PendingIntent.
        // Flags come from the caller.
        return PendingIntents.getBroadcast(context, 0,
                timeTriggerIntent, creationTrigger);
    }

}
