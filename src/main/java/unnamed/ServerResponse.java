/*
 * ErrorEvent subtype, built either empty or from a raw response.
 */
package unnamed;

public final class ServerResponse extends ErrorEvent {

    public ServerResponse() {
    }

    public ServerResponse(RawResponse request) {
        super(request);
    }
}
