/*
 * Draws an analog clock face with hour, minute and second hands, using drawables from attributes
 * or built-in defaults, each optionally tinted. onTimeChanged reads the current time into calendar
 * and stores the hour, minute and second, which onDraw turns into rotations about the view center.
 * onTimeChanged and onTimeZoneChanged are the SystemTimeListener callbacks, registered with
 * TimeChangeNotifier while the view is attached. onMeasure and onDraw shrink the face uniformly
 * when the view is smaller than the face's intrinsic size. sizeDirty makes onDraw recompute
 * drawable bounds after a size or ticking change.
 */
package com.android.deskclock.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import com.android.deskclock.R;

import unnamed.PeriodicUpdater;
import unnamed.SystemTimeListener;
import unnamed.AnalogClockRunnable;
import unnamed.TimeChangeNotifier;
import unnamed.TintConfig;

public class AnalogClock extends FrameLayout implements SystemTimeListener {
    
    /**
     * Rebuilt on attach and on system zone changes. onTimeChanged sets its time before each read.
     */
    public Calendar calendar;
    
    private Drawable faceDrawable;
    
    private Drawable minuteHandDrawable;
    
    private Drawable hourHandDrawable;
    
    private Drawable secondHandDrawable;
    
    /**
     * Registered with PeriodicUpdater while attached, and unregistered on detach.
     */
    private final Runnable tickRunnable = new AnalogClockRunnable(this, 1);
    
    /**
     * Run on attach or when ticking is turned on. Its pending posts on this view are removed when
     * ticking stops or the view detaches.
     */
    private final Runnable updateRunnable = new AnalogClockRunnable(this, 0);
    
    /**
     * Localized pattern from the context's time format, captured once at construction. It is used
     * for the content description.
     */
    private final String timePattern;
    
    /**
     * Each TintConfig pairs with the drawable of the same prefix: minuteTint with
     * minuteHandDrawable, hourTint with hourHandDrawable, and so on.
     */
    private final TintConfig minuteTint = new TintConfig();
    
    private final TintConfig hourTint = new TintConfig();
    
    private final TintConfig secondTint = new TintConfig();
    
    private final TintConfig faceTint = new TintConfig();
    
    /**
     * Despite the names, these hold the calendar minute (0–59), hour (0–11) and second (0–59), not
     * angles. onDraw converts them to degrees.
     */
    private float minuteAngle;
    private float hourAngle;
    private float secondAngle;
    
    /**
     * Intrinsic size of the face after any tint wrapping. onMeasure asks for this size when
     * unconstrained.
     */
    private int faceWidth;
    private int faceHeight;
    
    /**
     * True when drawable bounds must be recomputed on the next draw. It is set by size changes and
     * setTicking, and cleared by onDraw.
     */
    private boolean sizeDirty;
    
    /**
     * When false, the second hand is not drawn and updateRunnable is not run.
     */
    public boolean tickEnabled;
    
    /**
     * Fixed zone for the clock. When null, the default zone is used on attach and system zone
     * changes are followed.
     */
    public TimeZone timeZone;

    public AnalogClock(Context context) {
        this(context, null);
    }
    
    public AnalogClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public AnalogClock(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }
    
