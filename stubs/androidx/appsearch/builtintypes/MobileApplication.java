// Stand-in for androidx.appsearch.builtintypes.MobileApplication, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.builtintypes;

import android.net.Uri;

import java.util.List;

/** An app document: where to install it, its package, icon, screenshot, size and version. */
public class MobileApplication extends Thing {
    public final String installUrl;
    public final String packageId;
    public final Uri icon;
    public final byte[] screenshot;
    public final long sizeInBytes;
    public final String version;

    public MobileApplication(String id, String namespace, int documentScore, long creationTimestampMillis, long ttlMillis,
            String schemaType, List<String> tags, String name, String description, String url, List<String> alternateNames,
            String installUrl, String packageId, Uri icon, byte[] screenshot, long sizeInBytes, String version) {
        super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags, name, description, url, alternateNames);
        this.installUrl = installUrl;
        this.packageId = packageId;
        this.icon = icon;
        this.screenshot = screenshot;
        this.sizeInBytes = sizeInBytes;
        this.version = version;
    }

    @Override
    String properties() {
        return ", packageId=" + packageId + ", version=" + version;
    }
}
