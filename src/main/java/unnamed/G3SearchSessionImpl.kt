/*
 * Wraps two sessions, a primary one and a tag-store one, as a ClientSession. Reads and writes go
 * to primarySession, and in-memory attribution indices are kept alongside. Search goes straight to
 * primarySession when no policyEvaluator is set, and through PolicyResultsIterator when one is.
 * Writes (putDocument, setSchemaAndTags) await the primary call, then launch a follow-up
 * PostWriteTask on searchContext.dispatcher within scope. The suspend mutators share tagIndex,
 * schemaTagIndex and attributionTypes, each calling sessionMutex.b() first and sessionMutex.d() in
 * a finally. The 'g3attrinfo' check in putDocument only covers types recorded by an earlier
 * refreshAttributionTypes call.
 */
package unnamed

import com.google.common.flogger.GoogleLogger
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.CoroutineScope
import android.content.Context

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo

import java.util.concurrent.Executor

class G3SearchSessionImpl(
  val primarySession: qm,
  val tagStoreSession: qm,
  val searchContext: TagStoreSynchronizer,
  val context: Context,
  val policyEvaluator: SharedHolder?,
  private val executor: Executor,
  val scope: CoroutineScope
) : ClientSession {

  /**
   * Set only after both cleanup launches are queued, so a second close() call does nothing.
   */
  private var closed = false

  // Schema types that declare the 'g3attrinfo' property
  private val attributionTypes: MutableSet<String> = vy(0)

  // Index of attribution tags by document, by schema type and by tag
  val tagIndex = MetricsLogger(null as ByteArray?)

  // Parent types registered for each schema type
  val schemaTagIndex = ResourceHolder()

  // Values computed once per tag and shared by the attribution infos that carry that tag
  private val tagSetMap = TagSetMap(null as ByteArray?, null as ByteArray?, null as ByteArray?)

  // Maps the schema name of an attribution info to its tag
  private val tagBySchemaName: MutableMap<String, String> = vw()

  // Guards the tag state of this session
  val sessionMutex = mkl()

  /**
   * The two search entry points are mutually exclusive: this one throws whenever a policy
   * evaluator exists, and openStreamWithOptions throws whenever one does not.
   */
  override fun openStream(queryExpression: String, searchSpec: rp): SearchResults {
    if (hasPolicyEvaluator()) {
      throw IllegalStateException(
        "When a PolicyEvaluator is configured, search(String, SearchSpec, ReaderContext)" +
          " must be called instead."
      )
    }
    return PrimaryResultsIterator(
      primarySession.a(queryExpression, searchSpec), queryExpression, searchSpec, executor
    )
  }

  override fun openStreamWithOptions(queryExpression: String,
      searchSpec: rp,
      readerContext: ReaderContext?): SearchResults {
    if (hasPolicyEvaluator()) {
      // good
    } else {
      throw IllegalStateException("When a PolicyEvaluator is not configured, search(String, " +
        "SearchSpec) must be called instead.")
    }
    SearchSpecValidator.instance.validate(searchSpec)
    // Unlike openStream, the iterator gets this session itself rather than a result already
    // fetched from primarySession.
    return PolicyResultsIterator(this, queryExpression, searchSpec, readerContext)
  }

  override fun getChannel(): jid<*> {
    return primarySession.b()
  }

  override fun close() {
    // Only launches the cleanup work; it does not wait for it to finish
    if (!closed) {
      // The RecentCrashCheckContinuation launch happens only with a policy evaluator, while the
      // CloseCallback launch happens on every first close.
      if (hasPolicyEvaluator()) {
        iqn.U(
          scope, searchContext.dispatcher, RecentCrashCheckContinuation(searchContext, this, null, 2)
        )
      }
      val onClose = CloseCallback(this, 11)
      iqn.U(
        scope, searchContext.dispatcher, GestureCollector(onClose, null, 13)
      )
      closed = true
    }
  }

  override fun createCall(request: re?): jid<*> {
    return primarySession.c(request)
  }

  override fun createCallFor(
      spec: rp?): jid<*> {
    return primarySession.e(spec)
  }

  /**
   * Unlike createCall and createCallFor, this does not call primarySession directly. It hands this
   * session and the request to AccountIdLambdaSimple, which is run on scope through lpz.z.
   */
  override fun createCallWith(
      request: ns): jid<*> {
    return lpz.z(
      scope, AccountIdLambdaSimple(this, request, null, 7)
    )
  }

  override fun createCallForOptions(
      spec: StateHolder?): jid<*> {
    return lpz.z(
      scope, AccountIdLambdaSimple(this, spec, null, 8)
    )
  }

  override fun getStatus(): ayu {
    return primarySession.g()
  }

  // Records a copy of each document's attribution info in the tag index; failures are logged.
  public suspend fun indexDocumentTags(documentTags: Map<DocumentTagKey, String>) {
    // The lock is held across the whole loop, so a batch is indexed without interleaving with the
    // other mutators.
    sessionMutex.b()
    try {
      for ((key, value) in documentTags) {
        try {
          val original = key.attributionInfo
          // A new G3AttributionInfo is built from the key's fields, so setting attributionValue
          // below changes only the indexed object, not key.attributionInfo.
          val attributionInfo = G3AttributionInfo(
            original.source,
            original.sourceId,
            original.label,
            original.tag,
            original.schemaName
          )
          val tag = attributionInfo.tag
          // Entries whose tag is null add nothing to any index, and no error is logged for them.
          if (tag != null) {
            val schemaName = attributionInfo.schemaName
            if (schemaName != null) {
              tagBySchemaName[schemaName] = tag
            }
            // The first document with a given tag creates the AttributionValue, and later ones
            // reuse it. For example, two documents tagged "t" end up sharing one instance.
            val tokenValue: AttributionValue = tagSetMap.instance.computeIfAbsent(
              tag, FunctionWrapper(PTokenDecoder, 15)
            )
            attributionInfo.attributionValue = tokenValue
            val schemaType = key.schemaType
            // Re-indexing the same schemaType and value pair replaces the earlier entry in
            // tagsByDocument, because the map is keyed by documentKey.
            val documentKey = MetricsLogger.documentKey(schemaType, value)
            // Every scoped level is keyed by "". removeDocumentTags and removeSchemas look entries
            // up through the same "" path, so these keys must stay in step.
            tagIndex.tagsByDocument.getOrPut("") { vw() }.getOrPut("") { vw() }
              .getOrPut(schemaType) { vw() }[documentKey] = attributionInfo
            tagIndex.scopedDocumentsBySchemaAndTag.getOrPut("") { vw() }
              .getOrPut(schemaType) { vw() }
              .getOrPut(attributionInfo) { vy(0) }.add(documentKey)
            tagIndex.scopedDocumentsByTag.getOrPut("") { vw() }
              .getOrPut(attributionInfo) { vy(0) }.add(documentKey)
            tagIndex.documentsBySchemaAndTag.getOrPut(schemaType) { vw() }
              .getOrPut(attributionInfo) { vy(0) }.add(documentKey)
            tagIndex.documentsByTag.getOrPut(attributionInfo) { vy(0) }.add(documentKey)
          }
        } catch (e: Exception) {
          LOG.atWarning().withCause(e)
            .withInjectedLogSite(
              "com/google/android/libraries/mdi/search/g3appsearch/app/" +
                "impl/G3SearchSessionImpl", "onDocumentTagAdded\$<anonymous>", 359,
              "G3SearchSessionImpl.kt"
            ).log("Failed to convert document tag to tag")
        }
      }
    } finally {
      sessionMutex.d()
    }
  }

  /**
   * Reverses indexDocumentTags: the entry is removed from tagsByDocument, and the removed info
   * tells tagIndex.removeEntry what to drop from the other indices. Pairs that were never indexed
   * are ignored.
   */
  public suspend fun removeDocumentTags(documentTags: Map<DocumentTagKey, String>) {
    sessionMutex.b()
    try {
      for ((key, value) in documentTags) {
        val schemaType = key.schemaType
        val documents = tagIndex.tagsByDocument[""]?.get("")?.get(schemaType)
        if (documents != null) {
          val documentKey = MetricsLogger.documentKey(schemaType, value)
          val attributionInfo = documents.remove(documentKey)
          if (attributionInfo != null) {
            tagIndex.removeEntry(
              schemaType,
              documentKey,
              attributionInfo
            )
          }
        }
      }
    } finally {
      sessionMutex.d()
    }
  }

  public suspend fun updateSchemaTags(
      schemaTags: Map<String, ParentTypes>) {
    sessionMutex.b()
    try {
      for ((key, value) in schemaTags) {
        val map = schemaTagIndex.primary.getOrPut("") { vw() }.getOrPut("") { vw() }
        val typeId = key
        // This replaces any existing entry; parent types it no longer has are unregistered below
        val existingTypes = map.put(
          typeId, value
        )
        // If this is the case then want to clean up old tag set map records
        val newParentTypes = value.parentTypes
        if (existingTypes != null) {
          val oldParentTypes = existingTypes.parentTypes
          // Old registrations are dropped only if the old set is non-empty and differs. For
          // example, with old {A,B} and new {B,C}, both A and B are removed here, then B and C are
          // added below.
          if (!oldParentTypes.isEmpty() && newParentTypes != oldParentTypes) {
            val keyName = ResourceHolder.prefixKey(typeId)
            for (otherType in oldParentTypes) {
              val tagsByScope = schemaTagIndex.secondary
              val scopedTags = tagsByScope[""]
              if (scopedTags != null) {
                scopedTags.removeEntry(otherType, typeId, keyName)
                if (
                  scopedTags
                    .instance
                    .isEmpty()
                ) {
                  // An emptied scoped holder is removed; the loop below creates it again when
                  // needed.
                  tagsByScope.remove("")
                }
              }
              schemaTagIndex.tertiary.removeEntry(otherType, typeId, keyName)
            }
          }
        }
        if (!newParentTypes.isEmpty()) {
          val typesKey = ResourceHolder.prefixKey(typeId)
          for (otherType in newParentTypes) {
            val tagsByScope = schemaTagIndex.secondary
            var scopedTags = tagsByScope[""]
            if (scopedTags == null) {
              scopedTags = TagSetMap(null as CharArray?, null as ByteArray?)
              tagsByScope[""] = scopedTags
            }
            scopedTags.addEntry(otherType, typeId, typesKey)
            schemaTagIndex.tertiary.addEntry(otherType, typeId, typesKey)
          }
        }
      }
    } finally {
      sessionMutex.d()
    }
  }

  public suspend fun removeSchemas(schemaNames: Set<String>) {
    sessionMutex.b()
    try {
      for (schemaName in schemaNames) {
        val schemaResults = tagIndex.tagsByDocument[""]?.get("")?.get(schemaName)
        if (schemaResults != null) {
          // Each document is removed from the derived indices first, and the map is cleared only
          // after the loop, so it is not changed while being iterated.
          for ((key, value) in schemaResults) {
            tagIndex.removeEntry(schemaName, key, value)
          }
          schemaResults.clear()
        }
        schemaTagIndex.primary[""]?.get("")?.remove(schemaName)
      }
    } finally {
      sessionMutex.d()
    }
  }

  // Collects the schema types that declare a 'g3attrinfo' property.
  public suspend fun refreshAttributionTypes(schemas: Set<ql>) {
    sessionMutex.b()
    try {
      // Clearing first means types missing from the new schema set lose enforcement, and an empty
      // set turns the check off entirely.
      attributionTypes.clear()
      for (schema in schemas) {
        if (schema.b().any { property -> property.g() == "g3attrinfo" }) {
          attributionTypes.add(schema.a)
        }
      }
    } finally {
      sessionMutex.d()
    }
  }

  public fun hasPolicyEvaluator(): Boolean {
    return policyEvaluator != null
  }

  public suspend fun putDocument(request: ns): pu {
    // The property check runs under the lock, but the lock is released before the primary put is
    // awaited. A missing property throws IllegalArgumentException before anything reaches
    // primarySession.
    sessionMutex.b()
    try {
      // Documents of attribution types must carry the 'g3attrinfo' property.
      checkAttributionProperty(request.e())
      checkAttributionProperty(request.f())
    } finally {
      sessionMutex.d()
    }
    val putFuture = primarySession.f(request)
    val result = putFuture.await() as pu
    // Syncs the tag store once the put has completed.
    iqn.U(
      scope, searchContext.dispatcher, PostWriteTask(
        searchContext, tagStoreSession, primarySession, request, result, null, 1
      )
    )
    return result
  }

  /**
   * Attribution types are recomputed from the request's schemas only after the primary setSchema
   * call has completed without throwing.
   */
  public suspend fun setSchemaAndTags(request: StateHolder): rt {
    val setSchema = request.schemaRequest
    val input = primarySession.d(setSchema)
    val output = input.await() as rt
    val schemas = setSchema.g()
    refreshAttributionTypes(schemas)
    iqn.U(
      scope, searchContext.dispatcher, PostWriteTask(
        searchContext, tagStoreSession, primarySession, 
        request, output, null, 0
      )
    )
    return output
  }

  /**
   * Each element is cast to qs, so an element of another type throws ClassCastException. Documents
   * whose m() is not in attributionTypes pass unchecked.
   */
  private fun checkAttributionProperty(list: List<*>) {
    for (document in list) {
      document as qs
      if (document.m() in attributionTypes) {
        val name = document.g("g3attrinfo")
        if (name == null) {
          throw java.lang.IllegalArgumentException(
            "Document is missing the 'g3attrinfo' document property."
          )
        }
      }
    }
  }

  companion object {
    @JvmField
    val sessionHelper = SessionHelper()
    private val LOG = GoogleLogger.forInjectedClassName(
      "com/google/android/libraries/mdi/search/g3appsearch/app/impl/G3SearchSessionImpl"
    )
  }
}