    /**
     * Each drawable has three attributes: drawable, tint list and tint mode (face, hour hand, minute
     * hand, second hand; the fields named minute* hold the hour hand and hour* the minute hand). A missing drawable falls back to a built-in one.
     */
    public AnalogClock(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        tickEnabled = true;
        setWillNotDraw(false);
        calendar = Calendar.getInstance();
        timePattern = ((SimpleDateFormat) DateFormat.getTimeFormat(context)).toLocalizedPattern();
        int[] attributeSet = R.styleable.AnalogClock;
        TypedArray attributes = context.obtainStyledAttributes(attrs, attributeSet, defStyle, defStyleRes);
        // saveAttributeDataForStyleable exists only from Android Q (API 29), so older versions
        // skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAttributeDataForStyleable(context, attributeSet, attrs, attributes, defStyle, defStyleRes);
        }
        faceDrawable = attributes.getDrawable(R.styleable.AnalogClock_analogDial);
        if (faceDrawable == null) {
            faceDrawable = context.getDrawable(2131231043);
        }
        ColorStateList colorStateList = attributes.getColorStateList(R.styleable.AnalogClock_analogDialTint);
        if (colorStateList != null) {
            faceTint.tintList = colorStateList;
            faceTint.tintEnabled = true;
        }
        // The -1 default makes an absent mode attribute map to null, which leaves useCustomMode
        // false.
        PorterDuff.Mode mode = toPorterDuffMode(attributes.getInt(R.styleable.AnalogClock_analogDialTintMode, -1));
        if (mode != null) {
            faceTint.tintMode = mode;
            faceTint.useCustomMode = true;
        }
        // Tint is applied only when a list or a mode was given, so an untinted drawable stays
        // exactly as loaded.
        if (faceTint.tintEnabled || faceTint.useCustomMode) {
            faceDrawable = faceTint.applyTint(faceDrawable);
        }
        minuteHandDrawable = attributes.getDrawable(R.styleable.AnalogClock_analogHourHand);
        if (minuteHandDrawable == null) {
            minuteHandDrawable = context.getDrawable(2131231044);
        }
        colorStateList = attributes.getColorStateList(R.styleable.AnalogClock_analogHourHandTint);
        if (colorStateList != null) {
            minuteTint.tintList = colorStateList;
            minuteTint.tintEnabled = true;
        }
        mode = toPorterDuffMode(attributes.getInt(R.styleable.AnalogClock_analogHourHandTintMode, -1));
        if (mode != null) {
            minuteTint.tintMode = mode;
            minuteTint.useCustomMode = true;
        }
        if (minuteTint.tintEnabled || minuteTint.useCustomMode) {
            minuteHandDrawable = minuteTint.applyTint(minuteHandDrawable);
        }
        hourHandDrawable = attributes.getDrawable(R.styleable.AnalogClock_analogMinuteHand);
        if (hourHandDrawable == null) {
            hourHandDrawable = context.getDrawable(2131231046);
        }
        colorStateList = attributes.getColorStateList(R.styleable.AnalogClock_analogMinuteHandTint);
        if (colorStateList != null) {
            hourTint.tintList = colorStateList;
            hourTint.tintEnabled = true;
        }
        mode = toPorterDuffMode(attributes.getInt(R.styleable.AnalogClock_analogMinuteHandTintMode, -1));
        if (mode != null) {
            hourTint.tintMode = mode;
            hourTint.useCustomMode = true;
        }
        if (hourTint.tintEnabled || hourTint.useCustomMode) {
            hourHandDrawable = hourTint.applyTint(hourHandDrawable);
        }
        secondHandDrawable = attributes.getDrawable(R.styleable.AnalogClock_analogSecondHand);
        if (secondHandDrawable == null) {
            secondHandDrawable = context.getDrawable(2131231051);
        }
        colorStateList = attributes.getColorStateList(R.styleable.AnalogClock_analogSecondHandTint);
        if (colorStateList != null) {
            secondTint.tintList = colorStateList;
            secondTint.tintEnabled = true;
        }
        mode = toPorterDuffMode(attributes.getInt(R.styleable.AnalogClock_analogSecondHandTintMode, -1));
        if (mode != null) {
            secondTint.tintMode = mode;
            secondTint.useCustomMode = true;
        }
        if (secondTint.tintEnabled || secondTint.useCustomMode) {
            secondHandDrawable = secondTint.applyTint(secondHandDrawable);
        }
        // Recycled only after every attribute has been read. The TypedArray must not be used after
        // this.
        attributes.recycle();
        // Measured after applyTint may have replaced the face drawable.
        faceWidth = faceDrawable.getIntrinsicWidth();
        faceHeight = faceDrawable.getIntrinsicHeight();
    }
 
    /**
     * A fixed timeZone wins: the system zone is adopted only when timeZone is null. The displayed
     * time is refreshed in either case.
     */
    @Override
    public final void onTimeZoneChanged(TimeZone timezone) {
        if (timeZone == null) {
            calendar = Calendar.getInstance(timezone);
        }
        onTimeChanged();
    }
    
    /**
     * Turning ticking off removes pending updateRunnable posts and hides the second hand on the
     * next draw. Setting sizeDirty forces bounds to be recomputed on that draw.
     */
    public final void setTicking(boolean ticking) {
        tickEnabled = ticking;
        if (ticking) {
            updateRunnable.run();
        } else {
            removeCallbacks(updateRunnable);
        }
        sizeDirty = true;
        invalidate();
    }
    
    /**
     * Maps the integer tint-mode values 3, 5, 9, 14, 15 and 16 to their PorterDuff modes. Every
     * other value gives null, including the -1 used for a missing attribute.
     */
    private static PorterDuff.Mode toPorterDuffMode(int colorMode) {
        switch (colorMode) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return null;
        }
    }
    
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimeChangeNotifier.get(getContext()).addListener(this);
        PeriodicUpdater.INSTANCE.register(tickRunnable, 8L);
        // The calendar is rebuilt on every attach, so a timeZone set while detached takes effect.
        TimeZone timezone = timeZone;
        if (timezone == null) {
            timezone = TimeZone.getDefault();
        }
        calendar = Calendar.getInstance(timezone);
        // Without ticking, the time is read once here instead of through updateRunnable.
        if (tickEnabled) {
            updateRunnable.run();
        } else {
            onTimeChanged();
        }
    }
    
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes both registrations made in onAttachedToWindow and drops pending updateRunnable
        // posts.
        TimeChangeNotifier.get(getContext()).removeListener(this);
        PeriodicUpdater.INSTANCE.unregister(tickRunnable);
        removeCallbacks(updateRunnable);
    }
    
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reads and clears sizeDirty once, so bounds set in this draw are reused until the next
        // size or ticking change.
        boolean rebound = sizeDirty;
        if (rebound) {
            sizeDirty = false;
        }
        int width = getRight() - getLeft();
        int height = getBottom() - getTop();
        Drawable hand = faceDrawable;
        int scaledWidth = hand.getIntrinsicWidth();
        int scaledHeight = hand.getIntrinsicHeight();
        int l = width / 2;
        float centerX = l;
        int t = height / 2;
        float centerY = t;
        // Shrinks everything uniformly around the center when the view is smaller than the face.
        // For example, a 200×300 view with a 400×300 face gives min(0.5, 1.0) = 0.5. The matching
        // restore is at the end of the method.
        boolean restoreCount = width < scaledWidth || height < scaledHeight;
        if (restoreCount) {
            float scale = Math.min((float) width / (float) scaledWidth,
                    (float) height / (float) scaledHeight);
            canvas.save();
            canvas.scale(scale, scale, centerX, centerY);
        }
        if (rebound) {
            int w2 = scaledWidth / 2;
            int h2 = scaledHeight / 2;
            // Centers each drawable, at its intrinsic size, on the view center, so every hand
            // rotates about the same point as the face.
            hand.setBounds(l - w2, t - h2, l + w2, t + h2);
        }
        hand.draw(canvas);
        canvas.save();
        // The hour hand turns 30° per hour plus its share of the minutes. For example, 3:30 gives
        // (3 + 30/60) × 30 = 105°.
        float hours12 = hourAngle + minuteAngle / 60.0f;
        float minuteRotation = hours12 * 30.0f;
        canvas.rotate(minuteRotation, centerX, centerY);
        hand = minuteHandDrawable;
        if (rebound) {
            int intrinsicWidth = hand.getIntrinsicWidth();
            int intrinsicHeight = hand.getIntrinsicHeight();
            int w2 = intrinsicWidth / 2;
            int h2 = intrinsicHeight / 2;
            hand.setBounds(l - w2, t - h2, l + w2, t + h2);
        }
        hand.draw(canvas);
        canvas.restore();
        canvas.save();
        // The minute hand turns 6° per minute and does not advance with seconds. For example, 45
        // minutes gives 45/60 × 360 = 270°.
        minuteRotation = minuteAngle / 60.0f * 360.0f;
        canvas.rotate(minuteRotation, centerX, centerY);
        hand = hourHandDrawable;
        if (rebound) {
            int halfWidth = hand.getIntrinsicWidth();
            int halfHeight = hand.getIntrinsicHeight();
            int w2 = halfWidth / 2;
            int h2 = halfHeight / 2;
            hand.setBounds(l - w2, t - h2, l + w2, t + h2);
        }
        hand.draw(canvas);
        canvas.restore();
        hand = secondHandDrawable;
        // The second hand is drawn only when its drawable exists and ticking is on.
        if (hand != null && tickEnabled) {
            canvas.save();
            minuteRotation = secondAngle / 60.0f * 360.0f;
            canvas.rotate(minuteRotation, centerX, centerY);
            if (rebound) {
                int intrinsicWidth = hand.getIntrinsicWidth();
                int intrinsicHeight = hand.getIntrinsicHeight();
                int w2 = intrinsicWidth / 2;
                int h2 = intrinsicHeight / 2;
                hand.setBounds(l - w2, t - h2, l + w2, t + h2);
            }
            hand.draw(canvas);
            canvas.restore();
        }
        // Pops the scale pushed when the view was smaller than the face.
        if (restoreCount) {
            canvas.restore();
        }
    }
    
    /**
     * A mode other than UNSPECIFIED (0) with a size below the face's shrinks the face, and taking
     * the smaller ratio keeps its aspect. For example, a 400×300 face within at most 200×300 gives
     * scale 0.5 and a request of 200×150. resolveSizeAndState then fits that request to the specs.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        float wScale = 1.0f;
        if (wMode != 0 && wSize < faceWidth) {
            wScale = (float) wSize / faceWidth;
        }
        float hScale = 1.0f;
        if (hMode != 0 && hSize < faceHeight) {
            hScale = (float) hSize / faceHeight;
        }
        float scale = Math.min(wScale, hScale);
        setMeasuredDimension(resolveSizeAndState((int) (faceWidth * scale), widthMeasureSpec, 0), resolveSizeAndState((int) (faceHeight * scale), heightMeasureSpec, 0));
    }
    
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        sizeDirty = true;
    }
    
    /**
     * Reads wall-clock time in the calendar's zone. HOUR is 0–11, so noon and midnight both give
     * 0. invalidate schedules onDraw with the new values.
     */
    @Override
    public final void onTimeChanged() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        minuteAngle = calendar.get(Calendar.MINUTE);
        secondAngle = calendar.get(Calendar.SECOND);
        hourAngle = calendar.get(Calendar.HOUR);
        setContentDescription(DateFormat.format(timePattern, calendar));
        invalidate();
    }
}
