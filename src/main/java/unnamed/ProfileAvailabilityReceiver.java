/*
 * Reacts to the managed-profile available and unavailable broadcasts registered by
 * ProfileConnectionManager by checking again whether a target profile exists. The intent's
 * contents are not read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ProfileAvailabilityReceiver extends BroadcastReceiver {
    final CrossProfileSender sender;

    public ProfileAvailabilityReceiver(CrossProfileSender crossProfileSender) {
        this.sender = crossProfileSender;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        CrossProfileSender crossProfileSender = this.sender;
        // connectionState 2 means a profile was found, 1 means none was, and 0 is the starting
        // value. stop is called only when the value changes, so repeated broadcasts with the same
        // result do nothing.
        if (crossProfileSender.hasTargetProfile() && crossProfileSender.connectionState != 2) {
            crossProfileSender.availabilityManager.stop();
            crossProfileSender.connectionState = 2;
        } else if (!crossProfileSender.hasTargetProfile() && crossProfileSender.connectionState != 1) {
            crossProfileSender.availabilityManager.stop();
            crossProfileSender.connectionState = 1;
        }
    }
}
