/*
 * Checked exception with a fixed message; ZwiebackMetricCallback treats it as expected and logs no
 * warning.
 */
package unnamed;

public final class EmptyZwiebackException extends Exception {

    public EmptyZwiebackException() {
        super("GetSessionResponse has empty Zwieback");
    }

    public EmptyZwiebackException(byte[] bs) {
        super("GetSessionResponse has empty Zwieback");
    }
}
