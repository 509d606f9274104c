/*
 * Holds the 25 ms tick interval that StopwatchFragment uses as the period of its repeating time
 * refresh.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.time.Duration;

public final class StopwatchConstants
{
    public static final Duration TICK_INTERVAL;
    
    static {
        final Duration ofMillis = Duration.ofMillis(25L);
        Intrinsics.checkNotNullExpressionValue((Object)ofMillis, "ofMillis(...)");
        TICK_INTERVAL = ofMillis;
    }
}
