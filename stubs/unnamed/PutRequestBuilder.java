// Stand-in for the on-device search library's put request builder (androidx.appsearch.app.PutDocumentsRequest.Builder) under the name the decompiled index commands use, which can't be had here: the registry serves no androidx.appsearch artifact.
package unnamed;

import androidx.appsearch.app.PutDocumentsRequest;

import java.util.Collection;

public final class PutRequestBuilder {
    private final PutDocumentsRequest.Builder builder = new PutDocumentsRequest.Builder();

    /** The marker only picks this overload. */
    public PutRequestBuilder(byte[] marker) {
    }

    public PutRequestBuilder addDocuments(Collection<?> documents) {
        for (Object document : documents) {
            if (document == null) {
                throw new NullPointerException("A put request cannot hold a null document");
            }
        }
        this.builder.addDocuments(documents);
        return this;
    }

    public PutRequest build() {
        return new PutRequest(this.builder.build());
    }
}
