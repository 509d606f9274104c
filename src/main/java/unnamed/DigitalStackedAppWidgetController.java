/*
 * Lays out and refreshes the stacked digital clock widget. buildRemoteViews inflates an offscreen
 * copy of the widget layout and measures it with fits against the widget's bounds across candidate
 * font sizes. It then writes the chosen padding, visibilities, sizes, margins, date and next-alarm
 * text into a RemoteViews. fits and buildRemoteViews share the same padding and margin rules, so
 * they must be changed together or the rendered widget will differ from the one measured. The
 * event callbacks only start updates, by provider broadcast, queued worker or AppWidgetUpdater.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Size;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextClock;
import android.widget.TextView;

import com.android.alarmclock.DigitalStackedAppWidgetProvider;
import com.android.deskclock.DeskClock;
import com.android.deskclock.appwidgets.utils.WidgetUpdateWorker;

import java.util.Objects;

import java.util.Locale;
import java.util.TimeZone;

public final class DigitalStackedAppWidgetController implements AlarmEventListener, Refreshable, Tickable, ConfigListener, WidgetUpdateScheduler {
    public static final Logger2 LOG = Logger2.create("com/android/deskclock/controller/DigitalStackedAppWidgetController");
    /**
     * The constructor does not set this. WidgetUpdateFunction lays out and updates widgets through
     * it, so it must be assigned before a stacked update runs.
     */
    public AppWidgetManager appWidgetManager;
    public final Context context;
    private final String packageName;
    public final Clock timeSource;
    public final ClearcutEventTrackerImpl metrics;
    public final WidgetStateStore widgetRegistry;
    public final StateHolder preferences;
    public final NextAlarmTextLoader nextAlarmLoader;

    public DigitalStackedAppWidgetController(Context context, Clock timeSource, ClearcutEventTrackerImpl metrics, WidgetStateStore widgetRegistry, StateHolder preferences, AlarmDateFormats dateFormats) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.timeSource = timeSource;
        this.metrics = metrics;
        this.widgetRegistry = widgetRegistry;
        this.preferences = preferences;
        this.nextAlarmLoader = new NextAlarmTextLoader(context, dateFormats);
        // When isAtLeastS() is false, the controller is never added as a widgetRegistry listener.
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        widgetRegistry.addListener(this);
    }

    /**
     * Applies one candidate layout to the probe's offscreen view and reports whether it fits
     * inside the given Size, which is the bound despite its name. The view keeps the tested
     * settings, so each call overwrites the previous one.
     */
    public static boolean fits(StackedWidgetProbe stackedWidgetController, Size width, StackedFontSizes widgetSize) {
        View root = (View) stackedWidgetController.digitIds;
        TextView dateView = (TextView) root.findViewById(R.id.digital_clock_week);
        TextClock hourClock = (TextClock) root.findViewById(R.id.digital_clock_hour);
        TextClock minuteClock = (TextClock) root.findViewById(R.id.digital_clock_minute);
        ImageView alarmIcon = (ImageView) root.findViewById(R.id.digital_appwidget_alarm);
        TextView nextAlarmText = (TextView) root.findViewById(R.id.digital_appwidget_next_alarm);
        ClockBackgroundMode style = (ClockBackgroundMode) stackedWidgetController.dotIds;
        boolean showDetails = widgetSize.showDetails;
        // This is the same padding rule buildRemoteViews applies, so the measurement counts the
        // space that padding takes.
        Size padding = scalePadding(width, style, showDetails);
        root.setPadding(padding.getWidth(), padding.getHeight(), padding.getWidth(), padding.getHeight());
        TextView date3 = (TextView) root.findViewById(R.id.digital_clock_week);
        View divider = root.findViewById(R.id.next_alarm_group);
        if (showDetails) {
            date3.setVisibility(View.VISIBLE);
            // Empty alarm text gives INVISIBLE rather than GONE, so the row still takes room, as
            // it does in the rendered widget.
            divider.setVisibility(true != TextUtils.isEmpty((CharSequence) stackedWidgetController.separatorIds) ? View.VISIBLE : View.INVISIBLE);
        } else {
            date3.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        float minorFontSizePx = widgetSize.minorFontSizePx;
        dateView.setTextSize(0, minorFontSizePx);
        float clockFontSizePx = widgetSize.clockFontSizePx;
        hourClock.setTextSize(0, clockFontSizePx);
        minuteClock.setTextSize(0, clockFontSizePx);
        nextAlarmText.setTextSize(0, minorFontSizePx);
        // The top offset applies only with details; without them, the hour's top margin and the
        // minute's bottom margin are zero.
        int top$ar$ds = showDetails ? widgetSize.topOffsetPx : 0;
        ViewGroup.MarginLayoutParams hourLp = (ViewGroup.MarginLayoutParams) hourClock.getLayoutParams();
        hourLp.topMargin = top$ar$ds;
        hourLp.bottomMargin = widgetSize.clockMarginPx;
        hourClock.setLayoutParams(hourLp);
        ViewGroup.MarginLayoutParams minuteLp = (ViewGroup.MarginLayoutParams) minuteClock.getLayoutParams();
        minuteLp.topMargin = widgetSize.clockMarginPx;
        minuteLp.bottomMargin = top$ar$ds;
        minuteClock.setLayoutParams(minuteLp);
        ViewGroup.MarginLayoutParams alarmLp = (ViewGroup.MarginLayoutParams) alarmIcon.getLayoutParams();
        alarmLp.height = widgetSize.minorFontSizePx;
        alarmLp.width = widgetSize.minorFontSizePx;
        alarmLp.rightMargin = widgetSize.spacingPx;
        alarmIcon.setLayoutParams(alarmLp);
        ClockTextMeasurer dateMetric = (ClockTextMeasurer) stackedWidgetController.timeIds;
        // Width is measured with each field's widest sample and height, below, with its tallest,
        // so each dimension is tested against its worst case.
        dateView.setText(dateMetric.getWidestText());
        ClockTextMeasurer hourMetric = (ClockTextMeasurer) stackedWidgetController.dayIds;
        hourClock.setText(hourMetric.getWidestText());
        ClockTextMeasurer minuteMetric = (ClockTextMeasurer) stackedWidgetController.clockIds;
        minuteClock.setText(minuteMetric.getWidestText());
        int measuredWidth = WidgetUtils.measureView(root, width).getWidth();
        dateView.setText(dateMetric.getTallestText());
        hourClock.setText(hourMetric.getTallestText());
        minuteClock.setText(minuteMetric.getTallestText());
        int measuredHeight = WidgetUtils.measureView(root, width).getHeight();
        // Both dimensions must stay within the bound: against 300x200, a layout measuring 290x205
        // fails on height.
        return measuredWidth <= width.getWidth() && measuredHeight <= width.getHeight();
    }

    /**
     * Padding is a fraction of each dimension, truncated by the int cast. Ordinal 0 uses one ninth
     * with details and 0.05 without, ordinal 1 uses 0.05, and any other ordinal throws. For
     * 300x200, ordinal 0 with details gives (33, 22) and ordinal 1 gives (15, 10).
     */
    private static Size scalePadding(Size appWidgetSizeDimenser, ClockBackgroundMode size, boolean showDetails) {
        float padding;
        int ordinal = size.ordinal();
        if (ordinal == 0) {
            padding = (showDetails ? 0.11111111f : 0.05f);
        } else if (ordinal == 1) {
            padding = 0.05f;
        } else {
            throw new IllegalArgumentException("Unknown widget style: ".concat(String.valueOf(String.valueOf(size))));
        }
        return new Size((int) (appWidgetSizeDimenser.getWidth() * padding), (int) (appWidgetSizeDimenser.getHeight() * padding));
    }

    /**
     * Reads the default locale on every call, so the date measurer and the rendered date both
     * follow a locale change at the next layout.
     */
    private final CharSequence dateTimePattern() {
        String skeleton = this.context.getString(R.string.abbrev_wday_month_day_no_year);
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
    }

    /**
     * Does no layout here; when isAtLeastS() is true, it only broadcasts an update to
     * DigitalStackedAppWidgetProvider.
     */
    @Override
    public final void onTimeZoneChanged(TimeZone timeZone) {
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        WidgetUtils.sendWidgetUpdateBroadcast(this.context, DigitalStackedAppWidgetProvider.class);
    }

    /**
     * Measures the offscreen copy to choose details and font size, then mirrors each measured
     * setting into the RemoteViews. clickEnabled adds a tap that opens DeskClock. An empty
     * nextAlarmDescription hides the alarm row but keeps its space.
     */
    public final RemoteViews buildRemoteViews(WidgetTheme future, boolean clickEnabled, String nextAlarmDescription, Size appWidgetSizeDimenser) {
        RemoteViews rv = future.createRemoteViews(this.packageName, new RemoteViews(this.packageName, R.layout.digitalappwidget));
        future.applyBackground(rv, android.R.id.background, 0);
        Context ctx = this.context;
        future.applyColors(ctx.getResources(), rv);
        if (clickEnabled) {
            PendingIntent deskClock = DeskClock.getPendingIntent(ctx, WidgetKind.DIGITAL_STACKED_CLOCK_WIDGET);
            rv.setOnClickPendingIntent(android.R.id.background, deskClock);
        }
        Resources res = ctx.getResources();
        int widgetOvalRadius = res.getDimensionPixelOffset(R.dimen.widget_oval_radius);
        int context = res.getDimensionPixelOffset(R.dimen.widget_rect_radius);
        // This aspect-constrained size, not the raw one, is the bound for all measuring, for
        // padding and for the root size set below.
        Size constrainedSize = WidgetUtils.constrainAspect(appWidgetSizeDimenser, (float) widgetOvalRadius / context);
        rv.setViewLayoutHeight(R.id.appwidget_root, constrainedSize.getHeight(), 0);
        rv.setViewLayoutWidth(R.id.appwidget_root, constrainedSize.getWidth(), 0);
        ContextThemeWrapper widgetContext = new ContextThemeWrapper(ctx, R.style.AppWidgetThemeFloating);
        LayoutInflater layoutInflater = LayoutInflater.from(widgetContext);
        // Inflated with no parent and never shown; only fits measures it.
        View container = layoutInflater.inflate(R.layout.digitalappwidget, null, false);
        container.setBackground(null);
        TextClock hourClock = (TextClock) container.findViewById(R.id.digital_clock_hour);
        TextClock minuteClock = (TextClock) container.findViewById(R.id.digital_clock_minute);
        TextView tv1 = (TextView) container.findViewById(R.id.digital_clock_week);
        ((TextView) container.findViewById(R.id.digital_appwidget_next_alarm)).setText(nextAlarmDescription);
        // Whatever the local names say, fits() reads the probe's measurers in this order as the
        // hour, the minute and the date.
        ClockTextMeasurer dateMetric = new ClockTextMeasurer(this.timeSource, hourClock);
        ClockTextMeasurer hourMetric = new ClockTextMeasurer(this.timeSource, minuteClock);
        CharSequence pattern = dateTimePattern();
        // Only the date measurer gets a pattern; the clock measurers work from their TextClock
        // views alone.
        ClockTextMeasurer minuteMetric = new ClockTextMeasurer(this.timeSource, tv1, pattern);
        ClockBackgroundMode style = future.style;
        StackedWidgetProbe stackedWidgetController = new StackedWidgetProbe(container, dateMetric, hourMetric, minuteMetric, style, nextAlarmDescription);
        Resources res2 = ctx.getResources();
        int minSize = res2.getDimensionPixelSize(R.dimen.clock_widget_min_clock_font_size);
        int maxSize = res2.getDimensionPixelSize(R.dimen.clock_widget_max_clock_font_size);
        int targetSize = res2.getDimensionPixelSize(R.dimen.clock_widget_min_clock_font_size);
        // Details are tested at the smallest clock font. If even that does not fit with the date
        // and alarm rows, fullDetails is false and the search runs without them.
        boolean fullDetails = fits(stackedWidgetController, constrainedSize, new StackedFontSizes(res2, targetSize, true));
        // The font size comes from a search between the min and max sizes, using a
        // SizeFilterPredicate over the same probe and bound.
        StackedFontSizes widgetSize = new StackedFontSizes(res2, WidgetUtils.binarySearch(minSize, maxSize, new SizeFilterPredicate(stackedWidgetController, constrainedSize, res2, fullDetails, 0)), fullDetails);
        boolean showDetails = widgetSize.showDetails;
        // Recomputed from the same inputs fits used, so the rendered padding and the measured
        // padding agree.
        Size padding = scalePadding(constrainedSize, style, showDetails);
        rv.setViewPadding(android.R.id.background, padding.getWidth(), padding.getHeight(), padding.getWidth(), padding.getHeight());
        if (!showDetails) {
            rv.setViewVisibility(R.id.next_alarm_group, View.GONE);
        } else {
            if (TextUtils.isEmpty(nextAlarmDescription)) {
                rv.setViewVisibility(R.id.next_alarm_group, View.INVISIBLE);
            } else {
                rv.setTextViewText(R.id.digital_appwidget_next_alarm, nextAlarmDescription);
                rv.setContentDescription(R.id.digital_appwidget_next_alarm, ctx.getString(R.string.world_next_alarm_description, nextAlarmDescription));
                Bitmap alarmIcon = WidgetUtils.createPreviewBitmap(ctx, widgetSize.minorFontSizePx);
                rv.setImageViewBitmap(R.id.digital_appwidget_alarm_text, alarmIcon);
                rv.setViewVisibility(R.id.next_alarm_group, View.VISIBLE);
            }
        }
        if (showDetails) {
            // The date is fixed at build time from timeSource, so it changes only when the widget
            // is rebuilt.
            long date = this.timeSource.now().toEpochMilli();
            CharSequence pattern2 = dateTimePattern();
            CharSequence formattedDate = DateFormat.format(pattern2, date);
            rv.setTextViewText(R.id.digital_clock_week, formattedDate);
            rv.setViewVisibility(R.id.digital_clock_week, View.VISIBLE);
        } else {
            rv.setViewVisibility(R.id.digital_clock_week, View.GONE);
        }
        // The 12-hour pattern uses the hm12 skeleton resource and the 24-hour pattern uses the
        // fixed skeleton Hm, both localised for the default locale.
        String hSkeleton = ctx.getString(R.string.hm12);
        String h1 = DateFormat.getBestDateTimePattern(Locale.getDefault(), hSkeleton);
        String h24 = DateFormat.getBestDateTimePattern(Locale.getDefault(), "Hm");
        // Separate 12-hour and 24-hour patterns are passed, so the display follows the 24-hour
        // setting.
        rv.setCharSequence(R.id.digital_clock_time, "setFormat12Hour", h1);
        rv.setCharSequence(R.id.digital_clock_time, "setFormat24Hour", h24);
        float fontSize = widgetSize.minorFontSizePx;
        // Unit 0 is pixels, matching the px fields of StackedFontSizes.
        rv.setTextViewTextSize(R.id.digital_clock_week, 0, fontSize);
        float clockFontSizePx = widgetSize.clockFontSizePx;
        rv.setTextViewTextSize(R.id.digital_clock_hour, 0, clockFontSizePx);
        rv.setTextViewTextSize(R.id.digital_clock_minute, 0, clockFontSizePx);
        rv.setTextViewTextSize(R.id.digital_appwidget_next_alarm, 0, fontSize);
        float top2 = showDetails ? widgetSize.topOffsetPx : 0.0f;
        // The second argument is the margin type, 1 for top and 3 for bottom, mirroring the hour
        // and minute margins set in fits.
        rv.setViewLayoutMargin(R.id.digital_clock_hour, 1, top2, 0);
        rv.setViewLayoutMargin(R.id.digital_clock_hour, 3, widgetSize.clockMarginPx, 0);
        rv.setViewLayoutMargin(R.id.digital_clock_minute, 1, widgetSize.clockMarginPx, 0);
        rv.setViewLayoutMargin(R.id.digital_clock_minute, 3, top2, 0);
        rv.setViewLayoutHeight(R.id.digital_appwidget_alarm, fontSize, 0);
        rv.setViewLayoutWidth(R.id.digital_appwidget_alarm, fontSize, 0);
        // Type 5 is the end margin, holding the spacing after the alarm icon; the bitmap view
        // below gets the same size and spacing.
        rv.setViewLayoutMargin(R.id.digital_appwidget_alarm, 5, widgetSize.spacingPx, 0);
        rv.setViewLayoutHeight(R.id.digital_appwidget_alarm_text, fontSize, 0);
        rv.setViewLayoutWidth(R.id.digital_appwidget_alarm_text, fontSize, 0);
        rv.setViewLayoutMargin(R.id.digital_appwidget_alarm_text, 5, widgetSize.spacingPx, 0);
        return rv;
    }

    /**
     * Does nothing; alarm changes reach this controller through onStateChanged.
     */
    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup oldGroup) {
    }

    /**
     * Starts an update only when the calendar of the earliest alarm instance changes across the
     * transition.
     */
    @Override
    public final void onStateChanged(StateTransition state) {
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        AlarmInstanceGroup oldState = state.before;
        AlarmInstanceGroup newState = state.after;
        AlarmInstance2 oldEarliest = oldState.findEarliestInstance();
        AlarmInstance2 newEarliest = newState.findEarliestInstance();
        // Objects.equals counts two nulls as equal. No alarm before and after returns here, while
        // none before and one after goes on to update.
        if (Objects.equals(oldEarliest == null ? null : oldEarliest.getCalendar(), newEarliest == null ? null : newEarliest.getCalendar())) {
            return;
        }
        Context appContext = this.context;
        // Without delayed-update support, the provider gets a broadcast at once. With it, the
        // named worker is queued only when a stacked widget exists, so with zero widgets nothing
        // happens.
        if (!WidgetUpdateWorker.isDelayedWidgetUpdateSupported(appContext)) {
            WidgetUtils.sendWidgetUpdateBroadcast(appContext, DigitalStackedAppWidgetProvider.class);
        } else if (this.widgetRegistry.getWidgetCount(DigitalStackedAppWidgetProvider.class) > 0) {
            WidgetUpdateWorker.enqueueUpdate(appContext, "DigitalStackedAppWidgetUpdate", DigitalStackedAppWidgetProvider.class, null);
        }
    }

    /**
     * cancelUpdates, tick and onThemeChanged make this same AppWidgetUpdater call.
     */
    @Override
    public final void refresh() {
        AppWidgetUpdater.refreshDigitalStackedWidgets(this);
    }

    @Override
    public final void scheduleUpdate(Class cls, int widgetKind, int i) {
    }

    /**
     * Cancels nothing; it makes the same refresh call as refresh.
     */
    @Override
    public final void cancelUpdates() {
        AppWidgetUpdater.refreshDigitalStackedWidgets(this);
    }

    @Override
    public final void tick() {
        AppWidgetUpdater.refreshDigitalStackedWidgets(this);
    }

    @Override
    public final void onThemeChanged() {
        AppWidgetUpdater.refreshDigitalStackedWidgets(this);
    }
}
