/*
 * Dagger factory whose get() takes one of two paths chosen by selector. A non-zero selector takes
 * a SharedValue from the executor provider and an irt from the context provider and returns them
 * in a SharedResultHolder. Zero builds the consent stack: a MetricsLogger assembled through
 * ClientBuilder2, a ContentResolverConsentSource, and seven DmaPolicy entries mapped to
 * Transformer or WorkspaceConsentRequest builders inside a ConsentDispatcher, returned in a
 * SharedHolder. Each call builds new objects.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Context;

import java.util.Optional;

import java.util.List;
import java.util.concurrent.Executor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/**
 * A provider that builds a SharedResultHolder for a non-zero selector, and otherwise a
 * SharedHolder around a ConsentDispatcher built from the given context and executor suppliers.
 */
public final class ConsentProviderFactory implements Factory {

  /**
   * Zero selects the consent-dispatcher path; any other value selects the SharedResultHolder path.
   */
  private final int selector;
  private final Provider contextSupplier;
  private final Provider executorSupplier;

  public ConsentProviderFactory(Provider contextSupplier, Provider executorSupplier, int selector) {
    this.selector = selector;
    this.contextSupplier = contextSupplier;
    this.executorSupplier = executorSupplier;
  }

  /**
   * Builds the holder selected by the selector.
   */

