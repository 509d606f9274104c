/*
 * Gathers static helpers that convert account identifiers, registration data and environments to
 * enums and proto messages, hash bytes, doubles and account requests, build job tags and fill
 * scheduling defaults, fetch Google account ids and lists through Play services, and wrap
 * coroutine and future calls. The byte hash reads the input with readLongLE and readInt32LE and
 * runs weakHash32WithSeeds over it. That mixer writes into two-slot arrays owned by one cityHash64
 * call. The account request hash clears some fields, sorts the entries and folds in identifier
 * hashes, so the cleared fields do not alter it. The class keeps no fields, and its helpers need
 * no call order.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;

import android.accounts.Account;
import android.app.ApplicationErrorReport;
import android.content.ContentProviderClient;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;

/**
 * Holds no fields of its own. Besides the private constructor there is a public one taking an int,
 * and ContextHolder.INSTANCE is typed as this class.
 */
public final class GnpSdkUtils {
    // The weather service's stub factory and method descriptors are WeatherServiceGrpc.

    private GnpSdkUtils() {
    }

    /**
     * Maps each of the five AccountIdentifier subtypes handled here to its AccountKind by
     * instanceof checks. Any other subtype throws IllegalEnumException, so a new identifier
     * subtype needs a branch here as well as in toProtoAccount. A null argument fails the
     * parameter check before any test.
     */
    public static final AccountKind toAccountKind(AccountIdentifier accountIdentifier) {
        Intrinsics.checkNotNullParameter(accountIdentifier, "<this>");
        if (accountIdentifier instanceof Gaia) {
            return AccountKind.GAIA;
        }
        if (accountIdentifier instanceof Zwieback) {
            return AccountKind.ZWIEBACK;
        }
        if (accountIdentifier instanceof YouTubeVisitor) {
            return AccountKind.YOUTUBE_VISITOR;
        }
        if (accountIdentifier instanceof DelegatedGaia) {
            return AccountKind.DELEGATED_GAIA;
        }
        if (!(accountIdentifier instanceof Fitbit)) {
            throw new IllegalEnumException();
        }
        return AccountKind.FITBIT;
    }

    // Reads four bytes at the offset as a little-endian int.
    private static int readInt32LE(byte[] bytes, int offset) {
        // Each byte is masked with 0xff so the sign of Java's byte does not spread into the upper
        // bits; for bytes 01 02 03 04 the result is 0x04030201. The caller must keep offset+3
        // inside the array, and a top byte of 0x80 or more yields a negative int.
        int b0 = bytes[offset] & 0xff;
        int b1 = bytes[offset + 1] & 0xff;
        int b2 = bytes[offset + 2] & 0xff;
        return (bytes[offset + 3] & 0xff) << 24 | (b1 << 8 | b0 | b2 << 16);
    }

