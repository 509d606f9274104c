// Stand-in for the on-device search library's search spec builder (androidx.appsearch.app.SearchSpec.Builder) as the decompiled index commands use it to remove every document: the empty query with no filter, which can't be had here: the registry serves no androidx.appsearch artifact.
package unnamed;

import androidx.appsearch.app.SearchSpec;

public final class ClearRequestBuilder {
    public ClearRequest build() {
        return new ClearRequest("", new SearchSpec.Builder().build());
    }
}
