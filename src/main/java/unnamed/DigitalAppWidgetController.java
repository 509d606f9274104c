/*
 * Builds RemoteViews for the digital clock widget and pushes them to AppWidgetManager.
 * updateWidgetInternal logs the delay since a start time, then runs refreshWidgetLayouts, either
 * on a sequential background executor when a flag allows or on the calling thread. For each widget
 * id, WidgetUtils.layoutWidget is handed a WidgetRemoteViewsFunction built on this controller, and
 * WidgetUpdateConsumer sends any views it yields to the manager. buildRemoteViews derives padding
 * from the widget style and gets font sizes from an LRU cache or by measuring an offscreen copy of
 * the layout. Most listener callbacks just send an update broadcast, and only from Android S on.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.LruCache;
import android.util.Size;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextClock;
import android.widget.TextView;

import com.android.alarmclock.DigitalAppWidgetProvider;
import com.android.deskclock.DeskClock;
import com.android.deskclock.appwidgets.utils.WidgetUpdateWorker;

import java.util.Objects;
import java.util.Optional;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Consumer;

import com.google.common.base.CharMatcher;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * Controls the digital clock app widget.
 */
public final class DigitalAppWidgetController implements AlarmEventListener, AlarmListener2, ConfigListener, Tickable, WidgetUpdateScheduler {
    
    public static final Logger2 LOG;
    
    static {
        LOG = Logger2.create("com/android/deskclock/controller/DigitalAppWidgetController");
    }
    
    /**
     * The constructor does not set this. It must be assigned before a refresh, or the update in
     * WidgetUpdateConsumer throws, and refreshWidgetLayouts only logs the failure.
     */
    public AppWidgetManager appWidgetManager;
    public final Clock clock;
    /**
     * Maps FontSizesCacheKey to FontSizes and holds at most 20 entries, dropping the least
     * recently used first. It is consulted only when Flags reports the font size cache enabled.
     */
    final LruCache fontSizesCache;
    
    public final Context context;
    private final ResourceHolder prefs;
    private final ClearcutEventTrackerImpl metrics;
    public final WidgetStateStore viewHolderFactory;
    public final AlarmDateFormats alarmStore;
    public final NextAlarmTextLoader nextAlarmLoader;
    private final String packageName;
    private final java.util.concurrent.Executor executor;
    

    /**
     * Constructor.
     */
    public DigitalAppWidgetController(Context context,
      final ResourceHolder prefs, Clock clock,
      final ClearcutEventTrackerImpl metrics, final WidgetStateStore viewHolderFactory, 
      final AlarmDateFormats alarmStore, Executor backgroundExecutor) {
        this.fontSizesCache = new LruCache(20);
        this.context = context;
        this.packageName = context.getPackageName();
        this.prefs = prefs;
        this.clock = clock;
        this.metrics = metrics;
        this.viewHolderFactory = viewHolderFactory;
        this.alarmStore = alarmStore;
        this.nextAlarmLoader = new NextAlarmTextLoader(context, alarmStore);
        // The wrapper runs queued refreshes one at a time in submission order, even if the
        // underlying executor has many threads. Two refreshes therefore never touch the shared
        // cache or views at once.
        this.executor = MoreExecutors.newSequentialExecutor(backgroundExecutor);
        // Below Android S the controller never registers with the widget state store, so that
        // store does not call back into it.
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        viewHolderFactory.addListener(this);
    }
    
