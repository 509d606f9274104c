// Stand-in for androidx.appsearch.app.SearchSpec, which can't be had here: the registry serves no androidx.appsearch artifact. Only the default spec is used: no filters, every schema type.
package androidx.appsearch.app;

public final class SearchSpec {
    SearchSpec() {
    }

    public static final class Builder {
        public SearchSpec build() {
            return new SearchSpec();
        }
    }
}
