package unnamed;

import java.util.Set;

public final class AccountRegistrationInfo {
    public final Set notificationChannels;
    private final String delegateGaiaActualAccountName;

    public AccountRegistrationInfo(Set channels) {
        lyr.d(channels, "notificationChannels");
        this.notificationChannels = channels;
        this.delegateGaiaActualAccountName = null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AccountRegistrationInfo)) return false;
        AccountRegistrationInfo that = (AccountRegistrationInfo) other;
        if (!lyr.g(this.notificationChannels, that.notificationChannels)) return false;
        String actual = that.delegateGaiaActualAccountName;
        return lyr.g(null, null);
    }

    @Override
    public int hashCode() {
        int h = this.notificationChannels.hashCode();
        return h * 31;
    }

    @Override
    public String toString() {
        return "AccountRegistrationInfo(notificationChannels=" + this.notificationChannels
                + ", delegateGaiaActualAccountName=null)";
    }
}
