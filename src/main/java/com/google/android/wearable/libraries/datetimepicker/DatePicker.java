/*
 * A wearable date picker built from three scrolling list columns for month, day and year, arranged
 * in the order the device locale gives for dates. Each column's adapter maps a list position to a
 * value, and the picker keeps the current position of each column. Changing the year narrows the
 * month range, and that in turn narrows the day range, so setYear calls setMonth and setMonth
 * calls setDay. Each level re-applies the value that was already selected so it is clamped into
 * the new range.
 */
package com.google.android.wearable.libraries.datetimepicker;

import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import androidx.wear.ambient.AmbientMode;

import java.util.Calendar;
import java.util.GregorianCalendar;

import com.google.android.deskclock.R;

import unnamed.ClickListener;
import unnamed.DayAdapter;
import unnamed.ItemClickListener;
import unnamed.MonthAdapter;
import unnamed.PickerBase;
import unnamed.DateColumnScrollListener;
import unnamed.YearAdapter;

public class DatePicker extends PickerBase {
    public DayAdapter dayAdapter;
    public int dayColumnIndex;
    public int dayPosition;
    public View doneButton;
    public AmbientMode.AmbientController ambientController;
    /**
     * Upper and lower date bounds in calendar terms: months are 0 to 11 and days start at 1.
     */
    private int maxDay;
    private int maxMonth;
    private int maxYear;
    private int minDay;
    private int minMonth;
    private int minYear;
    public int monthColumnIndex;
    public int monthPosition;
    private WearableListView monthList;
    /**
     * Scratch calendar used only to count the days in the selected month.
     */
    private final Calendar calendar = new GregorianCalendar();
    public int yearColumnIndex;
    public int yearPosition;
    private WearableListView yearList;
    public YearAdapter yearAdapter;
    public MonthAdapter monthAdapter;
    private WearableListView dayList;

    public DatePicker(Context context) {
        this(context, null);
    }

    /**
     * Sets the scratch calendar to the 1st of the selected year and month and asks for the largest
     * day of month (field 5); February of a leap year gives 29.
     */
    private final int getDaysInMonth() {
        this.calendar.set(getYearPosition(), getMonthPosition(), 1);
        return this.calendar.getActualMaximum(5);
    }

    /**
     * Must run after the layout is inflated, because it looks up the three column views and the
     * done button by id.
     */
    private final void setupViews() {
        // Each char is 'M', 'd' or 'y', so the locale decides which view becomes which column.
        char[] dateFormatOrder = DateFormat.getDateFormatOrder(getContext());
        setupList(dateFormatOrder, 0, (WearableListView) findViewById(R.id.first_item));
        setupList(dateFormatOrder, 1, (WearableListView) findViewById(R.id.second_item));
        setupList(dateFormatOrder, 2, (WearableListView) findViewById(R.id.third_item));
        this.doneButton = findViewById(R.id.done_button);
        this.doneButton.setOnClickListener(new ClickListener(this, 12));
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(1);
        int i2 = calendar.get(2);
        int i3 = calendar.get(5);
        // The lower bound is January 1st, 100 years before the current year; false leaves the
        // selection alone, since setDate below sets it.
        setMinDate(i - 100, 0, 1, false);
        // The upper bound is December 31st, 100 years after the current year.
        this.maxYear = i + 100;
        this.maxMonth = 11;
        this.maxDay = 31;
        int yearPosition = getYearPosition();
        int monthPosition = getMonthPosition();
        int dayPosition = getDayPosition();
        YearAdapter yearAdapter = this.yearAdapter;
        int i4 = this.maxYear;
        int i5 = YearAdapter.FIELD_YEAR;
        yearAdapter.setRange(yearAdapter.minValue, i4);
        // Opens on today's date; the month from Calendar is 0-based, matching the month adapter.
        setDate(i, i2, i3);
        setFocusedColumn(0, false);
        this.ambientController = null;
    }

    /**
     * Binds one view to the column named by the locale char and records its index; the listener
     * tags are 0 for month, 1 for day and 2 for year. Any other char leaves the view unbound.
     */
    private final void setupList(char[] cArr, int i, WearableListView wearableListView) {
        switch (cArr[i]) {
            case 'M':
                this.monthList = wearableListView;
                MonthAdapter monthAdapter2 = new MonthAdapter(getContext());
                this.monthAdapter = monthAdapter2;
                this.monthList.Y(monthAdapter2);
                this.monthList.aL();
                this.monthList.aG(new ItemClickListener(this, 0));
                this.monthList.aa = new DateColumnScrollListener(this, 0);
                this.monthColumnIndex = i;
                return;
            case 'd':
                this.dayList = wearableListView;
                DayAdapter dayAdapter = new DayAdapter(getContext());
                this.dayAdapter = dayAdapter;
                this.dayList.Y(dayAdapter);
                this.dayList.aL();
                this.dayList.aG(new ItemClickListener(this, 1));
                this.dayList.aa = new DateColumnScrollListener(this, 1);
                this.dayColumnIndex = i;
                return;
            case 'y':
                this.yearList = wearableListView;
                YearAdapter yearAdapter = new YearAdapter(getContext());
                this.yearAdapter = yearAdapter;
                this.yearList.Y(yearAdapter);
                this.yearList.aL();
                this.yearList.aG(new ItemClickListener(this, 2));
                this.yearList.aa = new DateColumnScrollListener(this, 2);
                this.yearColumnIndex = i;
                return;
            default:
                return;
        }
    }

