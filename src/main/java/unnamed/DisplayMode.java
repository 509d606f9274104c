/*
 * Enum of two modes, each tied to the int number the protobuf runtime reads through getNumber.
 * forNumber maps a number back to its constant, and getVerifier supplies the range check built on
 * it.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum DisplayMode implements Internal.EnumLite {
    OVERLAY(1),
    FULLSCREEN(2);

    public final int number;

    private DisplayMode(final int number) {
        this.number = number;
    }

    @Override
    public final String toString() {
        return "<" + this.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + this.name() + '>';
    }

    /**
     * Any number other than 1 or 2, such as 0 or 3, yields null.
     */
    public static DisplayMode forNumber(final int n) {
        switch (n) {
            case 2: {
                return FULLSCREEN;
            }
            case 1: {
                return OVERLAY;
            }
            default: {
                return null;
            }
        }
    }

    public static Internal.EnumVerifier getVerifier() {
        return OverlayVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
