/*
 * Holds a DefaultRingtone state and an IndexingEnabledChecker in final fields set once by the
 * constructor.
 */
package unnamed;

@Deprecated
public final class IndexingSettingsAndStateHolder {
    public final DefaultRingtone state;
    public final IndexingEnabledChecker settings;

    public IndexingSettingsAndStateHolder(DefaultRingtone state, IndexingEnabledChecker settings) {
        this.state = state;
        this.settings = settings;
    }
}
