/*
 * Event subtype, built either empty or from a raw response.
 */
package unnamed;

public final class BasicResponse extends Event {
    public BasicResponse() {
    }

    public BasicResponse(RawResponse response) {
        super(response);
    }
}
