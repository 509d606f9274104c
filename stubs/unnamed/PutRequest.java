// Stand-in for the on-device search library's put request (androidx.appsearch.app.PutDocumentsRequest) under the name the decompiled index commands use, which can't be had here: the registry serves no androidx.appsearch artifact.
package unnamed;

import androidx.appsearch.app.PutDocumentsRequest;

public final class PutRequest {
    final PutDocumentsRequest request;

    PutRequest(PutDocumentsRequest request) {
        this.request = request;
    }
}
