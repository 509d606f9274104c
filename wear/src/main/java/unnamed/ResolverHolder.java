package unnamed;

import android.content.ContentResolver;

/** The content resolver the firing service reads the global settings (theater mode) from. */
public final class ResolverHolder {
    public final ContentResolver resolver;

    public ResolverHolder(ContentResolver resolver) {
        this.resolver = resolver;
    }
}
