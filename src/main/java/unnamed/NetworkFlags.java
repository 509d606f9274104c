package unnamed;

/** The flags of namespace block 11 (NetworkFlagsImpl), handed out by NetworkFlagsFacade.get(). */
public interface NetworkFlags {
    long getReadBufferBytes();

    long getWriteBufferBytes();

    long getMaxQueueSize();

    boolean isGzipEnabled();

    boolean isKeepAliveEnabled();

    boolean isPipeliningEnabled();

    boolean isHttp2Enabled();

    boolean isDnsCacheEnabled();

    boolean isProxyEnabled();

    boolean isTlsEnabled();
}
