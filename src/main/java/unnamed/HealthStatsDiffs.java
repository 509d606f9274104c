/*
 * Turns platform HealthStats readings into timer and stats protos, and computes the field-by-field
 * difference of two HealthStatsProto snapshots. A single timer is read through getTimer, which
 * hands it to toTimerProto, which calls createTimerKey when a key name is given. subtractStats
 * walks every field of the stats proto in presence-bit order. It subtracts scalars directly, sends
 * each timer pair through subtractTimer and each list pair through a converter, then runs
 * isEmptyStats on the built result to decide whether to return null. Every method is static and
 * keeps no state between calls. Each direct write into a builder's proto follows the same guard on
 * builder.c.
 */
package unnamed;

import android.os.health.HealthStats;
import android.os.health.TimerStat;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Static helpers over the health-stats metric protos: reading measurements, timers and stats out
 * of a platform HealthStats, the field-by-field difference of two snapshots, and the emptiness
 * tests that drop empty results. Moved unchanged out of Analytics, whose other helpers are
 * analytics events and timer notifications.
 */
public final class HealthStatsDiffs
{
    /**
     * null counts as empty. Otherwise the list is empty only when both b and c are empty.
     */
    public static boolean isEmptyTimerList(TimerListProto timerListProto) {
        // Only the sizes of b and c are read, so a TimerListProto whose content lies in any other
        // field still counts as empty.
        return timerListProto == null? true:
                timerListProto.b.size() == 0 && timerListProto.c.size() == 0;
    }

    /**
     * null counts as empty. Only a positive scalar or a non-empty list makes the proto non-empty,
     * so zero and negative scalars count as empty.
     */
    static boolean isEmptyStats(HealthStatsProto stats) {
        // Only the fields listed here are tested. Timer fields such as m, J and L to X are not
        // among them, so a proto whose only content is a timer difference counts as empty. For
        // example, a stats proto holding just m with count 3 returns true.
        return stats == null? true:
                !(stats.c > 0
                        || stats.d > 0
                        || stats.e > 0
                        || stats.f > 0
                        || stats.g.size() > 0
                        || stats.h.size() > 0
                        || stats.i.size() > 0
                        || stats.j.size() > 0
                        || stats.k.size() > 0
                        || stats.l.size() > 0
                        || stats.n.size() > 0
                        || stats.o.size() > 0
                        || stats.p.size() > 0
                        || stats.u.size() > 0
                        || stats.v > 0
                        || stats.w > 0
                        || stats.x > 0
                        || stats.y > 0
                        || stats.z > 0
                        || stats.A > 0
                        || stats.B > 0
                        || stats.C > 0
                        || stats.D > 0
                        || stats.E > 0
                        || stats.F > 0
                        || stats.G > 0
                        || stats.H > 0
                        || stats.I > 0
                        || stats.K > 0
                        || stats.Y > 0
                        || stats.Z > 0
                        || stats.aa > 0
                        || stats.ab > 0
                        || stats.ac > 0
                        || stats.ad > 0
                        || stats.ae > 0
                        || stats.af > 0
                        || stats.ag > 0
                        || stats.ah > 0
                        || stats.ai > 0
                        || stats.aj > 0
                        || stats.ak > 0
                        || stats.al > 0
                        || stats.am > 0
                        || stats.ao > 0
                        || stats.ap > 0
                        || stats.aq > 0);
    }
    /**
     * Returns the {@code measurement} value or {@code 0} if {@code stats} is null or lacks it.
     */
    public static long getMeasurement(HealthStats stats, int key) {
        // A missing measurement and a measured 0 both come back as 0.
        return stats == null || !stats.hasMeasurement(key) ? 0 : stats.getMeasurement(key);
    }

    /**
     * Returns the list of timers for the given {@code key} or the empty list if {@code stats} is
     * null.
     */
    public static List<TimerProto> getTimers(HealthStats stats, int key) {
        // The result is also empty when stats has no timers for key, not only when stats is null.
        if (stats == null || !stats.hasTimers(key)) {
            // The shared empty list from Collections is immutable, so callers must copy it before
            // adding to it.
            return Collections.emptyList();
        }
        // The platform's timer list for key is passed as is to TimerListConverter.a.d, and its
        // return value is the result.
        return TimerListConverter.a.d(stats.getTimers(key));
    }

