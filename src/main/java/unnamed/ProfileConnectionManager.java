/*
 * Owns one lazily built CrossProfileSender for a configured service class, plus the single-thread
 * scheduler that sender uses for timeouts and idle disconnects. The manager passes itself to the
 * sender as both the lifecycle manager and the availability manager. The sender's state changes
 * therefore arrive here as start and stop calls. start spreads to the child managers and stop to
 * the parent managers.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ProfileConnectionManager {
    private final Set<ProfileConnectionManager> children = new HashSet();
    private final ScheduledExecutorService executor;
    private final Set<ProfileConnectionManager> parents = new HashSet();
    private CrossProfileSender profileSender;
    private final String serviceClassName;

    public final void stop() {
        for (ProfileConnectionManager stop : this.parents) {
            stop.stop();
        }
    }

    public final void start() {
        for (ProfileConnectionManager start : this.children) {
            start.start();
        }
    }

    public final CrossProfileSender getOrCreateSender(Context context) {
        // The first call builds the sender and registers its receiver for managed-profile
        // availability broadcasts. Later calls return the same sender and ignore the context they
        // are given.
        if (this.profileSender == null) {
            CrossProfileSender crossProfileSender = new CrossProfileSender(context.getApplicationContext(), this.serviceClassName, this, this, this.executor);
            this.profileSender = crossProfileSender;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
            intentFilter.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
            crossProfileSender.context.registerReceiver(crossProfileSender.profileReceiver, intentFilter);
        }
        return this.profileSender;
    }

    public ProfileConnectionManager(ServiceConfig config) {
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.serviceClassName = config.serviceClassName;
        // A ServiceConfig without a class name is rejected here rather than later, when the sender
        // is built.
        if (this.serviceClassName == null) {
            throw new NullPointerException("serviceClassName must be specified");
        }
    }
}
