/*
 * Hands a retrieved typeface to a FontOwner, choosing the owner method by the style given at
 * construction, then clears the owner's pending flag when that method returns true. The two
 * constructors differ only in an extra byte array, which is ignored.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.Objects;

final class TypefaceCallback implements FontCallback {
    private final int style;
    final FontOwner owner;

    public TypefaceCallback(FontOwner owner, int style, byte[] unused) {
        this.style = style;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override // unnamed.FontCallback
    public final void onFontRetrieved(Typeface typeface) {
        int i = this.style;
        FontOwner owner = this.owner;
        // A style of 0 selects applyFallbackTypeface and any other style selects applyTypeface. If
        // the chosen call returns false, the pending flag is left as it was.
        if (i != 0) {
            if (owner.applyTypeface(typeface)) {
                owner.setPending(false);
            }
        } else if (owner.applyFallbackTypeface(typeface)) {
            owner.setPending(false);
        }
    }

    public TypefaceCallback(FontOwner owner, int style) {
        this.style = style;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }
}
