/*
 * Compares each incoming version array with the one kept in state and forwards only the names of
 * tables whose version changed, reading each table's slot through tableIds.
 */
package unnamed

import java.util.ArrayList

/** Forwards the names of the tables whose versions changed since the previous emission. */
internal class TableChangeFlow(@JvmField internal val state: lyz, @JvmField internal val upstream: mfw<Set<String>>, @JvmField internal val tables: Array<String>, @JvmField internal val tableIds: IntArray) : mfw<IntArray> {

    override suspend fun de(newTableVersions: IntArray) {
        // With no previous array, every table is forwarded.
        if (state.a == null) {
            upstream.de(tables.toSet())
        } else {
            val invalidatedTables = ArrayList<String>()
            for ((i, table) in tables.withIndex()) {
                val tableVersions = checkNotNull(state.a) as IntArray
                val oldVersion = tableVersions[tableIds[i]]
                val newVersion = newTableVersions[tableIds[i]]
                // With tableIds [2, 5], a change only at index 5 forwards just the second table.
                if (oldVersion != newVersion) {
                    invalidatedTables.add(table)
                }
            }
            // An empty change set emits nothing.
            if (invalidatedTables.isNotEmpty()) {
                upstream.de(invalidatedTables.toSet())
            }
        }
        // Stored after comparing, so the next call diffs against this array.
        state.a = newTableVersions
    }
}
