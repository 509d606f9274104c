/*
 * Helpers for Room work run from coroutines: building trigger names, running one SQL statement,
 * and choosing where a transaction block runs. executeTransaction either invokes the block on the
 * caller's continuation, switches to a transaction context found in the coroutine context, or
 * hands the block to the database's transaction executor and waits on a cancellable continuation.
 */
package unnamed;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class TransactionHelper {
    public TransactionHelper() {}

    public TransactionHelper(int i) {}

    public static String triggerName(String tableName, String suffix) {
        // For example, ("alarms", "INSERT") gives room_table_modification_trigger_alarms_INSERT.
        return "room_table_modification_trigger_" + tableName + '_' + suffix;
    }

    public static Object executeStatement(SqlStatementRunner runner, String sql, Continuation continuation) {
        Object result = runner.run(sql, new StatementAction(4), continuation);
        // Any result other than the suspension marker is dropped, and Unit is returned in its
        // place.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static Object executeTransaction(RoomDatabase database, Function1 block, Continuation continuation) {
        // When all three database checks hold, the block runs inline on the caller's continuation
        // with no context switch.
        if (database.q() && database.s() && database.r()) {
            return block.invoke(continuation);
        }
        // The block is wrapped and moved only when ContextKeyHolder.KEY is present. Otherwise it
        // also runs inline.
        if (continuation.getContext().get(ContextKeyHolder.KEY) != null) {
            SuspendBlockLambda transaction = new SuspendBlockLambda(block, null, 2);
            TransactionContextElement element = (TransactionContextElement) continuation.getContext().get(TransactionContextElement.KEY);
            DispatchContext transactionContext = element != null ? element.transactionContext : null;
            return transactionContext != null ? CoroutineContextRunner.withContext(transactionContext, transaction, continuation) : runTransactionOnExecutor(database, transaction, continuation);
        } else {
            return block.invoke(continuation);
        }
    }

    private static Object runTransactionOnExecutor(RoomDatabase database, Function2 transaction, Continuation continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.z();
        try {
            Executor executor = database.internalTransactionExecutor;
            if (executor == null) {
                // A missing executor ends in an UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                executor = null;
            }
            executor.execute(new TaskRunnable(cancellable, database, transaction, 0));
        } catch (RejectedExecutionException e) {
            // A rejected task reaches the caller as an IllegalStateException, with the rejection
            // kept as its cause.
            cancellable.k(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", e));
        }
        Object result = cancellable.m();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    public void process(DatabaseConnection connection) {
        throw null;
    }
}
