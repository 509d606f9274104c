/*
 * Coroutine body that StylingImageLoader runs with ids 0 and 2, and that also takes a blv and a
 * Context for id 1. For ids 0 and 2 it keeps the dialog's styling schemes that have a non-empty
 * image URL and computes one width and height for the dialog. It then starts one
 * FetchImageCoroutine per kept scheme with async on the scope it was created with, awaits them
 * all, and hands the list to AuthResults.collectResults. Id 0 fetches through variant 1, which
 * passes the size, and id 2 through variant 0, which doesn't. create stores its scope argument
 * where invokeSuspend reads it.
 */
package unnamed;
import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.CollectionsKt;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Suspend lambda whose body depends on switchId: 0 and 2 fetch the images of a dialog's styling
// schemes in parallel, 1 registers a listener through blv and waits until the channel closes.
public final class LoadStylingImagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    private final int switchId;
    /**
     * DialogUi for ids 0 and 2, and blv for id 1.
     */
    final Object input;
    /**
     * StylingImageLoader for ids 0 and 2 and Context for id 1; create casts it back to that type.
     */
    final Object target;
    /**
     * Set by c after construction: an CoroutineScope for ids 0 and 2, an mfk for id 1.
     */
    private Object scope;
    /**
     * 0 before the suspending call and 1 after it, so a resume goes straight to the result.
     */
    int label;

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.switchId) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object images;
                // Resume: awaitAll has finished, and its list arrives as result.
                if (this.label != 0) {
                    ResultKt.throwOnFailure(result);
                    images = result;
                } else {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                    StylingImageLoader loader = (StylingImageLoader) this.target;
                    Context context = loader.context;
                    DialogUi dialogUi = (DialogUi) this.input;
                    // One size per dialog, shared by every image request below.
                    int width = StylingDimensions.width(dialogUi, context);
                    int height = StylingDimensions.height(dialogUi, context);
                    Iterable schemes = dialogUi.stylingSchemes;
                    Intrinsics.checkNotNullExpressionValue(schemes, "getStylingSchemeList(...)");
                    ArrayList imageRequests = new ArrayList<>();
                    for (Object item : schemes) {
                        ImageSource image = ((StylingScheme) item).image;
                        if (image == null) {
                            image = ImageSource.DEFAULT_INSTANCE;
                        }
                        CharSequence imageUrl = image.sourceCase == 1 ? (String) image.source : "";
                        Intrinsics.checkNotNullExpressionValue(imageUrl, "getImageUrl(...)");
                        // Schemes with no source-case-1 image or with an empty URL are skipped, so
                        // three schemes with one lacking an image start two jobs. If none remain,
                        // awaitAll on the empty job list returns an empty list at once.
                        if (imageUrl.length() > 0) {
                            imageRequests.add(item);
                        }
                    }
                    // Presized to the filtered count.
                    Collection fetchJobs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageRequests, 10));
                    for (StylingScheme scheme : (ArrayList<StylingScheme>) imageRequests) {
                        // Every job is started before any is awaited, so a slow image doesn't hold
                        // back the start of the rest; id 0 uses variant 1, so loadImage gets the
                        // size.
                        fetchJobs.add(BuildersKt.async(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new FetchImageCoroutine(loader, scheme, width, height, null, 1, null)));
                    }
                    // Set before awaitAll, so a resume returns the list instead of starting the
                    // jobs a second time.
                    this.label = 1;
                    // Results follow the order of fetchJobs, which follows the scheme list;
                    // awaitAll fails as soon as any job fails.
                    images = AwaitKt.awaitAll(fetchJobs, this);
                    if (images == suspended) {
                        return suspended;
                    }
                }
                // The direct path and the resumed path both end here.
                return AuthResults.collectResults((List) images, StylingImageLoader.LOG);
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (this.label != 0) {
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    mfk producer = (mfk) this.scope;
                    bh listener = new bh(producer, 9);
                    // Only on the first run is input.a.b called, with the Context from target and
                    // the new listener.
                    Object input = this.input;
                    Object target = this.target;
                    ((blv) input).a.b((Context) target, listener);
                    brg collectAction = new brg(input, listener, 1);
                    // Set before waiting, so a resume returns Unit.INSTANCE without registering the
                    // listener a second time.
                    this.label = 1;
                    // Any return other than COROUTINE_SUSPENDED counts as done, and the body
                    // returns Unit.
                    if (liu.J(producer, collectAction, this) == suspended) {
                        return suspended;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The label is read before the failure check, which here covers both paths.
                int label = this.label;
                ResultKt.throwOnFailure(result);
                Object images;
                if (label != 0) {
                    images = result;
                } else {
                    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                    StylingImageLoader loader = (StylingImageLoader) this.target;
                    Context context = loader.context;
                    DialogUi dialogUi = (DialogUi) this.input;
                    int width = StylingDimensions.width(dialogUi, context);
                    int height = StylingDimensions.height(dialogUi, context);
                    Iterable schemes = dialogUi.stylingSchemes;
                    Intrinsics.checkNotNullExpressionValue(schemes, "getStylingSchemeList(...)");
                    ArrayList imageRequests = new ArrayList<>();
                    for (Object item : schemes) {
                        ImageSource image = ((StylingScheme) item).image;
                        if (image == null) {
                            image = ImageSource.DEFAULT_INSTANCE;
                        }
                        CharSequence imageUrl = image.sourceCase == 1 ? (String) image.source : "";
                        Intrinsics.checkNotNullExpressionValue(imageUrl, "getImageUrl(...)");
                        if (imageUrl.length() > 0) {
                            imageRequests.add(item);
                        }
                    }
                    Collection fetchJobs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageRequests, 10));
                    for (StylingScheme scheme : (ArrayList<StylingScheme>) imageRequests) {
                        // This is the only difference from case 0: variant 0 calls fetchImage, so
                        // width and height are carried but not passed on.
                        fetchJobs.add(BuildersKt.async(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new FetchImageCoroutine(loader, scheme, width, height, null, 0)));
                    }
                    this.label = 1;
                    images = AwaitKt.awaitAll(fetchJobs, this);
                    if (images == suspended) {
                        return suspended;
                    }
                }
                return AuthResults.collectResults((List) images, StylingImageLoader.LOG);
            }
        }
    }

    /**
     * Each case rebuilds the instance with the same input, target and id, then sets scope before
     * returning it, so invokeSuspend can read scope on its first run.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        switch (this.switchId) {
            case 0: {
                LoadStylingImagesCoroutine coroutine =
                        new LoadStylingImagesCoroutine(
                                (DialogUi) this.input, (StylingImageLoader) this.target, continuation, 0);
                coroutine.scope = scope;
                return coroutine;
            }
            case 1: {
                LoadStylingImagesCoroutine coroutine =
                        new LoadStylingImagesCoroutine((blv) this.input, (Context) this.target,
                                continuation, 1);
                coroutine.scope = scope;
                return coroutine;
            }
            default: {
                // A null tag selects the five-argument overload, which sets the same fields.
                LoadStylingImagesCoroutine coroutine =
                        new LoadStylingImagesCoroutine(
                                (DialogUi) this.input, (StylingImageLoader) this.target, continuation, 2, null);
                coroutine.scope = scope;
                return coroutine;
            }
        }
    }

    /**
     * Builds the coroutine and starts it at once with Unit.INSTANCE as the first result.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.switchId) {
            case 0: {
                Continuation created = this.create((CoroutineScope) p1, (Continuation) p2);
                return ((LoadStylingImagesCoroutine) created).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                // Id 1 casts the first argument to mfk instead of CoroutineScope.
                Continuation created = this.create((mfk) p1, (Continuation) p2);
                return ((LoadStylingImagesCoroutine) created).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Continuation created = this.create((CoroutineScope) p1, (Continuation) p2);
                return ((LoadStylingImagesCoroutine) created).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    /**
     * Constructor for ids 0 and 2: input is the dialog and target is the loader.
     */
    public LoadStylingImagesCoroutine(DialogUi theme, StylingImageLoader fetcher,
                                      Continuation continuation, int id) {
        super(2, continuation);
        this.switchId = id;
        this.input = theme;
        this.target = fetcher;
    }

    /**
     * tag is never read; it only sets this overload apart.
     */
    public LoadStylingImagesCoroutine(DialogUi theme, StylingImageLoader fetcher,
                                      Continuation continuation, int id, byte[] tag) {
        super(2, continuation);
        this.switchId = id;
        this.input = theme;
        this.target = fetcher;
    }

    /**
     * Constructor for id 1: input is the blv and target is the Context.
     */
    public LoadStylingImagesCoroutine(blv styleImages, Context context,
                                      Continuation continuation, int id) {
        super(2, continuation);
        this.switchId = id;
        this.input = styleImages;
        this.target = context;
    }
}
