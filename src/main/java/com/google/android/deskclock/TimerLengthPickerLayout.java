/*
 * Lets the user pick a timer length from three near-endless wheels for hours, minutes and seconds,
 * followed by a done view, with the base class's center index choosing which of these children is
 * current. Scroll listeners copy each wheel's centered position into shared index fields. Click
 * and navigate-out key listeners read those fields and move the center index forward or back. When
 * the done view becomes centered, a delayed Runnable clicks it after 800 ms, and that click turns
 * the stored indices into hour, minute and second values for the registered callback.
 * onFinishInflate must run before any other method, since it creates the adapters, pickers,
 * handler and listeners.
 */
package com.google.android.deskclock;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.support.wearable.view.WearableListView;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.deskclock.utils.ViewUtils;

import java.text.NumberFormat;

public class TimerLengthPickerLayout extends TeaserLayout {
    /** Called when the length of the timer has been selected. */
    public interface TimerLengthSelectionListener {
        /**
         * Each value arrives already reduced into its wheel's range: hours 0 to 12, minutes and
         * seconds 0 to 59. It is never called with all three at zero.
         */
        void onTimerLengthSelected(int hours, int minutes, int seconds);
    }

    /** Handles scroll events to know which picker is selected. */
    private final class HourScrollListener implements WearableListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(int scrollState) { }

        @Override
        public void onCentralPositionChanged(int centralPosition) {
            // The hour-wheel click listener and the done click both read this index, so it must
            // follow whatever item sits at the wheel's center.
            mSelectedHourIndex = centralPosition;
        }

        @Override
        public void onScroll(int scroll) { }

