/*
 * Renders the analog clock home-screen widget into RemoteViews sized to the widget's bounds.
 * buildRemoteViews picks a branch by the clock face's ordinal and fills in date or time text for
 * that face. It then applies the face's scale, circular outline, hand icon and optional click
 * intent. shouldShowSecondHand and computeHandScale turn resource sizes into the size test and
 * text size that the branch for ordinal 0 uses, and ensureWidgetManager caches the
 * AppWidgetManager on first success. A time zone change sends a widget update broadcast to
 * AnalogAppWidgetProvider instead of building views.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.text.format.DateFormat;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextClock;

import com.android.alarmclock.AnalogAppWidgetProvider;
import com.android.deskclock.DeskClock;
import com.google.common.primitives.Ints;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds RemoteViews for the analog widget; refresh, cancelUpdates, tick and onThemeChanged all go
 * through AppWidgetUpdater.refreshAnalogWidgets. addListener runs last, after every final field is assigned.
 */
public final class AnalogClockWidgetController
        implements Refreshable,
        ConfigListener,
        Tickable,
        WidgetUpdateScheduler {

    public static final Logger2 LOG =
        Logger2.create("com/android/deskclock/controller/AnalogAppWidgetController");

    public final Context context;
    public final Resources resources;
    public final ClearcutEventTrackerImpl preferences;
    public final Clock timeSource;
    public final WidgetStateStore widgetHost;
    /**
     * Stays null until ensureWidgetManager gets a non-null instance; unlike the other fields it is
     * not final.
     */
    public AppWidgetManager appWidgetManager;

    public AnalogClockWidgetController(Context context,
                                Clock timeSource,
                                ClearcutEventTrackerImpl preferences,
                                WidgetStateStore widgetHost) {
        this.context = context;
        this.timeSource = timeSource;
        this.widgetHost = widgetHost;
        resources = context.getResources();
        this.preferences = preferences;
        widgetHost.addListener(this);
    }

    /**
     * A float resource multiplied by a pixel dimension, giving pixels. It serves as the text size
     * of the curved date and as the numerator in shouldShowSecondHand, where dividing by the same
     * dimension leaves the float times the widget's smaller side.
     */
    private static float computeHandScale(Resources resources) {
        float handSize = resources.getFloat(2131165288);
        int middleHandSize =
             resources
                     .getDimensionPixelSize(2131165287);
        return handSize * middleHandSize;
    }

    @Override
    public final void onTimeZoneChanged(TimeZone timeZone) {
        // Below S this returns without sending anything.
        if (!CommonUtils.isAtLeastS())
                return;
        WidgetUtils.sendWidgetUpdateBroadcast(context,
             AnalogAppWidgetProvider.class);
    }

    public final RemoteViews buildRemoteViews(
            ClockFaceStyle clockFaceStyle,
            boolean pendingIntentFlag,
            Size widgetSize) {
        int middleHandSize;
        Context context = this.context;
        String pkgName = context.getPackageName();
        RemoteViews views = new RemoteViews(pkgName,
                                clockFaceStyle.iconResId);
        // Branches on the ordinal, so reordering the ClockFaceStyle constants changes which branch
        // a face takes. Ordinals other than 0 and 2 go straight to the shared sizing after the
        // switch.
        switch (clockFaceStyle.ordinal()) {
            case 0:
                boolean showSecondHand =
                     shouldShowSecondHand(widgetSize);
                // Visibility 0 is View.VISIBLE; the else branch uses 4, View.INVISIBLE, which
                // hides the view but keeps its layout space.
                if (showSecondHand) {
                    views.setViewVisibility(2131427710, 0);
                    middleHandSize =
                         resources
                                 .getDimensionPixelSize(2131165287);
                    CharSequence now =
                         DateFormat.format(
                                 context.getString(2132017498),
                                 DateWindowUtils.toCalendar(timeSource));
                    // A square bitmap with a side equal to the base dimension. ALPHA_8 keeps only
                    // coverage, not color.
                    Bitmap bitmap = Bitmap.createBitmap(
                                     middleHandSize,
                                     middleHandSize,
                                     Bitmap.Config.ALPHA_8);
                    Canvas canvas = new Canvas(bitmap);
                    float middle = middleHandSize / 2.0f;
                    // The whole drawing is turned half a turn about the bitmap centre before the
                    // circular path is laid down.
                    canvas.rotate(180.0f, middle, middle);
                    Path path = new Path();
                    // Radius is 14/19 of the half side. For a 190 px bitmap: middle 95, rad 70,
                    // circumference about 439.8, so the text starts about 110 px, a quarter turn,
                    // along the path.
                    float rad = (14.0f * middle) / 19.0f;
                    path.addCircle(middle, middle, rad,
                         Path.Direction.CW);
                    String str = now.toString();
                    Paint paint = new Paint();
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(computeHandScale(resources));
                    paint.setLetterSpacing(-0.02f);
                    Typeface typeface = Typeface.create("google-sans", Typeface.NORMAL);
                    // Weight 500 is derived from the google-sans family created on the line above.
                    typeface = Typeface.create(typeface, 500, false);
                    paint.setTypeface(typeface);
                    double circ = 2.0 * Math.PI * rad;
                    canvas.drawTextOnPath(str, path, (float)circ * .25f, 0.0f, paint);
                    Icon icon = Icon.createWithBitmap(bitmap);
                    views.setIcon(2131427710, "setSecondHand", icon);
                } else {
                    views.setViewVisibility(2131427710, 4);
                }
                // A visible second hand selects 2132017892, otherwise 2132017975. Both format
                // slots get the same locale-best pattern, so the system 24-hour setting does not
                // change the text.
                int resId = true != showSecondHand ?
                     2132017975 : 2132017892;
                String fmtBase =
                     context
                             .getString(resId);
                String format =
                     DateFormat
                             .getBestDateTimePattern(Locale.getDefault(),
                                     fmtBase);
                views.setCharSequence(2131427342,
                     "setFormat12Hour", format);
                views.setCharSequence(2131427342,
                     "setFormat24Hour", format);
                break;
            case 2:
                // The side is the smallest of the base dimension, the widget width and the widget
                // height. For 300, 400 and 250 it is 250.
                int[] dims = new int[3];
                int digitalClockMaxHeight =
                     resources
                             .getDimensionPixelSize(2131165287);
                dims[0] = digitalClockMaxHeight;
                digitalClockMaxHeight = widgetSize.getWidth();
                dims[1] = digitalClockMaxHeight;
                digitalClockMaxHeight = widgetSize.getHeight();
                dims[2] = digitalClockMaxHeight;
                middleHandSize = Ints.min(dims);
                // For side 250: date margin round(86.25)=86, padding round(4.5)=5, text box height
                // round(37.5)=38 and width round(55)=55.
                int date = Math.round(0.345f * middleHandSize);
                int iconSize = Math.round(0.018f * middleHandSize);
                digitalClockMaxHeight = Math.round(0.15f * middleHandSize);
                int clockWidth = Math.round(0.22f * middleHandSize);
                Size textSize = new Size(clockWidth, digitalClockMaxHeight);
                // The inflated layout is never attached. Its TextClock, padded like the widget's,
                // is only used to measure text.
                View digitalClock =
                     LayoutInflater.from(context).inflate(2131623977,
                             null);
                TextClock tc = digitalClock.findViewById(2131427736);
                tc.setPadding(iconSize, iconSize, iconSize, iconSize);
                // The widest and tallest "dd" texts feed a fit predicate against the text box.
                // WidgetUtils.binarySearch over 0..maxTextSize with that predicate gives the pixel
                // text size.
                ClockTextMeasurer measurer =
                     new ClockTextMeasurer(timeSource, tc, "dd");
                CharSequence widest = measurer.getWidestText();
                CharSequence tallest = measurer.getTallestText();
                int maxTextSize =
                     resources
                             .getDimensionPixelSize(2131165415);
                TextFitPredicate predicate =
                     new TextFitPredicate(tc, widest, textSize,
                             tallest, 1);
                int resizedTextSize =
                     WidgetUtils.binarySearch(0, maxTextSize, predicate);
                // Unit 0 here and in the size calls below is TypedValue.COMPLEX_UNIT_PX.
                views.setViewLayoutHeight(android.R.id.background,
                     (float)middleHandSize, 0);
                views.setViewLayoutWidth(android.R.id.background,
                     (float)middleHandSize, 0);
                views.setTextViewTextSize(2131427736, 0, (float)resizedTextSize);
                views.setViewLayoutMargin(2131427736, 0, (float)date, 0);
                views.setViewLayoutWidth(2131427736, (float)clockWidth, 0);
                views.setViewLayoutHeight(2131427736,
                     (float)digitalClockMaxHeight, 0);
                int clockStyle2 = 2132017632;
                String fmt =
                     context
                             .getString(clockStyle2);
                String bestPattern =
                     DateFormat.getBestDateTimePattern(Locale.getDefault(),
                             fmt);
                views.setCharSequence(2131427342, "setFormat12Hour", bestPattern);
                views.setCharSequence(2131427342, "setFormat24Hour", bestPattern);
                break;
        }
        // Shared by every face. Side 250 with scale 0.9 gives 225, truncated to a whole pixel, and
        // an outline radius of 112.5 makes the background a circle.
        float scale =
                clockFaceStyle.scale;
        int minDimension =
                Ints.min(
                        resources.getDimensionPixelSize(2131165287),
                        widgetSize.getWidth(),
                        widgetSize.getHeight());
        float size = (int)(minDimension * scale);
        views.setViewLayoutHeight(android.R.id.background, size, 0);
        views.setViewLayoutWidth(android.R.id.background, size, 0);
        float radius = size / 2.0f;
        views.setViewOutlinePreferredRadius(android.R.id.background, radius, 0);
        // SCALLOP faces get one hand drawable; every other face gets the other.
        Icon icon =
             Icon.createWithResource(pkgName,
                     clockFaceStyle == ClockFaceStyle.SCALLOP ? 2131231443 : 2131231449);
        views.setIcon(2131427522, "setSecondHand", icon);
        // The click opens the app only when the caller asks for it; otherwise no click handler is
        // set.
        if (pendingIntentFlag) {
            PendingIntent mainApp =
                    DeskClock.getPendingIntent(context, WidgetKind.ANALOG_CLOCK_WIDGET);
            views.setOnClickPendingIntent(2131428897, mainApp);
        }
        return views;
    }

    public final boolean ensureWidgetManager() {
        // On failure the field stays null, so the next call tries again. Each failure logs a
        // warning and returns false.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context);
            if (appWidgetManager == null) {
                LogRecord record = LOG.atWarning().withInjectedLogSite(
                        "com/android/deskclock/controller/AnalogAppWidgetController",
                        "init",
                        213,
                        "AnalogAppWidgetController.java");
                record.log("Couldn't fetch AppWidgetManager, aborting widget refresh");
                return false;
            }
        }
        return true;
    }

    /**
     * The smaller widget side times the float resource, divided by density, gives a length in dp.
     * For 300 px, a float of 0.1 and density 2.625 that is about 11.4, so the hand shows.
     */
    public final boolean shouldShowSecondHand(Size size) {
        int smallestWidgetSize =
                Ints.min(size.getWidth(), size.getHeight());
        float displayDensity =
                resources.getDisplayMetrics().density;
        int desiredHandDimension =
                resources.getDimensionPixelSize(2131165287);
        float hoursHandLengthDp =
                smallestWidgetSize * computeHandScale(resources) /
                desiredHandDimension / displayDensity;
        // The second hand is drawn only at 10 dp or more.
        return hoursHandLengthDp >= 10f;
    }

    @Override
    public final void refresh() {
        AppWidgetUpdater.refreshAnalogWidgets(this);
    }

    @Override
    public final void scheduleUpdate(
            Class cls,
            int delay /* unused */,
            int timeout /* unused */) {}

    @Override
    public final void cancelUpdates() {
        AppWidgetUpdater.refreshAnalogWidgets(this);
    }

    @Override
    public final void tick() {
        AppWidgetUpdater.refreshAnalogWidgets(this);
    }

    @Override
    public final void onThemeChanged() {
        AppWidgetUpdater.refreshAnalogWidgets(this);
    }
}
