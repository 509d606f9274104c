/*
 * Extends RecyclerView with optional behaviours set from XML attributes in the constructor: top
 * padding that centers the first item (or the second one under bottom alignment), an enter
 * animation that slides up from one screen height while fading in, and rotary input through a
 * RotaryHelper snap scroller and an ItemSelectionCallback that turns accumulated rotation into
 * steps. Scrolling, layout and invalidate all refresh a shared EdgeHelper, and scroll and generic
 * motion events also reach a FadingListener. The rotary and fading helpers are created only when
 * their attributes enable them, so each use checks them for null.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.list;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.SystemClock;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import unnamed.AccessibilityHelper;
import unnamed.AnimationUpdateListener;
import unnamed.EdgeCallback;
import unnamed.EdgeConfig;
import unnamed.EdgeHelper;
import unnamed.EdgeItemAnimator;
import unnamed.FadingListener;
import unnamed.FadingStyleables;
import unnamed.ItemAnimator;
import unnamed.ItemSelectionCallback;
import unnamed.LayoutChangeObserver;
import unnamed.LayoutManager;
import unnamed.PreDrawListener;
import unnamed.RotaryHelper;
import unnamed.SnapHelper;

/**
 * A {@link RecyclerView} that can center its first items with padding, slide and fade in when
 * attached, and react to rotary input.
 */
