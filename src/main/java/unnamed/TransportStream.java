/*
 * Binds one stream's call metadata (service and method names, endpoint, channel) to a single
 * StreamHandler that acts as both its inbound and outbound operations. The constructor passes
 * endpoint, tracker, status and hooks to BaseStream, takes the attribute set from the transport,
 * and builds the handler from the remaining arguments; the overridden getters then hand these
 * objects back to the base class.
 */
package unnamed;

public final class TransportStream extends BaseStream {

  public final String serviceName;
  public final String methodName;
  public final Endpoint endpoint;
  /**
   * Built during field initialization, so it already wraps this stream before the constructor body
   * runs.
   */
  private final ViewBridge bridge = new ViewBridge(this);
  public final StreamHandler handler;
  public final boolean terminated;
  public final ChannelInfo channel;
  private final TransportAttributes attributes;
  public static final DataBuffer EMPTY_BUFFER = new DataBuffer(0);

  public TransportStream(
      ChannelInfo channel,
      StreamStatus status,
      StreamHeaders headers,
      TransportImpl transport,
      Options options,
      Object context,
      int bufField,
      int limit,
      String methodName,
      String serviceName,
      Endpoint endpoint,
      Tracker tracker,
      Hooks hooks) {
    super(endpoint, tracker, status, hooks);

    this.terminated = false;
    this.endpoint = endpoint;
    this.channel = channel;
    this.methodName = methodName;
    this.serviceName = serviceName;
    this.attributes = transport.attributes;

    Object placeholder = StreamHandler.PLACEHOLDER;
    String channelName = channel.name;
    this.handler =
        new StreamHandler(
            this, bufField, endpoint, context, headers, options, transport, limit);
  }

  @Override
  protected final StreamOps getInbound() {
    return handler;
  }

  @Override
  public final TransportAttributes getAttributes() {
    return attributes;
  }

  @Override
  protected final ViewBridge getViewBridge() {
    return bridge;
  }

  /**
   * Returns the same handler as getInbound, so both directions share one object's state.
   */
  @Override
  protected final StreamOps getOutbound() {
    return handler;
  }

  public final ChannelType getChannelType() {
    return channel.type;
  }
}
