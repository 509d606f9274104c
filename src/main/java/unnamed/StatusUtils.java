/*
 * Static helpers that turn a music provider's numeric connection states and app states into names
 * for logs. (The tooltip and holder helpers the decompiler filed here are TooltipUtils and
 * HolderValues.)
 */
package unnamed;

public final class StatusUtils {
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
