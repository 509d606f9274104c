// Stand-in for androidx.appsearch.builtintypes.ImageObject, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.builtintypes;

import java.util.Collections;
import java.util.List;

/** An image document: its captions, where its content is, its format and a thumbnail. */
public class ImageObject extends Thing {
    public final List captions;
    public final String contentUrl;
    public final String encodingFormat;
    public final byte[] thumbnail;

    public ImageObject(String id, String namespace, int documentScore, long creationTimestampMillis, long ttlMillis,
            String schemaType, List<String> tags, String name, String description, String url, List<String> alternateNames,
            List captions, String contentUrl, String encodingFormat, byte[] thumbnail) {
        super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags, name, description, url, alternateNames);
        this.captions = captions == null ? Collections.emptyList() : captions;
        this.contentUrl = contentUrl;
        this.encodingFormat = encodingFormat;
        this.thumbnail = thumbnail;
    }

    @Override
    String properties() {
        return ", contentUrl=" + contentUrl + ", encodingFormat=" + encodingFormat;
    }
}