public class FadingWearableRecyclerView extends RecyclerView {

/**
 * Cached by computeVerticalScrollExtent and read back by computeVerticalScrollOffset.
 */
private int verticalScrollExtent;
FadingListener listener;
public EdgeHelper edgeHelper;
ItemSelectionCallback rotaryScroller;

private boolean fadingEnabled;
private boolean rotaryScrollEnabled;
private final ViewTreeObserver.OnPreDrawListener preDrawListener;
private boolean animateOnAttach;
public boolean needsPadding;
private int translationStart;
/**
 * Also used as the starting translation of the enter animation, so the list slides in from one
 * screen height below.
 */
private final int screenHeight;
private long startDelay;
private long animationDuration;
private Interpolator enterInterpolator;
private final Interpolator alphaInterpolator;
RotaryHelper rotaryHelper;
private boolean alignBottom;
private final int screenWidth;
/**
 * Integer.MIN_VALUE means no padding has been saved; updatePadding stores the previous padding
 * here before replacing it.
 */
private int savedPaddingTop;
private int savedPaddingBottom;
/**
 * The float form of Integer.MIN_VALUE marks an unset fraction; a set value is a share of the
 * screen height, capped at 1.
 */
private float paddingTopFraction;
private float paddingBottomFraction;
private boolean centerEnabled;
private final Context context;

public FadingWearableRecyclerView(Context context) {
  this(context, null);
}

public FadingWearableRecyclerView(Context context, AttributeSet attrs) {
  this(context, attrs, 0);
}

/**
 * A missing child counts as height 0, so updatePadding can be called with only one child present.
 */
public final int getChildHeight(int childIndex) {
  return getChildAt(childIndex) == null ? 0 : getChildAt(childIndex).getHeight();
}

@Override
public final int computeVerticalScrollOffset() {
  int unboundedOffset = super.computeVerticalScrollOffset();

  if (unboundedOffset > 0) {
    return (int) (this.verticalScrollExtent * 0.0f + unboundedOffset);
  } else {
    return unboundedOffset;
  }
}

public FadingWearableRecyclerView(Context context,
                                   AttributeSet attrs,
                                   int defStyle) {
  super(context, attrs, defStyle);

  this.animateOnAttach = false;
  this.startDelay = 75L;
  this.animationDuration = 225L;

  // Curve for the slide-in translation.
  this.enterInterpolator = new PathInterpolator(0.2F,
      0.2F,
      0.0F,
      1.0F);

  // Separate curve for the alpha fade, which runs alongside the slide.
  this.alphaInterpolator = new PathInterpolator(0.33F,
      0.0F,
      0.67F,
      0.2F);

  this.alignBottom = false;
  this.savedPaddingTop = Integer.MIN_VALUE;
  this.savedPaddingBottom = Integer.MIN_VALUE;
  this.paddingTopFraction = -2.147483648E9F;
  this.paddingBottomFraction = -2.147483648E9F;
  this.fadingEnabled = true;
  this.rotaryScrollEnabled = false;
  this.preDrawListener = new PreDrawListener(this, 3);

  this.context = context;
  DisplayMetrics metrics = context.getResources().getDisplayMetrics();
  this.screenWidth = metrics.widthPixels;
  this.screenHeight = metrics.heightPixels;
  // Starts the enter animation one full screen height below the final position.
  this.translationStart = this.screenHeight;
  PackageManager packageManager = context.getPackageManager();
  packageManager.hasSystemFeature("android.hardware.rotaryencoder.lowres");
  this.edgeHelper = new EdgeHelper(this,
      new EdgeCallback(this),
      new EdgeConfig(1));

  Resources.Theme theme = context.getTheme();
  TypedArray typedArray = theme.obtainStyledAttributes(attrs, FadingStyleables.ATTRS, defStyle, 0);

  try {
    this.animateOnAttach = typedArray.getBoolean(5, false);
    this.centerEnabled = typedArray.getBoolean(1, false);
    // With no children yet, centering is deferred by setting needsPadding instead of computing
    // padding now.
    if (this.centerEnabled) {
      if (this.getChildCount() > 0) {
        this.applyCenterPadding();
      } else {
        this.needsPadding = true;
      }
    } else {
      if (this.savedPaddingTop != Integer.MIN_VALUE) {
        this.setPadding(
            this.getPaddingLeft(),
            this.savedPaddingTop,
            this.getPaddingRight(),
            this.savedPaddingBottom);
      }

      this.needsPadding = false;
    }

    this.alignBottom = typedArray.getBoolean(6, false);
    // The min keeps an unset sentinel unchanged, because it is negative, while capping real
    // fractions at 1.
    this.paddingTopFraction = Math.min(
        typedArray.getFloat(9, -2.147483648E9F),
        1.0F);
    this.paddingBottomFraction = Math.min(
        typedArray.getFloat(0, -2.147483648E9F),
        1.0F);
    float offsetPaddingStart = Math.min(
        typedArray.getFloat(8, -2.147483648E9F),
        1.0F);
    float offsetPaddingEnd = Math.min(
        typedArray.getFloat(2, -2.147483648E9F),
        1.0F);
    // An unset side keeps its current padding; otherwise it is a share of the screen width, so 0.1
    // on a 400 px screen gives 40 px, and a negative result becomes 0.
    int paddingStart = offsetPaddingStart == -2.147483648E9F ? this.getPaddingStart() : Math.max((int) ((float) this.screenWidth * offsetPaddingStart), 0);
    int paddingEnd = offsetPaddingEnd == -2.147483648E9F ? this.getPaddingEnd() : Math.max((int) ((float) this.screenWidth * offsetPaddingEnd), 0);
    this.setPaddingRelative(
        paddingStart,
        this.getPaddingTop(),
        paddingEnd,
        this.getPaddingBottom());
    boolean eventsEnabled = typedArray.getBoolean(7, this.rotaryScrollEnabled);
    this.rotaryScrollEnabled = eventsEnabled;

    if (eventsEnabled) {
      if (this.rotaryHelper == null) {
        this.rotaryHelper = new RotaryHelper(this);
      }
    }

    // When rotary scrolling is on, the snap helper is attached to the helper's view; when off, it
    // is given null.
    RotaryHelper helper = this.rotaryHelper;
    if (helper != null) {
      helper.enabled = eventsEnabled;
      Object snapHelper = helper.snapHelper;
      Object view = eventsEnabled ? helper.view : null;
      ((SnapHelper) snapHelper).attachToRecyclerView((RecyclerView) view);
    }

    boolean fadingEnabled = typedArray.getBoolean(3, this.fadingEnabled);
    this.fadingEnabled = fadingEnabled;

    if (fadingEnabled) {
      if (this.listener == null) {
        this.listener = new FadingListener(context);
      }
    }

    // The attribute is an index into this pair: index 0 gives mode 1, which disables item
    // selection, and the default index 1 gives mode 2, which enables it and requires rotary motion
    // events.
    int[] scrollingMode = new int[]{1, 2};
    int scrollingModeValue = scrollingMode[typedArray.getInteger(4, 1)];
    boolean scrollingDisabled = scrollingModeValue == 1;
    // The callback is created only for mode 2, but an existing one still gets its flags updated
    // for either mode.
    if (scrollingModeValue != 1 && this.rotaryScroller == null) {
      this.rotaryScroller = new ItemSelectionCallback(context, this);
    }

    ItemSelectionCallback rotaryScroller = this.rotaryScroller;
    if (rotaryScroller != null) {
      rotaryScroller.motionRequired = scrollingModeValue == 2;
      rotaryScroller.enabled = scrollingDisabled == false;
    }
  } finally {
    typedArray.recycle();
  }

  // The item animator shares edgeHelper with the view and is installed after attribute parsing,
  // whatever the attributes were.
  ItemAnimator itemAnimator = new EdgeItemAnimator(this.edgeHelper);
  itemAnimator.h = 450L;
  itemAnimator.i = 450L;
  itemAnimator.j = 450L;
  itemAnimator.k = 450L;
  this.setItemAnimator(itemAnimator);
}

/**
 * Needs an adapter to be set, since it registers a new LayoutChangeObserver on it on every call;
 * bottom alignment centers the second child, so it waits for at least two children.
 */
public final void applyCenterPadding() {
  this.mAdapter.registerAdapterDataObserver(new LayoutChangeObserver(this));
  if (this.getChildCount() > 0 && this.centerEnabled && (this.getChildCount() >= 2 || !this.alignBottom)) {
    this.updatePadding(
        this.getChildHeight(0),
        this.getChildHeight(1));
  }
}

/**
 * Without a top fraction, the centered child's middle is placed at the view's middle: height 400
 * with a 100 px first child gives 200 - 50 = 150, and with bottom alignment, children of 100 and
 * 80 give 200 - 40 - 100 = 60. Negative results become 0.
 */
public final void updatePadding(int firstChildHeight, int secondChildHeight) {
  int paddingTopValue;
  if (this.paddingTopFraction == -2.147483648E9F) {
    boolean alignBottom = this.alignBottom;

    // With bottom alignment the second child is centered below the first one.
    int offset = alignBottom ? firstChildHeight : 0;
    int centeredHeight = alignBottom ? secondChildHeight : firstChildHeight;
    float viewHeight = (float) this.getHeight();
    float half = 0.5f;
    int topValue = (int) (half * viewHeight - half * (float) centeredHeight - (float) offset);
    paddingTopValue = Math.max(topValue, 0);
  } else {
    float paddingTopFraction = this.paddingTopFraction;
    // A set fraction uses screen height, not view height: 0.25 on a 400 px screen gives 100.
    paddingTopValue = Math.max((int) ((float) this.screenHeight * paddingTopFraction), 0);
  }

  int paddingBottomValue;
  if (this.paddingBottomFraction == -2.147483648E9F) {
    // An unset bottom fraction keeps the current bottom padding.
    paddingBottomValue = this.getPaddingBottom();
  } else {
    float paddingBottomFraction = this.paddingBottomFraction;
    paddingBottomValue = Math.max((int) ((float) this.screenHeight * paddingBottomFraction), 0);
  }

  int paddingTop = this.getPaddingTop();
  // Padding is replaced only when it differs, which avoids relayout on every call; the old values
  // are saved first so they can be restored when centering is off.
  if (paddingTop != paddingTopValue || this.getPaddingBottom() != paddingBottomValue) {
    this.savedPaddingTop = this.getPaddingTop();
    this.savedPaddingBottom = this.getPaddingBottom();
    this.setPadding(
        this.getPaddingLeft(),
        paddingTopValue,
        this.getPaddingRight(),
        paddingBottomValue);
    LayoutManager layoutManager = this.mLayout;
    if (layoutManager != null) {
      View focusedChild = this.getFocusedChild();
      layoutManager.V(focusedChild != null ? LayoutManager.bj(focusedChild) : 0);
    }
  }
}

@Override
public final int computeVerticalScrollExtent() {
  // Stored so computeVerticalScrollOffset can use the latest extent.
  this.verticalScrollExtent = super.computeVerticalScrollExtent();
  return (int) (float) this.verticalScrollExtent;
}

@Override
public final void invalidate() {
  // Every invalidate also refreshes edgeHelper, so edge state is updated on each redraw request.
  super.invalidate();
  this.edgeHelper.refresh();
}

@Override
protected final void onAttachedToWindow() {
  super.onAttachedToWindow();
  // The slide and the fade both wait startDelay (75 ms) and both last 225 ms; setFillAfter keeps
  // the view fully opaque once the fade ends.
  if (this.animateOnAttach) {
    this.setTranslationY((float) this.translationStart);
    ViewPropertyAnimator translationAnim = this.animate().withLayer();
    translationAnim.translationY(0.0F);
    AnimationUpdateListener animationUpdateListener = new AnimationUpdateListener(
        this,
        5);
    translationAnim.setUpdateListener(animationUpdateListener);
    translationAnim.setStartDelay(this.startDelay);
    translationAnim.setDuration(this.animationDuration);
    translationAnim.setInterpolator(this.enterInterpolator);
    translationAnim.start();
    AlphaAnimation fadeAnim = new AlphaAnimation(0.0F, 1.0F);
    fadeAnim.setDuration(225L);
    fadeAnim.setFillAfter(true);
    fadeAnim.setStartOffset(this.startDelay);
    fadeAnim.setInterpolator(this.alphaInterpolator);
    this.startAnimation(fadeAnim);
  }

  // Added on each attach and removed on detach, so a view that is reattached does not pile up
  // duplicate listeners.
  this.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
}

@Override
protected final void onDetachedFromWindow() {
  super.onDetachedFromWindow();
  this.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
}

@Override
protected final void onLayout(boolean changed,
                               int left,
                               int top,
                               int right,
                               int bottom) {
  super.onLayout(changed, left, top, right, bottom);
  this.edgeHelper.refresh();
}

@Override
public final boolean onGenericMotionEvent(MotionEvent event) {
  super.onGenericMotionEvent(event);
  RotaryHelper rotaryHelper = this.rotaryHelper;
  if (rotaryHelper != null && rotaryHelper.enabled) {
    // Each rotary scroll event removes and reposts the helper's runnable 80 ms out, so it runs
    // once, after the rotation pauses for 80 ms.
    int action = event.getAction();
    // Scroll action coming from a rotary encoder.
    if (action == 8
        && (event.getSource() & 0x400000) != 0) {
      ((RecyclerView) rotaryHelper.view).removeCallbacks((Runnable) rotaryHelper.scrollRunnable);
      ((RecyclerView) rotaryHelper.view).postDelayed(
          (Runnable) rotaryHelper.scrollRunnable,
          80L);
    }
  }

  ItemSelectionCallback rotaryScroller = this.rotaryScroller;
  if (rotaryScroller != null) {
    if (rotaryScroller.motionRequired) {
      int action = event.getAction();
      if (action == 8
          && (event.getSource() & 0x400000) != 0) {
        // Marks the scroll as rotary-driven so onScrolled may report selections; a touch event
        // clears it.
        rotaryScroller.rotaryActive = true;
        InputDevice eventDevice = event.getDevice();
        Float resolution = null;
        if (eventDevice != null) {
          // Without a device resolution for this axis nothing is accumulated, because the angle
          // below divides by it.
          InputDevice.MotionRange motionRange = eventDevice.getMotionRange(26);
          if (motionRange != null) {
            resolution = motionRange.getResolution();
          }
        }
        if (resolution != null) {
          rotaryScroller.hasResolution = true;
          float scrollAxisValue = event.getAxisValue(26);
          int flags = AccessibilityHelper.getFlags(event);
          boolean shouldAccumulate;

          AccessibilityHelper eventHelper = rotaryScroller.accessibilityHelper;

          // Accumulation happens only when the helper reports it cannot scroll in the direction
          // matching the sign, or when the sign is zero.
          int sign = AccessibilityHelper.getFlags(event);
          if (sign > 0) {
            shouldAccumulate = !eventHelper.canScrollUp(0, 0, false);
          } else {
            shouldAccumulate = sign >= 0 || !eventHelper.canScrollDown(0, 0, false);
          }

          if (shouldAccumulate) {
            // A change in flags restarts accumulation, so a turn in a new direction does not
            // inherit the old partial angle.
            if (flags != rotaryScroller.lastFlags) {
              rotaryScroller.accumulatedAngle = 0.0F;
            }

            rotaryScroller.lastFlags = flags;
            // With an axis value of 1, a scale factor of 30 and a resolution of 0.5, one event
            // adds 60 degrees; past 45 the remainder 15 is kept and one step is sent, and a larger
            // turn still sends only one step per event.
            float angleDiff = scrollAxisValue * rotaryScroller.scaleFactor / resolution.floatValue();
            float maxAngle = rotaryScroller.accumulatedAngle += angleDiff;
            if (Math.abs(maxAngle) > 45.0F) {
              rotaryScroller.accumulatedAngle %= 45.0F;
              rotaryScroller.dispatchScroll(ItemSelectionCallback.SCROLL_STEP);
            }
          }
        }
      }
    }
  }

  if (this.fadingEnabled) {
    FadingListener fadingListener = this.listener;
    if (fadingListener != null) {
      fadingListener.motionObserver.onGenericMotion(this, event);
    }
  }

  // Returns false in every case, so this override never reports the event as consumed.
  return false;
}

@Override
public final boolean onTouchEvent(MotionEvent event) {
  boolean result = super.onTouchEvent(event);
  ItemSelectionCallback rotaryScroller = this.rotaryScroller;
  if (rotaryScroller != null) {
    // Any touch ends rotary mode, so scrolls caused by dragging are not reported as item
    // selections.
    rotaryScroller.rotaryActive = false;
  }
  return result;
}

@Override
public final void onScrollStateChanged(int state) {
  FadingListener fadingListener = this.listener;
  if (fadingListener != null) {
    fadingListener.scrollObserver.onScrollStateChanged(this, state);
  }
}

@Override
public final void onScrolled(int dx,
                              int dy) {
  EdgeHelper edgeHelper = this.edgeHelper;
  edgeHelper.refresh();

  ItemSelectionCallback rotaryScroller;
  if ((rotaryScroller = this.rotaryScroller) != null) {
    AccessibilityHelper outerHelper = rotaryScroller.accessibilityHelper;

    int direction = 0;

    // Runs only for rotary-driven scrolls, and when motion is required, only after a device
    // resolution has been seen.
    if (rotaryScroller.enabled && rotaryScroller.rotaryActive) {
      if (!rotaryScroller.motionRequired || (rotaryScroller.motionRequired && rotaryScroller.hasResolution)) {
        boolean canScroll = true;

        // Scrolling down is checked first, giving direction 2; up gives 3; if neither applies
        // nothing is sent.
        if (outerHelper.canScrollDown(dx, dy, true)) {
          direction = 2;
        } else if (outerHelper.canScrollUp(dx, dy, true)) {
          direction = 3;
        } else {
          canScroll = false;
        }

        if (canScroll) {
          long timeMillis = SystemClock.elapsedRealtime();
          // A selection goes out on the first scroll, after more than 500 ms since the last one,
          // or on a change of direction; the same direction 300 ms later is suppressed, while 600
          // ms later is sent.
          boolean shouldEmit = rotaryScroller.lastEventTime == 0L || timeMillis - rotaryScroller.lastEventTime > 500L;
          shouldEmit |= rotaryScroller.lastDirection != direction;
          if (shouldEmit) {
            rotaryScroller.lastEventTime = timeMillis;
            rotaryScroller.lastDirection = direction;
            rotaryScroller.dispatchSelection();
          }
        }
      }
    }
  }

  // The fading listener sees every scroll, after the edge refresh and any selection dispatch
  // above.
  FadingListener fadingListener = this.listener;
  if (fadingListener != null) {
    fadingListener.scrollObserver.onScrolled(this, dx, dy);
  }

}
}
