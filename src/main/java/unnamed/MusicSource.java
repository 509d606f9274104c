/*
 * Protobuf-style enum of music sources with wire numbers 0 to 5 and UNRECOGNIZED at -1; toString
 * prints the number. Unlike similar enums, getNumber on UNRECOGNIZED returns
 * ProtoEnums.unrecognizedNumber() instead of throwing, and no number-to-constant lookup is
 * declared.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum MusicSource implements Internal.EnumLite {
    UNSPECIFIED(0),
    CALM(1),
    PANDORA(2),
    YOUTUBE_MUSIC(3),
    SPOTIFY(4),
    SYSTEM(5),
    UNRECOGNIZED(-1);

    private final int value;

    MusicSource(int i) {
        this.value = i;
    }

    @Override // unnamed.ProtoEnum
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            return ProtoEnums.unrecognizedNumber();
        }
        return this.value;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.value);
    }
}
