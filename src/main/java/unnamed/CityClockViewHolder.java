/*
 * Row holder for one city clock. It binds the city's name, an analog or digital clock set to the
 * city's zone, and a label giving the city's distance from the device zone. For the drag code,
 * canDrag and onTouchHit decide whether and where a row can be picked up, and
 * setSelectedState(true) hides the row and flags its CityItem so later binds keep it hidden.
 */
package unnamed;

import androidx.core.view.ViewCompat;

import com.android.deskclock.R;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.deskclock.widget.AnalogClock;
import com.android.deskclock.widget.AutoSizingTextClock;

import java.util.Calendar;
import java.util.TimeZone;

final class CityClockViewHolder extends BaseClockViewHolder {
    public static final int viewType;
    private final AnalogClock analogClock;
    private final TextView nameView;
    private final View clickTarget;
    private final AutoSizingTextClock digitalClock;
    private final TextView dayLabel;

    static {
        viewType = 0;
    }

    public CityClockViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.city_name);
        this.digitalClock = (AutoSizingTextClock) view.findViewById(R.id.digital_clock);
        this.analogClock = (AnalogClock) view.findViewById(R.id.analog_clock);
        this.dayLabel = (TextView) view.findViewById(R.id.city_day);
        this.clickTarget = view.findViewById(R.id.city_click_target);
    }

    /**
     * The row whose city matches the base city can never be dragged.
     */
    @Override
    public final boolean canDrag() {
        return !boundItem.matchesBase();
    }

    /**
     * Hit test in screen coordinates: a target at (100, 400) sized 200x80 accepts raw (150, 450)
     * but not (150, 490).
     */
    @Override
    public final boolean onTouchHit(MotionEvent motionEvent) {
        int[] iArr = new int[2];
        this.clickTarget.getLocationOnScreen(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        int width = this.clickTarget.getWidth();
        int height = this.clickTarget.getHeight();
        return new Rect(i, i2, i + width, i2 + height).contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
    }

    /**
     * Always removes the highlight; with true it also flags the item hidden and sets visibility 8
     * on a, which onBindItem will not undo.
     */
    @Override
    public final void setSelectedState(boolean z) {
        setHighlighted(false);
        if (z) {
            boundItem.hidden = true;
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void clearSelectedState() {
        setHighlighted(true);
    }

    @Override
    protected final void onBind(CityItem recyclerItem) {
        CityItem cityItem = recyclerItem;
        // Hidden items are not made visible again, so a row hidden by setSelectedState stays
        // hidden across rebinds.
        if (!cityItem.hidden) {
            itemView.setVisibility(View.VISIBLE);
        }
        City city = boundItem.item;
        String id = city.timeZone.getID();
        ClockStyle alarmStylePreference = ClockFacade.INSTANCE.getAlarmSettings();
        ClockStyle clockStyle = ClockStyle.ANALOG;
        int i = 8;
        // Each clock gets its zone and calendar zone before updateTime, so its first draw already
        // uses the city's time.
        if (alarmStylePreference == clockStyle) {
            this.digitalClock.setVisibility(View.GONE);
            this.analogClock.setVisibility(View.VISIBLE);
            AnalogClock analogClock = this.analogClock;
            analogClock.timeZone = TimeZone.getTimeZone(id);
            analogClock.calendar.setTimeZone(analogClock.timeZone);
            analogClock.onTimeChanged();
            this.analogClock.setTicking(false);
        } else {
            this.analogClock.setVisibility(View.GONE);
            this.digitalClock.setVisibility(View.VISIBLE);
            AutoSizingTextClock digitalClock = this.digitalClock;
            digitalClock.timeZone = TimeZone.getTimeZone(id);
            digitalClock.calendar.setTimeZone(digitalClock.timeZone);
            digitalClock.updateTime();
            this.digitalClock.setFormat12Hour(ClockUtils.buildAmPmText(false));
            this.digitalClock.setFormat24Hour(ClockUtils.getTimePattern(false));
        }
        this.nameView.setText(cityItem.showDetails ? city.fullName : city.name);
        TimeZone timeZone = TimeZone.getDefault();
        TimeZone timeZone2 = TimeZone.getTimeZone(id);
        long currentTimeMillis = System.currentTimeMillis();
        // Both zones are read at the current instant, so daylight saving in either is counted; a
        // city 5:30 ahead gives 19800000 ms, hours 5, minutes 30 and a true non-whole-hour flag.
        long offset = ((long) timeZone2.getOffset(currentTimeMillis)) - ((long) timeZone.getOffset(currentTimeMillis));
        int i2 = (int) (offset / 3600000);
        int minutes = (int) (offset / 60000) % 60;
        boolean z = true;
        boolean z2 = offset % 3600000 != 0;
        // z is false when the city is behind or level with the device zone, true when ahead;
        // division truncates toward zero, so 30 minutes behind gives hours 0, minutes -30 and z
        // false.
        if (i2 <= 0 ? i2 != 0 || minutes <= 0 : false) {
            z = false;
        }
        Calendar instance = Calendar.getInstance(TimeZone.getDefault());
        Calendar instance2 = Calendar.getInstance(city.timeZone);
        // A different weekday means the city is on another day.
        int i3 = instance.get(Calendar.DAY_OF_WEEK);
        int i4 = instance2.get(Calendar.DAY_OF_WEEK);
        Context context = this.itemView.getContext();
        // On large layouts the label shows whenever the offset is non-zero; a weekday difference
        // only wraps the offset in a string chosen by z, and the spoken text is built the same way
        // from the true variant of formatOffset.
        if (ClockUtils.isLargeLayout(context)) {
            if (i2 != 0) {
                i = 0;
            } else if (z2) {
                i = 0;
            }
            this.dayLabel.setVisibility(i);
            String offsetText = ClockUtils.formatOffset(context, z2, z, i2, minutes, false);
            String offsetDescription = ClockUtils.formatOffset(context, z2, z, i2, minutes, true);
            String string = context.getString(true != z ? R.string.world_day_yesterday_offset : R.string.world_day_tomorrow_offset, offsetText);
            this.dayLabel.setText(i3 != i4 ? string : offsetText);
            this.dayLabel.setContentDescription(i3 != i4 ? context.getString(true == z ? R.string.world_day_tomorrow_offset : R.string.world_day_yesterday_offset, offsetDescription) : offsetDescription);
        } else {
            // On other layouts the label appears only when the weekday differs.
            this.dayLabel.setVisibility(i3 != i4 ? View.VISIBLE : View.GONE);
            if (i3 != i4) {
                this.dayLabel.setText(context.getString(true != z ? R.string.world_day_yesterday : R.string.world_day_tomorrow));
            }
        }
        ViewCompat.setImportantForAccessibility(this.itemView, 2);
        ViewCompat.setImportantForAccessibility(this.clickTarget, 0);
        this.clickTarget.setFocusable(true);
        // The accessibility delegate is attached only to rows that can be dragged.
        if (canDrag()) {
            ViewCompat.setAccessibilityDelegate(this.clickTarget, new ClockAccessibilityDelegate(this));
        }
    }

    /**
     * true paints clickTarget with a color from ColorUtil; false sets color 0, which is
     * transparent.
     */
    private final void setHighlighted(boolean z) {
        if (z) {
            this.clickTarget.setBackgroundColor(ColorUtil.resolveColor(itemView.getContext(), R.attr.colorControlHighlight));
        } else {
            this.clickTarget.setBackgroundColor(0);
        }
    }
}
