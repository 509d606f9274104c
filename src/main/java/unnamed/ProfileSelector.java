package unnamed;

import android.content.Context;
import android.os.UserHandle;

import java.util.List;

/** Picks the profile that CrossProfileSender binds to from the usable other profiles. */
final class ProfileSelector {
    private ProfileSelector() {
    }

    /** The first usable profile, or null when there is none. */
    static UserHandle select(Context context, List<UserHandle> profiles) {
        return profiles.isEmpty() ? null : profiles.get(0);
    }
}
