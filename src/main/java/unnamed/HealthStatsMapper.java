/*
 * Converts an Android HealthStats object into a HealthStatsProto message and wraps it in a
 * HealthStatsSnapshot, alongside small helpers for the app files directory and the main thread.
 * createSnapshot reads each numeric key through TimerUtils in a fixed order, writes only non-zero
 * measurements and non-null single timers into a builder while setting one presence bit per field,
 * and appends the timer and stat lists. It then builds the message, opens a second builder merged
 * from it, replaces every entry of the seven timer lists with the result of the sample's
 * StatsEntryMapper, and builds again. The thread helpers share two lazily filled static fields
 * that cache the main looper's Handler and Thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.health.HealthStats;

import java.io.File;
import java.util.Collections;

public class HealthStatsMapper {

    /**
     * Builds one snapshot from stats. start, end and options go to the HealthStatsSnapshot
     * constructor unchanged and are not otherwise read here. sample supplies both the StatsTypeMap
     * whose entry mapper rewrites list entries and the id whose hash becomes the snapshot's
     * numeric id.
     */
    static HealthStatsSnapshot createSnapshot(Long start, Long end, HealthStats stats, RequestOptions options, StatsSample sample) {
        // Only the entryMapper of this map is used, and only in the second pass over the timer
        // lists.
        StatsTypeMap typeMap = sample.statsTypeMap;
        // Starts from the builder of the default instance; each block below adds one field and its
        // presence bit to it.
        HealthStatsProtoBuilder builder = HealthStatsProto.DEFAULT_INSTANCE.createBuilder();
        // Reused for every measurement read, just as tp below is reused for every single timer
        // read.
        long value;

        // only non-zero measurements and present timers are copied into the proto
        value = TimerUtils.readMeasurement(stats, 10001);
        // A measurement equal to 0 is handled the same as an absent one: the field and its
        // presence bit stay untouched, so a real reading of 0 leaves the message exactly as if the
        // key had no value.
        if (value != 0L) {
            // Every write below has this guard: while isBuilt is set, copyOnWrite runs before the
            // instance is touched, and clearing the flag means later writes in this method skip
            // that call.
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            // Fields are written directly on the builder's current instance, cast from its generic
            // type; the cast relies on the builder having come from HealthStatsProto as above.
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            // Presence bits follow write order as successive powers of two: keys 10001 to 10004
            // take 1, 2, 4 and 8, timer 10011 takes 16, and measurement 10016 resumes at 32.
            hp.bitField0 |= 1;
            hp.measurement10001 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10002);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 2;
            hp.measurement10002 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10003);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 4;
            hp.measurement10003 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10004);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 8;
            hp.measurement10004 = value;
        }
        // Lists for keys 10005 to 10010 are appended with no zero or null filter; whatever
        // readTimers returns is added, and no presence bit is set for a list.
        builder.addAllTimers10005(TimerUtils.readTimers(stats, 10005));
        builder.addAllTimers10006(TimerUtils.readTimers(stats, 10006));
        builder.addAllTimers10007(TimerUtils.readTimers(stats, 10007));
        builder.addAllTimers10008(TimerUtils.readTimers(stats, 10008));
        builder.addAllTimers10009(TimerUtils.readTimers(stats, 10009));
        builder.addAllTimers10010(TimerUtils.readTimers(stats, 10010));
        // A single timer is stored only when readTimer returns non-null, the timer counterpart of
        // the zero check on measurements.
        TimerProto tp = TimerUtils.readTimer(stats, 10011);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10011 = tp;
            // Here the field is set before its bit, the reverse of the measurement blocks; both
            // writes finish before the next read, so the order has no effect.
            hp.bitField0 |= 16;
        }
        // Key 10012 is appended after the single timer 10011; the later mapping loop treats this
        // list as SENSOR entries.
        builder.addAllTimers10012(TimerUtils.readTimers(stats, 10012));
        // Both stat lists pass through a converter before being added: key 10014 through
        // StringListConverter and key 10015 through LongListConverter, so the proto receives each
        // converter's output rather than the raw readStats result.
        builder.addAllStats10014(StringListConverter.INSTANCE.convert(TimerUtils.readStats(stats, 10014)));
        builder.addAllStats10015(LongListConverter.INSTANCE.convert(TimerUtils.readStats(stats, 10015)));
        // Measurements resume with bit 32 of bitField0 and keep doubling: 10017 gets 64, 10018
        // gets 128, and so on up to 10029 at 262144.
        value = TimerUtils.readMeasurement(stats, 10016);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 32;
            hp.measurement10016 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10017);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 64;
            hp.measurement10017 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10018);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 128;
            hp.measurement10018 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10019);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 256;
            hp.measurement10019 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10020);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 512;
            hp.measurement10020 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10021);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 1024;
            hp.measurement10021 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10022);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 2048;
            hp.measurement10022 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10023);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 4096;
            hp.measurement10023 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10024);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 8192;
            hp.measurement10024 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10025);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 16384;
            hp.measurement10025 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10026);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 32768;
            hp.measurement10026 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10027);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 65536;
            hp.measurement10027 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10028);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 131072;
            hp.measurement10028 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10029);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 262144;
            hp.measurement10029 = value;
        }
        // From here single timers and measurements interleave, each still taking the next bit:
        // timer 10030 gets 524288 and measurement 10031 gets 1048576.
        tp = TimerUtils.readTimer(stats, 10030);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10030 = tp;
            hp.bitField0 |= 524288;
        }
        value = TimerUtils.readMeasurement(stats, 10031);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField0 |= 1048576;
            hp.measurement10031 = value;
        }
        tp = TimerUtils.readTimer(stats, 10032);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10032 = tp;
            hp.bitField0 |= 2097152;
        }
        tp = TimerUtils.readTimer(stats, 10033);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10033 = tp;
            hp.bitField0 |= 4194304;
        }
        tp = TimerUtils.readTimer(stats, 10034);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10034 = tp;
            hp.bitField0 |= 8388608;
        }
        tp = TimerUtils.readTimer(stats, 10035);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10035 = tp;
            hp.bitField0 |= 16777216;
        }
        tp = TimerUtils.readTimer(stats, 10036);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10036 = tp;
            hp.bitField0 |= 33554432;
        }
        tp = TimerUtils.readTimer(stats, 10037);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10037 = tp;
            hp.bitField0 |= 67108864;
        }
        tp = TimerUtils.readTimer(stats, 10038);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10038 = tp;
            hp.bitField0 |= 134217728;
        }
        tp = TimerUtils.readTimer(stats, 10039);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10039 = tp;
            hp.bitField0 |= 268435456;
        }
        tp = TimerUtils.readTimer(stats, 10040);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10040 = tp;
            hp.bitField0 |= 536870912;
        }
        tp = TimerUtils.readTimer(stats, 10041);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10041 = tp;
            hp.bitField0 |= 1073741824;
        }
        tp = TimerUtils.readTimer(stats, 10042);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10042 = tp;
            // Integer.MIN_VALUE is 1 << 31, the sign bit and the 32nd and last flag of bitField0,
            // so bitField0 turns negative whenever timer 10042 is present.
            hp.bitField0 |= Integer.MIN_VALUE;
        }
        tp = TimerUtils.readTimer(stats, 10043);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10043 = tp;
            // With all 32 bits of bitField0 used, presence tracking continues in bitField1 from 1,
            // starting with timer 10043; timer 10044 then takes 2.
            hp.bitField1 |= 1;
        }
        tp = TimerUtils.readTimer(stats, 10044);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10044 = tp;
            hp.bitField1 |= 2;
        }
        // Measurements resume in bitField1 at bit 4 and keep doubling through 10059 at 65536.
        value = TimerUtils.readMeasurement(stats, 10045);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 4;
            hp.measurement10045 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10046);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 8;
            hp.measurement10046 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10047);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 16;
            hp.measurement10047 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10048);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 32;
            hp.measurement10048 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10049);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 64;
            hp.measurement10049 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10050);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 128;
            hp.measurement10050 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10051);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 256;
            hp.measurement10051 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10052);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 512;
            hp.measurement10052 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10053);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 1024;
            hp.measurement10053 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10054);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 2048;
            hp.measurement10054 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10055);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 4096;
            hp.measurement10055 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10056);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 8192;
            hp.measurement10056 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10057);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 16384;
            hp.measurement10057 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10058);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 32768;
            hp.measurement10058 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10059);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 65536;
            hp.measurement10059 = value;
        }
        // Timer 10061 takes bit 131072 of bitField1, between measurement 10059 at 65536 and
        // measurement 10062 at 262144, so the bits stay contiguous across field kinds up to 10064
        // at 1048576.
        tp = TimerUtils.readTimer(stats, 10061);
        if (tp != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.timer10061 = tp;
            hp.bitField1 |= 131072;
        }
        value = TimerUtils.readMeasurement(stats, 10062);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 262144;
            hp.measurement10062 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10063);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 524288;
            hp.measurement10063 = value;
        }
        value = TimerUtils.readMeasurement(stats, 10064);
        if (value != 0L) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            HealthStatsProto hp = (HealthStatsProto) builder.instance;
            hp.bitField1 |= 1048576;
            hp.measurement10064 = value;
        }
        // Ends the first pass; the message now holds every field read from stats, but no timer
        // list entry has been mapped yet.
        HealthStatsProto out = (HealthStatsProto) builder.build();
        // dynamicMethod(5) on the built message yields a builder, and mergeFrom copies the fields
        // of out into it so the timer lists can be rewritten in place by index.
        HealthStatsProtoBuilder builder2 = (HealthStatsProtoBuilder) out.dynamicMethod(5);
        builder2.mergeFrom(out);

        // pass each list entry through the entry mapper for its type
        StatsEntryMapper map = typeMap.entryMapper;
        Collections.unmodifiableList(((HealthStatsProto) builder2.instance).timers10005);
        // The loop bound is re-read from builder2's instance on each pass and setTimers replaces
        // entry i with the mapper's return value, so each list keeps its length and an empty list
        // skips the loop; three timers under key 10005 come back as three mapped entries at
        // indexes 0, 1 and 2. The same pattern repeats for the other six lists.
        for (int i = 0; i < ((HealthStatsProto) builder2.instance).timers10005.size(); i++) {
            builder2.setTimers10005(i, map.map(StatsEntryType.WAKELOCK, builder2.getTimers10005(i)));
        }
        Collections.unmodifiableList(((HealthStatsProto) builder2.instance).timers10006);
        for (int i = 0; i < ((HealthStatsProto) builder2.instance).timers10006.size(); i++) {
            builder2.setTimers10006(i, map.map(StatsEntryType.WAKELOCK, builder2.getTimers10006(i)));
        }
        Collections.unmodifiableList(((HealthStatsProto) builder2.instance).timers10007);
        for (int i = 0; i < ((HealthStatsProto) builder2.instance).timers10007.size(); i++) {
            builder2.setTimers10007(i, map.map(StatsEntryType.WAKELOCK, builder2.getTimers10007(i)));
        }
        Collections.unmodifiableList(((HealthStatsProto) builder2.instance).timers10008);
        for (int i = 0; i < ((HealthStatsProto) builder2.instance).timers10008.size(); i++) {
            builder2.setTimers10008(i, map.map(StatsEntryType.WAKELOCK, builder2.getTimers10008(i)));
        }
        Collections.unmodifiableList(((HealthStatsProto) builder2.instance).timers10009);
        for (int i = 0; i < ((HealthStatsProto) builder2.instance).timers10009.size(); i++) {
            // Keys 10005 to 10008 are all mapped as WAKELOCK; this list uses SYNC, 10010 uses JOB
            // and 10012 uses SENSOR, and that type argument is the only thing that differs between
            // the mapper calls for each list.
            builder2.setTimers10009(i, map.map(StatsEntryType.SYNC, builder2.getTimers10009(i)));
        }
        Collections.unmodifiableList(((HealthStatsProto) builder2.instance).timers10010);
        for (int i = 0; i < ((HealthStatsProto) builder2.instance).timers10010.size(); i++) {
            builder2.setTimers10010(i, map.map(StatsEntryType.JOB, builder2.getTimers10010(i)));
        }
        Collections.unmodifiableList(((HealthStatsProto) builder2.instance).timers10012);
        for (int i = 0; i < ((HealthStatsProto) builder2.instance).timers10012.size(); i++) {
            builder2.setTimers10012(i, map.map(StatsEntryType.SENSOR, builder2.getTimers10012(i)));
        }
        // The second build yields the mapped message, which replaces the first-pass out and is the
        // only one handed to the snapshot.
        out = (HealthStatsProto) builder2.build();
        // The snapshot receives the mapped proto, the unchanged start and end, the fixed constant
        // 386936892L, the sample id's hashCode widened to Long or 0L when id is null, options, and
        // two null arguments; two ids with equal hashCodes give the same value here.
        return new HealthStatsSnapshot(out, start, end, 386936892L, sample.id != null ? Long.valueOf(sample.id.hashCode()) : 0L, options, null, null);
    }

    /**
     * Main-looper Handler created on first use by getMainHandler; volatile so a handler created on
     * one thread is visible to readers on others.
     */
    private static volatile Handler mainHandler;
    /**
     * Filled by isMainThread on its first call; the main looper's thread does not change, so one
     * lookup serves every later call.
     */
    private static Thread mainThread;

    /**
     * Returns the app's files directory, retrying once: a first null result sleeps 100 ms on the
     * calling thread and asks again, and a second null throws IllegalStateException, so a call can
     * block the caller for at least 100 ms.
     */
    public static File getFilesDirOrThrow(Context c) {
        File dir = c.getFilesDir();
        if (dir == null) {
            SystemClock.sleep(100);
            dir = c.getFilesDir();
            if (dir == null) {
                throw new IllegalStateException("getFilesDir returned null twice.");
            }
        }
        return dir;
    }

    /**
     * Creates the Handler on the main looper when none is cached yet; runnables posted through it
     * run on the main thread whichever thread posts them.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Throws RuntimeException when called on the main looper's thread, as a guard for code that
     * must not run there.
     */
    public static void assertBackgroundThread() {
        if (isMainThread()) {
            throw new RuntimeException("Must be called on a background thread");
        }
    }

    /**
     * Mirror of assertBackgroundThread: throws RuntimeException unless the caller is on the main
     * looper's thread.
     */
    public static void assertUiThread() {
        if (!isMainThread()) {
            throw new RuntimeException("Must be called on the UI thread");
        }
    }

    /**
     * Queues the runnable on the main looper and returns at once; even when called from the main
     * thread it runs later, not inline.
     */
    public static void postToMain(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    /**
     * Compares the current Thread by identity against the cached main looper thread, filling the
     * cache on the first call.
     */
    public static boolean isMainThread() {
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }
        return Thread.currentThread() == mainThread;
    }
}
