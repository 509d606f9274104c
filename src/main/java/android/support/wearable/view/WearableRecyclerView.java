/*
 * A RecyclerView for round screens that adds two ways to scroll: dragging a finger around the
 * outer ring of the display, and rotary input from generic motion events. All circular-scroll
 * state lives in one CircularScrollHelper. The constructor fills in its bezel and angle settings
 * from XML, onAttachedToWindow adds the screen geometry and a VelocityTracker, and onTouchEvent
 * reads and updates its flags as a gesture goes from down to move to up. setCenterEdges and
 * centerChildren pad the list so the first child can sit mid-height, saving the old padding to
 * restore later.
 */
package android.support.wearable.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewTreeObserver;

import unnamed.AlarmUtils;
import unnamed.CircularScrollHelper;
import unnamed.LayoutCallback;
import unnamed.RecyclerLayoutManager;
import unnamed.RecyclerPreDrawListener;
import unnamed.WearableLayoutManager;
import unnamed.WearableStyleable;

@TargetApi(23)
public class WearableRecyclerView extends RecyclerView {
    private static String logTag = WearableRecyclerView.class.getSimpleName();

    /**
     * Holds every value the circular gesture needs between events; the constructor,
     * onAttachedToWindow and onTouchEvent all share this one instance.
     */
    private CircularScrollHelper touchHelper = new CircularScrollHelper();

    /**
     * Integer.MIN_VALUE means centerChildren has not saved any padding yet, so
     * setCenterEdges(false) leaves padding alone until it has.
     */
    private int savedPaddingTop = Integer.MIN_VALUE;
    private int savedPaddingBottom = Integer.MIN_VALUE;

    private boolean centeringEnabled;
    public boolean centerPending;
    private boolean circularScrollEnabled;

    public WearableRecyclerView(Context context) {
        this(context, null);
    }

    public WearableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WearableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        s = true;

