/*
 * Shows one city row: its name, a digital or analog clock set to the city's zone, optional
 * weather, and a label with the offset from the device's zone. Binding fills all of these, then
 * reads the adapter's first, second, third and last view types to install a
 * ReorderAccessibilityDelegate, which uses the four move actions built in the constructor and the
 * settings field. Highlighting paints the row background, and isTouchInside tests raw screen
 * coordinates against the row's bounds.
 */
package unnamed;
import com.android.deskclock.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

import com.google.android.material.elevation.SurfaceColors;

import com.android.deskclock.widget.AutoSizingTextClock;
import com.android.deskclock.widget.AnalogClock;

import java.util.TimeZone;
import java.util.Optional;

import java.util.Calendar;
import java.util.TimeZone;

public final class WorldClockViewHolder extends TimeItemViewHolder {
    public static final int TYPE_ID;
    private final Clock clock;
    public final ClockSettingsRepository settings;
    private final AlarmDateFormats formatter;
    private final Optional optionalHandler;
    private final TextView nameLabel;
    private final AutoSizingTextClock digitalClock;
    private final AnalogClock analogClock;
    private final TextView offsetLabel;
    private final ConstraintLayout rootLayout;
    private final View clickTarget;
    private final ImageView iconView;
    private final TextView labelView;
    private final View marker;
    public final AccessibilityActionCompat moveUpAction;
    public final AccessibilityActionCompat moveDownAction;
    public final AccessibilityActionCompat moveToTopAction;
    public final AccessibilityActionCompat moveToBottomAction;

    static {
        TYPE_ID = 0;
    }

    /**
     * View lookups and the four actions are made once per holder; the action ids are the same ones
     * ReorderAccessibilityDelegate compares against when an action runs.
     */
    public WorldClockViewHolder(Clock clock, ClockSettingsRepository settings, AlarmDateFormats formatter, Optional optionalHandler, View view) {
        super(view);
        this.clock = clock;
        this.settings = settings;
        this.formatter = formatter;
        this.optionalHandler = optionalHandler;
        nameLabel = (TextView) view.findViewById(2131427635);
        digitalClock = (AutoSizingTextClock) view.findViewById(2131427776);
        analogClock = (AnalogClock) view.findViewById(2131427472);
        offsetLabel = (TextView) view.findViewById(2131427962);
        rootLayout = (ConstraintLayout) view.findViewById(2131428544);
        clickTarget = view.findViewById(2131428888);
        iconView = (ImageView) view.findViewById(2131428885);
        labelView = (TextView) view.findViewById(2131428880);
        marker = view.findViewById(2131428879);
        Context context = view.getContext();
        // Labels are read from the view's context, so they follow that context's language.
        moveUpAction = new AccessibilityActionCompat(2131428106, context.getString(2132017535));
        moveDownAction = new AccessibilityActionCompat(2131428103, context.getString(2132017532));
        moveToTopAction = new AccessibilityActionCompat(2131428105, context.getString(2132017534));
        moveToBottomAction = new AccessibilityActionCompat(2131428104, context.getString(2132017533));
    }

    /**
     * A highlighted row gets the theme's control highlight colour; otherwise the background is set
     * to colour 0, which is fully transparent.
     */
    private final void setHighlighted(boolean z) {
        ConstraintLayout constraintLayout = rootLayout;
        if (z) {
            View view = itemView;
            constraintLayout.setBackgroundColor(ThemeAttributes.getColorAttr(view.getContext(), R.attr.colorControlHighlight));
            return;
        }
        constraintLayout.setBackgroundColor(0);
    }

    @Override
    public final void unhighlight() {
        setHighlighted(false);
    }

    @Override
    public final void highlight() {
        setHighlighted(true);
    }

    @Override
    public final boolean isReorderable() {
        // The bound item must be a WorldClockListItem. Rows of kind 3 cannot be reordered.
        return ((WorldClockListItem) boundItem).isNotCustom();
    }

