// Stand-in for the on-device search library's remove-by-query arguments (a query and androidx.appsearch.app.SearchSpec) under the name the decompiled index commands use, which can't be had here: the registry serves no androidx.appsearch artifact.
package unnamed;

import androidx.appsearch.app.SearchSpec;

public final class ClearRequest {
    final String query;
    final SearchSpec searchSpec;

    ClearRequest(String query, SearchSpec searchSpec) {
        this.query = query;
        this.searchSpec = searchSpec;
    }
}
