/*
 * Abstract read-only settings: whether to follow symlinks, a maximum depth and regex exclusion
 * patterns.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class DirStatsOptions {
    public abstract boolean isFollowSymlinks();

    public abstract int getMaxDepth();

    public abstract FrozenList<Pattern> getExcludePatterns();
}
