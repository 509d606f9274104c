package unnamed;

import java.util.Objects;

/** Switches the flow control of a {@link TransportImpl} on and off. */
final class FlowControlListener extends FlowControlBase {

  final TransportImpl transport;

  public FlowControlListener(TransportImpl transport) {
    this.transport = Objects.requireNonNull(transport);
  }

  /**
   * Enabling and disabling only toggle the transport's flow control; no other state is touched.
   */
  @Override
  protected final void onEnable() {
    transport.flowControl.setEnabled(true);
  }

  @Override
  protected final void onDisable() {
    transport.flowControl.setEnabled(false);
  }
}
