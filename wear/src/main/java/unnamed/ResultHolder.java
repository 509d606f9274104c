package unnamed;

/**
 * Where a screen hears of results from the background: {@link #observable} takes a value (e.g. the
 * timer as it changed) and its observers get it on the main thread.
 */
public final class ResultHolder {
    public final Object observable = new ResultObservable();

    /** @param unused1 no value is passed for it @param unused2 no value is passed for it */
    public ResultHolder(byte[] unused1, byte[] unused2) {}
}
