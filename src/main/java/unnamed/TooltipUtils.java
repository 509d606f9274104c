/*
 * Sets a view's tooltip across API levels: the platform's tooltip from API 26, before that a
 * tooltip helper of the view's own.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipUtils {
	public static void setTooltip(View view, CharSequence tooltip) {
		// Below API 26, TooltipHelper's shared helpers are cleared for this view and a new helper
		// is built. An empty tooltip instead removes the long-click and hover listeners.
		if (Build.VERSION.SDK_INT >= 26) {
			view.setTooltipText(tooltip);
		} else {
			if (TooltipHelper.activeHelper != null && TooltipHelper.activeHelper.view == view) {
				TooltipHelper.activeHelper.hide();
				TooltipHelper.setActiveHelper(null);
			}
			if (TooltipHelper.pendingHelper != null && TooltipHelper.pendingHelper.view == view) {
				TooltipHelper.pendingHelper.hide();
			}

			if (TextUtils.isEmpty(tooltip)) {
				view.setOnLongClickListener(null);
				view.setLongClickable(false);
				view.setOnHoverListener(null);
			} else {
				new TooltipHelper(view, tooltip);
			}
		}
	}
}
