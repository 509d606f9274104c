/*
 * Prepares registration and location documents for an AppSearch database named after the app's
 * package. register first turns each InputSet's inputs into documents with that set's
 * DocumentType. It then builds a schema request covering every type in DocumentType.ALL_TYPES,
 * opens a search session, applies the schema, and hands the input sets to RegisterFunction. The
 * executors, coroutine context and policy evaluator come from a SyncComponent entry point looked
 * up once at construction. Nothing is built while the user is locked.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.UserManager;

import androidx.appsearch.app.PackageIdentifier;
import androidx.appsearch.app.SetSchemaRequest;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;
import com.google.common.hash.Hashing;
import com.google.common.io.BaseEncoding;
import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class RegistrationClient {
    private final Context context;
    /**
     * Supplies the timestamp, a Number converted to long, given to every document built in one
     * register call.
     */
    private final Function0 timeSource;
    public final Executor lightweightExecutor;
    public final Executor backgroundExecutor;
    private final CoroutineContext coroutineContext;
    private final SharedHolder policyEvaluator;

    public final static Logger2 LOGGER = Logger2.create("com/google/android/apps/weather/api/registration/RegisterLocationApi");

    public RegistrationClient(Context context, Function0 timeSource) {
        this.context = context;
        this.timeSource = timeSource;

        // All four dependencies are read here once, and construction fails if no component is
        // returned.
        SyncComponent syncComponent = AppComponentLookup.entryPoint(context, SyncComponent.class);
        Intrinsics.checkNotNullExpressionValue(syncComponent, "get(...)");
        // The names cross over: backgroundExecutor comes from getBackgroundExecutor2, and
        // lightweightExecutor comes from getBackgroundExecutor.
        this.backgroundExecutor = syncComponent.getBackgroundExecutor2();
        this.lightweightExecutor = syncComponent.getBackgroundExecutor();
        this.coroutineContext = syncComponent.getCoroutineContext();
        this.policyEvaluator = syncComponent.getPolicyEvaluator();
    }

    /**
     * Takes the SHA-256 of an encoded TokenRequest and hex-encodes its first 8 bytes into a
     * 16-character lowercase key. The key is stored in AttributionTokenCache with a value built
     * from the request bytes, only if it is absent, and is passed as the fourth G3AttributionInfo
     * argument.
     */
    private static G3AttributionInfo createAttributionInfo() {
        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.bits |= 2;
        tokenRequest.clientId = 73177424;
        TokenRequest tokenRequest2 = tokenRequest;
        tokenRequest2.bits |= 4;
        tokenRequest2.isTest = false;
        byte[] encodedTokens = tokenRequest2.toByteArray();
        BaseEncoding hexEncoder = BaseEncoding.base16().lowerCase();
        byte[] digest = Hashing.sha256().hashBytes(encodedTokens).asBytes();
        String output = hexEncoder.encode(digest, 0, 8);
        AttributionTokenCache.INSTANCE.computeIfAbsent(output, new TokenEncodingFunction(encodedTokens));
        return new G3AttributionInfo(null, null, null, output, null);
    }

    public final ListenableFuture register(InputSet... inputSets) {
        Context context = this.context;
        // While the user is locked, returns an already-completed future of null and builds
        // nothing.
        if (!context.getSystemService(UserManager.class).isUserUnlocked()) {
            return Futures.immediateFuture(null);
        }
        // One timestamp and one attribution are shared by every document built in this call.
        long longValue = ((Number) this.timeSource.invoke()).longValue();
        G3AttributionInfo createAttributionInfo = createAttributionInfo();
        // Each set's outputs is replaced by a new list holding one document per input, in input
        // order. A null origin fails as soon as its set has any input.
        for (InputSet inputSet : inputSets) {
            Iterable inputs = inputSet.inputs;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(inputs, 10));
            for (Object t : inputs) {
                DocumentType origin = inputSet.origin;
                Intrinsics.checkNotNull(origin);
                arrayList.add(origin.register(longValue, createAttributionInfo, t));
            }
            inputSet.outputs = arrayList;
        }

        List<DocumentType> allTypes = DocumentType.ALL_TYPES;
        SetSchemaRequest.Builder schemaBuilder = new SetSchemaRequest.Builder();
        // The schema is forced over any existing one at version 2 and covers every type in
        // ALL_TYPES, whichever inputs were given.
        schemaBuilder.setForceOverride(true);
        schemaBuilder.setVersion(2);
        Iterator iterator;
        for (iterator = allTypes.iterator(); iterator.hasNext(); ) {
            DocumentType documentTypeObj = (DocumentType) iterator.next();
            Class documentClass = documentTypeObj.documentClass;
            schemaBuilder.addDocumentClasses(documentClass);
            // Each type gets a migrator, keyed by its typeName, that carries its own freshly built
            // attribution.
            schemaBuilder.setMigrator(documentTypeObj.typeName, new AttributionInfoProperty(createAttributionInfo()));
            PackageIdentifier[] allowedSigs = documentTypeObj.keys;
            // Grants visibility of the document class to every package identifier the type lists.
            for (int i = 0; i < allowedSigs.length; i++) {
                PackageIdentifier allowedSig = allowedSigs[i];
                schemaBuilder.setDocumentClassVisibilityForPackage(documentClass, true, allowedSig);
            }
        }
        SetSchemaRequest schema = schemaBuilder.build();

        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        Executor backgroundExecutor2 = this.backgroundExecutor;
        CoroutineContext coroutineContext = this.coroutineContext;
        SharedHolder policyEvaluator = this.policyEvaluator;

        Intrinsics.checkNotNullParameter(packageName, "databaseName");
        Intrinsics.checkNotNullParameter(backgroundExecutor2, "executor");
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        Intrinsics.checkNotNullParameter(policyEvaluator, "policyEvaluator");
        // The database name is the app's package name, and any '/' in it is rejected before the
        // session spec is built.
        if (StringsKt.contains(packageName, "/", false)) {
            throw new IllegalArgumentException("Database name cannot contain '/'");
        }
        SearchSessionSpec.validateName(packageName);
        SearchSessionSpec logger = new SearchSessionSpec(context, packageName, backgroundExecutor2, coroutineContext, policyEvaluator);
        // The open future is kept so that a later step can reach the session once the schema has
        // been set.
        ListenableFuture future3 = logger.open();

        FluentFuture futureWrapper = FluentFuture.from(future3);
        // Runs in order: the schema is set on backgroundExecutor, then SessionAfterSchemaFunction
        // with the open future runs on lightweightExecutor, then RegisterFunction with this client
        // and the input sets, now holding outputs, runs on backgroundExecutor. A failure in any
        // step fails the returned future.
        FluentFuture future = futureWrapper.transformAsync(new AsyncFunctionAdapter(new SchemaSetFunction(schema)), backgroundExecutor2);
        FluentFuture future2 = future.transformAsync(new AsyncFunctionAdapter(new SessionAfterSchemaFunction(future3)), this.lightweightExecutor);
        return Futures.transformAsync(future2, new AsyncFunctionAdapter(new RegisterFunction(this, inputSets, 8, null)), backgroundExecutor2);
    }
}
