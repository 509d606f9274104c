package com.google.android.deskclock;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.deskclock.utils.TimeFields;
import com.google.android.deskclock.utils.ViewUtils;

import java.text.DateFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

/**
 * This layout provides controls to select a time, presented as 3 {@link WearableListView}s in which
 * for each of hours, minutes (and optionally meridiem) the user must select one entry. The
 * selection defaults to 12:00 AM. To the right of the three pickers is a done view which when
 * pressed calls {@link #mListener}'s
 * {@link AlarmTimeSelectionListener#onAlarmTimeSelected(int, int)} method with the
 * selected {@code hour} and {@code minute}.
 */
public class AlarmTimePickerLayout extends TeaserLayout {

    /**
     * A listener to be notified asynchronously when a time has been selected by the user.
     */
    public interface AlarmTimeSelectionListener  {

        /**
         * Notifies the receiver that the user selected the alarm time of {@code hour} and
         * {@code minute}.
         *
         * @param hour the hour selected by the user between 0-23 inclusive
         * @param minute the minute selected by the user between 0-59 inclusive
         */
        void onAlarmTimeSelected(int hour, int minute);
    }

    private Handler mHandler;

    private TimeFields mTimeFields;

    private CircledImageView mDoneView;
    /** Clicks the done view automatically once it is centered. */
    private AutoAdvanceListener mAutoAdvanceListener;

    private WearableListView mHourPicker;
    private HourAdapter mHourAdapter;
    private int mSelectedHourIndex;

    private WearableListView mMinutePicker;
    private MinuteAdapter mMinuteAdapter;
    private int mSelectedMinuteIndex;

    private WearableListView mMeridiemPicker;
    private MeridiemAdapter mMeridiemAdapter;
    private int mSelectedMeridiemIndex;

    /** Whether the {@link #mDoneView} is currently centered. */
    private boolean mDoneViewCentered;
    /** The receiver of the alarm time once the user presses {@link #mDoneView}. */
    private AlarmTimeSelectionListener mListener;

    /**
     * Controls whether all views in the layout are activated or not. When not activated these views
     * are passive responders to events rather than the active controllers of events that they are
     * when activated.
     */
    private static class ActivatorPassivator implements TeaserLayout.ActivatorPassivator {

        @Override
        public void onActivate(View childView) {
            ViewUtils.setEnabled(childView, true);
            childView.setActivated(true);
            childView.setClickable(true);
            childView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // Focus is moved to the active child so its key listener receives navigate-out
            // presses.
            childView.requestFocus();
        }

        @Override
        public void onPassivate(View childView) {
            ViewUtils.setEnabled(childView, false);
            childView.setActivated(false);
            childView.setClickable(false);
            childView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            childView.clearFocus();
        }
    }

    /**
     * Provides animations for wearable list view center translations.
     */
    private static class ViewHolder extends WearableListView.ViewHolder {

