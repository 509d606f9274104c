// Stand-in for the binder channel builder that binds to the weather app's service, which can't be had here: it opens an in-process channel to the weather stand-in serving under the component's name, and fails every call with PERMISSION_DENIED when the security policy rejects the serving package.
package unnamed;

import android.content.Context;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.inprocess.InProcessChannelBuilder;

import java.util.concurrent.TimeUnit;

public final class lea {
    public final lnk a = new lnk();
    public final lhq b = new lhq();
    private final lhf address;
    private final Context context;
    private long idleTimeoutMillis = TimeUnit.MINUTES.toMillis(30);

    public lea(lhf address, Context context) {
        this.address = address;
        this.context = context;
    }

    /** Idle time after which the channel drops its connection. */
    public void g(long value, TimeUnit unit) {
        this.idleTimeoutMillis = unit.toMillis(value);
    }

    public ManagedChannel a() {
        String serverPackage = WeatherServiceStandIn.serve(this.context, this.address.name());
        InProcessChannelBuilder builder = InProcessChannelBuilder.forName(this.address.name())
                .idleTimeout(this.idleTimeoutMillis, TimeUnit.MILLISECONDS);
        if (this.a.executor != null) {
            builder.executor(this.a.executor);
        }
        if (!this.a.q) {
            builder.disableRetry();
        }
        final lhm policy = this.b.d;
        if (policy != null && !policy.a(serverPackage)) {
            builder.intercept(new ClientInterceptor() {
                @Override
                public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method,
                        CallOptions callOptions, Channel next) {
                    return new ClientCall<ReqT, RespT>() {
                        @Override
                        public void start(Listener<RespT> listener, Metadata headers) {
                            listener.onClose(Status.PERMISSION_DENIED.withDescription(
                                    "Server package " + serverPackage + " not allowed"), new Metadata());
                        }

                        @Override
                        public void request(int numMessages) {
                        }

                        @Override
                        public void cancel(String message, Throwable cause) {
                        }

                        @Override
                        public void halfClose() {
                        }

                        @Override
                        public void sendMessage(ReqT message) {
                        }
                    };
                }
            });
        }
        return builder.build();
    }
}
