package unnamed;
import kotlin.jvm.internal.Intrinsics;

import androidx.appsearch.app.AppSearchSession;
import androidx.appsearch.app.SetSchemaRequest;

/**
 * Sets the weather registration's schema (the payload) on the opened session; moved out of
 * DispatchFunction (kind 15), which merged unrelated operations.
 */
public final class SchemaSetFunction implements Filter {
    public final Object payload;

    public SchemaSetFunction(Object payload) {
        this.payload = payload;
    }

    @Override
    public final Object apply(Object input) {
                AppSearchSession appSearchSession = (AppSearchSession) input;
                Intrinsics.checkNotNullParameter(appSearchSession, "it");
                return appSearchSession.setSchema((SetSchemaRequest) payload);
    }
}
