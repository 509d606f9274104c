/*
 * Suspending task that loads the owner's current photo URL into its image view, then waits for the
 * load through a cancellable waiter. State 0 issues the request. After suspension, a resumed call
 * with state 1 falls through and returns Unit. The request manager comes from the view's context:
 * application scope when on a background thread, when no activity is found, or when the activity
 * is not an Activity2; otherwise the hosting fragment's manager, or the activity's when no
 * fragment owns the view. android.resource URIs also get the context theme and a signature that
 * combines night mode with a per-package version key.
 */
package unnamed;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

public final class LoadPhotoCoroutine extends Coroutine implements FoldOperation {
    /**
     * Supplies pageData, requestKey and the image view, and is also handed to the image target's
     * callback.
     */
    final PhotoPresenter owner;
    /**
     * 0 before the request is issued and 1 afterwards. Any non-zero value makes invokeSuspend
     * return Unit without loading.
     */
    int state;

    public LoadPhotoCoroutine(PhotoPresenter photoPresenter, SuspendContinuation continuation) {
        super(2, continuation);
        this.owner = photoPresenter;
    }

    /**
     * Entry used by the coroutine launcher. It builds a fresh instance for the given continuation
     * and runs it from state 0.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPhotoCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspensionState suspended = SuspensionState.COROUTINE_SUSPENDED;
        int i = this.state;
        // A failure delivered on resumption is rethrown here, before any state check.
        ResultKt.throwOnFailure(obj);
        if (i == 0) {
            PhotoPresenter photoPresenter = this.owner;
            PhotoPageData pageData = photoPresenter.pageData;
            PackageInfo packageInfo = null;
            if (pageData == null) {
                KotlinChecks.throwUninitializedPropertyAccessException("pageData");
                pageData = null;
            }
            Uri parse = Uri.parse(pageData.photoUrl);
            KotlinChecks.checkNotNullExpressionValue(parse, "parse(...)");
            // Without a requestKey nothing is loaded, and the coroutine completes at once.
            if (photoPresenter.requestKey != null) {
                ImageView imageView = null;
                ImageView imageView2 = photoPresenter.image;
                if (imageView2 == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("image");
                } else {
                    imageView = imageView2;
                }
                PhotoImageTarget imageTarget = new PhotoImageTarget(imageView, new MultiCaseFunction(photoPresenter, 7));
                // state is set to 1 before suspending, so a resumed call goes straight to
                // completion instead of issuing a second request.
                this.state = 1;
                // The waiter wraps the intercepted continuation. It is passed to the request's
                // ContinuationListener, and its result decides whether this call suspends.
                CancellableWaiter waiter = new CancellableWaiter(IntrinsicsKt.intercepted(this), 1);
                waiter.initCancellability();
                View view = imageTarget.view;
                RequestManagerHolder retriever = ImageLoader.getRetriever(view.getContext());
                ImageRequestManager requestManager;
                if (ThreadHelpers.isOnBackgroundThread()) {
                    requestManager = retriever.getForApplication(view.getContext().getApplicationContext());
                } else {
                    CommonUtils.requireNonNull(view, "Argument must not be null");
                    CommonUtils.requireNonNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
                    Activity findActivity = RequestManagerHolder.findActivity(view.getContext());
                    if (findActivity == null) {
                        requestManager = retriever.getForApplication(view.getContext().getApplicationContext());
                    } else if (findActivity instanceof Activity2) {
                        Activity2 activity2 = (Activity2) findActivity;
                        FragmentMap fragmentMap = retriever.fragmentsByView;
                        // The view-to-fragment map lives on the retriever and is shared, so it is
                        // cleared before it is filled and again after the search; no entries carry
                        // over into the next lookup.
                        fragmentMap.clear();
                        RequestManagerHolder.collectFragments(activity2.getSupportFragmentManager().getFragments(), fragmentMap);
                        View findViewById = activity2.findViewById(android.R.id.content);
                        FragmentHost fragmentHost = null;
                        // Walk up from the target view until a view owned by a fragment is found.
                        for (; !view.equals(findViewById); view = (View) view.getParent()) {
                            fragmentHost = (FragmentHost) fragmentMap.get(view);
                            // The walk also stops when the parent is not a View, and fragmentHost
                            // stays null if no view on the path was owned by a fragment.
                            if (fragmentHost != null || !(view.getParent() instanceof View)) {
                                break;
                            }
                        }
                        fragmentMap.clear();
                        // No fragment owns the view, so the activity-level manager is used.
                        if (fragmentHost == null) {
                            requestManager = retriever.getForActivity(activity2);
                        } else {
                            CommonUtils.requireNonNull(fragmentHost.requireContext(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
                            if (ThreadHelpers.isOnBackgroundThread()) {
                                requestManager = retriever.getForApplication(fragmentHost.requireContext().getApplicationContext());
                            } else {
                                if (fragmentHost.getTargetFragment() != null) {
                                    retriever.fragmentHelper.removeFragment(fragmentHost.getTargetFragment());
                                }
                                fragmentHost.prepareFragment();
                                Context requireContext = fragmentHost.requireContext();
                                ImageLoader imageLoader = ImageLoader.getInstance(requireContext.getApplicationContext());
                                requestManager = retriever.factory.createRequestManager(requireContext, imageLoader, fragmentHost.lifecycle, fragmentHost.getSavedState());
                            }
                        }
                    } else {
                        requestManager = retriever.getForApplication(view.getContext().getApplicationContext());
                    }
                }
                KotlinChecks.checkNotNullExpressionValue(requestManager, "with(...)");
                ImageRequestBuilder createRequestBuilder = requestManager.createRequestBuilder();
                ImageRequestOptions load = createRequestBuilder.load(parse);
                // For resource URIs, the request takes the context's theme and a signature keyed
                // on uiMode & 48 (the Configuration night-mode mask) plus the app version key, so
                // cached results differ across night mode and app version.
                if (parse != null && "android.resource".equals(parse.getScheme())) {
                    Context context2 = createRequestBuilder.context;
                    ImageRequestOptions requestBuilder = (ImageRequestBuilder) load.applyTheme(context2.getTheme());
                    ConcurrentMap concurrentMap = VersionSignatures.cache;
                    String packageName = context2.getPackageName();
                    CacheKey key = (CacheKey) VersionSignatures.cache.get(packageName);
                    // The version key is built once per package and cached. It uses versionCode,
                    // or a random UUID when package info cannot be read. putIfAbsent keeps
                    // whichever key was stored first, so concurrent callers share one key per
                    // package.
                    if (key == null) {
                        try {
                            packageInfo = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("AppVersionSignature", "Cannot resolve info for".concat(String.valueOf(context2.getPackageName())), e);
                        }
                        String str = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                        key = new VersionKey(str);
                        CacheKey key2 = (CacheKey) VersionSignatures.cache.putIfAbsent(packageName, key);
                        if (key2 != null) {
                            key = key2;
                        }
                    }
                    load = (ImageRequestBuilder) requestBuilder.signature(new NightModeKey(context2.getResources().getConfiguration().uiMode & 48, key));
                }
                ((ImageRequestBuilder) load.set(ImageOptionKeys.DONT_ANIMATE, true)).addListener(new ContinuationListener(waiter)).into(imageTarget);
                // Cancelling the waiter invokes ClearTargetListener with the request manager and
                // the image target.
                waiter.invokeOnCancellation(new ClearTargetListener(requestManager, imageTarget, 0));
                Object result = waiter.getResult();
                // Any result other than COROUTINE_SUSPENDED is replaced by Unit, so only a real
                // suspension is passed back to the caller.
                Object outcome = result != SuspensionState.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
                if (outcome == suspended) {
                    return suspended;
                }
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new LoadPhotoCoroutine(this.owner, continuation);
    }
}
