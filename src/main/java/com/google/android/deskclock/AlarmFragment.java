/*
 * Runs the alarm screen's swipe interaction. A SwipeListener on the root view reports touch down,
 * horizontal drag and release to this fragment, which answers by sliding the snooze and dismiss
 * action circles, fading the icon on the far side, and shifting and dimming the background. All
 * geometry lives in one PositioningState that is shared with an AnimationController. onCreateView
 * and the layout listeners fill in its dimensions before any swipe. The controller's animation is
 * stopped on touch down and restarted on release, and snooze and dismiss are passed on to the
 * hosting AlarmActivity.
 */
package com.google.android.deskclock;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

public class AlarmFragment extends Fragment implements SwipeListener.SwipeListenerHandler {
    private AlarmActionLayout mSnoozeAction;
    private AlarmActionLayout mDismissAction;
    private LightedImageView mBackground;
    private TextClock mTextClock;
    private View mDismissIcon;
    private View mSnoozeIcon;
    /**
     * The state is declared before the controller because the controller's field initializer takes
     * it; swapping the two declarations would hand the controller null.
     */
    private PositioningState mState = new PositioningState(this);
    private AnimationController mController = new AnimationController(mState, this);
    /**
     * Set in onAttach; vibrate and stopVibrating, including the call from onPause, depend on it
     * being present.
     */
    private Vibrator mVibrator;
    /**
     * Created only in onCreateView, so setRotation must not run before the view exists.
     */
    private SwipeListener mSwipeListener;

    public AlarmFragment() {}

    /**
     * Halts the controller and any view animation on both action circles, except once the state
     * records a chosen call action; in that case the running animation is left alone.
     */
    public void stopAnimate() {
        if (this.mState.isCallActionChosen()) {
            return;
        }

        this.mController.stopAnimate();
        this.mSnoozeAction.clearAnimation();
        this.mDismissAction.clearAnimation();
    }

    /**
     * When the finger lifts, the controller takes over and animates from wherever the drag left
     * the views.
     */
    @Override
    public void handleActionUp() {
        this.mController.startAnimate();
    }

