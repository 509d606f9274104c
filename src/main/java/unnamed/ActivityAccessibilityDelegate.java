/*
 * Restarts the owning activity's idle timeout whenever a descendant view asks to send an
 * accessibility event, so accessibility-driven use counts as activity; the event is then passed on
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import java.util.Objects;

final class ActivityAccessibilityDelegate extends View.AccessibilityDelegate {
    final IdleTimeoutActivity activity;

    public ActivityAccessibilityDelegate(IdleTimeoutActivity activity) {
        super();
        Objects.requireNonNull(activity);
        this.activity = activity;
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // The restart runs before delegating, so the timeout moves even if the default handling
        // refuses the event.
        activity.restartTimeout();
        return super.onRequestSendAccessibilityEvent(host, child, event);
    }
}
