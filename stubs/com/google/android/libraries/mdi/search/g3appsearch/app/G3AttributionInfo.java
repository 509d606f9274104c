// Stand-in for the G3 AppSearch wrapper's attribution record, which can't be had here: the wrapper library is not served by the registry. It carries who a document is attributed to; the tag is the digest that names the attribution token.
package com.google.android.libraries.mdi.search.g3appsearch.app;

import java.util.Objects;

public final class G3AttributionInfo {
    public final String source;
    public final String sourceId;
    public final String label;
    public final String tag;
    public final String schemaName;

    public G3AttributionInfo(String source, String sourceId, String label, String tag, String schemaName) {
        this.source = source;
        this.sourceId = sourceId;
        this.label = label;
        this.tag = tag;
        this.schemaName = schemaName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof G3AttributionInfo)) {
            return false;
        }
        G3AttributionInfo o = (G3AttributionInfo) other;
        return Objects.equals(source, o.source) && Objects.equals(sourceId, o.sourceId)
                && Objects.equals(label, o.label) && Objects.equals(tag, o.tag)
                && Objects.equals(schemaName, o.schemaName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(source, sourceId, label, tag, schemaName);
    }

    @Override
    public String toString() {
        return "G3AttributionInfo(tag=" + tag + ", schemaName=" + schemaName + ")";
    }
}
