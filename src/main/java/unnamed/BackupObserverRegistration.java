package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * The start-up coroutine of BackupDataObserver (launched on the main context from its
 * constructor): registers the observer with the data the backup holds, the way the older
 * BackupController did from its constructor: cities, alarms, clock settings, timers and the
 * promo states. Bedtime and widgets are registered by the constructor itself.
 */
public final class BackupObserverRegistration implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final BackupDataObserver observer;

    public BackupObserverRegistration(BackupDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        DataModel dataModel = DataModel.INSTANCE;
        dataModel.addStopwatchListener(observer);
        dataModel.loadAlarmWorkflows(observer);
        ((CityManager) dataModel.component.cityModel).dataSource.addListener(observer);
        TimerModel.INSTANCE.addListener(observer);
        ((List<BackupDataObserver>) ((PromoStatus) dataModel.component.promoStatus).items).add(observer);
        return Unit.INSTANCE;
    }
}
