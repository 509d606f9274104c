/*
 * Hides a view by fading it to transparent, or shows it and fades it back to opaque, either over
 * FADE_MILLIS or at once.
 */
package unnamed;

import android.view.View;

/** Fades a screen's controls out (ambient mode) and in again. */
public final class AnimationUtils {
    static final long FADE_MILLIS = 250L;

    private AnimationUtils() {}

    public static void fadeOut(View view, boolean animate) {
        view.animate().cancel();
        if (animate) {
            view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(() -> view.setVisibility(View.INVISIBLE));
        } else {
            view.setAlpha(0f);
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void fadeIn(View view, boolean animate) {
        // Cancelling drops a pending fade-out, whose end action would otherwise hide the view
        // again after it is shown.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        if (animate) {
            view.animate().alpha(1f).setDuration(FADE_MILLIS);
        } else {
            view.setAlpha(1f);
        }
    }
}