        @Override
        public void onAbsoluteScrollChange(int scroll) { }
    }

    private final class MinuteScrollListener implements WearableListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(int scrollState) { }

        @Override
        public void onCentralPositionChanged(int centralPosition) {
            // Read by AdvanceFromMinuteListener and by the done click.
            mSelectedMinuteIndex = centralPosition;
        }

        @Override
        public void onScroll(int scroll) { }

        @Override
        public void onAbsoluteScrollChange(int scroll) { }
    }

    private final class SecondScrollListener implements WearableListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(int scrollState) { }

        @Override
        public void onCentralPositionChanged(int centralPosition) {
            // Read by AdvanceFromSecondListener and by the done click.
            mSelectedSecondIndex = centralPosition;
        }

        @Override
        public void onScroll(int scroll) { }

        @Override
        public void onAbsoluteScrollChange(int scroll) { }
    }

    /** Advances to the minute picker when an hour is selected. */
    private final class AdvanceFromHourListener implements WearableListView.ClickListener {
        @Override
        public void onClick(WearableListView.ViewHolder v) {
            // Only a tap on the item already at the center advances; a tap on any other item
            // leaves the center index where it is.
            if (v.getAdapterPosition() == mSelectedHourIndex) {
                setCenterIndex(1 /* minutes */, true);
            }
        }

        @Override
        public void onTopEmptyRegionClick() { }
    }

    /** Advances to the second picker when a minute is selected. */
    private final class AdvanceFromMinuteListener implements WearableListView.ClickListener,
            View.OnKeyListener {
        @Override
        public void onClick(WearableListView.ViewHolder v) {
            // As with the hour wheel, only a tap on the centered row moves the center index on to
            // 2.
            if (v.getAdapterPosition() == mSelectedMinuteIndex) {
                setCenterIndex(2 /* seconds */, true);
            }
        }

        @Override
        public void onTopEmptyRegionClick() { }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts once per press, on the down event, and returns true so the key is consumed; any
            // other key returns false and is left to default handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_OUT &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                // Back to hours.
                setCenterIndex(0 /* hours */, true);
                return true;
            }

            return false;
        }
    }

    /** Advances to the done view when a second is selected. */
    private final class AdvanceFromSecondListener implements WearableListView.ClickListener,
            View.OnKeyListener {
        @Override
        public void onClick(WearableListView.ViewHolder v) {
            if (v.getAdapterPosition() == mSelectedSecondIndex) {
                setCenterIndex(3 /* done */, true);
            }
        }

        @Override
        public void onTopEmptyRegionClick() { }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_OUT &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                // Back to minutes.
                setCenterIndex(1 /* minutes */, true);
                return true;
            }

            return false;
        }
    }

    /** Reports the selected length when done is clicked; navigating out returns to seconds. */
    private final class AdvanceFromDoneListener implements View.OnClickListener, View.OnKeyListener {
        @Override
        public void onClick(View view) {
            // Turned off first so repeated taps cannot report again; onResume makes it clickable
            // again while the done view stays centered.
            mDoneView.setClickable(false);
            // Cancels any pending auto-advance, so a manual tap is not followed by a second,
            // automatic click.
            removeAutoAdvanceCallback();

            // Each index maps to a value by modulo over the wheel's range, e.g. index 1073741817
            // gives 1073741817 % 13 = 5 hours.
            final int hour = mHourAdapter.getHour(mSelectedHourIndex);
            final int minute = mMinuteAdapter.getMinute(mSelectedMinuteIndex);
            final int second = mSecondAdapter.getSecond(mSelectedSecondIndex);

            final boolean timerIsEmpty = hour <= 0 && minute <= 0 && second <= 0;

            // Ensure the timer has a positive length.
            if (timerIsEmpty) {
                // Returns with the done view still unclickable; only onResume turns it back on.
                return;
            }

            // Without a callback set through setCallback, the selection is dropped.
            if (mListener != null) {
                mListener.onTimerLengthSelected(hour, minute, second);
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Back to seconds.
            if (event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_OUT &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                setCenterIndex(2 /* seconds */, true);
                return true;
            }

            return false;
        }
    }

    /** Automatically presses done shortly after the done view has been centered. */
    private final class AutoAdvanceListener implements Runnable, TeaserLayout.Listener {
        @Override
        public void onCenterIndexChanged(int index) {
            // Compares the child at the new center with the done view instead of checking a fixed
            // index, and stores the result for onResume.
            mDoneViewCentered = (getChildAt(index) == mDoneView);
            if (mDoneViewCentered) {
                // Posts this same object as the Runnable. After 800 ms, run() clicks done unless
                // the center moves away or done is tapped first; both of those remove the post.
                mHandler.postDelayed(mAutoAdvanceListener, 800);
            } else {
                removeAutoAdvanceCallback();
            }
        }

        @Override
        public void run() {
            // performClick goes through AdvanceFromDoneListener.onClick, so the automatic and the
            // manual path share the same zero check and reporting.
            mDoneView.performClick();
        }
    }

    private static final class HourAdapter extends WearableListView.Adapter {
        /**
         * Shared by every instance; the minimum of two integer digits makes 5 show as 05.
         */
        private static final NumberFormat HOUR_FORMATTER = NumberFormat.getNumberInstance();
        /**
         * Holds thirteen entries, 0 through 12, filled in the static block; its length is the
         * modulus used for both display and lookup.
         */
        private static final int[] HOURS = new int[13];

        static {
            HOUR_FORMATTER.setMinimumIntegerDigits(2);
            for (int i = 0; i < HOURS.length; i++) {
                HOURS[i] = i;
            }
        }

        private final LayoutInflater mInflater;

        protected HourAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // The list is effectively unbounded so the wheel seems to wrap; each position maps
            // onto HOURS by modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            final TextView view = (TextView) holder.itemView;
            final int hour = HOURS[position % HOURS.length];
            view.setText(HOUR_FORMATTER.format(hour));
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the shared ViewHolder, which grows the centered row and shrinks the
            // rest.
            return new ViewHolder(mInflater.inflate(R.layout.hour_item, parent, false));
        }

        /** Returns the hour offset [0-12] relative to the list index. */
        private int getHour(int index) {
            return HOURS[index % HOURS.length];
        }

        /** Returns the list index representing the {@code hour} offset [0-12]. */
        private int getHourIndex(int hour) {
            final int count = getItemCount();
            final int min = count / 2;
            // Rounds the midpoint down to a multiple of 13 so the start lies far from both ends
            // and maps back exactly. With count 2147483647, min is 1073741823, whose remainder mod
            // 13 is 11. That makes offset 1073741812, so hour 5 gives index 1073741817, which
            // getHour maps back to 5.
            final int offset = min - (min % HOURS.length);
            return offset + hour;
        }
    }

    private static final class MinuteAdapter extends WearableListView.Adapter {
        private static final NumberFormat MINUTE_FORMATTER = NumberFormat.getNumberInstance();
        private static final int[] MINUTES = new int[60];

        static {
            MINUTE_FORMATTER.setMinimumIntegerDigits(2);
            for (int i = 0; i < MINUTES.length; i++) {
                MINUTES[i] = i;
            }
        }

        private final LayoutInflater mInflater;

        protected MinuteAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            final TextView view = (TextView) holder.itemView;
            final int hour = MINUTES[position % MINUTES.length];
            view.setText(MINUTE_FORMATTER.format(hour));
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.minute_item, parent, false));
        }

        /** Returns the minute offset [0-59] relative to the list index. */
        private int getMinute(int index) {
            return MINUTES[index % MINUTES.length];
        }

        /** Returns the list index representing the {@code minute} offset [0-59]. */
        private int getMinuteIndex(int minute) {
            final int count = getItemCount();
            final int min = count / 2;
            final int offset = min - (min % MINUTES.length);
            // Uses the same midpoint rounding as the hour wheel, with 60 in place of 13.
            // 1073741823 mod 60 is 3, so offset is 1073741820 and minute 7 gives 1073741827. The
            // minute is reduced mod 60 first, so 67 lands on the same index as 7.
            return (minute % MINUTES.length) + offset;
        }
    }

    private static final class SecondAdapter extends WearableListView.Adapter {
        private static final NumberFormat SECOND_FORMATTER = NumberFormat.getNumberInstance();
        private static final int[] SECONDS = new int[60];

        static {
            SECOND_FORMATTER.setMinimumIntegerDigits(2);
            for (int i = 0; i < SECONDS.length; i++) {
                SECONDS[i] = i;
            }
        }

        private final LayoutInflater mInflater;

        protected SecondAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            final TextView view = (TextView) holder.itemView;
            final int hour = SECONDS[position % SECONDS.length];
            view.setText(SECOND_FORMATTER.format(hour));
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.second_item, parent, false));
        }

        /** Returns the second offset [0-59] relative to the list index. */
        private int getSecond(int index) {
            return SECONDS[index % SECONDS.length];
        }

        /** Returns the list index representing the {@code second} offset [0-59]. */
        private int getSecondIndex(int second) {
            final int count = getItemCount();
            final int min = count / 2;
            final int offset = min - (min % SECONDS.length);
            // Same layout as getMinuteIndex: second 30 gives 1073741820 + 30 = 1073741850.
            return (second % SECONDS.length) + offset;
        }
    }

    private static class ViewHolder extends WearableListView.ViewHolder {
        /**
         * The 1f-to-1f values are placeholders; onCenterProximity replaces them with the current
         * scale before each start.
         */
        private final PropertyValuesHolder mScaleXUpValues =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1f);
        private final PropertyValuesHolder mScaleYUpValues =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f);
        /**
         * Can target itemView in a field initializer because initializers run after the superclass
         * constructor has set it.
         */
        private final ObjectAnimator mScaleUpAnimator =
                ObjectAnimator.ofPropertyValuesHolder(itemView, mScaleXUpValues, mScaleYUpValues)
                .setDuration(150);

        private final PropertyValuesHolder mScaleXDownValues =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1f);
        private final PropertyValuesHolder mScaleYDownValues =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f);
        private final ObjectAnimator mScaleDownAnimator =
                ObjectAnimator.ofPropertyValuesHolder(itemView, mScaleXDownValues, mScaleYDownValues)
                .setDuration(150);

        private ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onCenterProximity(boolean isCentralItem, boolean animate) {
            TextView textView = (TextView) itemView;

            // Select and activate only the item in the center of the list and keep the activation
            // state in sync with the parent view.
            textView.setSelected(isCentralItem);
            // The activated state follows the parent list, so a row looks active only while its
            // whole wheel is activated.
            textView.setActivated(((View) textView.getParent()).isActivated());

            // Animate the view to grow or shrink depending on centrality.
            if (animate) {
                if (isCentralItem) {
                    // Cancels the opposite animator first so the two never drive the scale at
                    // once. The isRunning check keeps a repeated call from restarting a grow that
                    // is already under way.
                    mScaleDownAnimator.cancel();
                    if (!mScaleUpAnimator.isRunning()) {
                        // Starting from the current scale means a shrink cut off midway, at 0.8
                        // for example, grows smoothly from 0.8 back to 1.
                        mScaleXUpValues.setFloatValues(textView.getScaleX(), 1);
                        mScaleYUpValues.setFloatValues(textView.getScaleY(), 1);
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
                // Both animators are cancelled first so neither overwrites this jump to 1 for the
                // center row or 0.6 for the others.
                textView.setScaleX(isCentralItem ? 1f : 0.6f);
                textView.setScaleY(isCentralItem ? 1f : 0.6f);
            }
        }
    }

    /** Used to switch activatable state tracking top level activation. */
    private static class ActivatorPassivator implements TeaserLayout.ActivatorPassivator {
        @Override
        public void onActivate(View childView) {
            // Makes the child usable and visible to accessibility, then gives it focus so key
            // events such as navigate-out reach its OnKeyListener.
            ViewUtils.setEnabled(childView, true);
            childView.setActivated(true);
            childView.setClickable(true);
            childView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            childView.requestFocus();
        }

        @Override
        public void onPassivate(View childView) {
            // Mirror of onActivate: a passive child gets no clicks, focus or accessibility
            // attention.
            ViewUtils.setEnabled(childView, false);
            childView.setActivated(false);
            childView.setClickable(false);
            childView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            childView.clearFocus();
        }
    }

    private HourAdapter mHourAdapter;
    private MinuteAdapter mMinuteAdapter;
    private SecondAdapter mSecondAdapter;

    private WearableListView mHourPicker;
    private WearableListView mMinutePicker;
    private WearableListView mSecondPicker;

    private AutoAdvanceListener mAutoAdvanceListener;

    private View mDoneView;
    /**
     * Set by AutoAdvanceListener on each center change and read by onResume.
     */
    private boolean mDoneViewCentered;

    private TimerLengthSelectionListener mListener;

    /**
     * These are raw positions in the near-unbounded lists, not hour or minute values; the
     * adapters' getters convert them.
     */
    private int mSelectedHourIndex;
    private int mSelectedMinuteIndex;
    private int mSelectedSecondIndex;

    private Handler mHandler;

    public TimerLengthPickerLayout(Context context) {
        this(context, null);
    }

    public TimerLengthPickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerLengthPickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Created here, so posts run on the thread that inflates the view.
        mHandler = new Handler();

        mHourPicker = (WearableListView) findViewById(R.id.hour_picker);
        mHourAdapter = new HourAdapter(getContext());
        mHourPicker.setAdapter(mHourAdapter);
        mHourPicker.setGreedyTouchMode(true);
        mHourPicker.addOnScrollListener(new HourScrollListener());
        mHourPicker.setClickListener(new AdvanceFromHourListener());

        mMinutePicker = (WearableListView) findViewById(R.id.minute_picker);
        mMinuteAdapter = new MinuteAdapter(getContext());
        mMinutePicker.setAdapter(mMinuteAdapter);
        mMinutePicker.setGreedyTouchMode(true);
        mMinutePicker.addOnScrollListener(new MinuteScrollListener());
        // One object serves as both the click and the key listener, so this wheel's forward and
        // backward moves live together.
        final AdvanceFromMinuteListener advanceFromMinuteListener = new AdvanceFromMinuteListener();
        mMinutePicker.setClickListener(advanceFromMinuteListener);
        mMinutePicker.setOnKeyListener(advanceFromMinuteListener);

        mSecondPicker = (WearableListView) findViewById(R.id.second_picker);
        mSecondAdapter = new SecondAdapter(getContext());
        mSecondPicker.setAdapter(mSecondAdapter);
        mSecondPicker.setGreedyTouchMode(true);
        mSecondPicker.addOnScrollListener(new SecondScrollListener());
        final AdvanceFromSecondListener advanceFromSecondListener = new AdvanceFromSecondListener();
        mSecondPicker.setClickListener(advanceFromSecondListener);
        mSecondPicker.setOnKeyListener(advanceFromSecondListener);

        mDoneView = findViewById(R.id.check);
        final AdvanceFromDoneListener advanceFromDoneListener = new AdvanceFromDoneListener();
        mDoneView.setOnClickListener(advanceFromDoneListener);
        mDoneView.setOnKeyListener(advanceFromDoneListener);

        setActivatorPassivator(new ActivatorPassivator());

        mAutoAdvanceListener = new AutoAdvanceListener();
        // Registered last, once mDoneView and mHandler exist, because the listener uses both when
        // the center index changes.
        setListener(mAutoAdvanceListener);
    }

    void onResume() {
        if (mDoneViewCentered) {
            // onClick turns the done view off; it is turned back on here only while the done view
            // is still centered.
            mDoneView.setClickable(true);
        }
    }

    void setCallback(TimerLengthSelectionListener listener) {
        mListener = listener;
    }

    /** Sets the Timer length displayed by this layout. */
    void setTimerLength(long milliseconds) {
        // For example, 3,725,000 ms gives 1 hour and leaves 125,000; 2 minutes then leave 5,000,
        // which gives 5 seconds. Any leftover under one second is dropped.
        final int hours = (int) (milliseconds / DateUtils.HOUR_IN_MILLIS);
        milliseconds -= (hours * DateUtils.HOUR_IN_MILLIS);
        final int minutes = (int) (milliseconds / DateUtils.MINUTE_IN_MILLIS);
        milliseconds -= (minutes * DateUtils.MINUTE_IN_MILLIS);
        final int seconds = (int) (milliseconds / DateUtils.SECOND_IN_MILLIS);

        final int hourIndex = mHourAdapter.getHourIndex(hours);
        final int minuteIndex = mMinuteAdapter.getMinuteIndex(minutes);
        final int secondIndex = mSecondAdapter.getSecondIndex(seconds);

        // Each wheel jumps straight to its index near the middle of its list.
        mHourPicker.scrollToPosition(hourIndex);
        mMinutePicker.scrollToPosition(minuteIndex);
        mSecondPicker.scrollToPosition(secondIndex);
    }

    /** Sets the active time field and scrolls to the field's information to view. */
    void setTimerField(int timerField, boolean smooth) {
        // Takes the same child index that setCenterIndex uses in the listeners above: 0 for hours
        // through 3 for done.
        setCenterIndex(timerField, smooth);
    }

    private void removeAutoAdvanceCallback() {
        // Removes only the pending auto-advance post, since that Runnable is the one this layout
        // posts.
        mHandler.removeCallbacks(mAutoAdvanceListener);
    }
}
