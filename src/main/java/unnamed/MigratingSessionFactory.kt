package unnamed

import com.google.common.flogger.GoogleLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

import android.content.Context

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo

import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/**
 * A [FlowSource] that opens a G3 AppSearch session and sets the schema for the AppSearch
 * database at version 2, with migrators for the built-in types. If that fails, the schema is
 * first set at version 1 without migrators and then set at version 2 again.
 *
 * @param context The application context.
 * @param appSearchMetadataFactory The factory for creating the app search database schema.
 * @param executionContext Passed on when the metadata documents are added to the schema.
 * @param backgroundScope The scope for launching background operations.
 * @param blockingExecutor The blocking executor used when opening the session.
 * @param blockingContext The blocking context used when opening the session.
 */
class MigratingSessionFactory
    (
    val context: Context,
    private val appSearchMetadataFactory: ClockStateManager,
    private val executionContext: lsd<*>,
    private val backgroundScope: CoroutineScope,
    val blockingExecutor: Executor,
    val blockingContext: CoroutineContext
) : FlowSource {


    companion object {

        /**
         * Log entries carry the G3AppSearchSessionFactory path, the same string passed as the log
         * site in setSchema.
         */
        private val logger: GoogleLogger =
            GoogleLogger.forInjectedClassName("com/android/deskclock/appsearch/session/impl/G3AppSearchSessionFactory")
    }

    override fun open(): jid<*> {
        return backgroundScope.z {
            val appSearchSession =
                AppSearchSessionStorage.createG3Session(context, blockingExecutor, blockingContext)
            try {
                setSchema(appSearchSession)
            } catch (t: Throwable) {
                (appSearchSession as? AutoCloseable)?.close()
                throw t
            }
            return@z appSearchSession
        }

    }

    // Only ExecutionException triggers the fallback; any other exception propagates unlogged.
    suspend fun setSchema(appSearchSession: qm) {
        try {
            this.setSchemaVersion2(
                appSearchSession,
                true,
                2,
            )
        } catch (e: ExecutionException) {
            logger
                .atWarning()
                .withCause(e)
                .withInjectedLogSite(
                    "com/android/deskclock/appsearch/session/impl/G3AppSearchSessionFactory",
                    "setSchema",
                    93,
                    "G3AppSearchSessionFactory.kt",
                )
                .log(
                    "Failed to set schema with migrator, attempting fallback to baseline version",
                )

            // Fall back to the baseline version without migrators, then set version 2 again.
            setSchemaVersion2(appSearchSession, false, 1)
            // Failures from either fallback call are not caught here and propagate to the caller.
            setSchemaVersion2(appSearchSession, true, 2)
        }
    }

    // Despite the name, the version comes from the parameter; the fallback calls this with 1.
    suspend fun setSchemaVersion2(
        appSearchSession: qm,
        shouldMigrate: Boolean,
        version: Int
    ) {
        // Metadata comes from countdown here, not reservedType as in BaselineSessionFactory.
        val metadataDatabase =
            appSearchMetadataFactory
                .countdown
                .value

        val schemaBuilder = rq()
        schemaBuilder.j(version)
        schemaBuilder.f()

        AppSearchUtils.addMetadataDocuments(
            schemaBuilder,
            metadataDatabase,
            context,
            executionContext,
        )

        // Migrators are registered only when shouldMigrate is true; the version-1 fallback passes
        // false.
        if (shouldMigrate) {
            val attributionSource: G3AttributionInfo =
                AppSearchMetadataUtils.getAttributionInfo()
            // One migrator instance is shared by all five builtin types below.
            val migrator = gau(attributionSource)
            schemaBuilder
                .g("builtin:Alarm", migrator)
            schemaBuilder
                .g("builtin:AlarmInstance", migrator)
            schemaBuilder
                .g("builtin:Timer", migrator)
            schemaBuilder
                .g("builtin:Stopwatch", migrator)
            schemaBuilder
                .g("builtin:StopwatchLap", migrator)
        }

        val schemaRequest = schemaBuilder.a()
        appSearchSession
            .d(
                schemaRequest,
            )
            .x()
    }
}
