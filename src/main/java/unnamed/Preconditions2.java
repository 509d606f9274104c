/*
 * Argument checks and failure responses of the music-app remote calls (PendingResult, Result,
 * ConnectedApi).
 */
package unnamed;

public final class Preconditions2 {
    private Preconditions2() {
    }

    /** Throws NullPointerException for null; returns the value otherwise. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** A response that failed with the given cause and carries no data. */
    public static <T> Response<T> failedResponse(final Throwable cause) {
        return new Response<T>() {
            @Override
            public T getData() {
                return null;
            }

            @Override
            public Throwable getError() {
                return cause;
            }

            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public String toString() {
                return "Response{error=" + cause + "}";
            }
        };
    }
}
