package unnamed;

import com.android.deskclock.R;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A rounded {@link ViewOutlineProvider} whose top edge is moved above the view, so only the
 * bottom corners are rounded.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    @Override
    public final void getOutline(View view, Outline outline) {
        float dimension = view.getResources().getDimension(R.dimen.alarm_overlay_radius);
        // The top edge starts one radius above the view, so the rounded top corners fall outside
        // the visible bounds.
        outline.setRoundRect(0, (int) (-dimension), view.getWidth(), view.getHeight(), dimension);
    }
}
