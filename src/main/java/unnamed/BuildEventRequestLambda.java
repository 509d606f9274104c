/*
 * Produces a rebuilt request message from a MultiFieldMessage scope. It copies the scope into a
 * builder and sets event fields captured at construction. invoke makes a copy through create,
 * which stores the scope on that copy, then runs invokeSuspend with Unit. invokeSuspend never
 * pauses, so the built message is returned directly. An auth state is derived from source unless
 * source is UNKNOWN. clientId and traceId are set only when non-null, so absent values leave those
 * builder fields as they were.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BuildEventRequestLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    final int eventType;
    final String eventName;
    final long timestamp;
    final boolean enabled;
    final SyncSource source;
    final StateHolder repository;
    final String clientId;
    final String traceId;
    /**
     * Set only by create on the new copy; invokeSuspend casts it to MultiFieldMessage, so it must
     * be set before invokeSuspend runs.
     */
    Object scope;

    public BuildEventRequestLambda(int eventType, String eventName, long timestamp, boolean enabled, SyncSource source,
            StateHolder repository, String clientId, String traceId, Continuation continuation) {
        super(2, continuation);
        this.eventType = eventType;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.source = source;
        this.repository = repository;
        this.clientId = clientId;
        this.traceId = traceId;
    }

    public final Object invoke(Object scope, Object continuation) {
        Continuation create = create((MultiFieldMessage) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        return ((BuildEventRequestLambda) create).invokeSuspend(unit);
    }

    public final Object invokeSuspend(Object input) {
        // Rethrows a failure passed in as input before any building starts.
        ResultKt.throwOnFailure(input);
        TagSetMap builder = RequestBuilders.from(((MultiFieldMessage) this.scope)
                .toBuilder());
        builder.setEventType(this.eventType);
        builder.setEventName(this.eventName);
        builder.setTimestamp(this.timestamp);
        builder.setEnabled(this.enabled);
        SyncSource source = this.source;
        // For UNKNOWN, no auth state is written at all, rather than writing AuthState.UNKNOWN.
        if (source != SyncSource.UNKNOWN) {
            ChimeKind kind = ChimeKind.CHIME;
            AuthState authState;
            // The state is picked by the source's ordinal, so reordering the SyncSource constants
            // changes the result. Ordinals 1 to 4 each map to their own state, and any other
            // ordinal gets AuthState.UNKNOWN. For example, ordinal 1 yields SIGNED_IN.
            switch (source.ordinal()) {
                default:
                    authState = AuthState.UNKNOWN;
                    break;
                case 4:
                    authState = AuthState.SIGNED_IN_FITBIT;
                    break;
                case 3:
                    authState = AuthState.SIGNED_OUT_YOUTUBE_VISITOR;
                    break;
                case 2:
                    authState = AuthState.SIGNED_OUT_ZWIEBACK;
                    break;
                case 1:
                    authState = AuthState.SIGNED_IN;
                    break;
            }
            builder.setAuthState(authState);
        }
        String clientId = this.clientId;
        // A null clientId leaves the builder's client id untouched instead of clearing it.
        if (clientId != null) {
            String str = clientId;
            builder.setClientId(str);
        }
        String traceId = this.traceId;
        // The same rule holds for traceId: it is set only when present.
        if (traceId != null) {
            String str = traceId;
            builder.setTraceId(str);
        }
        return builder.build();
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        BuildEventRequestLambda copy = new BuildEventRequestLambda(this.eventType,
                this.eventName, this.timestamp, this.enabled, this.source, this.repository, this.clientId,
                this.traceId, continuation);
        // The scope goes on the copy, not on this instance, so each invocation works on its own
        // message.
        copy.scope = scope;
        return copy;
    }
}
