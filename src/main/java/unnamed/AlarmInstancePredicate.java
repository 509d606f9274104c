/*
 * Packs many unrelated yes-or-no tests into one Predicate, picking the test by an int code fixed
 * at construction. Only test behaves differently per code. and, or and negate switch on the code,
 * but each branch just breaks, so they always return the default composition from Predicate. The
 * tests cover alarm instance visibility, ringtone albums, timer states, music request vibration,
 * Pair comparisons, a type check and a null check.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.wearable.DataItem;

import java.util.Objects;
import java.util.function.Predicate;

import java.util.Comparator;
import java.util.function.Predicate;

/**
 * One class holding many predicates, chosen by type. Each case casts the input to the type it
 * expects, so a type code paired with the wrong kind of input throws ClassCastException. Any type
 * outside 0 to 16 falls to the City pair check (17, found alarms, is AlarmInstanceFilter 2).
 */
public final class AlarmInstancePredicate implements Predicate {
    /**
     * Fixed for the object's life; test reads it on every call.
     */
    private final int type;

    public AlarmInstancePredicate(int type) {
        this.type = type;
    }

    @Override
    public final Predicate and(Predicate other) {
        // Each case only breaks, so whatever the code, the result is Predicate.super.and, which
        // runs this test first and then other.
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                break;
            case 13:
                break;
            case 14:
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                break;
            default:
                break;
        }
        return Predicate.super.and(other);
    }

    @Override
    public final Predicate negate() {
        // As in and, no case does any work; the result is Predicate.super.negate, which inverts
        // test for the same code.
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                break;
            case 13:
                break;
            case 14:
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                break;
            default:
                break;
        }
        return Predicate.super.negate();
    }

    @Override
    public final Predicate or(Predicate other) {
        // Again every case breaks, so the combined predicate is Predicate.super.or regardless of
        // the code.
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                break;
            case 13:
                break;
            case 14:
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                break;
            default:
                break;
        }
        return Predicate.super.or(other);
    }

    @Override
    public final boolean test(Object input) {
        // Codes 0, 5 and 6 have no case here either, so they also reach the default City pair
        // check.
        switch (this.type) {
            case 1:
                return ((AlarmInstance2) input).isHiddenNotification();
            case 2:
                CustomRingtone ringtone = (CustomRingtone) input;
                int ignoredIndex = LoadMusicAsyncTask.DEFAULT_INDEX;
                // TextUtils.isEmpty is true for both null and a zero-length album, so code 2
                // accepts only a ringtone with a non-empty album and code 3 accepts exactly the
                // rest.
                return !TextUtils.isEmpty(ringtone.album);
            case 3:
                CustomRingtone ringtone2 = (CustomRingtone) input;
                int ignoredIndex2 = LoadMusicAsyncTask.DEFAULT_INDEX;
                return TextUtils.isEmpty(ringtone2.album);
            case 4:
                Timer2 timer = (Timer2) input;
                return timer.isReset();
            // The weather cases 5, 6, 18 and 19 are WeatherPredicate.
            case 7:
                PlayMusicRequest request = (PlayMusicRequest) input;
                Comparator comparator = PlaybackState.COMPARATOR;
                // Accepts any vibration value other than 1, including 0 and negatives.
                return request.vibration != 1;
            case 8:
                // Cases 8 and 10 test the same thing, as do 9 and 11.
                return ((Timer2) input).isRunning();
            case 9:
                return ((Timer2) input).isExpired();
            case 10:
                return ((Timer2) input).isRunning();
            case 11:
                return ((Timer2) input).isExpired();
            case 12:
                Timer2 t = (Timer2) input;
                // A timer passes if either check holds, so an expired timer passes even when it is
                // not missed.
                return t.isExpired() || t.isMissed();
            case 13:
                return ((Timer2) input).isPaused();
            case 14:
                Pair pair = (Pair) input;
                // The second check compares references, so a Pair whose two members are distinct
                // but equal objects still passes; a null first always fails.
                return pair.first != null && pair.first != pair.second;
            case 15:
                // The cast runs before instanceof: a non-null input of another type throws
                // ClassCastException, null passes the cast but makes instanceof false, and so only
                // a non-null blq returns true.
                return (blq) input instanceof blq;
            case 16:
                // Any non-null DataItem passes; a non-null input of another type throws on the
                // cast.
                return (DataItem) input != null;
            default:
                Pair locations = (Pair) input;
                // Unlike code 14, this compares with City.equals, so an equal but distinct second
                // location fails; first must be non-null and a City, or the cast throws.
                return locations.first != null && !((City) locations.first).equals(locations.second);
        }
    }
}
