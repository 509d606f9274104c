/*
 * Keeps one IndexingEnabledChecker in a final field set by the constructor.
 */
package unnamed;

@Deprecated
public final class IndexingSettingsHolder {
    public final IndexingEnabledChecker settings;

    public IndexingSettingsHolder(IndexingEnabledChecker settings) {
        this.settings = settings;
    }
}
