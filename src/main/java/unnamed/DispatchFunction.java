/*
 * A single Filter whose apply behavior is picked by the integer kind set at construction, with
 * payload holding that kind's data. The typed-array constructors ignore their array argument and
 * exist only to pick a fixed SQL string for payload, while the (Object, int) constructor stores
 * any object. Several kinds prepare payload as SQL on the SqlConnection passed to apply and close
 * the statement on both the success and error paths; others cast payload to a holder, receiver,
 * activity or Filter and act on it. kind must match what payload holds, or a cast throws
 * ClassCastException.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.icu.number.NumberFormatter;
import android.icu.util.MeasureUnit;
import android.os.Build;
import android.util.Log;

import com.android.deskclock.uridispatcher.InternalUriDispatcherActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

public final class DispatchFunction implements Filter {
    /**
     * Either a fixed SQL string or the object given to the (Object, int) constructor; apply casts
     * it according to kind.
     */
    public final Object payload;
    /**
     * Chooses the branch in apply; 14, 15, 16 and any value without a case reach the default
     * branch.
     */
    private final int kind;

    /**
     * The SQL stored depends only on which constructor is called; the array parameters are never
     * read, so for example new DispatchFunction(3) stores the SystemIdInfo query.
     */
    public DispatchFunction(int i) {
        kind = i;
        payload = "SELECT DISTINCT work_spec_id FROM SystemIdInfo";
    }

    public DispatchFunction(int i, byte[] bArr) {
        kind = i;
        payload = "DELETE FROM WorkProgress";
    }

    public DispatchFunction(int i, char[] cArr) {
        kind = i;
        payload = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1";
    }

    public DispatchFunction(int i, float[] fArr) {
        kind = i;
        payload = "SELECT * FROM workspec WHERE state=1";
    }

    public DispatchFunction(int i, int[] iArr) {
        kind = i;
        payload = "SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1";
    }

    public DispatchFunction(int i, boolean[] zArr) {
        kind = i;
        payload = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
    }

    public DispatchFunction(int i, short[] sArr) {
        kind = i;
        payload = "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)";
    }

    public DispatchFunction(int i, byte[][] bArr) {
        kind = i;
        payload = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time";
    }

    /**
     * Stores an arbitrary payload for the kinds that cast it to a holder, receiver, activity,
     * Filter or other object.
     */
    public DispatchFunction(Object obj, int i) {
        kind = i;
        payload = obj;
    }

    @Override

    public final Object apply(Object input) {
        // Starting values for kinds 7 and 6: z stays true unless the row is missing or zero, and i
        // stays 0 when no row comes back.
        boolean z = true;
        int i = 0;
        switch (kind) {
            case 0:
                // Stores the given database into the DatabaseHolder payload and returns Unit.
                SqliteDatabase sqliteDatabase = (SqliteDatabase) input;
                Intrinsics.checkNotNullParameter(sqliteDatabase, "db");
                ((DatabaseHolder)payload).database = sqliteDatabase;
                return Unit.INSTANCE;
            case 1:
                // Compares by identity: only the payload object itself yields "(this)", and
                // anything else, including null, goes through String.valueOf, so null becomes
                // "null".
                return input == payload ? "(this)" : String.valueOf(input);
            case 2:
                Intrinsics.checkNotNullParameter((SqlConnection) input, "it");
                // The connection is only null-checked; the result is whatever the FallbackProvider
                // payload supplies.
                return ((FallbackProvider)payload).get();
            case 3:
                SqlConnection sqlConnection = (SqlConnection) input;
                Intrinsics.checkNotNullParameter(sqlConnection, "_connection");
                SqliteStatement prepare = sqlConnection.prepare((String)payload);
                try {
                    ArrayList arrayList = new ArrayList();
                    // Collects column 0 of every row as a string; a query with no rows yields an
                    // empty list.
                    while (prepare.step()) {
                        arrayList.add(prepare.getString(0));
                    }
                    prepare.close();
                    return arrayList;
                } catch (Throwable e) {
                    prepare.close();
                    throw e;
                }
            case 4:
                SqlConnection sqlConnection2 = (SqlConnection) input;
                Intrinsics.checkNotNullParameter(sqlConnection2, "_connection");
                SqliteStatement prepare2 = sqlConnection2.prepare((String)payload);
                try {
                    // Steps once for the statement's side effect; any returned row is ignored.
                    prepare2.step();
                    prepare2.close();
                    return Unit.INSTANCE;
                } catch (Throwable e) {
                    prepare2.close();
                    throw e;
                }
            case 5:
                // Kinds 5, 9 and 10 all pass the SQL and connection to QueryHelpers.query.
                return QueryHelpers.query((String)payload, (SqlConnection) input);
            case 6:
                SqlConnection sqlConnection3 = (SqlConnection) input;
                Intrinsics.checkNotNullParameter(sqlConnection3, "_connection");
                SqliteStatement prepare3 = sqlConnection3.prepare((String)payload);
                try {
                    // Reads column 0 of the first row as an int; no row leaves i at 0, and a long
                    // outside int range is truncated by the cast.
                    if (prepare3.step()) {
                        i = (int) prepare3.getLong(0);
                    }
                    prepare3.close();
                    return i;
                } catch (Throwable e) {
                    prepare3.close();
                    throw e;
                }
            case 7:
                SqlConnection sqlConnection4 = (SqlConnection) input;
                Intrinsics.checkNotNullParameter(sqlConnection4, "_connection");
                SqliteStatement prepare4 = sqlConnection4.prepare((String)payload);
                try {
                    // False when there is no row or column 0 is 0; any nonzero value, such as 1 or
                    // 5, gives true.
                    if (!prepare4.step() || ((int) prepare4.getLong(0)) == 0) {
                        z = false;
                    }
                    prepare4.close();
                    return z;
                } catch (Throwable e) {
                    prepare4.close();
                    throw e;
                }
            case 8:
                SqlConnection sqlConnection5 = (SqlConnection) input;
                Intrinsics.checkNotNullParameter(sqlConnection5, "_connection");
                SqliteStatement prepare5 = sqlConnection5.prepare((String)payload);
                try {
                    prepare5.step();
                    // Reads the changed-row count right after the step, before the statement is
                    // closed.
                    int changes = SqliteHelpers.changes(sqlConnection5);
                    prepare5.close();
                    return changes;
                } catch (Throwable e) {
                    prepare5.close();
                    throw e;
                }
            case 9:
                return QueryHelpers.query((String)payload, (SqlConnection) input);
            case 10:
                return QueryHelpers.query((String)payload, (SqlConnection) input);
            case 11:
                // With a null payload this only returns Unit; otherwise the pending broadcast
                // result is finished.
                if (payload != null) {
                    ((BroadcastReceiver.PendingResult)payload).finish();
                }
                return Unit.INSTANCE;
            case 12:
                final Throwable error = (Throwable) input;
                Logger2 failureLogger = FailureLogging.logger;
                // Normal completion (null) and cancellation are not reported; any other throwable
                // is passed to the payload Filter.
                if (error == null || (error instanceof CancellationException)) {
                    return Unit.INSTANCE;
                }
                ((Filter)payload).apply(error);
                return Unit.INSTANCE;
            case 13:
                Intent intent = (Intent) input;
                Object obj = payload;
                // A null intent still finishes the activity; a non-null intent is started with an
                // added flag before the activity finishes.
                if (intent != null) {
                    ((InternalUriDispatcherActivity) obj).startActivity(intent.addFlags(268435456));
                }
                ((InternalUriDispatcherActivity) obj).finish();
                return Unit.INSTANCE;
            case 17:
                final Map.Entry entry = (Map.Entry) input;
                Intrinsics.checkNotNullParameter(entry, "it");
                TimeUnit timeUnit = TimeUnit.SECONDS;

                // Converts the entry's timestamp to epoch millis, using the default Timestamp when
                // none is set: seconds times 1000 plus nanos divided by 1,000,000, so 10 s and
                // 2,500,000 ns give 10000 + 2 = 10002.
                Timestamp timestamp = ((TimestampHolder) entry.getValue()).timestamp;
                if (timestamp == null) {
                    timestamp = Timestamp.defaultInstance;
                }
                long seconds = timeUnit.toMillis(timestamp.seconds);
                TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;

                Timestamp timestamp2 = ((TimestampHolder) entry.getValue()).timestamp;
                if (timestamp2 == null) {
                    timestamp2 = Timestamp.defaultInstance;
                }
                long millis = seconds + timestamp2.nanos / 1000000L;

                // Returns true only when that time is strictly earlier than the clock's current
                // instant; with a time of 10002, a clock at 10003 gives true and a clock at 10002
                // gives false.
                if (millis >= ((Clock) ((StateHolder)payload).primary).instant().toEpochMilli()) {
                    return false;
                }
                return true;
            case 18:
                MessageTemplate messageTemplate = (MessageTemplate) input;
                Intrinsics.checkNotNull(messageTemplate);
                MessageBuilder builder = messageTemplate.toBuilder();
                ClockUtils.getMutableFields(builder);
                Map mutableFields = ClockUtils.getMutableFields(builder);
                String str = (String)payload;


                // Reads the count stored under the payload key, treating an absent key as 0, and
                // writes back one more, so absent becomes 1 and 4 becomes 5, before building the
                // message from the builder.
                Integer num = (Integer) mutableFields.get(str);
                int intValue = num != null ? num.intValue() : 0;
                ClockUtils.putField(str, intValue + 1, builder);
                return ClockUtils.toMessage(builder);
            case 19:
                // Logs and returns the payload unchanged; the input is ignored.
                Log.d("ZwiebackCookieClient", "Zwieback cookie set successfully.");
                return payload;
            default:
                // Builds a request holding the cookie string and starts a unary call for it,
                // returning the resulting future.
                String str2 = (String) input;
                Intrinsics.checkNotNullParameter(str2, "cookie");
                ClientCall newCall = ProtoClient.newCall(new ProtoRequest(3), (Channel) ((ResourceHolder)payload).secondary);
                MessageTemplate messageTemplate3 = SessionRequest.defaultInstance;
                MessageBuilder builder2 = messageTemplate3.newBuilder();
                // The builder is made mutable before its message is cast and its fields are
                // written.
                builder2.ensureMutable();
                SessionRequest sessionRequest = (SessionRequest) builder2.message;
                Objects.requireNonNull(str2);
                // Sets the presence bit for the cookie field before the value is assigned.
                sessionRequest.bitField = 1 | sessionRequest.bitField;
                sessionRequest.cookie = str2;
                SessionRequest request = (SessionRequest) builder2.build();
                Channel channel = newCall.channel;
                RpcMethod getSessionMethod = SessionServiceMethods.getSessionMethod;
                // Double-checked lazy creation of the shared method descriptor: the unlocked read
                // skips the lock once the descriptor exists, and the second read under the class
                // lock keeps two threads from each building one.
                if (getSessionMethod == null) {
                    synchronized (SessionServiceMethods.class) {
                        getSessionMethod = SessionServiceMethods.getSessionMethod;
                        if (getSessionMethod == null) {
                            RpcMethodBuilder methodBuilder = RpcMethod.newBuilder();
                            methodBuilder.type = RpcType.UNARY;
                            methodBuilder.fullMethodName = RpcMethod.fullMethodName("google.internal.maps.mapsmobilesdks.v1.MapsMobileSDKsService",
                                    "GetSession");
                            methodBuilder.enableSampling();
                            ProtoRegistry registry = ProtoMarshallers.registry;
                            methodBuilder.requestMarshaller = new ProtoMarshaller(messageTemplate3);
                            SessionResponse responseTemplate = SessionResponse.defaultInstance;
                            methodBuilder.responseMarshaller = new ProtoMarshaller(responseTemplate);
                            // Publishes the built descriptor to the static field so that later
                            // calls reuse it.
                            getSessionMethod = SessionServiceMethods.getSessionMethod = methodBuilder.build();
                        }
                    }
                }
                return ClientCalls.unaryFuture(channel.newCall(getSessionMethod, newCall.callOptions), request);
        }
    }
}
