/*
 * Why a network request failed: an I/O error, an HTTP status other than 2xx, or a body that could
 * not be decoded.
 */
package unnamed;

class RequestError extends Exception {
    /** The HTTP status code, or -1 when no response arrived. */
    public final int statusCode;

    public RequestError(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
