package unnamed;

/**
 * Whether Context#bindServiceAsUser can be called; CrossProfileSender looks it up once per process
 * and keeps the answer here.
 */
final class BindServiceSupport {
    static boolean checked;
    static boolean available;

    private BindServiceSupport() {
    }
}
