package unnamed;

import io.grpc.Channel;
import io.grpc.MethodDescriptor;

/**
 * The weather service's client side: the stub factory and the three unary method descriptors,
 * each built once on first use (moved out of GnpSdkUtils).
 */
public final class WeatherServiceGrpc {

    public static volatile MethodDescriptor primaryScope;

    public static volatile MethodDescriptor secondaryScope;

    public static volatile MethodDescriptor tertiaryScope;

    private WeatherServiceGrpc() {
    }

    public static RegistrationLiteBuilder buildFromInput(Channel channel) {
        return RegistrationLiteBuilder.newStub(RegistrationLiteBuilder::new, channel);
    }
}
