/*
 * Mutable wrapper holding one ActivityOptions reference; the protected constructor leaves it null.
 */
package unnamed;

import android.app.ActivityOptions;

public final class ActivityOptionsHolder
{
    public ActivityOptions options;

    public ActivityOptionsHolder(ActivityOptions options)
    {
        this();
        this.options = options;
    }

    protected ActivityOptionsHolder() {}
}
