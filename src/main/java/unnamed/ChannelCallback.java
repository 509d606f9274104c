/*
 * Single-method callback that receives a ChannelResult object.
 */
package unnamed;

public interface ChannelCallback {
    void onResult(ChannelResult obj);
}
