/*
 * Rewrites a MultiFieldMessage scope with a delivery mode derived from the captured ChimeKind. It
 * follows the same pattern as the event request lambda: invoke copies the lambda through create
 * with the scope, and invokeSuspend builds the message without pausing.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BuildChimeRequestLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    final StateHolder repository;
    final ChimeKind kind;
    Object scope;

    public BuildChimeRequestLambda(StateHolder repository, ChimeKind chimeKind, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.kind = chimeKind;
    }

    public final Object invoke(Object scope, Object continuation) {
        Continuation create = create((MultiFieldMessage) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        return ((BuildChimeRequestLambda) create).invokeSuspend(unit);
    }

    public final Object invokeSuspend(Object input) {
        ResultKt.throwOnFailure(input);
        TagSetMap builder = RequestBuilders.from(((MultiFieldMessage) this.scope)
                .toBuilder());
        SyncSource syncSource = SyncSource.UNKNOWN;
        ChimeKind chimeKind = ChimeKind.CHIME;
        DeliveryMode deliveryMode;
        // The mode is chosen by the kind's ordinal. Ordinals 0 and 1 each get their own delivery
        // mode, and any later ChimeKind constant falls back to DeliveryMode.NONE.
        switch (this.kind.ordinal()) {
            case 0:
                deliveryMode = DeliveryMode.CHIME;
                break;
            case 1:
                deliveryMode = DeliveryMode.GNP;
                break;
            default:
                deliveryMode = DeliveryMode.NONE;
                break;
        }
        builder.setDeliveryMode(deliveryMode);
        return builder.build();
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        BuildChimeRequestLambda copy = new BuildChimeRequestLambda(this.repository, this.kind, continuation);
        // The scope is stored only on the copy, so the instance that create was called on keeps no
        // message.
        copy.scope = scope;
        return copy;
    }
}
