package unnamed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.UserManager;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.Map;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class RegistrationClient {
    private final Context context;
    private final Function0 timeSource;
    public final Executor lightweightExecutor;
    public final Executor backgroundExecutor;
    private final CoroutineContext coroutineContext;
    private final SharedHolder policyEvaluator;

    public final static Logger2 LOGGER = Logger2.create("com/google/android/apps/weather/api/registration/RegisterLocationApi");

    public RegistrationClient(Context context, Function0 timeSource) {
        this.context = context;
        this.timeSource = timeSource;

        SyncComponent syncComponent = (SyncComponent) klo.i(context, SyncComponent.class);
        Intrinsics.checkNotNullExpressionValue(syncComponent, "get(...)");
        this.backgroundExecutor = syncComponent.getBackgroundExecutor2();
        this.lightweightExecutor = syncComponent.getBackgroundExecutor();
        this.coroutineContext = syncComponent.getCoroutineContext();
        this.policyEvaluator = syncComponent.getPolicyEvaluator();
    }

    private static G3AttributionInfo createAttributionInfo() {
        khy tokenRequestBuilder = TokenRequest.DEFAULT_INSTANCE.k();
        tokenRequestBuilder.p();
        TokenRequest tokenRequest = (TokenRequest) tokenRequestBuilder.b;
        tokenRequest.bits |= 2;
        tokenRequest.clientId = 73177424;
        tokenRequestBuilder.p();
        TokenRequest tokenRequest2 = (TokenRequest) tokenRequestBuilder.b;
        tokenRequest2.bits |= 4;
        tokenRequest2.isTest = false;
        PToken tokenBundle = Tokens.createPToken((TokenRequest) tokenRequestBuilder.m());
        Intrinsics.checkNotNullExpressionValue(tokenBundle, "createPToken(...)");
        StateHolder stateHolder = StateHolder.fromTokenBundle(tokenBundle);
        byte[] encodedTokens = ((kgo) stateHolder.secondary).f();
        jdn hexEncoder = jdn.d.f();
        int unusedValue = jcx.a;
        byte[] digest = jcz.a.a(encodedTokens).d();
        String output = hexEncoder.k(digest, 8);
        Cache.INSTANCE.computeIfAbsent(output, new TokenEncodingFunction(encodedTokens));
        return SessionHelper.buildInfo(null, new TagSetMap(output, null));
    }

    public final jid register(InputSet... inputSets) {
        Context context = this.context;
        if (!context.getSystemService(UserManager.class).isUserUnlocked()) {
            return icx.L();
        }
        long longValue = ((Number) this.timeSource.invoke()).longValue();
        G3AttributionInfo createAttributionInfo = createAttributionInfo();
        InputSet inputSet = inputSets[0];
        Iterable inputs = inputSet.inputs;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(inputs, 10));
        for (Object t : inputs) {
            DocumentType origin = inputSet.origin;
            Intrinsics.checkNotNull(origin);
            arrayList.add(origin.register(longValue, createAttributionInfo, t));
        }
        inputSet.outputs = arrayList;

        List<DocumentType> allTypes = DocumentType.ALL_TYPES;
        rq schemaBuilder = new rq();
        schemaBuilder.f();
        schemaBuilder.j(2);
        Iterator iterator;
        for (iterator = allTypes.iterator(); iterator.hasNext(); ) {
            DocumentType documentTypeObj = (DocumentType) iterator.next();
            Class documentClass = documentTypeObj.documentClass;
            schemaBuilder.c(documentClass);
            schemaBuilder.g(documentTypeObj.typeName, new AttributionInfoProperty(createAttributionInfo()));
            ra[] allowedSigs = documentTypeObj.keys;
            for (int i = 0; i < allowedSigs.length; i++) {
                ra allowedSig = allowedSigs[i];
                schemaBuilder.e(documentClass, allowedSig);
            }
        }
        rr schema = schemaBuilder.a();

        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        Executor backgroundExecutor2 = this.backgroundExecutor;
        CoroutineContext coroutineContext = this.coroutineContext;
        SharedHolder policyEvaluator = this.policyEvaluator;

        Intrinsics.checkNotNullParameter(packageName, "databaseName");
        Intrinsics.checkNotNullParameter(backgroundExecutor2, "executor");
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        Intrinsics.checkNotNullParameter(policyEvaluator, "policyEvaluator");
        if (StringsKt.contains(packageName, "/", false)) {
            throw new IllegalArgumentException("Database name cannot contain '/'");
        }
        SessionHelper.validateName(packageName);
        MetricsLogger logger = new MetricsLogger(context, packageName, backgroundExecutor2, coroutineContext, policyEvaluator);
        Registry registry = Defaults.REGISTRY;
        ClientBuilder builder = new ClientBuilder();
        builder.init();
        lge clientConfig = builder.build();
        khy newBuilder = Settings.DEFAULT_INSTANCE.k();
        newBuilder.p();
        Settings settings = (Settings) newBuilder.b;
        settings.mode = 0;
        Settings settings2 = (Settings) newBuilder.m();
        Integer appSig = 73177424;
        jid future3 = SessionHelper.open(logger, clientConfig, new ReaderContext(appSig, settings2));

        jho futureWrapper = new jho(future3);
        jho future = futureWrapper.d(new AsyncFunctionAdapter(new DispatchFunction(schema, 15)), backgroundExecutor2);
        jho future2 = future.d(new AsyncFunctionAdapter(new DispatchFunction(future3, 16)), this.lightweightExecutor);
        return iqn.c(future2, new AsyncFunctionAdapter(new RegisterFunction(this, inputSets, 8, null)), backgroundExecutor2);
    }
}
