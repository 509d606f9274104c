/*
 * Input stream wrapper that, after mark(n), lets at most n more bytes be read or skipped and then
 * reports end of stream. reset restores the wrapped stream's position and lifts the cap.
 */
package unnamed;




import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class LimitingInputStream extends FilterInputStream {
    // Integer.MIN_VALUE means no mark limit is active.
    private int limit;

    public LimitingInputStream(InputStream in) {
        super(in);
        this.limit = Integer.MIN_VALUE;
    }

    /**
     * Returns -1 when the budget is spent, the request unchanged when no mark is active, and
     * otherwise the smaller of the two. For example, limit 10 and a request for 64 yields 10.
     */
    private final long clampToLimit(long j) {
        int i = this.limit;
        if (i == 0) {
            return -1L;
        }
        if (i == Integer.MIN_VALUE) {
            return j;
        }
        int i2 = i;
        return j > ((long) i2) ? i2 : j;
    }

    /**
     * Subtracts the bytes actually consumed; -1 (end of stream) leaves the budget alone.
     */
    private final void consumeLimit(long j) {
        int i = this.limit;
        if (i == Integer.MIN_VALUE || j == -1) {
            return;
        }
        this.limit = (int) (i - j);
    }

    @Override
    public final int available() throws IOException {
        int i = this.limit;
        if (i == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(i, super.available());
    }

    /**
     * mark(0) makes the next read report end of stream at once.
     */
    @Override
    public final synchronized void mark(int i) {
        super.mark(i);
        this.limit = i;
    }

    @Override
    public final int read() throws IOException {
        if (clampToLimit(1L) == -1) {
            return -1;
        }
        int read = super.read();
        consumeLimit(1L);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        this.limit = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long j) throws IOException {
        long clampToLimit = clampToLimit(j);
        if (clampToLimit == -1) {
            return 0L;
        }
        long skip = super.skip(clampToLimit);
        consumeLimit(skip);
        return skip;
    }

    @Override
    public final long transferTo(OutputStream out) throws IOException {
        return super.transferTo(out);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        // Asks the wrapped stream for at most the remaining budget, then charges what it returned.
        // For example, limit 5 and len 8 reads up to 5 bytes.
        int clampToLimit = (int) clampToLimit((long) i2);
        if (clampToLimit == -1) {
            return -1;
        }
        int read = super.read(bArr, i, clampToLimit);
        consumeLimit(read);
        return read;
    }
}
