package unnamed;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import androidx.appsearch.app.AppSearchSession;
import androidx.appsearch.app.PutDocumentsRequest;
import androidx.appsearch.app.SearchSpec;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * The last step of RegistrationClient.register, run with the session whose schema is set: writes
 * the input sets one after another. A set with documents (an update) puts them, replacing the
 * documents with the same ids; a set without a document type (a removal) removes every document
 * of the database. The session is closed when all sets are written, and the result is Unit.
 */
final class RegisterFunction implements Function1 {
    private final RegistrationClient client;
    private final InputSet[] inputSets;

    /** The kind and continuation are the shrunk coroutine's; this step has one kind and no suspension. */
    public RegisterFunction(RegistrationClient client, InputSet[] inputSets, int kind, Continuation completion) {
        this.client = client;
        this.inputSets = inputSets;
    }

    @Override
    public final Object invoke(Object input) {
        AppSearchSession session = (AppSearchSession) input;
        ListenableFuture written = Futures.immediateFuture(null);
        for (InputSet inputSet : this.inputSets) {
            written = Futures.transformAsync(written, ignored -> write(session, inputSet), this.client.backgroundExecutor);
        }
        written.addListener(session::close, MoreExecutors.directExecutor());
        return Futures.transform(written, ignored -> Unit.INSTANCE, this.client.lightweightExecutor);
    }

    private static ListenableFuture write(AppSearchSession session, InputSet inputSet) {
        if (inputSet.origin == null) {
            return session.remove("", new SearchSpec.Builder().build());
        }
        return session.put(new PutDocumentsRequest.Builder().addDocuments(inputSet.outputs).build());
    }
}
