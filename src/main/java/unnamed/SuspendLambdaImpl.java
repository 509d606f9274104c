/*
 * Two-argument suspend lambda whose switchId selects one of five bodies. They write false under a
 * preference key, attach a lifecycle observer or cancel a scope, or return a copy of a SyncState
 * with its primary, secondary or tertiary timestamp replaced. The value captured by the
 * constructor is the key, the lifecycle scope or the timestamp, and the first argument passed to
 * invoke becomes the receiver. invoke calls create to make a fresh instance bound to that receiver
 * and then runs that instance's invokeSuspend with Unit, so the instance invoke is called on
 * serves only as a template.
 */
package unnamed;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Objects;

public final class SuspendLambdaImpl extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Values 0 to 3 pick a body; any other value takes the default tertiary-timestamp body.
   */
  private final int switchId;
  /**
   * Set by create from invoke's first argument, and null until then.
   */
  Object receiver;
  final Object value;

  /**
   * super(2, ...) declares arity two, matching Function2.
   */
  public SuspendLambdaImpl(PreferenceKey key, Continuation completion, int alt) {
    super(2, completion);
    this.switchId = alt;
    this.value = key;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Ids 2, 3 and above take a SyncState receiver, id 1 takes a CoroutineScope and id 0 a
    // PreferenceWriter. An argument of the wrong type fails with ClassCastException.
    int index1 = this.switchId;
    if (index1 != 0) {
      if (index1 != 1) {
        if (index1 != 2) {
          if (index1 != 3) {
            Continuation completion = this.create((SyncState) obj, (Continuation) obj2);
            Object result = ((SuspendLambdaImpl) completion).invokeSuspend(Unit.INSTANCE);
            return result;
          }
          Continuation completion = this.create((SyncState) obj, (Continuation) obj2);
          Object result = ((SuspendLambdaImpl) completion).invokeSuspend(Unit.INSTANCE);
          return result;
        }
        Continuation completion = this.create((SyncState) obj, (Continuation) obj2);
        Object result = ((SuspendLambdaImpl) completion).invokeSuspend(Unit.INSTANCE);
        return result;
      }
      Continuation completion = this.create((CoroutineScope) obj, (Continuation) obj2);
      Object result = ((SuspendLambdaImpl) completion).invokeSuspend(Unit.INSTANCE);
      return result;
    }
    Continuation completion = this.create((PreferenceWriter) obj, (Continuation) obj2);
    Object result = ((SuspendLambdaImpl) completion).invokeSuspend(Unit.INSTANCE);
    return result;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object returnValue = Unit.INSTANCE;
    switch (this.switchId) {
      case 0:
        // Rethrows if the resumed result holds a failure, as every case does first.
        ResultKt.throwOnFailure(result);
        PreferenceWriter preferenceWriter = (PreferenceWriter) this.receiver;
        Object key = this.value;
        PreferenceKey prefKey = (PreferenceKey) key;
        Boolean value = false;
        // Case 0 always writes false, whatever the key currently holds.
        preferenceWriter.set(prefKey, value);
        return returnValue;
      case 1:
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        Object resultObserver = this.value;
        // The same value is used both as a LifecycleScopeImpl and as a LifecycleObserver, so it
        // must be both.
        LifecycleScopeImpl scopeImpl = (LifecycleScopeImpl) resultObserver;
        LifecycleRegistry lifecycle = scopeImpl.lifecycle;
        LifecycleState state = lifecycle.state;
        LifecycleState requiredState = LifecycleState.INITIALIZED;
        // Enum compareTo follows declaration order, so any state declared before INITIALIZED gives
        // a negative result and leads to cancellation.
        int comparison = state.compareTo(requiredState);
        // Observe the lifecycle while it is usable; otherwise cancel the scope.
        if (comparison >= 0) {
          Object subscriber = resultObserver;
          LifecycleObserver observer = (LifecycleObserver) subscriber;
          LifecycleRegistry registry = lifecycle;
          registry.addObserver(observer);
        } else {
          ScopeHelpers.cancel(scope.getCoroutineContext(), null);
        }
        return returnValue;
      case 2:
        ResultKt.throwOnFailure(result);
        // The receiver is left unchanged: a builder made from it is edited and then built into a
        // new SyncState.
        TagSetMap instance = ClockUtils.newCalendarBuilder(((SyncState) this.receiver).toBuilder());
        Object newInstance = this.value;
        // A null value throws here, before requireNonNull is reached.
        Intrinsics.checkNotNullParameter(newInstance, "value");
        MessageBuilder builder = (MessageBuilder) instance.inner;
        builder.copyOnWrite();
        SyncState syncState = (SyncState) builder.instance;
        Object newValue = newInstance;
        Objects.requireNonNull(newValue);
        syncState.primaryTimestamp = (TimestampMessage) newValue;
        // Bit 1 records that primaryTimestamp is set, and cases 3 and default use bits 2 and 4. So
        // presenceBits 0 becomes 1 here, and 1 becomes 3 after case 3.
        syncState.presenceBits |= 1;
        return instance.build();
      case 3:
        ResultKt.throwOnFailure(result);
        TagSetMap syncStateBuilder = ClockUtils.newCalendarBuilder(((SyncState) this.receiver).toBuilder());
        Object timestamp = this.value;
        Intrinsics.checkNotNullParameter(timestamp, "value");
        MessageBuilder messageBuilder = (MessageBuilder) syncStateBuilder.inner;
        messageBuilder.copyOnWrite();
        SyncState syncState2 = (SyncState) messageBuilder.instance;
        Object nonNull = timestamp;
        Objects.requireNonNull(nonNull);
        syncState2.secondaryTimestamp = (TimestampMessage) nonNull;
        syncState2.presenceBits |= 2;
        return syncStateBuilder.build();
      default:
        ResultKt.throwOnFailure(result);
        TagSetMap builderInstance = ClockUtils.newCalendarBuilder(((SyncState) this.receiver).toBuilder());
        Object initValue = this.value;
        Intrinsics.checkNotNullParameter(initValue, "value");
        MessageBuilder builderLite = (MessageBuilder) builderInstance.inner;
        builderLite.copyOnWrite();
        SyncState builtSyncState = (SyncState) builderLite.instance;
        Object timestamp2 = initValue;
        Objects.requireNonNull(timestamp2);
        builtSyncState.tertiaryTimestamp = (TimestampMessage) timestamp2;
        builtSyncState.presenceBits |= 4;
        return builderInstance.build();
    }
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Builds a new instance with the same switchId and value, and binds obj as its receiver; the
    // original instance's receiver is not touched.
    int index1 = this.switchId;
    if (index1 != 0) {
      if (index1 != 1) {
        if (index1 != 2) {
          Object value = this.value;
          if (index1 != 3) {
            Object initData = value;
            TimestampMessage timestamp = (TimestampMessage) initData;
            Continuation infoContinuation;
            // Any id above 3 is copied as 4, which invokeSuspend handles in its default branch
            // just as it handled the original id.
            SuspendLambdaImpl impl = (SuspendLambdaImpl) (infoContinuation = new SuspendLambdaImpl(timestamp, continuation, 4, (char[]) null));
            impl.receiver = obj;
            return infoContinuation;
          }
          Object initData = value;
          TimestampMessage timestamp = (TimestampMessage) initData;
          Continuation infoContinuation;
          SuspendLambdaImpl impl = (SuspendLambdaImpl) (infoContinuation = new SuspendLambdaImpl(timestamp, continuation, 3, (byte[]) null));
          impl.receiver = obj;
          return infoContinuation;
        }
        Object initData = value;
        TimestampMessage timestamp = (TimestampMessage) initData;
        Continuation infoContinuation;
        SuspendLambdaImpl impl = (SuspendLambdaImpl) (infoContinuation = new SuspendLambdaImpl(timestamp, continuation, 2));
        impl.receiver = obj;
        return infoContinuation;
      }
      Object initData = value;
      LifecycleScopeImpl scopeImpl = (LifecycleScopeImpl) initData;
      Continuation infoContinuation;
      SuspendLambdaImpl impl = (SuspendLambdaImpl) (infoContinuation = new SuspendLambdaImpl(scopeImpl, continuation, 1));
      impl.receiver = obj;
      return infoContinuation;
    }
    Object initData = value;
    PreferenceKey key = (PreferenceKey) initData;
    Continuation infoContinuation;
    SuspendLambdaImpl impl = (SuspendLambdaImpl) (infoContinuation = new SuspendLambdaImpl(key, continuation, 0));
    impl.receiver = obj;
    return infoContinuation;
  }

  public SuspendLambdaImpl(LifecycleScopeImpl scopeImpl, Continuation completion, int alt) {
    super(2, completion);
    this.switchId = alt;
    this.value = scopeImpl;
  }

  public SuspendLambdaImpl(TimestampMessage timestamp, Continuation completion, int alt) {
    super(2, completion);
    this.switchId = alt;
    this.value = timestamp;
  }

  /**
   * The byte[] and char[] parameters only make these constructors distinct overloads; they are
   * never read.
   */
  public SuspendLambdaImpl(TimestampMessage timestamp, Continuation completion, int alt, byte[] statePreserved) {
    super(2, completion);
    this.switchId = alt;
    this.value = timestamp;
  }

  public SuspendLambdaImpl(TimestampMessage timestamp, Continuation completion, int alt, char[] statePreserved) {
    super(2, completion);
    this.switchId = alt;
    this.value = timestamp;
  }
}