    /**
     * ByteBuffer.wrap with an offset and a length of 8 sets the position to offset, and getLong
     * under LITTLE_ENDIAN order puts bytes[offset] in the lowest eight bits. Fewer than eight
     * bytes from offset make wrap throw IndexOutOfBoundsException.
     */
    private static long readLongLE(byte[] bytes, int offset) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes, offset, 8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getLong();
    }

    // Mixes 32 bytes at the offset with the two seeds and stores the pair in out.
    private static void weakHash32WithSeeds(byte[] bytes, int offset, long seedA, long seedB, long[] out) {
        // The 32 bytes from offset are read as four little-endian words, and the first is folded
        // into seedA. cityHash64 passes jArr or jArr2 as out, so the pair written here becomes
        // running state for its next call.
        long a = seedA + readLongLE(bytes, offset);
        long x = readLongLE(bytes, offset + 8);
        long y = readLongLE(bytes, offset + 16);
        long z = readLongLE(bytes, offset + 24);
        long c = x + a + y;
        long d = Long.rotateRight(seedB + a + z, 21) + Long.rotateRight(c, 44);
        // out[0] is the sum of all four words plus seedA, and out[1] adds the first word plus
        // seedA onto the two rotated terms. Both slots are overwritten and their earlier contents
        // are never read here.
        out[0] = c + z;
        out[1] = d + a;
    }

    public static int hashDouble(double d10) {
        // doubleToLongBits folds every NaN into one bit pattern, so all NaNs hash alike. The high
        // and low 32-bit halves are XORed, giving 0 for 0.0 and 0x80000000 for -0.0, since only
        // the sign bit differs.
        long jDoubleToLongBits = Double.doubleToLongBits(d10);
        return (int) (jDoubleToLongBits ^ (jDoubleToLongBits >>> 32));
    }

    public static final ZonedDateTime toZonedDateTime(ZonedTimestamp zonedTimestamp) {
        // A missing timestamp message falls back to Timestamp.DEFAULT_INSTANCE, so an unset time
        // still converts to the instant of that default instead of failing.
        Timestamp timestamp = zonedTimestamp.timestamp;
        if (timestamp == null) {
            timestamp = Timestamp.DEFAULT_INSTANCE;
        }
        Intrinsics.checkNotNullExpressionValue(timestamp, "getTimestamp(...)");
        // zoneId goes through ZoneId.of, which throws DateTimeException for a malformed or unknown
        // id. The instant is then shown in that zone without changing the moment it denotes.
        ZonedDateTime zonedDateTimeOfInstant = ZonedDateTime.ofInstant(TimestampConverter.toInstant(timestamp), ZoneId.of(zonedTimestamp.zoneId));
        Intrinsics.checkNotNullExpressionValue(zonedDateTimeOfInstant, "ofInstant(...)");
        return zonedDateTimeOfInstant;
    }

    public static int lookupTypeIndex(int i) {
        // Scans the first six entries of Checks.typeCodes() for the code whose value minus one
        // equals i, so the codes are one-based while i is zero-based; with a code 3 present, an i
        // of 2 returns 3. An i with no match falls back to 1. A 0 code met before a match throws
        // NullPointerException through throw null.
        int[] iArrTypeCodes = Checks.typeCodes();
        for (int index = 0; index < 6; index++) {
            int code = iArrTypeCodes[index];
            int ordinal = code - 1;
            if (code == 0) {
                throw null;
            }
            if (ordinal == i) {
                return code;
            }
        }
        return 1;
    }

    public static int lookupKindIndex(int i) {
        // Does the same scan as lookupTypeIndex over the first three entries of
        // Checks.kindCodes(). It returns the code equal to i + 1, returns 1 when none matches, and
        // throws NullPointerException on a 0 code met first.
        int[] iArrKindCodes = Checks.kindCodes();
        for (int index = 0; index < 3; index++) {
            int code = iArrKindCodes[index];
            int ordinal = code - 1;
            if (code == 0) {
                throw null;
            }
            if (ordinal == i) {
                return code;
            }
        }
        return 1;
    }

    // 64-bit hash over the given bytes.
    public static long cityHash64(byte[] bArr) {
        // Picks one of four routines by length: up to 16 bytes, 17 to 32, 33 to 64, and a loop
        // over 64-byte blocks above that. Each routine reads only inside the array, using
        // overlapping reads from both ends instead of padding.
        int length = bArr.length;
        if (length <= 32) {
            if (length <= 16) {
                long mul;
                long mixed;
                // For 8 to 16 bytes the first and last eight bytes are read, and they overlap when
                // length is under 16. mul is set from the full length before length is reused as
                // the offset of the last word, so a 10-byte input reads words at offsets 0 and 2.
                if (length >= 8) {
                    mul = length + length + -7286425919675154353L;
                    long first = readLongLE(bArr, 0) + -7286425919675154353L;
                    length -= 8;
                    long last = readLongLE(bArr, length);
                    long c = Long.rotateRight(last, 37) * mul;
                    long d = (Long.rotateRight(first, 25) + last) * mul;
                    long e = (c + first ^ d) * mul;
                    mixed = e ^ e >>> 47 ^ d;
                } else {
                    if (length < 4) {
                        // For 1 to 3 bytes the first, middle and last bytes are combined with the
                        // length. With three bytes these are indices 0, 1 and 2; with one byte all
                        // three reads hit index 0. An empty array skips all mixing and returns the
                        // constant itself.
                        if (length > 0) {
                            long h = ((bArr[0] & 0xff) + ((bArr[length >> 1] & 0xff) << 8)) * -7286425919675154353L
                                    ^ (length + ((bArr[length - 1] & 0xff) << 2)) * -4348849565147123417L;
                            return (h ^ h >>> 47) * -7286425919675154353L;
                        }
                        return -7286425919675154353L;
                    }
                    // For 4 to 7 bytes the first and last four bytes are read, and they overlap
                    // below 8. Both are masked to unsigned 32-bit values before shifting or XOR,
                    // so a set high bit in a word cannot sign-extend into the mix.
                    mul = length + length + -7286425919675154353L;
                    long first = readInt32LE(bArr, 0);
                    long last = 0xffffffffL & readInt32LE(bArr, length - 4);
                    long e = (length + ((first & 0xffffffffL) << 3) ^ last) * mul;
                    mixed = last ^ (e ^ e >>> 47);
                }
                // The 4-to-16-byte branches share this final multiply, shift-XOR and multiply by
                // the length-derived mul, so the length enters the result a second time here.
                long h = mixed * mul;
                return (h ^ h >>> 47) * mul;
            }
            // For 17 to 32 bytes four words are read: at 0, at 8, the last eight bytes and the
            // eight bytes before those. For a 17-byte input these reads overlap heavily.
            long a = readLongLE(bArr, 0) * -5435081209227447693L;
            long b = readLongLE(bArr, 8);
            long c = readLongLE(bArr, length - 8);
            long mul = length + length + -7286425919675154353L;
            long cMul = c * mul;
            // length is reused here as the offset of the last 16 bytes; the original length
            // survives only inside mul.
            length -= 16;
            long d = readLongLE(bArr, length) * -7286425919675154353L;
            long u = Long.rotateRight(a + b, 43) + Long.rotateRight(cMul, 30);
            long v = a + Long.rotateRight(b + -7286425919675154353L, 18) + cMul;
            long h = (u + d ^ v) * mul;
            long h2 = (h ^ h >>> 47 ^ v) * mul;
            return (h2 ^ h2 >>> 47) * mul;
        }
        if (length <= 64) {
            // For 33 to 64 bytes the same four end words as in the 17-to-32 case are mixed first.
            // Words at 16 and 24, and at 32 and 24 bytes from the end, then feed a second round
            // through e, f, g and hTail.
            long a = readLongLE(bArr, 0) * -7286425919675154353L;
            long b = readLongLE(bArr, 8);
            long c = readLongLE(bArr, length - 8);
            long mul = length + length + -7286425919675154353L;
            long cMul = c * mul;
            long d = readLongLE(bArr, length - 16) * -7286425919675154353L;
            long u = Long.rotateRight(a + b, 43) + Long.rotateRight(cMul, 30);
            long v = Long.rotateRight(b + -7286425919675154353L, 18) + a;
            long e = readLongLE(bArr, 16) * mul;
            long f = readLongLE(bArr, 24);
            long g = readLongLE(bArr, length - 32);
            long ud = u + d;
            long hTail = readLongLE(bArr, length - 24);
            long vc = v + cMul;
            long x = (ud ^ vc) * mul;
            long y = (x ^ x >>> 47 ^ vc) * mul;
            long ug = (ud + g) * mul;
            long w = Long.rotateRight(e + f, 43) + Long.rotateRight(ug, 30);
            long z = e + Long.rotateRight(f + a, 18) + ug;
            long r = (w + ((y ^ y >>> 47) * mul + hTail) * mul ^ z) * mul;
            long s = (z ^ (r ^ r >>> 47)) * mul;
            return (s ^ s >>> 47) * mul;
        }
        // For more than 64 bytes, jArr and jArr2 each carry a pair of running values rewritten by
        // weakHash32WithSeeds, while x, y and z carry the other state between blocks. Both arrays
        // start at zero.
        long[] jArr = new long[2];
        long[] jArr2 = new long[2];
        long x = readLongLE(bArr, 0) + 95310865018149119L;
        long y = 1390051526045402406L;
        long z = 2480279821605975764L;
        int offset = 0;
        while (true) {
            int lastIndex = length - 1;
            // end is the largest multiple of 64 below length. The loop handles each full block
            // before it and stops when offset reaches it: for 100 bytes end is 64 and one block
            // runs, and for exactly 128 bytes end is also 64, which leaves the second block to the
            // tail step. Because length exceeds 64, end is at least 64, so offset meets it
            // exactly.
            int end = (lastIndex >> 6) * 64;
            long rotatedX = Long.rotateRight(x + z + jArr[0] + readLongLE(bArr, offset + 8), 37) * -5435081209227447693L;
            long rotatedY = Long.rotateRight(z + jArr[1] + readLongLE(bArr, offset + 48), 42) * -5435081209227447693L;
            long mixedX = rotatedX ^ jArr2[1];
            long firstV = jArr[0];
            long zAddend = readLongLE(bArr, offset + 40) + firstV;
            // x is recomputed from the y of the previous block, and y is replaced by mixedX only
            // at the bottom of the loop. The order of these assignments is what carries state
            // across blocks.
            x = Long.rotateRight(y + jArr2[0], 33) * -5435081209227447693L;
            weakHash32WithSeeds(bArr, offset, jArr[1] * -5435081209227447693L, mixedX + jArr2[0], jArr);
            long seedW = x + jArr2[1];
            long word16 = readLongLE(bArr, offset + 16);
            z = rotatedY + zAddend;
            weakHash32WithSeeds(bArr, offset + 32, seedW, word16 + z, jArr2);
            offset += 64;
            if (offset == end) {
                // The tail step rereads the last 64 bytes of the array, overlapping the final loop
                // block when length is not a multiple of 64. For 100 bytes, tail is 35 and
                // lastBlock is 99, so the two 32-byte mixes cover bytes 36 to 67 and 68 to 99.
                int tail = lastIndex & 0x3f;
                int lastBlock = end + tail;
                long low = mixedX & 0xffL;
                // The tail multiplier doubles the low eight bits of mixedX from the last loop
                // block and adds them to the constant, so mul depends on the content here.
                long mul = low + low + -5435081209227447693L;
                long w0 = jArr2[0] + tail;
                long v0 = jArr[0] + w0;
                jArr[0] = v0;
                jArr2[0] = w0 + v0;
                long a = Long.rotateRight(x + z + v0 + readLongLE(bArr, lastBlock - 55), 37) * mul;
                long b = Long.rotateRight(z + jArr[1] + readLongLE(bArr, lastBlock - 15), 42) * mul;
                long w1Times9 = jArr2[1] * 9L;
                long c = jArr[0] * 9L + readLongLE(bArr, lastBlock - 23);
                long d = Long.rotateRight(mixedX + jArr2[0], 33) * mul;
                long seedV = jArr[1] * mul;
                long firstW = jArr2[0];
                long e = a ^ w1Times9;
                weakHash32WithSeeds(bArr, lastBlock - 63, seedV, e + firstW, jArr);
                long seedW2 = jArr2[1] + d;
                long word = readLongLE(bArr, lastBlock - 47);
                long f = b + c;
                weakHash32WithSeeds(bArr, lastBlock - 31, seedW2, word + f, jArr2);
                long v0Final = jArr[0];
                long w0Final = jArr2[0];
                // The two pairs are folded together, each through a multiply and a 47-bit shift
                // XOR. d, e and f from the tail step are added in, so the end words reach the
                // final value.
                long g = (v0Final ^ w0Final) * mul;
                long v1Final = jArr[1];
                long w1Final = jArr2[1];
                long h = (v1Final ^ w1Final) * mul;
                long hMixed = (h ^ h >>> 47 ^ w1Final) * mul;
                long gMixed = (g ^ g >>> 47 ^ w0Final) * mul;
                long p = (hMixed ^ hMixed >>> 47) * mul + d;
                long q = ((gMixed ^ gMixed >>> 47) * mul + (f >>> 47 ^ f) * -4348849565147123417L + e ^ p) * mul;
                long r = (q ^ q >>> 47 ^ p) * mul;
                return (r ^ r >>> 47) * mul;
            }
            // y takes mixedX only when another block follows; the tail step reads mixedX directly.
            y = mixedX;
        }
    }

    public static Throwable getThrowableFromBundle(Bundle bundle) {
        // Setting the class loader first lets the bundle resolve the class of the serialized
        // Throwable when it reads the value. The value under "throwable" is null if the key is
        // absent, and the cast throws ClassCastException if it holds another Serializable type.
        bundle.setClassLoader(BundleSerializer.class.getClassLoader());
        return (Throwable) bundle.getSerializable("throwable");
    }

    public static final Dispatcher createScheduledDispatcher() {
        ExecutorFactory executorFactory = ThreadPools.FACTORY;
        // Each call asks ExecutorFactory for a new scheduled executor with Integer.MAX_VALUE as
        // its size argument and wraps it in a new ExecutorDispatcher.
        ScheduledExecutorService scheduledExecutorServiceNewScheduledPool = ExecutorFactory.newScheduledPool(Integer.MAX_VALUE);
        Intrinsics.checkNotNullExpressionValue(scheduledExecutorServiceNewScheduledPool, "newScheduledThreadPool(...)");
        return new ExecutorDispatcher(scheduledExecutorServiceNewScheduledPool);
    }

    public static final CoroutineContext withDefaultDispatcher(BaseContext baseContext) {
        // The element from DispatcherProvider.getDefault() sits on the right of plus, so it
        // replaces any element under the same key already in baseContext.
        return baseContext.plus(DispatcherProvider.getDefault());
    }

    public static RequestOptions buildEmptyRequest() {
        GnpSdkUtils instance = ContextHolder.INSTANCE;
        // The placeholder is built from a fixed RequestConfig of -1, -1, 0 and true with the flag
        // false. These arguments are the same on every call, and nothing from the caller shapes
        // them.
        RequestConfig requestConfig = new RequestConfig(-1, -1, 0, true);
        Parcelable.Creator<RequestOptions> creator = RequestOptions.CREATOR;
        return ExecutorFactory.createPlaceholder(requestConfig, false);
    }

    @Deprecated
    public static String generateRandomId() {
        // The id joins the wall-clock milliseconds and the absolute value of a SecureRandom long
        // with a hyphen. Two ids made in the same millisecond therefore differ only in the random
        // part, and a new SecureRandom is created per call.
        return System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
    }

    public static final EventPayload createEventPayload(Bitmap bitmap, Bundle bundle, String str, List list, Category category, String str2) {
        // The constructor gets a fresh ApplicationErrorReport and true as its ninth argument. The
        // assignments below then take the image, extras, tag, items, category and channel from the
        // arguments and set every other listed field to null, false or 0.
        EventPayload eventPayload = new EventPayload(null, null, null, new ApplicationErrorReport(), null, null, null, null, true, null, null,
                false, null, null, false, 0L, false, null, null, null);
        eventPayload.image = bitmap;
        eventPayload.richImageUrl = null;
        eventPayload.registration = null;
        eventPayload.label = null;
        eventPayload.extras = bundle;
        eventPayload.tag = str;
        eventPayload.items = list;
        eventPayload.flagged = false;
        eventPayload.category = category;
        eventPayload.wakeLockTimeout = null;
        eventPayload.enabled = false;
        eventPayload.channel = str2;
        eventPayload.dismissible = false;
        eventPayload.timestampMillis = 0L;
        eventPayload.persistent = false;
        eventPayload.intent = null;
        eventPayload.sound = null;
        eventPayload.vibration = null;
        return eventPayload;
    }

    public static final int computeAccountsHash(AccountsRequest accountsRequest, List accountsToRegister, Map allGnpAccounts) {
        Intrinsics.checkNotNullParameter(accountsToRegister, "accountsToRegister");
        Intrinsics.checkNotNullParameter(allGnpAccounts, "allGnpAccounts");
        // A null request hashes to 0 without reading the account list or the map.
        if (accountsRequest == null) {
            return 0;
        }
        // The request is copied into a builder, and its expected total request count and expected
        // request set id are cleared, both presence bit and value, so those fields never change
        // the hash. ensureMutable precedes each write to builder.message, as it does throughout
        // this file.
        ProtoDsl requestDsl = ProtoDslFactory.forRequest(accountsRequest.toBuilder());
        EventBuilder builder = (EventBuilder) requestDsl.builder;
        builder.ensureMutable();
        AccountsRequest request = (AccountsRequest) builder.message;
        request.bitField &= ~4;
        request.expectedTotalRequestCount = 0;
        builder.ensureMutable();
        AccountsRequest request2 = (AccountsRequest) builder.message;
        request2.bitField &= ~0x10;
        request2.expectedRequestSetId = AccountsRequest.DEFAULT_INSTANCE.expectedRequestSetId;
        Iterable entries = requestDsl.getEntries();
        Collection arrayList = new ArrayList<>(CollectionUtils.computeCapacity(entries, 10));
        for (AccountEntry accountEntry : (Iterable<AccountEntry>) entries) {
            // Each entry loses its email, extra and account name before hashing, so requests that
            // differ only in those fields hash alike.
            ProtoDsl entryDsl = ProtoDslFactory.forEntry(accountEntry.toBuilder());
            EventBuilder entryBuilder = (EventBuilder) entryDsl.builder;
            entryBuilder.ensureMutable();
            AccountEntry entry = (AccountEntry) entryBuilder.message;
            entry.bitField &= ~1;
            AccountEntry defaultEntry = AccountEntry.DEFAULT_INSTANCE;
            entry.email = defaultEntry.email;
            entryBuilder.ensureMutable();
            AccountEntry entry2 = (AccountEntry) entryBuilder.message;
            entry2.extra = null;
            entry2.bitField &= ~2;
            entryBuilder.ensureMutable();
            AccountEntry entry3 = (AccountEntry) entryBuilder.message;
            entry3.bitField &= ~0x10;
            entry3.accountName = defaultEntry.accountName;
            arrayList.add(entryDsl.build());
        }
        // Entries are sorted with EntryComparator(16) and written back in that order. Entries the
        // comparator orders apart therefore give the same hash whatever order they arrived in.
        List listSortedCopy = CollectionUtils.sortedCopy(arrayList, new EntryComparator(16));
        requestDsl.getEntries();
        requestDsl.clearEntries();
        requestDsl.getEntries();
        requestDsl.setEntries(listSortedCopy);
        // The hash of the partially built request seeds the running int that the later loops
        // extend.
        int iHashCode = requestDsl.buildPartial().hashCode();
        // Identifier hashes are folded in list order with multiplier 53, so order matters here.
        // Starting from h, hashes a then b give (h * 53 + a) * 53 + b, and int arithmetic wraps on
        // overflow.
        Collection arrayList2 = new ArrayList<>(CollectionUtils.computeCapacity(accountsToRegister, 10));
        Iterator it = accountsToRegister.iterator();
        while (it.hasNext()) {
            arrayList2.add(((AccountIdentifier) it.next()).getIdentifier().hashCode());
        }
        Iterator it2 = CollectionUtils.asIterable(arrayList2).iterator();
        while (it2.hasNext()) {
            iHashCode = iHashCode * 53 + ((Number) it2.next()).intValue();
        }
        ArrayList arrayList3 = new ArrayList<>();
        // A second pass over the same list keeps only DelegatedGaia accounts and folds one value
        // for each, in list order.
        for (Object account : accountsToRegister) {
            if (account instanceof DelegatedGaia) {
                arrayList3.add(account);
            }
        }
        Collection arrayList4 = new ArrayList<>(CollectionUtils.computeCapacity(arrayList3, 10));
        for (DelegatedGaia delegatedGaia : (ArrayList<DelegatedGaia>) arrayList3) {
            int gaiaHash = delegatedGaia.obfuscatedGaiaId.hashCode() * 53;
            GnpAccount gnpAccount = (GnpAccount) allGnpAccounts.get(delegatedGaia);
            String delegatedId;
            if (gnpAccount != null) {
                delegatedId = gnpAccount.delegatedId;
            } else {
                delegatedId = null;
            }
            arrayList4.add(gaiaHash + (delegatedId != null ? delegatedId.hashCode() : 0));
        }
        Iterator it4 = CollectionUtils.asIterable(arrayList4).iterator();
        while (it4.hasNext()) {
            iHashCode = iHashCode * 53 + ((Number) it4.next()).intValue();
        }
        return iHashCode;
    }

    public static final SignInState toSignInState(RegistrationData registrationData) {
        // Signed-out and Zwieback in-app data both give SIGNED_OUT_ZWIEBACK, and empty and failure
        // data both give UNKNOWN. A subtype matched by none of the checks throws
        // IllegalEnumException.
        Intrinsics.checkNotNullParameter(registrationData, "<this>");
        if (registrationData instanceof GnpSignedInRegistrationData) {
            return SignInState.SIGNED_IN;
        }
        if ((registrationData instanceof GnpSignedOutRegistrationData) || (registrationData instanceof GnpZwiebackInAppRegistrationData)) {
            return SignInState.SIGNED_OUT_ZWIEBACK;
        }
        if (registrationData instanceof GnpSignedOutYouTubeVisitorRegistrationData) {
            return SignInState.SIGNED_OUT_YOUTUBE_VISITOR;
        }
        if (registrationData instanceof GnpSignedInFitbitRegistrationData) {
            return SignInState.SIGNED_IN_FITBIT;
        }
        if ((registrationData instanceof GnpEmptyRegistrationData) || (registrationData instanceof GnpRegistrationDataFailure)) {
            return SignInState.UNKNOWN;
        }
        throw new IllegalEnumException();
    }

    public static final PayloadContainer toProtoAccount(AccountIdentifier accountIdentifier) {
        Intrinsics.checkNotNullParameter(accountIdentifier, "<this>");
        EventBuilder eventBuilder = PayloadContainer.DEFAULT_INSTANCE.newBuilder();
        Intrinsics.checkNotNullParameter(eventBuilder, "builder");
        if (accountIdentifier instanceof Gaia) {
            EventBuilder gaiaBuilder = StringMessage.DEFAULT_INSTANCE.newBuilder();
            Intrinsics.checkNotNullParameter(gaiaBuilder, "builder");
            String email = ((Gaia) accountIdentifier).email;
            // A null email fails the parameter check here, before the inner message is written.
            Intrinsics.checkNotNullParameter(email, "value");
            gaiaBuilder.ensureMutable();
            StringMessage message = (StringMessage) gaiaBuilder.message;
            java.util.Objects.requireNonNull(email);
            message.text = email;
            ProtoMessage objBuild = gaiaBuilder.build();
            Intrinsics.checkNotNullExpressionValue(objBuild, "build(...)");
            StringMessage stringMessage = (StringMessage) objBuild;
            Intrinsics.checkNotNullParameter(stringMessage, "value");
            eventBuilder.ensureMutable();
            PayloadContainer container = (PayloadContainer) eventBuilder.message;
            java.util.Objects.requireNonNull(stringMessage);
            container.account = stringMessage;
            container.accountCase = 1;
        } else if (accountIdentifier instanceof DelegatedGaia) {
            EventBuilder delegatedBuilder = StringPayload.DEFAULT_INSTANCE.newBuilder();
            Intrinsics.checkNotNullParameter(delegatedBuilder, "builder");
            String obfuscatedGaiaId = ((DelegatedGaia) accountIdentifier).obfuscatedGaiaId;
            Intrinsics.checkNotNullParameter(obfuscatedGaiaId, "value");
            delegatedBuilder.ensureMutable();
            StringPayload payload = (StringPayload) delegatedBuilder.message;
            java.util.Objects.requireNonNull(obfuscatedGaiaId);
            payload.value = obfuscatedGaiaId;
            ProtoMessage objBuild2 = delegatedBuilder.build();
            Intrinsics.checkNotNullExpressionValue(objBuild2, "build(...)");
            StringPayload stringPayload = (StringPayload) objBuild2;
            Intrinsics.checkNotNullParameter(stringPayload, "value");
            eventBuilder.ensureMutable();
            PayloadContainer container = (PayloadContainer) eventBuilder.message;
            java.util.Objects.requireNonNull(stringPayload);
            container.account = stringPayload;
            container.accountCase = 4;
        } else if (accountIdentifier instanceof Fitbit) {
            EventBuilder fitbitBuilder = LongStringPayload.DEFAULT_INSTANCE.newBuilder();
            Intrinsics.checkNotNullParameter(fitbitBuilder, "builder");
            Fitbit fitbit = (Fitbit) accountIdentifier;
            String value = fitbit.stringValue;
            Intrinsics.checkNotNullParameter(value, "value");
            fitbitBuilder.ensureMutable();
            LongStringPayload payload = (LongStringPayload) fitbitBuilder.message;
            java.util.Objects.requireNonNull(value);
            payload.label = value;
            // The Fitbit long value gets its own ensureMutable call before the write, keeping the
            // rule that every write to a builder's message is preceded by one.
            long longValue = fitbit.longValue;
            fitbitBuilder.ensureMutable();
            ((LongStringPayload) fitbitBuilder.message).longValue = longValue;
            ProtoMessage objBuild3 = fitbitBuilder.build();
            Intrinsics.checkNotNullExpressionValue(objBuild3, "build(...)");
            LongStringPayload longStringPayload = (LongStringPayload) objBuild3;
            Intrinsics.checkNotNullParameter(longStringPayload, "value");
            eventBuilder.ensureMutable();
            PayloadContainer container = (PayloadContainer) eventBuilder.message;
            java.util.Objects.requireNonNull(longStringPayload);
            container.account = longStringPayload;
            container.accountCase = 5;
        } else if (accountIdentifier instanceof Zwieback) {
            EventBuilder zwiebackBuilder = EmptyMessageB.DEFAULT_INSTANCE.newBuilder();
            Intrinsics.checkNotNullParameter(zwiebackBuilder, "builder");
            ProtoMessage objBuild4 = zwiebackBuilder.build();
            Intrinsics.checkNotNullExpressionValue(objBuild4, "build(...)");
            EmptyMessageB emptyMessageB = (EmptyMessageB) objBuild4;
            Intrinsics.checkNotNullParameter(emptyMessageB, "value");
            eventBuilder.ensureMutable();
            PayloadContainer container = (PayloadContainer) eventBuilder.message;
            java.util.Objects.requireNonNull(emptyMessageB);
            container.account = emptyMessageB;
            container.accountCase = 2;
        } else {
            if (!(accountIdentifier instanceof YouTubeVisitor)) {
                // YouTubeVisitor is checked last, so a subtype matching none of the five branches
                // throws IllegalEnumException before any account is set.
                throw new IllegalEnumException();
            }
            EventBuilder visitorBuilder = EmptyMessage.DEFAULT_INSTANCE.newBuilder();
            Intrinsics.checkNotNullParameter(visitorBuilder, "builder");
            ProtoMessage objBuild5 = visitorBuilder.build();
            Intrinsics.checkNotNullExpressionValue(objBuild5, "build(...)");
            EmptyMessage emptyMessage = (EmptyMessage) objBuild5;
            Intrinsics.checkNotNullParameter(emptyMessage, "value");
            eventBuilder.ensureMutable();
            PayloadContainer container = (PayloadContainer) eventBuilder.message;
            java.util.Objects.requireNonNull(emptyMessage);
            container.account = emptyMessage;
            container.accountCase = 3;
        }
        // The container is built only after exactly one branch has set both account and
        // accountCase.
        ProtoMessage objBuild6 = eventBuilder.build();
        Intrinsics.checkNotNullExpressionValue(objBuild6, "build(...)");
        return (PayloadContainer) objBuild6;
    }

    public static final String buildJobTag(GnpAccount gnpAccount, int i) {
        String string;
        // A null account yields "no_account"; otherwise rowId becomes text. Account row 7 with i
        // of 3 gives GNP_SDK_JOB::7::3, and no account with i of 2 gives
        // GNP_SDK_JOB::no_account::2.
        if (gnpAccount == null || (string = String.valueOf(gnpAccount.rowId)) == null) {
            string = "no_account";
        }
        return "GNP_SDK_JOB::" + string + "::" + i;
    }

    public static Object scheduleWithDefaults$default(JobScheduler jobScheduler, JobRequest jobRequest, GnpAccount gnpAccount, Bundle bundle, Long l, Continuation continuation, int i) {
        // Bits of i mark the arguments to replace with defaults: 2 clears the account, 4 supplies
        // a new empty Bundle and 8 clears the Long. A mask of 14 replaces all three, and bit 1 is
        // never checked, so jobRequest is always passed through.
        if ((i & 2) != 0) {
            gnpAccount = null;
        }
        if ((i & 4) != 0) {
            bundle = new Bundle();
        }
        if ((i & 8) != 0) {
            l = null;
        }
        return jobScheduler.schedule(jobRequest, gnpAccount, bundle, l, continuation);
    }

    public static final String getAccountId2(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "accountName");
        String[] accountTypes = LegacyAuthUtil.accountTypes;
        // Three checks run before any lookup: the name must be non-empty, the call must be off the
        // main thread, and Play services must be available. The name is then wrapped as a
        // com.google Account and checked again.
        ThreadUtil.checkNotEmpty(str, "accountName must be provided");
        ThreadUtil.checkNotMainThread("Calling this from your main thread can lead to deadlock");
        LegacyAuthUtil.ensurePlayServicesAvailable(context);
        Bundle bundle = new Bundle();
        Account account = new Account(str, "com.google");
        LegacyAuthUtil.checkAccount(account);
        // The id is the value of the token data fetched with the fixed "^^_account_id_^^" scope
        // and an empty options bundle. A null value fails the not-null check that follows.
        String accountId = LegacyAuthUtil.getTokenData(context, account, "^^_account_id_^^", bundle).value;
        Intrinsics.checkNotNullExpressionValue(accountId, "getAccountId(...)");
        return accountId;
    }

    public static final List getGoogleAccounts(Context context) throws RemoteException, PlayServicesUnavailableException, AccountLookupException {
        String[] accountTypes = LegacyAuthUtil.accountTypes;
        // The wall-clock and elapsed-realtime start times are taken before any work, so the
        // metrics call covers the whole lookup whether it succeeds or fails.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MetricsLogger metricsLogger = MetricsLogger.getInstance(context);
        Account[] accounts;
        try {
            ThreadUtil.checkNotEmptyString("com.google");
            try {
                int versionCode = PlayServicesUtil.VERSION_CODE;
                // A manifest-value exception from the version check is rethrown as
                // PlayServicesUnavailableException; other exceptions from the check pass on
                // unchanged.
                PlayServicesVerifier.verify(context, 8400000);
            } catch (GooglePlayServicesIncorrectManifestValueException e) {
                throw new PlayServicesUnavailableException();
            }
            // A null client means the accounts provider could not be reached, and it becomes a
            // RemoteException before any call is made.
            ContentProviderClient client = context.getContentResolver()
                    .acquireUnstableContentProviderClient("com.google.android.gms.auth.accounts");
            if (client == null) {
                throw new RemoteException("The com.google.android.gms.auth.accounts provider is not available.");
            }
            try {
                Bundle bundle = new Bundle();
                bundle.putString("callingActivity", "");
                // The provider is called with the method get_accounts, the argument com.google and
                // a bundle holding callingActivity. A null reply, or a reply without an accounts
                // array, becomes a RemoteException.
                Bundle result = client.call("get_accounts", "com.google", bundle);
                if (result == null) {
                    throw new RemoteException("Null result from AccountChimeraContentProvider");
                }
                Parcelable[] parcelableArray = result.getParcelableArray("accounts");
                if (parcelableArray == null) {
                    throw new RemoteException("Key_Accounts is Null");
                }
                accounts = new Account[parcelableArray.length];
                for (int i = 0; i < parcelableArray.length; i++) {
                    // Each parcelable is cast to Account. A wrong type raises ClassCastException,
                    // which the generic catch below turns into a RemoteException.
                    accounts[i] = (Account) parcelableArray[i];
                }
            } catch (RemoteException e) {
                // A RemoteException is logged and rethrown as is, and any other exception is
                // logged and rewrapped with its message. The finally block releases the client on
                // every path, including these.
                LegacyAuthUtil.logger.warn("RemoteException when fetching accounts", e);
                throw e;
            } catch (Exception e) {
                LegacyAuthUtil.logger.warn("Exception when getting accounts", e);
                throw new RemoteException("Accounts ContentProvider failed: " + e.getMessage());
            } finally {
                client.release();
            }
            // The API call is logged with code 0 after a successful fetch. Any exception from the
            // steps above reaches the outer catch, where it is logged with code 13 and rethrown
            // unchanged, so no list is returned on failure.
            metricsLogger.logApiCall(1708, 0, currentTimeMillis, System.currentTimeMillis(), elapsedRealtime);
        } catch (Exception e) {
            metricsLogger.logApiCall(1708, 13, currentTimeMillis, System.currentTimeMillis(), elapsedRealtime);
            throw e;
        }
        return CollectionUtils.toList(accounts);
    }

    public static final Environment toEnvironment(GnpEnvironment gnpEnvironment) {
        Intrinsics.checkNotNullParameter(gnpEnvironment, "<this>");
        // The mapping depends on the declaration order of GnpEnvironment: ordinals 0 to 4 map to
        // PRODUCTION, STAGING_QUAL_QA, AUTOPUSH, AUTOPUSH_QUAL_PLAYGROUND and DEV. Reordering or
        // inserting constants there changes the result, and any further ordinal throws
        // IllegalEnumException.
        int iOrdinal = gnpEnvironment.ordinal();
        if (iOrdinal == 0) {
            return Environment.PRODUCTION;
        }
        if (iOrdinal == 1) {
            return Environment.STAGING_QUAL_QA;
        }
        if (iOrdinal == 2) {
            return Environment.AUTOPUSH;
        }
        if (iOrdinal == 3) {
            return Environment.AUTOPUSH_QUAL_PLAYGROUND;
        }
        if (iOrdinal == 4) {
            return Environment.DEV;
        }
        throw new IllegalEnumException();
    }

    public static CoroutineScope newCoroutineScope(CoroutineContext coroutineContext) {
        // Each call adds a new ScopeJob to the given context, so scopes made from the same context
        // each get their own ScopeJob element.
        return CoroutineScopeKt.CoroutineScope(coroutineContext.plus(new ScopeJob(null)));
    }

    public static final Object runOnceWithGuard(Mutex mutex, Function1 block, Continuation continuation) {
        // If the caller's context already holds an element under a MutexKey built from this mutex,
        // block runs at once in the current coroutine. Otherwise withContext adds a LockBlock
        // under that key and runs a LayoutParamsConsumer built from the mutex and block, so nested
        // calls within it take the first path.
        MutexKey mutexKey = new MutexKey(mutex);
        if (continuation.getContext().get(mutexKey) != null) {
            return block.invoke(continuation);
        }
        return BuildersKt.withContext(new LockBlock(mutexKey), new LayoutParamsConsumer(mutex, block, null), continuation);
    }

    public static void subscribeWithCallbacks(ListenableFuture listenableFuture, Consumer consumer, Consumer consumer2) {
        DirectExecutor executor = DirectExecutor.INSTANCE;
        // Both consumers go into one ConsumerFutureCallback, which is registered with
        // DirectExecutor.INSTANCE, so no separate executor is chosen here for the callbacks.
        ThemeAndFutureUtils.addCallback(listenableFuture, new ConsumerFutureCallback(consumer, consumer2), executor);
    }

    public static String describeRequestType(int i) {
        // Codes 1 to 3 map to names. Any other value, including 0, returns the four-letter string
        // "null" rather than a null reference.
        if (i == 1) {
            return "UNKNOWN";
        }
        if (i == 2) {
            return "API_CALL";
        }
        if (i != 3) {
            return "null";
        }
        return "MEDIA_DOWNLOAD";
    }

    public static String describePriority(int i) {
        // Uses the same scheme as describeRequestType: 1, 2 and 3 give the priority names, and
        // anything else returns the string "null".
        if (i == 1) {
            return "PRIORITY_UNKNOWN";
        }
        if (i == 2) {
            return "PRIORITY_NORMAL";
        }
        if (i != 3) {
            return "null";
        }
        return "PRIORITY_HIGH";
    }

    /**
     * Ignores its argument and sets nothing. Unlike the private constructor it is public, and
     * ContextHolder.INSTANCE holds a value of this type.
     */
    public GnpSdkUtils(int i) {
    }
}
