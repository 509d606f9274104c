package unnamed;

import android.content.SharedPreferences;

/** Names of a music provider's account types (ProviderStatus.accountType) for logs. */
public final class AccountTypeNames {

    private AccountTypeNames() {}

    /** 1 is not known yet, 2 a free account, 3 a paid one. */
    public static String nameFor(int accountType) {
        switch (accountType) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "FREE";
            case 3:
                return "PREMIUM";
            default:
                return "INVALID(" + accountType + ")";
        }
    }

    /**
     * Stores whether the provider is shown in the pickers, as MusicModel.isProviderVisible reads
     * it: 1 hidden, 2 shown.
     */
    static void setProviderVisibility(SharedPreferences prefs, RingtoneType provider, boolean visible) {
        prefs.edit().putInt("provider_visibility_" + provider.name(), visible ? 2 : 1).apply();
    }
}