    /**
     * Applies fontSizes to an already inflated offscreen widget and reports whether it fits in
     * sizePx. Width is measured with the widest date and clock texts and height with the tallest,
     * as two separate passes, so each axis is checked at its worst case. When hasNextAlarm is
     * false, the date and alarm rows are GONE and take no space. When it is true but the alarm
     * text is empty, the alarm row is INVISIBLE and still reserves its space.
     */
    public static boolean fitsInSize(DigitalWidgetViews holder, Size sizePx, FontSizes fontSizes) {
        final View widgetView = holder.rootView;
        final TextView clockDayView = (TextView)widgetView.findViewById(2131427708);
        final TextClock clockView = (TextClock)widgetView.findViewById(2131427644);
        final ImageView nextAlarmIconView = (ImageView)widgetView.findViewById(2131427442);
        final TextView nextAlarmTextView = (TextView)widgetView.findViewById(2131427432);
        final TextView calendarDateView = (TextView)widgetView.findViewById(2131427708);
        final View nextAlarmHolderView = widgetView.findViewById(2131427436);
        if (fontSizes.hasNextAlarm) {
            int visibility;
            calendarDateView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(holder.nextAlarm)) {
                visibility = 4;
            }
            else {
                visibility = 0;
            }
            nextAlarmHolderView.setVisibility(visibility);
        }
        else {
            calendarDateView.setVisibility(View.GONE);
            nextAlarmHolderView.setVisibility(View.GONE);
        }
        final int minorSize = fontSizes.minorFontSizePx;
        clockDayView.setTextSize(0, (float)minorSize);
        clockView.setTextSize(0, (float)fontSizes.clockFontSizePx);
        nextAlarmTextView.setTextSize(0, (float)minorSize);
        final ViewGroup.MarginLayoutParams clockParams = (ViewGroup.MarginLayoutParams)clockView.getLayoutParams();
        final ViewGroup.MarginLayoutParams nextAlarmParams = (ViewGroup.MarginLayoutParams)nextAlarmIconView.getLayoutParams();
        // The clock gets equal top and bottom margins, matching the margin types 1 and 3 that
        // buildRemoteViews sets.
        clockParams.bottomMargin = (clockParams.topMargin = fontSizes.clockMarginPx);
        clockView.setLayoutParams((ViewGroup.LayoutParams)clockParams);
        nextAlarmParams.height = minorSize;
        nextAlarmParams.width = minorSize;
        nextAlarmParams.rightMargin = fontSizes.iconMarginPx;
        nextAlarmIconView.setLayoutParams((ViewGroup.LayoutParams)nextAlarmParams);
        clockDayView.setText(holder.dateMeasurer.getWidestText());
        clockView.setText(holder.clockMeasurer.getWidestText());
        final int widestWidth = WidgetUtils.measureView(widgetView, sizePx).getWidth();
        clockDayView.setText(holder.dateMeasurer.getTallestText());
        clockView.setText(holder.clockMeasurer.getTallestText());
        final int tallestHeight = WidgetUtils.measureView(widgetView, sizePx).getHeight();
        // Example: a 300x150 target accepts a width of 290 with a height of 150, but rejects a
        // height of 151 whatever the width.
        return widestWidth <= sizePx.getWidth() && tallestHeight <= sizePx.getHeight();
    }
    
    /**
     * Inflates a themed copy of the widget layout off screen and gives it the same padding, time
     * formats and alarm text that buildRemoteViews will use, so measurements match what is drawn.
     * Whether the date and alarm rows fit is tested once, at the minimum clock size with those
     * rows shown. That result is passed both to the search predicate and to the returned
     * FontSizes.
     */
    private FontSizes measureFontSizes(Size sizePx, Size parentPaddingPx, String nextAlarm) {
        final LayoutInflater inflater = LayoutInflater.from((Context)new ContextThemeWrapper(context, 2132084171));
        final View widgetView = inflater.inflate(2131624043, null);
        widgetView.setPadding(parentPaddingPx.getWidth(), parentPaddingPx.getHeight(), parentPaddingPx.getWidth(), parentPaddingPx.getHeight());
        widgetView.setBackground(null);
        final TextClock clockView = (TextClock)widgetView.findViewById(2131427644);
        final TextView clockDayView = (TextView)widgetView.findViewById(2131427708);
        final TextView nextAlarmTextView = (TextView)widgetView.findViewById(2131427432);
        clockView.setFormat12Hour(this.getTimeFormat(true));
        clockView.setFormat24Hour(this.getTimeFormat(false));
        nextAlarmTextView.setText((CharSequence)nextAlarm);
        final ClockTextMeasurer clockTimeTextLayout = new ClockTextMeasurer(this.clock, clockView);
        final ClockTextMeasurer calendarDateTextLayout = new ClockTextMeasurer(this.clock, clockDayView, this.getDatePattern());
        final DigitalWidgetViews holder = new DigitalWidgetViews(widgetView, clockTimeTextLayout, calendarDateTextLayout, nextAlarm);
        final Resources resources = this.context.getResources();
        final int minFontSizePx = resources.getDimensionPixelSize(2131165416);
        final int maxFontSizePx = resources.getDimensionPixelSize(2131165415);
        // This reads the same dimension as minFontSizePx, so the first fit test runs at the
        // smallest clock size the search can return.
        final int initialFontSizePx = resources.getDimensionPixelSize(2131165416);
        final boolean fits = DigitalAppWidgetController.fitsInSize(holder, sizePx, new FontSizes(resources, initialFontSizePx, true));
        // Search for the largest clock font size that still fits.
        final int fontSizePx = WidgetUtils.binarySearch(minFontSizePx, maxFontSizePx, new SizeFilterPredicate(holder, sizePx, resources, fits, 1));
        return new FontSizes(resources, fontSizePx, fits);
    }
    
    /**
     * Builds the locale's best time pattern from a string resource, using the 12-hour one when b
     * is true and the 24-hour one otherwise. It then removes every 'a', the AM/PM pattern letter,
     * and trims whitespace from both ends by hand with CharMatcher. Example: "h:mm a" becomes
     * "h:mm ", then "h:mm".
     */
    private CharSequence getTimeFormat(final boolean b) {
        int string_id;
        if (b) {
            string_id = 2132017975;
        }
        else {
            string_id = 2132017976;
        }
        final CharSequence replace = DateFormat.getBestDateTimePattern(Locale.getDefault(), context.getString(string_id)).replace("a", "");
        final CharMatcher b2 = CharMatcher.whitespace();
        int i = 0;
        int length = replace.length();
        while (i < length && b2.matches(replace.charAt(i))) {
            ++i;
        }
        // Steps length back from the last index past trailing whitespace but never below i. For
        // "h:mm " this stops at index 3, keeping indices 0 to 3. An empty or all-whitespace
        // pattern yields "".
        while (--length > i && b2.matches(replace.charAt(length))) {}
        return replace.subSequence(i, length + 1).toString();
    }
    
    private CharSequence getDatePattern() {
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), context.getString(2132017499));
    }
    
    /**
     * The clock counts as hidden except on a large screen (the secondary form factor).
     */
    private boolean isClockHidden() {
        return !prefs.isSecondaryFormFactor();
    }
    

    @Override
    public void onTimeZoneChanged(final TimeZone timeZone) {
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        WidgetUtils.sendWidgetUpdateBroadcast(context, DigitalAppWidgetProvider.class);
    }
    
    /**
     * Lays out each id in keys in order. pendingResult.finish() runs exactly once, in the finally
     * block, whether the loop completes or throws, so the broadcast stays pending until then. A
     * RuntimeException for one widget ends the loop, skipping the remaining ids for this pass, and
     * is logged rather than rethrown.
     */
    public void refreshWidgetLayouts(int[] keys, String nextAlarmString, final BroadcastReceiver.PendingResult pendingResult) {
        try {
            for (int length = keys.length, i = 0; i < length; ++i) {
                final int n = keys[i];
                final long count = clock.millis();
                
                ClockBackgroundMode widgetState = viewHolderFactory.getWidgetInfo(n);
                WidgetTheme streamSupplier = new WidgetTheme(widgetState, false);
                WidgetRemoteViewsFunction lambda = new WidgetRemoteViewsFunction(this, streamSupplier, nextAlarmString, 1);

                Context refactored_context = context;
                AppWidgetManager refactored_appWidgetManager = appWidgetManager;
                ClearcutEventTrackerImpl refactored_metrics = metrics;
                Optional bs = 
                WidgetUtils.layoutWidget(refactored_context, refactored_appWidgetManager, n, lambda, refactored_metrics, 4);
                Consumer consumer = new WidgetUpdateConsumer(this, n, 0);
                boolean didLayoutWidget = true == bs.isPresent();
                if (didLayoutWidget) {
                        consumer.accept(bs.get());
                }
                // The logged duration covers state lookup, layout and update for this one widget,
                // measured from count.
                metrics.logRingtoneDuration(4, 4, clock.millis() - count);
            }
        }
        catch (RuntimeException cause) {
            final LogRecord i = LOG.atSevere()
                                     .withCause((Throwable)cause)
                                     .withInjectedLogSite("com/android/deskclock/controller/DigitalAppWidgetController", "refreshWidgetLayoutsAndFinishPendingResult", 306, "DigitalAppWidgetController.java");
            final String s2 = "Couldn't refresh widget layouts";
            i.log(s2);
        }
        finally {
            pendingResult.finish();
        }
    } 

    @Override
    public void onAlarmUpdated(final AlarmInstanceGroup appEvent) {
    }   
    
    /**
     * l is a start time on the same clock, and the delay from it is logged first. When the flag is
     * on, the refresh is queued and the method returns at once, leaving the background task to
     * finish pendingResult. If the executor rejects the task, or the flag is off, the refresh runs
     * on the calling thread instead, so pendingResult is still finished exactly once.
     */
    public void updateWidgetInternal(long l, int[] ai, BroadcastReceiver.PendingResult pendingResult, String string) {
        Long l2 = Long.valueOf(clock.millis() - l);
        metrics.logRingtoneDuration(4, 3, l2);
        if (CachedLongFlagHolderC.isEnabled()) {
            try {
                executor.execute(() -> refreshWidgetLayouts(ai, string, pendingResult));
                return;
            }
            catch (RejectedExecutionException exception) {
                LogHelper.logWithCause(LOG.atSevere(), "Executor rejected, run in main thread", "com/android/deskclock/controller/DigitalAppWidgetController", "updateWidgetInternal", '\u011e', "DigitalAppWidgetController.java", exception);
            }
        }
        refreshWidgetLayouts(ai, string, pendingResult);
    }
    
    /**
     * Requests a redraw only when the earliest alarm time differs between the before and after
     * groups, with null standing for no alarm, so a change from some alarm to none counts. Where
     * delayed updates are supported, work is enqueued only if at least one digital widget exists,
     * and otherwise nothing is done. Without that support a broadcast is sent directly. Nothing
     * happens below Android S.
     */
    @Override
    public void onStateChanged(StateTransition chk1) {
        if (CommonUtils.isAtLeastS()) {
            AlarmInstanceGroup before = chk1.before;
            AlarmInstanceGroup after = chk1.after;
            AlarmInstance2 earliestBefore = before.findEarliestInstance();
            AlarmInstance2 earliestAfter = after.findEarliestInstance(); 
            if (Objects.equals(earliestBefore == null ? null : earliestBefore.getCalendar(),
                    earliestAfter == null ? null : earliestAfter.getCalendar())) {
            }
            else {
                Context context = this.context;
                boolean bl = WidgetUpdateWorker.isDelayedWidgetUpdateSupported(context);
                if (bl) {
                    bl = viewHolderFactory.getWidgetCount(DigitalAppWidgetProvider.class) > 0;
                    if (bl) {
                        WidgetUpdateWorker.enqueueUpdate(context, "DigitalAppWidgetUpdate",
                                DigitalAppWidgetProvider.class, null);
                        return;
                    }
                } else {
                    WidgetUtils.sendWidgetUpdateBroadcast(context, DigitalAppWidgetProvider.class);
                    return;
                }
            }
        }
    }
    
    @Override
    public void refresh() {
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        WidgetUtils.sendWidgetUpdateBroadcast(context, DigitalAppWidgetProvider.class);
    }
    
    /**
     * Produces the complete RemoteViews for one widget of the given size. The order matters: the
     * size may first be narrowed to a fixed aspect ratio, padding is then derived from that size,
     * and font sizes are measured for the padded box. Reordering these steps would measure against
     * the wrong box. hasContentIntent decides whether tapping the background fires the digital
     * clock pending intent.
     */
    public RemoteViews buildRemoteViews(WidgetTheme streamSupplier, boolean hasContentIntent, String nextAlarmString, Size size) {
        // The theme wraps a fresh RemoteViews of the digital layout. Background and colors are
        // applied before any other setup.
        RemoteViews views = streamSupplier.createRemoteViews(packageName, new RemoteViews(packageName, 2131624043));
        streamSupplier.applyBackground(views, android.R.id.background, 0);
        
        Context context = this.context; 
        Resources resources = context.getResources();
        streamSupplier.applyColors(resources, views);
        if (hasContentIntent) {
            PendingIntent pendingIntent = DeskClock.getPendingIntent(context, WidgetKind.DIGITAL_CLOCK_WIDGET);
            views.setOnClickPendingIntent(android.R.id.background, pendingIntent);
        }
        // When isClockHidden() is true, the size is adjusted by constrainAspect to the
        // width/height ratio of two dimensions. That adjusted size is then set in pixels on a
        // fixed container. Otherwise the background is set to -1 in pixel units, which is
        // match-parent in both directions.
        if (isClockHidden()) {
            resources = context.getResources();
                float width = resources.getDimensionPixelOffset(2131165413);
                float height = resources.getDimensionPixelOffset(2131165412);
                size = WidgetUtils.constrainAspect(size, width / height);
        }
        if (isClockHidden()) {
            views.setViewLayoutHeight(2131428708, (float) size.getHeight(), 0);
            views.setViewLayoutWidth(2131428708, (float) size.getWidth(), 0);
        }
        else {
            views.setViewLayoutWidth(android.R.id.background, -1.f, 0);
            views.setViewLayoutHeight(android.R.id.background, -1.f, 0);
        }

        float paddingHeightPercent;
        Object style = streamSupplier.style;
        int ordinal = ((ClockBackgroundMode) style).ordinal();
        // Style ordinal 0 pads each side by 1/12 of the size and ordinal 1 by 4%; any other style
        // throws. Example: a 360x180 widget gets 30 px left and right and 15 px top and bottom at
        // ordinal 0, or 14 and 7 px at ordinal 1.
        if (ordinal != 0) {
            if (ordinal != 1) {
                String s1 = "Unknown widget style: ".concat(String.valueOf(String.valueOf(style))); 
                throw new IllegalArgumentException(s1);
            }
            paddingHeightPercent = 0.04f;
        }
        else {
            paddingHeightPercent = 0.083333336f;
        }
        
        Size paddingPx = new Size((int) (size.getWidth() * paddingHeightPercent), (int) (size.getHeight() * paddingHeightPercent));
        views.setViewPadding(android.R.id.background, paddingPx.getWidth(), paddingPx.getHeight(), paddingPx.getWidth(), paddingPx.getHeight());
        
        // These are the same trimmed patterns measureFontSizes puts on its offscreen clock, so the
        // measured and drawn text agree.
        views.setCharSequence(2131427644, "setFormat12Hour", getTimeFormat(true));
        views.setCharSequence(2131427644, "setFormat24Hour", getTimeFormat(false));
        
        FontSizes fontSizes;
        // Keys hold size, padding and alarm text. A widget with the same box and text reuses the
        // measured sizes without inflating and searching again.
        boolean cacheEnabled = Flags.INSTANCE.isFontSizeCacheEnabled();
        if (cacheEnabled) {
            FontSizesCacheKey key = new FontSizesCacheKey(size, paddingPx, nextAlarmString);
            LruCache cache = fontSizesCache;
            fontSizes = (FontSizes) cache.get(key);
            if (fontSizes == null) {
                fontSizes = measureFontSizes(size, paddingPx, nextAlarmString);
                cache.put(key, fontSizes);
            }
        } else {
            fontSizes = measureFontSizes(size, paddingPx, nextAlarmString);
        }
        
        // Visibility 8 is GONE and 4 is INVISIBLE. When hasNextAlarm is false, both the alarm row
        // and the date disappear. When it is true but the alarm string is empty, only the alarm
        // row is hidden, keeping its space, and the date is still shown.
        if (!fontSizes.hasNextAlarm) {
            views.setViewVisibility(2131427436, 8);
            views.setViewVisibility(2131427708, 8);
        } else {
            if (TextUtils.isEmpty((CharSequence) nextAlarmString)) {
                views.setViewVisibility(2131427436, 4);
            } else {
                views.setTextViewText(2131427432, nextAlarmString);
                String nextAlarmContentDescription = context.getString(2132018657, nextAlarmString);
                views.setContentDescription(2131427432, nextAlarmContentDescription);
                
                int minorFontSize = fontSizes.minorFontSizePx;
                // The icon bitmap is created at the minor font size, the same value its width and
                // height are set to below.
                Bitmap bitmap = WidgetUtils.createPreviewBitmap(context, minorFontSize);
                views.setImageViewBitmap(2131427443, bitmap);
                views.setViewVisibility(2131427436, 0);
            }
            
            // The date text and its content description are formatted from the same instant, each
            // with its own locale-best pattern, so they describe the same day.
            long timeMillis = clock.now().toEpochMilli();
            CharSequence dateFormat = DateFormat.format(getDatePattern(), timeMillis);
            views.setTextViewText(2131427708, dateFormat);
            
            String baseDateContentDescription = context.getString(2132017893);
            CharSequence dateContentDescription = DateFormat.getBestDateTimePattern(Locale.getDefault(), baseDateContentDescription);
            CharSequence formattedContentDescription = DateFormat.format(dateContentDescription, timeMillis);
            views.setContentDescription(2131427708, formattedContentDescription);
            views.setViewVisibility(2131427708, 0);
        }
        
        // text sizes
        float minorFontSizePx = fontSizes.minorFontSizePx;
        views.setTextViewTextSize(2131427708, 0, minorFontSizePx);
        views.setTextViewTextSize(2131427644, 0, (float) fontSizes.clockFontSizePx);
        views.setTextViewTextSize(2131427432, 0, minorFontSizePx);
        // clock margins
        float clockMarginPx = fontSizes.clockMarginPx;
        // Margin types 1 and 3 are top and bottom, which gives the clock the same clockMarginPx
        // above and below, as fitsInSize assumed while measuring.
        views.setViewLayoutMargin(2131427644, 1, clockMarginPx, 0);
        views.setViewLayoutMargin(2131427644, 3, clockMarginPx, 0);
        // next alarm icon
        views.setViewLayoutHeight(2131427442, minorFontSizePx, 0);
        views.setViewLayoutWidth(2131427442, minorFontSizePx, 0);
        float iconMarginPx = fontSizes.iconMarginPx;
        // Type 5 is the end margin. Both icon views get identical size and margin so either one
        // lines up with the alarm text.
        views.setViewLayoutMargin(2131427442, 5, iconMarginPx, 0);
        
        views.setViewLayoutHeight(2131427443, minorFontSizePx, 0);
        views.setViewLayoutWidth(2131427443, minorFontSizePx, 0);
        views.setViewLayoutMargin(2131427443, 5, iconMarginPx, 0);
        return views;
    }
    
    @Override
    public void scheduleUpdate(Class widgetClass, int widgetRefreshFlag, int appWidgetId) {}
    
    /**
     * Like refresh, tick and onThemeChanged, this sends an update broadcast from Android S on.
     */
    @Override
    public void cancelUpdates() {
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        WidgetUtils.sendWidgetUpdateBroadcast(context, DigitalAppWidgetProvider.class);
    }
    
    @Override
    public void tick() {
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        WidgetUtils.sendWidgetUpdateBroadcast(context, DigitalAppWidgetProvider.class);
    }
    
    @Override
    public void onThemeChanged() {
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        WidgetUtils.sendWidgetUpdateBroadcast(context, DigitalAppWidgetProvider.class);
    }
}
