/*
 * Tags outgoing log events with an account's stored experiment IDs and keeps those IDs in sync.
 * start() runs once: it puts this object at the front of EventLogger's listener list and launches
 * a background load of business experiments. onLogEvent then attaches cached business experiment
 * IDs to events from allowed sources. syncExperimentIds stores incoming business and health IDs,
 * reloads both types and registers the result on every primes log source. Both paths report
 * SUCCESS or FAILURE to the ClientStreamz metric, tagged with this manager's account name.
 */
package unnamed

import com.google.common.flogger.GoogleLogger

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Provider

class ClientExperimentIdManager(
    val experimentStore: ExperimentWriter,
    private val experimentIdRegistrar: ExperimentIdRegistrar,
    private val clientLogSourceNames: Set<String>,
    private val clientPrimesLogSourceNames: Set<String>,
    private val clock: Clock,
    val account: Account,
    private val scope: CoroutineScope,
    private val clientStreamz: Provider<*>,
    private val context: Context,
    private val appInfo: AppInfo,
) : ExperimentIdSource, LogEventListener {

    // Log sources whose events get experiment IDs attached.
    private val allowedLogSourceNames: Set<String> =
        (clientLogSourceNames + clientPrimesLogSourceNames + "CHIME").toSet()

    /**
     * Set by the first start() call; compareAndSet lets only one caller flip it, so the listener
     * is added and the preload launched once, even under concurrent calls.
     */
    private val started = AtomicBoolean(false)

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onLogEvent(event: LogEvent) {
        val logSourceName = event.logSourceName
        // Events with no log source, or one outside the allowed set, pass through without
        // experiment IDs.
        if (logSourceName == null || !allowedLogSourceNames.contains(logSourceName)) {
            return
        }

        // Events from an anonymous logger never get IDs; the cast requires each event's logger to
        // be an EventLogger.
        if ((event.eventLogger as EventLogger).isAnonymous()) {
            return
        }

        // Reads experiments stored in persistent store for account.
        val accountName = event.accountName ?: return
        // Only business experiments are read here; this listener does not attach health IDs.
        val experimentTypes = listOf(ExperimentType.BUSINESS_EXPERIMENT)
        val store = experimentStore as ExperimentStoreImpl
        // A non-null cached result is used directly; null leads to the async load below.
        val cachedRecords = store.readCachedExperimentRecords(accountName, experimentTypes)
        val authResult: AuthResult =
            if (cachedRecords != null) {
                AuthSuccess(cachedRecords)
            } else {
                // isCompleted is checked right after async returns, without waiting, so the result
                // is used only if the load has already finished; otherwise this event goes out
                // without IDs and the load is left running, not awaited.
                val deferred = store.scope.async {
                    store.replaceExperiments(account, experimentTypes)
                }
                if (deferred.isCompleted) {
                    deferred.getCompleted()
                } else {
                    // An unfinished load becomes a failure result rather than blocking the caller.
                    AuthMessageFailure(
                        "Experiments are not available yet.",
                        AuthFailureReason.DEFERRED_OPERATION_NOT_COMPLETED
                    )
                }
            }
        if (authResult is AuthSuccess) {
            // IDs are copied in list order, e.g. records with IDs 11 and 42 set [11, 42] on the
            // event.
            val experimentRecords = authResult.value as List<ExperimentRecord>
            event.setExperimentIds(experimentRecords.map { it.experimentId }.toIntArray())
            (clientStreamz.get() as ClientStreamz).recordExperimentResult(
                context.packageName,
                appInfo.logger,
                account.name,
                "SUCCESS",
                ""
            )
        }
        if (authResult is AuthFailure) {
            // The event is left unchanged; the warning names the event's account, and the metric
            // detail is the exception's simple class name.
            logger.atWarning().withCause(authResult.exception).log("Could not retrieve experiments for account %s", accountName)
            (clientStreamz.get() as ClientStreamz).recordExperimentResult(
                context.packageName,
                appInfo.logger,
                account.name,
                "FAILURE",
                authResult.exception.javaClass.simpleName
            )
        }
    }



    override suspend fun syncExperimentIds(
        accountName: String,
        businessExperimentIds: List<Int>,
        healthExperimentIds: List<Int>,
    ) {
        // start() is idempotent, so calling it here makes sure the listener is registered before
        // any IDs are saved.
        start()

        // Save experiment ids for later query on log enqueue.

        val instant = clock.now()
        // Every record made in this call shares one timestamp, and each ID becomes one record of
        // its type, e.g. business [5] and health [7, 9] give three records.
        val experimentRecords = mutableListOf<ExperimentRecord>()
        if (businessExperimentIds.isNotEmpty()) {
            experimentRecords.addAll(
                businessExperimentIds.map { experimentId ->
                    ExperimentRecord(
                        0,
                        accountName,
                        experimentId,
                        ExperimentType.BUSINESS_EXPERIMENT,
                        instant,
                        account
                    )
                }
            )
        }
        if (healthExperimentIds.isNotEmpty()) {
            experimentRecords.addAll(
                healthExperimentIds.map { experimentId ->
                    ExperimentRecord(
                        0,
                        accountName,
                        experimentId,
                        ExperimentType.HEALTH_EXPERIMENT,
                        instant,
                        account
                    )
                }
            )
        }
        val safeExperimentRecords = experimentRecords.toList()
        // With both ID lists empty the insert is skipped, but the reload below still runs.
        if (safeExperimentRecords.isNotEmpty()) {
            val store = experimentStore as ExperimentStoreImpl
            // The insert runs on the store's background context; a failure is only logged and the
            // reload still proceeds.
            val insertResult =
                withContext(store.backgroundContext) {
                    store.insertExperimentRecords(
                        account,
                        safeExperimentRecords
                    )
                }
            if (insertResult is AuthFailure) {
                LogHelper.logWithCause(
                    logger.atWarning(),
                    "Failed to insert experiments, continuing without setting external experiment IDs.",
                    insertResult.exception
                )
            }
        }

        // The IDs registered below come from this reload of both experiment types, not directly
        // from the arguments.
        val authResult =
            experimentStore.replaceExperiments(
                account,
                listOf(ExperimentType.HEALTH_EXPERIMENT, ExperimentType.BUSINESS_EXPERIMENT)
            )

        // Sets the stored experiment ids on every primes log source.
        if (authResult is AuthSuccess) {
            val experimentIds =
                (authResult.value as List<ExperimentRecord>).map { it.experimentId }.toIntArray()
            // An empty result registers nothing but still records SUCCESS.
            if (experimentIds.isNotEmpty()) {
                // The same ID array is registered for each primes log source; the other client log
                // sources are not registered here.
                for (logSourceName in clientPrimesLogSourceNames) {
                    experimentIdRegistrar.registerExperimentIds(experimentIds, logSourceName)
                }
            }
            (clientStreamz.get() as ClientStreamz).recordExperimentResult(
                context.packageName,
                appInfo.logger,
                account.name,
                "SUCCESS",
                ""
            )
        }
        // A failed reload registers nothing, logs a warning and records FAILURE with the
        // exception's simple class name.
        if (authResult is AuthFailure) {
            LogHelper.logWithCause(
                logger.atWarning(),
                "Failed to get experiments, continue without setting external experiment IDs.",
                authResult.exception
            )
            (clientStreamz.get() as ClientStreamz).recordExperimentResult(
                context.packageName,
                appInfo.logger,
                account.name,
                "FAILURE",
                authResult.exception.javaClass.simpleName
            )
        }
    }

    override fun start() {
        // Only allows one-time initialization for a ClientExperimentManager
        if (started.compareAndSet(false, true)) {
            EventLogger.listeners.add(0, this)
            // Fire-and-forget preload of business experiments for this account on the given scope;
            // its result is discarded.
            scope.launch {
                // Reads experiments stored in persistent store for account.
                experimentStore.replaceExperiments(
                    account,
                    listOf(
                        ExperimentType.BUSINESS_EXPERIMENT
                    )
                )
            }
        }
    }

    companion object {
        @JvmField
        val logger = GoogleLogger.forEnclosingClass()
    }
}
