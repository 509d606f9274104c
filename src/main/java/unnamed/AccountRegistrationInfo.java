/*
 * Value object that pairs a set of notification channels with an account. The delegate account
 * name is always null here, so equality, hashing and text output all depend on the channel set
 * alone.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class AccountRegistrationInfo {
    public final Set notificationChannels;
    /**
     * Set to null by the only constructor, and toString prints null for it directly.
     */
    private final String delegateGaiaActualAccountName;

    public AccountRegistrationInfo(Set channels) {
        // Throws if channels is null, which is why hashCode can call
        // notificationChannels.hashCode() with no null check.
        Intrinsics.checkNotNullParameter(channels, "notificationChannels");
        this.notificationChannels = channels;
        this.delegateGaiaActualAccountName = null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AccountRegistrationInfo)) return false;
        AccountRegistrationInfo that = (AccountRegistrationInfo) other;
        if (!Intrinsics.areEqual(this.notificationChannels, that.notificationChannels)) return false;
        String actual = that.delegateGaiaActualAccountName;
        return Intrinsics.areEqual((Object) null, (Object) null);
    }

    @Override
    public int hashCode() {
        int h = this.notificationChannels.hashCode();
        // The second field adds nothing, so the result is just 31 times the set's hash.
        return h * 31;
    }

    @Override
    public String toString() {
        return "AccountRegistrationInfo(notificationChannels=" + this.notificationChannels
                + ", delegateGaiaActualAccountName=null)";
    }
}