    @Override
    public final boolean isTouchInside(MotionEvent motionEvent) {
        // Builds the row's screen rectangle from its on-screen origin and size and tests the raw
        // coordinates, so scrolling and parent offsets are taken into account. Example: a row at
        // (0, 300) sized 1080 by 200 contains a touch at y 450 but not at y 500, since the bottom
        // edge is exclusive.
        ConstraintLayout constraintLayout = rootLayout;
        int[] iArr = new int[2];
        constraintLayout.getLocationOnScreen(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        int width = constraintLayout.getWidth() + i;
        int height = constraintLayout.getHeight() + i2;
        return new Rect(i, i2, width, height).contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
    }

    @Override
    protected final void onBind(ListItem listItem) {
        WorldClockListItem listItem2 = (WorldClockListItem) listItem;
        // Only unselected items are forced visible here; a selected item keeps the visibility it
        // already has.
        if (!listItem2.selected) {
            itemView.setVisibility(View.VISIBLE);
        }
        View view = itemView;
        ClockSettingsRepository userSettings = settings;
        Context viewContext = view.getContext();
        ClockStyle clockStyle = userSettings.getClockStyle();
        ClockStyle analogStyle = ClockStyle.ANALOG;
        DataModel dataModel = DataModel.INSTANCE;
        // The bedtime flag governs both the marker here and whether weather is shown below.
        boolean bedtimeEnabled = dataModel.isBedtimeEnabled();
        AnalogClock analogClock = this.analogClock;
        // Exactly one of the analog and digital clocks is visible, chosen by whether the style
        // setting is analog.
        analogClock.setVisibility(clockStyle != analogStyle ? View.GONE : View.VISIBLE);
        AutoSizingTextClock digitalClock = this.digitalClock;
        digitalClock.setVisibility(clockStyle != analogStyle ? View.VISIBLE : View.GONE);
        this.marker.setVisibility(true != bedtimeEnabled ? View.GONE : View.VISIBLE);
        // The background tint is the surface colour for the elevation held in a dimension
        // resource, worked out again on each bind.
        view.setBackgroundTintList(ColorStateList.valueOf(SurfaceColors.getColorForElevation(viewContext, viewContext.getResources().getDimension(2131165571))));
        // The city is taken from boundItem rather than from the listItem parameter.
        City city = (City) ((WorldClockListItem) boundItem).item;
        TimeZone cityZone = city.timeZone;
        String id = cityZone.getID();
        // Each clock gets its own TimeZone built from the id, and its calendar is moved to that
        // zone before onTimeChanged refreshes it.
        analogClock.timeZone = TimeZone.getTimeZone(id);
        analogClock.calendar.setTimeZone(analogClock.timeZone);
        analogClock.onTimeChanged();
        // Seconds tick on the analog clock only when the display-seconds setting is on.
        analogClock.setTicking(userSettings.isDisplayClockSeconds());
        digitalClock.timeZone = TimeZone.getTimeZone(id);
        digitalClock.calendar.setTimeZone(digitalClock.timeZone);
        digitalClock.onTimeChanged();
        digitalClock.setFormat12Hour(AlarmDateFormats.formatTimeWithAmPm(false));
        digitalClock.setFormat24Hour(AlarmDateFormats.getTimePattern(false));
        // Enabled items show the city's full name, others its short name.
        nameLabel.setText(listItem2.enabled ? city.fullName : city.name);
        // Weather is shown only while bedtime is enabled; otherwise both weather views are hidden.
        if (!dataModel.isBedtimeEnabled()) {
            iconView.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
        } else {
            Weather weather = city.weather;
            CityWeatherViews.bind(viewContext, weather, iconView, labelView);
            boolean handlerPresent = optionalHandler.isPresent();
            // The weather area becomes a clickable, accessible target only when the optional
            // handler exists and the weather has both temperatures and a location; otherwise it is
            // marked not important for accessibility (2) and made unclickable, in place of the
            // auto setting (0).
            if (handlerPresent && weather.hasTemperatures() && weather.hasLocation()) {
                View target = clickTarget;
                target.setImportantForAccessibility(0);
                target.setOnClickListener(new ItemViewClickListener(this, 6));
            } else {
                clickTarget.setImportantForAccessibility(2);
                clickTarget.setOnClickListener(null);
                clickTarget.setClickable(false);
            }
            // The content description names the city in both cases.
            clickTarget.setContentDescription(viewContext.getString(2132018645, city.name));
        }

        // Offset of the city's zone relative to the device's zone.
        TimeZone localZone = TimeZone.getDefault();
        TimeZone targetZone = TimeZone.getTimeZone(id);
        // Both zone offsets are taken at the same current instant, so daylight saving on either
        // side is included.
        long nowMillis = clock.now().toEpochMilli();
        long localOffset = localZone.getOffset(nowMillis);
        long offsetMillis = targetZone.getOffset(nowMillis) - localOffset;
        // Example: a city at UTC+5:30 seen from UTC gives 19,800,000 ms, so partialHour is true,
        // hours 5, minutes 30. Division truncates toward zero, so a zone 3:30 behind gives hours
        // -3 and minutes -30, both negative.
        boolean partialHour = offsetMillis % 3600000L != 0L;
        int minutes = (int) ((offsetMillis / 60000L) % 60L);
        int hours = (int) (offsetMillis / 3600000L);
        // A zero offset counts as not ahead; with hours at zero the sign of minutes decides.
        boolean ahead = hours > 0 || (hours == 0 && minutes > 0);
        Calendar localCalendar = Calendar.getInstance(TimeZone.getDefault());
        Calendar cityCalendar = Calendar.getInstance(cityZone);
        // The weekday is read for the current moment in both zones.
        boolean differentDay = localCalendar.get(Calendar.DAY_OF_WEEK) != cityCalendar.get(Calendar.DAY_OF_WEEK);
        TextView offsetView = offsetLabel;
        // Hidden only for a zero offset, because any other offset has nonzero hours or is partial.
        offsetView.setVisibility(hours == 0 && !partialHour ? View.GONE : View.VISIBLE);
        AlarmDateFormats formatter = this.formatter;
        String offsetText;
        // With both hours and minutes the text takes a two-argument string; otherwise a
        // one-argument string gets the minutes when the offset is under an hour, or the hours when
        // it is whole. Example: +5:30 uses both, +0:30 minutes alone, -3:00 hours alone.
        // Quantities use absolute values, and ahead picks the direction string.
        if (partialHour && hours != 0) {
            LocalizedDateNameCache nameCache = formatter.getFormattedStringModel();
            String hoursText = nameCache.getQuantityString2(2131886087, Math.abs(hours));
            Intrinsics.checkNotNullExpressionValue(hoursText, "getNumberFormattedQuantityString(...)");
            String minutesText = nameCache.getQuantityString2(2131886090, Math.abs(minutes));
            Intrinsics.checkNotNullExpressionValue(minutesText, "getNumberFormattedQuantityString(...)");
            offsetText = formatter.getContext().getString(ahead ? 2132018668 : 2132018670, hoursText, minutesText);
            Intrinsics.checkNotNullExpressionValue(offsetText, "getString(...)");
        } else {
            LocalizedDateNameCache nameCache = formatter.getFormattedStringModel();
            String hoursText = nameCache.getQuantityString2(2131886087, Math.abs(hours));
            Intrinsics.checkNotNullExpressionValue(hoursText, "getNumberFormattedQuantityString(...)");
            String minutesText = nameCache.getQuantityString2(2131886090, Math.abs(minutes));
            Intrinsics.checkNotNullExpressionValue(minutesText, "getNumberFormattedQuantityString(...)");
            offsetText = formatter.getContext().getString(ahead ? 2132018676 : 2132018678, partialHour ? minutesText : hoursText);
            Intrinsics.checkNotNullExpressionValue(offsetText, "getString(...)");
        }
        // The same choice is repeated with a second set of quantity and format resources to build
        // the spoken description.
        double minutesValue = minutes;
        String offsetDescription;
        if (partialHour && hours != 0) {
            LocalizedDateNameCache nameCache = formatter.getFormattedStringModel();
            String hoursText = nameCache.getQuantityString2(2131886086, (int) Math.abs((double) hours));
            String minutesText = nameCache.getQuantityString2(2131886089, (int) Math.abs(minutesValue));
            offsetDescription = formatter.getContext().getString(ahead ? 2132018667 : 2132018669, hoursText, minutesText);
            Intrinsics.checkNotNullExpressionValue(offsetDescription, "getString(...)");
        } else {
            LocalizedDateNameCache nameCache = formatter.getFormattedStringModel();
            String hoursText = nameCache.getQuantityString2(2131886086, (int) Math.abs((double) hours));
            String minutesText = nameCache.getQuantityString2(2131886089, (int) Math.abs(minutesValue));
            offsetDescription = formatter.getContext().getString(ahead ? 2132018675 : 2132018677, partialHour ? minutesText : hoursText);
            Intrinsics.checkNotNullExpressionValue(offsetDescription, "getString(...)");
        }
        // When the weekday differs between the zones, the text and the description are each
        // wrapped in a further string chosen by ahead.
        if (differentDay) {
            offsetText = viewContext.getString(ahead ? 2132018672 : 2132018674, offsetText);
        }
        offsetView.setText(offsetText);
        offsetView.setContentDescription(differentDay ? viewContext.getString(ahead ? 2132018671 : 2132018673, offsetDescription) : offsetDescription);

        // The outer item view leaves the accessibility tree and the focusable root layout takes
        // its place, so the delegate and actions below attach to the view that is announced.
        view.setImportantForAccessibility(2);
        ConstraintLayout constraintLayout = rootLayout;
        constraintLayout.setImportantForAccessibility(0);
        constraintLayout.setFocusable(true);
        AlarmAdapter<?> adapter = this.adapter;
        // Each leading or trailing row is recognised by comparing its view type with the layout id
        // WorldClockListItem.getViewType gives that kind; the count checks keep the probes at
        // positions 1 and 2 in range.
        int firstType = adapter.getItemViewType(0);
        int clockTypeId = ClockTypeViewHolder.TYPE_ID;
        boolean hasClockRow = firstType == 2131624076;
        boolean hasHeaderRow = false;
        if (adapter.getItemCount() > 1) {
            int secondType = adapter.getItemViewType(1);
            int headerTypeId = ReorderHeaderViewHolder.TYPE_ID;
            hasHeaderRow = secondType == 2131624116;
        }
        boolean hasPlaceholderRow = false;
        if (adapter.getItemCount() > 2) {
            int thirdType = adapter.getItemViewType(2);
            int placeholderTypeId = PlaceholderViewHolder.TYPE_ID;
            hasPlaceholderRow = thirdType == 2131624117;
        }
        // The last position exists because this row is itself one of the adapter's items.
        int lastType = adapter.getItemViewType(adapter.getItemCount() - 1);
        int footerTypeId = AlarmLabelViewHolder.VIEW_TYPE;
        boolean hasFooterRow = lastType == 2131624324;
        // Reorderable rows get the move delegate and a remove-city action; other rows have any
        // earlier delegate cleared, since a holder can be rebound to a different item.
        if (isReorderable()) {
            ViewCompat.setAccessibilityDelegate(constraintLayout, new ReorderAccessibilityDelegate(this, hasClockRow, hasHeaderRow, hasPlaceholderRow, hasFooterRow, adapter));
            ViewCompat.addAccessibilityAction(constraintLayout, viewContext.getString(2132017827), new RemoveCityCommand(city));
            return;
        }
        ViewCompat.setAccessibilityDelegate(constraintLayout, null);
    }

}
