/*
 * Fetches a dialog's styling-scheme images by running LoadStylingImagesCoroutine under withContext
 * in the stored coroutine context; fetchSchemeImages uses id 0 and refreshSchemeImages uses id 2.
 */
package unnamed;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;

public final class StylingImageLoader implements StylingImageFetcher {
    /**
     * Shared logger that LoadStylingImagesCoroutine hands to collectResults.
     */
    public static final izk LOG = izk.h();
    public final Context context;
    public final GnpMediaManager gnpMediaManager;
    private final CoroutineContext scope;

    public StylingImageLoader(Context context, GnpMediaManager gnpMediaManager,
                              CoroutineContext scope) {
        Intrinsics.checkNotNullParameter(gnpMediaManager, "gnpMediaManager");
        this.context = context;
        this.gnpMediaManager = gnpMediaManager;
        this.scope = scope;
    }

    @Override
    public final Object fetchSchemeImages(DialogUi theme, Continuation continuation) {
        // Id 0 passes the computed size to each load; this template has a null continuation, and
        // invoke builds the running copy through create.
        LoadStylingImagesCoroutine infoRequest =
                new LoadStylingImagesCoroutine(theme, this, null, 0);
        return BuildersKt.withContext(this.scope, infoRequest, continuation);
    }

    @Override
    public final Object refreshSchemeImages(DialogUi payload, Continuation continuation) {
        // Id 2 fetches each image without the size.
        LoadStylingImagesCoroutine infoRequest =
                new LoadStylingImagesCoroutine(payload, this, null, 2, null);
        return BuildersKt.withContext(this.scope, infoRequest, continuation);
    }
}
