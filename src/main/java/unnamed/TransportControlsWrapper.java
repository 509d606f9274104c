/*
 * Forwards custom media actions to a platform TransportControls. The FOLLOW and UNFOLLOW actions
 * must carry the media attribute argument, or the call throws before anything is sent.
 */
package unnamed;

import android.media.session.MediaController;
import android.os.Bundle;

public final class TransportControlsWrapper extends dj {
    public final MediaController.TransportControls transportControls;

    public TransportControlsWrapper(final MediaController.TransportControls transportControls) {
        this.transportControls = transportControls;
    }

    @Override
    public final void a(final String s, final Bundle bundle) {
        // The switch on the string's hash narrows to the two candidates, and equals then confirms
        // the exact action, so an unrelated string with a matching hash is not treated as FOLLOW
        // or UNFOLLOW.
        final int hashCode = s.hashCode();
        boolean b2 = false;
        if (hashCode != -1348483723) {
            if (hashCode == 503011406) {
                if (s.equals("android.support.v4.media.session.action.UNFOLLOW")) {
                    b2 = true;
                }
            }
        } else {
            boolean b3 = b2;
            if (s.equals("android.support.v4.media.session.action.FOLLOW")) {
                b3 = true;
            }
            b2 = b3;
        }
        // Only FOLLOW and UNFOLLOW need the attribute key; every other action is forwarded without
        // checks.
        if (b2 && !bundle.containsKey("android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE")) {
            throw new IllegalArgumentException(CommonUtils.join3(s, "An extra field android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE is required for this action ", "."));
        }
        this.transportControls.sendCustomAction(s, bundle);
    }
}
