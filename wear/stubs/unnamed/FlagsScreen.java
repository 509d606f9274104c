// Stand-in for the flags screen library's screen model (what its toggler screen lists and edits),
// which can't be had here: the library is not served. The app's flag set implements it; the screen
// (FlagsActivityBase) lists its flags and writes a toggled one through an editor.
package unnamed;

import java.util.List;

public interface FlagsScreen {
    /** False where the flags can't be changed (the screen then only shows them). */
    boolean isEditable();

    /** The flags the screen lists, in order. */
    List<String> getFlagNames();

    boolean isFlagEnabled(String name);

    /** Only where {@link #isEditable()}. */
    Editor createEditor();

    /** A set of changes, kept by {@link #commit()}. */
    interface Editor {
        Editor setFlag(String name, boolean enabled);

        /** Keeps the changes; false when they could not be stored. */
        boolean commit();
    }
}
