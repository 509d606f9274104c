// Stand-in for androidx.slice.builders.ListBuilder.HeaderBuilder (slice-builders, inlined here under an unnamed name), which can't be had here: the registry doesn't serve androidx.slice. The header of a list slice: its title.
package unnamed;

public final class SliceHeader {
    public CharSequence title;
}
