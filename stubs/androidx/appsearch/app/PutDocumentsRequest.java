// Stand-in for androidx.appsearch.app.PutDocumentsRequest, which can't be had here: the registry serves no androidx.appsearch artifact.
package androidx.appsearch.app;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** The document objects to put into a session. */
public final class PutDocumentsRequest {
    private final List<Object> documents;

    PutDocumentsRequest(List<Object> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    public List<Object> getDocuments() {
        return documents;
    }

    public static final class Builder {
        private final List<Object> documents = new ArrayList<>();

        public Builder addDocuments(Collection<?> documents) {
            this.documents.addAll(documents);
            return this;
        }

        public PutDocumentsRequest build() {
            return new PutDocumentsRequest(new ArrayList<>(documents));
        }
    }
}
