package unnamed;

import java.util.Objects;

/** A source which always returns {@code -1}, as if already exhausted. */
final class EmptySource implements DataSource {
  /**
   * The holder is only null-checked and is not kept.
   */
  public EmptySource(SourceHolder holder) {
    Objects.requireNonNull(holder);
  }

  @Override
  public final ReadTimeout timeout() {
    return ReadTimeout.NONE;
  }

  /**
   * Both arguments are ignored, and nothing is written to the sink.
   */
  @Override
  public final long read(DataBuffer sink, long byteCount) {
    return -1L;
  }

  @Override
  public final void close() {}
}