        // Lets children draw into the padding, so items stay visible in the top and bottom space
        // that centerChildren adds.
        setClipToPadding(false);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    WearableStyleable.WearableRecyclerView, defStyleAttr, 0);
            circularScrollEnabled = a.getBoolean(
                    WearableStyleable.WearableRecyclerView_circularScrollingEnabled, circularScrollEnabled);
            // The default is 1 minus the current fraction, so a missing attribute leaves
            // minRadiusFraction unchanged. A bezel width of 0.2 gives a fraction of 0.8 and a
            // squared value of 0.64, which is the form the touch code compares against.
            float bezelWidth = a.getFloat(
                    WearableStyleable.WearableRecyclerView_bezelWidth, 1f - touchHelper.minRadiusFraction);
            touchHelper.minRadiusFraction = 1f - bezelWidth;
            touchHelper.minRadiusFractionSquared =
                    touchHelper.minRadiusFraction * touchHelper.minRadiusFraction;
            float scrollDegreesPerScreen = a.getFloat(
                    WearableStyleable.WearableRecyclerView_scrollDegreesPerScreen, touchHelper.scrollDegreesPerScreen);
            touchHelper.scrollDegreesPerScreen = scrollDegreesPerScreen;
            // Kept in radians as well, because onAttachedToWindow divides the screen height by it
            // to get pixels per radian.
            touchHelper.scrollRadiansPerScreen =
                    (float) Math.toRadians(touchHelper.scrollDegreesPerScreen);
            a.recycle();
        }

        a(new WearableLayoutManager(this, getContext()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        CircularScrollHelper touchHelper = this.touchHelper;
        boolean handled = false;

        if (circularScrollEnabled) {
            MotionEvent event;
            float suddenness;

            // Shifts the origin to (screenRadius, screenRadius), taken as the screen centre; the
            // distance stays squared, which avoids a square root.
            float rawX = ev.getRawX() - touchHelper.screenRadius;
            float rawY = ev.getRawY() - touchHelper.screenRadius;
            float distanceFromCenter = rawX * rawX + rawY * rawY;

            // The tracker gets a copy that is recycled straight after, so ev itself is not handed
            // to the tracker.
            event = MotionEvent.obtain(ev);
            touchHelper.velocityTracker.addMovement(event);
            event.recycle();

            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The ratio of squared distances equals the squared radius fraction. On a
                    // 400-pixel screen (radius 200), a touch at raw (390, 200) gives 36100 / 40000
                    // = 0.9025, which is above 0.64, so it counts as the bezel and super is not
                    // called for this down.
                    suddenness = distanceFromCenter / touchHelper.screenRadiusSquared;
                    if (suddenness > touchHelper.minRadiusFractionSquared) {
                        // User touched bezel.
                        touchHelper.touchingBezel = true;
                        handled = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchHelper.scrolling) {
                        // User is currently circular scrolling, so scroll the list.
                        float angle = (float) Math.atan2(rawY, rawX);
                        float delta = angle - touchHelper.lastAngle;
                        delta = CircularScrollHelper.normalizeAngle(delta);
                        // With a 400-pixel-tall screen and 180 degrees per screen, pixels per
                        // radian is 400 / π ≈ 127.3, so a 0.1 radian turn rounds to 13 pixels. A
                        // turn under half a pixel leaves lastAngle unchanged, so small turns add
                        // up over several moves.
                        int scrollPixels = Math.round(delta * touchHelper.scrollPixelsPerRadian);
                        if (scrollPixels != 0) {
                            touchHelper.recyclerView.scrollBy(0, scrollPixels);
                            // Estimate how much was actually scrolled.
                            touchHelper.lastAngle += scrollPixels / touchHelper.scrollPixelsPerRadian;
                            // lastAngle advances by the rounded pixels (13 / 127.3 ≈ 0.102 rad in
                            // the example) rather than by the raw delta, so the rounding remainder
                            // carries into the next delta.
                            touchHelper.lastAngle = CircularScrollHelper.normalizeAngle(touchHelper.lastAngle);
                        }
                        handled = true;
                    } else if (touchHelper.touchingBezel) {
                        // User was touching the bezel and has started moving.
                        float dx = ev.getRawX() - touchHelper.screenRadius;
                        float dy = ev.getRawY() - touchHelper.screenRadius;
                        float nudgeX = dx;
                        float nudgeY = dy;

                        // Dividing by the length keeps the direction, so atan2 below returns the
                        // touch's own angle. This first move only sets the reference angle and
                        // scrolls nothing.
                        float nudgeDistance = (float) Math.hypot(nudgeX, nudgeY);
                        nudgeY = nudgeY / nudgeDistance;
                        nudgeX = nudgeX / nudgeDistance;

                        // Start circular scrolling mode.
                        touchHelper.scrolling = true;
                        touchHelper.recyclerView.invalidate();
                        touchHelper.lastAngle = (float) Math.atan2(nudgeY, nudgeX);
                        handled = true;
                    } else {
                        // A drag that starts inside the ring and reaches the bezel is claimed from
                        // this event on; scrolling begins on the next move.
                        suddenness = distanceFromCenter / touchHelper.screenRadiusSquared;
                        if (suddenness > touchHelper.minRadiusFractionSquared) {
                            // User started touching bezel.
                            touchHelper.touchingBezel = true;
                            handled = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancel consumes the event only when a bezel gesture was active; otherwise
                    // RecyclerView handles it.
                    if (touchHelper.touchingBezel) {
                        touchHelper.touchingBezel = false;
                        touchHelper.scrolling = false;
                        touchHelper.recyclerView.invalidate();
                        handled = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Both flags clear on every up, even when no fling follows, so the next
                    // gesture starts fresh.
                    touchHelper.touchingBezel = false;
                    touchHelper.scrolling = false;
                    touchHelper.velocityTracker.computeCurrentVelocity(1000, touchHelper.recyclerView.F);
                    int velocity = (int) touchHelper.velocityTracker.getYVelocity();
                    // getX is relative to the view, unlike the raw coordinates above. With radius
                    // 200 the cutoff is 300, so lifting at x = 100 flips the sign and x = 350
                    // keeps it.
                    if (ev.getX() < touchHelper.screenRadius * 1.5f) {
                        // Reverse direction unless the fling happened near the right edge.
                        velocity = -velocity;
                    }
                    touchHelper.velocityTracker.clear();
                    // Only a velocity whose magnitude exceeds E is scaled by 1.5 and passed to b.
                    // handled takes b's result, so a false result still lets RecyclerView see the
                    // up.
                    if (Math.abs(velocity) > touchHelper.recyclerView.E) {
                        velocity *= 1.5f;
                        handled = touchHelper.recyclerView.b(0, velocity);
                    }
                    break;
            }
        }

        // Events the circular path claims stop here; all others reach RecyclerView, including
        // every event when circular scrolling is off.
        if (handled) {
            return true;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        boolean handled = false;

        RecyclerLayoutManager layoutManager = m;
        // Returns false without asking RecyclerView when m is null or v is set.
        if (layoutManager == null ||
                v) {
            return handled;
        }

        if (event.getAction() == MotionEvent.ACTION_SCROLL
                && AlarmUtils.isRotaryEvent(event)) {
            float scrollAmount = AlarmUtils.getRotaryAxisValue(event);
            // The axis value is negated and then scaled, so 1.0 with a factor of 64 scrolls by -64
            // pixels. Vertical is tried before horizontal; RecyclerView gets the event only when
            // neither applies or it is not a rotary scroll.
            int delta = Math.round(-scrollAmount * AlarmUtils.getScrollFactor(getContext()));
            if (layoutManager.scrollsVertically()) {
                scrollBy(0, delta);
                handled = true;
            } else if (layoutManager.scrollsHorizontally()) {
                scrollBy(delta, 0);
                handled = true;
            }
        }

        if (!handled) {
            handled = super.onGenericMotionEvent(event);
        }

        return handled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CircularScrollHelper touchHelper = this.touchHelper;
        touchHelper.recyclerView = this;
        Point screenSize = new Point();
        touchHelper.recyclerView.getDisplay().getSize(screenSize);
        // The larger dimension sets the radius, so a 320 by 290 display gives 160. onTouchEvent
        // divides by and measures against these values, so circular scrolling depends on
        // attachment having happened first.
        touchHelper.screenRadius = Math.max(screenSize.x, screenSize.y) / 2f;
        touchHelper.screenRadiusSquared = touchHelper.screenRadius * touchHelper.screenRadius;
        touchHelper.scrollPixelsPerRadian = screenSize.y / touchHelper.scrollRadiansPerScreen;
        if (touchHelper.velocityTracker == null) {
            touchHelper.velocityTracker = VelocityTracker.obtain();
        }

        // Paired with the removal in onDetachedFromWindow, so the listener is registered only
        // while the view is attached.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        touchHelper.recyclerView = null;
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener =
            new RecyclerPreDrawListener(this);

    public LayoutCallback layoutCallback;

    /**
     * Enabling centers at once when children exist and otherwise sets centerPending. Disabling
     * restores the padding that centerChildren saved, if any, and clears the pending flag.
     */
    public final void setCenterEdges(boolean enabled) {
        centeringEnabled = enabled;
        if (centeringEnabled) {
            if (getChildCount() > 0) {
                centerChildren();
            } else {
                centerPending = true;
            }
        } else {
            if (savedPaddingTop != Integer.MIN_VALUE) {
                setPadding(getPaddingLeft(), savedPaddingTop, getPaddingRight(), savedPaddingBottom);
            }
            centerPending = false;
        }
    }

    public final void centerChildren() {
        if (!centeringEnabled || getChildCount() <= 0) {
            Log.w(logTag, "No children available");
            return;
        }

        View firstChild = getChildAt(0);
        // Half the list height minus half the first child's height: a 400-pixel list with a
        // 100-pixel child gives 150 pixels, applied to both top and bottom.
        int targetPaddingTop = (int) ((getHeight() * 0.5f) - (firstChild.getHeight() * 0.5f));
        if (getPaddingTop() != targetPaddingTop) {
            // Padding is saved only when it is about to change, so calling again with the same
            // target keeps the values saved the first time.
            savedPaddingTop = getPaddingTop();
            savedPaddingBottom = getPaddingBottom();
            setPadding(getPaddingLeft(), targetPaddingTop, getPaddingRight(), targetPaddingTop);
            // After the padding change, the list scrolls to the focused child's position from
            // RecyclerLayoutManager.positionOf, or to position 0 when no child has focus.
            int determinedFocusIndex = 0;
            final View currentFocusedView = getFocusedChild();
            if (currentFocusedView != null) {
                determinedFocusIndex = RecyclerLayoutManager.positionOf(currentFocusedView);
            }
            m.scrollToPosition(determinedFocusIndex);
        }
    }

}
