/*
 * Static helpers that set a view's tooltip across API levels, compare the values of two holders,
 * and turn numeric connection states and app states into names for logs.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class StatusUtils {
	public static void setTooltip(View view, CharSequence tooltip) {
		// Below API 26, TooltipHelper's shared helpers are cleared for this view and a new helper
		// is built. An empty tooltip instead removes the long-click and hover listeners.
		if (Build.VERSION.SDK_INT >= 26) {
			view.setTooltipText(tooltip);
		} else {
			if (TooltipHelper.activeHelper != null && TooltipHelper.activeHelper.view == view) {
				TooltipHelper.setActiveHelper(null);
			}

			if (TextUtils.isEmpty(tooltip)) {
				if (TooltipHelper.pendingHelper != null && TooltipHelper.pendingHelper.view == view) {
					TooltipHelper.pendingHelper.hide();
				}

				view.setOnLongClickListener(null);
				view.setLongClickable(false);
				view.setOnHoverListener(null);
			} else {
				new TooltipHelper(view, tooltip);
			}
		}
	}

	public static boolean valuesEqual(ValueHolder first, ValueHolder second) {
		boolean equal;
		try {
			// Any failure, including a null first value, is reported and then rethrown.
			equal = first.getValue().equals(second.getValue());
		} catch (Error | RuntimeException e) {
			ErrorReporter.report(e);
			throw e;
		}

		return equal;
	}

	public static String stateName(int state) {
		switch(state) {
			case 1:
				return "DISCONNECTED";
			case 2:
				return "CONNECTING";
			case 3:
				return "CONNECTED";
			case 4:
				return "DISCONNECTING";
			default:
				// An out-of-range state gives the text "null", not a null reference.
				return "null";
		}
	}

	public static String errorName(int error) {
		switch(error) {
			case 1:
				return "UNKNOWN";
			case 2:
				return "UNINSTALLED";
			case 3:
				return "UNUSABLE_VERSION";
			case 4:
				return "NO_NETWORK";
			case 5:
				return "UNREACHABLE";
			case 6:
				return "NOT_LOGGED_IN";
			case 7:
				return "UNAUTHORIZED";
			case 8:
				return "REQUIRES_PREMIUM";
			case 9:
				return "OFFLINE";
			default:
				// Every unlisted code, including 10, maps to "ONLINE". ProviderStatus uses 10 as
				// its online appState.
				return "ONLINE";
		}
	}
}
