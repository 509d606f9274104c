// Stand-in for the music service's sign-in SDK (response type), which can't be had here: what a sign-in returns.
package unnamed;

/** What a sign-in request asks for and what its response holds. */
public enum AuthResponseType {
    TOKEN("token"),
    CODE("code"),
    ERROR("error"),
    EMPTY("empty");

    /** The value sent as the response_type of a request. */
    public final String value;

    AuthResponseType(String value) {
        this.value = value;
    }
}
