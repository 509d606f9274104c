/*
 * Adapts a ContentFetcher and fixed RequestOptions into a StreamSupplier that fetches again on
 * each open().
 */
package unnamed;

import java.io.IOException;

public final class WrappedSource implements StreamSupplier {
    public final ContentFetcher source;
    public final RequestOptions settings;

    public WrappedSource(ContentFetcher contentFetcher, RequestOptions requestOptions) {
        this.source = contentFetcher;
        this.settings = requestOptions;
    }

    @Override
    public final ResponseStream open() throws IOException {
        // The second fetch argument is always null here.
        return source.fetch(settings, null);
    }
}
