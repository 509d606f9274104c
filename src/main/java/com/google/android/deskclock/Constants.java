/*
 * Holds FORCE_TOP_PATTERN, a public one-element long array containing 0.
 */
package com.google.android.deskclock;

/**
 * General constants that do not require their own class.
 */
public final class Constants {

    public static final long[] FORCE_TOP_PATTERN = new long[] { 0 };
}
