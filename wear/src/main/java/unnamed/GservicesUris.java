package unnamed;

import android.net.Uri;

import com.google.android.gsf.Gservices;

/** The Gservices settings uri that GservicesChangedJobService watches. */
public final class GservicesUris {
    public static final Uri CONTENT_URI = Gservices.CONTENT_URI;

    private GservicesUris() {}
}
