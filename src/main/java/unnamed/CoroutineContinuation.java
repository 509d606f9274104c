package unnamed;

public final class CoroutineContinuation extends lww {
    final SettingFlowContinuation owner;
    int label;
    Object result;
    Object savedValue;

    public CoroutineContinuation(SettingFlowContinuation settingFlowContinuation, lwi continuation) {
        super(continuation);
        this.owner = settingFlowContinuation;
    }

    @Override
    public final Object b(Object obj) {
        this.result = obj;
        // Setting the sign bit tells invokeSuspend it is resuming with this continuation rather
        // than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