        private final PropertyValuesHolder mScaleXUpValues =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1f);
        private final PropertyValuesHolder mScaleYUpValues =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f);
        private final ObjectAnimator mScaleUpAnimator;

        private final PropertyValuesHolder mScaleXDownValues =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1f);
        private final PropertyValuesHolder mScaleYDownValues =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f);
        private final ObjectAnimator mScaleDownAnimator;

        private ViewHolder(View itemView) {
            super(itemView);
            mScaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder(itemView,
                    mScaleXUpValues, mScaleYUpValues)
                    .setDuration(150);
            mScaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(itemView,
                    mScaleXDownValues, mScaleYDownValues).setDuration(150);
        }

        @Override
        protected void onCenterProximity(boolean isCentralItem, boolean animate) {
            final TextView textView = (TextView) itemView;
            textView.setSelected(isCentralItem);
            final View parent = (View) textView.getParent();
            // The text mirrors its list's activation, which the ActivatorPassivator sets on the
            // whole picker.
            textView.setActivated(parent.isActivated());

            if (animate) {
                if (isCentralItem) {
                    // The opposite animation is cancelled first so the two never fight over the
                    // scale. A running animation toward the same target is left alone instead of
                    // being restarted.
                    mScaleDownAnimator.cancel();
                    if (!mScaleUpAnimator.isRunning()) {
                        // Starting from the current scale lets an interrupted animation continue
                        // from where the item was, rather than jumping.
                        mScaleXUpValues.setFloatValues(textView.getScaleX(), 1f);
                        mScaleYUpValues.setFloatValues(textView.getScaleY(), 1f);
                        mScaleUpAnimator.start();
                    }
                } else {
                    mScaleUpAnimator.cancel();
                    if (!mScaleDownAnimator.isRunning()) {
                        mScaleXDownValues.setFloatValues(textView.getScaleX(), 0.6f);
                        mScaleYDownValues.setFloatValues(textView.getScaleY(), 0.6f);
                        mScaleDownAnimator.start();
                    }
                }
            } else {
                mScaleUpAnimator.cancel();
                mScaleDownAnimator.cancel();

                // Without animation the item snaps to the end values, 1 when centered and 0.6
                // otherwise.
                textView.setScaleX(isCentralItem ? 1f : 0.6f);
                textView.setScaleY(isCentralItem ? 1f : 0.6f);
            }
        }
    }

    private class HourScrollListener implements WearableListView.OnScrollListener {

        @Override
        public void onScroll(int scroll) {
        }

        @Override
        public void onAbsoluteScrollChange(int scroll) {
        }

        @Override
        public void onScrollStateChanged(int scrollState) {
        }

        @Override
        public void onCentralPositionChanged(int centralPosition) {
            // This is the only place the selected index is updated. Until the list first reports a
            // center it stays 0, which reads as hour 0.
            mSelectedHourIndex = centralPosition;
        }
    }

    private class MinuteScrollListener implements WearableListView.OnScrollListener {

        @Override
        public void onScroll(int scroll) {
        }

        @Override
        public void onAbsoluteScrollChange(int scroll) {
        }

        @Override
        public void onScrollStateChanged(int scrollState) {
        }

        @Override
        public void onCentralPositionChanged(int centralPosition) {
            mSelectedMinuteIndex = centralPosition;
        }
    }

    private class MeridiemScrollListener implements WearableListView.OnScrollListener {

        @Override
        public void onScroll(int scroll) {
        }

        @Override
        public void onAbsoluteScrollChange(int scroll) {
        }

        @Override
        public void onScrollStateChanged(int scrollState) {
        }

        @Override
        public void onCentralPositionChanged(int centralPosition) {
            mSelectedMeridiemIndex = centralPosition;
        }
    }

    private class AdvanceFromHourListener implements WearableListView.ClickListener {

        @Override
        public void onClick(WearableListView.ViewHolder viewHolder) {
            // Advance to the next view only if the centered item was clicked.
            if (viewHolder.getAdapterPosition() == mSelectedHourIndex) {
                // The next child in layout order is the next field, or the done view after the
                // last field. This holds because children are added in TimeFields index order.
                setCenterIndex(mTimeFields.getHoursIndex() + 1, true);
            }
        }

        @Override
        public void onTopEmptyRegionClick() {
        }
    }

    private class AdvanceFromMinuteListener implements WearableListView.ClickListener,
            View.OnKeyListener {

        @Override
        public void onClick(WearableListView.ViewHolder viewHolder) {
            // Advance to the next view only if the centered item was clicked.
            if (viewHolder.getAdapterPosition() == mSelectedMinuteIndex) {
                setCenterIndex(mTimeFields.getMinutesIndex() + 1, true);
            }
        }

        @Override
        public void onTopEmptyRegionClick() {
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Intercept navigate-out key press to return to the previous view.
            if (event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_OUT &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only ACTION_DOWN is handled, so one press moves back exactly one field.
                // Returning true stops the matching up event from being handled elsewhere.
                setCenterIndex(mTimeFields.getMinutesIndex() - 1, true);
                return true;
            }

            return false;
        }
    }

    private class AdvanceFromMeridiemListener implements WearableListView.ClickListener,
            View.OnKeyListener {

        @Override
        public void onClick(WearableListView.ViewHolder viewHolder) {
            // Advance to the next view only if the centered item was clicked.
            if (viewHolder.getAdapterPosition() == mSelectedMeridiemIndex) {
                setCenterIndex(mTimeFields.getMeridiemIndex() + 1, true);
            }
        }

        @Override
        public void onTopEmptyRegionClick() {
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Intercept navigate-out key press to return to the previous view.
            if (event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_OUT &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                setCenterIndex(mTimeFields.getMeridiemIndex() - 1, true);
                return true;
            }

            return false;
        }
    }

    private class AdvanceFromDoneListener implements View.OnClickListener, View.OnKeyListener {

        @Override
        public void onClick(View v) {
            // Disable the done view's clickability to avoid double-commits of the time.
            mDoneView.setClickable(false);

            // If auto-advancing is currently active then disable it.
            removeAutoAdvanceCallback();

            // Clickability is disabled and auto-advance cancelled even when no listener is set. In
            // that case the selection is simply dropped.
            if (mListener != null) {
                // If meridiem exists then apply offset for PM time.
                int meridiemOffset = 0;
                if (mTimeFields.hasMeridiem()) {
                    meridiemOffset = mMeridiemAdapter.getMeridiemOffset(mSelectedMeridiemIndex);
                }

                // Apply offset for PM and ensure 0-23 24 hour format.
                final int unconvertedHour = mHourAdapter.getHour(mSelectedHourIndex);
                // In 12-hour mode getHour returns 0-11, so adding 0 or 12 gives 0-23. A displayed
                // "12" AM is stored as 0, giving hour 0. Index 1 (PM) with hour 7 gives 19.
                // Without a meridiem the offset stays 0.
                final int hour = unconvertedHour + meridiemOffset;
                final int minute = mMinuteAdapter.getMinute(mSelectedMinuteIndex);

                // Notify the listener of the user's selection.
                mListener.onAlarmTimeSelected(hour, minute);
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Intercept navigate-out key press to return to the last picker.
            if (event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_OUT &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                // From the done view, navigate-out returns to the last picker rather than the
                // first.
                setCenterIndex(mTimeFields.getLastIndex(), true);
                return true;
            }

            return false;
        }
    }

    /**
     * Clicks the done view 800 milliseconds after it is centered in the view.
     */
    private class AutoAdvanceListener implements Runnable, TeaserLayout.Listener {

        @Override
        public void onCenterIndexChanged(int newCenterIndex) {
            // Each change re-evaluates the center. Leaving the done view cancels a pending click,
            // so the 800 ms delay restarts every time the done view is re-centered.
            mDoneViewCentered = getChildAt(newCenterIndex) == mDoneView;
            if (mDoneViewCentered) {
                mHandler.postDelayed(this, 800);
            } else {
                removeAutoAdvanceCallback();
            }
        }

        @Override
        public void run() {
            // The click handler removes any pending callback of this runnable, so a second post
            // queued before this one cannot click again.
            mDoneView.performClick();
        }
    }

    /**
     * Adapts hours into mock-infinite {@link WearableListView}s.
     */
    private static final class HourAdapter extends WearableListView.Adapter {

        /**
         * The formatter is built once per process with the default locale at class load. Later
         * locale changes are not reflected in the digits.
         */
        private static final NumberFormat HOUR_FORMATTER =
                NumberFormat.getNumberInstance();

        static {
            // Ensure a hour like 5 is "05".
            HOUR_FORMATTER.setMinimumIntegerDigits(2);
        }

        private final LayoutInflater mInflater;
        private final int[] mHours;
        private final boolean mIsZeroBased;

        private HourAdapter(Context context, TimeFields timeFormat) {
            this(context, /*is24HourDisplay*/ timeFormat.is24Hour(),
                    /*isZeroBased*/ timeFormat.getHoursAreZeroBased());
        }

        private HourAdapter(Context context, boolean is24HourDisplay, boolean isZeroBased) {
            mInflater = LayoutInflater.from(context);
            mIsZeroBased = isZeroBased;
            // Adjust hours if the TimeFields indicates a 24-hour display pattern.
            mHours = new int[is24HourDisplay ? 24 : 12];
            for (int i = 0; i < mHours.length; i++) {
                mHours[i] = i;
            }
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder viewHolder, int position) {
            final TextView view = (TextView) viewHolder.itemView;
            // Positions are non-negative, so the modulo always yields a valid index into mHours.
            int hour = mHours[position % mHours.length];
            if (hour == 0 && !mIsZeroBased) {
                // If not zero-based then show "0" as the number of hours in the cycle.
                hour = mHours.length;
            }
            view.setText(HOUR_FORMATTER.format(hour));
        }

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE rows make the list appear endless; the real value repeats every
            // mHours.length rows.
            return Integer.MAX_VALUE;
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(mInflater.inflate(R.layout.hour_item, viewGroup, false));
        }

        private int getHour(int index) {
            return mHours[index % mHours.length];
        }

        private int getHourIndex(int hour) {
            // Find the mid-way absolute index.
            final int centerIndex = getItemCount() / 2;
            // Adjust the position to the nearest modulo mHours.length.
            final int offsetIndex = centerIndex - centerIndex % mHours.length;
            // Add the actual hour offset to obtain the index.
            return offsetIndex + hour;
        }
    }

    /**
     * Adapts minutes in the range of 0-59 into mock-infinite {@link WearableListView}s.
     */
    private static final class MinuteAdapter extends WearableListView.Adapter {

        private static final NumberFormat MINUTE_FORMATTER =
                NumberFormat.getNumberInstance();
        private static final int[] MINUTES = new int[60];

        static {
            // Ensure a minute like 5 is "05".
            MINUTE_FORMATTER.setMinimumIntegerDigits(2);

            // Pre-compute the minutes in the range 0-59.
            for (int i = 0; i < MINUTES.length; i++) {
                MINUTES[i] = i;
            }
        }

        private final LayoutInflater mInflater;

        private MinuteAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder viewHolder, int position) {
            final TextView view = (TextView) viewHolder.itemView;
            final int minute = MINUTES[position % MINUTES.length];
            view.setText(MINUTE_FORMATTER.format(minute));
        }

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE = 2^31 - 1
            // 60 * 35791394 = 2147483640
            return Integer.MAX_VALUE;
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.minute_item, viewGroup, false));
        }

        private int getMinute(int index) {
            return MINUTES[index % MINUTES.length];
        }

        private int getMinuteIndex(int minute) {
            // Find the mid-way absolute index.
            final int centerIndex = getItemCount() / 2;
            // Adjust the position to the nearest modulo MINUTES.length.
            final int offsetIndex = centerIndex - centerIndex % MINUTES.length;
            // Add the actual minute offset.
            return offsetIndex + minute % MINUTES.length;
        }
    }

    /**
     * Adapts AM/PM in the range of 0-1 into {@link WearableListView}s.
     */
    private static final class MeridiemAdapter extends WearableListView.Adapter {

        private static final int ANTE_MERIDIEM = 0;
        private static final int POST_MERIDIEM = 1;

        private final String[] VALUES = new String[2];

        private final LayoutInflater mInflater;
        private final int mTextSize;

        private MeridiemAdapter(Context context) {
            mInflater = LayoutInflater.from(context);

            // Acquire the localized representations of AM and PM text.
            final DateFormatSymbols symbols = new DateFormatSymbols();
            // The strings come from the JVM default locale. Index 0 is AM and index 1 is PM,
            // matching ANTE_MERIDIEM and POST_MERIDIEM.
            final String[] amPmStrings = symbols.getAmPmStrings();
            final String am = amPmStrings[0].toLowerCase();
            final String pm = amPmStrings[1].toLowerCase();

            VALUES[ANTE_MERIDIEM] = am;
            VALUES[POST_MERIDIEM] = pm;

            // If AM or PM are not the simplest of strings then a smaller text size must be used.
            final boolean simpleAm = "a.m.".equals(am) || "am".equals(am);
            final boolean simplePm = "p.m.".equals(pm) || "pm".equals(pm);
            final Resources res = context.getResources();
            // Only when both strings are one of "am", "a.m.", "pm" or "p.m." is the large size
            // used. Any other localized text gets the small size.
            final int textSizeResourceId = (simpleAm && simplePm)
                    ? R.dimen.alarm_time_picker_ampm_large_fixed_text_size
                    : R.dimen.alarm_time_picker_ampm_small_fixed_text_size;
            mTextSize = res.getDimensionPixelSize(textSizeResourceId);
        }

        private int getMeridiemIndex(boolean anteMeridiem) {
            return anteMeridiem ? ANTE_MERIDIEM : POST_MERIDIEM;
        }

        private int getMeridiemOffset(int index) {
            return index == ANTE_MERIDIEM ? 0 : 12;
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder viewHolder, int position) {
            final TextView view = (TextView) viewHolder.itemView;
            // No modulo is needed because getItemCount is exactly 2, unlike the endless hour and
            // minute lists.
            view.setText(VALUES[position]);
            // mTextSize is already in pixels.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }

        @Override
        public int getItemCount() {
            return VALUES.length;
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.meridiem_item, viewGroup, false));
        }
    }

    public AlarmTimePickerLayout(Context context) {
        this(context, null /* attrs */);
    }

    public AlarmTimePickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /* defStyleAttr */);
    }

    public AlarmTimePickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mHandler = new Handler();

        final Context context = getContext();
        // toPattern exists only on SimpleDateFormat, so this relies on the platform returning that
        // subclass. Any other type throws ClassCastException.
        final SimpleDateFormat format = (SimpleDateFormat) DateFormat.getTimeFormat(context);
        mTimeFields = new TimeFields(format.toPattern());

        // Show the configured separator between hours and minutes.
        final String timeSeparator = mTimeFields.getHourMinuteSeparator();
        ((TextView) findViewById(R.id.separator)).setText(timeSeparator);
        ((TextView) findViewById(R.id.separator_spacer)).setText(timeSeparator);

        mHourPicker = (WearableListView) findViewById(R.id.hour_picker);
        mHourAdapter = new HourAdapter(context, mTimeFields);
        mHourPicker.setAdapter(mHourAdapter);
        mHourPicker.setGreedyTouchMode(true);
        mHourPicker.addOnScrollListener(new HourScrollListener());
        mHourPicker.setClickListener(new AdvanceFromHourListener());

        final View minuteContainer = findViewById(R.id.minute_container);
        mMinutePicker = (WearableListView) findViewById(R.id.minute_picker);
        mMinuteAdapter = new MinuteAdapter(context);
        mMinutePicker.setAdapter(mMinuteAdapter);
        mMinutePicker.setGreedyTouchMode(true);
        mMinutePicker.addOnScrollListener(new MinuteScrollListener());
        final AdvanceFromMinuteListener minuteClickListener = new AdvanceFromMinuteListener();
        mMinutePicker.setClickListener(minuteClickListener);
        mMinutePicker.setOnKeyListener(minuteClickListener);

        mMeridiemPicker = (WearableListView) findViewById(R.id.meridiem_picker);
        if (mTimeFields.hasMeridiem()) {
            mMeridiemAdapter = new MeridiemAdapter(context);
            mMeridiemPicker.setAdapter(mMeridiemAdapter);
            mMeridiemPicker.setGreedyTouchMode(true);
            mMeridiemPicker.addOnScrollListener(new MeridiemScrollListener());
            final AdvanceFromMeridiemListener meridiemClickListener =
                    new AdvanceFromMeridiemListener();
            mMeridiemPicker.setClickListener(meridiemClickListener);
            mMeridiemPicker.setOnKeyListener(meridiemClickListener);
        }

        mDoneView = (CircledImageView) findViewById(R.id.done);
        final AdvanceFromDoneListener doneListener = new AdvanceFromDoneListener();
        mDoneView.setOnClickListener(doneListener);
        mDoneView.setOnKeyListener(doneListener);

        // Order the pickers as the localized time format orders its fields.
        removeAllViews();
        for (int i = 0; i < 3; i++) {
            if (i == mTimeFields.getHoursIndex()) {
                addView(mHourPicker);
            } else if (i == mTimeFields.getMinutesIndex()) {
                addView(minuteContainer);
            } else if (mTimeFields.hasMeridiem() && i == mTimeFields.getMeridiemIndex()) {
                addView(mMeridiemPicker);
            }
        }
        // The done view always comes after all the pickers, so it is the last child.
        addView(mDoneView);

        setActivatorPassivator(new ActivatorPassivator());
        // The first field is centered without animation when the layout is first shown.
        setCenterIndex(0, false);
    }

    void onResume() {
        // Clickability is restored only while the done view is centered. Otherwise it stays off
        // until something else re-enables it, such as the passivator when the view is activated
        // again.
        if (mDoneViewCentered) {
            // Restore the clickability disabled in AdvanceFromDoneListener#onClick(View).
            mDoneView.setClickable(true);
        }
    }

    void setAutoAdvanceOnDone(boolean autoAdvance) {
        // When set, perform the AutoAdvance behavior; when un-set remove the listener.
        setListener(autoAdvance ? getAutoAdvanceListener() : null);
        mDoneView.setImageResource(autoAdvance
                ? R.drawable.ic_arrow_forward
                : R.drawable.ic_done);
    }

    private AutoAdvanceListener getAutoAdvanceListener() {
        if (mAutoAdvanceListener == null) {
            mAutoAdvanceListener = new AutoAdvanceListener();
        }
        return mAutoAdvanceListener;
    }

    private void removeAutoAdvanceCallback() {
        // The listener is created lazily here, so this is safe to call even if auto-advance was
        // never enabled. It relies on mHandler, which is null until onFinishInflate runs.
        mHandler.removeCallbacks(getAutoAdvanceListener());
    }

    void setCallback(AlarmTimeSelectionListener listener) {
        this.mListener = listener;
    }

    void setAlarmTime(int hour, int minute) {
        // Find the absolute position of the given hour and minute.
        final int hourIndex = mHourAdapter.getHourIndex(hour);
        final int minuteIndex = mMinuteAdapter.getMinuteIndex(minute);

        // Center the hour and minute immediately.
        mHourPicker.scrollToPosition(hourIndex);
        mMinutePicker.scrollToPosition(minuteIndex);

        // If meridiem exists then center it immediately.
        if (mTimeFields.hasMeridiem()) {
            // Hours 0-11 select AM and hours 12-23 select PM.
            final int meridiemIndex = mMeridiemAdapter.getMeridiemIndex(hour < 12);
            mMeridiemPicker.scrollToPosition(meridiemIndex);
        }
    }
}