    /**
     * Returns the map of timed keys to timer statistics for the given {@code key} or the empty map
     * if {@code stats} is null.
     */
    public static Map<String, HealthStats> getStats(HealthStats stats, int key) {
        // The result is also empty when stats has no entry for key, not only when stats is null.
        return stats == null || !stats.hasStats(key) ? Collections.<String, HealthStats>emptyMap()
                : stats.getStats(key);
    }

    /**
     * Builds a TimerKeyProto with only c set; bit 2 in a records that c is present.
     */
    public static TimerKeyProto createTimerKey(String timerKey) {
        // The builder comes from n() on TimerKeyProto.d, and the value set below is the only field
        // written before h() is called.
        HealthStatsProtoBuilder builder = TimerKeyProto.d.n();
        // This guard comes before every direct write to builder.b in this file: it calls k() and
        // clears c first. Any new field write needs it too.
        if (builder.c) {
            builder.k();
            builder.c = false;
        }
        TimerKeyProto key = (TimerKeyProto) builder.b;
        key.a |= 2;
        key.c = timerKey;
        // timerKey is stored without any null or empty check, so whatever string the caller passes
        // becomes the key.
        return (TimerKeyProto) builder.h();
    }

    /**
     * Returns null when stats or the timer is missing, and also when the timer's count and time
     * are both 0, because toTimerProto drops such timers.
     */
    public static TimerProto getTimer(HealthStats stats, int key) {
        // Passing null as the key means the returned timer never carries a key field, so d and bit
        // 4 of a stay unset.
        return stats != null && stats.hasTimer(key)
            ? toTimerProto(null, stats.getTimer(key))
            : null;
    }
    /**
     * Returns the per-field difference, first minus second. For example, count 5 and time 3,000
     * minus count 2 and time 1,000 gives count 3 and time 2,000. If either side is null the first
     * is returned unchanged, so a timer missing from the second is kept whole and a null first
     * yields null. A difference of zero in both fields also yields null. Negative differences are
     * kept as they are.
     */
    public static TimerProto subtractTimer(TimerProto timerProto, TimerProto timerProto2) {
        if (timerProto != null && timerProto2 != null) {
            // These are plain Java subtractions, so an int count or long time difference that
            // overflows wraps around without any check.
            final int count = timerProto.b - timerProto2.b;
            final long time = timerProto.c - timerProto2.c;
            if (count == 0 && time == 0L) {
                // Returning null here lets subtractStats treat an unchanged timer as absent. The
                // timer field and its presence bit then stay unset in the result.
                return null;
            }
            final HealthStatsProtoBuilder builder = TimerProto.e.n();
            // The result keeps the first timer's key, falling back to TimerKeyProto.d when it has
            // none.
            TimerKeyProto key = timerProto.d;
            if (key == null) {
                key = TimerKeyProto.d;
            }
            // The guard runs once before the key, count and time are all written into the same
            // builder.b, so the four writes below share one check.
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            final TimerProto result = (TimerProto) builder.b;
            result.d = key;
            // Bits 4, 1 and 2 of a mark d (key), b (count) and c (time) as present.
            result.a |= 4;
            result.a |= 1;
            result.b = count;
            result.a |= 2;
            result.c = time;
            return (TimerProto) builder.h();
        }
        // Either side being null lands here. For example, when stats2 lacks the timer's presence
        // bit, a first timer of count 4 and time 800 comes back as the same object with count 4
        // and time 800. When the first is null, null comes back whatever the second holds.
        return timerProto;
    }
    /**
     * Returns null for a timer whose count and time are both 0. The key is attached only when it
     * is non-null.
     */
    public static TimerProto toTimerProto(String key, TimerStat timerStat) {
        HealthStatsProtoBuilder builder = TimerProto.e.n();
        // timerStat is dereferenced with no null check, so a null TimerStat throws
        // NullPointerException here.
        int count = timerStat.getCount();
        if (builder.c) {
            builder.k();
            builder.c = false;
        }
        // builder.b is read again after each guard instead of being kept from an earlier write,
        // the pattern every write in this file follows.
        TimerProto countProto = (TimerProto) builder.b;
        countProto.a |= 1;
        countProto.b = count;
        long time = timerStat.getTime();
        if (builder.c) {
            builder.k();
            builder.c = false;
        }
        TimerProto timeProto = (TimerProto) builder.b;
        timeProto.a |= 2;
        timeProto.c = time;
        // Negative counts are clamped to zero.
        if (timeProto.b < 0) {
            timeProto.a |= 1;
            // The clamp sets bit 1 again, so the count stays marked present with the value 0. For
            // example, a platform count of -3 with time 500 becomes count 0 and time 500, and that
            // timer is kept because its time is not 0.
            timeProto.b = 0;
        }
        // A null key, as getTimer passes, leaves d and bit 4 unset. Any other string, even an
        // empty one, gets a TimerKeyProto.
        if (key != null) {
            // createTimerKey works on a builder of its own, so the key is fully built before this
            // builder's guard and the write into d.
            TimerKeyProto timerKey = createTimerKey(key);
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            TimerProto keyProto = (TimerProto) builder.b;
            keyProto.d = timerKey;
            keyProto.a |= 4;
        }
        TimerProto current = (TimerProto) builder.b;
        // This runs after the clamp, so a negative count with zero time also returns null.
        if (current.b == 0 && current.c == 0L) {
            return null;
        }
        // For example, count 2 with time 0 is kept, because the timer is dropped only when both
        // fields are 0 after the clamp.
        return (TimerProto) builder.h();
    }
    /**
     * Returns stats minus stats2 field by field. If either is null it returns stats itself, and it
     * returns null when the difference is empty by isEmptyStats. A scalar field is considered only
     * when its presence bit is set in stats, and stats2's value is subtracted whether or not its
     * own bit is set. Equal values leave the field unset in the result. For timer fields, presence
     * is tested on both sides. An unset side passes null to subtractTimer, and a set side holding
     * null is replaced by the default TimerProto.e. So a timer present only in stats is copied
     * whole, and one present only in stats2 is dropped. Presence bits run through a from 0x1 up to
     * Integer.MIN_VALUE and continue in b from 0x1.
     */
    public static HealthStatsProto subtractStats(HealthStatsProto stats, HealthStatsProto stats2) {
        // With no second snapshot to compare against, stats itself comes back as the same object
        // and stands for its own difference. A null stats gives null whatever stats2 is.
        if (stats == null || stats2 == null) {
            return stats;
        }
        final HealthStatsProtoBuilder builder = HealthStatsProto.ar.n();
        if ((stats.a & 0x1) != 0x0) {
            // For example, stats.c = 900 and stats2.c = 400 give result.c = 500 with bit 0x1 set,
            // while 400 and 400 leave c unset.
            final long n = stats.c - stats2.c;
            // A zero difference is skipped, so a field equal in both snapshots ends with its
            // presence bit clear. The long subtraction wraps on overflow without a check.
            if (n != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.a |= 0x1;
                result.c = n;
            }
        }
        if ((stats.a & 0x2) != 0x0) {
            // Bits 0x2, 0x4 and 0x8 of a guard d, e and f, which follow the same rule as c. For
            // example, d = 10 and stats2.d = 25 gives d = -15 with bit 0x2 set, because negative
            // differences are written too.
            final long n2 = stats.d - stats2.d;
            if (n2 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.a |= 0x2;
                result.d = n2;
            }
        }
        if ((stats.a & 0x4) != 0x0) {
            final long n3 = stats.e - stats2.e;
            if (n3 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.a |= 0x4;
                result.e = n3;
            }
        }
        if ((stats.a & 0x8) != 0x0) {
            final long n4 = stats.f - stats2.f;
            if (n4 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.a |= 0x8;
                result.f = n4;
            }
        }
        // The list fields g, h, i, j, k and l, and later n, go through TimerListConverter.a.e; p
        // goes through StringListConverter.a.e and u through LongListConverter.a.e. Each pair's
        // result is passed to a builder method of its own, with no presence-bit test in this
        // method.
        builder.E(TimerListConverter.a.e(stats.g, stats2.g));
        builder.F(TimerListConverter.a.e(stats.h, stats2.h));
        builder.G(TimerListConverter.a.e(stats.i, stats2.i));
        builder.D(TimerListConverter.a.e(stats.j, stats2.j));
        builder.C(TimerListConverter.a.e(stats.k, stats2.k));
        builder.y(TimerListConverter.a.e(stats.l, stats2.l));
        TimerProto timerProto2;
        // Timer m uses bit 0x10. For example, if stats has m with count 6 and time 900 and stats2
        // has the same, subtractTimer returns null and m stays out of the result.
        if ((stats.a & 0x10) != 0x0) {
            timerProto2 = stats.m;
            // Falling back to TimerProto.e keeps a timer that is marked present but holds null
            // from taking subtractTimer's missing-side path.
            if (timerProto2 == null) {
                timerProto2 = TimerProto.e;
            }
        }
        else {
            timerProto2 = null;
        }
        TimerProto timerProto3;
        // stats2's bit is tested on its own. If stats has m and stats2 does not, subtractTimer
        // gets null as its second argument and returns stats' timer object whole.
        if ((stats2.a & 0x10) != 0x0) {
            timerProto3 = stats2.m;
            if (timerProto3 == null) {
                timerProto3 = TimerProto.e;
            }
        }
        else {
            timerProto3 = null;
        }
        // A null result, whether because stats lacks m or because the two timers match in count
        // and time, leaves both m and bit 0x10 out of the result.
        final TimerProto subtractTimer = subtractTimer(timerProto2, timerProto3);
        if (subtractTimer != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            final HealthStatsProto result = (HealthStatsProto) builder.b;
            result.m = subtractTimer;
            result.a |= 0x10;
        }
        builder.z(TimerListConverter.a.e(stats.n, stats2.n));
        builder.B(StringListConverter.a.e(stats.p, stats2.p));
        builder.A(LongListConverter.a.e(stats.u, stats2.u));
        // Bits 0x20 to 0x400 of a guard the scalars v, w, x, y, z and A, which are subtracted and
        // written directly like c to f.
        if ((stats.a & 0x20) != 0x0) {
            final long n5 = stats.v - stats2.v;
            if (n5 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.a |= 0x20;
                result.v = n5;
            }
        }
        if ((stats.a & 0x40) != 0x0) {
            final long n6 = stats.w - stats2.w;
            if (n6 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.a |= 0x40;
                result.w = n6;
            }
        }
        if ((stats.a & 0x80) != 0x0) {
            final long n7 = stats.x - stats2.x;
            if (n7 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.a |= 0x80;
                result.x = n7;
            }
        }
        if ((stats.a & 0x100) != 0x0) {
            final long n8 = stats.y - stats2.y;
            if (n8 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.a |= 0x100;
                result.y = n8;
            }
        }
        if ((stats.a & 0x200) != 0x0) {
            final long n9 = stats.z - stats2.z;
            if (n9 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.a |= 0x200;
                result.z = n9;
            }
        }
        if ((stats.a & 0x400) != 0x0) {
            final long n10 = stats.A - stats2.A;
            if (n10 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.a |= 0x400;
                result.A = n10;
            }
        }
        // From B onward a nonzero scalar difference is handed to a method on builder.b (J here)
        // instead of being written to a field directly. The guard still comes first.
        if ((stats.a & 0x800) != 0x0) {
            final long n11 = stats.B - stats2.B;
            if (n11 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).J(n11);
            }
        }
        if ((stats.a & 0x1000) != 0x0) {
            final long n12 = stats.C - stats2.C;
            if (n12 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).K(n12);
            }
        }
        if ((stats.a & 0x2000) != 0x0) {
            final long n13 = stats.D - stats2.D;
            if (n13 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).L(n13);
            }
        }
        if ((stats.a & 0x4000) != 0x0) {
            final long n14 = stats.E - stats2.E;
            if (n14 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).M(n14);
            }
        }
        if ((stats.a & 0x8000) != 0x0) {
            final long n15 = stats.F - stats2.F;
            if (n15 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).N(n15);
            }
        }
        if ((stats.a & 0x10000) != 0x0) {
            final long n16 = stats.G - stats2.G;
            if (n16 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).O(n16);
            }
        }
        if ((stats.a & 0x20000) != 0x0) {
            final long n17 = stats.H - stats2.H;
            if (n17 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).P(n17);
            }
        }
        if ((stats.a & 0x40000) != 0x0) {
            final long n18 = stats.I - stats2.I;
            if (n18 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).Q(n18);
            }
        }
        TimerProto timerProto4;
        // Timer J sits at bit 0x80000 between the scalars, is paired with stats2's J as m was, and
        // its difference is passed to R.
        if ((stats.a & 0x80000) != 0x0) {
            timerProto4 = stats.J;
            if (timerProto4 == null) {
                timerProto4 = TimerProto.e;
            }
        }
        else {
            timerProto4 = null;
        }
        TimerProto timerProto5;
        if ((stats2.a & 0x80000) != 0x0) {
            timerProto5 = stats2.J;
            if (timerProto5 == null) {
                timerProto5 = TimerProto.e;
            }
        }
        else {
            timerProto5 = null;
        }
        final TimerProto subtractTimer2 = subtractTimer(timerProto4, timerProto5);
        if (subtractTimer2 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).R(subtractTimer2);
        }
        // K, at bit 0x100000, is a scalar between two timers and follows the same zero-skip rule
        // as the scalars above.
        if ((stats.a & 0x100000) != 0x0) {
            final long n19 = stats.K - stats2.K;
            if (n19 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).S(n19);
            }
        }
        TimerProto timerProto6;
        // Timers L through V follow, one per bit from 0x200000 up to the top bit of a. Each is
        // paired with stats2 the same way, and each difference goes to its own method, T through
        // ad.
        if ((stats.a & 0x200000) != 0x0) {
            timerProto6 = stats.L;
            if (timerProto6 == null) {
                timerProto6 = TimerProto.e;
            }
        }
        else {
            timerProto6 = null;
        }
        TimerProto timerProto7;
        if ((stats2.a & 0x200000) != 0x0) {
            timerProto7 = stats2.L;
            if (timerProto7 == null) {
                timerProto7 = TimerProto.e;
            }
        }
        else {
            timerProto7 = null;
        }
        final TimerProto subtractTimer3 = subtractTimer(timerProto6, timerProto7);
        if (subtractTimer3 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).T(subtractTimer3);
        }
        TimerProto timerProto8;
        if ((stats.a & 0x400000) != 0x0) {
            timerProto8 = stats.M;
            if (timerProto8 == null) {
                timerProto8 = TimerProto.e;
            }
        }
        else {
            timerProto8 = null;
        }
        TimerProto timerProto9;
        if ((stats2.a & 0x400000) != 0x0) {
            timerProto9 = stats2.M;
            if (timerProto9 == null) {
                timerProto9 = TimerProto.e;
            }
        }
        else {
            timerProto9 = null;
        }
        final TimerProto subtractTimer4 = subtractTimer(timerProto8, timerProto9);
        if (subtractTimer4 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).U(subtractTimer4);
        }
        TimerProto timerProto10;
        if ((stats.a & 0x800000) != 0x0) {
            timerProto10 = stats.N;
            if (timerProto10 == null) {
                timerProto10 = TimerProto.e;
            }
        }
        else {
            timerProto10 = null;
        }
        TimerProto timerProto11;
        if ((stats2.a & 0x800000) != 0x0) {
            timerProto11 = stats2.N;
            if (timerProto11 == null) {
                timerProto11 = TimerProto.e;
            }
        }
        else {
            timerProto11 = null;
        }
        final TimerProto subtractTimer5 = subtractTimer(timerProto10, timerProto11);
        if (subtractTimer5 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).V(subtractTimer5);
        }
        TimerProto timerProto12;
        if ((stats.a & 0x1000000) != 0x0) {
            timerProto12 = stats.O;
            if (timerProto12 == null) {
                timerProto12 = TimerProto.e;
            }
        }
        else {
            timerProto12 = null;
        }
        TimerProto timerProto13;
        if ((stats2.a & 0x1000000) != 0x0) {
            timerProto13 = stats2.O;
            if (timerProto13 == null) {
                timerProto13 = TimerProto.e;
            }
        }
        else {
            timerProto13 = null;
        }
        final TimerProto subtractTimer6 = subtractTimer(timerProto12, timerProto13);
        if (subtractTimer6 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).W(subtractTimer6);
        }
        TimerProto timerProto14;
        if ((stats.a & 0x2000000) != 0x0) {
            timerProto14 = stats.P;
            if (timerProto14 == null) {
                timerProto14 = TimerProto.e;
            }
        }
        else {
            timerProto14 = null;
        }
        TimerProto timerProto15;
        if ((stats2.a & 0x2000000) != 0x0) {
            timerProto15 = stats2.P;
            if (timerProto15 == null) {
                timerProto15 = TimerProto.e;
            }
        }
        else {
            timerProto15 = null;
        }
        final TimerProto subtractTimer7 = subtractTimer(timerProto14, timerProto15);
        if (subtractTimer7 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).X(subtractTimer7);
        }
        TimerProto timerProto16;
        if ((stats.a & 0x4000000) != 0x0) {
            timerProto16 = stats.Q;
            if (timerProto16 == null) {
                timerProto16 = TimerProto.e;
            }
        }
        else {
            timerProto16 = null;
        }
        TimerProto timerProto17;
        if ((stats2.a & 0x4000000) != 0x0) {
            timerProto17 = stats2.Q;
            if (timerProto17 == null) {
                timerProto17 = TimerProto.e;
            }
        }
        else {
            timerProto17 = null;
        }
        final TimerProto subtractTimer8 = subtractTimer(timerProto16, timerProto17);
        if (subtractTimer8 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).Y(subtractTimer8);
        }
        TimerProto timerProto18;
        if ((stats.a & 0x8000000) != 0x0) {
            timerProto18 = stats.R;
            if (timerProto18 == null) {
                timerProto18 = TimerProto.e;
            }
        }
        else {
            timerProto18 = null;
        }
        TimerProto timerProto19;
        if ((stats2.a & 0x8000000) != 0x0) {
            timerProto19 = stats2.R;
            if (timerProto19 == null) {
                timerProto19 = TimerProto.e;
            }
        }
        else {
            timerProto19 = null;
        }
        final TimerProto subtractTimer9 = subtractTimer(timerProto18, timerProto19);
        if (subtractTimer9 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).Z(subtractTimer9);
        }
        TimerProto timerProto20;
        if ((stats.a & 0x10000000) != 0x0) {
            timerProto20 = stats.S;
            if (timerProto20 == null) {
                timerProto20 = TimerProto.e;
            }
        }
        else {
            timerProto20 = null;
        }
        TimerProto timerProto21;
        if ((stats2.a & 0x10000000) != 0x0) {
            timerProto21 = stats2.S;
            if (timerProto21 == null) {
                timerProto21 = TimerProto.e;
            }
        }
        else {
            timerProto21 = null;
        }
        final TimerProto subtractTimer10 = subtractTimer(timerProto20, timerProto21);
        if (subtractTimer10 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).aa(subtractTimer10);
        }
        TimerProto timerProto22;
        if ((stats.a & 0x20000000) != 0x0) {
            timerProto22 = stats.T;
            if (timerProto22 == null) {
                timerProto22 = TimerProto.e;
            }
        }
        else {
            timerProto22 = null;
        }
        TimerProto timerProto23;
        if ((stats2.a & 0x20000000) != 0x0) {
            timerProto23 = stats2.T;
            if (timerProto23 == null) {
                timerProto23 = TimerProto.e;
            }
        }
        else {
            timerProto23 = null;
        }
        final TimerProto subtractTimer11 = subtractTimer(timerProto22, timerProto23);
        if (subtractTimer11 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).ab(subtractTimer11);
        }
        TimerProto timerProto24;
        if ((stats.a & 0x40000000) != 0x0) {
            timerProto24 = stats.U;
            if (timerProto24 == null) {
                timerProto24 = TimerProto.e;
            }
        }
        else {
            timerProto24 = null;
        }
        TimerProto timerProto25;
        if ((stats2.a & 0x40000000) != 0x0) {
            timerProto25 = stats2.U;
            if (timerProto25 == null) {
                timerProto25 = TimerProto.e;
            }
        }
        else {
            timerProto25 = null;
        }
        final TimerProto subtractTimer12 = subtractTimer(timerProto24, timerProto25);
        if (subtractTimer12 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).ac(subtractTimer12);
        }
        TimerProto timerProto26;
        // Integer.MIN_VALUE is the single top bit 0x80000000, the last presence bit in a; the
        // following fields use b.
        if ((stats.a & Integer.MIN_VALUE) != 0x0) {
            timerProto26 = stats.V;
            if (timerProto26 == null) {
                timerProto26 = TimerProto.e;
            }
        }
        else {
            timerProto26 = null;
        }
        TimerProto timerProto27;
        if ((stats2.a & Integer.MIN_VALUE) != 0x0) {
            timerProto27 = stats2.V;
            if (timerProto27 == null) {
                timerProto27 = TimerProto.e;
            }
        }
        else {
            timerProto27 = null;
        }
        final TimerProto subtractTimer13 = subtractTimer(timerProto26, timerProto27);
        if (subtractTimer13 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).ad(subtractTimer13);
        }
        TimerProto timerProto28;
        // Presence bits continue in b. Timers W and X use 0x1 and 0x2, and the scalars from Y
        // onward use 0x4 and up.
        if ((stats.b & 0x1) != 0x0) {
            timerProto28 = stats.W;
            if (timerProto28 == null) {
                timerProto28 = TimerProto.e;
            }
        }
        else {
            timerProto28 = null;
        }
        TimerProto timerProto29;
        if ((stats2.b & 0x1) != 0x0) {
            timerProto29 = stats2.W;
            if (timerProto29 == null) {
                timerProto29 = TimerProto.e;
            }
        }
        else {
            timerProto29 = null;
        }
        final TimerProto subtractTimer14 = subtractTimer(timerProto28, timerProto29);
        if (subtractTimer14 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).ae(subtractTimer14);
        }
        TimerProto timerProto30;
        if ((stats.b & 0x2) != 0x0) {
            timerProto30 = stats.X;
            if (timerProto30 == null) {
                timerProto30 = TimerProto.e;
            }
        }
        else {
            timerProto30 = null;
        }
        TimerProto timerProto31;
        if ((stats2.b & 0x2) != 0x0) {
            timerProto31 = stats2.X;
            if (timerProto31 == null) {
                timerProto31 = TimerProto.e;
            }
        }
        else {
            timerProto31 = null;
        }
        final TimerProto subtractTimer15 = subtractTimer(timerProto30, timerProto31);
        if (subtractTimer15 != null) {
            if (builder.c) {
                builder.k();
                builder.c = false;
            }
            ((HealthStatsProto) builder.b).af(subtractTimer15);
        }
        // Scalars Y through ah, at bits 0x4 to 0x800 of b, pass their nonzero differences to the
        // methods ag through ap.
        if ((stats.b & 0x4) != 0x0) {
            final long n20 = stats.Y - stats2.Y;
            if (n20 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).ag(n20);
            }
        }
        if ((stats.b & 0x8) != 0x0) {
            final long n21 = stats.Z - stats2.Z;
            if (n21 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).ah(n21);
            }
        }
        if ((stats.b & 0x10) != 0x0) {
            final long n22 = stats.aa - stats2.aa;
            if (n22 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).ai(n22);
            }
        }
        if ((stats.b & 0x20) != 0x0) {
            final long n23 = stats.ab - stats2.ab;
            if (n23 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).aj(n23);
            }
        }
        if ((stats.b & 0x40) != 0x0) {
            final long n24 = stats.ac - stats2.ac;
            if (n24 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).ak(n24);
            }
        }
        if ((stats.b & 0x80) != 0x0) {
            final long n25 = stats.ad - stats2.ad;
            if (n25 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).al(n25);
            }
        }
        if ((stats.b & 0x100) != 0x0) {
            final long n26 = stats.ae - stats2.ae;
            if (n26 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).am(n26);
            }
        }
        if ((stats.b & 0x200) != 0x0) {
            final long n27 = stats.af - stats2.af;
            if (n27 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).an(n27);
            }
        }
        if ((stats.b & 0x400) != 0x0) {
            final long n28 = stats.ag - stats2.ag;
            if (n28 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).ao(n28);
            }
        }
        if ((stats.b & 0x800) != 0x0) {
            final long n29 = stats.ah - stats2.ah;
            if (n29 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                ((HealthStatsProto) builder.b).ap(n29);
            }
        }
        // Bits 0x1000 to 0x8000 of b go back to direct writes: the difference goes into ai to al,
        // and the matching bit is set in result.b.
        if ((stats.b & 0x1000) != 0x0) {
            final long n30 = stats.ai - stats2.ai;
            if (n30 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.b |= 0x1000;
                result.ai = n30;
            }
        }
        if ((stats.b & 0x2000) != 0x0) {
            final long n31 = stats.aj - stats2.aj;
            if (n31 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.b |= 0x2000;
                result.aj = n31;
            }
        }
        if ((stats.b & 0x4000) != 0x0) {
            final long n32 = stats.ak - stats2.ak;
            if (n32 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.b |= 0x4000;
                result.ak = n32;
            }
        }
        if ((stats.b & 0x8000) != 0x0) {
            final long n33 = stats.al - stats2.al;
            if (n33 != 0L) {
                if (builder.c) {
                    builder.k();
                    builder.c = false;
                }
                final HealthStatsProto result = (HealthStatsProto) builder.b;
                result.b |= 0x8000;
                result.al = n33;
            }
        }
        // From here on, values go to builder methods (H, K, O, N, I) that are called without the
        // builder.c guard used above.
        if ((stats.b & 0x10000) != 0x0) {
            final long n34 = stats.am - stats2.am;
            if (n34 != 0L) {
                builder.H(n34);
            }
        }
        // For this timer, ar() is read only when aq() reports it present; otherwise null is passed
        // to subtractTimer with the same consequences as above.
        final TimerProto subtractTimer16 = subtractTimer(stats.aq() ? stats.ar() : null, stats2.aq() ? stats2.ar() : null);
        // This timer's presence comes from aq() and its value from ar(). Unlike the timers above,
        // this method adds no fallback to TimerProto.e when the value is null.
        if (subtractTimer16 != null) {
            builder.K(subtractTimer16);
        }
        // stats.as(), at() and au() decide whether ao, ap and aq are subtracted. stats2's values
        // are read whether or not its own tests pass, as with the bit tests above.
        if (stats.as()) {
            final long n35 = stats.ao - stats2.ao;
            if (n35 != 0L) {
                builder.O(n35);
            }
        }
        if (stats.at()) {
            final long n36 = stats.ap - stats2.ap;
            if (n36 != 0L) {
                builder.N(n36);
            }
        }
        if (stats.au()) {
            final long n37 = stats.aq - stats2.aq;
            if (n37 != 0L) {
                builder.I(n37);
            }
        }
        // The result is built in full before the emptiness test, so an empty difference is still
        // built and then thrown away.
        final HealthStatsProto stats3 = (HealthStatsProto) builder.h();
        // A result with no positive scalar and no non-empty list comes back as null rather than as
        // an empty proto.
        if (isEmptyStats(stats3)) {
            // For example, two snapshots whose fields all match give only zero differences and
            // null timers. Nothing is written, isEmptyStats sees no positive field, and null comes
            // back.
            return null;
        }
        return stats3;
    }
    /**
     * null, or all six counters at or below 0, counts as empty.
     */
    public static boolean isEmptyCounters(CountersProto countersProto) {
        // Because && binds tighter than ||, the null test runs first and short-circuits before any
        // field is read. For example, b = -2 with every other counter 0 counts as empty, while b =
        // 1 alone does not.
        return countersProto == null ||
            countersProto.b <= 0 &&
            countersProto.c <= 0 &&
            countersProto.d <= 0 &&
            countersProto.e <= 0 &&
            countersProto.f <= 0 &&
            countersProto.g <= 0;
    }
    /**
     * null, or both b and c at or below 0, counts as empty.
     */
    public static boolean isEmptyCounter(CounterProto counterProto) {
        // For example, b = 0 and c = 5 is not empty, while b = -1 and c = 0 is. Fields other than
        // b and c play no part.
        return counterProto == null ||
            counterProto.b <= 0 &&
            counterProto.c <= 0;
    }
}
