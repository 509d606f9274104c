// Stand-in for the on-device search library's remove-by-id request (androidx.appsearch.app.RemoveByDocumentIdRequest) under the name the decompiled index commands use, which can't be had here: the registry serves no androidx.appsearch artifact.
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class RemoveRequest {
    final String namespace;
    final Set<String> ids;

    RemoveRequest(String namespace, Set<String> ids) {
        this.namespace = namespace;
        this.ids = Collections.unmodifiableSet(ids);
    }
}
