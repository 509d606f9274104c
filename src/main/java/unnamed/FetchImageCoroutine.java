/*
 * Coroutine body that fetches one image in one of three ways, picked by switchId. Ids 0 and 1 take
 * the URL from a StylingScheme and call the loader's GnpMediaManager: id 0 through fetchImage, id
 * 1 through loadImage with width and height. Any other id builds a MediaKey from a URL string and
 * the size, gets or creates the cache's pending entry for that key, and awaits it through
 * GnpSdkUtils.awaitShared. Every variant sets label to 1 before its suspending call and returns
 * the result directly when resumed; create copies the fields into a new instance, and invoke
 * starts that instance.
 */
package unnamed;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.concurrent.ConcurrentMap;

import java.util.concurrent.ConcurrentMap;

// Suspend lambda fetching one styling image; switchId 2 goes through the media cache.
public final class FetchImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    private final int switchId;
    /**
     * A StylingImageLoader for ids 0 and 1 and a MediaCache for any other id; create casts it to
     * match.
     */
    final Object target;
    /**
     * A StylingScheme for ids 0 and 1, and the image URL string for any other id.
     */
    final Object payload;
    /**
     * Width and height reach loadImage for id 1 and the cache key for other ids; id 0 carries them
     * but never reads them.
     */
    final int width;
    final int height;
    /**
     * 0 on the first run and 1 once the suspending call has been made, so a resume returns that
     * call's result.
     */
    int label;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        String imageUrl = "";
        switch (this.switchId) {
            case 0: {
                if (this.label != 0) {
                    // Resume path: the fetched image arrives as result and is returned unchanged
                    // after the failure check.
                    ResultKt.throwOnFailure(result);
                    return result;
                }
                ResultKt.throwOnFailure(result);
                StylingImageLoader loader = (StylingImageLoader) this.target;
                ImageSource imageInfo = ((StylingScheme) this.payload).image;
                if (imageInfo == null) {
                    imageInfo = ImageSource.DEFAULT_INSTANCE;
                }
                // Only source case 1 holds a URL; any other case fetches with the empty string.
                String url = imageInfo.sourceCase == 1 ? (String) imageInfo.source : imageUrl;
                GnpMediaManager mediaManager = loader.gnpMediaManager;
                Intrinsics.checkNotNullExpressionValue(url, "getImageUrl(...)");
                // Set before the call, so if fetchImage suspends, the resume takes the label != 0
                // branch instead of fetching again.
                this.label = 1;
                Object image = mediaManager.fetchImage(url, this);
                // COROUTINE_SUSPENDED is passed up to the caller; any other value is the finished
                // image.
                if (image == suspended) {
                    return suspended;
                }
                return image;
            }
            case 1: {
                if (this.label != 0) {
                    ResultKt.throwOnFailure(result);
                    return result;
                }
                ResultKt.throwOnFailure(result);
                StylingImageLoader loader = (StylingImageLoader) this.target;
                ImageSource imageInfo = ((StylingScheme) this.payload).image;
                if (imageInfo == null) {
                    imageInfo = ImageSource.DEFAULT_INSTANCE;
                }
                boolean isPublicUrl = imageInfo.sourceCase == 1;
                if (isPublicUrl) {
                    imageUrl = (String) imageInfo.source;
                }
                GnpMediaManager mediaManager = loader.gnpMediaManager;
                Intrinsics.checkNotNullExpressionValue(imageUrl, "getImageUrl(...)");
                int width = this.width;
                int height = this.height;
                this.label = 1;
                // Same steps as case 0, except that loadImage also gets width and height.
                Object image = mediaManager.loadImage(imageUrl, width, height, this);
                if (image == suspended) {
                    return suspended;
                }
                return image;
            }
            default: {
                int label = this.label;
                // Here the failure check runs before the label test and covers both the first run
                // and a resume.
                ResultKt.throwOnFailure(result);
                if (label != 0) {
                    return result;
                }
                Object url = this.payload;
                int width = this.width;
                int height = this.height;
                MediaKey key = new MediaKey((String) url, width, height);
                Object target = this.target;
                this.label = 1;
                MediaCache cache;
                // Built now, but run only through awaitShared below.
                MediaFetchLambda fetch = new MediaFetchLambda(cache = (MediaCache) target, key, null, 6);
                ComputeFunction mappingFunction =
                        new ComputeFunction(new CacheEntryFactory(13), 17);
                // computeIfAbsent leaves an existing entry for an equal key in place, so a caller
                // whose key matches gets that entry back instead of a new one.
                Object entry = ((ConcurrentMap) cache.pending.map).computeIfAbsent(key, mappingFunction);
                // Throws if the mapping function produced null.
                Intrinsics.checkNotNull(entry);
                Object fetched = GnpSdkUtils.awaitShared((mkl) entry,
                        new ServiceRunner(fetch, null, 4, null), this);
                if (fetched == suspended) {
                    return suspended;
                }
                return fetched;
            }
        }
    }

    /**
     * Copies target, payload and size into a new instance bound to continuation; the scope
     * argument is not stored.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        switch (this.switchId) {
            case 0: {
                int height = this.height;
                int width = this.width;
                Object payload = this.payload;
                Object target = this.target;
                return new FetchImageCoroutine(
                        (StylingImageLoader) target, (StylingScheme) payload, width, height, continuation, 0);
            }
            case 1: {
                int height = this.height;
                int width = this.width;
                Object payload = this.payload;
                Object target = this.target;
                // Passes a null tag to select the seven-argument overload, which sets the same
                // fields as the one case 0 uses.
                return new FetchImageCoroutine(
                        (StylingImageLoader) target, (StylingScheme) payload, width, height, continuation, 1, null);
            }
            default: {
                Object target = this.target;
                int height = this.height;
                int width = this.width;
                Object payload = this.payload;
                return new FetchImageCoroutine((String) payload, width, height,
                        (MediaCache) target, continuation, 2);
            }
        }
    }

    /**
     * Each call builds a fresh instance at label 0 and runs it with Unit as the first result.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.switchId) {
            case 0: {
                Continuation created = this.create((CoroutineScope) p1, (Continuation) p2);
                return ((FetchImageCoroutine) created).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                Continuation created = this.create((CoroutineScope) p1, (Continuation) p2);
                return ((FetchImageCoroutine) created).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Continuation created = this.create((CoroutineScope) p1, (Continuation) p2);
                return ((FetchImageCoroutine) created).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    /**
     * Constructor for the cache variant: payload is the URL string and target is the cache.
     */
    public FetchImageCoroutine(String photoSize, int width, int height, MediaCache cache,
                               Continuation continuation, int id) {
        super(2, continuation);
        this.switchId = id;
        this.payload = photoSize;
        this.width = width;
        this.height = height;
        this.target = cache;
    }

    public FetchImageCoroutine(StylingImageLoader loader, StylingScheme imageRequest, int width,
                               int height, Continuation continuation, int id) {
        super(2, continuation);
        this.switchId = id;
        this.target = loader;
        this.payload = imageRequest;
        this.width = width;
        this.height = height;
    }

    /**
     * tag is never read; this overload assigns exactly what the six-argument one does.
     */
    public FetchImageCoroutine(StylingImageLoader loader, StylingScheme imageRequest, int width,
                               int height, Continuation continuation, int id, byte[] tag) {
        super(2, continuation);
        this.switchId = id;
        this.target = loader;
        this.payload = imageRequest;
        this.width = width;
        this.height = height;
    }
}