  @Override
  public final Object get() {
    int selector = this.selector;
    Provider executorSupplier = this.executorSupplier;
    if (selector != 0) {
      // This path needs executorSupplier to be a SharedProvider and contextSupplier an
      // InstanceFactory yielding an irt, or the casts throw ClassCastException.
      SharedProvider sharedProvider = (SharedProvider) executorSupplier;
      SharedValue sharedValue = sharedProvider.b();
      InstanceFactory source = (InstanceFactory) this.contextSupplier;

      irt resultWrapper = (irt) source.get();
      SharedResultHolder sharedResultHolder = new SharedResultHolder(sharedValue, resultWrapper);
      return sharedResultHolder;
    }

    // The consent context.
    ApplicationContextProvider source = ((ApplicationContextProvider) this.contextSupplier);
    // The zero path instead needs contextSupplier to be an ApplicationContextProvider.
    Context context = ((ApplicationContextProvider) source).getContext();

    // The executor is passed, with the content resolver, to ContentResolverConsentSource.
    Executor executor = (Executor) executorSupplier.get();

    // Build a consent config.
    EmptyConsentConfig consentConfig = new EmptyConsentConfig();

    // Initialize a consent builder.
    ConsentBuilder consentBuilder = new ConsentBuilder();
    consentBuilder.addConfig(consentConfig);


    List list = enr.m;
    String targetName = "ON_DEVICE_POLICY";
    eno clearcutLoggerBuilder = new eno(context, targetName);
    // The one-argument constructor fixes which enz the logger builder receives through a().
    clearcutLoggerBuilder.e = new ClearcutEventProvider(0);
    ClientBuilder2 clientBuilder = new ClientBuilder2();
    clientBuilder.context = context;
    enr clearcutLogger = clearcutLoggerBuilder.b();
    clientBuilder.clearcutLogger = clearcutLogger;

    String packageName = context.getPackageName();
    // The Kotlin intrinsics throw if getPackageName returned null, so packageName is non-null from
    // here on.
    Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");

    Intrinsics.checkNotNullParameter(packageName, "packageName");
    clientBuilder.packageName = packageName;
    // Replaces the zero InstanceSupplier set in ClientBuilder2's constructor.
    clientBuilder.sequence = new SequenceFlagSource(10);

    // Context and packageName are already set above; whether clearcutLogger passes depends on what
    // eno.b() returned.
    if (clientBuilder.context == null) {
      throw new IllegalStateException("context is required");
    }

    if (clientBuilder.clearcutLogger == null) {
      throw new IllegalStateException("clearcutLogger is required");
    }

    if (clientBuilder.packageName == null) {
      throw new IllegalStateException("packageName is required");
    }

    MetricsLogger metricsLogger = new MetricsLogger(clientBuilder);
    // The logger becomes the dispatcher's callback, so notifyConsentChanged reports through it.
    consentBuilder.callback = Optional.of(metricsLogger);

    ContentResolver contentResolver = context.getContentResolver();
    ContentResolverConsentSource consentSource = new ContentResolverConsentSource(contentResolver, executor);
    consentBuilder.consentSource = Optional.of(consentSource);

    consentBuilder.addConfig(new EmptyConsentConfig());

    consentBuilder.config.isPresent();

    Optional consentSourceContainer = consentBuilder.consentSource;

    Object requestedComponent;
    // consentSource was just set with Optional.of, so its value is taken here;
    // FallbackConsentSource is used only when no source was set.
    if (true != consentSourceContainer.isPresent()) {
      requestedComponent = new FallbackConsentSource();
    } else {
      requestedComponent = consentSourceContainer.get();
    }

    Optional overrides = consentBuilder.overrides;
    ConsentSource unwrappedSource = (ConsentSource) requestedComponent;
    overrides.isPresent();

    Optional extra = consentBuilder.extra;
    if (true == extra.isPresent()) {
      extra.get();
    }

    Optional callback = consentBuilder.callback;

    ivi dmaPolicies = ConsentDispatcher.dmaPolicies;
    DmaPolicy v4Policy = DmaPolicy.DMA52_DATA_SHARING_V4;
    // All five data-sharing Transformers share one consent source and differ only in policy.
    Transformer v4Transformer = new Transformer(unwrappedSource, v4Policy);
    DmaPolicy v4ProdPolicy = DmaPolicy.DMA52_DATA_SHARING_V4_PROD;
    Transformer v4ProdTransformer = new Transformer(unwrappedSource, v4ProdPolicy);
    DmaPolicy v5Policy = DmaPolicy.DMA52_DATA_SHARING_V5;
    Transformer v5Transformer = new Transformer(unwrappedSource, v5Policy);
    DmaPolicy v6Policy = DmaPolicy.DMA52_DATA_SHARING_V6;
    Transformer v6Transformer = new Transformer(unwrappedSource, v6Policy);
    DmaPolicy v7Policy = DmaPolicy.DMA52_DATA_SHARING_V7;
    Transformer v7Transformer = new Transformer(unwrappedSource, v7Policy);
    DmaPolicy workspacePolicy = DmaPolicy.WORKSPACE_PROCESSING_USER_CONSENT;
    // Workspace builders take only the policy; they get their codes from the ConsentStatus and
    // ConsentOptions passed to resolveConsent.
    WorkspaceConsentRequest workspaceRequest = new WorkspaceConsentRequest(workspacePolicy);
    DmaPolicy workspaceV2Policy = DmaPolicy.WORKSPACE_PROCESSING_USER_CONSENT_V2;
    WorkspaceConsentRequest workspaceV2Request = new WorkspaceConsentRequest(workspaceV2Policy);

    // Build the policies map.
    iuz policies = new iuz(4);
    policies.e(v4Policy, v4Transformer);
    policies.e(v4ProdPolicy, v4ProdTransformer);
    policies.e(v5Policy, v5Transformer);
    policies.e(v6Policy, v6Transformer);
    policies.e(v7Policy, v7Transformer);
    policies.e(workspacePolicy, workspaceRequest);
    policies.e(workspaceV2Policy, workspaceV2Request);
    // Seven distinct DmaPolicy keys are added, one per builder.
    ivb policyMap = policies.b(true);

    // Build the consent dispatcher with the metrics callback.
    ConsentDispatcher dispatcher = new ConsentDispatcher(policyMap, callback);
    SharedHolder sharedHolder = new SharedHolder(dispatcher);
    return sharedHolder;
  }

  /**
   * Sets the same fields as the first constructor with the two providers in swapped order; the
   * byte array is ignored.
   */
  public ConsentProviderFactory(
      Provider executorSupplier, Provider contextSupplier, int selector, byte[] unused) {
    this.selector = selector;
    this.executorSupplier = executorSupplier;
    this.contextSupplier = contextSupplier;
  }
}