    /**
     * Despite the name, returns the day value at the stored list position, not the position
     * itself.
     */
    public final int getDayPosition() {
        DayAdapter dayAdapter = this.dayAdapter;
        int i = this.dayPosition;
        int i2 = DayAdapter.FIELD_DAY;
        return dayAdapter.getValue(i);
    }

    public final int getMonthPosition() {
        MonthAdapter monthAdapter = this.monthAdapter;
        int i = this.monthPosition;
        int i2 = MonthAdapter.FIELD_MONTH;
        return monthAdapter.getValue(i);
    }

    public final int getYearPosition() {
        YearAdapter yearAdapter = this.yearAdapter;
        int i = this.yearPosition;
        int i2 = YearAdapter.FIELD_YEAR;
        return yearAdapter.getValue(i);
    }

    /**
     * Clamps the day into the adapter's range, so 31 becomes 30 when the maximum is 30, and moves
     * the list only if the value changes.
     */
    public final void setDay(int i) {
        DayAdapter dayAdapter = this.dayAdapter;
        int i2 = DayAdapter.FIELD_DAY;
        int min = Math.min(Math.max(i, dayAdapter.minValue), dayAdapter.maxValue);
        if (min != this.dayAdapter.getValue(this.dayPosition)) {
            DayAdapter dayAdapter2 = this.dayAdapter;
            // Start of a full cycle near the middle of the endlessly repeating list
            int i3 = 1073741823 - (1073741823 % dayAdapter2.itemCount);
            // Adds the value's offset from minValue, so day 5 with minValue 1 lands at 1073741824.
            this.dayPosition = (min + i3) - dayAdapter2.minValue;
            this.dayList.W((i3 + min) - dayAdapter2.minValue);
        }
    }

    /**
     * Clamps the month, then rebuilds the day range for the new month before re-applying the old
     * day.
     */
    public final void setMonth(int i) {
        MonthAdapter monthAdapter = this.monthAdapter;
        int i2 = MonthAdapter.FIELD_MONTH;
        int min = Math.min(Math.max(i, monthAdapter.minValue), monthAdapter.maxValue);
        if (min != this.monthAdapter.getValue(this.monthPosition)) {
            this.monthPosition = this.monthAdapter.getPosition(min);
            this.monthList.W(this.monthAdapter.getPosition(min));
        }
        int yearPosition = getYearPosition();
        // Read before the day range changes, so setDay below can clamp it; a selected 31 becomes
        // 30 in a 30-day month.
        int dayPosition = getDayPosition();
        if (yearPosition == this.minYear && min == this.minMonth) {
            this.dayAdapter.setMinValue(this.minDay);
        } else {
            this.dayAdapter.setMinValue(1);
        }
        this.calendar.set(yearPosition, i, 1);
        // In the last allowed month, the day cannot pass maxDay even when the month is longer.
        if (yearPosition == this.maxYear && min == this.maxMonth) {
            this.dayAdapter.setMaxValue(Math.min(this.maxDay, getDaysInMonth()));
        } else {
            this.dayAdapter.setMaxValue(getDaysInMonth());
        }
        setDay(dayPosition);
    }

    /**
     * Clamps the year, then sets the month range to the partial range of the min or max year, or
     * all 12 months otherwise.
     */
    public final void setYear(int i) {
        YearAdapter yearAdapter = this.yearAdapter;
        int i2 = YearAdapter.FIELD_YEAR;
        int min = Math.min(Math.max(i, yearAdapter.minValue), yearAdapter.maxValue);
        if (this.yearPosition != this.yearAdapter.getPosition(min)) {
            this.yearPosition = this.yearAdapter.getPosition(min);
            this.yearList.W(this.yearAdapter.getPosition(min));
        }
        int monthPosition = getMonthPosition();
        if (min == this.minYear) {
            this.monthAdapter.setMinValue(this.minMonth);
        } else {
            this.monthAdapter.setMinValue(0);
        }
        if (min == this.maxYear) {
            this.monthAdapter.setMaxValue(this.maxMonth);
        } else {
            this.monthAdapter.setMaxValue(11);
        }
        // Re-applying the month cascades into the day range and the day.
        setMonth(monthPosition);
    }

    public DatePicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DatePicker(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Inflation must come before setupViews, which finds the column views by id.
        inflate(getContext(), 2131558447, this);
        setupViews();
    }

    public DatePicker(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        inflate(getContext(), 2131558447, this);
        setupViews();
    }

    @Override
    public final float getItemAlpha(int i, boolean z) {
        // The month column uses its own alpha of 1.0 or 0.85 depending on the flag; every other
        // column takes the base class value.
        return i == this.monthColumnIndex ? z ? 1.0f : 0.85f : super.getItemAlpha(i, z);
    }

    /**
     * The order matters: each later field is clamped against ranges set by the earlier ones.
     */
    public final void setDate(int i, int i2, int i3) {
        setYear(i);
        setMonth(i2);
        setDay(i3);
    }

    public final void setMinDate(int i, int i2, int i3, boolean z) {
        this.minYear = i;
        this.minMonth = i2;
        this.minDay = i3;
        // The current values are read before the year range changes, so a later setDate can
        // re-apply them.
        int dayPosition = getDayPosition();
        int monthPosition = getMonthPosition();
        int yearPosition = getYearPosition();
        YearAdapter yearAdapter = this.yearAdapter;
        int i4 = YearAdapter.FIELD_YEAR;
        // Only the lower bound of the year range moves; the upper bound keeps its current value.
        yearAdapter.setRange(this.minYear, yearAdapter.maxValue);
        // When the flag is true, the current date is re-applied so it is clamped to the new
        // minimum.
        if (z) {
            setDate(yearPosition, monthPosition, dayPosition);
        }
    }
}
