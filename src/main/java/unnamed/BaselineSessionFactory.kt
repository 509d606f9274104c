package unnamed

import kotlinx.coroutines.CoroutineScope

import android.content.Context

/**
 * A [FlowSource] that opens an AppSearch session and sets the schema for the AppSearch
 * database at version 1.
 *
 * @param context The application context.
 * @param appSearchMetadataFactory The factory for creating the app search database schema.
 * @param executionContext Passed on when the metadata documents are added to the schema.
 * @param backgroundScope The scope for launching background operations.
 */
class BaselineSessionFactory
    (
    val context: Context,
    private val appSearchMetadataFactory: DefaultTypeProvider,
    private val executionContext: lsd<*>,
    private val backgroundScope: CoroutineScope
) : FlowSource {
    // The session is returned only after setSchema returns, so a schema failure ends this block
    // without yielding a session.
    override fun open(): jid<*> {
        return backgroundScope.z {
            val appSearchSession = AppSearchSessionStorage.createSession(context)
            try {
                setSchema(appSearchSession)
            } catch (t: Throwable) {
                (appSearchSession as? AutoCloseable)?.close()
                throw t
            }
            return@z appSearchSession
        }
    }

    suspend fun setSchema(appSearchSession: qm) {
        val databaseMetadata =
            appSearchMetadataFactory
                .reservedType
                .value
        val builder = rq()
        // Fixed at 1 with no migrators registered, unlike MigratingSessionFactory.
        builder.j(1)
        builder.f()
        // Must run before builder.a() so the metadata documents are part of the request.
        AppSearchUtils.addMetadataDocuments(builder, databaseMetadata, context, executionContext)
        val schemaRequest = builder.a()
        appSearchSession.d(
            schemaRequest,
        ).x()
    }
}
