package unnamed;

/**
 * This coroutine body loads the alarm with alarmId from DataModel. SunriseRoutineEnabledCheck runs
 * it on the controller's lightweight context.
 */
final class RoutineStateFetcher extends lxa implements FoldOperation {

    final long alarmId;

    public RoutineStateFetcher(long alarmId, lwi continuation) {
        super(2, continuation);
        this.alarmId = alarmId;
    }

    @Override
    public final Object b(Object result) {
        ltz.f(result);
        return DataModel.INSTANCE.getAlarmById(this.alarmId);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        lwi created = c((mbu) coroutineScope, (lwi) continuation);
        return ((RoutineStateFetcher) created).b(lut.a);
    }

    @Override
    public final lwi c(Object value, lwi continuation) {
        // Each invocation gets a fresh instance bound to the new continuation. It carries only
        // alarmId.
        return new RoutineStateFetcher(this.alarmId, continuation);
    }
}
