package unnamed;

import androidx.appsearch.app.SetSchemaResponse;

/**
 * Once the schema is set, goes on with the session future (the payload); moved out of
 * DispatchFunction (kind 16), which merged unrelated operations.
 */
public final class SessionAfterSchemaFunction implements Filter {
    public final Object payload;

    public SessionAfterSchemaFunction(Object payload) {
        this.payload = payload;
    }

    @Override
    public final Object apply(Object input) {
                SetSchemaResponse resultHolder = (SetSchemaResponse) input;
                // Ignores its input and always returns the payload.
                return payload;
    }
}