    /**
     * Missing fragment arguments are only logged; nothing here reads them further.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args == null && Log.isLoggable("CwAlarm", 3)) {
            Log.d("CwAlarm", "getArguments returned null.");
        }
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Vibrator is taken from the attaching activity, so it exists before any view or touch
        // handling.
        this.mVibrator = ((Vibrator) activity.getSystemService("vibrator"));
    }

    /**
     * Animation and vibration are stopped before the super call, so neither keeps running while
     * the fragment is paused.
     */
    public void onPause() {
        this.stopAnimate();
        this.stopVibrating();
        super.onPause();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates the layout and caches every view that the swipe code and the getters use; each
        // getter returns null until this has run.
        View v = inflater.inflate(2130903042, container, false);

        this.mBackground = (LightedImageView) v.findViewById(2131427386);

        this.mTextClock = (TextClock) v.findViewById(2131427387);

        this.mSnoozeAction = (AlarmActionLayout) v
                .findViewById(2131427391);

        this.mDismissAction = (AlarmActionLayout) v
                .findViewById(2131427392);
        this.mDismissIcon = v.findViewById(2131427388);
        this.mSnoozeIcon = v.findViewById(2131427389);

        final Resources res = this.getResources();


        // Dimensions go into the shared state here, before any swipe can read them; the same
        // radius resource is reused by the resting-X calculations below.
        this.mState.setInitialCircleRadius(res
                .getDimension(2131099652));
        this.mState.setInitialCircleRadius(res
                .getDimension(2131099652));
        this.mState.setPeekWidth(res
                .getDimension(2131099657));
        this.mState.setPeekParallaxWidth(res.getDimension(
                2131099658));
        this.mState.setSwipeParallaxWidth(res.getDimension(
                2131099659));

        // The label comes from the launching intent under the same "alarm_label" key that
        // AlarmNotificationService fills; if the extra is missing, the text is null.
        final TextView label = (TextView) v.findViewById(2131427393);
        label.setText(this.getActivity().getIntent().getStringExtra("alarm_label"));

        // Runs on every layout, so a resize updates the circle geometry. The growth point is half
        // the width, and the final radius delta is half the width minus the initial radius and the
        // margin. For example, width 320, radius 40 and margin 10 give a point of 160 and a delta
        // of 110; an odd width such as 321 still gives 160 by integer division.
        v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                AlarmFragment.this.mState.setCircleGrowthPoint((right - left) / 2);
                float circleMargin = res
                        .getDimension(
                                2131099653);
                AlarmFragment.this.mState.setFinalCircleRadiusDelta(
                        (right - left) / 2 - AlarmFragment.this.mState
                                .getInitialCircleRadius() - circleMargin);
            }
        });
        // In "h:mm a" index 5 is the "a" character, so the span from 5 to the length 6 draws only
        // that marker at half size in the 12-hour format.
        SpannableString xml = new SpannableString("h:mm a");
        xml.setSpan(new RelativeSizeSpan(0.5f), 5, xml.length(),
                34);
        this.mTextClock.setFormat12Hour(xml);

        // Each layout recomputes the dismiss circle's resting X and moves the view there
        // absolutely, so any drag offset is replaced.
        this.mDismissAction.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                AlarmFragment.this.mState.setInitialLeftX(AlarmFragment
                        .calculateInitialLeftX(left, right, res));
                v.setX(AlarmFragment.this.mState.getInitialLeftX());
            }
        });

        // Same as for dismiss, using the right-side resting X for the snooze circle.
        this.mSnoozeAction.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                AlarmFragment.this.mState.setInitialRightX(AlarmFragment
                        .calculateInitialRightX(left, right, res));
                v.setX(AlarmFragment.this.mState.getInitialRightX());
            }
        });

        // The background's X at creation becomes the parallax origin that both swipe directions
        // offset from.
        this.mState.setInitialBgX((int) this.mBackground.getX());

        this.mController.schedulePeekAnimator();

        // The listener is given this fragment as its SwipeListenerHandler, so touch events on the
        // root view come back to the handle methods here.
        this.mSwipeListener = new SwipeListener(this);
        v.setOnTouchListener(this.mSwipeListener);

        return v;
    }

    /**
     * Moves the dismiss circle left of its laid-out left edge by the center coordinate plus the
     * radius dimension: left 0, right 200 and radius 40 give 0 - (100 + 40) = -140.
     */
    private static int calculateInitialLeftX(int left, int right, Resources res) {
        return (int) (left - ((left + right) / 2 + res.getDimension(2131099652)));
    }

    /**
     * Mirror for snooze. Right 200, left 0 and radius 40 give 200 - 100 + 40 = 140; the center
     * uses integer division before the float radius is added.
     */
    private static int calculateInitialRightX(int left, int right, Resources res) {
        return (int) (right - (left + right) / 2 + res
                .getDimension(2131099652));
    }

    /**
     * Freezes any running animation so the drag starts from the current positions. It also records
     * the background's X as the start point that the swipe branches clamp against.
     */
    public void handleActionDown() {
        this.stopAnimate();
        this.mState.setStartBgX((int) this.mBackground.getX());
    }

    /**
     * A positive dx goes right; zero and negative values go left. Dimming is recomputed after
     * every move.
     */
    public void handleHorizontalSwipe(float dx, float mInitialX) {
        if (dx > 0.0F) {
            this.handleHorizontalSwipeRight(dx);
        } else {
            this.handleHorizontalSwipeLeft(dx);
        }

        this.setBackgroundDimming();
    }

    /**
     * A rightward drag first pushes a pulled-in snooze circle back toward its resting X, capped
     * there. Once snooze is home, it pulls the dismiss circle in from the left, capped at X 0. A
     * visibility factor of -1 counts as 0. The opposite icon fades as 1 minus the factor, and the
     * background moves by the parallax width times the factor. For example, initial X 0, parallax
     * 20 and factor 0.25 give -5 while retracting snooze and +5 while exposing dismiss.
     */
    private void handleHorizontalSwipeRight(float dx) {
        float newSnoozeX = this.mSnoozeAction.getX();
        float percentCircleExposed = this.mState.getButtonVisibilityFactor();
        if (percentCircleExposed == -1.0F) {
            percentCircleExposed = 0.0F;
        }

        if (newSnoozeX < this.mState.getInitialRightX()) {
            this.mSnoozeAction.setX(Math.min(newSnoozeX + dx, this.mState
                    .getInitialRightX()));
            this.mSnoozeAction.setCircleRadius(this.mState
                    .calculateRightCircleRadius());
            this.mDismissIcon.setAlpha(1.0F - percentCircleExposed);
            float newBgX = (float) this.mState.getInitialBgX() - (float) this.mState
                    .getSwipeParallaxWidth() * percentCircleExposed;
            // While retracting, the recorded start X is raised to the new background position, so
            // later clamping follows the background as it returns.
            this.mState.setStartBgX((int) Math.max(newBgX, this.mState
                    .getStartBgX()));
            this.mBackground.setX(newBgX);
        } else {
            this.mDismissAction
                    .setX(Math.min(this.mDismissAction.getX() + dx, 0.0F));
            this.mDismissAction.setCircleRadius(this.mState
                    .calculateLeftCircleRadius());
            this.mSnoozeIcon.setAlpha(1.0F - percentCircleExposed);
            float newBgX = (float) this.mState.getInitialBgX() + (float) this.mState
                    .getSwipeParallaxWidth() * percentCircleExposed;
            // While exposing dismiss, the background never goes left of the start X recorded at
            // touch down.
            this.mBackground.setX(Math.max(newBgX, this.mState
                    .getStartBgX()));
        }

    }

    /**
     * Mirror of the right swipe. A pulled-in dismiss circle is first pushed back toward its
     * resting X; then the snooze circle is pulled in from the right with its X floored at 0. The
     * same factor, fading and parallax rules apply in the opposite direction.
     */
    private void handleHorizontalSwipeLeft(float dx) {
        float newDismissX = this.mDismissAction.getX();
        float percentCircleExposed = this.mState.getButtonVisibilityFactor();
        if (percentCircleExposed == -1.0F) {
            percentCircleExposed = 0.0F;
        }

        if (newDismissX > this.mState.getInitialLeftX()) {
            this.mDismissAction.setX(Math.max(newDismissX + dx, this.mState
                    .getInitialLeftX()));
            this.mDismissAction.setCircleRadius(this.mState
                    .calculateLeftCircleRadius());
            this.mSnoozeIcon.setAlpha(1.0F - percentCircleExposed);
            float newBgX = (float) this.mState.getInitialBgX() + (float) this.mState
                    .getSwipeParallaxWidth() * percentCircleExposed;
            // Lowers the recorded start X so it follows the background back.
            this.mState.setStartBgX((int) Math.min(newBgX, this.mState
                    .getStartBgX()));
            this.mBackground.setX(newBgX);
        } else {
            this.mSnoozeAction
                    .setX(Math.max(this.mSnoozeAction.getX() + dx, 0.0F));
            this.mSnoozeAction.setCircleRadius(this.mState
                    .calculateRightCircleRadius());
            this.mDismissIcon.setAlpha(1.0F - percentCircleExposed);
            float newBgX = (float) this.mState.getInitialBgX() - (float) this.mState
                    .getSwipeParallaxWidth() * percentCircleExposed;
            // While exposing snooze, the background never goes right of the start X recorded at
            // touch down.
            this.mBackground.setX(Math.min(newBgX, this.mState
                    .getStartBgX()));
        }

    }

    /**
     * A returned -1 leaves the current lighting untouched.
     */
    private void setBackgroundDimming() {
        int alpha = this.mState.getCurrentOpacity(1.0F, 40);
        if (alpha != -1) {
            this.mBackground.setLighting(alpha);
        }

    }

    /**
     * The host must be an AlarmActivity or the cast fails; a fragment with no activity only logs a
     * warning, and dismiss behaves the same way.
     */
    public void snooze() {
        Activity parent = this.getActivity();
        if (parent != null) {
            ((AlarmActivity) parent).snooze();
        } else {
            Log.w("CwAlarm", "AlarmFragment.snooze: Activity is null");
        }
    }

    public void dismiss() {
        Activity parent = this.getActivity();
        if (parent != null) {
            ((AlarmActivity) parent).dismiss();
        } else {
            Log.w("CwAlarm", "AlarmFragment.dismiss: Activity is null");
        }
    }

    public void vibrate(long ms) {
        this.mVibrator.vibrate(ms);
    }

    public void stopVibrating() {
        this.mVibrator.cancel();
    }

    /**
     * These getters return the views found in onCreateView, or null before it has run.
     */
    public AlarmActionLayout getSnoozeAction() {
        return this.mSnoozeAction;
    }

    public AlarmActionLayout getDismissAction() {
        return this.mDismissAction;
    }

    public LightedImageView getBackground() {
        return this.mBackground;
    }

    public View getSnoozeIcon() {
        return this.mSnoozeIcon;
    }

    public View getDismissIcon() {
        return this.mDismissIcon;
    }

    /**
     * Forwards the rotation to the swipe listener, which exists only after onCreateView.
     */
    public void setRotation(int rotation) {
        this.mSwipeListener.setRotation(rotation);
    }
}
