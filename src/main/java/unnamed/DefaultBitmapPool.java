/*
 * A BitmapPool that stores nothing: a and b both allocate a new Bitmap, d recycles the given
 * bitmap at once, and c and e are no-ops.
 */
package unnamed;

import android.graphics.Bitmap;

public class DefaultBitmapPool implements BitmapPool {
    @Override // unnamed.BitmapPool
    public final Bitmap a(int i, int i2, Bitmap.Config config) {
        return b(i, i2, config);
    }

    @Override // unnamed.BitmapPool
    public final Bitmap b(int i, int i2, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i2, config);
    }

    @Override // unnamed.BitmapPool
    public final void c() {
    }

    @Override // unnamed.BitmapPool
    public void d(Bitmap bitmap) {
        // The caller must not draw the bitmap after this.
        bitmap.recycle();
    }

    @Override // unnamed.BitmapPool
    public final void e(int i) {
    }
}
