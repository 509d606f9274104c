/*
 * Builds the metadata entries that describe each indexed document kind: a schema name, the item
 * class, a document factory, two field mappers and the package signature digests attached to that
 * kind. For laps, alarms, alarm instances and timers the two mappers give an ID string and a URI.
 * The digests are fixed static values, and the alarm, alarm instance and timer kinds add two more
 * when a launcher connector configuration is supplied. It also holds a lazily built attribution
 * record and a SHA-256 helper.
 */
package unnamed;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import android.content.pm.Signature;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import kotlin.Lazy;

public final class AppSearchMetadataUtils {
    public static final Logger2 logger = Logger2.create("com/android/deskclock/appsearch/documents/AppSearchMetadataUtils");
    /**
     * Each digest pairs a package name with the bytes that Signature parses from the hex string.
     */
    private static final SignatureDigest googleSearchSignatureOne = new SignatureDigest("com.google.android.googlequicksearchbox", new Signature("f0fd6c5b410f25cb25c3b53346c8972fae30f8ee7411df910480ad6b2d60db83").toByteArray());
    private static final SignatureDigest googleSearchSignatureTwo = new SignatureDigest("com.google.android.googlequicksearchbox", new Signature("1975b2f17177bc89a5dff31f9e64a6cae281a53dc1d1d59b1d147fe1c82afa00").toByteArray());
    private static final SignatureDigest restoreSignatureOne = new SignatureDigest("com.google.android.apps.restore", new Signature("e4c43ce273303895c4ebd281cc8f64af74c088b7de703cd327afd984f49d9478").toByteArray());
    private static final SignatureDigest restoreSignatureTwo = new SignatureDigest("com.google.android.apps.restore", new Signature("56be132b780656fe2444cd34326eb5d7aac91d2096abf0fe673a99270622ec87").toByteArray());
    private static final SignatureDigest restoreSignatureThree = new SignatureDigest("com.google.android.apps.restore", new Signature("8a922b36357d2ae2d585d715297db6144620267503c6064052baab3962b9115a").toByteArray());
    private static final SignatureDigest restoreSignatureFour = new SignatureDigest("com.google.android.apps.restore", new Signature("ce74646ccc647c1640c4571023e1cf71b90e4d1d07167c184be29136449e4c7f").toByteArray());
    /**
     * Built by AttributionInfoSupplier on the first getAttributionInfo call and cached afterwards;
     * Kotlin's default lazy initializer is synchronized, so concurrent first calls build it once.
     */
    private static final Lazy attributionInfoHolder;

    static {
        AttributionInfoSupplier valueSupplier = new AttributionInfoSupplier();
        attributionInfoHolder = LazyKt.lazy(valueSupplier);
    }

    public static final G3AttributionInfo getAttributionInfo() {
        Object value = attributionInfoHolder.getValue();
        // Fails with an exception if the supplier produced null, so callers always get a non-null
        // value.
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (G3AttributionInfo) value;
    }

    // Launcher connector signatures are only accepted when a launcher connector configuration is present.
    private static final void addLauncherSignatures(List list, LauncherConnectorConfig launcherConnectorConfig) {
        // Appends to the given list in place, so the list must be mutable and this call must come
        // before it is copied to an array.
        if (launcherConnectorConfig != null) {
            list.add(new SignatureDigest("com.google.android.apps.pixel.launcherconnector", new Signature("cac82d52bcd67cf190f2074900c14ff35380dfc337b23ec08f34269228240c8f").toByteArray()));
            list.add(new SignatureDigest("com.google.android.apps.pixel.launcherconnector", new Signature("24d0081a43a426c82609313bceb73b6062048f01396837fd4629c358657f9f86").toByteArray()));
        }
    }

    public static final byte[] sha256(byte[] bytes) {
        try {
            // A fresh digest instance is made per call, so concurrent calls share no state.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
            Intrinsics.checkNotNullExpressionValue(messageDigest, "getInstance(...)");
            messageDigest.update(bytes);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            // Returns null when the provider lacks the algorithm, so callers must handle a null
            // digest.
            return null;
        }
    }

    public static final MetadataEntry createStopwatchType(Class clazz, FoldOperation foldOperation) {
        // Stopwatch documents carry only the two search-package digests and never the launcher
        // ones, since no configuration is taken.
        return new MetadataEntry("stopwatches", clazz, new DocumentFactory(foldOperation, 0), new ValueMapper(19), new ValueMapper(20), googleSearchSignatureOne, googleSearchSignatureTwo);
    }

    public static final MetadataEntry createStopwatchLapType(Class clazz, FoldOperation foldOperation) {
        // Mapper 1 yields the lap number as a string and mapper 0 the lap URI, per
        // DocumentFieldMapper.
        return new MetadataEntry("stopwatch_laps", clazz, new DocumentFactory(foldOperation, 2), new DocumentFieldMapper(1), new DocumentFieldMapper(0), googleSearchSignatureOne, googleSearchSignatureTwo);
    }

    public static final MetadataEntry createAlarmType(Class clazz, FoldOperation foldOperation, LauncherConnectorConfig launcherConnectorConfig) {
        // Six base digests, two search-package and four restore-package ones; with a launcher
        // configuration the list grows to eight.
        List newArrayList = CollectionUtils.mutableListOf(googleSearchSignatureOne, googleSearchSignatureTwo, restoreSignatureOne, restoreSignatureTwo, restoreSignatureThree, restoreSignatureFour);
        addLauncherSignatures(newArrayList, launcherConnectorConfig);
        // A zero-length array argument lets toArray allocate one of the exact size, six or eight
        // here.
        return new MetadataEntry("alarms", clazz, new DocumentFactory(foldOperation, 1), new DocumentFieldMapper(2), new DocumentFieldMapper(3), (SignatureDigest[]) newArrayList.toArray(new SignatureDigest[0]));
    }

    public static final MetadataEntry createAlarmInstanceType(Class clazz, FoldOperation foldOperation, LauncherConnectorConfig launcherConnectorConfig) {
        // Alarm instances and timers start from the two search digests, reaching four with a
        // launcher configuration.
        List newArrayList = CollectionUtils.mutableListOf(googleSearchSignatureOne, googleSearchSignatureTwo);
        addLauncherSignatures(newArrayList, launcherConnectorConfig);
        return new MetadataEntry("alarm_instances", clazz, new DocumentFactory(foldOperation, 4), new DocumentFieldMapper(6), new DocumentFieldMapper(7), (SignatureDigest[]) newArrayList.toArray(new SignatureDigest[0]));
    }

    public static final MetadataEntry createTimerType(Class clazz, FoldOperation foldOperation, LauncherConnectorConfig launcherConnectorConfig) {
        List newArrayList = CollectionUtils.mutableListOf(googleSearchSignatureOne, googleSearchSignatureTwo);
        addLauncherSignatures(newArrayList, launcherConnectorConfig);
        // Mappers 4 and 5 give the timer ID string and the timer URI.
        return new MetadataEntry("timers", clazz, new DocumentFactory(foldOperation, 3), new DocumentFieldMapper(4), new DocumentFieldMapper(5), (SignatureDigest[]) newArrayList.toArray(new SignatureDigest[0]));
    }
}
