// Stand-in for the on-device search library's remove-by-id request builder (androidx.appsearch.app.RemoveByDocumentIdRequest.Builder) under the name the decompiled index commands use, which can't be had here: the registry serves no androidx.appsearch artifact.
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class RemoveRequestBuilder {
    private final String namespace;
    private final Set<String> ids = new LinkedHashSet<>();

    public RemoveRequestBuilder(String namespace) {
        if (namespace == null) {
            throw new NullPointerException("namespace");
        }
        this.namespace = namespace;
    }

    public RemoveRequestBuilder addIds(Collection<String> ids) {
        this.ids.addAll(ids);
        return this;
    }

    public RemoveRequest build() {
        return new RemoveRequest(this.namespace, new LinkedHashSet<>(this.ids));
    }
}
