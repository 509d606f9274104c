/*
 * Consumer2 that ignores its argument, for cases where releasing needs no work.
 */
package unnamed;

final class NoOpConsumer implements Consumer2 {
    @Override
    public final void accept(Object obj) {
    }

    public NoOpConsumer() {
    }
}
