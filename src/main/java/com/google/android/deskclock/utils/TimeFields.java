package com.google.android.deskclock.utils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Interprets the individual fields of a time pattern.
 */
public final class TimeFields {

    private static class TimeField implements Comparable<TimeField> {

        private final char mPatternChar;
        private final int mFirstIndexInPattern;
        private final int mLastIndexInPattern;

        /**
         * For "hh:mm" and 'h', the first index is 0 and the last is 1, so a repeated letter is
         * treated as one field; a missing letter gives -1 for both.
         */
        private TimeField(String pattern, char c) {
            mPatternChar = c;
            mFirstIndexInPattern = pattern.indexOf(c);
            mLastIndexInPattern = pattern.lastIndexOf(c);
        }

        private int getFirstIndexInPattern() {
            return mFirstIndexInPattern;
        }

        private int getLastIndexInPattern() {
            return mLastIndexInPattern;
        }

        private boolean isAbsentFromPattern() {
            return mFirstIndexInPattern == -1;
        }

        @Override
        public int compareTo(@NonNull TimeField timeField) {
            // Only absent fields share an index (-1), and those are removed before sorting.
            return Integer.compare(mFirstIndexInPattern, timeField.mFirstIndexInPattern);
        }
    }

    private final String mPattern;
    private final List<TimeField> mTimeFields = new ArrayList<>(4);

    public TimeFields(String pattern) {
        mPattern = pattern;
        // Interpret the pattern to find the various time fields represented within it.
        mTimeFields.add(new TimeField(pattern, 'K'));
        mTimeFields.add(new TimeField(pattern, 'h'));
        mTimeFields.add(new TimeField(pattern, 'H'));
        mTimeFields.add(new TimeField(pattern, 'k'));
        mTimeFields.add(new TimeField(pattern, 'm'));
        mTimeFields.add(new TimeField(pattern, 'a'));
        // This runs before absent fields are pruned, which is why is12Hour and hasMeridiem skip
        // absent entries. The appended field's index equals pattern.length(), so the meridiem
        // sorts last, while mPattern itself is left unchanged.
        if (is12Hour() && !hasMeridiem()) {
            // Ensure the meridiem field is always present in a 12h format.
            mTimeFields.add(new TimeField(pattern + "a", 'a'));
        }

        // Remove the fields that were not present in the supplied pattern.
        final Iterator<TimeField> i = mTimeFields.iterator();
        while (i.hasNext()) {
            final TimeField timeField = i.next();
            if (timeField.isAbsentFromPattern()) {
                i.remove();
            }
        }

        // Sort the time fields based on their order of occurrence in the pattern.
        Collections.sort(mTimeFields);
    }

    public String getHourMinuteSeparator() {
        final TimeField hourField = mTimeFields.get(getHoursIndex());
        final TimeField minuteField = mTimeFields.get(getMinutesIndex());
        // For "hh:mm a", the hour's last index is 1 and the minute's first is 3, so substring(2,
        // 3) yields ":".
        return mPattern.substring(hourField.getLastIndexInPattern() + 1,
                minuteField.getFirstIndexInPattern());
    }

    /** @return {@code true} iff the hours field produces zero-based hour values */
    public boolean getHoursAreZeroBased() {
        final char c = mTimeFields.get(getHoursIndex()).mPatternChar;
        // 'K' counts 0-11 and 'H' 0-23, while 'h' and 'k' start at 1.
        return c == 'K' || c == 'H';
    }

    /**
     * @return the position of the hours field ('K', 'h', 'H' or 'k') among the time fields
     *         of the pattern.
     */
    public int getHoursIndex() {
        // Indexes are positions in the sorted field list, not character offsets. For "h:mm", the
        // fields are h, m and the appended a, at 0, 1 and 2. If several hour letters appear, the
        // earliest one wins.
        for (int index = 0; index < mTimeFields.size(); index++) {
            final char c = mTimeFields.get(index).mPatternChar;
            if (c == 'K' || c == 'h' || c == 'H' || c == 'k') {
                return index;
            }
        }
        throw new IllegalStateException("Unable to locate hour field in pattern: " + mPattern);
    }

    /**
     * @return the position of the minutes field ('m') among the time fields of the pattern.
     */
    public int getMinutesIndex() {
        for (int index = 0; index < mTimeFields.size(); index++) {
            final TimeField timeField = mTimeFields.get(index);
            if (timeField.mPatternChar == 'm') {
                return index;
            }
        }
        throw new IllegalStateException("Unable to locate minute field in pattern: " + mPattern);
    }

    /**
     * @return the position of the meridiem field ('a') among the time fields of the pattern.
     */
    public int getMeridiemIndex() {
        for (int index = 0; index < mTimeFields.size(); index++) {
            final TimeField timeField = mTimeFields.get(index);
            if (timeField.mPatternChar == 'a') {
                return index;
            }
        }
        throw new IllegalStateException("Unable to locate meridiem field in pattern: " + mPattern);
    }

    /**
     * @return the index of the last time field in the pattern.
     */
    public int getLastIndex() {
        return mTimeFields.size() - 1;
    }

    public boolean hasMeridiem() {
        for (int index = 0; index < mTimeFields.size(); index++) {
            final TimeField timeField = mTimeFields.get(index);
            // The absence check matters when this is called from the constructor before pruning.
            if (timeField.mPatternChar == 'a' && !timeField.isAbsentFromPattern()) {
                return true;
            }
        }
        return false;
    }

    /**
     * This and is24Hour can both return true when a pattern mixes 12h and 24h hour letters.
     */
    public boolean is12Hour() {
        for (int index = 0; index < mTimeFields.size(); index++) {
            final TimeField timeField = mTimeFields.get(index);
            if (!timeField.isAbsentFromPattern()) {
                final char c = timeField.mPatternChar;
                if (c == 'K' || c == 'h') {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean is24Hour() {
        for (int index = 0; index < mTimeFields.size(); index++) {
            final TimeField timeField = mTimeFields.get(index);
            if (!timeField.isAbsentFromPattern()) {
                final char c = timeField.mPatternChar;
                if (c == 'H' || c == 'k') {
                    return true;
                }
            }
        }
        return false;
    }
}
