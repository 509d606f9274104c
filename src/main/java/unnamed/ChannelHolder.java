/*
 * Lazily creates and caches a gRPC ManagedChannel aimed at one fixed Android service component.
 * getChannel returns the cached channel while it is neither shut down nor terminated. Otherwise it
 * builds a package-based security policy with the background executor, configures the binder
 * channel builder with that policy, flag bits and a direct executor, and stores the new channel
 * for later calls. The eight-second timeout is only stored and exposed.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.common.util.concurrent.MoreExecutors;

import io.grpc.ManagedChannel;

import java.time.Duration;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ChannelHolder {
    /**
     * Null before the first getChannel call; replaced once the cached channel is shut down or
     * terminated.
     */
    private ManagedChannel channel;
    public final Context context;
    public final Duration timeout;
    private final Executor executor;

    /**
     * Only the executor is null-checked, reported under the name backgroundExecutor; the timeout
     * is always eight seconds.
     */
    public ChannelHolder(Context context2, Executor executor2) {
        Intrinsics.checkNotNullParameter(executor2, "backgroundExecutor");
        this.context = context2;
        Duration ofSeconds = Duration.ofSeconds(8);
        Intrinsics.checkNotNullExpressionValue(ofSeconds, "ofSeconds(...)");
        this.timeout = ofSeconds;
        this.executor = executor2;
    }

    public final ManagedChannel getChannel() {
        ManagedChannel current = this.channel;
        // Reuse the existing channel unless it is missing, shut down or terminated.
        build:
        {
            if (current != null && !current.isShutdown()) {
                ManagedChannel existing = this.channel;
                if (existing == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channel");
                    existing = null;
                }
                if (!existing.isTerminated()) {
                    break build;
                }
            }
            Context context = this.context;
            AppComponentLookup.entryPoint(context, OptionalComponentProvider.class).getOptionalComponent().isPresent();
            Executor executor2 = this.executor;
            lhm policy;
            if (executor2 != null) {
                ixi packageCheck = new ixi("com.google.android.apps.weather");
                jkw contextPolicy = new jkw(context, 0);
                PackageManager packageManager = context.getPackageManager();
                policy = new lhh(contextPolicy, packageManager, packageCheck, executor2);
            } else {
                ixi packageCheck = new ixi("com.google.android.apps.weather");
                GoogleSignatureVerifier verifier = GoogleSignatureVerifier.getInstance(context);
                PackageManager packageManager = context.getPackageManager();
                policy = new jkx(packageManager, packageCheck, verifier);
            }
            // The address names both the package and the service class, so exactly one component
            // is targeted.
            lhf address = lhf.a(new ComponentName("com.google.android.apps.weather",
                    "com.google.android.apps.weather.api.server.Service"));
            lea builder = new lea(address, context);
            lnk channelBuilder = builder.a;
            channelBuilder.q = false;
            builder.g(30L, TimeUnit.SECONDS);
            // Guava's direct executor runs each task on the thread that hands it over, adding no
            // thread pool.
            channelBuilder.e(MoreExecutors.directExecutor());
            lhq binderOptions = builder.b;
            binderOptions.d = policy;
            // Flag bits start from lhi.a.b, gain the 64 bit through lrv and are stored in the
            // binder options.
            int flags = lhi.a.b;
            lrv flagBuilder = new lrv(flags);
            flagBuilder.c(64);
            binderOptions.e = flagBuilder.b();
            // Kept so later calls reuse this channel instead of building another.
            this.channel = builder.a();
        }
        ManagedChannel result = this.channel;
        if (result != null) {
            return result;
        }
        // Kotlin's helper always throws, so the return null below is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("channel");
        return null;
    }
}
