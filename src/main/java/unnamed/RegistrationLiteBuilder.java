/*
 * gRPC stub whose build hook lets AbstractStub's with-methods create new copies of this stub bound
 * to the given channel and call options.
 */
package unnamed;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

public final class RegistrationLiteBuilder extends AbstractStub<RegistrationLiteBuilder> {

    /**
     * The int argument is unused and only tells this constructor apart from the one below.
     */
    public RegistrationLiteBuilder(Channel channel, CallOptions options, int marker) {
        super(channel, options);
    }

    public RegistrationLiteBuilder(Channel channel, CallOptions options) {
        super(channel, options);
    }

    @Override
    protected final RegistrationLiteBuilder build(Channel channel, CallOptions options) {
        return new RegistrationLiteBuilder(channel, options, 0);
    }
}
